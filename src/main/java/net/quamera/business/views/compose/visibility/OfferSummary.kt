/*
 * Renders an offer summary as a vertical column: a heading, a net-price row labelled with the
 * offer name, a tax row, and a gross total row. All amounts come already formatted in
 * OfferSummaryParams, and the row labels other than the name come from string resources. Each row
 * is built by wrapping a label and a value in SummaryItemParams for SummaryItem. The preview fills
 * the same composable with sample params from OfferSummaryParamsProvider.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme

@Composable
fun OfferSummary(
    params: OfferSummaryParams,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is applied only to the outer column, and the heading and rows do not
    // inherit it.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16 dp bottom padding separates the heading from the first summary row.
        Text(
            text = stringResource(id = R.string.visibility_promotion_profile_promotion),
            modifier = Modifier.padding(bottom = 16.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL,
        )

        // The first row's label is the offer name that OfferSummaryParams.create already
        // formatted, rather than a resource string.
        SummaryItem(
            params = SummaryItemParams(
                info = params.name,
                value = params.priceNet
            )
        )

        SummaryItem(
            params = SummaryItemParams(
                info = stringResource(id = R.string.visibility_promotion_taxes),
                value = params.tax
            )
        )

        // Only the total row sets forTotal, which sets it apart from the net and tax rows.
        SummaryItem(
            params = SummaryItemParams(
                info = stringResource(id = R.string.total),
                value = params.priceGross,
                forTotal = true
            )
        )
    }
}

/**
 * The preview parameter is a composable supplier rather than the params themselves, so it is
 * invoked inside composition before its result is passed on.
 */
@Composable
@Preview
private fun OfferSummaryPreview(
    @PreviewParameter(OfferSummaryParamsProvider::class)
    paramsSupplier: @Composable () -> OfferSummaryParams
) {
    OfferSummary(
        params = paramsSupplier.invoke(),
        modifier = Modifier.padding(8.dp)
    )
}
