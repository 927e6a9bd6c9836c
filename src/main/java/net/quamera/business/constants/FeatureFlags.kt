/*
 * Maps each feature flag to its LaunchDarkly key and reads flag values through the companion,
 * which also owns the LaunchDarkly client lifecycle. initialize must run first: it picks the dev
 * or live mobile key from the config's Eppo environment and starts the client with a context from
 * getUserContext. identifyUser rebuilds that context from current application state and sends it
 * to the client. Every client call goes through LDClient.get() inside try/catch, so any exception
 * is printed and the caller gets a fallback value (the default, Legacy or an empty list).
 */
package net.quamera.business.constants

import android.os.Build
import com.launchdarkly.sdk.LDContext
import com.launchdarkly.sdk.android.LDClient
import com.launchdarkly.sdk.android.LDConfig
import kotlin.random.Random
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.lib.data.config.EppoEnv
import net.quamera.common.base.utils.StringUtils

/**
 * Each constant's flagName is the exact key evaluated in LaunchDarkly, so changing the string
 * points the constant at a different flag.
 */
enum class FeatureFlags(private val flagName: String) {

    FEATURE_ITERABLE_ENABLED("Feature_IterableEnabled"),
    FEATURE_SMARTLOOK("Feature_Smartlook"),

    // third party libraries
    FEATURE_QUALAROO("Feature_Qualaroo"),
    FEATURE_JALNOLIX_B2B_REFERRALS_INTEGRATION("Feature_JalnolixB2BReferralsIntegration"),

    FEATURE_PORTFOLIO_INSTAGRAM("Feature_PortfolioInstagram"),
    FEATURE_DATADOG_RUM("Feature_DatadogRUM"),
    FEATURE_DATADOG_RUM_RECORDING("Feature_DatadogRUMRecording"),
    FEATURE_WEBINAR_INFOBOX_VISIBLE("Feature_Webinar_Infobox_Visibility_Mode"),

    // boost campaigns
    FEATURE_BILLING_OFFLINE_MIGRATION("Feature_BillingOfflineMigration"),
    FEATURE_BOOST_BILLING("Feature_BoostBilling"),
    FEATURE_NEW_BOOST_CLAIM("Feature_NewBoostClaim"),
    EXPERIMENT_BOOST_APPOINTMENT_CANCELLATION("Experiment_BoostAppointmentCancellation"),

    // calendar
    FEATURE_CALENDAR_IMPORT("Feature_CalendarImport"),
    REFACTOR_CALENDAR_AGENDA("Refactor_CalendarAgenda"),

    // service types
    FEATURE_SERVICE_TYPE("Feature_ServiceType"),
    FEATURE_HIDE_COLLECTING_CARD_ATTENTION_GETTERS("Feature_HideCollectingCardAttentionGetters"),

    // gift cards / vouchers
    FEATURE_ONLINE_GIFT_CARDS("Feature_OnlineGiftCards"),
    FEATURE_GIFT_CARDS("Feature_GiftCards"),
    FEATURE_VOUCHER_MIGRATION_MODE("Feature_VoucherMigrationMode"),
    USE_NEW_NSP_SCREENS("use_new_nsp_screens"),
    REFACTOR_GIFT_CARD_EDIT_ACTIVITY("Refactor_GiftCardEditActivity"),
    FEATURE_TAP_TO_PAY("Feature_TapToPay"),
    REFACTOR_GIFT_CARD_TEMPLATE("Refactor_GiftCardTemplateActivity"),

    // splash screens
    FEATURE_CALENDAR_SPLASH("Feature_CalendarSplash"),

    // loyalty program
    LOYALTY_PROGRAM_AVAILABLE("loyalty_program_available");

    //region getters

    @JvmOverloads
    fun isEnabled(defaultValue: Boolean = false): Boolean {
        // Delegates to the companion's get, so a missing client or any SDK exception yields
        // defaultValue instead of throwing; Java callers also get a no-argument isEnabled() that
        // uses false.
        return get(this.flagName, defaultValue)
    }

    //endregion


    //region client

