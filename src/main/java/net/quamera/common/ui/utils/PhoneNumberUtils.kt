/*
 * Wraps libphonenumber to read, split and format phone numbers: the private getPhoneNumber
 * extension turns a leading "00" into "+" and parses with an upper-cased region, and three public
 * helpers build on it. Parse failures are printed and replaced by a fallback: null for the prefix,
 * or the raw input for the other two.
 */
package net.quamera.common.ui.utils

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber

object PhoneNumberUtils {

    private const val ZERO_PREFIX = "00"

    /**
     * No parsing or catching happens here; a region libphonenumber does not know gives country
     * code 0 and so "+0", while "de" gives "+49".
     */
    fun getPhonePrefixForRegion(region: String): String {
        val phoneUtil = PhoneNumberUtil.getInstance()
        val countryCode = phoneUtil.getCountryCodeForRegion(region.uppercase())
        return "+$countryCode"
    }

    fun getPrefixFromPhoneNumber(phoneNumber: String, defaultCountry: String? = null): String? {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            val parsed = phoneUtil.getPhoneNumber(phoneNumber, defaultCountry)
            // A code of 0 or less gives null instead of "+0"; for example "0049301234" is read as
            // "+49301234" and yields "+49".
            parsed.countryCode.takeIf { it > 0 }?.let {
                "+$it"
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun getPhoneNumberWithoutPrefix(phoneNumber: String, defaultCountry: String? = null): String {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // Without a default region, parsing needs a leading "+" (or "00"); on failure the
            // input is returned unchanged.
            phoneUtil.getPhoneNumber(phoneNumber, defaultCountry).nationalNumber.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            phoneNumber
        }
    }

    /**
     * prefix and phone are joined with no separator and parsed without a default region, so prefix
     * needs a leading "+" or "00"; for example "+49" and "301234567" come back in INTERNATIONAL
     * form, and any failure returns phone unformatted.
     */
    fun formatPhoneNumber(prefix: String, phone: String): String {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            phoneUtil.format(
                phoneUtil.getPhoneNumber("$prefix$phone"),
                PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
            )
        } catch (e: Exception) {
            e.printStackTrace()
            phone
        }
    }

    // A leading "00" is treated as the international "+" prefix; a number without one is read as
    // a number of defaultCountry (a two-letter region code).
    @Throws(NumberParseException::class)
    private fun PhoneNumberUtil.getPhoneNumber(phone: String, defaultCountry: String? = null): Phonenumber.PhoneNumber =
        parse(if (phone.startsWith(ZERO_PREFIX)) phone.replaceFirst(ZERO_PREFIX, "+") else phone, defaultCountry?.uppercase())
}
