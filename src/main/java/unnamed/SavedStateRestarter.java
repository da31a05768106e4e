/*
 * Attaches a StateRegistry to its SavedStateOwner exactly once, during the owner's INITIALIZED
 * lifecycle state. performRestore attaches the registry and registers a LifecycleCallback
 * observer; restored guards against a second attach.
 */
package unnamed;

import android.os.Bundle;

import java.util.LinkedHashMap;

public final class SavedStateRestarter {

    public final SavedStateOwner owner;
    public final StateRegistry registry;
    public final SyncObject controller;
    public final LinkedHashMap components;
    public boolean attached;
    public boolean restored;
    public Bundle savedState;
    public boolean allowed;

    public SavedStateRestarter(SavedStateOwner owner, StateRegistry registry) {
        super();
        this.owner = owner;
        this.registry = registry;
        this.controller = new SyncObject(14);
        this.components = new LinkedHashMap();
        // attached starts true, while restored starts false until performRestore succeeds.
        this.attached = true;
    }

    /**
     * Must run while the owner's lifecycle is INITIALIZED and only once; either violation goes to
     * Failures.invalidState without attaching anything.
     */
    public final void performRestore() {
        String string;
        LifecycleHost lifecycleHost = this.owner;
        boolean b = lifecycleHost.lifecycle().state == LifecycleState.INITIALIZED;
        if (!b) {
            string = "Restarter must be created only during owner's initialization stage";
            String string2 = string.toString();
            Failures.invalidState(string2);
            return;
        }
        boolean restored = this.restored;
        if (!restored) {
            this.registry.attach();
            LifecycleCallback obj = new LifecycleCallback(2, this);
            lifecycleHost.lifecycle().addObserver(obj);
            this.restored = true;
            return;
        }
        Failures.invalidState("SavedStateRegistry was already attached.");
    }

}
