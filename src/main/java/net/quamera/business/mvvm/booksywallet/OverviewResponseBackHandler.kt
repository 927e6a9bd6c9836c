/*
 * Produces a BaseResponse handler that ignores the response and calls the model's backPressed only
 * when initialLoad is set.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.common.base.networking.response.BaseResponse

private fun OverviewResponseBackHandler(initialLoad: Boolean, model: QuameraWalletViewModel) = { _: BaseResponse ->
    if (initialLoad) {
        model.backPressed()
    }
}
