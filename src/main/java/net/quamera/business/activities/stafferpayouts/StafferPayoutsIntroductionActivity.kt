/*
 * Shows an introduction screen for staffer payouts, built with Compose: a header, three tilted
 * cards that each pair an icon with a text, two decorative arrows laid over the cards, a title, a
 * description and a start-setup button. The screen keeps no state of its own. Every interaction
 * goes out through a handler: the back icon calls backPressed, and the learn-more and start-setup
 * buttons call the matching methods on the view model. AboutItem draws each card. The main content
 * overload arranges the cards and places the arrows and texts around them.
 */
package net.quamera.business.activities.stafferpayouts

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.stafferpayouts.StafferPayoutsIntroductionViewModel
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The generic argument of the base class sets which view model type both MainContent overloads
 * receive.
 */
internal class StafferPayoutsIntroductionActivity :
    BaseComposeViewModelActivity<StafferPayoutsIntroductionViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(StafferPayoutsIntroductionPreviewProvider::class)
        viewModelSupplier: @Composable () -> StafferPayoutsIntroductionViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole layout. From the view model it only takes click handlers as function
     * references and reads no state, so nothing here recomposes because of view model data.
     */
    @Composable
    override fun MainContent(viewModel: StafferPayoutsIntroductionViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
        ) {
            // The back icon is wired to backPressed and the text button to onLearnMoreClicked. The
            // built params are handed straight to Header through let.
            HeaderParams.createComplex(
                null,
                leftIcon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_back,
                        iconTint = QuameraColor.ContentPrimary,
                    ),
                    onClick = ::backPressed
                ),
                button = ClickableContent(
                    content = ActionButtonParams.Content.Text(stringResource(R.string.learn_more)),
                    onClick = viewModel::onLearnMoreClicked,
            ),
            ).let {
                Header(params = it)
            }
            // weight(1f) gives this column all the height that the header leaves in the root
            // column, so the content below fills the rest of the screen.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // A Box is used so the two arrow icons are drawn over the card column instead of
                // stacked after it. The bottom padding of 74dp leaves room under the last card.
                Box(
                    modifier = Modifier
                        .padding(top = 32.dp, bottom = 74.dp)
                        .padding(horizontal = 20.dp),
                ) {
                    Column {
                        // The cards are rotated -3, 3 and -3 degrees to make a zigzag. Rotation
                        // only changes how they are drawn, not the space they take, so the padding
                        // alone decides their layout positions.
                        AboutItem(
                            modifier = Modifier
                                .rotate(-3f)
                                .padding(horizontal = 42.dp),
                            iconResId = R.drawable.misc_staff,
                            iconBackgroundColor = QuameraTheme.colors.backgroundSeaLight,
                            textResId = R.string.payments_staffer_payouts_onboarding_how_it_works_first_text
                        )
                        AboutItem(
                            modifier = Modifier
                                .rotate(3f)
                                .padding(top = 40.dp)
                                .padding(horizontal = 42.dp),
                            iconResId = R.drawable.misc_tip,
                            iconBackgroundColor = QuameraTheme.colors.backgroundVioletLight,
                            textResId = R.string.payments_staffer_payouts_onboarding_how_it_works_second_text
                        )
                        // Horizontal padding here is 36dp instead of 42dp, so this card comes out
                        // 12dp wider than the first two.
                        AboutItem(
                            modifier = Modifier
                                .rotate(-3f)
                                .padding(top = 48.dp, bottom = 12.dp)
                                .padding(horizontal = 36.dp),
                            iconResId = R.drawable.control_staffer_payouts_outlined,
                            iconBackgroundColor = QuameraTheme.colors.backgroundPositiveLight,
                            textResId = R.string.payments_staffer_payouts_onboarding_how_it_works_third_text
                        )
                    }
                    // With no align this icon sits at the Box's top-start corner, pushed 46dp
                    // down. scale(1.5f) enlarges it only when drawn, so it can overlap the cards
                    // without moving them. contentDescription is null because the arrow is
                    // decorative.
                    Icon(
                        painter = painterResource(R.drawable.staffer_payouts_arrow_left),
                        contentDescription = null,
                        modifier = Modifier
                            .scale(1.5f)
                            .padding(top = 46.dp),
                        tint = QuameraTheme.colors.contentPrimary,
                    )
                    // Aligned to the bottom-end corner and lifted 54dp, so it mirrors the left
                    // arrow near the last card.
                    Icon(
                        painter = painterResource(R.drawable.staffer_payouts_arrow_right),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .scale(1.5f)
                            .padding(bottom = 54.dp),
                        tint = QuameraTheme.colors.contentPrimary,
                    )
                }

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.payments_staffer_payouts_onboarding_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingM,
                    textAlign = TextAlign.Center,
                )

                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 24.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.payments_staffer_payouts_onboarding_description),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL,
                    textAlign = TextAlign.Center,
                )

                // This is the screen's only forward action, and it hands control to the view
                // model.
                PrimaryButton(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 12.dp)
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.payments_staffer_payouts_onboarding_button_start_setup),
                    onClick = viewModel::onStartSetupClicked
                )
            }
        }
    }

    /**
     * The caller's modifier comes first in the chain. Its rotation and padding therefore apply
     * outside the card's background and border, so the caller's padding works as an outer margin.
     */
    @Composable
    private fun AboutItem(
        modifier: Modifier,
        iconResId: Int,
        iconBackgroundColor: Color,
        textResId: Int,
    ) {
        val aboutItemShape = RoundedCornerShape(20.dp)
        // heightIn keeps the card between 64dp and 72dp tall whatever the text length. The
        // background and the border share one rounded shape so their edges line up.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .heightIn(64.dp, 72.dp)
                .background(QuameraTheme.colors.backgroundPrimary, aboutItemShape)
                .border(
                    width = 1.dp,
                    color = QuameraTheme.colors.borderPrimary,
                    shape = aboutItemShape,
                )
                .padding(vertical = 12.dp)
                .padding(start = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val iconShape = CircleShape
            // The circle is painted before the padding, so it wraps padding and icon together:
            // 20dp + 2 × 10dp gives a 40dp circle around a 20dp icon.
            Icon(
                painter = painterResource(iconResId),
                contentDescription = null,
                modifier = Modifier
                    .background(iconBackgroundColor, iconShape)
                    .padding(10.dp)
                    .size(20.dp),
            )
            // With maxLines = 2, a longer text does not show its extra lines, which keeps the card
            // inside its height range.
            Text(
                text = stringResource(textResId),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.labelL,
                maxLines = 2,
            )
        }
    }
}
