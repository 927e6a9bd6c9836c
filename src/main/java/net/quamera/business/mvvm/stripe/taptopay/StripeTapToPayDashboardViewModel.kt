/*
 * Checks whether this device can take Tap to Pay card payments and lists three steps: NFC,
 * location permission and device support. Each step is marked done or links to where it can be
 * fixed. start may open the promo dialog and record that it was shown; then checkSupport gets the
 * location permission, starts the Stripe terminal if needed and sets supportStatus. Every change
 * to supportStatus rebuilds the steps, and the alert flows are derived from it. Coming back to the
 * screen either re-runs the check or just refreshes the steps, and back returns whether the
 * account settings were changed.
 */
package net.quamera.business.mvvm.stripe.taptopay

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.business.R
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.payments.PaymentFeatureStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * What this device needs before it takes card payments with Tap to Pay: NFC on, location allowed
 * and a device the Stripe terminal supports. Each step missing leads to where it is fixed; the
 * alert tells whether the device is supported.
 */
class StripeTapToPayDashboardViewModel : BaseViewModel<StripeTapToPayDashboardViewModel.EntryDataObject>() {

    /**
     * Null until the first check finishes, which keeps the support alert empty in the meantime.
     */
    private val supportStatus = MutableStateFlow<TapToPaySupportStatus?>(null)

    val supportAlertParams: StateFlow<AlertParams?> =
        TapToPayAlertFlow(supportStatus.filterNotNull(), this).stateInViewModelScope(null)

    val showAvailableAtCheckoutAlert: StateFlow<Boolean> =
        AlertSuccessFlow(supportAlertParams).stateInViewModelScope(false)

    private val stepsListState = MutableStateFlow<List<StepListParams>>(emptyList())
    val stepsList: StateFlow<List<StepListParams>> = stepsListState

    /**
     * Set once the promo dialog has been shown, so the caller reloads the account settings that
     * record it.
     */
    private var settingsChanged = false

    override fun start(data: EntryDataObject) {
        // The dialog opens before the support check starts.
        if (data.shouldShowPromoDialog) {
            showPromoDialog()
        }
        checkSupport()
    }

    /**
     * NFC and the app's permissions may have been changed in the system settings meanwhile.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        // A NOT_READY result is checked again once location is allowed. A known status only needs
        // the steps refreshed, and nothing runs while the first check is still pending.
        if (supportStatus.value == TapToPaySupportStatus.NOT_READY &&
            utilsResolver.isPermissionGranted(PermissionGroup.LOCATION)
        ) {
            checkSupport()
        } else if (supportStatus.value != null) {
            updateSteps()
        }
    }

    override fun backPressed() {
        // Passes settingsChanged so the caller can tell whether the promo flag was saved.
        finishWithResult(ExitDataObject().applyResult(settingsChanged))
    }

    fun onLearnMoreClicked() {
        navigateTo(
            PaymentFeatureStatusViewModel.EntryDataObject(
                feature = PaymentFeature.TAP_TO_PAY,
                status = PaymentFeatureStatusViewModel.Status.STRIPE_ACTIVE,
                entrancePath = "tap_to_pay_dashboard",
            )
        )
    }

    fun navigateToDevicesList() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.tap_to_pay_list_of_supported_devices),
                resourcesResolver.getString(R.string.tap_to_pay_devices_list),
            )
        )
    }

    private fun showPromoDialog() {
        navigateTo(
            StripeTapToPayCelebrateDialogViewModel.EntryDataObject(
                promotionText = "",
            )
        )
        // Records that the celebration screen was shown. Only a successful call sets
        // settingsChanged; no progress or error toast is requested, and on failure the flag stays
        // false.
        resolve(
            getRequestEndpoint(AccountHolderSettingsRequest::class.java).put(
                getBusinessId(),
                StripePaymentSettings(tapToPayCelebrationScreenShown = true),
            ),
            { settingsChanged = true },
            showProgress = false,
            showErrorToast = false,
        )
    }

    /**
     * The terminal needs the location permission; without it, or when it can't start, support
     * can't be told.
     */
    private fun checkSupport() {
        // If permission is granted and the terminal is already running, support is read at once;
        // otherwise it is read after the terminal starts. A location or Bluetooth failure during
        // start-up, or a declined permission, gives NOT_READY.
        utilsResolver.checkPermissionAndRun(
            permissionGroup = PermissionGroup.LOCATION,
            onGranted = {
                if (utilsResolver.isStripeTerminalInitialized()) {
                    updateSupportStatus()
                } else {
                    utilsResolver.tryToInitStripeTerminal(object : StripeUtils.InitCallback {
                        override fun onTerminalInit() = updateSupportStatus()
                        override fun onLocationNotAvailable() = setSupportStatus(TapToPaySupportStatus.NOT_READY)
                        override fun onBluetoothPermissionDenied() = setSupportStatus(TapToPaySupportStatus.NOT_READY)
                    })
                }
            },
            onDeclined = { setSupportStatus(TapToPaySupportStatus.NOT_READY) },
        )
        // Runs straight away so the steps appear while the status is still unknown, with the
        // device step shown as to do. setSupportStatus refreshes them again once a result arrives.
        updateSteps()
    }

