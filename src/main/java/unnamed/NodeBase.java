/*
 * A node made by a NodeFactory.
 */
package unnamed;

public abstract class NodeBase {
}
