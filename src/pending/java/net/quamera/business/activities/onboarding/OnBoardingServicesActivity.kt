package net.quamera.business.activities.onboarding

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Padding comes before size, so the 80dp top gap lies outside the 128dp circle; the 4dp border
 * follows the same circular clip.
 */
private val serviceImage: @Composable (String) -> Unit = { url ->
    ImageFromSource(
        source = ImageSource.Url(url),
        modifier = Modifier
            .padding(top = 80.dp)
            .size(128.dp)
            .clip(CircleShape)
            .border(4.dp, QuameraTheme.colors.contentWhite, CircleShape),
        placeholderResId = R.drawable.example_category_image
    )
}

/**
 * The two paddings add up to 16dp on each side plus 20dp above, with text centred across the full
 * width.
 */
private val serviceHeading: @Composable (String) -> Unit = { text ->
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        color = QuameraTheme.colors.contentPrimary,
        style = QuameraTheme.typography.headingM,
        textAlign = TextAlign.Center
    )
}
