package net.quamera.business.mvvm.visibility

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Screen shown before switching from a boost campaign to a visibility promotion.
 *
 * The user must check the agreement before continuing to the confirmation screen.
 * When the agreement is not checked, attempting to navigate forward is a no-op.
 *
 * On an OK result from the confirmation or feedback screen, [finishWithResult] is called
 * with [ExitDataObject].
 *
 * @param data Entry data carrying the selected offer.
 * @param resolvers Injected resolver container.
 */
class VisibilityPromotionSwitchFromBoostViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<VisibilityPromotionSwitchFromBoostViewModel.EntryDataObject>(resolvers) {

    /**
     * The flag starts unchecked, so Continue is disabled when the screen opens.
     */
    val isAgreementChecked: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /** True once the user has checked the confirmation agreement. */
    val isContinueEnabled: StateFlow<Boolean> = isAgreementChecked.mapAsStateInViewModelScope(false) { isChecked ->
        isChecked
    }

    /**
     * The open event is reported once per ViewModel instance, not on every recomposition.
     */
    init {
        reportEvent("view_opened")
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Results that are not OK, or that come from other screens, are ignored and this screen
        // stays open.
        when {
            // goToBoost from the feedback screen is passed upward so the caller can route to the
            // boost overview.
            data is VisibilityPromotionFeedbackViewModel.ExitDataObject && data.isResultOk() -> {
                finishWithResult(
                    ExitDataObject(goToBoost = data.goToBoost).applyResultOk(),
                )
            }
            // Receive result from confirmation screen (success) when user exits it
            data is VisibilityPromotionConfirmationViewModel.ExitDataObject && data.isResultOk() -> {
                // goToBoost is not set here — only the OK result is passed upward
                finishWithResult(ExitDataObject(goToBoost = false).applyResultOk())
            }
        }
    }

    override fun backPressed() {
        reportEvent("cancel_clicked")
        // Back does not close this screen. It opens feedback, and the screen closes only if
        // feedback returns OK.
        navigateTo(VisibilityPromotionFeedbackViewModel.EntryDataObject())
    }

    /**
     * Called when the user toggles the confirmation checkbox.
     */
    fun onAgreementCheckedChanged() {
        isAgreementChecked.value = !isAgreementChecked.value
    }

    /**
     * Navigates to the visibility promotion confirmation.
     *
     * No-op when the agreement is not checked.
     */
    fun onContinueClicked() {
        // This guard keeps the no-op even if the button is triggered while disabled.
        if (!isAgreementChecked.value) return

        reportEvent("proceed_clicked")
        // Past the guard the agreement value is always true, so the confirmation screen always
        // receives true.
        navigateTo(
            VisibilityPromotionConfirmationViewModel.EntryDataObject(
                data.offer,
                isAgreementChecked.value,
            ),
        )
    }

    /**
     * Called when the user taps the cancel button. Behaves like pressing back.
     */
    fun onCancelClicked() {
        backPressed()
    }

    /**
     * Reports a provider action to the analytics resolver.
     *
     * @param eventAction The analytics event action name.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportProviderTemporaryAction(
            "visibility_modal_switch_from_boost",
            eventAction,
        )
    }

    /**
     * Entry data for [VisibilityPromotionSwitchFromBoostViewModel].
     *
     * @param offer The visibility promotion offer the user intends to activate.
     */
    class EntryDataObject(
        val offer: VisibilityPromotionOffer
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_SWITCH_FROM_BOOST)

    /**
     * Exit data returned to the caller.
     *
     * @param goToBoost When `true`, the calling chain should navigate the user directly to the
     *                  boost campaign overview.
     */
    class ExitDataObject(
        val goToBoost: Boolean = false
    ) : BaseExitDataObject()
}
