/*
 * Shows a two-page screen on adding online booking to an Instagram profile, with one page for a
 * link in the bio and one for a book-now button. The view model holds the chosen page as
 * selectedTabIndex. Two effects keep the pager and that index in step: one reports swipes to the
 * view model, and the other scrolls the pager when the index changes from elsewhere. Tab clicks
 * only animate the pager, so their result reaches the view model through the swipe path. Each page
 * stacks a title, instructions, an Instagram button and a YouTube shorts player, with its strings
 * and video ids read from the view model.
 */
package net.quamera.business.activities.onlinebooking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.onlinebooking.OnlineBookingInstagramViewModel
import net.quamera.business.views.compose.YouTubePlayerParams
import net.quamera.business.views.compose.YouTubeShortsPlayer
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.layout.CardLayout
import net.quamera.common.ui.layout.CardType
import net.quamera.common.ui.tabs.FixedTabs
import net.quamera.common.ui.tabs.FixedTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.tabs.TabsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.parseBold

class OnlineBookingInstagramActivity : BaseComposeViewModelActivity<OnlineBookingInstagramViewModel>() {

    /**
     * Overrides only to attach the preview parameter provider and passes the supplier to the base
     * implementation unchanged.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(OnlineBookingInstagramPreviewProvider::class)
        viewModelSupplier: @Composable () -> OnlineBookingInstagramViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: OnlineBookingInstagramViewModel) {

        // Collected with lifecycle awareness, so updates pause while the activity is below the
        // started state; each new value recomposes this function and restarts the effect keyed on
        // it.
        val selectedTabIndex by viewModel.selectedTabIndex.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier()
        ) {

            // Header
            val title = stringResource(id = R.string.online_booking_instagram_title)
            Header(
                HeaderParams.createSimple(
                    title = title,
                    back = ClickableItem.Show(::backPressed)
                )
            )

            // The page count is fixed at 2 and must match both the two tabs and the two branches
            // of the when inside the pager; a larger count would show pages with nothing in them.
            val pagerState = rememberPagerState { 2 }
            // Tab click handlers are not suspend contexts, so they launch the pager animations in
            // this scope, which is cancelled when the composition leaves.
            val coroutineScope = rememberCoroutineScope()

            // Update selected tab index when the value changed (by swiping)
            LaunchedEffect(pagerState) {
                // snapshotFlow emits the current page at once and then each distinct change, so
                // the view model also receives 0 on first composition. During an animated move
                // from 0 to 1, currentPage can switch before the scroll settles, so the index may
                // update mid-animation.
                snapshotFlow { pagerState.currentPage }
                    .collect { page ->
                        viewModel.onTabSelected(page)
                    }
            }

            // Update pager position when the value changed (by clicking a tab)
            LaunchedEffect(selectedTabIndex) {
                // The check avoids a second jump: after a swipe, pager and index already agree and
                // nothing scrolls. Only a change made elsewhere, such as index 1 while page 0
                // shows, snaps the pager to 1 without animation.
                if (selectedTabIndex != pagerState.currentPage) {
                    pagerState.scrollToPage(selectedTabIndex)
                }
            }

            // Effects do not run in a static preview, so there the pager is placed during
            // composition with the non-suspending requestScrollToPage to show the index given by
            // the preview provider.
            val isInPreview = LocalInspectionMode.current
            if (isInPreview) {
                pagerState.requestScrollToPage(selectedTabIndex)
            }

            // TabsParams
            val tabTitle1 = stringResource(id = R.string.online_booking_instagram_bio)
            val tabTitle2 = stringResource(id = R.string.online_booking_instagram_book_now)
            // The tab highlight comes from selectedTabIndex, not from the click, so it changes
            // only after the pager's page change has reached the view model.
            val tabList = listOf(
                TabParams(
                    title = tabTitle1,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
                ),
                TabParams(
                    title = tabTitle2,
                    onClick = { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
                )
            )
            val tabsParams = FixedTabsParams(
                tabs = tabList,
                selectedTabIndex = selectedTabIndex,
                color = TabsParams.Color.BLACK,
            )

            FixedTabs(
                params = tabsParams,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
            )

            // weight(1f) gives the pager the height left below the header and tabs. With
            // beyondViewportPageCount set to 1 and only two pages, the off-screen page stays
            // composed, video player included.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                contentPadding = PaddingValues(start = 16.dp, top = 20.dp, end = 16.dp),
                beyondViewportPageCount = 1,
                pageSpacing = 16.dp,
                verticalAlignment = Alignment.Top,
            ) { page ->
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(vertical = 16.dp)
                ) {
                    // Maps the pager's page index to its layout; any index other than 0 or 1 would
                    // leave the scrolling column empty.
                    when (page) {
                        0 -> LinkInBioLayout(
                            subdomain = viewModel.subdomain,
                            videoId = viewModel.youTubeIdForLinkInBio,
                            onSubdomainClicked = viewModel::onSubdomainClicked,
                            onOpenInstagramAppClicked = viewModel::onOpenInstagramAppClicked
                        )
                        1 -> BookNowButtonLayout(
                            videoId = viewModel.youTubeIdForBookNowButton,
                            onOpenInstagramAppClicked = viewModel::onOpenInstagramAppClicked
                        )
                    }
                }
            }
        }
    }

    @Composable
    private fun LinkInBioLayout(
        subdomain: String,
        videoId: String,
        onSubdomainClicked: () -> Unit,
        onOpenInstagramAppClicked: () -> Unit,
    ) {

        val title = stringResource(id = R.string.online_booking_instagram_bio_title)
        Text(
            text = title,
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelXL,
        )

        // Modifier order sets the layout: the outer bottom padding places the drawn line below the
        // block, the vertical padding spaces the box away from that line, and only the area inside
        // it takes clicks and the violet rounded background, with 16 dp of inner padding around
        // the text and icon.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 24.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 24.dp)
                .clickable(
                    onClick = onSubdomainClicked
                )
                .background(
                    color = QuameraTheme.colors.backgroundVioletLight,
                    shape = RoundedCornerShape(8.dp)
                )
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the text column take the row's spare width so the icon stays at the
            // end edge.
            Column(
                modifier = Modifier
                    .weight(1f)
            ) {
                val textMyLink = stringResource(id = R.string.online_booking_instagram_bio_copy)
                Text(
                    text = textMyLink,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelL
                )

                Text(
                    text = subdomain,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphL
                )
            }

            // The icon is decorative with no content description; the click handler on the whole
            // row does the work.
            Icon(
                painter = painterResource(id = R.drawable.misc_copy),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = QuameraTheme.colors.contentViolet
            )
        }

        InstructionTexts(
            instructionId = R.string.online_booking_instagram_bio_instruction
        )

        OpenInstagramButton(onOpenInstagramAppClicked)
        // The player goes after the button on both pages and differs only in the video id from the
        // view model.
        YouTubeShortsPlayer(
            params = YouTubePlayerParams(videoId = videoId)
        )
    }

    @Composable
    private fun BookNowButtonLayout(
        videoId: String,
        onOpenInstagramAppClicked: () -> Unit,
    ) {
        val title = stringResource(id = R.string.online_booking_instagram_book_now_title)
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelXL,
        )

        InstructionTexts(
            instructionId = R.string.online_booking_instagram_book_now_instruction
        )

        OpenInstagramButton(onOpenInstagramAppClicked)
        YouTubeShortsPlayer(
            params = YouTubePlayerParams(videoId = videoId)
        )
    }

    /**
     * Shared by both pages; the first two texts are fixed and only the third changes, taken from
     * instructionId, which must be a string resource id whose text parseBold turns into styled
     * text.
     */
    @Composable
    private fun InstructionTexts(instructionId: Int) {
        Text(
            text = stringResource(id = R.string.online_booking_instagram_open_1),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL
        )

        Text(
            text = stringResource(id = R.string.online_booking_instagram_switch),
            modifier = Modifier.padding(vertical = 24.dp),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL
        )

        Text(
            text = stringResource(instructionId).parseBold(),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphL
        )
    }

    @Composable
    private fun OpenInstagramButton(onClick: () -> Unit) {
        // Uses the same padding and line order as the subdomain row, so a divider sits under the
        // card with 24 dp of space above and below the card.
        CardLayout(
            cardType = CardType.Elevated,
            modifier = Modifier
                .padding(bottom = 24.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 24.dp),
            onClick = onClick,
            content = ComposableSingletonsOnlineBookingInstagramActivityKt.openInstagramOptionContent,
        )
    }
}
