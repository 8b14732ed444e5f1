/*
 * Wraps one of two static DelayMetCommandHandler calls on a stored handler as a Runnable. An int
 * fixed at construction picks the call, so the choice can be posted and run later.
 */
package unnamed;

import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final class DelayMetRunnable implements Runnable {
    public final DelayMetCommandHandler handler;
    public final int serviceConfiguration;

    public DelayMetRunnable(DelayMetCommandHandler delayMetCommandHandler, int i) {
        this.serviceConfiguration = i;
        this.handler = delayMetCommandHandler;
    }

    @Override
    public final void run() {
        int i = this.serviceConfiguration;
        DelayMetCommandHandler delayMetCommandHandler = this.handler;
        // Only 0 selects a; every other value selects b.
        switch (i) {
            case 0:
                DelayMetCommandHandler.a(delayMetCommandHandler);
                return;
            default:
                DelayMetCommandHandler.b(delayMetCommandHandler);
                return;
        }
    }
}
