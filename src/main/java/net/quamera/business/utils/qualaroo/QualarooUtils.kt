/*
 * Wraps the Qualaroo survey SDK behind a feature flag. initialize configures the SDK with the API
 * key from resources. showSurvey opens a survey by name, but only after enough hours have passed
 * since the timestamp cached under qualaroo_survey_last_shown_timestamp, and it first tags the
 * user with app and business properties. showSurveyGroup cycles through a list of surveys, keeping
 * the next index in app preferences under the group name. Exceptions from SDK calls are printed
 * and swallowed.
 */
package net.quamera.business.utils.qualaroo

import com.qualaroo.Qualaroo

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.constants.FeatureFlags
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.common.base.utils.DateFormatUtils

@Suppress("KDocUnresolvedReference")
object QualarooUtils {

    const val CALENDAR_SATISFACTION: String = "android_px_calendar_satisfaction_"
    const val REFERRAL: String = "us_quamera_b2b_referral_survey_android_biz"
    const val CALENDAR_BOOST_FEEDBACK: String = "calendar_boost_feedback"
    const val NAILS_SEGMENTATION: String = "nails_segmentation_survey"
    const val MARKETING_NOT_USED_YET: String = "marketing_not_used_yet"
    const val MARKETING_SETTING_UP_PROMOTION: String = "marketing_setting_up_promotion"
    const val GATHERING_NEEDS: String = "android_gathering_px_needs_beavers_team"

    /**
     * showSurvey compares against this with >=, so exactly 24 hours since the last shown survey is
     * enough.
     */
    private const val SURVEY_MIN_HOURS_INTERVAL = 24

    private const val PROPERTY_COUNTRY_CODE = "country_code"
    private const val PROPERTY_APP_VERSION = "app_version"
    private const val PROPERTY_OFFER_TYPE = "offer_type"
    private const val PROPERTY_DEVICE_TYPE = "device_type"
    private const val PROPERTY_USER_ROLE = "user_role"
    private const val PROPERTY_BUSINESS_ID = "business_id"
    private const val PROPERTY_BUSINESS_ADMIN_STATUS = "business_admin_status"
    private const val PROPERTY_BUSINESS_CATEGORY = "business_category"
    private const val PROPERTY_STAFFER_NUMBER = "staffer_number"
    private const val PROPERTY_BUSINESS_CREATED = "business_created"

    @JvmStatic
    fun initialize(application: QuameraApplication) {
        if (isEnabled()) {
            try {
                Qualaroo.initializeWith(application)
                    .setApiKey(application.getString(R.string.qualaroo_api_key))
                    .init()
            } catch (e: Exception) {
                // A failed initialization is only logged; later showSurvey calls still run inside
                // their own catch.
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun showSurvey(name: String, onShowSurveyCalled: (() -> Unit)? = null) {
        if (isEnabled()) {
            try {
                val hoursDiff = QuameraApplication.hoursBetweenNowAndCachedDate("qualaroo_survey_last_shown_timestamp")
                // Example: last shown 30 hours ago gives 30 >= 24, so the survey is shown; 10
                // hours ago skips it silently, and the callback is not run.
                if (hoursDiff >= SURVEY_MIN_HOURS_INTERVAL) {
                    val qualaroo = Qualaroo.getInstance()

                    val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()

                    // The user id is set only when an owner id is known.
                    EventUtils.ownerId?.let { qualaroo.setUserId(it) }

                    qualaroo.setUserProperty(PROPERTY_COUNTRY_CODE, QuameraApplication.getApiCountry())
                    qualaroo.setUserProperty(PROPERTY_APP_VERSION, Request.appVersion)
                    qualaroo.setUserProperty(PROPERTY_OFFER_TYPE, AnalyticsUtils.getPaymentSource())
                    qualaroo.setUserProperty(PROPERTY_DEVICE_TYPE, "Android")
                    qualaroo.setUserProperty(PROPERTY_USER_ROLE, AnalyticsUtils.getUserRole())
                    qualaroo.setUserProperty(PROPERTY_BUSINESS_ID, EventUtils.getBusinessId())
                    qualaroo.setUserProperty(PROPERTY_BUSINESS_ADMIN_STATUS, AnalyticsUtils.getBusinessAdminStatus())
                    qualaroo.setUserProperty(PROPERTY_BUSINESS_CATEGORY, businessDetails?.primaryCategoryInternalName)
                    qualaroo.setUserProperty(PROPERTY_STAFFER_NUMBER, businessDetails?.activeStaffersCount.toString())
                    // The creation date is sent as a date-only string, and is left out when the
                    // details or the activation date are missing.
                    businessDetails?.activeFromAsDate?.let { activeFrom ->
                        qualaroo.setUserProperty(
                            PROPERTY_BUSINESS_CREATED,
                            DateFormatUtils.formatAsString(activeFrom, DateFormatUtils.FORMAT_ONLY_DATE)
                        )
                    }

                    qualaroo.showSurvey(name)

                    // Runs only when the interval check passed and nothing above threw.
                    onShowSurveyCalled?.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun showSurveyGroup(groupName: String, surveysNames: List<String>) {
        val preferences = QuameraApplication.getAppPreferences()
        var index = preferences.getInt(groupName, 0)
        // The modulo keeps a stale index in range after the list shrinks; an empty list makes it
        // throw ArithmeticException, which is not caught here.
        index %= surveysNames.size
        showSurvey(surveysNames[index]) {
            // Rotate to the next survey of the group for the following call.
            val preferencesInternally = QuameraApplication.getAppPreferences()
            // Example with three surveys: a stored 2 shows surveysNames[2], then saves 3 % 3 = 0,
            // so the next call starts again at the first.
            preferencesInternally.commitInt(groupName, ++index % surveysNames.size)
        }
    }

    /**
     * When this is false, showSurveyGroup still reads the index, but showSurvey does nothing, so
     * the index does not advance.
     */
    private fun isEnabled(): Boolean {
        return FeatureFlags.FEATURE_QUALAROO.isEnabled()
    }
}
