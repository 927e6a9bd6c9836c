/*
 * Runs Google One Tap sign-in and returns the obtained id and Google ID token as a GoogleLogin.
 * startSignIn shows a progress dialog and asks the SignInClient to begin sign-in. On success it
 * launches the returned pending intent under REQ_ONE_TAP, stores an ActivityResultProcessor in the
 * shared activityResultProcessor field and registers it on the activity. When the result arrives,
 * the processor hides the dialog, unregisters whichever processor the field holds, clears the
 * field and parses the credential. Failures before launch go through handleError, which hides the
 * dialog and shows an error toast.
 */
package net.quamera.business.utils

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.common.base.utils.StringUtils

/**
 * Utility object for Google SignIn.
 */

object GoogleSignInUtils {
    private const val REQ_ONE_TAP = 252

    fun startSignIn(activity: BaseActivity, onDataObtained: ((GoogleLogin?)->Unit)) {
        activity.showProgressDialog()
        val oneTapClient = Identity.getSignInClient(activity)

        // The request offers both saved passwords and Google ID tokens for the server client id.
        // It lists all accounts rather than only previously authorized ones, and it allows
        // automatic selection.
        val signInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions
                    .builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                .setSupported(true)
                .setServerClientId(activity.getString(R.string.google_server_id))
                .setFilterByAuthorizedAccounts(false)
                .build())
            .setAutoSelectEnabled(true)
            .build()

        oneTapClient.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                try {
                    activity.startIntentSenderForResult(result.pendingIntent.intentSender, REQ_ONE_TAP,
                        null, 0, 0, 0, null)
                    // The processor is created only after launching succeeds; if
                    // startIntentSenderForResult throws, nothing is registered and handleError
                    // runs instead.
                    activityResultProcessor = ActivityResultProcessor(activity, oneTapClient, onDataObtained).also {
                        activity.addOnActivityResultCallback(it)
                    }
                } catch (e: Exception) {
                    handleError(activity, e)
                }
            }
            .addOnFailureListener(activity) { e ->
                handleError(activity, e)
            }
    }

    /**
     * The returned sign-out task is not observed; only exceptions thrown synchronously are caught
     * and logged.
     */
    fun logout(activity: Activity) {
        try {
            Identity.getSignInClient(activity).signOut()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handleError(activity: BaseActivity, e: Exception) {
        activity.hideProgressDialog()
        UiUtils.showErrorToast(activity, StringUtils.formatSafe(activity.getString(R.string.google_sign_in_error_template), e.message))
        e.printStackTrace()
    }

    private var activityResultProcessor: ActivityResultProcessor? = null

    private class ActivityResultProcessor(
        private val activity: BaseActivity,
        private val signInClient: SignInClient,
        private val onDataObtained: ((GoogleLogin?) -> Unit)
    ) :
        Function3<Int, Int, Intent?, Unit> {
        /**
         * The result code is not consulted; whether sign-in succeeded is decided by parsing the
         * intent.
         */
        override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            processActivityResult(requestCode, data, activity, signInClient, onDataObtained)
        }

        private fun processActivityResult(
            requestCode: Int,
            data: Intent?,
            activity: BaseActivity,
            oneTapClient: SignInClient,
            onDataObtained: (GoogleLogin?) -> Unit
        ) {
            when (requestCode) {
                REQ_ONE_TAP ->
                    try {
                        activity.hideProgressDialog()
                        activityResultProcessor?.let {
                            activity.removeOnActivityResultCallback(it)
                        }
                        activityResultProcessor = null
                        val credential = oneTapClient.getSignInCredentialFromIntent(data)
                        // onDataObtained is called only when an ID token is present. A
                        // password-only credential or an ApiException leaves it uncalled, although
                        // the dialog has already been hidden.
                        credential.googleIdToken?.let {
                            onDataObtained(GoogleLogin(credential.id, credential.googleIdToken!!))
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                    }
            }
        }
    }
}
