/*
 * Reads a whole reader into a string through Kotlin's io extensions.
 */
package unnamed;

import java.io.Reader;

import kotlin.io.TextStreamsKt;

public final class StreamUtils {

    public static String readText(Reader reader) {
        return TextStreamsKt.readText(reader);
    }
}
