/*
 * Runs the onboarding screen that adds a new service or edits and deletes an existing one, with
 * the entry data's mode choosing which. In Edit mode the form starts from the given service and
 * its first variant; in Add mode it starts from defaults. Form values live in state flows, and the
 * display texts are mapped from them. Child screens for duration, price type and service type
 * return their choice through beBackWithData. Saving checks the name, builds the params, sends a
 * POST or PUT and maps field errors back to the form, while typing a name in Add mode fetches
 * debounced hints until one is picked.
 */
package net.quamera.kmp.business.onboarding.logic.viewmodels.services

import androidx.lifecycle.viewModelScope
import java.io.Serializable
import lanlevik.business_onboarding.generated.resources.Res
import lanlevik.business_onboarding.generated.resources.action_cannot_be_undone
import lanlevik.business_onboarding.generated.resources.booking_service_duration
import lanlevik.business_onboarding.generated.resources.cancel
import lanlevik.business_onboarding.generated.resources.delete
import lanlevik.business_onboarding.generated.resources.deleted
import lanlevik.business_onboarding.generated.resources.no_empty
import lanlevik.business_onboarding.generated.resources.saved
import lanlevik.business_onboarding.generated.resources.service_add
import lanlevik.business_onboarding.generated.resources.service_delete_this_service
import lanlevik.business_onboarding.generated.resources.service_price_type
import lanlevik.business_onboarding.generated.resources.service_title
import lanlevik.business_onboarding.generated.resources.service_type
import lanlevik.business_onboarding.generated.resources.service_type_hint
import lanlevik.lanlevik_ui.generated.resources.misc_trash
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import net.quamera.kmp.business.onboarding.logic.networking.base.BaseResponse
import net.quamera.kmp.business.onboarding.logic.networking.base.QuameraErrorResponse
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceHintsRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.api.services.ServiceRequest
import net.quamera.kmp.business.onboarding.logic.networking.services.request.params.services.ServiceParams
import net.quamera.kmp.business.onboarding.logic.networking.services.response.business.TextType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.resources.Resource
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.ServiceHint
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Variant
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType
import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.VariantType.Companion.isTypeWithPrice
import net.quamera.kmp.business.onboarding.logic.resolvers.Resolvers
import net.quamera.kmp.business.onboarding.logic.utils.OnBoardingUtils
import net.quamera.kmp.business.onboarding.logic.utils.TextFieldDecimalUtils
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsHelper
import net.quamera.kmp.business.onboarding.logic.utils.datadog.RumCustomAction
import net.quamera.kmp.business.onboarding.logic.utils.services.Hour
import net.quamera.kmp.business.onboarding.logic.utils.services.ServicesUtils
import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.utils.BooleanUtils.toInt
import net.quamera.kmp.common.logic.utils.DoubleUtils
import net.quamera.kmp.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.ui.dialogs.ConfirmDialogParams
import net.quamera.kmp.common.ui.forms.TextFieldDecimalParams
import net.quamera.kmp.common.ui.utils.CircleModalIconParams

/**
 * The mode in `data` is fixed for the life of the view model, so the Add/Edit checks scattered
 * through the methods always agree.
 */
class OnboardingServiceViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<OnboardingServiceViewModel.EntryDataObject>(resolvers) {

    /**
     * Edit carries the whole Service, which seeds the form and is the base of the params sent on
     * save.
     */
    sealed class Mode : Serializable {
        data object Add : Mode()
        data class Edit(val service: Service) : Mode()
    }


    /**
     * serviceAddedOrDeleted is true only after a successful save or delete; a back press returns
     * the default false.
     */
    class ExitDataObject(val serviceAddedOrDeleted: Boolean = false) : CommonExitDataObject()

    /**
     * The resource ids are used only when adding; an edited service keeps whatever resources its
     * Service already has.
     */
    class EntryDataObject(
        val mode: Mode,
        val resources: List<Resource>
    ) : CommonEntryDataObject()

    /**
     * Once a hint has been picked this stays true for the rest of the screen, so later name edits
     * fetch no more hints.
     */
    private var forceHideServiceHints: Boolean = false
    /**
     * Holds the pending debounced hint request so the next keystroke can cancel it.
     */
    private var serviceHintsJob: Job? = null

