/*
 * Holds the state of a notifications filter screen: one status tab (active or archived) and a set
 * of selected categories, each category covering one or more notification icons. start seeds both
 * MutableStateFlows from the entry data, and the click handlers then replace their values. The tab
 * index, checkbox rows, select-all state and apply-button flag are all mapped from those two flows
 * in the view model scope. Apply finishes with the chosen status and the icons of the selected
 * categories; default finishes with ExitDataObject's defaults; back finishes without
 * applyResultOk.
 */
package net.quamera.business.mvvm.notifications

import androidx.annotation.StringRes
import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.lib.data.business.notifications.NotificationIcon
import net.quamera.business.lib.data.business.notifications.NotificationStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle

class NotificationsFilterViewModel : BaseViewModel<NotificationsFilterViewModel.EntryDataObject>() {

    /**
     * Single source for the chosen tab; start overwrites this initial ACTIVE.
     */
    private val notificationStatusSelected =
        MutableStateFlow(NotificationsFilterViewModel.StatusFilter.ACTIVE)
    /**
     * The index is the position in StatusFilter.entries, so ACTIVE is 0 and ARCHIVED is 1;
     * reordering the enum reorders the tabs.
     */
    val selectedStatusTabIndex = notificationStatusSelected.mapAsStateInViewModelScope(
        initialValue = StatusFilter.ACTIVE.ordinal
    ) { status ->
        StatusFilter.entries.indexOf(status)
    }
    /**
     * Empty only until start runs; an empty set also disables apply.
     */
    private val filtersSelected = MutableStateFlow(setOf<Filter>())
    /**
     * One row per Filter in enum order, rebuilt on every set change; the checkbox and the row
     * itself both toggle the same filter.
     */
    val filtersParams = filtersSelected.mapAsStateInViewModelScope(
        initialValue = emptyList()
    ) { selectedSet ->
        /** Map all filters into params for checkbox */
        Filter.entries.map { filter ->
            ListingBasicCheckboxParams(
                line1 = TextParams.Basic(
                    text = getString(filter.descriptionId),
                    style = QuameraTextStyle.ParagraphL,
                ),
                checkBoxParams = CheckboxParams(
                    checked = selectedSet.contains(filter),
                    onClick = { onFilterClicked(filter) },
                ),
                bottomLineVisible = true,
                onClick = { onFilterClicked(filter) },
            )
        }
    }
    /**
     * With the eight categories, 0 selected gives Off, 8 gives On and 3 gives Indeterminate;
     * comparing sizes is enough because the set only holds Filter values.
     */
    val allSelectedParams = filtersSelected.mapAsStateInViewModelScope(
        initialValue = ToggleableState.Off
    ) { selectedSet ->
        when {
            selectedSet.isEmpty() -> ToggleableState.Off
            selectedSet.size == Filter.entries.size -> ToggleableState.On
            else -> ToggleableState.Indeterminate
        }
    }

    /**
     * Apply stays disabled while no category is checked.
     */
    val applyButtonActive = filtersSelected.mapAsStateInViewModelScope(
        initialValue = false
    ) { it.isNotEmpty() }

    /**
     * Unlike apply and default, this result is not marked with applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null or unlisted status falls back to ACTIVE.
        notificationStatusSelected.value = StatusFilter.entries.firstOrNull {
            it.status == data.notificationStatus
        } ?: StatusFilter.ACTIVE
        // A null or empty list means no filtering, so every category starts checked.
        filtersSelected.value = when {
            data.filters.isNullOrEmpty() -> Filter.entries.toSet()
            else -> {
                // Icons with no category are dropped and repeats collapse in the set, e.g.
                // MOBILE_PAYMENT, MOBILE_PAYMENT_WARNING and REVIEW_GOOD give MOBILE_PAYMENT and
                // REVIEWS; if none match, the set is empty and apply is disabled.
                data.filters.mapNotNull { icon ->
                    with(Filter) { icon.mapToFilter() }
                }.toSet()
            }
        }
    }

    /**
     * Called when [StatusFilter.ACTIVE] is clicked
     */
    fun onActiveClicked() {
        notificationStatusSelected.value = StatusFilter.ACTIVE
    }

    /**
     * Called when [StatusFilter.ARCHIVED] is clicked
     */
    fun onArchivedClicked() {
        notificationStatusSelected.value = StatusFilter.ARCHIVED
    }

