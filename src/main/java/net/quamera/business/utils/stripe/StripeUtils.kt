/*
 * Wraps the Stripe Terminal SDK and the Stripe Android SDK in one singleton object. Terminal setup
 * runs as a chain: initTerminal asks for location, then handleBluetoothPermission asks for
 * Bluetooth, then initTerminalAfterCheckingAllPermissions calls Terminal.init and reports through
 * an InitCallback. After setup, the discovery helpers build a DiscoveryConfiguration, and the
 * connection helpers pass a found Reader to connectReader, wrapping callbacks to send analytics or
 * Datadog events. Most Terminal calls first check Terminal.isInitialized, so before setup they do
 * nothing or report a failure. The rest creates tokens and payment methods with the publishable
 * key from the app config and maps Stripe errors to string resources.
 */
package net.quamera.business.utils.stripe

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.IntentFilter
import android.location.Location
import android.net.ConnectivityManager
import android.os.Process
import androidx.core.content.ContextCompat
import com.segment.analytics.internal.Utils
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import com.stripe.android.createPaymentMethod
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.exception.InvalidRequestException
import com.stripe.android.model.AccountParams
import com.stripe.android.model.PaymentMethodCreateParams
import com.stripe.android.model.Token
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.ReaderSupportResult
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.LocaleConfig
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.stripeterminal.taptopay.TapToPay
import java.util.Date
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.BuildConfig
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.stripe.StripeTokenParams
import net.quamera.business.lib.data.stripe.StripeDebugData
import net.quamera.business.lib.data.stripe.StripeReader
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.lib.data.stripe.isBluetoothReader
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.LocationUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils.letNotEmpty

object StripeUtils {

    /**
     * isTapToPayProcess compares the current process name with this value when the SDK's own check
     * throws.
     */
    private const val TAP_TO_PAY_PROCESS_NAME = "net.quamera.business:stripetaptopay"
    const val NOTIFICATION_ID = 123

    var stripeSerialDuringUpdate: String? = null

    /**
     * Runs at launch and returns without any permission prompt unless a Stripe location is cached
     * and either a saved reader or tap to pay qualifies. After init it first tries the last
     * connected reader with a discovery timeout of 5. It falls back to tap to pay only if that
     * attempt started nothing and no reader is connected. connectToTapToPay applies its own
     * checks, so the fallback can run even when shouldInitTapToPayAtAppStart was false.
     */
    @JvmStatic
    fun initTerminalOnAppStartIfNeeded(activity: BaseActivity) {
        val cacheResolver = activity.cacheResolver
        val shouldInitTapToPayAtAppStart = StripeUtils.shouldInitTapToPayAtAppStart(cacheResolver, activity.externalToolsResolver)
        val shouldConnectToBCR = StripeUtils.shouldInitBCRAtAppStart(cacheResolver)

        val locationId = getStripeLocation(cacheResolver)
        val isTerminalRequired = shouldConnectToBCR || shouldInitTapToPayAtAppStart
        if (locationId == null || !isTerminalRequired) return

        initTerminal(activity, object: InitCallback {
            override fun onTerminalInit() {
                // The saved reader is read only when shouldInitBCRAtAppStart was true; otherwise
                // reader stays null and the flow goes straight to the tap to pay check.
                val reader = cacheResolver
                    .let { if (shouldConnectToBCR) it.getStripeLastConnectedReader() else null }
                if (reader != null) {
                    val connectingCancelable = tryConnectingToDevice(activity, reader, timeout = 5,
                        discoveryCallback = defaultCallback, internetReaderCallback = defaultCallback)
                    // A non-null Cancelable means discovery has started, so tap to pay is not
                    // attempted, even if the reader is never found.
                    if (connectingCancelable != null) return
                }
                if (Terminal.getInstance().connectedReader == null) {
                    connectToTapToPay(TapToPayConnectionSource.APP_INIT)
                }

            }

            // At launch, location and permission failures are ignored and nothing is retried.
            override fun onLocationNotAvailable() {}
            override fun onBluetoothPermissionDenied() {}
        })
    }

