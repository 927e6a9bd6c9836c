/*
 * Drives a screen shown around business account deletion and exposes one state flow that the UI
 * renders. The entry path picks the first state. The two warning paths set it at once. The
 * subscription path reads a support email from the cached config. The trial path stays in Loading
 * until an account-exists lookup answers. Clicks and back presses branch on the current state,
 * report analytics under a screen name derived from that state, and then navigate, finish or post
 * the deletion request. While a warning is shown, returning to the activity refetches business
 * details and restarts the main view once deletion is no longer requested.
 */
package net.quamera.business.mvvm.accountdeletion

import androidx.annotation.StringRes
import kotlinx.coroutines.flow.MutableStateFlow

import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.AccountExistsRequest
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.request.business.privacy.PrivacyAccountDeletionRequest
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccountExistsProfileType
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.privacy.PrivacyAccountDeletionViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

class AccountDeletionViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<AccountDeletionViewModel.EntryDataObject>(resolvers) {

    /**
     * Only the TRIAL_DELETION path leaves this at Loading, until a request callback replaces it,
     * so the UI has to render Loading too.
     */
    val state: MutableStateFlow<State> = MutableStateFlow(State.Loading)

    init {
        when (data.pathType) {
            PathType.WARNING_REGISTRATION -> state.value = State.Warning.Registration
            PathType.WARNING_LOGGED_IN -> state.value = State.Warning.LoggedIn
            // let runs even when getConfig() returns null and passes null on, which orEmpty turns
            // into an empty string, so a missing config still yields a CancelSubscription state
            // with no email text.
            PathType.CANCEL_SUBSCRIPTION -> cacheResolver.getConfig()?.csEmailBiz.let {
                state.value = State.DeletionRequest.CancelSubscription(it.orEmpty())
            }
            PathType.TRIAL_DELETION -> {
                requestAccountExistsVerification()
            }
        }
        // Runs after the when. If the account-exists request has not completed by then, state is
        // still Loading and reportEvent drops this event.
        reportEvent(BizSettingsEventAction.VIEW_OPENED)
    }

    override fun beBackToActivity() {
        super.beBackToActivity()
        // Only warning states refetch, because only they wait on a deletion that may have been
        // withdrawn elsewhere. Deletion-request states have nothing to recheck.
        if (state.value is State.Warning) {
            requestBusinessDetails()
        }
    }

    override fun backPressed() {
        // While Loading the back press does nothing, so the screen cannot be left until a content
        // state arrives.
        when (state.value) {
            is State.Warning -> showLogoutDialog()
            is State.DeletionRequest -> {
                reportEvent(BizSettingsEventAction.CANCEL_CLICKED)
                finishWithResult(ExitDataObject())
            }
            else -> {}
        }
    }

