/*
 * Receives SQLite database corruption callbacks and ignores them without acting.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

public final class NoOpCorruptionHandler implements DatabaseErrorHandler {
    public final void onCorruption(SQLiteDatabase dbObj) {
    }
}
