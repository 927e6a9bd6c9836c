/*
 * Renders one caption line for payment method UI: full width, centered, in the theme's secondary
 * content color and extra-small paragraph style, with 8dp above.
 */
package net.quamera.business.views.compose.booksypay

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

/**
 * Stored as a composable function-typed value, so it can be passed directly wherever a
 * String-taking slot is expected.
 */
internal val paymentMethodLabel: @Composable (String) -> Unit = { text: String ->
    Text(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth(),
        text = text,
        color = QuameraTheme.colors.contentSecondary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.paragraphXS
    )
}
