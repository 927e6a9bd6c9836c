/*
 * Configures a start and end date picker with a title, nullable start and end calendars, optional
 * min and max bounds, and flags for open-ended ranges and showing the duration.
 */
package net.quamera.business.mvvm.base.data

import java.util.Calendar

class StartAndEndDatePickerParams(
    var title: String,
    var dateStart: Calendar?,
    var dateEnd: Calendar?,
    var allowChoosingAnyDate: Boolean = false,
    var allowUnlimitedEndDate: Boolean = false,
    var isUnlimitedEndDateSelected: Boolean = false,
    var description: String? = null,
    var showDuration: Boolean = false,
    var minDate: Calendar? = null,
    var maxDate: Calendar? = null
)
