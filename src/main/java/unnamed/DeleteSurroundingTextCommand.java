/*
 * Edit command that deletes a given number of characters before the selection start and after the
 * selection end in a Compose editing buffer. Both counts must be non-negative at construction. The
 * deletion after the cursor runs first, which leaves the selection start, and so the second range,
 * unchanged. Both ranges are clamped to the text.
 */
package unnamed;

import androidx.compose.ui.text.input.EditCommand;
import androidx.compose.ui.text.input.EditingBuffer;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        // A negative count in either position throws IllegalArgumentException naming both values.
        if (!(i >= 0 && i2 >= 0)) {
            throw new IllegalArgumentException("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.");
        }
    }

    @Override // androidx.compose.ui.text.input.EditCommand
    public final void applyTo(EditingBuffer editingBuffer) {
        int selectionEnd = editingBuffer.getSelectionEnd$ui_text();
        int after = this.lengthAfterCursor;
        int end = selectionEnd + after;
        // On int overflow the deletion runs to the end of the text.
        int deleteEnd = ((selectionEnd ^ end) & (after ^ end)) < 0 ? editingBuffer.getLength$ui_text() : end;
        // Clamping with min keeps the range inside the text: selection end 5, 3 after and text
        // length 6 delete only from 5 to 6.
        editingBuffer.delete$ui_text(editingBuffer.getSelectionEnd$ui_text(), Math.min(deleteEnd, editingBuffer.getLength$ui_text()));
        int selectionStart = editingBuffer.getSelectionStart$ui_text();
        int before = this.lengthBeforeCursor;
        // Example: selection start 2 with 5 before gives -3, which max clamps to 0, so characters
        // 0 to 2 are removed.
        int start = selectionStart - before;
        // On int overflow the deletion starts at the beginning of the text.
        editingBuffer.delete$ui_text(Math.max(0, ((before ^ selectionStart) & (selectionStart ^ start)) < 0 ? 0 : start), editingBuffer.getSelectionStart$ui_text());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = obj instanceof DeleteSurroundingTextCommand ? (DeleteSurroundingTextCommand) obj : null;
        // Equal only when both lengths match; any other type, or null, gives false.
        if (deleteSurroundingTextCommand != null && this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor) {
            return this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: lengths 2 and 3 hash to 2 * 31 + 3 = 65.
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        sb.append(this.lengthAfterCursor);
        sb.append(')');
        return sb.toString();
    }
}
