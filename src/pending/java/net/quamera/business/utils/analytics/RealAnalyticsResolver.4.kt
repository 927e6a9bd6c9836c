package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.data.FastPayoutsAnalyticsExtraParams
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.fastpayouts.FastPayoutsPayoutMethod
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.SubdomainUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.common.base.utils.letNotEmpty
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull

/**
 * Each report builds a fresh property map and sends only to Firebase, with null as the fourth
 * argument.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every report method passes this to EventHelper, so it must be set before the first report;
     * reading an uninitialized lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    override fun reportBCRHowItWorks() {
        val properties = mutableMapOf<String, Any?>()
        // The business email is added by AnalyticsUtils; the four BCR events differ only in event
        // name.
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_HOW_IT_WORKS,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRLearnMore() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_LEARN_MORE,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRContactUs() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_CONTACT_US,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBCRConnectedAccountAgreement() {
        val properties = mutableMapOf<String, Any?>()
        AnalyticsUtils.putBusinessEmailToProperties(properties)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BCR_CONNECTED_ACCOUNT_AGREEMENT,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBSCComboServiceAction(
        eventAction: String,
        screenName: String,
        comboParams: Triple<String, String, Boolean>?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction

        // Screen name is left out when empty, while event_action is always sent, even if empty.
        screenName.letNotEmpty { properties["screen_name"] = it }
        // The Triple's order matters: first is booking_type, second service_pricing, third
        // allow_book_online.
        comboParams?.let {
            properties["booking_type"] = it.first
            properties["service_pricing"] = it.second
            properties["allow_book_online"] = it.third
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BSC_COMBO_SERVICE_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        categoryName: BizSettingsCategoryName?,
        searchText: String?,
        forceStripePba: Boolean,
        stripeAccount: StripeAccountResponse?,
        isDepositSetup: Boolean?,
        isCancellationFeeSetUp: Boolean?,
        kycBannerShown: Boolean?
    ) {
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
        )

        categoryName?.let {
            properties["category_name"] = it.value
        }
        // The search text is passed through the EventUtils trim helper first; putIfNotEmpty omits
        // the key when the result is empty.
        properties.putIfNotEmpty("search_text", EventUtils.trimPropertyValueToMax100Signs(searchText))
        stripeAccount?.let {
            properties["status"] = AnalyticsUtils.getStripeAnalyticStatus(it)
        }
        if (eventAction == BizSettingsEventAction.NEXT_CLICKED && screenName == BizSettingsScreenName.PAYMENTS_CHECKOUT) {
            // Only NEXT_CLICKED on PAYMENTS_CHECKOUT gets this key, and it is always written
            // there: with forceStripePba false it holds null instead of being left out.
            properties["payment_provider"] = if (forceStripePba) "stripe" else null
        }
        properties.putIfNotNull("is_deposit_setup", isDepositSetup)
        properties.putIfNotNull("is_cf_setup", isCancellationFeeSetUp)
        properties.putIfNotNull("kyc_banner_shown", kycBannerShown)

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BIZ_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBizSettingsAction(
        screenName: BizSettingsScreenName,
        eventAction: BizSettingsEventAction,
        parameters: Map<String, Any?>
    ) {
        val properties = createFirebaseEventProperties(
            screenName,
            eventAction,
        )

        // Entries with a null value are dropped. Because these are written after the base
        // properties, a key that createFirebaseEventProperties already set is replaced by the
        // caller's value.
        parameters.forEach {
            properties.putIfNotNull(it.key, it.value)
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.BIZ_SETTINGS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportHelpCenterAction(
        eventAction: String,
        screenName: String,
        pageTitle: String?,
        choosenItem: String?
    ) {
        val properties = mutableMapOf<String, Any?>()

        // letNotEmpty skips null or empty titles before trimming, and putIfNotEmpty drops a
        // trimmed result that is empty.
        pageTitle.letNotEmpty {
            properties.putIfNotEmpty("page_title", EventUtils.trimPropertyValueToMax100Signs(it))
        }
        choosenItem.letNotEmpty {
            properties.putIfNotEmpty("chosen_item", EventUtils.trimPropertyValueToMax100Signs(it))
        }
        // Action and screen are always written here, with no emptiness check, unlike the optional
        // fields above.
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        EventHelper.sendEvent(
            AnalyticsConstants.Event.HELP_CENTER_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSocialPostCreatorActionEvent(
        digitalFlyerShareData: DigitalFlyerShareData,
        screenName: String,
        eventAction: String,
        subdomainType: SubdomainUtils.Type?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties.putIfNotEmpty("way_of_adding", digitalFlyerShareData.source.value)
        // The smart cast to Notification lets notificationId be read; it needs source to be a
        // stable val, and the id is sent only for notification sources.
        if (digitalFlyerShareData.source is AnalyticsConstants.DigitalFlyerShareSource.Notification) {
            properties["way_of_adding_notification_id"] = digitalFlyerShareData.source.notificationId
        }
        properties.putIfNotEmpty("category_name", digitalFlyerShareData.categoryCodename)
        properties.putIfNotEmpty("subcategory_name", digitalFlyerShareData.subcategoryCodename)
        properties.putIfNotEmpty("text_choice", digitalFlyerShareData.textChoice)
        properties.putIfNotEmpty("background_choice", digitalFlyerShareData.backgroundChoice)
        properties.putIfNotNull("are_reviews_available", digitalFlyerShareData.reviewsAvailable)
        properties.putIfNotNull("was_logo_added", digitalFlyerShareData.logoAdded)
        properties.putIfNotNull("was_background_changed", digitalFlyerShareData.backgroundChanged)
        properties.putIfNotNull("was_text_edited", digitalFlyerShareData.textEdited)
        properties.putIfNotNull("edit_format", digitalFlyerShareData.editFormat)
        properties.putIfNotNull("were_hashtags_added", digitalFlyerShareData.hashtagsAdded)
        properties.putIfNotEmpty("channel_name", digitalFlyerShareData.channelName)
        // A null package name becomes an empty string so the trim helper gets a non-null value;
        // putIfNotEmpty then leaves the key out, so null and empty both omit it.
        properties.putIfNotEmpty("channel_package_name", EventUtils.trimPropertyValueToMax100Signs(digitalFlyerShareData.channelPackageName ?: ""))
        // Written only when both subdomainType and its source are non-null.
        properties.putIfNotNull("source", subdomainType?.source)
        properties["screen_name"] = screenName
        properties["event_action"] = eventAction

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SOCIAL_POST_CREATOR_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportFastPayoutsAction(
        eventAction: String,
        screenName: String,
        fastPayoutsAnalyticsExtraParams: FastPayoutsAnalyticsExtraParams?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        fastPayoutsAnalyticsExtraParams?.let {
            // Each nested let shadows the outer it; inside these blocks it is the field value, not
            // the extra params.
            it.isDescriptionChanged?.let {
                properties["description_changed"] = it
            }
            it.isAmountChanged?.let {
                properties["amount_changed"] = it
            }
            it.amountValue?.let {
                // The amount is converted to Double and rounded to two decimals before sending.
                properties["amount_value"] = DoubleUtils.roundTo2Decimals(it.toDouble())
            }
            it.payoutType?.let {
                // Only FAST maps to "Fast"; every other payout method, current or added later, is
                // reported as "Standard".
                properties["payout_type"] = if (it == FastPayoutsPayoutMethod.FAST) "Fast" else "Standard"
            }
            it.fastPayoutStatus?.let {
                // The enum constant's name is sent, so renaming a constant changes the reported
                // value.
                properties["fast_payouts_status"] = it.name
            }
            it.isFastPayoutChanged?.let {
                properties["fast_payouts_changed"] = it
            }
            it.fastPayoutValue?.let {
                properties["fast_payouts_value"] = it
            }
        }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.FAST_PAYOUTS_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSBKeepTheRhythmAction(eventAction: String) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        // The admin status is read from AnalyticsUtils at send time, so the event carries whatever
        // it holds when this runs.
        properties["business_status"] = AnalyticsUtils.businessAdminStatus

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SB_KEEP_RHYTHM_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSplashScreenAction(
        eventAction: String,
        screenName: String,
        pageSource: String?,
        stripeAccount: StripeAccountResponse?,
        warningType: String?
    ) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        // Null and empty page sources both leave the key out.
        pageSource?.letNotEmpty { properties["business_profile_source_from"] = it }
        // Uses the same Stripe status helper as the "status" property of the business settings
        // event.
        stripeAccount?.let { properties["kyc_status"] = AnalyticsUtils.getStripeAnalyticStatus(stripeAccount) }
        warningType?.letNotEmpty { properties["warning_type"] = it }

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SPLASH_SCREEN_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionOnlineAction(eventAction: String, screenName: String) {
        val properties = mutableMapOf<String, Any?>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_ONLINE_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Passes null properties rather than an empty map, unlike
     * reportSubscriptionAccountDisabledDisplayed.
     */
    override fun reportSBUpdatePaymentMethodClicked() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SB_UPDATE_PAYMENT_METHOD_CLICKED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionRetryPaymentClicked() {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_RETRY_PAYMENT_CLICKED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportSubscriptionAccountDisabledDisplayed() {
        val properties = mutableMapOf<String, Any?>()

        EventHelper.sendEvent(
            AnalyticsConstants.Event.SUBSCRIPTION_ACCOUNT_DISABLED_DISPLAYED,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

}
