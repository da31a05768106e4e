/*
 * A source of state that nodes follow.
 */
package unnamed;

public interface StateSource {
}
