/*
 * A node of a modifier chain.
 */
package unnamed;

public interface ModifierNodeBase {
}
