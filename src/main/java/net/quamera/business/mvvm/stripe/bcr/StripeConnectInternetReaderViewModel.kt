/*
 * Runs a step-by-step setup wizard for registering a WISE_POS internet reader. A
 * WisePosStatesGraph holds the current State. Each user action (next, back, the two code buttons,
 * keyboard Done) moves that state, reports an analytics event and then calls updateViews, which
 * posts the state and the typed label and code to LiveData for the view. State subclasses carry
 * only display data: step number, string and drawable resources, visibility flags and the screen
 * name used for analytics. On the code step, next sends the code and label to the reader endpoint,
 * and a success opens the reader chooser with the returned serial.
 */
package net.quamera.business.mvvm.stripe.bcr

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
import net.quamera.business.utils.NavigationUtils.ActivityStartParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class StripeConnectInternetReaderViewModel :
    BaseViewModel<StripeConnectInternetReaderViewModel.EntryDataObject>() {

    /**
     * Set to a description only by a failed registration request. Every updateViews posts "" here,
     * so an inline error clears on the next input change or step change.
     */
    var registrationError = MutableLiveData<String>()
    var registrationCode = MutableLiveData<String>()
    var label = MutableLiveData<String>()
    var labelError = MutableLiveData<String>()
    /**
     * A one-shot signal. The Unit value carries nothing, and each post asks the view to hide the
     * keyboard.
     */
    var hideSoftKeyboard = MutableLiveData<Unit>()

    var state = MutableLiveData<State>()

    /**
     * Owns the wizard position, which starts at InsertBattery when the view model is created.
     */
    private var stateGraph = WisePosStatesGraph()

    /**
     * Backing values for the two text fields. They persist across step changes and are posted back
     * on each updateViews.
     */
    private var currentCodeValue = ""
    private var currentLabel = ""

    /**
     * Only a returning StripeChooseReaderViewModel exit is handled. Any other returned data leaves
     * the wizard where it was.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is StripeChooseReaderViewModel.ExitDataObject) {
            // if user completed register new reader process
            if (data.shouldFinishConnectionProcess) {
                // Finishes this screen with an exit object marked by applyResultOk when the
                // chooser reports the connection process as done.
                finishWithResult(StripeConnectBluetoothReaderViewModel.ExitDataObject().applyResultOk())
            }
        }
    }

    /**
     * Back on the first step closes the wizard with a plain ExitDataObject. On any other step it
     * moves one step back. cancel_clicked is reported before previousState, so it carries the
     * screen name of the step being left, and view_opened after it carries the new one.
     */
    override fun backPressed() {
        if (stateGraph.currentState is State.InsertBattery) {
            // event cancel_clicked
            reportEvent("cancel_clicked")
            finishWithResult(ExitDataObject())
        } else {
            // Leaving an input step discards its text. For example, backing out of EnterLabel
            // clears currentLabel, so returning there makes next fail the blank check until a name
            // is typed again.
            if (stateGraph.currentState is State.EnterRegistrationCode) {
                currentCodeValue = ""
            } else if (stateGraph.currentState is State.EnterLabel) {
                currentLabel = ""
            }
            // event cancel_clicked
            reportEvent("cancel_clicked")
            // go to previous step
            stateGraph.previousState()
            // event view_opened
            reportEvent("view_opened")

            // Posted on every back step, because the step being left may have had a focused text
            // field.
            hideSoftKeyboard.postValue(Unit)

            updateViews()
        }
    }

    /**
     * view_opened is reported here only on InsertBattery. If start runs while a later step is
     * current, it only reposts the views.
     */
    override fun start(data: EntryDataObject) {
        if (stateGraph.currentState is State.InsertBattery) {
            // event view_opened
            reportEvent("view_opened")
        }
        updateViews()
    }

    fun onNeedHelpClicked() {
        // event help_clicked
        reportEvent("help_clicked")
        utilsResolver.openUrlInExternalBrowser("https://support.example/biz/en-us/faq#how-can-i-troubleshoot-connecting-my-bbpos-wisepos-e")
    }

    /**
     * On EnterRegistrationCode, next does not advance the graph. It sends the registration
     * request, and the next screen is reached only from that request's success callback.
     */
    fun onNextStepClicked() {
        if (stateGraph.currentState is State.EnterRegistrationCode) {
            requestDeviceRegistration()
        } else {
            // isBlank rejects whitespace-only names such as "  ". The error is posted and the step
            // stays unchanged.
            if (stateGraph.currentState is State.EnterLabel && currentLabel.isBlank()) {
                labelError.postValue(resourcesResolver.getString(R.string.no_empty))
            } else {
                // Hides the keyboard when leaving a step that shows text inputs, before the graph
                // moves on.
                if (stateGraph.currentState is State.EnterLabel || stateGraph.currentState is State.EnterRegistrationCode) {
                    hideSoftKeyboard.postValue(Unit)
                }

                // event proceed_clicked
                reportEvent("proceed_clicked")
                // go to next step
                stateGraph.nextState()
                // event view_opened
                reportEvent("view_opened")

                // Next from EnterLabel lands on RegistrationCodeButtons, which hides the next
                // button. From there, progress goes through onGotMyCodeClicked or onNoCodeClicked.
                updateViews()
            }
        }
    }

    fun onHintClicked() {
        // Maps each step to its hint page. GeneratePairingCode and EnterRegistrationCode share the
        // pairing-code hint.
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

            // No help button in this state, so no hint.
            is State.RegistrationCodeButtons -> {}
        }
    }

    /**
     * info_clicked is reported with the current screen name before the hint dialog is opened.
     */
    private fun openHintDialog(startFor: StripeHintDialogViewModel.StartFor) {
        reportEvent("info_clicked")
        navigateTo(
            StripeHintDialogViewModel.EntryDataObject(startFor)
        )
    }

    /**
     * Posts all four values on every call, even unchanged ones, and always resets
     * registrationError to "".
     */
    private fun updateViews() {
        state.postValue(stateGraph.currentState)
        label.postValue(currentLabel)
        registrationCode.postValue(currentCodeValue)
        registrationError.postValue("")
    }

    /**
     * Go do device list with connecting to serial from response
     */
    private fun goToChooseDevice(serial: String?) {
        // event proceed_clicked
        reportEvent("proceed_clicked")
        // A null serial opens the chooser with a null state and no reader to connect. A non-null
        // serial opens it in Connecting with a WISE_POS StripeReader built from that serial.
        navigateTo(
            StripeChooseReaderViewModel.EntryDataObject(
                deviceType = StripeReaderType.WISE_POS,
                state = if (serial == null) null else StripeChooseReaderViewModel.State.Connecting(
                    StripeReaderType.WISE_POS
                ),
                newInternetReaderToConnect = if (serial == null) null else StripeReader(
                    deviceType = StripeReaderType.WISE_POS,
                    serialNumber = serial
                )
            )
        )
    }

    /**
     * Sends currentCodeValue and currentLabel as they are. The label passed the blank check on
     * EnterLabel, but the code is not checked before sending.
     */
    private fun requestDeviceRegistration() {
        val businessId = cacheResolver.getBusinessId()

        // showErrorToast = false hands every failure to onError. A RequestConnectionException is
        // shown inline, and any other error becomes a toast.
        resolve(getRequestEndpoint<StripeReaderRequest>().post(
            businessId = businessId,
            body = StripeRegisterDeviceParams(
                deviceType = StripeReaderType.WISE_POS,
                registrationCode = currentCodeValue,
                label = currentLabel
            )
        ), onSuccess = { response: StripeRegisterDeviceResponse ->
            goToChooseDevice(serial = response.reader?.serialNumber)
        }, onError = { response ->
            if (response.exception is RequestConnectionException) {
                // Only the first error is shown. An empty errors list makes getOrNull return null,
                // so null is posted to registrationError.
                val error = (response.exception as RequestConnectionException).errors.getOrNull(0)
                registrationError.postValue(error?.getDescription())
            } else {
                showToastFromException(response)
            }
        }, showErrorToast = false)
    }

    /**
     * Identical input is ignored, so repeated calls with the same text post nothing. A real change
     * reposts all views, which also clears registrationError.
     */
    fun registrationCodeChanged(code: String) {
        if (code != currentCodeValue) {
            currentCodeValue = code
            updateViews()
        }
    }

    /**
     * Same guard as the code field. An unchanged label does not repost views.
     */
    fun labelChanged(newLabelValue: String) {
        if (newLabelValue != currentLabel) {
            currentLabel = newLabelValue
            updateViews()
        }
    }

    /**
     * Only IME_ACTION_DONE acts, behaving like the next button and returning true to mark the
     * action consumed. Any other action returns false.
     */
    fun onInputAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onNextStepClicked()
            return true
        }
        return false
    }

    /**
     * Assigns the state directly instead of calling nextState, skipping RegistrationCodeHint and
     * GeneratePairingCode. Back from the code step still walks the full chain through those two
     * steps.
     */
    fun onGotMyCodeClicked() {
        // event proceed_clicked
        reportEvent("proceed_clicked")
        // go to registration code step
        stateGraph.currentState = State.EnterRegistrationCode()
        // event view_opened
        reportEvent("view_opened")

        updateViews()
    }

    /**
     * Jumps to RegistrationCodeHint. Next from there goes to GeneratePairingCode and then to
     * EnterRegistrationCode.
     */
    fun onNoCodeClicked() {
        // event no_code_clicked
        reportEvent("no_code_clicked")
        // go to code hint step
        stateGraph.currentState = State.RegistrationCodeHint()
        // event view_opened
        reportEvent("view_opened")

        updateViews()
    }

    /**
     * The screen name is read at call time, so whether a call comes before or after a state change
     * decides which step the event is tagged with.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportQuameraCardReaderAction(
            eventAction,
            stateGraph.currentState.screenName,
            readerType = StripeReaderType.WISE_POS.value
        )
    }

    /**
     * Entry data bound to the STRIPE_CONNECT_INTERNET_READER start parameters.
     */
    class EntryDataObject(
        var deviceType: StripeReaderType
    ) : BaseEntryDataObject(ActivityStartParams.STRIPE_CONNECT_INTERNET_READER)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Per-step display settings. headerStep groups several states under one header number from 1
     * to 4, for example three states share step 2. The graph creates a new instance on every
     * transition, so no instance is shared between visits.
     */
    sealed class State(
        var headerStep: Int, // 1,2,3,4
        var headerText: Int, // Rechargeable battery
        var headerDsc: Int = 0, // Make sure your WisePOS E is fully charged
        var imageLayoutVisibility: Boolean = true,
        var inputLayoutVisibility: Boolean = false,
        var registrationCodeVisibility: Boolean = false,
        var labelVisibility: Boolean = false,
        var needHelpVisibility: Boolean = false,
        var nextVisibility: Boolean = true,
        var registrationCodeButtonsVisibility: Boolean = false,
        var image: Int = 0,
        var hintVisibility: Boolean = true,
        val screenName: String
    ) {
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
         * The only step with neither next nor hint. It shows the two code buttons instead.
         */
        class RegistrationCodeButtons : State(
            headerStep = 2,
            headerText = R.string.stripe_do_you_have_pairing_code,
            headerDsc = R.string.stripe_do_you_have_pairing_code_dsc,
            nextVisibility = false,
            registrationCodeButtonsVisibility = true,
            image = R.drawable.wisepos_step_your_code,
            hintVisibility = false,
            screenName = "is_there_terminal_code"
        )

        class EnterLabel : State(
            headerStep = 2,
            headerText = R.string.stripe_name_your_reader,
            headerDsc = R.string.stripe_name_reader_dsc,
            imageLayoutVisibility = false,
            labelVisibility = true,
            inputLayoutVisibility = true,
            screenName = "name_your_card_reader"
        )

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
            image = R.drawable.wisepos_step_enter_07139,
            needHelpVisibility = true,
            screenName = "enter_code"
        )

        class EnterRegistrationCode : State(
            headerStep = 4,
            headerText = R.string.stripe_enter_code,
            headerDsc = R.string.stripe_wisepos_enter_registration_code_dsc,
            imageLayoutVisibility = false,
            registrationCodeVisibility = true,
            inputLayoutVisibility = true,
            needHelpVisibility = true,
            screenName = "enter_pairing_code"
        )
    }

    /**
     * Base for a state machine that the view model reads and writes through currentState.
     */
    abstract inner class InternetReaderStatesGraph() {
        abstract var currentState: State

        abstract fun nextState()

        abstract fun previousState()
    }

    inner class WisePosStatesGraph : InternetReaderStatesGraph() {
        override var currentState: State = State.InsertBattery()

        /**
         * Forward table: InsertBattery → PowerOn → ConnectReaderToInternet → EnterLabel →
         * RegistrationCodeButtons. The else branch covers RegistrationCodeButtons and
         * EnterRegistrationCode, both of which map to EnterRegistrationCode.
         */
        override fun nextState() {
            currentState = when (currentState) {
                is State.InsertBattery -> State.PowerOn()
                is State.PowerOn -> State.ConnectReaderToInternet()
                is State.ConnectReaderToInternet -> State.EnterLabel()
                is State.EnterLabel -> State.RegistrationCodeButtons()
                is State.RegistrationCodeHint -> State.GeneratePairingCode()
                is State.GeneratePairingCode -> State.EnterRegistrationCode()
                else -> State.EnterRegistrationCode()
            }
        }

        /**
         * Backward moves follow one fixed chain regardless of the path taken. The else branch is
         * reached only from InsertBattery and stays there, but backPressed never calls this on
         * that step.
         */
        override fun previousState() {
            currentState = when (currentState) {
                is State.EnterRegistrationCode -> State.GeneratePairingCode()
                is State.GeneratePairingCode -> State.RegistrationCodeHint()
                is State.RegistrationCodeHint -> State.RegistrationCodeButtons()
                is State.RegistrationCodeButtons -> State.EnterLabel()
                is State.EnterLabel -> State.ConnectReaderToInternet()
                is State.ConnectReaderToInternet -> State.PowerOn()
                is State.PowerOn -> State.InsertBattery()
                else -> State.InsertBattery()
            }
        }
    }
}
