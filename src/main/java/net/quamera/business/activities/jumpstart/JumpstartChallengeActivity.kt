/*
 * Renders the jumpstart challenge screen from four view-model flows: bookings made, the maximum
 * booking count, a days-left text and a progress text. The count and maximum drive a segmented
 * progress bar inside a light violet card, with one segment per required booking. Below it, a
 * fixed three-step section explains how to win, using number badges for the first two steps and a
 * trophy for the last; the StepItemType sealed interface sets each badge's size and color. The
 * more-details header action and the share and import-and-invite buttons only forward clicks to
 * the view model, and the close icon calls backPressed.
 */
package net.quamera.business.activities.jumpstart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.jumpstart.JumpstartChallengeViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.parseBold

/**
 * All drawing happens in the view-model overload of MainContent; the supplier overload only
 * attaches the preview provider and defers to the base class.
 */
class JumpstartChallengeActivity : BaseComposeViewModelActivity<JumpstartChallengeViewModel>() {

    /**
     * An expression-bodied pass-through to the base implementation, annotated so that preview
     * tooling feeds it mocked view models from JumpstartChallengePreviewProvider.
     */
    @Composable
    override fun MainContent(
            @PreviewParameter(JumpstartChallengePreviewProvider::class)
            viewModelSupplier: @Composable () -> JumpstartChallengeViewModel,
    ) = super.MainContent(viewModelSupplier)

    /**
     * Each flow is collected with collectAsStateWithLifecycle, so collection follows the activity
     * lifecycle and each new value recomposes the parts that read it.
     */
    @Composable
    override fun MainContent(viewModel: JumpstartChallengeViewModel) {
        // bookingsProgress is treated as a count: it is compared with segment indices in the
        // progress bar below.
        val bookingsCount by viewModel.bookingsProgress.collectAsStateWithLifecycle()
        val daysLeft by viewModel.daysLeftText.collectAsStateWithLifecycle()
        val bookingsProgressText by viewModel.bookingsProgressText.collectAsStateWithLifecycle()
        // Sets how many segments the bar draws; repeat runs no iterations for 0 or a negative
        // value, so then no segments appear.
        val maxBookingsCount by viewModel.maxBookingsCount.collectAsStateWithLifecycle()

        Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {

            // The header holds a small close icon wired to backPressed and a more-details text
            // action wired to the view model.
            Header(
                    params = HeaderParams.createComplex(
                            title = stringResource(id = R.string.jumpstart_challenge_title),
                            leftIcon = ClickableContent(
                                    IconParams(
                                            iconId = R.drawable.control_close_small
                                    ),
                                    ::backPressed
                            ),
                            button = ClickableContent(
                                    ActionButtonParams.Content.Text(
                                            text = stringResource(id = R.string.more_details)
                                    ),
                                    viewModel::onMoreDetailsClicked
                            )
                    )
            )

            Text(
                    text = stringResource(id = R.string.jumpstart_challenge_description).parseBold(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
            )

            // The progress card holds the progress label, the days-left text, the segment bar and
            // the progress sentence on a light violet fill.
            CardLayout(
                    modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 24.dp),
                    cardType = CardType.Filled(
                            fill = CardType.Fill.WithColor(color = QuameraColor.BackgroundVioletLight)
                    )
            ) {

                Column(
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                ) {

                    // SpaceBetween pins the label to the start of the row and the days-left text
                    // to its end.
                    Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                    ) {

                        Text(
                                text = stringResource(id = R.string.jumpstart_challenge_progress),
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.labelM,
                        )

                        Text(
                                text = daysLeft,
                                color = QuameraTheme.colors.contentPrimary,
                                style = QuameraTheme.typography.paragraphM,
                        )
                    }

                    // Each segment gets weight(1f), so the width left after the 8 dp gaps is split
                    // equally among them. Example: with maxBookingsCount 5 and bookingsCount 2,
                    // indices 0 and 1 pass 2 > index and draw in contentPositive, while indices 2
                    // to 4 draw in backgroundPrimary. RoundedCornerShape(100) is a percentage,
                    // which gives each 6 dp bar fully round ends.
                    Row(
                            modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top
                    ) {
                        // One segment per required booking; segments below the current count are filled
                        repeat(maxBookingsCount) { index ->
                            Box(
                                    modifier = Modifier
                                            .height(6.dp)
                                            .weight(1f)
                                            .background(
                                                    color = if (bookingsCount > index) QuameraTheme.colors.contentPositive
                                                    else QuameraTheme.colors.backgroundPrimary,
                                                    shape = RoundedCornerShape(100)
                                            ),
                            )
                        }
                    }

                    // The sentence arrives ready-made from the view model; this screen does no
                    // formatting of counts.
                    Text(
                            modifier = Modifier.padding(top = 12.dp),
                            text = bookingsProgressText,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                    )
                }
            }

            // This section reads no view-model state, so it stays the same whatever the progress
            // is.
            WinningTheChallengeSection(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
            )

            // The weighted spacer takes the remaining height, so the two buttons sit at the bottom
            // of the column.
            Spacer(modifier = Modifier.weight(1f))

            PrimaryButton(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(id = R.string.jumpstart_challenge_share_your_profile),
                            icon = IconParams(
                                    iconId = R.drawable.control_share,
                            ),
                    ),
                    onClick = viewModel::onShareYourProfileClicked,
            )

