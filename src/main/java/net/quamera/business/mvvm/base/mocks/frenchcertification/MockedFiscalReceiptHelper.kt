/*
 * Builds fixed fiscal-receipt fixtures for the receipt list and receipt detail screens. Two
 * private builders make the raw models: one makes a compacted list entry per receipt type, and the
 * other makes a detailed receipt whose discounts and prepayment link are set by flags. The public
 * methods either wrap these models in response objects shaped like the connection layer's replies,
 * or pass them into the screens' params factories with mock localization and cache resolvers.
 * Nothing is cached between calls, so each call builds new objects.
 */
package net.quamera.business.mvvm.base.mocks.frenchcertification

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import net.quamera.business.lib.connection.response.business.frenchcertification.FrenchCertificationFiscalReceiptsResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCashier
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptCompacted
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptDetailedResponse
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptLineData
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptPaymentData
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptPrepaymentData
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptRefundStatus
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptSellerData
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptTaxRate
import net.quamera.business.lib.data.business.frenchcertification.FiscalReceiptType
import net.quamera.business.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockLocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListItemParams
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptListParams
import net.quamera.business.views.compose.frenchcertification.FiscalReceiptParams

object MockedFiscalReceiptHelper {

    const val FISCAL_RECEIPT_UID = "fiscal_receipt_uid"
    const val RECEIPT_NUMBER = "30"
    const val FISCAL_RECEIPT_LIST_TITLE = "April"
    const val DATE_START = "2024-04-15"
    const val DATE_END = "2024-04-21"
    const val FISCAL_RECEIPT_CANCELLATION_REASON = "mistake"

    /**
     * Only the one refundable payment row of the detailed receipt carries this id, so a caller can
     * find that row by comparing against this constant.
     */
    const val REFUNDABLE_ROW_BASKET_PAYMENT_ID = "refundable_row_baske_payment_id"

    /**
     * Each listed type maps to one fixed entry with its own uid and number. Null, and any type not
     * named here, falls to the last branch, which gives an entry whose type is null. Cancellation
     * and cancelled entries both carry the negative total -250.0.
     */
    private fun createFiscalReceiptCompacted(type: FiscalReceiptType? = null) = when (type) {
        FiscalReceiptType.SALE -> FiscalReceiptCompacted(
            uid = "0",
            number = "101",
            created = "2023-10-24T12:03",
            total = 150.0,
            type = FiscalReceiptType.SALE
        )

        FiscalReceiptType.CANCELLATION -> FiscalReceiptCompacted(
            uid = "1",
            number = "99",
            created = "2023-10-24T12:01",
            total = -250.0,
            type = FiscalReceiptType.CANCELLATION
        )
        FiscalReceiptType.CANCELLED -> FiscalReceiptCompacted(
            uid = "2",
            number = "100",
            created = "2023-10-24T12:02",
            total = -250.0,
            type = FiscalReceiptType.CANCELLED
        )
        else -> FiscalReceiptCompacted(
            uid = "3",
            number = "102",
            created = "2023-10-24T12:04",
            total = 50.0,
            type = null
        )
    }

    /**
     * The entries come in the order sale, cancellation, cancelled, then the untyped one, so their
     * uids run "0" to "3".
     */
    private fun createFiscalReceiptCompactedList() = listOf(
        createFiscalReceiptCompacted(FiscalReceiptType.SALE),
        createFiscalReceiptCompacted(FiscalReceiptType.CANCELLATION),
        createFiscalReceiptCompacted(FiscalReceiptType.CANCELLED),
        createFiscalReceiptCompacted()
    )

    /**
     * The count of 4 equals the number of results, so a consumer that compares loaded items
     * against count finds nothing left to fetch.
     */
    fun createFiscalReceiptCompactedListResponse() =
        FrenchCertificationFiscalReceiptsResponse(
            count = 4,
            results = createFiscalReceiptCompactedList()
        )

