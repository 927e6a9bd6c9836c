/*
 * Builds one non-clickable-row listing with two text lines (a label and a paragraph from string
 * resources), a toggle and an optional leading help icon, then renders it through ListingBasic.
 * The caller owns all state: checked and enabled are read from PrepaymentRequiredParams, and
 * toggle changes go back through onCheckedChange without being stored here. The preview stacks an
 * enabled, checked instance above a disabled, unchecked one.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

@Composable
fun PrepaymentRequired(
    modifier: Modifier = Modifier,
    params: PrepaymentRequiredParams,
) {
    // Rebuilt on every recomposition, so new values in params show up directly; stringResource
    // needs this composable context.
    val itemParams = ListingBasicParams(
        verticalPadding = ListingVerticalPadding.Dp12,
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = stringResource(id = R.string.booking_prepayment_required),
                style = QuameraTextStyle.LabelL
            ),
            line2 = TextParams.Basic(
                text = stringResource(id = R.string.booking_prepayment_required_dsc),
                style = QuameraTextStyle.ParagraphL
            ),
        ),
        toggleParams = ToggleParams(
            checked = params.checked,
            enabled = params.enabled,
            onCheckedChange = { params.onCheckedChange(it) },
        ),
        startIcon = if (params.iconVisible) {
            // The help icon is wrapped as ClickableContent so a tap calls params.iconClicked,
            // which is passed as is.
            ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_help_circle_fill_off,
                ),
                onClick = params.iconClicked,
            )
        } else {
            // With iconVisible false no start icon is supplied and iconClicked is never wired to
            // anything.
            null
        },
        bottomLineVisible = false,
    )

    // The caller's modifier is applied to the whole row, not to the toggle or the icon.
    ListingBasic(
        params = itemParams,
        modifier = modifier
    )
}

@Preview
@Composable
private fun PrepaymentRequiredPreview() {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Neither preview sets iconVisible, so both use its default of true and show the help
        // icon.
        PrepaymentRequired(
            params = PrepaymentRequiredParams(
                checked = true,
                onCheckedChange = {},
                enabled = true,
                iconClicked = {},
            ),
        )
        // Disabled toggle, shown beside the enabled one for comparison.
        PrepaymentRequired(
            params = PrepaymentRequiredParams(
                checked = false,
                onCheckedChange = {},
                enabled = false,
                iconClicked = {},
            ),
        )
    }
}
