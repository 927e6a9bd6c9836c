/*
 * Renders a tap-to-pay splash as a Compose sheet whose content comes entirely from nullable and
 * boolean properties of PaymentsSplashViewModel. The sheet holds two columns: a scrollable,
 * weighted upper column with the badge, paragraphs, and an animation or image, and a fixed lower
 * column with an optional alert and buttons. CenteredText renders each plain paragraph and drops
 * it when its resource is null. User actions go two ways: the link click goes to the view model,
 * and the secondary button goes to the activity's backPressed.
 */
package net.quamera.business.activities.stripe.taptopay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.common.ui.AnimationFromSource
import net.quamera.common.ui.AnimationFromSourceParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.Badge
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString

class PaymentsSplashActivity : BaseComposeViewModelActivity<PaymentsSplashViewModel>() {

    /**
     * This override adds the font-scale preview annotations and a PreviewParameter provider for
     * the view model supplier. It then passes the supplier unchanged to the base implementation.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(PaymentsSplashPreviewProvider::class) viewModelSupplier: @Composable (() -> PaymentsSplashViewModel)
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: PaymentsSplashViewModel
    ) {
        // The header type is Empty, so the sheet shows no title row and viewModel.header serves as
        // the visible heading.
        Sheet(
            headerParams = SheetHeaderParams(type = SheetHeaderParams.Type.Empty),
        ) {
            // weight(1f) gives this column the sheet height left over after the bottom column, and
            // verticalScroll lets taller content, for example at large font scales, scroll.
            // spacedBy(16.dp) puts gaps only between children that are actually emitted, so null
            // paragraphs add no space.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .weight(1f)
                    .padding(
                        horizontal = 16.dp,
                    ),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The badge's own 24dp top and 8dp bottom padding add to the 16dp arrangement
                // spacing around it.
                viewModel.badgeParams?.let {
                    Badge(
                        it,
                        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
                    )
                }
                CenteredText(viewModel.header, QuameraTheme.typography.headingL)
                CenteredText(viewModel.paragraphFirst, QuameraTheme.typography.labelL)

                // The flag chooses between styled spans and plain text. With spans, ordinary text
                // uses the secondary colour and ParagraphL, and bold parts use the primary colour
                // and LabelL. A null paragraphSecond becomes an empty string here and SpannedText
                // is still emitted, whereas CenteredText would emit nothing.
                if (viewModel.paragraphSecondSpanned) {
                    SpannedText(
                        params = SpannedTextParams(
                            text = viewModel.paragraphSecond?.asString().orEmpty(),
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentSecondary,
                                textStyle = QuameraTextStyle.ParagraphL,
                            ),
                            boldTextProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                textStyle = QuameraTextStyle.LabelL,
                            ),
                        )
                    )
                } else {
                    CenteredText(viewModel.paragraphSecond, QuameraTheme.typography.paragraphL)
                }

                CenteredText(viewModel.paragraphThird, QuameraTheme.typography.labelL)

                // This spacer is paired with the 0.5f spacer at the end of this column.
                Spacer(Modifier.weight(0.5f))

                // When the animation is off, a fixed drawable is shown instead. Its null
                // contentDescription marks it as decorative for accessibility services.
                if (viewModel.showAnimation) {
                    AnimationFromSource(AnimationFromSourceParams(R.raw.tap_to_pay_animation_banner))
                } else {
                    Image(
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        painter = painterResource(id = R.drawable.blik_promotion),
                        contentDescription = null,
                    )
                }

                CenteredText(viewModel.paragraphFourth, QuameraTheme.typography.labelL)
                CenteredText(
                    viewModel.paragraphFifth,
                    QuameraTheme.typography.paragraphL,
                )
                // This text appears only when the resource is non-null. Clickable parts use the
                // primary colour and are underlined, and every click goes to
                // viewModel.onLinkClicked. The 16dp horizontal padding stacks on the column's own
                // 16dp.
                viewModel.paragraphFifthWithLink?.asString()?.let {
                    SpannedText(
                        params = SpannedTextParams(
                            text = it,
                            textProperties = SpannedTextParams.TextProperties(
                                textStyle = QuameraTextStyle.ParagraphS,
                                color = QuameraColor.ContentSecondary,
                            ),
                            clickableTextProperties =
                                SpannedTextParams.ClickableTextProperties(
                                    textProperties = SpannedTextParams.TextProperties(
                                        textStyle = QuameraTextStyle.ParagraphS,
                                        color = QuameraColor.ContentPrimary,
                                    ),
                                    underline = true,
                                    onClick = { viewModel.onLinkClicked() },
                                ),
                        ),
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 24.dp),
                    )
                }

                Spacer(Modifier.weight(0.5f))
            }
            // This column is neither weighted nor scrollable, so it keeps its natural height and
            // stays pinned below the scroll area. The two chained padding calls combine to give
            // 16dp on each side and 12dp at the bottom.
            Column(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                    )
                    .padding(
                        bottom = 12.dp,
                    )
                ,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The alert text is a fixed string resource, and only its visibility comes from
                // the view model. The 24dp bottom padding separates it from the buttons below.
                if (viewModel.stafferAlertVisible) {
                    Alert(
                        params = AlertParams(
                            text = stringResource(R.string.tap_to_pay_intro_splash_dialog_alert),
                        ),
                        modifier = Modifier
                            .padding(
                                bottom = 24.dp,
                            ),
                    )
                }

                // The primary button's text and action come entirely from the view model's params,
                // and a null value hides the button.
                viewModel.primaryButtonParams?.let {
                    ActionButton(
                        params = it,
                    )
                }

                // The "not now" button calls the activity's backPressed rather than the view
                // model, so dismissal follows the activity's back handling.
                if (viewModel.secondButtonVisible) {
                    SecondaryButton(
                        text = stringResource(R.string.not_now),
                        modifier = Modifier.padding(top = 8.dp),
                        onClick = ::backPressed,
                    )
                }
            }
        }
    }

    /**
     * A null resource emits nothing. Otherwise the text is centred and always uses the primary
     * content colour, whatever style is passed in.
     */
    @Composable
    fun CenteredText(resource: TextResource?, style: TextStyle) {
        resource?.let {
            Text(
                text = it.asString(),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = style,
            )
        }
    }
}
