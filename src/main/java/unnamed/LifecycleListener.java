/*
 * Callback pair for pause and resume notifications, neither of which takes arguments or returns a
 * value.
 */
package unnamed;

public interface LifecycleListener {
    void onPause();

    void onResume();
}
