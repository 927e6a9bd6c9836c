/*
 * Obtains an OAuth access token for one business-management scope and passes it, or null, to the
 * caller's onReady callback. obtainToken asks the Identity authorization client for the scope, and
 * if access is already granted the token is returned at once. Otherwise a consent screen is
 * launched from the activity, and an ActivityResultProcessor registered on that activity reads the
 * token from the returned intent. Caught failures end in onReady(null).
 */
package net.quamera.business.utils.googleauth

import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.identity.AuthorizationClient
import com.google.android.gms.auth.api.identity.AuthorizationRequest
import com.google.android.gms.auth.api.identity.AuthorizationResult
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.Scope
import net.quamera.business.activities.base.BaseActivity
import timber.log.Timber

/**
 * Helper class that helps with obtaining Google OAuth token with the Business Profile scope
 */
object GoogleAuthBusinessProfileUtils {

    private const val SCOPE_BUSINESS_MANAGE = "https://www.googleapis.com/auth/business.manage"
    /**
     * Request code passed to startIntentSenderForResult and matched in processActivityResult to
     * pick out this flow's result.
     */
    private const val RC_AUTHORIZE = 253
    private const val TAG = "GoogleAuthBusinessProfileUtils"

    fun obtainToken(activity: BaseActivity, onReady: (String?) -> Unit) {
        val authorizationClient = Identity.getAuthorizationClient(activity)
        authorizationClient.authorize(AuthorizationRequest.builder()
            .setRequestedScopes(listOf(Scope(SCOPE_BUSINESS_MANAGE)))
            .build()
        )
            .addOnSuccessListener { authorizationResult ->
                if (authorizationResult.hasResolution()) {
                    // The user has not yet authorized your app.
                    val processor = ActivityResultProcessor(activity, authorizationClient, onReady)
                    // The processor is registered before the launch so it is in place when the
                    // result comes back. If the launch throws, including when pendingIntent is
                    // null, the processor is removed again and onReady gets null.
                    try {
                        activity.addOnActivityResultCallback(processor)
                        activity.startIntentSenderForResult(
                            authorizationResult.pendingIntent!!.intentSender,
                            RC_AUTHORIZE,
                            null,
                            0,
                            0,
                            0,
                            null
                        )
                    } catch (e: Exception) {
                        activity.removeOnActivityResultCallback(processor)
                        Log.e(TAG, "Couldn't start Authorization UI: " + e.localizedMessage)
                        onReady(null)
                    }
                } else {
                    log(authorizationResult, "Access already granted")
                    onReady(authorizationResult.accessToken)
                }
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "Failed to authorize", e)
                onReady(null)
            }
    }

    /**
     * The activity invokes this with (requestCode, resultCode, data). resultCode is never read, so
     * only the request code and the intent decide the outcome.
     */
    private class ActivityResultProcessor(
        private val activity: BaseActivity,
        private val authorizationClient: AuthorizationClient,
        private val onReady: (String?) -> Unit
    ) : (Int, Int, Intent?) -> Unit {
        override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            processActivityResult(requestCode, data, activity, onReady)
        }

        /**
         * Processes result of the authorization request
         */
        private fun processActivityResult(
            requestCode: Int,
            data: Intent?,
            activity: BaseActivity,
            onReady: (String?) -> Unit
        ) {
            // Results with any other request code are ignored and leave this processor registered,
            // so it can still handle a later RC_AUTHORIZE result.
            when (requestCode) {
                RC_AUTHORIZE -> {
                    // The processor is unregistered before parsing, so a result is handled once
                    // even if getAuthorizationResultFromIntent throws.
                    activity.removeOnActivityResultCallback(this)
                    try {
                        val authorizationResult =
                            authorizationClient.getAuthorizationResultFromIntent(data)
                        log(authorizationResult, "Access granted")
                        onReady(authorizationResult.accessToken)
                    } catch (e: Exception) {
                        Log.e(TAG, "Failed to retrieve AuthorizationResult", e)
                        onReady(null)
                    }
                }
            }
        }
    }

    /**
     * Logs only whether a token and a server auth code exist, never their values, plus the granted
     * scopes.
     */
    private fun log(authorizationResult: AuthorizationResult, extraMessage: String) {
        Log.d(TAG, extraMessage)
        Timber.d("Access token present: ${authorizationResult.accessToken != null}")
        Timber.d("ServerAuthCode present: ${authorizationResult.serverAuthCode != null}")
        Timber.d("Granted scopes: ${authorizationResult.grantedScopes}")
    }

}
