/*
 * Node that records an owning thread and links to the next node.
 */
package unnamed;

public final class ThreadOwner {
    /**
     * MAIN is built with the marker constructor, so no owner thread is recorded for it.
     */
    public static final ThreadOwner MAIN = new ThreadOwner(0);

    public volatile Thread ownerThread;
    public volatile ThreadOwner nextOwner;

    public ThreadOwner() {
        // The no-argument constructor records the calling thread through the shared updater.
        FutureUtils.ownerUpdater.setOwner(this, Thread.currentThread());
    }

    public ThreadOwner(int marker) {}
}
