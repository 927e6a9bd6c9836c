package net.quamera.business.utils.analytics

import android.app.Activity
import android.app.Application
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import java.util.EnumMap
import java.util.LinkedHashMap
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.OnBoardingData
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.SupportHelper
import net.quamera.common.base.utils.analytics.SegmentCommonUtils

object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every report method reads this. Calling one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    /**
     * This event is sent only to Firebase, with the payment source looked up using true.
     */
    override fun reportSBAccountDisabledAction(eventAction: String) {

        EventHelper.sendEvent(AnalyticsConstants.Event.SB_ACCOUNT_DISABLED_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "payment_type" to AnalyticsUtils.getPaymentSource(true),
            ),
            destinations = listOf(EventDestinationType.FIREBASE),
        )
    }

    /**
     * This event is sent only to Firebase, with the payment source looked up using true.
     */
    override fun reportSBPaymentFailedAction(eventAction: String) {

        EventHelper.sendEvent(AnalyticsConstants.Event.SB_PAYMENT_FAILED_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "payment_type" to AnalyticsUtils.getPaymentSource(true),
            ),
            destinations = listOf(EventDestinationType.FIREBASE),
        )
    }

    /**
     * This event is sent only to Firebase, and the screen name is sent as given.
     */
    override fun reportSubscriptionTrialAction(eventAction: String, screenName: String) {

        EventHelper.sendEvent(AnalyticsConstants.Event.SUBSCRIPTION_TRIAL_ACTION, context,
            properties = mutableMapOf<String, Any?>(
                "event_action" to eventAction,
                "screen_name" to screenName,
            ),
            destinations = listOf(EventDestinationType.FIREBASE),
        )
    }

    // ===   basic utils   ===============================================================================================

    override fun updateUserAppVersion() {

        // This is an identify call only; no event is sent.
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits("Update_User_App_Version")
        segmentIdentify(segmentTraits)
    }

    override fun updateUserFromCustomerInvitation() {

        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits("Update_From_Customer_Invitation")

        // add information to check if user was invited as customer
        segmentTraits["clientInvite"] = true

        segmentIdentify(segmentTraits)
    }

    override fun updateUser() {

        // This updates only the Firebase user properties.
        EventUtils.setUserProperties(context, firebaseAnalytics)
    }

    override fun syncMetaRegistrationUserData() {

        MetaAppEventsUtils.syncRegistrationUserData()
    }

    /**
     * This clears user state in each destination in turn: Firebase properties, Meta user data, the
     * Segment client and the shared Segment utils, then the support session.
     */
    override fun resetUser() {

        // Firebase
        EventUtils.resetUserProperties(firebaseAnalytics)

        // Facebook App Events
        MetaAppEventsUtils.clearUserData()

        // Segment
        Analytics.with(context).reset()
        // Segment state is reset both in the client for this context and in the shared common
        // utils.
        SegmentCommonUtils.reset()

        SupportHelper.logoutUser()
    }

    // ===   login & registration utils   ================================================================================

    override fun reportApp1stOpened() {

        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.APP_1ST_OPENED)
        segmentIdentify(segmentTraits)

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()

        // The invite keys are added only for users who have an inviting customer id.
        if (QuameraApplication.getInvitedByCustomerId() != null) {
            eventCustomParams["clientInvite"] = true
            eventCustomParams["c2bCustomerID"] = QuameraApplication.getInvitedByCustomerId()
        }

        EventHelper.sendEvent(AnalyticsConstants.Event.APP_1ST_OPENED, context,
            properties = eventCustomParams,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportDeepLinkImportClientsClicked(staffCount: Int?) {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        // A null count leaves the stafferCount key out rather than sending null.
        if (staffCount != null) {
            eventCustomParams["stafferCount"] = staffCount
        }

        EventHelper.sendEvent(AnalyticsConstants.Event.DEEPLINK_IMPORT_CLIENTS_CLICKED, context,
            properties = eventCustomParams,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    // ===   messages utils   ============================================================================================

    override fun reportMessageBlastSent() {

        // This starts from an empty map, not the basic event properties. It holds only the owner
        // name, and stays empty when there are no business details.
        val segmentTraits = LinkedHashMap<String, Any?>()
        AnalyticsUtils.getBusinessDetails()?.let {
            AnalyticsUtils.putBusinessOwnerNameToProperties(segmentTraits, it.ownerFullName)
        }

        // This event is sent only to Segment.
        EventHelper.sendEvent(AnalyticsConstants.Event.MESSAGE_BLAST_SENT, context,
            properties = segmentTraits,
            options = noAppsFlyerOptions,
            destinations = listOf(EventDestinationType.SEGMENT),
        )
    }

    // ===   profile utils   =============================================================================================

    override fun reportPreviewProfile() {

        // This event is sent with empty properties, without the basic event fields.
        val eventCustomParams = LinkedHashMap<String, Any?>()

        EventHelper.sendEvent(AnalyticsConstants.Event.PREVIEW_PROFILE, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportProfilePublic() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.PROFILE_PUBLIC, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportProfileNotPublic() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.PROFILE_NOT_PUBLIC, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportSettingsClicked() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.SETTINGS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportInternalNotificationsClicked() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.INTERNAL_NOTIFICATIONS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun reportCsChatClicked(screenName: String?) {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)
        // A null screen name is reported as "other", so the property is never missing.
        eventCustomParams["screen_name"] = screenName ?: "other"

        EventHelper.sendEvent(AnalyticsConstants.Event.CS_CHAT_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    override fun updateUserPermissionGroupsState(activity: Activity) {

        // EnumMap iterates in enum declaration order, so the traits come out in that order
        // whatever order the callbacks arrive in.
        val userPermissions = EnumMap<PermissionUtilsOld.PermissionGroupName, Boolean?>(PermissionUtilsOld.PermissionGroupName::class.java)
        val permissionGroupNames = PermissionUtilsOld.getAllPermissionGroupNames()
        // number of permission groups still waiting for a result
        val toCheck = intArrayOf(permissionGroupNames.size)
        // The identify call is sent once, from whichever callback brings the counter to zero. If
        // the group list is empty the counter starts at zero, no callback runs, and nothing is
        // sent. If any group never reports back, nothing is sent either.
        val permissionsListener = object : PermissionUtilsOld.PermissionsListener {
            override fun onPermissionGroupChecked(permissionGroupName: PermissionUtilsOld.PermissionGroupName, granted: Boolean) {
                userPermissions[permissionGroupName] = granted
                toCheck[0]--
                if (toCheck[0] == 0) {
                    val segmentTraits = Traits()
                    for ((groupName, groupGranted) in userPermissions) {
                        // The trait key is the enum constant's name, so renaming a constant
                        // renames the reported trait.
                        segmentTraits[groupName.name] = groupGranted
                    }
                    segmentIdentify(segmentTraits)
                }
            }
        }

        // The checks start only after the counter and the listener exist, so callbacks that run
        // synchronously inside checkPermissionGroup are still counted.
        for (permissionGroup in permissionGroupNames) {
            PermissionUtilsOld.checkPermissionGroup(activity, permissionGroup, permissionsListener)
        }
    }

    // ===   staff clients import utils   ================================================================================

    override fun reportInviteClientsClicked() {

        val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, AnalyticsUtils.getBusinessDetails()?.ownerEmail)

        EventHelper.sendEvent(AnalyticsConstants.Event.INVITE_CLIENTS_CLICKED, context,
            properties = eventCustomParams,
            options = noAppsFlyerOptions,
            destinations = listOf(
                EventDestinationType.SEGMENT,
                EventDestinationType.FIREBASE,
            ))
    }

    // ===   onboarding utils   ==========================================================================================

    override fun reportOnBoardingBusinessNameSet(onBoardingData: OnBoardingData?) {

        // When onBoardingData is null the name passed on is null, so the overload sends nothing.
        reportOnBoardingBusinessNameSet(
            ownerEmail = onBoardingData?.account?.email,
            businessName = onBoardingData?.businessDetailsBuilder?.name,
        )
    }

    override fun reportOnBoardingBusinessNameSet(ownerEmail: String?, businessName: String?) {

        // With a null or empty business name, neither the identify call nor the event is sent.
        if (businessName.isNullOrEmpty().not()) {

            // event properties
            val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
            AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(eventCustomParams, businessName)

            // Analytics (Segment) - user identify
            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.ONBOARDING_BUSINESS_NAME_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            segmentIdentify(segmentTraits)

            // This event goes to more destinations than the others here, including AppsFlyer, and
            // it passes no noAppsFlyerOptions.
            EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_BUSINESS_NAME_SET, context,
                properties = eventCustomParams,
                destinations = listOf(
                    EventDestinationType.SEGMENT,
                    EventDestinationType.FIREBASE,
                    EventDestinationType.APPSFLYER,
                    EventDestinationType.BRANCH,
                    EventDestinationType.FACEBOOK,
                ),
            )
        }
    }

    override fun reportOnBoardingBusinessPhoneSet(onBoardingData: OnBoardingData?) {

        // When onBoardingData is null the phone passed on is null, so the overload sends nothing.
        reportOnBoardingBusinessPhoneSet(
            ownerEmail = onBoardingData?.account?.email,
            businessPhone = onBoardingData?.businessDetailsBuilder?.phone,
            businessName = onBoardingData?.businessDetailsBuilder?.name,
        )
    }

    override fun reportOnBoardingBusinessPhoneSet(ownerEmail: String?, businessPhone: String?, businessName: String?) {

        // With a null or empty phone, neither the identify call nor the event is sent. The event
        // properties carry the phone, while the Segment traits carry the business name.
        if (businessPhone.isNullOrEmpty().not()) {

            // event properties
            val eventCustomParams = AnalyticsUtils.createBasicEventProperties()
            AnalyticsUtils.putBusinessEmailToProperties(eventCustomParams, ownerEmail)
            AnalyticsUtils.putBusinessOwnerPhoneToProperties(eventCustomParams, businessPhone)

            // Analytics (Segment) - user identify
            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(AnalyticsConstants.Event.ONBOARDING_BUSINESS_PHONE_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_BUSINESS_PHONE_SET, context,
                properties = eventCustomParams,
                destinations = listOf(
                    EventDestinationType.SEGMENT,
                    EventDestinationType.FIREBASE,
                ))
        }
    }
}
