/*
 * The resolver of a text layout's typefaces, and the list of changeable results resolved so far,
 * newest first.
 */
package unnamed;

public final class TypefaceCache {
    public final TypefaceResolver resolver;
    public Holder head;

    public TypefaceCache(TypefaceResolver resolver) {
        this.resolver = resolver;
    }
}
