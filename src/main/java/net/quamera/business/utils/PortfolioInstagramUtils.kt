/*
 * Recognises Instagram API errors in a portfolio request response, clears the stored Instagram
 * token and can show the error in a confirm dialog. The function returns true only when it handled
 * the response, so callers can use their own error handling otherwise.
 */
package net.quamera.business.utils

import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

object PortfolioInstagramUtils {

    /**
     * @return was provided [response] consumed (handled)
     * */
    fun handleRequestError(
        response: BaseResponse,
        showErrorInConfirmDialog: Boolean,
        viewModel: BaseViewModel<*>,
        resourcesResolver: ResourcesResolver,
        cacheResolver: CacheResolver
    ): Boolean =
        (response.exception as? RequestConnectionException)?.run {
            // Only the first error with code "instagram_api_error" is handled; a response whose
            // exception is not a RequestConnectionException, or that has no such error, returns
            // false.
            errors.firstOrNull { it.code == "instagram_api_error" }?.let { error ->
                cacheResolver.commitObjectAsJson(
                    "portfolio_instagram_token_with_timestamp",
                    null
                )

                // The dialog has a warning icon, no header, the error description as its text and
                // a single button whose click handler does nothing more.
                if (showErrorInConfirmDialog)
                    viewModel.navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = null,
                            paragraph = error.getDescription(),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = resourcesResolver.getString(R.string.got_it),
                                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                                onClick = {}
                            ),
                        )
                    )

                true
            }
        } == true
}
