/*
 * Connects the app to the Survicate surveys SDK, checking a feature flag before each SDK call.
 * init starts the SDK on the IO dispatcher and registers a listener that only logs survey
 * lifecycle events. setUserTraits gathers environment, user and business values into one trait
 * list. handleFirebaseEvent turns analytics events that carry a screen_name into screen enter or
 * leave calls and forwards them as Survicate events with their values as strings. Every SDK call
 * is wrapped so that exceptions are printed and not thrown.
 */
package net.quamera.business.utils.survicate

import android.content.Context
import android.util.Log

import com.survicate.surveys.QuestionAnsweredEvent
import com.survicate.surveys.Survicate
import com.survicate.surveys.SurveyClosedEvent
import com.survicate.surveys.SurveyCompletedEvent
import com.survicate.surveys.SurveyDisplayedEvent
import com.survicate.surveys.SurvicateEventListener
import com.survicate.surveys.traits.UserTrait

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import net.quamera.business.QuameraApplication
import net.quamera.business.lib.connection.ServerSpecification
import net.quamera.business.lib.connection.request.Request
import net.quamera.business.utils.analytics.AnalyticsUtils
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.DateFormatUtils

object SurvicateUtils {

    internal val TAG = SurvicateUtils::class.simpleName

    // User trait keys
    private const val PROPERTY_USER_ROLE = "user_role"
    private const val PROPERTY_USER_ID = "user_id"
    private const val PROPERTY_BUSINESS_ID = "business_id"
    private const val PROPERTY_BUSINESS_CATEGORY = "business_category"
    private const val PROPERTY_BUSINESS_ADMIN_STATUS = "business_admin_status"
    private const val PROPERTY_APP_VERSION = "app_version"
    private const val PROPERTY_DEVICE_TYPE = "device_type"
    private const val PROPERTY_IS_PRODUCTION = "is_production"
    private const val PROPERTY_COUNTRY_CODE = "country_code"
    private const val PROPERTY_STAFFER_NUMBER = "staffer_number"
    private const val PROPERTY_BOOST_STATUS = "boost_status"
    private const val PROPERTY_BUSINESS_CREATED = "business_created"
    private const val PROPERTY_INVITES_SENT = "invites_sent"

