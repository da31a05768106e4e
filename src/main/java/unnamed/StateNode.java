/*
 * A node following one state source.
 */
package unnamed;

public final class StateNode extends NodeBase {
    public final StateSource state;

    public StateNode(StateSource state) {
        this.state = state;
    }
}
