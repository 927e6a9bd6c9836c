/*
 * Backs a screen that starts, edits or disables a last-minute discount promotion. start reads the
 * business's minimum lead time from cache and builds the hour choices. It then uses the passed-in
 * services, or fetches promotions to gather every service variant id and learn whether the
 * promotion is active. loadData either fetches the live settings or seeds defaults into
 * lastMinuteParamsToSend, which user actions then edit and the LiveData fields mirror. Saving
 * checks the chosen hours against minLeadTime, and legacy results from the services picker and
 * warning dialog come back through legacyBeBackWithData.
 */
package net.quamera.business.mvvm.promotions

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.promotions.LeadTimeWarningDialogActivity
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.discounts.LastMinuteRequest
import net.quamera.business.lib.connection.request.business.discounts.PromotionsRequest
import net.quamera.business.lib.connection.response.business.discounts.PromotionsResponse
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.details.BusinessDetailsParamsNew
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PromotionsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LastMinuteViewModel : BaseViewModel<LastMinuteViewModel.EntryDataObject>() {

    // region vars
    private var ids = arrayListOf<Int>()
    /**
     * Assigned only inside start when cached business details exist, and onSaveClicked reads it,
     * so start must have found those details first.
     */
    private lateinit var minLeadTime: TimeInterval
    /**
     * Working copy the user edits; null until loadData sets it, so every user action before that
     * is skipped by its ?.let.
     */
    private var lastMinuteParamsToSend: DiscountLastMinuteParams? = null
    /**
     * Server snapshot, set only for an already-running promotion; while it is null,
     * updateSaveButtonEnabledState posts nothing.
     */
    private var initialLastMinuteParams: DiscountLastMinuteParams? = null
    /**
     * Starts from the entry data; requestPromotionsInfo overwrites it when no services were passed
     * in.
     */
    private var isAlreadyRunning = false
    private var timeDeltas: ArrayList<TimeDelta> = arrayListOf()
    // endregion

    // region display vars
    val servicesButtonText = MutableLiveData<String>()
    val discountValueToDisplay = MutableLiveData<Int>()
    val hoursValueToDisplay = MutableLiveData<Int>()
    /**
     * Filled once by setupTimeDeltas with the hour choices, 1, 2 and 4.
     */
    val possibleHoursToDisplay = MutableLiveData<ArrayList<TimeDelta>>()
    val removeButtonVisibility = MutableLiveData<Boolean>(false)
    val saveButtonText = MutableLiveData<String>() // "save" / "discounts_start_promotion"
    val saveButtonEnabled = MutableLiveData<Boolean>()
    //endregion

    // region overrides
    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a DigitalFlyersViewModel exit closes this screen; any other exit data is ignored.
        when (data) {
            is DigitalFlyersViewModel.ExitDataObject -> finishWithResult(ExitDataObject())
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // legacy request codes: 146 services selection, 103 lead time warning dialog
        when (requestCode) {
            146 -> handleServicesSelectionResult(
                resultCode, legacyResultResolver, result
            )
            103 -> handleLeadTimeWarningDialogResult(
                resultCode
            )
            // Any result for code 73 closes this screen with an empty exit object, whatever its
            // result code.
            73 -> finishWithResult(ExitDataObject())
        }
    }

    override fun backPressed() = finishWithResult(ExitDataObject())

    override fun start(data: EntryDataObject) {
        isAlreadyRunning = data.isAlreadyRunning
        // With no cached business details nothing below runs, so no data is loaded and the fields
        // stay empty.
        cacheResolver.getBusinessDetails()?.let {
            this.minLeadTime =
                it.bookingMinLeadTime ?: LeadTimeWarningDialogActivity.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT
            setupTimeDeltas()
            data.services.let {
                // Without a passed-in service list, the full id list and the running state both
                // come from the promotions request.
                if (it == null) requestPromotionsInfo()
                else {
                    this.ids = data.services!!
                    loadData()
                }
            }
        }
    }

    private fun loadData() {
        if (isAlreadyRunning) setupWhenAlreadyRunning() else setupWhenNotRunning()
        // Runs right after setup starts, so for an already-running promotion it does nothing while
        // the GET is still pending.
        showPopupIfNeeded()
    }

    private fun showPopupIfNeeded() {
        // Only a new promotion gets the popup; after 200 ms it hands POPUP_FLAG to the base
        // overload.
        if (!isAlreadyRunning) postDelayedAction(200) { showPopupIfNeeded(POPUP_FLAG) }
    }

    // endregion

    // region on user actions
    fun onServicesClicked() {
        lastMinuteParamsToSend?.let {
            // Passes the current selection, or an empty list when serviceVariantsIds is null.
            postEvent(goToSelectMultipleServicesEvent, SelectMultipleServicesParams(
                getString(R.string.discounts_apply_to_services), it.serviceVariantsIds ?: emptyList(), false, false, true, true,
                getString(R.string.last_minute_services_description)
            ))
        }
    }

    fun onRemoveClicked() {
        // The confirmation dialog is given requestRemovingLastMinute as its callback.
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                getString(R.string.discounts_disable_question),
                resourcesResolver,
                getString(R.string.last_minute_disable_dialog_dsc),
                getString(R.string.disable),
                getString(R.string.go_back),
                false, ::requestRemovingLastMinute
            )
        )
    }

    fun onSaveClicked() {
        // Wraps the shown hours in a TimeInterval for comparison with minLeadTime: with 1 hour
        // shown and a 2-hour lead time, the warning event carries minLeadTime and nothing is
        // saved.
        TimeInterval().apply { hours = hoursValueToDisplay.value }.let {
            if (it < minLeadTime) postEvent(
                goToMinLeadTimeWarningForLastMinuteDialogEvent, minLeadTime
            )
            else requestSavingLastMinute()
        }
    }

    fun onHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                getString(R.string.last_minute_discount), getString(R.string.last_minute_hint)
            )
        )
    }

    fun onDiscountValueChanged(discount: Int) {
        lastMinuteParamsToSend?.let {
            // The rate is stored before the check, so the params always hold the latest value,
            // while an unchanged value posts nothing.
            it.discountRate = discount
            if (discount != discountValueToDisplay.value) {
                discountValueToDisplay.postValue(it.discountRate)
                updateSaveButtonEnabledState()
            }
        }
    }

    fun onHoursValueChanged(hours: Int) {
        lastMinuteParamsToSend?.let {
            // Same pattern as the discount: store first, then post and re-check the save button
            // only on a real change.
            it.lastMinuteHours = hours
            if (hours != hoursValueToDisplay.value) {
                hoursValueToDisplay.postValue(it.lastMinuteHours)
                updateSaveButtonEnabledState()
            }
        }
    }
    // endregion

    // region requests
    private fun requestRemovingLastMinute() {
        resolve(
            getRequestEndpoint(LastMinuteRequest::class.java).delete(cacheResolver.getBusinessId()),
            {
                showSuccessToast(getString(R.string.saved))
                finishWithResult(ExitDataObject())
            }
        )
    }

    private fun requestSavingLastMinute() {
        resolve(
            getRequestEndpoint(LastMinuteRequest::class.java).post(
                cacheResolver.getBusinessId(), lastMinuteParamsToSend
            ),
            { PromotionsUtils.handlePromotionEnabled(this, PromotionsUtils.Type.LAST_MINUTE, it.blastTemplate, resourcesResolver,
                analyticsResolver) { finishWithResult(ExitDataObject()) } }
        )
    }

    private fun requestPromotionsInfo() {
        resolve(getRequestEndpoint(PromotionsRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: PromotionsResponse ->
                ids = (response.serviceCategories?.flatMap { category ->
                    category.serviceVariants.map { it.serviceVariantId }
                } ?: arrayListOf<Int>()) as ArrayList<Int>
                isAlreadyRunning = response.lastMinute?.status == FeatureStatus.ACTIVE
                loadData()
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    private fun requestSetMinLeadTimeToLowestValue() {
        resolve(
            getRequestEndpoint(BusinessDetailsRequest::class.java).put(
                cacheResolver.getBusinessId(),
                BusinessDetailsParamsNew(
                    bookingMinLeadTime = LeadTimeWarningDialogActivity.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT
                )
            ),
            {
                // Only updates the business lead time; the promotion itself is not saved until the
                // user presses save again.
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(it)
                // Lowering the local value lets the next onSaveClicked pass the lead-time check
                // without re-reading the cache.
                minLeadTime = LeadTimeWarningDialogActivity.SUGGESTED_MIN_LEAD_TIME_FOR_LAST_MINUTE_DISCOUNT
                showSuccessToast(getString(R.string.saved))
            }
        )
    }
    // endregion

    // region data util functions
    private fun setupWhenAlreadyRunning() {
        // Two separate instances are built, so user edits to lastMinuteParamsToSend never alter
        // the snapshot used for comparison.
        resolve(
            getRequestEndpoint(LastMinuteRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = {
                initialLastMinuteParams = DiscountLastMinuteParams(
                    it.lastMinuteHours, it.serviceVariantsIds, it.discountRate
                )
                lastMinuteParamsToSend = DiscountLastMinuteParams(
                    it.lastMinuteHours, it.serviceVariantsIds, it.discountRate
                )
                if (it.lastMinuteHours == 0) {
                    // A stored value of 0 hours closes the screen instead of showing the editor.
                    finishWithResult(ExitDataObject())
                } else {
                    removeButtonVisibility.postValue(true)
                    saveButtonText.postValue(getString(R.string.save))
                    // Save stays disabled until an edit makes the params differ from the snapshot.
                    saveButtonEnabled.postValue(false)
                    updateAllFields()
                }
            },
            onError = { backPressed() },
        )
    }

    private fun setupWhenNotRunning() {
        // Defaults are 1 hour and a discount of 10, applied to every id in ids.
        lastMinuteParamsToSend = DiscountLastMinuteParams(DEFAULT_HOURS, ids, DEFAULT_DISCOUNT)
        removeButtonVisibility.postValue(false)
        saveButtonText.postValue(getString(R.string.discounts_start_promotion))
        // With no snapshot to compare against, a new promotion can be started right away.
        saveButtonEnabled.postValue(true)
        updateAllFields()
    }

    private fun updateAllFields() {
        lastMinuteParamsToSend?.let {
            discountValueToDisplay.postValue(it.discountRate)
            hoursValueToDisplay.postValue(it.lastMinuteHours)
            updateServicesButtonText()
        }
    }

    private fun updateSaveButtonEnabledState() {
        initialLastMinuteParams?.let {
            // Enabled exactly when the edited params are unequal to the snapshot, by the params'
            // own equals.
            saveButtonEnabled.postValue(it != lastMinuteParamsToSend)
        }
    }

    private fun updateServicesButtonText() {
        lastMinuteParamsToSend?.let {
            // Example: with 5 ids and 5 selected the text reads as all; with 3 selected it is the
            // selected text formatted with 3; a null selection never matches and formats null.
            servicesButtonText.postValue(
                if (it.serviceVariantsIds?.size == ids.size) getString(R.string.discount_applied_for_all)
                else StringUtils.formatSafe(
                    getString(R.string.discount_applied_for_selected), it.serviceVariantsIds?.size
                )
            )
        }
    }

    private fun setupTimeDeltas() {
        // 1 until 5 gives 1 to 4, and 3 is skipped, so the list holds 1, 2 and 4 hours.
        timeDeltas = arrayListOf()
        (1 until 5).forEach {
            if (it != 3) TimeDelta().apply { hours = it  }.let { timeDeltas.add(it) }
        }
        possibleHoursToDisplay.postValue(timeDeltas)
    }
    // endregion

    // region utils
    private fun handleServicesSelectionResult(
        resultCode: Int, legacyResultResolver: LegacyResultResolver, result: Any?
    ) {
        // Cancelled pickers, or results arriving before the params exist, leave the selection
        // unchanged.
        if (resultCode == Activity.RESULT_OK) lastMinuteParamsToSend?.let {
            // The picker's "selected_services" value replaces the selection and may be null.
            it.serviceVariantsIds = legacyResultResolver.getSerializable(
                result, "selected_services") as ArrayList<Int>?
            updateServicesButtonText()
            updateSaveButtonEnabledState()
        }
    }

    private fun handleLeadTimeWarningDialogResult(resultCode: Int) {
        // Only an OK from the warning dialog lowers the lead time; any other result does nothing.
        if (resultCode == Activity.RESULT_OK) requestSetMinLeadTimeToLowestValue()
    }

    fun checkIfInputIsValid(s: String) {
        // Example: a new promotion with non-empty input gives true; a running one whose params
        // equal the snapshot gives false whatever the input.
        saveButtonEnabled.postValue((initialLastMinuteParams == null || initialLastMinuteParams != lastMinuteParamsToSend) && s.isNotEmpty())
    }
    // endregion

    class EntryDataObject(val isAlreadyRunning: Boolean = false, val services: ArrayList<Int>? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.LAST_MINUTE)

    /**
     * Carries no data; the caller only learns that this screen finished.
     */
    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * Seed values that setupWhenNotRunning uses for a new promotion.
         */
        private const val DEFAULT_DISCOUNT = 10
        private const val DEFAULT_HOURS = 1
        /**
         * Key that showPopupIfNeeded hands to the base view model for the new-promotion popup.
         */
        val POPUP_FLAG = BaseViewModel.PopupFlag("last_minute_popup_shown")
    }
}
