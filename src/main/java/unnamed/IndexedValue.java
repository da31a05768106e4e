/*
 * Value pair of an int index and a nullable value, with equality, hashing and text form over both
 * fields.
 */
package unnamed;

public final class IndexedValue {

    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        super();
        this.index = index;
        this.value = value;
    }

    @Override
    public final int hashCode() {
        int index1 = Integer.hashCode(this.index);
        int value1 = 0;
        if (this.value != null) {
            value1 = this.value.hashCode();
        }
        // Index 2 with a null value hashes to 2 * 31 + 0 = 62.
        return index1 * 31 + value1;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal only when the indices match and Checks.areEqual accepts the
        // values.
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) other;
        if (this.index != indexedValue.index) {
            return false;
        }
        if (!Checks.areEqual(this.value, indexedValue.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("IndexedValue(index=");
        sb.append(this.index);
        sb.append(", value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }

}
