/*
 * A compose snapshot float state that can be parcelled; it is parcelled as its current value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public final class FloatStateParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(4);
    public final MutableFloatState state;

    public FloatStateParcel(float value) {
        this.state = PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(state.getFloatValue());
    }
}
