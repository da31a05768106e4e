/*
 * Something with a lifecycle.
 */
package unnamed;

public interface LifecycleHost {

    HostLifecycle lifecycle();
}
