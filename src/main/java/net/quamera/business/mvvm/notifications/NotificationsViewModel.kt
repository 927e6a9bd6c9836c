/*
 * Drives a notifications screen: it loads a paged list of business notifications, turns it into
 * per-date card groups for the UI, and handles filtering, archiving, clearing of "new" flags and a
 * periodic check for new items. The raw list lives in notificationsLoaded, and
 * notificationsListState and archiveAllButtonVisible are both derived from it, so every change to
 * the list reaches the UI through that one flow. Server calls go through resolve with
 * NotificationListRequest, and their success callbacks update the list, the total count and the
 * cached new-notification counter. start loads page 1 and starts the refresh timer, activityPaused
 * stops it and beBackToActivity restarts it.
 */
package net.quamera.business.mvvm.notifications

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.notifications.NotificationListRequest
import net.quamera.business.lib.data.business.notifications.Notification
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.lib.data.business.notifications.NotificationsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.digitalflyers.QuameraAwardsIntroViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NotificationUtils
import net.quamera.business.utils.TimestampUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.views.compose.notifications.NotificationCardParams
import net.quamera.business.views.compose.notifications.SwipeToArchiveBoxParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.AvatarParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import kotlin.time.Duration.Companion.minutes

class NotificationsViewModel : BaseViewModel<NotificationsViewModel.EntryDataObject>() {

    /**
     * Raw notifications as received and appended page by page; null means nothing is loaded yet or
     * a page-1 reload is in progress, and the derived state shows Loading for it.
     */
    private val notificationsLoaded = MutableStateFlow<List<Notification>?>(null)
    /**
     * Total reported by the server for the current filters; comparing it with the loaded size
     * decides whether another page exists.
     */
    private var notificationsTotalCount: Int = 0
    private var statusFilter = NotificationStatus.ACTIVE
    private var iconsFilter: List<NotificationIcon>? = null
    val filtersApplied = MutableStateFlow(false)
    val headerTextId = MutableStateFlow(R.string.notifications_header_title)
    /**
     * Ids of NEW notifications the user has seen on screen; they are sent to be cleared when
     * leaving, and removed here once a clear succeeds.
     */
    private val newNotificationsDisplayedIds = mutableSetOf<String>()
    /**
     * Kept non-null while the timer runs so setupRequestNotificationsCountTimerIfNeeded does not
     * start a second loop.
     */
    private var periodicRequestJob: Job? = null
    /**
     * Besides driving the bottom spinner, this flag blocks onListEndReached from requesting
     * another page while one is in flight.
     */
    val showBottomLoader = MutableStateFlow(false)
    /**
     * Makes sure the system notification is cancelled only after the first successful load of this
     * view model.
     */
    private var systemNotificationCancelled: Boolean = false

    companion object {
        /**
         * Interval between the checks for new notifications made by the timer loop.
         */
        val NOTIFICATIONS_COUNT_REFRESH_TIME = 1.minutes
        /**
         * JvmField exposes this as a plain static field to Java callers.
         */
        @JvmField
        val NOTIFICATIONS_COUNT_REFRESH_TIME_MS = NOTIFICATIONS_COUNT_REFRESH_TIME.inWholeMilliseconds
    }

