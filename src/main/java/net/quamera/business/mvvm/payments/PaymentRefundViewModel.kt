/*
 * Runs a refund screen for one payment, where the user chooses a full or partial refund and, for
 * partial, types an amount. Tapping refund first fetches the refund fee, and only on success opens
 * a confirmation dialog. Confirming there posts the refund in cents and finishes with an OK
 * result, while cancelling or going back finishes without it. Amount, option and analytics all
 * read the two shared state flows at the moment they run, so each event reports the option and
 * amount current at that time. Entry data comes from either a POS payment row or a basket payment.
 */
package net.quamera.business.mvvm.payments

import java.text.DecimalFormat
import java.util.Date
import kotlin.math.round

import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.RefundTransactionRequest
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.basket.BasketPayment
import net.quamera.business.lib.data.payments.RefundParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosPaymentTypeChoiceUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.forms.TextFieldDecimalParams

class PaymentRefundViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<PaymentRefundViewModel.EntryDataObject>(resolvers) {
    enum class RefundOption {
        FULL,
        PARTIAL,
    }

    /**
     * Kept as passed in; getRefundAmount returns it directly for a full refund.
     */
    private val maxAmountToRefund = data.maxAmountToRefund
    private val currency = cacheResolver.getCurrency()
    val paymentChoiceDate = localizationHelperResolver.formatMediumDate(data.created)
    val paymentChoiceIcon = PosPaymentTypeChoiceUtils.getPaymentMethodIcon(data.paymentTypeCode)
    val paymentChoiceText = data.label
    val maxAmountToRefundFormatted = parseCurrencyDouble(maxAmountToRefund)
    val amountBottomMessage =
        StringUtils.formatSafe(getString(R.string.pos_refund_available_to_refund), maxAmountToRefundFormatted)
    /**
     * Without a cached currency this falls back to a default DecimalFormat and no
     * symbol.
     */
    val amountMode = TextFieldDecimalParams.Mode.Decimal(
        decimalFormat = currency?.createDecimalFormat() ?: DecimalFormat(),
        symbol = currency?.symbol ?: "",
        maxValue = maxAmountToRefund,
    )
    val amount = MutableStateFlow("")
    val selectedRefundOption = MutableStateFlow(RefundOption.FULL)

    /**
     * The lambda ignores the emitted values and calls getRefundAmount, which reads the same flows,
     * so in FULL mode the button depends only on maxAmountToRefund and never on the typed text.
     */
    val payButtonEnabled = combineAsStateInViewModelScope(
        amount,
        selectedRefundOption,
        true,
    ) { _, _ ->
        getRefundAmount().isMoreThanZero()
    }

    init {
        // Runs while the option is still FULL, so this event reports a full refund of the maximum
        // amount.
        reportRefundOptionEvent("view_opened")
    }

    override fun backPressed() {
        reportRefundOptionEvent("cancel_clicked")
        // Unlike the successful refund path, this result is not marked with applyResultOk.
        finishWithResult(ExitDataObject())
    }

    fun onRefundOptionClicked(newRefundOption: RefundOption) {
        selectedRefundOption.value = newRefundOption
    }

    fun onAmountChanged(newAmount: String) {
        amount.value = newAmount
    }

    fun onRefundPaymentClicked() {
        reportRefundOptionEvent("refund_clicked")
        // The confirmation dialog is reached only through this request's success callback.
        requestRefundFee()
    }

    /* --- Request refund fee --- */

    private fun requestRefundFee() = resolve(
        request = getRequestEndpoint(RefundTransactionRequest::class.java).getRefundFees(
            businessId = getBusinessId(),
            basketPaymentId = data.basketPaymentId,
        ),
        onSuccess = {
            navigateToRefundConfirmDialog(
                refundFee = it.label.orEmpty()
            )
        },
    )

