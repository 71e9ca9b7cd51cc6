/*
 * Executor that posts each command to the main-looper handler from AppExecutors, so the command
 * runs later on the main thread.
 */
package app.reward.dialog;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {

  public static final MainThreadExecutor INSTANCE = new MainThreadExecutor();

  @Override
  public final void execute(Runnable command) {
    AppExecutors.getMainHandler().post(command);
  }
}
