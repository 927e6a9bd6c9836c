/*
 * Two composable content lambdas each take a String. One shows the String as a centred heading.
 * The other loads the String as an image URL inside a round, white-bordered avatar. Both take
 * their colours from QuameraTheme.
 */
@file:Suppress("UNCHECKED_CAST", "ktlint:standard:discouraged-comment-location")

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
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme

/**
 * fillMaxWidth comes before the paddings, so the text spans the full width less 16dp on each side.
 * The top padding of 20dp stacks on top of that, and the text is centred in what remains.
 */
internal val onBoardingServicesHeadingContent: @Composable (String) -> Unit = { it ->
    Text(
        text = it,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(top = 20.dp),
        color = QuameraTheme.colors.contentPrimary,
        textAlign = TextAlign.Center,
        style = QuameraTheme.typography.headingM,
    )
}

/**
 * The 80dp top padding sits outside the 128dp size, so the slot is 128dp wide and 80 + 128 = 208dp
 * tall. clip and border both use CircleShape, so the 4dp white ring follows the rounded image. The
 * placeholder lambda draws example_avatar_image with no content description.
 */
internal val onBoardingServicesAvatarContent: @Composable (String) -> Unit = { it ->
    ImageFromSource(
        source = ImageSource.Url(it),
        modifier = Modifier
            .padding(top = 80.dp)
            .size(128.dp)
            .clip(CircleShape)
            .border(4.dp, QuameraTheme.colors.contentWhite, CircleShape),
        placeholder = { Image(painterResource(R.drawable.example_avatar_image), contentDescription = null) },
    )
}
