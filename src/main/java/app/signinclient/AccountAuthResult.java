/*
 * A parcelable holding one connection result code, written as a single int and read back with a
 * single readInt.
 */
package app.signinclient;

import android.os.Parcel;
import android.os.Parcelable;

/** The account authentication outcome that arrives with sign-in callback code 3. */
public final class AccountAuthResult implements Parcelable {
    public final int connectionResultCode;

    public AccountAuthResult(int connectionResultCode) {
        this.connectionResultCode = connectionResultCode;
    }

    public static final Creator<AccountAuthResult> CREATOR = new Creator<AccountAuthResult>() {
        @Override
        public AccountAuthResult createFromParcel(Parcel in) {
            // This reads exactly the one int that writeToParcel writes; a new field has to be
            // added in the same order to both.
            return new AccountAuthResult(in.readInt());
        }

        @Override
        public AccountAuthResult[] newArray(int size) {
            return new AccountAuthResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(connectionResultCode);
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }
}
