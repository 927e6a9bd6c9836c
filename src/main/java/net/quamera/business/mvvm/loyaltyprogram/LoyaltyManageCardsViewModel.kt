/*
 * Lets the user bulk-delete loyalty cards, either by status (expired or completed) or all at once,
 * behind a confirmation dialog. Each delete button stores its choice in confirmFor and opens the
 * dialog, and the dialog's confirm button sends the matching delete request. A successful request
 * sets cardsUpdated, which is handed back to the caller only when the screen is left through
 * backPressed.
 */
package net.quamera.business.mvvm.loyaltyprogram

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardsRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams

class LoyaltyManageCardsViewModel : BaseViewModel<LoyaltyManageCardsViewModel.EntryDataObject>() {

    /**
     * Each option picks its own dialog texts in showConfirmDialog and its own endpoint call in
     * requestDeleteCards.
     */
    private enum class DeleteOption {
        DELETE_EXPIRED,
        DELETE_COMPLETED,
        DELETE_ALL
    }

    /**
     * Turns true after any successful delete and never goes back to false, so the caller learns
     * its card list may be out of date.
     */
    private var cardsUpdated = false
    /**
     * Shared by the click handlers, the dialog and requestDeleteCards. Null means no deletion is
     * pending, and both methods then return without doing anything.
     */
    private var confirmFor: DeleteOption? = null

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
    }

    fun onDeleteExpiredClicked() {
        reportEvent("delete_expired_clicked")
        confirmFor = DeleteOption.DELETE_EXPIRED
        showConfirmDialog()
    }

    fun onDeleteCompletedClicked() {
        reportEvent("delete_completed_clicked")
        confirmFor = DeleteOption.DELETE_COMPLETED
        showConfirmDialog()
    }

    fun onVoidAllClicked() {
        reportEvent("delete_all_clicked")
        confirmFor = DeleteOption.DELETE_ALL
        showConfirmDialog()
    }

    private fun showConfirmDialog() {
        // Nothing is shown unless a click handler has already set confirmFor.
        val requestType = confirmFor ?: return

        val title = getString(
            when (requestType) {
                DeleteOption.DELETE_EXPIRED -> R.string.loyalty_cards_delete_expired
                DeleteOption.DELETE_COMPLETED -> R.string.loyalty_cards_delete_completed
                DeleteOption.DELETE_ALL -> R.string.loyalty_cards_delete_all
            }
        )

        val description = getString(
            when (requestType) {
                DeleteOption.DELETE_EXPIRED -> R.string.loyalty_cards_delete_expired_description
                DeleteOption.DELETE_COMPLETED -> R.string.loyalty_cards_delete_completed_description
                DeleteOption.DELETE_ALL -> R.string.loyalty_cards_delete_all_description
            }
        )

        // The expired and completed options reuse their title string as the button label. Only
        // DELETE_ALL has its own label string.
        val confirmLabel = getString(
            when (requestType) {
                DeleteOption.DELETE_EXPIRED -> R.string.loyalty_cards_delete_expired
                DeleteOption.DELETE_COMPLETED -> R.string.loyalty_cards_delete_completed
                DeleteOption.DELETE_ALL -> R.string.loyalty_cards_delete_all_label
            }
        )

        // The confirm button calls requestDeleteCards before clearing confirmFor, because that
        // method reads the option; in the other order it would return without sending a request.
        // Cancel leaves confirmFor as it is, and the next click overwrites it.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                header = title,
                paragraph = description,
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = confirmLabel,
                    type = ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.Cancel
                    ),
                    onClick = { requestDeleteCards(); confirmFor = null }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {}
                )
            )
        )
    }

    private fun requestDeleteCards() {
        // The option is copied here, so clearing confirmFor right after this call does not change
        // which request is built.
        val requestType = confirmFor ?: return

        val request = getRequestEndpoint(
            LoyaltyCardsRequest::class.java
        )

        // Expired and completed both use delete with a status filter. For example, DELETE_EXPIRED
        // sends the business id with LoyaltyCardStatus.EXPIRED, while DELETE_ALL calls deleteAll
        // with only the business id.
        val call = when (requestType) {
            DeleteOption.DELETE_EXPIRED -> {
                request.delete(
                    businessId = cacheResolver.getBusinessId(),
                    status = LoyaltyCardStatus.EXPIRED
                )
            }
            DeleteOption.DELETE_COMPLETED -> {
                request.delete(
                    businessId = cacheResolver.getBusinessId(),
                    status = LoyaltyCardStatus.COMPLETED
                )
            }
            DeleteOption.DELETE_ALL -> {
                request.deleteAll(
                    businessId = cacheResolver.getBusinessId()
                )
            }
        }

        // A toast appears only when the response carries a message, but the flag is set either
        // way.
        resolve(
            request = call,
            onSuccess = { response ->
                response.message?.let { showSuccessToast(it) }
                cardsUpdated = true
            }
        )
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject(cardsUpdated = cardsUpdated))
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lc_manage"
        )
    }

    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.LOYALTY_MANAGE_CARDS
    )

    class ExitDataObject(
        val cardsUpdated: Boolean = false
    ) : BaseExitDataObject()
}
