/*
 * Receives the properties a Stateful node binds.
 */
package unnamed;

public interface PropertyReceiver {
}
