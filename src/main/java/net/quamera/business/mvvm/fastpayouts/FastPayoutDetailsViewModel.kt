/*
 * Shows the summary receipt for a fast payout and, once the user confirms, sends the payout
 * request. start copies the amounts and description from the entry object and reads the currency
 * from the cache. It then builds the receipt items: a header, two item rows and a total, all
 * posted to receiptItems. onCompletePayoutClicked opens a confirmation dialog whose confirm button
 * calls reportEventAndTriggerPayout. That call stops fraud profiling and sends the request with
 * the collected data. Profiling starts in start, is cancelled on back and is restarted after a
 * failed request, so a retry can stop it again.
 */
package net.quamera.business.mvvm.fastpayouts

import androidx.lifecycle.MutableLiveData
import java.util.Date
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.fastpayouts.FastPayoutsRequests
import net.quamera.business.lib.connection.response.business.stripe.StripeBankAccountType
import net.quamera.business.lib.connection.response.business.stripe.StripePayoutMethod
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsTriggerPayoutParams
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.CreditCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.views.pos.PosTransactionReceiptHeaderView
import net.quamera.business.views.pos.PosTransactionReceiptItemView
import net.quamera.business.views.pos.PosTransactionReceiptTotalView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The private fields are set only in start and read later by the receipt builders and the payout
 * request, so those methods see null values if start has not run.
 */
class FastPayoutDetailsViewModel : BaseViewModel<FastPayoutDetailsViewModel.EntryDataObject>() {

    /**
     * Starts empty. prepareItems replaces it once with the full list in the order header, rows,
     * total.
     */
    val receiptItems: MutableLiveData<List<AdapterItemViewParams>> = MutableLiveData(emptyList())

    /**
     * Read from the cache in start. When it is null, every parsed amount on the receipt is null as
     * well.
     */
    private var currency: Currency? = null
    private var amount: Double? = null
    private var fastPayoutAmount: Double? = null
    private var feeAmount: Double? = null
    private var description: String? = null

    /**
     * Cancels the profiling that start began, then finishes without applyResultOk, unlike the
     * success dialog, which marks the result as OK.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked", "fast_payouts_payout_summary")
        externalToolsResolver.nethoneCancelProfiling()
        finishWithResult(ExitDataObject())
    }

    /**
     * The fields are assigned before prepareItems runs because prepareItems and
     * prepareTransactionItemRows read amount, feeAmount, fastPayoutAmount and currency from the
     * fields, not from data.
     */
    override fun start(data: EntryDataObject) {
        reportEvent("view_opened", "fast_payouts_payout_summary")
        externalToolsResolver.nethoneStartProfiling()
        amount = data.totalAmount
        feeAmount = data.feeAmount
        fastPayoutAmount = data.payoutAmount
        description = data.description
        currency = cacheResolver.getCurrency()
        prepareItems(data)
    }

