/*
 * Supplies fixed visibility-promotion and billing data to the mock request layer: three offers, a
 * card, a current plan, support links and a statistics tile. Extension functions on
 * MockRequestsResolver pass anonymous request implementations to its mockRequest. Each
 * implementation answers with a SimpleCall whose body is built from these values and whose
 * response code comes from getStatus, chosen by a boolean flag, so a caller selects error paths
 * through the arguments it passes. The request arguments never change an answer. Purchase, task
 * status and payment method are mocked by separate functions, so a flow that uses all three needs
 * each one called on the resolver.
 */
package net.quamera.business.mvvm.base.mocks.visibility

import net.quamera.business.lib.connection.request.business.billing.BillingPaymentMethodRequest
import net.quamera.business.lib.connection.request.business.billing.BillingTaskStatusRequest
import net.quamera.business.lib.connection.request.business.visibility.VisibilityPromotionRequest
import net.quamera.business.lib.connection.response.business.billing.BillingPaymentMethodResponse
import net.quamera.business.lib.connection.response.business.billing.BillingTaskStatusResponse
import net.quamera.business.lib.connection.response.business.statistics.SimpleStatisticsTileResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionDashboardResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionOffersResponse
import net.quamera.business.lib.connection.response.business.visibility.VisibilityPromotionPurchaseResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils.getStatus
import net.quamera.business.lib.data.business.billing.BillingCardType
import net.quamera.business.lib.data.business.billing.BillingCreditCard
import net.quamera.business.lib.data.business.billing.BillingTaskStatus
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.statistics.StatisticsChart
import net.quamera.business.lib.data.business.statistics.StatisticsDataPoint
import net.quamera.business.lib.data.business.statistics.StatisticsDataSeries
import net.quamera.business.lib.data.business.statistics.StatisticsSummaryBox
import net.quamera.business.lib.data.business.statistics.StatisticsSummaryBoxEntry
import net.quamera.business.lib.data.business.statistics.StatisticsTile
import net.quamera.business.lib.data.business.statistics.StatisticsTimelinePoint
import net.quamera.business.lib.data.business.statistics.StatisticsValueWithDelta
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionCurrentPlan
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOfferParams
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionSupportLink
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionSupportLinkType
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver.SimpleCall

/**
 * Holds only read-only values and stateless builders, so every mocked request set up here returns
 * the same data for the same flags.
 */
object MockedVisibilityPromotionHelper {

    /**
     * Returned as taskId by the mocked postPurchase unless withEmptyTaskId is set, in which case
     * the body carries null instead.
     */
    const val MOCK_TASK_ID = "mock_task_id"
    /**
     * Equals the id of the first entry in MOCK_OFFERS, the seven-day offer.
     */
    const val MOCK_OFFER_ID = 1

    /**
     * Prices are preformatted strings, so nothing checks that they agree; they are kept consistent
     * by hand. For the first offer, net 89.99 plus tax 20.70 gives gross 110.69, and 89.99 / 7 ≈
     * 12.86 and 110.69 / 7 ≈ 15.81 per day. The other two offers follow the same pattern: 149.99 /
     * 14 ≈ 10.71 and 289.99 / 30 ≈ 9.67. Tax is about 23% of net in all three.
     */
    val MOCK_OFFERS = listOf(
        VisibilityPromotionOffer(
            id = 1,
            name = "7 days",
            priceNet = "89.99 zł",
            priceGross = "110.69 zł",
            tax = "20.70 zł",
            priceNetPerDay = "12.86 zł",
            priceGrossPerDay = "15.81 zł",
        ),
        VisibilityPromotionOffer(
            id = 2,
            name = "14 days",
            priceNet = "149.99 zł",
            priceGross = "184.49 zł",
            tax = "34.50 zł",
            priceNetPerDay = "10.71 zł",
            priceGrossPerDay = "13.18 zł",
        ),
        VisibilityPromotionOffer(
            id = 3,
            name = "30 days",
            priceNet = "289.99 zł",
            priceGross = "356.69 zł",
            tax = "66.70 zł",
            priceNetPerDay = "9.67 zł",
            priceGrossPerDay = "11.89 zł",
        ),
    )

