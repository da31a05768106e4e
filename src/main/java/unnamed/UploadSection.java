/*
 * Renders an upload section through the composer passed to d. The section is a column holding a
 * row of two weighted buttons wired to onShareClick and onCancelClick, an optional row of retry
 * and count buttons, an empty-list message and a list built from uploads. Objects handed to the
 * count button and the list are cached in composer slots and rebuilt only when their inputs
 * change.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * This component displays a list of uploads along with action buttons.
 */
public final class UploadSection implements i20 {

	public final rb1 uploads;
	public final s10 onShareClick;
	public final s10 onCancelClick;
	public final s10 onRetryClick;

	public final s10 onRemoveItem;
	public final ln0 uploadScope;
	public final ln0 clearScope;

	public UploadSection(
			ln0 uploads,
			s10 onShareClick,
			s10 onCancelClick,
			s10 onRetryClick,

			s10 onRemoveItem,
			ln0 uploadScope,
			ln0 clearScope) {
		this.uploads = uploads;
		this.onShareClick = onShareClick;
		this.onCancelClick = onCancelClick;
		this.onRetryClick = onRetryClick;

		this.onRemoveItem = onRemoveItem;
		this.uploadScope = uploadScope;
		this.clearScope = clearScope;
	}

	@Override
	public final Object d(Object scope, Object composer, Object changed) {
		rt0 cardScope = (rt0) scope;
		z20 comp = (z20) composer;
		int flags = (Integer) changed;
		wb verticalAlignment = vz0.o;
		// Bits 2 and 4 record whether scope changed: if neither is set yet, comp.f decides, so
		// flags 0 becomes 4 when it reports a change and 2 otherwise.
		if ((flags & 6) == 0) {
			flags |= comp.f(cardScope) ? 4 : 2;
		}
		// The second argument is false only when bits 16 and 2 are set and bit 1 is clear, as with
		// flags 18; when comp.O returns false the body is skipped and comp.R runs instead.
		if (comp.O(flags & 1, (flags & 0x13) != 18)) {
			yk0 modifier = yk0.a;
			bl0 columnModifier = x80.Z(x80.X(modifier, cardScope), 16.0F, 0.0F, 2).d(s91.c);
			di columnPolicy = bi.a(x9.c, comp, 0);
			int columnHash = vp.p(comp);
			kv0 columnLocals = comp.l();
			bl0 columnMaterialized = u1.F(comp, columnModifier);
			xk nodeFactory = dk.b;
			// Each node group follows one order: gather policy, hash, locals and modifier, then
			// build a node from dk.b when comp.S is true or call j0 otherwise, then set policy,
			// locals, hash and modifier.
			comp.Z();
			if (comp.S) {
				comp.k(nodeFactory);
			} else {
				comp.j0();
			}
			w9 setPolicy = dk.e;
			ul0.p(setPolicy, comp, columnPolicy);
			w9 setLocals = dk.d;
			ul0.p(setLocals, comp, columnLocals);
			w9 setHash = dk.f;
			// The hash is written only on creation or when the stored slot differs from it, so an
			// unchanged hash causes no write.
			if (comp.S || !y80.g(comp.L(), columnHash)) {
				ls0.o(columnHash, comp, columnHash, setHash);
			}
			w9 setModifier = dk.c;
			ul0.p(setModifier, comp, columnMaterialized);
			bl0 rowModifier = x80.Z(s91.b(modifier, 1.0F), 0.0F, 8.0F, 1);
			d31 rowPolicy = c31.a(new u9(12.0F), verticalAlignment, comp, 6);
			int rowHash = vp.p(comp);
			kv0 rowLocals = comp.l();
			bl0 rowMaterialized = u1.F(comp, rowModifier);
			comp.Z();
			if (comp.S) {
				comp.k(nodeFactory);
			} else {
				comp.j0();
			}
			ul0.p(setPolicy, comp, rowPolicy);
			ul0.p(setLocals, comp, rowLocals);
			if (comp.S || !y80.g(comp.L(), rowHash)) {
				ls0.o(rowHash, comp, rowHash, setHash);
			}
			ul0.p(setModifier, comp, rowMaterialized);
			fc0 shareWeight = new fc0(1.0F, true);
			jj shareContent = UploadSectionLambdas.shareContent;
			u1.b(this.onShareClick, shareWeight, false, null, null, null, null, null, shareContent, comp, 805306368, 508);
			fc0 cancelWeight = new fc0(1.0F, true);
			u1.f(onCancelClick, cancelWeight, false, null, null, null, null, comp, 805306368);
			// Ends the row of share and cancel buttons, so everything after it is added to the
			// outer column.
			comp.p(true);
			rb1 uploadsState = this.uploads;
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
			lu0 emptySlot = kk.a;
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
				// Each branch of a condition passes its own constant to comp.W and closes with
				// comp.p(false), so both sides make matching calls.
				comp.W(-1487251056);
				d31 actionsPolicy = c31.a(x9.a, verticalAlignment, comp, 0);
				int actionsHash = vp.p(comp);
				kv0 actionsLocals = comp.l();
				bl0 actionsMaterialized = u1.F(comp, modifier);
				xk actionsFactory = dk.b;
				comp.Z();
				if (comp.S) {
					comp.k(actionsFactory);
				} else {
					comp.j0();
				}
				ul0.p(dk.e, comp, actionsPolicy);
				ul0.p(dk.d, comp, actionsLocals);
				w9 actionsSetHash = dk.f;
				if (comp.S || !y80.g(comp.L(), actionsHash)) {
					ls0.o(actionsHash, comp, actionsHash, actionsSetHash);
				}
				ul0.p(dk.c, comp, actionsMaterialized);
				jj retryContent = UploadSectionLambdas.retryContent;
				u1.g(onRetryClick, null, false, null, null, null, retryContent, comp, 805306368, 510);
				if (sharedCount > 0) {
					comp.W(1231806153);
					boolean countChanged = comp.d(sharedCount);
					s10 removeCallback = this.onRemoveItem;
					boolean invalid = countChanged | comp.f(removeCallback);
					Object countAction = comp.L();
					// The action is rebuilt when sharedCount or onRemoveItem changed, or when the
					// slot still holds the kk.a sentinel; going from 2 to 3 shared items builds a
					// new one, while an unchanged count reuses the cached one.
					if (invalid || countAction == emptySlot) {
						countAction = new ShareCountAction(sharedCount, removeCallback, uploadScope);
						comp.g0(countAction);
					}
					u1.g((s10) countAction, null, false, null, null, null, UploadSectionLambdas.countContent, comp, 805306368, 510);
					comp.p(false);
				} else {
					comp.W(-468237302);
					comp.p(false);
				}
				// Ends the actions row; the next comp.p(false) closes the group keyed by comp.W
				// above.
				comp.p(true);
				comp.p(false);
			} else {
				comp.W(1140465835);
				comp.p(false);
			}
			if (((List) uploadsState.getValue()).isEmpty()) {
				comp.W(1140505701);
				kh1.b(
					"Nothing to upload. Share a file to CoolDrop, or take a photo.",
					x80.a0(modifier, 0.0F, 24.0F, 0.0F, 13),
					0L,
					0L,
					0L,
					0L,
					0,
					false,
					0,
					0,
					((wk1) comp.j(yk1.a)).k,
					comp,
					54,
					131068);
				comp.p(false);
			} else {
				comp.W(1140695979);
				comp.p(false);
			}
			u9 spacing = new u9(8.0F);
			boolean uploadsChanged = comp.f(uploadsState);
			Object listContent = comp.L();
			// Rebuilt only when uploadsState differs or the slot holds the sentinel, capturing
			// clearScope at that moment.
			if (uploadsChanged || listContent == emptySlot) {
				listContent = new UploadListContent(uploadsState, this.clearScope);
				comp.g0(listContent);
			}
			ds1.f(24576, 495, null, spacing, null, null, (d20) listContent, comp, null, null, null, false);
			comp.p(true);
		} else {
			comp.R();
		}
		// Returns il1.a whether the body ran or was skipped.
		return il1.a;
	}
}
