/*
 * Ties a ChatProcessorImpl to lifecycle callbacks. onStart raises errorState and disposes the
 * processor, while onStop clears errorState and cancels and forgets any pending reconnectJob.
 */
package ai.priledex.data.processor

import ai.priledex.obfs.chat2.ChatProcessorImpl
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ProcessLifecycleObserver(
    private val processor: ChatProcessorImpl,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        processor.errorState.value = true
        processor.dispose()
    }

    override fun onStop(owner: LifecycleOwner) {
        processor.errorState.value = false
        processor.reconnectJob?.cancel()
        processor.reconnectJob = null
    }
}