    /**
     * Returned by the mocked payment-method request only while withCard is true.
     */
    val MOCK_CREDIT_CARD = BillingCreditCard(
        cardType = BillingCardType.VISA,
        maskedNumber = "************4242",
        expirationDate = "2025-12-31",
    )

    /**
     * Built as an anonymous subclass because status, statusColor and label are overridden members
     * rather than constructor arguments, so VisibilityPromotionCurrentPlan has to be open to
     * extension.
     */
    val MOCK_CURRENT_PLAN = object : VisibilityPromotionCurrentPlan(
        promotionTitle = "7-day plan",
        timeLeftString = "Remaining: 6 days, 5 hours",
        timeLeftPercentage = 85
    ) {
        override val status = FeatureStatus.ACTIVE
        override val statusColor = FeatureColor.GREEN
        override val label = "Active"
    }

    /**
     * Only the two URL entries pass a url; the SURVEY and CHAT entries omit it and take the
     * constructor's default.
     */
    val MOCK_SUPPORT_LINKS = listOf(
        VisibilityPromotionSupportLink(
            type = VisibilityPromotionSupportLinkType.URL,
            title = "How it works",
            url = "https://company.example",
        ),
        VisibilityPromotionSupportLink(
            type = VisibilityPromotionSupportLinkType.URL,
            title = "Terms of Service",
            url = "https://company.example",
        ),
        VisibilityPromotionSupportLink(
            type = VisibilityPromotionSupportLinkType.SURVEY,
            title = "Give feedback",
        ),
        VisibilityPromotionSupportLink(
            type = VisibilityPromotionSupportLinkType.CHAT,
            title = "Contact Support",
        ),
    )

    /**
     * These texts are reused inside getStatsTile, so code that checks the rendered tile can
     * compare against the constants instead of repeating the literals.
     */
    const val MOCK_CHART_TITLE = "Profile views"
    const val MOCK_CHART_HEADER_VALUE = "1,247"
    const val MOCK_SUMMARY_BOX_LABEL_1 = "Profile clicks"
    const val MOCK_SUMMARY_BOX_VALUE_1 = "89"
    const val MOCK_SUMMARY_BOX_LABEL_2 = "Scheduled appointments"
    const val MOCK_SUMMARY_BOX_VALUE_2 = "34"

