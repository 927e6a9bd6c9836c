/*
 * Draws the profile screen from a single state flow. MainContent collects the view model's state,
 * hands it to ProfileContentListScope to fill one LazyColumn, and floats an add-photos button over
 * the list when the state asks for it. The public section composables are building blocks, and the
 * ProfileContent factory functions at the end wrap them into item lambdas. reviewsItems and
 * portfolioItems add their tab's rows straight into the list scope. Paging comes from scroll
 * position: a derived value watches the last visible item, and an effect calls the object built by
 * ProfileContentListScrolledToEnd.
 */
package net.quamera.business.fragments

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelFragment
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.CompletenessState
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioPhotoRow
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioState
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ProfilePhotoUrls
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ProfileTab
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ReviewsState
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.TabsState
import net.quamera.business.views.compose.photosgrid.Photo
import net.quamera.common.ui.ImageFromUrl
import net.quamera.common.ui.SharedImagePlaceholder
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.tabs.ScrollableTabs
import net.quamera.common.ui.tabs.ScrollableTabsParams
import net.quamera.common.ui.tabs.TabParams
import net.quamera.common.ui.theme.QuameraTheme

/**
 * The profile tab: cover photos, the business header, today's schedule, quick actions, banners,
 * and the Details, Services, Reviews and Portfolio tabs, all in one list. Reviews and portfolio
 * photos load page by page as the list reaches its end.
 */
class ProfileRedesignFragment : BaseComposeViewModelFragment<ProfileRedesignViewModel>() {

    @Composable
    override fun MainContent(viewModel: ProfileRedesignViewModel) {
        // collectAsStateWithLifecycle collects only while the fragment's lifecycle is at least
        // STARTED, so the state flow is not read while the screen is in the background.
        val viewState by viewModel.viewState.collectAsStateWithLifecycle()
        // The list state is created here rather than inside the LazyColumn because the near-end
        // check below has to read the same state's layout info.
        val listState = rememberLazyListState()
        // The callback is keyed on the view model, so it is rebuilt only when the view model
        // instance changes. Ordinary recompositions reuse it.
        val onScrolledToEnd = remember(viewModel) { ProfileContentListScrolledToEnd(viewModel) }
        // The next page is asked for once one of the last three items shows.
        val nearEndItemsCount by remember(listState) {
            // derivedStateOf recomputes whenever the layout info changes but notifies readers only
            // when the result differs. Scrolling inside the same range therefore does not restart
            // the effect below.
            derivedStateOf {
                val layoutInfo = listState.layoutInfo
                val lastVisibleIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
                // The totalItemsCount > 0 guard matters because, with no items, the last index is
                // -1, which already satisfies -1 >= 0 - 3. Example: with 20 items, index 17, 18 or
                // 19 being visible counts as near the end.
                val isNearEnd = layoutInfo.totalItemsCount > 0 && lastVisibleIndex >= layoutInfo.totalItemsCount - 3
                // The item count is returned rather than a Boolean so the value changes when a
                // page grows the list. If the list goes from 20 to 23 items while still near its
                // end, 23 replaces 20 and another request follows. -1 means not near the end.
                if (isNearEnd) layoutInfo.totalItemsCount else -1
            }
        }
        // The effect restarts only when nearEndItemsCount changes, so each distinct value triggers
        // at most one call. Scrolling away (-1) and back to the same count triggers another.
        LaunchedEffect(nearEndItemsCount) {
            if (nearEndItemsCount >= 0) onScrolledToEnd()
        }
        // The Box lets the add-photos button sit on top of the list instead of taking a slot among
        // the list items.
        Box(modifier = getDefaultRootModifier()) {
            // A new list scope is built from the current viewState on each recomposition of
            // MainContent, so the items follow the latest state.
            LazyColumn(
                state = listState,
                modifier = Modifier.fillMaxSize(),
                content = ProfileContentListScope(viewState, this@ProfileRedesignFragment, viewModel),
            )
            // The button is present only while the state flag is set. It is aligned to the Box's
            // bottom end with a 16 dp margin, over whatever list item lies underneath.
            if (viewState.isPortfolioFabVisible) {
                PrimaryButton(
                    text = stringResource(R.string.profile_redesign_add_photos),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(16.dp),
                    onClick = remember(viewModel) { OnUploadFromDeviceClick(viewModel) },
                )
            }
        }
    }

