/*
 * Shows the screen for picking a break's start and end time. The activity collects the view
 * model's start and end selector flows as lifecycle-aware state. It passes them, together with the
 * header parameters and remove button visibility, to TwoTimeSelectorsScreen. Remove and save
 * clicks are sent back to the view model through method references.
 */
package net.quamera.business.activities.selectstartandendtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.selectstartandendtime.SelectBreakStartAndEndTimeViewModel
import net.quamera.business.views.compose.timeselectors.TwoTimeSelectorsScreen

class SelectBreakStartAndEndTimeActivity : BaseComposeViewModelActivity<SelectBreakStartAndEndTimeViewModel>() {


    /**
     * This override only adds the PreviewParameter annotation, so preview tooling can feed it
     * suppliers from SelectBreakStartAndEndTimePreviewProvider. The rendering itself is left to
     * the base implementation.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(SelectBreakStartAndEndTimePreviewProvider::class)
        viewModelSupplier: @Composable () -> SelectBreakStartAndEndTimeViewModel,
    ) = super.MainContent(viewModelSupplier = viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: SelectBreakStartAndEndTimeViewModel,
    ) {
        // Collection pauses while the lifecycle is below STARTED. Reading value here makes the
        // screen recompose when either selector changes.
        val startTimeSelector = viewModel.startSelectorParams.collectAsStateWithLifecycle()
        val endTimeSelector = viewModel.endSelectorParams.collectAsStateWithLifecycle()
        TwoTimeSelectorsScreen(
            modifier = getDefaultRootModifier(),
            headerParams = viewModel.headerParams,
            startSelectorParams = startTimeSelector.value,
            endSelectorParams = endTimeSelector.value,
            removeButtonVisible = viewModel.removeButtonVisible,
            onRemoveClicked = viewModel::onRemoveClicked,
            onSaveClicked = viewModel::onSaveClicked
        )
    }

}
