/*
 * Top-level composable lambdas: two render a centered line of text in theme styles, and two call
 * input methods on an InputSheetViewModel receiver.
 */
package net.quamera.business.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.mvvm.InputSheetViewModel
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Uses secondary content color, the extra-small label style and 8dp top padding, so it reads
 * quieter than inputSheetMessageText.
 */
internal val inputSheetHintText: @Composable (String) -> Unit = { message ->
    Text(
        text = message,
        color = QuameraTheme.colors.contentSecondary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.labelXS,
        modifier = Modifier.padding(top = 8.dp),
    )
}

internal val inputSheetMessageText: @Composable (String) -> Unit = { message ->
    Text(
        text = message,
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.paragraphL,
        modifier = Modifier.padding(top = 16.dp),
    )
}

/**
 * Sets the value before confirming, so onConfirmClicked runs after "value" has gone to
 * onValueChanged; the value-changed supplier stops after the first step.
 */
internal val inputSheetConfirmedMockSupplier: @Composable InputSheetViewModel.() -> Unit = {
    onValueChanged("value")
    onConfirmClicked()
}

internal val inputSheetValueChangedMockSupplier: @Composable InputSheetViewModel.() -> Unit = {
    onValueChanged("value")
}
