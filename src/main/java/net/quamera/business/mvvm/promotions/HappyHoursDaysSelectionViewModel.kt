/*
 * Copies one day's happy-hours service variants onto other weekdays chosen by the user. start must
 * run first: it fills the lateinit fields and publishes a checkbox list holding the source day as
 * the only checked entry. updateSelected changes that list as the user edits it. onSaveClicked
 * decides whether to confirm overwrites before posting. A successful post is handed to
 * PromotionsUtils, which runs the callback that closes the screen.
 */
package net.quamera.business.mvvm.promotions

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.discounts.HappyHoursRequest
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursVariant
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.PromotionsUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class HappyHoursDaysSelectionViewModel : BaseViewModel<HappyHoursDaysSelectionViewModel.EntryDataObject>() {

	/**
	 * Index of the source day in Day.values().
	 */
	val inactiveDay = MutableLiveData<Int>()
	/**
	 * Has one entry per Day.values() element in that order, so the index of an entry is its day.
	 */
	val selectionState = MutableLiveData<ArrayList<Boolean>>()
	private lateinit var alreadySelectedDay: Day
	private lateinit var paramsToCopy: List<DiscountHappyHoursVariant>
	private lateinit var weekParams: List<DiscountHappyHoursPerDay>

	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun beBackWithData(data: CommonExitDataObject) {
		when (data) {
			is DigitalFlyersViewModel.ExitDataObject -> {
				finishWithResult(ExitDataObject(goBackToDayList = true))
			}
		}
	}

	override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
		when (requestCode) {
			// Legacy result code 73 closes the screen the same way as the flyers result above.
			73 -> {
				finishWithResult(ExitDataObject(goBackToDayList = true))
			}
		}
	}

	override fun start(data: EntryDataObject) {
		alreadySelectedDay = data.happyHoursParams.dayOfWeek
		paramsToCopy = data.happyHoursParams.discountedServiceVariant
		weekParams = data.weekParams
		// postValue is asynchronous, so selectionState.value can still be null right after start
		// returns.
		inactiveDay.postValue(Day.values().indexOf(alreadySelectedDay))

		val selections = arrayListOf<Boolean>().apply {
			Day.values().forEach {
				add(it == alreadySelectedDay)
			}
		}
		selectionState.postValue(selections)
	}

	fun onSaveClicked() {
		// Other days that already have happy hours and would be overwritten
		val nonEmptyRemainingDays = weekParams.filter { params ->
			params.discountedServiceVariant.isNotEmpty() && params.dayOfWeek != alreadySelectedDay
		}
		val days = arrayListOf<String?>()
		// When the list is still null, no day is collected, so no dialog appears and the request
		// carries an empty day list.
		for ((index, isSelected) in selectionState.value?.withIndex() ?: emptyList()) {
			// Example: the source is Monday and Wednesday is checked. Wednesday holds non-empty
			// variants that differ from Monday's, so Wednesday's translated name is listed.
			// Unchecked days and days with equal variants add nothing.
			val someDayHasDifferentParams = nonEmptyRemainingDays.any { params ->
				isSelected && params.dayOfWeek == Day.values()[index] && paramsToCopy != params.discountedServiceVariant
			}
			if (someDayHasDifferentParams) {
				days.add(resourcesResolver.translateEnum(Day.values()[index]))
			}
		}
		// Only confirming sends the request; the second button leaves the screen and the selection
		// unchanged.
		if (days.isNotEmpty()) {
			navigateTo(
				ConfirmDialogViewModel.EntryDataObject(
					CircleModalIconParams(
						CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
						CircleModalIconParams.Type.Info
					),
					getString(R.string.happy_hours_edit_dialog_title),
					paragraph = StringUtils.formatSafe(
						resourcesResolver.getString(R.string.happy_hours_edit_dialog_dsc),
						days.joinToString(", ")
					),
					firstButton = ConfirmDialogViewModel.ButtonData(
						getString(R.string.happy_hours_edit_dialog_confirm),
						onClick = {
							requestUpdateHappyHoursDay()
						},
					),
					secondButton = ConfirmDialogViewModel.ButtonData(
						getString(R.string.oops_no),
						ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
						onClick = {},
					)
				)
			)
		} else {
			requestUpdateHappyHoursDay()
		}
	}

	fun updateSelected(position: Int, checked: Boolean) {
		// position must lie within the Day.values() range, or the list access throws. The in-place
		// set doesn't repost the LiveData, so observers aren't notified.
		val currentValue = selectionState.value?.get(position)
		if (checked != currentValue) {
			selectionState.value?.set(position, checked)
		}
	}

	private fun requestUpdateHappyHoursDay() {
		val request = getRequestEndpoint(HappyHoursRequest::class.java)
		val call = request.post(
			cacheResolver.getBusinessId(),
			DiscountHappyHoursParams(
				arrayListOf<DiscountHappyHoursPerDay>().apply {
					// The source day stays included while it is checked, and every included day
					// receives the same paramsToCopy list.
					selectionState.value?.forEachIndexed { index, isSelected ->
						if (isSelected) {
							val selectedDay = Day.values()[index]
							add(DiscountHappyHoursPerDay(
								selectedDay,
								paramsToCopy
							))
						}
					}
				}
			)
		)
		resolve(
			call,
			{ response ->
				PromotionsUtils.handlePromotionEnabled(
					this,
					PromotionsUtils.Type.HAPPY_HOURS,
					response.getBlastTemplate(),
					resourcesResolver,
					analyticsResolver
				) {
					// Runs only after the response passes through the promotion handler.
					finishWithResult(ExitDataObject(goBackToDayList = true))
				}
			}
		)
	}

	/**
	 * weekParams is the whole week; entries for the source day are excluded from the overwrite
	 * check by dayOfWeek.
	 */
	class EntryDataObject(
		val weekParams: List<DiscountHappyHoursPerDay>,
		val happyHoursParams: DiscountHappyHoursPerDay
	): BaseEntryDataObject(NavigationUtils.ActivityStartParams.HAPPY_HOURS_DAYS_SELECTION)

	class ExitDataObject(
		val goBackToDayList: Boolean = false,
	) : BaseExitDataObject()
}
