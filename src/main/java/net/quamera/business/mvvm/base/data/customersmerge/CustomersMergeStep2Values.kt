/*
 * Works out at construction which separator lines to show below the discount, trusted, tax id and
 * address rows when two customers are compared. A value conflicts only when both sides are present
 * and unequal. The location and calendar fields play no part in this.
 */
package net.quamera.business.mvvm.base.data.customersmerge

import java.io.Serializable
import java.util.Calendar
import net.quamera.business.lib.data.Location

/**
 * Visibility arguments are replaced by init, so only later assignments through the vars can change
 * them.
 */
class CustomersMergeStep2Values(var discount1: Int,
                                var discount2: Int,
                                var trusted: Boolean,
                                var taxId1: String,
                                var taxId2: String,
                                var formattedAddress1: String,
                                var formattedAddress2: String,
                                var location1: Location?,
                                var location2: Location?,
                                var birthday1: String,
                                var birthday2: String,
                                var birthdayCal1: Calendar?,
                                var birthdayCal2: Calendar?,
                                var isLineBelowDiscountVisible: Boolean = false,
                                var isLineBelowTrustedVisible: Boolean = false,
                                var isLineBelowTaxIdVisible: Boolean = false,
                                var isLineBelowAddressVisible: Boolean = false) : Serializable {

    init {
        // isNotEmpty counts whitespace as a value, unlike the isNotBlank check used in step one.
        val shouldShowMultipleTaxIds = taxId1.isNotEmpty() && taxId2.isNotEmpty() && taxId1 != taxId2
        val shouldShowMultipleAddresses = formattedAddress1.isNotEmpty() && formattedAddress2.isNotEmpty() && formattedAddress1 != formattedAddress2
        val shouldShowMultipleBDays = birthday1.isNotEmpty() && birthday2.isNotEmpty() && birthday1 != birthday2
        // Discounts of zero or below count as missing, so 0 and 10 show no conflict.
        val shouldShowMultipleDiscounts = discount1 > 0 && discount2 > 0 && discount1 != discount2
        // trusted is a single shared Boolean, so its line follows the tax id conflict.
        val shouldShowMultipleTrusted = shouldShowMultipleTaxIds

        isLineBelowDiscountVisible = shouldShowMultipleDiscounts
        isLineBelowTrustedVisible = shouldShowMultipleTrusted
        isLineBelowTaxIdVisible = shouldShowMultipleTaxIds || shouldShowMultipleAddresses
        // For example, if addresses differ and birthdays match, the lines below tax id and below
        // address both show.
        isLineBelowAddressVisible = shouldShowMultipleAddresses || shouldShowMultipleBDays
    }
}