    /**
     * Four copies of the list give 16 results against a count of 21, so a consumer comparing the
     * two sees 5 items still outstanding. Uids repeat across the copies.
     */
    fun createFiscalReceiptCompactedListForPaginationResponse() =
        FrenchCertificationFiscalReceiptsResponse(
            count = 21,
            results = List(4) { createFiscalReceiptCompactedList() }.flatten()
        )

    /**
     * Discounts are switched by withDiscounts, and the prepayment link by the two prepayment
     * flags. If both prepayment flags are true, isPrepayment wins because it is checked first.
     * With neither flag set, prepaymentData is null.
     */
    private fun getFrenchCertificationFiscalReceiptResponse(
        cancellation: String? = null,
        withDiscounts: Boolean = false,
        isPrepayment: Boolean = false,
        isFinalReceiptForPrepayment: Boolean = false
    ): FiscalReceiptDetailedResponse {

        // With discounts, each line shows a rate of 10 and a negative discount amount. For
        // example, 10.0 less 10% gives 1 × 9.0, and 2 × 10.0 less 2.0 gives 18.0. The line totals
        // stay 9.0 and 18.0 whichever way the flag is set.
        val itemDiscount = if (withDiscounts) 10 else 0
        val itemDiscountAmount = if (withDiscounts) -1.0 else 0.0

        val itemDiscount2 = if (withDiscounts) 10 else 0
        val itemDiscountAmount2 = if (withDiscounts) -2.0 else 0.0

        // The lines' tax codes T4000 and T3000 match the two entries in taxRates below.
        val basket2 = arrayOf(
            FiscalReceiptLineData(
                name = "Barber Cut'n Shave",
                quantity = 1,
                taxCode = "T4000",
                discountRate = itemDiscount,
                itemPrice = 10.0,
                totalLineDiscount = itemDiscountAmount,
                total = 9.0
            ),
            FiscalReceiptLineData(
                name = "Shampoo Shine",
                quantity = 2,
                taxCode = "T3000",
                discountRate = itemDiscount2,
                itemPrice = 10.0,
                totalLineDiscount = itemDiscountAmount2,
                total = 18.0
            )
        )

        // An anonymous subclass is used so the header values below can be set by overriding. The
        // tax rows add up: 14.73 + 1.47 = 16.20 and 6.75 + 1.35 = 8.10, and the overall taxAmount
        // of 2.82 is 1.47 + 1.35. Among the payments, only one row is refundable and has a
        // basketPaymentId. The last row is marked not refundable and carries a refund status
        // label.
        return object : FiscalReceiptDetailedResponse(
            lineData = basket2.toList(),
            paymentData = listOf(
                FiscalReceiptPaymentData(
                    paymentMethodLabel = "Cash",
                    amount = 13.20,
                    created = "2023-09-28T11:05:09"
                ),
                FiscalReceiptPaymentData(
                    paymentMethodLabel = "Physical Card Terminal",
                    amount = 8.10,
                    created = "2023-09-28T11:05:09"
                ),
                FiscalReceiptPaymentData(
                    paymentMethodLabel = "Physical Card Terminal",
                    amount = 2.10,
                    created = "2024-01-23T11:05:09",
                    refundable = true,
                    basketPaymentId = REFUNDABLE_ROW_BASKET_PAYMENT_ID
                ),
                FiscalReceiptPaymentData(
                    paymentMethodLabel = "Physical Card Terminal",
                    amount = 2.10,
                    created = "2024-01-23T11:05:09",
                    refundable = false,
                    status = FiscalReceiptRefundStatus(
                        shortStatusLabel = "Refunded"
                    )
                ),
            ),
            sellerData = FiscalReceiptSellerData(
                name = "Valentino Platinium Fades",
                siret = "79988970400042",
                nafCode = "9602A",
                taxIdNumber = "FR99123456789",
                address = "Promenade Georges Ulmer.",
                zipCode = "36-000",
                city = "Paris",
                countryLabel = "France"
            ),
            cancellation = cancellation,
            cashier = FiscalReceiptCashier(
                fullName = "Henri Guérin",
                userId = 5
            ),
            numberOfExports = 20,
            cancelledSaleNumber = "80",
            taxRates = listOf(
                FiscalReceiptTaxRate(
                    taxRate = 10.00,
                    taxCode = "T3000",
                    netTotal = 14.73,
                    grossTotal = 16.20,
                    taxAmount = 1.47
                ),
                FiscalReceiptTaxRate(
                    taxRate = 20.00,
                    taxCode = "T4000",
                    netTotal = 6.75,
                    grossTotal = 8.10,
                    taxAmount = 1.35
                )
            ),
            taxAmount = 2.82,
            totalItemsAmount = 21.48,
            globalDiscount = if (withDiscounts) -5.7 else 0.0,
            prepaymentAmount = if (withDiscounts) -2.7 else 0.0,
            prepaymentData = if (isPrepayment)
                FiscalReceiptPrepaymentData(
                    prepaymentUid = "prepaymentId",
                    prepaymentNumber = 7
                )
            else if (isFinalReceiptForPrepayment)
                FiscalReceiptPrepaymentData(
                    finalReceiptUid = "finalReceiptId",
                    finalReceiptNumber = 10
                )
            else
                null,
        ) {
            // These header values stay the same whatever the flags are. Passing a cancellation
            // string does not change the type from SALE.
            override val type = FiscalReceiptType.SALE
            override val number = "80"
            override val created = "2023-09-28T11:05:09"
            override val total = 24.30
        }
    }

