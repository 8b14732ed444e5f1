/*
 * Prepares token refresh for one app instance. The constructor logs, checks the app argument,
 * starts a dedicated handler thread and binds a handler to its looper, then creates the refresh
 * task keyed by the app's name.
 */
package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

public final class FirebaseTokenRefresher {

    public static final Logger2 logger = new Logger2("TokenRefresher", "FirebaseAuth:");

    public final RefreshHandler handler;
    public final ExecutorTask refreshTask;
    public volatile long retryDelayMs;
    public volatile long tokenExpiresAt;

    public FirebaseTokenRefresher(FirebaseAppInstance firebaseApp) {
        Object[] objArr = new Object[0];
        logger.debug("Initializing TokenRefresher", objArr);
        ArgumentChecks.checkNotNull(firebaseApp);
        // The thread is started before getLooper is read, since its looper exists only once the
        // thread runs.
        HandlerThread handlerThread = new HandlerThread("TokenRefresher", 10);
        handlerThread.start();
        RefreshHandler refreshHandler = new RefreshHandler(handlerThread.getLooper());
        Looper.getMainLooper();
        this.handler = refreshHandler;
        this.refreshTask = new ExecutorTask(this, firebaseApp.getName());
    }
}
