package net.quamera.business.utils.analytics

import android.app.Application
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import java.util.Locale
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.pos.PosCustomerInfo
import net.quamera.business.lib.data.business.pos.PosPaymentTip
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.analytics.SegmentCommonUtils
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull

object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {
    /**
     * Every report method reads this, so it must be assigned before the first call. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    override fun reportOnlineBookingAction(
        screenName: String,
        eventAction: String,
        searchVisibility: Boolean?,
        facebookActive: Boolean?,
        googleActive: Boolean?,
        googleCanBeActivated: Boolean?,
        withFacebookTokenToPost: Boolean?,
        entrySource: AnalyticsConstants.OnlineBookingEntrySource?,
        instagramEntrySource: AnalyticsConstants.OnlineBookingInstagramEntrySource?
    ) {
        // These named events go only to Firebase. Segment events go through sendNewSegmentEvent
        // instead.
        EventHelper.sendEvent(
            eventName = AnalyticsConstants.Event.ONLINE_BOOKING_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // Absent flags are left out of the payload, not sent as null.
                putIfNotNull("search_visibility", searchVisibility)
                putIfNotNull("facebook_active", facebookActive)
                putIfNotNull("is_google_active", googleActive)
                putIfNotNull("can_be_activated", googleCanBeActivated)
                putIfNotNull("with_fb_token", withFacebookTokenToPost)
                // The Instagram entry source takes precedence. entrySource is used only when
                // instagramEntrySource is null.
                putIfNotEmpty(
                    "entry_source", instagramEntrySource?.value ?: entrySource?.value
                )
            }.toMutableMap(),
            null,
            destinationTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessImportInviteAction(
        screenName: String,
        eventAction: String,
        noOfContacts: Int?,
        completedWithSuccess: Boolean?
    ) {
        EventHelper.sendEvent(
            eventName = AnalyticsConstants.Event.BUSINESS_IMPORT_INVITE_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // let skips the key when the value is null, the same effect as putIfNotNull.
                noOfContacts?.let { put("no_of_contacts", it) }
                completedWithSuccess?.let { put("completed_with_success", it) }
            }.toMutableMap(),
            null,
            destinationTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessReportAction(
        screenName: String,
        eventAction: String,
        period: String?,
        stafferId: String?,
        tileName: String?
    ) {
        EventHelper.sendEvent(
            eventName = AnalyticsConstants.Event.BUSINESS_REPORT_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                putIfNotNull("period", period)
                putIfNotNull("staffer_id", stafferId)
                putIfNotNull("tile_name", tileName)
            }.toMutableMap(),
            null,
            destinationTypes = listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun screenOpen(screen: SegmentScreen) {
        SegmentCommonUtils.screenOpen(screen.screenName)
    }

    /**
     * A null property map is passed through unchanged to the helper.
     */
    override fun reportSegmentEvent(
        event: SegmentEvent,
        properties: Map<SegmentEventProperty, Any>?
    ) = EventHelper.sendNewSegmentEvent(context, event, properties)

    /**
     * All six experiment properties are always sent, since every parameter is non-null.
     */
    override fun reportExperimentViewed(
        experimentId: String,
        experimentName: String,
        variationId: String,
        subjectId: String,
        subjectType: String,
        assignmentTimestamp: String
    ) = EventHelper.sendNewSegmentEvent(
        context,
        SegmentEvent.EXPERIMENT_VIEWED,
        mapOf(
            SegmentEventProperty.EXPERIMENT_ID to experimentId,
            SegmentEventProperty.EXPERIMENT_NAME to experimentName,
            SegmentEventProperty.VARIATION_ID to variationId,
            SegmentEventProperty.SUBJECT_ID to subjectId,
            SegmentEventProperty.SUBJECT_TYPE to subjectType,
            SegmentEventProperty.ASSIGNMENT_TIMESTAMP to assignmentTimestamp
        )
    )

    /**
     * Business creation is sent as the REGISTRATION_STARTED Segment event, with the id passed
     * through getIdWithPrefix.
     */
    override fun reportRegistrationBusinessCreated(businessId: Int) =
        EventHelper.sendNewSegmentEvent(
            context,
            SegmentEvent.REGISTRATION_STARTED,
            mapOf(
                SegmentEventProperty.BUSINESS_ID to EventUtils.getIdWithPrefix(businessId)
            )
        )

    override fun reportRegistrationCompleted() = EventHelper.sendNewSegmentEvent(
        context,
        SegmentEvent.REGISTRATION_COMPLETED,
    )

