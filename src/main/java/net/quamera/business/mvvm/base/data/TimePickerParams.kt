/*
 * Mutable inputs for a time picker: title, preselected time, optional lower bound.
 */
package net.quamera.business.mvvm.base.data

import java.util.Calendar

class TimePickerParams(
    var title: String,
    var selectedTime: Calendar,
    var minTime: Calendar? = null
)
