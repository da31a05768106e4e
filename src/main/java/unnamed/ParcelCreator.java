/*
 * Rebuilds parcelable values from a Parcel, with kind choosing one of seven types both for
 * createFromParcel and for the typed array that newArray returns. Kinds 0 to 5 are listed; any
 * other kind reads a single long into a LongStateParcel. Each branch reads its fields in a fixed
 * order, which has to match how that type writes itself.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

// Each kind creates one parcelable type.
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        switch (kind) {
            case 0:
                {
                    // The result code comes first; then an int marks whether an Intent follows,
                    // with 0 meaning null.
                    int resultCode = source.readInt();
                    Intent intent = source.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(source);
                    return new ResultParcel(intent, resultCode);
                }
            case 1:
                {
                    int value = source.readInt();
                    return new IntParcel(value);
                }
            case 2:
                {
                    Parcelable parcelable = source.readParcelable(IntentSender.class.getClassLoader());
                    // getClass throws NullPointerException when the sender read back is null, so a
                    // missing sender fails here and not later.
                    parcelable.getClass();
                    IntentSender sender = (IntentSender) parcelable;
                    Intent intent = (Intent) source.readParcelable(Intent.class.getClassLoader());
                    // The two flag ints are read mask first, then values.
                    int flagsMask = source.readInt();
                    int flagsValues = source.readInt();
                    return new SenderRequest(sender, intent, flagsMask, flagsValues);
                }
            case 3:
                // ParcelImpl reads its own contents from the parcel.
                return new ParcelImpl(source);
            case 4:
                {
                    float value = source.readFloat();
                    return new FloatStateParcel(value);
                }
            case 5:
                {
                    int value = source.readInt();
                    return new IntStateParcel(value);
                }
            default:
                {
                    long value = source.readLong();
                    return new LongStateParcel(value);
                }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // Arrays are typed per kind so they can hold what createFromParcel returns for that kind;
        // all slots start null.
        switch (kind) {
            case 0:
                return new ResultParcel[size];
            case 1:
                return new IntParcel[size];
            case 2:
                return new SenderRequest[size];
            case 3:
                return new ParcelImpl[size];
            case 4:
                return new FloatStateParcel[size];
            case 5:
                return new IntStateParcel[size];
            default:
                return new LongStateParcel[size];
        }
    }
}
