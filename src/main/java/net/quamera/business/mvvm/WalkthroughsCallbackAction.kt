/*
 * Wraps a no-argument callback as a BaseResponse handler that runs the callback regardless of the
 * response.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class WalkthroughsCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
