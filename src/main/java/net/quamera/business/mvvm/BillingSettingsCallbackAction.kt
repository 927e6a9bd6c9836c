/*
 * Wraps a no-argument callback as a BaseResponse handler that ignores the response and just runs
 * the callback.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class BillingSettingsCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
