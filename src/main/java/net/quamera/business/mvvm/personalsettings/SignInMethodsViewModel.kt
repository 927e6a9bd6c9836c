/*
 * View model for a settings screen that shows the logged-in account's email and whether Google and
 * Facebook sign-in are linked to it. On start it reads the cached account and derives, for each
 * provider, either a connect button or a connected badge. Clicking connect starts that provider's
 * login, posts the result to the account endpoint, and rebuilds the state from the returned staff.
 * Facebook results arrive through legacyBeBackWithData, so the callback manager saved when the
 * Facebook login began must still be set then.
 */
package net.quamera.business.mvvm.personalsettings

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.facebook.CallbackManager
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.AccountRequest
import net.quamera.business.lib.data.business.Staff
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams

class SignInMethodsViewModel : BaseViewModel<SignInMethodsViewModel.EntryDataObject>() {

	// data
	var email by mutableStateOf("")

    /**
     * For each provider, updateAccountData sets exactly one of the button and the badge to a
     * non-null value, depending on whether the stored social id is empty.
     */
    var googleConnectButtonParams: ActionButtonParams? by mutableStateOf(null)
    var googleConnectedBadgeParams: BadgeParams? by mutableStateOf(null)

    var facebookConnectButtonParams: ActionButtonParams? by mutableStateOf(null)
    var facebookConnectedBadgeParams: BadgeParams? by mutableStateOf(null)

    // facebook callback manager
    private var callbackManager: CallbackManager? = null

	/**
	 * Passes activity results on to the facebook callback manager, if a facebook login was started.
	 */
	override fun legacyBeBackWithData(
		requestCode: Int,
		resultCode: Int,
		result: Any?,
        legacyResultResolver: LegacyResultResolver
	) {
		// This stays null until onConnectFacebookClicked runs, so results before then are ignored;
		// a result that is not an Intent is passed on as null.
		callbackManager?.onActivityResult(
			/* requestCode = */ requestCode,
			/* resultCode = */ resultCode,
			/* data = */ result as? Intent
		)
	}

	override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

	override fun start(data: EntryDataObject) {
		updateAccountData(cacheResolver.getLoggedInAccount())
	}

    /**
     * A null account leaves every field unchanged. For example, a googleId of "" gives a connect
     * button and a null badge, while "abc" gives a null button and a badge.
     */
    internal fun updateAccountData(account: Staff?) {
        account?.let {
	        email = account.email ?: ""

            googleConnectButtonParams = getConnectButtonParams(
                socialId = account.googleId,
                onClick = ::onConnectGoogleClicked
            )
            googleConnectedBadgeParams = getConnectedBadgeParams(socialId = account.googleId)

            facebookConnectButtonParams = getConnectButtonParams(
                socialId = account.facebookId,
                onClick = ::onConnectFacebookClicked
            )
            facebookConnectedBadgeParams = getConnectedBadgeParams(socialId = account.facebookId)
        }
    }

    /**
     * takeIf yields null when the id has content, so the button only exists while the provider is
     * unlinked.
     */
    private fun getConnectButtonParams(socialId: String?, onClick: () -> Unit) =
        ActionButtonParams.createSecondary(
            content = ActionButtonParams.Content.Text(
                text = getString(R.string.sign_in_methods_connect)
            ),
            color = ActionButtonParams.SecondaryColor.White,
            size = ActionButtonParams.Size.Medium,
            onClick = onClick
        ).takeIf { socialId.isNullOrEmpty() }

    private fun getConnectedBadgeParams(socialId: String?) = BadgeParams(
        text = getString(R.string.sign_in_methods_connected),
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.Small
    ).takeIf { !socialId.isNullOrEmpty() }


    internal fun onConnectGoogleClicked() {
        // On success the obtained account is handed to the shared response handler first, then the
        // screen is rebuilt from response.staff.
        externalToolsResolver.googleAuthSignInStart { googleLogin ->
            resolve(
                request = getRequestEndpoint(AccountRequest::class.java).postGoogleConnect(googleLogin),
                { response ->
                    utilsResolver.basicResponsesUtilsHandleObtainedAccount(response)
                    updateAccountData(response.staff)
                }
            )
        }
    }

    internal fun onConnectFacebookClicked() {
        // The manager is replaced on every click and must be kept, because legacyBeBackWithData
        // forwards the activity result to it.
        callbackManager = externalToolsResolver.facebookLogin { facebookLoginData ->
            resolve(
                request = getRequestEndpoint(AccountRequest::class.java).postFacebookConnect(facebookLoginData.facebookLogin),
                { response ->
                    utilsResolver.basicResponsesUtilsHandleObtainedAccount(response)
                    updateAccountData(response.staff)
                }
            )
        }
    }

	/**
	 * Carries the SIGN_IN_METHODS start params used to open this screen.
	 */
	class EntryDataObject : BaseEntryDataObject(
		startParams = NavigationUtils.ActivityStartParams.SIGN_IN_METHODS
	)

	class ExitDataObject : BaseExitDataObject()

}
