/*
 * Picks which calendar banner to draw for the given banner type, delegating every drawing call to
 * the supplied CalendarBarViewOld and handing each bar the same request callback. Content is the
 * only entry point and reads only constructor values, so the same values always select the same
 * bar. A null or unlisted type falls to the else branch, which throws
 * NoWhenBranchMatchedException.
 */
package net.quamera.business.views.calendar

import androidx.compose.runtime.Composable
import kotlin.NoWhenBranchMatchedException
import net.quamera.business.R
import net.quamera.business.lib.data.business.banner.BannerAdditionalData
import net.quamera.business.lib.data.business.banner.BannerType

private class CalendarBarViewOldAssignContent(
    private val bannerType: BannerType?,
    private val calendarBarView: CalendarBarViewOld,
    private val onCalendarBannerRequested: (BannerType) -> Unit,
    private val bannerAdditionalData: BannerAdditionalData?
) {
    @Composable
    fun Content() {
        when (bannerType) {
            BannerType.PAYOUTS -> {
                calendarBarView.MissingPayoutDetailsCalendarBar(
                    bannerType = bannerType,
                    onMissingPayoutDetailsClick = onCalendarBannerRequested
                )
            }
            // Both Blik variants share one bar, with title and subtitle read from string resources
            // through the view's context.
            BannerType.BLIK_KYCED, BannerType.BLIK_NOT_KYCED -> {
                calendarBarView.BlikCalendarBar(
                    calendarBarView.context.getString(R.string.calendar_banner_blik_text),
                    calendarBarView.context
                        .getString(R.string.calendar_banner_blik_subtext),
                    bannerType = bannerType,
                    onBlikBannerClick = onCalendarBannerRequested
                )
            }
            // The free Blik variants reuse the same bar but pass null for the second text.
            BannerType.BLIK_FOR_FREE_KYCED, BannerType.BLIK_FOR_FREE_NOT_KYCED -> {
                calendarBarView.BlikCalendarBar(
                    calendarBarView.context
                        .getString(R.string.calendar_banner_blik_for_free_text),
                    null,
                    bannerType = bannerType,
                    onBlikBannerClick = onCalendarBannerRequested
                )
            }
            BannerType.TTP_REMINDER -> {
                calendarBarView.TtpReminderCalendarBar(
                    bannerType = bannerType,
                    onTtpReminderBannerClick = onCalendarBannerRequested
                )
            }
            // If bannerAdditionalData or its amount is null, this branch draws nothing instead of
            // throwing.
            BannerType.PAYOUTS_AMOUNT -> {
                bannerAdditionalData?.amount?.let { amount ->
                    calendarBarView.MoneyInYourAccountCalendarBar(
                        bannerType = bannerType,
                        amount = amount,
                        onFirstPayoutAfterKycBannerClick = onCalendarBannerRequested
                    )
                }
            }
            // The additional data is passed through unchanged, even when it is null.
            BannerType.MAKE_YOUR_PROFILE_PUBLIC -> {
                calendarBarView.MakeYourProfilePublicCalendarBar(
                    bannerType = bannerType,
                    bannerAdditionalData = bannerAdditionalData,
                    onClick = onCalendarBannerRequested
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
