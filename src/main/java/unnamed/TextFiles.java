/*
 * Writes text to a stream in a charset, as Kotlin's OutputStream.write(String.toByteArray) does.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public final class TextFiles {

    public static void writeText(OutputStream stream, String text, Charset charset) throws IOException {
        stream.write(text.getBytes(charset));
    }
}
