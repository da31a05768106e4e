/*
 * Draws a component's own content into a canvas scope, before anything drawn on top.
 */
package unnamed;

public final class ContentDrawer {
    public final CanvasScope canvasScope;
    public final UnaryCallback content;

    public ContentDrawer(CanvasScope canvasScope, UnaryCallback content) {
        this.canvasScope = canvasScope;
        this.content = content;
    }

    public void drawContent() {
        content.invoke(canvasScope);
    }
}
