/*
 * Parcelable that carries a Google sign-in outcome: the overall ConnectionResult plus a
 * ResolveAccountResponse holding its own result and an account accessor binder. writeToParcel and
 * CREATOR must keep the same order (outer result, inner result, binder), because a Parcel stores
 * values by position and not by name. Swapping two of these steps would hand each result the
 * other's value.
 */
package signin;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

/**
 * The sign-in outcome and, on success, the resolved account's outcome and accessor binder.
 */
public final class SignInResponse implements Parcelable {
  public final ConnectionResult connectionResult;
  public final ResolveAccountResponse resolveAccountResponse;

  public SignInResponse(ConnectionResult connectionResult, ResolveAccountResponse resolveAccountResponse) {
    this.connectionResult = connectionResult;
    this.resolveAccountResponse = resolveAccountResponse;
  }

  public static final Creator<SignInResponse> CREATOR = new Creator<SignInResponse>() {
    @Override
    public SignInResponse createFromParcel(Parcel in) {
      // Reads back in the order writeToParcel wrote: the outer result first, then the inner one.
      ConnectionResult result = in.readTypedObject(ConnectionResult.CREATOR);
      ConnectionResult resolveResult = in.readTypedObject(ConnectionResult.CREATOR);
      // Always builds a new inner response, even when both inner values were written as null.
      return new SignInResponse(result, new ResolveAccountResponse(resolveResult, in.readStrongBinder()));
    }

    @Override
    public SignInResponse[] newArray(int size) {
      return new SignInResponse[size];
    }
  };

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeTypedObject(connectionResult, flags);
    // resolveAccountResponse must be non-null here, because its fields are read directly.
    out.writeTypedObject(resolveAccountResponse.connectionResult, flags);
    out.writeStrongBinder(resolveAccountResponse.accountAccessorBinder);
  }

  @Override
  public int describeContents() {
    // Nothing written is a file descriptor, so no content flags are set.
    return 0;
  }

  /**
   * A plain holder, not Parcelable itself; SignInResponse writes its two fields inline.
   */
  public static final class ResolveAccountResponse {
    public final ConnectionResult connectionResult;
    public final IBinder accountAccessorBinder;

    public ResolveAccountResponse(ConnectionResult connectionResult, IBinder accountAccessorBinder) {
      this.connectionResult = connectionResult;
      this.accountAccessorBinder = accountAccessorBinder;
    }
  }
}
