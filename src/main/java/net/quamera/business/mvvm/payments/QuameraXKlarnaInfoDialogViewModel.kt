/*
 * Drives a dialog that asks the user about a deferred-payment option and posts their decision for
 * the current business. start picks the proceed label from the entry button type, stores that type
 * and logs a view event. Both the proceed click and a back press post a decision, then close the
 * dialog with an empty result whether the request succeeds or fails. Only a successful proceed
 * post first opens a confirm dialog built from the not-available title and description strings.
 * start must run before onProceedButtonClicked, because the stored button type is lateinit.
 */
package net.quamera.business.mvvm.payments

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.calendarsplash.CalendarSplashRequest
import net.quamera.business.lib.data.business.calendarsplash.QuameraXKlarnaButton
import net.quamera.business.lib.data.business.calendarsplash.QuameraXKlarnaDecisionParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.dialogs.ConfirmDialogParams
import net.quamera.common.ui.utils.CircleModalIconParams

class QuameraXKlarnaInfoDialogViewModel :
    BaseViewModel<QuameraXKlarnaInfoDialogViewModel.EntryDataObject>() {

    /**
     * Assigned only in start; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var proceedButtonType: QuameraXKlarnaButton
    /**
     * Empty until start fills it with the localized label.
     */
    var proceedButtonText: MutableStateFlow<String> = MutableStateFlow("")

    override fun backPressed() {
        reportEvent("cancel_clicked")

        // A back press always records NOT_NOW rather than the entry button, and the empty callback
        // means the dialog simply closes on either outcome.
        requestDeferredPaymentDecision(
            quameraXKlarnaButton = QuameraXKlarnaButton.NOT_NOW
        ) {
            // do nothing, just get back
        }
    }

    override fun start(data: EntryDataObject) {
        val quameraXKlarnaButton = data.quameraXKlarnaButton

        proceedButtonType = quameraXKlarnaButton
        proceedButtonText.value = getString(
            when (quameraXKlarnaButton) {
                // GET_STARTED shows R.string.get_started; every other value falls to
                // R.string.im_interested.
                QuameraXKlarnaButton.GET_STARTED -> R.string.get_started
                else -> R.string.im_interested
            }
        )

        reportEvent("view_opened")
    }

    fun onProceedButtonClicked() {
        reportEvent("proceed_clicked")

        // Sends the button type stored in start, so the decision matches the label the user saw.
        requestDeferredPaymentDecision(
            quameraXKlarnaButton = proceedButtonType
        ) {
            // Runs only when the post succeeds, just before this dialog finishes; the confirm
            // dialog has one button whose click handler is empty.
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    image = ConfirmDialogParams.ImageParams.CircleModalIcon(
                        CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(
                                iconId = R.drawable.control_info_large
                            ),
                            type = CircleModalIconParams.Type.Info
                        )
                    ),
                    header = getString(R.string.quamera_x_klarna_not_available_title),
                    paragraph = getString(R.string.quamera_x_klarna_not_available_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.got_it),
                        type = ActionButtonParams.Type.Primary(
                            primaryColor = ActionButtonParams.PrimaryColor.Black
                        ),
                        onClick = {
                            // do nothing
                        }
                    )
                )
            )
        }
    }

    private fun requestDeferredPaymentDecision(
        quameraXKlarnaButton: QuameraXKlarnaButton,
        callback: () -> Unit
    ) {
        // The callback runs only on success, and both branches finish with an empty
        // ExitDataObject, so a failed post closes the dialog without showing any error.
        getRequestEndpoint(CalendarSplashRequest::class.java).postDeferredPaymentsDecision(
            businessId = cacheResolver.getBusinessId(),
            params = QuameraXKlarnaDecisionParams(decision = quameraXKlarnaButton)
        ).resolve(
            onSuccess = {
                callback()
                finishWithResult(ExitDataObject())
            },
            onError = {
                // even if endpoint failed, just get back
                finishWithResult(ExitDataObject())
            }
        )
    }

    /**
     * Every event shares the screen name "klarna_modal"; only the action string varies.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportProviderTemporaryAction(
            screenName = "klarna_modal",
            eventAction = eventAction
        )
    }

    /**
     * The button type chooses both the proceed label and the decision posted on proceed.
     */
    class EntryDataObject(
        val quameraXKlarnaButton: QuameraXKlarnaButton
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_X_KLARNA_INFO_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
