/*
 * Fetches this device's Firebase Cloud Messaging token and registers or unregisters it with the
 * business server under the current business ID. Both register and unregister first ask getToken,
 * which answers asynchronously, then queue a request on the app's async connection handler;
 * callers learn the outcome only through onFinished. A successful registration also posts the
 * AppsFlyer device and advertising IDs read from the app cache. No state is kept between calls, so
 * each call fetches the token and builds its request afresh.
 */
package net.quamera.business.fcm

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.PostAppsflyerKeysRequest
import net.quamera.business.lib.connection.request.business.PushNotificationsRequest
import net.quamera.business.lib.data.AppsflyerKeys
import net.quamera.common.base.utils.StringUtils.letNotEmpty
import net.quamera.common.base.utils.safeLetNotEmpty

object FcmRegistrationManager {

    private val TAG = "FcmRegistrationManager"

    /**
     * onFinished hears whether the server took the token; a missing token counts as a failure.
     */
    fun register(onFinished: ((success: Boolean) -> Unit)? = null) {
        // Because the token arrives in a callback, register returns before onFinished is called;
        // the fallback after the elvis covers a null token.
        getToken { fcmToken ->
            fcmToken?.letNotEmpty {
                registerPushNotification(it, onFinished)
            } ?: onFinished?.invoke(false)
        }
    }

    /**
     * With unregisterAlsoInternally the device's token is deleted too once the server dropped it,
     * so no push reaches this device until it registers again.
     */
    fun unregister(unregisterAlsoInternally: Boolean = false, onFinished: (success: Boolean) -> Unit) {
        getToken { fcmToken ->
            try {
                // An absent or empty token is treated as already unregistered and reported as
                // success without contacting the server.
                if (!fcmToken.isNullOrEmpty()) {
                    unregisterPushNotification(fcmToken, unregisterAlsoInternally, onFinished)
                } else {
                    onFinished(true)
                }
            } catch (e: Exception) {
                onFinished(false)
            }
        }
    }

    /**
     * With no executor given, Firebase task listeners run on the main thread, so the listener is
     * called there.
     */
    fun getToken(listener: ((String?) -> Unit)?) {
        val pushNotificationTokenTask = FirebaseMessaging.getInstance().token

        // A failed fetch gives the listener no token, as an empty one would.
        pushNotificationTokenTask.addOnSuccessListener { pushNotificationToken ->
            listener?.invoke(pushNotificationToken)
        }.addOnFailureListener { listener?.invoke(null) }
    }

    private fun registerPushNotification(registrationId: String, onFinished: ((success: Boolean) -> Unit)?) {
        val pushNotificationsRequest: PushNotificationsRequest = QuameraApplication.getRetrofit().create(
            PushNotificationsRequest::class.java
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            pushNotificationsRequest.put(
                QuameraApplication.getBusinessId(),
                registrationId
            ),
            RequestResultListener {
                // The AppsFlyer keys are posted only after the server accepted the token, and
                // their outcome never changes what onFinished reports.
                it?.let {
                    if (!it.hasException()) {
                        requestAddAppsFlyerKeysToApi()
                    }
                }
                // A null result counts as a failure, just like a result carrying an exception.
                onFinished?.invoke(it != null && !it.hasException())
            }
        )
    }

    private fun unregisterPushNotification(
        registrationId: String,
        unregisterAlsoInternally: Boolean,
        onFinished: (success: Boolean) -> Unit,
    ) {
        val pushNotificationsRequest: PushNotificationsRequest = QuameraApplication.getRetrofit().create(
            PushNotificationsRequest::class.java
        )
        // Unlike registration, this request switches off generic error handling.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            pushNotificationsRequest.delete(
                QuameraApplication.getBusinessId(),
                registrationId
            ),
            ignoreGenericErrorHandling = true
        ) {
            val success = it != null && !it.hasException()
            // If the server call failed the local token is kept, so a later unregister can still
            // send the same token.
            if (success && unregisterAlsoInternally) {
                FirebaseMessaging.getInstance().deleteToken()
            }
            onFinished(success)
        }
    }

    /**
     * Prepare AppsFlyer keys (AdvertisingId and DeviceId) and send them to API only if they are available from [QuameraApplication.getAppCache].
     */
    private fun requestAddAppsFlyerKeysToApi() {
        val appsflyerDeviceId: String? = QuameraApplication.getAppCache().getString("appsflyer_device_id")
        val advertisingId: String? = QuameraApplication.getAppCache().getString("advertising_id")
        // Both IDs must be non-empty; if either is missing nothing is posted and nothing is
        // logged.
        safeLetNotEmpty(appsflyerDeviceId, advertisingId) { afDeviceId: String, afAdvertisingId: String ->
            val request = QuameraApplication.getRetrofit().create(PostAppsflyerKeysRequest::class.java)

            QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(
                    QuameraApplication.getBusinessId(),
                    AppsflyerKeys(afAdvertisingId, afDeviceId)
                ),
                RequestResultListener {
                    // A null response is ignored silently, because this post has no caller waiting
                    // on it.
                    it?.let { response ->
                        if (response.hasException()) {
                            Log.d(TAG, "Response exception: ${response.exception?.message}")
                        } else {
                            Log.d(TAG, "Success add AppsFlyerKeys to API when user is register to push.")
                        }
                    }
                }
            )
        }
    }
}
