/*
 * A compose snapshot int state that can be parcelled; it is parcelled as its current value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class IntStateParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(5);
    public final MutableIntState state;

    public IntStateParcel(int value) {
        this.state = SnapshotIntStateKt.mutableIntStateOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state.getIntValue());
    }
}
