package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.QuameraApplication
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.utils.EventDestinationType

/**
 * Single shared instance; every report method sends through EventHelper with the context field
 * below, and most send only to Firebase.
 */
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every report method passes this to EventHelper, so calling any of them before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    override fun reportConfigDownload(success: Boolean, attempts: Int) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        properties["attempts"] = attempts
        EventHelper.sendEvent(AnalyticsConstants.Event.CONFIG_DOWNLOAD, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportAlternateConfigDownload(success: Boolean, attempts: Int) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        properties["attempts"] = attempts
        EventHelper.sendEvent(AnalyticsConstants.Event.ALTERNATE_CONFIG_DOWNLOAD, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportConfigFromCacheUsed() {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.CONFIG_FROM_CACHE_USED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportAPIResponse(success: Boolean) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        properties["success"] = success
        EventHelper.sendEvent(AnalyticsConstants.Event.API_RESPONSE, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportStaffMembersEnter() {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.STAFF_MEMBERS_ENTER, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportStaffMemberAdded(id: Int?, name: String?) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putPropertyIdAndPropertyNameToProperties(properties, id, name)
        EventHelper.sendEvent(AnalyticsConstants.Event.STAFF_MEMBER_ADDED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportServicesEnter() {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        EventHelper.sendEvent(AnalyticsConstants.Event.SERVICES_ENTER, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportServiceAdded(id: Int?, name: String?, price: String?) {
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putPropertyIdAndPropertyNameToProperties(properties, id, name)
        // Only null is skipped; an empty price string is still sent under the capitalised "Price"
        // key.
        price?.let {
            properties["Price"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.SERVICE_ADDED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportOnboardingReferralCode(referralCode: String?, referralCodeStatus: String?, email: String?) {
        val properties = mutableMapOf<String, Any>()
        // Blank values are dropped, so an empty referral code adds no key. Unlike the other events
        // here, no business, owner or user ids are added.
        referralCode?.takeIf { it.isNotEmpty() }?.let {
            properties["referral_code"] = it
        }
        referralCodeStatus?.takeIf { it.isNotEmpty() }?.let {
            properties["referral_code_status"] = it
        }
        email?.takeIf { it.isNotEmpty() }?.let {
            properties["email"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.ONBOARDING_REFERRAL_CODE, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportErrorResponse(
        requestUrl: String?,
        requestMethod: String?,
        requestTime: Int?,
        statusCode: Int?,
        errorMessage: String?
    ) {
        val properties = mutableMapOf<String, Any>()
        requestUrl?.let {
            // Only the URL and error message are cut to 100 characters; the method string is sent
            // as given.
            properties["Request_Url"] = EventUtils.trimPropertyValueToMax100Signs(it)
        }
        requestMethod?.let {
            properties["Request_Method"] = it
        }
        requestTime?.let {
            // Zero or negative times are treated as absent and left out rather than reported.
            if (it > 0) {
                properties["Request_Time"] = it
            }
        }
        statusCode?.let {
            // A non-positive status code (for example 0 when there was no response) is left out.
            if (it > 0) {
                properties["Status_Code"] = it
            }
        }
        errorMessage?.let {
            properties["Error_Message"] = EventUtils.trimPropertyValueToMax100Signs(it)
        }
        properties["Country_Code"] = QuameraApplication.getApiCountry()
        // Always reported as "live"; nothing in this method varies it.
        properties["Deployment_Level"] = "live"
        EventHelper.sendEvent(AnalyticsConstants.Event.REQUEST_ERROR, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportBusinessRegistrationStartedBackend(businessDetails: BusinessDetails?) {
        // Starts from the basic event properties instead of an empty map, unlike the Firebase-only
        // config and staff events above.
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, businessDetails)
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_REGISTRATION_STARTED_BACKEND, context, properties, null, listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.APPSFLYER,
                EventDestinationType.FACEBOOK
            )
        )
    }

    override fun reportBusinessRegistrationCompleted() {
        val properties = AnalyticsUtils.createBasicEventProperties()
        // Without business details, email, business name and location are left out, but the
        // category, poll and marketing-score properties are still added.
        AnalyticsUtils.businessDetails?.let {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, it)
            AnalyticsUtils.putLocationPropertyToProperties(properties, it.location)
        }
        AnalyticsUtils.putBusinessPrimaryCategoryToProperties(properties)
        AnalyticsUtils.putCategoriesNameListToProperties(properties)
        AnalyticsUtils.putRegistrationPollsAnswersToProperties(properties)

        // AppsFlyer gets its own copy with a differently formatted marketing score
        val propertiesForAppsFlyer = properties.toMutableMap()
        // Order matters: the copy is taken before either marketing score is added, so each map
        // carries only its own format. Putting a score before toMutableMap would leak it into both
        // maps.
        AnalyticsUtils.putMarketingScoreToPropertiesForAppsFlyer(propertiesForAppsFlyer)
        AnalyticsUtils.putMarketingScoreToProperties(properties)

        // A null businessDetails compares unequal to "Other", so this event is still sent when no
        // details are loaded.
        if (AnalyticsUtils.businessDetails?.primaryCategoryInternalName != "Other") {
            val eventName = AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED_WITHOUT_OTHER_CATEGORY
            EventHelper.sendEvent(eventName, context, properties, null, listOf(EventDestinationType.BRANCH, EventDestinationType.FACEBOOK))
            EventHelper.sendEvent(eventName, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))
        }

        // The per-category event is sent only when a name is resolved for the category; a null
        // result skips it.
        AnalyticsUtils.getRegistrationCompletedEventNameForCategory()?.let {
            EventHelper.sendEvent(it, context, properties, null, listOf(EventDestinationType.BRANCH, EventDestinationType.FACEBOOK))
            EventHelper.sendEvent(it, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))
        }

        // Firebase and Segment get only the standard marketing-score map. AppsFlyer is sent
        // separately below with its own copy, so it must stay out of this destination list.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED, context, properties, null, listOf(
                EventDestinationType.FIREBASE,
                EventDestinationType.BRANCH,
                EventDestinationType.FACEBOOK,
                EventDestinationType.SEGMENT
            )
        )
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_REGISTRATION_COMPLETED, context, propertiesForAppsFlyer, null, listOf(EventDestinationType.APPSFLYER))

    }

    override fun reportBusinessAppOpened() {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessEmailToProperties(properties, AnalyticsUtils.businessDetails?.ownerEmail)
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_APP_OPENED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

    override fun reportPreOnBoardingReferralInvited() {
        // Sent with no properties at all, not even the business and user ids.
        EventHelper.sendEvent(
            AnalyticsConstants.Event.PRE_ONBOARDING_REFERRAL_INVITED,
            context,
            null,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingOtherSignInMethod(method: String) {
        EventHelper.sendEvent(
            AnalyticsConstants.Event.ONBOARDING_OTHER_SIGN_IN_METHOD,
            context,
            mutableMapOf(
                "sign_in_method_selected" to method
            ),
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    /**
     * Pulls the same five fields from onboarding data as the BusinessDetails overload, so both
     * report an identical event shape; a null argument sends the event with every field absent.
     */
    override fun reportBusinessInfoUpdated(onBoardingData: OnBoardingData?) {
        val ownerEmail = onBoardingData?.account?.email
        val ownerFullName = onBoardingData?.account?.name
        val phoneWithPrefix = onBoardingData?.businessDetailsBuilder?.phone
        val location = onBoardingData?.businessDetailsBuilder?.location
        val businessName = onBoardingData?.businessDetailsBuilder?.name

        reportBusinessInfoUpdatedInternal(
            ownerEmail = ownerEmail,
            ownerName = ownerFullName,
            ownerPhone = phoneWithPrefix,
            location = location,
            businessName = businessName
        )
    }

    override fun reportBusinessInfoUpdated(businessDetails: BusinessDetails?) {
        val ownerEmail = businessDetails?.ownerEmail
        val ownerFullName = businessDetails?.ownerFullName
        val phoneWithPrefix = businessDetails?.phoneWithPrefix
        val location = businessDetails?.location
        val businessName = businessDetails?.name
        reportBusinessInfoUpdatedInternal(
            ownerEmail = ownerEmail,
            ownerName = ownerFullName,
            ownerPhone = phoneWithPrefix,
            location = location,
            businessName = businessName
        )
    }

    /**
     * Shared by both reportBusinessInfoUpdated overloads; each put helper is handed a possibly
     * null value.
     */
    private fun reportBusinessInfoUpdatedInternal(
        ownerEmail: String?,
        ownerName: String?,
        ownerPhone: String?,
        location: Location?,
        businessName: String?
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        AnalyticsUtils.putBusinessNameToProperties(properties, businessName)
        AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
        AnalyticsUtils.putBusinessOwnerNameToProperties(properties, ownerName)
        AnalyticsUtils.putBusinessOwnerPhoneToProperties(properties, ownerPhone)
        AnalyticsUtils.putLocationPropertyToProperties(properties, location)
        // The raw address is sent under its own key in addition to whatever the location helper
        // adds, and only when it is non-null.
        location?.address?.let {
            properties["address"] = it
        }
        EventHelper.sendEvent(AnalyticsConstants.Event.BUSINESS_INFO_UPDATED, context, properties, null, listOf(EventDestinationType.FIREBASE))
    }

}
