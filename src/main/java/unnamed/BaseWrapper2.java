/*
 * Declares an abstract subtype of ViewAdapterBase with no members of its own.
 */
package unnamed;

public abstract class BaseWrapper2 extends ViewAdapterBase {

}
