/*
 * The screen loads the business's no-show protection settings, shows its current deposit cancel
 * time and lets the user pick a new cancellation window from the options the server returns.
 * Construction starts the load, and handlePosNoShowProtectionResponse stores the response and
 * preselects a window. The content flow combines those two states into display labels. A dropdown
 * tap opens a selector screen, beBackWithData maps the chosen index back to an option, and
 * onApplyClicked posts it. A failed load, or one with no options, closes the screen with a plain
 * exit object.
 */
package net.quamera.business.mvvm.payments

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.lib.connection.request.business.pos.PosNoShowProtectionRequest
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionParams
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.forms.DropdownParams
import net.quamera.common.ui.forms.FormLayoutParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class CancellationWindowUpdateSplashViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CancellationWindowUpdateSplashViewModel.EntryDataObject>(resolvers) {

    /**
     * Stays null until a response with options arrives; after that it is only ever set to an
     * element of that response's option list.
     */
    private val selectedCancellationWindow: MutableStateFlow<TimeDelta?> = MutableStateFlow(null)
    private val posNoShowProtectionResponse = MutableStateFlow<PosNoShowProtectionResponse?>(null)

    data class Content(
        val currentCancellationWindow: String,
        val dropdownParams: DropdownParams,
    )

    /**
     * Emits null unless both states are set and both labels resolve, so a response without a
     * deposit cancel time yields no content even when options exist.
     */
    val content: StateFlow<Content?> =
        combineAsStateInViewModelScope(
            selectedCancellationWindow,
            posNoShowProtectionResponse,
            null,
        ) { selectedCancellationWindow, response ->

            if (selectedCancellationWindow != null && response != null) {
                val label = labelForDropdown(selectedCancellationWindow)
                val currentCancellationWindow = response.depositCancelTime?.let(::simplifiedLabel)
                if (label != null && currentCancellationWindow != null) {
                    Content(
                        currentCancellationWindow = currentCancellationWindow,
                        dropdownParams = DropdownParams(
                            label = label,
                            text = getString(net.quamera.business.R.string.no_show_protection_charge_fees_notice_period),
                            size = FormLayoutParams.Size.Large,
                            onClick = ::onCancellationWindowDropdownClicked,
                        )
                    )
                } else {
                    null
                }
            } else {
                null
            }
        }

    /**
     * The load starts as soon as the view model is built, so content fills in without any call
     * from the screen.
     */
    init {
        requestPosNoShowProtection()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only results from the selector screen are handled; a null or out-of-range index leaves
        // the current selection unchanged.
        if (data is SelectorViewModel.ExitDataObject) {
            posNoShowProtectionResponse.value?.cancelTimeOptions?.let { cancelTimeOptions ->
                data.selectedValueIndex?.let { index ->
                    cancelTimeOptions.getOrNull(index)?.let {
                        selectedCancellationWindow.value = it
                    }
                }
            }
        }
    }

    override fun backPressed() {
        // The exit object is not marked OK here, which is how callers can tell a dismissal from
        // the successful save in requestUpdateCancellationWindowSetting.
        finishWithResult(ExitDataObject())
    }

    fun onRemindMeLaterClicked() {
        backPressed()
    }

    fun onApplyClicked() {
        // Nothing is sent while no window is selected, which is the case until a load with options
        // has succeeded.
        selectedCancellationWindow.value?.let { selectedCancellationWindow ->
            requestUpdateCancellationWindowSetting(selectedWindow = selectedCancellationWindow)
        }
    }

    @VisibleForTesting
    internal fun onCancellationWindowDropdownClicked() {
        posNoShowProtectionResponse.value?.cancelTimeOptions?.let { cancelTimeOptions ->
            val cancelTimeOptionLabels = cancelTimeOptions.map(::labelForDropdown)
            // The match relies on TimeDelta equality. A selection not found in the list (-1) falls
            // back to the last option, the same default the load handler picks; with three options
            // that gives index 2.
            val currentSelectedCancellationWindow = cancelTimeOptions.indexOf(
                element = selectedCancellationWindow.value,
            ).let {
                if (it < 0) {
                    cancelTimeOptionLabels.lastIndex
                } else {
                    it
                }
            }
            navigateTo(
                entryDataObject = SelectorViewModel.EntryDataObject(
                    selectorData = SelectorViewModel.SelectorData(
                        choices = cancelTimeOptionLabels,
                        selectedObjectIndex = currentSelectedCancellationWindow,
                    )
                )
            )
        }
    }

    private fun requestPosNoShowProtection() {
        resolve(
            request = getRequestEndpoint<PosNoShowProtectionRequest>().get(
                businessId = getBusinessId(),
            ),
            onSuccess = ::handlePosNoShowProtectionResponse,
            onFailure = { finishWithResult(ExitDataObject()) },
        )
    }

    private fun requestUpdateCancellationWindowSetting(selectedWindow: TimeDelta) {
        resolve(
            request = getRequestEndpoint<PosNoShowProtectionRequest>().post(
                businessId = getBusinessId(),
                params = PosNoShowProtectionParams(
                    noShowCancelTimeOption = selectedWindow,
                ),
            ),
            onSuccess = {
                showSuccessToast(getString(net.quamera.business.R.string.saved))
                finishWithResult(ExitDataObject().applyResultOk())
            },
        )
    }

    @VisibleForTesting
    internal fun handlePosNoShowProtectionResponse(response: PosNoShowProtectionResponse) {
        // Missing options are treated as an empty list, so both null and empty close the screen.
        val cancelTimeOptions = response.cancelTimeOptions ?: emptyList()
        if (cancelTimeOptions.isNotEmpty()) {
            // update selected and save response
            posNoShowProtectionResponse.value = response
            // The last option is the default selection.
            selectedCancellationWindow.value = cancelTimeOptions.lastOrNull()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Only the first nonzero unit is used, checked in the order months, days, hours, minutes.
     * Smaller units are dropped, so 1 day and 3 hours gives (1, day plural for 1). An all-zero
     * window gives (0, "").
     */
    private fun getWindowData(window: TimeDelta): Pair<Int, String> = when {
        window.months.isMoreThanZero() -> Pair(
            first = window.months,
            second = getQuantityString(net.quamera.business.R.plurals.plural_month2, window.months)
        )

        window.days.isMoreThanZero() -> Pair(
            first = window.days,
            second = getQuantityString(net.quamera.business.R.plurals.plural_day2, window.days)
        )

        window.hours.isMoreThanZero() -> Pair(
            first = window.hours,
            second = getQuantityString(net.quamera.business.R.plurals.plural_hour2, window.hours)
        )

        window.minutes.isMoreThanZero() -> Pair(
            first = window.minutes,
            second = getQuantityString(net.quamera.business.R.plurals.plural_minute2, window.minutes)
        )

        else -> Pair(first = 0, second = "")
    }

    /**
     * Fills the localized description template with the count and its plural unit word from
     * getWindowData.
     */
    private fun labelForDropdown(
        window: TimeDelta,
    ) = getWindowData(window).let { windowData ->
        StringUtils.formatSafe(
            getString(net.quamera.business.R.string.cancellation_fee_time_frame_description),
            windowData.first,
            windowData.second,
        )
    }

    /* "2 hours" e.g. */
    private fun simplifiedLabel(
        window: TimeDelta,
    ) = getWindowData(window)?.let { windowData ->
        StringUtils.formatSafe("%d %s", windowData.first, windowData.second)
    }

    /**
     * Binds this screen to its activity start parameters for navigation.
     */
    class EntryDataObject : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.CANCELLATION_WINDOW_UPDATE_SPLASH
    )

    class ExitDataObject : BaseExitDataObject()

}