    /**
     * Entry point for terminal setup. When the SDK is already initialized it skips every prompt
     * and calls onTerminalInit at once. Otherwise the callback fires later: onTerminalInit only
     * after both the location and Bluetooth steps succeed, or one of the failure methods instead.
     */
    @JvmStatic
    @JvmOverloads
    fun initTerminal(activity: BaseActivity, callback: InitCallback? = null) {
        if (!Terminal.isInitialized()) {
            // A location fix must succeed before Bluetooth permission is requested; the Location
            // value itself is not used here.
            LocationUtils.requestLocation(activity, true, false, 4, object : LocationUtils.OnLocationListener {
                override fun onLocationReady(location: Location) {
                    handleBluetoothPermission(activity, callback)
                }

                override fun onLocationFailed(reason: LocationUtils.FailureReason) {
                    callback?.onLocationNotAvailable()
                }
            })
        } else {
            callback?.onTerminalInit()
        }

    }

    /**
     * The SDK is initialized only when Bluetooth permission is granted. A denial goes to
     * onBluetoothPermissionDenied and leaves the terminal uninitialized.
     */
    private fun handleBluetoothPermission(activity: BaseActivity, callback: InitCallback?) {
        PermissionUtils.checkPermissionAndRun(activity, PermissionGroup.BLUETOOTH, {
            initTerminalAfterCheckingAllPermissions(activity, callback)
        }, {
            callback?.onBluetoothPermissionDenied()
        }, null, false, false)
    }

