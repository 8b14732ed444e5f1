/*
 * Checks a min/max line pair: both must be positive and min must not exceed max, otherwise
 * IllegalArgumentException is thrown.
 */
package unnamed;

public abstract class LineRange {
    public static final void validateLineRange(int minLines, int maxLines) {
        if (minLines <= 0 || maxLines <= 0) {
            throw new IllegalArgumentException("both minLines " + minLines + " and maxLines " + maxLines + " must be greater than zero");
        }

        // For example (3, 2) passes the first test and fails here, while (0, 5) already fails
        // above.
        if (minLines > maxLines) {
            throw new IllegalArgumentException("minLines " + minLines + " must be less than or equal to maxLines " + maxLines);
        }
    }
}