    private fun updateSupportStatus() {
        // Both checks must pass; the terminal's support result is only requested when the device
        // is eligible.
        val supported = utilsResolver.isDeviceEligibleForTapToPay() &&
            utilsResolver.getStripeTapToPaySupportResult() is ReaderSupportResult.Supported
        setSupportStatus(if (supported) TapToPaySupportStatus.SUPPORTED else TapToPaySupportStatus.NOT_SUPPORTED)
    }

    private fun setSupportStatus(status: TapToPaySupportStatus) {
        // Every status change refreshes the steps, because the device step depends on the status.
        supportStatus.value = status
        updateSteps()
    }

    private fun updateSteps() {
        // NFC and location are read live on each call, not cached.
        val nfcEnabled = utilsResolver.isNfcEnabled()
        val locationGranted = utilsResolver.isPermissionGranted(PermissionGroup.LOCATION)
        val deviceSupported = supportStatus.value == TapToPaySupportStatus.SUPPORTED
        // Example: with NFC off, location allowed and the device supported, the NFC step is to do
        // and links to its settings, while the other two are done.
        stepsListState.value = listOf(
            createStep(R.string.tap_to_pay_step_nfc, nfcEnabled, OpenNfcSettingsAction(this)),
            createStep(R.string.tap_to_pay_step_location, locationGranted, GoToApplicationSettingsAction(this)),
            createStep(R.string.tap_to_pay_step_device, deviceSupported, ::navigateToDevicesList),
        )
    }

    /**
     * A step done has nothing to click.
     */
    private fun createStep(@StringRes textId: Int, done: Boolean, fix: () -> Unit) = StepListParams(
        text = resourcesResolver.getString(textId),
        checkedOnClick = ClickableContent(
            content = if (done) StepState.Done else StepState.ToDo,
            onClick = fix.takeUnless { done },
        ),
    )

    class EntryDataObject(
        val shouldShowPromoDialog: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STRIPE_TAP_TO_PAY_DASHBOARD)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each status carries its own alert text and type; NOT_SUPPORTED reuses the supported-devices
     * list title.
     */
    enum class TapToPaySupportStatus(@StringRes val alertText: Int, val alertType: AlertParams.Type) {
        SUPPORTED(R.string.tap_to_pay_device_eligible, AlertParams.Type.Success),
        NOT_SUPPORTED(R.string.tap_to_pay_list_of_supported_devices, AlertParams.Type.Error),
        NOT_READY(R.string.tap_to_pay_terminal_not_ready, AlertParams.Type.Warning),
    }

    /**
     * The text style, icon and colour of a step row, depending on whether it is done.
     */
    enum class StepState(
        val textStyle: QuameraTextStyle,
        @DrawableRes val drawableRes: Int,
        val color: QuameraColor,
    ) {
        Done(QuameraTextStyle.ParagraphM, R.drawable.control_tick_circle_fill_off, QuameraColor.ContentPositive),
        ToDo(QuameraTextStyle.LabelM, R.drawable.control_info_circle_fill_off, QuameraColor.ContentTertiary),
    }

    /**
     * checkedOnClick holds the step state, and its click is null for a step that is done.
     */
    data class StepListParams(
        val text: String,
        val checkedOnClick: ClickableContent<StepState>,
    )
}
