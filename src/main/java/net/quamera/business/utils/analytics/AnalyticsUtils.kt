/*
 * Fills key-value maps of analytics properties and Segment traits that describe the current
 * business, its owner, location, network state and registration poll answers, and turns app enums
 * into fixed analytics strings. Most methods take a map the caller owns and add entries to it, so
 * a caller can chain several put helpers on one map before sending it. Many helpers skip a key
 * when its source value is null, but some store null values outright. Shared state is read at call
 * time from QuameraApplication (business details, locale, country, account, access level) and from
 * EventUtils (business, owner and user ids), so results reflect whatever is cached when each
 * method runs.
 */
package net.quamera.business.utils.analytics

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.google.gson.reflect.TypeToken
import com.segment.analytics.Options
import com.segment.analytics.Traits
import net.quamera.business.QuameraApplication
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.LoginMethod
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.lib.data.business.TimeDelta
import net.quamera.business.lib.data.cust.Category
import net.quamera.business.lib.data.polls.PollChoice
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.utils.NetworkUtils
import net.quamera.business.utils.PollsUtils
import net.quamera.business.utils.extensions.isMoreThanZero

/**
 * Holds no state of its own; every method reads the application caches or the arguments it is
 * given.
 */
object AnalyticsUtils {

    /**
     * Starts a fresh map with fixed app metadata, then adds the ids. Email and business_phone are
     * stored even when null, because plain map assignment keeps null values. The role here is
     * always the text "Owner", while getUserRole derives it from the access level.
     */
    fun createBasicEventProperties(): MutableMap<String, Any?> {
        val properties = mutableMapOf<String, Any?>()
        properties["app_version"] = "26.04.2700"
        properties["device_type"] = "Android"
        properties["country"] = QuameraApplication.getApiCountry()
        properties["email"] = getBusinessDetails()?.ownerEmail
        properties["business_phone"] = getBusinessDetails()?.getPhoneWithPrefix()
        properties["user_role"] = "Owner"

        putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties)

