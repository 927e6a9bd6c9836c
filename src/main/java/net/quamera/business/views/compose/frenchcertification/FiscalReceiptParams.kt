/*
 * Builds the ready-to-show model of a French certified fiscal receipt from a
 * FiscalReceiptDetailedResponse. The companion's create reads the response once and turns each
 * section into text: header and seller blocks, item rows, tax summary, payments, and optional
 * cancellation, prepayment and discount lines. Resource strings come from ResourcesResolver, dates
 * from LocalizationHelperResolver, and amounts go through parseWithCurrency with CacheResolver.
 * The click callbacks passed to create are stored inside ClickableContent values and are not
 * called while the model is built.
 */
package net.quamera.business.views.compose.frenchcertification

import net.quamera.business.R
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfNull
import net.quamera.common.ui.ReceiptParams
import net.quamera.common.ui.utils.ClickableContent

/**
 * Immutable receipt model in which every field is already display text. The nullable fields
 * default to null, and null means that section has nothing to show.
 */
data class FiscalReceiptParams(
    val firstInfo: ReceiptInfoData,
    val createdDate: String,
    val secondInfo: ReceiptInfoData,
    val paymentTaxRows: List<FrenchPaymentRowData>,
    val totalGross: Price,
    val taxRows: List<TaxRow>,
    val paymentRows: List<ReceiptParams.PaymentRow>,
    val totalPaid: String,
    val cancellation: ClickableContent<String>? = null,
    val cancellationReason: String? = null,
    val prepaymentSection: ClickableContent<String>? = null,
    val prepaymentPaid: String? = null,
    val prepaymentRemainingAmountPaid: String? = null,
    val globalDiscount: String? = null,
) {

    /**
     * A formatted amount with an optional discount text. create leaves discount null when the
     * discount amount maps to null.
     */
    data class Price(
        val price: String,
        val discount: String? = null,
    )

    /**
     * The constructor is private, so code outside this class must use the secondary constructor,
     * which formats the raw numbers itself.
     */
    data class TaxRow private constructor(
        val totalVatAmount: String,
        val totalNetAmount: String,
        val totalGrossAmount: String,
        val taxCode: String? = null,
        val taxRate: String? = null,
    ) {
        /**
         * Each amount is formatted with the currency, and a null result becomes an empty string.
         * The rate is formatted from its Double text with the PERCENT format, so 20.0 is passed in
         * as "20.0". Code and rate default to null, which is how create builds the final totals
         * row.
         */
        constructor(
            cacheResolver: CacheResolver,
            totalVatAmount: Double?,
            totalNetAmount: Double?,
            totalGrossAmount: Double?,
            taxCode: String? = null,
            taxRate: Double? = null,
        ) : this(
            totalVatAmount = totalVatAmount.parseWithCurrency(cacheResolver).orEmpty(),
            totalNetAmount = totalNetAmount.parseWithCurrency(cacheResolver).orEmpty(),
            totalGrossAmount = totalGrossAmount.parseWithCurrency(cacheResolver).orEmpty(),
            taxCode = taxCode,
            taxRate = taxRate?.let { value -> StringUtils.formatValue(value.toString(), StringUtils.Format1Value.PERCENT) },
        )
    }

    /**
     * One sold line: name, quantity, tax code, unit price, and line total with its discount.
     * itemDiscountRate is null when the line has no discount rate.
     */
    data class FrenchPaymentRowData(
        val name: String,
        val itemsCount: Int,
        val taxCode: String,
        val unitPrice: String,
        val totalPrice: Price,
        val itemDiscountRate: String? = null,
    )

    /**
     * A block of receipt text: a first line followed by any number of further lines.
     */
    data class ReceiptInfoData(
        val firstLine: String,
        val nextLines: List<String>,
    )

    companion object {
        /**
         * Builds every section independently from the same response and then assembles them.
         * onRefundClicked receives the basketPaymentId of the clicked payment, which may be null.
         * The other two callbacks are handed over unchanged.
         */
        fun create(
            fiscalReceiptResponse: FiscalReceiptDetailedResponse,
            resourcesResolver: ResourcesResolver,
            localizationHelperResolver: LocalizationHelperResolver,
            cacheResolver: CacheResolver,
            onCancellationClicked: () -> Unit,
            onPrepaymentClicked: () -> Unit,
            onRefundClicked: (basketPaymentUid: String?) -> Unit,
        ): FiscalReceiptParams {

            // The header line pairs the receipt label with the receipt number. listOfNotNull drops
            // the cashier line when cashier is null and the operation-type line when type is null,
            // so nextLines holds zero to two entries. The cashier line joins two colon pairs, name
            // and user id, with the dot separator.
            val firstInfoData = ReceiptInfoData(
                firstLine = StringUtils.format2Values(
                    value1 = resourcesResolver.getString(R.string.french_certification_receipt),
                    value2 = fiscalReceiptResponse.number,
                    format = StringUtils.Format2Values.COLON_WITH_SPACE,
                ),
                nextLines = listOfNotNull(
                    fiscalReceiptResponse.cashier?.let { cashier ->
                        StringUtils.format2Values(
                            value1 = StringUtils.format2Values(
                                value1 = resourcesResolver.getString(R.string.french_certification_receipt_created_by),
                                value2 = cashier.fullName,
                                format = StringUtils.Format2Values.COLON_WITH_SPACE,
                            ),
                            value2 = StringUtils.format2Values(
                                value1 = resourcesResolver.getString(R.string.french_certification_receipt_id),
                                value2 = cashier.userId.toString(),
                                format = StringUtils.Format2Values.COLON_WITH_SPACE,
                            ),
                            format = StringUtils.Format2Values.DOT_WITH_SPACES,
                        )
                    },
                    fiscalReceiptResponse.type?.let { operationType ->
                        StringUtils.format2Values(
                            value1 = resourcesResolver.getString(R.string.french_certification_receipt_operation_type),
                            value2 = operationType.getLabel(resourcesResolver),
                            format = StringUtils.Format2Values.COLON_WITH_SPACE,
                        )
                    },
                ),
            )
            // The creation date is formatted once with the short-date, medium-time format.
            val receiptCreatedDate = localizationHelperResolver.formatShortDateWithMediumTime(fiscalReceiptResponse.getCreatedAsDate())
            // Always produces four seller lines. When sellerData is null, firstLine is empty and
            // every line keeps its label with an empty value. The last line joins address and zip
            // code with a comma, then adds city and country, for example "address, zip, city,
            // country".
            val secondInfoData = ReceiptInfoData(
                firstLine = fiscalReceiptResponse.sellerData?.name.orEmpty(),
                nextLines = listOf(
                    StringUtils.format2Values(
                        value1 = resourcesResolver.getString(R.string.french_certification_receipt_no_siret),
                        value2 = fiscalReceiptResponse.sellerData?.siret.orEmpty(),
                        format = StringUtils.Format2Values.COLON_WITH_SPACE,
                    ),
                    StringUtils.format2Values(
                        value1 = resourcesResolver.getString(R.string.french_certification_receipt_no_tva),
                        value2 = fiscalReceiptResponse.sellerData?.taxIdNumber.orEmpty(),
                        format = StringUtils.Format2Values.COLON_WITH_SPACE,
                    ),
                    StringUtils.format2Values(
                        value1 = resourcesResolver.getString(R.string.french_certification_receipt_naf_code),
                        value2 = fiscalReceiptResponse.sellerData?.nafCode.orEmpty(),
                        format = StringUtils.Format2Values.COLON_WITH_SPACE,
                    ),
                    StringUtils.format3Values(
                        value1 = StringUtils.format2Values(
                            value1 = fiscalReceiptResponse.sellerData?.address.orEmpty(),
                            value2 = fiscalReceiptResponse.sellerData?.zipCode.orEmpty(),
                            format = StringUtils.Format2Values.COMMA_WITH_SPACE,
                        ),
                        value2 = fiscalReceiptResponse.sellerData?.city.orEmpty(),
                        value3 = fiscalReceiptResponse.sellerData?.countryLabel.orEmpty(),
                        format = StringUtils.Format3Values.COMMA_WITH_SPACES,
                    ),
                ),
            )
            // A null lineData list gives no rows. A missing quantity becomes 0. takeUnless turns a
            // rate of 0 into null, and a null rate also stays null, so only non-zero rates become
            // text (15 becomes "15"). A missing line total gives an empty price string.
            val paymentTaxRowsData = fiscalReceiptResponse.lineData.orEmpty().map { lineData ->
                FrenchPaymentRowData(
                    name = lineData.name.orEmpty(),
                    itemsCount = lineData.quantity ?: 0,
                    taxCode = lineData.taxCode.orEmpty(),
                    unitPrice = lineData.itemPrice.parseWithCurrency(cacheResolver).orEmpty(),
                    totalPrice = Price(
                        price = lineData.total.parseWithCurrency(cacheResolver).orEmpty(),
                        discount = lineData.totalLineDiscount.mapToNullIfZero().parseWithCurrency(cacheResolver),
                    ),
                    itemDiscountRate = lineData.discountRate.takeUnless { it == 0 }?.toString(),
                )
            }
            // The gross total uses totalItemsAmount, and its discount comes from allDiscounts with
            // the same null handling as the item discounts.
            val totalGrossData = Price(
                price = fiscalReceiptResponse.totalItemsAmount.parseWithCurrency(cacheResolver).orEmpty(),
                discount = fiscalReceiptResponse.allDiscounts.mapToNullIfZero().parseWithCurrency(cacheResolver),
            )
            // Unlike the other amounts, the safe call here skips currency parsing when the mapped
            // amount is null. The result stays nullable.
            val prepaymentPaidData = fiscalReceiptResponse.prepaymentAmount.mapToNullIfZero()?.parseWithCurrency(cacheResolver)
            // Remaining amount is shown only for receipts linked to a prepayment
            val prepaymentRemainingAmountPaidData = safeLet(
                fiscalReceiptResponse.prepaymentData?.prepaymentUid,
                fiscalReceiptResponse.total,
            ) { _, total ->
                total.mapToNullIfZero()?.parseWithCurrency(cacheResolver)
            }
            // Produces one row per tax rate, with a null rate passed as zero, and then appends one
            // summary row holding the receipt's tax, net and gross totals with no code or rate.
            // For two rates this gives three rows, the last being the summary. When taxRates is
            // null, ?.plus is skipped and the list is empty, with no summary row. An empty but
            // non-null list gives only the summary row.
            val taxRowsData = fiscalReceiptResponse.taxRates?.map { taxRate ->
                TaxRow(
                    cacheResolver = cacheResolver,
                    totalVatAmount = taxRate.taxAmount,
                    totalNetAmount = taxRate.netTotal,
                    totalGrossAmount = taxRate.grossTotal,
                    taxCode = taxRate.taxCode,
                    taxRate = taxRate.taxRate.zeroIfNull(),
                )
            }?.plus(
                TaxRow(
                    cacheResolver = cacheResolver,
                    totalVatAmount = fiscalReceiptResponse.taxAmount,
                    totalNetAmount = fiscalReceiptResponse.totalExcludingTax,
                    totalGrossAmount = fiscalReceiptResponse.total,
                )
            ).orEmpty()
            // The row name is "method · date". When the status has a short label, it is placed
            // first: "status · method · date". A null paymentData list gives no rows.
            val paymentRowsData = fiscalReceiptResponse.paymentData.orEmpty().map { payment ->
                ReceiptParams.PaymentRow(
                    name = StringUtils.format2Values(
                        value1 = payment.paymentMethodLabel,
                        value2 = localizationHelperResolver.formatShortDateWithMediumTime(payment.getCreatedAsDate()),
                        format = StringUtils.Format2Values.DOT_WITH_SPACES,
                    ).let { paymentLabel ->
                        payment.status?.shortStatusLabel?.let { status ->
                            StringUtils.format2Values(
                                value1 = status,
                                value2 = paymentLabel,
                                format = StringUtils.Format2Values.DOT_WITH_SPACES,
                            )
                        } ?: paymentLabel
                    },
                    amount = payment.amount.parseWithCurrency(cacheResolver).orEmpty(),
                    clickableContent = if (payment.refundable) {
                        // The lambda captures this payment's own basketPaymentId, so each row's
                        // refund action refers to its own payment. Only refundable payments get
                        // this link.
                        ClickableContent(
                            content = resourcesResolver.getString(R.string.pos_transaction_refund),
                            onClick = {
                                onRefundClicked(payment.basketPaymentId)
                            },
                        )
                    } else {
                        // Non-refundable payments carry no clickable content.
                        null
                    },
                )
            }
            // Uses the same total that the summary tax row shows as its gross amount.
            val totalPaidData = fiscalReceiptResponse.total.parseWithCurrency(cacheResolver).orEmpty()
            // The branches are checked in order. If the response carries both a cancellation and a
            // cancelled sale, only the cancellation link is built. Both branches fill the same
            // template and call the same callback.
            val cancellation = when {
                fiscalReceiptResponse.cancellation != null -> {
                    ClickableContent(
                        content = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.fiscal_receipt_cancellation),
                            resourcesResolver.getString(R.string.french_certification_receipt_operation_type_cancellation),
                            fiscalReceiptResponse.cancellationNumber,
                        ),
                        onClick = onCancellationClicked,
                    )
                }
                // Reached only when cancellation is null. Here the receipt refers to the sale it
                // cancelled, so the label and number come from that sale.
                fiscalReceiptResponse.cancelledSale != null -> {
                    ClickableContent(
                        content = StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.fiscal_receipt_cancellation),
                            resourcesResolver.getString(R.string.french_certification_receipt_cancelled_receipt),
                            fiscalReceiptResponse.cancelledSaleNumber,
                        ),
                        onClick = onCancellationClicked,
                    )
                }
                else -> null
            }

            // The identity block passes the reason text through as it is, and the result is what
            // cancellationReason holds.
            val cancellationReason = StringUtils.letNotEmpty(fiscalReceiptResponse.cancellationReason) { it }
            // A section is built whenever prepaymentData exists. prepaymentNumber takes precedence
            // over finalReceiptNumber. If both are null, the content is an empty string, but the
            // clickable section and its callback are still created.
            val prepaymentSection = fiscalReceiptResponse.prepaymentData?.let { prepaymentData ->
                ClickableContent(
                    content = prepaymentData.prepaymentNumber?.let { prepaymentNumber ->
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.fiscal_receipt_prepayment),
                            resourcesResolver.getString(R.string.french_certification_receipt_prepayment_receipt),
                            prepaymentNumber,
                        )
                    } ?: prepaymentData.finalReceiptNumber?.let { finalReceiptNumber ->
                        StringUtils.formatSafe(
                            resourcesResolver.getString(R.string.fiscal_receipt_prepayment),
                            resourcesResolver.getString(R.string.french_certification_receipt_prepayment_final_receipt),
                            finalReceiptNumber,
                        )
                    }.orEmpty(),
                    onClick = onPrepaymentClicked,
                )
            }

            // Follows the same pattern as the item discounts, with no orEmpty, so the global
            // discount stays null when the mapped amount is null.
            val globalDiscountData = fiscalReceiptResponse.globalDiscount.mapToNullIfZero().parseWithCurrency(cacheResolver)

            // Only assembles the values computed above. No field depends on another, so the steps
            // above can be reordered without changing the result.
            return FiscalReceiptParams(
                firstInfo = firstInfoData,
                createdDate = receiptCreatedDate,
                secondInfo = secondInfoData,
                paymentTaxRows = paymentTaxRowsData,
                totalGross = totalGrossData,
                taxRows = taxRowsData,
                paymentRows = paymentRowsData,
                totalPaid = totalPaidData,
                cancellation = cancellation,
                cancellationReason = cancellationReason,
                prepaymentSection = prepaymentSection,
                prepaymentPaid = prepaymentPaidData,
                prepaymentRemainingAmountPaid = prepaymentRemainingAmountPaidData,
                globalDiscount = globalDiscountData,
            )
        }
    }
}
