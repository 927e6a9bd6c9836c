/*
 * Builds the trial entry screen as a scrolling upper section (artwork, title and two info rows),
 * with a swipe slider and a button fixed beneath it. The activity collects two flows from its view
 * model: the swipe state and the duration text. The slider does not hold its own state. It reports
 * each change through updateSwipeState and redraws from the swipeState value the view model emits,
 * while button taps go to onButtonClicked. The tag constants in the nested object let UI tests
 * find each element.
 */
package net.quamera.business.activities.onboarding

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

/**
 * Ties the base activity to TrialEntryViewModel through its generic argument.
 */
class TrialEntryActivity : BaseComposeViewModelActivity<TrialEntryViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(TrialEntryPreviewProvider::class) viewModelSupplier: @Composable () -> TrialEntryViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: TrialEntryViewModel) {
        // collectAsStateWithLifecycle pauses collection while the activity is below STARTED and
        // resumes with the latest value, so both values here are snapshots that recompose the
        // screen on change.
        val swipeState by viewModel.swipeState.collectAsStateWithLifecycle()
        val durationDescription by viewModel.durationDescription.collectAsStateWithLifecycle()
        Column(
            modifier = getDefaultRootModifier(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives this column only the height left after the slider and button are
            // measured, so tall content scrolls here while those two controls stay visible at the
            // bottom.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The box takes the size of the waves image, including its 8dp bottom padding, so
                // the logo's BottomCenter alignment places it 8dp below the waves' lower edge;
                // that alignment overrides the box's TopStart default.
                Box(contentAlignment = Alignment.TopStart) {
                    Image(
                        painter = painterResource(id = R.drawable.waves),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 8.dp),
                        contentScale = ContentScale.FillWidth,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.quamera_logo_inverted),
                        contentDescription = null,
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.BottomCenter)
                            .testTag(EspressoTestTags.LOGO_INVERTED),
                    )
                }
                Text(
                    text = stringResource(id = R.string.trial_entry_title),
                    modifier = Modifier
                        .padding(top = 32.dp)
                        .padding(horizontal = 24.dp)
                        .testTag(EspressoTestTags.TITLE),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                )
                // Unlike the setup row, this text comes from view model state rather than a string
                // resource, so it can change while the screen is shown.
                TrialInfoItem(
                    modifier = Modifier.testTag(EspressoTestTags.DURATION_INFO),
                    text = durationDescription,
                    iconRes = R.drawable.wall_clock,
                )
                TrialInfoItem(
                    modifier = Modifier.testTag(EspressoTestTags.SETUP_INFO),
                    text = stringResource(R.string.trial_entry_setup_description),
                    iconRes = R.drawable.lighthouse_rounded_background,
                )
            }
            // Hoisted state: the slider gets the current swipeState and sends each new state back
            // to the view model, which decides what is shown next.
            SwipeToStartTrial(
                text = stringResource(R.string.trial_entry_slider_text),
                state = swipeState,
                onStateChanged = viewModel::updateSwipeState,
                modifier = Modifier
                    .height(64.dp)
                    .padding(top = 8.dp)
                    .padding(horizontal = 12.dp),
            )
            // The 12dp vertical padding keeps this gray button apart from the slider above and the
            // screen's lower edge.
            TertiaryButton(
                text = stringResource(R.string.trial_entry_swipe_button),
                color = ActionButtonParams.TertiaryColor.Gray,
                size = ActionButtonParams.Size.Medium,
                onClick = viewModel::onButtonClicked,
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .testTag(EspressoTestTags.BUTTON),
            )
        }
    }

    /**
     * One icon-and-text row; the text passes through parseBold, so the string may carry bold
     * markup, and the 40dp top padding spaces each row from whatever sits above it.
     */
    @Composable
    private fun TrialInfoItem(
        modifier: Modifier,
        text: String,
        @DrawableRes iconRes: Int,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .padding(top = 40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(24.dp),
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
            )
            Text(
                text = text.parseBold(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Left,
                style = QuameraTheme.typography.paragraphL,
            )
        }
    }

    /**
     * Calling the content inside BoxWithConstraints puts SwipeToStartTrialContent in a scope where
     * the slider's measured constraints are readable; this wrapper owns the width and test tag.
     */
    @Composable
    private fun SwipeToStartTrial(
        text: String,
        state: TrialEntryViewModel.SwipeToStartTrialState,
        onStateChanged: (TrialEntryViewModel.SwipeToStartTrialState) -> Unit,
        modifier: Modifier = Modifier
    ) {
        BoxWithConstraints(
            modifier = modifier
                .fillMaxWidth()
                .testTag(EspressoTestTags.SLIDER),
        ) {
            SwipeToStartTrialContent(
                state = state,
                onStateChanged = onStateChanged,
                text = text,
            )
        }
    }

    /**
     * Tag strings shared with UI tests; each value is prefixed with trial_entry_.
     */
    object EspressoTestTags {
        const val LOGO_INVERTED = "trial_entry_logo_inverted"
        const val TITLE = "trial_entry_title"
        const val DURATION_INFO = "trial_entry_duration_info"
        const val SETUP_INFO = "trial_entry_setup_info"
        const val SLIDER = "trial_entry_slider"
        const val SLIDER_HANDLE = "trial_entry_slider_handle"
        const val BUTTON = "trial_entry_button"
    }
}