    /**
     * Checks isInitialized again because the prompts are asynchronous. If the terminal became
     * initialized while they were pending, this does nothing and the callback is not invoked.
     */
    @SuppressLint("MissingPermission")
    internal fun initTerminalAfterCheckingAllPermissions(activity: BaseActivity, callback: InitCallback?) {
        if (!Terminal.isInitialized()) {
            try {
                Terminal.init(
                    activity, LogLevel.INFO, StripeTokenProvider(), StripeReaderListener(),
                    null, LocaleConfig.CardLanguagePreferenceIfAvailable
                )
                // The base reader listener gets this activity now and every resumed activity
                // afterwards through ActivityTracker.
                StripeBaseReaderListener.setActivity(activity)

                ActivityTracker.addOnActivityResumedCallback(StripeBaseReaderListener::setActivity)

                // onTerminalInit is called before the simulator configuration below is set. An
                // exception thrown from the callback lands in the catch, so it is reported and the
                // simulator setup is skipped.
                callback?.onTerminalInit()

                // Only in debug builds with saved debug data: the simulated card type is looked up
                // by enum name from cardType, defaulting to VISA. An unknown name makes valueOf
                // throw, and the catch below reports it.
                getTerminalDebugData()?.let { debugData ->
                    Terminal.getInstance().simulatorConfiguration = SimulatorConfiguration(
                        simulatedCard = SimulatedCard(SimulatedCardType.valueOf(debugData.cardType ?: SimulatedCardType.VISA.toString()))
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                DatadogUtils.reportException(e)
            }
        }
    }

    // Simulator settings are only honoured in debug builds
    private fun getTerminalDebugData(): StripeDebugData? {
        val debugData = QuameraApplication.getAppCache().getSerializedObject("stripe_debug_data", StripeDebugData::class.java)
        // The cached object is read in every build but returned only when BuildConfig.DEBUG is
        // true, so release builds never simulate.
        return if (BuildConfig.DEBUG) {
            debugData
        } else {
            null
        }
    }

    /**
     * Picks Bluetooth discovery for the BB_POS and M2 types and Internet discovery for every other
     * type, null included. discoveryTimeout reaches only Bluetooth discovery; Internet discovery
     * is scoped to the cached location instead. A null return means the SDK was not initialized
     * and nothing started.
     */
    fun discoverDevices(stripeReaderType: StripeReaderType?, discoveryListener: DiscoveryListener, callback: Callback, discoveryTimeout: Int = 0,
                        isSimulated: Boolean = getTerminalDebugData()?.isSimulated ?: false): Cancelable? {
        if (!Terminal.isInitialized()) return null
        
        val discoverReaders = if (isBluetoothReader(stripeReaderType)) {
            DiscoveryConfiguration.BluetoothDiscoveryConfiguration(timeout = discoveryTimeout, isSimulated = isSimulated)
        } else {
            DiscoveryConfiguration.InternetDiscoveryConfiguration(isSimulated = isSimulated, location = getStripeLocation())
        }
        
        return Terminal.getInstance().discoverReaders(discoverReaders, discoveryListener, callback)
    }

    /**
     * Same as the Bluetooth branch of discoverDevices, for callers that already want Bluetooth
     * readers regardless of the saved type.
     */
    fun discoverBluetoothDevices(discoveryListener: DiscoveryListener, callback: Callback,
                                 discoveryTimeout: Int = 0,
                                 isSimulated: Boolean = getTerminalDebugData()?.isSimulated ?: false): Cancelable? {
        if (!Terminal.isInitialized()) return null

        val discoverReaders = DiscoveryConfiguration.BluetoothDiscoveryConfiguration(
            timeout = discoveryTimeout,
            isSimulated = isSimulated
        )
        return Terminal.getInstance().discoverReaders(discoverReaders, discoveryListener, callback)
    }

    /**
     * With no cached location it returns silently, with no analytics event. The outcome goes only
     * to analytics, so no caller callback exists for this path. When the SDK is not initialized
     * nothing happens.
     */
    fun connectToBluetoothReader(activity: BaseActivity, reader: Reader) {
        val locationId = getStripeLocation(activity.cacheResolver) ?: return
        if (Terminal.isInitialized()) {
            Terminal.getInstance().connectReader(
                reader, ConnectionConfiguration.BluetoothConnectionConfiguration(locationId, bluetoothReaderListener = StripeBluetoothReaderListener()),
                object : ReaderCallback {
                    override fun onSuccess(reader: Reader) {
                        sendBCRReaderConnectEvent(activity, "successful", reader.deviceType.name,
                            reader.serialNumber)
                    }
                    override fun onFailure(e: TerminalException) {
                        sendBCRReaderConnectEvent(activity, "failure", reader.deviceType.name,
                            reader.serialNumber, e.errorCode.name, e.errorMessage)
                    }
                }
            )
        }
    }

    /**
     * Unlike the Bluetooth path, it needs no location and passes the outcome to the caller's
     * callback before sending the analytics event. If the SDK is not initialized, the callback is
     * never invoked.
     */
    fun connectToInternetReader(activity: BaseActivity, reader: Reader, callback: ReaderCallback) {
        val newCallback = object : ReaderCallback {
            override fun onSuccess(reader: Reader) {
                callback.onSuccess(reader)
                sendBCRReaderConnectEvent(activity, "successful", reader.deviceType.name,
                    reader.serialNumber)
            }
            override fun onFailure(e: TerminalException) {
                callback.onFailure(e)
                sendBCRReaderConnectEvent(activity, "failure", reader.deviceType.name,
                    reader.serialNumber, e.errorCode.name, e.errorMessage)
            }
        }
        if (Terminal.isInitialized()) {
            Terminal.getInstance().connectReader(reader, ConnectionConfiguration.InternetConnectionConfiguration(
                internetReaderListener = StripeInternetReaderListener()), newCallback)
        }
    }


    /**
     * Fails with TAP_TO_PAY_UNSUPPORTED_DEVICE when tap to pay is unsupported, no location is
     * cached or posTapToPay is not true. An uninitialized SDK counts as unsupported, so the
     * getInstance calls below run only after init. With a null extraReaderCallback that failure is
     * silent.
     */
    @JvmStatic
    @JvmOverloads
    fun connectToTapToPay(tapToPayConnectionSource: TapToPayConnectionSource, extraReaderCallback: ReaderCallback? = null, extraDiscoveryCallback: Callback? = null) {
        val locationId = getStripeLocation()
        val supportResult = getTapToPaySupportResult()
        if(!supportResult.isSupported || locationId == null ||
            locationId.isEmpty() || QuameraApplication.getConfig()?.posTapToPay != true) {
            extraReaderCallback?.onFailure(
                TerminalException(
                    TerminalErrorCode.TAP_TO_PAY_UNSUPPORTED_DEVICE, supportResult.error?.message ?: "Cannot connect to tap to pay: location: $locationId")
            )

        } else {
            // Each Datadog event computes its own elapsed time from here, so CONNECTION_TIME
            // covers discovery plus connection. For example, a success 1800 ms after this line
            // reports 1800.
            val startTime = System.currentTimeMillis()

            fun getAdditionalDatadogProperties() =
                tapToPayConnectionSource.createDatadogProperties(System.currentTimeMillis() - startTime)

            Terminal.getInstance().discoverReaders(DiscoveryConfiguration.TapToPayDiscoveryConfiguration(false), object : DiscoveryListener {
                @SuppressLint("MissingPermission")
                override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                    // Each discovery update that lists a tap to pay device starts a connection
                    // with the first such reader.
                    val reader = readers.find { reader -> reader.deviceType == DeviceType.TAP_TO_PAY_DEVICE }
                    if(reader != null) {
                        val connectionCallback = object : ReaderCallback {
                            // Without an extra callback, defaultCallback takes the result and only
                            // prints failures.
                            private val callback = extraReaderCallback ?: defaultCallback

                            override fun onSuccess(reader: Reader) {
                                DatadogUtils.reportRumCustomAction(DatadogUtils.RumCustomAction.TAP_TO_PAY_CONNECTED, getAdditionalDatadogProperties())
                                // shouldInitTapToPayAtAppStart reads this same key through the
                                // cache resolver, so a successful connection lets later launches
                                // start tap to pay if the other conditions also hold.
                                QuameraApplication.commitBoolean("tap_to_pay_device_ever_connected", true)
                                callback.onSuccess(reader)
                            }

                            override fun onFailure(e: TerminalException) {
                                DatadogUtils.reportException(e, getAdditionalDatadogProperties())
                                callback.onFailure(e)
                            }
                        }

                        // The location id checked above is passed through the Pay use case.
                        Terminal.getInstance().connectReader(reader, ConnectionConfiguration.TapToPayConnectionConfiguration(TapUseCase.Pay(locationId), true, null), connectionCallback)
                    }
                }
            }, object : Callback {
                // Discovery failures are reported to Datadog with the same source and timing
                // attributes before being forwarded.
                private val callback = extraDiscoveryCallback ?: defaultCallback

                override fun onSuccess() {
                    callback.onSuccess()
                }

                override fun onFailure(e: TerminalException) {
                    DatadogUtils.reportException(e, getAdditionalDatadogProperties())
                    callback.onFailure(e)
                }
            })
        }
    }

    /**
     * Reconnects to a saved StripeReader by discovering it again. The saved reader's type picks
     * the discovery kind, and timeout applies only to Bluetooth. A null return means the SDK was
     * not initialized. The returned Cancelable controls discovery only. discoveryCallback reports
     * the discovery run. The connection result goes only to analytics for Bluetooth readers and to
     * internetReaderCallback for the others.
     */
    @JvmStatic
    fun tryConnectingToDevice(activity: BaseActivity, reader: StripeReader, timeout: Int = 20, discoveryCallback: Callback, internetReaderCallback: ReaderCallback? = null) : Cancelable? {
        val requiredSerialNumber = reader.serialNumber
        val requiredReaderType = reader.deviceType
        val discoveryListener = object: DiscoveryListener {
            // This flag belongs to a single call and is never reset, even when the connection
            // fails.
            private var isConnecting = false

            override fun onUpdateDiscoveredReaders(readers: List<Reader>) {
                // Readers are matched by serial number only. The connection path is chosen from
                // the saved reader's type, not the discovered one. Only the first update that
                // lists the reader starts a connection.
                val targetReader = readers.find { it.serialNumber == requiredSerialNumber }
                if (targetReader != null && !isConnecting) {
                    isConnecting = true
                    if(isBluetoothReader(reader.deviceType)) {
                        connectToBluetoothReader(activity, targetReader)
                    } else {
                        connectToInternetReader(activity, targetReader, internetReaderCallback ?: defaultCallback)
                    }
                }
            }
        }
        
        return discoverDevices(requiredReaderType, discoveryListener, discoveryCallback, timeout)
    }

    /**
     * Treats "no reader to disconnect" as success, so callers can continue from onSuccess either
     * way. With a connected reader and no callback, defaultCallback takes the result.
     */
    @JvmStatic
    fun disconnectReader(callback: Callback? = null) {
        if(Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            Terminal.getInstance().disconnectReader(callback ?: defaultCallback)
        } else {
            callback?.onSuccess()
        }
    }

    /**
     * A shared object that implements both SDK callback interfaces, so it can stand in for either.
     * Successes are ignored and failures are only printed.
     */
    private val defaultCallback = object : ReaderCallback, Callback {
        override fun onFailure(e: TerminalException) {
            e.printStackTrace()
        }
        override fun onSuccess() {
        }
        override fun onSuccess(reader: Reader) {
        }
    }

    /**
     * Only three device types are mapped explicitly; any other non-null device type becomes
     * WISE_POS, and null stays null.
     */
    fun deviceTypeToReaderTypeConverter(deviceType: DeviceType?) : StripeReaderType? {
        return when(deviceType) {
            DeviceType.CHIPPER_2X -> StripeReaderType.BB_POS
            DeviceType.STRIPE_M2 -> StripeReaderType.M2
            DeviceType.TAP_TO_PAY_DEVICE -> StripeReaderType.MOBILE_PHONE_READER
            null -> null
            else -> StripeReaderType.WISE_POS
        }
    }

    /**
     * Builds the action filter for a broadcast receiver that tracks reader connection and software
     * update events; a broadcast is delivered only if its action is one of these.
     */
    fun getIntentFilterForReceiver(): IntentFilter {
        return IntentFilter().apply {
            addAction("connection")
            addAction("update_started")
            addAction("update_finished")
            addAction("update_failed")
            addAction("update_available")
            addAction("update_progress")
        }
    }

    /**
     * This object passes "successful" or "failure" as the status, and failureCode and
     * failureReason are filled only on failure. If the system service is not a
     * ConnectivityManager, the cast gives null.
     */
    fun sendBCRReaderConnectEvent(activity: BaseActivity, connectionStatus: String, readerType: String, readerSerialNumber: String?, failureCode: String? = null, failureReason: String? = null) {
        activity.analyticsResolver.reportBCRCardReaderConnect(connectionStatus, readerType,
            readerSerialNumber,
            Utils.getSystemService(activity, Context.CONNECTIVITY_SERVICE) as? ConnectivityManager,
            failureCode, failureReason)
    }

    /**
     * Does not throw for an uninitialized SDK: it returns NotSupported with UNEXPECTED_SDK_ERROR,
     * and connectToTapToPay then uses that error message.
     */
    fun getTapToPaySupportResult(): ReaderSupportResult {
        return if(Terminal.isInitialized()) {
            Terminal.getInstance().supportsReadersOfType(DeviceType.TAP_TO_PAY_DEVICE, DiscoveryConfiguration.TapToPayDiscoveryConfiguration(false))
        } else ReaderSupportResult.NotSupported(TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Terminal not initialized"))
    }

    /**
     * The cache resolver's value wins when present. With no resolver, or a null value, it falls
     * back to the app-wide store under the same key.
     */
    private fun getStripeLocation(cacheResolver: CacheResolver? = null) : String? {
        return cacheResolver?.getString("stripe_location_id") ?: QuameraApplication.getString("stripe_location_id")
    }

    @JvmStatic
    fun isTapToPayProcess(context: Context): Boolean {
        // Asks the tap to pay SDK first; any Throwable from that call switches to the process-name
        // lookup below.
        try {
            return TapToPay.isInTapToPayProcess()
        } catch (_: Throwable) {
            // Fall back to comparing the current process name
            val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)
            var processName: String? = null
            // If the ActivityManager or its process list is null, the loop runs zero times and the
            // result is false.
            for (procInfo in activityManager?.runningAppProcesses ?: mutableListOf()) {
                if (procInfo.pid == Process.myPid()) {
                    processName = procInfo.processName
                    break
                }
            }
            return processName == TAP_TO_PAY_PROCESS_NAME
        }
    }

    /**
     * For CHECKOUT after 2500 ms this gives CONNECTION_SOURCE "checkout" and CONNECTION_TIME 2500.
     */
    private fun TapToPayConnectionSource.createDatadogProperties(connectionTime: Long): Map<DatadogUtils.RumCustomAttribute, Any> {
        return mapOf(
            DatadogUtils.RumCustomAttribute.CONNECTION_SOURCE to value,
            DatadogUtils.RumCustomAttribute.CONNECTION_TIME to connectionTime
        )
    }

    /**
     * The config flag, the ever-connected flag and the remote feature flag must all be true, so a
     * device that has never connected tap to pay does not start it at launch.
     */
    private fun shouldInitTapToPayAtAppStart(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver) : Boolean {
        return cacheResolver.getConfig()?.posTapToPay == true &&
                cacheResolver.getBoolean("tap_to_pay_device_ever_connected", false) &&
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAP_TO_PAY)
    }

