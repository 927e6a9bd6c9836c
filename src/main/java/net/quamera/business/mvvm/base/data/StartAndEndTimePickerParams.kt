/*
 * Configures a time picker: required start and end hours, optional min, max and day hours, and a
 * breakIndex that defaults to -1.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.business.HoursWithDay

class StartAndEndTimePickerParams(
    var title: String,
    var timeStart: Hour,
    var timeEnd: Hour,
    var max: Hour? = null,
    var min: Hour? = null,
    var hours: HoursWithDay? = null,
    var breakIndex: Int = -1
)
