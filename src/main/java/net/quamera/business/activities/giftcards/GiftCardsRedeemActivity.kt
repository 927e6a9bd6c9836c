/*
 * Lets the user redeem part of a gift card's balance, in one of two modes chosen by the
 * "for_checkout" intent extra. In standalone mode, the redeem button first loads POS settings and
 * then sends a gift card redeem request. On success the activity finishes with the amount and card
 * id. In checkout mode, the activity adds an "egift_card" payment row to the transaction params it
 * was given. It dry-runs that transaction on open and saves it on redeem. After saving it either
 * opens the transaction status screen or finishes with a "was_partial" flag. All state lives in
 * fields filled by initData, and each edit of the amount field refreshes the remaining label and
 * the button state.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import kotlin.math.min
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.databinding.ActivityGiftCardRedeemBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRedeemRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.GiftCardSimpleRedeemParams
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.business.views.GiftCardView
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class GiftCardsRedeemActivity : BaseActivity() {

    private lateinit var binding: ActivityGiftCardRedeemBinding

    /**
     * Read from the intent. initData and confViews dereference it with !!, so a missing
     * "gift_card" extra makes the activity throw during onCreate.
     */
    private var giftCard: GiftCard? = null
    private var posSettings: PosSettings? = null
    private var isForCheckout: Boolean = false
    /**
     * Amount still due on the transaction. It is set only in checkout mode and stays null
     * otherwise.
     */
    private var toBeCharged: Double? = null
    /**
     * Upper bound of an enabled redeem amount. In checkout it is min(balance, due), for example
     * balance 50 and due 30 gives 30. Standalone, it is the whole balance.
     */
    private var maxAcceptableValueToRedeem: Double = 0.toDouble()
    private var currency: Currency? = null
    /**
     * Transaction being paid in checkout mode. When it is null, the dry-run and save requests are
     * never sent.
     */
    private var transactionParams: PosTransactionParams? = null
    /**
     * 0 when the extra is absent. Both 0 and null make the save path create the transaction with
     * POST instead of updating it with PUT.
     */
    private var transactionId: Int? = null

    /**
     * Whatever result the transaction status screen returns, this activity then finishes with code
     * 102 and was_partial false, because that screen is only opened after a full payment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NavigationUtils.ActivityStartParams.POS_TRANSACTION_STATUS.requestCode) {
            NavigationUtilsOld.finishWithResult(
                this,
                102,
                Intent().apply {
                    putExtra("was_partial", false)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_gift_card_redeem, null, false)
        setContentView(binding.root)

        // Order matters: confViews reads giftCard, isForCheckout and maxAcceptableValueToRedeem
        // set by initData. handleRedeemButton then sets the button from the prefilled amount,
        // since the text watcher is attached only after the prefill.
        initData()
        confViews()
        handleRedeemButton()

        // In checkout the input is focused only after the dry run succeeds. Standalone, it is
        // focused straight away.
        if (isForCheckout) {
            requestDryRunSimpleTransaction()
        } else {
            postDelayedAction {
                binding.redeemValue.setFocus()
            }
        }
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.headerRoot.apply {
            setPadding(paddingLeft, insetTop, paddingRight, paddingBottom)
            // Keeps the header's visible height at 60dp below the status bar by adding the inset
            // to both the padding and the minimum height.
            minimumHeight = resources.getDimensionPixelSize(R.dimen.height_60dp) + insetTop
        }

        return true
    }

    //region Data methods

    private fun initData() {
        intent?.apply {
            // A missing extra yields null here, which then fails at the !! below.
            giftCard = getSerializableExtra("gift_card") as GiftCard?
            isForCheckout = getBooleanExtra("for_checkout", false)

            if (isForCheckout) {
                // getDoubleExtra never returns null, so the !! on the next line holds, with 0.0
                // when the extra is absent.
                toBeCharged = getDoubleExtra("to_be_charged", 0.0)
                // Example: balance 50 and due 30 gives 30. Balance 20 and due 30 gives 20.
                maxAcceptableValueToRedeem = min(giftCard?.currentBalance!!, toBeCharged!!)
                transactionParams = getSerializableExtra("builder") as PosTransactionParams?
                transactionId = getIntExtra("transaction_id", 0)
            } else {
                maxAcceptableValueToRedeem = giftCard?.currentBalance!!
            }
        }

        // When no currency is configured, the button shows no formatted amount and the remaining
        // label is not shown.
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    //endregion

    //region Views methods

    private fun confViews() {
        //region Header
        binding.back.setOnClickListener { onBackPressedAction() }
        binding.title.text = giftCard!!.statusLabel
        //endregion

        binding.giftCard.apply {
            visibility = View.VISIBLE
            assignVoucher(giftCard!!, currency)
            listener = object : GiftCardView.Listener {
                override fun onHolderClicked(customer: VoucherCustomer) {
                    navigateTo(
                        CustomerDetailsActivity.EntryDataObject(
                            customerId = customer.id ?: return,
                            entrySource = AnalyticsConstants.CustomerDetailsEntrySource.GIFT_CARDS
                        )
                    )
                }
            }
        }

        binding.redeem.apply {
            visibility = View.VISIBLE

            // The header turns green for a redeemable card. The dry-run handler switches it to
            // gray when the card turns out to be inactive.
            binding.headerRoot.setBackgroundResource(R.color.green_status)
            UiUtils.clearLightStatusBar(this@GiftCardsRedeemActivity)

            if (isForCheckout) {
                // Both branches yield maxAcceptableValueToRedeem, because that value is already at
                // most toBeCharged. For example, balance 50 and due 30 prefills 30.
                binding.redeemValue.price = if (toBeCharged == 0.0) maxAcceptableValueToRedeem else min(maxAcceptableValueToRedeem, toBeCharged!!)
            }
        }

        //region Redeem value
        binding.redeemValue.apply {
            addTextChangedListener(afterTextChangedWatcher)
            // The Next action only hides the keyboard and consumes the event. Other actions return
            // false and get the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ViewUtils.hideSoftKeyboard(this@GiftCardsRedeemActivity)
                    return@setOnEditorActionListener true
                }

                false
            }
        }
        //endregion

        //region Buttons
        binding.redeem.setOnClickListener {
            // Checkout saves the transaction directly. Standalone chains requestPosSettings, then
            // requestRedeemGiftCardDryRun.
            if (isForCheckout) {
                requestSaveSimpleTransaction()
            } else {
                requestPosSettings()
            }
        }

        binding.tryAnother.setOnClickListener { onBackPressedAction() }
        // Code 101 is the same result finishWithBackToTransaction sends.
        binding.cancel.setOnClickListener { NavigationUtilsOld.finishWithResult(this, 101, null) }
        //endregion

        handleAdditionalData()
    }

    private fun handleRedeemButton() {
        binding.redeem.apply {
            val valueText = binding.redeemValue.text
            val price = binding.redeemValue.price
            // Enabled only for a parsed price with 0 < price <= maxAcceptableValueToRedeem. With a
            // cap of 30, the values 30 and 0.01 enable the button, while 0 and 30.01 disable it.
            isEnabled = valueText != null && valueText.isNotEmpty() && price != null
                    && (price > 0.0 && price <= maxAcceptableValueToRedeem)
            // An enabled button shows the formatted amount joined to the redeem label. A disabled
            // one shows the bare label.
            text = if (isEnabled) {
                val possibleValue = currency?.parseDouble(binding.redeemValue.price)
                StringUtils.format2Values(possibleValue, getString(R.string.gift_cards_redeem), StringUtils.Format2Values.DOT)
            } else {
                getString(R.string.gift_cards_redeem)
            }
        }
    }

    //endregion

    //region Network methods

    private fun requestPosSettings() {
        // A null response only hides the progress dialog and stops, with no message.
        showProgressDialog()

        val request: PosSettingsRequest = QuameraApplication.getRetrofit().create(PosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), {
            runOnUiThread {
                if (it == null) {
                    hideProgressDialog()
                    return@runOnUiThread
                }

                if (it.hasException()) {
                    hideProgressDialog()
                    UiUtils.showToastFromException(this, it)
                    return@runOnUiThread
                }

                // Kept so the redeem error handler can pick the register message. The progress
                // dialog stays up until the redeem request's callback hides it.
                posSettings = (it as PosSettingsResponse).pos

                requestRedeemGiftCardDryRun()
            }
        })
    }

    private fun requestRedeemGiftCardDryRun() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(GiftCardRedeemRequest::class.java)
        // An empty amount is sent as 0.
        val params = GiftCardSimpleRedeemParams(DoubleUtils.zeroIfNull(binding.redeemValue.price), giftCard!!.id, true)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), {
            runOnUiThread {
                hideProgressDialog()

                if (it != null) {
                    if (it.hasException()) {
                        if (it.exception is RequestConnectionException) {
                            val exception = it.exception as RequestConnectionException
                            // Only a RequestConnectionException whose first error code is
                            // "register" gets the dialog. Every other error falls through to the
                            // toast below.
                            if (exception.errors.isNotEmpty() && exception.errors[0].code == "register") {
                                // With shared registers enabled the message says too many
                                // registers are open. Otherwise it asks to open a register.
                                val (title, message) = if (posSettings?.registersSharedEnabled == true) {
                                    Pair(R.string.pos_cash_registers_error_too_many, R.string.pos_cash_registers_error_too_many_description)
                                } else {
                                    Pair(R.string.pos_cash_registers_error_open, R.string.pos_cash_registers_error_open_description)
                                }
                                // Both buttons and dismissing the dialog all finish with result
                                // 101, leaving this screen.
                                val entryData = ConfirmDialogViewModel.EntryDataObject(
                                    icon = CircleModalIconParams(
                                        content = CircleModalIconParams.Content.Icon(
                                            iconId = R.drawable.control_warning_large),
                                        type = CircleModalIconParams.Type.Warning
                                    ),
                                    header = getString(title),
                                    paragraph = getString(message),
                                    firstButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.pos_transaction_done_refresh),
                                        onClick = {
                                            finishWithBackToTransaction()
                                        }),
                                    secondButton = ConfirmDialogViewModel.ButtonData(
                                        text = getString(R.string.back),
                                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                        onClick = {
                                            finishWithBackToTransaction()
                                        }),
                                    onDismiss = {
                                        finishWithBackToTransaction()
                                    }
                                )

                                navigateTo(entryData)
                                return@runOnUiThread
                            }
                        }

                        // The activity stays open so the user can retry or change the amount.
                        UiUtils.showToastFromException(this, it)
                        return@runOnUiThread
                    }

                    // Success returns the redeemed amount and the card id. A null response does
                    // nothing after hiding the progress dialog.
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, Intent().apply {
                        putExtra("redeem", DoubleUtils.zeroIfNull(binding.redeemValue.price))
                        putExtra("selected_gift_card_id", giftCard?.id as Serializable?)
                    })
                }
            }
        })
    }

    private fun requestSaveSimpleTransaction() {
        externalToolsResolver.nethoneCancelProfiling()
        showProgressDialog()
        // Must run before the request is built, so the params sent include the gift card row with
        // the current amount.
        addPaymentRow()

        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        transactionParams?.let {
            QuameraApplication
                    .getConnectionHandlerAsync()
                    .addRequest(
                            transactionId?.let { id ->
                                if (id != 0) {
                                    request.put(QuameraApplication.getBusinessId(), id, it)
                                } else request.post(QuameraApplication.getBusinessId(), it)
                            } ?: request.post(QuameraApplication.getBusinessId(), it)
                            ,
                            {
                                runOnUiThread {
                                    hideProgressDialog()
                                    if (it == null) return@runOnUiThread
                                    if (it.hasException()) {
                                        UiUtils.showToastFromException(this, it)
                                        return@runOnUiThread
                                    }

                                    it as PosTransactionResponse
                                    // Exact Double comparison decides whether the card covered the
                                    // whole due amount. For example, due 30 with redeem 30 opens
                                    // the status screen, while redeem 20 finishes with code 102
                                    // and was_partial true.
                                    if (binding.redeemValue.price == toBeCharged) {
                                        navigateTo(PosTransactionStatusViewModel.EntryDataObject(
                                                transactionId = it.posTransaction?.id.zeroIfLessOrNull(),
                                                transaction = it.posTransaction,
                                        ))
                                    } else {
                                        NavigationUtilsOld.finishWithResult(
                                                this@GiftCardsRedeemActivity, 102,
                                                Intent().apply {
                                                    putExtra("was_partial", true)
                                                })
                                    }
                                }
                            })
        }
    }

    private fun requestDryRunSimpleTransaction() {
        showProgressDialog()
        // The dry run is sent with the prefilled amount as the gift card row, before the user has
        // edited anything.
        addPaymentRow()

        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(PosTransactionRequest::class.java)
        transactionParams?.let { params ->
            QuameraApplication
                    .getConnectionHandlerAsync()
                    .addRequest(request.dryRun(
                            QuameraApplication.getBusinessId(),
                            transactionId,
                            params,
                    ), {
                        runOnUiThread {
                            hideProgressDialog()
                            if (it == null) return@runOnUiThread
                            if (it.hasException()) {
                                // The code is null for other exception types or an empty error
                                // list, which leads to the toast branch.
                                val errorCode = (it.exception as? RequestConnectionException)?.errors?.firstOrNull()?.code
                                // "not_contained" shows a dialog whose button and dismiss both
                                // finish with result 101.
                                if (errorCode == "not_contained") {
                                    val entryData = ConfirmDialogViewModel.EntryDataObject(
                                            icon = CircleModalIconParams(
                                                    content = CircleModalIconParams.Content.Icon(
                                                            iconId = R.drawable.control_warning_large),
                                                    type = CircleModalIconParams.Type.Warning
                                            ),
                                            header = getString(R.string.gift_cards_redeem_service_error_title),
                                            paragraph = getString(R.string.gift_cards_redeem_service_error_dsc),
                                            firstButton = ConfirmDialogViewModel.ButtonData(
                                                    text = getString(R.string.pos_invite_customer_button_back),
                                                    onClick = {
                                                        finishWithBackToTransaction()
                                                    }),
                                            onDismiss = {
                                                finishWithBackToTransaction()
                                            }
                                    )
                                    navigateTo(entryData)
                                } else if (errorCode == "voucher_not_active") {
                                    binding.headerRoot.setBackgroundResource(R.color.gray)
                                    UiUtils.clearLightStatusBar(this)
                                    binding.redeemValue.visibility = View.GONE
                                    binding.redeem.visibility = View.GONE
                                    binding.tryAnother.visibility = View.VISIBLE
                                    binding.cancel.visibility = View.VISIBLE
                                } else {
                                    UiUtils.showToastFromException(this, it)
                                }
                                return@runOnUiThread
                            }

                            // After a successful dry run the existing rows are passed through
                            // getLockedPaymentRows, and the result replaces params.paymentRows.
                            params.paymentRows = PosPaymentRowsUtils.getLockedPaymentRows(params.paymentRows)

                            // The input is focused only on success, so the error branches never
                            // raise the keyboard.
                            postDelayedAction {
                                binding.redeemValue.setFocus()
                            }
                        }
                    })
        }
    }

    /**
     * Merges a new COMPLETE "egift_card" row, tied to this card and holding the current amount,
     * into the params' existing rows through buildPaymentRows.
     */
    private fun addPaymentRow() {
        transactionParams?.let {
            it.paymentRows = PosPaymentRowsUtils.buildPaymentRows(
                it.paymentRows,
                newRow1 = PosPaymentRow(
                    paymentTypeCode = "egift_card",
                    amount = binding.redeemValue.price,
                    mode = PosPaymentRowMode.COMPLETE,
                    voucherId = giftCard?.id
                )
            )
        }
    }

    //endregion

    //region Others methods

    internal fun finishWithBackToTransaction() {
        // Uses the same result code 101 as the cancel button, with no data.
        NavigationUtilsOld.finishWithResult(this@GiftCardsRedeemActivity, 101, null)
    }

    private fun handleAdditionalData() {
        if (isForCheckout) {
            // An empty amount counts as 0. For example, due 30 and amount 20 gives 10, which is
            // shown. An amount of 35 gives -5, which hides the label.
            val remaining = toBeCharged?.let { it - (binding.redeemValue.price ?: 0.0) } ?: 0.0
            if (remaining >= 0) {
                // When currency is null, the label is left unchanged even for a non-negative
                // remaining.
                currency?.apply {
                    binding.redeemValue.showAdditionalInfo(resources.getString(R.string.remaining), parseDouble(remaining))
                }
            } else {
                binding.redeemValue.hideAdditionalInfo()
            }
        }
    }

    //endregion

    //region Listeners

    private val afterTextChangedWatcher = object : AfterTextChangedWatcher() {
        // Each edit updates the remaining label first and then re-checks the amount bounds for the
        // button.
        override fun afterTextChanged(editable: Editable?) {
            handleAdditionalData()
            handleRedeemButton()
        }
    }

    //endregion

}
