/*
 * The charsets named by the Java sources, as Kotlin's Charsets gives them.
 */
package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class TextCharsets {

    public static final Charset UTF_8 = Charsets.UTF_8;
}