    /**
     * Being a function rather than a val, it builds a fresh tile on every call, including each
     * time the mocked getStats answers. The timeline has 36 points, and only the first, the eighth
     * and the last carry a label; the others pass only the date key. The inactive series has 8
     * points and ends on the key where the active series of 29 points begins, with the same value
     * "12" at that shared point. Because of that overlap, the two lines meet there, and 8 + 29 − 1
     * = 36 covers the whole timeline.
     */
    fun getStatsTile() = StatisticsTile(
        title = MOCK_CHART_TITLE,
        headerValue = StatisticsValueWithDelta(MOCK_CHART_HEADER_VALUE, 12),
        chart = StatisticsChart(
            key = "views_chart",
            timelineList = listOf(
                StatisticsTimelinePoint("19 JAN", "2025-01-19"),
                StatisticsTimelinePoint(date = "2025-01-20"),
                StatisticsTimelinePoint(date = "2025-01-21"),
                StatisticsTimelinePoint(date = "2025-01-22"),
                StatisticsTimelinePoint(date = "2025-01-23"),
                StatisticsTimelinePoint(date = "2025-01-24"),
                StatisticsTimelinePoint(date = "2025-01-25"),
                StatisticsTimelinePoint("26 JAN", "2025-01-26"),
                StatisticsTimelinePoint(date = "2025-01-27"),
                StatisticsTimelinePoint(date = "2025-01-28"),
                StatisticsTimelinePoint(date = "2025-01-29"),
                StatisticsTimelinePoint(date = "2025-01-30"),
                StatisticsTimelinePoint(date = "2025-01-31"),
                StatisticsTimelinePoint(date = "2025-02-01"),
                StatisticsTimelinePoint(date = "2025-02-02"),
                StatisticsTimelinePoint(date = "2025-02-03"),
                StatisticsTimelinePoint(date = "2025-02-04"),
                StatisticsTimelinePoint(date = "2025-02-05"),
                StatisticsTimelinePoint(date = "2025-02-06"),
                StatisticsTimelinePoint(date = "2025-02-07"),
                StatisticsTimelinePoint(date = "2025-02-08"),
                StatisticsTimelinePoint(date = "2025-02-09"),
                StatisticsTimelinePoint(date = "2025-02-10"),
                StatisticsTimelinePoint(date = "2025-02-11"),
                StatisticsTimelinePoint(date = "2025-02-12"),
                StatisticsTimelinePoint(date = "2025-02-13"),
                StatisticsTimelinePoint(date = "2025-02-14"),
                StatisticsTimelinePoint(date = "2025-02-15"),
                StatisticsTimelinePoint(date = "2025-02-16"),
                StatisticsTimelinePoint(date = "2025-02-17"),
                StatisticsTimelinePoint(date = "2025-02-18"),
                StatisticsTimelinePoint(date = "2025-02-19"),
                StatisticsTimelinePoint(date = "2025-02-20"),
                StatisticsTimelinePoint(date = "2025-02-21"),
                StatisticsTimelinePoint(date = "2025-02-22"),
                StatisticsTimelinePoint("23 FEB", "2025-02-23"),
            ),
            dataSeriesList = listOf(
                StatisticsDataSeries(
                    isActive = false,
                    dataPointList = listOf(
                        StatisticsDataPoint("2025-01-19", "5"),
                        StatisticsDataPoint("2025-01-20", "7"),
                        StatisticsDataPoint("2025-01-21", "9"),
                        StatisticsDataPoint("2025-01-22", "11"),
                        StatisticsDataPoint("2025-01-23", "10"),
                        StatisticsDataPoint("2025-01-24", "8"),
                        StatisticsDataPoint("2025-01-25", "7"),
                        StatisticsDataPoint("2025-01-26", "12"),
                    ),
                ),
                StatisticsDataSeries(
                    isActive = true,
                    dataPointList = listOf(
                        StatisticsDataPoint("2025-01-26", "12"),
                        StatisticsDataPoint("2025-01-27", "15"),
                        StatisticsDataPoint("2025-01-28", "18"),
                        StatisticsDataPoint("2025-01-29", "16"),
                        StatisticsDataPoint("2025-01-30", "20"),
                        StatisticsDataPoint("2025-01-31", "22"),
                        StatisticsDataPoint("2025-02-01", "19"),
                        StatisticsDataPoint("2025-02-02", "17"),
                        StatisticsDataPoint("2025-02-03", "14"),
                        StatisticsDataPoint("2025-02-04", "16"),
                        StatisticsDataPoint("2025-02-05", "21"),
                        StatisticsDataPoint("2025-02-06", "18"),
                        StatisticsDataPoint("2025-02-07", "15"),
                        StatisticsDataPoint("2025-02-08", "13"),
                        StatisticsDataPoint("2025-02-09", "11"),
                        StatisticsDataPoint("2025-02-10", "14"),
                        StatisticsDataPoint("2025-02-11", "17"),
                        StatisticsDataPoint("2025-02-12", "19"),
                        StatisticsDataPoint("2025-02-13", "16"),
                        StatisticsDataPoint("2025-02-14", "18"),
                        StatisticsDataPoint("2025-02-15", "20"),
                        StatisticsDataPoint("2025-02-16", "28"),
                        StatisticsDataPoint("2025-02-17", "32"),
                        StatisticsDataPoint("2025-02-18", "35"),
                        StatisticsDataPoint("2025-02-19", "33"),
                        StatisticsDataPoint("2025-02-20", "37"),
                        StatisticsDataPoint("2025-02-21", "34"),
                        StatisticsDataPoint("2025-02-22", "36"),
                        StatisticsDataPoint("2025-02-23", "39"),
                    ),
                ),
            )
        ),
        summaryBox = StatisticsSummaryBox(
            listOf(
                StatisticsSummaryBoxEntry(
                    label = MOCK_SUMMARY_BOX_LABEL_1,
                    valueWithDelta = StatisticsValueWithDelta(MOCK_SUMMARY_BOX_VALUE_1, 12),
                ),
                StatisticsSummaryBoxEntry(
                    label = MOCK_SUMMARY_BOX_LABEL_2,
                    valueWithDelta = StatisticsValueWithDelta(MOCK_SUMMARY_BOX_VALUE_2, 8),
                ),
            )
        ),
    )

