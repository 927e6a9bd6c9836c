package net.quamera.business.utils.analytics

import android.app.Application
import net.quamera.business.basic.android.resolvers.BasicRealAnalyticsResolver
import net.quamera.business.data.OnBoardingData
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.utils.EventDestinationType
import net.quamera.business.utils.analytics.AnalyticsConstants.Event
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.putIfNotNull

// Onboarding and business event reporters, which build their properties and traits,
// identify the segment traits and send the events.
object RealAnalyticsResolver : BasicRealAnalyticsResolver(), AnalyticsResolver {

    /**
     * Every reporter reads this, so it must be assigned before the first report call; reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application

    override fun reportOnBoardingOwnerNameSet(onBoardingData: OnBoardingData?) {
        // These are plain let calls, not ?.let, so the overload below is always called, even with
        // null fields. The null and empty check on the owner name happens there.
        onBoardingData?.account?.email.let { email ->
            onBoardingData?.account?.name.let { name ->
                onBoardingData?.businessDetailsBuilder?.name.let { businessName ->
                    reportOnBoardingOwnerNameSet(email, name, businessName)
                }
            }
        }
    }

    override fun reportOnBoardingOwnerNameSet(ownerEmail: String?, ownerName: String?, businessName: String?) {
        // The event is reported only when an owner name is present. Email and business name may
        // still be null.
        if (!ownerName.isNullOrEmpty()) {
            val properties = AnalyticsUtils.createBasicEventProperties()
            AnalyticsUtils.putBusinessEmailToProperties(properties, ownerEmail)
            AnalyticsUtils.putBusinessOwnerNameToProperties(properties, ownerName)

            // The traits carry email and business name, while the event properties carry email and
            // owner name. The owner name is never added to the traits.
            val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_OWNER_NAME_SET)
            AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, ownerEmail)
            AnalyticsUtils.putBusinessNameToProperties(segmentTraits, businessName)
            // Here and in the other reporters, the traits are identified before the event is sent.
            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(
                Event.ONBOARDING_OWNER_NAME_SET,
                context,
                properties,
                null,
                listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
            )
        }
    }

    override fun reportOnBoardingPasswordSet(onBoardingData: OnBoardingData?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_PASSWORD_SET)
        // When the data or its account is null, nothing is identified or sent, even though the
        // maps were already built.
        onBoardingData?.let {
            it.account?.let { account ->
                AnalyticsUtils.putBusinessEmailToProperties(properties, account.email)
                AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, account.email)

                segmentIdentify(segmentTraits)

                // This event goes to five destinations. Most reporters here use only Segment and
                // Firebase.
                EventHelper.sendEvent(
                    Event.ONBOARDING_PASSWORD_SET,
                    context,
                    properties,
                    null,
                    listOf(
                        EventDestinationType.SEGMENT,
                        EventDestinationType.FIREBASE,
                        EventDestinationType.BRANCH,
                        EventDestinationType.FACEBOOK,
                        EventDestinationType.APPSFLYER
                    )
                )
            }
        }
    }

    override fun reportOnBoardingBlistingClaim() {
        // This starts from an empty map, not the basic event properties, so only the id fields are
        // sent.
        val properties = mutableMapOf<String, Any>()
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        EventHelper.sendEvent(
            Event.ONBOARDING_BLISTING_CLAIM,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessContactPreferencesUpdated(
        email: String?,
        agreements: List<Agreement>?
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.BUSINESS_CONTACT_PREFERENCES_UPDATED)
        AnalyticsUtils.putBusinessEmailToProperties(properties, email)
        AnalyticsUtils.putBusinessEmailToProperties(segmentTraits, email)

        // With a null or empty list, the agreement key is absent from both maps. If several
        // entries match, the last one's value wins.
        agreements?.let {
            for (agreement in it) {
                // equals is null-safe, so an agreement with a null name simply does not match.
                if (agreement.name.equals("marketing_agreement")) {
                    properties["business_marketing_agreement"] = agreement.value
                    segmentTraits["business_marketing_agreement"] = agreement.value
                }
            }
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.BUSINESS_CONTACT_PREFERENCES_UPDATED,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingWorkplace(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_WORKPLACE)
        // This is a plain let, so the block also runs for null details. The helpers receive the
        // nullable value, and the event is always sent.
        businessDetails.let {
            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(properties, businessDetails)
            // The final flag is false for event properties and true for segment traits. The
            // address helpers below use the same pairing.
            AnalyticsUtils.putTravelingToClientValueToProperties(properties, businessDetails, false)

            AnalyticsUtils.putBusinessOwnerEmailAndBusinessNameToProperties(segmentTraits, businessDetails)
            AnalyticsUtils.putTravelingToClientValueToProperties(segmentTraits, businessDetails, true)

            segmentIdentify(segmentTraits)

            EventHelper.sendEvent(
                Event.ONBOARDING_WORKPLACE,
                context,
                properties,
                null,
                listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
            )
        }
    }

    override fun reportOnBoardingAddress(
        businessDetails: BusinessDetails?,
        screenVersion: String,
        isAddressAdjusted: Boolean
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_ADDRESS)
        // These two fields go only into the event properties, never into the traits.
        properties["screen_version"] = screenVersion
        properties["is_address_adjusted"] = isAddressAdjusted

        // With null details, the event is still identified and sent, carrying only the basic
        // fields and the two screen values.
        businessDetails?.let {
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
            AnalyticsUtils.putAddressInformationToProperties(properties, businessDetails, null, false)

            AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)
            AnalyticsUtils.putAddressInformationToProperties(segmentTraits, businessDetails, null, true)
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_ADDRESS,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingAddressSearch(
        businessDetails: BusinessDetails?,
        location: Location?,
        screenVersion: String,
        pageSource: String
    ) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_ADDRESS_SEARCH)
        AnalyticsUtils.putAddressInformationToProperties(properties, businessDetails, location, false, false)
        AnalyticsUtils.putAddressInformationToProperties(segmentTraits, businessDetails, location, true, false)

        // These are written after the address helper, so they replace any same-named keys it set.
        // They are never added to the traits.
        properties["screen_version"] = screenVersion
        properties["page_source"] = pageSource

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_ADDRESS_SEARCH,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingMapLocation(businessDetails: BusinessDetails?, pageSource: String?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_MAP_LOCATION)
        // The key is omitted entirely when pageSource is null.
        properties.putIfNotNull("page_source", pageSource)

        businessDetails?.let {
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
            AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

            // Each coordinate is added on its own, so latitude can appear without longitude and
            // the other way round. Trait keys get the business prefix, property keys do not.
            businessDetails.location?.coordinate?.latitude?.let { latitude ->
                properties["latitude"] = latitude.toDouble()
                segmentTraits[AnalyticsUtils.addBusinessPrefixToTraits("latitude")] = latitude.toDouble()
            }

            businessDetails.location?.coordinate?.longitude?.let { longitude ->
                properties["longitude"] = longitude.toDouble()
                segmentTraits[AnalyticsUtils.addBusinessPrefixToTraits("longitude")] = longitude.toDouble()
            }
        }

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_MAP_LOCATION,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    /**
     * Unlike the other onboarding reporters, this one builds no segment traits and makes no
     * identify call.
     */
    override fun reportOnBoardingTravelFee(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()

        // travel_fee is present only when both traveling and its price are non-null.
        businessDetails?.traveling?.price?.let { travelingPrice ->
            properties["travel_fee"] = travelingPrice.toDouble()
        }

        // These helpers are called even when businessDetails is null.
        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putPriceTypeToProperties(properties, businessDetails)
        AnalyticsUtils.putMaximumTravelDistanceToProperties(properties, businessDetails)

        EventHelper.sendEvent(
            Event.ONBOARDING_TRAVEL_FEE,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingBusinessHours(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_BUSINESS_HOURS)

        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_BUSINESS_HOURS,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportOnBoardingService(businessDetails: BusinessDetails?) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        val segmentTraits = AnalyticsUtils.createBasicSegmentTraits(Event.ONBOARDING_SERVICE)

        AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, businessDetails)
        AnalyticsUtils.putCommonBusinessDetailsToSegmentTraits(segmentTraits, businessDetails)

        segmentIdentify(segmentTraits)

        EventHelper.sendEvent(
            Event.ONBOARDING_SERVICE,
            context,
            properties,
            null,
            listOf(EventDestinationType.SEGMENT, EventDestinationType.FIREBASE)
        )
    }

