/*
 * Drives a step-by-step wizard that registers an internet-connected card reader. A state graph
 * holds the current screen, and each user action moves it forward or back or sets it directly.
 * After every move, updateViews pushes the state, the typed label and the typed code into LiveData
 * for the view. The label and code live in plain fields, and both are sent in one registration
 * request when Next is pressed on the code screen. On success the flow goes to the reader chooser,
 * and when that chooser reports that the process is finished, this screen closes too.
 */
package net.quamera.business.mvvm.stripe

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.stripe.StripeReaderRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeRegisterDeviceResponse
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.StripeRegisterDeviceParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.StripeHintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class StripeConnectInternetReaderViewModel :
    BaseViewModel<StripeConnectInternetReaderViewModel.EntryDataObject>() {

    /**
     * LiveData read by the view. Because postValue is used, values reach observers later on the
     * main thread, and several posts made before that dispatch collapse into the last one.
     */
    var registrationError = MutableLiveData<String>()
    var registrationCode = MutableLiveData<String>()
    var label = MutableLiveData<String>()
    var labelError = MutableLiveData<String>()
    /**
     * Event-style signal: the posted Unit carries no data, only the request to close the keyboard.
     */
    var hideSoftKeyboard = MutableLiveData<Unit?>()
    var state = MutableLiveData<State>()

    private val stateGraph = WisePosStatesGraph()
    /**
     * These fields hold the typed text. The LiveData copies are refreshed from them on every
     * updateViews.
     */
    private var currentCodeValue = ""
    private var currentLabel = ""

    override fun beBackWithData(data: CommonExitDataObject) {
        /**
         * When [StripeChooseReaderViewModel] asks to finish the connection process,
         * this screen is closed as well.
         */
        with(data) {
            // Any other result, or a chooser result without the finish flag, leaves this screen on
            // its current step.
            if (this is StripeChooseReaderViewModel.ExitDataObject && shouldFinishConnectionProcess) {
                finishWithResult(
                    StripeConnectBluetoothReaderViewModel.ExitDataObject().applyResultOk()
                )
            }
        }
    }

    override fun backPressed() {
        // On the first step, back leaves the wizard with this class's plain ExitDataObject. On
        // every other step it walks the graph one step back.
        if (stateGraph.currentState is State.InsertBattery) {
            reportEvent("cancel_clicked")
            finishWithResult(ExitDataObject())
        } else {
            // Clearing the input of the screen being left makes it start empty if the user
            // returns. For example, leaving EnterRegistrationCode resets the code but keeps the
            // label.
            if (stateGraph.currentState is State.EnterRegistrationCode) {
                currentCodeValue = ""
            } else if (stateGraph.currentState is State.EnterLabel) {
                currentLabel = ""
            }
            // The order matters because reportEvent reads the state at call time. Cancel is logged
            // under the old screen name and view_opened under the new one.
            reportEvent("cancel_clicked")
            stateGraph.previousState()
            reportEvent("view_opened")
            hideSoftKeyboard.postValue(Unit)
            updateViews()
        }
    }

    override fun start(data: EntryDataObject) {
        // view_opened is reported here only when the wizard starts on InsertBattery.
        if (stateGraph.currentState is State.InsertBattery) {
            reportEvent("view_opened")
        }
        updateViews()
    }

    fun onNeedHelpClicked() {
        reportEvent("help_clicked")
        utilsResolver.linkUtilsOpenLink("https://vendor.example/biz/en-us/faq#how-can-i-troubleshoot-connecting-my-bbpos-wisepos-e")
    }

    fun onNextStepClicked() {
        if (stateGraph.currentState is State.EnterRegistrationCode) {
            // The step does not advance here. The request callbacks decide whether to leave this
            // screen or show an error.
            requestDeviceRegistration()
            return
        } else if (stateGraph.currentState is State.EnterLabel && currentLabel.isBlank()) {
            // A label that is empty or only whitespace posts an error and keeps the user on
            // EnterLabel.
            labelError.postValue(resourcesResolver.getString(R.string.no_empty))
            return
        } else if (stateGraph.currentState is State.EnterLabel
            || stateGraph.currentState is State.EnterRegistrationCode
        ) {
            // EnterRegistrationCode has already returned above, so in effect this closes the
            // keyboard only when leaving EnterLabel.
            hideSoftKeyboard.postValue(Unit)
        }
        reportEvent("proceed_clicked")
        stateGraph.nextState()
        reportEvent("view_opened")
        updateViews()
    }

    fun onHintClicked() {
        // RegistrationCodeButtons falls to else, which matches its hintVisibility = false.
        when (stateGraph.currentState) {

            is State.ConnectReaderToInternet -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_CONNECT)
            }
            is State.EnterLabel -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_NAMING)
            }
            is State.EnterRegistrationCode, is State.GeneratePairingCode -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_PAIRING_CODE)
            }
            is State.InsertBattery -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_BATTERY)
            }
            is State.PowerOn -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_POWER_ON)
            }
            is State.RegistrationCodeHint -> {
                openHintDialog(StripeHintDialogViewModel.StartFor.WISEPOS_ADMIN_PIN)
            }
            else -> Unit
        }
    }

    private fun openHintDialog(startFor: StripeHintDialogViewModel.StartFor) {
        reportEvent("info_clicked")
        navigateTo(StripeHintDialogViewModel.EntryDataObject(startFor))
    }

    private fun updateViews() {
        state.postValue(stateGraph.currentState)
        label.postValue(currentLabel)
        registrationCode.postValue(currentCodeValue)
        // This clears any server error on every refresh. A registration error therefore vanishes
        // as soon as the user edits the code or changes step.
        registrationError.postValue("")
    }

    private fun goToChooseDevice(serial: String?) {
        reportEvent("proceed_clicked")
        // With a serial, the chooser starts directly in Connecting for that exact reader. With
        // null, both intendState and expectedSerialNumber are null, so only the reader model is
        // preset.
        navigateTo(
            StripeChooseReaderViewModel.EntryDataObject(
                intendReaderModel = StripeReaderType.WISE_POS,
                intendState = if (serial != null) StripeChooseReaderViewModel.State.Connecting(
                    StripeReaderType.WISE_POS
                ) else null,
                expectedSerialNumber = if (serial != null) StripeReader(
                    readerModel = StripeReaderType.WISE_POS,
                    serialNumber = serial
                ) else null
            )
        )
    }

    private fun requestDeviceRegistration() {
        // The label and code collected on earlier steps go out in one post. showErrorToast = false
        // hands every error to the callback below, which picks where it appears.
        getRequestEndpoint(StripeReaderRequest::class.java)
            .post(
                businessId = cacheResolver.getBusinessId(),
                params = StripeRegisterDeviceParams(
                    deviceType = StripeReaderType.WISE_POS,
                    registrationCode = currentCodeValue,
                    label = currentLabel
                )
            ).resolve<StripeRegisterDeviceResponse>(success = {
                goToChooseDevice(it.reader?.serialNumber)
            }, error = {
                // Registration errors are shown next to the input, other errors as a toast
                if (it.exception is RequestConnectionException) {
                    val requestConnectionException = (it.exception as RequestConnectionException)
                    // Only the first error's description is shown. An empty error list posts null.
                    registrationError.postValue(requestConnectionException.errors.getOrNull(0)?.description)
                } else {
                    showToastFromException(it)
                }
            }, showErrorToast = false)
    }

    fun registrationCodeChanged(code: String) {
        // The refresh is skipped when the text is unchanged.
        if (code != currentCodeValue) {
            currentCodeValue = code
            updateViews()
        }
    }

    fun labelChanged(newLabelValue: String) {
        if (newLabelValue != currentLabel) {
            currentLabel = newLabelValue
            updateViews()
        }
    }

    fun onInputAction(actionId: Int): Boolean {
        // Only the Done action advances. Returning true reports the editor action as handled.
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextStepClicked()
            true
        } else {
            false
        }
    }

    fun onGotMyCodeClicked() {
        reportEvent("proceed_clicked")
        // This jumps from RegistrationCodeButtons straight to EnterRegistrationCode and skips the
        // hint screens. Back from there still goes to GeneratePairingCode, because previousState
        // always takes the longer path.
        stateGraph.currentState = State.EnterRegistrationCode()
        reportEvent("view_opened")
        updateViews()
    }

    fun onNoCodeClicked() {
        reportEvent("no_code_clicked")
        // Starts the help path: RegistrationCodeHint, then Next to GeneratePairingCode, then Next
        // to EnterRegistrationCode.
        stateGraph.currentState = State.RegistrationCodeHint()
        reportEvent("view_opened")
        updateViews()
    }

    private fun reportEvent(eventAction: String) {
        // Every event is tagged with the current state's screenName, so the same action string is
        // told apart by screen.
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction = eventAction,
            eventOption = stateGraph.currentState.screenName,
            readerModelName = StripeReaderType.WISE_POS.value
        )
    }

    /**
     * Entry data registered under the STRIPE_CONNECT_INTERNET_READER start parameter.
     */
    class EntryDataObject(
        var deviceType: StripeReaderType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_CONNECT_INTERNET_READER)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Contract for a step graph: nextState and previousState replace currentState in place, and
     * callers read currentState afterward.
     */
    abstract inner class InternetReaderStatesGraph {
        abstract var currentState: State

        abstract fun nextState()

        abstract fun previousState()
    }

    inner class WisePosStatesGraph : InternetReaderStatesGraph() {
        /**
         * Each transition builds a new State instance, and callers compare states only by type
         * with is.
         */
        override var currentState: State = State.InsertBattery()

        override fun nextState() {
            // Forward path: InsertBattery, PowerOn, ConnectReaderToInternet, EnterLabel,
            // RegistrationCodeButtons. From RegistrationCodeButtons, the two choice buttons set
            // the state directly.
            when (currentState) {
                is State.InsertBattery -> {
                    currentState = State.PowerOn()
                }
                is State.PowerOn -> {
                    currentState = State.ConnectReaderToInternet()
                }
                is State.ConnectReaderToInternet -> {
                    currentState = State.EnterLabel()
                }
                is State.EnterLabel -> {
                    currentState = State.RegistrationCodeButtons()
                }
                is State.RegistrationCodeHint -> {
                    currentState = State.GeneratePairingCode()
                }
                is State.GeneratePairingCode -> {
                    currentState = State.EnterRegistrationCode()
                }
                else -> {
                    // This branch covers RegistrationCodeButtons and EnterRegistrationCode. Next
                    // is hidden on the first, and onNextStepClicked returns early on the second.
                    currentState = State.EnterRegistrationCode()
                }
            }
        }

        override fun previousState() {
            // The backward path always passes through the help screens. For example,
            // EnterRegistrationCode goes back to GeneratePairingCode, then RegistrationCodeHint,
            // then RegistrationCodeButtons.
            when (currentState) {
                is State.EnterRegistrationCode -> {
                    currentState = State.GeneratePairingCode()
                }
                is State.GeneratePairingCode -> {
                    currentState = State.RegistrationCodeHint()
                }
                is State.RegistrationCodeHint -> {
                    currentState = State.RegistrationCodeButtons()
                }
                is State.RegistrationCodeButtons -> {
                    currentState = State.EnterLabel()
                }
                is State.EnterLabel -> {
                    currentState = State.ConnectReaderToInternet()
                }
                is State.ConnectReaderToInternet -> {
                    currentState = State.PowerOn()
                }
                is State.PowerOn -> {
                    currentState = State.InsertBattery()
                }
                else -> {
                    // Only InsertBattery reaches this branch, and backPressed handles that state
                    // before calling here.
                    currentState = State.InsertBattery()
                }
            }
        }
    }

    /**
     * Each subclass describes one screen: a header step number, string and drawable resource ids,
     * visibility flags and an analytics screenName. By default the image, Next and hint are shown
     * and the inputs are hidden. headerDsc and image default to 0 when a screen sets none.
     */
    sealed class State(
        var headerStep: Int,
        var headerText: Int,
        var headerDsc: Int = 0,
        var imageLayoutVisibility: Boolean = true,
        var inputLayoutVisibility: Boolean = false,
        var registrationCodeVisibility: Boolean = false,
        var labelVisibility: Boolean = false,
        var needHelpVisibility: Boolean = false,
        var nextVisibility: Boolean = true,
        var registrationCodeButtonsVisibility: Boolean = false,
        var image: Int = 0,
        var hintVisibility: Boolean = true,
        val screenName: String,
    ) {
        /**
         * InsertBattery is the graph's initial state, and pressing back here exits the wizard.
         */
        class InsertBattery : State(
            headerStep = 1,
            headerText = R.string.stripe_rechargeable_battery,
            headerDsc = R.string.stripe_rechargeable_battery_dsc,
            image = R.drawable.wisepos_step_battery,
            screenName = "rechargeable_battery"

        )

        class PowerOn : State(
            headerStep = 1,
            headerText = R.string.stripe_power_on_reader,
            headerDsc = R.string.stripe_wisepos_power_on_dsc,
            image = R.drawable.wisepos_step_power_on,
            screenName = "power_on_your_reader_wisepos"
        )

        class ConnectReaderToInternet : State(
            headerStep = 2,
            headerText = R.string.stripe_establish_connection,
            headerDsc = R.string.stripe_wisepos_connect_dsc,
            image = R.drawable.wisepos_step_connect_internet,
            screenName = "connect_to_the_internet"
        )

        /**
         * EnterLabel is one of two screens with the input layout visible, and it shows only the
         * label field.
         */
        class EnterLabel : State(
            headerStep = 2,
            headerText = R.string.stripe_name_your_reader,
            headerDsc = R.string.stripe_name_reader_dsc,
            inputLayoutVisibility = true,
            imageLayoutVisibility = false,
            labelVisibility = true,
            screenName = "name_your_card_reader"
        )

        /**
         * This is the only screen with Next hidden, so leaving it forward requires
         * onGotMyCodeClicked or onNoCodeClicked.
         */
        class RegistrationCodeButtons : State(
            headerStep = 2,
            headerText = R.string.stripe_do_you_have_pairing_code,
            headerDsc = R.string.stripe_do_you_have_pairing_code_dsc,
            image = R.drawable.wisepos_step_your_code,
            registrationCodeButtonsVisibility = true,
            nextVisibility = false,
            hintVisibility = false,
            screenName = "is_there_terminal_code"
        )

        /**
         * GeneratePairingCode and RegistrationCodeHint share header step 3 and both show the help
         * link.
         */
        class GeneratePairingCode : State(
            headerStep = 3,
            headerText = R.string.stripe_wisepos_generate_pairing_code,
            headerDsc = R.string.stripe_wisepos_generate_pairing_code_dsc,
            needHelpVisibility = true,
            image = R.drawable.wisepos_step_generate_code,
            screenName = "generate_pairing_code"
        )

        class RegistrationCodeHint : State(
            headerStep = 3,
            headerText = R.string.stripe_enter_code_hint,
            headerDsc = R.string.stripe_wisepos_code_hint_dsc,
            needHelpVisibility = true,
            image = R.drawable.wisepos_step_enter_07139,
            screenName = "enter_code"
        )

        /**
         * EnterRegistrationCode shows only the code field. The label from EnterLabel stays in
         * currentLabel and is sent together with the code.
         */
        class EnterRegistrationCode : State(
            headerStep = 4,
            headerText = R.string.stripe_enter_code,
            headerDsc = R.string.stripe_wisepos_enter_registration_code_dsc,
            imageLayoutVisibility = false,
            inputLayoutVisibility = true,
            registrationCodeVisibility = true,
            needHelpVisibility = true,
            screenName = "enter_pairing_code"
        )
    }
}
