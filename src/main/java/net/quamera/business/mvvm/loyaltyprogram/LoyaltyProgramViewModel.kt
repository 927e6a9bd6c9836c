/*
 * Runs the loyalty program main screen: it holds the business's current program, exposes whether
 * it is enabled to the UI, and sends analytics for each user action. Switch changes, terms edits
 * and returns from the settings screen all call the programs endpoint; each successful response
 * replaces the cached program and, where relevant, the enabled flag. Navigation leads to cards,
 * settings, terms, hint and flyer screens, and results from settings and terms come back through
 * beBackWithData. An "enabled" confirmation dialog can open on entry, after a returned settings
 * result, or after a successful enable.
 */
package net.quamera.business.mvvm.loyaltyprogram

import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStatus
import net.quamera.business.mvvm.PolicySetupViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.analytics.DeeplinkTrafficData
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyProgramViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<LoyaltyProgramViewModel.EntryDataObject>(resolvers) {

    /**
     * All fields are optional; with no currentProgram the screen shows the switch off, and enable,
     * disable and terms saves do nothing because they need a program id.
     */
    class EntryDataObject(
        val currentProgram: LoyaltyCardProgramStamp? = null,
        val showEnabledConfirmation: Boolean = false,
        val clickSource: String? = null,
        val deeplinkTrafficData: DeeplinkTrafficData? = null,
        val taskId: String? = null
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.LOYALTY_PROGRAM
    )

    class ExitDataObject : BaseExitDataObject()

    /**
     * Shared state between the navigation handlers and the request callbacks; every successful get
     * or patch response replaces it, so later screens receive the latest server copy.
     */
    private var currentProgram: LoyaltyCardProgramStamp? = data.currentProgram
    /**
     * Read once at construction, so a change in experiment assignment is not picked up until the
     * view model is recreated.
     */
    val shareLoyaltyProgramExperimentEnabled: Boolean = resolvers.externalToolsResolver
        .eppoIsInExperimentA(experiment = Experiments.EXPERIMENT_SHARE_LOYALTY_PROGRAM)

    /**
     * Starts false when no program was passed in; later it is only set from server responses or
     * reset to true while a disable is pending.
     */
    val loyaltyProgramEnabled =
        MutableStateFlow(currentProgram?.status == LoyaltyCardProgramStatus.ENABLED)

    init {
        // Reports whether the program was enabled at open, together with the traffic data that led
        // here; only this event carries those extra fields.
        reportEvent(
            eventAction = "view_opened",
            loyaltyCardsActivated = currentProgram?.status == LoyaltyCardProgramStatus.ENABLED,
            clickSource = data.clickSource,
            deeplinkTrafficData = data.deeplinkTrafficData,
            taskId = data.taskId
        )

        // Shows the dialog over the screen straight away, before any user action, when the caller
        // asks for it.
        if (data.showEnabledConfirmation) {
            showProgramEnabledConfirmationDialog()
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is LoyaltyProgramSettingsViewModel.ExitDataObject -> {
                // The program is fetched again before the dialog opens, so this screen reflects
                // what the settings screen saved; a failed fetch means no dialog.
                if (data.isResultOk() && data.displayProgramEnabledConfirm) {
                    requestCurrentLoyaltyProgram { showProgramEnabledConfirmationDialog() }
                }
            }

            is PolicySetupViewModel.ExitDataObject -> {
                // A confirmed terms screen with a null policy is reported as proceed but sends no
                // update.
                if (data.isResultOk()) {
                    reportTermsEvent(eventAction = "proceed_clicked")
                    data.policy?.let { requestTermsUpdate(it) }
                } else {
                    reportTermsEvent(eventAction = "cancel_clicked")
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Each switch change is reported before any request or dialog, including changes that are
     * later cancelled.
     */
    fun onEnableStateChanged(enabled: Boolean) {
        reportEvent(eventAction = "loyalty_program_clicked")
        if (enabled) {
            // For enabling there is no optimistic flag update: loyaltyProgramEnabled only becomes
            // true once the patch succeeds, and the confirmation dialog follows.
            setLoyaltyProgramEnabled(true)
        } else {
            // Keep the switch on until the user confirms disabling
            loyaltyProgramEnabled.value = true
            // Only the Disable button sends the patch; Cancel has an empty handler, so the switch
            // stays on as set above.
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = null,
                    header = getString(R.string.loyalty_disable_question),
                    paragraph = getString(R.string.loyalty_disable_description),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.disable),
                        type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                        onClick = { setLoyaltyProgramEnabled(enabled = false) }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.cancel),
                        type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                        onClick = {}
                    )
                )
            )
        }
    }

    fun onCardsClicked() {
        reportEvent(eventAction = "loyalty_cards_clicked")
        // Passes the cached program as is, so it may be null or stale if no request has refreshed
        // it.
        navigateTo(LoyaltyCardsViewModel.EntryDataObject(currentProgram = currentProgram))
    }

    fun onSettingsClicked() {
        reportEvent(eventAction = "settings_clicked")
        navigateTo(LoyaltyProgramSettingsViewModel.EntryDataObject(currentProgram = currentProgram))
    }

    fun onTermsClicked() {
        reportEvent(eventAction = "terms_conditions_clicked")
        reportTermsEvent(eventAction = "view_opened")
        // A program without terms, or no program at all, opens the policy screen with an empty
        // string.
        val terms = currentProgram?.terms.orEmpty()
        navigateTo(
            PolicySetupViewModel.EntryDataObject(
                header = getString(R.string.terms_and_conditions),
                policyHeadline = getString(R.string.loyalty_terms_and_conditions_headline),
                policyLabel = getString(R.string.loyalty_program_terms_and_conditions),
                policy = terms
            )
        )
    }

    fun onHintClicked() {
        reportEvent(eventAction = "info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.loyalty_main_how_it_works),
                hint = getString(R.string.loyalty_main_how_it_works_description)
            )
        )
    }

    fun onShareClicked() {
        reportEvent(eventAction = "share_clicked")
        // The flyer is preselected from the fixed codenames in the companion object rather than
        // from any program data.
        navigateTo(
            DigitalFlyersViewModel.EntryDataObject(
                source = AnalyticsConstants.DigitalFlyerShareSource.LoyaltyProgramMain,
                categoryIdOrCodename = CATEGORY_CODENAME,
                subcategoryIdOrCodename = SUBCATEGORY_CODENAME,
                backgroundIdOrCodename = BACKGROUND_CODENAME,
                text = DigitalFlyerSelectedText.IdOrCodename(TEXT_CODENAME),
            )
        )
    }

    // Loyalty program request calls
    private fun requestCurrentLoyaltyProgram(additionalActionOnSuccess: (() -> Unit)? = null) {
        // Only the success path is handled here; on failure the cached program, the flag and the
        // follow-up action all stay untouched.
        resolve(
            request = getRequestEndpoint<LoyaltyCardProgramsRequest>().getCurrent(
                businessId = getBusinessId()
            ),
            onSuccess = {
                currentProgram = it
                loyaltyProgramEnabled.value = it.status == LoyaltyCardProgramStatus.ENABLED
                additionalActionOnSuccess?.invoke()
            }
        )
    }

    private fun setLoyaltyProgramEnabled(enabled: Boolean) {
        // Returns silently with no request and no feedback when no program is cached, for example
        // when the screen was opened without one.
        val programId = currentProgram?.id ?: return
        val newStatus =
            if (enabled) LoyaltyCardProgramStatus.ENABLED else LoyaltyCardProgramStatus.DISABLED
        // The patch body carries just the id and the new status, so only the status change is
        // sent.
        val data = LoyaltyCardProgramStamp(
            id = programId,
            status = newStatus
        )
        resolve(
            request = getRequestEndpoint<LoyaltyCardProgramsRequest>().patch(
                businessId = getBusinessId(),
                id = programId,
                program = data
            ),
            onSuccess = {
                currentProgram = it
                val isEnabledNewStatus = it.status == LoyaltyCardProgramStatus.ENABLED
                loyaltyProgramEnabled.value = isEnabledNewStatus
                if (isEnabledNewStatus) {
                    showProgramEnabledConfirmationDialog()
                }
            }
        )
    }

    private fun requestTermsUpdate(terms: String) {
        // Same guard as for status changes: with no cached program the edited terms are dropped.
        val programId = currentProgram?.id ?: return
        // Carries only the id and the terms, so the status is not sent.
        val data = LoyaltyCardProgramStamp(
            id = programId,
            terms = terms
        )
        resolve(
            request = getRequestEndpoint<LoyaltyCardProgramsRequest>().patch(
                businessId = getBusinessId(),
                id = programId,
                program = data
            ),
            onSuccess = {
                currentProgram = it
                showSuccessToast(R.string.saved)
            }
        )
    }

    /**
     * Used from init, after a returned settings result and after a successful enable; it opens
     * with the analytics event and offers a single button.
     */
    private fun showProgramEnabledConfirmationDialog() {
        reportEventForEnabledConfirmDialog(eventAction = "view_opened")
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_tick_large),
                    type = CircleModalIconParams.Type.Positive
                ),
                header = getString(R.string.loyalty_confirmation_is_enabled),
                paragraph = getString(R.string.loyalty_confirmation_is_enabled_desc),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.got_it),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportEventForEnabledConfirmDialog(
                            eventAction = "proceed_clicked"
                        )
                    }
                )
            )
        )
    }

    /**
     * Terms events use their own screen name so they can be told apart from main screen events,
     * even though both are raised from this view model.
     */
    private fun reportTermsEvent(
        eventAction: String
    ) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_terms_conditions"
        )
    }

    /**
     * The optional fields default to null and are filled only by the init call; every other main
     * screen event sends just the action.
     */
    private fun reportEvent(
        eventAction: String,
        loyaltyCardsActivated: Boolean? = null,
        clickSource: String? = null,
        deeplinkTrafficData: DeeplinkTrafficData? = null,
        taskId: String? = null,
    ) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_main_screen",
            loyaltyCardsActivated = loyaltyCardsActivated,
            clickSource = clickSource,
            deeplinkTrafficData = deeplinkTrafficData,
            taskId = taskId,
        )
    }

    /**
     * Groups both confirmation dialog events, open and proceed, under their own screen name,
     * whichever path opened the dialog.
     */
    private fun reportEventForEnabledConfirmDialog(eventAction: String) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_enabled"
        )
    }

    /**
     * Codenames that select the flyer category, subcategory, background and text when sharing from
     * this screen.
     */
    companion object {
        const val BACKGROUND_CODENAME = "loyalty_card"
        const val CATEGORY_CODENAME = "encourage_bookings"
        const val SUBCATEGORY_CODENAME = "loyalty_cards"
        const val TEXT_CODENAME = "loyalty_1"
    }
}
