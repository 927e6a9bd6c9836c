/*
 * Asks Google's hint picker for an e-mail address or phone number and returns the chosen id
 * through a callback. startGoogleAuthHintPicker builds a HintRequest for the requested kind,
 * registers a one-shot result callback on the BaseActivity, then launches the picker under request
 * code RESOLVE_HINT. The callback delivers the result and unregisters itself. Any failure while
 * building the request or launching the picker reports null to the caller.
 */
package net.quamera.business.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import net.quamera.business.activities.base.BaseActivity

/**
 * Utility object for obtaining the user's e-mail address or phone number using Google Hint Picker.
 */
object GoogleAuthUtils {

    enum class GoogleAuthHint {
        EMAIL,
        PHONE;
    }

    private const val RESOLVE_HINT = 216

    private class ActivityResultCallback(private val activity: BaseActivity, private val onReady: ((String?) -> Unit)) : Function3<Int, Int, Intent?, Unit> {
        override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            when (requestCode) {
                RESOLVE_HINT -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // On success, onReady gets the credential's id; if the extra or its id is
                        // missing, onReady is not called at all.
                        val credential: Credential? = data?.getParcelableExtra("com.google.android.gms.credentials.Credential")
                        credential?.id?.let {
                            onReady(it)
                        }
                    } else {
                        onReady(null)
                    }
                }
            }

            // This runs for every result it receives, whatever the request code, so the callback
            // handles at most one result.
            activity.removeOnActivityResultCallback(this)
        }
    }

    fun startGoogleAuthHintPicker(activity: BaseActivity, hint: GoogleAuthHint, onReady: ((String?) -> Unit)) {
        try {
            val hintRequest = when (hint) {
                GoogleAuthHint.EMAIL ->{
                    HintRequest.Builder().setEmailAddressIdentifierSupported(true)
                }
                GoogleAuthHint.PHONE ->{
                    HintRequest.Builder().setPhoneNumberIdentifierSupported(true)
                }
            }.build()

            val hintPickerIntent: PendingIntent = Auth.CredentialsApi.getHintPickerIntent(activity.credentialsGoogleApiClient, hintRequest)

            val callback = ActivityResultCallback(activity, onReady)
            // The callback is registered before launch. If launching throws, it is removed again,
            // and the rethrown exception lands in the outer catch, which reports null.
            activity.addOnActivityResultCallback(callback)

            try {
                activity.startIntentSenderForResult(hintPickerIntent.intentSender, RESOLVE_HINT, null, 0, 0, 0)
            } catch (e: Exception) {
                activity.removeOnActivityResultCallback(callback)
                throw e
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onReady(null)
        }
    }
}
