/*
 * Default value factory of a composition local; kind 22 gives the shared indication spec.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultFactory implements Function0<Object> {
    public final int kind;

    public DefaultFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return DefaultHolder.defaultInstance();
    }
}
