/*
 * Abstract subclass of CompositeNodeBase that declares no members of its own.
 */
package unnamed;

public abstract class AbstractCompositeNode extends CompositeNodeBase {
}
