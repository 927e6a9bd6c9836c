/*
 * Wraps Retrofit and OkHttp into one process-wide entry point that sends API calls synchronously
 * and turns every outcome into a BaseResponse or null. Each request on the two main clients passes
 * through five interceptors in the order they were added. They rewrite the URL for the target
 * microservice, attach tracing, set common and credential headers, record request and response
 * into a per-thread connection log, and produce a curl command. handleRequest has to be the entry
 * point for a call, because it stores the hCaptcha token and the log builder in thread-locals that
 * the interceptors read while execute() runs on the same thread. Failures become listener
 * callbacks, Crashlytics keys and error responses instead of exceptions.
 */
package net.quamera.business.lib.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.util.Log

import com.datadog.android.okhttp.trace.TracingInterceptor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.moczul.ok2curl.Configuration
import com.moczul.ok2curl.CurlCommandGenerator
import com.moczul.ok2curl.Header
import com.moczul.ok2curl.modifier.HeaderModifier

import java.io.File
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.StandardCharsets
import java.util.UUID
import java.util.concurrent.TimeUnit

import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.connection.request.microservices.Microservice
import net.quamera.business.lib.connection.request.microservices.MicroserviceType
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.utils.HttpStatusUtils
import net.quamera.business.lib.data.utils.GoogleCloudStorageEmptyResponseConverterFactory
import net.quamera.business.lib.data.utils.GsonUtils
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.NetworkStateTracker
import net.quamera.common.base.utils.StringUtils

import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import okio.Buffer

import retrofit2.Call
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Construction builds both main Retrofit instances at once, so retrofit and serializeNullRetrofit
 * are usable as soon as the constructor returns.
 */
class ConnectionHandler(cacheDir: File?, context: Context) {

    /**
     * The system services are looked up once and each is null if the context returns no such
     * service; the Wi-Fi manager comes from the application context.
     */
    private val connectivityManager: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    private val wifiManager: WifiManager? = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
    private val crashlytics: FirebaseCrashlytics

    /**
     * Shared by all threads and read by the header interceptor on every request; while it is null
     * no access-token header is sent.
     */
    private var accessToken: String? = null

    /**
     * Kept per thread, so concurrent handleRequest calls on different threads each send their own
     * token.
     */
    private val requestHCaptchaToken = ThreadLocal<String?>()

    /**
     * Set by handleRequest and read by the log and curl interceptors; null when logging is off or
     * the thread never went through handleRequest, which turns every builder call into a no-op.
     */
    private val requestConnectionLogBuilder = ThreadLocal<ConnectionLog.Builder?>()
    /**
     * Holds the last non-null directory given to setupRetrofit; a later call with null leaves it
     * unchanged.
     */
    private var cacheDir: File? = null