        return properties
    }

    /**
     * Forwards the event's eventName to the String overload.
     */
    fun createBasicSegmentTraits(event: AnalyticsConstants.Event) = createBasicSegmentTraits(event.eventName)

    /**
     * The event_name key is added only when the name is non-null. Of the three ids, only
     * business_id is added here, not user_id or logged_in_user_id.
     */
    fun createBasicSegmentTraits(eventName: String?) = Traits().apply {
        eventName?.let { put("event_name", it) }
        put("country", QuameraApplication.getApiCountry())
        put("locale", createProperSegmentAndIterableLocale())
        put("user_role", "Owner")
        put("app_version", "26.04.2700")
        put("device_type", "Android")

        // Traits is passed as the map itself. So business_id lands in the traits only when
        // EventUtils returns an id.
        putBusinessIdToProperties(this)
    }

    /**
     * Puts the same locale text into the Options context that the traits carry, so both agree.
     */
    fun createBasicSegmentOptions() = Options().putContext("locale", createProperSegmentAndIterableLocale())

    /**
     * Locale.toString uses an underscore, so only en_GB and es_ES match. Those two give the
     * lowercased language tag, for example "en-GB" becomes "en-gb". Any other locale, such as
     * de_DE or en_US, gives only its language, "de" or "en".
     */
    fun createProperSegmentAndIterableLocale(): String {
        val locale = QuameraApplication.getLocale()

        return if (locale.toString() == "en_GB" || locale.toString() == "es_ES") {
            locale.toLanguageTag().lowercase()
        } else {
            locale.language
        }
    }

    /**
     * When the id is null, put is not called, so any business_id already in the map stays as it
     * was.
     */
    private fun putBusinessIdToProperties(properties: MutableMap<String, Any?>) {
        EventUtils.getBusinessId()?.let { properties.put("business_id", it) }
    }

    /**
     * The owner's id goes under the key user_id, while the logged-in user's id gets its own key.
     */
    fun putOwnerIdToProperties(properties: MutableMap<String, Any?>) {
        EventUtils.ownerId?.let { properties.put("user_id", it) }
    }

    private fun putLoggedInUserIdToProperties(properties: MutableMap<String, Any?>) {
        EventUtils.getUserId()?.let { properties.put("logged_in_user_id", it) }
    }

    /**
     * Like the other single-value helpers, a null argument leaves the map untouched, and it does
     * not remove an earlier entry.
     */
    fun putBusinessNameToProperties(properties: MutableMap<String, Any?>, businessName: String?) {
        businessName?.let { properties.put("business_name", it) }
    }

    fun putBusinessOwnerPhoneToProperties(properties: MutableMap<String, Any?>, businessPhone: String?) {
        businessPhone?.let { properties.put("business_phone", it) }
    }

    fun putBusinessOwnerNameToProperties(properties: MutableMap<String, Any?>, businessOwnerName: String?) {
        businessOwnerName?.let { properties.put("owner_name", it) }
    }

    /**
     * Writes the given email under "email". The overload below instead reads the owner email from
     * the cached business details.
     */
    fun putBusinessEmailToProperties(properties: MutableMap<String, Any?>, email: String?) {
        email?.let { properties["email"] = it }
    }

    fun putBusinessEmailToProperties(properties: MutableMap<String, Any?>) {
        getBusinessDetails()?.let { businessDetails -> businessDetails.ownerEmail?.let { properties.put("email", it) } }
    }

    /**
     * An explicit ownerEmail wins, and the early return skips the cache lookup. Otherwise the
     * cached owner email is used. If both are null, nothing is written.
     */
    fun putBusinessOwnerEmailToProperties(properties: MutableMap<String, Any?>, ownerEmail: String? = null) {
        ownerEmail?.let {
            properties["owner_email"] = it

            return
        }

        getBusinessDetails()?.let { businessDetails ->
            businessDetails.ownerEmail?.let { properties.put("owner_email", it) }
        }
    }

    /**
     * Adds business_id, user_id and logged_in_user_id in that order. Each one is skipped on its
     * own when its id is null.
     */
    fun putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(properties: MutableMap<String, Any?>) {
        putBusinessIdToProperties(properties)
        putOwnerIdToProperties(properties)
        putLoggedInUserIdToProperties(properties)
    }

    /**
     * The with receiver may be null, so the safe calls pass null and both helpers write nothing.
     * For a non-null object, only its non-null email and name are added.
     */
    fun putBusinessOwnerEmailAndBusinessNameToProperties(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?) {
        with(businessDetails) {
            putBusinessEmailToProperties(properties, this?.ownerEmail)
            putBusinessNameToProperties(properties, this?.name)
        }
    }

    /**
     * The whole block is skipped for null details. Inside it, owner_email is written directly and
     * so is stored even when null, while email, name and owner name are skipped when null.
     */
    fun putCommonBusinessDetailsToProperties(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?) {
        businessDetails?.run {
            putBusinessEmailToProperties(properties, this.ownerEmail)
            putBusinessNameToProperties(properties, this.name)
            putBusinessOwnerNameToProperties(properties, this.ownerFullName)
            properties.put("owner_email", this.ownerEmail)
        }
    }

    /**
     * Writes all four keys even when their values are null. The owner keys get the business_
     * prefix: business_owner_email and business_owner_name.
     */
    fun putCommonBusinessDetailsToSegmentTraits(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?) {
        businessDetails?.let {
            properties["email"] = it.ownerEmail
            properties[addBusinessPrefixToTraits("owner_email")] = it.ownerEmail
            properties["business_name"] = it.name
            properties[addBusinessPrefixToTraits("owner_name")] = it.ownerFullName
        }
    }

    /**
     * Uses capitalised keys "Id" and "Name", each added only when non-null.
     */
    fun putPropertyIdAndPropertyNameToProperties(properties: MutableMap<String, Any?>, id: Int?, name: String?) {
        id?.let { properties.put("Id", it) }
        name?.let { properties.put("Name", it) }
    }

    /**
     * Both a null and an empty source are recorded as "settings".
     */
    fun putSourcePropertyToProperties(properties: MutableMap<String, Any?>, source: String?) {
        if (source.isNullOrEmpty()) {
            properties.put("source", "settings")
        } else {
            properties.put("source", source)
        }
    }

    /**
     * True when the cover photo string has content. Nothing is written when no business details
     * are cached.
     */
    fun putPhotoAddedPropertyToProperties(properties: MutableMap<String, Any?>) {
        getBusinessDetails()?.let { properties.put("photo_added", !it.coverPhoto.isNullOrEmpty()) }
    }

    /**
     * Stores the prefixed form from EventUtils.getIdWithPrefix, not the raw integer.
     */
    fun putAppointmentId(properties: MutableMap<String, Any?>, appointmentId: Int?) {
        appointmentId?.let { properties.put("appointment_id", EventUtils.getIdWithPrefix(it)) }
    }

    /**
     * Uses let, not ?.let, so the key is always written and holds null when there are no details
     * or no category.
     */
    fun putBusinessPrimaryCategoryToProperties(properties: MutableMap<String, Any?>) {
        getBusinessDetails().let { properties.put("business_primary_category", it?.primaryCategoryInternalName) }
    }

    /**
     * number_categories counts the category ids and is 0 when the list is null. Both keys are
     * absent without cached details.
     */
    fun putBusinessDetailsForCategoryEventsToProperties(properties: MutableMap<String, Any?>) {
        putPhotoAddedPropertyToProperties(properties)

        getBusinessDetails()?.let { businessDetails ->
            val categoriesIds = businessDetails.categoriesIds ?: listOf()
            properties.put("number_categories", categoriesIds.size)
        }
    }

    fun putBusinessDetailsToProperties(properties: MutableMap<String, Any?>) {
        putBusinessDetailsForCategoryEventsToProperties(properties)

        putBusinessPrimaryCategoryToProperties(properties)
    }

    /**
     * Reads the cached category list with a Gson TypeToken. It keeps the categories whose id is
     * among the business's categoriesIds, in cache order. Example: cache [1 "A", 2 "B", 3 "C"]
     * with ids [3, 1] gives ["A", "C"]. With no business details, the filter yields an empty list.
     * With no cache, nothing is written.
     */
    fun putCategoriesNameListToProperties(properties: MutableMap<String, Any?>) {
        val serializedCategories = QuameraApplication.getSerializedObject("business_categories", object : TypeToken<List<Category>>() {})

        serializedCategories?.let { listOfCategories ->
            val filteredCategories = listOfCategories.filter { getBusinessDetails()?.categoriesIds?.contains(it.id) == true }

            properties["categories"] = filteredCategories.map { it.internalName }
        }
    }

    /**
     * City and postalCode are written even when null. The postal code comes from zipCode.
     */
    fun putLocationPropertyToProperties(properties: MutableMap<String, Any?>, location: Location?) {
        location?.run {
            properties.put("city", city)
            properties.put("postalCode", zipCode)
        }
    }

    /**
     * Runs only when traveling and its priceType are both non-null. Each listed VariantType maps
     * to its lowercase display label.
     */
    fun putPriceTypeToProperties(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?) {
        businessDetails?.traveling?.priceType?.let { priceType ->
            properties.put(
                "price_type",
                when (priceType) {
                    VariantType.FIXED_PRICE -> "fixed"
                    VariantType.STARTS_AT -> "starts at"
                    VariantType.VARIES -> "varies"
                    VariantType.FREE -> "free"
                    VariantType.DONT_SHOW -> "don't show"
                    else -> Unit
                }
            )
        }
    }

    /**
     * The value is built by string templating, for example distance 10 and unit "km" give "10 km".
     */
    fun putMaximumTravelDistanceToProperties(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?) {
        businessDetails?.traveling?.let { properties.put("maximum_travel_distance", "${it.distance} ${it.distanceUnit}") }
    }

    /**
     * For example, "owner_name" becomes "business_owner_name".
     */
    fun addBusinessPrefixToTraits(traitsName: String) = "business_$traitsName"

    /**
     * A null or empty facebookId gives "email", otherwise "facebook". business_id is added even
     * when no account is logged in.
     */
    fun putAccountInfoToProperties(properties: MutableMap<String, Any?>) {
        QuameraApplication.getLoggedInAccount()?.let { loggedUser ->
            val onboardingWithValue = if (loggedUser.facebookId.isNullOrEmpty()) "email" else "facebook"

            properties.put("onboarding_with", onboardingWithValue)
        }

        putBusinessIdToProperties(properties)
    }

    fun putChosenSubscriptionPlanToProperties(properties: MutableMap<String, Any?>, chosenSubscriptionPlan: String?) {
        chosenSubscriptionPlan?.let { properties["chosen_plan"] = it }
    }

    /**
     * No traveling object gives NO_TTC. isTravelingOnly true gives ONLY_TTC. A false or null flag
     * falls to MIXED_TTC. Nothing is written for null details.
     */
    fun putTravelingToClientValueToProperties(properties: MutableMap<String, Any?>, businessDetails: BusinessDetails?, isTraits: Boolean) {
        businessDetails?.apply {
            val travelingToClientValue =
                if (this.traveling == null) {
                    "NO_TTC"
                } else if (this.traveling?.isTravelingOnly == true) {
                    "ONLY_TTC"
                } else {
                    "MIXED_TTC"
                }

            properties.put("traveling_to_client", travelingToClientValue)

            if (isTraits) { // builds a prefixed copy of the properties that is not used further
                val traitsProperties = properties.mapKeys { addBusinessPrefixToTraits(it.key) }
            }
        }
    }

    /**
     * A passed location overrides the business location for city and postalCode only.
     * street_address_and_number always comes from the business's own location.
     */
    fun putAddressInformationToProperties(
        properties: MutableMap<String, Any?>,
        businessDetails: BusinessDetails?,
        location: Location?,
        isTraits: Boolean,
        withShareLocationParams: Boolean = true
    ) {
        businessDetails?.apply {
            // putLocationPropertyToProperties returns Unit, which is non-null, so the elvis branch
            // runs only when location is null.
            location?.let { putLocationPropertyToProperties(properties, it) } ?: putLocationPropertyToProperties(properties, this.location)

            properties.put("street_address_and_number", this.location?.address)
            // By default, is_shared_location records whether a renting venue exists. The venue
            // name and the room (address3) are added only when a venue exists.
            if (withShareLocationParams) {
                properties["is_shared_location"] = (this.rentingVenue != null)
                this.rentingVenue?.let { venue ->
                    properties["name_of_shared_location"] = venue.name
                    properties["shared_location_room_number"] = this.location?.address3
                }
            }
        }

        if (isTraits) { // builds a prefixed copy of the properties that is not used further
            val traitsProperties = properties.mapKeys { addBusinessPrefixToTraits(it.key) }
        }
    }

    /**
     * No_Internet is always written. Every other entry is added only when its source value is
     * non-null.
     */
    fun putConnectionProperties(
        properties: MutableMap<String, Any?>,
        noInternet: Boolean,
        connectivityManager: ConnectivityManager?,
        telephonyManager: TelephonyManager?,
        wifiManager: WifiManager?,
        gsmType: NetworkUtils.GSMType?,
        internalErrorCode: String?
    ) {
        properties.run {
            put("No_Internet", noInternet)

            // The when is used as an expression over an enum, so a new NetworkType constant will
            // not compile until it gets a branch here.
            NetworkUtils.getActiveNetworkType(connectivityManager)?.let { networkType ->
                put(
                    "network_type",
                    when (networkType) {
                        NetworkUtils.NetworkType.WIFI -> "WIFI"
                        NetworkUtils.NetworkType.GSM -> "GSM"
                        NetworkUtils.NetworkType.NONE -> "NONE"
                        NetworkUtils.NetworkType.UNKNOWN -> "UNKNOWN"
                    }
                )
            }

            // The Wi-Fi strength, VPN flag and GSM strength below are stored exactly as
            // NetworkUtils returns them.
            NetworkUtils.getWIFIStrength(connectivityManager, wifiManager)?.let {
                put("wifi_strength", it)
            }

            NetworkUtils.hasActiveNetworkVPN(connectivityManager)?.let {
                put("vpn", it)
            }

            NetworkUtils.getGSMStrength(telephonyManager)?.let {
                put("gsm_strength", it)
            }

            // The GSM type comes from the caller, not from telephonyManager. Like the network
            // type, it needs a branch for every enum constant.
            gsmType?.let { type ->
                put(
                    "gsm_type",
                    when (type) {
                        NetworkUtils.GSMType.GSM_2G -> "2G"
                        NetworkUtils.GSMType.GSM_3G -> "3G"
                        NetworkUtils.GSMType.LTE -> "LTE"
                        NetworkUtils.GSMType.GSM_5G -> "5G"
                        NetworkUtils.GSMType.UNKNOWN -> "UNKNOWN"
                    }
                )
            }

            internalErrorCode?.let {
                put("internal_error_code", internalErrorCode)
            }
        }
    }

    /**
     * Adds the three ids first, then both translated intervals. A null interval is stored as an
     * empty string, not skipped.
     */
    fun putTranslatedTimeIntervalToProperties(properties: MutableMap<String, Any?>, oldValue: TimeInterval?, newValue: TimeInterval?) {
        properties.run {
            putBusinessIdAndOwnerIdAndLoggedInUserIdToProperties(this)

            put("old_value", translateTimeInterval(oldValue))
            put("new_value", translateTimeInterval(newValue))
        }
    }

    /**
     * Only a null score skips these keys. A category scored 0, such as "Dental", still writes
     * value 0 with currency "USD".
     */
    fun putMarketingScoreToProperties(properties: MutableMap<String, Any?>) {
        getMarketingScore()?.let {
            properties["value"] = it
            properties["currency"] = "USD"
        }
    }

    /**
     * Same score as above, written under the af_ revenue and currency keys.
     */
    fun putMarketingScoreToPropertiesForAppsFlyer(properties: MutableMap<String, Any?>) {
        getMarketingScore()?.let {
            properties["af_revenue"] = it
            properties["af_currency"] = "USD"
        }
    }

    /**
     * Each of the six cached registration polls is copied under a shorter property name. Polls
     * without an answer add nothing.
     */
    fun putRegistrationPollsAnswersToProperties(properties: MutableMap<String, Any?>) {
        val pollsAnswers = PollsUtils.getCachedPollsAnswers(null)

        putPollAnswerToProperties(properties, pollsAnswers, "registration_number_of_appointments", "number_of_appointments")
        putPollAnswerToProperties(properties, pollsAnswers, "registration_booking_advance", "booking_advance")
        putPollAnswerToProperties(properties, pollsAnswers, "registration_number_of_staffers", "number_of_staffers")
        putPollAnswerToProperties(properties, pollsAnswers, "registration_goals", "goals")
        putPollAnswerToProperties(properties, pollsAnswers, "registration_business_focus", "business_focus")
        putPollAnswerToProperties(properties, pollsAnswers, "registration_other_apps", "other_apps")
    }

    /**
     * Joins the chosen options' internal names with commas, so ["a", "b"] gives "a,b". An empty
     * answer list writes "", and a missing poll writes no key.
     */
    private fun putPollAnswerToProperties(properties: MutableMap<String, Any?>, pollsAnswers: Map<String, List<PollChoice>>, pollName: String, propertyName: String) {
        pollsAnswers[pollName]?.run {
            properties[propertyName] = map { it.internalName }.joinToString(separator = ",")
        }
    }

    /**
     * There is no else branch, so adding a PaymentFeature constant requires a new branch here.
     */
    fun getPaymentFeatureAnalyticValue(paymentFeature: PaymentFeature) =
        when (paymentFeature) {
            PaymentFeature.NO_SHOW_PROTECTION -> "no_show_protection"
            PaymentFeature.MOBILE_PAYMENTS -> "mobile_payments"
            PaymentFeature.QUAMERA_CARD_READER -> "quamera_card_reader"
            PaymentFeature.BALANCE -> "payments_balance"
            PaymentFeature.ACCOUNT_VERIFICATION -> "account_verification"
            PaymentFeature.TAP_TO_PAY -> "tap_to_pay"
        }

    /**
     * The blocked flag is checked first, so a blocked account reports "blocked" whatever its
     * status. A null account or any other status gives null.
     */
    fun getStripeAnalyticStatus(stripeAccount: StripeAccountResponse?): String? =
        when {
            stripeAccount?.blocked == true -> "blocked"
            stripeAccount?.status == StripeKycStatus.TURNED_OFF -> "turned_off"
            stripeAccount?.status == StripeKycStatus.NOT_VERIFIED -> "not_verified"
            stripeAccount?.status == StripeKycStatus.VERIFIED -> "verified"
            stripeAccount?.status == StripeKycStatus.VERIFICATION_PENDING -> "verification_pending"
            else -> null
        }

    /**
     * A null or any other method falls back to "email".
     */
    fun getLoginMethodValue(loginMethod: LoginMethod?) =
        when (loginMethod) {
            LoginMethod.FACEBOOK -> "facebook"
            LoginMethod.GOOGLE -> "google"
            else -> "email"
        }

    /**
     * Picks the first of months, days and hours for which isMoreThanZero holds. Example: months 0,
     * days 2, hours 5 gives "2D". If none holds, or the delta is null, the result is null.
     */
    fun mapTimeDeltaToCancellationWindow(timeDelta: TimeDelta?) =
        timeDelta?.run {
            when {
                months.isMoreThanZero() -> "${months}M"
                days.isMoreThanZero() -> "${days}D"
                hours.isMoreThanZero() -> "${hours}H"
                else -> null
            }
        }

    // Joins the set parts of the interval, e.g. "years 1 months 2 minutes 30"
    private fun translateTimeInterval(timeInterval: TimeInterval?): String {
        // Stays empty for a null interval or when no part is set.
        var result = ""
        timeInterval?.run {
            // The flag adds a space only between parts. Example: years null, days 3, minutes 15
            // gives "days 3 minutes 15". Minutes is last, so it does not need to set the flag.
            var hasPreviousPart = false
            years?.let {
                result = "years $it"
                hasPreviousPart = true
            }
            months?.let {
                if (hasPreviousPart) result += " "
                result += "months $it"
                hasPreviousPart = true
            }
            days?.let {
                if (hasPreviousPart) result += " "
                result += "days $it"
                hasPreviousPart = true
            }
            hours?.let {
                if (hasPreviousPart) result += " "
                result += "hours $it"
                hasPreviousPart = true
            }
            minutes?.let {
                if (hasPreviousPart) result += " "
                result += "minutes $it"
            }
        }
        return result
    }

    /**
     * Returns a fixed number for each primary category name, using exact, case-sensitive matches.
     * An unlisted name, or no cached details, gives null.
     */
    private fun getMarketingScore() =
        when (QuameraApplication.getBusinessDetailsWithoutCheck()?.primaryCategoryInternalName) {
            "Day SPA" -> 1000
            "Nail salons" -> 5500
            "Skin care" -> 5500
            "Tattoo artists" -> 1000
            "Personal trainers" -> 1000
            "Braids" -> 5500
            "Dental" -> 0
            "Other" -> 0
            "Make-up" -> 1000
            "Hair salons" -> 5500
            "Wedding Makeup Artist" -> 0
            "Hair Removal" -> 1000
            "Aesthetic medicine" -> 5500
            "Health" -> 0
            "Health & Wellness" -> 1000
            "Automotive" -> 0
            "Home services" -> 0
            "Therapy" -> 1000
            "Barbers" -> 20000
            "Dietician" -> 0
            "Financial Institutions" -> 0
            "Holistic Medicine" -> 0
            "Podiatry" -> 1000
            "Massage" -> 5500
            "Pet services" -> 0
            "Professional Services" -> 0
            "Psychotherapy" -> 0
            "Shopping" -> 0
            "Telecom" -> 0
            "Yoga" -> 0
            "Brows & Lashes" -> 1000
            "Piercing" -> 1000
            "Weight Loss" -> 0
            "Chiropractic" -> 0
            else -> null
        }

    /**
     * Any other or null access level is reported as "Owner".
     */
    fun getUserRole(): String =
        when (QuameraApplication.getAccessLevel()) {
            AccessLevel.MANAGER -> "Manager"
            AccessLevel.STAFF -> "Staff"
            AccessLevel.RECEPTION -> "Reception"
            AccessLevel.ADVANCED -> "Advanced"
            else -> "Owner"
        }

    /**
     * Most labels repeat the enum name, but PAYMENT_OVERDUE becomes "OVERDUE" and
     * BLOCKED_PAYMENT_OVERDUE becomes "BLOCKED_OVERDUE". A null or unlisted status gives null.
     */
    fun getBusinessAdminStatus(): String? = when (QuameraApplication.getBusinessDetailsWithoutCheck()?.status) {
        BusinessStatus.SETUP -> "SETUP"
        BusinessStatus.TRIAL -> "TRIAL"
        BusinessStatus.TRIAL_BLOCKED -> "TRIAL_BLOCKED"
        BusinessStatus.PAID -> "PAID"
        BusinessStatus.PAYMENT_OVERDUE -> "OVERDUE"
        BusinessStatus.BLOCKED -> "BLOCKED"
        BusinessStatus.BLOCKED_PAYMENT_OVERDUE -> "BLOCKED_OVERDUE"
        BusinessStatus.DEMO -> "DEMO"
        BusinessStatus.DEMO_TEMPLATE -> "DEMO_TEMPLATE"
        BusinessStatus.CHURNED -> "CHURNED"
        else -> null
    }

    /**
     * Uses let rather than ?.let, so a missing source, including having no cached details, reaches
     * the null branch. The flag then chooses between "None" and null. With a branch for each
     * constant plus null, no else is needed.
     */
    fun getPaymentSource(returnNoneValueIfNull: Boolean = false): String? = getBusinessDetails()?.paymentSource.let { paymentSource ->
        when (paymentSource) {
            PaymentSource.OFFLINE -> "Offline"
            PaymentSource.UNKNOWN -> "Unknown"
            PaymentSource.APPLE_ITUNES -> "Apple iTunes"
            PaymentSource.GOOGLE_PLAY -> "Google Play"
            PaymentSource.MINDBUSH -> "Online"
            PaymentSource.QUAMERA_BILLING -> "Quamera Billing"
            null -> if (returnNoneValueIfNull) "None" else null
        }
    }

    /**
     * Maps an exact primary category name to its registration-completed event. Categories not
     * listed, such as "Dental", give null.
     */
    fun getRegistrationCompletedEventNameForCategory(): AnalyticsConstants.Event? =
        when (QuameraApplication.getBusinessDetailsWithoutCheck()?.primaryCategoryInternalName) {
            "Braids" -> AnalyticsConstants.Event.BRAIDS_REGISTRATION_COMPLETED
            "Day SPA" -> AnalyticsConstants.Event.DAY_SPA_REGISTRATION_COMPLETED
            "Nail salons" -> AnalyticsConstants.Event.NAIL_SALON_REGISTRATION_COMPLETED
            "Tattoo artists" -> AnalyticsConstants.Event.TATTOO_ARTISTS_REGISTRATION_COMPLETED
            "Brows & Lashes" -> AnalyticsConstants.Event.BROWS_AND_LASHES_REGISTRATION_COMPLETED
            "Make-up" -> AnalyticsConstants.Event.MAKE_UP_REGISTRATION_COMPLETED
            "Massage" -> AnalyticsConstants.Event.MASSAGE_REGISTRATION_COMPLETED
            "Hair salons" -> AnalyticsConstants.Event.HAIR_SALON_REGISTRATION_COMPLETED
            "Other" -> AnalyticsConstants.Event.OTHER_REGISTRATION_COMPLETED
            "Personal trainers" -> AnalyticsConstants.Event.PERSONAL_TRAINERS_REGISTRATION_COMPLETED
            "Health & Wellness" -> AnalyticsConstants.Event.HEALTH_AND_WELLNESS_REGISTRATION_COMPLETED
            "Aesthetic medicine" -> AnalyticsConstants.Event.AESTHETIC_MED_REGISTRATION_COMPLETED
            "Skin care" -> AnalyticsConstants.Event.SKIN_CARE_REGISTRATION_COMPLETED
            "Home services" -> AnalyticsConstants.Event.HOME_SERVICES_REGISTRATION_COMPLETED
            "Professional Services" -> AnalyticsConstants.Event.PROF_SERVICES_REGISTRATION_COMPLETED
            "Pet services" -> AnalyticsConstants.Event.PET_SERVICES_REGISTRATION_COMPLETED
            "Barbers" -> AnalyticsConstants.Event.BARBER_REGISTRATION_COMPLETED
            else -> null
        }

    /**
     * Shared accessor used by most helpers here. Each call reads the application cache again.
     */
    fun getBusinessDetails() = QuameraApplication.getBusinessDetailsWithoutCheck()
}
