/*
 * Answers every flag check and candidate match with one fixed boolean.
 */
package unnamed;

public final class ConstantPredicate implements FlagCheck {
  public final boolean value;

  public ConstantPredicate(boolean value) {
    this.value = value;
  }

  @Override
  public final boolean isEnabled() {
    return value;
  }

  @Override
  public final boolean matches(Candidate candidate) {
    return value;
  }
}
