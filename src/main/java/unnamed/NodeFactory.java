/*
 * Makes a node, and updates a node made earlier to its current values.
 */
package unnamed;

public abstract class NodeFactory {

    public abstract NodeBase createNode();

    public abstract void update(NodeBase node);
}
