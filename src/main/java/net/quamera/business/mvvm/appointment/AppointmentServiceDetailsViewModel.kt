/*
 * Drives the screen that edits one subbooking of an appointment, either a single service or a
 * combo with child services, inside a larger appointment being created or edited. Most edits start
 * with navigation to a picker, whose result comes back through beBackWithData, is written into the
 * shared AppointmentParams.Builder at entryData.position, and triggers a dry-run create or edit
 * request. The response replaces appointmentDetails, the builder and subbookingDetails, and
 * updateViews turns them into LiveData for the header, list rows, wait time and buttons. start
 * must run first, since the handlers read the lateinit entryData and builder, and
 * childPositionEdited links a click to the picker result that returns later.
 */
package net.quamera.business.mvvm.appointment

import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.SelectEndDateActivity
import net.quamera.business.activities.SelectResourceActivity
import net.quamera.business.activities.SelectStartDateActivity
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.lib.connection.request.business.CreateAppointmentRequest
import net.quamera.business.lib.connection.request.business.EditAppointmentRequest
import net.quamera.business.lib.connection.response.business.AppointmentResponse
import net.quamera.business.lib.data.business.ResourceAvailability
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.ServiceVariantMode
import net.quamera.business.lib.data.business.ServiceVariantMultiMode
import net.quamera.business.lib.data.business.appointment.AppointmentDetails
import net.quamera.business.lib.data.business.appointment.AppointmentParams
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.lib.data.business.appointment.SubbookingParams
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.addons.AddOnsListViewModel
import net.quamera.business.mvvm.addons.AppointmentAddOnsViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.AddOnUtils
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.EventTimeUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.WarningView
import net.quamera.business.views.addons.AppointmentAddOnSummaryView
import net.quamera.business.views.appointment.AppointmentAddOnsEditView
import net.quamera.business.views.appointment.AppointmentResourcesView
import net.quamera.business.views.appointment.AppointmentServiceEditView
import net.quamera.business.views.appointment.AppointmentStartAndEndDateView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * View model for single service details view (booking or editing), including subbooking combos.
 */
class AppointmentServiceDetailsViewModel : BaseViewModel<AppointmentServiceDetailsViewModel.EntryDataObject>() {

    /**
     * View type ids for the rows that updateViews puts into items, so the adapter can pick a
     * layout for each row.
     */
    companion object {
        const val SERVICE_DETAILS_TYPE = 0
        const val SERVICE_WARNING_TYPE = 1
        const val SERVICE_LABEL_TYPE = 2
        const val START_AND_END_TIME_TYPE = 3
        const val RESOURCES_TYPE = 4
        const val ADD_ONS_TYPE = 5
    }

    // Entry data
    private lateinit var entryData: EntryDataObject

    // Models
    private var appointmentDetails: AppointmentDetails? = null
    /**
     * The subbooking at entryData.position, as passed on entry or as last returned by a dry run;
     * while it is null, handlers fall back to finishIfSubbookingDetailsNotInitialized and close
     * the screen.
     */
    private var subbookingDetails: SubbookingDetails? = null
    /**
     * Builder for the whole appointment, taken from the entry data at first and replaced by a
     * fresh builder after every successful dry run; each edit is written into it before the
     * request is sent.
     */
    private lateinit var appointmentParamsBuilder: AppointmentParams.Builder

    /**
     * Index of the combo child the user last clicked on. Click handlers store it and the picker
     * result handlers read it, since those results arrive later through beBackWithData. It stays 0
     * for a single service.
     */
    private var childPositionEdited: Int = 0
    /**
     * Set once the user accepts the dialog about moving a later combo child's start. It is never
     * reset here, so later start edits of any child skip the dialog for the rest of this view
     * model's life.
     */
    private var changingChildStartTimeConfirmed: Boolean = false

    /**
     * Filled in start from the cache; used to resolve the service and variant of a subbooking for
     * the resource picker and the resource rows.
     */
    private lateinit var serviceCategories: List<ServiceCategory>

