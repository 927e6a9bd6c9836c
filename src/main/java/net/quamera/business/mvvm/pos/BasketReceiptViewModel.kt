/*
 * Shows a receipt for one POS basket. It fetches the basket's details from the server and keeps
 * them in a late-initialized field. It then turns them into a ReceiptParams object of badge,
 * items, totals, payment rows and footer. The transaction id, customer info and lock overrides all
 * read that field, so they work only after a successful fetch has assigned it. Payment rows can
 * open a refund screen or a cancel dialog, and a transaction change refetches the details, while a
 * missing basket or a failed request leads back out.
 */
package net.quamera.business.mvvm.pos

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.basket.BasketRequest
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.basket.BasketDetails
import net.quamera.business.lib.data.business.pos.basket.BasketPayment
import net.quamera.business.lib.data.business.pos.basket.BasketPaymentStatus
import net.quamera.business.mvvm.payments.PaymentRefundViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosTransactionUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.business.mvvm.base.resolvers.Resolvers

class BasketReceiptViewModel(
    private val data: BasketReceiptViewModel.EntryDataObject,
    resolvers: Resolvers,
) : BaseTransactionReceiptViewModel<BasketReceiptViewModel.EntryDataObject>(resolvers) {

    /**
     * Assigned only in requestBasketDetails on success; as a lateinit property it has no default,
     * so any read before that throws.
     */
    private lateinit var basketDetails: BasketDetails

    init {
        // The fetch starts at construction, and setUiData is reached only after the field has been
        // assigned.
        requestBasketDetails()
    }

    override fun getTransactionId(): Int = basketDetails.transactionId

    override fun getCustomerInfo(): PosCustomerInfo? = basketDetails.customerInfo

    override fun isTransactionLock(): Boolean = basketDetails.lock

    /**
     * Each missing value falls back to an empty string, to a walk-in label for the customer name,
     * or to null for the footer and refundedBy.
     */
    override fun createReceiptParams() = ReceiptParams(
        badgeParams = BadgeParams.create(basketDetails, resourcesResolver),
        receiptNumber = StringUtils.formatSafe(
            getString(R.string.pos_transaction_receipt_number),
            basketDetails.basketNumber, getTransactionId()
        ),
        customerName = PosUtils.getCustomerNameAndContact(basketDetails.customerInfo)
            ?: getString(R.string.booking_customer_walk_in),
        createdDate = localizationHelperResolver.formatMediumDate(basketDetails.createdAsDate),
        businessName = basketDetails.businessDetails?.name ?: "",
        businessAddress = basketDetails.businessDetails?.address ?: "",
        items = createReceiptItems(),
        totalElements = basketDetails.totalElements.orEmpty().map {
            ReceiptParams.Summary(it.label.orEmpty(), it.amount?.amountFormatted.orEmpty())
        },
        total = ReceiptParams.Summary(
            getString(R.string.total),
            basketDetails.paymentsSummary?.total?.amountFormatted.orEmpty()
        ),
        payments = createPaymentRowItems(),
        totalPaid = ReceiptParams.Summary(
            getString(R.string.total_paid),
            basketDetails.paymentsSummary?.alreadyPaid?.amountFormatted.orEmpty()
        ),
        footer = createFooter(),
        refundedBy = basketDetails.refundedPayment?.refundOperatorLabel?.let {
            // Present only when the refunded payment names an operator label; otherwise refundedBy
            // stays null.
            StringUtils.formatSafe(getString(R.string.pos_transaction_receipt_refunded_by), it)
        }
    )

    override fun onTransactionChanged() {
        transactionChanged = true
        // Sets the shared flag and then refetches, so the receipt is rebuilt from the new basket
        // state.
        requestBasketDetails()
    }

    /**
     * A missing quantity becomes 0, and a discount is formatted as a negative percentage only when
     * the rate passes letMoreThanZero.
     */
    private fun createReceiptItems() = basketDetails.items.orEmpty().map {
        ReceiptParams.Item(
            name = it.nameLine1.orEmpty(),
            quantity = it.quantity ?: 0,
            price = it.totalFormatted.orEmpty(),
            description = it.nameLine2.orEmpty(),
            discount = it.discountRate.letMoreThanZero { rate ->
                StringUtils.formatValue(rate.toString(), StringUtils.Format1Value.PERCENT_NEGATIVE)
            }
        )
    }

    private fun createPaymentRowItems() = basketDetails.payments.orEmpty().map { payment ->
        ReceiptParams.PaymentRow(
            name = StringUtils.format3Values(
                getStatusString(payment),
                payment.paymentType?.label.orEmpty(),
                localizationHelperResolver.formatMediumDateWithShortTime(payment.getCreatedAsDate()),
                StringUtils.Format3Values.DOT_WITH_SPACES
            ),
            amount = payment.amountFormatted.orEmpty(),
            clickableContent = when {
                // Refund is checked first, so a payment that is both refundable and cancelable
                // shows only the refund action. Refund also needs the transactions feature to be
                // accessible. Without that access, a cancelable payment gets the abort action
                // instead, and any other payment gets no action.
                payment.refundable && AccessLevelUtils.Feature.TRANSACTIONS.isAccessible(cacheResolver) -> ClickableContent(
                    content = getString(R.string.pos_transaction_refund),
                    onClick = {
                        navigateTo(
                            PaymentRefundViewModel.EntryDataObject.Basket(payment, "receipt")
                        )
                    }
                )

                payment.cancelable -> ClickableContent(
                    content = getString(R.string.pos_transaction_abort),
                    onClick = {
                        navigateToCancelDialog {
                            // Runs only from the cancel dialog's callback and passes the payment
                            // intent plus whether the row is a Stripe Terminal or Tap to Pay
                            // payment.
                            requestCancelPayment(
                                payment.paymentIntent, payment.isStripeTerminalOrTapToPayRow()
                            )
                        }
                    }
                )

                else -> null
            },
            amountColor = if (payment.status == BasketPaymentStatus.REFUNDED) {
                // Refunded payments show their amount in the warning color; every other status,
                // null included, uses the primary color.
                ReceiptParams.PaymentRow.AmountColor.WARNING
            } else {
                ReceiptParams.PaymentRow.AmountColor.PRIMARY
            }
        )
    }

    /**
     * With both foot lines present they are joined as two lines. With only one present, that line
     * is used alone. With neither, the footer is null.
     */
    private fun createFooter() = safeLet(
        basketDetails.receiptFootLine1,
        basketDetails.receiptFootLine2
    ) { line1, line2 ->
        StringUtils.format2Values(line1, line2, StringUtils.Format2Values.TWO_LINES)
    } ?: basketDetails.receiptFootLine1 ?: basketDetails.receiptFootLine2

    /**
     * A payment redeemed with a membership or package takes that label whatever its status;
     * otherwise the status maps to a string resource, and a null status gives an empty string.
     */
    private fun getStatusString(payment: BasketPayment) = when {
        payment.isRedeemedWithMembershipOrPackage() -> getString(R.string.gift_cards_redeemed)
        else -> payment.status?.let { getString(with(PosTransactionUtils) { it.getStringResId() }) }.orEmpty()
    }

    /**
     * A response without basketDetails is handled like a failed request: the screen navigates back
     * and the field stays unassigned.
     */
    private fun requestBasketDetails() {
        resolve(
            getRequestEndpoint(BasketRequest::class.java).getBasketDetails(
                getBusinessId(), data.basketId
            ),
            onSuccess = { response ->
                response.basketDetails?.let {
                    basketDetails = it
                    setUiData()
                } ?: backPressed()
            },
            onFailure = { backPressed() },
        )

    }

    /**
     * Carries the basket id used by the details request and binds the entry to the basket receipt
     * start parameter.
     */
    class EntryDataObject(val basketId: String) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BASKET_RECEIPT)
}
