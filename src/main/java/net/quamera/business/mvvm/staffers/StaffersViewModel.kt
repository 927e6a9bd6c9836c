/*
 * Drives a staff member list screen whose behavior depends on the Mode given at start: business
 * management, working hours, time off, or picking one staffer. start loads all staff members into
 * staffers, and staffersParams turns that list into listing rows on every change, so any write to
 * staffers redraws the list. With Firestore enabled, remote changes are merged into staffers after
 * the first load. Drag swaps reorder staffers locally, and onDragEnded sends the whole order to
 * the server. An OK return from a staffer screen marks the list as changed, and backPressed
 * reports that flag to the caller.
 */
package net.quamera.business.mvvm.staffers

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.resources.ResourcesReorderRequest
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ResourceReorder
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.ResourcesReorderParams
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffsListViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.firestore.FirestoreUtils
import net.quamera.business.utils.views.StafferForListingBasicParams
import net.quamera.business.utils.views.createForStaffer
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import java.util.Collections

class StaffersViewModel : BaseViewModel<StaffersViewModel.EntryDataObject>() {

    /**
     * Set only in start and read by createStafferParams; the initial empty list builds no rows, so
     * no row reads it before start runs.
     */
    private lateinit var mode: Mode
    /**
     * Becomes true after any OK return from a staffer screen and is never reset, so backPressed
     * still reports a change even if later edits were cancelled.
     */
    private var staffersChanged = false

    /**
     * Holds the shown order. Reloads, Firestore updates and swaps all assign a new list rather
     * than mutating the current one, which is what makes the StateFlow emit.
     */
    internal val staffers = MutableStateFlow<List<Resource>>(emptyList())
    val staffersEditable = MutableStateFlow(false)
    val headerTitle = MutableStateFlow("")

    /**
     * Every row is rebuilt on each staffers emission. isClickable and dragVisible are computed at
     * build time, so a change to the current staffer's access level or to staffersEditable shows
     * only after the next staffers update.
     */
    val staffersParams: StateFlow<List<ListingBasicParams>> = staffers
        .map { resources -> resources.map { createStafferParams(it) } }
        .stateInViewModelScope(emptyList())

    /**
     * Only business mode reports a screen-open event; every other mode returns null.
     */
    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? {
        return if (data.mode == Mode.BUSINESS) {
            SegmentScreen.STAFF_MANAGEMENT_MEMBERS_LIST
        } else {
            null
        }
    }

    /**
     * Other exit data, or a result that is not OK, is ignored, so cancelling a staffer screen
     * neither marks a change nor reloads.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is StafferViewModel.ExitDataObject && data.isResultOk()) {
            staffersChanged = true
            requestStaffers()
        }
    }

    /**
     * Also runs when requestStaffers fails, so a failed load closes the screen and passes back the
     * current changed flag.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject().applyResult(staffersChanged))
    }

    override fun start(data: EntryDataObject) {
        mode = data.mode

        // Set before the first request, so rows built from its response already know whether
        // dragging is allowed.
        staffersEditable.value = mode == Mode.BUSINESS
        headerTitle.value = getString(
            when (mode) {
                Mode.BUSINESS -> R.string.staff_members
                Mode.WORKING_HOURS -> R.string.working_hours
                Mode.TIME_OFFS -> R.string.schedule_management_staff_time_off
                Mode.SELECTOR -> R.string.select_staff_member
            }
        )

        // The Firestore listener starts only after the first load succeeds, so its updates merge
        // into a filled list. If the load fails, the screen closes and no listener starts.
        requestStaffers {
            if (firestoreResolver.isEnabled()) {
                getStaffersChanges()
            }
        }

        analyticsResolver.reportStaffMembersEnter()
    }

    fun onAddClicked() {
        analyticsResolver.reportSegmentEvent(
            event = SegmentEvent.STAFF_MANAGEMENT_ADD_STAFF_MEMBER_FAB_CLICKED
        )

        // In the experiment group, a confirm dialog that cannot be dismissed appears first. The
        // add screen opens only from its continue button, and cancel only reports an event.
        if (externalToolsResolver.eppoIsInExperimentA(Experiments.EXPERIMENT_STAFFER_PRICE_INCREASE_MODAL)) {
            analyticsResolver.screenOpen(
                screen = SegmentScreen.STAFF_MEMBER_ADD_PRICE_INCREASE
            )

            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_staff),
                        type = CircleModalIconParams.Type.Info,
                    ),
                    header = "Your team is growing!",
                    subheader = "Your subscription will adjust.",
                    paragraph = "\n1 new staff member: +<b>$20</b>/month\n" +
                            "\n" +
                            "(Effective starting next billing cycle)",
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.continue_label),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                        onClick = {
                            analyticsResolver.reportSegmentEvent(
                                event = SegmentEvent.ADD_STAFF_MEMBER_PRICE_INCREASE_CONTINUE_BUTTON_CLICKED
                            )

                            navigateTo(StafferViewModel.EntryDataObject.Add)
                        }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            analyticsResolver.reportSegmentEvent(
                                event = SegmentEvent.ADD_STAFF_MEMBER_PRICE_INCREASE_CANCEL_BUTTON_CLICKED
                            )
                        }
                    ),
                    canBeDismissed = false
                )
            )
        } else {
            navigateTo(StafferViewModel.EntryDataObject.Add)
        }
    }

    /**
     * Each swap publishes a new list, so repeated swaps during one drag build the final order step
     * by step. For example, swaps (0,1) then (1,2) turn [A,B,C] into [B,C,A]. Indices out of range
     * make Collections.swap throw.
     */
    fun onStaffersSwap(from: Int, to: Int) {
        val reorderedList = staffers.value.toMutableList()
        Collections.swap(reorderedList, from, to)

        staffers.value = reorderedList
    }

