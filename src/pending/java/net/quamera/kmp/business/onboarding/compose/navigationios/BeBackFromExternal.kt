/*
 * Hands exit data back to a wrapped view model at most once.
 */
package net.quamera.kmp.business.onboarding.compose.navigationios

import net.quamera.kmp.business.onboarding.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

internal class BeBackFromExternal (private var viewModel: BaseViewModel<CommonEntryDataObject>?) {

    fun callBeBackWithData(exitDataObject: CommonExitDataObject) {
        viewModel?.beBackWithData(exitDataObject)
        // Clearing the reference makes later calls do nothing and releases the view model.
        viewModel = null
    }
}
