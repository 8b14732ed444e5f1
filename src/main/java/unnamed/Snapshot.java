/*
 * Base for snapshots that share global state in LockHolder. The constructor pins an id in the
 * pinning table, close and dispose release that pin under LockHolder.lock, and dispose also
 * removes this id from the open set. pinIndex is -1 when no pin is held, and
 * releasePin$runtime_release resets it to -1, so releasing twice has no effect. pop makes this
 * snapshot current and returns the one it replaced.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class Snapshot {
    public boolean disposed;
    public long id;
    public int pinIndex;
    public yv3 readSet;

    public Snapshot(long snapshotId, yv3 readSet) {
        this.id = snapshotId;
        this.readSet = readSet;
        GlobalLock unit = LockHolder.globalLock;
        int pin = -1;
        // An id of zero takes no pin and leaves pinIndex at -1.
        if (snapshotId != 0) {
            // Pins the lowest id of the read set, falling back to this snapshot's own id.
            yv3 snapshot = getReadSet();
            long id2 = snapshot.c;
            long[] upper = snapshot.d;
            // If d is non-null, its first entry is pinned. Otherwise the pin is the lowest set bit
            // of b plus c, or, if b is zero, the lowest set bit of a plus c plus 64. With b = 8
            // and c = 100, three trailing zeros give 103; with b = 0, a = 1 and c = 100, the pin
            // is 164.
            if (upper != null) {
                snapshotId = upper[0];
            } else {
                long lower = snapshot.b;
                if (lower != 0L) {
                    snapshotId = Long.numberOfTrailingZeros(lower) + id2;
                } else {
                    long upperBits = snapshot.a;
                    if (upperBits != 0L) {
                        id2 += 64L;
                        snapshotId = Long.numberOfTrailingZeros(upperBits) + id2;
                    }
                }
            }
            Object unit2 = LockHolder.lock;
            Object durable = unit2;
            // The table add runs under the same lock that close and dispose take to release the
            // pin.
            synchronized (durable) {
                pin = LockHolder.pinningTable.add(snapshotId);
            }
        }
        this.pinIndex = pin;
    }

    public static void unregister(Snapshot snapshot) {
        LockHolder.currentSnapshot.set(snapshot);
    }

    public final void dispose() {
        synchronized (LockHolder.lock) {
            this.removeFromInvalid$runtime_release();
            this.releaseResources();
            Unit unit = Unit.INSTANCE;
        }
    }

    public void removeFromInvalid$runtime_release() {
        IdArraySet durable = LockHolder.openIds;
        LockHolder.openIds = durable.without(this.getId());
    }

    public void close() {
        this.disposed = true;
        synchronized (LockHolder.lock) {
            this.releasePin$runtime_release();
            Unit unit = Unit.INSTANCE;
        }
    }

    public yv3 getReadSet() {
        return readSet;
    }

    public long getId() {
        return id;
    }

    public int getWriteCount() {
        return 0;
    }

    public abstract Function1 getReadObserver();

    public abstract boolean isReadOnly();

    public abstract Function1 getWriteObserver();

    public abstract void commitChanges();

    public abstract void discard();

    public abstract void reportNested();

    public final Snapshot pop() {
        CameraGraphHolder engine = LockHolder.currentSnapshot;
        Snapshot snapshot = (Snapshot) engine.get();
        engine.set(this);
        return snapshot;
    }

    public final void releasePin$runtime_release() {
        int i2 = pinIndex;
        if (i2 >= 0) {
            LockHolder.releasePinning(i2);
            this.pinIndex = -1;
        }
    }

    public void releaseResources() {
        releasePin$runtime_release();
    }

    public void setReadSet(yv3 readSet) {
        this.readSet = readSet;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setWriteCount(int writeCount) {
        // This base type does not track writes: getWriteCount stays 0 and setting the count
        // throws.
        throw new IllegalStateException("Updating write count is not supported for this snapshot");
    }

    public abstract void recordState(StateRecordHandler recordHandler);

    public abstract Snapshot takeNestedSnapshot(Function1 composeLambda);
}
