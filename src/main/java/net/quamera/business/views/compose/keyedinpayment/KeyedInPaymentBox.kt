/*
 * Renders a keyed-in card entry box made of four parts: a card input, a verification error line
 * under it, a lock icon with a safety message, and an alert. At runtime the input is a Stripe
 * CardInputWidget hosted through AndroidView. In inspection mode it is a plain card number field
 * instead. Card validity goes out through params.onCardValidCallback. params.verificationError
 * picks the border color and the error text. params.shouldClearForm tells the widget to clear
 * itself during update passes.
 */
package net.quamera.business.views.compose.keyedinpayment

import android.view.ContextThemeWrapper
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.stripe.android.view.CardInputWidget
import net.quamera.business.R
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.common.ui.forms.TextFieldCardNumber
import net.quamera.common.ui.forms.TextFieldCardNumberParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.composableLetNotEmpty
import net.quamera.common.ui.utils.toDp

/**
 * Stateless toward its caller: every input, including the clear request, arrives in params, and
 * card results leave only through the callback.
 */
@Composable
fun KeyedInPaymentBox(
    params: KeyedInPaymentBoxParams,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // also only binds verificationError to the name error; the block runs whether or not it is
        // null.
        params.verificationError.also { error ->
            // In inspection mode a plain card number field is shown instead of the Stripe widget
            if (LocalInspectionMode.current) {
                // remember keeps the typed text across recompositions of the preview field.
                var cardNumber = remember { mutableStateOf("") }
                TextFieldCardNumber(
                    params = TextFieldCardNumberParams(
                        value = cardNumber.value,
                        label = "1234 1234 1234 1234",
                        mode = TextFieldCardNumberParams.Mode.Editable,
                        validationState = when (params.verificationError != null) {
                            // The field gets an empty message so only its styling turns to error;
                            // the text itself is drawn by the Text below. Any non-null error
                            // counts, including an empty string.
                            true -> FormLayoutParams.ValidationState.Error("")
                            false -> FormLayoutParams.ValidationState.Normal()
                        },
                        onValueChange = remember {
                            { newValue -> cardNumber.value = newValue }
                        },
                    )
                )
            } else {
                // AndroidView calls factory only when it first creates the view. The postal code
                // settings and the validity callback therefore come from params at that moment,
                // and later changes reach the widget only through update.
                AndroidView(
                    factory = remember(params) {
                        { context ->
                            CardInputWidget(
                                ContextThemeWrapper(
                                    context,
                                    R.style.StripeAddCardForm
                                )
                            ).apply {
                                id = 654321
                                // With both flags from postalCodeRequiredState, the widget asks
                                // for a postal code and, when inUSFormat is set, checks it as a US
                                // ZIP.
                                postalCodeRequired = params.postalCodeRequiredState.required
                                usZipCodeRequired = params.postalCodeRequiredState.inUSFormat
                                // Each validity change is reported. A valid card passes the
                                // widget's paymentMethodCreateParams, an invalid one passes null,
                                // so the caller's value drops back to null as soon as the card
                                // becomes incomplete.
                                setCardValidCallback { isValid, _ ->
                                    params.onCardValidCallback(
                                        if (isValid)
                                            paymentMethodCreateParams
                                        else
                                            null
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .border(
                            width = 2.dp,
                            color = error.let { verificationError ->
                                when {
                                    // Both null and "" keep the primary border; any other text,
                                    // such as "Card declined", switches it to the negative color.
                                    verificationError.isNullOrEmpty() -> QuameraTheme.colors.contentPrimary
                                    else -> QuameraTheme.colors.contentNegative
                                }
                            },
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    update = remember(params) {
                        { cardInputWidget: CardInputWidget ->
                            if (params.shouldClearForm) {
                                // Focus is requested before the fields are cleared. update runs
                                // again whenever a new params instance replaces the remembered
                                // lambda, so the widget is cleared on every such pass while
                                // shouldClearForm stays true.
                                cardInputWidget.requestFocus()
                                cardInputWidget.clear()
                            }
                        }
                    }
                )
            }

            // A null error skips this block, and the error string is the receiver, shown as this.
            error?.composableLetNotEmpty {
                Text(
                    text = this,
                    color = QuameraTheme.colors.contentNegative,
                    style = QuameraTheme.typography.paragraphXS
                )
            }
        }

        // The string is read in composition, so it follows the current configuration.
        val safetyGuaranteed = stringResource(R.string.keyed_in_payment_safety_guaranteed)
        Row(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.locker),
                contentDescription = null,
                modifier = Modifier
                    .size(20.sp.toDp())
            )
            // Plain spans use ParagraphM and bold spans use LabelM, both in the primary content
            // color. Inline content gets a fixed placeholder centered on the text.
            SpannedText(
                params = SpannedTextParams(
                    safetyGuaranteed,
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.ParagraphM
                    ),
                    boldTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.LabelM
                    ),
                    inlineContentProperties = SpannedTextParams.InlineContentProperties(
                        size = Size(33f, 14f),
                        verticalAlignment = PlaceholderVerticalAlign.TextCenter,
                    )
                ),
                modifier = Modifier.padding(start = 8.dp),
            )
        }

        // The alert sits 16 dp below the safety row and shows only the description string.
        val alertDescription = stringResource(R.string.keyed_in_payment_alert_description)
        Alert(
            params = AlertParams(
                alertDescription,
            ),
            modifier = Modifier.padding(
                top = 16.dp
            )
        )
    }
}

/**
 * Renders the box once for each params value from KeyedInPaymentBoxPreviewProvider. Preview
 * rendering runs in inspection mode, so it takes the plain card field branch.
 */
@Composable
private fun KeyedInPaymentBoxErrorPreview(
    @PreviewParameter(KeyedInPaymentBoxPreviewProvider::class) params: KeyedInPaymentBoxParams,
) {
    KeyedInPaymentBox(params)
}
