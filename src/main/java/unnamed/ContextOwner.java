/*
 * Owns the context its work runs in.
 */
package unnamed;

public interface ContextOwner {

    ExecutionContext getContext();
}
