/*
 * A handler of input events.
 */
package unnamed;

public interface EventHandler {
}
