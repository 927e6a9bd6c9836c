/*
 * Draws an offer card as a clickable Material surface whose outline shows whether the offer is
 * selected. All text, the selection flag and the click handler come from an OfferButtonParams
 * value, so the card keeps no state of its own. Selection changes only when the caller passes new
 * params, which recomposes the card with the other border. The content is a centered column of
 * name, price, a fixed VAT note and a per-day price.
 */
package net.quamera.business.views.compose.visibility

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.business.R

/**
 * The opt-in is needed because the Surface overload that takes onClick is experimental in this
 * Material version.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OfferButton(params: OfferButtonParams, modifier: Modifier = Modifier) {
    val backgroundColor = QuameraTheme.colors.backgroundPrimary
    val contentColor = QuameraTheme.colors.contentPrimary
    val shape = RoundedCornerShape(8.dp)
    // A selected card gets a 2 dp border in the black border color and an unselected one a 1 dp
    // border in the primary border color; text and background stay the same in both states.
    val border = BorderStroke(
        width = if (params.isSelected) 2.dp else 1.dp,
        color = if (params.isSelected) QuameraTheme.colors.borderBlack else QuameraTheme.colors.borderPrimary
    )
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor,
        border = border,
        onClick = params.onClick,
    ) {
        // Centers the column when the caller's modifier makes the surface larger than its content.
        Box(contentAlignment = Alignment.Center) {
            Column(Modifier.padding(vertical = 16.dp, horizontal = 8.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Name, price and per-day price are each cut to one line with an ellipsis, so long
                // values cannot add lines to the card.
                Text(
                    text = params.name,
                    color = QuameraTheme.colors.contentViolet,
                    style = QuameraTheme.typography.labelM,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Text(
                    text = params.price,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.headingXS,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The VAT note has no line limit and may wrap on a narrow card.
                Text(
                    text = stringResource(R.string.plus_vat),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphS,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = params.pricePerDay,
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphS,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}

@Preview
@Composable
private fun OfferButtonPreview(
    @PreviewParameter(provider = OfferButtonParamsProvider::class) params: OfferButtonParams
) {
    // The padding gives the preview room so the border is not clipped at its edges.
    OfferButton(params = params, modifier = Modifier.padding(8.dp))
}
