package tasks;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * For TaskCompletionRunnable kinds 7 to 9: handle is the lock and listener the user's listener
 * (null once removed). For kind 10: handle is the SuccessContinuation and listener the TaskImpl
 * that the methods below complete with the outcome of the task the continuation returned.
 */
public final class ListenerHolder implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
  public final Object handle;
  /**
   * volatile, so when one thread sets this to null, the thread delivering the outcome sees it.
   */
  public volatile Object listener;

  public ListenerHolder(Object handle, Object listener) {
    this.handle = handle;
    this.listener = listener;
  }

  /**
   * These casts hold only for kind 10, where listener is a TaskImpl.
   */
  @Override
  public void onSuccess(Object result) {
    ((TaskImpl) listener).setResult(result);
  }

  @Override
  public void onFailure(Exception e) {
    ((TaskImpl) listener).setException(e);
  }

  @Override
  public void onCanceled() {
    ((TaskImpl) listener).setCanceled();
  }
}
