/*
 * One typeface to resolve.
 */
package unnamed;

/**
 * The resolver reads style against 1 for italic and tests synthesis as a bit mask, with bit value
 * 1 for weight and 2 for italic.
 */
public final class TypefaceRequest {
    public final TypefaceFamily family;
    public final TypefaceWeight weight;
    public final int style;
    public final int synthesis;

    public TypefaceRequest(TypefaceFamily family, TypefaceWeight weight, int style, int synthesis) {
        this.family = family;
        this.weight = weight;
        this.style = style;
        this.synthesis = synthesis;
    }
}
