/*
 * Shows the business-category step. The view model's items flow is collected into a list of
 * GridItem values, and a two-column lazy grid draws each one by type: an icon tile, a section
 * label, or a plain option row. Column count and spans are both derived from
 * GRID_WITH_ICONS_COLUMNS, so changing it changes the grid width, the full-row span and how many
 * leading items sit side by side. CategoryIconItem builds the icon tiles and forwards their clicks
 * to each item's own onClick.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource
import net.quamera.business.R
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.onboarding.OnBoardingSelectCategoryViewModel.GridItem
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.progress.ProgressBarParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class OnBoardingSelectCategoryActivity : BaseComposeViewModelActivity<OnBoardingSelectCategoryViewModel>() {

    companion object {
        private const val GRID_WITHOUT_ICONS_COLUMNS = 1
        /**
         * Used both as the grid's column count and as the span of a full-width item; the
         * side-by-side limit is this value times three.
         */
        private const val GRID_WITH_ICONS_COLUMNS = 2
    }


    @Composable
    override fun MainContent(
        @PreviewParameter(OnBoardingSelectCategoryPreviewProvider::class) viewModelSupplier: @Composable () -> OnBoardingSelectCategoryViewModel,
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: OnBoardingSelectCategoryViewModel,
    ) {
        // Inside with(viewModel), the local items declared next shadows the view model's items
        // flow. From then on, items in this block means the collected list, not the flow.
        with(viewModel) {
            val items by items.collectAsStateWithLifecycle()
            Column(
                modifier = getDefaultRootModifier(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Header(
                    params = HeaderParams.createComplex(
                        title = stringResource(R.string.onboarding_category_title),
                        description = stringResource(R.string.onboarding_category_description),
                        leftIcon = ClickableContent(content = IconParams(R.drawable.control_back, QuameraColor.ContentPrimary)) { backPressed() },
                        progressBarParams = ProgressBarParams(progress = 0.25f)
                    ),
                    modifier = Modifier.testTag(EspressoTestTags.HEADER)
                )
                // The top padding and test tag apply to the whole grid; backPressed in the header
                // still resolves to the activity, since the view model has no such member here.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(GRID_WITH_ICONS_COLUMNS),
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .testTag(EspressoTestTags.ITEMS),
                ) {
                    // With 2 columns the limit is 2 * 3 = 6: indices 0 to 5 get span 1 and fill
                    // three rows of two, and index 6 onward gets span 2. The rule looks only at
                    // position, so a Label or CategoryWithoutIcon among the first six is squeezed
                    // into half a row, and an icon tile at index 6 or later takes a whole row.
                    itemsIndexed(
                        items = items,
                        // the first six items share a row two by two, the rest take the full width
                        span = { index, _ -> GridItemSpan(if (index < GRID_WITH_ICONS_COLUMNS*3) 1 else 2) }) { _, item ->
                        when (item) {
                            is GridItem.CategoryWithIcon -> CategoryIconItem(
                                icon = item
                            )
                            is GridItem.Label -> {
                                // Labels get 12 dp above and 4 dp below, separating sections
                                // visually from the tiles or rows around them.
                                Text(
                                    modifier = Modifier
                                        .padding(top = 12.dp, bottom = 4.dp)
                                        .padding(horizontal = 16.dp),
                                    text = item.text,
                                    style = QuameraTheme.typography.paragraphM,
                                    color = QuameraTheme.colors.contentSecondary,
                                )
                            }
                            is GridItem.CategoryWithoutIcon -> ListingBasicOption(
                                params = item.params,
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }
        }
    }

    object EspressoTestTags {
        const val HEADER = "onboarding_select_category_header"
        const val ITEMS = "onboarding_select_category_items"
    }
}

/**
 * Starts the view model with a default EntryDataObject.
 */
private val selectCategoryStart: @Composable OnBoardingSelectCategoryViewModel.() -> Unit = {
    start(OnBoardingSelectCategoryViewModel.EntryDataObject())
}

/**
 * Draws one category tile: a 90 dp circular image above a name of at most two lines, centred in
 * its grid cell. The column is 2 * 12 + 90 = 114 dp wide, giving the text 12 dp more than the
 * image on each side. clickable comes before width and padding, so the whole 114 dp column,
 * vertical padding included, is the touch area. A null icon still produces an image node with an
 * empty URL, with the example drawable given as placeholder.
 */
@Composable
private fun CategoryIconItem(icon: OnBoardingSelectCategoryViewModel.GridItem.CategoryWithIcon) {
    val imageSize = 90.dp
    val spacingXM = 12.dp
    Box(
        modifier = Modifier
            .padding(bottom = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier
                .clickable(onClick = { icon.onClick() })
                .width(2 * spacingXM + imageSize)
                .padding(vertical = spacingXM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImageFromSource(
                source = ImageSource.Url(url = icon.icon ?: ""),
                modifier = Modifier
                    .size(size = imageSize)
                    .clip(shape = CircleShape),
                placeholder = { Image(painterResource(R.drawable.example_category_image), contentDescription = null) }
            )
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
