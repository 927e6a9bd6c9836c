/*
 * Shows one list row with a toggle that turns the deposit requirement on or off for a single
 * payment method. The row is built on ListingBasic and filled from DepositRequiredParams: the
 * method's string resources give the two text lines, and its optional drawable gives the start
 * icon. The toggle and a tap on the row both report the new value through onCheckedChange, while
 * the checked state itself stays with the caller.
 */
package net.quamera.business.views.compose.payments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.BackgroundParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

/**
 * Holds no state of its own, so the caller must pass the new checked value back in params or the
 * toggle will not move.
 */
@Composable
fun DepositRequired(
    modifier: Modifier = Modifier,
    params: DepositRequiredParams,
) {
    // The start icon is set only when iconRes is not null, so KEYED_IN_PAYMENT shows no icon. Both
    // lambdas are remembered with params as the key, so they are rebuilt whenever any field of the
    // data class changes. A row tap sends the opposite of checked: checked = true sends false. The
    // test tag is added to whatever modifier the caller passed.
    ListingBasic(
        params = ListingBasicParams(
            verticalPadding = ListingVerticalPadding.Dp12,
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            startIcon = params.method.iconRes?.let { ClickableContent(IconParams(it, QuameraColor.Unspecified, backgroundParams = BackgroundParams.Color(QuameraColor.BackgroundSecondary)))
            },
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(stringResource(params.method.titleRes), QuameraTextStyle.LabelL),
                line2 = TextParams.Basic(stringResource(params.method.descriptionRes), QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary)
            ),
            toggleParams = ToggleParams(
                checked = params.checked,
                enabled = params.enabled,
                onCheckedChange = remember(params) { { params.onCheckedChange(it) } },
            ),
            onClick = remember(params) { { params.onCheckedChange(!params.checked) } }
        ),
        modifier = modifier.testTag("deposit_required")
    )
}

@Preview
@Composable
private fun DepositRequiredPreview() {
    // One base state is varied with copy, so each row differs from it only in the fields named.
    val params = DepositRequiredParams(
        checked = true,
        onCheckedChange = {},
        enabled = true,
        method = DepositRequiredParams.Method.KEYED_IN_PAYMENT
    )
    // Shows both methods, each in the checked-and-enabled state and in the unchecked-and-disabled
    // state.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        DepositRequired(params = params)
        DepositRequired(params = params.copy(checked = false, enabled = false))
        DepositRequired(params = params.copy(method = DepositRequiredParams.Method.BLIK))
        DepositRequired(params = params.copy(checked = false, enabled = false, method = DepositRequiredParams.Method.BLIK))
    }
}
