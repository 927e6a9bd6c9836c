// Stand-in for Play services reCAPTCHA (not served by the registry). A handle keeps its site key, but no
// challenge service can be reached, so execute fails with a network error: the stand-in never hands out a
// token that a real check would refuse.
package com.google.android.gms.recaptcha

import android.content.Context
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    @JvmStatic
    fun getClient(context: Context): RecaptchaClient = RecaptchaClient
}

object RecaptchaClient {
    private val openHandles = HashSet<RecaptchaHandle>()

    fun init(siteKey: String): Task<RecaptchaHandle> =
        Tasks.forResult(RecaptchaHandle(siteKey).also { synchronized(openHandles) { openHandles.add(it) } })

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> {
        if (synchronized(openHandles) { handle !in openHandles }) {
            return Tasks.forException(ApiException(Status(CommonStatusCodes.DEVELOPER_ERROR, "The handle is closed.")))
        }
        return Tasks.forException(
            ApiException(Status(CommonStatusCodes.NETWORK_ERROR, "No reCAPTCHA service is reachable for ${action.action.name}."))
        )
    }

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(synchronized(openHandles) { openHandles.remove(handle) })
}

class RecaptchaHandle internal constructor(val siteKey: String)

class RecaptchaActionType(val name: String)

class RecaptchaAction(val action: RecaptchaActionType)

class RecaptchaResultData internal constructor(val tokenResult: String)
