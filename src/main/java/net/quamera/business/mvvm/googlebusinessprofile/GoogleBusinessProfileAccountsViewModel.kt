/*
 * Shows the Google Business Profile accounts received on entry as a tappable list and starts
 * location handling for the account the user picks. The rows are built once, from the entry data,
 * when the view model is constructed. Each row's click runs onAccountClicked, which hands the
 * account, OAuth token and business id to GoogleBusinessProfileUtils.requestAndHandleLocations.
 * When a no-location or locations screen returns an OK result here, this screen also finishes with
 * OK, so the result is passed back up the flow. Every analytics event carries this screen's name,
 * the entry source and the number of accounts.
 */
package net.quamera.business.mvvm.googlebusinessprofile

import net.quamera.business.R
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileAccount
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.GoogleBusinessProfileUtils
import net.quamera.business.utils.views.AvatarParamsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GoogleBusinessProfileAccountsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<GoogleBusinessProfileAccountsViewModel.EntryDataObject>(resolvers) {
    /**
     * The rows are mapped once at construction. If the accounts list changed later, the rows would
     * not follow. An account whose name gives no initials gets a row with no avatar, and a null
     * name shows as empty text.
     */
    val accountsParams = data.accounts.map { account ->
        ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            avatarParams = AvatarParamsUtils.getInitials(account.accountName)?.let { initials ->
                AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Initials(value = initials),
                    style = AvatarParams.Style.BASIC,
                )
            },
            mainTextsParams = TextsParams(
                TextParams.Basic(
                    text = account.accountName.orEmpty(),
                    style = QuameraTextStyle.LabelM,
                ),
            ),
            endIcon = ClickableContent(
                content = IconParams(
                    iconId = R.drawable.control_chevron_right_small,
                    iconTint = QuameraColor.ContentPrimary,
                ),
            ),
            onClick = { onAccountClicked(account = account) },
        )
    }

    init {
        reportEvent(eventAction = "view_opened")
    }

    /**
     * Only an OK result from either of these two child screens is passed on. Any other result or
     * exit type does not finish this screen here.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is GoogleBusinessProfileNoLocationViewModel.ExitDataObject,
            is GoogleBusinessProfileLocationsViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Back finishes with a plain ExitDataObject that has no OK flag, unlike a cancel confirmed in
     * the dialog.
     */
    override fun backPressed() {
        reportEvent(eventAction = "cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    fun onCancelClicked() {
        reportEvent(eventAction = "cancel_process_clicked")

        // The dialog is told this screen's name for its own reporting. Only its confirm callback
        // finishes this screen, and it finishes with an OK result.
        GoogleBusinessProfileUtils.showCancelConfirmDialog(
            viewModel = this,
            entrySource = data.entrySource,
            entryScreenName = SCREEN_NAME,
            resourcesResolver = resourcesResolver,
            analyticsResolver = analyticsResolver,
            onCancelConfirmed = {
                finishWithResult(ExitDataObject().applyResultOk())
            },
        )
    }

    private fun onAccountClicked(account: GoogleBusinessProfileAccount) {
        reportEvent(eventAction = "proceed_clicked")

        // The callback given for the error case ends this screen with an OK result, the same
        // outcome as a confirmed cancel.
        GoogleBusinessProfileUtils.requestAndHandleLocations(
            viewModel = this,
            businessId = getBusinessId(),
            entrySource = data.entrySource,
            oauthToken = data.oauthToken,
            account = account,
            onExitProcessOnError = {
                finishWithResult(ExitDataObject().applyResultOk())
            },
        )
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportGoogleBusinessProfileAction(
            screenName = SCREEN_NAME,
            eventAction = eventAction,
            entrySource = data.entrySource,
            accountsCount = data.accounts.size,
        )
    }

    /**
     * The OAuth token is forwarded unchanged to the locations request. The accounts list drives
     * both the rows and the count sent with every event.
     */
    class EntryDataObject(
        val entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        val oauthToken: String,
        val accounts: List<GoogleBusinessProfileAccount>,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.GOOGLE_BUSINESS_PROFILE_ACCOUNTS,
    )

    public class ExitDataObject : BaseExitDataObject()

    companion object {
        private const val SCREEN_NAME = "account_selection"
    }
}
