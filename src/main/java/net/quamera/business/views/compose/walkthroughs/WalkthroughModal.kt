/*
 * Draws a walkthrough card docked at the bottom of a dimmed full-screen overlay, driven entirely
 * by a WalkthroughModalParams. The card stacks an image that fades into the background, a centered
 * title and description, and a white primary button, with a close icon layered over its top-left
 * corner. Taps go to the params' callbacks: one for the overlay, one for the card, one for the
 * close icon, plus the button's own onClick. A preview composes it with sample text and no-op
 * callbacks.
 */
package net.quamera.business.views.compose.walkthroughs

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.noRippleClickableIfNotNull

/**
 * Wrapping the body in with(params) lets every field be read unqualified, and the function's value
 * is whatever with returns from the Box call.
 */
@Composable
fun WalkthroughModal(
    params: WalkthroughModalParams,
    modifier: Modifier = Modifier
) = with(params) {
    // Padding comes after background, so the dim overlay covers the whole screen while the card is
    // inset 16dp at the sides and 24dp top and bottom; BottomCenter docks the card at the bottom
    // edge.
    Box(
        modifier = modifier
            .fillMaxSize()
            .noRippleClickableIfNotNull(onClick = onOutsideClicked)
            .background(QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(horizontal = 16.dp, vertical = 24.dp),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Clip comes before background so the violet fill gets the 16dp rounded corners. The card
        // has its own click modifier; because Compose sends a tap to the innermost clickable
        // first, a tap on the card can be handled there before the overlay handler sees it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(QuameraTheme.colors.backgroundViolet)
                .noRippleClickableIfNotNull(onClick = onInsideClicked),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // A Source image is forced square by aspectRatio(1f) and cropped to fill it. A
                    // drawable resource keeps its own proportions and is scaled to the card width.
                    when (imageParams) {
                        is WalkthroughModalParams.ImageParams.Source -> {
                            ImageFromSource(
                                source = imageParams.imageSource,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .aspectRatio(1f),
                                contentScale = ContentScale.Crop
                            )
                        }

                        is WalkthroughModalParams.ImageParams.Image -> {
                            Image(
                                painter = painterResource(id = imageParams.imageResource),
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }

                    // Gradient fading the bottom of the image into the modal background
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .height(106.dp)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        QuameraTheme.colors.transparent,
                                        QuameraTheme.colors.contentViolet
                                    )
                                )
                            )
                    )
                }

                // animateContentSize animates the height when a new title wraps to a different
                // number of lines. The horizontal and top padding calls add together, giving 16dp
                // sides and 12dp above.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .animateContentSize(),
                    text = title,
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM,

                    )

                // Uses the same layout as the title, but in paragraph style. It also animates its
                // height when the description text changes length.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .animateContentSize(),
                    text = description,
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM,
                )


                // button is used with plain let, not ?.let, so it is always present. If its
                // onClick is null, an empty lambda is used, so the button still shows but does
                // nothing.
                button.let {
                    PrimaryButton(
                        text = it.content,
                        modifier = Modifier
                            .padding(16.dp),
                        color = ActionButtonParams.PrimaryColor.White,
                        onClick = it.onClick ?: {}
                    )
                }
            }

            // Keying remember on params keeps the same lambda across recompositions until params
            // changes. closeClicked is looked up only when the tap happens.
            val onCloseClicked = remember(params) { { closeClicked() } }
            // The icon is declared after the Column inside a TopStart box, so it draws above the
            // image's top-left corner. Clickable follows size, so the touch area is the 24dp icon
            // inside the 16dp padding. The test tag lets UI tests find it.
            Icon(
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable(onClick = onCloseClicked)
                    .testTag(tag = "walkthrough_modal_close"),
                painter = painterResource(id = R.drawable.control_close_large),
                contentDescription = null,
                tint = QuameraTheme.colors.contentWhite
            )
        }
    }
}

/**
 * The constructor arguments are positional, so they must follow WalkthroughModalParams' parameter
 * order: image, title, description, button, then the remaining callback.
 */
@Composable
@Preview
private fun WalkthroughModalPreview() {
    WalkthroughModal(
        WalkthroughModalParams(
            ImageSource.Resource(R.drawable.ecommerce_hint),
            "Use marketing tools to activate your clients",
            "Engage current clients and attract new ones with ready-to-use templates and tools to simplify your marketing.",
            ClickableContent(stringResource(R.string.next), {}),
            {}
        )
    )
}
