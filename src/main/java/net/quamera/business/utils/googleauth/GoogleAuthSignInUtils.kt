/*
 * Runs a one-tap Google sign-in from a BaseActivity and hands the chosen account id and its ID
 * token to the caller's callback. start shows a progress dialog, builds a request that accepts
 * saved passwords and Google ID tokens from any account, and launches the returned intent sender
 * with REQUEST_CODE. It then keeps an ActivityResultProcessor in the object-wide field and
 * registers it on the activity. When the result with that code comes back, the processor hides the
 * dialog, unregisters and clears itself, and reads the credential. Failures before launch go to
 * handleError, which hides the dialog and shows an error toast.
 */
package net.quamera.business.utils.googleauth

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.identity.SignInClient
import com.google.android.gms.common.api.ApiException
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.data.cust.GoogleLogin
import net.quamera.business.utils.UiUtils
import net.quamera.common.base.utils.StringUtils

object GoogleAuthSignInUtils {

    fun start(
        activity: BaseActivity,
        onDataObtained: (GoogleLogin) -> Unit
    ) {
        // The dialog is hidden only by handleError, or when a result carrying REQUEST_CODE reaches
        // the processor.
        activity.showProgressDialog()
        val client = Identity.getSignInClient(activity)
        // Filtering by authorized accounts is off, so every Google account on the device is
        // offered, not only ones that signed in before. Auto-select lets a single matching
        // credential be returned without a tap.
        val signInRequest: BeginSignInRequest = BeginSignInRequest.builder()
            .setPasswordRequestOptions(
                BeginSignInRequest.PasswordRequestOptions.builder()
                    .setSupported(true)
                    .build()
            )
            .setGoogleIdTokenRequestOptions(
                BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                    .setSupported(true)
                    .setServerClientId(activity.getString(R.string.google_server_id))
                    .setFilterByAuthorizedAccounts(false)
                    .build()
            )
            .setAutoSelectEnabled(true)
            .build()

        client.beginSignIn(signInRequest)
            .addOnSuccessListener(activity) { result ->
                try {
                    activity.startIntentSenderForResult(
                        result.pendingIntent.intentSender, REQUEST_CODE, null, 0, 0, 0, null
                    )

                    // The processor is stored in the object-wide field so that, once its result
                    // arrives, it can find itself and unregister.
                    activityResultProcessor =
                        ActivityResultProcessor(activity, client, onDataObtained).also {
                            activity.addOnActivityResultCallback(it)
                        }
                } catch (e: Exception) {
                    // Catches failures of startIntentSenderForResult, so the dialog is hidden and
                    // the error is shown.
                    handleError(activity, e)
                }
            }
            .addOnFailureListener(activity) { e -> handleError(activity, e) }
    }

    fun logout(activity: Activity) {
        try {
            // The returned Task is not awaited, so its completion and failures are not seen here.
            // Only exceptions thrown synchronously reach the catch.
            Identity.getSignInClient(activity).signOut()!!
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * e.message may be null, and it is passed to the template formatter as is.
     */
    private fun handleError(activity: BaseActivity, e: Exception) {
        activity.hideProgressDialog()
        UiUtils.showErrorToast(
            activity,
            StringUtils.formatSafe(activity.getString(R.string.google_sign_in_error_template), e.message)
        )
        e.printStackTrace()
    }

    /**
     * Implements the (Int, Int, Intent?) -> Unit function type, so an instance can be registered
     * directly as an activity result callback and later removed by reference.
     */
    private class ActivityResultProcessor(
        private val activity: BaseActivity,
        private val signInClient: SignInClient,
        private val onDataObtained: (GoogleLogin) -> Unit,
    ) : (Int, Int, Intent?) -> Unit {

        override operator fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            processActivityResult(requestCode, data, activity, signInClient, onDataObtained)
        }

        private fun processActivityResult(
            requestCode: Int,
            data: Intent?,
            activity: BaseActivity,
            oneTapClient: SignInClient,
            onDataObtained: (GoogleLogin) -> Unit,
        ) {
            // resultCode is not checked. A dismissed dialog still reaches
            // getSignInCredentialFromIntent, which throws ApiException. That exception is only
            // printed, so onDataObtained is not called. Results with other request codes leave the
            // processor registered.
            when (requestCode) {
                REQUEST_CODE -> {
                    activity.hideProgressDialog()
                    activityResultProcessor?.also { activity.removeOnActivityResultCallback(it) }
                    activityResultProcessor = null
                    try {
                        val credential = oneTapClient.getSignInCredentialFromIntent(data)
                        // When the credential carries no ID token, for example a saved password,
                        // the callback is skipped.
                        credential.googleIdToken?.also { idToken ->
                            val googleCredential = credential.id

                            onDataObtained(GoogleLogin(googleCredential, idToken))
                        }
                    } catch (e: ApiException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Non-null only between a successful launch and the arrival of its result.
     */
    private var activityResultProcessor: ActivityResultProcessor? = null
    /**
     * Tags the intent-sender launch, so processActivityResult can pick out its own result among
     * the activity's results.
     */
    private const val REQUEST_CODE = 252
}
