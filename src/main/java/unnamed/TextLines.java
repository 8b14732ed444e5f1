/*
 * Helpers that find the bounds of the line containing a position, treating only '\n' as a line
 * break.
 */
package unnamed;

public abstract class TextLines {
    /**
     * Returns the index of the first '\n' at or after startIndex, or the text length when none is
     * found; a startIndex at or beyond the length returns the length.
     */
    public static final int indexOfLineEnd(CharSequence charSequence, int startIndex) {
        int i = startIndex;
        int length = charSequence.length();
        while (i < length) {
            if (charSequence.charAt(i) == '\n') {
                return i;
            }
            i++;
        }
        return charSequence.length();
    }

    /**
     * Scans backward and returns the index just after the nearest preceding '\n', or 0. For
     * "ab\ncd" with position 4, it checks 'c' at index 3, finds '\n' at index 2 and returns 3.
     */
    public static final int lineStartIndex(CharSequence charSequence, int currentPosition) {
        int i = currentPosition;
        for (int i2 = i; i2 > 0; i2--) {
            if (charSequence.charAt(i2 - 1) == '\n') {
                return i2;
            }
        }
        return 0;
    }
}
