package net.quamera.business.mvvm.schedulemanagement

import androidx.lifecycle.MutableLiveData
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Used for displaying dialog with reasons selection for time off.
 */
class ResourceTimeOffsReasonsAndApprovingViewModel : BaseViewModel<ResourceTimeOffsReasonsAndApprovingViewModel.EntryDataObject>() {

    val approvingState = MutableLiveData<Boolean>()
    val reasonsPickerData = MutableLiveData<ArrayList<ValuePickerView.ValuePickerData>>()
    val selectedReasonData = MutableLiveData<Int>()

    private val timeOffReasons = arrayListOf<TimeOffReason>()

    private var shouldCheckboxStateChangeOnPickerMovement = false // if approve checkbox was clicked then don't automatically select it after picker selected item
    private var selectedReasonIndex = 0
    private var isApproved = false

    // ****************************** LIFECYCLE - START ******************************

    override fun backPressed() {
        // Closing without applyResultOk, so the caller gets no OK result. Start uses this path too
        // when the reasons list is empty.
        finishWithResult(ExitDataObject())
    }

    // ****************************** LIFECYCLE - END ********************************


    // ****************************** BASE VIEW MODEL CONTRACT - START ***************

    override fun start(data: EntryDataObject) {
        timeOffReasons.addAll(data.timeOffReasons)
        // The approve checkbox follows the picker only when no reason was preselected. With a
        // preselected code, the caller's approval choice is kept while scrolling.
        shouldCheckboxStateChangeOnPickerMovement = data.selectedReasonCode == null
        if (timeOffReasons.isEmpty()) {
            // If there are no reasons then just close.
            backPressed()
        } else {
            // indexOfFirst gives -1 when the code is null or not in the list. Coercing to 0 falls
            // back to the first reason.
            selectedReasonIndex = timeOffReasons.indexOfFirst { it.reasonCode == data.selectedReasonCode }.coerceAtLeast(0)
            // The initial checkbox state comes from the caller's approval when a reason was preselected,
            // otherwise from the selected reason's own approved flag.
            isApproved = if (data.selectedReasonCode == null) timeOffReasons[selectedReasonIndex].approved else data.approved
            val reasons = arrayListOf<ValuePickerView.ValuePickerData>()
            timeOffReasons.forEach { reason ->
                reasons.add(ValuePickerView.ValuePickerData(reason.name, reason.reasonCode))
            }
            reasonsPickerData.postValue(reasons)
            updateView()
        }
    }

    // ****************************** BASE VIEW MODEL CONTRACT - END *****************


    // ****************************** COMMON METHODS - START *************************

    fun onReasonSelected(reasonIndex: Int) {
        // Reselecting the current index is ignored, so the user's checkbox choice is not
        // overwritten and nothing is re-posted.
        if (reasonIndex != selectedReasonIndex) {
            selectedReasonIndex = reasonIndex
            if (shouldCheckboxStateChangeOnPickerMovement) {
                // if the reason in next item is not approved reason or vice versa then select update approved state
                val nextReason = timeOffReasons[reasonIndex]
                isApproved = nextReason.approved
            }
            updateView()
        }
    }

    fun onApproveChecked(checked: Boolean) {
        // Compared with the last posted state. A callback that only repeats that state leaves
        // auto-sync on. Before the first post the value is null, so any call counts as a change.
        if (checked != approvingState.value) {
            // Once the user sets the checkbox, moving the picker no longer changes it.
            shouldCheckboxStateChangeOnPickerMovement = false
            isApproved = checked
            updateView()
        }
    }

    fun onOkClicked() {
        // Only valid after start found at least one reason; an empty list would throw here.
        finishWithResult(ExitDataObject(timeOffReasons[selectedReasonIndex].reasonCode, isApproved).applyResultOk())
    }

    private fun updateView() {
        approvingState.postValue(isApproved)
        selectedReasonData.postValue(selectedReasonIndex)
    }

    // ****************************** COMMON METHODS - END ***************************


    // ****************************** DATA CLASSES - START ***************************

    class EntryDataObject(val timeOffReasons: ArrayList<TimeOffReason>, val selectedReasonCode: String? = null,
                          val approved: Boolean = false) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.RESOURCE_TIME_OFFS_REASONS_AND_APPROVING)

    class ExitDataObject(val reasonCode: String? = null, val approved: Boolean = false) : BaseExitDataObject()

    // ****************************** DATA CLASSES - END *****************************
}
