/*
 * A screen view model that loads the business's services and shows each one as a listing row, with
 * an assign button or a treatment badge, so the user can assign a service type to one service or
 * to several checked ones. start logs analytics and loads services. Tapping assign, tapping a
 * badge or pressing the multi-assign action stores the target services in servicesToAssignType and
 * opens the service types screen. When that screen returns an ok result, beBackWithData posts the
 * assignment and then reloads the list. On back or save, it compares the current services with the
 * first-load snapshot, reports the counts, and then either shows a congratulations dialog or
 * finishes with whether any assignment was made.
 */
package net.quamera.business.mvvm.services

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.connection.response.business.services.ServiceResponse
import net.quamera.business.lib.data.business.ServiceAssignTreatmentParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingAppointmentParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class ServiceTypeAssignmentViewModel : BaseViewModel<ServiceTypeAssignmentViewModel.EntryDataObject>() {
    /**
     * Row i always mirrors services[i], because updateItems builds both together;
     * onMultiAssignClicked and onCheckChanged rely on this index pairing.
     */
    val items = mutableStateListOf<ListingAppointmentParams>()
    /**
     * Set only by updateDrawer, which derives it from the selection count and the last assignment.
     */
    var drawerMode by mutableStateOf(DrawerMode.HIDDEN)
    var multiAssignLabel by mutableStateOf("")
    /**
     * Targets of the next assign request: set before navigating to the service types screen and
     * read again when that screen's result arrives.
     */
    private var servicesToAssignType: List<Service> = emptyList()
    private var services: List<Service> = emptyList()

    /**
     * Anything other than None shows the save button and makes finish report a positive result.
     */
    private var assignmentPerformed: AssignmentPerformed = AssignmentPerformed.None
    /**
     * Reset to 0 after a successful assignment; the checkboxes themselves are cleared only when
     * the reload rebuilds items.
     */
    private var selectedServicesCount = 0

    /**
     * Stays null until a load carries serviceTypeMarketing, so it also marks whether the entry
     * snapshot has been taken.
     */
    private var allServiceTypesAssignedOnEntry: Boolean? = null
    private var allServiceTypesAssignedOnExit: Boolean = false

    private var initialServices: List<Service> = emptyList()
    /**
     * Ids of services sent in successful assign requests; it is a set, so assigning the same
     * service twice counts it once on exit.
     */
    private val changedServicesIds = mutableSetOf<Int>()
    /**
     * Number of successful multi assignments, reported when the screen closes.
     */
    private var multiAssignmentCount = 0

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        // Only ok results trigger the request; a null selectedServiceType sends a null
        // treatmentId.
        if (data is ServiceTypesViewModel.ExitDataObject && data.isResultOk()) {
            requestAssignTreatment(data.selectedServiceType?.id)
        }
    }

    override fun backPressed() {
        showSuccessModalIfNeededAndFinish()
    }

    override fun start(data: EntryDataObject) {
        reportAssigningEvent("view_opened")
        requestServices()
    }

    fun onMultiAssignClicked() {
        // Checked rows are mapped to services by index, e.g. rows 0 and 2 checked gives
        // [services[0], services[2]].
        servicesToAssignType = items.withIndex()
            .filter { it.value.checkboxParams?.checked == true }
            .map { services[it.index] }
        // The first selected service prefills the service types screen; with nothing checked this
        // is null.
        val service = services.firstOrNull { it.id == servicesToAssignType.firstOrNull()?.id }
        navigateToServiceTypes(service)
    }

    fun onSaveButtonClicked() {
        backPressed()
    }
    /**
     * Every rebuild starts all checkboxes unchecked, and each checkbox callback captures its row
     * index.
     */
    private fun updateItems() {
        items.clear()
        items.addAll(services.mapIndexed { index, service ->
            ListingAppointmentParams(
                stripeColor = utilsResolver.getServiceStripeColor(service.color),
                checkboxParams = CheckboxParams(false, onClick = {
                    onCheckChanged(index)
                }),
                timeTextsParams = TextsParams(
                    line1 = TextParams.Basic(service.name.orEmpty(), QuameraTextStyle.LabelL, QuameraColor.ContentPrimary),
                    line2 = TextParams.Basic(utilsResolver.getServiceDurationFormatted(service.variants.orEmpty()), QuameraTextStyle.ParagraphM, QuameraColor.ContentSecondary),
                ),
                badgeParams = getBadgeParams(service),
                buttonParams = getButtonParams(service),
                verticalPadding = ListingVerticalPadding.Dp16
            )
        })
    }

    private fun updateDrawer() {
        // A selection takes precedence over the save button; after an assignment the count is
        // reset to 0, so the drawer switches to SAVE_BUTTON.
        drawerMode = when {
            selectedServicesCount > 0 -> DrawerMode.MULTI_ASSIGN
            assignmentPerformed !is AssignmentPerformed.None -> DrawerMode.SAVE_BUTTON
            else -> DrawerMode.HIDDEN
        }
    }

    /**
     * Only services with a user-selected treatment get a badge, and its Large size carries the
     * edit icon and the click that reopens assignment.
     */
    private fun getBadgeParams(service: Service): BadgeParams? = if (service.isTreatmentSelectedByUser) BadgeParams(
        text = service.treatmentName,
        style = BadgeParams.Style.Basic,
        size = BadgeParams.Size.Large(
            onClick = { setupServiceIdAndNavigateToServiceTypes(service) },
            endIcon = R.drawable.control_edit
        ),
        maxWidth = 132.dp
    ) else null

    /**
     * This is the complement of getBadgeParams, so each row gets either a badge or an assign
     * button, never both.
     */
    private fun getButtonParams(service: Service): ActionButtonParams? = if (service.isTreatmentSelectedByUser.not()) {
        ActionButtonParams.createSecondary(
            content = ActionButtonParams.Content.Text(resourcesResolver.getString(R.string.assign)),
            color = ActionButtonParams.SecondaryColor.White,
            size = ActionButtonParams.Size.Medium,
            onClick = { setupServiceIdAndNavigateToServiceTypes(service) }
        )
    } else null

    private fun onCheckChanged(index: Int) {
        // Flips the checked flag; a row whose checkboxParams is null stays null.
        items[index] = items[index].copy(checkboxParams = items[index].checkboxParams?.copy(checked = !(items[index].checkboxParams?.checked ?: false)))
        selectedServicesCount = items.count { it.checkboxParams?.checked == true }
        multiAssignLabel = resourcesResolver.getQuantityString(R.plurals.plural_assign_services, selectedServicesCount)
        // While any row is checked, every assign button is hidden and each badge's size is rebuilt
        // as Large() without the click handler and edit icon, so single assignment can't start
        // during a multi-selection.
        for (i in items.indices) {
            items[i] = items[i].copy(
                buttonParams = if (selectedServicesCount > 0) {
                    null
                } else {
                    getButtonParams(services[i])
                },
                badgeParams = if (selectedServicesCount > 0) {
                    getBadgeParams(services[i])?.copy(size = BadgeParams.Size.Large())
                } else {
                    getBadgeParams(services[i])
                }
            )
        }
        updateDrawer()
    }

    private fun setupServiceIdAndNavigateToServiceTypes(service: Service) {
        // The single-service path replaces any target list left over from an earlier multi
        // selection.
        servicesToAssignType = listOf(service)
        navigateToServiceTypes(service)
    }

    private fun navigateToServiceTypes(service: Service?) {
        // forMultiAssign is true only when more than one service is targeted.
        navigateTo(
            ServiceTypesViewModel.EntryDataObject(
                source = "campaign",
                serviceId = service?.id,
                serviceName = service?.name,
                serviceDescription = service?.description,
                serviceCategoryId = service?.serviceCategoryId,
                forMultiAssign = servicesToAssignType.count() > 1
            )
        )
    }

    private fun showSuccessModalIfNeededAndFinish() {
        // Folds into a pair of counts (newly assigned, changed), covering only services that went
        // through a successful assign request.
        val diff = changedServicesIds
            .fold(Pair(0, 0)) { result, changedServiceId ->
                val service = services.firstOrNull { it.id == changedServiceId }
                val initialService = initialServices.firstOrNull { it.id == changedServiceId }
                // E.g. a service unassigned at entry and assigned now adds to first; one that
                // moved from treatment A to B adds to second; one still carrying its original
                // treatment adds to neither.
                if (service?.isTreatmentSelectedByUser == true && initialService?.isTreatmentSelectedByUser != true) {
                    // The service was newly assigned
                    Pair(result.first + 1, result.second)
                } else if (service?.isTreatmentSelectedByUser == true && service?.treatment != initialService?.treatment) {
                    // The service was assigned a different treatment
                    Pair(result.first, result.second + 1)
                } else {
                    result
                }
            }
        // The unassigned count comes from the current list, not from the changed ids.
        reportAssigningEvent(
            eventAction = "cancel_clicked",
            servicesNewlyAssigned = diff.first,
            servicesChanged = diff.second,
            servicesUnassigned = services.count { it.isTreatmentSelectedByUser.not() },
            multiCounter = multiAssignmentCount
        )
        // The congratulations dialog appears only when the entry snapshot had unassigned services
        // and the latest load has none; a null entry value skips it.
        if (allServiceTypesAssignedOnEntry?.not() == true && allServiceTypesAssignedOnExit) {
            // Congratulate the user on assigning all service types
            reportCongratulationsEvent()
            // The dialog can't be dismissed, so the screen finishes only through its button.
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                        type = CircleModalIconParams.Type.Violet
                    ),
                    header = resourcesResolver.getString(R.string.congratulations),
                    paragraph = resourcesResolver.getString(R.string.service_type_success_modal_paragraph),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = resourcesResolver.getString(R.string.got_it),
                        type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                        onClick = { finish() }
                    ),
                    canBeDismissed = false
                )
            )
        } else {
            finish()
        }
    }

    private fun finish() {
        // The result is ok when at least one assignment succeeded during this visit.
        finishWithResult(ExitDataObject().applyResult(assignmentPerformed != AssignmentPerformed.None))
    }

    private fun requestServices() {
        // A failed load leaves through the normal back path, so exit reporting still runs.
        fun handleBadResp(response: BaseResponse) {
            backPressed()
        }

        // Service categories are flattened into one list, whose order also sets the row order.
        val successFun = { res: ServiceCategoryResponse ->
            services = utilsResolver.basicResponsesUtilsHandleObtainedServiceCategories(res, false).flatMap { it.services.orEmpty() }
            res.serviceTypeMarketing?.let { stm ->
                if (allServiceTypesAssignedOnEntry == null) {
                    // The snapshot is taken only on the first load with marketing data, so later
                    // reloads don't move the baseline.
                    initialServices = services.toList()
                    allServiceTypesAssignedOnEntry = stm.assignedServicesCount == stm.totalServicesCount
                }
                // This value is refreshed on every load, so the exit check sees the counts after
                // the latest assignment.
                allServiceTypesAssignedOnExit = stm.assignedServicesCount == stm.totalServicesCount
            }
            updateItems()
        }

        resolve(
            request = getRequestEndpoint(ServiceCategoriesRequest::class.java).get(cacheResolver.getBusinessId()),
            onError = ::handleBadResp,
            onSuccess = successFun
        )
    }

    private fun requestAssignTreatment(treatmentId: Int?) {
        // The reload rebuilds items, so rows show their new badges and all checkboxes come back
        // unchecked.
        val successFun: (res: ServiceResponse) -> Unit = {
            requestServices()
            changedServicesIds.addAll(servicesToAssignType.map { it.id })
            if (selectedServicesCount > 1) {
                assignmentPerformed = AssignmentPerformed.Multi(selectedServicesCount)
                multiAssignmentCount += 1
            } else {
                assignmentPerformed = AssignmentPerformed.Single
            }
            showSuccessToast(
                message = resourcesResolver.getQuantityString(R.plurals.plural_successfully_assigned_services, assignmentPerformed.count)
            )
            selectedServicesCount = 0
            updateDrawer()
        }

        // Only success changes state here; no error callback is passed.
        resolve(
            request = getRequestEndpoint(ServiceRequest::class.java, RequestType.Quamera(true)).postAssignTreatment(
                businessId = cacheResolver.getBusinessId(),
                params = ServiceAssignTreatmentParams(
                    serviceIds = servicesToAssignType.map { it.id },
                    treatmentId = treatmentId
                )
            ),
            onSuccess = successFun
        )
    }

    /**
     * Each event from this screen shares one screen name; the count parameters are sent only on
     * exit.
     */
    private fun reportAssigningEvent(
        eventAction: String,
        servicesNewlyAssigned: Int? = null,
        servicesChanged: Int? = null,
        servicesUnassigned: Int? = null,
        multiCounter: Int? = null
    ) {
        analyticsResolver.reportServiceTypeExperiment(
            eventAction = eventAction,
            screenName = "service_type_assigning",
            servicesNewlyAssigned = servicesNewlyAssigned,
            servicesChanged = servicesChanged,
            servicesUnassigned = servicesUnassigned,
            multiCounter = multiCounter
        )
    }

    private fun reportCongratulationsEvent() {
        analyticsResolver.reportServiceTypeExperiment(
            eventAction = "view_opened",
            screenName = "service_type_congratulations",
        )
    }

    /**
     * Height the drawer takes on screen; HIDDEN takes none.
     */
    enum class DrawerMode(val height: Dp) {
        MULTI_ASSIGN(height = 84.dp),
        SAVE_BUTTON(height = 76.dp),
        HIDDEN(height = 0.dp)
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SERVICE_TYPE_ASSIGNMENT)
    class ExitDataObject : BaseExitDataObject()

    /**
     * count drives the success toast's plural; None carries 0, and Multi carries the number of
     * services assigned.
     */
    private sealed class AssignmentPerformed(open val count: Int) {
        object None : AssignmentPerformed(0)
        object Single : AssignmentPerformed(1)
        data class Multi(override val count: Int) : AssignmentPerformed(count)
    }
}
