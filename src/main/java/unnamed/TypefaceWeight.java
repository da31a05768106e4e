/*
 * A font weight from 1 to 1000; 400 is normal, 700 bold.
 */
package unnamed;

public final class TypefaceWeight {
    public final int weight;

    public TypefaceWeight(int weight) {
        this.weight = weight;
    }
}
