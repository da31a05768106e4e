/*
 * A lifecycle: its current state, starting INITIALIZED, and the observers told of each move.
 */
package unnamed;

import java.util.ArrayList;

public final class HostLifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<LifecycleCallback> observers = new ArrayList<>();

    public void addObserver(LifecycleCallback observer) {
        observers.add(observer);
    }

    public void moveTo(LifecycleState next) {
        state = next;
        for (LifecycleCallback observer : new ArrayList<>(observers)) {
            observer.onStateChanged(next);
        }
    }
}