    private val initialServiceIfAvailable: Service? = (data.mode as? Mode.Edit)?.service
    /**
     * Only the first variant seeds the form, and saving sends a single variant built from these
     * fields.
     */
    private val initialServiceVariantIfAvailable = initialServiceIfAvailable?.variants?.firstOrNull()
    /**
     * Set by the service type picker or a hint, and cleared when the name is emptied in Add mode.
     */
    private var treatmentId: Int? = initialServiceIfAvailable?.treatment
    private var isTreatmentSelectedByUser = initialServiceIfAvailable?.isTreatmentSelectedByUser ?: false
    /**
     * Kept from the edited service and replaced only by a hint that carries a tax rate.
     */
    private var taxRate = initialServiceIfAvailable?.taxRate

    /**
     * Private because only beBackWithData and hint clicks change it; the UI reads durationText
     * instead.
     */
    private val duration = MutableStateFlow(initialServiceVariantIfAvailable?.durationAsHour ?: Hour(30))
    private val priceType = MutableStateFlow(initialServiceVariantIfAvailable?.type ?: Variant.DEFAULT_VARIANT_TYPE)

    /**
     * Currency-mode settings for the price field, built from the cached configuration.
     */
    val textFieldDecimalParams = with(TextFieldDecimalUtils) {
        TextFieldDecimalParams.createCurrencyMode(cacheResolver = cacheResolver)
    }
    val headerText = getString(if (data.mode is Mode.Add) Res.string.service_add else Res.string.service_title)
    /**
     * Also sent on save as the 0/1 useServiceType flag.
     */
    val serviceTypeVisible = cacheResolver.config?.serviceTypeFeatureEnabled == true
    /**
     * False when business details or their traveling data are missing, so the toggle is hidden in
     * that case too.
     */
    val travelingVisible = cacheResolver.businessDetails?.traveling?.travelingOnly == false
    val deleteVisible = data.mode is Mode.Edit
    val serviceName = MutableStateFlow(initialServiceIfAvailable?.name ?: "")
    val serviceNameError = MutableStateFlow<String?>(null)
    val serviceType = MutableStateFlow(initialServiceIfAvailable?.treatmentName ?: "")
    val serviceTypeError = MutableStateFlow<String?>(null)
    /**
     * Shows "" until the mapping emits its first label.
     */
    val durationText = duration.mapAsStateInViewModelScope(initialValue = "") { hour ->
        ServicesUtils.getDurationText(hour, resourcesResolver)
    }
    val priceTypeText = priceType.mapAsStateInViewModelScope(initialValue = "") { variantType ->
        ServicesUtils.getVariantTypeLabelText(variantType, resourcesResolver)
    }
    /**
     * Kept as text so the field can hold partial input; it is parsed only when the params are
     * built, e.g. a stored price of 25.0 shows as "25.0".
     */
    val price = MutableStateFlow(initialServiceVariantIfAvailable?.price?.toString() ?: "")
    val priceError = MutableStateFlow<String?>(null)
    /**
     * When false, buildServiceParams sends a null price whatever the field still holds.
     */
    val priceEnabled = priceType.mapAsStateInViewModelScope(initialValue = true) { variantType ->
        variantType.isTypeWithPrice()
    }
    /**
     * Uses the service's own flag when it has one; otherwise the toggle starts on only for a
     * traveling-only business.
     */
    val traveling = MutableStateFlow(initialServiceIfAvailable?.isTravelingService ?: cacheResolver.businessDetails?.traveling?.travelingOnly == true)
    val serviceHints = MutableStateFlow<List<ServiceHint>>(listOf())

    /**
     * Fires once for each view model instance.
     */
    init {
        reportServicesActionEvent(eventAction = "view_opened")
    }

    override val nameForScreenOpenEvent = AnalyticsConstants.Screens.REGISTRATION_ADD_SERVICE

