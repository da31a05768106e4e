/*
 * A Kotlin lambda of a fixed arity; hands on to kotlin.jvm.internal.Lambda.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public abstract class ArityLambda extends Lambda<Object> {

    public ArityLambda(int arity) {
        super(arity);
    }
}
