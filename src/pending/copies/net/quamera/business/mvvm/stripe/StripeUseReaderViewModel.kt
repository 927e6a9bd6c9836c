/*
 * Backs a purely informational screen about using the reader. start does nothing. Both back and OK
 * finish with the same plain ExitDataObject, without OK, so the caller cannot tell the two apart.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeUseReaderViewModel : BaseViewModel<StripeUseReaderViewModel.EntryDataObject>() {
	
	// ============================================================================================
	// region Base
	// ============================================================================================
	override fun backPressed() {
		finishWithResult(ExitDataObject())
	}

	override fun start(data: EntryDataObject) {
		// nothing
	}

	// endregion

	// ============================================================================================
	// region Events
	// ============================================================================================
	fun onOkClicked() {
		// Ends the screen exactly as backPressed does.
		finishWithResult(ExitDataObject())
	}

	// endregion
	class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_USE_READER)
	class ExitDataObject : BaseExitDataObject()
}
