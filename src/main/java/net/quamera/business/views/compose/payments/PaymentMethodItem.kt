/*
 * Renders the payment-method row: a heading string above a ListingBasic listing whose start icon
 * (size 40), main line and secondary line all come from a PaymentMethodItemParams. The preview
 * feeds this composable from PaymentMethodItemParamsProvider, so what it shows follows whatever
 * create builds from the mock card.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import net.quamera.business.R
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * The caller's modifier is applied only to the outer Column; the heading and the listing keep
 * their own defaults.
 */
@Composable
fun PaymentMethodItem(params: PaymentMethodItemParams, modifier: Modifier = Modifier) {
    // Column stacks the heading directly above the listing with no spacing set between them.
    Column(modifier = modifier) {
        // Heading text is fixed and does not depend on params, so every card shows the same label.
        Text(
            text = stringResource(R.string.visibility_promotion_payment_method),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )

        // A null subText becomes an empty string, so the extra text element is always passed, just
        // blank. The icon gets QuameraColor.Unspecified rather than a theme color.
        ListingBasic(
            params = ListingBasicParams(
                startIcon = ClickableContent(
                    content = IconParams(params.iconRes, QuameraColor.Unspecified, 40),
                ),
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(text = params.mainText, style = QuameraTextStyle.LabelL),
                    line2 = TextParams.Basic(
                        text = params.subText ?: "",
                        style = QuameraTextStyle.ParagraphM,
                        color = QuameraColor.ContentSecondary,
                    ),
                ),
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
            ),
        )
    }
}

/**
 * Renders once for each value in the provider's sequence.
 */
@Preview
@Composable
private fun PaymentMethodItemPreview(
    @PreviewParameter(PaymentMethodItemParamsProvider::class) params: PaymentMethodItemParams,
) {
    // Passes no modifier, so the default empty Modifier applies.
    PaymentMethodItem(params)
}
