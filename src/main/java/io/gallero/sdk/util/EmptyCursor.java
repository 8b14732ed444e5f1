/*
 * Stands in for a query result with no rows and no columns. Every move fails, counts are zero, and
 * typed getters return fixed defaults such as 0, false, null or an empty array. It holds no state,
 * so one shared instance serves all callers, and observer, extras and notification calls are
 * accepted and dropped.
 */
package io.gallero.sdk.util;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;

/**
 * Cursor without any rows or columns.
 */
public final class EmptyCursor implements Cursor {
    /**
     * Shared instance; with no fields there is nothing one caller could change that another would
     * see.
     */
    public static final EmptyCursor INSTANCE = new EmptyCursor();

    /**
     * Does nothing, so isClosed keeps reporting false and the instance stays usable after any
     * caller closes it.
     */
    public void close() {

    }

    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
    }

    public void deactivate() {

    }

    @Override
    public byte[] getBlob(int columnIndex) {
        // Returns a fresh zero-length array on each call rather than null.
        return new byte[0];
    }

    public int getColumnCount() {
        return 0;
    }

    public int getColumnIndex(String columnName) {
        return 0;
    }

    public int getColumnIndexOrThrow(String columnName) {
        // Fails for every name, since getColumnCount is 0 and no index could be valid.
        throw new IllegalArgumentException("EmptyCursor doesn't have any columns");
    }

    public String getColumnName(int columnIndex) {
        return null;
    }

    public String[] getColumnNames() {
        return new String[0];
    }

    /**
     * A count of 0, with moveToFirst and moveToNext returning false, means a usual while
     * (cursor.moveToNext()) loop never runs its body.
     */
    public int getCount() {
        return 0;
    }

    public double getDouble(int columnIndex) {
        return 0.0D;
    }

    public Bundle getExtras() {
        return null;
    }

    public float getFloat(int columnIndex) {
        return 0.0F;
    }

    public int getInt(int columnIndex) {
        return 0;
    }

    public long getLong(int columnIndex) {
        return 0L;
    }

    public Uri getNotificationUri() {
        return null;
    }

    public int getPosition() {
        return 0;
    }

    public short getShort(int columnIndex) {
        return 0;
    }

    @Override
    public String getString(int columnIndex) {
        return null;
    }

    public int getType(int columnIndex) {
        return 0;
    }

    public boolean getWantsAllOnMoveCalls() {
        return false;
    }

    public boolean isAfterLast() {
        // Reports the position as past the end, so callers that test for exhaustion stop at once.
        return true;
    }

    public boolean isBeforeFirst() {
        return false;
    }

    public boolean isClosed() {
        return false;
    }

    public boolean isFirst() {
        return false;
    }

    public boolean isLast() {
        return false;
    }

    @Override
    public boolean isNull(int columnIndex) {
        return false;
    }

    public boolean move(int offset) {
        return false;
    }

    public boolean moveToFirst() {
        return false;
    }

    public boolean moveToLast() {
        return false;
    }

    public boolean moveToNext() {
        return false;
    }

    public boolean moveToPosition(int position) {
        return false;
    }

    public boolean moveToPrevious() {
        return false;
    }

    /**
     * Observers are not stored, so they are never notified.
     */
    public void registerContentObserver(ContentObserver observer) {
    }

    public void registerDataSetObserver(DataSetObserver observer) {
    }

    public boolean requery() {
        return false;
    }

    public Bundle respond(Bundle extras) {
        return null;
    }

    public void setExtras(Bundle extras) {
    }

    public void setNotificationUri(ContentResolver cr, Uri uri) {
    }

    public void unregisterContentObserver(ContentObserver observer) {
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
