/*
 * Shows a blocking screen when the device has no network or the server could not be reached, and
 * closes it with a result code once the connection is back. initData reads the mode from intent
 * extras, and confViews sets the texts and wires the retry and offline buttons. The network
 * listener, the retry button and a successful periodic config request all end in
 * finishIfHaveConnection. When the screen is opened for config after a server error, a Timer calls
 * requestConfig every minute on its own thread until onDestroy cancels it. Cached calendars decide
 * whether the offline button is shown, and choosing it finishes with result 3.
 */
package net.quamera.business

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.core.view.isVisible
import java.util.Timer
import java.util.TimerTask
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.OfflineMode
import net.quamera.business.databinding.ActivityNoConnectionBinding
import net.quamera.business.lib.connection.request.config.ConfigRequest
import net.quamera.business.lib.data.calendar.CalendarResponse
import net.quamera.business.lib.data.config.Config
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.business.utils.DateUtils
import net.quamera.business.utils.DebugPanelTriggerer
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.utils.NetworkStateTracker

class NoConnectionActivity : BaseActivity() {

    private lateinit var binding: ActivityNoConnectionBinding

    /**
     * 1 * 60 * 1000 = 60000 ms, used both as the first delay and as the repeat period of the
     * config task.
     */
    private val CONFIG_REQUEST_DELAY = 1 * 60 * 1000L

    private lateinit var debugPanelTriggerrer: DebugPanelTriggerer

    private var forNoInternetConnection = false // when False: Could not connect to server
    private var errorCode: String? = null

    /**
     * One Timer and one task per activity instance; the task is scheduled only once, in onCreate,
     * because scheduling the same TimerTask a second time throws IllegalStateException.
     */
    private val timer: Timer = Timer()
    private val configTimerTask = ConfigTimerTask()

    private var telephonyManager: TelephonyManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private var wifiManager: WifiManager? = null
    private var forConfig: Boolean = true

    /**
     * Only a true state triggers the check; a false state leaves the screen as it is.
     */
    private val connectionListener = NetworkStateTracker.ConnectionListener { state ->
        if (state) {
            finishIfHaveConnection()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_no_connection)
        setContentView(binding.root)

        initData()
        confViews()

        // Registered after the views are bound, so a callback can finish the screen at once;
        // onDestroy unregisters it.
        NetworkStateTracker.registerConnectionListener(connectionListener)
        if (forConfig) {
            analyticsResolver.reportNoConnectionScreen(forNoInternetConnection, connectivityManager, telephonyManager, wifiManager, GSMType, errorCode)
        }

        // Example: for_config true and no_internet_connection false gives a first request after
        // 60000 ms and another every 60000 ms; in no-internet mode only the listener and the retry
        // button lead to recovery.
        if (forConfig && !forNoInternetConnection) {
            timer.schedule(configTimerTask, CONFIG_REQUEST_DELAY, CONFIG_REQUEST_DELAY)
        }
    }

    /**
     * Back presses are ignored, so the screen closes only through one of the finishWithResult
     * calls.
     */
    override fun onBackPressedAction() {
        return
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops any later run of the task; a request already queued may still
        // call back afterwards.
        timer.cancel()
        configTimerTask.cancel()
        NetworkStateTracker.unregisterConnectionListener(connectionListener)
    }

    private fun initData() {
        // A missing extra means no-internet mode with forConfig false, which sends no analytics
        // and starts no timer.
        forNoInternetConnection = intent.getBooleanExtra("no_internet_connection", true)
        forConfig = intent.getBooleanExtra("for_config", false)
        errorCode = intent.getStringExtra("error_code")

        // Set Debug Panel Triggerer
        debugPanelTriggerrer = DebugPanelTriggerer(this)

        // Get System Services
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager?
    }

