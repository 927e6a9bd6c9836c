/*
 * Builds the profile screen's LazyColumn content from a single view state. The cover, header,
 * actions, tabs and bottom spacer items are always added. The schedule, online-booking banner,
 * completeness and store items appear only when the state calls for them. After the tabs item
 * comes the body for the selected tab: Reviews and Portfolio expand into several items through the
 * fragment's helpers, and Details and Services add a single item each. Items appear in the order
 * they are added, so the order of calls here is the order on screen.
 */
package net.quamera.business.fragments

import androidx.compose.foundation.lazy.LazyListScope
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState
import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.ProfileTab

/**
 * Builds LazyColumn items for profile content.
 */
internal class ProfileContentListScope(
    private val viewState: ProfileRedesignViewState,
    private val fragment: ProfileRedesignFragment,
    private val viewModel: ProfileRedesignViewModel
) : (LazyListScope) -> Unit {

    /**
     * Every item key must be unique within this list, because Compose throws on duplicate keys, so
     * any new item needs a new key string.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(key = "cover", content = ProfileContentCover(fragment, viewState, viewModel))
        lazyColumn.item(key = "header", content = ProfileContentHeader(viewState))
        // The schedule item is added only when todayScheduleText is non-null; a null value leaves
        // it out entirely.
        viewState.todayScheduleText?.let { scheduleText ->
            lazyColumn.item(key = "schedule", content = ProfileContentSchedule(fragment, scheduleText, viewModel))
        }
        lazyColumn.item(key = "actions", content = ProfileContentActions(fragment, viewState, viewModel))
        if (viewState.showEnableOnlineBooking) {
            lazyColumn.item(key = "onlineBookingBanner", content = ProfileContentOnlineBookingBanner(fragment, viewModel))
        }
        if (viewState.completenessState.isVisible) {
            lazyColumn.item(key = "completeness", content = ProfileContentCompleteness(fragment, viewState, viewModel))
        }
        if (viewState.isStoreVisible) {
            lazyColumn.item(key = "store", content = ProfileContentStore(fragment, viewModel))
        }
        val tabsState = viewState.tabsState
        lazyColumn.item(key = "tabs", content = ProfileContentTabs(fragment, tabsState, viewModel))
        // The branch chosen here places the tab's items between "tabs" and "bottomSpacer". For
        // example, Portfolio inserts all the rows that portfolioItems adds.
        when (tabsState.selectedTab) {
            ProfileTab.Details -> lazyColumn.item(key = "details", content = ProfileContentDetails(fragment, viewState, viewModel))
            ProfileTab.Services -> lazyColumn.item(key = "services", content = ProfileContentServices(fragment, viewModel))
            ProfileTab.Reviews ->
                with(fragment) {
                    reviewsItems(
                        lazyListScope = lazyColumn,
                        reviewsState = viewState.reviewsState,
                        onReviewClick = OnReviewClick(viewModel),
                        onRespondClick = OnReviewClick(viewModel)
                    )
                }
            ProfileTab.Portfolio ->
                with(fragment) {
                    portfolioItems(
                        lazyListScope = lazyColumn,
                        portfolioState = viewState.portfolioState,
                        onAddPhotoClick = OnUploadFromDeviceClick(viewModel)
                    )
                }
        }
        // Added last so that it always follows whichever tab body was chosen above.
        lazyColumn.item(key = "bottomSpacer", content = ProfileContentBottomSpacer())
    }
}
