package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskStatusCallback extends StatusCallback {
    public final Object value;
    public final TaskCompletionSource taskSource;

    public TaskStatusCallback(Boolean value, TaskCompletionSource taskSource) {
        super();
        this.value = value;
        this.taskSource = taskSource;
    }

    @Override
    public final void onStatus(Status status) {
        TaskResults.complete(status, this.value, this.taskSource);
    }
}
