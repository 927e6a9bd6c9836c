/*
 * Opens a value picker for each emitted PickerParams. It passes request code, title, choices,
 * current selection, text size and hint to NavigationUtilsOld with the stored activity.
 */
package net.quamera.business.activities.base

import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.views.ValuePickerView

/**
 * Class that describes action invoked when [PickerParams] is emitted.
 */
internal class PickerAction(private val activity: BaseActivity) : (PickerParams) -> Unit {
    override fun invoke(pickerParams: PickerParams) {
        // The choices are copied into a new ArrayList of ValuePickerData, the type this call
        // takes.
        NavigationUtilsOld.Picker.startActivity(
            activity,
            pickerParams.requestCode,
            pickerParams.title,
            ArrayList<ValuePickerView.ValuePickerData>(pickerParams.choices),
            pickerParams.selectedObject,
            pickerParams.customTextSize,
            pickerParams.hint
        )
    }
}
