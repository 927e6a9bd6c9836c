/*
 * Draws a short status message as a pill-shaped label. Its background color is picked from the
 * ToastParams style, and its text color and typography come from the theme. Placing the outer
 * padding before background() leaves a transparent margin around the pill, while the padding after
 * it spaces the text inside the pill. The preview stacks three samples in a 300dp column.
 */
package net.quamera.kmp.common.ui.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.kmp.common.ui.theme.QuameraTheme

@Composable
fun Toast(params: ToastParams) {

    // In the 300dp preview column, 2×16dp of margin and 2×24dp of inner padding leave 220dp for
    // the text before it wraps.
    Text(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 56.dp)
            .padding(horizontal = 16.dp)
            .background(
                color = when (params.style) {
                    // The when covers every Style value with no else branch, so adding a new Style
                    // fails to compile until it gets a color here.
                    ToastParams.Style.SUCCESS -> QuameraTheme.colors.backgroundPositive
                    ToastParams.Style.ERROR -> QuameraTheme.colors.backgroundNegative
                },
                shape = CircleShape
            )
            .padding(horizontal = 24.dp, vertical = 12.dp),
        text = params.message,
        color = QuameraTheme.colors.contentWhite,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.labelM,
    )
}

@Preview
@Composable
private fun ToastPreview() {
    Column(
        modifier = Modifier.width(300.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Toast(
            params = ToastParams(
                style = ToastParams.Style.SUCCESS,
                message = "Success! Something was fine.",
            ),
        )
        Toast(
            params = ToastParams(
                style = ToastParams.Style.ERROR,
                message = "Error! Something was not fine.",
            ),
        )
        // The long message checks that the text wraps and stays centered inside the pill.
        Toast(
            params = ToastParams(
                style = ToastParams.Style.ERROR,
                message = "Error! Something was not fine. Very long message lalala",
            ),
        )
    }
}
