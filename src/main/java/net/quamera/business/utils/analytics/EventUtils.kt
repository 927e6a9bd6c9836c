/*
 * Builds the identifiers and user properties sent to analytics services, and pushes them to
 * Firebase Analytics and to the Segment, JalnolixUtils and Survicate identify calls. Business and
 * user ids pass through getIdWithPrefix. It reads the cache resolver when one is passed and
 * otherwise falls back to QuameraApplication, then adds the API country and, on dev servers, the
 * server name. setUserProperties and resetUserProperties touch Firebase only when
 * EventHelper.shouldHandleEventSend() allows it, while the identify calls run every time. Small
 * string helpers keep property values and lists within a 100-character limit.
 */
package net.quamera.business.utils.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.PushNotificationsUtils
import net.quamera.business.utils.analytics.segment.SegmentUserTrait
import net.quamera.business.utils.referral.JalnolixUtils
import net.quamera.business.utils.survicate.SurvicateUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.common.base.utils.putIfNotEmpty

object EventUtils {

    private const val EVENT_MAX_PROPERTY_SIGNS = 100
    private const val DEV_PREFIX = "dev"

    /**
     * Each space, dot and ampersand becomes an underscore, so "A & B.c" turns into "A___B_c".
     */
    fun replaceMarksInString(entryString: String) =
        entryString.replace(" ", "_").replace(".", "_").replace("&", "_")

    /**
     * A null value stays null, a 150-character value is cut to its first 100 characters, and
     * shorter values come back unchanged.
     */
    fun trimPropertyValueToMax100Signs(value: String?) =
        if ((value ?: "").length > EVENT_MAX_PROPERTY_SIGNS) value?.substring(0, EVENT_MAX_PROPERTY_SIGNS) else value

    /**
     * The cache resolver's business id wins when the resolver returns one; getIdWithPrefix then
     * turns it into the prefixed string, or null for a missing, 0 or -1 id.
     */
    @JvmStatic
    @JvmOverloads
    fun getBusinessId(withTestEnvPrefix: Boolean = true, cacheResolver: CacheResolver? = null) =
        getIdWithPrefix(
            cacheResolver?.getBusinessId(true) ?: QuameraApplication.getBusinessId(),
            withTestEnvPrefix,
            cacheResolver
        )

    /**
     * A non-empty segmentBusinessId stored in the business details is returned as it is; otherwise
     * a fresh id is generated and, on a dev server, combined with the "dev" prefix.
     */
    @JvmStatic
    fun getSegmentBusinessId(context: Context, businessDetails: BusinessDetails?) =
        if (businessDetails?.segmentBusinessId.isNullOrEmpty()) {
            if (Request.server?.isDev == true) StringUtils.format2Values(
                DEV_PREFIX,
                generateSegmentBusinessId(context),
                StringUtils.Format2Values.DASH
            ) else generateSegmentBusinessId(context)
        } else {
            businessDetails?.segmentBusinessId
        }

    /**
     * The API country is combined with the AppsFlyer UID, but the Segment anonymous id is used
     * instead when that UID is null or empty or when the "appsflyer_id_already_used" flag is set.
     */
    private fun generateSegmentBusinessId(context: Context) =
        StringUtils.format2Values(
            QuameraApplication.getApiCountry(),
            if (AppsFlyerLib.getInstance().getAppsFlyerUID(context)
                    .isNullOrEmpty() || QuameraApplication.getBoolean(
                    "appsflyer_id_already_used",
                    false
                )
            ) {
                Analytics.with(context).analyticsContext.traits().anonymousId()
            } else {
                AppsFlyerLib.getInstance().getAppsFlyerUID(context)
            },
            StringUtils.Format2Values.DASH
        )

    private fun getIdWithCountryPrefix(id: Int, cacheResolver: CacheResolver? = null): String {
        val apiCountry = (cacheResolver?.getApiCountry() ?: QuameraApplication.getApiCountry())
        return StringUtils.format2Values(apiCountry, id.toString(), StringUtils.Format2Values.DASH)
    }

    // Ids of -1 and 0 are treated as missing; on dev servers the server name is prepended when requested.
    fun getIdWithPrefix(
        id: Int?,
        withTestEnvPrefix: Boolean = true,
        cacheResolver: CacheResolver? = null
    ): String? =
        id?.let {
            if (it != -1 && it != 0) {
                if (Request.server?.isDev == true && withTestEnvPrefix) {
                    // The selected server's name is read from the resolver first and from the app
                    // cache otherwise.
                    val environment = cacheResolver?.getSelectedServer()?.name
                        ?: QuameraApplication.getAppCache().getSelectedServer().name
                    StringUtils.format2Values(
                        environment,
                        getIdWithCountryPrefix(it, cacheResolver),
                        StringUtils.Format2Values.DASH
                    )
                } else {
                    getIdWithCountryPrefix(it, cacheResolver)
                }
            } else {
                null
            }
        }

