/*
 * An activity result: the result code and the optional data Intent.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(0);
    public final Intent data;
    public final int resultCode;

    public ResultParcel(Intent data, int resultCode) {
        this.data = data;
        this.resultCode = resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Read back by ParcelCreator kind 0: the code, then 0 for no Intent or 1 and the Intent.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resultCode);
        dest.writeInt(data == null ? 0 : 1);
        if (data != null) {
            data.writeToParcel(dest, flags);
        }
    }
}
