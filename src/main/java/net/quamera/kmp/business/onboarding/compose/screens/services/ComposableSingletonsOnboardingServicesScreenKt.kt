/*
 * Holds two stateless composable lambdas for an onboarding services screen. One draws a circular,
 * bordered avatar from a URL and the other draws a centered heading. Both take their styling from
 * QuameraTheme, so callers pass only a string.
 */
package net.quamera.kmp.business.onboarding.compose.screens.services

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import lanlevik.lanlevik_ui.generated.resources.Res
import lanlevik.lanlevik_ui.generated.resources.example_avatar_image

import net.quamera.kmp.common.ui.images.ImageFromSource
import net.quamera.kmp.common.ui.images.ImageSource
import net.quamera.kmp.common.ui.theme.QuameraTheme

object ComposableSingletonsOnboardingServicesScreen {
    /**
     * Padding comes before size and clip in the modifier chain. So the 128dp circle starts 80dp
     * down, and the clip and 4dp border wrap only the image, not the top gap. The bundled
     * example_avatar_image resource is passed alongside the URL source.
     */
    internal val avatarContent: @Composable (String) -> Unit = { url ->
        ImageFromSource(
            source = ImageSource.Url(url),
            resource = Res.drawable.example_avatar_image,
            modifier = Modifier
                .padding(top = 80.dp)
                .size(128.dp)
                .clip(CircleShape)
                .border(4.dp, QuameraTheme.colors.contentWhite, CircleShape),
        )
    }

    /**
     * fillMaxWidth lets TextAlign.Center center the title across the whole row. The two padding
     * calls stack to give 16dp on each side plus 20dp above.
     */
    internal val titleContent: @Composable (String) -> Unit = { title ->
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 20.dp),
            text = title,
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            textAlign = TextAlign.Center
        )
    }

}