    override fun reportBusinessNotificationAction(
        eventAction: String,
        taskType: String?,
        taskId: String?,
        customNotificationType: String?
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.BUSINESS_NOTIFICATION_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            // A missing custom type is reported as "push", so notification_type is always present.
            put("notification_type", customNotificationType ?: "push")
            // screen_name is filled from taskType here, not from a screen parameter.
            putIfNotEmpty("screen_name", taskType)
            // The task id goes through the trimming helper before the emptiness check.
            putIfNotEmpty("task_id", EventUtils.trimPropertyValueToMax100Signs(taskId))
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBusinessCustomerInfoActionForClients(
        eventAction: String,
        activeTab: String,
        bciId: Int?
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            // The screen name is fixed, because this method is only for the clients screen.
            put("screen_name", "clients")
            put("event_action", eventAction)
            put("active_tab", activeTab)
            putIfNotNull("bci_id", bciId)
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBusinessCustomerInfoActionForSelectCustomersForMessageBlast(
        eventAction: String,
        entrySource: AnalyticsConstants.SelectCustomersForMessageBlastEntrySource,
        groupName: String,
        numberOfCustomers: Int,
        numberOfCustomersChoosing: Int?
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("screen_name", "group_details") // hardcoded value
            put("event_action", eventAction)
            put(
                "entry_source",
                entrySource.value
            )
            put("group_name", groupName)
            put("number_of_customers", numberOfCustomers)
            putIfNotNull("number_of_customers_choosing", numberOfCustomersChoosing)
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportMarketingBannerAction(
        screenName: String,
        pageSource: String,
        eventAction: String,
        bannerVariant: String,
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.MARKETING_BANNER_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("screen_name", screenName)
            put("page_source", pageSource)
            put("event_action", eventAction)
            put("banner_variant", bannerVariant)
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    override fun reportBoostAction(eventAction: String, screenName: String) =
        EventHelper.sendEvent(
            eventName = AnalyticsConstants.Event.BOOST_ACTION,
            context = context,
            properties = mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", screenName)
            },
            null,
            destinationTypes = listOf(EventDestinationType.FIREBASE)
        )

    override fun reportCheckoutAction(
        eventAction: String,
        screenName: String,
        customerInfo: PosCustomerInfo?,
        appointmentId: Int?,
        transactionId: Int?,
        checkoutFastCharge: String?,
        entrancePath: String?,
        paymentMethod: String?,
        shouldSendCheckoutFastCharge: Boolean,
        checkoutStatus: PosTransactionStatusType?,
        tipInfo: PosPaymentTip?,
        isCustomTip: Boolean
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.CHECKOUT_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            // Unlike putIfNotNull, these puts always add the key, with a null value when the id or
            // customer info is missing.
            put(
                "customer_details",
                EventUtils.getIdWithPrefix(customerInfo?.id)
            )
            put("customer_payments_details", customerInfo?.hasPayByApp)
            put("autopay", customerInfo?.autopayEnabled)
            put("transaction_id", EventUtils.getIdWithPrefix(transactionId))
            put("appointment_id", EventUtils.getIdWithPrefix(appointmentId))
            putIfNotNull("payment_method", paymentMethod)
            // When the flag is set, the key is added even if checkoutFastCharge is null. This
            // keeps "sent as null" apart from "not sent".
            if (shouldSendCheckoutFastCharge) {
                put("checkout_fast_charge", checkoutFastCharge)
            }
            putIfNotNull("entrance_path", entrancePath)
            putIfNotNull("checkout_status", checkoutStatus?.toString())
            // With no tip info, no tip keys are sent. A custom tip reports only custom_amount.
            // Otherwise tip_value and tip_percent are sent.
            tipInfo?.let {
                put("default_tip", it.isDefault)
                if (isCustomTip) {
                    put(
                        "custom_amount",
                        it.amountUnformatted?.toDouble()?.toDecimalString()
                    )
                } else {
                    put(
                        "tip_value",
                        it.amountUnformatted?.toDouble()?.toDecimalString()
                    )
                    // The rate is scaled down by 100 before formatting, so a rate of 15 is sent as
                    // "0.15".
                    put(
                        "tip_percent",
                        it.rate?.toDouble()?.div(100)?.toDecimalString()
                    )
                }
            }
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    /**
     * Locale.US keeps a dot as the decimal separator whatever the device locale is. For example,
     * 7.5 becomes "7.50", never "7,50".
     */
    private fun Double.toDecimalString() = StringUtils.formatSafe("%.2f", Locale.US, this)

    override fun reportBusinessPaymentAction(
        eventAction: String,
        screenName: String,
        entrancePath: String?,
        paymentFeature: PaymentFeature?,
        stripeAccount: StripeAccountResponse?,
        tapToPayDeviceEligible: Boolean?,
        shouldSendTapToPayDeviceEligible: Boolean,
        splashVariant: String?,
        selectedPlatformFeeSetting: String?
    ) = EventHelper.sendEvent(
        eventName = AnalyticsConstants.Event.BUSINESS_PAYMENTS_ACTION,
        context = context,
        properties = mutableMapOf<String, Any?>().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            paymentFeature?.let {
                put("payment_feature", AnalyticsUtils.getPaymentFeatureAnalyticValue(it))
            }
            // All three Stripe keys are sent together, or none when there is no account.
            stripeAccount?.let {
                put("kyc_status", AnalyticsUtils.getStripeAnalyticStatus(it))
                put("charges_enabled", it.chargesEnabled)
                put("payouts_enabled", it.payoutsEnabled)
            }
            // Same rule as checkout_fast_charge: the flag decides whether the key exists, and the
            // value may still be null.
            if (shouldSendTapToPayDeviceEligible) {
                put("tap_to_pay_device_eligible", tapToPayDeviceEligible)
            }
            putIfNotNull("entrance_path", entrancePath)
            putIfNotEmpty("splash_variant", splashVariant)
            putIfNotEmpty("fee_setting_selected", selectedPlatformFeeSetting)
        }.toMutableMap(),
        null,
        destinationTypes = listOf(EventDestinationType.FIREBASE)
    )

    /**
     * This re-sends identify under the same owner id, with the basic traits rebuilt from scratch.
     */
    override fun updateSegmentLocale() {
        val traits = AnalyticsUtils.createBasicSegmentTraits(null)
        segmentIdentify(traits)
    }

    /**
     * Both the identify user id and the options come from shared helpers, so every identify call
     * uses the same owner id. Analytics.with also needs context to be initialized.
     */
    internal fun segmentIdentify(traits: Traits) {
        Analytics.with(context)
            .identify(
                EventUtils.getOwnerId(),
                traits,
                AnalyticsUtils.createBasicSegmentOptions()
            )
    }
}
