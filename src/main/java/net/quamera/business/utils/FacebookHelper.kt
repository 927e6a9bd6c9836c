/*
 * Runs a Facebook login that asks for the email permission and reports the access token, user id
 * and profile name to a callback. The constructor registers a login callback, and the activity
 * must forward its results through handleActivityResult for that callback to fire. On success, an
 * asynchronous profile request fetches only the name field. If the granted permissions include
 * email, the progress dialog is hidden and the result is delivered on the UI thread; otherwise the
 * login is requested again without logging out first. Error and cancel both hide the dialog, and
 * error also shows a toast.
 */
package net.quamera.business.utils

import android.content.Intent
import androidx.core.os.bundleOf
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.cust.FacebookLogin
import org.json.JSONObject

class FacebookHelper @JvmOverloads constructor(
    private val activity: BaseActivity,
    private val callbackManager: CallbackManager = CallbackManager.Factory.create(),
    private val loginManager: LoginManager = LoginManager.getInstance(),
    private val onFacebookLoginRequestResult: (data: FacebookLoginData) -> Unit,
) {

    companion object {
        /**
         * Used both as the requested permission and as the value searched for among the granted
         * ones.
         */
        const val FACEBOOK_PERMISSION_EMAIL = "email"
        const val PARAMETER_KEY_FIELDS = "fields"
        const val FIELD_NAME = "name"
    }

    init {
        loginManager.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {

                // A null response makes the name null rather than failing; the token and id still
                // come from the login result.
                GraphRequest.newMeRequest(loginResult.accessToken) { json: JSONObject?, _: GraphResponse? ->
                    val name = json?.getString(FIELD_NAME)

                    var emailGiven = false
                    val permissions = loginResult.accessToken.permissions

                    // return@forEach only ends the current iteration and the loop goes on, which
                    // is harmless since the flag is only ever set to true.
                    permissions.forEach {
                        if (FACEBOOK_PERMISSION_EMAIL == it) {
                            emailGiven = true
                            return@forEach
                        }
                    }

                    if (emailGiven) {
                        activity.hideProgressDialog()

                        // Delivery is posted to the UI thread so the callback can update views.
                        activity.runOnUiThread {
                            onFacebookLoginRequestResult(
                                FacebookLoginData(
                                    FacebookLogin(loginResult.accessToken.token),
                                    loginResult.accessToken.userId, name
                                )
                            )
                        }
                    } else {
                        // Asks again for the email permission while keeping the current session;
                        // the progress dialog is shown again before the request.
                        loginWithFacebook(false)
                    }

                }.apply {
                    // Restricts the profile request to the name field, the only one read above.
                    parameters = bundleOf(PARAMETER_KEY_FIELDS to FIELD_NAME)
                    executeAsync()
                }
            }

            override fun onError(exception: FacebookException) {
                exception.printStackTrace()
                UiUtils.showErrorToast(activity, R.string.business_cration_step1_sign_in_with_facebook_error)
                activity.hideProgressDialog()
            }

            override fun onCancel() {
                activity.hideProgressDialog()
            }
        })
    }

    fun loginWithFacebook() {
        loginWithFacebook(true)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // True when the callback manager handled the result, letting the caller skip its own
        // handling.
        return callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The public entry passes true, so any existing session is logged out before a fresh login
     * starts.
     */
    private fun loginWithFacebook(withLogout: Boolean) {
        activity.showProgressDialog()

        if (withLogout) {
            loginManager.logOut()
        }
        loginManager.logInWithReadPermissions(activity, listOf(FACEBOOK_PERMISSION_EMAIL))
    }
}
