/*
 * Holds one shared DirectExecutor, which runs each command on the calling thread.
 */
package tasks;

public final class TaskExecutors {
  public static final DirectExecutor DIRECT_EXECUTOR = new DirectExecutor();

  private TaskExecutors() {}
}
