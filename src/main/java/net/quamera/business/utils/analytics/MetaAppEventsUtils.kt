/*
 * Prepares Advanced Matching user data for the Meta AppEventsLogger from the current business
 * details and API country, and strips the same kinds of identifiers from event properties.
 * buildRegistrationUserData normalizes each field, turning blank values into null, reducing the
 * phone to digits and the city to lowercase letters. syncRegistrationUserData clears the logger's
 * data before setting the new values.
 */
package net.quamera.business.utils.analytics

import com.facebook.appevents.AppEventsLogger
import net.quamera.business.QuameraApplication
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.utils.TextUtils
import net.quamera.common.base.utils.StringUtils

object MetaAppEventsUtils {

    data class UserData(
        val email: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phone: String? = null,
        val city: String? = null,
        val zip: String? = null,
        val country: String? = null,
    ) {
        fun hasAnyValue(): Boolean = StringUtils.isAnyNotNullOrEmpty(
            email,
            firstName,
            lastName,
            phone,
            city,
            zip,
            country,
        )
    }

    /**
     * Property keys treated as Advanced Matching identifiers and removed from event properties.
     */
    private val advancedMatchingKeys: Set<String> = setOf(
        "email",
        "owner_email",
        "business_phone",
        "owner_name",
        "city",
        "postalCode",
    )

    fun syncRegistrationUserData() {
        // Clearing first means that when the new data is all empty, the early return leaves no
        // stale values from an earlier account.
        clearUserData()
        val userData = buildRegistrationUserData(
            businessDetails = AnalyticsUtils.getBusinessDetails(),
            apiCountry = QuameraApplication.getApiCountry(),
        ).takeIf { it.hasAnyValue() } ?: return
        // The null arguments fill the date of birth, gender and state slots, which are not sent.
        AppEventsLogger.setUserData(
            userData.email,
            userData.firstName,
            userData.lastName,
            userData.phone,
            null,
            null,
            userData.city,
            null,
            userData.zip,
            userData.country,
        )
    }

    fun clearUserData() {
        AppEventsLogger.clearUserData()
    }

    /**
     * Returns a copy of [properties] without the [advancedMatchingKeys] entries.
     */
    fun redactAdvancedMatchingProperties(properties: Map<String, Any?>): Map<String, Any?> {
        // Only the listed keys are dropped; every other entry stays, including entries with null
        // values.
        return properties.filterKeys { it !in advancedMatchingKeys }
    }

    /**
     * For example, a phone of "+48 600-100-200" becomes "48600100200", a city of " São Paulo "
     * becomes "sopaulo" because the accented letter is removed, and country "PL" becomes "pl".
     */
    fun buildRegistrationUserData(
        businessDetails: BusinessDetails?,
        apiCountry: String?,
    ): UserData {
        val splitName = TextUtils.splitNameIntoFirstAndLastName(businessDetails?.ownerFullName?.trimToNull())
        return UserData(
            email = businessDetails?.ownerEmail?.trimToNull(),
            firstName = splitName.first.trimToNull(),
            lastName = splitName.second.trimToNull(),
            phone = businessDetails?.getPhoneWithPrefix()?.trimToNull()?.toDigitsOnly(),
            city = businessDetails?.location?.city?.trimToNull()?.toAlphaOnly(),
            zip = businessDetails?.location?.zipCode?.trimToNull(),
            country = apiCountry?.trimToNull()?.lowercase(),
        )
    }

    private fun String?.trimToNull(): String? = this?.trim()?.takeIf { it.isNotEmpty() }

    /**
     * A string with no digits at all, such as "+", yields null rather than an empty string.
     */
    private fun String.toDigitsOnly(): String? = replace(Regex("[^0-9]"), "").takeIf { it.isNotEmpty() }

    private fun String.toAlphaOnly(): String? = lowercase()
        .replace(Regex("[^a-z]"), "")
        .takeIf { it.isNotEmpty() }
}
