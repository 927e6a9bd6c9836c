/*
 * Invitation states that Gson maps from snake_case wire names. Gson's enum adapter leaves the
 * field null for a name it does not recognise.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

enum class InviteStatus {

    @SerializedName("not_invited")
    NOT_INVITED,

    @SerializedName("recently_invited")
    RECENTLY_INVITED,

    @SerializedName("no_bookings")
    NO_BOOKINGS,

    @SerializedName("no_respond")
    NO_RESPOND,

    @SerializedName("invite_pending")
    INVITE_PENDING,

    @SerializedName("already_booked")
    ALREADY_BOOKED;

}
