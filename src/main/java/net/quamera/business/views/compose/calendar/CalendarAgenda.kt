/*
 * Renders a pull-to-refresh agenda list of calendar rows (day headers, day summaries, appointments
 * and empty days) from a CalendarAgendaParams, and reports scrolling back through that object's
 * callbacks. The list's scroll state drives three things. Scrolling near the end calls
 * onScrollEndReached. Each change of the first visible index is reported to onScrollDayChanged. A
 * "today" button is shown whenever the list is not at its top. A nullable Event from the caller
 * can animate the list to a given index. Layout coordinates of appointment rows and header
 * business-hours content are forwarded to the caller's callbacks.
 */
package net.quamera.business.views.compose.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CalendarAgenda(
    params: CalendarAgendaParams,
    scrollToPositionEvent: Event<Int>?,
    modifier: Modifier = Modifier,
    onAppointmentGloballyPositioned: (coordinates: LayoutCoordinates) -> Unit,
    onBusinessHoursGloballyPositioned: (coordinates: LayoutCoordinates) -> Unit
) {
    // Scope for the "today" button, whose click handler must launch the suspending scroll outside
    // composition.
    val scope = rememberCoroutineScope()

    // The helper calls params.onScrollEndReached when scrolling reaches the end, using a threshold
    // of 3.
    val listState = rememberLazyListStateWithOnScrolledToEnd(
        threshold = 3,
        onScrolledToEnd = { params.onScrollEndReached() },
    )

    // Refreshing is fixed at false, so pulling only calls params.onRefresh and the indicator never
    // stays in a refreshing state from this composable.
    val refreshState = rememberPullRefreshState(
        refreshing = false,
        onRefresh = params.onRefresh,
    )

    // derivedStateOf makes readers recompose only when the index itself changes, not on every
    // pixel of scroll offset.
    val firstVisibleItemIndex by remember {
        derivedStateOf { listState.firstVisibleItemIndex }
    }
    // Keyed on params as well, so a new params object gets the current index reported again even
    // if the user has not scrolled.
    LaunchedEffect(key1 = firstVisibleItemIndex, params) {
        params.onScrollDayChanged(firstVisibleItemIndex)
    }

    // Keyed on the event instance, so each new Event object runs this once. A null event or a null
    // result from getEventIfNotHandled skips the scroll.
    LaunchedEffect(scrollToPositionEvent) {
        scrollToPositionEvent?.getEventIfNotHandled()?.let { event ->
            listState.animateScrollToItem(event.content)
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(state = refreshState)
    ) {
        // Item indexes here match positions in params.items, so the index passed to
        // onScrollDayChanged and any scroll target refer to that list.
        LazyColumn(
            modifier = Modifier.testTag("calendar_agenda_list"),
            state = listState
        ) {
            // Rows carry no stable keys, so list position is their only identity across updates.
            items(params.items) { item ->
                when (item) {
                    is CalendarAgendaParams.Item.Header -> {
                        CalendarAgendaItemHeader(
                            params = item,
                            onBusinessHoursGloballyPositioned = onBusinessHoursGloballyPositioned,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 24.dp, bottom = 8.dp),
                        )
                    }
                    is CalendarAgendaParams.Item.Summary -> {
                        CalendarAgendaItemDaySummary(
                            params = item,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                    is CalendarAgendaParams.Item.Appointment -> {
                        CalendarAgendaItemAppointment(
                            params = item,
                            modifier = Modifier.onGloballyPositioned { onAppointmentGloballyPositioned(it) },
                        )
                    }
                    is CalendarAgendaParams.Item.Empty -> {
                        CalendarAgendaItemEmpty(
                            params = item,
                        )
                    }
                }
            }

            // When loading, the loader row takes index params.items.size. For example, with 10
            // items it is at index 10.
            if (params.loading) {
                item {
                    CalendarAgendaLoaderItem()
                }
            }
        }
        // Shown for any index other than 0. Clicking it notifies params.onTodayClicked, then
        // animates back to index 0, which hides the button again.
        if (firstVisibleItemIndex != 0) {
            val todayStr = stringResource(id = R.string.today)
            val color = ActionButtonParams.SecondaryColor.White
            val size = ActionButtonParams.Size.Medium
            SecondaryButton(
                text = todayStr,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = params.todayBottomPadding)
                    .testTag("calendar_agenda_today"),
                color = color,
                size = size,
                onClick = {
                    params.onTodayClicked()
                    scope.launch {
                        // Index 0 is treated as the first row of params.items.
                        listState.animateScrollToItem(0)
                    }
                },
            )
        }
        // Declared after the list and button inside the Box, so it is drawn above them at the top
        // centre.
        PullRefreshIndicator(
            refreshing = false,
            state = refreshState,
            modifier = Modifier.align(alignment = Alignment.TopCenter),
        )
    }
}

/**
 * Preview host that renders each sample params from CalendarAgendaPreviewProvider, with no scroll
 * event and no-op positioning callbacks.
 */
@Composable
private fun CalendarAgendaPreviewProvider(
    @PreviewParameter(provider = CalendarAgendaPreviewProvider::class) params: CalendarAgendaParams
) {
    CalendarAgenda(
        params = params,
        scrollToPositionEvent = null,
        onAppointmentGloballyPositioned = {},
        onBusinessHoursGloballyPositioned = {},
    )
}
