/*
 * Decides whether an outgoing Retrofit call needs an hCaptcha token and, when it does, gets one
 * and passes it to a callback. getTokenIfNeeded first checks the config, then compares the call's
 * trimmed path and HTTP method with each configured target. A call that matches no target gets a
 * success with a null value right away. A matching call gets a fixed test token when
 * isEspressoTest is set, and otherwise runs an invisible challenge on the activity's UI thread.
 * Every outcome goes through a local guard, so onReady fires at most once, and each failure is
 * recorded first.
 */
package net.quamera.business.lib.connection.utils

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.hcaptcha.sdk.HCaptcha
import com.hcaptcha.sdk.HCaptchaConfig
import com.hcaptcha.sdk.HCaptchaError
import com.hcaptcha.sdk.HCaptchaException
import com.hcaptcha.sdk.HCaptchaSize
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.data.config.HCaptchaTarget
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import retrofit2.Call

object HCaptchaUtils {

    private const val ESPRESSO_TEST_TOKEN = "20000000-aaaa-bbbb-cccc-000000000002"
    /**
     * Milliseconds. It is both the window after start in which a closed challenge is retried and
     * the delay before a closed challenge is reported as a failure.
     */
    private const val RETRY_WINDOW = 1000

    // when set, a fixed test token is returned instead of running hCaptcha
    var isEspressoTest = false

    @JvmStatic
    fun getTokenIfNeeded(
            activity: Activity?,
            config: Config?,
            call: Call<out BaseResponse>,
            onReady: (Result<String>) -> Unit
    ) {
        // Every path below shares this flag, and it flips on the first result, so any later SDK
        // callback is ignored.
        var callbackInvoked = false

        fun onResult(result: Result<String?>) {
            if (!callbackInvoked) {
                callbackInvoked = true

                result.exceptionOrNull()?.apply(::recordException)

                // When no token is needed, the success value is null even though the declared type
                // is String, so callers must handle a null token.
                @Suppress("UNCHECKED_CAST")
                onReady(result as Result<String>)
            }
        }

        // first check if we have to get token for the call
        val getHCaptchaToken = isHCaptchaEnabled(config) &&
                shouldGetHCaptchaTokenForCall(
                        targets = config?.hCaptcha,
                        call = call
                )

        if (!getHCaptchaToken) {
            // no hcaptcha token needed so just return null
            onResult(Result.success(null))
        } else {
            if (isEspressoTest) {
                onResult(Result.success(ESPRESSO_TEST_TOKEN))
            } else {
                // check if we have activity to work with
                if (activity == null || activity.isFinishing || activity.isDestroyed) {
                    // if no activity report a failure
                    onResult(Result.failure(Exception(EXCEPTION_MESSAGE_NO_ACTIVE_ACTIVITY)))
                } else {
                    activity.runOnUiThread {
                        ExceptionUtils.runCatchingWithCrashRecording {
                            val startTimeMilis: Long = System.currentTimeMillis()

                            // The empty-string fallback is not reached in practice, because
                            // isHCaptchaEnabled has already required a non-empty site key.
                            val hCaptchaConfig = HCaptchaConfig.builder()
                                    .siteKey(getHCaptchaSiteKey(config) ?: "")
                                    .size(HCaptchaSize.INVISIBLE)
                                    .loading(false)
                                    .retryPredicate(fun(_: HCaptchaConfig, hex: HCaptchaException): Boolean {
                                        // Example: a challenge closed 400 ms after start gives 400
                                        // < 1000, so it is retried, but one closed at 1500 ms is
                                        // not; any other error is never retried.
                                        return if (hex.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED) {
                                            shouldRetryRequest(startTimeMilis)
                                        } else {
                                            false
                                        }
                                    })
                                    .diagnosticLog(false)
                                    .build()


                            // This cast throws if the activity is not a FragmentActivity, and a
                            // failure that reaches onFailure below is passed on as a failed
                            // result.
                            HCaptcha.getClient(activity as FragmentActivity)
                                    .setup(hCaptchaConfig)
                                    .verifyWithHCaptcha()
                                    .addOnSuccessListener { response ->
                                        onResult(Result.success(response.tokenResult))
                                        response.markUsed()
                                    }
                                    .addOnFailureListener { e ->
                                        if (e.hCaptchaError == HCaptchaError.CHALLENGE_CLOSED) {
                                            // A closed challenge is reported only after
                                            // RETRY_WINDOW ms, with an extra record that names the
                                            // activity class. If a success reaches onResult in the
                                            // meantime, the guard drops this failure.
                                            QuameraHandler.postDelayedActionOnNewHandler(RETRY_WINDOW) {
                                                recordException(Exception("HCaptcha challenge closed on ${activity::class.qualifiedName}"))
                                                onResult(Result.failure(e))
                                            }
                                        } else {
                                            onResult(Result.failure(e))
                                        }
                                    }
                        }.onFailure { e ->
                            onResult(Result.failure(e))
                        }
                    }
                }
            }
        }
    }

    private fun isHCaptchaEnabled(config: Config?): Boolean {
        // All three must hold: the flag is true, the Android site key is non-empty, and at least
        // one target is configured.
        return config?.hcaptchaBusinessAndroidEnabled == true &&
                !getHCaptchaSiteKey(config).isNullOrEmpty() &&
                !config?.hCaptcha.isNullOrEmpty()
    }

    fun getHCaptchaSiteKey(config: Config?): String? = config?.hCaptchaSiteKeys?.androidBiz

    private fun shouldGetHCaptchaTokenForCall(
            targets: List<HCaptchaTarget>?,
            call: Call<out BaseResponse>
    ): Boolean {
        // Any exception while matching makes the call count as not needing a token.
        return try {
            val targetsCall = targets.orEmpty()

            targetsCall.any { target ->
                isCallMatchingTarget(call = call, target = target)
            }
        } catch (t: Exception) {
            t.printStackTrace()
            false
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private fun isCallMatchingTarget(
            call: Call<out BaseResponse>,
            target: HCaptchaTarget
    ): Boolean {
        // Example: a path ending in "x/y//" becomes "x/y", so trailing slashes never decide a
        // match on either side.
        val targetPath = (target.path.orEmpty())
                .replace("/" + MicroserviceType.CORE.postfixIfNeeded, "")
                .trimEnd('/')
        val initialRequestPath = call.request().url.encodedPath
        // This throws when the encoded path has fewer than 21 characters, and the caller turns
        // that into no match.
        val requestPath = initialRequestPath
                .substring(21) // drops the first 21 characters of the request path
                .trimEnd('/')

        val method = call.request().method

        // The paths must be exactly equal, and the request method must appear in the target's
        // list; both comparisons are case-sensitive.
        return (targetPath == requestPath) && (target.methods.orEmpty().contains(method))
    }

    /**
     * Returns true while fewer than RETRY_WINDOW ms have passed; a clock that moves backwards
     * gives a negative difference and also returns true.
     */
    fun shouldRetryRequest(startTimeMilis: Long): Boolean {
        val currentTimeMilis = System.currentTimeMillis()

        return (currentTimeMilis - startTimeMilis) < RETRY_WINDOW
    }

    private fun recordException(exception: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(exception)
        exception.printStackTrace()
    }

    private const val EXCEPTION_MESSAGE_NO_ACTIVE_ACTIVITY = "HCaptcha failure - No active activity"
}
