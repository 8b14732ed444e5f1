/*
 * Serializable abstract base whose subclasses supply a value, a default value and two boolean
 * checks.
 */
package unnamed;

import java.io.Serializable;

public abstract class PersistentValue implements Serializable {
  public abstract Object getValue();

  public abstract boolean hasValue();

  public abstract Object getDefaultValue();

  public abstract boolean isDefaultValue();
}
