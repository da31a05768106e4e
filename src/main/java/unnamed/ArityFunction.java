/*
 * A Kotlin function that knows its arity; hands on to kotlin.jvm.internal.FunctionBase.
 */
package unnamed;

import kotlin.jvm.internal.FunctionBase;

public interface ArityFunction extends FunctionBase<Object> {
}
