/*
 * Queues Retrofit calls and runs them one at a time on a background thread, handing each
 * synchronous execution to ConnectionHandler. addRequest first gets an hCaptcha token through
 * HCaptchaUtils when needed. enqueueRequest then appends a RequestDataHolder to the main queue
 * under a shared lock and starts a RequestsHandlerThread if none is running. Calls that come back
 * with a null response are cloned and parked in a delayed queue, which runs again only when
 * executeDelayedRequests is called. Results go to the per-request listener and, unless ignored, to
 * the generic error listener, while Espresso idling counts rise for each added request and fall
 * when it runs or is dropped.
 */
package net.quamera.business.lib.connection

import android.app.Activity
import android.content.Context
import android.util.Log
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.concurrent.locks.ReentrantLock
import net.quamera.business.lib.connection.utils.HCaptchaUtils
import net.quamera.business.lib.data.config.Config
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.utils.EspressoIdlingResource
import retrofit2.Call
import retrofit2.Retrofit

/**
 * Built only through getInstance, so every caller shares one pair of queues and one worker thread.
 */
class ConnectionHandlerAsync private constructor(cacheDir: File, context: Context) {

    companion object {
        /**
         * Number of retries after the first attempt when retryIfError is set, so a call can run up
         * to four times.
         */
        private const val RETRY_COUNT = 3
        /**
         * Milliseconds the worker sleeps before each retry; other queued requests wait for this
         * sleep too.
         */
        private const val RETRY_DELAY:Int = 3000

        private var TAG = ConnectionHandlerAsync::class.java.simpleName
        private var instance: ConnectionHandlerAsync? = null

        // Singleton methods.
        @JvmStatic
        @Synchronized
        fun getInstance(cacheDir: File, context: Context): ConnectionHandlerAsync {
            // Synchronized, so concurrent first calls create one instance; later calls ignore
            // their arguments and return the existing one.
            if (instance == null) {
                instance = ConnectionHandlerAsync(cacheDir, context)
            }
            return instance!!
        }
    }

    /**
     * Passed to HCaptchaUtils when a token is fetched; a WeakReference does not keep the Activity
     * from being collected, so get() may return null.
     */
    var currentActivity: WeakReference<Activity>? = null
    var config : Config? = null

    /**
     * The request being executed right now, which has already left the queue; cancelAllRequests
     * uses it to cancel that in-flight call too.
     */
    private var currentRequestDataHolder: RequestDataHolder? = null
    /**
     * Also receives each response, after the per-request listener, unless the request set
     * ignoreGenericErrorHandling.
     */
    var genericErrorRequestResultListener: RequestResultListener? = null

    private var requestsHandlerThread: RequestsHandlerThread? = null

    /**
     * Main FIFO queue filled by enqueueRequest and drained by requestExecutionRunnable.
     */
    private val requestDataHolders = LinkedList<RequestDataHolder>()
    /**
     * Requests whose execution returned a null response, waiting for executeDelayedRequests.
     */
    private val requestDelayedDataHolders = LinkedList<RequestDataHolder>()
    /**
     * Guards both queues; ReentrantLock allows cancelAllRequests to call clearDelayedRequests
     * while already holding it.
     */
    private val requestDataHoldersLock = ReentrantLock()

    // Inner classes.
    internal inner class RequestDataHolder(
        var call: Call<out BaseResponse>,
        val hCaptchaToken: String?,
        val ignoreNoConnection: Boolean,
        val ignoreGenericErrorHandling: Boolean,
        val retryIfError: Boolean,
        val requestResultListener: RequestResultListener?) {

        // With retryIfError false this starts at 0, so the first failed response is reported
        // straight away.
        var retryCount = if (retryIfError) RETRY_COUNT else 0
    }

