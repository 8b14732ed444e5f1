/*
 * Null-tolerant cursor helpers: closing without throwing, one shared empty cursor with no columns
 * or rows, and a row check that treats null as empty.
 */
package io.gallero.sdk.util

import android.database.Cursor
import android.database.MatrixCursor
import io.gallero.sdk.util.log.LoggerProvider

object CursorUtil {
    @JvmStatic
    fun closeQuietly(cursor: Cursor?) {
        try {
            // Null and already-closed cursors are skipped, so repeated calls do nothing.
            if (cursor != null && !cursor.isClosed)
                cursor.close()
        } catch (e: Exception) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    @JvmStatic
    fun emptyCursor(): Cursor {
        return EmptyCursor.EMPTY_CURSOR
    }

    /**
     * A null cursor counts as zero rows, so the result is false.
     */
    @JvmStatic
    fun hasElements(cursor: Cursor?): Boolean = cursor?.count ?: 0 > 0

    /**
     * Cursor without columns and rows.
     */
    class EmptyCursor : MatrixCursor(emptyArray()) {
        companion object {
            val EMPTY_CURSOR = EmptyCursor()
        }
    }
}
