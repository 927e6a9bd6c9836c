package net.quamera.business.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as an Observer; instances are equal when they wrap the same function.
internal class ObserverAdapter<T>(private val function: (T) -> Unit) : FunctionAdapter, Observer<T> {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(t: T) = function(t)
    /**
     * Equality depends only on the wrapped function, so a new adapter around the same function
     * matches an existing one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false

    /**
     * Uses the function's hash, so adapters that are equal also hash alike.
     */
    override fun hashCode() = function.hashCode()
}
