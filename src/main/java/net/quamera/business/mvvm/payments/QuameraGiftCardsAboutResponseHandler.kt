/*
 * Response handler that ignores the gift-cards response body and only runs the supplied callback.
 */
package net.quamera.business.mvvm.payments

import net.quamera.common.base.networking.response.BaseResponse

class QuameraGiftCardsAboutResponseHandler(
    private val callback: () -> Unit
) : (BaseResponse) -> Unit {

    override fun invoke(it: BaseResponse) {
        callback()
    }
}
