package net.quamera.business.activities.onboarding

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme

@Composable
private fun CategoryIconItem(icon: OnBoardingSelectCategoryViewModel.GridItem.CategoryWithIcon) {
    val imageSize = 90.dp
    val spacingXM = 12.dp
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The column is 2 * 12 + 90 = 114 dp wide, leaving 12 dp on each side of the 90 dp image.
        // The whole column, label included, is the click target.
        Column(
            modifier = Modifier
                .clickable(onClick = { icon.onClick() })
                .width(2 * spacingXM + imageSize)
                .padding(vertical = spacingXM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null icon becomes an empty URL rather than skipping the image, so the image slot
            // is always laid out at 90 dp.
            ImageFromSource(
                source = ImageSource.Url(url = icon.icon ?: ""),
                modifier = Modifier
                    .size(size = imageSize)
                    .clip(shape = CircleShape),
                placeholderResource = R.drawable.example_category_image
            )
            // Names longer than two lines are cut off. They are centered under the image.
            Text(
                text = icon.name,
                modifier = Modifier
                    .padding(top = 8.dp),
                textAlign = TextAlign.Center,
                color = QuameraTheme.colors.contentPrimary,
                maxLines = 2,
                style = QuameraTheme.typography.labelL
            )
        }
    }
}
