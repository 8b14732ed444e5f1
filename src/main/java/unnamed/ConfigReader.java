/*
 * Reads the value stored under a key, returning a copy of byte-array values and the given default
 * when the stored value is null.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;

public abstract class ConfigReader {

  public static final Object getValueOrDefault(yl2 preferences, l23 preferenceKey, Serializable defaultValue) {
    preferences.getClass();
    preferenceKey.getClass();
    Object obj = preferences.a.get(preferenceKey);
    return obj instanceof byte[] ? Arrays.copyOf((byte[]) obj, ((byte[]) obj).length) : obj == null ? defaultValue : obj;
  }
}