    lateinit var retrofit: Retrofit
        private set
    lateinit var serializeNullRetrofit: Retrofit
        private set
    /**
     * Built on first use with the default timeouts, tracing and connection logging, but without
     * microservice URL rewriting, the common headers, curl logging or a disk cache.
     */
    val googleCloudStorageRetrofit: Retrofit by lazy {
        Retrofit.Builder()
                .baseUrl("https://will_be_overwritten.com/")
                .addConverterFactory(GoogleCloudStorageEmptyResponseConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GsonUtils.createGsonSerializer(false)))
                .client(
                        getDefaultHttpClientBuilder()
                                .addInterceptor(TracingInterceptor.Builder(emptyList()).build())
                                .addInterceptor(getConnectionLogInterceptor())
                                .build()
                )
                .build()
    }

    var connectionLogger: ConnectionLogger = ConnectionLogger.getInstance()

    /**
     * Receives timeout, no-connection and error callbacks; when null they are dropped.
     */
    private var requestConnectionListener: RequestConnectionListener? = null

    init {
        crashlytics = FirebaseCrashlytics.getInstance()
        setupRetrofit(cacheDir)
    }

    /**
     * Deletes the directory last given to setupRetrofit, or does nothing if none was ever given.
     */
    fun clearCacheDir() {
        cacheDir?.deleteRecursively()
    }

    /**
     * Can be called again to rebuild both Retrofit instances, for example with another cache
     * directory; Retrofit objects obtained earlier keep their old client.
     */
    fun setupRetrofit(cacheDir: File?) {
        val okHttpClientBuilder = getDefaultHttpClientBuilder()
        if (cacheDir != null) {
            this.cacheDir = cacheDir
            // 10 * 1024 * 1024 = 10,485,760 bytes, the most the OkHttp cache may hold on disk.
            val cacheSize = 10 * 1024 * 1024 // [MB]
            val cache = Cache(cacheDir, cacheSize.toLong())
            okHttpClientBuilder.cache(cache)
        }
        // Application interceptors run in the order added, so the URL is rewritten before logging
        // and curl see the request, and both also see the headers set by the header interceptor.
        okHttpClientBuilder.addInterceptor(getQuameraUrlFormatterInterceptor())
        okHttpClientBuilder.addInterceptor(TracingInterceptor.Builder(emptyList()).build())
        okHttpClientBuilder.addInterceptor(getQuameraHeadersInterceptor())
        okHttpClientBuilder.addInterceptor(getConnectionLogInterceptor())
        okHttpClientBuilder.addInterceptor(getCurlInterceptor())

        val serverResponseGson = GsonUtils.createGsonSerializer(false)
        val requestGson = GsonUtils.createGsonSerializer(true)

        // Both instances come from the same builder, so they share the cache and interceptors and
        // differ only in the Gson used, created with flag false here and true below.
        retrofit = Retrofit
                .Builder()
                .baseUrl(Request.requestUrl)
                .addConverterFactory(GsonConverterFactory.create(serverResponseGson))
                .client(okHttpClientBuilder.build())
                .build()

        serializeNullRetrofit = Retrofit
                .Builder()
                .baseUrl(Request.requestUrl)
                .addConverterFactory(GsonConverterFactory.create(requestGson))
                .client(okHttpClientBuilder.build())
                .build()
    }

    /**
     * The call timeout spans the whole call, including connect, write and read, so it caps the
     * total at 30 seconds even when each phase stays under its own limit.
     */
    private fun getDefaultHttpClientBuilder() = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .callTimeout(30, TimeUnit.SECONDS)

    private fun getQuameraUrlFormatterInterceptor(): Interceptor {
        // Replaces the whole URL with the one the chosen microservice formats from the request,
        // keeping method, headers and body.
        return Interceptor { chain ->
            val request = chain.request()
            val microservice = getMicroService(request)
            val newRequest = request.newBuilder()
                    .url(microservice.getFormattedUrl(request))
                    .build()
            chain.proceed(newRequest)
        }
    }

    private fun getQuameraHeadersInterceptor(): Interceptor {
        return Interceptor { chain ->
            val randValue = UUID.randomUUID().toString()

            // header() replaces any value the call already set, while the credential headers
            // further down use addHeader and are appended next to an existing one. Without a
            // server an empty API key is sent.
            val builder = chain.request().newBuilder()
                    .removeHeader("Pragma")
                    .header("X-Api-Key", Request.server?.apiKey ?: "")
                    .header("X-VERSION", Request.appVersion)
                    .header("User-Agent", Request.userAgent)
                    .header("X-REQUEST-TIMESTAMP", "${System.currentTimeMillis()}")
                    .header("BksReqID", randValue)
                    .header("X-FINGERPRINT", Request.deviceId)
                    .header("Accept-Language", Request.acceptedLanguage)
                    .header("X-User-Pseudo-ID", Request.userPseudoId)
                    .header("Content-Type", "application/json")
                    .header("X-Analytics-Tokens", Request.analyticsTokens)

            crashlytics.setCustomKey("BksReqID", randValue)

            // cache control
            builder.removeHeader("Cache-Control")
            // Use-Cache-Control is a marker set by the call: the value use-cache allows a response
            // up to one second old (max-age=1), and any other value or none sends no-cache. The
            // marker is removed so it never reaches the server.
            if ("use-cache" == chain.request().headers["Use-Cache-Control"]) {
                builder.header("Cache-Control", CacheControl.Builder().maxAge(1, TimeUnit.SECONDS).build().toString())
            } else {
                builder.header("Cache-Control", "no-cache")
            }
            builder.removeHeader("Use-Cache-Control")

            accessToken?.let {
                builder.addHeader("X-ACCESS-TOKEN", it)
            }

            requestHCaptchaToken.get()?.let {
                builder.addHeader("X-HCaptcha-Token", it)
            }

            StringUtils.letNotEmpty(Request.otpCode) {
                builder.addHeader("X-OTP-Code", it)
            }

            chain.proceed(builder.build())
        }
    }

    private fun getConnectionLogInterceptor(): Interceptor {
        return Interceptor { chain ->
            val connectionLogBuilder = requestConnectionLogBuilder.get()
            Log.w(TAG, StringUtils.formatSafe("handleRequest(%d): uri[%s]",
                    requestCounter,
                    chain.request().url.toString()))
            // Credential header values appear as *** in logcat.
            logHeaders(requestCounter, chain.request().headers)

            var requestContent: String? = null
            try {
                // Multipart and octet-stream bodies are not copied; other bodies are written into
                // a buffer and read as UTF-8. A failure here only leaves the request text out of
                // the log.
                if (!isFileUploadRequest(chain.request())) {
                    val buffer = Buffer()
                    chain.request().body?.writeTo(buffer)
                    requestContent = buffer.readString(StandardCharsets.UTF_8)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val requestUrl = chain.request().url.toString()
            crashlytics.setCustomKey("Request URL", requestUrl)
            connectionLogBuilder?.request(
                    requestUrl,
                    chain.request().method,
                    requestContent,
            )
            connectionLogBuilder?.requestHeaders(chain.request().headers)

            // The network exchange happens here; everything after it describes the response.
            val httpResponse = chain.proceed(chain.request())

            // These times come from OkHttp's own send and receive records, not from a clock in
            // this interceptor.
            connectionLogBuilder?.requestTimestamp(httpResponse.sentRequestAtMillis)
            connectionLogBuilder?.responseTimestamp(httpResponse.receivedResponseAtMillis)

            Log.w(TAG, StringUtils.formatSafe("handleRequest(%d): http response: [%d / %s]",
                    requestCounter,
                    httpResponse.code,
                    httpResponse.message
            ))
            logHeaders(requestCounter, httpResponse.headers)
            try {
                httpResponse.body?.let {
                    val source = it.source()
                    // Buffering the whole body and reading a clone leaves the original bytes for
                    // Retrofit's converter; reading the source directly would consume them.
                    source.request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = source.buffer
                    val clonedBuffer = buffer.clone()
                    val responseContent = clonedBuffer.readString(StandardCharsets.UTF_8)
                    connectionLogBuilder?.responseContent(responseContent)
                    Log.w(TAG, StringUtils.formatSafe("handleRequest(%d): response[%s]", requestCounter, responseContent))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            connectionLogBuilder?.responseHeaders(httpResponse.headers)

            // When the cache revalidates a stored response, OkHttp returns the cached code, e.g.
            // 200, while the network response holds 304; the log then shows 304 although the
            // caller gets 200.
            val statusCode = if (httpResponse.networkResponse?.code == 304) {
                HttpURLConnection.HTTP_NOT_MODIFIED // 304 - Not Modified
            } else {
                httpResponse.code
            }

            var statusMessage = httpResponse.message
            // HTTP/2 responses carry no reason phrase, so an empty message is replaced by a
            // description of the code.
            if (statusMessage.isEmpty()) {
                statusMessage = HttpStatusUtils.getHttpStatusCodeDescription(statusCode)
            }

            connectionLogBuilder?.response(
                    statusCode,
                    statusMessage,
                    httpResponse.protocol.name,
            )
            return@Interceptor httpResponse
        }
    }

    private fun getCurlInterceptor(): Interceptor {
        // The stored command is built without header modifiers, while the logcat copy drops
        // credential headers through credentialHeadersRemover; upload requests get neither.
        return Interceptor { chain ->
            val connectionLogBuilder = requestConnectionLogBuilder.get()
            val request = chain.request()
            if (!isFileUploadRequest(request)) {
                val curlCommand = CurlCommandGenerator(Configuration()).generate(request)
                Log.d(TAG, CurlCommandGenerator(Configuration(headerModifiers = listOf(credentialHeadersRemover))).generate(request))
                connectionLogBuilder?.curl(curlCommand)
            }
            return@Interceptor chain.proceed(request)
        }
    }

    private fun isFileUploadRequest(request: okhttp3.Request): Boolean {
        // A request with no body or no content type yields an empty string and is not treated as
        // an upload.
        return (request.body?.contentType()?.toString() ?: "").let {
            it.contains("multipart") || it.contains("octet-stream")
        }
    }

    private fun getMicroService(request: okhttp3.Request): MicroserviceType {
        // Looks for the Microservice annotation on the interface that declares the Retrofit
        // method; a request without an Invocation tag or without the annotation falls back to
        // CORE.
        request.tag(Invocation::class.java)?.method()?.declaringClass?.getAnnotation(Microservice::class.java)?.microserviceType?.let {
            return it
        } ?: run {
            return MicroserviceType.CORE
        }
    }

    /**
     * Takes effect from the next request on any thread; null stops the header.
     */
    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    fun setRequestConnectionListener(listener: RequestConnectionListener?) {
        requestConnectionListener = listener
    }

    private fun connectionTimeout() {
        requestConnectionListener?.onRequestTimedout()
    }

    private fun onNoInternetConnection() {
        requestConnectionListener?.onNoInternetConnection()
    }

    /**
     * Runs the call synchronously on the calling thread and returns a BaseResponse holding the
     * status code or the exception. The one exception is an unknown host while the device is
     * offline, which returns null.
     */
    fun handleRequest(call: Call<out BaseResponse>, hCaptchaToken: String?, ignoreNoConnection: Boolean = false): BaseResponse? {
        // The token is kept for the calling thread and read by the header interceptor during
        // execute(), which runs on that thread. It stays in effect on this thread until the next
        // handleRequest replaces it.
        requestHCaptchaToken.set(hCaptchaToken)
        var connectionLogBuilder: ConnectionLog.Builder? = null
        if (connectionLogger.areLogsEnabled()) {
            connectionLogBuilder = ConnectionLog.Builder()
        }
        requestConnectionLogBuilder.set(connectionLogBuilder)

        // Shared by all instances and threads, and used only to label log lines.
        ++requestCounter
        val startTimestamp = System.currentTimeMillis()
        // If execute() throws, endTimestamp is set again when the exception is caught, so the
        // duration passed to the error handlers is the elapsed time.
        var endTimestamp = startTimestamp
        val requestUrl = call.request().url.toString()
        val requestMethod = call.request().method
        // Stays -1 when execute() throws, and is then passed to the error listener as the server
        // code.
        var httpStatusCode = -1
        var response: BaseResponse?

        try {
            crashlytics.setCustomKey("Request method", requestMethod)
            // Status and exception keys are reset to N/A so a crash before the response does not
            // show values left from an earlier request.
            crashlytics.setCustomKey("Request status", "N/A")
            crashlytics.setCustomKey("Request exception", "N/A")
            crashlytics.setCustomKey("Network type", "${NetworkUtils.getActiveNetworkType(connectivityManager)}")
            NetworkUtils.getWIFIStrength(connectivityManager, wifiManager)?.let {
                crashlytics.setCustomKey("WIFI strength", it)
            }
            NetworkUtils.hasActiveNetworkVPN(connectivityManager)?.let {
                crashlytics.setCustomKey("VPN", it)
            }
            NetworkUtils.getGSMStrength(telephonyManager)?.let {
                crashlytics.setCustomKey("GSM strength", it)
            }

            // The interceptors run inside execute() on this thread and read the thread-locals set
            // above.
            val httpResponse = call.execute()
            endTimestamp = System.currentTimeMillis()

            httpStatusCode = httpResponse.code()
            response = httpResponse.body()
            crashlytics.setCustomKey("Request status", "$httpStatusCode")

            // if response is null, create new instance and fill it with error message
            if (response == null) {
                // A failed response without a body becomes a BaseResponse holding the code,
                // message and error body text; a successful one without a body, e.g. 204, becomes
                // an EmptyResponse so callers still get the code.
                if (!httpResponse.isSuccessful) {
                    response = BaseResponse(httpStatusCode, RequestConnectionException(httpStatusCode, httpResponse.message(), httpResponse.errorBody()?.string()))
                } else {
                    response = EmptyResponse()
                    response.httpStatusCode = httpStatusCode
                }
            } else {
                response.httpStatusCode = httpStatusCode
                if (httpStatusCode >= 500) {
                    requestConnectionListener?.onErrorResponse(requestUrl, requestMethod, (endTimestamp - startTimestamp).toInt(), httpStatusCode, null)
                }
            }
        } catch (e: UnknownHostException) {
            endTimestamp = System.currentTimeMillis()
            connectionLogBuilder?.response(e)
            // make sure that there is no internet connection
            if (NetworkStateTracker.isConnected()) {
                handleException(
                        call = call,
                        exception = e,
                        requestUrl = requestUrl,
                        requestMethod = requestMethod,
                        duration = (endTimestamp - startTimestamp).toInt(),
                        serverResponseCode = httpStatusCode
                )
                response = BaseResponse(-1, e)

            } else {
                Log.e(TAG, "handleRequest, no internet connection")
                if (!ignoreNoConnection) {
                    onNoInternetConnection()
                }
                response = null
            }
        } catch (e: SocketTimeoutException) {
            endTimestamp = System.currentTimeMillis()
            handleException(
                    call = call,
                    exception = e,
                    requestUrl = requestUrl,
                    requestMethod = requestMethod,
                    duration = (endTimestamp - startTimestamp).toInt(),
                    serverResponseCode = httpStatusCode
            )
            // When online and not canceled, a timeout reaches the listener twice: onErrorResponse
            // from handleException, then onRequestTimedout.
            connectionTimeout()
            response = BaseResponse(-1, e)
        } catch (e: Exception) {
            endTimestamp = System.currentTimeMillis()
            handleException(
                    call = call,
                    exception = e,
                    requestUrl = requestUrl,
                    requestMethod = requestMethod,
                    duration = (endTimestamp - startTimestamp).toInt(),
                    serverResponseCode = httpStatusCode
            )
            response = BaseResponse(-1, e)
        }

        // The log is kept only if logging is still enabled after the call has finished.
        connectionLogBuilder?.let {
            if (connectionLogger.areLogsEnabled()) {
                connectionLogger.addConnectionLog(it.build())
            }
        }

        return response
    }

    private fun logHeaders(id: Int, headers: Headers) {
        (0 until headers.size).forEach {
            Log.w(TAG, StringUtils.formatSafe("handleRequest(%d):    key[%s], value[%s]",
                    id,
                    headers.name(it),
                    if (isCredentialHeader(headers.name(it))) "***" else headers.value(it)))
        }
    }

    private fun isCredentialHeader(name: String): Boolean {
        return CREDENTIAL_HEADERS.any { it.equals(name, ignoreCase = true) }
    }

    /**
     * Listener and Crashlytics reporting are skipped for canceled calls and while offline; the
     * logcat line is always written.
     */
    private fun handleException(call: Call<out BaseResponse>, exception: Exception, requestUrl: String, requestMethod: String, duration: Int, serverResponseCode: Int) {
        requestConnectionLogBuilder.get()?.response(exception)
        exception.printStackTrace()
        if (!call.isCanceled && NetworkStateTracker.isConnected()) {
            requestConnectionListener?.onErrorResponse(requestUrl, requestMethod, duration, serverResponseCode, exception.message)
            logExceptionToCrashlytics(crashlytics, exception)
        }
        Log.e(TAG, StringUtils.formatSafe("handleRequest(%d): exception[%s]", requestCounter, exception.message))
    }

    private fun logExceptionToCrashlytics(crashlytics: FirebaseCrashlytics, exception: Exception) {
        // The keys are set before recordException so the recorded event carries them.
        crashlytics.setCustomKey("Request exception", exception.javaClass.name)
        crashlytics.setCustomKey("Exception message", exception.message ?: "")
        crashlytics.recordException(exception)
    }

    companion object {
        private const val TAG = "ConnectionHandler"

        /**
         * Matched ignoring case; the same list drives logcat masking and curl filtering.
         */
        private val CREDENTIAL_HEADERS = listOf("X-Api-Key", "X-ACCESS-TOKEN", "X-HCaptcha-Token", "X-OTP-Code")

        /** Leaves the credential headers out of a curl command. */
        private val credentialHeadersRemover = object : HeaderModifier {
            override fun matches(header: Header) = CREDENTIAL_HEADERS.any { it.equals(header.name, ignoreCase = true) }
            override fun modify(header: Header): Header? = null
        }

        private var requestCounter = 0
        private var connectionHandler: ConnectionHandler? = null

        /**
         * Synchronized so concurrent first calls create a single instance; later calls ignore
         * their arguments and return the first one.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(cacheDir: File?, context: Context): ConnectionHandler {
            if (connectionHandler == null) {
                connectionHandler = ConnectionHandler(cacheDir, context)
            }
            return connectionHandler!!
        }
    }
}