            // The top padding of 8 separates this button from the primary one, and the bottom
            // padding of 12 gives the pair its bottom margin.
            SecondaryButton(
                    modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 12.dp),
                    content = ActionButtonParams.Content.TextWithIconLeft(
                            text = stringResource(id = R.string.jumpstart_challenge_import_and_invite_clients),
                            icon = IconParams(
                                    iconId = R.drawable.misc_user_check,
                            ),
                    ),
                    onClick = viewModel::onImportAndInviteClientsClicked,
            )
        }
    }

    /**
     * Draws a title and three StepItems in a fixed order. The caller's modifier applies to the
     * outer Column, and each step adds its own top spacing: 12 for the first and 16 for the rest.
     */
    @Composable
    private fun WinningTheChallengeSection(
            modifier: Modifier = Modifier,
    ) {
        Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
        ) {

            Text(
                    text = stringResource(id = R.string.jumpstart_challenge_winning_section_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
            )

            StepItem(
                    modifier = Modifier.padding(top = 12.dp),
                    stepItemType = StepItemType.Number(1),
                    textResId = R.string.jumpstart_challenge_winning_section_bullet_point_1
            )

            StepItem(
                    modifier = Modifier.padding(top = 16.dp),
                    stepItemType = StepItemType.Number(2),
                    textResId = R.string.jumpstart_challenge_winning_section_bullet_point_2
            )

            StepItem(
                    modifier = Modifier.padding(top = 16.dp),
                    stepItemType = StepItemType.Trophy,
                    textResId = R.string.jumpstart_challenge_winning_section_bullet_point_3
            )
        }
    }

    /**
     * Places a 40 dp badge slot next to the step text. The inner circle takes its size and color
     * from stepItemType. The fixed outer slot keeps the text lined up across rows, whether the
     * badge is the 24 dp number circle or the 40 dp trophy circle.
     */
    @Composable
    private fun StepItem(
            stepItemType: StepItemType,
            textResId: Int,
            modifier: Modifier = Modifier,
    ) {

        Row(
                modifier = modifier,
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {

            Box(
                    modifier = Modifier.size(40.dp),
            ) {

                // The modifiers set size and alignment first, then clip to a circle, then paint
                // the background, so the fill is drawn inside the circular clip.
                Box(
                        modifier = Modifier
                                .size(stepItemType.size)
                                .align(Alignment.Center)
                                .clip(CircleShape)
                                .background(stepItemType.backgroundColor()),
                        contentAlignment = Alignment.Center,
                ) {

                    // This when covers both cases of the sealed interface, and the compiler asks
                    // for a branch here for any case added later.
                    when (stepItemType) {
                        is StepItemType.Number -> {
                            // The step number is printed as is; for example, Number(2) shows "2"
                            // in white on the 24 dp circle.
                            Text(
                                    modifier = Modifier.align(Alignment.Center),
                                    text = "${stepItemType.step}",
                                    color = QuameraTheme.colors.contentWhite,
                                    style = QuameraTheme.typography.labelL,
                            )
                        }

                        is StepItemType.Trophy -> {
                            // The 20 dp cup sits centered inside the 40 dp violet circle.
                            Icon(
                                    painter = painterResource(id = R.drawable.misc_cup),
                                    contentDescription = null,
                                    modifier = Modifier.size(20.dp),
                                    tint = QuameraTheme.colors.contentWhite,
                            )
                        }
                    }
                }
            }

            // weight(1f) gives the text the rest of the row's width, so long text wraps instead of
            // running past the edge.
            Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = textResId).parseBold(),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
            )
        }
    }

    /**
     * Each case fixes its badge's circle color and diameter. StepItem reads both, so any new case
     * has to supply them.
     */
    sealed interface StepItemType {

        val backgroundColor: QuameraColor
        val size: Dp

        /**
         * A numbered badge is a 24 dp circle in the primary content color, smaller than the 40 dp
         * slot it sits in.
         */
        data class Number(val step: Int) : StepItemType {

            override val backgroundColor: QuameraColor = QuameraColor.ContentPrimary

            override val size: Dp = 24.dp
        }

        /**
         * The trophy badge fills the whole 40 dp slot in violet.
         */
        data object Trophy : StepItemType {

            override val backgroundColor: QuameraColor = QuameraColor.BackgroundViolet

            override val size: Dp = 40.dp
        }
    }
}

private const val STEP_1 = 1
private const val STEP_2 = 2
