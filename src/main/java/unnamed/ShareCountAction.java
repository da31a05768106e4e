/*
 * The upload card's count button action for count finished shared uploads: hands on to onRemove.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShareCountAction implements Function0<Unit> {

    public final int count;
    public final Function0<Unit> onRemove;
    public final MutableState scope;

    public ShareCountAction(int count, Function0<Unit> onRemove, MutableState scope) {
        this.count = count;
        this.onRemove = onRemove;
        this.scope = scope;
    }

    @Override
    public Unit invoke() {
        onRemove.invoke();
        return Unit.INSTANCE;
    }
}