    private fun confViews() {
        if (forNoInternetConnection) {
            binding.title.setText(R.string.no_connection_internet_title)
            binding.description.setText(R.string.no_connection_description)
        } else {
            binding.title.setText(R.string.no_connection_title)
            binding.description.setText(R.string.no_connection_server_error_description)
        }

        binding.title.setOnTouchListener(debugPanelTriggerrer)
        binding.description.setOnTouchListener(debugPanelTriggerrer)

        binding.retry.setOnClickListener {
            if (forConfig) {
                analyticsResolver.reportNoConnectionRetry(forNoInternetConnection, connectivityManager, telephonyManager, wifiManager, GSMType, errorCode)
            }
            finishIfHaveConnection()
        }

        // A cached today calendar is kept only if it starts today; otherwise it is cleared. The
        // offline button appears only when a calendar for today exists.
        val todayCalendarResponse: CalendarResponse? = cacheResolver.getSerializedObject("today_calendar", CalendarResponse::class.java)
        if (todayCalendarResponse != null) {
            if (DateUtils.isToday(todayCalendarResponse.getStartDateAsDateObject())) {
                binding.offline.isVisible = true
            } else {
                cacheResolver.commitObjectAsJson("today_calendar", null)
            }
        }
        // Example: a calendar stored yesterday as tomorrow's now starts today, so it is promoted
        // to the today key and the tomorrow key is cleared. If it still starts tomorrow it is
        // kept, and any other date is removed.
        val tomorrowCalendarResponse: CalendarResponse? = QuameraApplication.getSerializedObject("tomorrow_calendar", CalendarResponse::class.java)
        if (tomorrowCalendarResponse != null) {
            if (DateUtils.isToday(tomorrowCalendarResponse.getStartDateAsDateObject())) {
                binding.offline.isVisible = true
                // Set Tomorrow Calendar as Today Calendar
                cacheResolver.commitObjectAsJson("today_calendar", tomorrowCalendarResponse)
                cacheResolver.commitObjectAsJson("tomorrow_calendar", null)
            } else if (!DateUtils.isTomorrow(tomorrowCalendarResponse.getStartDateAsDateObject())) {
                cacheResolver.commitObjectAsJson("tomorrow_calendar", null)
            }
        }

        binding.offline.setOnClickListener {
            if (forNoInternetConnection) {
                QuameraApplication.setOfflineMode(OfflineMode.NO_CONNECTION)
            } else {
                QuameraApplication.setOfflineMode(OfflineMode.SERVER_ERROR)
            }
            analyticsResolver.reportOfflineModeStarted(forNoInternetConnection)

            // Result 3 means offline mode was chosen; results 1 and 2 below tell which of the two
            // failure modes recovered.
            NavigationUtilsOld.finishWithResult(this, 3, null)
        }
    }

    private fun finishIfHaveConnection() {
        // This checks only the device network state, so in server-error mode a successful config
        // response also has to pass it before the screen closes.
        if (NetworkStateTracker.isConnected()) {
            QuameraApplication.setOfflineMode(OfflineMode.ONLINE)

            if (forNoInternetConnection) {
                NavigationUtilsOld.finishWithResult(this, 1, null)
            } else {
                NavigationUtilsOld.finishWithResult(this, 2, null)
            }
        }
    }

    /**
     * Without READ_PHONE_STATE this returns null, and the analytics calls receive no network type.
     */
    private val GSMType: NetworkUtils.GSMType? get() {
        return if (PermissionUtilsOld.arePermissionsAlreadyGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            NetworkUtils.getGSMNetworkType(telephonyManager)
        } else {
            null
        }
    }

    private fun requestConfig() {
        // Called from the Timer thread; the response callback posts to the UI thread before it
        // shows a toast or finishes the activity.
        val request: ConfigRequest = QuameraApplication.getRetrofit().create(ConfigRequest::class.java)

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(cacheResolver.getApiCountry().let {
                    if (!it.isNullOrEmpty()) it else null
                })
        ) { response -> val result = response as Config?
            runOnUiThread {
                // A null result or a result with an exception is dropped, and the next timer run
                // tries again.
                if (result != null && !result.hasException()) {

                    QuameraApplication.setConfig(result)

                    UiUtils.showSuccessToast(this, R.string.quamera_is_back)

                    finishIfHaveConnection()
                }
            }
        }
    }

    /**
     * Declared inner so that run can call requestConfig on the activity instance.
     */
    private inner class ConfigTimerTask : TimerTask() {

        override fun run() {

            requestConfig()
        }
    }
}
