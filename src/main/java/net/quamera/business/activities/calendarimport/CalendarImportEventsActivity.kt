/*
 * Shows a bottom sheet that asks the user to confirm importing calendar events from a chosen file,
 * with a title, a description, the file's name beside an attachment icon, and an import button.
 * The view model supplies the file name and handles the button tap, and the sheet's dismiss
 * control calls the activity's backPressed. The base activity turns the supplier passed to the
 * first MainContent into the view model that the second MainContent draws from.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.calendarimport.CalendarImportEventsViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The type argument ties the activity to CalendarImportEventsViewModel, which the base class
 * resolves and passes to the overload that draws the sheet.
 */
class CalendarImportEventsActivity : BaseComposeViewModelActivity<CalendarImportEventsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CalendarImportEventsPreviewProvider::class) viewModelSupplier: @Composable () -> CalendarImportEventsViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CalendarImportEventsViewModel) {

        // The Dismiss header type takes a listener, here the activity's backPressed, so closing
        // the sheet goes the same way as pressing back.
        Sheet(
            headerParams = SheetHeaderParams(SheetHeaderParams.Type.Dismiss(listener = ::backPressed)),
            content = {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp)
                ) {
                    Text(
                        text = stringResource(id = R.string.calendar_import_events_title),
                        style = QuameraTheme.typography.headingL,
                        color = QuameraTheme.colors.contentPrimary
                    )
                    // Vertical gaps come only from per-item top padding: 12dp above the
                    // description, 24dp above the file row and 64dp above the button, with 12dp
                    // below the button.
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = stringResource(id = R.string.calendar_import_events_description),
                        style = QuameraTheme.typography.paragraphM,
                        color = QuameraTheme.colors.contentPrimary
                    )

                    // spacedBy(8.dp) and the text's own 8dp start padding add up, so the gap
                    // between the 48dp icon and the file name is 16dp.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(top = 24.dp)
                    ) {
                        Image(
                            modifier = Modifier.size(48.dp),
                            painter = painterResource(R.drawable.misc_attachment_file),
                            contentDescription = null
                        )
                        // The name is read from the view model during composition, so the text
                        // shows whatever fileName holds at that point.
                        Text(
                            modifier = Modifier.padding(start = 8.dp),
                            text = viewModel.fileName,
                            style = QuameraTheme.typography.labelM,
                            color = QuameraTheme.colors.contentPrimary
                        )
                    }

                    // The tap is passed straight to the view model, and this screen has no code of
                    // its own for the import.
                    PrimaryButton(
                        modifier = Modifier.padding(
                            top = 64.dp,
                            bottom = 12.dp
                        ),
                        onClick = viewModel::onImportCalendarEventsClicked,
                        text = stringResource(id = R.string.calendar_import_events)
                    )
                }
            }
        )
    }
}
