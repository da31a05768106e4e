/*
 * A resolved typeface that may still change, e.g. while its font loads; value is the current one.
 */
package unnamed;

public class TypefaceState {
    public Object value;

    public TypefaceState(Object value) {
        this.value = value;
    }
}
