/*
 * Response handler that discards the response and just runs the wrapped no-argument callback.
 */
package net.quamera.business.mvvm.payments

import net.quamera.common.base.networking.response.BaseResponse

class BannersResponseHandler(private val additionalCallback: () -> Unit) : (BaseResponse) -> Unit {

    override fun invoke(it: BaseResponse) {
        additionalCallback()
    }
}
