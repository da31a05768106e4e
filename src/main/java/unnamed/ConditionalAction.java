/*
 * A one-argument callback with two roles, fixed by which constructor built it. Kind 0 draws
 * content and then, if the condition action yields true, a path with a brush, optionally mirrored.
 * Kind 1 applies two lists of modifier entries to a ModifierScope under an applying flag, then
 * reads a lazy value. The shared fields hold different types in each role.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ConditionalAction extends ArityLambda implements UnaryCallback {

    /**
     * 0 from the drawing constructor, 1 from the modifier constructor; invoke casts condition,
     * callback and state by this value.
     */
    public final int kind;
    public final Object condition;
    public final boolean animate;
    public final Object callback;
    public final Object state;

    /**
     * Drawing role: the condition decides whether the path is drawn, and animate asks for the
     * mirrored form.
     */
    public ConditionalAction(Action condition, boolean animate, PathData state, BrushStyle brush) {
        super(1);
        this.kind = 0;
        this.condition = condition;
        this.animate = animate;
        this.state = state;
        this.callback = brush;
    }

    @Override
    public final Object invoke(Object p0) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int kind1 = this.kind;
        Object arg = this.condition;
        boolean animate1 = this.animate;
        Object data1 = this.callback;
        Object data2 = this.state;
        switch (kind1) {
            case 0:
                ContentDrawer obj = (ContentDrawer) p0;
                // Content is always drawn first, so the path lands on top of it.
                obj.drawContent();
                CanvasScope canvas = obj.canvasScope;
                if ((Boolean) ((Action) arg).run()) {
                    PathData pathData = (PathData) data2;
                    BrushStyle brush = (BrushStyle) data1;
                    if (animate1) {
                        // Draw mirrored horizontally around the center
                        long center = canvas.center();
                        Holder drawParams = canvas.drawParams;
                        long target = drawParams.size();
                        // The canvas is saved and the size read first; the finally block restores
                        // both, so a failed draw leaves no mirror transform behind.
                        drawParams.canvas().save();
                        try {
                            ((DrawTransform) drawParams.transform).scale(-1.0F, 1.0F, center);
                            canvas.drawPath(pathData, brush);
                        } finally {
                            drawParams.canvas().restore();
                            drawParams.setSize(target);
                        }
                    } else {
                        canvas.drawPath(pathData, brush);
                    }
                }
                return unit;
            default:
                ModifierScope scope = (ModifierScope) p0;
                ArrayList arrayList = (ArrayList) data2;
                List list = (List) data1;
                // applying is true only while the entries are applied, the list in state first and
                // then the list in callback, each given the animate flag.
                scope.applying = true;
                int size = arrayList.size();
                for (int i = 0; i < size; i = i + 1) {
                    ModifierEntry modifier = (ModifierEntry) arrayList.get(i);
                    modifier.apply(scope, animate1);
                }
                int length = list.size();
                for (int i = 0; i < length; i = i + 1) {
                    ModifierEntry modifier2 = (ModifierEntry) list.get(i);
                    modifier2.apply(scope, animate1);
                }
                scope.applying = false;
                ((LazyValue) arg).getValue();
                return unit;
        }
    }

    /**
     * Modifier role: state holds the pointer input modifiers, callback the modifier changes, and
     * animate is passed to each entry.
     */
    public ConditionalAction(LazyValue condition, ArrayList pointerInputModifiers, List modifierChanges, boolean animate) {
        super(1);
        this.kind = 1;
        this.condition = condition;
        this.state = pointerInputModifiers;
        this.callback = modifierChanges;
        this.animate = animate;
    }

}
