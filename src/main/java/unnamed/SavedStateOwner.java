/*
 * A lifecycle host whose state is saved and restored.
 */
package unnamed;

public interface SavedStateOwner extends LifecycleHost {
}
