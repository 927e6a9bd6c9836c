/*
 * Turns the TTP reminder callback into a no-argument click action that always reports the banner
 * type given at construction.
 */
package net.quamera.business.views.calendar

import net.quamera.business.lib.data.business.banner.BannerType

private class CalendarBarViewOldTtpReminderCalendarBarClick(
    private val onTtpReminderBannerClick: (BannerType) -> Unit,
    private val bannerType: BannerType
) : () -> Unit {
    override fun invoke() = onTtpReminderBannerClick(bannerType)
}
