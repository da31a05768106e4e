/*
 * What a ForwardingHandler hands its events to.
 */
package unnamed;

public interface HandlerDelegate {
}
