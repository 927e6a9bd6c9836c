/*
 * Maps client status strings from JSON to constants. Some keys use underscores ("free_trial",
 * "first_visit") and others use spaces ("no show", "claim pending"), and Gson matches the
 * @SerializedName values exactly.
 */
package net.quamera.business.lib.data.business;

import com.google.gson.annotations.SerializedName;

public enum MarketplaceClientStatus {

    @SerializedName("free_trial")
    FREE_TRIAL,

    @SerializedName("no show")
    NO_SHOW,

    @SerializedName("claimed")
    CLAIMED,

    @SerializedName("claim pending")
    CLAIM_PENDING,

    @SerializedName("claim denied")
    CLAIM_DENIED,

    @SerializedName("claim overdue")
    CLAIM_OVERDUE,

    @SerializedName("first_visit")
    FIRST_VISIT,

    @SerializedName("returned")
    RETURNED
}
