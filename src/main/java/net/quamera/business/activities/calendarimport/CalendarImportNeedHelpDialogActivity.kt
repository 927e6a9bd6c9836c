/*
 * Shows a help sheet for calendar import. It has a heading, a description, a list of ticked
 * requirements and, optionally, a row that opens a tutorial on exporting a calendar file. The view
 * model supplies the first requirement's text, decides whether the tutorial row appears and
 * receives that row's click. Every other text comes from string resources. The sheet's Done header
 * closes the screen through backPressed.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendarimport.CalendarImportNeedHelpDialogViewModel
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.ui.res.painterResource

class CalendarImportNeedHelpDialogActivity : BaseComposeViewModelActivity<CalendarImportNeedHelpDialogViewModel>() {

    /**
     * This override adds a PreviewParameter annotation so previews can get a view model from
     * CalendarImportNeedHelpDialogPreviewProvider. It then hands the supplier unchanged to the
     * base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(CalendarImportNeedHelpDialogPreviewProvider::class)
        viewModelSupplier: @Composable () -> CalendarImportNeedHelpDialogViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: CalendarImportNeedHelpDialogViewModel) {
        // The Done button calls backPressed, so tapping it does the same as pressing back.
        val headerParams = SheetHeaderParams(SheetHeaderParams.Type.Done(listener = ::backPressed))

        Sheet(headerParams = headerParams) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.calendar_import_need_some_help),
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(id = R.string.calendar_import_details_description),
                    modifier = Modifier.padding(bottom = 32.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )

                // The spacedBy(24.dp) arrangement puts gaps only between the five items. The outer
                // Text paddings set the space above the list and the separator's top padding sets
                // the space below it.
                Column(
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // This is the only requirement whose text is not read from resources here. It
                    // comes from viewModel.supportedFileExtensions, which is passed to
                    // TickWithText as it is.
                    TickWithText(viewModel.supportedFileExtensions)
                    TickWithText(stringResource(id = R.string.calendar_import_details_file_size))
                    TickWithText(stringResource(id = R.string.calendar_import_details_time_range))
                    TickWithText(stringResource(id = R.string.calendar_import_details_few_days_events))
                    TickWithText(stringResource(id = R.string.calendar_import_details_too_short_events))
                }

                // When this flag is false, the separator and the tutorial row are both left out,
                // and the sheet ends at the requirement list.
                if (viewModel.externalTutorialButtonVisible) {

                    Separator(modifier = Modifier.padding(top = 32.dp, bottom = 16.dp))

                    // The row itself does no navigation. Its click, whether on the text or the
                    // chevron row, is forwarded to onHowToExportCalendarFileClicked.
                    ListingBasic(
                        params = ListingBasicParams(
                            mainTextsParams = TextsParams(
                                line1 = TextParams.Basic(
                                    stringResource(R.string.calendar_import_how_to_export),
                                    QuameraTextStyle.LabelL
                                )
                            ),
                            endIcon = ClickableContent(
                                IconParams(iconId = R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary)
                            ),
                            onClick = {
                                viewModel.onHowToExportCalendarFileClicked()
                            }
                        )
                    )
                }
            }
        }
    }
}

/**
 * Draws one requirement as a 32dp icon followed by a text, 16dp apart. Both are aligned to the top
 * of the row, so long texts wrap downward while the icon stays beside the first line.
 */
@Composable
fun TickWithText(text: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With contentDescription set to null, accessibility services treat the icon as decorative
        // and read only the text that follows.
        Icon(
            painter = painterResource(R.drawable.control_features_list),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = QuameraColor.Unspecified(),
        )

        Text(
            modifier = Modifier.padding(top = 6.dp),
            text = text,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )
    }
}
