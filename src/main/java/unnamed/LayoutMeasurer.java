/*
 * Captures every argument for one ContentLayouts.render call and replays it when invoked as a
 * MeasureCallback with a UiComposer. The render arguments stay fixed for the life of the object,
 * so the same layout is rendered on each call.
 */
package unnamed;

public final class LayoutMeasurer implements MeasureCallback {

    public final LayoutModifier scope;
    public final DensityInfo density;
    public final SlotProvider startProvider;
    public final SlotProvider endProvider;
    public final MeasureCallback measure;
    public final TriCallback alignment;
    public final float spacing;
    public final DirectionInfo layoutDirection;
    public final StyleInfo style;
    public final int widthPx;
    public final int heightPx;

    public LayoutMeasurer(LayoutModifier scope, DensityInfo density, SlotProvider startProvider, SlotProvider endProvider, MeasureCallback measure, TriCallback alignment, float spacing, DirectionInfo layoutDirection, StyleInfo style, int widthPx, int heightPx) {
        super();
        this.scope = scope;
        this.density = density;
        this.startProvider = startProvider;
        this.endProvider = endProvider;
        this.measure = measure;
        this.alignment = alignment;
        this.spacing = spacing;
        this.layoutDirection = layoutDirection;
        this.style = style;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    @Override
    public final Object measure(Object composer, Object changed) {
        UiComposer receiver = (UiComposer) composer;
        ((Integer) changed).intValue();
        // widthPx gets its lowest bit set before updateChanged, so 6 becomes 7, while heightPx is
        // passed unchanged.
        int flags = ComposeFlags.updateChanged(widthPx | 1);
        int flags1 = ComposeFlags.updateChanged(this.heightPx);
        // Forwards every captured value in order, with the composer and both flag sets added last.
        ContentLayouts.render(scope, density, startProvider, endProvider, measure, alignment, spacing, layoutDirection, style, receiver, flags, flags1);
        return kotlin.Unit.INSTANCE;
    }

}
