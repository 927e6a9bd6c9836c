/*
 * Lists what a user may do with a consent; each constant reads from and writes to the identical
 * uppercase JSON string.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName

enum class AllowedConsentAction {
    @SerializedName("AGREE")
    AGREE,

    @SerializedName("DISAGREE")
    DISAGREE,

    @SerializedName("ASK_ME_LATER")
    ASK_ME_LATER
}
