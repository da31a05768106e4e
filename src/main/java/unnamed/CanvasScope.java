/*
 * Draws onto the canvas of its draw parameters.
 */
package unnamed;

public final class CanvasScope {
    public final Holder drawParams;

    public CanvasScope(Holder drawParams) {
        this.drawParams = drawParams;
    }

    // The packed float centre of the draw size.
    public long center() {
        long size = drawParams.size();
        return Offsets.pack(Offsets.x(size) / 2, Offsets.y(size) / 2);
    }

    public void drawPath(PathData path, BrushStyle brush) {
        drawParams.canvas().drawPath(path.path, brush.paint);
    }
}
