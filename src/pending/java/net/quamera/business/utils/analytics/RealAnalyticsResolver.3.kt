package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.AnalyticsConstants.Event
import net.quamera.common.base.utils.putIfNotEmpty
import net.quamera.common.base.utils.putIfNotNull

/**
 * Single shared instance. Every report method passes the lateinit context to EventHelper, so
 * calling any of them before context is assigned throws UninitializedPropertyAccessException.
 * Every event here is sent with FIREBASE as its only destination.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Private class properties
     */
    private lateinit var context: Application

    /**
     * [AnalyticsResolver] interface implementation
     */

    override fun reportBusinessCategoriesUpdated() {
        // Adds the owner email and business name, the business, owner and logged-in user IDs, the
        // category names and the primary category to the basic properties.
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(this,
                    AnalyticsUtils.getBusinessDetails())
            AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(this)
            AnalyticsUtils.putCategoriesNameListToProperties(this)
            AnalyticsUtils.putBusinessPrimaryCategoryToProperties(this)
        }
        EventHelper.sendEvent(Event.BUSINESS_CATEGORIES_UPDATED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report a business booking action.
     *
     * @param appointmentId ID of appointment
     */
    override fun reportBusinessBookingAction(eventAction: String,
                                             screenName: String,
                                             transactionId: Int?,
                                             appointmentId: Int?,
                                             totalValue: Double?,
                                             customerDetailed: CustomerDetailed?,
                                             isManualUser: Boolean,
                                             depositAvailable: Boolean?,
                                             requireDeposit: Boolean?,
                                             depositAmount: Double?,
                                             paymentInputAttempt: Boolean?,
                                             paymentMethod: String?,
                                             transactionStatusType: PosTransactionStatusType?,
                                             isRetry: Boolean?) {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            put("event_action", eventAction)
            put("screen_name", screenName)
            // IDs go through EventUtils.getIdWithPrefix and are put even when the source value is
            // null.
            put("customer_id",
                    EventUtils.getIdWithPrefix(customerDetailed?.businessCustomer?.id))
            put("transaction_id",
                    EventUtils.getIdWithPrefix(transactionId))
            // Missing customer data is reported as not trusted rather than omitted.
            put("trusted_client", customerDetailed?.customerMergedData?.trusted ?: false)
            put("user_pos_id", EventUtils.getIdWithPrefix(customerDetailed?.businessCustomer?.user))
            // A customer profile wins over isManualUser. When neither applies, the key is still
            // put with a null value rather than left out.
            put("customer_type",
                    when {
                        customerDetailed?.customerProfile != null -> "quamera_user"
                        isManualUser -> "non-quamera_user"
                        else -> null
                    })
            // Optional deposit and payment flags are added only when the caller supplies them.
            putIfNotNull("deposit_toggle", depositAvailable)
            putIfNotNull("require_deposit", requireDeposit)
            putIfNotNull("deposit_amount", depositAmount)
            putIfNotNull("payment_input_attempt", paymentInputAttempt)
            putIfNotNull("is_retry", isRetry)
            // The total goes out as the Double's string form, so 25.0 becomes "25.0".
            putIfNotEmpty("ba_value", totalValue?.toString())
            putIfNotEmpty("payment_method", paymentMethod)
            // Sends the enum's toString(), or nothing when the status is null.
            putIfNotEmpty("result_screen", transactionStatusType?.toString())
            AnalyticsUtils.putAppointmentId(this, appointmentId)
        }

        EventHelper.sendEvent(Event.BUSINESS_BOOKING_ACTION, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    override fun reportBusinessRegistrationCategorySelected() {
        // Same category and owner data as reportBusinessCategoriesUpdated, but without the ID
        // properties.
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(this,
                    AnalyticsUtils.getBusinessDetails())
            AnalyticsUtils.putBusinessPrimaryCategoryToProperties(this)
            AnalyticsUtils.putCategoriesNameListToProperties(this)
        }
        EventHelper.sendEvent(Event.BUSINESS_REGISTRATION_CATEGORY_SELECTED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report contacts permission result and whether permission was granted or rejected.
     *
     * @param isPermissionGranted true if permission was granted
     */
    override fun reportAccessToAddressBookGrantedDenied(isPermissionGranted: Boolean) {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            put("permission_granted", isPermissionGranted)
        }
        EventHelper.sendEvent(Event.ACCESS_TO_ADDRESS_BOOK_GRANTED_DENIED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report the start of invite processing, including event action,
     * import source, and page source from which processing began.
     *
     * @param pageSource page from which processing has started
     * @param importSource source of the imported contacts
     */
    override fun reportInviteProcessingStarted(pageSource: String, importSource: String) {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            put("event_action", "import_and_invite")
            put("import_source", importSource)
            put("page_source", pageSource)
        }
        EventHelper.sendEvent(Event.INVITE_PROCESSING_STARTED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report an expired session token with the last six characters of the access token.
     */
    override fun reportExpiredSessionToken() {
        val eventProperties = AnalyticsUtils.createBasicEventProperties().apply {
            QuameraApplication.getAccessToken()?.let { token ->
                when {
                    token.length > 6 -> {
                        // Only tokens longer than six characters are reported, and only their last
                        // six characters. A 10-character token gives substring(4), its last six
                        // characters. A token of six characters or fewer adds no access_token
                        // property, but the event is still sent.
                        val lastChars = token.substring(token.length - 6)
                        put("access_token", lastChars)
                    }
                }
            }
        }
        EventHelper.sendEvent(Event.EXPIRED_SESSION_TOKEN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    override fun reportOnBoardingAboutYou(onBoardingData: OnBoardingData?) {
        // A plain map, not createBasicEventProperties, so this event carries only the onboarding
        // fields added below.
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // owner_name is added for any non-null name, even an empty one. The other three fields
            // skip empty strings.
            onBoardingData?.account?.name?.let { ownerName -> put("owner_name", ownerName) }
            onBoardingData?.businessDetailsBuilder?.name?.let { businessName ->
                when {
                    businessName.isNotEmpty() -> put("business_name", businessName)
                }
            }
            onBoardingData?.businessDetailsBuilder?.phone?.let { businessPhone ->
                when {
                    businessPhone.isNotEmpty() -> {
                        // The phone is also set as a Firebase user property, besides being an
                        // event property. Both happen only for a non-empty phone.
                        getFirebaseAnalytics().setUserProperty("business_phone",
                                businessPhone)
                        put("business_phone", businessPhone)
                    }
                }
            }
            onBoardingData?.account?.email?.let { email ->
                when {
                    email.isNotEmpty() -> put("email", email)
                }
            }
        }
        EventHelper.sendEvent(Event.ONBOARDING_ABOUT_YOU, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }
    /**
     * Report how many trial days left.
     *
     * @param expireDaysNumber number of trial days left
     */
    override fun reportSubscriptionsTrialWillExpireShown(expireDaysNumber: Int?) {
        val eventProperties = hashMapOf<String, Any?>().apply {
            // A null day count still sends the event, with an empty property map.
            expireDaysNumber?.let { daysNumber -> put("day_on_screen", daysNumber) }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_TRIAL_WILL_EXPIRE_SHOWN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report expired trial event.
     */
    override fun reportSubscriptionsTrialHasExpiredShown() {
        // No property map is passed for this event, unlike the methods that send an empty map.
        EventHelper.sendEvent(Event.SUBSCRIPTION_TRIAL_HAS_EXPIRED_SHOWN, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report open subscription web view.
     */
    override fun reportSubscriptionWebViewOpened() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_WEB_VIEW_OPENED, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription offer displayed event.
     */
    override fun reportSubscriptionOfferDisplayed() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_DISPLAYED, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report choose plan clicked event.
     *
     * @param plansList a list of available subscription plans
     */
    override fun reportSubscriptionChoosePlanClicked(plansList: List<String>?) {
        val eventProperties = hashMapOf<String, Any?>().apply {
            plansList?.let {
                // The list's toString() form is what gets trimmed, so listOf("a", "b") becomes
                // "[a, b]".
                put("available_plans", EventUtils.trimPropertyValueToMax100Signs(it.toString()))
            }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_CHOOSE_PLAN_CLICKED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription plan chosen event.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionPlanChosen(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // Shared helper for the three plan events, so they report the chosen plan in the same
            // way. No basic event properties are added.
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_PLAN_CHOSEN, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report clicking "Subscribe now" button in subscriptions menu.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionOfferSubscribeClicked(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_CLICKED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report successful subscription.
     */
    override fun reportSubscriptionOfferSubscribeSuccess() {
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_SUCCESS, context, null, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report an error during the subscription process.
     *
     * @param errorCode    error code
     * @param errorMessage error description
     */
    override fun reportSubscriptionOfferSubscribeFailed(errorCode: Int?, errorMessage: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // Both parts are needed. With either one null, the event is sent with an empty
            // property map.
            if (errorCode != null && errorMessage != null) {
                // Joins code and message with a hyphen before trimming, so 402 and "Card declined"
                // become "402-Card declined".
                put("Error_Message",
                        EventUtils.trimPropertyValueToMax100Signs("$errorCode-$errorMessage"))
            }
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_OFFER_SUBSCRIBE_FAILED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report subscription details displayed event.
     *
     * @param chosenSubscriptionPlan selected plan to subscribe
     */
    override fun reportSubscriptionDetailsDisplayed(chosenSubscriptionPlan: String?) {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putChosenSubscriptionPlanToProperties(this, chosenSubscriptionPlan)
        }
        EventHelper.sendEvent(Event.SUBSCRIPTION_DETAILS_DISPLAYED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Back to Quamera Card Reader event.
     */
    override fun reportBCRBackToQuameraCardReader() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            // The three BCR events carry only the business email, with no basic event properties.
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_BACK_TO_QUAMERA_CARD_READER, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Update Information event while being in Pending state.
     */
    override fun reportBCRUpdateInformationWhenPending() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_UPDATE_INFORMATION_WHEN_PENDING, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

    /**
     * Report Update Information event while being in Not Verified state.
     */
    override fun reportBCRUpdateInformationWhenNotVerified() {
        val eventProperties = mutableMapOf<String, Any?>().apply {
            AnalyticsUtils.putBusinessEmailToProperties(this)
        }
        EventHelper.sendEvent(Event.BCR_UPDATE_INFORMATION_WHEN_NOT_VERIFIED, context, eventProperties, null,
                listOf(EventDestinationType.FIREBASE))
    }

}
