/*
 * Binder status callback that completes a Tasks TaskCompletionSource when Google Play services
 * reports a Status.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends IStatusCallback.Stub {
    public final Object value;
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(Boolean value, TaskCompletionSource taskSource) {
        super();
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        // TaskUtil sets the stored Boolean as the result when the status succeeds, and otherwise
        // fails the task with an ApiException built from the status.
        TaskUtil.setResultOrApiException(status, this.value, this.taskSource);
    }
}
