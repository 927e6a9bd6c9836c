package net.quamera.business.mvvm.base.mocks.promotions

import net.quamera.business.lib.connection.request.business.discounts.PromotionsRequest
import net.quamera.business.lib.connection.request.business.premiumservices.PremiumServicesRequest
import net.quamera.business.lib.connection.response.business.discounts.PromotionsResponse
import net.quamera.business.lib.connection.response.business.premiumservices.PremiumServicesResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.business.featuresstatus.FeatureColor
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.data.business.featuresstatus.PromotionData
import net.quamera.business.mvvm.base.mocks.resolvers.MockRequestsResolver

object PromotionsMocked {

    /**
     * Flash sale has zero appointments and revenue, and its label and colour stay "Inactive" and
     * gray even when an ACTIVE status is passed.
     */
    fun getFlashSale(status: FeatureStatus = FeatureStatus.INACTIVE) = object: PromotionData(
        appointmentsCount = 0,
        estimatedRevenue = "$0.00",
        lastActionDate = "2020-01-01"
    ) {
        override val label: String = "Inactive"
        override val status: FeatureStatus = status
        override val statusColor: FeatureColor = FeatureColor.GRAY
    }

    /**
     * Passes no counts, so every field except the three overrides takes the PromotionData
     * constructor defaults.
     */
    fun getLastMinute(status: FeatureStatus = FeatureStatus.INACTIVE) = object: PromotionData() {
        override val label: String = "Inactive"
        override val status: FeatureStatus = status
        override val statusColor: FeatureColor = FeatureColor.GRAY
    }

    /**
     * Happy hours defaults to ACTIVE, the same default mockPromotionsRequests uses, and is the
     * only builder with nonzero appointments and revenue.
     */
    fun getHappyHours(status: FeatureStatus = FeatureStatus.ACTIVE) = object: PromotionData(
        appointmentsCount = 10,
        estimatedRevenue = "$100.00",
        lastActionDate = "2022-07-01"
    ) {
        override val label: String = "Running"
        override val status: FeatureStatus = status
        override val statusColor: FeatureColor = FeatureColor.GREEN
    }

    fun getPeakHours(status: FeatureStatus = FeatureStatus.INACTIVE) = object: PromotionData() {
        override val label: String = "Inactive"
        override val status: FeatureStatus = status
        override val statusColor: FeatureColor = FeatureColor.GRAY
    }

    /**
     * The handler ignores businessId, and every get call builds new PromotionData objects from the
     * captured arguments.
     */
    fun MockRequestsResolver.mockPromotionsRequests(
        flashSaleStatus: FeatureStatus = FeatureStatus.INACTIVE,
        lastMinuteStatus: FeatureStatus = FeatureStatus.INACTIVE,
        happyHoursStatus: FeatureStatus = FeatureStatus.ACTIVE,
        forceNullFlashSale: Boolean = false,
        isErrorResponse: Boolean = false,
    ) = apply {
        mockRequest(object : PromotionsRequest {
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                if (!isErrorResponse) {
                    PromotionsResponse(
                        lastMinute = getLastMinute(lastMinuteStatus),
                        happyHours = getHappyHours(happyHoursStatus),
                        flashSale = if (forceNullFlashSale) null else getFlashSale(flashSaleStatus),
                        null,
                    )
                } else {
                    null
                },
                HttpStatusUtils.getStatus(isErrorResponse),
            )
        })
    }

    fun MockRequestsResolver.mockPremiumServicesRequest(
        peakHoursStatus: FeatureStatus = FeatureStatus.INACTIVE,
        isErrorResponse: Boolean = false,
    ) = apply {
        mockRequest(object : PremiumServicesRequest {
            // Unlike the promotions mock, the body is built even when isErrorResponse is true, and
            // only the status reflects the error.
            override fun get(businessId: Int) = MockRequestsResolver.SimpleCall(
                PremiumServicesResponse(
                    peakHours = getPeakHours(peakHoursStatus),
                ),
                HttpStatusUtils.getStatus(isErrorResponse),
            )
        })
    }
}
