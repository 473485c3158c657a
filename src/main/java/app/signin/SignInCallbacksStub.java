/*
 * Binder stub that receives sign-in callbacks under the ISignInCallbacks descriptor and decodes
 * each transaction's arguments from the parcel with ParcelReader. Codes above
 * LAST_CALL_TRANSACTION are offered to Binder first, and user codes must carry the matching
 * interface token. Codes 3, 4, 6, 7 and 8 are accepted, and only code 8 reaches the coordinator,
 * through onSignInComplete with the decoded SignInResponse.
 */
package app.signin;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import app.signinclient.AccountAuthResult;
import app.signinclient.BaseSignInCallbacks;

import gmsapi.SignInCoordinator;

import signin.SignInResponse;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Registers this object as the local implementation for the descriptor, so
        // queryLocalInterface in the same process returns it.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range are offered to the framework first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException before any argument is read if the caller's interface token
            // differs from this descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // This cast throws ClassCastException unless this object is a SignInCoordinator.
        BaseSignInCallbacks callbacks = (SignInCoordinator) this;
        if (code == 3) {
            ConnectionResult connectionOutcome = ParcelReader.read(data, ConnectionResult.CREATOR);
            AccountAuthResult accountResult = ParcelReader.read(data, AccountAuthResult.CREATOR);
        } else if (code == 4) {
            Status status = ParcelReader.read(data, Status.CREATOR);
        } else if (code == 6) {
            Status status2 = ParcelReader.read(data, Status.CREATOR);
        } else if (code == 7) {
            Status status3 = ParcelReader.read(data, Status.CREATOR);
            GoogleSignInAccount googleSignInAccount = ParcelReader.read(data, GoogleSignInAccount.CREATOR);
        } else if (code != 8) {
            // An unlisted code returns false, which reports the transaction as unhandled and
            // leaves the reply untouched; a framework code that Binder declined also ends up here.
            return false;
        } else {
            SignInResponse response = ParcelReader.read(data, SignInResponse.CREATOR);
            callbacks.onSignInComplete(response);
        }
        // Writes a success header, so the remote caller's readException returns without throwing.
        reply.writeNoException();
        return true;
    }
}
