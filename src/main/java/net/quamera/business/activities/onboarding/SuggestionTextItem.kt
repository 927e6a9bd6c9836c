/*
 * Renders a full-width lazy-list row of paragraph text in the theme's secondary content colour,
 * padded 16dp horizontally and 8dp vertically.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.theme.QuameraTheme

private class SuggestionTextItem(
    private val text: String,
){
    @Composable
    fun LazyItemScope.Content() {
        // Padding comes after fillMaxWidth, so it sits inside the full row width and leaves the
        // text 32dp narrower than the row.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp,
                ),
            text = text,
            color = QuameraTheme.colors.contentSecondary,
            style = QuameraTheme.typography.paragraphM,
        )

    }
}
