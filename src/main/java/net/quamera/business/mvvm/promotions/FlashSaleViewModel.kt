/*
 * Configures a flash sale discount: it builds default parameters from a preconfigured setup, loads
 * either the running sale from the server or fresh defaults, and lets pickers edit services,
 * booking dates, sale period and discount rate before the sale is posted or deleted. start must
 * run before any handler, because it initialises the lateinit preconfiguredSetup and
 * flashSaleParamsToSend that every handler reads. All edits go into the single
 * flashSaleParamsToSend object. When a running sale was loaded, initialFlashSaleParams holds a
 * second object that is compared with it, so saving is enabled only after a change. Child screens
 * return through legacyBeBackWithData by request code, and each exit reports whether a sale is
 * left running.
 */
package net.quamera.business.mvvm.promotions

import android.app.Activity
import androidx.lifecycle.MutableLiveData

import java.util.Calendar

import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.discounts.FlashSaleRequest
import net.quamera.business.lib.connection.request.business.discounts.PromotionsRequest
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountStoppedResponse
import net.quamera.business.lib.connection.response.business.discounts.PromotionsResponse
import net.quamera.business.lib.data.business.discounts.DiscountFlashSaleParams
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.data.StartAndEndDatePickerParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PromotionsUtils
import net.quamera.business.utils.extensions.DateUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FlashSaleViewModel : BaseViewModel<FlashSaleViewModel.EntryDataObject>() {

	/**
	 * When services is null, start ignores isAlreadyRunning and fetches both the service list and
	 * the running state from the server.
	 */
	class EntryDataObject(val isAlreadyRunning: Boolean = false, val services: List<Int>? = null, val preconfiguredSetup: PreconfiguredSetup = PreconfiguredSetup.DEFAULT) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.FLASH_SALE)

	class ExitDataObject(val isRunning: Boolean) : BaseExitDataObject()

	enum class PreconfiguredSetup(val code: String, val startDateShiftDays: Int, val durationDays: Int, val discount: Int, val type: PromotionsUtils.Type) {
		/**
		 * Each entry carries the booking start shift in days, the sale duration in days, the
		 * discount percent and the promotion type passed on after saving.
		 */
		DEFAULT("default", 30, 1, 10, PromotionsUtils.Type.FLASH_SALE),
		ACTIVATION_DISCOUNT("activation_discount", 0, 7, 15, PromotionsUtils.Type.FLASH_SALE_ACTIVATION_DISCOUNT);

		companion object {
			/**
			 * A null or unknown code falls back to DEFAULT instead of failing.
			 */
			fun getFromCode(code: String?): PreconfiguredSetup {
				return values().firstOrNull { it.code == code } ?: DEFAULT
			}
		}
	}

	private var isAlreadyRunning: Boolean = false
	private var initialFlashSaleParams: DiscountFlashSaleParams? = null
	private lateinit var preconfiguredSetup: PreconfiguredSetup
	/**
	 * True when the booking range has no end date; updateBookingDatesText then shows the start
	 * date followed by the "any day" text.
	 */
	private var isAnyDaySelected: Boolean = false
	private lateinit var flashSaleParamsToSend: DiscountFlashSaleParams
	private val allServicesIds: MutableList<Int> = ArrayList()
	/**
	 * Filled with the preset durations by loadData; a running sale whose remaining length is not a
	 * preset gets an extra sorted entry.
	 */
	private val salePeriodPickerData = ArrayList<ValuePickerView.ValuePickerData>()

	/**
	 * Returning from the digital flyers screen ends this screen and reports the sale as running.
	 */
	override fun beBackWithData(data: CommonExitDataObject) {
		when (data) {
			is DigitalFlyersViewModel.ExitDataObject -> {
				finishWithResult(ExitDataObject(true))
			}
		}
	}

	override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Any?, legacyResultResolver: LegacyResultResolver) {
		// Request code 73 finishes as running; the others write the child screen's result into
		// flashSaleParamsToSend and refresh the texts that depend on it.
		when (requestCode) {
			73 -> finishWithResult(ExitDataObject(true))
			146 -> handleServiceSelectorResult(resultCode, legacyResultResolver, data)
			40 -> handleBookingDatesPickerResult(resultCode, legacyResultResolver, data)
			PICKER_REQUEST_CODE -> handlePromotionDurationPickerResult(resultCode, legacyResultResolver, data)
		}
	}

	override fun backPressed() {
		// Reports the running state as it was known when the screen loaded, not any unsaved edit.
		finishWithResult(ExitDataObject(isAlreadyRunning))
	}

	override fun start(data: EntryDataObject) {
		preconfiguredSetup = data.preconfiguredSetup
		// Defaults are built first so every handler has an object to edit even while the server
		// request is still pending.
		flashSaleParamsToSend = getDefaultFlashSaleParams(data.preconfiguredSetup)

		if (data.services == null) {
			requestPromotionsInfo() // No services given - all services and the running state are fetched
		} else {
			isAlreadyRunning = data.isAlreadyRunning
			allServicesIds.addAll(data.services)
			loadData()
		}
	}

	fun onServicesClicked() {
		val additionalInfo = resourcesResolver.getString(R.string.flash_sale_services_description)
		// A null service list is shown as nothing preselected.
		val params = SelectMultipleServicesParams(resourcesResolver.getString(R.string.discounts_apply_to_services), (flashSaleParamsToSend.serviceVariantIds
				?: arrayListOf<Int>()) as ArrayList<Int>, description = additionalInfo)
		goToSelectMultipleServicesEvent.postValue(Event(params))
	}

	fun onSaveClicked() {
		// Saving stops here when the booking dates conflict with the promotion end;
		// handleDatesValidity has already posted the error flag.
		if (handleDatesValidity()) {
			if (isAlreadyRunning) {
				flashSaleParamsToSend.promotionDuration = null // If promotion is running, we don't send duration
			}
			requestSavingFlashSale()
		}
	}

	fun onRemoveClicked() {
		navigateTo(ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
				header = getString(R.string.discounts_disable_question),
				resourcesResolver = resourcesResolver,
				paragraph = getString(R.string.flash_sale_disable_dialog_dsc),
				confirmButtonText = getString(R.string.disable),
				cancelButtonText = getString(R.string.go_back)) {
			// Runs only after the user confirms in the dialog.
			requestRemovingFlashSale()
		} as CommonEntryDataObject)
	}

	fun onHintClicked() {
		navigateTo(HintDialogViewModel.EntryDataObject(
				title = resourcesResolver.getString(R.string.flash_sale),
				hint = resourcesResolver.getString(R.string.flash_sale_hint))
				as CommonEntryDataObject)
	}

	fun onSalePeriodClicked() {
		val params = PickerParams(PICKER_REQUEST_CODE,
				title = resourcesResolver.getString(R.string.flash_sale_sale_period),
				choices = salePeriodPickerData,
				selectedObject = flashSaleParamsToSend.promotionDuration ?: DEFAULT_PROMOTION_DURATION)

		goToPickerEvent.postValue(Event(params))
	}

	fun onBookingDatesToQualifyClicked() {
		// Both calendars start at the current time, so missing dates open the picker on today, and
		// a missing end date takes the start date.
		val selectedBookingStartDate = Calendar.getInstance()
		flashSaleParamsToSend.bookingStartDateAsDate?.let { selectedBookingStartDate.time = it }
		val selectedBookingEndDate = Calendar.getInstance()
		if (flashSaleParamsToSend.bookingEndDateAsDate == null) {
			selectedBookingEndDate.time = selectedBookingStartDate.time
		} else {
			flashSaleParamsToSend.bookingEndDateAsDate?.let { selectedBookingEndDate.time = it }
		}
		goToStartAndEndDatePickerEvent.postValue(Event(StartAndEndDatePickerParams(resourcesResolver.getString(R.string.flash_sale_booking_dates),
				selectedBookingStartDate, selectedBookingEndDate, isUnlimitedEndDateSelected = true)))
	}

	fun checkIfInputIsValid(text: String) {
		// For a loaded running sale that has no edits, saving stays disabled whatever the text;
		// otherwise any non-empty text enables it.
		saveButtonEnabled.postValue(if (initialFlashSaleParams != null && initialFlashSaleParams == flashSaleParamsToSend) false else text.isNotEmpty())
	}

	//region View data setup
	fun updateDiscountValue(value: Int) {
		// Skips the update when the value equals the one already shown, so re-delivered values do
		// not alter the parameters or the save state.
		if (discountValueToDisplay.value == null || value != discountValueToDisplay.value) {
			discountValueToDisplay.postValue(value)
			flashSaleParamsToSend.discountRate = value
			updateSaveButtonEnabledState()
		}
	}

	val servicesButtonText = MutableLiveData<String>()
	val salePeriodText = MutableLiveData<String>()
	val bookingDatesText = MutableLiveData<String>()
	val saveButtonText = MutableLiveData<String>()
	val saveButtonEnabled = MutableLiveData<Boolean>()
	val showError = MutableLiveData<Boolean>()
	val discountValueToDisplay = MutableLiveData<Int>()
	val removeButtonVisibility = MutableLiveData(false)
	//endregion

	//region Private functions

	private fun loadData() {
		// The remove button is offered only for a sale that is already running.
		removeButtonVisibility.postValue(isAlreadyRunning)
		// The presets must exist before requestFlashSale returns, because
		// updatePromotionPeriodTextWhenRunning checks the remaining duration against them.
		handleSalePeriodPickerData()

		if (isAlreadyRunning) {
			requestFlashSale()
		} else {
			setupWhenNotRunning()
		}

		showPopupIfNeeded()
	}

	private fun showPopupIfNeeded() {
		if (isAlreadyRunning.not()) {
			// Only a new sale schedules the popup, 200 ms later, under POPUP_FLAG.
			postDelayedAction(200) {
				showPopupIfNeeded(POPUP_FLAG)
			}
		}
	}

	private fun handleDatesValidity(): Boolean {
		// With no booking end the dates are always valid; otherwise the promotion must end on or
		// before the booking end. For example, a promotion ending on the 10th with booking ending
		// on the 12th passes, but with booking ending on the 8th it fails.
		val isFirstDateValid = if (flashSaleParamsToSend.bookingEndDate == null) true else flashSaleParamsToSend.promotionEndAsDate == flashSaleParamsToSend.bookingEndDateAsDate || DateUtils.safeBefore(flashSaleParamsToSend.promotionEndAsDate, flashSaleParamsToSend.bookingEndDateAsDate)
		showError.postValue(isFirstDateValid.not())
		return isFirstDateValid
	}

	private fun requestFlashSale() {
		resolve(getRequestEndpoint(FlashSaleRequest::class.java).get(cacheResolver.getBusinessId()), { response: GetDiscountFlashSaleResponse ->
			if (response.promotionStart == null) {
				finishWithResult(ExitDataObject(false))
				return@resolve
			}
			val currentDate = localizationHelperResolver.getCalendarInstance()
			// Booking dates already in the past are moved to today before they are shown or
			// compared, so the loaded sale cannot keep a start or end before today.
			response.bookingStartAsDate()?.let {
				if (it.before(currentDate.time)) {
					response.bookingStart = DateFormatUtils.formatOnlyDate(currentDate)
				}
			}
			response.bookingEndAsDate()?.let {
				if (it.before(currentDate.time)) {
					response.bookingEnd = DateFormatUtils.formatOnlyDate(currentDate)
				}
			}
			flashSaleParamsToSend = DiscountFlashSaleParams(response.bookingStart, response.bookingEnd, response.promotionDuration, response.serviceVariantsIds, response.discountRate, response.promotionEnd)
			// A second constructor call gives the baseline its own object; edits to
			// flashSaleParamsToSend then show up in the != comparison of
			// updateSaveButtonEnabledState.
			initialFlashSaleParams = DiscountFlashSaleParams(response.bookingStart, response.bookingEnd, response.promotionDuration, response.serviceVariantsIds, response.discountRate, response.promotionEnd)
			saveButtonEnabled.postValue(false)
			isAnyDaySelected = response.bookingEnd == null
			saveButtonText.postValue(resourcesResolver.getString(R.string.save))
			discountValueToDisplay.postValue(response.discountRate)
			updateServicesButtonText()
			updatePromotionPeriodTextWhenRunning(response)
			updateBookingDatesText(shouldUpdateSaveState = false)
			// Posted again after the text updates so the button is disabled until the user edits
			// something.
			saveButtonEnabled.postValue(false)
		}, onError = { backPressed() })
	}

	private fun setupWhenNotRunning() {
		// A new sale starts with an open-ended booking range, and initialFlashSaleParams stays
		// null, so updateSaveButtonEnabledState leaves the enabled button alone.
		isAnyDaySelected = true
		saveButtonEnabled.postValue(true)
		updateServicesButtonText()
		discountValueToDisplay.postValue(flashSaleParamsToSend.discountRate)
		saveButtonText.postValue(resourcesResolver.getString(R.string.discounts_start_promotion))
		updatePromotionPeriodText()
		updateBookingDatesText()
	}

	/**
	 * The booking start is shifted by startDateShiftDays: 30 days ahead for DEFAULT, today for
	 * ACTIVATION_DISCOUNT. The promotion end is derived from the duration counting today as the
	 * first day, and is recomputed when the sale period picker returns.
	 */
	private fun getDefaultFlashSaleParams(preconfiguredSetup: PreconfiguredSetup): DiscountFlashSaleParams {
		val currentDate = Calendar.getInstance()
		currentDate.add(Calendar.DAY_OF_MONTH, preconfiguredSetup.startDateShiftDays)

		val bookingStartDate = DateFormatUtils.formatOnlyDate(currentDate)
		val promotionDuration = preconfiguredSetup.durationDays
		val discountRate = preconfiguredSetup.discount
		val promotionEndCalendar = Calendar.getInstance()
		// The end is counted from today, not from the shifted booking start. DEFAULT with 1 day
		// ends today while its booking starts 30 days ahead; ACTIVATION_DISCOUNT with 7 days ends
		// today plus 6.
		promotionEndCalendar.add(Calendar.DAY_OF_MONTH, promotionDuration - 1)
		val promotionEndDate = DateFormatUtils.formatOnlyDate(promotionEndCalendar)

		return DiscountFlashSaleParams(bookingStartDate, null, promotionDuration, allServicesIds, discountRate, promotionEndDate)
	}

	private fun requestSavingFlashSale() {
		resolve(getRequestEndpoint(FlashSaleRequest::class.java).post(cacheResolver.getBusinessId(), flashSaleParamsToSend), { it: GetDiscountFlashSaleResponse ->
			PromotionsUtils.handlePromotionEnabled(
					viewModel = this,
					type = preconfiguredSetup.type,
					messageBlastTemplateDetails = it.blastTemplate,
					resourcesResolver = resourcesResolver,
					analyticsResolver = analyticsResolver,
					onClose = { finishWithResult(ExitDataObject(true)) })
		})
	}

	private fun requestRemovingFlashSale() {
		resolve(getRequestEndpoint(FlashSaleRequest::class.java).delete(cacheResolver.getBusinessId()), { _: GetDiscountStoppedResponse ->
			finishWithResult(ExitDataObject(false))
		})
	}

	private fun updateServicesButtonText() {
		flashSaleParamsToSend.serviceVariantIds?.let {
			// When the selected count equals the count of all services the "all" text is shown,
			// otherwise the count; for example 3 of 8 posts the selected text formatted with 3. A
			// null list posts nothing.
			servicesButtonText.postValue(if (it.size == allServicesIds.size) resourcesResolver.getString(R.string.discount_applied_for_all) else StringUtils.formatSafe(resourcesResolver.getString(R.string.discount_applied_for_selected), it.size))
		}
	}

	private fun updatePromotionPeriodTextWhenRunning(response: GetDiscountFlashSaleResponse) {
		response.promotionEndAsDate()?.let { promotionEnd ->
			val currentDate = Calendar.getInstance()

			// The remaining length counts today, so an end that daysBetween puts 4 days away gives
			// a duration of 5.
			flashSaleParamsToSend.promotionDuration = localizationHelperResolver.daysBetween(currentDate.time, promotionEnd) + 1
			// Copied into the baseline so the derived duration is not treated as a user change.
			initialFlashSaleParams?.promotionDuration = flashSaleParamsToSend.promotionDuration

			val availablePromotionDurations = salePeriodPickerData.map { (it.value as Int) }

			if (flashSaleParamsToSend.promotionDuration != null) {
				if (availablePromotionDurations.contains(flashSaleParamsToSend.promotionDuration).not()) {
					// A non-preset length such as 5 is added and then sorted between 3 and 7, so
					// the picker can preselect it.
					salePeriodPickerData.add(getPickerDataForMoreThanOneDay(flashSaleParamsToSend.promotionDuration ?: 0))
					if (salePeriodPickerData.size > 1) {
						salePeriodPickerData.sortBy { it.value as Int }
					}
				}
			}

			postSalePeriodText()
		}
	}

	private fun updatePromotionPeriodText() {
		postSalePeriodText()
		updateSaveButtonEnabledState()
	}

	private fun postSalePeriodText() {
		// Exactly one day posts the "only today" text; any other value, including null, posts the
		// end date and the day count.
		val text = when (flashSaleParamsToSend.promotionDuration) {
			1 -> resourcesResolver.getString(R.string.only_today)
			else -> getSalePeriodTextForMoreThanOneDay()
		}
		salePeriodText.postValue(text)
	}

	private fun getSalePeriodTextForMoreThanOneDay(): String {
		val additionalInfo = resourcesResolver.getString(R.string.flash_sale_period)
		val date = localizationHelperResolver.formatMediumDate(flashSaleParamsToSend.promotionEndAsDate)
		// A null duration leaves the day count empty while the end date is still formatted.
		val days = if (flashSaleParamsToSend.promotionDuration == null) {
			""
		} else {
			StringUtils.formatSafe(resourcesResolver.getQuantityString(R.plurals.plural_day, flashSaleParamsToSend.promotionDuration
					?: 0), flashSaleParamsToSend.promotionDuration)
		}
		return StringUtils.formatSafe(additionalInfo, date, days)
	}

	private fun updateBookingDatesText(shouldUpdateSaveState: Boolean = true) {
		// Three cases: an open-ended range shows the start date followed by "any day", equal start
		// and end show one date, and otherwise both dates appear joined with a dash.
		bookingDatesText.postValue(
				if (isAnyDaySelected) StringUtils.format2Values(localizationHelperResolver.formatMediumDateWithWeekday(flashSaleParamsToSend.bookingStartDateAsDate), resourcesResolver.getString(R.string.any_day),
						StringUtils.Format2Values.DASH_WITH_SPACES)
				else if (flashSaleParamsToSend.bookingStartDate == flashSaleParamsToSend.bookingEndDate)
					localizationHelperResolver.formatMediumDateWithWeekday(flashSaleParamsToSend.bookingStartDateAsDate)
				else StringUtils.format2Values(localizationHelperResolver.formatMediumDateWithWeekday(flashSaleParamsToSend.bookingStartDateAsDate),
						localizationHelperResolver.formatMediumDateWithWeekday(flashSaleParamsToSend.bookingEndDateAsDate),
						StringUtils.Format2Values.DASH_WITH_SPACES))
		if (shouldUpdateSaveState) {
			updateSaveButtonEnabledState()
		}
	}

	private fun updateSaveButtonEnabledState() {
		// Does nothing for a new sale, whose baseline is null; for a running sale the button is
		// enabled whenever the edited parameters differ from the loaded ones.
		initialFlashSaleParams?.let { saveButtonEnabled.postValue(initialFlashSaleParams != flashSaleParamsToSend) }
	}

	//region Result functions

	private fun handleServiceSelectorResult(resultCode: Int, legacyResultResolver: LegacyResultResolver, data: Any?) {
		if (resultCode == Activity.RESULT_OK) {
			flashSaleParamsToSend.serviceVariantIds = legacyResultResolver.getSerializable(data, "selected_services") as MutableList<Int>?
			updateServicesButtonText()
			updateSaveButtonEnabledState()
		}
	}

	private fun handleBookingDatesPickerResult(resultCode: Int, legacyResultResolver: LegacyResultResolver, data: Any?) {
		if (resultCode == Activity.RESULT_OK) {
			// An unlimited end clears bookingEndDate, so handleDatesValidity accepts any promotion
			// end.
			isAnyDaySelected = legacyResultResolver.getBoolean(data, "end_date_unlimited_selected", false)

			flashSaleParamsToSend.bookingStartDate = DateFormatUtils.formatOnlyDate(legacyResultResolver.getSerializable(data, "start_date") as Calendar?)
			flashSaleParamsToSend.bookingEndDate = if (isAnyDaySelected) null else DateFormatUtils.formatOnlyDate(legacyResultResolver.getSerializable(data, "end_date") as Calendar?)
			updateBookingDatesText()
		}
	}

	private fun handlePromotionDurationPickerResult(resultCode: Int, legacyResultResolver: LegacyResultResolver, data: Any?) {
		if (resultCode == Activity.RESULT_OK) {
			// The picker's value, or 1 when the result holds none, replaces the duration.
			flashSaleParamsToSend.promotionDuration = legacyResultResolver.getInt(data, "selected_object", 1)

			val promotionEnd = Calendar.getInstance()
			// The end is today plus duration minus one, so choosing 14 days gives an end 13 days
			// from today.
			promotionEnd.add(Calendar.DAY_OF_MONTH, (flashSaleParamsToSend.promotionDuration ?: 0) - 1)
			flashSaleParamsToSend.promotionEnd = DateFormatUtils.formatOnlyDate(promotionEnd)

			updatePromotionPeriodText()
		}
	}

	//endregion

	//region Init data functions

	private fun requestPromotionsInfo() {
		resolve(getRequestEndpoint(PromotionsRequest::class.java).get(cacheResolver.getBusinessId()), { response: PromotionsResponse ->
			allServicesIds.addAll(response.serviceCategories?.fold(arrayListOf()) { acc, serviceCategory ->
				acc.addAll(serviceCategory.serviceVariants.map { it.serviceVariantId })
				acc
			} ?: listOf())

			// Only an ACTIVE status counts as running; a missing flash sale counts as not running.
			isAlreadyRunning = (response.flashSale?.status == FeatureStatus.ACTIVE)

			loadData()
		}, onError = { finishWithResult(ExitDataObject(isAlreadyRunning)) })
	}

	private fun handleSalePeriodPickerData() {
		// The presets are 1, 2, 3, 7, 14, 30, 45, 60 and 90 days, each stored with its day count
		// as the picker value.
		salePeriodPickerData.add(ValuePickerView.ValuePickerData(resourcesResolver.getString(R.string.only_today), 1))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(2))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(3))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(7))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(14))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(30))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(45))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(60))
		salePeriodPickerData.add(getPickerDataForMoreThanOneDay(90))
	}

	private fun getPickerDataForMoreThanOneDay(value: Int): ValuePickerView.ValuePickerData {
		// The plural form is chosen by the count, which is also formatted into the label.
		return ValuePickerView.ValuePickerData(StringUtils.formatSafe(resourcesResolver.getQuantityString(R.plurals.plural_day, value), value), value)
	}

	//endregion

	//endregion

	companion object {
		/**
		 * Code 0 marks the sale period picker result in legacyBeBackWithData.
		 */
		const val PICKER_REQUEST_CODE = 0

		const val DEFAULT_DISCOUNT = 10

		const val DEFAULT_PROMOTION_DURATION = 1

		/**
		 * This key is passed to the base popup check when a new sale is configured.
		 */
		val POPUP_FLAG = BaseViewModel.PopupFlag("flash_sale_popup_shown")
	}
}
