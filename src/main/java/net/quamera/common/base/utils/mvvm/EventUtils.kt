package net.quamera.common.base.utils.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Wraps the value in a new Event, so every post is delivered once even when the value repeats.
 * postValue may be called from any thread; only the last value posted before the main thread runs
 * is delivered.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(value: T) {
    postValue(Event(value))
}

fun MutableLiveData<Event<Unit>>.postEvent() {
    postValue(Event(Unit))
}

/**
 * onEvent gets only content no observer has taken yet.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    observe(owner, EventObserver(onEvent))
}