    /**
     * Called when select all checkbox is clicked
     */
    fun onSelectAllClicked() {
        // Off and Indeterminate both select everything; only On clears. It reads the mapped state,
        // not the set itself.
        filtersSelected.value = if (allSelectedParams.value != ToggleableState.On) {
            Filter.entries.toSet()
        } else {
            emptySet()
        }
    }

    /**
     * Called when apply button is clicked
     */
    fun onApplyClicked() {
        // Picking APPOINTMENTS and REVIEWS sends APPOINTMENT, REVIEW_GOOD and REVIEW_BAD; when all
        // are selected the list becomes null, which start also reads as all checked.
        finishWithResult(
            exitDataObject = ExitDataObject(
                notificationStatus = notificationStatusSelected.value.status,
                filters = filtersSelected.value.flatMap { it.icons }
                    .takeIf { allSelectedParams.value != ToggleableState.On }
            ).applyResultOk()
        )
    }

    /**
     * Called when default button is clicked
     */
    fun onDefaultClicked() {
        finishWithResult(ExitDataObject().applyResultOk())
    }

    internal fun onFilterClicked(filter: Filter) {
        // The value is copied and replaced rather than mutated, so the flow receives a new,
        // unequal set and emits.
        val newSet = filtersSelected.value.toMutableSet()
        if (filtersSelected.value.contains(filter)) {
            newSet.remove(filter)
        } else {
            newSet.add(filter)
        }
        filtersSelected.value = newSet.toSet()
    }

    class EntryDataObject(
        val notificationStatus: NotificationStatus? = null,
        val filters: List<NotificationIcon>? = null,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.NOTIFICATIONS_FILTER
    )

    class ExitDataObject(
        val notificationStatus: NotificationStatus = NotificationStatus.ACTIVE,
        val filters: List<NotificationIcon>? = null,
    ) : BaseExitDataObject()

    /**
     * status is the value passed back in ExitDataObject.
     */
    enum class StatusFilter(val status: NotificationStatus) {
        ACTIVE(NotificationStatus.ACTIVE),
        ARCHIVED(NotificationStatus.ARCHIVED),
    }

    enum class Filter(
        @StringRes val descriptionId: Int,
        val icons: List<NotificationIcon>,
    ) {
        APPOINTMENTS(
            descriptionId = R.string.notifications_filter_type_appointments,
            icons = listOf(NotificationIcon.APPOINTMENT),
        ),
        CANCELLATIONS(
            descriptionId = R.string.notifications_filter_type_cancellations,
            icons = listOf(NotificationIcon.CANCELLATION),
        ),
        NO_SHOWS(
            descriptionId = R.string.notifications_filter_type_no_shows,
            icons = listOf(NotificationIcon.NO_SHOW),
        ),
        CONFIRMATION(
            descriptionId = R.string.notifications_filter_type_confirmation,
            icons = listOf(NotificationIcon.CONFIRM),
        ),
        /**
         * A single checkbox here stands for three icons, all sent when it is checked.
         */
        MOBILE_PAYMENT(
            descriptionId = R.string.notifications_filter_type_mobile_payment,
            icons = listOf(
                NotificationIcon.MOBILE_PAYMENT,
                NotificationIcon.MOBILE_PAYMENT_PAYOUT,
                NotificationIcon.MOBILE_PAYMENT_WARNING,
            ),
        ),
        REVIEWS(
            descriptionId = R.string.notifications_filter_type_reviews,
            icons = listOf(NotificationIcon.REVIEW_GOOD, NotificationIcon.REVIEW_BAD),
        ),
        COMMENTS(
            descriptionId = R.string.notifications_filter_type_comments,
            icons = listOf(NotificationIcon.COMMENT),
        ),
        PUSH_AND_IN_APP(
            descriptionId = R.string.notifications_filter_type_push_and_inapp,
            icons = listOf(NotificationIcon.ITERABLE),
        );

        companion object {

            /**
             * Maps given [NotificationIcon] to matching [Filter]
             * @return [Filter] related to given [NotificationIcon] or null if no such exists
             */
            fun NotificationIcon.mapToFilter(): Filter? {
                // Returns the first category whose icons contain the receiver; each icon is listed
                // in one category only, so at most one matches.
                return entries.firstOrNull { this in it.icons }
            }
        }
    }
}
