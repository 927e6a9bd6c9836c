/*
 * Shows a three-page onboarding carousel with a dot indicator and a continue button.
 * ValuePropositionValuesScreen collects the view model's pager params as lifecycle-aware state and
 * passes them to VisibilityPromotionPager. The pager keeps its page and params.currentItem in step
 * both ways: when a swipe settles it reports that page's item through params.onItemChanged, and
 * when params arrive with a different index it animates to that page. Page content comes from
 * getItemByIndex, so the view model must answer indexes 0 to 2.
 */
package net.quamera.kmp.business.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galroto.resources.stringResource
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.continue_label
import kotlinx.coroutines.flow.filter
import net.quamera.kmp.common.ui.buttons.PrimaryButton
import net.quamera.kmp.common.ui.swiper.Swiper
import net.quamera.kmp.common.ui.swiper.SwiperParams
import net.quamera.kmp.common.ui.theme.QuameraTheme
import net.quamera.kmp.common.ui.utils.getDefaultRootModifier
import org.jetbrains.compose.resources.painterResource

@Composable
fun ValuePropositionValuesScreen(
    model: ValuePropositionValuesViewModel = viewModel { ValuePropositionValuesViewModel() },
) {
    val pagerParams by model.pagerParams.collectAsStateWithLifecycle()

    Column(
        modifier = getDefaultRootModifier(),
    ) {
        // This spacer and the one after the Box take equal shares of the leftover height, so the
        // pager block sits centred between the top and the button.
        Spacer(Modifier.weight(1f))
        Box {
            VisibilityPromotionPager(
                viewModel = model,
                params = pagerParams,
            )
            // The swiper is drawn after the pager in the same Box, so its dots lie over the pager
            // content, pushed down by the top padding. dotsCount must stay equal to the pager's
            // pageCount.
            Swiper(
                params = SwiperParams(
                    dotsStyle = SwiperParams.DotsStyle.Black,
                    dotsCount = 3,
                    currentDotIndex = pagerParams.currentItem.index,
                ),
                modifier = Modifier
                    .padding(top = 440.dp)
                    .align(Alignment.TopCenter),
            )
        }
        Spacer(Modifier.weight(1f))
        PrimaryButton(
            text = stringResource(Res.string.continue_label),
            modifier = Modifier
                .padding(bottom = 34.dp)
                .padding(horizontal = 16.dp),
            onClick = model::onContinueClicked,
        )
    }
}

@Composable
fun VisibilityPromotionPager(
    viewModel: ValuePropositionValuesViewModel,
    params: ValuePropositionValuesViewModel.ValuePropositionParams,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val index = params.currentItem.index
        // initialPage is read only when the state is first remembered; later index changes reach
        // the pager through the params effect below.
        val pagerState = rememberPagerState(initialPage = index, pageCount = { 3 })

        // Keyed on pagerState, so one collector runs for the life of the state. snapshotFlow emits
        // on each change of isScrollInProgress, and the filter keeps only the idle value. The item
        // is therefore reported once per settled swipe, and also at start, because the first value
        // emitted is already idle.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.isScrollInProgress }
                .filter { !it }
                .collect {
                    params.onItemChanged(viewModel.getItemByIndex(pagerState.currentPage))
                }
        }

        // Restarts whenever params changes. The index check stops a loop. For example, a swipe to
        // page 2 reports item 2, the new params carry index 2, and nothing is animated.
        LaunchedEffect(params) {
            val currentPage = pagerState.currentPage
            val index = params.currentItem.index
            if (index != currentPage) {
                pagerState.animateScrollToPage(page = index)
            }
        }

        // The lambda's index is the page being composed, not the current item's index.
        HorizontalPager(state = pagerState) { index ->
            val item = viewModel.getItemByIndex(index)
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Box {
                    Image(
                        painter = painterResource(item.imageRes),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        contentScale = ContentScale.Crop,
                    )
                    // Optional caption laid over the image, sized by its width fraction and placed
                    // by its alignment inside the Box.
                    item.extraTextOnImage?.let { params ->
                        Text(
                            text = params.text,
                            modifier = Modifier
                                .fillMaxWidth(params.widthFraction)
                                .align(params.alignment),
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.labelM,
                        )
                    }
                }
                Text(
                    text = item.title,
                    modifier = Modifier
                        .padding(top = 102.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.headingL,
                )
                Text(
                    text = item.description,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .padding(horizontal = 16.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    textAlign = TextAlign.Center,
                    style = QuameraTheme.typography.paragraphL,
                )
            }
        }
    }
}
