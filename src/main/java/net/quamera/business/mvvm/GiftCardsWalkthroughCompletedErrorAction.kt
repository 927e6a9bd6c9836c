/*
 * Calls finish on the navigator model for any BaseResponse it receives, whatever that response
 * contains.
 */
package net.quamera.business.mvvm

import net.quamera.common.base.networking.response.BaseResponse

internal class GiftCardsWalkthroughCompletedErrorAction(
    private val model: LoggedInUserNavigatorViewModel
) : (BaseResponse) -> Unit {
    override fun invoke(it: BaseResponse) {
        model.finish()
    }
}
