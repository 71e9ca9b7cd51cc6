package app.reward.dialog

import androidx.annotation.MainThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.util.ArrayDeque
import java.util.Queue
import kotlin.coroutines.CoroutineContext

/**
 * Runs blocks on the main thread while its queue is resumed; while paused they wait in the queue.
 * Used by whenStateAtLeast, which pauses and resumes it with the lifecycle.
 */
class PausingDispatcher : CoroutineDispatcher() {

    @JvmField
    val dispatchQueue = DispatchQueue()

    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        if (Dispatchers.Main.immediate.isDispatchNeeded(context)) {
            return true
        }
        return !dispatchQueue.canRun()
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        dispatchQueue.dispatchAndEnqueue(context, block)
    }
}

/**
 * The main-thread queue behind PausingDispatcher. It starts paused; once finished it runs
 * everything and cannot be resumed.
 */
class DispatchQueue {
    private var paused = true
    private var finished = false
    private var isDraining = false
    private val queue: Queue<Runnable> = ArrayDeque()

    @MainThread
    fun pause() {
        paused = true
    }

    @MainThread
    fun resume() {
        if (!paused) {
            return
        }
        check(!finished) { "Cannot resume a finished dispatcher" }
        paused = false
        drainQueue()
    }

    @MainThread
    fun finish() {
        finished = true
        drainQueue()
    }

    @MainThread
    fun canRun() = finished || !paused

    fun dispatchAndEnqueue(context: CoroutineContext, runnable: Runnable) {
        val main = Dispatchers.Main.immediate
        if (main.isDispatchNeeded(context) || canRun()) {
            main.dispatch(context, Runnable { enqueue(runnable) })
        } else {
            enqueue(runnable)
        }
    }

    @MainThread
    private fun enqueue(runnable: Runnable) {
        check(queue.offer(runnable)) { "cannot enqueue any more runnables" }
        drainQueue()
    }

    @MainThread
    private fun drainQueue() {
        if (isDraining) {
            return
        }
        try {
            isDraining = true
            while (queue.isNotEmpty() && canRun()) {
                queue.poll()?.run()
            }
        } finally {
            isDraining = false
        }
    }
}
