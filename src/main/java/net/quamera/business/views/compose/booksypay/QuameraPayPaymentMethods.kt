/*
 * Draws a bordered, rounded card with a row of payment-method icons, a centred title and an
 * optional disclaimer, all read from one QuameraPayPaymentMethodsParams. The caller builds the
 * params, for example through QuameraPayPaymentMethodsParams.create, and passes them in. The
 * composable holds no state of its own, so what it shows depends only on the params it receives. A
 * private preview provider feeds two sample params into the preview.
 */
package net.quamera.business.views.compose.booksypay

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.composableLetNotEmpty

@Composable
fun QuameraPayPaymentMethods(
    params: QuameraPayPaymentMethodsParams,
    modifier: Modifier = Modifier,
) {
    // The border and background share the same 8dp rounded shape so their corners line up; padding
    // comes last in the chain, so the 16dp inset sits inside both instead of pushing them outward.
    Column(
        modifier = modifier
            .border(
                width = 1.dp,
                color = QuameraTheme.colors.contentTertiary,
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                color = QuameraTheme.colors.backgroundTertiary,
                shape = RoundedCornerShape(8.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceAround splits the free width evenly, giving each icon equal space on both sides,
        // with half-size gaps at the row ends; six 38dp icons take 228dp and the rest of the width
        // is spread around them. An empty iconResIds list still leaves this Row in place with its
        // 16dp bottom padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.Top
        ) {
            // Icons appear in list order, and a repeated id is drawn again. contentDescription is
            // null, so accessibility services treat the icons as decorative and only the text
            // below is read out.
            params.iconResIds.forEach {  iconResId ->
                Icon(
                    painter = painterResource(id = iconResId),
                    contentDescription = null,
                    modifier = Modifier.size(38.dp),
                    tint = QuameraColor.Unspecified()
                )
            }
        }
        // The title is centred across the full width, while the disclaimer below it is
        // start-aligned in the callout style.
        Text(
            text = params.title,
            modifier = Modifier.fillMaxWidth(),
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            style = QuameraTheme.typography.paragraphM
        )
        // A null disclaimer draws nothing here; a non-null one goes to composableLetNotEmpty,
        // whose lambda receives the string as this and hands it to the Text below.
        params.disclaimer?.let {
            it.composableLetNotEmpty {
                Text(
                    this,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = QuameraTheme.colors.contentTertiary,
                    textAlign = TextAlign.Start,
                    style = QuameraTheme.typography.calloutStrong
                )
            }
        }
    }
}

@Preview
@Composable
private fun QuameraPayPaymentMethodsPreview(
    @PreviewParameter(QuameraPayPaymentMethodsPreviewProvider::class)
    params: QuameraPayPaymentMethodsParams
) {
    QuameraPayPaymentMethods(
        params = params
    )
}

/**
 * Supplies sample params to the preview; each value in the sequence renders as its own preview.
 */
private class QuameraPayPaymentMethodsPreviewProvider : PreviewParameterProvider<QuameraPayPaymentMethodsParams> {
    val baseParams = QuameraPayPaymentMethodsParams(
        iconResIds = listOf(
            R.drawable.payments_cards_visa,
            R.drawable.payments_cards_mastercard,
            R.drawable.payments_cards_blik,
            R.drawable.payments_cards_applepay,
            R.drawable.payments_cards_gpay,
            R.drawable.payments_cards_klarna,
        ),
        title = "Payment methods for bookings",
        disclaimer = null
    )
    /**
     * Two previews: the base card with no disclaimer, and a copy that keeps the same icons and
     * title but adds a disclaimer line.
     */
    override val values: Sequence<QuameraPayPaymentMethodsParams> = sequenceOf(
        baseParams,
        baseParams.copy(disclaimer = "*Klarna and Cash App coming soon")
    )
}