    // LiveData
    val header: MutableLiveData<Int> = MutableLiveData()
    /**
     * Rows for the adapter, replaced by a new list on every updateViews call.
     */
    val items: MutableLiveData<List<AdapterItemViewParams>> = MutableLiveData(ArrayList())
    /**
     * Pair of the translated waiting time label and value for the current subbooking.
     */
    val waitTime: MutableLiveData<Pair<String, String>> = MutableLiveData()
    /**
     * True only when isAllAppointmentDataFilled passes for every subbooking of the current
     * appointmentDetails.
     */
    val saveEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val removeVisible: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Routes each picker result to its handler by its type; results of any other type are ignored.
     */
    public override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectServiceActivity.ExitDataObject -> handleSelectService(data)
            is SelectStartDateActivity.ExitDataObject -> handleSelectStartDate(data)
            is SelectEndDateActivity.ExitDataObject -> handleSelectEndDate(data)
            is SelectResourceActivity.ExitDataObject -> handleSelectResource(data)
            is AppointmentAddOnsViewModel.ExitDataObject -> handleAppointmentAddOns(data)
        }
    }

    /**
     * Keeps the entry data and its builder, then either shows the passed subbooking right away
     * when editing, or, when adding and no details exist yet, sends a dry run so the new
     * subbooking gets server details before anything is shown.
     */
    override fun start(data: EntryDataObject) {
        entryData = data
        appointmentDetails = data.appointmentDetails
        serviceCategories = cacheResolver.getServiceCategories(true)
        appointmentParamsBuilder = data.appointmentParamsBuilder
        if (data.subbookingDetails != null) {
            subbookingDetails = data.subbookingDetails
            updateViews()
        } else {
            requestDryRunAppointment()
        }
        // Remove is hidden for a service being added and for the only subbooking of the
        // appointment; for example, while editing with two subbookings it is shown, with one it is
        // hidden.
        removeVisible.postValue(
            when {
                data.addingService -> false
                appointmentParamsBuilder.subbookings.size > 1 -> true
                else -> false
            }
        )
    }

    /**
     * Leaving by back returns an ExitDataObject without applyResultOk and without details, so the
     * caller gets no changes.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Opens service selection for an appointment with combos allowed; the choice returns to
     * handleSelectService.
     */
    fun onSelectServiceClicked() {
        navigateTo(
            SelectServiceActivity.EntryDataObject(
                SelectServiceActivity.State.FOR_APPOINTMENT,
                withCombo = true
            )
        )
    }

    /**
     * Opens the start picker preset to the start of the subbooking, or of the combo child at
     * childPosition; with no start the Calendar keeps the current time. The day is fixed for any
     * subbooking after the first and any combo child after the first, per isStartDateFixed.
     */
    fun onStartDateClicked(childPosition: Int) {
        subbookingDetails?.let { subbookingDetails ->
            childPositionEdited = childPosition
            val selectedDate = Calendar.getInstance()
            when {
                !subbookingDetails.isCombo -> subbookingDetails.bookedFromAsDate?.let {
                    selectedDate.time = it
                }
                else -> subbookingDetails.getComboChildAt(childPosition)?.let { childDetails ->
                    childDetails.bookedFromAsDate?.let {
                        selectedDate.time = it
                    }
                }
            }
            navigateTo(
                SelectStartDateActivity.EntryDataObject(selectedDate, isStartDateFixed(childPositionEdited))
            )
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Opens the end picker with the current start as the start date and the current end as the
     * preselected value, each falling back to now when missing. For a combo both times come from
     * the child at childPosition.
     */
    fun onEndDateClicked(childPosition: Int) {
        subbookingDetails?.let { subbookingDetails ->
            childPositionEdited = childPosition

            val maxDate = Calendar.getInstance()
            val selectedDate = Calendar.getInstance()
            when {
                !subbookingDetails.isCombo -> {
                    subbookingDetails.bookedFromAsDate?.let {
                        selectedDate.time = it
                    }
                    subbookingDetails.bookedTillAsDate?.let {
                        maxDate.time = it
                    }
                }
                else -> subbookingDetails.getComboChildAt(childPosition)?.let { childDetails ->
                    childDetails.bookedFromAsDate?.let {
                        selectedDate.time = it
                    }
                    childDetails.bookedTillAsDate?.let {
                        maxDate.time = it
                    }
                }
            }

            navigateTo(
                SelectEndDateActivity.EntryDataObject(
                    startDate = selectedDate,
                    selectedDate = maxDate,
                    durationLabel = resourcesResolver.getString(R.string.booking_service_duration)
                )
            )
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Opens the staff picker for the subbooking or, in a combo, for the child at childPosition; a
     * child index past the end gives null details, so the picker gets no selected id and no
     * availability.
     */
    fun onStafferClicked(childPosition: Int) {
        subbookingDetails?.let { subbookingDetails ->
            childPositionEdited = childPosition
            navigateToSelectResource(
                resourceDetails = if (subbookingDetails.isCombo) {
                    subbookingDetails.getComboChildAt(childPositionEdited)
                } else {
                    subbookingDetails
                },
                resourceType = ResourceType.STAFF_MEMBER
            )
        } ?: run {
            finishIfSubbookingDetailsNotInitialized()
        }
    }

    /**
     * Same flow as onStafferClicked, but the selected id and availability come from the appliance
     * fields.
     */
    fun onApplianceClicked(childPosition: Int) {
        subbookingDetails?.let { subbookingDetails ->
            childPositionEdited = childPosition
            navigateToSelectResource(
                resourceDetails = if (subbookingDetails.isCombo) {
                    subbookingDetails.getComboChildAt(childPositionEdited)
                } else {
                    subbookingDetails
                },
                resourceType = ResourceType.RESOURCE
            )
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Builds the resource picker entry from the given details. The date is always the start of the
     * first subbooking of the appointment, not of the edited one. The choice returns to
     * handleSelectResource.
     */
    private fun navigateToSelectResource(
        resourceDetails: SubbookingDetails?, resourceType: ResourceType
    ) {
        navigateTo(
            SelectResourceActivity.EntryDataObject.createForAppointment(
                resourceType = resourceType,
                selectedId = getResourceId(resourceType, resourceDetails),
                resources = getResources(resourceType),
                staffAvailability = getResourceAvailability(resourceType, resourceDetails),
                service = AppointmentUtils.getService(resourceDetails, serviceCategories),
                variant = AppointmentUtils.getVariant(resourceDetails, serviceCategories),
                date = appointmentParamsBuilder.getSubbooking(0).bookedFromAsDate,
                appointmentDetails = appointmentDetails,
                customerName = entryData.customerName,
                showAnyResource = entryData.showAnyResource
            )
        )
    }

    /**
     * Staff members read stafferId and every other resource type reads applianceId; null details
     * give null.
     */
    private fun getResourceId(resourceType: ResourceType, resourceDetails: SubbookingDetails?): Int? {
        return if (resourceType == ResourceType.STAFF_MEMBER) {
            resourceDetails?.stafferId
        } else {
            resourceDetails?.applianceId
        }
    }

    /**
     * Picks a list passed on entry: staffers for staff members, resources for any other type.
     */
    private fun getResources(resourceType: ResourceType): List<Resource> {
        return if (resourceType == ResourceType.STAFF_MEMBER) {
            entryData.staffers
        } else {
            entryData.resources
        }
    }

    /**
     * Returns the per-id availability map of the matching kind, or null when details or
     * availability are missing.
     */
    private fun getResourceAvailability(
        resourceType: ResourceType, resourceDetails: SubbookingDetails?
    ): Map<Int, ResourceAvailability>? {
        return if (resourceType == ResourceType.STAFF_MEMBER) {
            resourceDetails?.subbookingAvailability?.staffersAvailability
        } else {
            resourceDetails?.subbookingAvailability?.appliancesAvailability
        }
    }

    /**
     * Moves the subbooking, or the combo child at childPosition, to the free time reported by its
     * availability while keeping its length. If no free time is known nothing is written, but
     * later subbooking times are still cleared and a dry run is still sent.
     */
    fun onFirstAvailableTimeClicked(childPosition: Int) {
        subbookingDetails?.let { subbookingDetails ->
            when {
                !subbookingDetails.isCombo -> {
                    AppointmentUtils.getResourceAvailability(subbookingDetails, true)
                        ?.freeFromAsDate
                        ?.let { firstAvailableTime ->
                            val paramsBuilder = setupSubbookingParamsBuilderForFirstAvailableTime(
                                subbookingDetails, firstAvailableTime
                            )
                            // A single service replaces the whole subbooking at the edited
                            // position.
                            appointmentParamsBuilder.setSubbooking(
                                entryData.position,
                                paramsBuilder.build()
                            )
                        }
                }
                else -> subbookingDetails.getComboChildAt(childPosition)?.let { childDetails ->
                    AppointmentUtils.getResourceAvailability(childDetails, true)
                        ?.freeFromAsDate
                        ?.let { firstAvailableTime ->
                            val paramsBuilder = setupSubbookingParamsBuilderForFirstAvailableTime(
                                subbookingDetails = childDetails,
                                firstAvailableTime = firstAvailableTime
                            )
                            // For a combo the parent is copied from the builder with its end
                            // cleared; its start moves only when the first child moves, because
                            // the first child opens the combo.
                            val mainParamsBuilder = SubbookingParams.Builder(
                                appointmentParamsBuilder.getSubbooking(entryData.position)
                            )
                                .bookedTill(null)
                                .apply {
                                    if (childPosition == 0) {
                                        bookedFrom(firstAvailableTime)
                                    }
                                }
                                .apply {
                                    // Swaps in the child with the new start; children after it are
                                    // then passed to clearChildrenTimesAfterEditedPosition.
                                    comboChildren[childPosition] = paramsBuilder.build()
                                }
                            appointmentParamsBuilder.setSubbooking(
                                entryData.position,
                                mainParamsBuilder.build()
                            )
                            AppointmentUtils.clearChildrenTimesAfterEditedPosition(
                                appointmentParamsBuilder,
                                entryData.position,
                                childPosition
                            )
                        }
                }
            }
            // Subbookings after this one lose their start and end, then the dry run is sent with
            // the updated builder.
            clearSubbookingTimesAfterSelectedPosition()
            requestDryRunAppointment()
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Toggles whether the client asked for the staffer, on the subbooking itself or on the combo
     * child at position. A missing child leaves the params unchanged, but the dry run still runs.
     */
    fun onStafferRequestedByClientClicked(position: Int) {
        subbookingDetails?.let { subbookingDetails ->
            val paramsBuilder = SubbookingParams.Builder(subbookingDetails)
            when {
                !subbookingDetails.isCombo -> paramsBuilder
                    .isStafferRequestedByClient(!subbookingDetails.isStafferRequestedByClient)
                else -> subbookingDetails.getComboChildAt(position)?.let { childDetails ->
                    paramsBuilder
                        .comboChildren[position] = SubbookingParams.Builder(childDetails)
                        .isStafferRequestedByClient(
                            !childDetails.isStafferRequestedByClient
                        ).build()
                }
            }
            setupAppointmentParamsAndRequestDryRun(paramsBuilder.build())
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Shows an explanation dialog for the client-requested staffer flag; it changes no state.
     */
    fun onStafferRequestedByClientHintClicked() {
        navigateTo(HintDialogViewModel.EntryDataObject(
            title = resourcesResolver.getString(R.string.staffer_selected_manually_by_client),
            hint = resourcesResolver.getString(R.string.staffer_selected_manually_by_client_hint)
        ))
    }

    /**
     * Keeps the current length, e.g. 10:00 to 10:45 gives 45 minutes, moves the start to the free
     * time and drops the end so it is no longer tied to the old slot.
     */
    private fun setupSubbookingParamsBuilderForFirstAvailableTime(
        subbookingDetails: SubbookingDetails, firstAvailableTime: Date
    ): SubbookingParams.Builder {
        val paramsBuilder = SubbookingParams.Builder(subbookingDetails)
        val duration = DateUtils.minutesBetween(subbookingDetails.bookedFromAsDate, subbookingDetails.bookedTillAsDate).toInt()
        paramsBuilder.bookedFrom(firstAvailableTime).bookedTill(null).duration(duration)
        return paramsBuilder
    }

    /**
     * Without add-ons the user goes straight to choosing a first add-on for this service; with
     * existing ones, to the editor that lists them. Both pass the booking service id, which may be
     * null.
     */
    fun onAddOnsClicked() {
        subbookingDetails?.let {
            val addOns = it.addOns
            val serviceId = it.bookingService?.id

            navigateTo(
                if (addOns.isNullOrEmpty()) {
                    AddOnsListViewModel.EntryDataObject(AddOnsListViewModel.State.SELECT_FIRST_FOR_APPOINTMENT, serviceId)
                } else {
                    AppointmentAddOnsViewModel.EntryDataObject(addOns, serviceId)
                }
            )
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Returns the details from the last dry run, so the caller gets the server-computed
     * appointment rather than the raw builder.
     */
    fun onSaveClicked() {
        finishWithResult(ExitDataObject(newAppointmentDetails = appointmentDetails).applyResultOk())
    }

    /**
     * Asks the caller to drop the subbooking at this screen's position.
     */
    fun onRemoveClicked() {
        finishWithResult(ExitDataObject(removeSubbookingAtPosition = entryData.position).applyResultOk())
    }

    /**
     * Sends a dry run of the whole appointment: a create request when there is no appointmentUid,
     * an edit request for that uid otherwise. preserveOrder(true) is set on the builder before it
     * is built.
     */
    private fun requestDryRunAppointment() {
        appointmentParamsBuilder.preserveOrder(true)
        val call: Call<AppointmentResponse> = if (entryData.appointmentUid == null) {
            getRequestEndpoint(CreateAppointmentRequest::class.java, RequestType.Quamera(true))
                .postDryRun(
                    businessId = cacheResolver.getBusinessId(),
                    params = appointmentParamsBuilder.build()
                )
        } else {
            getRequestEndpoint(EditAppointmentRequest::class.java, RequestType.Quamera(true))
                .putDryRun(
                    cacheResolver.getBusinessId(),
                    entryData.appointmentUid!!,
                    appointmentParamsBuilder.build()
                )
        }
        // On success the response becomes the new state: details, a fresh builder and the
        // subbooking at entryData.position, then the views. If that position is missing, or the
        // call fails, the screen closes only when no subbooking was ever loaded; after a first
        // load, the last shown state stays.
        resolve(
            request = call,
            onSuccess = {
                appointmentDetails = it.appointmentDetails
                appointmentParamsBuilder = AppointmentParams.Builder(appointmentDetails)
                appointmentDetails?.subbookings
                    ?.getOrNull(entryData.position)
                    ?.let { subbookingDetails ->
                        this.subbookingDetails = subbookingDetails
                        updateViews()
                    } ?: run { finishIfSubbookingDetailsNotInitialized() }
            },
            onError = { finishIfSubbookingDetailsNotInitialized() }
        )
    }

    /**
     * The start day is fixed for every subbooking after the first and every combo child after the
     * first; e.g. position 0 with child 0 is free, position 1 with child 0 is fixed.
     */
    private fun isStartDateFixed(subbookingChildPosition: Int): Boolean {
        return entryData.position > 0 || subbookingChildPosition > 0
    }

    /**
     * Each subbooking needs a service mode with a non-empty name for NO_VARIANT or an id for
     * VARIANT, other modes passing, both times, and combo children or a staffer or an appliance. A
     * null or empty list counts as filled; missing appointmentDetails does not.
     */
    private fun isAllAppointmentDataFilled(): Boolean {
        appointmentDetails?.let { appointmentDetails ->
            val subbookings = appointmentDetails.subbookings
            return subbookings.isNullOrEmpty() || subbookings.all { subbooking ->
                subbooking.serviceVariantMultiMode?.let { multiMode ->
                    when {
                        multiMode.mode == ServiceVariantMode.NO_VARIANT -> multiMode.serviceName?.isNotEmpty() == true
                        multiMode.mode == ServiceVariantMode.VARIANT -> multiMode.id != null
                        else -> true
                    }
                } == true && subbooking.bookedFromAsDate != null && subbooking.bookedTillAsDate != null && (
                    subbooking.comboChildren?.isNotEmpty() == true || subbooking.stafferId != null || subbooking.applianceId != null
                )
            }
        }
        return false
    }

    /**
     * For each subbooking after the edited position, drops start and end but keeps the minutes
     * between them; e.g. editing position 0 of three clears indices 1 and 2, and one booked 14:00
     * to 15:00 keeps 60. With a time missing, duration becomes null. Editing the last subbooking
     * loops over nothing.
     */
    private fun clearSubbookingTimesAfterSelectedPosition() {
        for (i in entryData.position + 1 until appointmentParamsBuilder.subbookings.size) {
            appointmentParamsBuilder.getSubbooking(i).let { subbooking ->
                val paramsBuilder = SubbookingParams.Builder(subbooking)
                val duration = when {
                    paramsBuilder.bookedFromAsDate != null && paramsBuilder.bookedTillAsDate != null -> {
                        EventTimeUtils.getDurationInMinutes(paramsBuilder.bookedFromAsDate!!, paramsBuilder.bookedTillAsDate!!)
                    }
                    else -> null
                }
                appointmentParamsBuilder.setSubbooking(
                    i,
                    paramsBuilder
                        .bookedFrom(null)
                        .bookedTill(null)
                        .duration(duration)
                        .build()
                )
            }
        }
    }

    /**
     * Rebuilds every LiveData from subbookingDetails and appointmentDetails; values go through
     * postValue, so this can run off the main thread.
     */
    private fun updateViews() {
        subbookingDetails?.let { subbookingDetails ->
            header.postValue(
                when {
                    // A combo gets the combo edit title, a single service the add service title.
                    subbookingDetails.isCombo -> R.string.service_combos_edit
                    else -> R.string.service_add
                }
            )

            val items = arrayListOf<AdapterItemViewParams>()
            items.add(
                AppointmentServiceEditView.Params.createForServiceDetails(
                    viewType = SERVICE_DETAILS_TYPE,
                    subbookingDetails = subbookingDetails,
                    utilsResolver = utilsResolver
                )
            )

            // A warning row appears when the details say a resource must be chosen, worded for
            // staff conflicts in a combo and for the any-resource case otherwise.
            appointmentDetails?.let { appointmentDetails ->
                if (appointmentDetails.resourceSelectionRequired) {
                    items.add(
                        WarningView.Params(
                            viewType = SERVICE_WARNING_TYPE,
                            text = resourcesResolver.getString(
                                if (subbookingDetails.isCombo) {
                                    R.string.booking_conflict_staff_members_warning
                                } else {
                                    R.string.booking_save_conflict_any_resource_warning
                                }
                            )
                        )
                    )
                }
            }

            // A single service gets one time row and one resources row, both with child position
            // 0.
            if (!subbookingDetails.isCombo) {
                items.add(
                    getAppointmentStartAndEndDateViewParams(
                        subbookingDetails = subbookingDetails,
                        childPosition = 0
                    )
                )
                items.add(
                    getAppointmentResourcesViewParams(
                        subbookingDetails = subbookingDetails,
                        childPosition = 0
                    )
                )
                // The add-ons row shows when the business uses add-ons and a service is chosen,
                // and otherwise still when the subbooking already has add-ons, so existing ones
                // stay visible.
                val businessDetails = cacheResolver.getBusinessDetails()
                if (businessDetails != null && businessDetails.hasAddons && subbookingDetails.bookingService != null) {
                    items.add(getAppointmentAddOnsEditViewParams(subbookingDetails))
                } else {
                    subbookingDetails.addOns?.let { addOns ->
                        if (addOns.isNotEmpty()) {
                            items.add(getAppointmentAddOnsEditViewParams(subbookingDetails))
                        }
                    }
                }
            } else {
                // A combo gets, for each child, a name label when the child's service has a name,
                // then its time and resources rows carrying the child index that the click
                // handlers receive back.
                subbookingDetails.comboChildren?.forEachIndexed { i, childDetails ->
                    childDetails.bookingService?.name?.let { name ->
                        items.add(
                            TextItemViewParams(viewType = SERVICE_LABEL_TYPE, text = name)
                        )
                    }
                    items.add(
                        getAppointmentStartAndEndDateViewParams(
                            subbookingDetails = childDetails,
                            childPosition = i
                        )
                    )
                    items.add(
                        getAppointmentResourcesViewParams(
                            subbookingDetails = childDetails,
                            childPosition = i
                        )
                    )
                }
            }

            this.items.postValue(items)

            waitTime.postValue(
                Pair(
                    utilsResolver.appointmentTranslateWaitingTimeLabel(subbookingDetails),
                    utilsResolver.appointmentTranslateWaitingTimeValue(subbookingDetails)
                )
            )

            saveEnabled.postValue(isAllAppointmentDataFilled())
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * The end stays editable, and the day is fixed per isStartDateFixed for this child index.
     */
    private fun getAppointmentStartAndEndDateViewParams(
        subbookingDetails: SubbookingDetails, childPosition: Int
    ): AppointmentStartAndEndDateView.Params {
        return AppointmentStartAndEndDateView.Params.create(
            viewType = START_AND_END_TIME_TYPE,
            startDate = subbookingDetails.bookedFromAsDate,
            endDate = subbookingDetails.bookedTillAsDate,
            fixedDay = isStartDateFixed(childPosition),
            disableEnd = false,
            position = childPosition,
            localizationHelperResolver = localizationHelperResolver,
            resourcesResolver = resourcesResolver
        )
    }

    /**
     * Appliances for the row come from the resources passed on entry.
     */
    private fun getAppointmentResourcesViewParams(
        subbookingDetails: SubbookingDetails, childPosition: Int
    ): AppointmentResourcesView.Params {
        return AppointmentResourcesView.Params.createForSubbookingDetails(
            viewType = RESOURCES_TYPE,
            subbookingDetails = subbookingDetails,
            serviceCategories = serviceCategories,
            appliances = entryData.resources,
            position = childPosition,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver
        )
    }

    /**
     * The add button shows only with no add-ons and the fields only with some. Each summary has a
     * quantity-times-name label, a duration only when above zero, a subtotal only for a quantity
     * above one, and the service price as total.
     */
    private fun getAppointmentAddOnsEditViewParams(
        subbookingDetails: SubbookingDetails
    ): AppointmentAddOnsEditView.Params {
        val addOns = subbookingDetails.addOns
        val isAddButtonVisible = addOns.isNullOrEmpty()
        val areFieldsNotEmpty = addOns.isNullOrEmpty().not()
        val addOnSummaryItems = addOns?.map { subbookingAddOn ->
            AppointmentAddOnSummaryView.Params(
                name = StringUtils.format2Values(
                    subbookingAddOn.quantity.toString(),
                    subbookingAddOn.name,
                    StringUtils.Format2Values.MULTIPLY_WITH_SPACE
                ),
                duration = if (subbookingAddOn.duration > 0) {
                    utilsResolver.getDurationFormatted(subbookingAddOn.duration)
                } else {
                    null
                },
                subtotalPrice = if (subbookingAddOn.quantity > 1) {
                    AddOnUtils.formatSubtotalPrice(subbookingAddOn)
                } else {
                    null
                },
                totalPrice = subbookingAddOn.servicePrice
            )
        }?.toMutableList()
        return AppointmentAddOnsEditView.Params(ADD_ONS_TYPE, isAddButtonVisible, areFieldsNotEmpty, addOnSummaryItems)
    }

    /**
     * Ignores a result with neither a variant nor a service name. The new service is written onto
     * the builder's copy of the subbooking, and any combo children of the old service are dropped.
     */
    private fun handleSelectService(data: SelectServiceActivity.ExitDataObject) {
        if (data.variant != null || !data.serviceName.isNullOrEmpty()) {
            val subbooking = appointmentParamsBuilder.getSubbooking(entryData.position)
            val paramsBuilder = SubbookingParams.Builder(subbooking)
            val serviceVariantMode = ServiceVariantMultiMode.Builder()
            when {
                data.variant != null -> {
                    // A variant sets VARIANT mode, realigns the existing start through
                    // alignStartTimeForVariant and clears end and duration.
                    serviceVariantMode.mode(ServiceVariantMode.VARIANT).id(data.variant?.id)
                    paramsBuilder.serviceVariantMultiMode(serviceVariantMode.build()).bookedFrom(
                        EventTimeUtils.alignStartTimeForVariant(
                            appointmentParamsBuilder.getSubbooking(entryData.position).bookedFromAsDate,
                            data.variant
                        )
                    ).bookedTill(null)
                        .duration(null)
                }
                !data.serviceName.isNullOrEmpty() -> {
                    // A custom service name sets NO_VARIANT; its duration, when given, replaces
                    // the old one and clears the end, otherwise the old times stay.
                    serviceVariantMode.mode(ServiceVariantMode.NO_VARIANT).serviceName(data.serviceName)
                    paramsBuilder.serviceVariantMultiMode(serviceVariantMode.build())
                    data.serviceDuration?.let {
                        paramsBuilder.duration(it.toInt()).bookedTill(null)
                    }
                }
            }

            paramsBuilder.comboChildren?.clear()

            appointmentParamsBuilder.setSubbooking(
                entryData.position,
                paramsBuilder.build()
            )

            // Later subbookings lose their start and end before the dry run is sent.
            clearSubbookingTimesAfterSelectedPosition()
            requestDryRunAppointment()
        }
    }

    /**
     * A start before entryData.minDate, the start of the previous subbooking, is refused with a
     * toast and nothing changes.
     */
    private fun handleSelectStartDate(data: SelectStartDateActivity.ExitDataObject) {
        data.selectedDate?.let { newStartDate ->
            if (entryData.minDate?.let { newStartDate.time.before(it) } == true) {
                showErrorToast(resourcesResolver.getString(R.string.booking_service_must_not_start_before))
                return
            }
            subbookingDetails?.let { subbookingDetails ->
                when {
                    // Single subbooking
                    !subbookingDetails.isCombo -> {
                        // A single service keeps its length: the end comes from getDefaultEndTime
                        // with the new start and the old minutes between start and end.
                        SubbookingParams.Builder(subbookingDetails)
                            .bookedFrom(newStartDate.time)
                            .bookedTill(
                                EventTimeUtils.getDefaultEndTime(
                                    newStartDate, EventTimeUtils.getDurationInMinutes(
                                        subbookingDetails.bookedFromAsDate, subbookingDetails.bookedTillAsDate
                                    )
                                )
                            )
                            .build()
                            .let(::setupAppointmentParamsAndRequestDryRun)
                    }
                    // Options were not changed and we are changing start date on not first selected service
                    !changingChildStartTimeConfirmed && childPositionEdited != 0 -> navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_warning_large),
                                type = CircleModalIconParams.Type.Warning
                            ),
                            header = getString(R.string.confirm_changes),
                            paragraph = getString(R.string.service_combos_change_start_time_description),
                            firstButton = ConfirmDialogViewModel.ButtonData(text = getString(R.string.continue_label)) {
                                // Remembers the confirmation, then applies the pending start;
                                // Cancel does nothing and leaves the flag false.
                                changingChildStartTimeConfirmed = true
                                handleSelectStartDateForComboChild(newStartDate)
                            },
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.cancel),
                                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White)
                            ) {}
                        )
                    )
                    // Options already confirmed or edited service is the first service
                    else -> handleSelectStartDateForComboChild(newStartDate)
                }
            } ?: run { finishIfSubbookingDetailsNotInitialized() }
        }
    }

    /**
     * Applies a new start to the combo child at childPositionEdited, keeping the child's length,
     * and moves the combo start only for the first child.
     */
    private fun handleSelectStartDateForComboChild(newStart: Calendar) {
        subbookingDetails?.let { subbookingDetails ->
            val paramsBuilder = SubbookingParams.Builder(subbookingDetails)

            // Move combo start only when first child is edited
            if (childPositionEdited == 0) {
                paramsBuilder.bookedFrom(newStart.time)
            }

            // Measured against the child's start still in the builder, before it is replaced
            // below; e.g. 10:00 to 10:30 gives 30. Computing it after the replacement would always
            // give 0.
            val timeDiffInMinutes = DateUtils.minutesBetween(
                paramsBuilder.comboChildren?.getOrNull(childPositionEdited)?.bookedFromAsDate, newStart.time
            ).toInt()

            // Clears the parent's end and gives the child the new start with an end from
            // getDefaultEndTime over its old duration; a missing child skips this.
            paramsBuilder.comboChildren?.getOrNull(childPositionEdited)?.let { childParams ->
                paramsBuilder
                    .bookedTill(null)
                    .comboChildren[childPositionEdited] = SubbookingParams.Builder(childParams)
                    .bookedFrom(newStart.time)
                    .bookedTill(
                        EventTimeUtils.getDefaultEndTime(
                            newStart, EventTimeUtils.getDurationInMinutes(
                                subbookingDetails.getComboChildAt(
                                    childPositionEdited
                                )?.bookedFromAsDate,
                                subbookingDetails.getComboChildAt(
                                    childPositionEdited
                                )?.bookedTillAsDate
                            )
                        )
                    )
                    .build()
            }

            // Shift other services if one of next services was edited.
            AppointmentUtils.adjustChildrenTimesBeforeEditedPosition(
                paramsBuilder,
                childPositionEdited,
                timeDiffInMinutes
            )
            paramsBuilder.build().let(::setupAppointmentParamsAndRequestDryRun)
        } ?: run { finishIfSubbookingDetailsNotInitialized() }
    }

    /**
     * Common tail of the edit handlers: stores the subbooking at the edited position, passes
     * children past childPositionEdited to clearChildrenTimesAfterEditedPosition, clears later
     * subbookings' times and sends the dry run.
     */
    private fun setupAppointmentParamsAndRequestDryRun(subbookingParams: SubbookingParams) {
        appointmentParamsBuilder.setSubbooking(
            entryData.position,
            subbookingParams
        )

        AppointmentUtils.clearChildrenTimesAfterEditedPosition(
            appointmentParamsBuilder,
            entryData.position,
            childPositionEdited
        )

        clearSubbookingTimesAfterSelectedPosition()
        requestDryRunAppointment()
    }

    /**
     * Only the end changes, on the subbooking or the combo child at childPositionEdited; a missing
     * child leaves the params unchanged, yet the dry run still runs.
     */
    private fun handleSelectEndDate(data: SelectEndDateActivity.ExitDataObject) {
        data.selectedDate?.let { newEndDate ->
            subbookingDetails?.let { subbookingDetails ->
                val paramsBuilder = SubbookingParams.Builder(subbookingDetails)

                when {
                    !subbookingDetails.isCombo -> paramsBuilder.bookedTill(newEndDate.time)
                    else -> {
                        paramsBuilder.comboChildren?.getOrNull(childPositionEdited)?.let { childParams ->
                            paramsBuilder.comboChildren[childPositionEdited] = SubbookingParams.Builder(childParams)
                                .bookedTill(newEndDate.time)
                                .build()
                        }
                    }
                }
                paramsBuilder.build().let(::setupAppointmentParamsAndRequestDryRun)
            } ?: run {
                finishIfSubbookingDetailsNotInitialized()
            }
        }
    }

    /**
     * Ignores results without a resource type. Starts from the builder's copy of the subbooking,
     * not the server details, and sends the dry run without clearing later subbooking times.
     */
    private fun handleSelectResource(data: SelectResourceActivity.ExitDataObject) {
        if (data.resourceType != null) {
            subbookingDetails?.let { subbookingDetails ->
                val resourceId = data.selectedResourceId
                val changeToServiceWithoutVariant = data.changeServiceToNoVariant
                val paramsBuilder = SubbookingParams.Builder(
                    appointmentParamsBuilder.getSubbooking(entryData.position)
                )
                when {
                    // Single service
                    !subbookingDetails.isCombo -> {
                        // Staff changes go through setStafferIdWithRelatedFieldsClear; every other
                        // type only sets the appliance id, which may be null.
                        if (ResourceType.STAFF_MEMBER == data.resourceType) {
                            paramsBuilder.setStafferIdWithRelatedFieldsClear(resourceId)
                        } else {
                            paramsBuilder.applianceId(resourceId)
                        }

                        // When the picker asks to drop the variant, the service becomes a
                        // NO_VARIANT one named after the booking service.
                        if (changeToServiceWithoutVariant) {
                            paramsBuilder.serviceVariantMultiMode(
                                ServiceVariantMultiMode.Builder()
                                    .mode(ServiceVariantMode.NO_VARIANT)
                                    .serviceName(subbookingDetails.bookingService?.name)
                                    .build()
                            )

                            // With a resource chosen and the appliance unset or negative, such as
                            // the -1 given to new services, the appliance is set to null.
                            val applianceId = subbookingDetails.applianceId
                            if (resourceId != null && (applianceId == null || applianceId < 0)) {
                                // Disable appliance
                                paramsBuilder.applianceId(null)
                            }
                        }
                    }
                    // Child of combo
                    else -> paramsBuilder.comboChildren?.let { childrenParams ->
                        childrenParams.getOrNull(childPositionEdited)?.let { childParam ->
                            val childParamsBuilder = SubbookingParams.Builder(childParam)
                            // A combo child gets the same staffer or appliance update; a child
                            // index past the end leaves the combo as it was.
                            when {
                                ResourceType.STAFF_MEMBER == data.resourceType -> childParamsBuilder.setStafferIdWithRelatedFieldsClear(
                                    resourceId
                                )
                                else -> childParamsBuilder.applianceId(resourceId)
                            }
                            paramsBuilder.comboChildren[childPositionEdited] = childParamsBuilder.build()
                        }
                    }
                }
                appointmentParamsBuilder.setSubbooking(entryData.position, paramsBuilder.build())
                requestDryRunAppointment()
            } ?: run { finishIfSubbookingDetailsNotInitialized() }
        }
    }

    /**
     * Only an ok result applies; the chosen add-ons are added to the subbooking params and go
     * through the common edit path.
     */
    private fun handleAppointmentAddOns(data: AppointmentAddOnsViewModel.ExitDataObject) {
        if (data.isResultOk()) {
            subbookingDetails?.let { subbookingDetails ->
                val paramsBuilder = SubbookingParams.Builder(subbookingDetails)
                AppointmentUtils.addAddOnsToSubbookingParamsBuilder(paramsBuilder, data.addOns)
                paramsBuilder.build().let(::setupAppointmentParamsAndRequestDryRun)
            } ?: run {
                finishIfSubbookingDetailsNotInitialized()
            }
        }
    }

    /**
     * Closes the screen with an empty result, but only while no subbooking details exist; once
     * details are loaded, this does nothing.
     */
    private fun finishIfSubbookingDetailsNotInitialized() {
        if (subbookingDetails == null) {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Start parameters that tell which subbooking details should be edited
     */
    class EntryDataObject private constructor(
        val addingService: Boolean,
        val appointmentUid: Int?,
        val position: Int,
        val appointmentDetails: AppointmentDetails?,
        val appointmentParamsBuilder: AppointmentParams.Builder,
        val subbookingDetails: SubbookingDetails?,
        val minDate: Date?,
        val staffers: List<Resource>,
        val resources: List<Resource>,
        val customerName: String?,
        val showAnyResource: Boolean
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.APPOINTMENT_SERVICE_DETAILS) {

        /**
         * The constructor is private, so instances come only from these two factories.
         */
        companion object {
            @JvmStatic
            fun createForAddingService(
                appointmentUid: Int?,
                appointmentParamsBuilder: AppointmentParams.Builder,
                staffers: List<Resource>,
                resources: List<Resource>,
                customerName: String?,
                cacheResolver: CacheResolver
            ): EntryDataObject {
                // The new subbooking goes at the end, so its index is the current size; e.g. with
                // two subbookings it is 2. last() throws on an empty list, so at least one
                // subbooking must already exist.
                val createdServicePosition = appointmentParamsBuilder.subbookings.size
                val minDate = appointmentParamsBuilder.subbookings.last().bookedFromAsDate
                // A new subbooking has the appliance disabled, no service mode, 30 minutes, and a
                // staffer id of -1 unless assigning services to other staffers is not accessible.
                appointmentParamsBuilder.addSubbooking(
                    SubbookingParams.Builder()
                        .applianceId(-1) // Disabled resource
                        // Reuse last staffer when assigning services to other staffers is not allowed
                        .setStafferIdWithRelatedFieldsClear(
                            when {
                                !AccessLevelUtils.Feature.ASSIGN_SERVICE_TO_OTHER_STAFFER.isAccessible(cacheResolver) -> {
                                    // The argument is built before addSubbooking runs, so
                                    // lastOrNull here still returns the previous last subbooking.
                                    appointmentParamsBuilder.subbookings.lastOrNull()?.stafferId ?: -1
                                }
                                else -> -1
                            }
                        )
                        .serviceVariantMultiMode(null)
                        .duration(30)
                        .build()
                )
                // Adding passes no details, so start sends a dry run first, and the any-resource
                // choice is always shown.
                return EntryDataObject(
                    true, appointmentUid, createdServicePosition, null, appointmentParamsBuilder, null, minDate,
                    staffers, resources, customerName, true
                )
            }

            /**
             * Editing takes existing details; minDate is the start of the previous subbooking, or
             * null for position 0 because getOrNull(-1) returns null.
             */
            @JvmStatic
            fun createForEditService(
                appointmentUid: Int?,
                position: Int,
                appointmentDetails: AppointmentDetails,
                appointmentParamsBuilder: AppointmentParams.Builder,
                subbookingDetails: SubbookingDetails,
                staffers: List<Resource>,
                resources: List<Resource>,
                customerName: String?,
                showAnyResource: Boolean = true
            ): EntryDataObject {
                return EntryDataObject(
                    false, appointmentUid, position, appointmentDetails, appointmentParamsBuilder, subbookingDetails,
                    appointmentParamsBuilder.subbookings.getOrNull(position - 1)?.bookedFromAsDate,
                    staffers, resources, customerName, showAnyResource
                )
            }
        }
    }

    /**
     * Result of the service details screen
     */
    class ExitDataObject(
        val newAppointmentDetails: AppointmentDetails? = null,
        val removeSubbookingAtPosition: Int? = null
    ) : BaseExitDataObject()
}