    /**
     * Each flag is read by specific methods only. withApiError drives both getOffers and
     * getDashboard, withStatsApiError drives only getStats, and withPurchaseError drives only
     * postPurchase. withEmptyTaskId changes the purchase body instead of its code. The error flags
     * change just the response code, so a failing call still carries a filled body.
     */
    fun MockRequestsResolver.mockVisibilityPromotionRequest(
        withApiError: Boolean = false,
        withStatsApiError: Boolean = false,
        withPurchaseError: Boolean = false,
        withEmptyTaskId: Boolean = false,
    ) {
        mockRequest(object : VisibilityPromotionRequest {
            // Returns the same three offers for any businessId.
            override fun getOffers(businessId: Int) = SimpleCall(
                response = VisibilityPromotionOffersResponse(
                    offers = MOCK_OFFERS
                ),
                responseCode = getStatus(withError = withApiError),
            )

            // offerParams is not read, so every offer produces the same purchase answer.
            // takeUnless yields MOCK_TASK_ID when withEmptyTaskId is false and null when it is
            // true.
            override fun postPurchase(
                businessId: Int,
                offerParams: VisibilityPromotionOfferParams
            ) = SimpleCall(
                response = VisibilityPromotionPurchaseResponse(
                    taskId = MOCK_TASK_ID.takeUnless { withEmptyTaskId }
                ),
                responseCode = getStatus(withError = withPurchaseError),
            )

            // Shares withApiError with getOffers, so one flag makes both calls report the error
            // code together.
            override fun getDashboard(businessId: Int) = SimpleCall(
                response = VisibilityPromotionDashboardResponse(
                    currentPlan = MOCK_CURRENT_PLAN,
                    supportLinks = MOCK_SUPPORT_LINKS,
                ),
                responseCode = getStatus(withError = withApiError),
            )

            // Has its own flag, so the stats tile can fail while the dashboard call keeps its
            // normal code, or the other way round.
            override fun getStats(businessId: Int) = SimpleCall(
                response = SimpleStatisticsTileResponse(getStatsTile()),
                responseCode = getStatus(withError = withStatsApiError)
            )

        })
    }

    /**
     * taskStatus has no default, so the caller must always choose the status to report. Within one
     * registration, every answer carries that same status.
     */
    fun MockRequestsResolver.mockBillingTaskStatusRequest(
        taskStatus: BillingTaskStatus,
        withApiError: Boolean = false,
    ) {
        mockRequest(object : BillingTaskStatusRequest {
            // Neither id nor taskId is compared, so a taskId other than MOCK_TASK_ID still gets
            // taskStatus back.
            override fun get(id: Int, taskId: String) = SimpleCall(
                response = BillingTaskStatusResponse(
                    status = taskStatus
                ),
                responseCode = getStatus(withError = withApiError),
            )
        })
    }

    /**
     * withCard defaults to true, so callers get a card unless they ask for the no-card case.
     */
    fun MockRequestsResolver.mockBillingPaymentMethodRequest(
        withCard: Boolean = true,
        withApiError: Boolean = false,
    ) {
        mockRequest(object : BillingPaymentMethodRequest {
            // takeIf returns MOCK_CREDIT_CARD when withCard is true and null otherwise, which
            // gives a payment-method answer with no card while the response code stays governed by
            // withApiError alone.
            override fun get(id: Int) = SimpleCall(
                response = BillingPaymentMethodResponse(
                    creditCard = MOCK_CREDIT_CARD.takeIf { withCard }
                ),
                responseCode = getStatus(withError = withApiError),
            )
        })
    }
}
