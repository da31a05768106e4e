/*
 * A resolved typeface that never changes.
 */
package unnamed;

public final class ImmutableTypeface extends TypefaceState {

    public ImmutableTypeface(Object value) {
        super(value);
    }
}
