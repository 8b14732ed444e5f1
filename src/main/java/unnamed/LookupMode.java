/*
 * Two lookup modes, general and fallback.
 */
package unnamed;

public enum LookupMode {
  GENERAL,
  FALLBACK;

  private LookupMode() {
  }
}
