package com.belredor.dealwithit.viewmodels.utils

/**
 * Wraps a value sent through LiveData so that it is handled once: the first read of
 * eventIfNotHandled takes the content, every later read gets null.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    val eventIfNotHandled: T?
        get() = if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
}
