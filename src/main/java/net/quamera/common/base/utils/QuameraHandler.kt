/*
 * Posts delayed work on the main thread and counts each pending action in
 * CommonEspressoIdlingResource, so tests wait until it has run or been removed; counter mirrors
 * those increments under the handler's own lock.
 */
package net.quamera.common.base.utils

import android.os.Handler
import android.os.Looper

class QuameraHandler : Handler(Looper.getMainLooper()) {

    @JvmOverloads
    fun postDelayedAction(delay: Int = 500, action: Runnable) {
        synchronized(this) {
            CommonEspressoIdlingResource.increment()
            counter++
            postDelayed({
                // The action runs before the decrement, so the resource stays busy until it
                // finishes.
                synchronized(this) {
                    action.run()
                    CommonEspressoIdlingResource.decrement()
                    counter--
                }
            }, delay.toLong())
        }
    }

    @JvmOverloads
    fun safeRemoveCallbacksAndMessages(token: Any? = null) {
        synchronized(this) {
            removeCallbacksAndMessages(token)
            // Releases every pending count so the idling resource can go idle once all callbacks
            // are dropped.
            if (token == null) repeat(counter) {
                CommonEspressoIdlingResource.decrement()
                counter--
            }
        }
    }

    private var counter = 0

    companion object {
        @JvmStatic
        @JvmOverloads
        fun postDelayedActionOnNewHandler(delay: Int = 500, action: Runnable) {
            // Each call makes a fresh handler that is not kept, so its action cannot be removed
            // later.
            QuameraHandler().postDelayedAction(delay, action)
        }
    }
}