    /**
     * Needs posStripeTerminal and a saved reader for which StripeSDIUtils.isUsingSdi is false; a
     * missing saved reader makes the result false.
     */
    private fun shouldInitBCRAtAppStart(cacheResolver: CacheResolver) : Boolean {
        return cacheResolver.getConfig()?.posStripeTerminal == true &&
                cacheResolver.getSerializedObject("stripe_last_device_id", StripeReader::class.java)
                    .let { if (it != null && !StripeSDIUtils.isUsingSdi(cacheResolver, it)) it else null } != null
    }

    /**
     * Checks a discovered SDK reader: only CHIPPER_2X and STRIPE_M2 count, and a null reader gives
     * false.
     */
    fun isBluetoothReader(reader: Reader?) = reader?.deviceType == DeviceType.CHIPPER_2X
            || reader?.deviceType == DeviceType.STRIPE_M2

    /**
     * The same check for a reader saved by the app, before it is discovered again.
     */
    fun isBluetoothReader(readerType: StripeReaderType?) = readerType == StripeReaderType.BB_POS
            || readerType == StripeReaderType.M2

    fun isBatteryCharged(reader: Reader?) =  reader?.let {
        reader.batteryLevel?.let { batteryLevel ->
            batteryLevel < 50f
        }
    } ?: false

