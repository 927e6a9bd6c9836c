/*
 * Builds the calendar screen's top bar from a single CalendarHeaderParams value. It shows an
 * optional animated calendar banner above a row holding a bell icon, a divider, the schedule date
 * and hours, an optional filter icon and a more icon. Clicks are not handled here but forwarded to
 * the callbacks carried in the params. The private IconWithIndicator helper draws the bell and
 * filter icons and overlays a circular badge chosen by IndicatorType. The preview renders the
 * header for each params value the preview provider supplies.
 */
package net.quamera.business.views.compose.calendar

import androidx.annotation.DrawableRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.banners.CalendarBar
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.addDebugPanelTrigger
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.noRippleClickable

@Composable
fun CalendarHeader(params: CalendarHeaderParams, modifier: Modifier = Modifier) {
    // statusBarsPadding sits on the outer Column rather than on the passed modifier, so the
    // caller's modifier styles only the icon row while the banner and the row both stay below the
    // status bar.
    Column(
        modifier = Modifier.statusBarsPadding(),
    ) {
        // Visibility keys on the nullable banner params; the inner let is still needed because the
        // property cannot be smart-cast inside the content lambda, and if it is recomposed as null
        // during the exit animation nothing is drawn.
        AnimatedVisibility(params.calendarBarParams != null) {
            params.calendarBarParams?.let {
                CalendarBar(it, modifier = Modifier.padding(top = 8.dp).padding(horizontal = 16.dp))
            }
        }
        // IntrinsicSize.Min height lets the fillMaxHeight children (the divider and the filler
        // box) stretch to the tallest child instead of to all available height.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bell is always shown; its badge exists only when notification is non-null, and
            // the FontSize value picks the badge typography, for example SMALL gives
            // customSemiBold_10_16 and BIG gives labelS.
            IconWithIndicator(
                iconId = R.drawable.control_bell,
                modifier = Modifier
                    .padding(end = 32.dp)
                    .testTag("calendar_header_notification"),
                indicatorType = params.notification?.let {
                    IndicatorType.NotificationsIndicator(
                        it.count, when (it.fontStyle) {
                            CalendarHeaderParams.Notification.FontSize.SMALL -> QuameraTheme.typography.customSemiBold_10_16
                            CalendarHeaderParams.Notification.FontSize.BIG -> QuameraTheme.typography.labelS
                        }
                    )
                },
                onClick = { params.onNotificationsClicked() })
            // Thin vertical divider that spans the row's intrinsic height minus 4dp at top and
            // bottom.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .padding(vertical = 4.dp)
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(QuameraTheme.colors.borderPrimary)
            )
            // weight(1f) gives the schedule block all width left after the fixed-size icons, which
            // pushes the filter and more icons to the end. The click modifier is handed to
            // conditional together with whether a schedule exists.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .conditional(params.schedule != null, Modifier.noRippleClickable { params.onScheduleClicked() })
                    .testTag("calendar_header_schedule"),
                verticalAlignment = Alignment.Top,
            ) {
                Column() {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // With no schedule, the date and hours fall back to empty strings, so both
                        // text slots stay in the layout.
                        Text(
                            modifier = Modifier.testTag("calendar_header_schedule_date"),
                            text = params.schedule?.date ?: "", color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelL
                        )
                        // Comparing to true treats a null schedule as having no chevron; after
                        // this check params.schedule is smart-cast to non-null, which is why
                        // expanded is read without a safe call and picks the up chevron when true.
                        if (params.schedule?.chevronVisible == true) {
                            Icon(
                                modifier = Modifier
                                    .size(24.dp)
                                    .testTag("calendar_header_chevron"),
                                contentDescription = null,
                                painter = painterResource(id = if (params.schedule.expanded) R.drawable.control_chevron_up_small else R.drawable.control_chevron_down_small), tint = QuameraTheme.colors.contentPrimary
                            )
                        }
                    }

                    Text(
                        modifier = Modifier.testTag("calendar_header_schedule_hours"),
                        text = params.schedule?.hours ?: "", color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphS
                    )
                }
                // Filler that takes the leftover width inside the schedule block and carries the
                // addDebugPanelTrigger modifier; its fillMaxHeight depends on the row's intrinsic
                // height.
                Box(modifier = Modifier.weight(1f).fillMaxHeight().addDebugPanelTrigger())
            }
            // The filter icon is left out entirely when filter is null; when present,
            // indicatorVisible chooses between the warning badge and a bare icon.
            params.filter?.let {
                IconWithIndicator(
                    iconId = R.drawable.control_filter_2_notification_off,
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .testTag("calendar_header_filter"),
                    indicatorType = if (it.indicatorVisible) {
                        IndicatorType.FilterIndicator
                    } else {
                        null
                    }, onClick = { params.onFiltersClicked() })
            }
            // The more icon uses QuameraColor.Unspecified() as its tint, not the contentPrimary
            // tint of the other icons, and is 28dp like the icons drawn by IconWithIndicator.
            Icon(
                modifier = Modifier
                    .size(28.dp)
                    .noRippleClickable {
                        params.onMoreClicked()
                    }
                    .testTag("calendar_header_more"),
                contentDescription = null, painter = painterResource(id = R.drawable.control_more_notification_off),
                tint = QuameraColor.Unspecified()
            )
        }

    }

}

