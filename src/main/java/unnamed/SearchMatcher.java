/*
 * Contract for matching a text range and then retrieving what the match produced.
 */
package unnamed;

public interface SearchMatcher {
    /**
     * The match is tried from pos toward endpoint in text, with the search state passed along;
     * callers read getResult after this returns.
     */
    boolean matchRange(CharSequence text, int pos, int endpoint, SearchState state);
    Object getResult();
}
