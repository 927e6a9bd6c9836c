/*
 * Drives a loyalty stamp program screen. On start it loads the business's current program and
 * shows either an activation layout, when the server answers with HTTP 400, or a settings layout
 * with an enable switch. User actions either open other screens (settings, cards, terms, hint) or
 * patch the program's status or terms through LoyaltyCardProgramsRequest, and every successful
 * answer replaces currentProgram. Results from other screens arrive in beBackWithData and
 * legacyBeBackWithData, which reload the program, send new terms or disable the program. Each load
 * sets isActivationScreen, which then picks the analytics screen name for all later events.
 */
package net.quamera.business.mvvm.loyaltyprogram

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramType
import net.quamera.business.mvvm.PolicySetupViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.ConfirmParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyProgramViewModelOld : BaseViewModel<LoyaltyProgramViewModelOld.EntryDataObject>() {

    /**
     * Holds the program from the last successful server answer. It is null until the first load
     * succeeds, and stays null when that load ends in the activation layout. While it is null,
     * terms updates do nothing and the switch only snaps back. Cards and settings navigation pass
     * it on even when it is null.
     */
    private var currentProgram: LoyaltyCardProgramStamp? = null

    // values used by analytics
    private var isActivationScreen = false // selects the analytics screen name

    //region LayoutVisibility
    val initialLayoutVisible = MutableLiveData<Boolean>()
    /**
     * Each load answer sets this to the opposite of initialLayoutVisible. When the load fails with
     * any status other than 400, neither value is set, because the screen closes.
     */
    val settingsLayoutVisible = MutableLiveData<Boolean>()

    //endregion

    //region SettingsLayout
    val loyaltyProgramEnabled = MutableLiveData<Boolean>()
    //endregion

    override fun backPressed() {
        // The event is reported before finishing, so it uses the screen name chosen by the last
        // load.
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Only these two exit types are handled; results from any other screen are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is LoyaltyProgramSettingsViewModel.ExitDataObject -> {
                // The reload runs first and the dialog is shown only when it succeeds, so
                // currentProgram and the switch already reflect the saved settings when the dialog
                // appears.
                if (data.isResultOk() && data.displayProgramEnabledConfirm) {
                    requestCurrentLoyaltyProgram(
                        additionalActionOnSuccess = ::showProgramEnabledConfirmationDialog
                    )
                }
            }
            is PolicySetupViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    reportTermsEvent("proceed_clicked")
                    // A null policy still reports proceed_clicked, but no request is sent.
                    data.policy?.let {
                        requestTermsUpdate(it)
                    }
                } else {
                    reportTermsEvent("cancel_clicked")
                }
            }
        }
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        // A RESULT_OK under this request code is the only path that disables the program. While
        // currentProgram or its id is null, it only resets the switch to the program's status.
        if (requestCode == 38) {
            if (resultCode == Activity.RESULT_OK) {
                setLoyaltyProgramEnabled(false)
            }
        }
    }

    /**
     * The entry source values are read from the cache before they are cleared, and only this first
     * load receives them. A later reload, for example after the settings screen, reports them as
     * null.
     */
    override fun start(data: EntryDataObject) {
        requestCurrentLoyaltyProgram(
            clickSource = cacheResolver.getString("loyalty_program_entry_source_click_source"),
            deeplinkTrafficData = cacheResolver.getSerializedObject("deeplink_traffic_data", DeeplinkTrafficData::class.java),
            taskId = cacheResolver.getString("loyalty_program_entry_source_push_task_id"),
        )

        // clear cache
        cacheResolver.commitSerializedObject("deeplink_traffic_data", null as String?)
        cacheResolver.commitString("loyalty_program_entry_source_click_source", null)
        cacheResolver.commitString("loyalty_program_entry_source_push_task_id", null)
    }

    //region events
    fun onEnableButtonClicked() {
        reportEvent("proceed_clicked")
        // Opens settings with no program and the stamp type, which is the path taken from the
        // activation layout.
        navigateTo(LoyaltyProgramSettingsViewModel.EntryDataObject(null, LoyaltyCardProgramType.STAMP))
    }

    fun onEnableStateChanged(enabled: Boolean) {
        reportEvent("loyalty_program_clicked")
        if (enabled) { // from Disabled to Enabled
            setLoyaltyProgramEnabled(true)
        } else { // from Enabled to Disabled, ask for confirmation
            // The switch is put back to on straight away, so it shows enabled while the
            // confirmation is pending. Disabling happens only if a RESULT_OK comes back through
            // legacyBeBackWithData; any other result leaves the switch on.
            loyaltyProgramEnabled.postValue(true)
            goToConfirmDialogEvent.postValue(Event(ConfirmParams(
                title = resourcesResolver.getString(R.string.loyalty_disable_question),
                description = resourcesResolver.getString(R.string.loyalty_disable_description),
                confirmButtonText = resourcesResolver.getString(R.string.disable),
                cancelButtonText = resourcesResolver.getString(R.string.cancel),
                true,
            )))
        }
    }

    fun onCardsClicked() {
        reportEvent("loyalty_cards_clicked")
        // This is null if the load has not finished or no program exists.
        navigateTo(LoyaltyCardsViewModel.EntryDataObject(currentProgram))
    }

    fun onSettingsClicked() {
        reportEvent("settings_clicked")
        navigateTo(LoyaltyProgramSettingsViewModel.EntryDataObject(currentProgram))
    }

    fun onTermsClicked() {
        reportEvent("terms_conditions_clicked")
        reportTermsEvent("view_opened")
        navigateTo(PolicySetupViewModel.EntryDataObject(
            header = resourcesResolver.getString(R.string.terms_and_conditions),
            policyHeadline = resourcesResolver.getString(R.string.loyalty_terms_and_conditions_headline),
            policyLabel = resourcesResolver.getString(R.string.loyalty_program_terms_and_conditions),
            policy = currentProgram?.terms ?: "",
        ))
    }

    fun onHintClicked() {
        reportEvent("info_clicked")
        navigateTo(HintDialogViewModel.EntryDataObject(
            title = resourcesResolver.getString(R.string.loyalty_main_how_it_works),
            hint = resourcesResolver.getString(R.string.loyalty_main_how_it_works_description),
        ))
    }
    //endregion

    //region requests
    private fun requestCurrentLoyaltyProgram(clickSource: String? = null,
                                             deeplinkTrafficData: DeeplinkTrafficData? = null,
                                             taskId: String? = null,
                                             additionalActionOnSuccess: (() -> Unit)? = null) {
        // The error toast is turned off here because onError shows its own toast, and does so only
        // for errors other than 400.
        getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).apply {
            resolve(getCurrent(cacheResolver.getBusinessId()), onSuccess = { program ->
                currentProgram = program
                isActivationScreen = false

                // update UI
                initialLayoutVisible.postValue(false)
                settingsLayoutVisible.postValue(true)
                loyaltyProgramEnabled.postValue(program.status == LoyaltyCardProgramStatus.ENABLED)

                reportEvent("view_opened",
                        loyaltyCardsActivated = program.status == LoyaltyCardProgramStatus.ENABLED,
                        clickSource = clickSource, deeplinkTrafficData = deeplinkTrafficData, taskId = taskId)

                additionalActionOnSuccess?.invoke()
            }, onError = { error ->
                if (error.httpStatusCode == 400) { // nothing was set
                    // The flag is set before reportEvent, so this event is reported under
                    // lp_activation, and the false activation value is dropped there.
                    isActivationScreen = true

                    // update UI
                    initialLayoutVisible.postValue(true)
                    settingsLayoutVisible.postValue(false)

                    reportEvent("view_opened", loyaltyCardsActivated = false,
                            clickSource = clickSource, deeplinkTrafficData = deeplinkTrafficData, taskId = taskId)
                } else {
                    // Any other error shows a toast and closes the screen with an empty exit
                    // object.
                    showToastFromException(error)
                    finishWithResult(ExitDataObject())
                }
            }, showErrorToast = false)
        }
    }

    private fun requestTermsUpdate(newTerms: String) {
        currentProgram?.let { currentProgram ->
            currentProgram.id?.let { programId ->
                getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).run {
                    // The patch body carries only the id and the new terms. On success,
                    // currentProgram is replaced with the server's copy.
                    resolve(patch(cacheResolver.getBusinessId(), programId, LoyaltyCardProgramStamp(id = programId, terms = newTerms)),
                            onSuccess = { program ->
                                this@LoyaltyProgramViewModelOld.currentProgram = program
                                showSuccessToast(resourcesResolver.getString(R.string.saved))
                            })
                }
            }
        }
    }

    private fun setLoyaltyProgramEnabled(enable: Boolean) {
        // Without a program id there is nothing to patch, so the switch is reset from the known
        // status. For example, a null currentProgram posts false.
        if (currentProgram?.id == null) {
            loyaltyProgramEnabled.postValue(currentProgram?.status == LoyaltyCardProgramStatus.ENABLED)
            return
        }
        currentProgram?.let { currentProgram ->
            currentProgram.id?.let { programId ->
                getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).run {
                    // Only the id and the requested status are sent. onSuccess trusts the returned
                    // status rather than the requested one, and shows the enabled dialog only when
                    // that returned status is ENABLED. onError restores the switch from the
                    // program captured before the request.
                    resolve(patch(cacheResolver.getBusinessId(), programId, LoyaltyCardProgramStamp(id = programId,
                            status = if (enable) LoyaltyCardProgramStatus.ENABLED else LoyaltyCardProgramStatus.DISABLED)),
                            onSuccess = { program ->
                                this@LoyaltyProgramViewModelOld.currentProgram = program
                                val enabled = program.status == LoyaltyCardProgramStatus.ENABLED
                                loyaltyProgramEnabled.postValue(enabled)
                                if (enabled) showProgramEnabledConfirmationDialog()
                            }, onError = {
                                loyaltyProgramEnabled.postValue(currentProgram.status == LoyaltyCardProgramStatus.ENABLED)
                            })
                }
            }
        }
    }
    //endregion

    internal fun showProgramEnabledConfirmationDialog() {
        // Events from this dialog always use the lp_enabled screen name, whatever
        // isActivationScreen holds. The Got it button reports proceed_clicked.
        reportEventForEnabledConfirmDialog("view_opened")
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_tick_large),
                type = CircleModalIconParams.Type.Positive,
            ),
            header = getString(R.string.loyalty_confirmation_is_enabled),
            paragraph = getString(R.string.loyalty_confirmation_is_enabled_desc),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.got_it),
                type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                onClick = { reportEventForEnabledConfirmDialog("proceed_clicked") },
            ),
        ))
    }

    private fun reportTermsEvent(eventAction: String) {
        // Terms events always go under the fixed lp_terms_conditions screen name, separate from
        // reportEvent's screen choice.
        analyticsResolver.reportLoyaltyProgramAction(eventAction, "lp_terms_conditions")
    }

    private fun reportEvent(eventAction: String,
                            loyaltyCardsActivated: Boolean? = null,
                            clickSource: String? = null,
                            deeplinkTrafficData: DeeplinkTrafficData? = null,
                            taskId: String? = null) {
        // The field is copied once, so both the screen name and the activation value below come
        // from the same reading. On the activation screen, loyaltyCardsActivated is always sent as
        // null. For example, the 400 path passes false, but the event goes out as lp_activation
        // with null.
        val isActivationScreen = isActivationScreen
        analyticsResolver.reportLoyaltyProgramAction(
                eventAction = eventAction,
                screenName = if (isActivationScreen) "lp_activation" else "lp_main_screen",
                loyaltyCardsActivated = if (isActivationScreen) null else loyaltyCardsActivated,
                clickSource = clickSource,
                deeplinkTrafficData = deeplinkTrafficData,
                taskId = taskId,)
    }

    private fun reportEventForEnabledConfirmDialog(eventAction: String,) {
        analyticsResolver.reportLoyaltyProgramAction(
                eventAction = eventAction,
                screenName = "lp_enabled")
    }

    /**
     * The exit object carries no data. Both the back action and a failed load finish with a new
     * instance of it.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_PROGRAM_OLD)
    class ExitDataObject : BaseExitDataObject()
}