    /**
     * The dialog text is filled with the amount formatted by parseCurrencyDouble and the fee
     * label, which is empty when the response has none.
     */
    private fun navigateToRefundConfirmDialog(refundFee: String) {
        reportRefundConfirmationEvent("view_opened")
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                image = null,
                header = getString(R.string.pos_refund_issue_refund_title),
                paragraph = StringUtils.formatSafe(
                    getString(
                        when (selectedRefundOption.value) {
                            // Chosen from the option at the moment the dialog opens, not when the
                            // button was first pressed.
                            RefundOption.FULL -> R.string.pos_refund_issue_full_refund_dsc
                            RefundOption.PARTIAL -> R.string.pos_refund_issue_partial_refund_dsc
                        }
                    ),
                    parseCurrencyDouble(getRefundAmount()),
                    refundFee
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.pos_refund_issue_refund),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.Cancel
                    ),
                    onClick = {
                        reportRefundConfirmationEvent("refund_clicked")
                        requestRefundPayment()
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {
                        reportRefundConfirmationEvent("cancel_clicked")
                        finishWithResult(ExitDataObject())
                    }
                )
            )
        )
    }

    /**
     * The amount is recomputed here, when the dialog is confirmed, and sent as an integer in minor
     * units through getRefundAmountParsed.
     */
    private fun requestRefundPayment() = resolve(
        request = getRequestEndpoint(RefundTransactionRequest::class.java).post(
            businessId = getBusinessId(),
            basketPaymentId = data.basketPaymentId,
            refundParams = RefundParams(
                refundAmount = getRefundAmountParsed()
            )
        ),
        onSuccess = {
            showSuccessToast(R.string.pos_transaction_refund_started)
            finishWithResult(ExitDataObject().applyResultOk())
        }
    )

    /* --- Analytics --- */

    private fun reportRefundOptionEvent(eventAction: String) =
        reportEvent(screenName = "refund_option", eventAction = eventAction)

    /**
     * Same payload as the option events, under a different screen name, so the two screens can be
     * told apart.
     */
    private fun reportRefundConfirmationEvent(eventAction: String) =
        reportEvent(screenName = "refund_confirmation", eventAction = eventAction)

    /**
     * refundType and refundAmount come from the current state, so the same action can report
     * different amounts as the user edits the field.
     */
    private fun reportEvent(screenName: String, eventAction: String) =
        analyticsResolver.reportRefundAction(
            screenName = screenName,
            eventAction = eventAction,
            paymentType = data.paymentTypeCode,
            refundType = if (isFullRefundSelected()) "full_refund" else "partial_refund",
            refundAmount = getRefundAmountParsed(),
            basketPaymentId = data.basketPaymentId,
            entrancePath = data.entrancePath,
        )

    /* --- Helpers --- */

    // Refund amount in minor currency units (cents)
    private fun getRefundAmountParsed() = round(getRefundAmount() * 100).toInt()

    /**
     * Example: in PARTIAL mode with text "12.5" this gives 12.5, and getRefundAmountParsed gives
     * 1250. With "" or "abc" it gives 0.0, which keeps the pay button disabled.
     */
    private fun getRefundAmount() = if (isFullRefundSelected()) {
        maxAmountToRefund.zeroIfNull()
    } else {
        amount.value.toDoubleOrNull().zeroIfNull()
    }

    /**
     * FULL is the starting value, so until the user picks another option every amount comes from
     * maxAmountToRefund.
     */
    private fun isFullRefundSelected() = selectedRefundOption.value == RefundOption.FULL

    /* --- Navigation data objects --- */

    sealed class EntryDataObject(
        val basketPaymentId: String,
        val paymentTypeCode: String,
        val maxAmountToRefund: Double,
        val created: Date,
        val label: String,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENT_REFUND) {
        /**
         * Used only as an analytics field in reportEvent.
         */
        abstract val entrancePath: String

        /**
         * The row's amount is used unchanged as the maximum, with null becoming zero, and a
         * missing id, type code or label becomes an empty string.
         */
        data class Transaction(
            val paymentRow: PosPaymentRow,
            override val entrancePath: String,
        ) : EntryDataObject(
            basketPaymentId = paymentRow.basketPaymentId.orEmpty(),
            paymentTypeCode = paymentRow.paymentTypeCode.orEmpty(),
            maxAmountToRefund = paymentRow.amount.zeroIfNull(),
            created = paymentRow.getCreatedAsDate(),
            label = paymentRow.label.orEmpty(),
        )

        /**
         * Here the basket amount goes through zeroIfLessOrNull and is divided by 100, for example
         * 1999 becomes 19.99, while Transaction does no such division.
         */
        data class Basket(
            val payment: BasketPayment,
            override val entrancePath: String,
        ) : EntryDataObject(
            basketPaymentId = payment.id,
            paymentTypeCode = payment.paymentType?.code.orEmpty(),
            maxAmountToRefund = payment.amount.zeroIfLessOrNull() / 100.0,
            created = payment.getCreatedAsDate(),
            label = payment.paymentType?.label.orEmpty(),
        )
    }

    /**
     * Has no fields, and every result from this screen uses a fresh instance.
     */
    class ExitDataObject : BaseExitDataObject()
}
