/*
 * Builds an onboarding poll screen: a header with a back icon and a progress bar, a scrollable
 * list of choices, and a continue button. The header text, the choice rows, the button's enabled
 * state and its click handler all come from OnBoardingOtherAppsPollViewModel, so the activity only
 * lays them out. The back icon instead calls the activity's own backPressed. The test tags in
 * EspressoTestTags let UI tests find the header, the list and the button.
 */
package net.quamera.business.activities.polls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.polls.OnBoardingOtherAppsPollViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class OnBoardingOtherAppsPollActivity :
    BaseComposeViewModelActivity<OnBoardingOtherAppsPollViewModel>() {

    @Composable
    override fun MainContent(viewModel: OnBoardingOtherAppsPollViewModel) {
        // Children stack from the top in order: header, list, then button.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val params = IconParams(
                iconId = R.drawable.control_back,
                iconTint = QuameraColor.ContentPrimary
            )
            // The progress value is a fixed 0.75f set here, not read from the view model.
            Header(
                params = HeaderParams.createComplex(
                    viewModel.headerText,
                    3,
                    leftIcon = ClickableContent(
                        content = params,
                        onClick = this@OnBoardingOtherAppsPollActivity::backPressed
                    ),
                    progressBarParams = ProgressBarParams(progress = 0.75f)
                ),
                modifier = Modifier.testTag(
                    tag = EspressoTestTags.HEADER
                )
            )
            // With weight(1f), the list takes all the height left after the header and button.
            // This keeps the button pinned at the bottom while only the list scrolls.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 24.dp)
                    .testTag(
                        tag = EspressoTestTags.LISTING
                    )
            ) {
                // choicesParams mixes radio params, checkbox params and plain strings. The when
                // statement picks a row composable by runtime type and has no else branch, so an
                // item of any other type draws nothing.
                items(
                    items = viewModel.choicesParams,
                    itemContent = { item ->
                        when (item) {
                            is ListingBasicRadioParams -> {
                                // Radio rows use only the 16dp side inset, so they sit further
                                // left than the checkbox and caption rows.
                                ListingBasicRadio(
                                    params = item,
                                    modifier = Modifier.padding(
                                        horizontal = 16.dp
                                    ),
                                )
                            }

                            is ListingBasicCheckboxParams -> {
                                // Checkbox rows start at 56dp, the same inset as the String
                                // captions, so both line up to the right of the radio rows.
                                ListingBasicCheckbox(
                                    params = item,
                                    modifier = Modifier.padding(
                                        start = 56.dp,
                                        end = 16.dp,
                                    ),
                                )
                            }

                            is String -> {
                                // Plain strings render as secondary-colour small labels. The
                                // second padding call adds 4dp above and below on top of the
                                // 56dp/16dp side insets.
                                Text(
                                    text = item,
                                    modifier = Modifier
                                        .padding(
                                            start = 56.dp,
                                            end = 16.dp,
                                        )
                                        .padding(
                                            vertical = 4.dp
                                        ),
                                    color = QuameraTheme.colors.contentSecondary,
                                    style = QuameraTheme.typography.labelS
                                )
                            }
                        }
                    }
                )
            }
            // Whether the button can be pressed follows viewModel.buttonEnabled on each
            // recomposition. Taps go straight to the view model.
            PrimaryButton(
                text = stringResource(id = R.string.continue_label),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(
                        top = 16.dp,
                        bottom = 12.dp,
                    )
                    .testTag(
                        tag = EspressoTestTags.CONTINUE
                    ),
                enabled = viewModel.buttonEnabled,
                onClick = viewModel::onButtonClicked,
            )
        }
    }

    @Composable
    protected override fun MainContent(
        @PreviewParameter(
            provider = OnBoardingOtherAppsPollActivityPreviewProvider::class
        ) viewModelSupplier: @Composable () -> OnBoardingOtherAppsPollViewModel
    ) = super.MainContent(viewModelSupplier)

    /**
     * Each constant is attached with Modifier.testTag, so renaming one breaks any UI test that
     * looks up that node by its tag string.
     */
    object EspressoTestTags {

        const val CONTINUE = "on_boarding_other_apps_poll_continue"

        const val HEADER = "on_boarding_other_apps_poll_header"

        const val LISTING = "on_boarding_other_apps_poll_listing"
    }
}
