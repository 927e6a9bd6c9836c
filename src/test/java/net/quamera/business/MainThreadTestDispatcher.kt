// TestDispatcher's constructor is internal to kotlinx-coroutines-test; the Compose rule takes only a TestDispatcher.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package net.quamera.business

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.test.TestDispatcher
import kotlinx.coroutines.test.UnconfinedTestDispatcher

/**
 * The Compose rule's effect dispatcher (the screens' flow collectors and LaunchedEffects) as a device has it: what
 * resumes on the main thread runs there at once, as under the rule's own unconfined dispatcher, and what another
 * thread resumes (a request's answer set on its request thread) is handed on to the main thread, where a device's
 * main dispatcher runs it between frames.
 */
class MainThreadTestDispatcher : TestDispatcher() {
    private val unconfined = UnconfinedTestDispatcher()
    private val main = Handler(Looper.getMainLooper())

    override val scheduler get() = unconfined.scheduler

    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()

    /**
     * On the main thread only a yield dispatches (the rule's runTest yields once before the test): the unconfined
     * dispatcher takes it, as before; posted, it would wait for the main thread, which runTest holds.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        if (isDispatchNeeded(context)) main.post(block) else unconfined.dispatch(context, block)
    }
}