    /**
     * The callback runs after a successful reorder, and a failed reorder reloads the list, which
     * undoes it. Without Firestore, the list is reloaded so it shows the server order. With
     * Firestore, updates arrive through resourcesChanges instead.
     */
    fun onDragEnded() {
        requestResourcesReorder {
            if (!firestoreResolver.isEnabled()) {
                requestStaffers()
            }
        }
    }

    /**
     * Fetches one page of at most 1000 staff members, so any beyond that are not loaded. A null
     * resources field becomes an empty list for staffers, but the cache receives the null
     * unchanged.
     */
    private fun requestStaffers(callback: (() -> Unit)? = null) {
        resolve(
            request = getRequestEndpoint(ResourceRequest::class.java)
                .getAll(
                    businessId = cacheResolver.getBusinessId(),
                    resourceType = ResourceType.STAFF_MEMBER,
                    page = 1,
                    perPage = 1000
                ),
            onSuccess = { response ->
                staffers.value = response.resources ?: emptyList()
                cacheResolver.setStaffers(response.resources)
                callback?.invoke()
            },
            onError = { backPressed() }
        )
    }

    private fun getStaffersChanges() {
        viewModelScope.launch {
            // collectLatest drops work for an older emission when a newer one arrives. Null
            // emissions are skipped, which leaves staffers unchanged.
            firestoreResolver.getResourcesChanges().collectLatest {
                FirestoreUtils.updateWithFirestore(staffers, it ?: return@collectLatest)
            }
        }
    }

    /**
     * Sends the current order as zero-based positions. Staffers without an id are dropped before
     * indexing, so [A(id 5), B(no id), C(id 9)] sends 5→0 and 9→1. On failure the list is reloaded
     * from the server, which replaces the local order, and the callback does not run.
     */
    private fun requestResourcesReorder(callback: () -> Unit) {
        resolve(
            getRequestEndpoint(ResourcesReorderRequest::class.java).put(
                businessId = cacheResolver.getBusinessId(),
                params = ResourcesReorderParams(
                    ordering = staffers.value.mapNotNull { it.id }.mapIndexed { index, id ->
                        ResourceReorder(
                            id = id,
                            order = index
                        )
                    }
                )
            ),
            onSuccess = {
                showSuccessToast(R.string.saved)
                callback()
            },
            onError = { requestStaffers() }
        )
    }

    internal fun createStafferParams(staffer: Resource): ListingBasicParams {
        // A local function, so each row's click captures the staffer it was built for, while the
        // mode is read when the click happens.
        fun onStafferClicked(resource: Resource) {
            when (mode) {
                Mode.BUSINESS -> {
                    // In business mode, a row whose staffer has no id does nothing when clicked.
                    resource.id?.let { navigateTo(StafferViewModel.EntryDataObject.Edit(it)) }
                }
                Mode.WORKING_HOURS -> {
                    navigateTo(
                        WorkingHoursViewModel.EntryDataObject(
                            type = WorkingHoursViewModel.EntryDataObject.Type.StafferSettingsForEdit(
                                stafferId = resource.id.zeroIfLessOrNull(),
                                stafferName = resource.name ?: ""
                            )
                        )
                    )
                }
                Mode.TIME_OFFS -> {
                    navigateTo(
                        ResourceTimeOffsListViewModel.EntryDataObject(
                            resource = resource,
                            state = ResourceTimeOffsListViewModel.State.FOR_RESOURCE,
                        )
                    )
                }
                Mode.SELECTOR -> {
                    // Selector mode ends the screen with the picked staffer as an OK result,
                    // unlike backPressed, which carries only the changed flag.
                    finishWithResult(
                        ExitDataObject(
                            staffer = resource
                        ).applyResultOk()
                    )
                }
            }
        }

        // Non-owners can't open the owner's entry in business mode
        val isClickable = !(mode == Mode.BUSINESS &&
                cacheResolver.getCurrentStaffer()?.accessLevel != AccessLevel.OWNER &&
                staffer.accessLevel == AccessLevel.OWNER)

        return ListingBasicParams.createForStaffer(
            StafferForListingBasicParams.WithCustomPosition(
                staffer = staffer,
                customPosition = (if (staffer.accessLevel == AccessLevel.OWNER && !staffer.position.isNullOrEmpty()) {
                    StringUtils.format2Values(
                        staffer.position,
                        getString(R.string.onboarding_staffer_owner_description),
                        StringUtils.Format2Values.BRACKETS_WITH_SPACE
                    )
                } else if (staffer.accessLevel == AccessLevel.OWNER) {
                    getString(R.string.onboarding_staffer_owner_description)
                } else {
                    staffer.position
                }) ?: ""
            ),
            dragVisible = staffersEditable.value && staffers.value.size > 1,
            warningIconVisible = staffer.invited != null,
            resourcesResolver = resourcesResolver,
            utilsResolver = utilsResolver,
            onClick = if (isClickable) {
                { onStafferClicked(staffer) }
            } else {
                null
            }
        )
    }

    data class EntryDataObject(val mode: Mode) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFERS)

    /**
     * staffer is filled only in selector mode; the exit sent by backPressed leaves it null.
     */
    class ExitDataObject(val staffer: Resource? = null) : BaseExitDataObject()

    enum class Mode {
        BUSINESS,
        WORKING_HOURS,
        TIME_OFFS,
        SELECTOR
    }
}
