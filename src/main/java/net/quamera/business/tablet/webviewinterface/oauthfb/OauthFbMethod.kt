/*
 * Runs a Facebook login that must grant the email permission, then posts the access token to the
 * web view. process first routes activity results into the callback manager, then registers the
 * login callback, then starts a login after logging out. A success without email restarts the
 * login without a logout, so the user is asked again. A cancel posts a null token. A success with
 * email, a cancel and an error each unregister the callback; an error posts nothing.
 */
package net.quamera.business.tablet.webviewinterface.oauthfb

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod

class OauthFbMethod : WebViewInterfaceMethod<Unit, OauthFbOutputData>() {

    companion object {
        private const val FACEBOOK_PERMISSION_EMAIL = "email"
    }

    /**
     * Shared by the activity-result hook and the registered callback; login results reach
     * onSuccess, onCancel or onError only through it.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()

    override fun process(inputData: Unit?) {
        setOnActivityResultCallback {
            facebookCallbackManager.onActivityResult(
                it.first,
                it.second,
                it.third,
            )
        }

        LoginManager.getInstance().registerCallback(
            facebookCallbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    val containsPermissionEmail = result.accessToken.permissions
                        .contains(FACEBOOK_PERMISSION_EMAIL)
                    if (containsPermissionEmail) {
                        postResultToWebView(OauthFbOutputData(result.accessToken.token))
                        unregister()
                    } else {
                        // The callback stays registered here, so the repeated login's result comes
                        // back to this same listener.
                        loginWithFacebook(false)
                    }
                }

                override fun onCancel() {
                    postResultToWebView(OauthFbOutputData(null))
                    unregister()
                }

                override fun onError(error: FacebookException) {
                    unregister()
                }
            }
        )

        loginWithFacebook(true)
    }

    private fun loginWithFacebook(withLogout: Boolean) {
        if (withLogout) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().logInWithReadPermissions(activity, listOf(FACEBOOK_PERMISSION_EMAIL))
    }

    private fun unregister() {
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
    }

}
