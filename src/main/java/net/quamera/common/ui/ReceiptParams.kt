package net.quamera.common.ui

import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.ClickableContent

/**
 * Everything a sale receipt shows, from its number and parties to its items, totals and payments.
 */
data class ReceiptParams(
    val badgeParams: BadgeParams?,
    val receiptNumber: String,
    val customerName: String?,
    val createdDate: String,
    val businessName: String,
    val businessAddress: String,
    val items: List<Item>,
    val totalElements: List<Summary>,
    val total: Summary,
    val payments: List<PaymentRow>,
    val totalPaid: Summary,
    val footer: String? = null,
    val refundedBy: String? = null,
) {
    /**
     * One sold line; discount is shown next to the price when given.
     */
    data class Item(
        val name: String,
        val quantity: Int,
        val price: String,
        val description: String? = null,
        val discount: String? = null,
    )

    data class Summary(val label: String, val value: String)

    /**
     * One payment; a clickable content adds a link under it, such as a refund.
     */
    data class PaymentRow(
        val name: String,
        val amount: String,
        val clickableContent: ClickableContent<String>? = null,
        val amountColor: AmountColor = AmountColor.PRIMARY,
    ) {
        enum class AmountColor { PRIMARY, WARNING, POSITIVE, NEGATIVE }
    }

    companion object {
        /**
         * A receipt with made-up data and itemsCount items, for previews.
         */
        fun createMockedReceipt(itemsCount: Int) = ReceiptParams(
            badgeParams = null,
            receiptNumber = "Receipt #1234",
            customerName = "Jane Doe",
            createdDate = "1 Jan 2024",
            businessName = "Business",
            businessAddress = "1 Main Street",
            items = (1..itemsCount).map { Item(name = "Service $it", quantity = 1, price = "$$it.00") },
            totalElements = listOf(Summary("Subtotal", "$$itemsCount.00")),
            total = Summary("Total", "$$itemsCount.00"),
            payments = listOf(PaymentRow("Cash", "$$itemsCount.00")),
            totalPaid = Summary("Paid", "$$itemsCount.00"),
        )
    }
}
