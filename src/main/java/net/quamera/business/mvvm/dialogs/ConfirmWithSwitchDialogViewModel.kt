/*
 * A confirmation dialog with an optional image, two texts, a primary action and a switch. start
 * copies the entry data into LiveData for the view and seeds the local switchChecked. Toggles keep
 * switchChecked and switchState in step, and the primary action returns the final switch value.
 */
package net.quamera.business.mvvm.dialogs

import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ImageWithTwoTextsView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class ConfirmWithSwitchDialogViewModel : BaseViewModel<ConfirmWithSwitchDialogViewModel.EntryDataObject>() {

    // model layer
    private var switchChecked = false

    // view model layer
    val content = MutableLiveData<ImageWithTwoTextsView.Params>()
    val primaryActionText = MutableLiveData<String>()
    val switchLabel = MutableLiveData<String>()
    val switchState = MutableLiveData<Boolean>()

    // region base functions

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: ConfirmWithSwitchDialogViewModel.EntryDataObject) {
        content.postValue(ImageWithTwoTextsView.Params(
                data.title,
                data.description,
                data.drawableResourceId,
                if (data.drawableResourceId > 0) {
                    // With a real drawable (id above 0), the view gets the offset_24dp dimension
                    // in pixels. With the default id 0 it gets 0, so no space is kept for a
                    // missing image.
                    resourcesResolver.getDimensionPixelSize(R.dimen.offset_24dp)
                } else {
                    0
                }
        ))

        primaryActionText.postValue(data.primaryActionText)
        switchLabel.postValue(data.switchLabel)
        switchState.postValue(data.switchInitialState)
        // Seeding switchChecked here means a confirm with no toggle still reports the initial
        // state.
        switchChecked = data.switchInitialState
    }

    // endregion

    // region public functions

    @Suppress("unused")
    fun onSwitchStateChanged(newState: Boolean) {
        // The value is reposted only when it actually differs, so a repeated callback with the
        // same state does nothing.
        if (switchChecked != newState) {
            switchChecked = newState
            switchState.postValue(newState)
        }
    }

    fun onPrimaryActionClicked() {
        // The current switch value is returned together with an OK result.
        finishWithResult(ExitDataObject(switchChecked).applyResultOk())
    }

    // endregion

    class EntryDataObject(val title: String? = null,
                          val description: String? = null,
                          val primaryActionText: String? = null,
                          @DrawableRes val drawableResourceId: Int = 0,
                          val switchLabel: String? = null,
                          val switchInitialState: Boolean = false) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONFIRM_WITH_SWITCH_DIALOG)

    /**
     * switchState stays null when the dialog is left by back, as backPressed builds it without
     * arguments. The primary action always fills it in.
     */
    class ExitDataObject(val switchState: Boolean? = null): BaseExitDataObject()
}
