/*
 * Maps pointer positions and offsets onto text layout lines and ranges, and sorts code points into
 * classes for word handling. findOffsetAt uses findLineAt to find the line under a point, allowing
 * a slop margin. getRangeBounds merges two ranges that getLineOffset produces. These return -1 or
 * TextRangeUtils.ZERO when the layout or segmenter is absent.
 */
package unnamed;

public abstract class TextOffsetUtils {
    public static final int findOffsetAt(TextLayoutInput input, long offset, TextStyleConfig textStyle) {
        TextLayoutResult layoutResult = input.getLayoutResult();
        // A missing layout, a missing segmenter or a point off every line all give -1.
        if (layoutResult != null) {
            LineLayout lineLayout = layoutResult.textLayout.lineLayout;
            TextSegmenter segmenter = input.getSegmenter();
            if (segmenter != null) {
                long position = segmenter.toLocal(offset);
                int line = findLineAt(lineLayout, position, textStyle);
                if (line != -1) {
                    // Moves the vertical coordinate to the middle of the found line so the lookup
                    // stays on that line. A top of 10 and a bottom of 30 give 20.
                    return lineLayout.getOffsetForPosition(FloatPointUtils.copy(position, (lineLayout.getLineTop(line) + lineLayout.getLineBottom(line)) / 2.0f, 1));
                }
            }
        }
        return -1;
    }

    /**
     * Ranges are longs with the start packed in the high 32 bits and the end in the low 32 bits.
     */
    public static final long getRangeBounds(TextLayoutInput textLayoutInput, OffsetMapping offsetMapping, OffsetMapping otherMapping, int offset) {
        long firstRange = getLineOffset(textLayoutInput, offsetMapping, offset);
        if (TextRangeUtils.isCollapsed(firstRange)) {
            return TextRangeUtils.ZERO;
        }
        long secondRange = getLineOffset(textLayoutInput, otherMapping, offset);
        if (TextRangeUtils.isCollapsed(secondRange)) {
            return TextRangeUtils.ZERO;
        }
        int start = (int) (firstRange >> 32);
        int end = (int) (secondRange & 0xffffffffL);
        // Returns the union of both ranges, so (5, 9) and (7, 12) give (5, 12). If either range is
        // collapsed, ZERO is returned earlier.
        return TextRangeFactory.create(Math.min(start, (int) (secondRange >> 32)), Math.max(end, (int) (firstRange & 0xffffffffL)));
    }

    public static final boolean isBoundary(TextLayoutSpans spans, int i) {
        int line = spans.getLineForOffset(i);
        // Inside a line, a boundary is where the bidi run direction differs from the previous
        // character. At a line start or end, it is where the run direction differs from the
        // paragraph direction.
        if (i != spans.getLineStart(line) && i != spans.getLineEnd(line, false)) {
            return spans.getBidiRunDirection(i) != spans.getBidiRunDirection(i + -1);
        }
        return spans.getParagraphDirection(i) != spans.getBidiRunDirection(i);
    }

    public static final int findLineAt(LineLayout lineLayout, long position, TextStyleConfig textStyle) {
        // A null style means no slop, so the point must lie strictly within the line's bounds.
        float lineSlop = textStyle != null ? textStyle.getLineSlop() : 0.0f;
        int line = lineLayout.getLineForVertical(FloatPointUtils.getY(position));
        // The slop widens the line vertically and the layout width horizontally. With top 10,
        // bottom 30 and slop 2, y 31 still maps to the line, while y 33 gives -1.
        return (FloatPointUtils.getY(position) < lineLayout.getLineTop(line) - lineSlop || FloatPointUtils.getY(position) > lineLayout.getLineBottom(line) + lineSlop || FloatPointUtils.getX(position) < -lineSlop || FloatPointUtils.getX(position) > lineLayout.width + lineSlop) ? -1 : line;
    }

    public static final long getLineOffset(TextLayoutInput textLayoutInput, OffsetMapping offsetMapping, int offset) {
        Errors errors = TextStyles.DEFAULT;
        TextLayoutResult layoutResult = textLayoutInput.getLayoutResult();
        LineLayout lineLayout = (layoutResult != null ? layoutResult.textLayout.lineLayout : null);
        TextSegmenter segmenter = textLayoutInput.getSegmenter();
        // Measures from the segmenter's local origin, translated by the mapping, using the default
        // style. Returns ZERO when the layout or segmenter is missing.
        return lineLayout != null && segmenter != null ? lineLayout.getRangeForRect(offsetMapping.translate(segmenter.toLocal(0L)), offset, errors) : TextRangeUtils.ZERO;
    }

    public static final boolean isPunctuation(int i) {
        int type = Character.getType(i);
        // Accepts the dash, start, end, connector, other, initial-quote and final-quote
        // punctuation categories of Character.getType.
        return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21;
    }

    public static final boolean isWhitespaceOrNbsp(int i) {
        // 160 is U+00A0, the no-break space, which Character.isWhitespace does not accept.
        return Character.isWhitespace(i) || i == 160;
    }

    public static final boolean isWordSeparator(int i) {
        if (isWhitespaceOrNbsp(i)) {
            int type = Character.getType(i);
            // Line and paragraph separators and '\n' do not count.
            return type != 14 && type != 13 && i != 10;
        }
        return false;
    }
}
