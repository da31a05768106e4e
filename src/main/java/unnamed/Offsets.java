/*
 * Packed float offsets: x in the high 32 bits, y in the low 32, each as float bits.
 */
package unnamed;

public final class Offsets {

    public static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
    }

    public static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    public static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    // Rounds both halves to the nearest int and packs them as an int offset.
    public static long round(long offset) {
        return IntOffsets.pack(Math.round(x(offset)), Math.round(y(offset)));
    }
}