    /**
     * The dialog header formats amount, the total and not the payout amount, into the title
     * string. The cancel button only reports events, which leaves the summary as it is.
     */
    fun onCompletePayoutClicked() {
        reportEvent("proceed_clicked", "fast_payouts_payout_summary")
        reportEvent("view_opened", "fast_payouts_confirmation_popup")
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = StringUtils.formatSafe(getString(R.string.fast_payout_confirm_payout_title), amount),
                paragraph = getString(R.string.fast_payout_confirm_payout_desc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.confirm),
                    onClick = { reportEventAndTriggerPayout() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportEvent("cancel_clicked", "fast_payouts_confirmation_popup")
                        reportEvent("view_opened", "fast_payouts_payout_summary")
                    }
                )
            )
        )
    }

    private fun prepareItems(data: EntryDataObject) {
        // With a null total nothing is posted, so receiptItems stays the empty list it started
        // with.
        val totalAmount = amount ?: return
        // postValue delivers the finished list in one update, and it can also be called from a
        // background thread.
        receiptItems.postValue(mutableListOf<AdapterItemViewParams>().apply {
            val businessName = cacheResolver.getBusinessDetails()?.name
            val merchantDescriptor = data.description
            // Card digits take priority. Bank account digits are used only when the method has no
            // card, for example a bank-only method with lastDigits 1234 gives 1234.
            val cardLastDigits = data.payoutMethod.card?.lastDigits ?: data.payoutMethod.bankAccount?.lastDigits
            // The country is passed on only when bankAccountType is IBAN. It stays null for a
            // card, for any other type, or when the caller left the default null.
            val bankCountry = data.payoutMethod.bankAccount?.takeIf { data.bankAccountType == StripeBankAccountType.IBAN }?.country
            val posReceiptMethodLastDigits = PosUtils.formatPayoutMethodLastDigits(cardLastDigits, bankCountry)
            val payoutCard = data.payoutMethod.card
            // Uses the same card check as methodName below, so the icon and the label always agree
            // on card versus bank account.
            val cardImage = if (payoutCard != null) {
                CreditCardsUtils.getCardImageBasedOnCardProvider(payoutCard.brand)
            } else {
                R.drawable.payments_bank_account
            }
            // The date is the moment the receipt is built, not a date returned by any payout
            // request.
            val posReceiptDate = localizationHelperResolver.formatMediumDate(Date())
            val methodName = getString(
                when {
                    data.payoutMethod.card != null -> R.string.fast_payouts_deposited_to_card_number
                    else -> R.string.fast_payouts_deposited_to_bank_account
                }
            )
            val myStaffName = cacheResolver.getBusinessDetails()?.ownerFullName
            val valueStr = resourcesResolver.getString(R.string.value)
            // The header's ownerName is the business name, while its merchantName is the owner's
            // full name.
            add(
                PosTransactionReceiptHeaderView.Params(
                    viewType = VIEW_TYPE_HEADER,
                    ownerName = businessName,
                    payoutDescription = merchantDescriptor,
                    cardNumber = posReceiptMethodLastDigits,
                    cardProviderIconId = cardImage,
                    dateFormatted = posReceiptDate,
                    separationDesc = methodName,
                    merchantName = myStaffName,
                    allCaps = false,
                    amountText = valueStr
                )
            )
            // The item rows sit between the header and the total, so the adapter receives header,
            // two rows, total.
            addAll(prepareTransactionItemRows())
            add(
                PosTransactionReceiptTotalView.Params(
                    viewType = VIEW_TYPE_TOTAL,
                    parsedAmount = currency?.parseDouble(totalAmount),
                    text = resourcesResolver.getString(R.string.fast_payouts_total_payout_amount),
                    totalLayoutBackground = 0,
                    horizontalLineVisibility = false
                )
            )
        })
    }

    /**
     * Both elements are constructed directly and are never null, so this always returns exactly
     * two rows.
     */
    private fun prepareTransactionItemRows(): List<PosTransactionReceiptItemView.Params> = listOfNotNull(
        PosTransactionReceiptItemView.Params(
            viewType = VIEW_TYPE_ROW,
            rowTitle = resourcesResolver.getString(R.string.fast_payout),
            rowDesc = StringUtils.format2Values(
                localizationHelperResolver.formatMediumDateWithWeekdayAndShortTime(
                    localizationHelperResolver.getCalendarInstance().time, false, false
                ),
                cacheResolver.getBusinessDetails()?.ownerFullName,
                StringUtils.Format2Values.COMMA_WITH_SPACE
            ),
            parsedAmount = currency?.parseDouble(fastPayoutAmount)
        ),
        PosTransactionReceiptItemView.Params(
            viewType = VIEW_TYPE_ROW,
            rowTitle = resourcesResolver.getString(R.string.commission),
            rowDesc = resourcesResolver.getString(R.string.fast_payout_immediate_withdrawal_fee),
            parsedAmount = "-${currency?.parseDouble(feeAmount)}"
        )
    )

    /**
     * Both the confirm button and the error dialog's try-again button route through here, so every
     * attempt logs proceed_clicked before the request.
     */
    fun reportEventAndTriggerPayout() {
        reportEvent("proceed_clicked", "fast_payouts_confirmation_popup")
        requestFastPayout()
    }

    private fun requestFastPayout() {
        // The request is sent only inside this callback, after profiling has stopped. The
        // profiling data, which may be null, becomes the request's last argument, and amount and
        // description go into the parameters together with false.
        externalToolsResolver.nethoneStopProfiling { fraudDetectionData: String? ->
            resolve(getRequestEndpoint(FastPayoutsRequests::class.java).triggerFastPayout(
                getBusinessId(), FastPayoutsTriggerPayoutParams(
                    amount, description, false
                ), fraudDetectionData
            ),
                onSuccess = {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                                type = CircleModalIconParams.Type.Positive
                            ),
                            header = getString(R.string.fast_payout_confirmed),
                            paragraph = getString(R.string.fast_payout_payout_done),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.close),
                                onClick = { finishWithResult(ExitDataObject().applyResultOk()) }
                            ),
                            onDismiss = { finishWithResult(ExitDataObject().applyResultOk()) }
                        )
                    )
                },
                onError = {
                    externalToolsResolver.nethoneStartProfiling()
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = getString(R.string.fast_payout_something_went_wrong),
                            paragraph = getString(R.string.fast_payout_something_went_wrong_desc),
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.try_again),
                                onClick = { reportEventAndTriggerPayout() }
                            ),
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.go_back),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                onClick = {}
                            )
                        )
                    )
                })
        }
    }

    /**
     * Every event goes through one analytics call, and each pairs an action with the screen or
     * popup that produced it.
     */
    private fun reportEvent(eventAction: String, screenName: String) {
        analyticsResolver.reportFastPayoutsAction(
            eventAction = eventAction,
            screenName = screenName
        )
    }

    /**
     * Each constant tags one params class: 0 the header, 1 an item row, 2 the total.
     */
    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ROW = 1
        const val VIEW_TYPE_TOTAL = 2
    }

    /**
     * The amounts are nullable and pass straight into the fields. bankAccountType defaults to
     * null, and in that case no bank country is shown.
     */
    class EntryDataObject(
        val payoutAmount: Double?,
        val feeAmount: Double?,
        val totalAmount: Double?,
        val description: String,
        val payoutMethod: StripePayoutMethod,
        val bankAccountType: StripeBankAccountType? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FAST_PAYOUTS_DETAILS)

    /**
     * Carries no fields. A successful payout is signalled only by calling applyResultOk on it.
     */
    class ExitDataObject : BaseExitDataObject()
}
