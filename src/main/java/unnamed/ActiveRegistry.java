/*
 * Holds one static insertion-ordered set that any code can read or change.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class ActiveRegistry {
    public static final LinkedHashSet registry = new LinkedHashSet();
}