/**
 * Draws a 28dp icon with an optional 24dp circular badge. CenterStart alignment plus a 16dp x
 * offset places the badge from 16dp to 40dp, so 12dp of it extends past the icon; offset does not
 * enlarge the box, which is why callers add end padding. The whole box, including its 6dp vertical
 * padding, is the click target.
 */
@Composable
private fun IconWithIndicator(
    @DrawableRes iconId: Int,
    modifier: Modifier = Modifier,
    indicatorType: IndicatorType? = null,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .padding(vertical = 6.dp)
            .noRippleClickable { onClick() },
        contentAlignment = Alignment.CenterStart
    ) {
        Icon(
            modifier = Modifier.size(28.dp),
            contentDescription = null, painter = painterResource(id = iconId), tint = QuameraTheme.colors.contentPrimary
        )
        indicatorType?.let {
            // Notification badges fill with backgroundNegative and any other indicator type with
            // backgroundQuaternary, inside a 2dp borderWhite ring.
            Box(
                modifier = Modifier
                    .offset(x = 16.dp)
                    .size(24.dp)
                    .clip(CircleShape)
                    .border(width = 2.dp, color = QuameraTheme.colors.borderWhite, shape = CircleShape)
                    .padding(1.dp)
                    .background(
                        color = when (it) {
                            is IndicatorType.NotificationsIndicator -> QuameraTheme.colors.backgroundNegative
                            else -> QuameraTheme.colors.backgroundQuaternary
                        }, shape = CircleShape
                    )
                ,
                contentAlignment = Alignment.Center
            ) {
                // Notification badges show the count text centred in the chosen style, and filter
                // badges show a 20dp warning icon instead.
                if (it is IndicatorType.NotificationsIndicator) {
                    Text(
                        text = it.count,
                        color = QuameraTheme.colors.contentWhite,
                        textAlign = TextAlign.Center,
                        style = it.fontStyle,
                    )
                } else if (it is IndicatorType.FilterIndicator) {
                    Icon(
                        modifier = Modifier.size(20.dp),
                        contentDescription = null, painter = painterResource(id = R.drawable.control_warning_small),
                        tint = QuameraTheme.colors.contentPrimary
                    )
                }
            }
        }
    }
}

/**
 * Preview entry that renders the public header once for each params value from
 * CalendarHeaderPreviewProvider.
 */
@Composable
private fun CalendarHeaderPreview(
    @PreviewParameter(CalendarHeaderPreviewProvider::class) params: CalendarHeaderParams
) {
    CalendarHeader(params)
}
