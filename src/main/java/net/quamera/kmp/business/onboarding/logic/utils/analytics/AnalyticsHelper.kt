/*
 * Builds and sends the onboarding analytics events from data held by CacheResolver, with no state
 * kept between calls. Each report method fills a MutableMap<String, Any?> through private
 * extension helpers. It then wraps the map in AnalyticsEventData with an Event name and a list of
 * destinations, and passes it to AnalyticsResolver.sendEvent. IDs go through
 * EventUtils.getIdWithPrefix, so they arrive as country-prefixed strings, with an extra
 * environment prefix in dev builds.
 */
package net.quamera.kmp.business.onboarding.logic.utils.analytics

import net.quamera.kmp.business.onboarding.logic.networking.services.response.services.Service
import net.quamera.kmp.business.onboarding.logic.resolvers.AnalyticsResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.CacheResolver
import net.quamera.kmp.business.onboarding.logic.resolvers.RequestsResolver
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.Event.ONBOARDING_SERVICE
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.Event.ONBOARDING_SERVICES_ADDED
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.Event.SERVICES_ACTION
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.Event.SERVICE_ADDED
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_BUSINESS_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_LOGGED_IN_USER_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_NO_OF_VARIANT
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_SERVICE_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_SERVICE_VARIANT_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.FIELD_USER_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.PROPERTY_ID
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.PROPERTY_NAME
import net.quamera.kmp.business.onboarding.logic.utils.analytics.AnalyticsConstants.PROPERTY_PRICE
import net.quamera.kmp.business.onboarding.logic.utils.analytics.EventUtils.getIdWithPrefix
import net.quamera.kmp.common.logic.analytics.AnalyticsEventData
import net.quamera.kmp.common.logic.analytics.EventDestinationType.FIREBASE
import net.quamera.kmp.common.logic.analytics.EventDestinationType.SEGMENT
import net.quamera.kmp.common.logic.analytics.MapUtils.putIfNotNull

object AnalyticsHelper {
    /***********************[ EVENTS ]*******************************/

    internal fun reportOnBoardingServicesAdded(
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver,
        requestsResolver: RequestsResolver
    ) {
        val map = mutableMapOf<String, Any?>().apply {
            // onboarding_with is written only when a logged-in account is cached. A null or empty
            // facebookId yields email.
            cacheResolver.loggedInAccount?.let { account ->
                this[AnalyticsConstants.PROPERTY_ONBOARDING_WITH] =
                    if (!account.facebookId.isNullOrEmpty()) AnalyticsConstants.VALUE_FACEBOOK
                    else AnalyticsConstants.VALUE_EMAIL
            }

            // Example: apiCountry "us" and businessId 42 give "us-42". In a dev environment the
            // environment name is prepended to that. A missing id, an id of 0 or -1, or an empty
            // country gives null, which putIfNotNull is given to skip.
            putBusinessId(cacheResolver, requestsResolver)
            // Never null: a missing businessDetails or an empty coverPhoto both produce false.
            this[AnalyticsConstants.PROPERTY_PHOTO_ADDED] = cacheResolver.businessDetails?.coverPhoto.isNullOrEmpty().not()
            // size is never null, so this key is always supplied; it is 0 when businessDetails or
            // its categories are null.
            putIfNotNull(AnalyticsConstants.PROPERTY_NUMBER_CATEGORIES, cacheResolver.businessDetails?.categories.orEmpty().size)
            // Comes after the other entries but does not depend on them; see
            // putBusinessPrimaryCategory for how a missing category is stored.
            putBusinessPrimaryCategory(cacheResolver)
        }

        val analyticsEventData = AnalyticsEventData(
            eventName = ONBOARDING_SERVICES_ADDED.eventName,
            properties = map,
            eventTypes = listOf(FIREBASE)
        )
        analyticsResolver.sendEvent(analyticsEventData)
    }

    internal fun reportOnBoardingService(
        analyticsResolver: AnalyticsResolver,
        cacheResolver: CacheResolver
    ) {
        // Called before sendEvent with the same event name, so both the identify call and the
        // event go out for ONBOARDING_SERVICE.
        analyticsResolver.oldSegmentIdentify(eventName = ONBOARDING_SERVICE.eventName)

        val map = mutableMapOf<String, Any?>().apply {
            putBusinessName(cacheResolver)
            putOwnerName(cacheResolver)
            putOwnerEmail(cacheResolver)
            putEmailAddress(cacheResolver)
        }

        val analyticsEventData = AnalyticsEventData(
            eventName = ONBOARDING_SERVICE.eventName,
            properties = map,
            eventTypes = listOf(FIREBASE, SEGMENT)
        )
        analyticsResolver.sendEvent(analyticsEventData)
    }

