/*
 * Wraps a no-argument callback as a response handler that discards the response.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

private class NotificationListResponseCallback(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {

    override fun invoke(response: BaseResponse) {
        callback()
    }
}
