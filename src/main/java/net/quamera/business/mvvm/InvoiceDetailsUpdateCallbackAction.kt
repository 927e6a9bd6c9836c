/*
 * Wraps a no-argument callback as a BaseResponse handler; the response is discarded and only the
 * callback runs.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class InvoiceDetailsUpdateCallbackAction(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        callback()
    }
}
