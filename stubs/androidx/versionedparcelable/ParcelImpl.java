/*
 * Stand-in for androidx.versionedparcelable.ParcelImpl: a Parcelable carrying a versioned
 * object; this stand-in carries the object's fields as a Bundle.
 */
package androidx.versionedparcelable;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelCreator;

public class ParcelImpl implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(3);
    private final Bundle fields;

    public ParcelImpl(Bundle fields) {
        this.fields = fields;
    }

    public ParcelImpl(Parcel in) {
        this.fields = in.readBundle(ParcelImpl.class.getClassLoader());
    }

    public Bundle getVersionedParcel() {
        return fields;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(fields);
    }
}
