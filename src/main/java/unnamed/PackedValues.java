/*
 * Packed colour values; DEFAULT is the unspecified colour (all channels 0 in the unspecified
 * colour space, 0x10).
 */
package unnamed;

public final class PackedValues {
    public static final long DEFAULT = 0x10L;

    public static boolean areEqual(long first, long second) {
        return first == second;
    }
}
