/*
 * EventHandler that holds a HandlerDelegate; the shown code only stores it.
 */
package unnamed;

public final class ForwardingHandler implements EventHandler {

    public final HandlerDelegate delegate;

    public ForwardingHandler(HandlerDelegate delegate) {
        super();
        this.delegate = delegate;
    }

}
