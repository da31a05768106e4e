/*
 * Transforms applied to a drawing canvas.
 */
package unnamed;

import android.graphics.Canvas;

public final class DrawTransform {
    public final Canvas canvas;

    public DrawTransform(Canvas canvas) {
        this.canvas = canvas;
    }

    // Scales around the packed float pivot.
    public void scale(float scaleX, float scaleY, long pivot) {
        canvas.scale(scaleX, scaleY, Offsets.x(pivot), Offsets.y(pivot));
    }
}
