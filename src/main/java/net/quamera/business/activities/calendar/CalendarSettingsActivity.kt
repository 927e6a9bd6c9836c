/*
 * Shows a sheet of calendar settings: a caption, a row for the calendar color scheme and,
 * depending on two view model flags, a calendar import row and a schedule management button. Each
 * row and the button pass their clicks directly to handlers on CalendarSettingsViewModel, and the
 * sheet's Done header calls backPressed. The flags are read while composing, so which controls
 * appear follows their values. CalendarSettingsListing gives every row the same label style,
 * trailing chevron and padding.
 */
package net.quamera.business.activities.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendar.CalendarSettingsViewModel
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import androidx.annotation.StringRes
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class CalendarSettingsActivity : BaseComposeViewModelActivity<CalendarSettingsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CalendarSettingsPreviewProvider::class)
        viewModelSupplier: @Composable () -> CalendarSettingsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the screen for a resolved model; the color scheme row is always shown, while the
     * import row and management button appear only when their model flags are true.
     */
    @Composable
    override fun MainContent(model: CalendarSettingsViewModel) {

        // The Done header leaves the screen through backPressed, the same path as a back press.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(listener = ::backPressed)
            )
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The two padding calls stack, giving the caption 16dp on each side and 8dp below
                // it.
                Text(
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(id = R.string.calendar_settings),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphL
                )

                // calendar color scheme listing
                CalendarSettingsListing(
                    textId = R.string.business_settings_calendar,
                    onClick = model::onCalendarColorSchemeClicked
                )

                // calendar import listing
                if (model.calendarImportListingVisible) {
                    // Gets the same layout as the color scheme row; only the label and the click
                    // handler differ.
                    CalendarSettingsListing(
                        textId = R.string.calendar_import,
                        onClick = model::onCalendarImportClicked
                    )
                }

                // schedule management
                if (model.scheduleManagementButtonVisible) {
                    // The 32dp top padding separates the button from the rows above it.
                    SecondaryButton(
                        modifier = Modifier
                            .padding(top = 32.dp)
                            .padding(horizontal = 16.dp),
                        text = stringResource(id = R.string.schedule_management),
                        onClick = model::onScheduleManagementClicked
                    )
                }
            }
        }
    }

}

/**
 * Builds one tappable settings row: the label comes from the given string resource in LabelL
 * style, and a right chevron tinted ContentPrimary is placed at the end. The click is set on the
 * row through ListingBasicParams.onClick; no handler is given to the chevron's ClickableContent.
 */
@Composable
private fun CalendarSettingsListing(
    @StringRes textId: Int,
    onClick: () -> Unit
) {
    ListingBasic(
        params = ListingBasicParams(
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(textId),
                    style = QuameraTextStyle.LabelL
                )
            ),
            endElement = ListingBasicParams.EndElement.Icon(
                params = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_chevron_right_small,
                        iconTint = QuameraColor.ContentPrimary
                    )
                )
            ),
            onClick = onClick,
        ),
        modifier = Modifier.padding(horizontal = 16.dp)
    )
}
