/*
 * Three Gson-parsed flags, each false when absent, plus two helpers that combine them.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BoostGetNoticedConditions(
    @SerializedName("cover_photo") val hasCoverPhoto: Boolean = false,
    @SerializedName("inspirations") val hasInspirations: Boolean = false,
    @SerializedName("reviews") val hasReviews: Boolean = false
) : Serializable {

    /**
     * True only if all three flags hold; for example, a cover photo and reviews without
     * inspirations gives false.
     */
    fun areAllMet(): Boolean = hasCoverPhoto && hasInspirations && hasReviews

    /**
     * True if any flag holds, so it is false only when all three are false.
     */
    fun isAtLeastOneMet(): Boolean = hasCoverPhoto || hasInspirations || hasReviews
}