    /**
     * forDelayed selects which queue the loop drains; each pass runs one request, and a pass on an
     * empty queue just polls null.
     */
    inner class RequestsHandlerThread(private var forDelayed: Boolean = false) : Thread()
    {
        @get:Synchronized
        @set:Synchronized
        var isFinished = false

        override fun run() {
            while (!isFinished) {
                val runnable = if (!forDelayed) requestExecutionRunnable else delayedRequestExecutionRunnable
                runnable.run()
                requestDataHoldersLock.lock()
                // A delayed-mode thread switches to the main queue once the delayed queue is
                // empty, so it goes on to serve requests added meanwhile.
                forDelayed = forDelayed && !requestDelayedDataHolders.isEmpty()
                // Decided under the lock; once true, the next enqueueRequest or
                // executeDelayedRequest starts a fresh thread instead of relying on this one.
                isFinished = if (forDelayed) requestDelayedDataHolders.isEmpty() else requestDataHolders.isEmpty()
                requestDataHoldersLock.unlock()
            }
        }
    }

    // Instance fields.
    val connectionHandler: ConnectionHandler = ConnectionHandler.getInstance(cacheDir, context)

    /**
     * Set the listener that is to be notified with the connection errors.
     *
     * @param requestConnectionListener
     */
    fun setRequestConnectionListener(requestConnectionListener: RequestConnectionListener?) {
        connectionHandler.setRequestConnectionListener(requestConnectionListener)
    }

    fun getConnectionLogger(): ConnectionLogger? {
        return connectionHandler.connectionLogger
    }

    /**
     * Sets the access token on the [ConnectionHandler].
     *
     * @param accessToken
     */
    fun setAccessToken(accessToken: String?) {
        connectionHandler.setAccessToken(accessToken)
    }

    /**
     * Quamera types choose a Retrofit by serializeNull; any unknown type gets the default one.
     */
    fun getRetrofit(requestType: RequestType): Retrofit
    {
        return when (requestType) {
            is RequestType.Quamera -> {
                if (requestType.serializeNull) {
                    connectionHandler.serializeNullRetrofit
                } else {
                    connectionHandler.retrofit
                }
            }
            is GoogleCloudStorageRequestType -> {
                // The GoogleCloudStorageRequestType object gets a Retrofit of its own from
                // ConnectionHandler.
                connectionHandler.googleCloudStorageRetrofit
            }
            else -> {
                connectionHandler.retrofit
            }
        }
    }

    fun addRequest(call: Call<out BaseResponse>,
                   requestResultListener: RequestResultListener?) {

        //default, do not retry on errors
        addRequest(call, false, false, requestResultListener)
    }

    fun addRequest(call: Call<out BaseResponse>,
                   retryIfError: Boolean,
                   requestResultListener: RequestResultListener?) {

        // Passes retryIfError in the fourth position of the five-argument overload, with both
        // ignore flags false.
        addRequest(call, false, false, retryIfError, requestResultListener)
    }

    fun addRequest(call: Call<out BaseResponse>,
                   ignoreNoConnection: Boolean = false,
                   ignoreGenericErrorHandling: Boolean = false,
                   requestResultListener: RequestResultListener?) {

        addRequest(call,
                ignoreNoConnection,
                ignoreGenericErrorHandling,
                false, requestResultListener)
    }

    fun addRequest(call: Call<out BaseResponse>,
                   ignoreNoConnection: Boolean = false,
                   ignoreGenericErrorHandling: Boolean = false,
                   retryIfError: Boolean = false,
                   requestResultListener: RequestResultListener?) {

        // Counted before the token fetch so an Espresso test stays busy while the token is
        // awaited; every path below must count down once.
        EspressoIdlingResource.increment()
        Log.d(TAG, "addRequest()")

        HCaptchaUtils.getTokenIfNeeded(
                currentActivity?.get(), config, call) { result: Result<String?> ->
            val error: Throwable? = result.exceptionOrNull()
            if (error == null) {
                enqueueRequest(call, result.getOrNull(), ignoreNoConnection,
                        ignoreGenericErrorHandling, retryIfError, requestResultListener)
            } else {
                // Token failure: nothing is queued, so the listener gets an anonymous BaseResponse
                // holding the error, with any non-Exception Throwable wrapped in an Exception.
                requestResultListener?.onRequestResultReady(
                        object : BaseResponse(exception = error as? Exception ?: Exception(error)) {})
                EspressoIdlingResource.decrement()
            }
        }
    }