    /**
     * Token creation is asynchronous, and only the token id reaches callback. If no Stripe client
     * can be built, errorCallback gets an APIConnectionException at once and no request is made.
     */
    fun createStripePayoutMethodToken(activity: Activity, tokenParams: StripeTokenParams, callback: (String) -> Unit, errorCallback: (Exception) -> Unit) {
        val stripe = getStripeOrNull(activity)

        if (stripe != null) {
            val resultCallback: ApiResultCallback<Token> = object : ApiResultCallback<Token> {
                override fun onSuccess(token: Token) {
                    callback.invoke(token.id)
                }

                override fun onError(error: Exception) {
                    errorCallback.invoke(error)
                }
            }
            // Card and bank account parameters each go to their matching token call; both report
            // through the same result callback.
            when(tokenParams) {
                is StripeTokenParams.Card -> stripe.createCardToken(tokenParams.card, callback = resultCallback)
                is StripeTokenParams.BankAccount -> stripe.createBankAccountToken(tokenParams.bankAccount, callback = resultCallback)
            }
        } else {
            errorCallback.invoke(APIConnectionException())
        }
    }

    /**
     * Suspends while the payment method is created and turns every outcome into one callback: the
     * id on success or a localized message on failure. With no client it reports the generic
     * technical error, because getCardError(null) maps to stripe_technical_error.
     */
    suspend fun createPaymentMethod(
        activity: BaseActivity,
        paymentMethodCreateParams: PaymentMethodCreateParams,
        onSuccess: (paymentMethodId: String) -> Unit,
        onFailure: (error: String) -> Unit,
    ) {
        val stripe = getStripeOrNull(activity) ?: run {
            onFailure(activity.resourcesResolver.getString(getCardError(exception = null)))
            return
        }

        // A payment method without an id counts as a failure.
        val result = runCatching {
            stripe.createPaymentMethod(paymentMethodCreateParams).id!!
        }

        result.onSuccess { paymentMethodId -> onSuccess(paymentMethodId) }

        // Throwables that are not Exceptions, and exceptions other than InvalidRequestException,
        // map to the technical error message.
        result.onFailure { error ->
            onFailure(activity.resourcesResolver.getString(getCardError(error as? Exception)))
        }
    }

