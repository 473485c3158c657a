/*
 * Runs one of several deferred completions, chosen by kind, on the two stored objects. These cover
 * billing timeouts and result delivery, sign-in responses, task continuations and listener
 * callbacks, a Callable that completes a task, and a coroutine resume. Each kind casts task and
 * target to fixed types, so a caller must pass objects of those types or run() throws
 * ClassCastException. Kind 4 has no case of its own, and like any value below 0 or above 11 it
 * reaches the default coroutine branch.
 */
package billing;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import gmsapi.SignInCoordinator;
import gmsinternal.AccountAccessor;
import gmsinternal.AccountAccessorProxy;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

import playbilling.BillingLogger;

import signin.SignInResponse;

import tasks.ContinuationListener;
import tasks.DirectExecutor;
import tasks.ListenerHolder;
import tasks.TaskExecutors;
import tasks.TaskImpl;

public final class TaskCompletionRunnable implements Runnable {
  public final Object task;
  public final Object target;
  public final int kind;

  /**
   * Both constructors set the same three fields and differ only in parameter order, so the second
   * takes target first and kind last.
   */
  public TaskCompletionRunnable(int kind, Object task, Object target) {
    this.kind = kind;
    this.task = task;
    this.target = target;
  }

  public TaskCompletionRunnable(Object target, Object task, int i) {
    this.kind = i;
    this.target = target;
    this.task = task;
  }

