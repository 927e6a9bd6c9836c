/*
 * Sets up the Usercentrics consent SDK behind a feature flag, shows its consent banner when asked,
 * and passes each service consent it returns to the matching analytics or attribution SDK. init
 * must run before the other entry points, because they all check isReady, which needs the
 * initialized flag and a true usercentricsEnabled config value. checkConsents and
 * showConsentScreen both wait for Usercentrics.isReady and then send the returned consents through
 * applyConsents. applyConsents matches each consent's templateId against the constants below.
 */
package net.quamera.business.utils.analytics

import android.content.Context
import com.appsflyer.AppsFlyerConsent
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.analytics.FirebaseAnalytics
import com.segment.analytics.Analytics
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsServiceConsent
import io.branch.referral.Branch
import io.branch.referral.setDMAParamsForEEA
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.analytics.SegmentCommonUtils

/**
 * Utility for managing collected consents.
 */
object AnalyticsConsentUtils {

    /**
     * Each ID is compared only with UsercentricsServiceConsent.templateId in applyConsents; a
     * consent whose ID matches none of them is ignored.
     */
    private const val FIREBASE_TEMPLATE_ID = "42vRvlulK96R-F"
    private const val FACEBOOK_TEMPLATE_ID = "ocv9HNX_g"
    private const val BRANCH_TEMPLATE_ID = "Me_LwKiEK"
    private const val APPSFLYER_TEMPLATE_ID = "Gx9iMF__f"
    private const val SEGMENT_TEMPLATE_ID = "O97xcRJFR"
    private const val DATADOG_TEMPLATE_ID = "P7XVa18qr"

    /**
     * Only init sets this, and nothing resets it, so it stays false for the whole process when the
     * feature flag is off.
     */
    private var initialized = false

    fun isReady(cacheResolver: CacheResolver? = null): Boolean {
        // The Elvis operator falls back to the application config only when the resolver, its
        // config or the field is null; a non-null false from the resolver gives false without
        // falling back.
        return initialized && (cacheResolver?.getConfig()?.usercentricsEnabled
                ?: QuameraApplication.getConfigWithoutCheck()?.usercentricsEnabled) == true
    }

    @JvmStatic
    fun init(context: Context) {
        // If the flag is off, Usercentrics is never initialized and every later call skips consent
        // handling.
        if (FeatureFlags.FEATURE_USERCENTRICS.isEnabled()) {
            val settingsId = context.getString(R.string.usercentrics_settings_id)
            val appLanguage = QuameraApplication.getDefaultLanguageCode()
            Usercentrics.initialize(
                context,
                UsercentricsOptions(
                    settingsId,
                    appLanguage
                )
            )
            // This is set right after initialize is called, before the SDK reports itself ready,
            // so the callers still wait on Usercentrics.isReady.
            initialized = true
        }
    }

    @JvmStatic
    fun checkConsents(context: Context, onReady: () -> Unit) {
        // onReady is called on every branch below, including failure, so the caller's flow
        // continues whether or not consents were applied.
        if (isReady()) {
            Usercentrics.isReady(
                onSuccess = { usercentricsReadyStatus ->
                    if (usercentricsReadyStatus.shouldCollectConsent) {
                        // The banner response can be null; applyConsents then gets null and
                        // changes nothing, and onReady still runs.
                        UsercentricsBanner(context).showFirstLayer { usercentricsBannerConsentUserResponse ->
                            applyConsents(context, usercentricsBannerConsentUserResponse?.consents)
                            onReady()
                        }
                    } else {
                        // No banner is needed here, so the consents Usercentrics already has are
                        // applied at once.
                        applyConsents(context, usercentricsReadyStatus.consents)
                        onReady()
                    }
                },
                onFailure = { usercentricsError ->
                    usercentricsError.printStackTrace()
                    onReady()
                }
            )
        } else {
            // Consent handling is off, so onReady runs right away and no SDK consent settings are
            // changed.
            onReady()
        }
    }

    @JvmStatic
    fun showConsentScreen(context: Context) {
        // Does nothing when not ready. It opens the detailed second layer even if consent was
        // already collected, so the user can change earlier choices.
        if (isReady()) {
            Usercentrics.isReady(
                onSuccess = {
                    UsercentricsBanner(context).showSecondLayer { usercentricsBannerConsentUserResponse ->
                        applyConsents(context, usercentricsBannerConsentUserResponse?.consents)
                    }
                },
                onFailure = { usercentricsError ->
                    usercentricsError.printStackTrace()
                    UiUtils.showErrorToast(context, usercentricsError.message)
                }
            )
        }
    }

    internal fun applyConsents(context: Context, consents: List<UsercentricsServiceConsent>?) {
        // A null config counts as not GDPR. This value drives the Branch EEA flag and which
        // AppsFlyer consent form is used.
        val businessRegisteredInGDPRLand = QuameraApplication.getConfig()?.isGDPR == true
        // A null list is a no-op. Consents are applied one by one in list order.
        consents?.forEach { consent ->
            when (consent.templateId) {
                FIREBASE_TEMPLATE_ID -> {
                    FirebaseAnalytics.getInstance(context).apply {
                        // All four Firebase consent types get the same value, so one service
                        // toggle grants or denies all of them together.
                        setConsent(
                            mapOf(
                                FirebaseAnalytics.ConsentType.AD_STORAGE to
                                    if (consent.status) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to
                                    if (consent.status) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                                FirebaseAnalytics.ConsentType.AD_USER_DATA to
                                    if (consent.status) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to
                                    if (consent.status) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED,
                            )
                        )
                    }
                }

                FACEBOOK_TEMPLATE_ID -> {
                    FacebookSdk.setAutoLogAppEventsEnabled(consent.status)
                }

                BRANCH_TEMPLATE_ID -> {
                    // The EEA flag comes from the business config, and both consent arguments
                    // reuse the single service status.
                    Branch.getInstance()
                        .setDMAParamsForEEA(
                            businessRegisteredInGDPRLand,
                            consent.status,
                            consent.status
                        )
                }

                APPSFLYER_TEMPLATE_ID -> {
                    // For non-GDPR businesses, consent.status is ignored and AppsFlyer always gets
                    // the non-GDPR consent form.
                    if (businessRegisteredInGDPRLand) {
                        AppsFlyerLib.getInstance().setConsentData(
                            AppsFlyerConsent.forGDPRUser(consent.status, consent.status)
                        )
                    } else {
                        AppsFlyerLib.getInstance().setConsentData(AppsFlyerConsent.forNonGDPRUser())
                    }
                }

                SEGMENT_TEMPLATE_ID -> {
                    // The opt-out is the inverse of the status (true consent gives optOut(false)),
                    // and it is set on both Segment clients so they stay in step.
                    Analytics.with(context).optOut(!consent.status)
                    SegmentCommonUtils.optOut(!consent.status)
                }

                DATADOG_TEMPLATE_ID -> {
                    DatadogUtils.applyConsent(consent.status)
                }
            }
        }
    }
}
