/*
 * Cache record for a derived state: it holds the computed value, a set of state objects each
 * mapped to an int, and a hash over their current records. isValid decides whether the cached
 * value still holds for a snapshot. It first compares the snapshot's id and write count with the
 * last ones seen, and recomputes the hash with computeHash only when they differ. The timestamp,
 * version and value set are read or written under LockHolder.LOCK.
 */
package unnamed;

public final class SnapshotStateRecord extends StateRecord {

    /**
     * Id and write count of the last snapshot this record passed isValid against; both are
     * compared and written only under LockHolder.LOCK.
     */
    public long lastTimestamp;
    public int lastVersion;
    /**
     * Hash stored with the value; when a fresh computeHash differs, isValid fails.
     */
    public int lastHash;
    public ObjectSet valueSet;
    public Object value;
    /**
     * Sentinel meaning no value has been computed yet. New records start with it, and isValid
     * returns false while it is held.
     */
    public static final Object UNSET = new Object();

    public SnapshotStateRecord(long snapshotId) {
        super(snapshotId);

        ObjectSet declaredValueSet = ObjectSets.EMPTY;
        this.valueSet = declaredValueSet;
        this.value = UNSET;
    }

    @Override
    public final void assign(StateRecord value) {
        // Copies the value, value set and hash from another record of this class. The timestamp
        // and version are not copied, so this record is rechecked against its own last snapshot.
        SnapshotStateRecord sourceRecord = (SnapshotStateRecord) value;
        this.valueSet = sourceRecord.valueSet;
        this.value = sourceRecord.value;
        this.lastHash = sourceRecord.lastHash;
    }

    @Override
    public final StateRecord create(long snapshotId) {
        return new SnapshotStateRecord(snapshotId);
    }

    public final boolean isValid(DerivedState state, Snapshot snapshot) {
        // True only if a value has been computed; the hash check below may still clear it, and it
        // is then returned.
        boolean valueUnchanged = value != UNSET;
        boolean snapshotChanged;
        int originHash;
        Object lock;
        synchronized (lock = LockHolder.LOCK) {
            // If the snapshot id or the write count differs, states may have changed, so the hash
            // is recomputed; when both match, computeHash is skipped.
            snapshotChanged = lastTimestamp != snapshot.getId() || lastVersion != snapshot.getWriteCount();
        }
        if (valueUnchanged) {
            if (snapshotChanged) {
                originHash = this.lastHash;
                int hash = computeHash(state, snapshot);
                // Example: a stored 1234 against a recomputed 1240 means some tracked state now
                // resolves to another record, so the cached value is rejected.
                if (originHash != hash)
                    valueUnchanged = false;
            }
        }
        // Only a passing check after a change records the new id and write count, so the next call
        // with the same snapshot skips the hash. A failing check leaves them as they were.
        if (valueUnchanged && snapshotChanged) {
            synchronized (lock) {
                lastTimestamp = snapshot.getId();
                lastVersion = snapshot.getWriteCount();
            }
        }
        return valueUnchanged;
    }

    /**
     * Folds the readable record of each state in valueSet whose int is 1 into a hash seeded with
     * 7. An empty set returns 7 without touching any observer.
     */
    public final int computeHash(DerivedState state, Snapshot snapshot) {
        Object hash;
        synchronized (LockHolder.LOCK) {
            // Only the set reference is read under the lock; the scan below runs outside it.
            hash = this.valueSet;
        }
        ObjectSet it = (ObjectSet) hash;
        int valueHash = 7;
        if (it.size != 0) {
            // Each observer in the returned queue gets start before the scan and done in the
            // finally block, so the calls stay paired even if resolving a record throws.
            RequestQueue handle$iv = androidx.compose.runtime.d.b();
            Object[] items$iv = handle$iv.items;
            int n$iv = handle$iv.count;
            for (int i$iv = 0; i$iv < n$iv; ++i$iv) {
                ((StateObserver) items$iv[i$iv]).start();
            }
            try {
                Object[] states = it.keys;
                int[] hashes = it.values;
                long[] metadata = it.metadata;
                // Each metadata long holds eight one-byte slot tags, and length is the index of
                // the last long scanned. With fewer than two longs, nothing is scanned.
                int length = metadata.length - 2;
                if (length >= 0) {
                    int i = 0;
                    while (true) {
                        int index;
                        long slot = metadata[i];
                        // skip groups whose eight slots are all empty
                        if (((~slot << 7) & slot & -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for each group before the last. At i == length, ~0 >>> 31 is
                            // 1, so the last group scans 7 slots and the loop then breaks.
                            int slots = 8 - (~(i - length) >>> 31);
                            for (int index2 = 0; index2 < slots; ++index2) {
                                // A tag below 0x80 marks an occupied slot. Its key and int are at
                                // i*8 + slot, so group 2, slot 3 is index 19.
                                if ((slot & 0xFF) < 0x80) {
                                    index = (i << 3) + index2;
                                    Object stateObjectItem = states[index];
                                    int hashCode = hashes[index];
                                    StateObject stateObject = (StateObject) stateObjectItem;
                                    // Only entries whose int is 1 affect the hash.
                                    if (hashCode == 1) {
                                        StateRecord readableSnapshot;
                                        if (stateObject instanceof DerivedState) {
                                            DerivedState derivedState = (DerivedState) stateObject;
                                            // A derived state is resolved through its
                                            // currentRecord with its calculation. Other states
                                            // take the first record readable in the snapshot.
                                            readableSnapshot = derivedState.currentRecord((SnapshotStateRecord) LockHolder.firstReadable(derivedState.firstRecord, snapshot), snapshot, false, derivedState.calculation);
                                        } else {
                                            readableSnapshot = LockHolder.firstReadable(stateObject.getFirstStateRecord(), snapshot);
                                        }
                                        // Computes h = (h*31 + identity)*31 + hash(id), so both a
                                        // different record object and a different snapshot id
                                        // change the result, as does the order of the entries.
                                        valueHash = ((valueHash * 31) + (System.identityHashCode(readableSnapshot))) * 31;
                                        long snapshotId = readableSnapshot.snapshotId;
                                        valueHash += Long.hashCode(snapshotId);
                                    }
                                }
                                // Moves the next slot's tag into the low byte.
                                slot >>= 8;
                            }
                            if (slots != 8) {
                                break;
                            }
                        }
                        if (i == length) {
                            break;
                        }
                        i++;
                    }
                }
            } finally {
                Object[] items2$iv = handle$iv.items;
                int n2$iv = handle$iv.count;
                for (int i2$iv = 0; i2$iv < n2$iv; ++i2$iv) {
                    ((StateObserver) items2$iv[i2$iv]).done();
                }
            }
        }
        return valueHash;
    }
}
