/*
 * Edits the happy-hours discount for one weekday and sends it to the server. start picks the day
 * from the week list and fills the hours, discount rate and service selection, either from
 * defaults or from the day's first saved variant, then posts them to LiveData. Each later edit,
 * whether made here or returned from another screen through beBackWithData or
 * legacyBeBackWithData, updates the private state, refreshes the matching text, and re-checks the
 * main button against a saved baseline. Saving and removing both post a single-day
 * DiscountHappyHoursParams through HappyHoursRequest. start must run before any other method
 * because the lateinit day fields are set only there.
 */
package net.quamera.business.mvvm.promotions

import android.app.Activity
import androidx.lifecycle.MutableLiveData

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.discounts.HappyHoursRequest
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.data.StartAndEndTimePickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.selectstartandendtime.SelectStartAndEndTimeViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PromotionsUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.safeLet
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HappyHoursViewModel : BaseViewModel<HappyHoursViewModel.EntryDataObject>() {

    companion object {
        /**
         * Discount rate used when the chosen day has no saved variants, and kept until
         * updateDiscountValue changes it.
         */
        private const val DEFAULT_DISCOUNT_RATE = 10.0

        /**
         * Together with DEFAULT_END_HOUR, gives a 09:00–11:00 window for a day that has no saved
         * hours.
         */
        private val DEFAULT_START_HOUR = Hour(9, 0)

        private val DEFAULT_END_HOUR = Hour(11, 0)
    }

    val headerTitle = MutableLiveData<String>()
    val hoursText = MutableLiveData<String>()
    val discountRateToDisplay = MutableLiveData<Double>()
    val servicesButtonText = MutableLiveData<String>()
    val isCopyToOtherDaysOptionSelected = MutableLiveData<Boolean>()
    val isRemoveButtonVisible = MutableLiveData<Boolean>()
    val isMainButtonEnabled = MutableLiveData<Boolean>()
    val mainActionButtonText = MutableLiveData<String>()

    /**
     * Set to true only after a successful save; backPressed reports it so the caller knows whether
     * to reload.
     */
    private var changed = false

    private lateinit var happyHoursPerDay: DiscountHappyHoursPerDay
    private lateinit var happyHoursPerWeek: ArrayList<DiscountHappyHoursPerDay>
    /**
     * Baseline for change detection. It stays null for a day that starts empty, so
     * updateSaveButtonEnabledState does nothing and the main button keeps the enabled state posted
     * in start.
     */
    private var initialHappyHoursParams: ArrayList<DiscountHappyHoursVariant>? =
        null

    private var selectedDayIndex: Int = 0
    /**
     * Mirrors the copy-to-other-days checkbox; while true, the main button always counts as
     * changed, and a successful save opens day selection.
     */
    private var shouldCopyToOtherDay: Boolean = false

    /**
     * Every service id passed in at entry; updateServicesButton compares its size with
     * selectedServicesIds.
     */
    private val allServicesIds = ArrayList<Int>()
    private val selectedServicesIds = ArrayList<Int>()

    /**
     * These three values, plus selectedServicesIds, are all the input that
     * getHappyHoursParamsForCurrentDay builds variants from.
     */
    private var discount = DEFAULT_DISCOUNT_RATE
    private var hourStart = DEFAULT_START_HOUR
    private var hourEnd = DEFAULT_END_HOUR

    /**
     * Handles results from screens opened by navigateTo. Day selection and digital flyers usually
     * close this screen, and the time picker updates the hours.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is HappyHoursDaysSelectionViewModel.ExitDataObject) {
            if (data.goBackToDayList) {
                finishWithResult(ExitDataObject(true))
            } else {
                // After a save and copy, when the user stays on this screen, the current values
                // become the new baseline, so the button is disabled until the next edit; the day
                // now has a promotion, so Remove is shown and the label becomes Save.
                initialHappyHoursParams = getHappyHoursParamsForCurrentDay()
                isRemoveButtonVisible.postValue(true)
                mainActionButtonText.postValue(resourcesResolver.getString(R.string.save))
                updateSaveButtonEnabledState()
            }
        } else if (data is DigitalFlyersViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject(true))
        } else if(data is SelectStartAndEndTimeViewModel.ExitDataObject && data.isResultOk()) {
            // safeLet assigns only when both start and end are non-null, so a partial result keeps
            // both previous hours; the text and button are refreshed either way.
            safeLet(data.start, data.end) { start, end ->
                hourStart = start
                hourEnd = end
            }

            updateHoursText()
            updateSaveButtonEnabledState()
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Request codes not listed here are ignored.
        when (requestCode) {
            // services selection
            146 -> {
                handleServiceSelectionResult(resultCode, legacyResultResolver, result)
            }

            // start and end time picker
            128 -> {
                handleStartAndEndTimeDialogResult(resultCode, legacyResultResolver, result)
            }

            // digital flyers
            73 -> {
                finishWithResult(ExitDataObject(true))
            }
        }
    }

    override fun backPressed() {
        // Reports whether a save has succeeded, not whether unsaved edits exist.
        finishWithResult(ExitDataObject(changed))
    }

    /**
     * selectedIndex must be a valid index into happyHoursPerWeek, or start throws when it reads
     * the day.
     */
    class EntryDataObject(
        val selectedIndex: Int, val happyHoursPerWeek: ArrayList<DiscountHappyHoursPerDay>,
        val services: ArrayList<Int>
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.HAPPY_HOURS)

    class ExitDataObject(val changed: Boolean = false) : BaseExitDataObject()

    override fun start(data: EntryDataObject) {
        happyHoursPerWeek = data.happyHoursPerWeek
        selectedDayIndex = data.selectedIndex
        happyHoursPerDay = happyHoursPerWeek[selectedDayIndex]
        /**
         * Both service lists are cleared first so that a repeated start does not add ids on top of
         * earlier ones.
         */
        selectedServicesIds.clear()

        allServicesIds.clear()
        allServicesIds.addAll(data.services)

        headerTitle.postValue(resourcesResolver.translateEnum(happyHoursPerDay.dayOfWeek))

        shouldCopyToOtherDay = false

        isCopyToOtherDaysOptionSelected.postValue(false)

        /**
         * A new day preselects every service and enables the main button at once, because no
         * baseline exists to compare against.
         */
        if (happyHoursPerDay.discountedServiceVariant.size == 0) {
            isRemoveButtonVisible.postValue(false)
            mainActionButtonText.postValue(resourcesResolver.getString(R.string.discounts_start_promotion))

            selectedServicesIds.addAll(allServicesIds)
            isMainButtonEnabled.postValue(true)
        } else {
            // Hours and discount are read from the first variant only, while the selection below
            // takes the ids of all variants.
            val currentVariant = happyHoursPerDay.discountedServiceVariant[0]
            isRemoveButtonVisible.postValue(true)
            isMainButtonEnabled.postValue(false)
            mainActionButtonText.postValue(resourcesResolver.getString(R.string.save))

            currentVariant.hourFrom?.let {
                hourStart = Hour.fromString(it)
            }

            currentVariant.hourTill?.let {
                hourEnd = Hour.fromString(it)
            }

            selectedServicesIds.addAll(happyHoursPerDay.discountedServiceVariant.map { it.serviceVariantId })
            discount = currentVariant.discountAmount
            // The baseline is built after hours, services and discount are loaded, so it matches
            // the current state exactly and the button starts disabled.
            initialHappyHoursParams = getHappyHoursParamsForCurrentDay()
        }



        discountRateToDisplay.postValue(discount)

        updateHoursText()
        updateServicesButton()
    }

    fun onMainActionButtonClicked() {
        // Sends only the current day, with one variant for each selected service.
        requestUpdateHappyHoursDay(getHappyHoursParams(getHappyHoursParamsForCurrentDay()))
    }

    fun onStopClicked() {
        // Removal runs only from the dialog's confirm callback; Go back leaves the state
        // unchanged.
        val confirmDialogVM = ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
            getString(R.string.discounts_disable_question),
            resourcesResolver,
            getString(R.string.happy_hours_disable_dialog_dsc),
            getString(R.string.disable),
            getString(R.string.go_back),
            onConfirmClicked = {
                requestRemovingHappyHours()
            })
        navigateTo(confirmDialogVM)
    }

    fun onHoursPickerClicked() {
        // The feature flag picks the path. The new screen returns through beBackWithData, and the
        // legacy picker returns through legacyBeBackWithData.
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_SELECT_START_AND_END_TIME)) {
            navigateTo(
                SelectStartAndEndTimeViewModel.EntryDataObject(
                    getString(R.string.happy_hours),
                    hourStart,
                    hourEnd,
                )
            )
        } else {
            goToStartAndEndTimePickerEvent.postValue(
                Event(
                    StartAndEndTimePickerParams(
                        title = resourcesResolver.getString(R.string.happy_hours),
                        timeStart = hourStart,
                        timeEnd = hourEnd
                    )
                )
            )
        }
    }

    fun onServicesClicked() {
        // The picker gets the current selection; the new selection arrives through
        // handleServiceSelectionResult.
        goToSelectMultipleServicesEvent.postValue(
            Event(
                SelectMultipleServicesParams(
                    title = resourcesResolver.getString(R.string.discounts_apply_to_services),
                    ids = selectedServicesIds,
                    showOnlyVariantsWithPrice = true,
                    description = resourcesResolver.getString(R.string.happy_hours_services_description)
                )
            )
        )
    }

    fun onCopySettingsToOtherDaysCheckBoxClicked(isChecked: Boolean) {
        // Repeated clicks with the same value are ignored, so LiveData is not posted again.
        if (isChecked != shouldCopyToOtherDay) {
            shouldCopyToOtherDay = isChecked
            isCopyToOtherDaysOptionSelected.postValue(isChecked)
            updateSaveButtonEnabledState()
        }
    }

    fun updateDiscountValue(value: Double) {
        // Uses exact Double equality; an equal value changes nothing and posts nothing.
        if (value == discount) {
            return
        }
        discount = value
        discountRateToDisplay.postValue(value)
        updateSaveButtonEnabledState()
    }

    private fun updateHoursText() {
        // Both hours go through Hour.asDate so they are shown in the device's short time format,
        // joined by the DOT_WITH_SPACES separator.
        hoursText.postValue(
            StringUtils.format2Values(
                localizationHelperResolver.formatShortTime(hourStart.asDate),
                localizationHelperResolver.formatShortTime(hourEnd.asDate),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        )
    }

    private fun updateServicesButton() {
        servicesButtonText.postValue(
            if (selectedServicesIds.size == allServicesIds.size) {
                resourcesResolver.getString(R.string.discount_applied_for_all)
            } else {
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.discount_applied_for_selected),
                    selectedServicesIds.size
                )
            }
        )
    }

    private fun requestUpdateHappyHoursDay(happyHoursParams: DiscountHappyHoursParams) {
        val getMyDayCall =
            getRequestEndpoint(HappyHoursRequest::class.java).post(
                cacheResolver.getBusinessId(),
                happyHoursParams
            )

        // Only success is handled here; a failed call leaves changed false and the screen open.
        getMyDayCall.resolve(
            onSuccess = { response ->
                changed = true
                if (shouldCopyToOtherDay) {
                    // Rebuilds the current day's params; happyHours holds exactly one day, so
                    // index 0 is this day, passed on as the template to copy.
                    val happyHourDay = getHappyHoursParams(getHappyHoursParamsForCurrentDay()).happyHours[0]
                    navigateTo(HappyHoursDaysSelectionViewModel.EntryDataObject(happyHoursPerWeek, happyHourDay))
                } else {
                    PromotionsUtils.handlePromotionEnabled(
                        this,
                        PromotionsUtils.Type.HAPPY_HOURS,
                        response.blastTemplate,
                        resourcesResolver,
                        analyticsResolver,
                        onClose = {
                            finishWithResult(ExitDataObject(true))
                        })
                }
            }
        )
    }

    private fun requestRemovingHappyHours() {
        // Called with no argument, so it posts the day with an empty variant list, which is how
        // this screen clears the day's happy hours.
        val happyHoursPerDay = getHappyHoursParams()
        val getMyDayCall =
            getRequestEndpoint(HappyHoursRequest::class.java).post(
                cacheResolver.getBusinessId(),
                happyHoursPerDay
            )

        getMyDayCall.resolve(
            onSuccess = {
                finishWithResult(ExitDataObject(true))
            }
        )
    }

    private fun getHappyHoursParams(currentDayParams: ArrayList<DiscountHappyHoursVariant> = ArrayList()): DiscountHappyHoursParams {
        val happyHoursPerDay = arrayListOf<DiscountHappyHoursPerDay>()
        // Keeps the day of week from the loaded day, wrapped as the only entry of a one-day list.
        happyHoursPerDay.add(DiscountHappyHoursPerDay(this.happyHoursPerDay.dayOfWeek, currentDayParams))
        return DiscountHappyHoursParams(happyHoursPerDay)
    }

    /**
     * Builds one variant per selected service, each with the same hours and discount. For example,
     * services [3, 7] with 09:00–11:00 at 10.0 give two variants that differ only in
     * serviceVariantId; no selection gives an empty list.
     */
    private fun getHappyHoursParamsForCurrentDay(): ArrayList<DiscountHappyHoursVariant> {
        val happyHoursParams = ArrayList<DiscountHappyHoursVariant>()
        selectedServicesIds.forEach {
            happyHoursParams.add(
                DiscountHappyHoursVariant(
                    "R",
                    it,
                    hourStart.toDurationStringWithoutSymbols(),
                    hourEnd.toDurationStringWithoutSymbols(),
                    discount
                )
            )
        }

        return happyHoursParams
    }

    private fun handleServiceSelectionResult(
        resultCode: Int,
        legacyResultResolver: LegacyResultResolver,
        result: Any?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            @Suppress("UNCHECKED_CAST")
            selectedServicesIds.clear()
            // Replaces the whole selection with the picker's list.
            selectedServicesIds.addAll(legacyResultResolver.getSerializable(
                result,
                "selected_services"
            ) as ArrayList<Int>)

            updateServicesButton()
            updateSaveButtonEnabledState()
        }
    }

    private fun handleStartAndEndTimeDialogResult(
        resultCode: Int,
        legacyResultResolver: LegacyResultResolver,
        data: Any?
    ) {
        if (resultCode == Activity.RESULT_OK) {
            // Start and end are read separately; a missing key keeps that hour as it was.
            legacyResultResolver.getSerializable(
                data,
                "start"
            )?.let {
                hourStart = it as Hour
            }

            legacyResultResolver.getSerializable(
                data,
                "end"
            )?.let {
                hourEnd = it as Hour
            }

            updateHoursText()
            updateSaveButtonEnabledState()
        }
    }

    /**
     * Enables the main button only when the current state differs from the baseline; with no
     * baseline, the state set in start stays.
     */
    private fun updateSaveButtonEnabledState() {
        initialHappyHoursParams?.let { initialParams ->
            val newHappyHoursParams = getHappyHoursParamsForCurrentDay()

            // The size check comes before the index access, so newHappyHoursParams[0] exists
            // whenever initialParams is not empty. For example, dropping one of two services gives
            // sizes 2 and 1, and the button is enabled. Comparing the first entries is the only
            // check that can catch an hour or discount edit, since every variant carries the same
            // values.
            val hasChanges = shouldCopyToOtherDay ||
                initialParams.size != newHappyHoursParams.size ||
                !initialParams.map { it.serviceVariantId }.containsAll(newHappyHoursParams.map { it.serviceVariantId }) ||
                (initialParams.isNotEmpty() && initialParams[0] != newHappyHoursParams[0])

            isMainButtonEnabled.postValue(hasChanges)
        }
    }

    fun checkIfInputIsValid(s: String) {
        // Sets the button from whether the text is empty alone, ignoring the change tracking
        // above; a later updateSaveButtonEnabledState call can overwrite it.
        isMainButtonEnabled.postValue(s.isNotEmpty())
    }


}
