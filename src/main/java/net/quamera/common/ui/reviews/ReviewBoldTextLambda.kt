/*
 * Draws a review string as themed paragraph text after passing it through parseBold.
 */
package net.quamera.common.ui.reviews

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.parseBold

/**
 * Theme values are read on each composition, so the style and color follow whichever QuameraTheme
 * encloses the caller, and 8dp of padding sits above the text.
 */
internal val ReviewBoldTextLambda: @Composable (String) -> Unit = {
  val text = it.parseBold()
  val style = QuameraTheme.typography.paragraphM
  val color = QuameraTheme.colors.contentPrimary
  Text(text = text, modifier = Modifier.padding(top = 8.dp), color = color, style = style)
}
