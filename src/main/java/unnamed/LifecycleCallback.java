/*
 * Lifecycle observer; kind 2 lets its SavedStateRestarter save state only while the owner is
 * started: allowed on reaching STARTED, refused again on falling back to CREATED (stopped).
 */
package unnamed;

public final class LifecycleCallback {
    public final int kind;
    public final Object target;

    public LifecycleCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onStateChanged(LifecycleState state) {
        SavedStateRestarter restarter = (SavedStateRestarter) target;
        if (state == LifecycleState.STARTED) {
            restarter.allowed = true;
        } else if (state == LifecycleState.CREATED) {
            restarter.allowed = false;
        }
    }
}
