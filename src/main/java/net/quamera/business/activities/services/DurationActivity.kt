/*
 * Shows a duration picker screen whose content and behaviour all come from DurationViewModel. The
 * view model's selected-index and save-enabled flows are collected as lifecycle-aware state, so
 * the pickers and the OK button recompose whenever those flows emit. User picks and clicks are
 * passed straight back to view model callbacks. A second picker appears only when the view model
 * offers items for it.
 */
package net.quamera.business.activities.services

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import net.quamera.business.mvvm.services.DurationViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.pickers.Selector
import net.quamera.common.ui.pickers.SelectorParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class DurationActivity : BaseComposeViewModelActivity<DurationViewModel>() {

    /**
     * Passes the supplier straight to the base implementation; the annotation lets Compose preview
     * tooling feed view models from DurationPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(DurationPreviewProvider::class) viewModelSupplier: @Composable () -> DurationViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: DurationViewModel
    ) {
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // updates pause while the screen is in the background.
        val selectedFirst by viewModel.firstSelectorSelectedIndex
            .collectAsStateWithLifecycle()

        val selectedSecond by viewModel.secondSelectorSelectedIndex
            .collectAsStateWithLifecycle()

        val enabled by viewModel.saveEnabled.collectAsStateWithLifecycle()

        Column(modifier = getDefaultRootModifier()) {
            Header(
                modifier = Modifier.testTag(EspressoTestTags.HEADER),
                params = HeaderParams.createComplex(
                    title = viewModel.title,
                    leftIcon = ClickableContent(
                        content = IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
                        onClick = viewModel::backPressed
                    ),
                    rightIcon = if (viewModel.hintVisible) ClickableContent(
                        content = IconParams(R.drawable.control_info_circle_fill_off, QuameraColor.ContentPrimary),
                        onClick = viewModel::onHintClicked
                    ) else null
                )
            )

            // weight(1f) inside the Column gives the pickers all the height left after the header
            // and button, which keeps the button pinned to the bottom.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Both pickers use weight(1f), so they split the row evenly when two are
                    // shown, and the first fills the width when shown alone.
                    Selector(
                        params = SelectorParams(
                            items = viewModel.firstSelectorItems,
                            selectedItemIndex = selectedFirst,
                            onValueUpdate = viewModel::onFirstSelectorValueChanged
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .testTag(EspressoTestTags.FIRST_SELECTOR),
                    )

                    // A null item list means a single-picker layout. A null selected index falls
                    // back to 0, so the picker starts on its first item.
                    viewModel.secondSelectorItems?.let { items ->
                        Selector(
                            params = SelectorParams(
                                items = items,
                                selectedItemIndex = selectedSecond ?: 0,
                                onValueUpdate = viewModel::onSecondSelectorValueChanged
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 16.dp)
                                .testTag(EspressoTestTags.SECOND_SELECTOR),
                        )
                    }
                }
            }
            // The button stays disabled until saveEnabled emits true.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.OK_BUTTON),
                text = stringResource(R.string.ok),
                enabled = enabled,
                onClick = viewModel::onSaveClicked
            )
        }
    }

    /**
     * UI tests find nodes by these strings, so renaming a value breaks any test that looks it up.
     */
    object EspressoTestTags {
        const val HEADER = "duration_header"
        const val FIRST_SELECTOR = "duration_first_selector"
        const val SECOND_SELECTOR = "duration_second_selector"
        const val OK_BUTTON = "duration_ok_button"
    }
}