    /**
     * Leaving this way always reports no change to the caller.
     */
    override fun backPressed() {
        reportServicesActionEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun renderAction(): RumCustomActionInterface = RumCustomAction.ONBOARDING_SERVICE_SCREEN_RENDER

    /**
     * Dispatches on which child screen returned; a null selection from any of them leaves the form
     * unchanged.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)

        // A type picked here counts as chosen by the user and clears any server error shown for
        // the field.
        if (data is ServiceTypesViewModel.ExitDataObject) {
            data.selectedServiceType?.let {
                treatmentId = it.id
                isTreatmentSelectedByUser = true
                serviceType.value = it.name.orEmpty()
                serviceTypeError.value = null
            }
        } else if (data is SelectorViewModel.ExitDataObject) {
            data.selectedValueIndex?.let {
                // The index refers to VariantType.getRegistrationTypes(), the same list that
                // onPriceTypeClicked shows, so both must keep the same order. An index outside
                // that list falls back to FIXED_PRICE.
                priceType.value = VariantType.getRegistrationTypes().getOrNull(it) ?: VariantType.FIXED_PRICE
            }
        } else if (data is DurationViewModel.ExitDataObject) {
            data.selectedDuration?.let {
                duration.value = it
            }
        }
    }

    /**
     * Hints and the treatment reset apply only in Add mode; emptying the name drops treatmentId,
     * while the type label and the user-selected flag stay as they are.
     */
    fun onServiceNameChanged(newName: String) {
        serviceName.value = newName
        serviceNameError.value = null
        if (data.mode is Mode.Add) {
            requestServiceHintsIfNeeded(newName)
            if (newName.isEmpty()) {
                treatmentId = null
            }
        }
    }

    /**
     * The current duration is preselected, and the choice comes back through beBackWithData.
     */
    fun onDurationClicked() {
        navigateTo(
            DurationViewModel.EntryDataObject(
                title = getString(lanlevik.business_onboarding.generated.resources.Res.string.booking_service_duration),
                selectedDuration = duration.value,
                type = DurationViewModel.Type.TwoSelectors()
            )
        )
    }

    /**
     * indexOf gives -1 when the current type is not a registration type, e.g. an edited variant of
     * another type, so nothing is preselected.
     */
    fun onPriceTypeClicked() {
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = VariantType.getRegistrationTypes().map { ServicesUtils.getVariantTypeLabelText(it, resourcesResolver) },
                    selectedObjectIndex = VariantType.getRegistrationTypes().indexOf(priceType.value)
                ),
                title = getString(lanlevik.business_onboarding.generated.resources.Res.string.service_price_type)
            )
        )
    }

    /**
     * Passes the service id, null in Add mode, and the name typed so far; the picked type comes
     * back through beBackWithData.
     */
    fun onServiceTypeClicked() {
        navigateTo(
            ServiceTypesViewModel.EntryDataObject(
                source = "onboarding",
                serviceId = initialServiceIfAvailable?.id,
                serviceName = serviceName.value,
                null,
                null,
                false
            )
        )
    }

    /**
     * Information only; no result is handled from this dialog.
     */
    fun onServiceTypeHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(lanlevik.business_onboarding.generated.resources.Res.string.service_type),
                hint = getString(lanlevik.business_onboarding.generated.resources.Res.string.service_type_hint)
            )
        )
    }

    /**
     * Typing clears the error the server attached to the price.
     */
    fun onPriceChanged(newPrice: String) {
        price.value = newPrice
        priceError.value = null
    }

    fun onTravelingChanged() {
        traveling.update { !it }
    }

    /**
     * Only an empty name is caught here; price and type errors come back from the server through
     * parseException.
     */
    fun onSaveClicked() {
        if (validate()) {
            requestSaveService()
        }
    }

    /**
     * Nothing is deleted until the dialog's delete button is pressed.
     */
    fun onDeleteClicked() {
        showConfirmRemovingDialog()
    }

    /**
     * The hint's name fills both the service name and the type label, and its treatment replaces
     * treatmentId even when it is null. A hint price also forces FIXED_PRICE so the price field is
     * enabled and the price is sent; duration and tax rate change only when the hint has them.
     */
    fun onServiceHintClicked(hint: ServiceHint) {
        serviceName.value = hint.name.orEmpty()
        serviceType.value = hint.name.orEmpty()
        hint.duration?.let {
            duration.value = Hour(it)
        }
        hint.price?.let {
            price.value = it.toString()
            priceType.value = VariantType.FIXED_PRICE
        }
        hint.taxRate?.let { taxRate = it }
        treatmentId = hint.treatment
        isTreatmentSelectedByUser = true
        hideServiceHints()
    }

    /**
     * The delete button reports the click and then sends the delete request; the cancel button's
     * handler does nothing.
     */
    private fun showConfirmRemovingDialog() {
        showConfirmDialog(
            ConfirmDialogParams(
                icon = CircleModalIconParams(
                    type = CircleModalIconParams.Type.Negative,
                    content = CircleModalIconParams.Content.Icon(lanlevik.lanlevik_ui.generated.resources.Res.drawable.misc_trash)
                ),
                header = getString(lanlevik.business_onboarding.generated.resources.Res.string.service_delete_this_service),
                paragraph = getString(lanlevik.business_onboarding.generated.resources.Res.string.action_cannot_be_undone),
                firstButton = ConfirmDialogParams.ButtonData(
                    text = getString(lanlevik.business_onboarding.generated.resources.Res.string.delete),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        reportServicesActionEvent(eventAction = "delete_clicked")
                        requestDeleteService()
                    }
                ),
                secondButton = ConfirmDialogParams.ButtonData(
                    text = getString(lanlevik.business_onboarding.generated.resources.Res.string.cancel),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * For example, typing "Hai" and then "Hair" within the debounce window cancels the first job
     * during its delay, so only "Hair" is sent.
     */
    private fun requestServiceHintsIfNeeded(text: String) {
        if (forceHideServiceHints) {
            return
        }
        serviceHintsJob?.cancel()
        // debounce: only the last input within HINTS_DEBOUNCE triggers a request
        serviceHintsJob = viewModelScope.launch {
            delay(HINTS_DEBOUNCE)
            requestServiceHints(text)
        }
    }

    /**
     * Setting the flag makes later requestServiceHintsIfNeeded calls return at once.
     */
    private fun hideServiceHints() {
        serviceHintsJob?.cancel()
        serviceHints.value = listOf()
        forceHideServiceHints = true
    }

    /**
     * With parallel requests disallowed, the latest text is sent through the shared resolver; null
     * suggestions become an empty list so the hint list clears.
     */
    private fun requestServiceHints(text: String) {
        resolve(
            request = {
                getRequestEndpoint(ServiceHintsRequest::class).get(
                    businessId = cacheResolver.businessId,
                    withDefaults = false,
                    text = text
                )
            },
            false,
            allowParallelRequests = false,
            onSuccess = { response ->
                serviceHints.value = response.data.suggestions ?: listOf()
            }
        )
    }

    /**
     * Reports the failed proceed with a reason, so every blocked save is still tracked.
     */
    private fun validate() =
        if (serviceName.value.isEmpty()) {
            reportServicesActionEvent(
                eventAction = "proceed_clicked",
                messageError = "service_name_empty"
            )
            serviceNameError.value = getString(lanlevik.business_onboarding.generated.resources.Res.string.no_empty)
            false
        } else {
            true
        }

    /**
     * Add posts with the entry resources; Edit puts to the service's id with both skip-validation
     * flags set to 1. On success only an added service gets the extra "service added" report, then
     * both modes report, toast and close with the flag set. On error, field errors are shown
     * inline and only the rest are toasted and reported.
     */
    private fun requestSaveService() {
        resolve(
            request = {
                when (val mode = data.mode) {
                    is Mode.Add -> getRequestEndpoint(ServiceRequest::class).post(
                        businessId = cacheResolver.businessId,
                        useVariantsStaffers = false.toInt(),
                        useServiceType = serviceTypeVisible.toInt(),
                        serviceParams = buildServiceParams()
                    )
                    is Mode.Edit -> getRequestEndpoint(ServiceRequest::class).put(
                        businessId = cacheResolver.businessId,
                        serviceId = mode.service.id,
                        skipExtraValidation = true.toInt(),
                        skipComboValidation = true.toInt(),
                        useVariantsStaffers = false.toInt(),
                        useServiceType = serviceTypeVisible.toInt(),
                        serviceParams = buildServiceParams()
                    )
                }
            },
            allowParallelRequests = false,
            onSuccess = { response ->
                if (data.mode is Mode.Add) {
                    AnalyticsHelper.reportServiceAdded(analyticsResolver, response.data.service, cacheResolver, requestsResolver)
                }
                reportServicesActionEvent(
                    eventAction = "proceed_clicked",
                    service = response.data.service
                )
                showSuccessToast(resId = lanlevik.business_onboarding.generated.resources.Res.string.saved)
                finishWithResult(ExitDataObject(serviceAddedOrDeleted = true))
            },
            onError = { response ->
                if (!parseException(response)) {
                    showToastFromException(response)
                    reportErrorEventIfNeeded(response)
                }
            }
        )
    }

    /**
     * Returns without a request when there is no initial service, as in Add mode. On error the
     * failure is only reported, with no toast shown.
     */
    private fun requestDeleteService() {
        val service = initialServiceIfAvailable ?: return
        resolve(
            request = {
                getRequestEndpoint(ServiceRequest::class).delete(
                    businessId = cacheResolver.businessId,
                    serviceId = service.id,
                    skipExtraValidation = true.toInt(),
                    skipComboValidation = true.toInt()
                )
            },
            onSuccess = {
                showSuccessToast(resId = lanlevik.business_onboarding.generated.resources.Res.string.deleted)
                finishWithResult(ExitDataObject(serviceAddedOrDeleted = true))
            },
            onError = { response ->
                reportErrorEventIfNeeded(response)
            }
        )
    }

    /**
     * Edit starts from the existing service so fields not on this form are kept; Add starts from
     * an empty markdown description and the non-null resource ids. The form then overwrites name,
     * variants, traveling, treatment and tax. For example, a price type without price and a field
     * holding "20" send a null price.
     */
    private fun buildServiceParams() = (
        (data.mode as? Mode.Edit)?.let { ServiceParams(service = it.service) } ?: ServiceParams(
            description = "",
            descriptionType = TextType.MARKDOWN,
            resources = data.resources.mapNotNull { it.id }.toMutableList()
        )
    ).copy(
        name = serviceName.value,
        variants = listOf(Variant(
            duration = duration.value.getDurationInMinutes(),
            type = priceType.value,
            price = if (priceType.value.isTypeWithPrice()) DoubleUtils.getFromString(price.value) else null
        )),
        isTravelingService = traveling.value,
        treatment = treatmentId,
        isTreatmentSelectedByUser = isTreatmentSelectedByUser,
        taxRate = taxRate,
    )

    /**
     * Reads only the first server error. "variants.0.price" names the first variant, which is the
     * only one sent. Returns true when the error was shown on a field, so requestSaveService skips
     * the toast.
     */
    private fun parseException(response: BaseResponse.Error) =
        when (val error = (response.throwable as? QuameraErrorResponse)?.errors?.firstOrNull()) {
            else -> when (error?.field) {
                "variants.0.price" -> {
                    priceError.value = error?.getDescription()
                    reportServicesActionEvent(
                        eventAction = "proceed_clicked",
                        messageError = "service_price_empty"
                    )
                    true
                }
                "treatment" -> {
                    serviceTypeError.value = error?.getDescription()
                    reportServicesActionEvent(
                        eventAction = "proceed_clicked",
                        messageError = "service_type_empty"
                    )
                    true
                }
                else -> false
            }
        }

    /**
     * Tags the error with the business_services section.
     */
    private fun reportErrorEventIfNeeded(response: BaseResponse.Error) {
        OnBoardingUtils.reportErrorEventIfNeeded(analyticsResolver, response, "business_services")
    }

    /**
     * Every action on this screen shares the same category and "onboarding" source, with only the
     * action, the service and the error reason varying.
     */
    private fun reportServicesActionEvent(eventAction: String, service: Service? = null, messageError: String? = null) {
        AnalyticsHelper.reportServicesActionForService(
            analyticsResolver,
            eventAction,
            "adding_editing_service",
            "onboarding",
            service,
            messageError,
            cacheResolver,
            requestsResolver
        )
    }

    companion object {
        /**
         * Delay a keystroke must wait, uncancelled, before its hint request goes out.
         */
        val HINTS_DEBOUNCE = 500.milliseconds
    }
}
