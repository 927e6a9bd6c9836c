/*
 * Opens the calendar import screen when invoked, passing a default entry data object to the held
 * activity's navigateTo.
 */
package net.quamera.business.utils

import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel

private class OpenCalendarImport(private val activity: BaseActivity) : () -> Unit {

    override fun invoke() {
        activity.navigateTo(CalendarImportViewModel.EntryDataObject())
    }
}
