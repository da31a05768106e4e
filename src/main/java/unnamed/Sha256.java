/*
 * The lowercase hex SHA-256 of a file's bytes, as queue entries and the receiver record it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Streams the file through a SHA-256 MessageDigest in 8192-byte reads until read reports no more
 * bytes, then writes each digest byte as two lowercase hex digits, 64 characters in all. The
 * stream is closed on every path, and any failure is rethrown as IllegalStateException naming the
 * file.
 */
public final class Sha256 {

    public static String of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot hash " + file, e);
        }
    }
}
