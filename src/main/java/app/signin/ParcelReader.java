package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelReader {
    /** Reads a value written after a presence int (as Parcel.writeTypedObject does); null when absent. */
    public static <T> T read(Parcel parcel, Parcelable.Creator<T> creator) {
        // The presence int is always read first, so the parcel moves past it even when the value
        // is null.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    private ParcelReader() {
    }
}
