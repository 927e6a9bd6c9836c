/*
 * Mutable duration picker options, holding Hour values for the selection and the optional max and
 * min bounds.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.Hour

data class DurationPickerParams(
    var title: String,
    var selectedDuration: Hour,
    var onlyOnePicker: Boolean = true,
    var max: Hour? = null,
    var min: Hour? = null,
    var hint: String? = null,
    var customHintTitle: String? = null,
)
