/*
 * Key compared on weight alone: equals and hashCode ignore base-class state, so equal weights
 * match, and weight 400 hashes to 12400.
 */
package unnamed;

public final class TypefaceKey extends FontKeyBase {
    public final int weight;

    public TypefaceKey(int weight) {
        super(0);
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof TypefaceKey && ((TypefaceKey) o).weight == weight;
    }

    @Override
    public final int hashCode() {
        return weight * 31;
    }
}
