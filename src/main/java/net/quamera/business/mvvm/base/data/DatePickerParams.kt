/*
 * Date picker setup; minDate and maxDate are optional bounds left null by default.
 */
package net.quamera.business.mvvm.base.data

import java.util.Calendar

data class DatePickerParams(
	var title: String,
	var selectedDate: Calendar,
	var minDate: Calendar? = null,
	var maxDate: Calendar? = null,
)
