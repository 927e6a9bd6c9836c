package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.lib.connection.response.business.booksywallet.QuameraWalletOverviewResponse
import net.quamera.business.lib.data.booksywallet.QuameraWalletKycStatus
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.business.calendarsplash.PromoteDepositSplashApplyPeriod
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationCompareAddressState
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileLocationStatus
import net.quamera.business.lib.data.business.googlebusinessprofile.GoogleBusinessProfileVerificationOptionMethod
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.features.copilot.CopilotEventAction
import net.quamera.business.utils.analytics.features.copilot.CopilotEventSource
import net.quamera.business.utils.analytics.features.copilot.CopilotScreenName
import net.quamera.business.utils.analytics.firebase.createFirebaseEventProperties
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull

object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {
    /**
     * Every report method reads this, so it must be assigned before the first call; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    override fun reportBusinessCustomerInfoActionForCustomerDetails(
        eventAction: String,
        entrySource: AnalyticsConstants.CustomerDetailsEntrySource,
        isQuameraUser: Boolean
    ) {
        // quamera_user is always sent, as a Boolean, and the screen name is fixed to
        // customer_details whatever the entry source.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_CUSTOMER_INFO_ACTION,
            context,
            mutableMapOf(
                Pair("screen_name", "customer_details"),
                Pair("event_action", eventAction),
                Pair("entry_source", entrySource.value),
                Pair("quamera_user", isQuameraUser),
            ),
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * A null overviewResponse drops kyc_flag, payout_status, payout_method_added and
     * error_payout_tag. The banner keys still depend only on their own arguments.
     */
    override fun reportQuameraWalletAction(
        eventAction: String,
        entrancePath: AnalyticsConstants.QuameraWalletEntrancePath,
        topNotificationBannerShown: String?,
        middleNotificationBannerShown: String?,
        overviewResponse: QuameraWalletOverviewResponse?,
        walletType: String
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.QUAMERA_WALLET_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("event_action", eventAction)
                put("screen_name", "quamera_wallet_overview")
                put("entrance_path", entrancePath.value)
                put("wallet_type", walletType)
                // The when has no else branch, so adding a QuameraWalletKycStatus constant stops
                // this from compiling until it is mapped. A null response or null status leaves
                // kyc_flag out.
                putIfNotNull(
                    "kyc_flag",
                    when (overviewResponse?.kycStatus) {
                        null -> null
                        QuameraWalletKycStatus.ACTIVE -> "active"
                        QuameraWalletKycStatus.INACTIVE -> "inactive"
                    }
                )
                // A present payoutDetails always yields "active" or "inactive". A missing one
                // leaves the key out.
                putIfNotNull(
                    "payout_status", overviewResponse?.payoutDetails?.let { payoutDetails ->
                        if (payoutDetails.payoutsActive) "active"
                        else "inactive"
                    })
                // This is false for an empty payout method list and absent when the list is null,
                // so "no methods" and "unknown" stay distinguishable.
                putIfNotNull(
                    "payout_method_added",
                    overviewResponse?.payoutDetails?.payoutMethods?.let {
                        it.isNotEmpty()
                    })
                // any() on an empty list is false, so error_payout_tag is false, not absent, when
                // no payout methods exist. It is absent only when the list or an earlier step is
                // null.
                putIfNotNull(
                    "error_payout_tag",
                    overviewResponse?.payoutDetails?.payoutMethods?.any { it.errorCode != null })
                putIfNotNull(
                    "top_notification_banner_shown",
                    topNotificationBannerShown
                )
                putIfNotNull(
                    "middle_notification_banner_shown",
                    middleNotificationBannerShown
                )
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportGoogleBusinessProfileAction(
        screenName: String,
        eventAction: String,
        entrySource: AnalyticsConstants.GoogleBusinessProfileEntrySource,
        exitSource: String?,
        accountsCount: Int?,
        locationsCount: Int?,
        matchName: Boolean?,
        matchAddress: GoogleBusinessProfileLocationCompareAddressState?,
        matchCategory: Boolean?,
        status: GoogleBusinessProfileLocationStatus?,
        previousStatus: GoogleBusinessProfileLocationStatus?,
        entryScreenName: String?,
        verificationMethod: GoogleBusinessProfileVerificationOptionMethod?,
        smsAvailable: Boolean?,
        phoneCallAvailable: Boolean?,
        emailAvailable: Boolean?,
        resendAvailable: Boolean?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.GOOGLE_BUSINESS_PROFILE_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                put("entry_source", entrySource.value)
                // exit_source is the only key in this event added with putIfNotEmpty rather than
                // putIfNotNull.
                putIfNotEmpty("exit_source", exitSource)
                putIfNotNull("accounts_count", accountsCount)
                putIfNotNull("locations_count", locationsCount)
                putIfNotNull("match_name", matchName)
                // match_address, status, previous_status and verification_method go in as enum
                // objects, not as a mapped string like entrySource.value.
                putIfNotNull("match_address", matchAddress)
                putIfNotNull("match_category", matchCategory)
                putIfNotNull("status", status)
                putIfNotNull("previous_status", previousStatus)
                putIfNotNull("entry_screen_name", entryScreenName)
                putIfNotNull("verification_method", verificationMethod)
                putIfNotNull("sms_available", smsAvailable)
                putIfNotNull("phone_call_available", phoneCallAvailable)
                putIfNotNull("email_available", emailAvailable)
                putIfNotNull("resend_available", resendAvailable)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportNoShowProtectionAction(
        screenName: String,
        eventAction: String,
        nspSetting: AnalyticsConstants.NoShowProtectionSetting?,
        isDepositSetup: Boolean?,
        isCancellationFeeSetUp: Boolean?,
        percentageRulesCount: Int?,
        percentageRulesValues: List<Double?>?,
        percentageRuleValue: Double?,
        fixedAmountRulesCount: Int?,
        fixedAmountRulesValues: List<Double?>?,
        fixedAmountRuleValue: Double?,
        servicesCount: Int?,
        cancellationWindow: TimeDelta?,
        selectAllServices: Boolean?,
        entrancePath: String?,
        modalName: AnalyticsConstants.NoShowProtectionModalName?,
        canceledAppointments: Int?,
        lostRevenue: Double?,
        oldDepositShare: Float?,
        newDepositShare: Float?,
        applyChangeOption: PromoteDepositSplashApplyPeriod?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.NO_SHOW_PROTECTION_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                // Only the setting's value string is sent, never the constant itself. A null
                // setting leaves nsp_setting out.
                putIfNotNull("nsp_setting", nspSetting?.value)
                putIfNotNull("is_deposit_setup", isDepositSetup)
                putIfNotNull("is_cf_setup", isCancellationFeeSetUp)
                putIfNotNull("rules_number_percentage", percentageRulesCount)
                // The rule value lists go in as given, and they may hold null entries.
                putIfNotNull("rules_value_percentage", percentageRulesValues)
                putIfNotNull("value_percentage", percentageRuleValue)
                putIfNotNull("rules_number_fixed_amount", fixedAmountRulesCount)
                putIfNotNull("rules_value_fixed_amount", fixedAmountRulesValues)
                putIfNotNull("value_fixed_amount", fixedAmountRuleValue)
                putIfNotNull("services_number", servicesCount)
                // cancellationWindow is passed through even when null. The key is added only if
                // the mapping returns non-null.
                putIfNotNull(
                    "cancellation_window",
                    AnalyticsUtils.mapTimeDeltaToCancellationWindow(cancellationWindow)
                )
                putIfNotNull("select_all", selectAllServices)
                putIfNotNull("entrance_path", entrancePath)
                putIfNotNull("modal_name", modalName?.value)
                putIfNotNull("canceled_appointments", canceledAppointments)
                putIfNotNull("lost_revenue", lostRevenue)
                putIfNotNull("old_deposit_share", oldDepositShare)
                putIfNotNull("new_deposit_share", newDepositShare)
                // This sends the enum constant's name in lower case, so renaming a constant
                // changes the reported value. Kotlin's lowercase() ignores the device locale.
                putIfNotNull(
                    "apply_change_option",
                    applyChangeOption?.name?.lowercase()
                )
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportRefundAction(
        screenName: String,
        eventAction: String,
        paymentType: String,
        receiptStatus: String?,
        paymentRowSelected: String?,
        refundType: String?,
        refundAmount: Int?,
        basketPaymentId: String?,
        entrancePath: String?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.REFUND_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                put("payment_type", paymentType)
                putIfNotNull("receipt_status", receiptStatus)
                putIfNotNull("payment_row_selected", paymentRowSelected)
                putIfNotNull("refund_type", refundType)
                putIfNotNull("refund_amount", refundAmount)
                putIfNotNull("basket_payment_id", basketPaymentId)
                putIfNotNull("entrance_path", entrancePath)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportLoyaltyProgramAction(
        eventAction: String,
        screenName: String,
        loyaltyCardsActivated: Boolean?,
        loyaltyProgramId: String?,
        clickSource: String?,
        deeplinkTrafficData: DeeplinkTrafficData?,
        taskId: String?
    ) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.LOYALTY_CARD_ACTION,
            context,
            mutableMapOf<String, Any?>().apply {
                put("screen_name", screenName)
                put("event_action", eventAction)
                putIfNotNull("loyalty_cards_activated", loyaltyCardsActivated)
                putIfNotNull("loyalty_program_id", loyaltyProgramId)
                putIfNotNull("click_source", clickSource)
                putIfNotNull("traffic_source", deeplinkTrafficData?.trafficSource)
                putIfNotNull("traffic_channel", deeplinkTrafficData?.trafficChannel)
                putIfNotNull("task_id", taskId)
            },
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportQuameraPayEnabled(entrancePath: String) {
        // Unlike the other events here, this one skips Firebase and goes only to Branch, AppsFlyer
        // and Iterable.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.QUAMERA_PAY_ENABLED,
            context,
            mutableMapOf<String, Any?>().apply {
                put("entrance_path", entrancePath)
            },
            null,
            listOf(
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.ITERABLE
            )
        )
    }

    override fun reportCopilotAction(
        screenName: CopilotScreenName,
        eventAction: CopilotEventAction,
        source: CopilotEventSource,
        additionalProperties: Map<String, Any?>?
    ) {
        // The keys in additionalProperties are added after the base keys, so a caller passing
        // "source" or a base key overwrites the value built here.
        val properties: MutableMap<String, Any?> = createFirebaseEventProperties(
            screenName,
            eventAction,
            "source" to source
        )
        additionalProperties?.let {
            properties.putAll(it)
        }
        EventHelper.sendEvent(
            AnalyticsConstants.Event.COPILOT_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

}
