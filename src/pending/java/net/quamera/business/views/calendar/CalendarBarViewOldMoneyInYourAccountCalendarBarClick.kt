/*
 * Turns the first payout callback into a no-argument click action that always reports the banner
 * type given at construction.
 */
package net.quamera.business.views.calendar

import net.quamera.business.lib.data.business.banner.BannerType

private class CalendarBarViewOldMoneyInYourAccountCalendarBarClick(
    private val onFirstPayoutAfterKycBannerClick: (BannerType) -> Unit,
    private val bannerType: BannerType
) : () -> Unit {
    override fun invoke() = onFirstPayoutAfterKycBannerClick(bannerType)
}
