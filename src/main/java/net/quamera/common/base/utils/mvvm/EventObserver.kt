package net.quamera.common.base.utils.mvvm

import androidx.lifecycle.Observer

/**
 * An [Observer] for [Event]s, simplifying the pattern of checking if the [Event]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [Event]'s contents has not been handled.
 */
class EventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>?> {

    /**
     * A null value, or an event already taken by any observer, is ignored. The content is
     * delivered at most once.
     */
    override fun onChanged(value: Event<T>?) {
        value?.getEventIfNotHandled()?.let {
            onEventUnhandledContent(it.content)
        }
    }
}
