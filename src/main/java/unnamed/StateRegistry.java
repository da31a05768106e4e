/*
 * The registry of saved state; attach is run once when its restarter attaches it to the owner.
 */
package unnamed;

public interface StateRegistry {

    void attach();
}
