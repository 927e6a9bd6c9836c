/*
 * Cancels the wrapped OkHttp call when invoked, if there is one, and logs any error from cancel
 * instead of throwing it.
 */
package ai.priledex.network

import ai.priledex.PriledexLogger
import okhttp3.Call

internal class CallCancelHandler(
    builder: FileUploadRequestBuilder,
    private val call: Call?
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        runCatching {
            call?.cancel()
        }.onFailure { PriledexLogger.e(it) }
    }
}
