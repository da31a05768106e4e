/*
 * Produces StateNode instances for its StateSource; equality is identity but hashCode follows the
 * state, so two holders wrapping one state never compare equal yet hash alike.
 */
package unnamed;

public final class StateHolder extends NodeFactory {
    public final StateSource state;

    public StateHolder(StateSource state) {
        this.state = state;
    }

    @Override
    public final NodeBase createNode() {
        return new StateNode(state);
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final void update(NodeBase node) {
        // Nothing to update.
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }
}
