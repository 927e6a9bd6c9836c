/*
 * Renders one payment-transaction row (payment-method image, date, amount, type label and status
 * badge) inside a LinearLayout inflated through data binding. The row is filled in one of three
 * ways: directly from a PosTransactionInfo, directly from a PaymentRowCompacted, or from a Params
 * object that the companion factories build ahead of time through resolvers, without needing a
 * Context. Each assign path stores the transaction id, and the two direct paths also store the
 * basket id and reset the cached transaction. The click handler set in init reads these fields
 * when the row is tapped, so an assign call must run first for a tap to report a meaningful id.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.ViewPosTransactionInfoBinding
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsStandardPayoutTransaction
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsStandardPayoutTransactionType
import net.quamera.business.lib.data.business.pos.getNamePhoneOrMail
import net.quamera.business.lib.data.business.pos.PosShortTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionInfo
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.business.pos.PosTransactionType
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.data.payouts.PaymentRowCompacted
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.TextViewUtils
import net.quamera.business.utils.pos.PosPaymentTypeChoiceUtils
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams

class PosTransactionInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Receives taps on the whole row; when it is null, taps do nothing.
     */
    var listener: Listener? = null

    private var basketId: String? = null
    /**
     * Stays 0 when the source row carries no id, as in assignForCustomerDetails and
     * assign(Params).
     */
    private var transactionId = 0
    private var transaction: PosTransaction? = null
    /**
     * Read once from the app config during init. If the config is unavailable it stays null, and
     * prepareAmountRow then sets the amount text to null while still applying the colour.
     */
    private var currency: Currency? = null

    /**
     * Inflated as the view is constructed, before the init block runs, so every assign method can
     * rely on it.
     */
    private var binding: ViewPosTransactionInfoBinding = DataBindingUtils
        .inflateView(this, R.layout.view_pos_transaction_info)

    init {
        // The handler reads the fields at tap time rather than capturing them, so a recycled row
        // reports whatever the most recent assign call stored.
        setOnClickListener {
            listener?.openTransactionReceipt(transactionId, transaction, basketId)
        }
        QuameraApplication.getConfig()?.let {
            currency = it.getDefaultCurrency()
        }
    }

    /**
     * Resets the cached transaction to null and replaces basketId, so a tap after this call
     * carries only the new id and basket.
     */
    fun assign(transactionInfo: PosTransactionInfo, basketId: String?) {
        this.transactionId = transactionInfo.id
        this.transaction = null
        this.basketId = basketId
        binding.image.setImageResource(PosPaymentTypeChoiceUtils
                .getTransactionMethodImage(transactionInfo.paymentTypeCode))
        binding.date.text = LocalizationHelper.formatMediumDateWithShortTime(transactionInfo.getCreatedAsDate(), context)
        binding.amount.text = transactionInfo.getAmount()
        // The branches are checked in order. Because prepayment is tested before DEPOSIT, a
        // prepayment that is also a deposit is labelled as a prepayment rather than a cancellation
        // fee.
        when {
            "prepayment" == transactionInfo.paymentTypeCode -> binding.type.setText(R.string.pos_no_show_protection_prepayment)
            PosTransactionType.DEPOSIT == transactionInfo.transactionType -> binding.type.setText(R.string.cancellation_fee)
            "split" == transactionInfo.paymentTypeCode || "quamera_pay" == transactionInfo.paymentTypeCode -> binding.type.text = transactionInfo.paymentType
            "egift_card" == transactionInfo.paymentTypeCode -> binding.type.setText(R.string.gift_cards_gift_card_redeem)
            "quamera_gift_card" == transactionInfo.paymentTypeCode -> binding.type.setText(R.string.quamera_gift_card)
            else -> binding.type.setText(R.string.booking_appointment)
        }
        showStatusIfNeeded(transactionInfo)
    }

    /**
     * A null transactionId becomes 0. Basket and transaction are cleared, so a tap sends only the
     * id.
     */
    fun assignForCustomerDetails(row: PaymentRowCompacted) {
        transactionId = row.transactionId?.toInt() ?: 0
        transaction = null
        basketId = null
        // This path always draws the bottom divider and always shows the full date with time.
        handleDividerForPaymentsDashboard(false)
        assignCardImage(row.paymentTypeCode)
        formatDateForPaymentsDashboard(true, row.created)
        // A null amount leaves the amount text and colour unchanged.
        prepareAmountRow(row.amount)
        // Unlike assign, DEPOSIT is tested before prepayment here. A row that matches none of the
        // cases yields an empty string.
        TextViewUtils.setTextAndVisibility(binding.type, when {
            PosTransactionType.DEPOSIT == row.transactionType -> resources.getString(R.string.cancellation_fee)
            "prepayment" == row.paymentTypeCode -> resources.getString(R.string.pos_no_show_protection_prepayment)
            "egift_card" == row.paymentTypeCode -> resources.getString(R.string.gift_cards_gift_card_redeem)
            row.appointmentId != null -> resources.getString(R.string.booking_appointment)
            else -> ""
        })
        // Prepayments are always presented as successful
        if ("prepayment" == row.paymentTypeCode) {
            // This overrides the row's own shortStatus, so a prepayment that has failed or is
            // pending is still labelled as success.
            showStatusIfNeeded(PosShortTransactionStatusType.SUCCESS,
                resources.getString(R.string.postransactionstatustype_success))
        } else {
            showStatusIfNeeded(row.shortStatus, row.shortStatusLabel)
        }
    }

    /**
     * Passing true gives a plain white background with no divider; passing false gives the
     * bottom-line drawable.
     */
    private fun handleDividerForPaymentsDashboard(hideBottomDivider: Boolean) {
        if (hideBottomDivider) {
            ContextUtils.setBackgroundResource(binding.root, R.color.white)
        } else {
            ContextUtils.setBackgroundResource(binding.root, R.drawable.bottom_line_background_with_margins)
        }
    }

    /**
     * Passing true shows the medium date plus short time; passing false shows only the time. Both
     * parse the same created string.
     */
    private fun formatDateForPaymentsDashboard(showDate: Boolean, created: String?) {
        if (showDate) {
            binding.date.text = LocalizationHelper.formatMediumDateWithShortTime(DateFormatUtils.getStringAsDate(created), context)
        } else {
            binding.date.text = LocalizationHelper.formatShortTime(DateFormatUtils.getStringAsDate(created), context)
        }
    }

    private fun assignCardImage(paymentType: String?) {
        binding.image.setImageResource(PosPaymentTypeChoiceUtils.getTransactionMethodImage(paymentType))
    }

    /**
     * A prepayment that is still IN_PROGRESS is shown as success. A gift-card status type calls
     * the status view directly with IN_PROGRESS and a pending label, which bypasses the hiding
     * rule in the two-argument overload, so that badge stays visible.
     */
    private fun showStatusIfNeeded(transactionInfo: PosTransactionInfo) {
        if ("prepayment" == transactionInfo.paymentTypeCode &&
            PosShortTransactionStatusType.IN_PROGRESS == transactionInfo.shortStatus) {
            showStatusIfNeeded(PosShortTransactionStatusType.SUCCESS,
                resources.getString(R.string.postransactionstatustype_success))
        } else {
            if (PosTransactionStatusType.QUAMERA_GIFT_CARD == transactionInfo.transactionStatusType) {
                binding.status.setShortTransactionStatus(PosShortTransactionStatusType.IN_PROGRESS,
                    resources.getString(R.string.quamera_gift_cards_pending_payment_status))
            } else {
                showStatusIfNeeded(transactionInfo.shortStatus, transactionInfo.getShortStatusLabel())
            }
        }
    }

    /**
     * IN_PROGRESS hides the badge. Any other value, null included, together with its label, is
     * handed to the status view.
     */
    private fun showStatusIfNeeded(shortTransactionStatusType: PosShortTransactionStatusType?, label: String?) {
        if (PosShortTransactionStatusType.IN_PROGRESS != shortTransactionStatusType) {
            binding.status.setShortTransactionStatus(shortTransactionStatusType, label)
        } else {
            binding.status.visibility = View.GONE
        }
    }

    /**
     * Negative amounts are coloured red, while zero and positive amounts are dark gray. For
     * example, -12.5 is formatted by currency and shown in red.
     */
    private fun prepareAmountRow(amount: Double?) {
        amount?.let {
            if (it < 0) {
                binding.amount.setTextColor(ContextCompat.getColor(context, R.color.red_status))
            } else {
                binding.amount.setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
            }
            binding.amount.text = currency?.parseDouble(it)
        }
    }

    /**
     * Only non-null Params fields are applied; null fields keep whatever the view showed before,
     * apart from date, which is always overwritten, and transactionId, which falls back to 0.
     * basketId and transaction are not touched here.
     */
    fun assign(item: Params) {
        item.background?.let {
            ContextUtils.setBackgroundResource(binding.root, it)
        }
        transactionId = item.transactionId ?: 0
        item.cardImageId?.let {
            binding.image.setImageResource(it)
        }
        binding.date.text = item.created
        item.amountTextAndColor?.let {
            binding.amount.text = it.first
            binding.amount.setTextColor(ContextCompat.getColor(context, it.second))
        }
        item.typeText?.let {
            binding.type.text = it
        }
        // When present, this pair's text and image are applied after cardImageId and typeText, so
        // they take precedence over both.
        item.typeTextAndImage?.let {
            binding.type.text = it.first
            binding.image.setImageResource(it.second)
        }
        item.bookingsStatusParams?.let {
            binding.status.assign(it)
        }
        item.typeTextAndImage?.let {
            binding.image.setImageResource(it.second)
            binding.type.text = it.first
        }
    }

    /**
     * Precomputed row content that holds resource ids and finished strings, so it can be built
     * away from the view and applied by assign(Params).
     */
    class Params(
        override val viewType: Int = 0,
        val background: Int? = null,
        val transactionId: Int? = null,
        val cardImageId: Int? = null,
        val created: String? = null,
        val amountTextAndColor: Pair<String?, Int>? = null,
        val typeText: String? = null,
        val typeTextAndImage: Pair<String?, Int>? = null,
        val bookingsStatusParams: BookingStatusView.Params? = null,
    ) : AdapterItemViewParams() {

        companion object {

            /**
             * Builds a row for a payout transaction. It always uses the pos_card image and the
             * full date, and any type other than the four listed (including null) is labelled as a
             * transfer. Background, transactionId and status are left null, so assign keeps the
             * existing ones.
             */
            fun create(transaction: FastPayoutsStandardPayoutTransaction, currency: Currency?,
                       localizationHelperResolver: LocalizationHelperResolver, resourcesResolver: ResourcesResolver): Params {
                val amountTextAndColor = prepareAmountRow(transaction.amount, currency)
                val date = formatDateForPaymentDashboard(true, transaction.created, localizationHelperResolver)
                val type = when(transaction.posTransactionType){
                    FastPayoutsStandardPayoutTransactionType.CHARGE -> resourcesResolver.getString(R.string.pos_transactions_charge)
                    FastPayoutsStandardPayoutTransactionType.REFUND -> resourcesResolver.getString(R.string.pos_transaction_refund)
                    FastPayoutsStandardPayoutTransactionType.PAYMENT -> resourcesResolver.getString(R.string.payment)
                    FastPayoutsStandardPayoutTransactionType.PAYMENT_REFUND -> resourcesResolver.getString(R.string.payment_refund)
                    else -> resourcesResolver.getString(R.string.transfer)
                }
                return Params(cardImageId = R.drawable.pos_card, created = date,
                    amountTextAndColor = amountTextAndColor, typeText = type)
            }

            /**
             * Applies the same rules as the view's own private helpers, but resolves strings and
             * dates through the resolvers passed in.
             */
            fun createParamsFromPaymentRowCompacted(viewType: Int, paymentRowCompacted: PaymentRowCompacted,
                                                    hideBottomDivider: Boolean, showDate: Boolean,
                                                    resourcesResolver: ResourcesResolver,
                                                    localizationHelperResolver: LocalizationHelperResolver,
                                                    currency: Currency?): Params {
                return Params(viewType = viewType,
                    background = handleDividerForPaymentsDashboard(hideBottomDivider),
                    transactionId = paymentRowCompacted.transactionId,
                    cardImageId = assignCardImage(paymentRowCompacted.paymentTypeCode),
                    created = formatDateForPaymentDashboard(showDate, paymentRowCompacted.created, localizationHelperResolver),
                    amountTextAndColor = prepareAmountRow(paymentRowCompacted.amount, currency),
                    typeText = setTypeTextForPaymentRow(paymentRowCompacted, resourcesResolver),
                    bookingsStatusParams = prepareDataForPaymentDashboard(paymentRowCompacted.shortStatus, paymentRowCompacted.shortStatusLabel))
            }

            private fun setTypeTextForPaymentRow(paymentRowCompacted: PaymentRowCompacted,
                                                 resourcesResolver: ResourcesResolver): String? {
                // The customer name falls back in three steps: no customerInfo gives the walk-in
                // label, an empty fullName gives getNamePhoneOrMail, and otherwise fullName is
                // used.
                val customerName = if (paymentRowCompacted.customerInfo == null) {
                    resourcesResolver.getString(R.string.booking_customer_walk_in)
                } else {
                    if (paymentRowCompacted.customerInfo?.fullName.isNullOrEmpty()) {
                        paymentRowCompacted.customerInfo.getNamePhoneOrMail()
                    } else {
                        paymentRowCompacted.customerInfo?.fullName
                    }
                }
                // The first three name-bearing cases join the name and a label with
                // DOT_WITH_SPACES. An egift_card row shows only the redeem label without the name,
                // and anything unmatched shows the name alone.
                return when {
                    PosTransactionType.DEPOSIT == paymentRowCompacted.transactionType -> {
                        StringUtils.format2Values(customerName,
                            resourcesResolver.getString(R.string.cancellation_fee), StringUtils.Format2Values.DOT_WITH_SPACES)
                    }
                    "prepayment" == paymentRowCompacted.paymentTypeCode -> {
                        StringUtils.format2Values(customerName,
                            resourcesResolver.getString(R.string.pos_no_show_protection_prepayment), StringUtils.Format2Values.DOT_WITH_SPACES)
                    }
                    "egift_card" == paymentRowCompacted.paymentTypeCode -> {
                        resourcesResolver.getString(R.string.gift_cards_gift_card_redeem)
                    }
                    paymentRowCompacted.appointmentId != null -> {
                        StringUtils.format2Values(customerName,
                            resourcesResolver.getString(R.string.booking_appointment), StringUtils.Format2Values.DOT_WITH_SPACES)
                    }
                    else -> customerName
                }
            }

            /**
             * The badge is shown only for non-null statuses other than SUCCESS and IN_PROGRESS,
             * coloured from the status. Unlike assignForCustomerDetails, prepayments are not
             * forced to success here.
             */
            private fun prepareDataForPaymentDashboard(shortStatus: PosShortTransactionStatusType?,
                                                       label: String?): BookingStatusView.Params {
                return if (shortStatus == null) {
                    BookingStatusView.Params(false)
                } else if (PosShortTransactionStatusType.SUCCESS == shortStatus ||
                    PosShortTransactionStatusType.IN_PROGRESS == shortStatus) {
                    BookingStatusView.Params(false)
                } else {
                    BookingStatusView.Params(true,
                        PosTransactionUtils.getColor(shortStatus),
                        PosTransactionUtils.getLightColor(shortStatus), label)
                }
            }

            private fun formatDateForPaymentDashboard(showDate: Boolean, created: String?,
                                                      localizationHelperResolver: LocalizationHelperResolver): String {
                return if (showDate) {
                    localizationHelperResolver.formatMediumDateWithShortTime(DateFormatUtils.getStringAsDate(created))
                } else {
                    localizationHelperResolver.formatShortTime(DateFormatUtils.getStringAsDate(created))
                }
            }

            /**
             * A null amount returns null, so assign leaves the amount untouched. For example, -5.0
             * gives the currency-formatted text with red_status, while a null currency gives null
             * text with the colour still set.
             */
            private fun prepareAmountRow(amount: Double?, currency: Currency?): Pair<String?, Int>? {
                if (amount == null) return null
                return Pair(currency?.parseDouble(amount),
                    if (amount < 0) R.color.red_status else R.color.gray_very_dark)
            }


            private fun assignCardImage(paymentType: String?): Int {
                return PosPaymentTypeChoiceUtils.getTransactionMethodImage(paymentType)
            }

            private fun handleDividerForPaymentsDashboard(hideBottomDivider: Boolean): Int {
                return if (hideBottomDivider) {
                    R.color.white
                } else {
                    R.drawable.bottom_line_background_with_margins
                }
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda as the listener.
     */
    fun interface Listener {
        fun openTransactionReceipt(transactionId: Int, transaction: PosTransaction?, basketId: String?)
    }
}
