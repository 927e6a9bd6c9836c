/*
 * Builds a scrolling sheet that explains the Jumpstart program using only static string resources:
 * a title, a description with one tappable span, three numbered rules, an exclusion note, two
 * hints about getting more bookings, and a reward section of icon rows. The sheet responds to only
 * two inputs. The Done header button calls backPressed. The tappable span calls the view model's
 * onTermsClicked. The overload that takes a supplier only defers to the base class, and the
 * overload that takes a resolved view model builds all the content.
 */
package net.quamera.business.activities.jumpstart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.jumpstart.JumpstartMoreDetailsViewModel
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.parseBold

/**
 * The type argument tells the base class which view model to provide. This screen reads no state
 * from it and only forwards the terms tap.
 */
class JumpstartMoreDetailsActivity : BaseComposeViewModelActivity<JumpstartMoreDetailsViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(JumpstartMoreDetailsPreviewProvider::class)
        viewModelSupplier: @Composable () -> JumpstartMoreDetailsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: JumpstartMoreDetailsViewModel) {
        // The Done header calls backPressed, so closing the sheet takes the same path as system
        // back navigation.
        Sheet(
            headerParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done { backPressed() }
            )
        ) {
            // The padding modifier comes before verticalScroll, so the 16dp horizontal inset
            // surrounds the scrolling area instead of scrolling with it. The column scrolls once
            // its content is taller than the sheet.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingL,
                )
                // SpannedText and the description resource decide which part of the text is
                // clickable. That part uses ContentSea, and every tap on it goes to
                // viewModel.onTermsClicked. The 12dp vertical padding separates it from the title
                // above and the rules below.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.jumpstart_more_details_description),
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.ParagraphM,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSea,
                                textStyle = QuameraTextStyle.ParagraphM,
                            ),
                            onClick = { viewModel.onTermsClicked() }
                        ),
                        textAlign = TextAlign.Start,
                    ),
                    modifier = Modifier
                        .padding(vertical = 12.dp)
                )
                // The displayed number is index + 1, so the rules show as 1., 2., 3. Adding or
                // reordering resource IDs in this list renumbers the rules automatically.
                listOf(
                    R.string.jumpstart_more_details_description_rule_1,
                    R.string.jumpstart_more_details_description_rule_2,
                    R.string.jumpstart_more_details_description_rule_3,
                ).forEachIndexed { index, stringId ->
                    NumberedListItem(
                        number = index + 1,
                        text = stringResource(id = stringId)
                    )
                }
                // The exclusion note uses the smaller paragraphS style and follows directly after
                // the numbered rules.
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_description_exclusion),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS,
                )
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_more_bookings_title),
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                // Only the two hint strings go through parseBold, so only these texts have any
                // markup in their resources handled before display.
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_more_bookings_hint_1).parseBold(),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_more_bookings_hint_2).parseBold(),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
                // Section titles use labelL with 24dp top padding, while body paragraphs use 16dp,
                // so each section reads as a separate group.
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_reward_title),
                    modifier = Modifier
                        .padding(top = 24.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL,
                )
                Text(
                    text = stringResource(id = R.string.jumpstart_more_details_reward_description),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
                // Unlike the rules, these rows are unnumbered, so forEach is enough here. Each row
                // gets its own 16dp top padding through the modifier parameter.
                listOf(
                    R.string.jumpstart_more_details_reward_feature_1,
                    R.string.jumpstart_more_details_reward_feature_2,
                    R.string.jumpstart_more_details_reward_feature_3,
                ).forEach { stringId ->
                    IconAndTextListItem(
                        text = stringResource(id = stringId),
                        modifier = Modifier
                            .padding(top = 16.dp)
                    )
                }
            }
        }
    }

    /**
     * The number and the text are separate Text elements in a Row with an 8dp gap. With top
     * alignment, a wrapped rule keeps its number level with the first line instead of centring it.
     */
    @Composable
    private fun NumberedListItem(
        number: Int,
        text: String,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = "$number.",
                modifier = Modifier
                    .padding(start = 4.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
            Text(
                text = text,
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphM,
            )
        }
    }

    /**
     * Each item stacks a row containing the icon and text above a full-width divider. Every item,
     * including the last, therefore ends with a divider 16dp below its text.
     */
    @Composable
    private fun IconAndTextListItem(
        text: String,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified leaves the drawable in its own colours instead of tinting it.
                // The null contentDescription marks the icon as decorative, so accessibility
                // services read only the text beside it.
                Icon(
                    painter = painterResource(id = R.drawable.misc_promo_check),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Text(
                    text = text,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                )
            }
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
            )
        }
    }
}
