/*
 * Shows where fast payouts are sent, either a debit card or a bank account, and flags problems
 * with it. Both start and beBackWithData store a FastPayoutsStatus and then call
 * requestAccountDetails, which fetches the details for the cached business id and posts them into
 * the LiveData fields. The stored status must be set before that request, because the success path
 * and handleCard read it to choose the error texts. The icon handlers open hint dialogs, the
 * update button goes to the payout settings screen, and going back finishes with an empty result.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.response.business.stripe.FastPayoutsStatus
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsCardDetails
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.InputWithLabelWithImageOnRightView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FastPayoutsAccountDetailsViewModel :
    BaseViewModel<FastPayoutsAccountDetailsViewModel.EntryDataObject>() {

    /**
     * Read by requestAccountDetails and handleCard to pick error messages. When it is null, the
     * bank error and header error are cleared, and the card error is empty.
     */
    var fastPayoutsStatus: FastPayoutsStatus? = null

    /**
     * These two flags are always set as a pair. handleCard shows the card layout and hides the
     * account layout, and the bank-account branch does the reverse.
     */
    val cardLayoutVisibility = MutableLiveData<Boolean?>()
    val accountLayoutVisibility = MutableLiveData<Boolean?>()

    val accountHolderName = MutableLiveData<String>()
    val cardHolderName = MutableLiveData<String>()
    val cardHolderNameVisibility = MutableLiveData<Boolean>()
    val accountHolderNameVisibility = MutableLiveData<Boolean>()
    val cardDetails = MutableLiveData<InputWithLabelWithImageOnRightView.Params>()
    val accountNumber = MutableLiveData<String>()
    val bankName = MutableLiveData<String>()
    val routingNumber = MutableLiveData<String>()
    val expirationDate = MutableLiveData<String>()

    /**
     * An empty string clears the error. Each load posts one of these values: the text or the empty
     * string.
     */
    val cardNumberError = MutableLiveData<String>()
    val bankAccountError = MutableLiveData<String>()

    val headerDescriptionVisibility = MutableLiveData<Boolean>()
    val headerErrorText = MutableLiveData<String>()

    /**
     * Only a result from the payout settings screen is handled. It replaces the status and
     * reloads, so changes made there are shown. Any other result is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripePayoutSettingsViewModel.ExitDataObject -> {
                fastPayoutsStatus = data.fastPayoutsStatus
                requestAccountDetails()
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")
        fastPayoutsStatus = data.fastPayoutsStatus
        requestAccountDetails()
    }

    fun onAccountHolderIconClicked() {
        openHintDialog(
            R.string.fast_payouts_what_is_account_holder_name,
            R.string.fast_payouts_what_is_account_holder_name_desc,
            R.drawable.account_holder_name
        )
    }

    fun onAccountNumberIconClicked() {
        openHintDialog(
            R.string.fast_payouts_what_is_account_number,
            R.string.fast_payouts_what_is_account_number_desc,
            R.drawable.account_number
        )
    }

    fun onRoutingNumberIconClicked() {
        openHintDialog(
            R.string.fast_payouts_what_is_routing_number,
            R.string.fast_payouts_what_is_routing_number_desc,
            R.drawable.routing_number
        )
    }

    fun onBankNameIconClicked() {
        openHintDialog(
            R.string.fast_payouts_what_is_bank_name,
            R.string.fast_payouts_what_is_bank_name_desc,
            R.drawable.bank_name
        )
    }

    fun onDepositToCardNumberIconClicked() {
        openHintDialog(
            R.string.fast_payouts_destination_card_number,
            R.string.fast_payouts_deposit_to_card_number_desc
        )
    }

    fun onUpdateAccountDetailsClicked() {
        reportEvent("proceed_clicked")
        // The screen is reopened with fresh data when it returns, through beBackWithData.
        navigateTo(StripePayoutSettingsViewModel.EntryDataObject())
    }

    /**
     * The image is optional, and only the card-number hint leaves it null.
     */
    private fun openHintDialog(title: Int, description: Int, imageId: Int? = null) {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(title),
                hint = resourcesResolver.getString(description),
                imageResId = imageId
            )
        )
    }

    private fun requestAccountDetails() {
        // The request is made without a progress indicator, so the current fields stay on screen
        // until the new values are posted.
        getRequestEndpoint(FastPayoutsRequests::class.java).getAccountDetails(
            cacheResolver.getBusinessId()
        ).resolve(
            onSuccess = { response ->
                response.card?.let { handleCard(it) }
                response.bankAccount?.let {
                    // This runs only when the response has a bank account. If the response also
                    // has a card, handleCard has already run, and the flags posted here come
                    // later, so the account layout is the one shown. If the response has neither,
                    // nothing is posted.
                    cardHolderNameVisibility.postValue(false)
                    cardLayoutVisibility.postValue(false)
                    accountLayoutVisibility.postValue(true)
                    accountHolderName.postValue(it.accountHolderName)
                    accountHolderNameVisibility.postValue(!it.accountHolderName.isNullOrEmpty())
                    // Only the last four digits reach the screen, and they go through the
                    // card-number formatter.
                    accountNumber.postValue(CreditCardsUtils.formatCardNumberInput(it.last4))
                    bankName.postValue(it.bankName)
                    routingNumber.postValue(it.routingNumber)
                    // For example, a status of WRONG_BANK_ACCOUNT shows both the field error and
                    // the header error. Any other status posts empty strings to clear them.
                    if (fastPayoutsStatus == FastPayoutsStatus.WRONG_BANK_ACCOUNT) {
                        bankAccountError.postValue(resourcesResolver.getString(R.string.fast_payouts_bank_account_not_supported))
                        setHeaderError(resourcesResolver.getString(R.string.fast_payouts_account_number_error))
                    } else {
                        bankAccountError.postValue("")
                        setHeaderError("")
                    }
                }
            },
            onError = {
                // No payout account yet: show the empty card layout
                if (it.httpStatusCode == 404) {
                    handleCard(null)
                } else {
                    showErrorToastFromExceptionEvent.postValue(Event(it))
                    finishWithResult(ExitDataObject())
                }
            },
            showProgress = false
        )
    }

    /**
     * A null card still shows the card layout, but with the formatter's output for a missing
     * last4, no brand image (0) and a hidden holder name.
     */
    private fun handleCard(card: FastPayoutsCardDetails?) {
        accountLayoutVisibility.postValue(false)
        cardLayoutVisibility.postValue(true)
        cardDetails.postValue(
            InputWithLabelWithImageOnRightView.Params(
                labelText = CreditCardsUtils.formatCardNumberInput(card?.last4),
                extraImageId = card?.brand?.let { CreditCardsUtils.getCardImageBasedOnCardProvider(it) } ?: 0
            )
        )
        cardHolderName.postValue(card?.name)
        cardHolderNameVisibility.postValue(!card?.name.isNullOrEmpty())
        // The date is posted only when both month and year are present. Otherwise the previous
        // expirationDate value stays in place.
        safeLet(card?.expMonth, card?.expYear) { month, year ->
            expirationDate.postValue(
                StringUtils.format2Values(
                    month.toString(),
                    year.toString(),
                    StringUtils.Format2Values.SLASH_WITH_SPACES
                )
            )
        }
        // The when expression picks the field error from the status. MISSING_PAYOUT_METHOD sets
        // only the field text. WRONG_DEBIT_CARD also sets the header error as a side effect before
        // it returns its text. Other statuses leave the header untouched.
        cardNumberError.postValue(
            when (fastPayoutsStatus) {
                FastPayoutsStatus.MISSING_PAYOUT_METHOD -> getString(R.string.fast_payouts_enter_valid_debit_card_number)
                FastPayoutsStatus.WRONG_DEBIT_CARD -> {
                    setHeaderError(resourcesResolver.getString(R.string.fast_payouts_debit_card_error))
                    getString(R.string.fast_payouts_debit_card_not_supported)
                }

                else -> ""
            }
        )
    }

    /**
     * Every call hides the header description, including a call with an empty string that clears
     * the error.
     */
    private fun setHeaderError(errorText: String) {
        headerErrorText.postValue(errorText)
        headerDescriptionVisibility.postValue(false)
    }

    /**
     * Every event is tagged with this screen's fixed name.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportFastPayoutsAction(
            eventAction,
            "fast_payouts_account_details"
        )
    }

    /**
     * The status may be null. When it is, no error text is shown on the first load.
     */
    class EntryDataObject(
        val fastPayoutsStatus: FastPayoutsStatus?
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_ACCOUNT_DETAILS)

    class ExitDataObject : BaseExitDataObject()
}
