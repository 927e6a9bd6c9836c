package net.quamera.business.lib.data.business.familyandfriends

import com.google.gson.annotations.SerializedName

/**
 * Type of relationship of a family and friends member
 */
enum class FamilyAndFriendsRelationshipType(private val value: String) {

    /**
     * Gson reads each constant from its annotation. An unlisted code becomes null, which is why
     * the member field is nullable.
     */
    @SerializedName(value = "F")
    FRIEND("F"),   // Friend

    @SerializedName(value = "C")
    CHILD("C"),    // Children

    @SerializedName(value = "S")
    SPOUSE("S"),   // Spouse

    @SerializedName(value = "A")
    PET("A"),      // Animals

    @SerializedName(value = "P")
    PARTNER("P"),  // Partner

    @SerializedName(value = "O")
    OTHER_RELATIVES("O");  // Other relatives

    /**
     * Returns the one-letter wire code, so string output shows "F", not "FRIEND". Keep it equal to
     * the annotation.
     */
    override fun toString() = value
}