    /**
     * Works like createStripePayoutMethodToken, but for an account token; only the token id
     * reaches callback, and a missing client gives APIConnectionException.
     */
    fun createStripeAccountToken(activity: Activity, callback: (String) -> Unit, errorCallback: (Exception) -> Unit) {
        val stripe = getStripeOrNull(activity)
        if (stripe != null) {
            val accountParams: AccountParams = AccountParams.Companion.create(true)
            stripe.createAccountToken(accountParams, callback = object: ApiResultCallback<Token> {
                override fun onError(e: Exception) {
                    errorCallback.invoke(e)
                }

                override fun onSuccess(token: Token) {
                    callback.invoke(token.id)
                }
            })
        } else {
            errorCallback.invoke(APIConnectionException())
        }
    }

    /**
     * Only an InvalidRequestException carries a mapped code. For example, "incorrect_number" gives
     * stripe_invalid_card_number, while a null exception, another type or an unknown code gives
     * stripe_technical_error.
     */
    fun getCardError(exception: Exception?): Int {
        val invalidRequestException = exception as? InvalidRequestException ?: return R.string.stripe_technical_error
        return when (invalidRequestException.stripeError?.code) {
            "invalid_number", "incorrect_number" -> R.string.stripe_invalid_card_number
            "invalid_expiry_month" -> R.string.stripe_invalid_expiry_month
            "invalid_expiry_year" -> R.string.stripe_invalid_expiry_year
            "invalid_cvc" -> R.string.stripe_invalid_card_cvc
            else -> R.string.stripe_technical_error
        }
    }