  @Override
  public final void run() {
    SignInCoordinator coordinator;
    switch (kind) {
      case 0:
        // Acts as a watchdog for an async call. A future still pending is cancelled with
        // interruption, a warning is logged and the optional fallback runnable runs, while a
        // finished or cancelled future is left alone.
        Future future = (Future) task;
        Runnable runnable = (Runnable) target;
        if (!(future.isDone() || future.isCancelled())) {
          future.cancel(true);
          BillingLogger.logWarn("BillingClient", "Async task is taking too long, cancel it!");
          if (runnable != null) {
            runnable.run();
            return;
          }
          return;
        }
        return;
      case 1:
        BillingService billingService = (BillingService) task;
        BillingResult billingResult = (BillingResult) target;
        // Reports the result with a null purchase list to the listener registered on the broadcast
        // receiver, or logs a warning when none is set.
        if (((PurchaseReceiver) billingService.broadcastManager.receiver).listener != null) {
          ((PurchaseReceiver) billingService.broadcastManager.receiver).listener.onPurchasesUpdated(billingResult, null);
        } else {
          BillingLogger.logWarn("BillingClient", "No valid listener is set in BroadcastManager");
        }
        return;
      case 2:
        ConsumeResponseListener responseListener = (ConsumeResponseListener) task;
        ConsumeParams params = (ConsumeParams) target;
        // Answers a consume request with the fixed async result and the request's own purchase
        // token.
        BillingResult asyncResult = BillingConstants.ASYNC_RESULT;
        String value = params.getPurchaseToken();
        responseListener.onConsumeResponse(asyncResult, value);
        return;
      case 3:
        coordinator = (SignInCoordinator) target;
        SignInResponse response = (SignInResponse) task;
        int mode = SignInCoordinator.DEFAULT_MODE;
        coordinator.getClass();
        ConnectionResult connectionResult = response.connectionResult;
        // A resolved account accessor reaches onSignInSuccess; every other branch ends in
        // onSignInFailed, carrying the failing ConnectionResult where one exists.
        if (connectionResult.isSuccess()) {
          ConnectionResult resolveResult = response.resolveAccountResponse.connectionResult;
          if (resolveResult.isSuccess()) {
            IBinder binder = response.resolveAccountResponse.accountAccessorBinder;
            AccountAccessor accessor = null;
            if (binder != null) {
              // A binder living in this process returns its local AccountAccessor directly, while
              // a remote one is wrapped in a proxy.
              IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
              accessor = localInterface instanceof AccountAccessor ? (AccountAccessor) localInterface : new AccountAccessorProxy(binder);
            }
            if (accessor != null) {
              coordinator.callbacks.onSignInSuccess(accessor);
            } else {
              // Without an accessor, sign-in is reported as failed.
              Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
              coordinator.callbacks.onSignInFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
            }
          } else {
            String resultText = String.valueOf(resolveResult);
            int length = resultText.length();
            // The 48 extra characters size the builder for the fixed prefix, so a result text of
            // 20 characters gives a capacity of 68 and the builder never has to grow.
            Log.wtf("SignInCoordinator", new StringBuilder(length + 48).append("Sign-in succeeded with resolve account failure: ").append(resultText).toString(), new Exception());
            coordinator.callbacks.onSignInFailed(resolveResult);
          }
        } else {
          coordinator.callbacks.onSignInFailed(connectionResult);
        }
        // Every branch reaches this line, so the sign-in client is disconnected whatever the
        // outcome.
        coordinator.signInClient.disconnect();
        return;
      case 5:
        // The continuation's return value becomes the result task's value. A cancelled source task
        // cancels the result task without calling the continuation.
        if (((Task) this.task).isCanceled()) {
          ((ContinuationListener) target).resultTask.setCanceled();
        } else {
          Object result;
          try {
            result = ((ContinuationListener) target).continuation.then((Task) this.task);
          } catch (RuntimeExecutionException e) {
            // A RuntimeExecutionException is unwrapped, so the result task fails with the
            // underlying cause when that cause is an Exception.
            if (e.getCause() instanceof Exception) {
              ((ContinuationListener) target).resultTask.setException((Exception) e.getCause());
            } else {
              ((ContinuationListener) target).resultTask.setException(e);
            }
            return;
          } catch (Exception e2) {
            ((ContinuationListener) target).resultTask.setException(e2);
            return;
          }
          ((ContinuationListener) target).resultTask.setResult(result);
        }
        return;
      case 6:
        Task nextTask;
        try {
          // The continuation here returns another task, and unlike kind 5 no cancellation check
          // comes first, so the continuation also sees cancelled source tasks.
          nextTask = (Task) ((ContinuationListener) target).continuation.then((Task) task);
        } catch (RuntimeExecutionException e4) {
          if (e4.getCause() instanceof Exception) {
            ((ContinuationListener) target).resultTask.setException((Exception) e4.getCause());
            return;
          }
          ((ContinuationListener) target).resultTask.setException(e4);
          return;
        } catch (Exception e5) {
          ((ContinuationListener) target).resultTask.setException(e5);
          return;
        }
        // A null task cannot be chained, so it is turned into a failure on the listener.
        if (nextTask == null) {
          ((ContinuationListener) target).onFailure(new NullPointerException("Continuation returned null"));
          return;
        }
        // The direct executor runs the listener on whichever thread completes nextTask.
        // Registering all three outcomes means the listener is called for success, failure or
        // cancellation alike.
        DirectExecutor executor = TaskExecutors.DIRECT_EXECUTOR;
        ContinuationListener continuationListener = (ContinuationListener) target;
        nextTask.addOnSuccessListener(executor, continuationListener);
        nextTask.addOnFailureListener(executor, continuationListener);
        nextTask.addOnCanceledListener(executor, continuationListener);
        return;
      case 7:
        // Cases 7 to 9 hold the holder's handle as a lock while reading the listener, and a null
        // listener skips the callback.
        synchronized (((ListenerHolder) target).handle) {
          if (((ListenerHolder) target).listener != null) {
            ((OnCanceledListener) ((ListenerHolder) target).listener).onCanceled();
            return;
          }
          return;
        }
      case 8:
        synchronized (((ListenerHolder) target).handle) {
          if (((ListenerHolder) target).listener != null) {
            Exception exception = ((Task) task).getException();
            // A failed task must carry an exception, and checkNotNull throws if it does not.
            Preconditions.checkNotNull(exception);
            ((OnFailureListener) ((ListenerHolder) target).listener).onFailure(exception);
            return;
          }
          return;
        }
      case 9:
        synchronized (((ListenerHolder) target).handle) {
          if (((ListenerHolder) target).listener != null) {
            ((OnSuccessListener) ((ListenerHolder) target).listener).onSuccess(((Task) task).getResult());
            return;
          }
          return;
        }
      case 10:
        Task successTask;
        try {
          // Here the handle field holds the SuccessContinuation itself, which is applied to the
          // source task's result. getResult throws RuntimeExecutionException for a failed task,
          // which is unwrapped below as in kind 5. A CancellationException cancels the holder
          // instead of failing it.
          successTask = ((SuccessContinuation) ((ListenerHolder) target).handle).then(((Task) task).getResult());
        } catch (RuntimeExecutionException e6) {
          if (e6.getCause() instanceof Exception) {
            ((ListenerHolder) target).onFailure((Exception) e6.getCause());
            return;
          }
          ((ListenerHolder) target).onFailure(e6);
          return;
        } catch (CancellationException e7) {
          ((ListenerHolder) target).onCanceled();
          return;
        } catch (Exception e8) {
          ((ListenerHolder) target).onFailure(e8);
          return;
        }
        // As in kind 6, a null task becomes a failure, and a real one forwards its three outcomes
        // to the holder on the direct executor.
        if (successTask == null) {
          ((ListenerHolder) target).onFailure(new NullPointerException("Continuation returned null"));
          return;
        }
        DirectExecutor directExecutor = TaskExecutors.DIRECT_EXECUTOR;
        ListenerHolder holder = (ListenerHolder) target;
        successTask.addOnSuccessListener(directExecutor, holder);
        successTask.addOnFailureListener(directExecutor, holder);
        successTask.addOnCanceledListener(directExecutor, holder);
        return;
      case 11:
        // Runs the Callable and completes the task with its value. Checked and runtime exceptions
        // fail the task directly, while Errors and other Throwables are wrapped in a
        // RuntimeException.
        try {
          ((TaskImpl) task).setResult(((Callable) target).call());
          return;
        } catch (Exception e9) {
          ((TaskImpl) task).setException(e9);
          return;
        } catch (Throwable th3) {
          ((TaskImpl) task).setException(new RuntimeException(th3));
          return;
        }
      // Resumes the coroutine with Unit on the current thread, without dispatching through the
      // given dispatcher.
      default:
        ((CancellableContinuation) target).resumeUndispatched((CoroutineDispatcher) task, Unit.INSTANCE);
        return;
    }
  }
}
