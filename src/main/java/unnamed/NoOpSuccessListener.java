/*
 * Accepts a task's success result and discards it without acting.
 */
package unnamed;

import com.huawei.hmf.tasks.OnSuccessListener;

public final class NoOpSuccessListener implements OnSuccessListener {
    @Override
    public final void onSuccess(Object result) {
    }
}
