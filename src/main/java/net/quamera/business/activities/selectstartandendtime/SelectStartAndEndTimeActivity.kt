/*
 * Renders a screen with two time selectors from a SelectStartAndEndTimeViewModel, passing its
 * header params, current start and end selector params and save handler to TwoTimeSelectorsScreen.
 * The overload taking a supplier adds a preview parameter provider and otherwise defers to the
 * base implementation.
 */
package net.quamera.business.activities.selectstartandendtime

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.selectstartandendtime.SelectStartAndEndTimeViewModel
import net.quamera.business.views.compose.timeselectors.TwoTimeSelectorsScreen

class SelectStartAndEndTimeActivity : BaseComposeViewModelActivity<SelectStartAndEndTimeViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = SelectStartAndEndTimePreviewProvider::class
        ) viewModelSupplier: @Composable () -> SelectStartAndEndTimeViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: SelectStartAndEndTimeViewModel) {
        // Both flows are collected only while the lifecycle is at least STARTED; reading each
        // value below makes the screen recompose whenever either flow emits.
        val startSelectorParamsState = viewModel.startSelectorParams.collectAsStateWithLifecycle()
        val endSelectorParamsState = viewModel.endSelectorParams.collectAsStateWithLifecycle()
        val rootModifier = getDefaultRootModifier()

        TwoTimeSelectorsScreen(
            headerParams = viewModel.headerParams,
            startSelectorParams = startSelectorParamsState.value,
            endSelectorParams = endSelectorParamsState.value,
            modifier = rootModifier,
            onSaveClicked = viewModel::onSaveClicked
        )
    }
}
