package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zay;
import com.google.android.gms.signin.internal.zak;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuth;
import com.dratezo.csmanager.R;

import java.lang.reflect.Method;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Level;

import kotlin.KotlinNullPointerException;
import kotlin.Result;
import kotlin.Unit;

/**
 * Runnable whose work is chosen by {@code kind}; {@code source} and {@code payload} hold its operands.
 */
public final class ExecutorTask implements Runnable {
    /**
     * Selects the branch in run(); kind 15 is the serial-queue worker, and only that kind gets a
     * custom toString().
     */
    public final int kind;
    public Object payload;
    public final Object source;

    /**
     * Runs queued tasks until the queue is empty, restoring the thread's interrupt flag afterwards
     * if a task cleared it.
     */
    public void drainQueue() {
        // Records any interrupt seen between tasks, so it is not lost when the flag is cleared
        // before each task. The finally block re-asserts it.
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                // The state and the queue poll are handled under the queue's lock. Tasks run
                // outside it, so the lock is never held while user code runs.
                synchronized (((TaskQueue) this.source).queue) {
                    if (!hasSetRunning) {
                        TaskQueue executor = (TaskQueue) this.source;
                        // State 4 (RUNNING) means a worker is already draining this queue. This
                        // worker leaves without touching the queue, so only one drains it at a
                        // time.
                        if (executor.state == 4) {
                            return;
                        }
                        // runCount goes up once per drain pass, not once per task.
                        executor.runCount += 1L;
                        executor.state = 4;
                        hasSetRunning = true;
                    }
                    this.payload = (Runnable) ((TaskQueue) this.source).queue.poll();
                    // The queue is empty, so the state goes back to IDLE (1) while the lock is
                    // still held. Finding it empty and going idle happen as one step.
                    if (this.payload == null) {
                        ((TaskQueue) this.source).state = 1;
                        return;
                    }
                }
                // Thread.interrupted() clears the flag so each task starts uninterrupted. The OR
                // keeps whether any task was interrupted.
                interruptedDuringTask |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and draining continues. An Error propagates out
                    // to case 15 in run().
                    TaskQueue.logger.log(Level.SEVERE, "Exception while executing runnable " + ((Runnable) this.payload), e);
                } finally {
                    // Cleared so that toString() reports the queue state instead of a finished
                    // task.
                    this.payload = null;
                }
            }
        } finally {
            if (interruptedDuringTask) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        // Used only by case 10 to count how many tasks ran in this call.
        int dispatchedTasks = 0;
        switch (this.kind) {
            case 0: {
                PictureRequest request = (PictureRequest) this.payload;
                PictureOptions options = request.options;
                CameraPreviewView view = (CameraPreviewView) this.source;
                // A picture needs an active preview and no auto-focus in progress. Otherwise the
                // request is only logged and dropped.
                if (view.previewing) {
                    if (view.autoFocusing) {
                        Log.e(ExecutorTask.class.getSimpleName(), "Camera cannot take a picture while auto-focusing");
                    } else if (view.camera != null) {
                        try {
                            // previewing is cleared before the capture so a second request is
                            // rejected while one is pending. It is set back to true if the capture
                            // throws.
                            view.previewing = false;
                            view.getCameraParameters();
                            Camera.Parameters parameters = view.camera.getParameters();
                            // Defaults are applied only when the config is not customized.
                            if (!view.config.customized) {
                                CameraPreviewView.applyDefaults(view, parameters);
                            }
                            Camera camera = view.camera;
                            ((DefaultPictureOptions) options).getClass();
                            camera.setParameters(parameters);
                            // No raw callback is passed. The JPEG data goes to a JpegCallback that
                            // carries the request, which case 18 later processes.
                            view.camera.takePicture(((DefaultPictureOptions) options).shutterCallback, null,
                                    new JpegCallback(view, request));
                        } catch (Exception e) {
                            Log.e(view.getClass().getSimpleName(), "Exception taking a picture", e);
                            view.previewing = true;
                        }
                    }
                } else {
                    Log.e(ExecutorTask.class.getSimpleName(), "Preview mode must have started before you can take a picture");
                }
                return;
            }
            case 1: {
                OverflowMenuPopup popup = (OverflowMenuPopup) this.payload;
                OverflowMenuPresenter presenter = (OverflowMenuPresenter) this.source;
                MenuModel menu = presenter.menu;
                // The menu callback is notified first. The popup is handled only when the menu
                // view is attached to a window, which means it has a window token.
                if (menu != null) {
                    MenuCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View) presenter.menuView;
                if (menuView != null && menuView.getWindowToken() != null) {
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            // The popup is shown only when it has an anchor. overflowPopup is set
                            // only when the popup is shown or was already showing.
                            popup.showPopup(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, whether or not the popup was shown.
                presenter.postedOpenRunnable = null;
                return;
            }
            case 2:
                ((RecreationLifecycleCallbacks) this.payload).currentlyRecreating = this.source;
                return;
            case 3:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((RecreationLifecycleCallbacks) this.source);
                return;
            case 4: {
                Object token = this.source;
                Object activityThread = this.payload;
                try {
                    // The stop variant that takes a reason string is used when it was found.
                    // Otherwise the older signature is used.
                    Method stopWithReason = RecreationHelper.stopActivityWithReason;
                    if (stopWithReason != null) {
                        stopWithReason.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        RecreationHelper.stopActivity.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. RuntimeException subclasses are swallowed, and any other Throwable
                    // is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                return;
            }
            case 5: {
                FontLoadCallback holder = (FontLoadCallback) this.payload;
                Typeface typeface = (Typeface) this.source;
                TypefaceTarget target = (TypefaceTarget) holder.target;
                // The typeface is delivered only if a target is still set.
                if (target != null) {
                    target.onTypefaceLoaded(typeface);
                }
                return;
            }
            case 6:
                ((EditText) this.payload).removeTextChangedListener(
                        ((ClearTextDelegate) ((EndIconListener) this.source).delegate).textWatcher);
                return;
            case 7: {
                Object[] exampleArgs = new Object[1];
                com.google.android.material.datepicker.g watcher = (com.google.android.material.datepicker.g) this.source;
                TextInputLayout layout = watcher.a;
                DateFormat dateFormat = watcher.b;
                Context context = layout.getContext();
                String invalidFormat = context.getString(R.string.mtrl_picker_invalid_format);
                // The error text has three lines: the invalid-format message, the expected pattern
                // taken from payload, and an example made by formatting today's date with the same
                // DateFormat.
                String useFormat = String.format(context.getString(R.string.mtrl_picker_invalid_format_use), (String) this.payload);
                String exampleFormat = context.getString(R.string.mtrl_picker_invalid_format_example);
                exampleArgs[0] = dateFormat.format(new Date(CalendarUtils.todayCalendar().getTimeInMillis()));
                layout.setError(invalidFormat + "\n" + useFormat + "\n" + String.format(exampleFormat, exampleArgs));
                watcher.a();
                return;
            }
            case 8: {
                // The popup state is read once and used for both the end icon and the stored flag.
                boolean popupShowing = ((AutoCompleteTextView) this.payload).isPopupShowing();
                DropdownWatcher watcher = (DropdownWatcher) ((DropdownHolder) this.source).delegate;
                watcher.updateEndIcon(popupShowing);
                watcher.popupShowing = popupShowing;
                return;
            }
            case 9:
                ((AutoCompleteTextView) this.payload).removeTextChangedListener(
                        ((DropdownWatcher) ((EndIconListener) this.source).delegate).textWatcher);
                return;
            case 10:
                try {
                    while (true) {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable e) {
                            // A task failure goes to the handler, so later tasks still run.
                            ExceptionHandlers.handle(EmptyContext.INSTANCE, e);
                        }
                        Runnable next = ((LimitedTaskDispatcher) this.source).nextTask();
                        if (next == null) {
                            return;
                        }
                        this.payload = next;
                        // Yield to the underlying dispatcher after a batch of tasks.
                        if (++dispatchedTasks >= 16) {
                            LimitedTaskDispatcher limited = (LimitedTaskDispatcher) this.source;
                            // The counter is never reset in this call, so after 16 tasks this
                            // check repeats after every task. Re-dispatching starts a fresh run()
                            // with the count at 0.
                            if (DispatchUtils.isDispatchNeeded(limited.baseDispatcher, limited)) {
                                LimitedTaskDispatcher owner = (LimitedTaskDispatcher) this.source;
                                DispatchUtils.dispatch(owner.baseDispatcher, owner, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable e) {
                    // If the loop itself throws, the running-worker count is decremented under
                    // workerLock before rethrowing.
                    LimitedTaskDispatcher limited = (LimitedTaskDispatcher) this.source;
                    synchronized (limited.workerLock) {
                        LimitedTaskDispatcher.runningWorkers.decrementAndGet(limited);
                    }
                    throw e;
                }
            case 11: {
                LoadTask task = (LoadTask) this.source;
                Object result = this.payload;
                boolean cancelled = task.cancelled.get();
                BackgroundLoader loader = task.loader;
                // The result is delivered only if this task is still current and the loader is not
                // abandoned. If the task is cancelled or superseded and is the one being
                // cancelled, cancellingTask is cleared and the pending task starts.
                if (cancelled) {
                    if (loader.cancellingTask == task) {
                        SystemClock.uptimeMillis();
                        loader.cancellingTask = null;
                        loader.executePendingTask();
                    }
                } else if (loader.currentTask != task) {
                    if (loader.cancellingTask == task) {
                        SystemClock.uptimeMillis();
                        loader.cancellingTask = null;
                        loader.executePendingTask();
                    }
                } else if (!loader.abandoned) {
                    SystemClock.uptimeMillis();
                    loader.currentTask = null;
                    ObservableData data = loader.liveData;
                    if (data != null) {
                        // setValue is used on the main thread and postValue from any other thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            data.setValue(result);
                        } else {
                            data.postValue(result);
                        }
                    }
                }
                // Status 3 is set on every path, including for cancelled and stale tasks.
                task.status = 3;
                return;
            }
            case 12:
                ((EditText) this.payload).removeTextChangedListener(
                        ((PasswordToggleDelegate) ((EndIconListener) this.source).delegate).textWatcher);
                return;
            case 13:
                ((ValueConsumer) this.payload).accept(this.source);
                return;
            case 14:
                ((ResumableContinuation) this.source).resumeUndispatched((DispatcherBase) this.payload, Unit.INSTANCE);
                return;
            case 15:
                try {
                    // An Error escapes drainQueue. The state is reset to IDLE under the queue lock
                    // before rethrowing, so the queue is not left marked RUNNING.
                    drainQueue();
                    return;
                } catch (Error e) {
                    synchronized (((TaskQueue) this.source).queue) {
                        ((TaskQueue) this.source).state = 1;
                    }
                    throw e;
                }
            case 16: {
                Future future = (FutureTask) this.payload;
                boolean cancelled = future.isCancelled();
                ResumableContinuation continuation = (ResumableContinuation) this.source;
                // A cancelled future cancels the continuation. Otherwise the continuation resumes
                // with the value, or with the ExecutionException's cause as a failure.
                if (cancelled) {
                    continuation.cancel(null);
                } else {
                    try {
                        if (false) {
                            throw (ExecutionException) null;
                        }
                        continuation.resumeWith(Result.constructor_impl(FutureUtils.getUninterruptibly(future)));
                    } catch (ExecutionException e) {
                        Throwable cause = e.getCause();
                        // An ExecutionException with no cause throws a KotlinNullPointerException
                        // instead of resuming the continuation.
                        if (cause == null) {
                            KotlinNullPointerException npe = new KotlinNullPointerException();
                            EqualityUtils.sanitizeStackTrace(npe, EqualityUtils.class.getName());
                            throw npe;
                        }
                        continuation.resumeWith(Result.constructor_impl(new Result.Failure(cause)));
                    }
                }
                return;
            }
            case 17: {
                CameraPreviewView view = (CameraPreviewView) this.source;
                // The flash mode is applied only while a camera is open.
                if (view.camera != null) {
                    Camera.Parameters cameraParameters = view.getCameraParameters();
                    cameraParameters.setFlashMode((String) this.payload);
                    view.setCameraParametersSync(cameraParameters);
                }
                return;
            }
            case 18: {
                JpegCallback callback = (JpegCallback) this.source;
                CameraPreviewView view = callback.view;
                try {
                    new PictureProcessor(view.getContext(), (byte[]) this.payload, view.imageOptions, callback.request).process();
                } catch (Throwable e) {
                    Log.e("CameraView", "Error camera thread stopped", e);
                }
                return;
            }
            case 19: {
                CameraPreviewView view = (CameraPreviewView) this.source;
                byte[] buffer = (byte[]) this.payload;
                Camera camera = view.camera;
                // The buffer goes back to the camera only while one is open. Otherwise it is
                // dropped.
                if (camera != null) {
                    camera.addCallbackBuffer(buffer);
                }
                return;
            }
            case 20:
                ((CameraPreviewView) this.source).setCameraParametersSync((Camera.Parameters) this.payload);
                return;
            case 21:
                ((CameraPreviewView) this.source).setPreviewCallbackSync((Camera.PreviewCallback) this.payload);
                return;
            case 22: {
                ConnectionResult result = (ConnectionResult) this.payload;
                ConnectionListener listener = (ConnectionListener) this.source;
                ApiManager manager = listener.manager;
                ApiClient client = listener.client;
                ClientConnection connection = (ClientConnection) manager.clients.get(listener.apiKey);
                // Nothing happens if no connection is registered for this api key.
                if (connection != null) {
                    if (result.isSuccess()) {
                        listener.connected = true;
                        if (!client.requiresSignIn()) {
                            try {
                                Set scopes = client.requiresSignIn() ? client.scopes : Collections.EMPTY_SET;
                                ((com.google.android.gms.common.internal.a) client).h(null, scopes);
                            } catch (SecurityException e) {
                                // On a SecurityException, the connection is reported as failed
                                // with ConnectionResult code 10.
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                ((com.google.android.gms.common.internal.a) client)
                                        .c("Failed to get service from broker.");
                                connection.onConnectionFailed(new ConnectionResult(10), null);
                            }
                        } else if (listener.connected) {
                            AccountAccessor accessor = listener.accountAccessor;
                            if (accessor != null) {
                                Set scopes = listener.scopes;
                                ((com.google.android.gms.common.internal.a) client).h(accessor, scopes);
                            }
                        }
                    } else {
                        connection.onConnectionFailed(result, null);
                    }
                }
                return;
            }
            case 23: {
                ResultHolder holder = (ResultHolder) this.payload;
                ResultConsumer consumer = (ResultConsumer) this.source;
                ResultEntry entry = holder.entry;
                if (entry != null) {
                    consumer.deliver(entry.value);
                }
                return;
            }
            case 24: {
                // Success needs both sign-in and account resolution. On either failure the
                // callback receives the failing result. signInClient is disconnected on every
                // path.
                SignInHandler handler = (SignInHandler) this.source;
                zak response = (zak) this.payload;
                handler.getClass();
                ConnectionResult result = response.zaa();
                if (result.isSuccess()) {
                    zay resolveResponse = response.zab();
                    Checks.checkNotNull(resolveResponse);
                    ConnectionResult resolveResult = resolveResponse.zab();
                    if (!resolveResult.isSuccess()) {
                        String description = String.valueOf(resolveResult);
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(description),
                                e);
                        handler.callback.handleFailure(resolveResult);
                        handler.signInClient.disconnect();
                        return;
                    }
                    ConnectionListener listener = handler.callback;
                    AccountAccessor accessor = resolveResponse.zaa();
                    Set scopes = handler.requiredScopes;
                    listener.getClass();
                    // The accessor and scopes are stored for case 22 to use. They are sent now
                    // only if the client is already connected.
                    if (accessor != null && scopes != null) {
                        listener.accountAccessor = accessor;
                        listener.scopes = scopes;
                        if (listener.connected) {
                            ((com.google.android.gms.common.internal.a) listener.client).h(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        listener.handleFailure(new ConnectionResult(4));
                    }
                } else {
                    handler.callback.handleFailure(result);
                }
                handler.signInClient.disconnect();
                return;
            }
            case 25: {
                // Under the list's lock, the first pending item, if any, is handed over. It is not
                // removed from the list.
                ArrayList pending = ((PendingRegistry) ((ListenerWrapper) this.source).owner).pendingItems;
                synchronized (pending) {
                    if (!pending.isEmpty()) {
                        ((ItemReceiver) this.payload).receive((PendingItem) pending.get(0));
                    }
                }
                return;
            }
            case 26: {
                PhoneAuthHolder holder = (PhoneAuthHolder) this.payload;
                String key = (String) this.source;
                PhoneAuthSession session = (PhoneAuthSession) holder.sessions.get(key);
                if (session != null) {
                    // A timeout is reported only for a session that has not completed. The session
                    // is removed in both cases.
                    if (!session.completed) {
                        holder.onTimeout(key);
                    }
                    holder.removeSession(key);
                }
                return;
            }
            case 27: {
                AppInstance app = AppInstance.getInstance((String) this.payload);
                ((AuthProvider) app.get(AuthProvider.class)).getClass();
                FirebaseAuth auth = FirebaseAuth.getInstance(app);
                // A token refresh starts only when auth.a() is non-null. Failures go to a
                // TaskCallback.
                if (auth.a() != null) {
                    Task task = auth.t(auth.f, true);
                    FirebaseTokenRefresher.logger.e("Token refreshing started");
                    task.addOnFailureListener(new TaskCallback(this, 20));
                }
                return;
            }
            case 28:
                ((VerificationListener) this.payload).onVerificationFailed((FirebaseException) this.source);
                return;
            default: {
                IBinder binder = (IBinder) this.source;
                MessengerConnection connection = (MessengerConnection) this.payload;
                // Runs under the connection's lock. A null binder fails the connection. Otherwise
                // the binder is wrapped, the state becomes 2, and the start task is queued on the
                // client's executor.
                synchronized (connection) {
                    if (binder == null) {
                        connection.fail("Null service connection");
                    } else {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            connection.messenger = new MessengerWrapper(binder);
                        } catch (RemoteException e) {
                            connection.fail(e.getMessage());
                            return;
                        }
                        connection.state = 2;
                        com.google.android.gms.cloudmessaging.b startTask = new com.google.android.gms.cloudmessaging.b(connection);
                        ((ScheduledExecutorService) connection.client.executor).execute(startTask);
                    }
                }
                return;
            }
        }
    }

    public final String toString() {
        String str = null;
        switch (this.kind) {
            default:
                return super.toString();
            // Shows the running task if there is one, otherwise the queue state name. An unknown
            // state prints "null".
            case 15:
                Runnable runnable = (Runnable) this.payload;
                if (runnable != null) {
                    return "SequentialExecutorWorker{running=" + runnable + "}";
                }
                StringBuilder kineticallyInsideTask = new StringBuilder("SequentialExecutorWorker{state=");
                switch (((TaskQueue) this.source).state) {
                    case 1:
                        str = "IDLE";
                        break;
                    case 2:
                        str = "QUEUING";
                        break;
                    case 3:
                        str = "QUEUED";
                        break;
                    case 4:
                        str = "RUNNING";
                        break;
                }
                return kineticallyInsideTask.append(str).append("}").toString();
        }
    }

    public ExecutorTask(FirebaseTokenRefresher refresher, String uid) {
        this.kind = 27;
        this.source = refresher;
        // uid goes through Checks.checkNotEmpty before it is stored.
        Checks.checkNotEmpty(uid);
        this.payload = uid;
    }

    public ExecutorTask(TaskQueue serialExecutor) {
        this.kind = 15;
        this.source = serialExecutor;
    }

    public ExecutorTask(FutureTask future, ResumableContinuation continuation) {
        this.kind = 16;
        // A null future throws NullPointerException here instead of later in run().
        future.getClass();
        this.payload = future;
        this.source = continuation;
    }

    /**
     * Sets the same fields as the constructor below but takes payload before source. payloadFirst
     * only selects this overload.
     */
    public ExecutorTask(int kind, Object payload, Object source, boolean payloadFirst) {
        this.kind = kind;
        this.payload = payload;
        this.source = source;
    }

    public ExecutorTask(int kind, Object source, Object payload) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }
}
