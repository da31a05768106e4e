/*
 * A compose snapshot long state that can be parcelled; it is parcelled as its current value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.SnapshotLongStateKt;

public final class LongStateParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(6);
    public final MutableLongState state;

    public LongStateParcel(long value) {
        this.state = SnapshotLongStateKt.mutableLongStateOf(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(state.getLongValue());
    }
}
