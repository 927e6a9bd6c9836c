/*
 * Shows that a firmware update is available for the connected Stripe Terminal reader and lets the
 * user install it or defer it. start needs the Terminal singleton to be initialised; if it is not,
 * the screen finishes at once with BACK_TO_DASHBOARD. Otherwise the required-by date of the
 * reader's available update is formatted into a localized message in updateDate. onUpdateClicked
 * starts the install and opens the choose-reader screen in its Update state. When that screen
 * returns, beBackWithData closes this screen as well.
 */
package net.quamera.business.mvvm.stripe.bcr

import androidx.lifecycle.MutableLiveData
import com.stripe.stripeterminal.Terminal
import net.quamera.business.R
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeUpdateAvailableViewModel : BaseViewModel<StripeUpdateAvailableViewModel.EntryDataObject>() {
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_UPDATE_AVAILABLE)
    class ExitDataObject(val action: Action = Action.NONE) : BaseExitDataObject()

    /**
     * Only the path where Terminal is not initialised sets BACK_TO_DASHBOARD; every other exit
     * uses NONE.
     */
    enum class Action {
        BACK_TO_DASHBOARD,
        NONE;
    }

    val updateDate = MutableLiveData<String>()

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is StripeChooseReaderViewModel.ExitDataObject -> {
                backPressed()
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        if (Terminal.isInitialized()) {
            this.updateDate.postValue(
                StringUtils.formatSafe(
                    getString(R.string.stripe_update_available_dsc1),
                    localizationHelperResolver.formatMediumDate(
                        Terminal.getInstance().connectedReader?.availableUpdate?.let {
                            StripeUtils.requiredAtAsDate(it)
                        }
                    )
                )
            )
        } else {
            finishWithResult(ExitDataObject(Action.BACK_TO_DASHBOARD))
        }
    }

    fun onUpdateClicked() {
        // If no reader is connected, or its device type maps to no reader type, no install is
        // started and the screen just closes.
        StripeUtils.deviceTypeToReaderTypeConverter(Terminal.getInstance().connectedReader?.deviceType)?.let { readerType ->
            Terminal.getInstance().installAvailableUpdate()
            navigateTo(
                StripeChooseReaderViewModel.EntryDataObject(
                    deviceType = readerType,
                    state = StripeChooseReaderViewModel.State.Update(readerType = readerType)
                )
            )
        } ?: run {
            backPressed()
        }
    }

    fun onLaterClicked() {
        backPressed()
    }
}
