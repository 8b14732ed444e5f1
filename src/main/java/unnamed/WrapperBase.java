/*
 * Abstract subclass of WrapperRoot that adds no members and serves as a common intermediate type.
 */
package unnamed;

public abstract class WrapperBase extends WrapperRoot {}
