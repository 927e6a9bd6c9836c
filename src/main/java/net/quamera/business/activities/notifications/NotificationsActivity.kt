/*
 * Builds the notifications screen in Compose from the view model's state flows. It shows a header
 * with back and filter icons, then a body that switches on the list state between nothing, an
 * empty-state illustration and a date-grouped lazy list. An archive-all floating button is laid
 * over that body. Every flow is collected with lifecycle awareness, so the UI recomposes as the
 * view model emits. User actions, reaching the list end and the ids of notifications scrolled into
 * view all go back to the view model.
 */
package net.quamera.business.activities.notifications

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import net.quamera.business.R
import net.quamera.business.activities.base.BaseComposeViewModelActivity
import net.quamera.business.mvvm.notifications.NotificationsViewModel
import net.quamera.business.views.compose.notifications.NotificationCard
import net.quamera.business.views.compose.notifications.SwipeToArchiveBox
import net.quamera.common.ui.buttons.FABParams
import net.quamera.common.ui.buttons.FAB
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import androidx.compose.foundation.layout.PaddingValues
import net.quamera.common.ui.LoaderBasic

/**
 * Screen whose content is driven by a NotificationsViewModel supplied through the generic base
 * activity.
 */
class NotificationsActivity : BaseComposeViewModelActivity<NotificationsViewModel>() {

    /**
     * Only forwards to the base implementation; the annotation lets a preview supply the view
     * model through NotificationsPreviewProvider.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(NotificationsPreviewProvider::class) viewModelSupplier: @Composable () -> NotificationsViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Reads five view model flows as Compose state, so a change in any of them recomposes the
     * parts of this tree that read it.
     */
    @Composable
    override fun MainContent(viewModel: NotificationsViewModel) {
        val listState by viewModel.notificationsListState.collectAsStateWithLifecycle()
        // Holds a string resource id rather than text; it is resolved with stringResource when the
        // header is built.
        val headerTextId by viewModel.headerTextId.collectAsStateWithLifecycle()
        val isFiltersApplied by viewModel.filtersApplied.collectAsStateWithLifecycle()
        val isArchiveAllButtonVisible by viewModel.archiveAllButtonVisible.collectAsStateWithLifecycle()
        val showBottomLoader by viewModel.showBottomLoader.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(id = headerTextId),
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary
                        ),
                        onClick = ::backPressed
                    ),
                    rightIcon = ClickableContent(
                        content = IconParams(
                            iconId = if (isFiltersApplied) {
                                R.drawable.control_filter_2_notification_on
                            } else {
                                R.drawable.control_filter_2_notification_off
                            },
                            iconTint = QuameraColor.Unspecified
                        ),
                        onClick = viewModel::onFilterClicked
                    )
                ),
                modifier = Modifier.testTag(EspressoTestTags.HEADER)
            )

            // A Box lets the archive-all button overlap the list and align to the bottom end.
            Box {
                when (val state = listState) {
                    // Nothing is drawn while loading, but the header and, if visible, the
                    // archive-all button still are.
                    NotificationsViewModel.State.Loading -> { }
                    NotificationsViewModel.State.Empty -> {
                        EmptyState(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 200.dp)
                                .padding(horizontal = 32.dp)
                                .testTag(EspressoTestTags.EMPTY_STATE),
                            params = EmptyStateParams(
                                mode = EmptyStateParams.Mode.Large(
                                    texts = EmptyStateParams.Texts.Header(
                                        header = stringResource(R.string.notifications_empty),
                                    )
                                ),
                                imageType = EmptyStateParams.ImageType.Elements
                            )
                        )
                    }
                    is NotificationsViewModel.State.NotificationsListParams -> {
                        // This local shadows the outer listState delegate, so inside this branch
                        // the name means the lazy list state. The view model state is reached
                        // through state, which the when captured.
                        val listState = rememberLazyListStateWithOnScrolledToEnd(
                            onScrolledToEnd = { viewModel.onListEndReached() },
                        )
                        // Reports the ids of the currently visible notifications whenever they change
                        LaunchedEffect(listState) {
                            // snapshotFlow re-emits whenever the layout's visible items change.
                            // Date headers and the loader have no explicit key, so only keys that
                            // are Strings pass the cast.
                            snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                                .map { visibleItems ->
                                    visibleItems.mapNotNull { it.key as? String }
                                }
                                .distinctUntilChanged()
                                .collect { visibleNotificationIds ->
                                    visibleNotificationIds.forEach {
                                        viewModel.onNotificationDisplayed(it)
                                    }
                                }
                        }
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxSize()
                                .testTag(EspressoTestTags.NOTIFICATIONS_LIST),
                            state = listState,
                        ) {
                            // Each date adds one header item followed by its notifications, all in
                            // the same flat list.
                            state.datesWithNotifications.forEachIndexed { dateIndex, dateWithNotifications ->
                                item {
                                    // The first header gets 16dp top padding and later ones 12dp.
                                    // Together with the 12dp spacer after the card above, that
                                    // leaves a 24dp gap before every later date.
                                    Text(
                                        modifier = Modifier
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 24.dp)
                                            .padding(top = if (dateIndex == 0) 16.dp else 12.dp),
                                        text = dateWithNotifications.date,
                                        color = QuameraTheme.colors.contentPrimary,
                                        style = QuameraTheme.typography.labelL
                                    )
                                }
                                // Keying by id keeps each item's swipe state tied to its
                                // notification when items are archived or pages are added, and it
                                // supplies the keys the visibility collector reads.
                                items(
                                    items = dateWithNotifications.notificationsData,
                                    key = { it.id }
                                ) { notification ->
                                    SwipeToArchiveBox(
                                        modifier = Modifier.fillMaxWidth(),
                                        params = notification.swipeParams
                                    ) {
                                        NotificationCard(
                                            modifier = Modifier.padding(horizontal = 16.dp),
                                            params = notification.notificationParams
                                        )
                                    }
                                    // The spacer sits inside the keyed item, so it scrolls and is
                                    // removed together with its card.
                                    Spacer(Modifier.height(12.dp))
                                }
                            }
                            // The loader is appended as the very last list item, after all dates,
                            // only while the view model flags that another page is loading.
                            if (showBottomLoader) {
                                item {
                                    BottomLoader()
                                }
                            }
                        }
                    }
                }
                // The button is declared after the when, so it draws over whichever body is shown.
                if (isArchiveAllButtonVisible) {
                    FAB(
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .padding(
                                end = 16.dp,
                                bottom = 16.dp,
                            )
                            .testTag(EspressoTestTags.ARCHIVE_ALL),
                        params = FABParams(
                            icon = IconParams(
                                iconId = R.drawable.control_archive,
                            ),
                            color = FABParams.Color.White,
                            onClick = viewModel::onArchiveAllClicked
                        )
                    )
                }
            }
        }
    }

    /**
     * Tags used by UI tests to find the header, list, empty state and archive-all button.
     */
    object EspressoTestTags {
        const val NOTIFICATIONS_LIST = "notifications_notifications_list"
        const val ARCHIVE_ALL = "notifications_archive_all"
        const val HEADER = "notifications_header"
        const val EMPTY_STATE = "notifications_empty_state"
    }
}

/**
 * The loader below the last notification while the next page loads.
 */
@Composable
private fun BottomLoader() {
    // Spans the full width with 16dp of vertical padding around the loader.
    LoaderBasic(
        modifier = Modifier.fillMaxWidth(),
        paddingValues = PaddingValues(vertical = 16.dp),
    )
}

