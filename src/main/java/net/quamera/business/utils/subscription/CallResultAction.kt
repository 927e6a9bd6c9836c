/*
 * Defers handing a stored result to a consumer until the action is invoked.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer

internal class CallResultAction(
    private val callback: Consumer<Any?>,
    private val result: Any?
) : () -> Unit {
    override fun invoke() {
        callback.accept(result)
    }
}
