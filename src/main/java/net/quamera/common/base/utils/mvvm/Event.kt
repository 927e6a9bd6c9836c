package net.quamera.common.base.utils.mvvm

/**
 * Class which records whether something has already been handled or not.
 *
 * It's useful for situations in which you're providing data to the View through the LiveData.
 * In many cases, you want the data to be handled only once when the View is available,
 * but LiveData is retaining the last emitted value which means it'll either resubscribe or rotate.
 * By wrapping the data in this class the Observer will access the data only if it has never been
 * handled and needs to be refreshed.
 *
 * @param content Data to be wrapped.
 */
class Event<out T>(val content: T) {

    /**
     * One flag per Event instance, shared by every observer of it. The first getEventIfNotHandled
     * call takes the event, and every later call gets null.
     */
    private var hasBeenHandled = false

    /**
     * Returns this event and marks it as handled, or null if it has already been handled.
     */
    fun getEventIfNotHandled(): Event<T>? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set before returning, so a second call never returns this event again.
            hasBeenHandled = true
            this
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekEvent(): T = content
}
