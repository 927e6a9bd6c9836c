/*
 * Supplies a fixed catalogue of twelve CalendarBarParams that mixes fills, buttons, leading icons
 * and sub-texts, so one list shows each of these bar variants. The single function turns a
 * ResourcesResolver into that list. Nothing is cached between calls. Eight bars carry a small
 * primary button and four rely on a bar-wide onClick instead. Only the blik and Iterable bars set
 * subText. The object holds no state, so calls need no particular order.
 */
package net.quamera.business.mvvm.base.mocks.calendar

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.banners.CalendarBarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Button colour follows the fill in most entries. Black is used on the GRADIENT and NEON_YELLOW
 * bars and on the first GRAY bar, and White on both WARNING bars that have buttons and on the
 * second GRAY bar. The warning circle icon appears on four bars: the two WARNING bars with
 * buttons, the second GRAY bar and the buttonless WARNING bar. The blik and buttonless WARNING
 * bars pass null as ClickableContent's second argument explicitly, while the others leave it at
 * its default. Each entry is built on its own, so editing one changes only that variant.
 */
object MockedCalendarBarHelper {

    /**
     * A new list is built on each call, and resource strings are resolved through
     * resourcesResolver at that time, so every referenced string id must resolve. Some texts are
     * hard-coded instead of taken from resources. The fills covered are GRAY, WARNING, GRADIENT
     * and NEON_YELLOW. Every bar with buttonParams = null supplies an onClick, so the whole bar is
     * the click target. The empty lambdas only make the bar clickable and do nothing. The brand
     * icons (blik, wrapped) set color to QuameraColor.Unspecified, while the warning icons keep the
     * IconParams default color. The money bar passes "$100.00" through StringUtils.formatSafe into
     * its resource string. Only the wrapped bar gives its button an onClickListener; the other
     * buttons use the createPrimary defaults. Small size is used for every button.
     */
    fun getAllBars(resourcesResolver: ResourcesResolver) = listOf<CalendarBarParams>(
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRAY,
            text = resourcesResolver.getString(R.string.calendar_import_processing_alert),
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.WARNING,
            text = "Your account will be locked in 5 days",
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.learn_more),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
            ),
            leadingIcon = ClickableContent(
                IconParams(R.drawable.control_warning_circle_fill_off),
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.WARNING,
            text = resourcesResolver.getString(R.string.online_booking_online_bookings_disabled),
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.online_booking_online_bookings_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
            ),
            leadingIcon = ClickableContent(
                IconParams(R.drawable.control_warning_circle_fill_off),
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRAY,
            text = resourcesResolver.getString(R.string.online_booking_search_visibility_disabled),
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.online_booking_search_visibility_enable),
                primaryColor = ActionButtonParams.PrimaryColor.White,
                size = ActionButtonParams.Size.Small,
            ),
            leadingIcon = ClickableContent(
                IconParams(R.drawable.control_warning_circle_fill_off),
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = "Walkgthrough title",
            buttonParams = ActionButtonParams.createPrimary(
                "Reopen wt",
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = resourcesResolver.getString(R.string.calendar_banner_missing_payout_details),
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.show_more),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
            ),
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = resourcesResolver.getString(R.string.calendar_banner_blik_text),
            buttonParams = null,
            subText = resourcesResolver.getString(R.string.calendar_banner_blik_subtext),
            leadingIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.brands_blik,
                    iconTint = QuameraColor.Unspecified,
                ),
                null,
            ),
            onClick = {},
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = resourcesResolver.getString(R.string.calendar_banner_ttp_reminder_text),
            buttonParams = null,
            onClick = {},
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = StringUtils.formatSafe(
                resourcesResolver.getString(R.string.calendar_banner_money_in_your_account_text),
                "$100.00",
            ),
            buttonParams = null,
            onClick = {},
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.WARNING,
            text = "Make Your profile public!",
            buttonParams = null,
            leadingIcon = ClickableContent(
                IconParams(R.drawable.control_warning_circle_fill_off),
                null,
            ),
            onClick = {},
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.GRADIENT,
            text = "Iterable title",
            buttonParams = ActionButtonParams.createPrimary(
                "Iterable button",
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
            ),
            subText = "Iterable body",
        ),
        CalendarBarParams(
            fill = CalendarBarParams.Fill.NEON_YELLOW,
            text = "Look back at 2025 with Quamera",
            buttonParams = ActionButtonParams.createPrimary(
                resourcesResolver.getString(R.string.calendar_banner_quamera_wrapped_button),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                size = ActionButtonParams.Size.Small,
                onClick = { },
            ),
            leadingIcon = ClickableContent(
                IconParams(
                    iconId = R.drawable.quamera_wrapped,
                    iconTint = QuameraColor.Unspecified,
                ),
            ),
        ),
    )
}