    @JvmStatic
    @JvmOverloads
    fun getUserId(cacheResolver: CacheResolver? = null): String? =
        getIdWithPrefix(
            cacheResolver?.getLoggedInAccount()?.id ?: QuameraApplication.getLoggedInAccount()?.id,
            cacheResolver = cacheResolver
        )

    /**
     * Recomputed on every read from the current business details, so it is null until those
     * details carry an owner id other than 0 or -1.
     */
    val ownerId
        get() = getIdWithPrefix(AnalyticsUtils.getBusinessDetails()?.ownerId)

    @JvmStatic
    fun resetUserProperties(firebaseAnalytics: FirebaseAnalytics) {
        if (EventHelper.shouldHandleEventSend()) {
            resetSensitiveUserProperties(firebaseAnalytics)
        }
    }

    /**
     * Firebase properties are written before the Firebase user id, and the Firebase user id is set
     * only when ownerId is non-null; the three identify calls at the end run even when the
     * event-send check fails.
     */
    @JvmStatic
    fun setUserProperties(context: Context, firebaseAnalytics: FirebaseAnalytics) {
        if (EventHelper.shouldHandleEventSend()) {
            getUserProperties(context).forEach {
                firebaseAnalytics.setUserProperty(it.key, it.value)
            }
            ownerId?.let {
                firebaseAnalytics.setUserId(it)
            }
        }

        SegmentCommonUtils.identify()
        JalnolixUtils.identify(context)
        SurvicateUtils.setUserTraits()
    }

    fun getSegmentUserTraits() = mutableMapOf<String, Any?>().apply {
        putIfNotEmpty(SegmentUserTrait.COUNTRY.traitName, QuameraApplication.getApiCountry())
        putIfNotEmpty(SegmentUserTrait.BUSINESS_ID.traitName, getBusinessId())
    }

    /**
     * Country falls back to an empty string, while business id, logged-in user id, business phone
     * and admin status are added only when non-null, so absent values are left out rather than
     * sent as null.
     */
    private fun getUserProperties(context: Context) = mutableMapOf<String, String?>().apply {
        put("app_version", "26.04.2700")
        put("country", QuameraApplication.getApiCountry() ?: "")
        put("device_type", "Android")
        put("user_role", "Owner")
        put("logged_in_user_role", AnalyticsUtils.getUserRole())
        put(
            "notification_enabled",
            areNotificationsEnabled(context).toString()
        )
        getBusinessId()?.let { put("business_id", it) }
        getUserId()?.let { put("logged_in_user_id", it) }
        AnalyticsUtils.getBusinessDetails()?.getPhoneWithPrefix()?.let {
            put(
                "business_phone",
                it
            )
        }
        AnalyticsUtils.getBusinessAdminStatus()
            ?.let { put("business_admin_status", it) }
    }

    /**
     * Also false while no business id is known, even when the permission is granted and the main
     * channel is enabled.
     */
    private fun areNotificationsEnabled(context: Context) =
        PermissionUtils.isPermissionGranted(
            context,
            PermissionGroup.NOTIFICATIONS
        ) && PushNotificationsUtils.isMainChannelEnabled(context) && getBusinessId() != null

    /**
     * Clears only the identifying properties and the Firebase user id; country, roles,
     * notification state and the other properties set by setUserProperties stay as they were.
     */
    private fun resetSensitiveUserProperties(firebaseAnalytics: FirebaseAnalytics) {
        firebaseAnalytics.setUserProperty("business_phone", null)
        firebaseAnalytics.setUserProperty("business_id", null)
        firebaseAnalytics.setUserId(null)
        firebaseAnalytics.setUserProperty("logged_in_user_id", null)
    }

    /**
     * Checks the list as it would be after adding value, joined with the default ", " separator:
     * ["a", "b"] plus "c" gives "a, b, c", 7 characters, so the result is true; the passed list
     * itself is not modified.
     */
    fun canAddValueToList(list: List<String>, value: String): Boolean = run {
        val listCopy = list.toMutableList()
        listCopy.add(value)
        listCopy.joinToString().length <= 100
    }
}
