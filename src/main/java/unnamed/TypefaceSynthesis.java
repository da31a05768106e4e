/*
 * Which missing faces may be synthesized: bit 1 weight (bold), bit 2 style (italic).
 */
package unnamed;

public final class TypefaceSynthesis {
    public final int value;

    public TypefaceSynthesis(int value) {
        this.value = value;
    }
}
