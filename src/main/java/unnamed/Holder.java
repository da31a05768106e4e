/*
 * Holder in two roles. Linked role: one resolved value and the holder pushed before it. Drawing
 * role: a canvas, its transform and the packed float draw size.
 */
package unnamed;

import android.graphics.Canvas;

public final class Holder {
    public final Object value;
    public final Holder next;
    public final Canvas drawCanvas;
    public final DrawTransform transform;
    public long drawSize;

    // The value is read from the state once, when the holder is made.
    public Holder(TypefaceState state, Holder next) {
        this.value = state.value;
        this.next = next;
        this.drawCanvas = null;
        this.transform = null;
    }

    public Holder(Canvas canvas, long size) {
        this.value = null;
        this.next = null;
        this.drawCanvas = canvas;
        this.transform = new DrawTransform(canvas);
        this.drawSize = size;
    }

    public Canvas canvas() {
        return drawCanvas;
    }

    public long size() {
        return drawSize;
    }

    public void setSize(long size) {
        this.drawSize = size;
    }
}
