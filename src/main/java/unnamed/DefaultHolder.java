/*
 * Builds shared indication defaults once, in the static initializer: a dynamic composition local
 * built from a DefaultFactory, and an IndicationSpec over PackedValues.DEFAULT with its flag set
 * to true. defaultInstance hands that cached spec back.
 */
package unnamed;

public abstract class DefaultHolder {

    public static final DynamicCompositionLocal DEFAULT_CONSTRAINTS;
    public static final IndicationSpec DEFAULT_SPEC;

    static {
        long spec = PackedValues.DEFAULT;
        DefaultFactory factory = new DefaultFactory(22);
        DynamicCompositionLocal cons = new DynamicCompositionLocal(factory);
        DEFAULT_CONSTRAINTS = cons;
        IndicationSpec spec2 = new IndicationSpec(spec, true);
        DEFAULT_SPEC = spec2;
        new IndicationSpec(spec, false);
    }

    public DefaultHolder() {
        super();
    }

    public static IndicationSpec defaultInstance() {
        long value = PackedValues.DEFAULT;
        boolean nan = FloatValues.areEqual(Float.NaN, Float.NaN);
        boolean same = nan && PackedValues.areEqual(value, value);
        IndicationSpec spec;
        // The cached DEFAULT_SPEC is reused only when both equality checks hold; otherwise a new
        // spec with the same packed value and a true flag is built.
        if (same) {
            spec = DEFAULT_SPEC;
        } else {
            spec = new IndicationSpec(value, true);
        }
        return spec;
    }

}
