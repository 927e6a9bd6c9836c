/*
 * Adds walkthrough state, the current step and the entry to return to, on top of the common entry
 * data object, filled from a walkthrough navigation object.
 */
package net.quamera.business.activities.base

import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.base.data.WalkthroughNavigationObject
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams

/**
 * Base class for Walkthrough related EntryDataObject
 */
abstract class BaseWalkthroughEntryDataObject(
    startParams: ViewModelContainerStartParams,
    open var walkthroughStepData: WalkthroughStepData? = null,
    var viewToReturn: BaseEntryDataObject? = null
) : BaseEntryDataObject(startParams) {

    /**
     * Overwrites both fields from the navigation object; a null object resets both to null.
     */
    fun setupFromWalkthroughNavigationObject(walkthroughNavigationObject: WalkthroughNavigationObject?) {
        walkthroughStepData = walkthroughNavigationObject?.currentStep
        viewToReturn = walkthroughNavigationObject?.viewToReturn
    }
}
