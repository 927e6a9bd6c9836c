/*
 * Gson maps each status string to one constant, covering visit outcomes, no-show states and claim
 * states; an unlisted string deserializes to null.
 */
package net.quamera.business.lib.data.business.boost

import com.google.gson.annotations.SerializedName

enum class BoostClientStatus {
    @SerializedName("first_visit")
    FIRST_VISIT,
    
    @SerializedName("returned")
    RETURNED,
    
    @SerializedName("free_trial")
    FREE_TRIAL,
    
    @SerializedName("no_show")
    NO_SHOW,
    
    @SerializedName("no_show_overdue")
    NO_SHOW_OVERDUE,
    
    @SerializedName("claimed")
    CLAIMED,
    
    @SerializedName("claim_pending")
    CLAIM_PENDING,
    
    @SerializedName("claim_denied")
    CLAIM_DENIED,
    
    @SerializedName("claim_overdue")
    CLAIM_OVERDUE
}
