/*
 * Keeps global connection settings in one object: the server and its address, the language, device
 * and app identifiers, and the one-time code. Setting deviceId, userPseudoId or advertisingId
 * rebuilds analyticsTokens from whichever ids are known. requestUrl and getBaseRequestUrl build
 * URLs from serverAddress.
 */
package net.quamera.business.lib.connection.request

import kotlin.jvm.JvmStatic

import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.common.base.utils.StringUtils

object Request {

    private const val NOT_AVAILABLE = "N/A"

    @JvmStatic
    var server: ServerSpecification? = null
    @JvmStatic
    var acceptedLanguage = "en" // Default

    // Addresses
    @JvmStatic
    var serverAddress = ""
    val requestUrl: String
        get() = serverAddress + SERVICE_PLACEHOLDER

    /** The server's URL of a path outside the API, e.g. "media" for uploaded files. */
    @JvmStatic
    fun getBaseRequestUrl(path: String): String = "$serverAddress/$path"

    // Connection tokens
    @JvmStatic
    var deviceId = NOT_AVAILABLE
        set(value) {
            field = value
            updateAnalyticsTokens()
        }

    @JvmStatic
    var userAgent = NOT_AVAILABLE

    @JvmStatic
    var appVersion = NOT_AVAILABLE

    @JvmStatic
    var apiCountry: String? = ""

    @JvmStatic
    var userPseudoId = NOT_AVAILABLE
        set(value) {
            field = value
            updateAnalyticsTokens()
        }

    @JvmStatic
    var advertisingId = NOT_AVAILABLE
        set(value) {
            field = value
            updateAnalyticsTokens()
        }

    private const val ANDROID_ID_FORMAT = "android_id;%s"
    private const val ADVERTISING_ID_FORMAT = "aaid;%s"
    private const val APP_INSTANCE_ID_FORMAT = "app_instance_id;%s"

    @JvmStatic
    var analyticsTokens = NOT_AVAILABLE

    /**
     * Ids still equal to N/A are left out; the known ones are formatted with their tags and joined
     * by ';' in this order: app instance, then android, then advertising. For example, if only
     * deviceId and advertisingId are set, the android_id entry comes first and one ';' separates
     * it from the aaid entry.
     */
    private fun updateAnalyticsTokens() {
        var analyticsTokens = ""

        if (userPseudoId != NOT_AVAILABLE) {
            analyticsTokens += StringUtils.formatSafe(APP_INSTANCE_ID_FORMAT, userPseudoId)
        }
        if (deviceId != NOT_AVAILABLE) {
            if (analyticsTokens.isNotEmpty()) analyticsTokens += ";"
            analyticsTokens += StringUtils.formatSafe(ANDROID_ID_FORMAT, deviceId)
        }
        if (advertisingId != NOT_AVAILABLE) {
            if (analyticsTokens.isNotEmpty()) analyticsTokens += ";"
            analyticsTokens += StringUtils.formatSafe(ADVERTISING_ID_FORMAT, advertisingId)
        }

        // With no known ids, the tokens go back to N/A rather than an empty string.
        this.analyticsTokens = analyticsTokens.ifEmpty {
            NOT_AVAILABLE
        }
    }

    const val DEVICE_ID_ANDROID_PREFIX = "A-"

    /** Appended to [Request.serverAddress] to build [requestUrl] */
    const val SERVICE_PLACEHOLDER = "/SERVICE_PLACEHOLDER/"
    const val COUNTRY_CODE_PATH_PLACEHOLDER = "REQUEST_PLACEHOLDER_COUNTRY_CODE_PATH"

    /**
     * Set through TwoFactorAuthHelper.setOtpCode and emptied by its reset.
     */
    var otpCode = ""
}
