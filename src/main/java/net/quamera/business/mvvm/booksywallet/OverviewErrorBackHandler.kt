/*
 * Builds a handler that ignores the BaseResponse and calls the model's backPressed only when
 * initialLoad is true.
 */
package net.quamera.business.mvvm.booksywallet

import net.quamera.common.base.networking.response.BaseResponse

private fun OverviewErrorBackHandler(initialLoad: Boolean, model: QuameraWalletViewModel) = { _: BaseResponse ->
    if (initialLoad) {
        model.backPressed()
    }
}
