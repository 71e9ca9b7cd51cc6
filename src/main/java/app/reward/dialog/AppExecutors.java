/*
 * Runs Kotlin no-argument tasks either on one shared background thread or on the Android main
 * thread. runOnIo queues onto a single-thread executor, so background tasks run one at a time in
 * submission order. runOnMain hands tasks to MainThreadExecutor, which posts them through
 * mainHandler. Both wrap the task in RunnableWrapper first.
 */
package app.reward.dialog;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppExecutors {

  /**
   * There is one worker thread, so a long task delays every later runOnIo task.
   */
  private static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();

  private static final Handler mainHandler = new Handler(Looper.getMainLooper());

  private static final Executor mainExecutor = MainThreadExecutor.INSTANCE;

  public static final Handler getMainHandler() {
    return mainHandler;
  }

  public static final void runOnIo(Function0<Unit> task) {
    Intrinsics.checkParameterIsNotNull(task, "f");
    ioExecutor.execute(new RunnableWrapper(task));
  }

  public static final void runOnMain(Function0<Unit> task) {
    Intrinsics.checkParameterIsNotNull(task, "f");
    mainExecutor.execute(new RunnableWrapper(task));
  }
}
