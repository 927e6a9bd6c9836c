/*
 * Contractor linked to a renting venue, carrying its primary category and its invitation status.
 */
package net.quamera.business.lib.data.business.venue

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.business.IdAndName
import net.quamera.business.lib.data.business.referral.ReferralInvitedStatus

/**
 * Here the Kotlin names differ from the JSON keys: photo reads cover_photo, and
 * referralInvitedStatus reads renting_venue_invitation_status.
 */
class VenueContractor(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("cover_photo")
    val photo: String? = null,
    @SerializedName("primary_category")
    val primaryCategory: IdAndName? = null,
    @SerializedName("renting_venue_invitation_status")
    val referralInvitedStatus: ReferralInvitedStatus? = null,

    ) : Serializable
