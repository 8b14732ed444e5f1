/*
 * Data component whose subclasses must supply the loader component it exposes.
 */
package unnamed;

public abstract class AbstractDataLoader extends DataComponent {

  public abstract LoaderComponent getLoader();
}
