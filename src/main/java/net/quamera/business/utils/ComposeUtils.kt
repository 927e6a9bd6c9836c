package net.quamera.business.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import net.quamera.common.base.utils.mvvm.Event

object ComposeUtils {
    @Composable
    fun ScrollToTopIfNeeded(scrollToTopEvent: Event<Unit>?, lazyListState: LazyListState) =
        ScrollLaunchedEffect(
            event = scrollToTopEvent,
            state = lazyListState,
            index = 0
        )

    @Composable
    fun ScrollToBottomIfNeeded(
        scrollToBottomEvent: Event<Unit>?,
        lazyListState: LazyListState
    ) {
        // The last index is read once the effect runs and a frame has passed, so the layout
        // already holds any newly added items.
        LaunchedEffect(key1 = scrollToBottomEvent) {
            scrollToBottomEvent?.getEventIfNotHandled()?.let {
                withFrameNanos { }
                val lastIndex = lazyListState.layoutInfo.totalItemsCount - 1
                if (lastIndex >= 0) lazyListState.animateScrollToItem(lastIndex)
            }
        }
    }

    @Composable
    private fun ScrollLaunchedEffect(
        event: Event<Unit>?,
        state: LazyListState,
        index: Int
    ) {
        // Keyed on the event object, so only a new Event restarts this; a non-null
        // eventIfNotHandled is what triggers the scroll.
        LaunchedEffect(key1 = event) {
            event?.getEventIfNotHandled()?.let {
                state.animateScrollToItem(index)
            }
        }
    }

    /**
     * A helper composable function that collects values from a [Channel] and runs them through the
     * [action] lambda.
     *
     * This function will launch a coroutine that collects values from the [Channel] and runs them through
     * the [action] lambda.
     *
     * @param key the key which when changed will cancel the current coroutine and launch a new one.
     * @param minActiveState Active state dispatching [action] lambda will happen only if lifecycle is currently in at least this state. Otherwise [action] will not be dispatched. It will be queued until min active state is reached.
     * @param action the action that should be performed with the values that are sent to the channel.
     */
    @Composable
    fun <DefaultFactoryOwner> Channel<DefaultFactoryOwner>.launchAndCollectIn(
        key: Any? = null,
        minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
        action: suspend CoroutineScope.(value: DefaultFactoryOwner) -> Unit
    ) {
        // The lifecycle is read here because composition locals are only readable in composable
        // scope, not inside the effect.
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        LaunchedEffect(key) {
            // Collection is cancelled below minActiveState and restarts on return; values not yet
            // received stay in the channel.
            lifecycle.repeatOnLifecycle(minActiveState) {
                receiveAsFlow().collect { value ->
                    action(value)
                }
            }
        }
    }
}