    /**
     * drop(1) skips the flow's initial null, and the state stays Loading until a real value
     * arrives. Duplicate ids are removed, blank ids are filtered out, and items are grouped by
     * creation Date in order of first appearance, so a list sorted newest first gives date headers
     * in the same order.
     */
    val notificationsListState: StateFlow<State> = notificationsLoaded.drop(1).mapAsStateInViewModelScope(
        initialValue = State.Loading
    ) { rawList ->
        rawList?.distinctBy { notification -> notification.id }
            ?.filter { !it.id.isNullOrEmpty() }
            ?.groupBy { notification -> notification.getCreatedAsCalendar(true)?.time }
            ?.mapNotNull { (date, notifications) ->
                date?.let {
                    // Groups whose date is null are dropped by the surrounding mapNotNull, so
                    // notifications without a creation time never appear.
                    NotificationsPerDate(
                        localizationHelperResolver.formatMediumDateWithWeekday(it),
                        notifications.mapNotNull {
                            // mapToParams returns null for notifications without a status, which
                            // drops them from their date group. Swiping is enabled only for ACTIVE
                            // or NEW items.
                            mapToParams(it)?.let { notificationParams ->
                                NotificationData(
                                    notificationParams,
                                    SwipeToArchiveBoxParams(
                                        enabled = it.status in listOf(
                                            NotificationStatus.ACTIVE,
                                            NotificationStatus.NEW
                                        ),
                                        swipeLeftAction = {
                                            onNotificationSwiped(it)
                                        }
                                    ),
                                    id = it.id ?: ""
                                )
                            }
                        }
                    )
                }
            }
            ?.let {
                // A non-null list that filters down to nothing, for example one where every item
                // lacks an id or a date, becomes Empty rather than Loading.
                if (it.isNotEmpty()) {
                    State.NotificationsListParams(
                        datesWithNotifications = it,
                    )
                } else {
                    State.Empty
                }
            } ?: State.Loading
    }

