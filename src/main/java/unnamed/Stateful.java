/*
 * Modifier node that must bind its properties into a PropertyReceiver; by default it is enabled,
 * not reversed and does not merge descendants.
 */
package unnamed;

public interface Stateful extends ModifierNodeBase {

    void bind(PropertyReceiver info);

    default boolean isEnabled() {
        return true;
    }

    default boolean isReversed() {
        return false;
    }

    default boolean mergesDescendants() {
        return false;
    }

}
