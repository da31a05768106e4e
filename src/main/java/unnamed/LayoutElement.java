/*
 * Base of the elements placed in a layout.
 */
package unnamed;

public abstract class LayoutElement {
}