    internal fun reportServicesActionForService(
        analyticsResolver: AnalyticsResolver,
        eventAction: String,
        screenName: String,
        source: String?,
        service: Service?,
        messageError: String?,
        cacheResolver: CacheResolver,
        requestsResolver: RequestsResolver
    ) {
        val map = mutableMapOf<String, Any?>().apply {
            // event_action and screen_name are stored as given, even if empty; source and
            // message_error are added only when non-null.
            this[AnalyticsConstants.FIELD_EVENT_ACTION] = eventAction
            this[AnalyticsConstants.FIELD_SCREEN_NAME] = screenName
            putIfNotNull(AnalyticsConstants.PROPERTY_SOURCE, source)

            // The service-related keys are left out entirely when service is null.
            service?.also { reportedService ->
                this[FIELD_SERVICE_ID] = getIdWithPrefix(reportedService.id, cacheResolver, requestsResolver)
                // A null variant list counts as 0 variants.
                this[FIELD_NO_OF_VARIANT] = reportedService.variants.orEmpty().size
                // Each variant id is prefixed separately, so the list can hold nulls. Example:
                // variant ids [5, 0] with country "us" give ["us-5", null].
                this[FIELD_SERVICE_VARIANT_ID] = reportedService.variants.orEmpty().map {
                    getIdWithPrefix(it.id, cacheResolver, requestsResolver)
                }
            }

            putIfNotNull(AnalyticsConstants.FIELD_MESSAGE_ERROR, messageError)
        }

        val analyticsEventData = AnalyticsEventData(
            eventName = SERVICES_ACTION.eventName,
            properties = map,
            eventTypes = listOf(FIREBASE)
        )
        analyticsResolver.sendEvent(analyticsEventData)
    }

    internal fun reportServiceAdded(analyticsResolver: AnalyticsResolver,
                           service: Service?,
                           cacheResolver: CacheResolver,
                           requestsResolver: RequestsResolver) {
        val map = mutableMapOf<String, Any?>().apply {
            // The business, owner and logged-in account IDs all use the same prefixing, and each
            // is left out if getIdWithPrefix yields null.
            putBusinessId(cacheResolver, requestsResolver)
            putOwnerId(cacheResolver, requestsResolver)
            putLoggedInAccountId(cacheResolver, requestsResolver)

            // The lambda parameter is the service itself, not its variants.
            service?.also { variants ->
                putIfNotNull(PROPERTY_ID, variants.id)
                putIfNotNull(PROPERTY_NAME, variants.name)

                // Only the first variant's price is reported. It is left out when there are no
                // variants or that price is null.
                val serviceVariant = service.variants?.firstOrNull()
                putIfNotNull(PROPERTY_PRICE, serviceVariant?.price?.toString())
            }
        }

        val analyticsEventData = AnalyticsEventData(
            eventName = SERVICE_ADDED.eventName,
            properties = map,
            eventTypes = listOf(FIREBASE)
        )
        analyticsResolver.sendEvent(analyticsEventData)
    }

    /***********************[ PROPERTIES ]*******************************/

    private fun MutableMap<String, Any?>.putBusinessId(cacheResolver: CacheResolver, requestsResolver: RequestsResolver) {
        // Relies on the default withTestEnvPrefix = true, so dev builds get the environment
        // prefix.
        putIfNotNull(FIELD_BUSINESS_ID, EventUtils.getBusinessId(cacheResolver, requestsResolver))
    }

    private fun MutableMap<String, Any?>.putOwnerId(cacheResolver: CacheResolver, requestsResolver: RequestsResolver) {
        // user_id is the business owner's id from businessDetails, which can differ from the
        // logged-in account id written by putLoggedInAccountId.
        putIfNotNull(FIELD_USER_ID, EventUtils.getIdWithPrefix(cacheResolver.businessDetails?.ownerId, cacheResolver, requestsResolver))
    }

    private fun MutableMap<String, Any?>.putLoggedInAccountId(cacheResolver: CacheResolver, requestsResolver: RequestsResolver) {
        putIfNotNull(FIELD_LOGGED_IN_USER_ID, EventUtils.getIdWithPrefix(cacheResolver.loggedInAccount?.id, cacheResolver, requestsResolver))
    }

    private fun MutableMap<String, Any?>.putBusinessPrimaryCategory(cacheResolver: CacheResolver) {
        // This uses a plain assignment instead of putIfNotNull, so the key is stored with a null
        // value when businessDetails or its primary category is missing.
        this[AnalyticsConstants.FIELD_BUSINESS_PRIMARY_CATEGORY] = cacheResolver.businessDetails?.primaryCategoryInternalName
    }

    private fun MutableMap<String, Any?>.putBusinessName(cacheResolver: CacheResolver) {
        putIfNotNull(AnalyticsConstants.FIELD_BUSINESS_NAME, cacheResolver.businessDetails?.name)
    }

    private fun MutableMap<String, Any?>.putOwnerName(cacheResolver: CacheResolver) {
        putIfNotNull(AnalyticsConstants.FIELD_OWNER_NAME, cacheResolver.businessDetails?.ownerFullName)
    }

    private fun MutableMap<String, Any?>.putEmailAddress(cacheResolver: CacheResolver) {
        // Reads the same ownerEmail as putOwnerEmail; the difference between the two helpers is
        // only the key.
        putIfNotNull(AnalyticsConstants.FIELD_EMAIL_ADDRESS, cacheResolver.businessDetails?.ownerEmail)
    }

    private fun MutableMap<String, Any?>.putOwnerEmail(cacheResolver: CacheResolver) {
        putIfNotNull(AnalyticsConstants.FIELD_OWNER_EMAIL, cacheResolver.businessDetails?.ownerEmail)
    }
}
