package net.quamera.business.activities.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

// Collects the channel only while the lifecycle is at least in minActiveState
internal suspend inline fun <T> ViewModelContainer<*>.launchAndCollectInLifecycleScope(
    minActiveState: Lifecycle.State, channel: Channel<T>, crossinline action: (T) -> Unit
) {
    // Suspends until the lifecycle is destroyed, cancelling collection below minActiveState and
    // restarting it on return.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // Events sent while stopped stay unconsumed until collection resumes.
        channel.receiveAsFlow().collect { action(it) }
    }
}
