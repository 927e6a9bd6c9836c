/*
 * Draws a centred illustration, header and optional description for an empty list or screen. The
 * mode sets the image variant, its size and the header style together. The texts variant decides
 * whether a description line follows.
 */
package net.quamera.common.ui.emptystate

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The illustration above a centred header and description; Small suits a list, Large a whole
 * screen.
 */
@Composable
fun EmptyState(
    params: EmptyStateParams,
    modifier: Modifier = Modifier,
) {
    // Image and size come as a pair: Small uses the small drawable at 64 dp, Medium the medium one
    // at 96 dp, and Large the large one at 160 dp.
    val (image, imageSize) = when (params.mode) {
        is EmptyStateParams.Mode.Small -> params.imageType.small to 64.dp
        is EmptyStateParams.Mode.Medium -> params.imageType.medium to 96.dp
        is EmptyStateParams.Mode.Large -> params.imageType.large to 160.dp
    }
    // The header style grows with the mode: labelL, then headingS, then headingM.
    val headerStyle = when (params.mode) {
        is EmptyStateParams.Mode.Small -> QuameraTheme.typography.labelL
        is EmptyStateParams.Mode.Medium -> QuameraTheme.typography.headingS
        is EmptyStateParams.Mode.Large -> QuameraTheme.typography.headingM
    }
    Column(
        modifier = modifier.testTag("empty_state").fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The 8 dp bottom padding falls inside the fixed size, so a 64 dp Small image draws 56 dp
        // tall; the padding also adds to the 8 dp column spacing.
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.size(imageSize).padding(bottom = 8.dp),
        )
        Text(
            text = params.mode.texts.header,
            modifier = Modifier.testTag("empty_state_header"),
            color = QuameraTheme.colors.contentPrimary,
            style = headerStyle,
            textAlign = TextAlign.Center,
        )
        (params.mode.texts as? EmptyStateParams.Texts.HeaderAndDescription)?.let {
            // Shown only for HeaderAndDescription; the secondary colour sets it apart from the
            // header.
            Text(
                text = it.description,
                modifier = Modifier.testTag("empty_state_description"),
                color = QuameraTheme.colors.contentSecondary,
                style = QuameraTheme.typography.paragraphM,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Renders one preview for each sample from EmptyStateParamsProvider.
 */
@Preview
@Composable
private fun EmptyStatePreview(
    @PreviewParameter(EmptyStateParamsProvider::class) params: EmptyStateParams,
) {
    EmptyState(params = params)
}
