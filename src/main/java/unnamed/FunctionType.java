/*
 * A Kotlin function type; hands on to kotlin.Function.
 */
package unnamed;

import kotlin.Function;

public interface FunctionType extends Function<Object> {
}
