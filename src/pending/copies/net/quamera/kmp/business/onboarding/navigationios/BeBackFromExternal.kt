/*
 * Hands exit data back to the held view model once, then drops the reference so later calls do
 * nothing and the view model is no longer retained.
 */
package net.quamera.kmp.business.onboarding.navigationios

import net.quamera.kmp.business.onboarding.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BeBackFromExternal(private var viewModel: BaseViewModel<CommonEntryDataObject>?) {

    fun callBeBackWithData(exitDataObject: CommonExitDataObject) {
        viewModel?.beBackWithData(exitDataObject)
        viewModel = null
    }
}
