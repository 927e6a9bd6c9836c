/*
 * Bridges an asynchronous OkHttp upload call to a suspended coroutine. The continuation resumes
 * with a SendFileRestResponse when a success response has a JSON body with fileId, and with a
 * failure on a network error, an unreadable body or a non-success status. Each path resumes only
 * while the continuation is active, so one already cancelled or completed is left alone.
 */
package ai.priledex.network

import ai.priledex.model.SendFileRestResponse
import ai.priledex.progress.ResumeWithFailure
import ai.priledex.progress.ResumeWithValue
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

internal class FileUploadCallback(
    private val continuation: CancellableContinuation<SendFileRestResponse>,
    private val builder: FileUploadRequestBuilder,
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        val action = ResumeWithFailure<SendFileRestResponse>(e)
        // After cancellation isActive is false, so the IOException from a cancelled call is
        // dropped.
        if (continuation.isActive) action(continuation)
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // The body is closed after reading. A missing body or "fileId" key resumes the
            // continuation with a failure.
            val fileId = try {
                response.body?.use { body ->
                    JSONObject(body.string()).getString("fileId")
                } ?: throw Throwable("Null response body")
            } catch (t: Throwable) {
                val action = ResumeWithFailure<SendFileRestResponse>(t)
                if (continuation.isActive) action(continuation)
                return
            }
            val action = ResumeWithValue(
                SendFileRestResponse(fileId)
            )
            if (continuation.isActive) action(continuation)
        } else {
            val action = ResumeWithFailure<SendFileRestResponse>(Throwable("Non 200 response code.\nMessage: ${response.message}"))
            // Closing the unread body releases the response's connection.
            response.close()
            if (continuation.isActive) action(continuation)
        }
    }
}
