package net.quamera.business.lib.data.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.familyandfriends.FamilyAndFriendsMember
import net.quamera.common.base.networking.response.BaseResponse

/**
 * Every parameter has a default, so Gson can build this through the no-argument constructor and
 * keep the defaults for keys missing from the JSON. A JSON null is still written through, even
 * into non-null types such as businessCustomer. inviteStatus and canInvite are var so they can
 * change after parsing.
 */
data class CustomerDetailed(
        // recent visit date
        @SerializedName("recent_visit")
        val recentVisit: String? = null,
        // booking number
        @SerializedName("booking_count")
        val bookingsCount: Int = 0,
        // number of cancels
        @SerializedName("canceled")
        val canceled: Int = 0,
        // number of absence
        @SerializedName("no_shows")
        val noShows: Int = 0,
        @SerializedName("business_customer")
        val businessCustomer: BusinessCustomer = BusinessCustomer(),
        @SerializedName("customer_profile")
        val customerProfile: CustomerProfile? = null,
        @SerializedName("merged_data")
        val customerMergedData: CustomerMergedData = CustomerMergedData(),
        // user spendings
        @SerializedName("revenue")
        val revenue: Double? = null,
        // customer was created from promotion
        @SerializedName("from_promo")
        val fromPromo: Boolean = false,
        // customer first visit
        @SerializedName("first_visit")
        val firstVisit: Boolean = false,
        // indicates customer invite status
        @SerializedName("invite_status")
        var inviteStatus: InviteStatus? = null,
        // indicates whether customer can be invited
        @SerializedName("can_invite")
        var canInvite: Boolean = false,
        // customer family and friends
        @SerializedName("family_and_friends")
        val familyAndFriends: ArrayList<FamilyAndFriendsMember>? = null,
        // fields which can't be updated
        @SerializedName("read_only_fields")
        val readOnlyFields: List<CustomerReadOnlyField>? = null
) : BaseResponse()
