package net.quamera.business.lib.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager

import kotlin.jvm.JvmStatic

/**
 * Contains util methods for network related actions.
 */
object NetworkUtils {
    /**
     * Minimum Wi-Fi RSSI (dBm) for signal level 1.
     */
    private const val WIFI_RSSI_LEVEL_1 = -88
    /**
     * Minimum Wi-Fi RSSI (dBm) for signal level 2.
     */
    private const val WIFI_RSSI_LEVEL_2 = -77
    /**
     * Minimum Wi-Fi RSSI (dBm) for signal level 3.
     */
    private const val WIFI_RSSI_LEVEL_3 = -66
    /**
     * Minimum Wi-Fi RSSI (dBm) for signal level 4.
     */
    private const val WIFI_RSSI_LEVEL_4 = -55

    /**
     * Return currently used network type.
     * @return Current network type with [NetworkType.WIFI], [NetworkType.GSM],
     * [NetworkType.NONE] or [NetworkType.UNKNOWN] or null if [ConnectivityManager] is null.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun getActiveNetworkType(connectivityManager: ConnectivityManager?): NetworkType? {
        if (connectivityManager == null) return null

        val network = connectivityManager.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // Wi-Fi is checked before cellular, so a network with both transports reports WIFI. An
            // active network with no capabilities or with another transport gives UNKNOWN; no
            // active network gives NONE.
            if (capabilities?.hasTransport(TRANSPORT_WIFI) == true) return NetworkType.WIFI
            if (capabilities?.hasTransport(TRANSPORT_CELLULAR) == true) return NetworkType.GSM
            return NetworkType.UNKNOWN
        }
        return NetworkType.NONE
    }

    /**
     * Return GSM network type.
     * @return type of GSM network.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @JvmStatic
    fun getGSMNetworkType(telephonyManager: TelephonyManager?): GSMType {
        // A null manager falls through to UNKNOWN. Reading dataNetworkType needs the phone-state
        // permission, and the lint check for it is suppressed here.
        return when (telephonyManager?.dataNetworkType) {
            TelephonyManager.NETWORK_TYPE_GPRS,
            TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_IDEN,
            TelephonyManager.NETWORK_TYPE_GSM -> GSMType.GSM_2G
            TelephonyManager.NETWORK_TYPE_UMTS,
            TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA,
            TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA,
            TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_B -> GSMType.GSM_3G
            TelephonyManager.NETWORK_TYPE_LTE,
            TelephonyManager.NETWORK_TYPE_IWLAN,
            // hidden LTE carrier aggregation type
            19 -> GSMType.LTE
            TelephonyManager.NETWORK_TYPE_NR -> GSMType.GSM_5G
            else -> GSMType.UNKNOWN
        }
    }

    /**
     * Return GSM network strength.
     * @return GSM signal level or null if not available.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.P)
    @JvmStatic
    fun getGSMStrength(telephonyManager: TelephonyManager?): Int? {
        // Below API 28 this is always null; any exception from the telephony call, such as a
        // missing permission, also becomes null.
        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                telephonyManager?.signalStrength?.level
            } else {
                null
            }
        } catch (exception: Exception) {
            null
        }
    }

    /**
     * Return WIFI network strength.
     * @return WIFI network strength (from 0 to 4) or null if not available.
     * (4) RSSI at least [NetworkUtils.WIFI_RSSI_LEVEL_4]
     * (3) RSSI at least [NetworkUtils.WIFI_RSSI_LEVEL_3] and below [NetworkUtils.WIFI_RSSI_LEVEL_4]
     * (2) RSSI at least [NetworkUtils.WIFI_RSSI_LEVEL_2] and below [NetworkUtils.WIFI_RSSI_LEVEL_3]
     * (1) RSSI at least [NetworkUtils.WIFI_RSSI_LEVEL_1] and below [NetworkUtils.WIFI_RSSI_LEVEL_2]
     * (0) RSSI below [NetworkUtils.WIFI_RSSI_LEVEL_1]
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun getWIFIStrength(
        connectivityManager: ConnectivityManager?,
        wifiManager: WifiManager?
    ): Int? {
        // Null when either manager is missing, there is no active network, the active network is
        // not Wi-Fi, or there is no connection info.
        val network = connectivityManager?.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities?.hasTransport(TRANSPORT_WIFI) == true) {
                val info = wifiManager?.connectionInfo
                if (info != null) {
                    // The thresholds are checked from strongest down, e.g. -70 dBm is below -66
                    // but at least -77, so it gives 2.
                    if (info.rssi >= WIFI_RSSI_LEVEL_4) {
                        return 4
                    } else if (info.rssi >= WIFI_RSSI_LEVEL_3) {
                        return 3
                    } else if (info.rssi >= WIFI_RSSI_LEVEL_2) {
                        return 2
                    } else if (info.rssi >= WIFI_RSSI_LEVEL_1) {
                        return 1
                    } else {
                        return 0
                    }
                }
            }
        }
        return null
    }

    @TargetApi(Build.VERSION_CODES.M)
    @JvmStatic
    fun hasActiveNetworkVPN(connectivityManager: ConnectivityManager?): Boolean? {
        // Null means the answer is unknown (no manager, network or capabilities), which is kept
        // apart from false.
        val network = connectivityManager?.activeNetwork
        if (network != null) {
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            if (capabilities != null) {
                return capabilities.hasTransport(TRANSPORT_VPN)
            }
        }
        return null
    }

    @JvmStatic
    fun getDnsAddress(connectivityManager: ConnectivityManager?): String? {
        // Only the first DNS server is returned, in InetAddress.toString form, which may start
        // with a slash.
        val linkProperties = connectivityManager?.getLinkProperties(connectivityManager.activeNetwork)
        linkProperties?.dnsServers?.firstOrNull()?.let {
            return it.toString()
        }
        return null
    }

    enum class NetworkType {
        WIFI, GSM, NONE, UNKNOWN
    }

    enum class GSMType {
        GSM_2G, GSM_3G, LTE, GSM_5G, UNKNOWN
    }
}
