package tasks;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A task completed from outside: with a result, an exception, or by cancelling it. Cancelling goes
 * through a CancellationToken, which marks the task canceled on the main thread.
 */
public final class TaskImpl extends TaskCompletionSource<Object> {
  private final CancellationTokenSource cancellation;

  public TaskImpl() {
    this(new CancellationTokenSource());
  }

  /**
   * Chained through this constructor so that one CancellationTokenSource is both handed to super
   * and kept in the field.
   */
  private TaskImpl(CancellationTokenSource cancellation) {
    super(cancellation.getToken());
    this.cancellation = cancellation;
  }

  public void setCanceled() {
    cancellation.cancel();
  }
}
