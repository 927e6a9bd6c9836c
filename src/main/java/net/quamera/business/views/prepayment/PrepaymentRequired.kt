/*
 * Renders one listing row asking whether a booking requires prepayment, with a title, a
 * description and a toggle centered beside them. The caller owns the toggle state: the row only
 * shows params.checked and passes each flip to params.onCheckedChange, so the switch moves only
 * when the caller updates its state and recomposes.
 */
package net.quamera.business.views.prepayment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

@Composable
fun PrepaymentRequired(modifier: Modifier = Modifier, params: PrepaymentRequiredParams) {
    ListingBasic(
        modifier = modifier,
        params = ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = stringResource(R.string.booking_prepayment_required),
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = TextParams.Basic(
                    text = stringResource(R.string.booking_prepayment_required_dsc),
                    style = QuameraTextStyle.ParagraphL,
                ),
            ),
            toggleParams = ToggleParams(
                checked = params.checked,
                onCheckedChange = { params.onCheckedChange(it) },
            ),
        ),
    )
}

@Composable
fun PrepaymentRequiredContent() {
    // Stacks a checked and an unchecked row, 16 dp apart, to show both toggle states.
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // Its callbacks do nothing, so tapping either toggle leaves it fixed in its shown state.
        PrepaymentRequired(
            params = PrepaymentRequiredParams(
                checked = true,
                onCheckedChange = {},
            ),
        )
        PrepaymentRequired(
            params = PrepaymentRequiredParams(
                checked = false,
                onCheckedChange = {},
            ),
        )
    }
}
