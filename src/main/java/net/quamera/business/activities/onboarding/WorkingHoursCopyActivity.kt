/*
 * Shows a sheet for copying working hours to other days. The view model's dayCheckboxParams flow
 * is collected into a list, and each entry is drawn as a checkbox row in a scrolling column,
 * followed by Continue and No thanks buttons. Each row toggles through its own checkBoxParams.
 * Continue calls the view model, while No thanks and the sheet's back header both call the
 * activity's backPressed.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.WorkingHoursCopyViewModel
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional

class WorkingHoursCopyActivity : BaseComposeViewModelActivity<WorkingHoursCopyViewModel>() {

    /**
     * LISTING_BASIC_TUESDAY is attached by position, not by day, and CONTINUE_BUTTON marks the
     * primary button.
     */
    object EspressoTestTags {
        const val LISTING_BASIC_TUESDAY = "working_hours_copy_listing_basic_tuesday"
        const val CONTINUE_BUTTON = "working_hours_copy_continue_button"
    }


    @Composable
    override fun MainContent(
        @PreviewParameter(WorkingHoursCopyPreviewProvider::class)
        viewModelSupplier: @Composable () -> WorkingHoursCopyViewModel
    ) {
        // Forwards to the base implementation with this screen's preview provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: WorkingHoursCopyViewModel) {
        // A new list from the view model recomposes every checkbox row.
        val dayCheckboxParams by viewModel.dayCheckboxParams.collectAsStateWithLifecycle()
        // The back header and No thanks both close through backPressed, so leaving either way
        // skips onContinueClicked.
        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Back(stringResource(R.string.opening_hours_copy_title), this@WorkingHoursCopyActivity::backPressed)),
            content = {
                Text(
                    text = stringResource(R.string.opening_hours_copy_description),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM,
                )

                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // Each row gets the params at its index. The Tuesday tag is correct only while
                    // the view model lists Monday first, because the tag follows index 1 whatever
                    // day sits there.
                    dayCheckboxParams.forEachIndexed { index, params ->
                        ListingBasicCheckbox(
                            params = params,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                // Only the second entry (Tuesday) gets the test tag
                                .conditional(index == 1, Modifier.testTag(EspressoTestTags.LISTING_BASIC_TUESDAY)),
                        )
                    }
                }

                PrimaryButton(
                    text = stringResource(R.string.continue_label),
                    onClick = remember(viewModel) { viewModel::onContinueClicked },
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                        .testTag(EspressoTestTags.CONTINUE_BUTTON),
                )

                SecondaryButton(
                    text = stringResource(R.string.no_thanks),
                    onClick = remember(this@WorkingHoursCopyActivity) { this@WorkingHoursCopyActivity::backPressed },
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                )
            },
        )
    }
}

// Simulates a click on the checkbox of the second day
private val workingHoursCopySecondDayClick: @Composable WorkingHoursCopyViewModel.() -> Unit = {
    dayCheckboxParams.value[1].checkBoxParams.onClick()
}