    private fun enqueueRequest(call: Call<out BaseResponse>,
                               hCaptchaToken: String?,
                               ignoreNoConnection: Boolean = false,
                               ignoreGenericErrorHandling: Boolean = false,
                               retryIfError: Boolean = false,
                               requestResultListener: RequestResultListener?) {

        // The holder is built and appended under the lock so the worker's pollFirst never races
        // with the list update.
        requestDataHoldersLock.lock()
        val requestDataHolder = RequestDataHolder(
                call, hCaptchaToken, ignoreNoConnection,
                ignoreGenericErrorHandling, retryIfError, requestResultListener)
        requestDataHolders.addLast(requestDataHolder)
        requestDataHoldersLock.unlock()
        // Starts a worker only if none exists or the last one has finished; otherwise the running
        // loop takes the new entry on a later pass.
        if (requestsHandlerThread == null || requestsHandlerThread!!.isFinished) {
            requestsHandlerThread = RequestsHandlerThread()
            requestsHandlerThread!!.start()
        }
    }

    fun cancelAllRequests() {
        requestDataHoldersLock.lock()
        if (currentRequestDataHolder != null) {
            // The in-flight call is cancelled but, having left the queue, gets no idling decrement
            // here; requestExecutionRunnable does that after it returns.
            currentRequestDataHolder!!.call?.cancel()
        }
        for (requestDataHolder in requestDataHolders) {
            requestDataHolder.call.cancel()
            // Each queued entry would never reach requestExecutionRunnable, so its idling count is
            // released here.
            EspressoIdlingResource.decrement()
        }
        requestDataHolders.clear()
        for (requestDataHolder in requestDelayedDataHolders) {
            // Delayed entries get no decrement because requestExecutionRunnable already counted
            // them down when they first ran.
            requestDataHolder.call.cancel()
        }
        clearDelayedRequests()
        requestDataHoldersLock.unlock()
    }

    private fun executeDelayedRequest() {
        // If a main-mode worker is still running, no thread starts and the delayed queue waits for
        // a later call, since that worker never reads it.
        if (requestsHandlerThread == null || requestsHandlerThread!!.isFinished) {
            requestsHandlerThread = RequestsHandlerThread(true)
            requestsHandlerThread!!.start()
        }
    }

    /**
     * Notify registered [RequestResultListener] with the response data.
     *
     * @param requestResultListener
     * @param response
     */
    internal fun notifyResponse(requestResultListener: RequestResultListener?, response: BaseResponse?) {
        if (requestResultListener != null) {
            requestResultListener.onRequestResultReady(response)
        }
    }

    // Runnables
    private val requestExecutionRunnable: Runnable
    /**
     * Both runnables are assigned in init below and reused by every RequestsHandlerThread.
     */
    private val delayedRequestExecutionRunnable: Runnable

    /**
     * Initialize the instance.
     *
     * @param cacheDir
     * @param context
     */
    init {
        requestExecutionRunnable = Runnable {
            Log.d(TAG, "getRequestExecutionRunnable(): run()")

            requestDataHoldersLock.lock()
            var requestDataHolder: RequestDataHolder? = null
            try {
                // Only the poll happens under the lock; the request runs outside it, so other
                // threads can enqueue or cancel meanwhile.
                requestDataHolder = requestDataHolders.pollFirst()
            }
            finally {
                requestDataHoldersLock.unlock()
            }

            if (requestDataHolder != null) {
                handleRequestData(requestDataHolder, false)
                // Counted down even when the response was null and the request was parked as
                // delayed.
                EspressoIdlingResource.decrement()
            }
        }
        delayedRequestExecutionRunnable = Runnable {
            Log.d(TAG, "getDelayedRequestExecutionRunnable(): run()")

            requestDataHoldersLock.lock()
            var requestDataHolder: RequestDataHolder? = null
            try {
                requestDataHolder = requestDelayedDataHolders.pollFirst()
            }
            finally {
                requestDataHoldersLock.unlock()
            }

            if (requestDataHolder != null) {
                // Passes true, so a delayed request that gets null again is not parked a second
                // time, and no idling decrement follows.
                handleRequestData(requestDataHolder, true)
            }
        }
    }

