/*
 * Renders a poll screen from PollViewModel state: an optional header, then either a scrolling
 * radio list or a wrapping grid of chips depending on the poll type, and a continue button at the
 * bottom. The activity only reads view model properties and forwards the button click to
 * onButtonClicked, so selection logic lives in the params the view model supplies. The base class
 * provides the view model and the root modifier.
 */
package net.quamera.business.activities.polls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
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
import net.quamera.business.mvvm.polls.PollViewModel
import net.quamera.common.ui.buttons.Chips
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.theme.QuameraTheme

class PollActivity : BaseComposeViewModelActivity<PollViewModel>() {
    /**
     * UI tests locate each section through these strings via testTag, so changing a value means
     * changing the matching test lookup too.
     */
    object EspressoTestTags {
        const val HEADER = "poll_header"
        const val SINGLE_CHOICE_LISTING = "poll_single_choice_listing"
        const val MULTI_CHOICE_LISTING = "poll_multi_choice_listing"
        const val CONTINUE = "poll_continue"
    }

    /**
     * The PreviewParameter annotation lets previews inject a view model from
     * PollActivityPreviewProvider; otherwise this overload only delegates to the base class.
     */
    @Composable
    override fun MainContent(@PreviewParameter(PollActivityPreviewProvider::class) viewModelSupplier: @Composable () -> PollViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PollViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When headerParams is null, no header is drawn and the content starts at the top of
            // the column.
            viewModel.headerParams?.let {
                Header(
                    params = it,
                    modifier = Modifier.testTag(EspressoTestTags.HEADER)
                )
            }

            // A null pollType draws no options, leaving only the header and the continue button.
            viewModel.pollType?.let {
                when (it) {
                    is PollViewModel.PollType.SingleChoice -> {
                        // weight(1f) gives the list all remaining height in the column, which
                        // keeps the button pinned below it while the list scrolls.
                        LazyColumn(
                            modifier = Modifier
                                .weight(1f)
                                .padding(top = 24.dp)
                                .testTag(EspressoTestTags.SINGLE_CHOICE_LISTING)
                        ) {
                            items(it.paramsList) { params ->
                                ListingBasicRadio(
                                    params = params,
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                )
                            }
                        }
                    }

                    is PollViewModel.PollType.MultiChoice -> {
                        // A caption above the chips, with its text taken as given from the view
                        // model.
                        Text(
                            text = it.maxSelectionText,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                            color = QuameraTheme.colors.contentSecondary,
                            style = QuameraTheme.typography.labelS
                        )

                        // FlowRow wraps chips onto new rows with 12dp gaps; unlike the lazy list,
                        // every chip is composed at once.
                        FlowRow(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .padding(horizontal = 16.dp)
                                .testTag(EspressoTestTags.MULTI_CHOICE_LISTING),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            it.chipsParamsList.forEach { chipsParams ->
                                Chips(chipsParams)
                            }
                        }
                    }
                }
            }

            // The two padding calls add up to 16dp on each side, 16dp on top and 12dp on the
            // bottom.
            PrimaryButton(
                text = stringResource(R.string.continue_label),
                enabled = viewModel.buttonEnabled,
                onClick = viewModel::onButtonClicked,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 16.dp, bottom = 12.dp)
                    .testTag(EspressoTestTags.CONTINUE)
            )
        }
    }
}
