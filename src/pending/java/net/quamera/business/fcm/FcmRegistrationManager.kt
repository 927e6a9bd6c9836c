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

/**
 * Registers and unregisters this device's FCM token with the API under the current business id.
 */
object FcmRegistrationManager {

    private val TAG = "FcmRegistrationManager"

    fun register() {
        getToken { fcmToken ->
            fcmToken?.letNotEmpty {
                registerPushNotification(it)
            }
        }
    }

    fun unregister(onFinished: () -> Unit) {
        getToken { fcmToken ->
            try {
                // Every path that reaches the token callback ends in onFinished: an empty token, a
                // thrown exception, or the delete request.
                if (!fcmToken.isNullOrEmpty()) {
                    unregisterPushNotification(fcmToken, onFinished)
                } else {
                    onFinished()
                }
            } catch (e: Exception) {
                onFinished()
            }
        }
    }

    fun getToken(listener: ((String?) -> Unit)?) {
        val pushNotificationTokenTask = FirebaseMessaging.getInstance().token

        // Only a successful token fetch is observed. On failure the listener is never invoked, so
        // unregister's onFinished is not called.
        pushNotificationTokenTask.addOnSuccessListener { pushNotificationToken ->
            listener?.invoke(pushNotificationToken)
        }
    }

    private fun registerPushNotification(registrationId: String) {
        val pushNotificationsRequest: PushNotificationsRequest = QuameraApplication.getRetrofit().create(
            PushNotificationsRequest::class.java
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            pushNotificationsRequest.put(
                QuameraApplication.getBusinessId(),
                registrationId
            ),
            RequestResultListener {
                it?.let {
                    if (!it.hasException()) {
                        // AppsFlyer keys are sent only after the push registration succeeded. A
                        // null response sends nothing.
                        requestAddAppsFlyerKeysToApi()
                    }
                }
            }
        )
    }

    private fun unregisterPushNotification(
        registrationId: String,
        onFinished: () -> Unit,
    ) {
        val pushNotificationsRequest: PushNotificationsRequest = QuameraApplication.getRetrofit().create(
            PushNotificationsRequest::class.java
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            pushNotificationsRequest.delete(
                QuameraApplication.getBusinessId(),
                registrationId
            ),
            ignoreGenericErrorHandling = true
        ) { onFinished() }
    }

    /**
     * Prepare AppsFlyer keys (AdvertisingId and DeviceId) and send them to API only if they are available from [QuameraApplication.getAppCache].
     */
    private fun requestAddAppsFlyerKeysToApi() {
        val appsflyerDeviceId: String? = QuameraApplication.getAppCache().getString("appsflyer_device_id")
        val advertisingId: String? = QuameraApplication.getAppCache().getString("advertising_id")
        // Both cached ids must be non-null and non-empty, otherwise no request is made.
        safeLetNotEmpty(appsflyerDeviceId, advertisingId) { afDeviceId: String, afAdvertisingId: String ->
            val request = QuameraApplication.getRetrofit().create(PostAppsflyerKeysRequest::class.java)

            // AppsflyerKeys takes the advertising id first and the device id second, the reverse
            // of the order they are read above.
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(
                    QuameraApplication.getBusinessId(),
                    AppsflyerKeys(afAdvertisingId, afDeviceId)
                ),
                RequestResultListener {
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
