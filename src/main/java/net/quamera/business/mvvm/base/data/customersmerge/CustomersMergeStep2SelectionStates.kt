/*
 * Holds four flags, one per field, telling whether the first value is selected; Serializable.
 */
package net.quamera.business.mvvm.base.data.customersmerge

import java.io.Serializable

class CustomersMergeStep2SelectionStates(
        val firstDiscountSelected: Boolean,
        val firstTaxIdSelected: Boolean,
        val firstAddressSelected: Boolean,
        val firstBirthdaySelected: Boolean) : Serializable
