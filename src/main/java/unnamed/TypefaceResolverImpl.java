/*
 * Resolves platform families to immutable typefaces; families without a platform name go to
 * fontLoader, whose state may change once the font arrives. Bold and italic are applied only
 * where the synthesis allows them.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceResolverImpl implements TypefaceResolver {
    public final Resolver fontLoader;

    public TypefaceResolverImpl(Resolver fontLoader) {
        this.fontLoader = fontLoader;
    }

    public TypefaceState resolve(TypefaceFamily family, TypefaceWeight weight, int style, int synthesis) {
        return resolve(new TypefaceRequest(family, weight, style, synthesis));
    }

    @Override
    public TypefaceState resolve(TypefaceRequest request) {
        if (request.family == null || request.family.name == null) {
            return fontLoader.resolve(request);
        }
        int weight = (request.synthesis & 1) != 0 ? request.weight.weight : 400;
        boolean italic = request.style == 1 && (request.synthesis & 2) != 0;
        Typeface base = Typeface.create(request.family.name, Typeface.NORMAL);
        return new ImmutableTypeface(Typeface.create(base, weight, italic));
    }
}
