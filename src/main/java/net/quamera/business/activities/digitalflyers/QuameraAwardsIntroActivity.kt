/*
 * Builds a scrollable awards intro screen in Jetpack Compose: a header whose back icon calls
 * backPressed, then a centered column of a badge image, headings, a large illustration, a primary
 * button and two rounded image tiles. The base activity passes the view model into MainContent,
 * and the button forwards its click to viewModel.buttonClicked. Both tiles come from ImageTile,
 * which takes string and drawable resource ids plus the exact image size. A second MainContent
 * overload takes a view model supplier, marked for a preview parameter provider, and hands it to
 * the base implementation.
 */
package net.quamera.business.activities.digitalflyers

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.digitalflyers.QuameraAwardsIntroViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem

/**
 * The type argument ties this screen to QuameraAwardsIntroViewModel, which is the type the base
 * class passes to MainContent.
 */
class QuameraAwardsIntroActivity : BaseComposeViewModelActivity<QuameraAwardsIntroViewModel>() {

    @Composable
    @Suppress("LongMethod")
    protected override fun MainContent(viewModel: QuameraAwardsIntroViewModel) {
        // The content is taller than most screens; the three illustrations alone are 229 + 296 +
        // 220 = 745 dp. So the root scrolls, and rememberScrollState keeps the scroll position
        // across recompositions.
        Column(
            modifier = getDefaultRootModifier().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header sits in the outer column with Start alignment, so it is not centered like
            // the content below it.
            HeaderSmall(
                params = HeaderSmallParams.createSimple(
                    leftIcon = ClickableItem.Show(onClick = ::backPressed),
                    title = ""
                )
            )
            // Everything below the header is inset 16 dp on each side and centered horizontally.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The null contentDescription marks the image as decorative, so accessibility
                // services skip it. The same holds for every Image on this screen.
                Image(
                    painter = painterResource(R.drawable.recognition),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 10.dp)
                        .size(43.dp)
                )
                Text(
                    text = stringResource(R.string.quamera_awards_intro_title),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingXL
                )
                Image(
                    painter = painterResource(R.drawable.quamera_awards_intro_1),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 28.dp, bottom = 44.dp)
                        .size(width = 258.dp, height = 229.dp)
                )
                // The click is passed as a method reference, so the view model alone decides what
                // the button does.
                PrimaryButton(
                    text = stringResource(R.string.quamera_awards_intro_button),
                    onClick = viewModel::buttonClicked
                )
                // The top padding of 30 dp separates this heading from the button, and the bottom
                // padding of 16 dp separates it from its description.
                Text(
                    text = stringResource(R.string.quamera_awards_intro_section_1_title),
                    modifier = Modifier.padding(top = 30.dp, bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )
                Text(
                    text = stringResource(R.string.quamera_awards_intro_section_1_description),
                    modifier = Modifier.padding(bottom = 48.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL
                )
                Text(
                    text = stringResource(R.string.quamera_awards_intro_section_2_title),
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL
                )
                // Each tile gets its own image size, because the illustrations have different
                // proportions.
                ImageTile(
                    titleId = R.string.quamera_awards_intro_tile_1_title,
                    descriptionId = R.string.quamera_awards_intro_tile_1_description,
                    imageId = R.drawable.quamera_awards_intro_2,
                    imageWidth = 242.dp,
                    imageHeight = 296.dp
                )
                ImageTile(
                    titleId = R.string.quamera_awards_intro_tile_2_title,
                    descriptionId = R.string.quamera_awards_intro_tile_2_description,
                    imageId = R.drawable.quamera_awards_intro_3,
                    imageWidth = 230.dp,
                    imageHeight = 220.dp
                )
            }
        }
    }

    /**
     * Modifier order shapes the tile. The 16 dp bottom padding comes before background, so it is a
     * gap outside the rounded card. The 36 dp horizontal and 30 dp top padding come after
     * background, so they lie inside the card. There is no inner bottom padding, so the image
     * rests on the card's lower edge. The card is at least the image width plus 72 dp wide; for
     * example, 242 + 72 = 314 dp for the first tile, or wider if a text line is longer.
     */
    @Composable
    private fun ImageTile(titleId: Int, descriptionId: Int, imageId: Int, imageWidth: Dp, imageHeight: Dp) {
        Column(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .background(
                    color = colorResource(id = R.color.quamera_awards_tile_background),
                    shape = RoundedCornerShape(24.dp)
                )
                .padding(horizontal = 36.dp)
                .padding(top = 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(titleId),
                modifier = Modifier.padding(bottom = 16.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingS
            )
            Text(
                text = stringResource(descriptionId),
                modifier = Modifier.padding(bottom = 30.dp),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.paragraphL
            )
            // The image is drawn at exactly the caller's width and height instead of its intrinsic
            // size.
            Image(
                painter = painterResource(imageId),
                contentDescription = null,
                modifier = Modifier.size(width = imageWidth, height = imageHeight)
            )
        }
    }

    /**
     * The supplier is annotated with QuameraAwardsIntroPreviewProvider so that a preview can
     * supply a view model. The body only passes the supplier to the base class, which sets up the
     * real content.
     */
    @Composable
    override fun MainContent(@PreviewParameter(QuameraAwardsIntroPreviewProvider::class) viewModelSupplier: @Composable () -> QuameraAwardsIntroViewModel) {
        super.MainContent(viewModelSupplier)
    }
}
