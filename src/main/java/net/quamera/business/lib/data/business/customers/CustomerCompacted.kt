/*
 * Extends CustomerThin with visit counts, no-shows, a badge, flags such as blacklisted or first
 * visit, a card type and a parent's full name, each read from the JSON key named in its
 * SerializedName.
 */
package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName

/**
 * Open so other classes can extend it; counts default to 0 and flags to false, and a null cardType
 * counts as human through CustomerCardType.isHuman.
 */
open class CustomerCompacted(
    @SerializedName("visit_frequency")
    val visitFrequency: Int = 0,

    @SerializedName("a_to_z")
    val atoZ: String? = null,

    @SerializedName("no_shows")
    val noShows: Int = 0,

    @SerializedName("recurring")
    val recurring: Boolean = false,

    @SerializedName("badge")
    val badge: CustomerBadge? = null,

    @SerializedName("blacklisted")
    val blacklisted: Boolean = false,

    @SerializedName("first_visit")
    val firstVisit: Boolean = false,

    @SerializedName("from_promo")
    val fromPromo: Boolean = false,

    @SerializedName("card_type")
    val cardType: CustomerCardType? = null,

    @SerializedName("parent_full_name")
    val parentFullName: String? = null,

    @SerializedName("a_to_z_letter")
    val aToZLetter: String? = null

) : CustomerThin() {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization from computing one from the class
         * shape, so saved instances still match after fields change.
         */
        private const val serialVersionUID = -1850633798183074877L
    }
}