    override fun reportQuameraCardReaderAction(
        eventAction: String,
        screenName: String,
        readerSerialNumber: String?,
        paymentIntent: String?,
        readerType: String?
    ) {
        // This starts from an empty map, not the basic properties, and the event goes only to
        // Firebase. event_action and screen_name are always present.
        val properties = mutableMapOf<String, Any>()
        properties["event_action"] = eventAction
        properties["screen_name"] = screenName
        // The optional reader fields go in only through letNotEmpty, so a field it rejects leaves
        // its key out.
        StringUtils.letNotEmpty(readerSerialNumber) {
            properties["reader_serial_number"] = it
        }
        StringUtils.letNotEmpty(paymentIntent) {
            properties["payment_intent"] = it
        }
        StringUtils.letNotEmpty(readerType) {
            properties["reader_type"] = it
        }

        EventHelper.sendEvent(
            Event.QUAMERA_CARD_READER_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }

    override fun reportBusinessInviteSplashAction(action: String, pageSource: String) {
        val properties = AnalyticsUtils.createBasicEventProperties()
        // The details come from AnalyticsUtils, not from a parameter. When they are null, the
        // common fields are skipped, but the ids are still added.
        AnalyticsUtils.businessDetails?.let {
            AnalyticsUtils.putCommonBusinessDetailsToProperties(properties, it)
        }
        AnalyticsUtils.putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)
        // Written after the helpers, so these values replace any same keys the helpers set.
        properties["event_action"] = action
        properties["page_source"] = pageSource

        EventHelper.sendEvent(
            Event.BUSINESS_INVITE_SPLASH_ACTION,
            context,
            properties,
            null,
            listOf(EventDestinationType.FIREBASE)
        )
    }
}
