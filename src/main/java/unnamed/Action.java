/*
 * A callback without arguments; a Kotlin () -> Any? that Java code calls as run.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface Action extends Function0<Object> {

    Object run();

    @Override
    default Object invoke() {
        return run();
    }
}
