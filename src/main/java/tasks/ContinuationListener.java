package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A continuation and the task it completes. As a listener on the task a continuation returned
 * (TaskCompletionRunnable kind 6), it passes that task's outcome on to resultTask.
 */
@SuppressWarnings("rawtypes")
public final class ContinuationListener implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
  public final Continuation continuation;
  public final TaskImpl resultTask;

  public ContinuationListener(Continuation continuation, TaskImpl resultTask) {
    this.continuation = continuation;
    this.resultTask = resultTask;
  }

  /**
   * Success, failure and cancellation of the watched task pass one to one to resultTask.
   */
  @Override
  public void onSuccess(Object result) {
    resultTask.setResult(result);
  }

  @Override
  public void onFailure(Exception e) {
    resultTask.setException(e);
  }

  @Override
  public void onCanceled() {
    // Goes through TaskImpl's token, so resultTask turns canceled on the main thread, not at once.
    resultTask.setCanceled();
  }
}