    /**
     * statusFilter is a plain field, so this is recomputed only when the list state emits; a
     * filter change reloads page 1, which emits Loading and then the new list, and the flag
     * follows.
     */
    val archiveAllButtonVisible = notificationsListState.mapAsStateInViewModelScope(initialValue = false) { listState ->
        statusFilter == NotificationStatus.ACTIVE && listState is State.NotificationsListParams
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Handles results from the filter screen and from the awards intro screen; any other exit
        // data is ignored.
        when (data) {
            is NotificationsFilterViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    statusFilter = data.notificationStatus
                    iconsFilter = data.filters
                    // Filters count as applied when the status is anything other than ACTIVE or at
                    // least one icon is selected.
                    filtersApplied.value =
                        statusFilter != NotificationStatus.ACTIVE || !iconsFilter.isNullOrEmpty()
                    headerTextId.value =
                        if (statusFilter == NotificationStatus.ACTIVE) R.string.notifications_header_title
                        else R.string.notifications_archived_header_title

                    // A filter change always reloads from page 1 with the new status and icons.
                    requestNotifications()
                }
            }
            is QuameraAwardsIntroViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    val digitalFlyerShareSource = AnalyticsConstants.DigitalFlyerShareSource.QuameraAwards
                    navigateTo(DigitalFlyersViewModel.EntryDataObject(
                        digitalFlyerShareSource,
                        "quamera_awards"
                    ))
                }
            }
        }
    }

    /**
     * Cancelling and nulling the job lets beBackToActivity start a fresh timer through the null
     * check.
     */
    override fun activityPaused() {
        periodicRequestJob?.cancel()
        periodicRequestJob = null
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        setupRequestNotificationsCountTimerIfNeeded()
    }

    /**
     * NEW notifications that were displayed are sent to be cleared before the screen finishes; the
     * error path of requestNotifications also ends up here.
     */
    override fun backPressed() {
        reportEvent("back_clicked")

        requestClearNewNotificationsIfNeeded(notificationsIdsToClear = newNotificationsDisplayedIds.toList())

        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        reportEvent("view_opened")

        requestNotifications()
        setupRequestNotificationsCountTimerIfNeeded()
    }

    fun onFilterClicked() {
        reportEvent("filters_clicked")

        navigateTo(NotificationsFilterViewModel.EntryDataObject(statusFilter, iconsFilter))
    }

    fun onArchiveAllClicked() {
        requestArchiveAllNotifications()
    }

    /**
     * Loads the next page only when one exists and none is loading.
     */
    fun onListEndReached() {
        // Skip while the next page is already loading
        if (!showBottomLoader.value) {
            getNextPageNumber()?.let {
                requestNotifications(page = it)
            }
        }
    }

    /**
     * Only notifications present in the loaded list and still NEW are recorded; the set ignores
     * repeated displays of the same id.
     */
    fun onNotificationDisplayed(id: String) {
        val notification =
            notificationsLoaded.value?.firstOrNull { it.id == id } ?: return
        if (notification.status == NotificationStatus.NEW) {
            notification.id?.let {
                newNotificationsDisplayedIds.add(it)
            }
        }
    }

    private fun onNotificationClicked(notification: Notification) {
        reportEvent("proceed_clicked")

        // indexOf matches the first element equal to the clicked notification; when none matches,
        // for example after a reload replaced the list, the local update and the clear request are
        // skipped, but navigation still happens.
        if (notification.status == NotificationStatus.NEW) {

            // Mark the notification as no longer new in the loaded list first
            notificationsLoaded.value?.let { curNotifications ->
                val notificationIndex = curNotifications.indexOf(notification)
                if (notificationIndex >= 0 && notificationIndex < curNotifications.size) {
                    val newNotifications = curNotifications
                        .toMutableList()
                        .apply {
                            set(
                                notificationIndex,
                                notification.copy(status = NotificationStatus.ACTIVE)
                            )
                        }.toList()
                    // Swapping in a new list with the item set to ACTIVE lets the derived state
                    // re-emit with the card no longer shown as new.
                    notificationsLoaded.update { newNotifications }
                    notification.id?.let { notificationId ->
                        requestClearNewNotificationsIfNeeded(notificationsIdsToClear = listOf(notificationId))
                    }
                }
            }
        }
        // Navigation is posted for every click, whatever the notification's status.
        goToNewViewByTargetTypeEvent.postEvent(
            GoToNewViewByTargetTypeParams(
                targetType = notification.targetType,
                targetId = notification.targetId,
                targetAdditionalData = notification.targetAdditionalData,
                notificationId = notification.id,
                sourceFrom = "notification",
            )
        )
    }

    private fun onNotificationSwiped(notification: Notification) {
        requestArchiveActiveNotification(notification)
    }

    private fun getNextPageNumber(): Int? {
        val notificationsSize = notificationsLoaded.value?.size
        if (notificationsSize != null && notificationsSize < notificationsTotalCount) {
            // 20 matches the perPage value used in requestNotifications. Example: 40 loaded of 55
            // gives 40 / 20 + 1 = 3. Duplicates in an overlapping page are dropped by distinctBy
            // when appending.
            return (notificationsSize / 20) + 1
        }
        return null
    }

    private fun setupRequestNotificationsCountTimerIfNeeded() {
        // Periodically checks for new notifications while the job is kept
        if (periodicRequestJob ===  null) {
            // The loop keeps running while filters are applied, but it only makes the request when
            // the unfiltered ACTIVE view is shown.
            periodicRequestJob = viewModelScope.launch {
                while (isActive) {
                    delay(NOTIFICATIONS_COUNT_REFRESH_TIME)
                    if (statusFilter == NotificationStatus.ACTIVE && iconsFilter.isNullOrEmpty()) {
                        requestNewNotificationsCount()
                    }
                }
            }
        }
    }

    /**
     * Page 1 resets the list to null, so the UI shows Loading and a full progress indicator. Later
     * pages show only the bottom loader and keep the current items.
     */
    private fun requestNotifications(page: Int = 1) {
        if (page == 1) {
            notificationsLoaded.value = null
        } else {
            showBottomLoader.value = true
        }
        resolve(
            request = getRequestEndpoint(NotificationListRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    notificationStatus = statusFilter,
                    notificationIcons = iconsFilter,
                    page = page,
                    perPage = 20,
                ),
            onSuccess = { response ->
                if (page == 1 && statusFilter == NotificationStatus.ACTIVE && iconsFilter.isNullOrEmpty()) {
                    // This timestamp is the lower bound that requestNewNotificationsCount later
                    // sends. It is stored only for an unfiltered first page, because only that
                    // page reflects every active notification.
                    cacheResolver.setLong(
                        "new_notifications_obtained_timestamp",
                        TimestampUtils.getTimestampForAPI(localizationHelperResolver.getCalendarInstance())
                    )
                }
                notificationsTotalCount = response.count
                showBottomLoader.value = false
                if (page == 1) {
                    notificationsLoaded.value = response.notifications ?: emptyList()
                } else {
                    // If a page-1 reload has set the list to null meanwhile, the appended result
                    // stays null.
                    notificationsLoaded.value = notificationsLoaded.value
                        ?.plus(response.notifications ?: emptyList())
                        ?.distinctBy { it.id }
                }
                if(!systemNotificationCancelled) {
                    // The cancel call runs once per view model instance, guarded by the flag set
                    // next.
                    utilsResolver.pushNotificationUtilsCancelNotification(3)
                    systemNotificationCancelled = true
                }
            },
            showProgress = page == 1,
            onError = {
                showBottomLoader.value = false
                if (notificationsLoaded.value.isNullOrEmpty()) {
                    // When a load fails and nothing is shown yet, the screen is closed instead of
                    // staying empty.
                    backPressed()
                }
            }
        )
    }

    private fun requestNewNotificationsCount() {
        // Requests only NEW notifications since the stored timestamp with perPage 0, so only the
        // count is used. A missing timestamp, read as the default 0, is sent as null.
        resolve(
            request = getRequestEndpoint(NotificationListRequest::class.java)
                .getForTimestamp(
                    businessId = cacheResolver.getBusinessId(),
                    notificationStatus = NotificationStatus.NEW,
                    timestamp = cacheResolver.getLong("new_notifications_obtained_timestamp", 0).takeIf { it > 0 },
                    page = 1,
                    perPage = 0,
                ),
            onSuccess = {
                if (it.count > 0) {
                    // Any new notification triggers a full page-1 reload, whose success also
                    // refreshes the stored timestamp.
                    requestNotifications()
                } else {
                    // With nothing new, the timestamp is moved to now so the next check covers
                    // only the following interval.
                    cacheResolver.setLong("new_notifications_obtained_timestamp", TimestampUtils.getTimestampForAPI(localizationHelperResolver.getCalendarInstance()))
                }
            },
            showProgress = false,
            showErrorToast = false,
        )
    }

    private fun requestClearNewNotificationsIfNeeded(notificationsIdsToClear: List<String>) {
        // An empty list skips the request, for example when backPressed runs without any NEW item
        // having been displayed.
        if (notificationsIdsToClear.isEmpty()) {
            return
        }
        // The ids are posted with status NEW. On success the local bookkeeping runs, and the
        // loaded list is left as it is.
        resolve(
            request = getRequestEndpoint(NotificationListRequest::class.java)
                .post(
                    businessId = cacheResolver.getBusinessId(),
                    notificationStatus = NotificationStatus.NEW,
                    notificationsParams = NotificationsParams(
                        notificationIds = notificationsIdsToClear,
                        notificationIcons = emptyList()
                    )
                ),
            onSuccess = {
                updateNewNotificationsData(notificationsIdsToClear)
            },
        )
    }

    /**
     * The request is built inside StringUtils.letNotEmpty using the notification's id.
     */
    private fun requestArchiveActiveNotification(notification: Notification) {
        StringUtils.letNotEmpty(notification.id) { id ->
            resolve(
                request = getRequestEndpoint(NotificationListRequest::class.java)
                    .post(
                        businessId = cacheResolver.getBusinessId(),
                        notificationStatus = NotificationStatus.ACTIVE,
                        notificationsParams = NotificationsParams(
                            notificationIds = listOf(id),
                            notificationIcons = emptyList()
                        )
                    ),
                onSuccess = {
                    showSuccessToast(R.string.archived)
                    notificationsTotalCount--
                    notificationsLoaded.value = notificationsLoaded.value
                        ?.toMutableList()?.apply {
                            // remove drops the first element equal to the swiped notification. A
                            // null list becomes empty here, which the derived state shows as
                            // Empty.
                            remove(notification)
                        }?.toList() ?: emptyList()
                    if (notification.status == NotificationStatus.NEW) {
                        // Archiving a notification that was still NEW also lowers the cached new
                        // count.
                        updateNewNotificationsData(listOf(id))
                    }
                },
            )
        }
    }

    private fun updateNewNotificationsData(notificationsIdsToClear: List<String>) {
        // Example: a cached count of 5 minus 3 cleared ids gives 2, while clearing 7 gives 0
        // through coerceAtLeast.
        newNotificationsDisplayedIds.removeAll(notificationsIdsToClear)
        val currentNewNotificationsCount = cacheResolver.getInt("new_notifications_count", 0)
        NotificationUtils.setNewNotificationsCount(
            count = (currentNewNotificationsCount - notificationsIdsToClear.size).coerceAtLeast(0),
            cacheResolver = cacheResolver
        )
    }

    private fun requestArchiveAllNotifications() {
        // Empty notificationIds together with the current icon filter make this one request cover
        // every active notification matching the filter.
        resolve(
            request = getRequestEndpoint(NotificationListRequest::class.java)
                .post(
                    businessId = cacheResolver.getBusinessId(),
                    notificationStatus = NotificationStatus.ACTIVE,
                    notificationsParams = NotificationsParams(
                        notificationIds = emptyList(),
                        notificationIcons = iconsFilter ?: emptyList(),
                    )
                ),
            onSuccess = {
                showSuccessToast(R.string.archived)
                if (iconsFilter.isNullOrEmpty()) {
                    // Without an icon filter every notification was archived, so the new count is
                    // reset to 0 outright.
                    NotificationUtils.setNewNotificationsCount(count = 0, cacheResolver = cacheResolver)
                } else {
                    // With an icon filter, only the NEW items among those loaded locally are
                    // subtracted from the cached count.
                    updateNewNotificationsData(
                        notificationsLoaded.value.orEmpty()
                            .filter { it.status == NotificationStatus.NEW }
                            .mapNotNull { it.id }
                    )
                }
                notificationsTotalCount = 0
                notificationsLoaded.value = emptyList()
                if (iconsFilter.isNullOrEmpty()) {
                    // Displayed ids are dropped only in the unfiltered case; with an icon filter
                    // they remain until a clear or back press.
                    newNotificationsDisplayedIds.clear()
                }
            },
        )
    }

    private fun mapToParams(notification: Notification): NotificationCardParams? {
        // A notification without a status yields no card.
        val status = notification.status ?: return null
        val notificationIcon = NotificationUtils.getNotificationIcon(notification)
        val messages = notification.messages
        // Up to three message parts fill the three lines, and missing parts become empty strings.
        // For example, a single message gives line2 and line3 as "".
        val messagePart1 = messages?.getOrNull(0) ?: ""
        val messagePart2 = messages?.getOrNull(1) ?: ""
        val messagePart3 = messages?.getOrNull(2) ?: ""
        val thumbnail = ThumbnailsUtils.getThumbnailImageUrl(notification.photoUrl, ThumbnailsUtils.ThumbnailType.SQUARE)
        // Without a thumbnail URL the card gets no avatar content.
        val avatar = thumbnail?.let { AvatarParams.AvatarContent.Image(it) }
        return NotificationCardParams(
            status = status,
            iconId = notificationIcon,
            line1 = messagePart1,
            line2 = messagePart2,
            line3 = messagePart3,
            avatarContent = avatar,
            onClick = {
                onNotificationClicked(notification)
            }
        )
    }

    /**
     * Every screen event goes through reportCalendarSettingsAction under the fixed screen name
     * "calendar_notification".
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportCalendarSettingsAction(
            screenName = "calendar_notification",
            eventAction = eventAction,
        )
    }

    /**
     * Entry point for this screen, tied to the NOTIFICATIONS start parameters.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.NOTIFICATIONS)

    /**
     * Result returned from backPressed; it carries no extra data.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * One date header with the formatted date and the cards created on that date.
     */
    data class NotificationsPerDate(
        val date: String,
        val notificationsData: List<NotificationData>,
    )

    /**
     * One card's display params and swipe settings, keyed by the notification id, which is "" only
     * if the id was null.
     */
    data class NotificationData(
        val notificationParams: NotificationCardParams,
        val swipeParams: SwipeToArchiveBoxParams,
        val id: String
    )

    /**
     * UI state derived from the raw list: Loading while it is null, Empty when nothing survives
     * filtering and grouping, otherwise the grouped cards.
     */
    sealed class State {
        data class NotificationsListParams(
            val datesWithNotifications: List<NotificationsPerDate>
        ) : State()

        data object Empty : State()
        data object Loading : State()
    }
}