    /**
     * Returns true only when PaymentConfiguration.init runs and succeeds with the configured key.
     * A null key makes the chain null, which == true turns into false. An init failure is reported
     * to Datadog and returns false.
     */
    fun initStripeConfiguration(activity: Activity) : Boolean {

        return QuameraApplication.getConfig()?.stripePublicKey?.letNotEmpty {
            try {
                PaymentConfiguration.init(activity, it)
                true
            } catch (e: Throwable) {
                DatadogUtils.reportException(e)
                false
            }
        } == true

    }

    /**
     * Date(Long) reads requiredAtMs as milliseconds since the epoch.
     */
    fun requiredAtAsDate(update: ReaderSoftwareUpdate): Date {
        val timestamp: Long = update.requiredAtMs
        return Date(timestamp)
    }

    /**
     * Any Throwable from the constructor gives null, so callers report an error instead of
     * throwing.
     */
    private fun getStripeOrNull(activity: Activity): Stripe? = try {
        Stripe(activity, QuameraApplication.getConfig()?.stripePublicKey ?: "")
    } catch (e: Throwable) {
        null
    }

    /**
     * Reports how initTerminal ended: onTerminalInit after a new or earlier init, or one of the
     * two failure methods when a permission step fails.
     */
    interface InitCallback {
        fun onTerminalInit()
        fun onLocationNotAvailable()
        fun onBluetoothPermissionDenied()
    }

    /**
     * value is what Datadog receives as CONNECTION_SOURCE for tap to pay events.
     */
    enum class TapToPayConnectionSource(val value: String) {
        APP_INIT("app_init"),
        CHECKOUT("checkout"),
        CELEBRATION_DIALOG("celebration_dialog");
    }
}
