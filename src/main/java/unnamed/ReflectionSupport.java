/*
 * The factory of reflected forms, picked as Kotlin's Reflection picks it: the full one from
 * kotlin-reflect when present, else the plain kotlin.jvm.internal.ReflectionFactory.
 */
package unnamed;

import kotlin.jvm.internal.ReflectionFactory;

public final class ReflectionSupport {
    public static final ReflectionFactory factory = create();

    private static ReflectionFactory create() {
        try {
            return (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | LinkageError e) {
            return new ReflectionFactory();
        }
    }
}
