/*
 * The paint a path is drawn with.
 */
package unnamed;

import android.graphics.Paint;

public final class BrushStyle {
    public final Paint paint;

    public BrushStyle(Paint paint) {
        this.paint = paint;
    }
}