    /**
     * Neither button's handler closes this screen itself. Logging out is done by whoever observes
     * logoutEvent, and "not now" only reports analytics.
     */
    private fun showLogoutDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = getString(R.string.business_setting_logout_from_app),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.business_setting_logout_yes),
                    type = ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.Cancel
                    ),
                    onClick = {
                        analyticsResolver.reportLogout("logout_clicked")
                        logoutEvent.postEvent(LogoutUtils.Type.UserRequest)
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.not_now),
                    type = ActionButtonParams.Type.Secondary(
                        ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = {
                        analyticsResolver.reportLogout("cancel_clicked")
                    },
                ),
            )
        )
    }

    /**
     * The parameter shadows the state field. Dispatch uses the passed-in value, but reportEvent
     * reads state.value, so the screen name comes from the field.
     */
    fun onMainButtonClicked(state: State.ContentState) {
        when (state) {
            is State.Warning.Registration -> {
                reportEvent(BizSettingsEventAction.FINISH_SETUP_CLICKED)
                // The onboarding step is chosen from this view model's business details, so a
                // registration warning sends the user back into setup rather than closing the
                // screen.
                OnBoardingUtils.goToRightStepForBusinessCreation(
                    viewModel = this,
                    businessDetails = getBusinessDetails(),
                )
            }
            is State.Warning.LoggedIn -> {
                reportEvent(BizSettingsEventAction.SUBSCRIBE_CLICKED)
                navigateTo(
                    SubscriptionViewModel.EntryDataObject(
                        forwardTo = SubscriptionViewModel.BillingForwardTo.PAYMENT_METHOD,
                    )
                )
            }
            is State.DeletionRequest.CancelSubscription -> {
                reportEvent(BizSettingsEventAction.PROCEED_CLICKED)
                // The CancelSubscription main button only closes the screen, the same as cancel,
                // but it reports PROCEED_CLICKED instead.
                finishWithResult(ExitDataObject())
            }
            is State.DeletionRequest.TrialDeletion -> {
                // The analytics event for this click is reported inside
                // requestPostAccountDeletion, before the request starts.
                requestPostAccountDeletion()
            }
        }
    }

    fun onCancelButtonClicked() {
        reportEvent(BizSettingsEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    fun onSubscriptionInfoTagClicked() {
        // In the format string %% yields a literal percent sign, so the query keeps its encoded
        // equals sign. The single %s receives the language code of the cached locale.
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                url = StringUtils.formatSafe(
                    "https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%%3DAndroid&hl=%s",
                    cacheResolver.getLocale().language,
                ),
            )
        )
    }

    private fun reportEvent(eventAction: BizSettingsEventAction) {
        // Loading is not a ContentState, so any event raised while loading is silently skipped.
        val type = (state.value as? State.ContentState) ?: return
        when (type) {
            is State.Warning -> {
                // Both warning states share one screen name, so analytics cannot tell Registration
                // from LoggedIn.
                reportEventFor(eventAction, BizSettingsScreenName.ACCOUNT_DELETION_PROGRESS)
            }
            is State.DeletionRequest.CancelSubscription -> {
                reportEventFor(eventAction, BizSettingsScreenName.ACCOUNT_DELETION_SUBSCRIPTION)
            }
            is State.DeletionRequest.TrialDeletion -> {
                reportEventFor(eventAction, BizSettingsScreenName.ACCOUNT_DELETION)
            }
        }
    }

    private fun reportEventFor(
        action: BizSettingsEventAction,
        screen: BizSettingsScreenName,
    ) {
        analyticsResolver.reportBizSettingsAction(
            screenName = screen,
            eventAction = action,
        )
    }

    private fun requestAccountExistsVerification() {
        // The email is that of the cached logged-in account. With no account, an empty email is
        // sent.
        resolve(
            getRequestEndpoint<AccountExistsRequest>().get(
                email = cacheResolver.getLoggedInAccount()?.email.orEmpty(),
            ),
            { response ->
                val hasCustomerAccount = response.profileType?.contains(
                    AccountExistsProfileType.CUSTOMER
                ) == true
                state.value = State.DeletionRequest.TrialDeletion(
                    hasCustomerAccount = hasCustomerAccount,
                )
            },
            false,
            {
                // The failure callback still moves the state out of Loading and assumes the
                // business-only description, so an error does not leave the screen stuck.
                state.value = State.DeletionRequest.TrialDeletion(
                    hasCustomerAccount = false,
                )
            },
        )
    }

    private fun requestBusinessDetails() {
        // The handler processes the obtained business and returns BusinessDetails, which then
        // becomes the receiver of the restart check below.
        resolve(
            getRequestEndpoint<BusinessDetailsRequest>().get(
                id = getBusinessId(),
            ),
            { response ->
                utilsResolver.basicResponsesUtilsHandleObtainedBusiness(response)
                    .restartIfDeletionIsNoLongerRequested()
            },
            false,
        )
    }

    private fun BusinessDetails.restartIfDeletionIsNoLongerRequested() {
        // If deletion is still requested, nothing happens and the warning stays. Otherwise the
        // main view is restarted, which leaves this screen.
        if (deletionRequested.not()) restartMainViewEvent.postEvent(Unit)
    }

    private fun requestPostAccountDeletion() {
        reportEvent(BizSettingsEventAction.ACCOUNT_DELETION_CLICKED)
        // No failure callback is given, so on error the state stays TrialDeletion and the user can
        // press delete again.
        resolve(
            getRequestEndpoint<PrivacyAccountDeletionRequest>().postDeletionRequestForOwner(
                businessId = getBusinessId(),
            ),
            {
                // This finishes the current screen first and then opens a new instance on the
                // logged-in warning. The user lands on the deletion-in-progress view, and back
                // from it shows the logout dialog.
                finishWithResult(ExitDataObject())
                navigateTo(EntryDataObject(PathType.WARNING_LOGGED_IN))
            },
        )
    }

    /**
     * Ties the chosen PathType to this screen's start parameters. The init block reads pathType
     * once to pick the first state.
     */
    class EntryDataObject(
        val pathType: PathType
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.ACCOUNT_DELETION)

    class ExitDataObject : BaseExitDataObject()

    enum class PathType {
        WARNING_REGISTRATION,
        WARNING_LOGGED_IN,
        CANCEL_SUBSCRIPTION,
        TRIAL_DELETION,
    }

    sealed interface State {

        /**
         * The flags are derived from the concrete subtype, not stored. Only DeletionRequest shows
         * a back arrow, only LoggedIn shows the Google Play warning, and only TrialDeletion shows
         * the note and cancel button.
         */
        sealed interface ContentState : State {
            @get:StringRes
            val titleId: Int
            val descriptionTextResource: TextResource
            val showBackArrow: Boolean get() = this is DeletionRequest

            @get:StringRes
            val mainButtonTextId: Int
            val isGooglePlayWarningVisible: Boolean get() = this is Warning.LoggedIn
            val showNoteText: Boolean get() = this is DeletionRequest.TrialDeletion
            val showCancelButton: Boolean get() = this is DeletionRequest.TrialDeletion
        }

        sealed class Warning : ContentState {

            /**
             * Both warning objects inherit this title and differ only in description and button
             * text.
             */
            override val titleId: Int = R.string.account_account_deletion_in_progress_title

            data object Registration : Warning() {
                override val descriptionTextResource = textResource(
                    R.string.account_account_deletion_in_progress_finish_setup_description
                )
                override val mainButtonTextId: Int =
                    R.string.account_account_deletion_in_progress_finish_setup_button_finish
            }

            data object LoggedIn : Warning() {
                override val descriptionTextResource = textResource(
                    R.string.account_account_deletion_in_progress_subscription_description
                )
                override val mainButtonTextId: Int =
                    R.string.account_account_deletion_in_progress_subscription_button_subscribe
            }
        }

        sealed class DeletionRequest : ContentState {

            /**
             * The email is kept private and is used only as the format argument of the combined
             * description string.
             */
            data class CancelSubscription(
                private val csEmailBusiness: String,
            ) : DeletionRequest() {
                override val titleId: Int =
                    R.string.account_account_deletion_cancel_subscription_title
                override val descriptionTextResource = textResource(
                    R.string.account_account_deletion_cancel_subscription_description_combined,
                    csEmailBusiness,
                )
                override val mainButtonTextId: Int = R.string.common_button_got_it
            }

            data class TrialDeletion(
                val hasCustomerAccount: Boolean,
            ) : DeletionRequest() {
                override val titleId: Int =
                    R.string.account_account_deletion_delete_account_title
                /**
                 * hasCustomerAccount chooses between the two descriptions. For example, a lookup
                 * that returned a CUSTOMER profile selects the combined customer-account text.
                 */
                override val descriptionTextResource = textResource(
                    if (hasCustomerAccount) {
                        R.string.account_account_deletion_delete_account_description_with_customer_account_combined
                    } else {
                        R.string.account_account_deletion_delete_account_description_biz_account_only
                    },
                )
                override val mainButtonTextId: Int =
                    R.string.account_account_deletion_delete_account_button_delete_my_account
            }
        }

        /**
         * Loading carries no texts or flags because it is not a ContentState, so
         * onMainButtonClicked cannot be called with it.
         */
        data object Loading : State
    }

    companion object {
        /**
         * Returns this screen's entry only when the feature is accessible at the cached access
         * level and the remote flag is on. The business must also be in trial, giving
         * TRIAL_DELETION, or post-paid and not blocked, giving CANCEL_SUBSCRIPTION. Trial is
         * checked first, so it wins if both hold. In every other case it falls back to the privacy
         * account deletion entry. The warning paths are never chosen here.
         */
        fun getEntryDataObjectForSettingsOrFallback(
            cacheResolver: CacheResolver,
            externalToolsResolver: ExternalToolsResolver,
        ): BaseEntryDataObject {
            val isFeatureAtLevel = AccessLevelUtils.Feature.ACCOUNT_DELETION.isAccessible(cacheResolver)
            val isRemoteEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ACCOUNT_DELETION_VIEWS)
            if (isFeatureAtLevel && isRemoteEnabled) {
                val businessDetails = cacheResolver.getBusinessDetails()
                val pathType = when {
                    BusinessUtils.isBusinessInTrialStatus(businessDetails) -> PathType.TRIAL_DELETION
                    BusinessUtils.isBusinessInPostPaidAndNotBlockedStatus(businessDetails) -> PathType.CANCEL_SUBSCRIPTION
                    else -> null
                }
                if (pathType != null) {
                    return EntryDataObject(pathType)
                }
            }
            return PrivacyAccountDeletionViewModel.EntryDataObject()
        }
    }
}
