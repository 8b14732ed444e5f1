package unnamed;

public final class DeleteSurroundingTextCommand implements EditCommand {
    public final int lengthAfterCursor;
    public final int lengthBeforeCursor;

    public DeleteSurroundingTextCommand(int i, int i2) {
        this.lengthBeforeCursor = i;
        this.lengthAfterCursor = i2;
        if (!(i >= 0 && i2 >= 0)) {
            InputChecks.throwIllegalArgument("Expected lengthBeforeCursor and lengthAfterCursor to be non-negative, were " + i + " and " + i2 + " respectively.");
        }
    }

    @Override // unnamed.EditCommand
    public final void applyTo(EditingBuffer editingBuffer) {
        int selectionEnd = editingBuffer.selectionEnd;
        GapBuffer text = editingBuffer.buffer;
        int after = this.lengthAfterCursor;
        int end = selectionEnd + after;
        // On int overflow the deletion runs to the end of the text.
        int deleteEnd = ((selectionEnd ^ end) & (after ^ end)) < 0 ? text.length() : end;
        editingBuffer.delete(editingBuffer.selectionEnd, Math.min(deleteEnd, text.length()));
        int selectionStart = editingBuffer.selectionStart;
        int before = this.lengthBeforeCursor;
        int start = selectionStart - before;
        // On int overflow the deletion starts at the beginning of the text.
        editingBuffer.delete(Math.max(0, ((before ^ selectionStart) & (selectionStart ^ start)) < 0 ? 0 : start), editingBuffer.selectionStart);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        DeleteSurroundingTextCommand deleteSurroundingTextCommand = obj instanceof DeleteSurroundingTextCommand ? (DeleteSurroundingTextCommand) obj : null;
        if (deleteSurroundingTextCommand != null && this.lengthBeforeCursor == deleteSurroundingTextCommand.lengthBeforeCursor) {
            return this.lengthAfterCursor == deleteSurroundingTextCommand.lengthAfterCursor;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return (this.lengthBeforeCursor * 31) + this.lengthAfterCursor;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeleteSurroundingTextCommand(lengthBeforeCursor=");
        sb.append(this.lengthBeforeCursor);
        sb.append(", lengthAfterCursor=");
        return BuilderHelpers.finish(sb, this.lengthAfterCursor, ')');
    }
}
