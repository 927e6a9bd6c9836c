/*
 * Wraps two Google Play services helpers for a BaseActivity: the SMS Retriever and the Credentials
 * hint picker. getSmsRetrieverFlow starts the retriever and registers an SmsReceiver once the
 * start succeeds. It emits each string the receiver passes on whose length equals smsCodeLength,
 * and unregisters the receiver when collection stops. startPicker asks for an email or phone hint
 * and adds a one-shot result callback to the activity before launching the picker. The picked id,
 * or null, comes back through onReady.
 */
package net.quamera.business.utils.googleauth

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.receivers.SmsReceiver

object GoogleAuthHintUtils {
    private const val REQUEST_CODE_CREDENTIALS_API_PICKER = 216

    /**
     * Each collection starts its own retriever and receiver. Errors are logged to Crashlytics and
     * swallowed, so a collector sees the flow simply complete.
     */
    fun getSmsRetrieverFlow(activity: BaseActivity, smsCodeLength: Int): Flow<String> =
        callbackFlow {
            val client = SmsRetriever.getClient(activity)
            val task = client.startSmsRetriever()

            var smsReceiver: SmsReceiver? = null

            // The receiver is registered only after startSmsRetriever succeeds, so smsReceiver
            // stays null until then.
            task.addOnSuccessListener {
                val receiver = SmsReceiver(smsCodeLength) {
                    trySend(it)
                }

                smsReceiver = receiver

                ContextCompat.registerReceiver(
                    activity,
                    receiver,
                    IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    ContextCompat.RECEIVER_EXPORTED,
                )
            }
            // Cancelling the producer scope with the task error as cause ends the flow.
            task.addOnFailureListener {
                cancel("SmsRetriever task error", it)
            }

            // callbackFlow needs awaitClose to stay open. On close, only a receiver that was
            // actually registered is unregistered.
            awaitClose {
                smsReceiver?.also {
                    activity.unregisterReceiver(it)
                }
            }
        }
            .filter { it.length == smsCodeLength }
            .catch { e ->
                e.printStackTrace()
                // The throwable is wrapped in an Exception before recording, because
                // recordException takes a Throwable.
                FirebaseCrashlytics.getInstance().recordException(Exception(e))
            }

    fun startPicker(
        activity: BaseActivity,
        type: HintType,
        onReady: (String?) -> Unit
    ) {
        try {
            val hintRequestBuilder = HintRequest.Builder()
            when (type) {
                HintType.EMAIL -> hintRequestBuilder.setEmailAddressIdentifierSupported(true)
                HintType.PHONE -> hintRequestBuilder.setPhoneNumberIdentifierSupported(true)
            }
            val hintRequest = hintRequestBuilder.build()
            val intent = Auth.CredentialsApi.getHintPickerIntent(
                activity.credentialsGoogleApiClient,
                hintRequest
            )

            // The callback is added before launching so the picker's result cannot arrive
            // unobserved.
            val callback = ActivityResultCallback(activity, onReady)
            activity.addOnActivityResultCallback(callback)

            try {
                activity.startIntentSenderForResult(
                    intent.intentSender,
                    REQUEST_CODE_CREDENTIALS_API_PICKER,
                    null,
                    0,
                    0,
                    0
                )
            } catch (e: Exception) {
                // If the launch throws, the callback is removed so it does not linger. The rethrow
                // reaches the outer catch, which reports null.
                activity.removeOnActivityResultCallback(callback)
                throw e
            }
        } catch (e: Exception) {
            e.printStackTrace()
            onReady(null)
        }
    }

    private class ActivityResultCallback(
        private val activity: BaseActivity,
        private val onReady: (String?) -> Unit,
    ) : Function3<Int, Int, Intent?, Unit> {
        /**
         * The callback removes itself after the first result it receives, whatever that result's
         * request code.
         */
        override fun invoke(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode == REQUEST_CODE_CREDENTIALS_API_PICKER) {
                if (resultCode == Activity.RESULT_OK) {
                    // With RESULT_OK but no Credential extra, onReady is not called at all.
                    data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let {
                        onReady(it.id)
                    }
                } else {
                    onReady(null)
                }
            }

            activity.removeOnActivityResultCallback(this)
        }
    }

    /**
     * Selects which identifier type the hint request enables.
     */
    enum class HintType {
        EMAIL, PHONE
    }
}
