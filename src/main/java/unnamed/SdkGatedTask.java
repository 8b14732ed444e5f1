/*
 * Runs key-based session calls that happen only on API level 37 and above. run executes a
 * KeyCheckCall for the stored key in every mode, while setValue writes the given value through a
 * KeyWriteCall only when mode is 1. On older API levels, both methods just null-check the session
 * and return.
 */
package unnamed;

import android.os.Build;

public final class SdkGatedTask extends BaseTask {
    public final int mode;
    public final TaskHost host;
    public final String key;

    public SdkGatedTask(TaskHost host, String key, int index) {
        this.mode = index;
        this.host = host;
        this.key = key;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String key = this.key;
        TaskHost host = this.host;
        switch (mode) {
            case 0:
                {
                    SessionStore session = host.session;
                    // getClass makes a null session throw NullPointerException, even on API levels
                    // where no call follows.
                    session.getClass();
                    // The call is only made on API level 37 and above
                    if (Build.VERSION.SDK_INT >= 37) {
                        ((Boolean) session.execute(new KeyCheckCall(session, key))).getClass();
                    }
                    return;
                }
            default:
                {
                    SessionStore session = host.session;
                    session.getClass();
                    if (Build.VERSION.SDK_INT >= 37) {
                        ((Boolean) session.execute(new KeyCheckCall(session, key))).getClass();
                    }
                    return;
                }
        }
    }

    @Override
    public void setValue(String value) {
        switch (this.mode) {
            case 1:
                {
                    // Only mode 1 writes. The value goes with the stored key into a KeyWriteCall,
                    // and the result is cast and null-checked as in run.
                    SessionStore session = this.host.session;
                    session.getClass();
                    if (Build.VERSION.SDK_INT >= 37) {
                        ((Boolean) session.execute(new KeyWriteCall(session, this.key, value))).getClass();
                    }
                    return;
                }
            // Every other mode ignores the value.
            default:
                return;
        }
    }
}
