/*
 * Serializable referral summary parsed by Gson. It holds the count of invited businesses, the
 * earned and pending amounts as doubles, and the code and texts used when sharing.
 */
package net.quamera.business.lib.data.business.referral

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReferralDetails(
    @SerializedName("invited")
    val invited: Int? = null,
    @SerializedName("earned")
    val earned: Double? = null,
    @SerializedName("pending")
    val pending: Double? = null,
    @SerializedName("referral_code")
    val referralCode: String? = null,
    @SerializedName("share_text")
    val shareText: String? = null,
    @SerializedName("share_subject")
    val shareSubject: String? = null,
) : Serializable
