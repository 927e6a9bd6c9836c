/*
 * Shows a screen of working hours for each day, built from a WorkingHoursViewModel. The screen has
 * a header with a back action and a progress bar, a scrolling list of day rows with an optional
 * note row, and a save button fixed below the list. The day rows are collected as lifecycle-aware
 * state, so the list recomposes whenever the view model emits new item params. Header texts, the
 * staffer name and note visibility are read as plain properties instead. Clicks go back out as
 * follows: each row uses its item's own onClick, the note and save actions call view-model
 * methods, and the back icon calls backPressed.
 */
package net.quamera.business.activities.schedulemanagement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.composableLetNotEmpty

class WorkingHoursActivity : BaseComposeViewModelActivity<WorkingHoursViewModel>() {

    /**
     * UI tests look up the header, list and save button by these strings, so renaming a value
     * breaks any test that still uses the old one.
     */
    object EspressoTestTags {
        const val LIST = "working_hours_list"
        const val HEADER = "working_hours_header"
        const val SAVE_BUTTON = "working_hours_save_button"
    }

    /**
     * Only forwards the supplier to the base implementation; the PreviewParameter annotation lets
     * WorkingHoursPreviewProvider supply the view model when previewing.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(WorkingHoursPreviewProvider::class)
        viewModelSupplier: @Composable () -> WorkingHoursViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: WorkingHoursViewModel) {
        // Collection only runs while the lifecycle is at least STARTED, so no updates are gathered
        // while the screen is in the background.
        val itemParams by viewModel.itemsParams.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createComplex(
                    title = viewModel.headerTitle,
                    description = viewModel.headerDescription,
                    leftIcon = ClickableContent(
                        IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        ::backPressed
                    ),
                    progressBarParams = viewModel.headerProgressBarParams
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )

            // weight(1f) gives the list all the height left after the header and button, so a long
            // list scrolls instead of pushing the save button off screen.
            LazyColumn(modifier = Modifier.fillMaxWidth().weight(1f).testTag(EspressoTestTags.LIST)) {

                // When stafferNameText is null, no item is added and the day rows start at the top
                // of the list.
                viewModel.stafferNameText?.let { stafferNameText ->
                    item {
                        Text(
                            text = stafferNameText,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelM
                        )
                    }
                }

                // Each row puts the day name on the left and, aligned to the end, the hours with a
                // breaks line beneath. The breaks line is built from breaksText by
                // composableLetNotEmpty, with the text as the receiver this.
                items(itemParams) { params ->
                    ListingBasic(
                        params = ListingBasicParams(
                            mainTextsParams = TextsParams(
                                TextParams.Basic(text = params.dayName, style = QuameraTextStyle.LabelL)
                            ),
                            additionalTextsParams = TextsParams(
                                TextParams.Basic(text = params.hoursText, style = QuameraTextStyle.LabelL),
                                params.breaksText.composableLetNotEmpty {
                                    TextParams.Basic(text = this, style = QuameraTextStyle.ParagraphS, color = QuameraColor.ContentSecondary)
                                },
                                horizontalAlignment = Alignment.End
                            ),
                            endIcon = ClickableContent(
                                IconParams(R.drawable.control_chevron_right_small, QuameraColor.ContentPrimary)
                            ),
                            verticalAlign = params.verticalAlign,
                            onClick = params.onClick
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )
                }

                // The note row is the last list item, after every day row, and appears only while
                // noteVisible is true.
                if (viewModel.noteVisible) {
                    item {
                        ListingBasicOption(
                            params = ListingBasicOptionParams(
                                text = stringResource(R.string.opening_hours_note),
                                onClick = viewModel::onNoteClicked
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }
            }

            // The button sits outside the LazyColumn, so it never scrolls away; the two chained
            // paddings give 16dp on each side and 12dp below.
            PrimaryButton(
                text = viewModel.saveButtonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .testTag(EspressoTestTags.SAVE_BUTTON),
                onClick = viewModel::onSaveButtonClicked
            )
        }
    }
}
