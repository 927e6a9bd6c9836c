/*
 * Turns the profile banner callback into a no-argument click action by binding the banner type
 * given at construction.
 */
package net.quamera.business.views.calendar

import net.quamera.business.lib.data.business.banner.BannerType

private class CalendarBarViewOldMakeYourProfilePublicCalendarBarClick(
    private val onClick: (BannerType) -> Unit,
    private val bannerType: BannerType
) : () -> Unit {
    override fun invoke() = onClick(bannerType)
}
