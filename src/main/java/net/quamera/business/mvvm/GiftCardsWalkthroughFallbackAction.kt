/*
 * Adapts a no-argument callback into a BaseResponse handler that ignores the response and runs the
 * callback.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class GiftCardsWalkthroughFallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
