/*
 * Builds a Compose splash screen that promotes no-show protection: a fixed close header above a
 * scrolling column with an animation banner, two boxes showing the view model's lost appointments
 * and lost revenue, explanatory texts, and actions for turning on prepayment, learning more and
 * the footer link. The user-action callbacks go to the view model, while the close icon goes to
 * the activity's backPressed. The figures arrive from the view model as ready strings and are
 * drawn as given, with no formatting here.
 */
package net.quamera.business.activities.payments

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import java.util.Locale

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.PromoteNoShowProtectionSplashViewModel
import net.quamera.business.views.compose.payments.PaymentFeatureBanner
import net.quamera.business.views.compose.payments.PaymentFeatureBannerParams
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.IconWithOptionalBackground

/**
 * The type parameter ties this screen to PromoteNoShowProtectionSplashViewModel, so both
 * MainContent overloads work with that type.
 */
class PromoteNoShowProtectionSplashActivity : BaseComposeViewModelActivity<PromoteNoShowProtectionSplashViewModel>() {


    /**
     * The PreviewParameter annotation lets Compose preview tooling feed view model suppliers from
     * PromoteNoShowProtectionSplashPreviewProvider, so the screen can be previewed without a
     * running activity.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(PromoteNoShowProtectionSplashPreviewProvider::class)
        viewModelSupplier: @Composable () -> PromoteNoShowProtectionSplashViewModel,
    ) {
        // Hands the supplier to the base implementation unchanged; this override exists only to
        // carry the preview annotation.
        super.MainContent(viewModelSupplier)
    }

    /**
     * The header sits outside the scrolling column, so the close icon stays pinned while the rest
     * of the content scrolls.
     */
    @Composable
    override fun MainContent(viewModel: PromoteNoShowProtectionSplashViewModel) = Column(
        modifier = getDefaultRootModifier(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With a null title only the right-side close icon is shown.
        Header(
            params = HeaderParams(
                title = null,
                rightIcon = ClickableContent(
                    content = IconParams(R.drawable.control_close_large),
                    onClick = ::backPressed,
                ),
            )
        )
        // The scroll state is remembered across recompositions, so the scroll position survives
        // state changes.
        Column(
            modifier = Modifier.verticalScroll(state = rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            PaymentFeatureBanner(
                params = PaymentFeatureBannerParams.LottieAnimation(R.raw.promote_no_show_protection_animation),
            )
            // Chained padding modifiers add up: 24dp on top, 32dp below and 24dp on each side.
            Text(
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 32.dp)
                    .padding(horizontal = 24.dp),
                text = stringResource(R.string.no_show_protection_splash_header),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
            )
            // Each box gets weight 1f, so the two boxes share the row width equally after the 16dp
            // gap. For example, a 360dp row minus 48dp of side padding leaves 312dp, and minus the
            // gap gives 148dp per box.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Only the value colour differs between the two boxes; the icon styling inside
                // LostMoneyBox is the same for both.
                LostMoneyBox(
                    iconId = R.drawable.calendar_cancel,
                    textColor = QuameraTheme.colors.contentPrimary,
                    label = stringResource(R.string.no_show_protection_splash_lost_appointments),
                    value = viewModel.lostAppointments,
                    modifier = Modifier.weight(1f),
                )
                // The revenue figure uses the negative content colour to mark it as a loss, while
                // the appointment count uses the primary colour.
                LostMoneyBox(
                    iconId = R.drawable.payments_cash,
                    textColor = QuameraTheme.colors.contentNegative,
                    label = stringResource(R.string.no_show_protection_splash_lost_revenue),
                    value = viewModel.lostRevenue,
                    modifier = Modifier.weight(1f),
                )
            }
            // The disclaimer follows right after the boxes, and its 32dp bottom padding separates
            // it from the description.
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 32.dp),
                text = stringResource(R.string.no_show_protection_splash_lost_disclaimers),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphS,
            )
            Text(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 40.dp),
                text = stringResource(R.string.no_show_protection_splash_description),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
            // The buttons use 16dp side padding instead of the 24dp used by the text blocks above.
            PrimaryButton(
                text = stringResource(R.string.no_show_protection_splash_turn_on_prepayment),
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = viewModel::onTurnOnPrepaymentClicked,
            )
            // The 8dp top padding spaces this button below the primary button.
            SecondaryButton(
                text = stringResource(R.string.learn_more),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .padding(horizontal = 16.dp),
                onClick = viewModel::onLearnMoreClicked,
            )
            // Only the clickable span, drawn in the primary colour, triggers onFooterTagClicked;
            // the rest of the footer uses the secondary colour.
            SpannedText(
                params = SpannedTextParams(
                    text = stringResource(R.string.no_show_protection_splash_footer),
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        textStyle = QuameraTextStyle.ParagraphS,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            textStyle = QuameraTextStyle.ParagraphS,
                        ),
                        onClick = { viewModel.onFooterTagClicked() },
                    ),
                ),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }

    /**
     * The modifier order matters here: aspectRatio(1f) makes the height equal to the weighted
     * width, the border is drawn at the outer edge, and the 16dp padding is applied inside the
     * border.
     */
    @Composable
    private fun LostMoneyBox(
        iconId: Int,
        textColor: Color,
        label: String,
        value: String,
        modifier: Modifier = Modifier,
    ) = Column(
        modifier = modifier
            .aspectRatio(1f)
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.borderPrimary,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The icon is always tinted with the negative colour on a light negative background with
        // rounded corners, whatever textColor is passed.
        IconWithOptionalBackground(
            params = ClickableContent(
                content = IconParams(
                    iconId = iconId,
                    iconTint = QuameraColor.ContentNegative,
                    backgroundParams = BackgroundParams.Color(
                        tint = QuameraColor.BackgroundNegativeLight,
                        shape = RoundedCornerShape(8.dp),
                    ),
                ),
            )
        )
        // The label is uppercased with the default locale, so casing follows the device language;
        // Turkish, for example, maps i to a dotted capital.
        Text(
            modifier = Modifier.padding(top = 12.dp, bottom = 4.dp),
            text = label.uppercase(Locale.getDefault()),
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.labelXS,
        )
        // The value string is displayed unchanged in the caller's colour using the larger heading
        // style.
        Text(
            text = value,
            color = textColor,
            style = QuameraTheme.typography.headingM,
        )
    }
}
