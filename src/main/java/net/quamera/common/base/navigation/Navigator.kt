package net.quamera.common.base.navigation

import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Anything that can open another screen from its entry data object and close its own screen with
 * exit data. The parameter names match CommonViewModel's, which implements the first and the last
 * for every view model.
 */
interface Navigator {

    fun navigateTo(entryDataObject: CommonEntryDataObject)

    /**
     * delay is in milliseconds; null leaves the choice of delay to the implementation.
     */
    fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int? = null)

    fun finishWithResult(exitDataObject: CommonExitDataObject)
}
