/*
 * Formats Location values into address strings, classifies a BusinessDetails by checking its
 * status or payment source against fixed lists, builds staffer and trial labels, and decides
 * whether privacy-settings screens and US consent indicators apply. The object holds no state.
 * Each call reads configuration fresh, from a CacheResolver when one is passed or from
 * QuameraApplication otherwise. The privacy checks are built from two private predicates, one for
 * GDPR and one for the US marketing consent, which the public methods combine with an access-level
 * check.
 */
package net.quamera.business.utils

import android.content.Context

import java.math.RoundingMode
import java.util.Date

import kotlin.jvm.JvmStatic

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.BusinessStatus
import net.quamera.business.lib.data.Location
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.PaymentSource
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.common.base.utils.StringUtils

object BusinessUtils {

    /**
     * Get actual location from businessDetails object. If the business has a renting venue with a location
     * use location from this object.
     * Otherwise, check businessDetails object.
     */
    fun getBusinessLocation(businessDetails: BusinessDetails?): Location? =
        businessDetails?.rentingVenue?.location ?: businessDetails?.location

    /**
     * A null location gives null, while a location with every field empty gives "". Example:
     * address "Main 1", address2 "Apt 2", city "Oslo", zip "0150" with withAddress2 true gives
     * "Main 1, Apt 2, Oslo, 0150", or with multiline "Main 1, Apt 2\nOslo\n0150", because address2
     * is always joined with ", ".
     */
    @JvmStatic
    @JvmOverloads
    fun getAddressFormatted(location: Location?, withAddress2: Boolean, multiline: Boolean, cacheResolver: CacheResolver? = null): String? {
        if (location == null) {
            return null
        }

        // getConfig(true) is tried first, and the application config is used only when there is no
        // resolver or it returns null.
        val config =
            cacheResolver?.getConfig(true) ?: QuameraApplication.getConfigWithoutCheck()
        // If no config is found this stays false, so the zip code is still appended.
        val hasNoZipCodes = config != null && config.countryConfig?.hasNoZipCodes() == true
        val delimiter = if (multiline) "\n" else ", "
        val result = StringBuilder()
        if (!location.address.isNullOrEmpty()) {
            result.append(location.address)
        }
        if (withAddress2 && !location.address2.isNullOrEmpty()) {
            // A separator goes in only when something precedes it, so a missing address never
            // leaves a leading delimiter.
            if (result.isNotEmpty()) {
                result.append(", ")
            }
            result.append(location.address2)
        }
        if (!location.city.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result.append(delimiter)
            }
            result.append(location.city)
        }
        if (!hasNoZipCodes && !location.zipCode.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result.append(delimiter)
            }
            result.append(location.zipCode)
        }
        return result.toString()
    }

    /**
     * Unlike getAddressFormatted, address2 is always included here and city and zip are never
     * included. Example: "Main 1" and "Apt 2" give "Main 1, Apt 2". A null location gives null.
     */
    @JvmStatic
    fun getAddressOnlyLine1And2(location: Location?): String? {
        if (location == null) {
            return null
        }
        val result = StringBuilder("")
        if (!location.address.isNullOrEmpty()) {
            result.append(location.address)
        }
        if (!location.address2.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result.append(", ")
            }
            result.append(location.address2)
        }
        return result.toString()
    }

    /**
     * Joins city and zip code with ", " and leaves out the zip when the application config's
     * country has no zip codes. This method has no cacheResolver parameter.
     */
    @JvmStatic
    fun getAddressOnlyCityAndZipcode(location: Location?): String? {
        if (location == null) {
            return null
        }
        val config = QuameraApplication.getConfigWithoutCheck()
        val hasNoZipCodes = config?.countryConfig?.hasNoZipCodes() == true
        val result = StringBuilder("")
        if (!location.city.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result.append(", ")
            }
            result.append(location.city)
        }
        if (!hasNoZipCodes && !location.zipCode.isNullOrEmpty()) {
            if (result.isNotEmpty()) {
                result.append(", ")
            }
            result.append(location.zipCode)
        }
        return result.toString()
    }

    /**
     * Wider than isBusinessInBlockedStatus because it also counts PAYMENT_OVERDUE and TRIAL. A
     * null businessDetails gives a null status, which matches no entry, so the result is false.
     */
    @JvmStatic
    fun isBusinessInBlockingStatus(businessDetails: BusinessDetails?): Boolean =
            listOf(
                    BusinessStatus.PAYMENT_OVERDUE,
                    BusinessStatus.BLOCKED_PAYMENT_OVERDUE,
                    BusinessStatus.CHURNED,
                    BusinessStatus.TRIAL,
                    BusinessStatus.TRIAL_BLOCKED,
                    BusinessStatus.BLOCKED,
            ).contains(businessDetails?.status)

    @JvmStatic
    fun isBusinessInBlockedStatus(businessDetails: BusinessDetails?): Boolean =
            listOf(
                BusinessStatus.BLOCKED_PAYMENT_OVERDUE,
                BusinessStatus.CHURNED,
                BusinessStatus.TRIAL_BLOCKED,
                BusinessStatus.BLOCKED
            ).contains(businessDetails?.status)

    @JvmStatic
    fun isBusinessInTrialStatus(businessDetails: BusinessDetails?): Boolean =
            listOf(
                BusinessStatus.TRIAL,
                BusinessStatus.TRIAL_BLOCKED,
            ).contains(businessDetails?.status)

    /**
     * A fresh list is built on each call. CHURNED is appended only when withoutChurnStatus is
     * false, which is the default.
     */
    @JvmStatic
    fun isBusinessInPostPaidStatus(businessDetails: BusinessDetails?, withoutChurnStatus: Boolean = false): Boolean {
        val postPaidStatuses = mutableListOf(
            BusinessStatus.PAID,
            BusinessStatus.PAYMENT_OVERDUE,
            BusinessStatus.BLOCKED_PAYMENT_OVERDUE,
        )
        if (!withoutChurnStatus) {
            postPaidStatuses.add(BusinessStatus.CHURNED)
        }
        return postPaidStatuses.contains(businessDetails?.status)
    }

    @JvmStatic
    fun isBusinessInPostPaidAndNotBlockedStatus(businessDetails: BusinessDetails?): Boolean =
            listOf(
                BusinessStatus.PAID,
                BusinessStatus.PAYMENT_OVERDUE,
            ).contains(businessDetails?.status)

    /**
     * True for either of the two listed payment sources, and false for null details.
     */
    @JvmStatic
    fun isBusinessWithMindBushPaymentSource(businessDetails: BusinessDetails?): Boolean =
            listOf(
                PaymentSource.MINDBUSH,
                PaymentSource.QUAMERA_BILLING,
            ).contains(businessDetails?.paymentSource)

    /**
     * If businessDetails is null, the first comparison is null == false and is therefore false, so
     * the second operand only runs on non-null details.
     */
    @JvmStatic
    fun isBusinessNotVisibleAndNoDelay(businessDetails: BusinessDetails?): Boolean =
            businessDetails?.isVisibleInMarketplace == false && businessDetails.visibleDelayTillAsDate == null

    /**
     * The id is compared with the current staffer's id using ==, so a null stafferId also takes
     * the prefixed branch when there is no current staffer.
     */
    @JvmStatic
    fun getStafferNameWithMePrefix(context: Context, stafferName: String, stafferId: Int?): String =
            if (stafferId == QuameraApplication.getCurrentStaffer()?.id) {
                StringUtils.format2Values(
                        context.resources.getString(R.string.me),
                        stafferName,
                        StringUtils.Format2Values.BRACKETS_WITH_SPACE
                )
            } else {
                stafferName
            }

    /**
     * Whole days win when there is at least one, rounded down: 30 hours ahead gives days 1 and the
     * one-day plural. At 5 hours ahead, days is 0, so the hour plural for 5 is used. When
     * hoursBetween returns 0, the text is "less than" combined with the one-hour plural.
     */
    @JvmStatic
    fun formatTrialTillText(till: Date, resourcesResolver: ResourcesResolver, localizationHelperResolver: LocalizationHelperResolver): String {
        val now = localizationHelperResolver.getCalendarInstance().time
        val hours = DateUtilsNew.hoursBetween(now, till)
        val days = DateUtilsNew.daysBetween(now, till, RoundingMode.FLOOR)

        return when {
            days >= 1 -> resourcesResolver.getQuantityString(R.plurals.plural_day, days)
            hours == 0 -> {
                StringUtils.formatSafe(
                    resourcesResolver.getString(R.string.less_than),
                    resourcesResolver.getQuantityString(R.plurals.plural_hour, 1),
                )
            }
            else -> resourcesResolver.getQuantityString(R.plurals.plural_hour, hours)
        }
    }

    /**
     * The access-level check is made first. When access is granted, either GDPR config or the US
     * SMS consent condition is enough.
     */
    fun isPrivacySettingsAccessible(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean {
        if (!AccessLevelUtils.Feature.PRIVACY_SETTINGS.isAccessible(cacheResolver)) {
            return false
        }
        return isGDPR(cacheResolver) || isUSMarketingConsentEnabled(cacheResolver, externalToolsResolver)
    }

    /**
     * Unlike isPrivacySettingsAccessible, the US marketing consent path does not count here.
     */
    fun isPrivacySettingsAccessibleForGDPR(cacheResolver: CacheResolver): Boolean =
        isGDPR(cacheResolver) && AccessLevelUtils.Feature.PRIVACY_SETTINGS.isAccessible(cacheResolver)

    private fun isGDPR(cacheResolver: CacheResolver): Boolean {
        val config = cacheResolver.getConfig()
        return config?.isGDPR == true
    }

    /**
     * Requires the cached API country to equal exactly "us" and the US SMS marketing consent flag
     * to be on.
     */
    private fun isUSMarketingConsentEnabled(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean =
        (cacheResolver.getApiCountry() == "us") && (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SMS_MARKETING_CONSENT_US))

    /**
     * The cached boolean defaults to true, so the indicator shows until that key has been stored
     * as false.
     */
    fun shouldShowNewConsentsIndicatorForUS(cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean =
        isUSMarketingConsentEnabled(cacheResolver, externalToolsResolver) && cacheResolver.getBoolean("show_new_consents_indicator", true)

    /**
     * The agreement name is matched before the resolvers are consulted, so other agreements never
     * reach the country or flag checks.
     */
    fun isSmsConsentForUS(agreement: Agreement, cacheResolver: CacheResolver, externalToolsResolver: ExternalToolsResolver): Boolean =
        (agreement.name == "receiving_messages_consent") && isUSMarketingConsentEnabled(cacheResolver, externalToolsResolver)

}
