/*
 * A parcelable int value.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one int and writes just that int to a parcel; describeContents returns 0, meaning no
 * special objects, and CREATOR is the ParcelCreator built with 1.
 */
public final class IntParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(1);
    public final int value;

    public IntParcel(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(value);
    }
}
