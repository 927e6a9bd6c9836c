/*
 * Drives a screen for turning no-show protection on or off and editing its settings, shown only
 * when the business has pay-by-app enabled. start() takes POS settings from the entry object or
 * fetches them. If pay-by-app is ENABLED it loads the no-show settings, and each response rebuilds
 * the shared PosNoShowProtectionParams and re-posts every LiveData through updateViews. User edits
 * come from several places: the header switch, the settings screen (legacy request code 91), the
 * disable confirmation dialog (code 142), the cancellation-policy screen and the save button. Each
 * edit mutates those params and posts them back, and the same response handler then refreshes the
 * views. Service lists pass to and from the settings screen through cacheResolver JSON keys rather
 * than navigation arguments.
 */
package net.quamera.business.mvvm.pos

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import android.app.Activity.RESULT_OK
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestType
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Config
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ConfirmWithImageParams
import net.quamera.business.mvvm.base.data.viewparams.FeatureEnableRecyclerViewParams
import net.quamera.business.mvvm.base.data.viewparams.TimeDeltaChangeViewParams
import net.quamera.business.mvvm.base.data.viewparams.TimeDeltaChangeWithDescriptionViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event

/**
 * Pre-fills the cancel-time selector from the server's value. The plus/minus buttons step through
 * the server's option list, and posting happens only when saved, the switch is turned off, or
 * another screen returns OK.
 */
