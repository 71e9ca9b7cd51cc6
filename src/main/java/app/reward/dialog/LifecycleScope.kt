package app.reward.dialog

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LifecycleScope : CoroutineScope {
    abstract val lifecycle: Lifecycle

    // Launches the block and runs it once the Lifecycle is at least CREATED.
    fun launchWhenCreated(block: suspend CoroutineScope.() -> Unit): Job {
        // The returned Job covers the wait too; cancelling it before the state is reached means
        // the block never runs.
        return launch {
            lifecycle.whenCreated(block)
        }
    }

    // Launches the block and runs it once the Lifecycle is at least STARTED.
    fun launchWhenStarted(block: suspend CoroutineScope.() -> Unit): Job {
        return launch {
            lifecycle.whenStarted(block)
        }
    }
}