    companion object {

        //region LaunchDarkly stuff

        const val PROPERTY_USER_ID = "user_id"
        /**
         * These are attribute names that getUserContext writes onto the context; business_id,
         * user_id and deployment_level are set only when the app has a value for them.
         */
        const val PROPERTY_BUSINESS_ID = "business_id"
        const val PROPERTY_COUNTRY = "country"
        const val PROPERTY_PLATFORM = "platform"
        const val PROPERTY_OS_VERSION = "os_version"
        const val PROPERTY_APP_VERSION_CODE = "app_version_code"
        const val PROPERTY_DEPLOYMENT_LEVEL = "deployment_level"

        // Old attribute name, sent with an Int value. Do not rename!
        private const val PROPERTY_VERSION_CODE_OLD = "versionCode"
        /**
         * Value of the platform attribute on every context.
         */
        const val VALUE_ANDROID_BIZ = "android_biz"

        /**
         * Anonymous installs are split into 100 buckets, and nextInt(0, 100) gives 0 to 99, so
         * names run from anonymous_group_0 to anonymous_group_99.
         */
        private const val ANONYMOUS_GROUPS_COUNT = 100
        private const val ANONYMOUS_GROUP_PREFIX = "anonymous_group_"

        @JvmStatic
        fun initialize() {
            val context = QuameraApplication.getInstance()
            // A null config makes this comparison false, so only an explicit TEST environment
            // selects the dev key.
            val apiKey = if (QuameraApplication.getConfigWithoutCheck()?.eppoEnv == EppoEnv.TEST) {
                context.getString(R.string.launch_darkly_key_dev)
            } else {
                context.getString(R.string.launch_darkly_key_live)
            }
            // With AutoEnvAttributes disabled, the SDK adds no device or application contexts of
            // its own, so only the attributes built in getUserContext are sent.
            val ldConfig = LDConfig.Builder(LDConfig.Builder.AutoEnvAttributes.Disabled)
                .mobileKey(apiKey)
                .build()
            // A wait of 0 seconds returns at once without waiting for the first flag fetch, so
            // early reads may see cached values or the callers' defaults.
            LDClient.init(QuameraApplication.getInstance(), ldConfig, getUserContext(), 0)
        }

        @JvmStatic
        fun identifyUser() {
            try {
                // LDClient.get() throws if initialize has not run; that exception is printed and
                // swallowed here.
                LDClient.get().identify(getUserContext())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun close() {
            try {
                LDClient.get().close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Creates the LaunchDarkly key from the API country and business id (prefixed with the
         * server name on dev servers), or a persisted random anonymous group when no business is set.
         *
         * It changes when the region changes or another profile is activated.
         */
        fun getUserKey(): String {

            // A positive business id means a profile is active; zero or a negative id falls
            // through to the anonymous key.
            if (QuameraApplication.getBusinessId() > 0) {
                val profileValue = StringUtils.format2Values(
                    value1 = QuameraApplication.getApiCountry(),
                    value2 = QuameraApplication.getBusinessId().toString(),
                    format = StringUtils.Format2Values.DASH
                )
                // On dev servers the server name is prefixed, so the same business id on different
                // servers gets distinct keys.
                return if (QuameraApplication.getAppPreferences().getSelectedServer().isDev) {
                    StringUtils.format2Values(
                        value1 = QuameraApplication.getAppPreferences().getSelectedServer().getName(),
                        value2 = profileValue,
                        format = StringUtils.Format2Values.DASH
                    )
                } else {
                    profileValue
                }
            } else {
                // This preference key persists the bucket across launches, so an anonymous install
                // keeps one group.
                val PREFERENCES_ANONYMOUS_SPLIT_TEST_NAME = "feature_flag_anonymous_group"
                var anonymousGroupName =
                    QuameraApplication.getAppPreferences().getString(PREFERENCES_ANONYMOUS_SPLIT_TEST_NAME)
                if (anonymousGroupName.isNullOrEmpty()) {
                    // A null or empty stored value picks a new bucket, e.g. a random 37 becomes
                    // anonymous_group_37.
                    anonymousGroupName = ANONYMOUS_GROUP_PREFIX + Random.nextInt(0, ANONYMOUS_GROUPS_COUNT)
                }
                // The value is written back on every call, even when it was already stored.
                QuameraApplication.getAppPreferences()
                    .setString(PREFERENCES_ANONYMOUS_SPLIT_TEST_NAME, anonymousGroupName)
                return anonymousGroupName
            }

        }

        fun getUserContext(): LDContext {
            // Country, both version-code attributes, platform and OS SDK level are set on every
            // context; the attributes added below are optional.
            val builder = LDContext.builder(getUserKey())
                .set(PROPERTY_COUNTRY, QuameraApplication.getApiCountry())
                .set(PROPERTY_VERSION_CODE_OLD, 603)
                .set(PROPERTY_APP_VERSION_CODE, 603)
                .set(PROPERTY_PLATFORM, VALUE_ANDROID_BIZ)
                .set(PROPERTY_OS_VERSION, Build.VERSION.SDK_INT)

            // A business id of zero or below leaves business_id off, matching the anonymous key
            // that getUserKey returns in that case.
            if (QuameraApplication.getBusinessId() > 0) {
                builder.set(PROPERTY_BUSINESS_ID, QuameraApplication.getBusinessId())
            }

            // With no logged-in account, or an account id of zero or below, user_id is omitted.
            QuameraApplication.getLoggedInAccount()?.let { account ->
                if (account.id > 0) {
                    builder.set(PROPERTY_USER_ID, account.id)
                }
            }

            // deployment_level is added only when both the config and its level are non-null.
            QuameraApplication.getConfigWithoutCheck()?.let { config ->
                config.deploymentLevel?.let { level ->
                    builder.set(PROPERTY_DEPLOYMENT_LEVEL, level)
                }
            }

            return builder.build()
        }

        //endregion

        //region private methods

        @JvmStatic
        private fun get(flag: String, default: Boolean = false): Boolean {
            // result starts as default, so an exception from get() or boolVariation still returns
            // the caller's default.
            var result = default
            try {
                result = LDClient.get().boolVariation(flag, default)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return result
        }

        /**
         * Flattens every flag the client holds into key and value-string pairs; an exception
         * returns an empty list rather than a partly filled one.
         */
        fun getAllFlags(): List<Pair<String, String>> {
            try {
                val flagsList = mutableListOf<Pair<String, String>>()
                val flags = LDClient.get().allFlags()
                flags.forEach { (k, v) ->
                    flagsList.add(Pair(k, v.toString()))
                }
                return flagsList
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return emptyList()
        }

        @JvmStatic
        fun getVoucherMigrationMode(): VoucherMigrationMode {
            try {
                // With a null default, a missing flag passes null to
                // VoucherMigrationMode.fromString; only an exception reaches the Legacy fallback.
                val ldVoucherMigrationMode = LDClient.get().stringVariation(FEATURE_VOUCHER_MIGRATION_MODE.flagName, null)
                return VoucherMigrationMode.fromString(ldVoucherMigrationMode)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return VoucherMigrationMode.Legacy
        }
        //endregion

    }

    //endregion

}
