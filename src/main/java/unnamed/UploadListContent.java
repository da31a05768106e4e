/*
 * The upload card's list: one row per queue entry, keyed by its id, showing its name and state (and its
 * error when it has one).
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Fills a LazyListScope from the current uploads list, adding one item per entry, in list order.
 */
public final class UploadListContent implements Function1<LazyListScope, Unit> {

    public final State uploads;
    public final MutableState clearScope;

    public UploadListContent(State uploads, MutableState clearScope) {
        this.uploads = uploads;
        this.clearScope = clearScope;
    }

    @Override
    public Unit invoke(LazyListScope list) {
        // The state's value is read once per call, and every element is cast to UploadEntry, so
        // any other element type throws ClassCastException.
        for (Object o : (List) uploads.getValue()) {
            final UploadEntry entry = (UploadEntry) o;
            // The entry id is the item key, so ids have to be unique within the list, because
            // LazyList rejects a key used twice.
            list.item(entry.id, (comp, changed) -> {
                // Every text on the row and the error line under it uses the bodyMedium style of
                // the current typography.
                float size = comp.consume(TypographyKt.getLocalTypography()).getBodyMedium();
                // Emits one layout node for the row: createNode on first composition, useNode on
                // recomposition. It holds the name and state texts until endNode.
                comp.startReusableNode();
                if (comp.getInserting()) {
                    comp.createNode(ComposeUiNode.Companion.getConstructor());
                } else {
                    comp.useNode();
                }
                // The row's children are spaced 12 dp apart and centred vertically.
                NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), comp,
                        RowKt.rowMeasurePolicy(new Arrangement.SpacedAligned(12.0F), Alignment.Companion.getCenterVertically(), comp, 0));
                NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), comp, SizeKt.FillWholeMaxWidth);
                // The name takes weight 1 with fill, so it absorbs the spare width and pushes the
                // state text to the row's end.
                TextKt.Text(entry.name, new LayoutWeightElement(1.0F, true), 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 0);
                TextKt.Text(entry.state.name(), Modifier.Companion, 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 2);
                comp.endNode();
                // The group key differs for entries with and without an error. The error line,
                // which sits under the row and not inside it, is then swapped as a unit when an
                // error appears or clears.
                comp.startReplaceGroup(entry.error != null ? 1 : 0);
                if (entry.error != null) {
                    TextKt.Text(entry.error, Modifier.Companion, 0L, 0L, 0L, 0L, 0, false, 0, 0, size, comp, 0, 2);
                }
                comp.endReplaceGroup();
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
