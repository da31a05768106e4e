/*
 * Pairs two actions that give a scroll axis's current value and its maximum, read lazily.
 */
package unnamed;

public final class ScrollAxisRange {

    public final Action value;
    public final Action maxValue;

    public ScrollAxisRange(Action value, Action maxValue) {
        super();
        this.value = value;
        this.maxValue = maxValue;
    }

    @Override
    public final String toString() {
        Object obj = this.value.run();
        Object obj2 = this.maxValue.run();
        StringBuilder sb = new StringBuilder();
        sb.append("ScrollAxisRange(value=");
        sb.append(((Number) obj).floatValue());
        sb.append(", maxValue=");
        sb.append(((Number) obj2).floatValue());
        sb.append(", reverseScrolling=false)");
        return sb.toString();
    }

}
