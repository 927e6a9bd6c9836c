/*
 * Drives the add-or-edit form for one service during onboarding. The entry mode decides whether
 * saving posts a new service or puts over an existing one, and whether delete is offered. Form
 * values are state flows, and duration, price type and service type are picked on other screens
 * whose results come back through beBackWithData. In Add mode, typing a name triggers a debounced
 * hint request, and picking a hint fills the form and turns hints off for the rest of the screen.
 * Saving checks only the name, builds ServiceParams from the current values, and maps known server
 * field errors back onto the form.
 */
package net.quamera.business.mvvm.onboarding

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.services.ServiceHintsRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.response.business.services.ServiceHintsResponse
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.VariantType.Companion.isTypeWithPrice
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceHint
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.services.DurationViewModel
import net.quamera.business.mvvm.services.ServiceTypesViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.extensions.toInt
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

class OnboardingServiceViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<OnboardingServiceViewModel.EntryDataObject>(resolvers) {

    companion object {
        /**
         * Quiet period after the last name change before hints are requested; each new change
         * restarts it, so typing "ha" then "hai" within this window sends only "hai".
         */
        val HINTS_DEBOUNCE = 500.toDuration(DurationUnit.MILLISECONDS)
    }

    /**
     * Add carries no service; Edit carries the service whose fields seed the form and whose id is
     * sent on put and delete.
     */
    sealed class Mode : Serializable {
        data object Add : Mode()
        data class Edit(val service: Service) : Mode()
    }

    /**
     * resources are read only in Add mode, where their non-null ids become the new service's
     * resource ids.
     */
    class EntryDataObject(
        val mode: Mode,
        val resources: List<Resource>
    ): BaseEntryDataObject(NavigationUtils.ActivityStartParams.ONBOARDING_SERVICE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Null in Add mode, which makes every field below fall back to its default.
     */
    private val initialServiceIfAvailable = (data.mode as? Mode.Edit)?.service
    /**
     * Only the first variant of the edited service seeds duration, price type and price; save
     * sends a one-element variant list built from these fields.
     */
    private val initialServiceVariantIfAvailable = initialServiceIfAvailable?.variants?.firstOrNull()

    /**
     * These three are not shown on screen but are sent on save; they change when the user picks a
     * service type, picks a hint or clears the name.
     */
    private var treatmentId: Int? = initialServiceIfAvailable?.treatment
    private var isTreatmentSelectedByUser = initialServiceIfAvailable?.isTreatmentSelectedByUser ?: false
    private var taxRate: Double? = initialServiceIfAvailable?.taxRate

    /**
     * Without an edited variant the duration starts at Hour(30), which is also what the duration
     * screen opens on.
     */
    private val duration = MutableStateFlow(initialServiceVariantIfAvailable?.getDurationAsHour() ?: Hour(30))
    private val priceType = MutableStateFlow(initialServiceVariantIfAvailable?.type ?: Variant.DEFAULT_VARIANT_TYPE)

    val headerText = getString(
        when (data.mode) {
            Mode.Add -> R.string.service_add
            is Mode.Edit -> R.string.service_title
        }
    )
    /**
     * Also sent as useServiceType on save, so hiding the field changes how the server treats the
     * request.
     */
    val serviceTypeVisible = getConfig()?.serviceTypeFeatureEnabled == true
    /**
     * True only when business details and their traveling data exist and the business is not
     * traveling-only; a traveling-only business gets no toggle.
     */
    val travelingVisible = getBusinessDetails()?.let {
        it.traveling?.isTravelingOnly == false
    } ?: false
    val deleteVisible = data.mode is Mode.Edit

    val serviceName = MutableStateFlow(initialServiceIfAvailable?.name ?: "")
    val serviceNameError = MutableStateFlow<String?>(null)
    val serviceType = MutableStateFlow(initialServiceIfAvailable?.treatmentName ?: "")
    val serviceTypeError = MutableStateFlow<String?>(null)
    /**
     * Derived flows recompute the label whenever the chosen duration or price type changes.
     */
    val durationText = duration.mapAsStateInViewModelScope("") {
        resourcesResolver.translateDuration(it)
    }
    val priceTypeText = priceType.mapAsStateInViewModelScope("") {
        resourcesResolver.translateEnum(it)
    }
    val price = MutableStateFlow(initialServiceVariantIfAvailable?.price?.toString() ?: "")
    val priceError = MutableStateFlow<String?>(null)
    /**
     * Starts true before the first mapping, then false for a null type or a type without a price.
     */
    val priceEnabled = priceType.mapAsStateInViewModelScope(initialValue = true) {
        it?.isTypeWithPrice() == true
    }
    /**
     * An edited service keeps its own flag; a new one defaults to true only for a traveling-only
     * business, where the toggle is hidden.
     */
    val traveling = MutableStateFlow(
        initialServiceIfAvailable?.isTravelingService
            ?: (getBusinessDetails()?.traveling?.isTravelingOnly == true)
    )

    /**
     * Set by hint responses and emptied by hideServiceHints.
     */
    val serviceHints = MutableStateFlow<List<ServiceHint>>(emptyList())

    init {
        // Reported once per view model creation.
        reportServicesActionEvent("view_opened")
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject) =
        SegmentScreen.REGISTRATION_ADD_SERVICE

    override fun backPressed() {
        reportServicesActionEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Receives results from the screens opened by onServiceTypeClicked, onPriceTypeClicked and
     * onDurationClicked; other exit types are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ServiceTypesViewModel.ExitDataObject -> {
                // A cancelled result or one without a type leaves the current treatment unchanged.
                if (data.isResultOk() && data.selectedServiceType != null) {
                    data.selectedServiceType.let { type ->
                        treatmentId = type.id
                        isTreatmentSelectedByUser = true

                        serviceType.value = type.name ?: ""
                        serviceTypeError.value = null
                    }
                }
            }
            is SelectorViewModel.ExitDataObject -> {
                data.selectedValueIndex?.let {
                    // The index points into the same registrationTypes list used to build the
                    // choices, and an out-of-range index falls back to FIXED_PRICE.
                    priceType.value = VariantType.registrationTypes.getOrNull(it) ?: VariantType.FIXED_PRICE
                }
            }
            is DurationViewModel.ExitDataObject -> {
                // A null duration keeps the current one.
                data.selectedDuration?.let {
                    duration.value = it
                }
            }
        }
    }

