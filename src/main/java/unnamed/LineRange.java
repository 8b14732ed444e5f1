package unnamed;

public abstract class LineRange {
    public static final void validateLineRange(int minLines, int maxLines) {
        if (minLines <= 0 || maxLines <= 0) {
            ErrorHandler.requireFailed(StringBuilderHelper.concat("both minLines ", minLines, " and maxLines ", maxLines, " must be greater than zero"));
            return;
        }

        if (minLines > maxLines) {
            ErrorHandler.requireFailed(StringBuilderHelper.concatRange("minLines ", minLines, maxLines, " must be less than or equal to maxLines "));
        }
    }
}
