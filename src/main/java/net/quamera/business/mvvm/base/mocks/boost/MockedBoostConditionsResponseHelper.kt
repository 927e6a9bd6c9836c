/*
 * Builds a BoostConditionsResponse in which each field is either a fixed mock constant or null,
 * chosen by one flag per field, so tests can cover any mix of missing conditions. By default the
 * commission and all fees are present, while terms and the landing page URL are absent.
 */
package net.quamera.business.mvvm.base.mocks.boost

import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse

object MockedBoostConditionsResponseHelper {

    const val TERMS = "https://www.mockhost.example/terms"
    const val LANDING_PAGE_URL = "https://www.mockhost.example/landing_page"

    const val MOCK_COMMISSION = 40

    const val MOCK_MIN_FEE = 20.0
    const val MOCK_MAX_FEE = 250.0
    const val MOCK_UNPRICED_FEE = 30.0


    fun get(
        landingPageAvailable: Boolean = false,
        termsAvailable: Boolean = false,
        commissionAvailable: Boolean = true,
        minFeeAvailable: Boolean = true,
        maxFeeAvailable: Boolean = true,
        unpricedFeeAvailable: Boolean = true,
        isUnpricedFeeZero: Boolean = false,
    ) = BoostConditionsResponse(
        commission = if (commissionAvailable) MOCK_COMMISSION else null,
        maxFee = if (maxFeeAvailable) MOCK_MAX_FEE else null,
        minFee = if (minFeeAvailable) MOCK_MIN_FEE else null,
        unpricedFee = if (unpricedFeeAvailable) (if (isUnpricedFeeZero) 0.0 else MOCK_UNPRICED_FEE) else null,
        terms = if (termsAvailable) TERMS else null,
        landingPageUrl = if (landingPageAvailable) LANDING_PAGE_URL else null,
    )
}