    fun onServiceNameChanged(newName: String) {
        serviceName.value = newName
        serviceNameError.value = null

        // Hints exist only in Add mode; in Edit mode typing just updates the name.
        if (data.mode is Mode.Add) {
            requestServiceHintsIfNeeded(newName)

            if (newName.isEmpty()) {
                // An emptied name drops the treatment id, while isTreatmentSelectedByUser keeps
                // its last value.
                treatmentId = null
            }
        }
    }

    fun onDurationClicked() {
        navigateTo(
            DurationViewModel.EntryDataObject(
                title = getString(R.string.booking_service_duration),
                selectedDuration = duration.value,
                type = DurationViewModel.Type.TwoSelectors(true)
            )
        )
    }

    fun onPriceTypeClicked() {
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = VariantType.registrationTypes.map {
                        resourcesResolver.translateEnum(it)
                    },
                    selectedObjectIndex = VariantType.registrationTypes.indexOf(priceType.value)
                ),
                title = getString(R.string.service_price_type)
            )
        )
    }

    fun onServiceTypeClicked() {
        // Passes the edited service id (null in Add mode) and the current name to the service
        // types screen.
        navigateTo(
            ServiceTypesViewModel.EntryDataObject(
                "onboarding",
                initialServiceIfAvailable?.id,
                serviceName.value,
                null,
                null,
                false
            )
        )
    }

    fun onServiceTypeHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.service_type),
                hint = getString(R.string.service_type_hint)
            )
        )
    }

    fun onPriceChanged(newPrice: String) {
        // The price stays a raw string until save parses it.
        price.value = newPrice
        priceError.value = null
    }

    fun onTravelingChanged() {
        // Flips the flag; it is only sent to the server on save.
        traveling.update { !it }
    }

    fun onSaveClicked() {
        if (validate()) {
            // No request is made when validation fails, and the error is shown on the name field
            // instead.
            requestSaveService()
        }
    }

    fun onDeleteClicked() {
        showConfirmRemovingDialog()
    }

    fun onServiceHintClicked(hint: ServiceHint) {
        // The hint name fills both the service name and the service type label.
        serviceName.value = hint.name ?: ""
        serviceType.value = hint.name ?: ""
        // Duration, price and tax rate are overwritten only when the hint carries them; a hint
        // price also switches the type to FIXED_PRICE.
        hint.duration?.let {
            duration.value = Hour(it)
        }
        hint.price?.let {
            price.value = it.toString()
            priceType.value = VariantType.FIXED_PRICE
        }
        hint.taxRate?.let {
            taxRate = it
        }
        // The treatment id is taken even when the hint has none, which clears any earlier choice.
        treatmentId = hint.treatment
        isTreatmentSelectedByUser = true

        // Picking a hint also stops all later hint requests for this screen.
        hideServiceHints()
    }

    /**
     * Deletion happens only from the dialog's first button; the second button has an empty
     * handler.
     */
    private fun showConfirmRemovingDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = getString(R.string.service_delete_this_service),
                paragraph = getString(R.string.action_cannot_be_undone),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.delete),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        reportServicesActionEvent("delete_clicked")
                        requestDeleteService()
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * Kept so that a new keystroke or a picked hint can cancel the pending delay and the request
     * in flight.
     */
    private var serviceHintsJob: Job? = null
    private var serviceHintsCall: Call<ServiceHintsResponse>? = null
    /**
     * Only ever set to true, by hideServiceHints, so once a hint is picked no more hints are
     * requested.
     */
    private var forceHideServiceHints = false

    private fun requestServiceHintsIfNeeded(text: String) {
        if (forceHideServiceHints) return

        // Cancelling both the waiting job and the previous call means that only the latest text
        // leads to a new request.
        serviceHintsJob?.cancel()
        serviceHintsCall?.cancel()
        // Debounce typing before asking for hints
        serviceHintsJob = viewModelScope.launch {
            delay(HINTS_DEBOUNCE)
            requestServiceHints(text)
        }
    }

    private fun hideServiceHints() {
        serviceHintsJob?.cancel()
        serviceHintsCall?.cancel()
        serviceHints.value = emptyList()
        forceHideServiceHints = true
    }

    /**
     * Runs in the background without a progress indicator or error toast; null suggestions clear
     * the list.
     */
    private fun requestServiceHints(text: String) {
        val call = getRequestEndpoint<ServiceHintsRequest>()
            .get(businessId = getBusinessId(), withDefaults = false, text = text)

        resolve(
            request = call,
            onSuccess = {
                serviceHints.value = it.suggestions ?: emptyList()
            },
            showProgress = false,
            showErrorToast = false
        )
        // Stored after resolve takes the call, so the next keystroke or hint pick can cancel it.
        serviceHintsCall = call
    }

    /**
     * Only the name is checked locally; price and treatment problems come back from the server and
     * are handled by parseException.
     */
    private fun validate(): Boolean = when {
        serviceName.value.isEmpty() -> {
            reportServicesActionEvent("proceed_clicked", errorMessage = "service_name_empty")
            serviceNameError.value = getString(R.string.no_empty)
            false
        }
        else -> true
    }

    private fun requestSaveService() {
        // Both branches send the booleans as ints through toInt; Edit also skips extra and combo
        // validation.
        val endpoint = getRequestEndpoint<ServiceRequest>(RequestType.Quamera(true))
        val call = when (data.mode) {
            is Mode.Add -> endpoint.post(
                businessId = getBusinessId(),
                useVariantsStaffers = false.toInt(),
                useServiceType = serviceTypeVisible.toInt(),
                serviceParams = buildServiceParams()
            )
            is Mode.Edit -> endpoint.put(
                businessId = getBusinessId(),
                serviceId = data.mode.service.id,
                skipExtraValidation = true.toInt(),
                skipComboValidation = true.toInt(),
                useVariantsStaffers = false.toInt(),
                useServiceType = serviceTypeVisible.toInt(),
                serviceParams = buildServiceParams()
            )
        }

        resolve(
            request = call,
            onSuccess = {
                if (data.mode is Mode.Add) {
                    // Only new services report the added event, with the price as the raw field
                    // text.
                    analyticsResolver.reportServiceAdded(it.service?.id, it.service?.name ?: "", price.value)
                }
                reportServicesActionEvent("proceed_clicked", it.service)
                showSuccessToast(R.string.saved)
                finishWithResult(ExitDataObject().applyResultOk())
            },
            onError = {
                if (!parseException(it)) {
                    showToastFromException(it)
                    reportErrorEventIfNeeded(it)
                }
            },
            showErrorToast = false
        )
    }

    private fun requestDeleteService() {
        // Does nothing in Add mode, where the delete action is hidden.
        val service = initialServiceIfAvailable ?: return

        val call = getRequestEndpoint<ServiceRequest>()
            .delete(
                businessId = getBusinessId(),
                serviceId = service.id,
                skipExtraValidation = true.toInt(),
                skipComboValidation = true.toInt()
            )

        resolve(
            request = call,
            onSuccess = {
                showSuccessToast(R.string.deleted)
                finishWithResult(ExitDataObject().applyResultOk())
            },
            onError = {
                reportErrorEventIfNeeded(it)
            }
        )
    }

    /**
     * Builds one variant from the current duration and type, with a price only for types that
     * carry one. For example, "12.5" with a priced type is parsed by DoubleUtils.getFromString,
     * and with an unpriced type it is null whatever the field holds.
     */
    private fun buildServiceParams(): ServiceParams {
        val variant = Variant(
            duration = duration.value.durationInMinutes,
            type = priceType.value,
            price = if (priceType.value?.isTypeWithPrice() == true) {
                DoubleUtils.getFromString(price.value)
            } else {
                null
            }
        )
        return when (data.mode) {
            is Mode.Edit -> {
                // Edit starts from the edited service so its fields that are not in this form are
                // carried into the request; the setters below then override the form fields.
                ServiceParams.Builder(data.mode.service)
            }
            else -> {
                // Add starts empty, with the entry's resources, an empty description and markdown
                // description type.
                ServiceParams.Builder().apply {
                    resourcesId(data.resources.mapNotNull { it.id })
                    description("")
                    descriptionTypeMarkdown()
                }
            }
        }.variants(arrayListOf(variant))
            .isTravelingService(traveling.value)
            .name(serviceName.value)
            .treatment(treatmentId)
            .isTreatmentSelectedByUser(isTreatmentSelectedByUser)
            .taxRate(taxRate)
            .skipNullTaxRateToSetDefault(true)
            .build()
    }

    // Maps known server field errors onto the form; returns true when handled
    private fun parseException(response: BaseResponse): Boolean {
        // Only the first server error is looked at; "variants.0.price" targets the single variant
        // that buildServiceParams sends.
        val error = (response.exception as? RequestConnectionException)?.errors?.firstOrNull()
        when (error?.field) {
            "variants.0.price" -> {
                priceError.value = error.getDescription()
                reportServicesActionEvent("proceed_clicked", errorMessage = "service_price_empty")
                return true
            }
            "treatment" -> {
                serviceTypeError.value = error.getDescription()
                reportServicesActionEvent("proceed_clicked", errorMessage = "service_type_empty")
                return true
            }
            else -> return false
        }
    }

    private fun reportErrorEventIfNeeded(response: BaseResponse) {
        // Errors from this screen are reported under the business services screen name.
        OnBoardingUtils.reportErrorEventIfNeeded(
            analyticsResolver = analyticsResolver,
            response = response,
            screenName = "business_services"
        )
    }

    private fun reportServicesActionEvent(eventAction: String, service: Service? = null, errorMessage: String? = null) {
        // Every action event from this screen shares the same screen name and source; service and
        // error message are optional extras.
        analyticsResolver.reportServicesActionForService(
            eventAction = eventAction,
            screenName = "adding_editing_service",
            source = "onboarding",
            service = service,
            messageError = errorMessage
        )
    }
}