    /**
     * Handle the enqueued request:
     * 1. set [.currentRequestDataHolder]
     * 2. connect to server and perform actual request
     * 3. if there is no response, set a new instance of [RequestDataHolder.call] and keep the request
     * as a delayed one, unless null responses are skipped
     * 4. retry the request if needed, otherwise notify registered [RequestResultListener] with the response data
     * 5. notify the generic error [RequestResultListener] with the response data if not ignored
     *
     * @param requestDataHolder
     * @param skipNullResponseHandling
     */
    internal fun handleRequestData(requestDataHolder: RequestDataHolder,
                                   skipNullResponseHandling: Boolean) {

        currentRequestDataHolder = requestDataHolder
        val requestResultListener: RequestResultListener? = requestDataHolder.requestResultListener

        // A cancelled call is skipped entirely, with no execution and no listener notified.
        if (!requestDataHolder.call.isCanceled) {
            val response: BaseResponse? = connectionHandler.handleRequest(
                    requestDataHolder.call,
                    requestDataHolder.hCaptchaToken,
                    requestDataHolder.ignoreNoConnection)

            if ((response == null) && (!skipNullResponseHandling))
            {
                with(requestDataHolder) {
                    // A Retrofit Call can run only once, so a fresh clone is stored before the
                    // holder is parked.
                    call = call.clone()
                }
                requestDataHoldersLock.lock()
                requestDelayedDataHolders.addLast(requestDataHolder)
                requestDataHoldersLock.unlock()
            }

            currentRequestDataHolder = null

            // The retry and notification logic is the callback handed to
            // TwoFactorAuthHelper.runAuthFlowIfNeeded together with the response and call.
            TwoFactorAuthHelper.runAuthFlowIfNeeded(response, requestResultListener, requestDataHolder.call, {

                if (requestDataHolder.retryCount > 0) {
                    // Only responses carrying an exception are retried; a null response never is.
                    // Example: with retryCount 3 and four failures, counts go 3, 2, 1, 0 over four
                    // attempts, then the last response is notified.
                    if (response?.hasException() == true && !requestDataHolder.call.isCanceled) {
                        try {
                            //wait before retry
                            Thread.sleep(RETRY_DELAY.toLong())

                            with(requestDataHolder) {
                                retryCount--
                                call = call.clone()
                            }

                            // Recursion on the same worker thread; returning here skips the
                            // notifications below, so only the final attempt is reported.
                            handleRequestData(requestDataHolder, skipNullResponseHandling)
                            return@runAuthFlowIfNeeded
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // If the sleep or the retry throws, the request ends here and no
                            // listener is notified.
                            return@runAuthFlowIfNeeded
                        }
                    }
                }

                // Notify listeners with the response data.
                notifyResponse(requestResultListener, response)

                // Notify listeners with the response data if not ignored.
                if (!requestDataHolder.ignoreGenericErrorHandling) {
                    notifyResponse(genericErrorRequestResultListener, response)
                }
            })
        }
    }

    /**
     * Public trigger for re-running requests parked after a null response; does nothing when none
     * are parked.
     */
    fun executeDelayedRequests() {
        if (!requestDelayedDataHolders.isEmpty()) {
            executeDelayedRequest()
        }
    }
    /**
     * Drops parked requests without cancelling their calls or notifying their listeners.
     */
    fun clearDelayedRequests() {
        requestDataHoldersLock.lock()
        requestDelayedDataHolders.clear()
        requestDataHoldersLock.unlock()
    }

}
