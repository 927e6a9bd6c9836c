/*
 * Draws the calendar import screen in Compose. It reads every visible value from
 * CalendarImportViewModel and sends each click back to it. A header with a back control sits above
 * a scrolling column. Each part of that column shows or hides on a flag or a nullable value in the
 * view model: a loader, a status label with an optional tick, a description, a help link, the
 * chosen file's preview, an animated alert, and buttons to choose a file or delete imported
 * events. The activity keeps no fields, so every recomposition rebuilds the screen from the view
 * model alone.
 */
package net.quamera.business.activities.calendarimport

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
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
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The view model type is fixed here, so both MainContent overloads work with
 * CalendarImportViewModel.
 */
class CalendarImportActivity : BaseComposeViewModelActivity<CalendarImportViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(CalendarImportPreviewProvider::class) viewModelSupplier: @Composable () -> CalendarImportViewModel) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: CalendarImportViewModel) {
        // The header stays outside the scrolling column, so the title, description and back
        // control do not scroll with the content below.
        Column(modifier = getDefaultRootModifier()) {
            Header(HeaderParams(
                title = TextParams.Basic(text = stringResource(R.string.calendar_import), style = QuameraTextStyle.HeadingM, color = QuameraColor.ContentPrimary),
                description = TextParams.Basic(text = stringResource(R.string.calendar_import_description), style = QuameraTextStyle.ParagraphM, color = QuameraColor.ContentPrimary),
                leftIcon = ClickableContent(
                    content = IconParams(iconId = R.drawable.control_back, iconTint = QuameraColor.ContentPrimary),
                    onClick = ::backPressed
                )
            ))
            // fillMaxHeight comes before verticalScroll, so the column takes the full remaining
            // height while its content may grow taller and scroll.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                // The loader appears above the status row rather than in its place, so the label
                // is still shown while showLoader is true.
                if (viewModel.showLoader) {
                    Loader(
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .size(48.dp)
                    )
                }
                // The tick and the label share a row with an 8dp gap. When the tick is hidden, the
                // label starts at the left edge.
                Row(
                    modifier = Modifier.padding(top = 24.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The tick is drawn only when successIconVisible is true. The label beside it
                    // is drawn in every state.
                    if (viewModel.successIconVisible) {
                        Icon(
                            painter = painterResource(id = R.drawable.control_tick_circle_fill_on),
                            contentDescription = null,
                            tint = QuameraTheme.colors.contentPositive
                        )
                    }
                    Text(
                        text = viewModel.label,
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.labelXL
                    )
                }
                // When description is null, no Text is emitted at all, so its 12dp top padding
                // does not leave an empty gap.
                viewModel.description?.let { description ->
                    Text(
                        text = description,
                        modifier = Modifier.padding(top = 12.dp),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.paragraphM
                    )
                }
                // The help link calls onNeedHelpClicked on the view model. What that leads to is
                // decided there, not in this screen.
                if (viewModel.needHelpButtonVisible) {
                    TertiaryButton(
                        content = ActionButtonParams.Content.TextWithIconRight(
                            text = stringResource(R.string.calendar_import_need_some_help),
                            icon = IconParams(iconId = R.drawable.control_chevron_right_small)
                        ),
                        color = ActionButtonParams.TertiaryColor.Black,
                        modifier = Modifier.padding(top = 16.dp),
                        onClick = viewModel::onNeedHelpClicked
                    )
                }


                // filePreview is destructured by position. The first component becomes the file
                // name, and the second goes into FilePreview's info text.
                viewModel.filePreview?.let { (name, icon) -> FilePreview(name, icon) }
                // The enter and exit animation follows whether statusAlertParams is null. The
                // inner let reads the property again to give Alert a non-null value.
                AnimatedVisibility(visible = viewModel.statusAlertParams != null) {
                    viewModel.statusAlertParams?.let { Alert(params = it, modifier = Modifier.padding(top = 16.dp)) }
                }
                // This primary button with an upload icon calls onChooseFileClicked. Its 48dp top
                // padding sets it well apart from the preview and alert above it.
                if (viewModel.chooseFileButtonVisible) {
                    ActionButton(
                        params = ActionButtonParams.createPrimary(
                            content = ActionButtonParams.Content.TextWithIconLeft(
                                text = stringResource(R.string.calendar_import_choose_file),
                                icon = IconParams(iconId = R.drawable.control_upload, iconTint = QuameraColor.ContentWhite)
                            ),
                            primaryColor = ActionButtonParams.PrimaryColor.Black,
                            onClick = viewModel::onChooseFileClicked
                        ),
                        modifier = Modifier.padding(top = 48.dp)
                    )
                }
                // The delete action is shown only when deleteEventsButtonVisible is true. It is
                // placed after every other element in the column.
                if (viewModel.deleteEventsButtonVisible) {
                    Spacer(Modifier.weight(1f))
                    // This secondary button uses the Cancel colour and calls
                    // onDeleteImportedEventsClicked. It adds 12dp of bottom padding.
                    ActionButton(
                        params = ActionButtonParams.createSecondary(
                            text = stringResource(R.string.calendar_import_delete_events),
                            color = ActionButtonParams.SecondaryColor.Cancel,
                            onClick = viewModel::onDeleteImportedEventsClicked
                        ),
                        modifier = Modifier.padding(bottom = 12.dp)
                    )
                }
            }
        }
    }

    /**
     * The chosen file: its name, and below it what the view model tells about it.
     */
    @Composable
    private fun FilePreview(name: String, info: String) {
        // The 16dp top padding separates the preview from the help link or description above it.
        Column(modifier = Modifier.padding(top = 16.dp)) {
            Text(
                text = name,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
            )
            // The info line uses the secondary colour and a smaller paragraph style, which sets it
            // under the name as supporting detail.
            Text(
                text = info,
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
        }
    }
}
