/*
 * Renders an upload section through the composer passed to invoke. The section is a column holding a
 * row of two weighted buttons wired to onShareClick and onCancelClick, an optional row of retry
 * and count buttons, an empty-list message and a list built from uploads. Objects handed to the
 * count button and the list are cached in composer slots and rebuilt only when their inputs
 * change.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * This component displays a list of uploads along with action buttons.
 */
public final class UploadSection implements Function3 {

	public final State uploads;
	public final Function0<Unit> onShareClick;
	public final Function0<Unit> onCancelClick;
	public final Function0<Unit> onRetryClick;

	public final Function0<Unit> onRemoveItem;
	public final MutableState uploadScope;
	public final MutableState clearScope;

	public UploadSection(
			MutableState uploads,
			Function0<Unit> onShareClick,
			Function0<Unit> onCancelClick,
			Function0<Unit> onRetryClick,

			Function0<Unit> onRemoveItem,
			MutableState uploadScope,
			MutableState clearScope) {
		this.uploads = uploads;
		this.onShareClick = onShareClick;
		this.onCancelClick = onCancelClick;
		this.onRetryClick = onRetryClick;

		this.onRemoveItem = onRemoveItem;
		this.uploadScope = uploadScope;
		this.clearScope = clearScope;
	}

	@Override
	public final Object invoke(Object scope, Object composer, Object changed) {
		PaddingValues cardScope = (PaddingValues) scope;
		Composer comp = (Composer) composer;
		int flags = (Integer) changed;
		Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
		// Bits 2 and 4 record whether scope changed: if neither is set yet, comp.changed decides, so
		// flags 0 becomes 4 when it reports a change and 2 otherwise.
		if ((flags & 6) == 0) {
			flags |= comp.changed(cardScope) ? 4 : 2;
		}
		// The first argument is false only when bits 16 and 2 are set and bit 1 is clear, as with
		// flags 18; when shouldExecute returns false the body is skipped and skipToGroupEnd runs instead.
		if (comp.shouldExecute((flags & 0x13) != 18, flags & 1)) {
			Modifier.Companion modifier = Modifier.Companion;
			Modifier columnModifier = PaddingKt.padding(PaddingKt.padding(modifier, cardScope), 16.0F, 0.0F, 2).then(SizeKt.FillWholeMaxWidth);
			MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), comp, 0);
			int columnHash = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
			CompositionLocalMap columnLocals = comp.getCurrentCompositionLocalMap();
			Modifier columnMaterialized = ComposedModifierKt.materializeModifier(comp, columnModifier);
			Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
			// Each node group follows one order: gather policy, hash, locals and modifier, then
			// build a node from the Constructor while inserting or call useNode otherwise, then set
			// policy, locals, hash and modifier.
			comp.startReusableNode();
			if (comp.getInserting()) {
				comp.createNode(nodeFactory);
			} else {
				comp.useNode();
			}
			Function2 setPolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
			NodeUpdater.set(setPolicy, comp, columnPolicy);
			Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
			NodeUpdater.set(setLocals, comp, columnLocals);
			Function2 setHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
			// The hash is written only on creation or when the stored slot differs from it, so an
			// unchanged hash causes no write.
			if (comp.getInserting() || !Intrinsics.areEqual(comp.rememberedValue(), columnHash)) {
				NodeUpdater.setHash(columnHash, comp, columnHash, setHash);
			}
			Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
			NodeUpdater.set(setModifier, comp, columnMaterialized);
			Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(modifier, 1.0F), 0.0F, 8.0F, 1);
			RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new Arrangement.SpacedAligned(12.0F), verticalAlignment, comp, 6);
			int rowHash = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
			CompositionLocalMap rowLocals = comp.getCurrentCompositionLocalMap();
			Modifier rowMaterialized = ComposedModifierKt.materializeModifier(comp, rowModifier);
			comp.startReusableNode();
			if (comp.getInserting()) {
				comp.createNode(nodeFactory);
			} else {
				comp.useNode();
			}
			NodeUpdater.set(setPolicy, comp, rowPolicy);
			NodeUpdater.set(setLocals, comp, rowLocals);
			if (comp.getInserting() || !Intrinsics.areEqual(comp.rememberedValue(), rowHash)) {
				NodeUpdater.setHash(rowHash, comp, rowHash, setHash);
			}
			NodeUpdater.set(setModifier, comp, rowMaterialized);
			LayoutWeightElement shareWeight = new LayoutWeightElement(1.0F, true);
			Function2 shareContent = UploadSectionLambdas.shareContent;
			ButtonKt.Button(this.onShareClick, shareWeight, false, null, null, null, null, null, shareContent, comp, 805306368, 508);
			LayoutWeightElement cancelWeight = new LayoutWeightElement(1.0F, true);
			CancelButtonKt.CancelButton(onCancelClick, cancelWeight, false, null, null, null, null, comp, 805306368);
			// Ends the row of share and cancel buttons, so everything after it is added to the
			// outer column.
			comp.endNode();
			State uploadsState = this.uploads;
			List items = (List) uploadsState.getValue();
			UploadState done = UploadState.DONE;
			// Counts finished, shared uploads that have a link and are not encrypted.
			int sharedCount;
			if (items != null && items.isEmpty()) {
				sharedCount = 0;
			} else {
				Iterator iterator = items.iterator();
				sharedCount = 0;
				while (iterator.hasNext()) {
					UploadEntry item = (UploadEntry) iterator.next();
					// The pre-increment runs only for matching items; if the int wraps past its
					// maximum it turns negative and an ArithmeticException is thrown.
					if (item.state == done && item.source == UploadSource.SHARED && item.deleteRoute != null && !item.originalDeleted && ++sharedCount < 0) {
						throw new ArithmeticException("Count overflow has happened.");
					}
				}
			}
			List current = (List) uploadsState.getValue();
			Object emptySlot = Composer.Companion.getEmpty();
			// The action buttons are only shown when at least one upload is done.
			boolean anyDone = false;
			if (current == null || !current.isEmpty()) {
				Iterator iterator = current.iterator();
				while (iterator.hasNext()) {
					if (((UploadEntry) iterator.next()).state == done) {
						anyDone = true;
						break;
					}
				}
			}
			if (anyDone) {
				// Each branch of a condition passes its own constant to startReplaceGroup and closes
				// with endReplaceGroup, so both sides make matching calls.
				comp.startReplaceGroup(-1487251056);
				RowMeasurePolicy actionsPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, comp, 0);
				int actionsHash = ComposablesKt.getCurrentCompositeKeyHash(comp, 0);
				CompositionLocalMap actionsLocals = comp.getCurrentCompositionLocalMap();
				Modifier actionsMaterialized = ComposedModifierKt.materializeModifier(comp, modifier);
				Function0 actionsFactory = ComposeUiNode.Companion.getConstructor();
				comp.startReusableNode();
				if (comp.getInserting()) {
					comp.createNode(actionsFactory);
				} else {
					comp.useNode();
				}
				NodeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), comp, actionsPolicy);
				NodeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), comp, actionsLocals);
				Function2 actionsSetHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
				if (comp.getInserting() || !Intrinsics.areEqual(comp.rememberedValue(), actionsHash)) {
					NodeUpdater.setHash(actionsHash, comp, actionsHash, actionsSetHash);
				}
				NodeUpdater.set(ComposeUiNode.Companion.getSetModifier(), comp, actionsMaterialized);
				Function2 retryContent = UploadSectionLambdas.retryContent;
				ButtonKt.TextButton(onRetryClick, null, false, null, null, null, retryContent, comp, 805306368, 510);
				if (sharedCount > 0) {
					comp.startReplaceGroup(1231806153);
					boolean countChanged = comp.changed(sharedCount);
					Function0<Unit> removeCallback = this.onRemoveItem;
					boolean invalid = countChanged | comp.changed(removeCallback);
					Object countAction = comp.rememberedValue();
					// The action is rebuilt when sharedCount or onRemoveItem changed, or when the
					// slot still holds Composer.Empty; going from 2 to 3 shared items builds a
					// new one, while an unchanged count reuses the cached one.
					if (invalid || countAction == emptySlot) {
						countAction = new ShareCountAction(sharedCount, removeCallback, uploadScope);
						comp.updateRememberedValue(countAction);
					}
					ButtonKt.TextButton((Function0) countAction, null, false, null, null, null, UploadSectionLambdas.countContent, comp, 805306368, 510);
					comp.endReplaceGroup();
				} else {
					comp.startReplaceGroup(-468237302);
					comp.endReplaceGroup();
				}
				// Ends the actions row; the next endReplaceGroup closes the group started above.
				comp.endNode();
				comp.endReplaceGroup();
			} else {
				comp.startReplaceGroup(1140465835);
				comp.endReplaceGroup();
			}
			if (((List) uploadsState.getValue()).isEmpty()) {
				comp.startReplaceGroup(1140505701);
				TextKt.Text(
					"Nothing to upload. Share a file to CoolDrop, or take a photo.",
					PaddingKt.padding(modifier, 0.0F, 24.0F, 0.0F, 13),
					0L,
					0L,
					0L,
					0L,
					0,
					false,
					0,
					0,
					((Typography) comp.consume(TypographyKt.getLocalTypography())).getBodyMedium(),
					comp,
					54,
					131068);
				comp.endReplaceGroup();
			} else {
				comp.startReplaceGroup(1140695979);
				comp.endReplaceGroup();
			}
			Arrangement.SpacedAligned spacing = new Arrangement.SpacedAligned(8.0F);
			boolean uploadsChanged = comp.changed(uploadsState);
			Object listContent = comp.rememberedValue();
			// Rebuilt only when uploadsState differs or the slot holds the sentinel, capturing
			// clearScope at that moment.
			if (uploadsChanged || listContent == emptySlot) {
				listContent = new UploadListContent(uploadsState, this.clearScope);
				comp.updateRememberedValue(listContent);
			}
			LazyDslKt.LazyColumn(24576, 495, null, spacing, null, null, (Function1) listContent, comp, null, null, null, false);
			comp.endNode();
		} else {
			comp.skipToGroupEnd();
		}
		// Returns Unit.INSTANCE whether the body ran or was skipped.
		return Unit.INSTANCE;
	}
}
