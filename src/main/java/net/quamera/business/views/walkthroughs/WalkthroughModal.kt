/*
 * Draws a walkthrough card pinned to the bottom of a full-screen dimmed overlay, filled entirely
 * from one WalkthroughModalParams value. The card stacks a cropped header image, a centred title,
 * a centred description and a primary button, with a close icon laid over the image's top-left
 * corner. Both the close icon and taps on the overlay call closeClicked, while the button runs its
 * own onClick. Being stateless, the caller moves between walkthrough steps by passing new params.
 */
package net.quamera.business.views.walkthroughs

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.common.ui.ImageFromUrl
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.noRippleClickable

@Composable
fun WalkthroughModal(params: WalkthroughModalParams) {
    // Padding comes after background, so the dim colour covers the whole screen while the card is
    // inset 16dp at the sides and 24dp from the top and bottom. noRippleClickable lets a tap on
    // the overlay close the modal without a visible ripple.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .noRippleClickable { params.closeClicked() }
            .background(QuameraTheme.colors.backgroundBlackOverlayLight)
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // clip must come before background so the violet fill takes the 16dp rounded corners.
        // TopStart alignment is what places the close icon, drawn later in this Box, over the
        // image's top-left corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(QuameraTheme.colors.backgroundViolet),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The when covers the URL and drawable cases; both give the same 228dp full-width
                // cropped header, so the text below starts at the same height whichever image type
                // a step uses.
                when (val image = params.image) {
                    is WalkthroughModalParams.Image.FromUrl -> {
                        ImageFromUrl(
                            image.url,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(228.dp),
                            contentScale = ContentScale.Crop,
                        )
                    }

                    is WalkthroughModalParams.Image.Drawable -> {
                        Image(
                            painter = painterResource(image.imageResId),
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(228.dp),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                // animateContentSize makes the card grow or shrink smoothly when a new step brings
                // a title of a different length, instead of jumping in height.
                Text(
                    text = params.title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .animateContentSize(),
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingM
                )
                // Same layout as the title but with paragraph type, so both texts share the 16dp
                // side inset and 12dp spacing.
                Text(
                    text = params.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 12.dp)
                        .animateContentSize(),
                    color = QuameraTheme.colors.contentWhite,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphM
                )
                // A null onClick becomes an empty lambda, so the button still renders but does
                // nothing when tapped.
                PrimaryButton(
                    text = params.button.content,
                    modifier = Modifier.padding(16.dp),
                    color = ActionButtonParams.PrimaryColor.White,
                    onClick = params.button.onClick ?: {}
                )
            }
            // Being declared after the Column, the icon is drawn on top of the image. The padding
            // sits before clickable, so only the 24dp icon itself responds to taps, not its 16dp
            // margin. A null contentDescription leaves it without a spoken label.
            Icon(
                painter = painterResource(R.drawable.control_close_large),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .size(24.dp)
                    .clickable { params.closeClicked() },
                tint = QuameraTheme.colors.contentWhite
            )
        }
    }
}

/**
 * The preview builds params with the first marketing drawable and its string resources, which it
 * can read because the preview function is itself composable.
 */
@Preview
@Composable
private fun WalkthroughModalPreview() {
    WalkthroughModal(
        WalkthroughModalParams(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_1),
            title = stringResource(R.string.walkthroughs_marketing_title_1),
            description = stringResource(R.string.walkthroughs_marketing_description_1),
            button = ClickableContent(
                content = stringResource(R.string.next),
                onClick = {}
            ),
            closeClicked = {}
        )
    )
}
