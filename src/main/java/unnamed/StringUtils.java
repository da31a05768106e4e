/*
 * String operations of the Kotlin standard library that the Java sources call.
 */
package unnamed;

import kotlin.text.StringsKt;

public final class StringUtils {

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }
}
