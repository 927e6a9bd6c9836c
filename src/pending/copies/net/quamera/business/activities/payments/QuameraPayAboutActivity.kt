/*
 * Shows an about screen for the payment feature. A fixed close header sits above one lazy list
 * holding a logo, a services title, benefit rows, a payer-protection title, instruction rows, an
 * FAQ section, a divider and a learn-more button. The benefits, instructions and faqs come from
 * the view model as lifecycle-aware state, so each new emission recomposes the list. Scroll starts
 * and learn-more clicks are passed back to the view model, and the close icon calls backPressed.
 * Each FAQ row keeps its own expanded flag, and the previews run the same layout at several
 * initial scroll offsets.
 */
package net.quamera.business.activities.payments

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlin.random.Random
import kotlin.sequences.first
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.payments.QuameraPayAboutViewModel
import net.quamera.business.views.compose.payments.FeatureBenefit
import net.quamera.business.views.compose.payments.FeatureInstruction
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.common.ui.utils.parseBold

/**
 * Two MainContent overrides are declared: one takes a supplier, the other takes a ready view
 * model. Both end in MainContentWithScroll.
 */
class QuameraPayAboutActivity : BaseComposeViewModelActivity<QuameraPayAboutViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(provider = QuameraPayAboutPreviewProvider::class)
        viewModelSupplier: @Composable (() -> QuameraPayAboutViewModel)
    ) {
        // The annotation lets preview tooling supply view models from
        // QuameraPayAboutPreviewProvider.
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: QuameraPayAboutViewModel) {
        // The runtime path always starts at scroll offset 0. Only the previews pass a nonzero
        // offset.
        MainContentWithScroll(viewModel = viewModel)
    }

    /**
     * scrollState is not a state object. It is a pixel offset given to
     * initialFirstVisibleItemScrollOffset, and the first visible item index stays at its default
     * of 0, so the offset is measured from the logo item.
     */
    @Composable
    fun MainContentWithScroll(
        viewModel: QuameraPayAboutViewModel,
        scrollState: Int = 0,
    ) {
        // Main data
        val listState: LazyListState = rememberLazyListState(
            initialFirstVisibleItemScrollOffset = scrollState
        )
        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED. Each
        // value is the latest list the flow held, and a new emission recomposes the lazy list
        // below.
        val benefits by viewModel.benefits.collectAsStateWithLifecycle()
        val instructions by viewModel.instructions.collectAsStateWithLifecycle()
        val faqs by viewModel.faqs.collectAsStateWithLifecycle()

        // Detect if user scrolled
        listState.isScrollInProgress.let {
            // The key is isScrollInProgress, so the effect launches on first composition and again
            // every time a scroll starts or stops. One drag can therefore call onScrollStarted
            // twice, once at the start and once at the end.
            LaunchedEffect(it) {
                // This reads the offset inside the first visible item, not the total distance
                // scrolled. If an item boundary lines up exactly with the top, the offset is 0 and
                // the scroll is not reported even though the list has moved. Offset changes alone
                // do not relaunch the effect.
                if (listState.firstVisibleItemScrollOffset > 0) {
                    viewModel.onScrollStarted()
                }
            }
        }

        // The header sits outside the LazyColumn, so it stays fixed while the list scrolls under
        // it.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Header
            Header(
                params = HeaderParams.createComplex(
                    null,
                    rightContent = ClickableContent(
                        item = IconParams(id = R.drawable.control_close_large, color = QuameraColor.ContentPrimary),
                        onClick = ::backPressed
                    )
                )
            )
            // List
            LazyColumn(
                state = listState, modifier = Modifier.padding(
                    top = 8.dp
                )
            ) {
                // Header/logo
                item {
                    QuameraPayHeader()
                }
                item {
                    // The width is 1 dp only so the box has a size. Its job is the 72 dp vertical
                    // gap under the logo.
                    Spacer(
                        modifier = Modifier.size(
                            height = 72.dp,
                            width = 1.dp
                        )
                    )
                }
                // Title - QuameraPay services
                item {
                    // Only this title and the FAQ answers go through parseBold. The other titles
                    // show their string as it is.
                    Text(
                        text = stringResource(R.string.quamera_pay_services).parseBold(),
                        modifier = Modifier.padding(
                            horizontal = 16.dp
                        ),
                        style = QuameraTheme.typography.headingL
                    )
                }
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Benefits
                items(items = benefits) { benefit ->
                    FeatureBenefit(
                        params = benefit,
                        modifier = Modifier.padding(
                            bottom = 40.dp
                        ).padding(
                            horizontal = 24.dp
                        ),
                    )
                }
                // Title - Payer's Protection
                item {
                    // No spacer comes before this title. The gap comes from the 40 dp bottom
                    // padding of the last benefit row. If benefits is empty, the title sits only
                    // 24 dp below the services title.
                    Text(
                        text = stringResource(R.string.payers_protection_title),
                        modifier = Modifier.padding(
                            horizontal = 16.dp
                        ),
                        style = QuameraTheme.typography.headingL
                    )
                }
                // Instructions
                items(items = instructions) { instruction ->
                    FeatureInstruction(
                        params = instruction,
                        modifier = Modifier.padding(
                            bottom = 40.dp
                        ).padding(
                            horizontal = 24.dp
                        ),
                    )
                }
                // FAQ title
                item {
                    // This title uses 24 dp side padding, while the other titles use 16 dp, so it
                    // lines up with the FAQ rows. Those rows are added without keys, so each row's
                    // remembered expanded flag belongs to its position, not to its question. If
                    // the faqs list is reordered, the open row stays at the old index.
                    Text(
                        text = stringResource(R.string.faq),
                        modifier = Modifier.padding(
                            top = 12.dp,
                            bottom = 12.dp,
                            start = 24.dp,
                            end = 24.dp
                        ),
                        style = QuameraTheme.typography.headingL
                    )
                }
                // FAQ items
                items(items = faqs) { faq ->
                    FaqItem(params = faq)
                }
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Bottom line
                item {
                    // The empty Row is only a 1 dp divider. Because the horizontal padding comes
                    // before the background, the colored line is inset 24 dp on each side.
                    Row(
                        modifier = Modifier.fillMaxWidth()
                            .padding(horizontal = 24.dp)
                            .height(height = 1.dp)
                            .background(color = QuameraTheme.colors.borderPrimary)
                    ) { }
                }
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // Learn more - button
                item {
                    // The click is passed straight to the view model. Nothing on this screen
                    // changes in response to it.
                    SecondaryButton(
                        text = stringResource(R.string.learn_more),
                        modifier = Modifier.padding(
                            horizontal = 16.dp,
                            vertical = 12.dp
                        ),
                        onClick = viewModel::onLearnMoreClicked
                    )
                }
            }
        }
    }

    /**
     * FaqItem emits two siblings, the question row and the animated answer, with no enclosing
     * container. The caller's scope decides how they are placed.
     */
    @Composable
    fun FaqItem(params: QuameraPayAboutViewModel.FaqItemParams) {
        // Local state
        var expanded by remember {
            // Every row starts collapsed. The flag is held only by remember, so it is lost once
            // the row leaves composition, for example after scrolling far out of the lazy list,
            // and the row then comes back collapsed.
            mutableStateOf(false)
        }
        // Allows to change expanded state on preview
        if (LocalInspectionMode.current) {
            // In preview tooling this runs on every recomposition. Each row gets its own random
            // state, and any toggle from a click is overwritten on the next recomposition.
            expanded = Random.nextBoolean()
        }
        // Modifier order matters here. The 24 dp horizontal padding comes before drawTopLine, so
        // the top line is inset. The vertical padding comes after it, so that space falls inside
        // the line. When expanded, the bottom padding drops to 12 dp because the answer follows
        // and adds its own 24 dp at the bottom.
        val baseModifier = Modifier.fillMaxWidth()
            .padding(horizontal = 24.dp)
            .drawTopLine(color = QuameraTheme.colors.borderPrimary)
            .padding(
                top = 24.dp,
                bottom = if (expanded) {
                    12.dp
                } else {
                    24.dp
                })
        // UI
        Row(
            modifier = baseModifier.clickable { expanded = !expanded },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Question
            Text(
                text = stringResource(params.question),
                modifier = Modifier.padding(
                    end = 8.dp
                ).weight(1f),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.subheadingS
            )
            // Expand icon
            Icon(
                painter = painterResource(
                    id = if (expanded) {
                        R.drawable.control_chevron_up_small
                    } else {
                        R.drawable.control_chevron_down_small
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = QuameraTheme.colors.contentPrimary
            )
        }
        // tween takes milliseconds, so the integer resource is read as a duration in milliseconds.
        // It is used for both expanding and shrinking.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(animationSpec = tween(integerResource(id = R.integer.animation_duration))),
            exit = shrinkVertically(animationSpec = tween(integerResource(id = R.integer.animation_duration)))
        ) {
            // Both paddings are applied outside the text. The answer ends 24 dp above the next
            // row's top line and is inset 24 dp to match the question.
            Text(
                text = stringResource(params.answer).parseBold(),
                modifier = Modifier
                    .padding(bottom = 24.dp)
                    .padding(horizontal = 24.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL
            )
        }
    }

    /* PREVIEWS */

    companion object {
        /**
         * This base value is a preview height in dp. The first three offsets are two, three and
         * four times it, which gives 4000, 6000 and 8000. The fourth is a plain 11000. All four go
         * to MainContentWithScroll as pixel offsets from the first item.
         */
        private const val PREVIEW_HEIGHT_DP = 2000
        private const val PREVIEW_SCROLLED_VALUE_FIRST: Int = PREVIEW_HEIGHT_DP * 2
        private const val PREVIEW_SCROLLED_VALUE_SECOND: Int = PREVIEW_HEIGHT_DP * 3
        private const val PREVIEW_SCROLLED_VALUE_THIRD: Int = PREVIEW_HEIGHT_DP * 4
        private const val PREVIEW_SCROLLED_VALUE_FOURTH: Int = 11000
    }

    /**
     * Each preview takes the first value of the provider's sequence and invokes it to build a view
     * model. If the sequence were empty, first would throw. Apart from the initial scroll offset,
     * all five previews are identical.
     */
    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun QuameraPayAboutPreview() {
        MainContentWithScroll(
            viewModel = QuameraPayAboutPreviewProvider().values.first().invoke()
        )
    }

    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun QuameraPayAboutPreview2() {
        MainContentWithScroll(
            viewModel = QuameraPayAboutPreviewProvider().values.first().invoke(),
            scrollState = PREVIEW_SCROLLED_VALUE_FIRST
        )
    }

    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun QuameraPayAboutPreview3() {
        MainContentWithScroll(
            viewModel = QuameraPayAboutPreviewProvider().values.first().invoke(),
            scrollState = PREVIEW_SCROLLED_VALUE_SECOND
        )
    }

    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun QuameraPayAboutPreview4() {
        MainContentWithScroll(
            viewModel = QuameraPayAboutPreviewProvider().values.first().invoke(),
            scrollState = PREVIEW_SCROLLED_VALUE_THIRD
        )
    }

    @Preview(heightDp = PREVIEW_HEIGHT_DP)
    @Composable
    private fun QuameraPayAboutPreview5() {
        MainContentWithScroll(
            viewModel = QuameraPayAboutPreviewProvider().values.first().invoke(),
            scrollState = PREVIEW_SCROLLED_VALUE_FOURTH
        )
    }
}