    // region sections (called with the fragment as receiver by the list items)

    @Composable
    fun CoverPhotoPager(
        profilePhotoUrls: ProfilePhotoUrls,
        isBusinessImagesAccessible: Boolean,
        onUploadPhotoClick: () -> Unit,
    ) {
        // The URLs are turned into a list so the pager can look up each page by its index.
        val urls = profilePhotoUrls.value.toList()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .background(QuameraTheme.colors.backgroundSecondary)
        ) {
            if (profilePhotoUrls.isVisible) {
                // pageCount is a lambda the pager reads, so the number of pages follows the size
                // of urls.
                val pagerState = rememberPagerState(pageCount = { urls.size })
                HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
                    ImageFromUrl(url = urls[page], modifier = Modifier.fillMaxSize())
                }
            } else {
                // Without visible photos, the box still keeps its 16:9 slot and background, and
                // shows the shared placeholder image across it.
                SharedImagePlaceholder(modifier = Modifier.fillMaxSize())
            }
            // A placeholder cover invites the owner to upload a real one.
            if (isBusinessImagesAccessible && (profilePhotoUrls.isPlaceholder || !profilePhotoUrls.isVisible)) {
                // The upload button appears over both the placeholder image and a placeholder
                // cover, but only when business images are accessible. It is centred along the
                // bottom edge with 16 dp of margin.
                SecondaryButton(
                    text = stringResource(R.string.cover_photo_upload),
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp),
                    onClick = onUploadPhotoClick,
                )
            }
        }
    }

    @Composable
    fun TopBarOverlay(onVisibilityToggleClick: () -> Unit, onSettingsClick: () -> Unit) {
        // SpaceBetween pins the visibility label to the start and the settings label to the end of
        // the full-width row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            OverlayLabel(R.string.profile_redesign_visibility, onVisibilityToggleClick)
            OverlayLabel(R.string.profile_redesign_settings, onSettingsClick)
        }
    }

    @Composable
    fun ScheduleSection(hoursText: String, onManageScheduleClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the day and hours texts all the remaining width, which keeps the
            // manage-schedule link at the end edge even for long hours text.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.profile_redesign_today),
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
                Text(text = hoursText, style = QuameraTheme.typography.paragraphM, color = QuameraTheme.colors.contentPrimary)
            }
            Text(
                text = stringResource(R.string.profile_redesign_manage_schedule),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentSea,
                modifier = Modifier.clickable(onClick = onManageScheduleClick),
            )
        }
    }

    @Composable
    fun ActionButtonsRow(
        isWalletVisible: Boolean,
        isReportsVisible: Boolean,
        onShareClick: () -> Unit,
        onWalletClick: () -> Unit,
        onReportsClick: () -> Unit,
    ) {
        // Every visible button gets weight(1f), so the row splits evenly. One, two or three
        // buttons take the whole width, half of it or a third of it, minus the 8 dp gaps.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            SecondaryButton(text = stringResource(R.string.profile_redesign_share), modifier = Modifier.weight(1f), onClick = onShareClick)
            // The wallet and reports buttons are left out entirely, rather than disabled, when
            // their flags are off. The share button is present whenever this row is drawn.
            if (isWalletVisible) {
                SecondaryButton(text = stringResource(R.string.profile_redesign_wallet), modifier = Modifier.weight(1f), onClick = onWalletClick)
            }
            if (isReportsVisible) {
                SecondaryButton(text = stringResource(R.string.profile_redesign_reports), modifier = Modifier.weight(1f), onClick = onReportsClick)
            }
        }
    }

    @Composable
    fun VisibilityBannerSection(onClick: () -> Unit) {
        // The private Card supplies the margin, background, rounded shape and tap handling, so a
        // tap anywhere on the card calls onClick.
        Card(onClick = onClick) {
            Text(
                text = stringResource(R.string.online_booking_enable_online_booking_title),
                style = QuameraTheme.typography.labelL,
                color = QuameraTheme.colors.contentPrimary,
            )
            Text(
                text = stringResource(R.string.online_booking_enable_online_booking_description),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }

    @Composable
    fun ProfileCompletenessSection(completenessState: CompletenessState, onClick: () -> Unit) {
        Card(onClick = onClick) {
            Text(text = completenessState.tierName, style = QuameraTheme.typography.labelL, color = QuameraTheme.colors.contentPrimary)
            // progress is passed straight to the material indicator, which clamps values outside 0
            // to 1. The state therefore has to provide a fraction, not a percentage.
            LinearProgressIndicator(
                progress = completenessState.progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = QuameraTheme.colors.contentPositive,
                backgroundColor = QuameraTheme.colors.backgroundTertiary,
            )
            // The string resource receives the completed step count and then the total, in that
            // order, as its two format arguments.
            Text(
                text = stringResource(
                    R.string.profile_redesign_completeness_steps,
                    completenessState.stepsCompleted,
                    completenessState.stepsTotal
                ),
                style = QuameraTheme.typography.paragraphS,
                color = QuameraTheme.colors.contentSecondary,
            )
        }
    }

    @Composable
    fun StoreSection(onClick: () -> Unit) {
        // The store entry reuses Option, so it looks and reacts like the rows in the Details tab.
        Option(R.string.ecommerce_title, onRowClick = onClick)
    }

    @Composable
    fun ProfileTabsSection(state: TabsState, onTabSelect: (ProfileTab) -> Unit) {
        ScrollableTabs(
            params = ScrollableTabsParams(
                tabs = state.tabs.map { tab ->
                    TabParams(title = stringResource(tab.titleResId), onClick = ProfileTabSelectAction(onTabSelect, tab))
                },
                selectedTabIndex = state.tabs.indexOf(state.selectedTab).coerceAtLeast(0),
            ),
        )
    }

    @Composable
    fun DetailsSection(viewState: ProfileRedesignViewState, viewModel: ProfileRedesignViewModel) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Rows behind an access or availability flag are left out when the flag is off. The
            // five rows from location to custom forms show whenever this section is drawn.
            if (viewState.isBusinessDetailsAccessible) {
                // Each click handler is remembered per view model, so the rows get the same
                // handler objects across recompositions.
                Option(R.string.profile_redesign_business_name_and_info, onRowClick = remember(viewModel) { OnBusinessNameAndInfoClick(viewModel) })
            }
            if (viewState.isBusinessImagesAccessible) {
                Option(R.string.profile_redesign_profile_images, onRowClick = remember(viewModel) { OnProfileImagesClick(viewModel) })
            }
            Option(R.string.profile_redesign_location_and_mobile_services, onRowClick = remember(viewModel) { OnLocationAndMobileServicesClick(viewModel) })
            Option(R.string.amenities, onRowClick = remember(viewModel) { OnAmenitiesClick(viewModel) })
            Option(R.string.policies_and_safety_rules, onRowClick = remember(viewModel) { OnPoliciesAndSafetyClick(viewModel) })
            Option(R.string.profile_redesign_business_categories, onRowClick = remember(viewModel) { OnBusinessCategoriesClick(viewModel) })
            Option(R.string.custom_forms, onRowClick = remember(viewModel) { OnCustomFormsClick(viewModel) })
            if (viewState.isElearningAvailable) {
                Option(R.string.elearning, onRowClick = remember(viewModel) { OnQuameraLibraryClick(viewModel) })
            }
        }
    }

    @Composable
    fun Option(@StringRes titleResId: Int, onRowClick: () -> Unit) {
        // clickable comes before padding, so the tap area covers the whole padded row, not just
        // the title text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onRowClick)
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(titleResId),
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier.weight(1f),
            )
            Text(text = ">", style = QuameraTheme.typography.paragraphL, color = QuameraTheme.colors.contentTertiary)
        }
    }

    @Composable
    fun PortfolioPhotosRow(row: PortfolioPhotoRow, modifier: Modifier = Modifier) {
        // Every photo gets an equal weight and a 1:1 aspect ratio, so each cell's height equals
        // the width it receives.
        Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            row.value.forEach { photo ->
                Photo(params = photo, modifier = Modifier.weight(1f).aspectRatio(1f))
            }
            // A lone photo in the last row keeps its half width.
            if (row.value.size == 1) Spacer(modifier = Modifier.weight(1f))
        }
    }

    // endregion

    // region tab contents added straight into the list

    fun reviewsItems(
        lazyListScope: LazyListScope,
        reviewsState: ReviewsState,
        onReviewClick: (reviewId: Int) -> Unit,
        onRespondClick: (reviewId: Int) -> Unit,
    ) = with(lazyListScope) {
        // With no reviews, this adds at most the empty message and stops, so neither the summary
        // nor the ordering header appears.
        if (!reviewsState.hasReviews) {
            // Nothing to say before the first page has answered.
            if (!reviewsState.isLoadingPage) {
                // Fixed string keys give these single items a stable identity, so the list can
                // keep its scroll position when items above them change.
                item(key = "reviewsEmpty") { EmptyInfo(R.string.profile_redesign_no_reviews) }
            }
            // return@with leaves the with block only, ending this function with nothing more added
            // for the tab.
            return@with
        }
        item(key = "reviewsSummary", content = { with(ReviewSummaryItem(reviewsState)) { invoke() } })
        item(key = "reviewsOrdering") {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(text = reviewsState.reviewsCountText, style = QuameraTheme.typography.labelM, color = QuameraTheme.colors.contentPrimary)
                Text(
                    text = reviewsState.orderingText,
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentSea,
                    modifier = Modifier.clickable(onClick = remember(viewModel) { OnReviewsOrderingClick(viewModel) }),
                )
            }
        }
        // The list is read once, so the key lookup and every item lambda work on the same list,
        // and keys and content describe the same reviews.
        val reviewItems = reviewsState.reviewItems
        // The list is told the review count plus a key object built from the same list, one key
        // per index.
        items(count = reviewItems.size, key = ReviewItemKey(reviewItems)) { index ->
            val item = reviewItems[index]
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = ReviewItemClick(onReviewClick, item))
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // The review's rank is the number of filled stars in the small star row.
                RatingStars(RatingStarsParams(starsSelected = item.rank, size = RatingStarsParams.Size.SMALL))
                Text(text = item.reviewText, style = QuameraTheme.typography.paragraphM, color = QuameraTheme.colors.contentPrimary)
                // The author and the date share one line, joined by a comma.
                Text(
                    text = "${item.userName}, ${item.dateText}",
                    style = QuameraTheme.typography.paragraphS,
                    color = QuameraTheme.colors.contentSecondary,
                )
                // The respond link has its own clickable inside the clickable column. A tap on the
                // link goes to onRespondClick, while taps elsewhere in the review go to
                // onReviewClick.
                Text(
                    text = stringResource(R.string.profile_redesign_respond),
                    style = QuameraTheme.typography.labelM,
                    color = QuameraTheme.colors.contentSea,
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .clickable(onClick = ReviewItemClickAction(onRespondClick, item)),
                )
            }
        }
    }

    fun portfolioItems(
        lazyListScope: LazyListScope,
        portfolioState: PortfolioState,
        onAddPhotoClick: () -> Unit,
    ) = with(lazyListScope) {
        // An empty portfolio becomes one item holding the message and the upload buttons, and
        // nothing else is added for the tab.
        if (portfolioState.isEmpty) {
            item(key = "portfolioEmpty") {
                Column(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    EmptyInfo(R.string.profile_redesign_no_photos)
                    PrimaryButton(text = stringResource(R.string.profile_redesign_add_photos), onClick = onAddPhotoClick)
                    // The Instagram upload option is offered only when the state's flag allows it.
                    // The device upload button is always in the empty item.
                    if (portfolioState.isInstagramUploadVisible) {
                        SecondaryButton(
                            text = stringResource(R.string.instagram),
                            onClick = remember(viewModel) { OnUploadFromInstagramClick(viewModel) },
                        )
                    }
                }
            }
            return@with
        }
        // Photos arrive already grouped into rows, and the list is told the number of rows, not
        // the number of photos.
        val rows = portfolioState.photos.chunked
        // The key and the content type both come from the same rows list. Rows with the same
        // content type can reuse each other's compositions as the list scrolls.
        items(
            count = rows.size,
            key = PortfolioItemsKey(PortfolioRowKey, rows),
            contentType = PortfolioItemsContentType(rows),
        ) { index ->
            with(PortfolioItemsContent(rows, this@ProfileRedesignFragment)) { invoke(index) }
        }
    }

    // endregion

    @Composable
    private fun OverlayLabel(@StringRes textResId: Int, onClick: () -> Unit) {
        // The background comes before clickable and padding, so the rounded pill and the tap area
        // both include the 12 by 6 dp padding around the text.
        Text(
            text = stringResource(textResId),
            style = QuameraTheme.typography.labelM,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .background(QuameraTheme.colors.backgroundPrimary, RoundedCornerShape(16.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
        )
    }

    @Composable
    private fun Card(onClick: () -> Unit, content: @Composable () -> Unit) {
        // The first padding comes before the background, so it is a margin outside the rounded
        // card. The 16 dp padding after clickable is space inside the card's tap area.
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                .background(QuameraTheme.colors.backgroundSecondary, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(16.dp)
        ) {
            content()
        }
    }

    @Composable
    private fun EmptyInfo(@StringRes textResId: Int) {
        // The text is padded 16 dp on every side. Inside the portfolio empty item, this adds to
        // that column's own 16 dp padding.
        Text(
            text = stringResource(textResId),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            modifier = Modifier.padding(16.dp),
        )
    }
}

// The list items of ProfileContentListScope, each the content of one LazyColumn item.

internal fun ProfileContentCover(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { ProfileContentItem(fragment, viewState, viewModel).invoke(this) }

/**
 * Each factory returns a composable lambda with LazyItemScope as its receiver, the form
 * LazyListScope takes for item content. The arguments are captured when the lambda is built.
 */
internal fun ProfileContentHeader(viewState: ProfileRedesignViewState): @Composable LazyItemScope.() -> Unit =
    { ProfileContentHeaderItem(viewState) }

internal fun ProfileContentSchedule(
    fragment: ProfileRedesignFragment,
    hoursText: String,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { ProfileContentScheduleItem(fragment, hoursText, viewModel) }

internal fun ProfileContentActions(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { ProfileContentActionsItem(fragment, viewState, viewModel) }

internal fun ProfileContentOnlineBookingBanner(
    fragment: ProfileRedesignFragment,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { with(VisibilityBannerItem(fragment, viewModel)) { invoke() } }

internal fun ProfileContentCompleteness(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { with(ProfileCompletenessItem(fragment, viewState, viewModel)) { invoke() } }

internal fun ProfileContentStore(
    fragment: ProfileRedesignFragment,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { with(StoreItem(fragment, viewModel)) { invoke() } }

internal fun ProfileContentTabs(
    fragment: ProfileRedesignFragment,
    tabsState: TabsState,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { with(TabsItem(fragment, tabsState, viewModel)) { invoke() } }

/**
 * The Details tab content calls the fragment's DetailsSection directly, with the captured state
 * and view model.
 */
internal fun ProfileContentDetails(
    fragment: ProfileRedesignFragment,
    viewState: ProfileRedesignViewState,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { fragment.DetailsSection(viewState, viewModel) }

internal fun ProfileContentServices(
    fragment: ProfileRedesignFragment,
    viewModel: ProfileRedesignViewModel,
): @Composable LazyItemScope.() -> Unit = { with(ServicesItem(fragment, viewModel)) { invoke() } }

/**
 * This is an empty 96 dp item, so the end of the list stops 96 dp past the item before it.
 */
internal fun ProfileContentBottomSpacer(): @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(96.dp)) }
