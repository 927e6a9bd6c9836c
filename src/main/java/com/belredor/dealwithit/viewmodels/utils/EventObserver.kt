/*
 * Observes Event wrappers and calls the callback only when eventIfNotHandled returns a non-null
 * value.
 */
package com.belredor.dealwithit.viewmodels.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event?.eventIfNotHandled?.let {
            onEventUnhandledContent(it)
        }
    }
}