class PosNoShowProtectionViewModel :
    BaseViewModel<PosNoShowProtectionViewModel.EntryDataObject>() {

    // live data
    val headerSwitchChecked = MutableLiveData<Boolean>()
    val headerSwitchVisibility = MutableLiveData<Boolean>()
    val descriptionVisibility = MutableLiveData<Boolean>()
    val scrollViewVisibility = MutableLiveData<Boolean>()

    val noShowCancelTimeVisibility = MutableLiveData<Boolean>()
    val noShowCancelTimeParams = MutableLiveData<TimeDeltaChangeWithDescriptionViewParams>()

    val settingsVisibility = MutableLiveData<Boolean>()
    val cancellationPolicyVisibility = MutableLiveData<Boolean>()
    val trustedVisibility = MutableLiveData<Boolean>()

    val enableRecyclerViewVisibility = MutableLiveData<Boolean>()
    val enableFeatureRecyclerViewParams = MutableLiveData<FeatureEnableRecyclerViewParams>()
    val enableDescriptionVisibility = MutableLiveData<Boolean>()
    val enableVisibility = MutableLiveData<Boolean>()

    val saveVisibility = MutableLiveData<Boolean>()
    val saveEnabled = MutableLiveData<Boolean>()

    val backgroundColor = MutableLiveData<Int>()

    // local data
    private var config: Config? = null
    private var businessDetails: BusinessDetails? = null

    private var posSettings: PosSettings? = null
    private var cancellationPolicy: String? = null

    private var categoriesWithPayments: ArrayList<ServiceCategory>? = null
    private var minimalPayByAppPayment: FormattedPrice? = null

    private var posNoShowProtectionParams: PosNoShowProtectionParams? = null

    /**
     * Derived as !isFirstRun on each response. The switch is reset to this value when the settings
     * screen or the disable dialog is cancelled.
     */
    private var posNoShowProtectionActive = false
    /**
     * Set just before an update request so that handlePosNoShowProtectionResponse shows the
     * "saved" toast when the reply arrives.
     */
    private var showSavedToast = false
    /**
     * Set only by onSavedClicked. It makes the next successful response close the screen with an
     * OK result.
     */
    private var finishAfterSave = false

    private var selectedNoShowTimeDelta: TimeDelta? = null
    private var timeDeltas: List<TimeDelta>? = null
    /**
     * True after each fresh response, so the categories are written to the cache once before the
     * settings screen next opens.
     */
    private var updateCachedServiceCategories = false

    /**
     * Kept so the time selector can be updated in place and re-posted without rebuilding its title
     * and description.
     */
    private var timeDeltaChangeWithDescriptionParams: TimeDeltaChangeWithDescriptionViewParams? =
        null


    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Routes legacy screen results by request code. 91 comes back from the settings screen and
        // 142 from the disable confirmation dialog; other codes are ignored.
        when (requestCode) {
            91 -> {
                handleNoShowProtectionSettingsData(resultCode)
            }

            142 -> {
                handleConfirmWithImageDialogData(resultCode)
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is PosCancellationPolicyViewModel.ExitDataObject -> {
                handlePosCancellationPolicyData(data)
            }
        }
    }

    /**
     * Back always finishes without marking the result OK. Only a completed save sets
     * applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        config = cacheResolver.getConfig()
        businessDetails = cacheResolver.getBusinessDetails()
        posSettings = data.posSettings

        enableFeatureRecyclerViewParams.postValue(
            FeatureEnableRecyclerViewParams.createForNoShowProtections(resourcesResolver)
        )

        // A null posSettings means the caller did not pass any, so they are fetched before
        // deciding whether pay-by-app allows this feature.
        if (posSettings == null) {
            requestPosSettings()
        } else {
            handlePosSettingsData()
        }
    }

    override fun activityDestroyed() {
        super.activityDestroyed()

        // Drops the cached categories so a later visit cannot read data left over from this
        // screen.
        cacheResolver.commitObjectAsJson("pos_no_show_protection_service_categories", null)
    }

    // section: event handlers
    fun onHeaderSwitchCheckChanged(checked: Boolean) {
        // Turning the switch on opens settings directly. Turning it off asks for confirmation
        // first, and the answer arrives through request code 142.
        if (checked) {
            openNoShowProtectionSettings()
        } else {
            goToConfirmWithImageDialogEvent.postValue(
                Event(
                    ConfirmWithImageParams(
                        R.drawable.warning_large,
                        resourcesResolver.getString(R.string.pos_no_show_protection_disable_title),
                        resourcesResolver.getString(R.string.pos_no_show_protection_disable_description),
                        resourcesResolver.getString(R.string.disable),
                        resourcesResolver.getString(R.string.go_back),
                    )
                )
            )
        }
    }

    fun onCancellationPolicyCLicked() {
        navigateTo(PosCancellationPolicyViewModel.EntryDataObject(cancellationPolicy ?: ""))
    }

    fun onTrustedClientClicked() {
        navigateTo(PosTrustedClientsSettingsViewModel.EntryDataObject())
    }

    fun openNoShowProtectionSettings() {
        // The flag limits the cache write to the first opening after each response. Later openings
        // reuse what is already cached.
        if (updateCachedServiceCategories) {
            updateCachedServiceCategories = false
            categoriesWithPayments?.let {
                cacheResolver.commitObjectAsJson("pos_no_show_protection_service_categories", it)
            }
        }
        // No event is posted until a response has supplied the minimal payment, so the switch does
        // nothing before the first load.
        minimalPayByAppPayment?.let {
            goToPosNoShowProtectionSettingsEvent.postValue(
                Event(Pair(posNoShowProtectionActive, it))
            )
        }
    }

    fun onSavedClicked() {
        finishAfterSave = true
        showSavedToast = true

        posNoShowProtectionParams?.let {
            // Every service of every category is sent, so the server receives the full current
            // state rather than just the changes.
            val services =
                categoriesWithPayments?.flatMap { it.services.orEmpty() }
            it.createServicesToUpdate(services)
            it.noShowCancelTimeOption = selectedNoShowTimeDelta
            requestUpdateNoShowProtectionSettings(it)
        }
    }

    /**
     * Example: options [a, b, c] with b selected gives index 1, and decreasing moves to index 0,
     * which is a. A selection not found in the list counts as index 0.
     */
    fun onTimeDeltaDecrease() {
        saveEnabled.postValue(true)
        val indexOfDecrementedTimeDelta: Int =
            getTimeDeltaIndex(timeDeltas, selectedNoShowTimeDelta) - 1
        selectedNoShowTimeDelta = timeDeltas?.getOrNull(indexOfDecrementedTimeDelta)
        updateTimeDeltaChangeViewWithDescriptionParams()
    }

    fun onTimeDeltaIncrease() {
        saveEnabled.postValue(true)
        val indexOfIncrementedTimeDelta: Int =
            getTimeDeltaIndex(timeDeltas, selectedNoShowTimeDelta) + 1
        selectedNoShowTimeDelta = timeDeltas?.getOrNull(indexOfIncrementedTimeDelta)
        updateTimeDeltaChangeViewWithDescriptionParams()
    }

    // section: helper methods
    private fun updateViews(
        active: Boolean,
        payByAppEnabled: Boolean,
        noShowProtectionResponse: PosNoShowProtectionResponse? = null
    ) {
        headerSwitchChecked.postValue(active)
        descriptionVisibility.postValue(payByAppEnabled)
        // The switch appears only once protection is active. Before that, the separate enable list
        // and button are the entry point.
        headerSwitchVisibility.postValue(active)
        // Example: with active false and payByAppEnabled true, the scroll view and the enable list
        // show while the settings rows stay hidden. With both false, everything hides.
        scrollViewVisibility.postValue(payByAppEnabled || active)
        noShowCancelTimeVisibility.postValue(active)
        settingsVisibility.postValue(active)
        cancellationPolicyVisibility.postValue(active)
        trustedVisibility.postValue(active)
        saveVisibility.postValue(active)

        enableRecyclerViewVisibility.postValue(payByAppEnabled && !active)
        enableDescriptionVisibility.postValue(payByAppEnabled && !active)
        enableVisibility.postValue(payByAppEnabled && !active)

        backgroundColor.postValue(
            resourcesResolver.getColor(if (active) R.color.white else R.color.white_dark)
        )

        // The time selector is built only in the active state, from the response's current cancel
        // time and its option list.
        if (active) {
            selectedNoShowTimeDelta = noShowProtectionResponse?.depositCancelTime
            timeDeltas = noShowProtectionResponse?.cancelTimeOptions
            timeDeltaChangeWithDescriptionParams =
                TimeDeltaChangeWithDescriptionViewParams(
                    title = resourcesResolver.getString(R.string.pos_no_show_protection_cancellation_fee_free_title),
                    description = resourcesResolver.getString(R.string.pos_no_show_protection_cancellation_fee_free_description),
                    timeDeltaChangeViewParams = TimeDeltaChangeViewParams.create(
                        selectedNoShowTimeDelta,
                        timeDeltas,
                        resourcesResolver
                    )
                ).apply {
                    noShowCancelTimeParams.postValue(this)
                }
        }
    }

    private fun handleConfirmWithImageDialogData(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            val services = mutableListOf<Service>()
            // onEach clears noShowProtection on the same Service objects held in
            // categoriesWithPayments, then collects them all as the update set, turning protection
            // off for every service.
            categoriesWithPayments?.forEach {
                it.services?.onEach { service -> service.noShowProtection = null }
                    ?.let { services.addAll(it) }
            }
            posNoShowProtectionParams?.createServicesToUpdate(services)
            showSavedToast = true
            posNoShowProtectionParams?.let {
                requestUpdateNoShowProtectionSettings(it)
            }
        } else {
            // On cancel, the switch returns to the stored state, because the user's toggle has
            // already flipped it visually.
            headerSwitchChecked.postValue(posNoShowProtectionActive)
        }
    }

    private fun handleNoShowProtectionSettingsData(resultCode: Int) {
        if (resultCode == RESULT_OK) {
            // The settings screen leaves its edited services under this cache key. A missing entry
            // passes null to createServicesToUpdate.
            posNoShowProtectionParams?.createServicesToUpdate(
                cacheResolver.getSerializedObject(
                    "pos_no_show_protection_services_to_update",
                    Array<Service>::class.java
                )?.toList()
            )
            showSavedToast = true
            posNoShowProtectionParams?.let {
                requestUpdateNoShowProtectionSettings(it)
            }
        } else {
            headerSwitchChecked.postValue(posNoShowProtectionActive)
        }
        // The key is cleared whether the result was OK or not, so stale edits are never re-sent.
        cacheResolver.commitObjectAsJson("pos_no_show_protection_services_to_update", null)
    }

    private fun handlePosCancellationPolicyData(data: PosCancellationPolicyViewModel.ExitDataObject) {
        // Only an OK result saves. The new policy is written into the shared params and posted
        // immediately.
        if (data.isResultOk()) {
            showSavedToast = true
            posNoShowProtectionParams?.let {
                it.noShowProtectionPolicy = data.cancellationPolicy
                requestUpdateNoShowProtectionSettings(it)
            }
        }
    }

    private fun requestNoShowProtectionSettings() {
        getRequestEndpoint(PosNoShowProtectionRequest::class.java)
            .get(cacheResolver.getBusinessId())
            .resolve(
                ::handlePosNoShowProtectionResponse,
                onErrorAction = {
                    if (posNoShowProtectionParams != null) {
                        backPressed()
                    }
                }
            )
    }

    private fun requestUpdateNoShowProtectionSettings(params: PosNoShowProtectionParams) {
        getRequestEndpoint(PosNoShowProtectionRequest::class.java, RequestType.Quamera(true))
            .post(cacheResolver.getBusinessId(), params)
            .resolve(
                ::handlePosNoShowProtectionResponse,
                onErrorAction = {
                    if (posNoShowProtectionParams != null) {
                        backPressed()
                    }
                }

            )
    }

    private fun handlePosNoShowProtectionResponse(response: PosNoShowProtectionResponse) {
        // Each response replaces the params, starting with no category ids and the server's policy
        // and cancel time. Later edits build on this object.
        posNoShowProtectionParams = PosNoShowProtectionParams(
            categoryIdsToUpdate = emptyList(),
            noShowProtectionPolicy = response.noShowProtectionPolicy,
            noShowCancelTimeOption = response.depositCancelTime
        )

        cancellationPolicy = response.noShowProtectionPolicy
        categoriesWithPayments = response.serviceCategories
        updateCachedServiceCategories = true
        posNoShowProtectionActive = !response.isFirstRun
        minimalPayByAppPayment = response.minimalPayByAppPayment

        // The second argument is true because this handler only runs when pay-by-app was ENABLED.
        updateViews(posNoShowProtectionActive, true, response)

        // Both flags are set by the caller before the request, so a plain initial load neither
        // toasts nor finishes.
        if (showSavedToast) {
            showSuccessToast(resourcesResolver.getString(R.string.saved))
        }
        if (finishAfterSave) {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    private fun requestPosSettings() {
        getRequestEndpoint(PosSettingsRequest::class.java)
            .get(
                businessId = cacheResolver.getBusinessId()
            )
            .resolve({
                this.posSettings = it.pos
                handlePosSettingsData()
            })
    }

    private fun handlePosSettingsData() {
        // Any status other than ENABLED, including a missing one, skips the no-show fetch and
        // hides the whole content.
        if (posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED) {
            requestNoShowProtectionSettings()
        } else {
            updateViews(false, false)
        }
    }

    private fun updateTimeDeltaChangeViewWithDescriptionParams() {
        // The stored params object is updated in place and then posted again, which lets observers
        // receive the new selection.
        timeDeltaChangeWithDescriptionParams?.updateTimeDeltaChangeViewParams(
            timeDeltaToSelect = selectedNoShowTimeDelta,
            timeDeltas = timeDeltas,
            resourcesResolver = resourcesResolver
        )
        timeDeltaChangeWithDescriptionParams?.let {
            noShowCancelTimeParams.postValue(it)
        }
    }

    /**
     * Both a null list and a selection that is not found map to index 0, because takeIf turns -1
     * into null and the elvis operator supplies 0.
     */
    private fun getTimeDeltaIndex(allTimeDeltas: List<TimeDelta>?, selectedTimeDelta: TimeDelta?) =
        allTimeDeltas?.indexOfFirst { it == selectedTimeDelta }
            .takeIf { it != -1 } ?: 0

    /**
     * Passing null posSettings makes start() fetch them from the server.
     */
    class EntryDataObject(val posSettings: PosSettings?) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.NO_SHOW_PROTECTION)

    class ExitDataObject : BaseExitDataObject()
}
