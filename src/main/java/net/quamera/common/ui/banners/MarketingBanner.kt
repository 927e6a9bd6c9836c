/*
 * Draws MarketingBannerParams as a rounded box. The chosen wavy drawable is cropped to fill the
 * box, and a text column and an optional fixed-width image are laid over it. Size reduces to one
 * small flag that switches the outer padding and both text styles, while the button layout is the
 * same for either size. Background maps each enum entry to its drawable, so a new variant is a new
 * entry with its resource.
 */
package net.quamera.common.ui.banners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.R
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * A promotional box over a wavy background, with a title, a description, an optional image on the
 * end and up to two buttons. Small uses smaller texts and padding.
 */
data class MarketingBannerParams(
    val title: String,
    val description: String,
    val size: Size = Size.Large,
    @DrawableRes val image: Int? = null,
    val actionButtonParams: ActionButtonParams? = null,
    val secondaryActionButtonParams: ActionButtonParams? = null,
    val background: Background = Background.Wavy1,
    val imageWidth: Dp = 96.dp,
) {
    enum class Size { Small, Large }

    enum class Background(@DrawableRes val drawable: Int) {
        Wavy1(R.drawable.marketing_banner_background_1),
        Wavy2(R.drawable.marketing_banner_background_2),
        Wavy3(R.drawable.marketing_banner_background_3),
    }
}

@Composable
fun MarketingBanner(
    params: MarketingBannerParams,
    modifier: Modifier = Modifier,
) {
    val small = params.size == MarketingBannerParams.Size.Small
    val shape = RoundedCornerShape(12.dp)
    // clip comes before background, so the cropped image drawn inside is cut to the same 12dp
    // corners. The theme fill shows wherever the drawable leaves gaps.
    Box(modifier = modifier.testTag("marketing_banner").fillMaxWidth().clip(shape).background(QuameraTheme.colors.backgroundVioletLight, shape)) {
        // matchParentSize sizes the image to the box after the row is measured, so the background
        // never sets the banner's height. Crop fills that area and trims the overflow.
        Image(
            painter = painterResource(id = params.background.drawable),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        // Small uses 12dp padding, a labelL title and a paragraphS description. Large uses 16dp
        // padding, headingS and paragraphM.
        Row(modifier = Modifier.padding(if (small) 12.dp else 16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // weight(1f) gives the text column what is left after the image and the 12dp gap. For
            // example, a 360dp Large banner with the default 96dp image leaves 360 − 32 − 96 − 12
            // = 220dp.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = params.title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = if (small) QuameraTheme.typography.labelL else QuameraTheme.typography.headingS,
                )
                Text(
                    text = params.description,
                    color = QuameraTheme.colors.contentSecondary,
                    style = if (small) QuameraTheme.typography.paragraphS else QuameraTheme.typography.paragraphM,
                )
                // The button row is skipped when both buttons are null, so the column ends at the
                // description with no extra gap.
                if (params.actionButtonParams != null || params.secondaryActionButtonParams != null) {
                    Row(modifier = Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        params.actionButtonParams?.let { ActionButton(params = it) }
                        params.secondaryActionButtonParams?.let { ActionButton(params = it) }
                    }
                }
            }
            params.image?.let {
                Image(painter = painterResource(id = it), contentDescription = null, modifier = Modifier.width(params.imageWidth))
            }
        }
    }
}