    @JvmStatic
    fun CoroutineScope.init(context: Context): Job {

        return launch(Dispatchers.IO) {
            // The flag is read inside the coroutine on the IO thread. When it is off, the Job
            // completes without touching the SDK.
            if (isEnabled()) {
                try {
                    Survicate.init(context)
                    Survicate.addEventListener(object : SurvicateEventListener() {
                        override fun onSurveyDisplayed(event: SurveyDisplayedEvent) {
                            Log.d(TAG, "on_survey_displayed")
                        }

                        override fun onQuestionAnswered(event: QuestionAnsweredEvent) {
                            Log.d(TAG, "on_question_answered")
                        }

                        override fun onSurveyClosed(event: SurveyClosedEvent) {
                            Log.d(TAG, "on_survey_closed")
                        }

                        override fun onSurveyCompleted(event: SurveyCompletedEvent) {
                            Log.d(TAG, "on_survey_completed")
                        }
                    })
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. Category and staffer count are always sent, while the created
     * date and boost status are added only when the business details hold them; a failure in any
     * getter drops the whole update.
     */
    fun setUserTraits() {

        if (isEnabled()) {
            try {
                val businessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
                val userTraits: MutableList<UserTrait> = mutableListOf()

                val server: ServerSpecification? = Request.server
                // Reports true only when a server is set and it is not a dev server, so a null
                // server counts as non-production.
                userTraits.add(UserTrait(PROPERTY_IS_PRODUCTION, server != null && !server.isDev))
                userTraits.add(UserTrait(PROPERTY_COUNTRY_CODE, QuameraApplication.getApiCountry()))
                userTraits.add(UserTrait(PROPERTY_APP_VERSION, Request.appVersion))
                userTraits.add(UserTrait(PROPERTY_DEVICE_TYPE, "Android"))
                userTraits.add(UserTrait(PROPERTY_USER_ROLE, AnalyticsUtils.getUserRole()))
                userTraits.add(UserTrait(PROPERTY_USER_ID, EventUtils.getUserId()))
                userTraits.add(UserTrait(PROPERTY_BUSINESS_ID, EventUtils.getBusinessId()))
                userTraits.add(UserTrait(PROPERTY_BUSINESS_ADMIN_STATUS, AnalyticsUtils.getBusinessAdminStatus()))
                userTraits.add(UserTrait(PROPERTY_BUSINESS_CATEGORY, businessDetails?.primaryCategoryInternalName))
                userTraits.add(UserTrait(PROPERTY_STAFFER_NUMBER, businessDetails?.activeStaffersCount.toString()))
                businessDetails?.activeFromAsDate?.let {
                    userTraits.add(UserTrait(PROPERTY_BUSINESS_CREATED, DateFormatUtils.formatAsString(it, DateFormatUtils.FORMAT_ONLY_DATE)))
                }
                businessDetails?.boostStatus?.let {
                    userTraits.add(UserTrait(PROPERTY_BOOST_STATUS, it.value))
                }
                // Sends the trait only when the cache has an entry, so an unknown state is left
                // out rather than reported as false.
                if (QuameraApplication.getAppCache().containsEntry("invites_sent")) {
                    userTraits.add(UserTrait(PROPERTY_INVITES_SENT, QuameraApplication.getBoolean("invites_sent")))
                }
                Survicate.setUserTraits(userTraits)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Events without a String screen_name are dropped entirely, including the invokeEvent forward.
     * Events that have one are forwarded whatever their event_action is.
     */
    fun handleFirebaseEvent(eventName: String, properties: Map<String, Any?>?) {
        (properties?.get("screen_name") as? String)?.let { screenName ->
            val eventAction = properties.get("event_action")
            if (eventAction == "view_opened") {
                // ignore
                if (screenName == "calendar_mobile") {
                    // Returning here also skips the invokeEvent below, so a view_opened on
                    // calendar_mobile reaches Survicate in no form.
                    return
                }

                // notify screen enter
                enterScreen(screenName)
            } else if (eventAction == "view_ready_after_popups") {
                // notify screen enter also, after closing popups (on ready)
                enterScreen(screenName)
            } else if (eventAction == "back_clicked") {
                // notify screen leave
                leaveScreen(screenName)
            }

            // call invokeEvent to notify Survicate about all events user make
            invokeEvent(eventName, properties.filterValues { it != null } as Map<String, Any>)
        }
    }

    // Custom events
    private fun enterScreen(screenName: String) {
        if (isEnabled()) {
            try {
                Survicate.enterScreen(screenName)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    private fun leaveScreen(screenName: String) {
        if (isEnabled()) {
            try {
                Survicate.leaveScreen(screenName)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Property values are converted to strings through toStrings before the SDK call.
     */
    private fun invokeEvent(eventName: String, properties: Map<String, Any>) {
        if (isEnabled()) {
            try {
                Survicate.invokeEvent(eventName, properties.toStrings())
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Read on every call instead of being cached once, so each SDK entry point follows the flag's
     * current value.
     */
    private fun isEnabled(): Boolean {
        return FeatureFlags.FEATURE_SURVICATE.isEnabled(true)
    }

    /**
     * Keys pass through replaceMarksInString. Collections are joined with the default ", "
     * separator, so a list of a and b becomes "a, b". If two keys map to the same text, toMap
     * keeps the later entry.
     */
    private fun Map<String, Any>.toStrings(): Map<String, String> {
        return this.entries
            .map { (key: String, value: Any) ->
                if (value is Collection<*>) {
                    EventUtils.replaceMarksInString(key) to value.joinToString()
                } else {
                    EventUtils.replaceMarksInString(key) to value.toString()
                }
            }
            .toMap()
    }
}
