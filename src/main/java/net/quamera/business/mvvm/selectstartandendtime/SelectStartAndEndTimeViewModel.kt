/*
 * Lets the user pick a plain start and end time between optional bounds, all taken directly from
 * the entry data. Save returns the current start and end with an ok result, and back returns an
 * exit object with both set to null.
 */
package net.quamera.business.mvvm.selectstartandendtime

import net.quamera.business.lib.data.Hour
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class SelectStartAndEndTimeViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseSelectStartAndEndTimeViewModel<SelectStartAndEndTimeViewModel.EntryDataObject>(
    resolvers
) {

    /**
     * These are set from the entry data before init calls setupSelectors.
     */
    override var currentStartHour = data.start
    override var currentEndHour = data.end
    override var maxHour = data.max
    override var minHour = data.min
    override val title = data.title

    init {
        setupSelectors()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onSaveClicked() {
        finishWithResult(ExitDataObject(currentStartHour, currentEndHour).applyResultOk())
    }

    class EntryDataObject(
        val title: String,
        val start: Hour? = null,
        val end: Hour? = null,
        val min: Hour? = null,
        val max: Hour? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.SELECT_START_AND_END_TIME_ACTIVITY)

    /**
     * Both times are null when the screen is left with back.
     */
    class ExitDataObject(val start: Hour? = null, val end: Hour? = null) : BaseExitDataObject()
}
