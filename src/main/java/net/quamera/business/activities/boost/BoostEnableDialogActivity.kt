/*
 * Shows a dialog-style screen with three states: a hidden initial state, an enable panel, and an
 * enabled confirmation, all driven by view states from BoostEnableViewModel. confViews sends user
 * clicks to view-model calls and hosts a Compose bottom section inside the view-binding layout.
 * observeViewModel then maps each emitted state onto panel visibility and content. The Compose
 * section reads the enableBottomLayoutParams Compose state, so assigning that field in the
 * observer recomposes it, and setting it to null removes it. The enter transition stays postponed
 * until a state arrives.
 */
package net.quamera.business.activities.boost

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogBoostEnableBinding
import net.quamera.business.mvvm.boost.BoostEnableViewModel
import net.quamera.business.mvvm.boost.BoostEnableViewModel.EnableBottomLayoutParams
import net.quamera.business.mvvm.boost.BoostEnableViewModel.ViewState.Enable
import net.quamera.business.mvvm.boost.BoostEnableViewModel.ViewState.Enabled
import net.quamera.business.mvvm.boost.BoostEnableViewModel.ViewState.Init
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.views.FeatureEnableRecyclerView
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.conditional
import net.quamera.common.ui.utils.drawTopLine

class BoostEnableDialogActivity : BaseBindingViewModelActivity<BoostEnableViewModel, DialogBoostEnableBinding>() {

    override fun layoutRes(): Int = R.layout.dialog_boost_enable

    /**
     * Backed by mutableStateOf so the setContent lambda in confViews recomposes whenever the
     * observer assigns it; null makes the bottom section emit nothing.
     */
    private var enableBottomLayoutParams: EnableBottomLayoutParams? by mutableStateOf(null)

    override fun confViews() {
        // Resumed in the viewState observer, so the dialog's enter animation waits until a state
        // has been bound to the views.
        supportPostponeEnterTransition()
        // A tap on the root layout is handled the same way as the close button, by asking the view
        // model to go back.
        binding.root.setOnClickListener { viewModel.backPressed() }
        binding.closeButton.setOnClickListener { viewModel.backPressed() }
        // setContent is called only here; later changes reach the bottom section through
        // enableBottomLayoutParams rather than through new setContent calls.
        binding.enableBottomLayout.setContent {
            enableBottomLayoutParams?.let { EnableBottomLayout(it) }
        }
        binding.enabledFirstButton.setOnClickListener { viewModel.enabledFirstButtonClicked() }
        binding.enabledSecondButton.setOnClickListener { viewModel.enabledSecondButtonClicked() }

        binding.enableRecyclerView.assign(FeatureEnableRecyclerView.Type.BOOST, true)
    }

    override fun observeViewModel() {
        viewModel.viewState.observe(this) {
            // Runs on every emission, including Init, and resumes the transition postponed in
            // confViews.
            supportStartPostponedEnterTransition()
            // isInvisible keeps the button's layout space, so hiding it does not shift the rest of
            // the dialog.
            binding.closeButton.isInvisible = !it.closeButtonVisibility

            when (it) {
                Init -> {
                    // Both panels are made invisible rather than gone, so they still take up space
                    // while nothing is shown.
                    binding.enableLayout.isInvisible = true
                    binding.enabledLayout.isInvisible = true
                    // Clearing the params empties the Compose bottom section.
                    enableBottomLayoutParams = null
                }

                is Enable -> {
                    binding.enableLayout.isVisible = true
                    enableBottomLayoutParams = it.enableBottomLayoutParams
                    binding.enabledLayout.isInvisible = true

                    binding.enableRecyclerView.isVisible = it.recyclerVisible

                    // A null or empty commission hides its layout, but the value is still passed
                    // to setText.
                    binding.enableCommissionTextsLayout.isInvisible = it.commissionText.isNullOrEmpty()
                    binding.enableCommissionView.setText(it.commissionText)
                    binding.enableImageWithTwoTextsView.isInvisible = it.descriptionText.isNullOrEmpty()
                    // The description is set only when non-empty; otherwise the view is only
                    // hidden and keeps its previous description.
                    if (!it.descriptionText.isNullOrEmpty()) {
                        binding.enableImageWithTwoTextsView.setDescription(it.descriptionText)
                    }
                }

                is Enabled -> {
                    binding.enableLayout.isInvisible = true
                    enableBottomLayoutParams = null
                    binding.enabledLayout.isVisible = true

                    binding.enabledView.assign(
                        it.iconResId,
                        getString(it.titleTextId),
                        getString(it.descriptionTextId),
                        true,
                    )

                    binding.enabledFirstButton.setText(it.firstButtonTextId)

                    // Without a second button text the button is hidden. With one, its text is set
                    // and the enabled view's bottom padding is set to 0.
                    binding.enabledSecondButton.isVisible = it.secondButtonTextId != null
                    it.secondButtonTextId?.let { textRes ->
                        binding.enabledSecondButton.setText(textRes)
                        binding.enabledView.setBottomPadding(0)
                    }
                }
            }
        }
    }

    @Composable
    private fun EnableBottomLayout(params: EnableBottomLayoutParams) {
        QuameraBizTheme {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The waiver checkbox appears only when the params supply listing params for it;
                // animateContentSize animates its size changes.
                params.waiverOfWithdrawalListingParams?.let {
                    ListingBasicCheckbox(
                        params = it, modifier = Modifier
                            .animateContentSize()
                            .padding(horizontal = 16.dp)
                            .testTag(EspressoTestTags.WAIVER_CHECKBOX)
                    )
                }
                // Padding is applied before drawTopLine, so the divider line is inset 16dp on each
                // side. The 12dp top padding is applied after it, so the text sits below the line.
                if (params.termsLayoutVisible) {
                    SpannedText(
                        params = SpannedTextParams(
                            text = stringResource(R.string.boost_enable_terms),
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                textStyle = QuameraTextStyle.ParagraphS,
                            ),
                            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                textProperties = SpannedTextParams.TextProperties(
                                    color = QuameraColor.ContentSecondary,
                                    textStyle = QuameraTextStyle.LabelS,
                                ),
                                underline = true,
                                onClick = { viewModel.termsClicked() }
                            ),
                        ), modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .drawTopLine(QuameraTheme.colors.borderPrimary)
                            .padding(top = 12.dp)
                    )
                }
                // Clicks go to enableButtonClicked, but only while params.buttonEnabled is true.
                PrimaryButton(
                    text = stringResource(R.string.boost_enable_button),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp)
                        .conditional(params.addButtonPadding, ifTrue = Modifier.padding(top = 12.dp))
                        .testTag(EspressoTestTags.GET_STARTED_BUTTON),
                    enabled = params.buttonEnabled,
                    onClick = { viewModel.enableButtonClicked() }
                )
            }
        }
    }

    /**
     * Renders the bottom layout with params from the preview provider. The supplier is itself
     * composable, so the params can be built inside composition.
     */
    @Suppress("FunctionName")
    @Composable
    private fun EnableBottomLayoutPreview(
        @PreviewParameter(EnableBottomLayoutPreviewProvider::class) paramsSupplier: @Composable () -> EnableBottomLayoutParams
    ) {
        EnableBottomLayout(paramsSupplier())
    }

    /**
     * These tags are applied via testTag to the enable button and the waiver checkbox so UI tests
     * can find those nodes.
     */
    object EspressoTestTags {
        const val GET_STARTED_BUTTON = "boost_enable_dialog_get_started_button"
        const val WAIVER_CHECKBOX = "boost_enable_dialog_waiver_checkbox"
    }
}
