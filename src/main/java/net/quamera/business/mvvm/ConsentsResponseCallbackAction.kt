/*
 * Adapts a no-argument callback to a BaseResponse handler, discarding the response and running the
 * callback every time.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class ConsentsResponseCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