    /**
     * The prepayment flags are not passed on, so this response never carries prepaymentData.
     */
    fun createFiscalReceiptDetailedResponse(
        cancellation: String? = null,
        withDiscounts: Boolean = false
    ): FiscalReceiptDetailedResponse {
        return getFrenchCertificationFiscalReceiptResponse(
            cancellation = cancellation,
            withDiscounts = withDiscounts
        )
    }

    /**
     * This builder is composable because it reads LocalContext.current to build a real resources
     * resolver, so it can only be called during composition. The list and detail builders below
     * take the resolver as an argument instead.
     */
    @Composable
    fun getFiscalReceiptCompactedParams(type: FiscalReceiptType? = null): FiscalReceiptListItemParams {
        return FiscalReceiptListItemParams.create(
            fiscalReceiptCompacted = createFiscalReceiptCompacted(type),
            localizationHelperResolver = MockLocalizationHelperResolver(),
            resourcesResolver = RealResourcesResolver(LocalContext.current),
            cacheResolver = MockCacheResolver()
        )
    }

    /**
     * No item click handler is given and reaching the end does nothing, so the list renders
     * without reacting to input.
     */
    fun getFiscalReceiptCompactedListParams(
        resourcesResolver: ResourcesResolver
    ): FiscalReceiptListParams =
        FiscalReceiptListParams.create(
            fiscalReceipts = createFiscalReceiptCompactedList(),
            onItemClicked = null,
            onScrolledToEnd = {},
            localizationHelperResolver = MockLocalizationHelperResolver(),
            resourcesResolver = resourcesResolver,
            cacheResolver = MockCacheResolver()
        )

    /**
     * No cancellation is passed, so the detailed receipt always has a null cancellation here. All
     * three click callbacks are no-ops.
     */
    fun getFiscalReceiptDetailedParams(
        resourcesResolver: ResourcesResolver,
        withDiscounts: Boolean = false,
        isPrepayment: Boolean = false,
        isFinalReceiptForPrepayment: Boolean = false
    ): FiscalReceiptParams =
        FiscalReceiptParams.create(
            fiscalReceiptResponse = getFrenchCertificationFiscalReceiptResponse(
                withDiscounts = withDiscounts,
                isPrepayment = isPrepayment,
                isFinalReceiptForPrepayment = isFinalReceiptForPrepayment
            ),
            resourcesResolver = resourcesResolver,
            localizationHelperResolver = MockLocalizationHelperResolver(),
            cacheResolver = MockCacheResolver(),
            onCancellationClicked = {},
            onPrepaymentClicked = {},
            onRefundClicked = {}
        )
}
