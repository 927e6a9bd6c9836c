/*
 * Groups a shareholder code with nested contact and personal-detail label objects, so one
 * shareholder's JSON block becomes a single object tree.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycShareholderLabels(
    @SerializedName("shareholder_code")
    val shareholderCode: String? = null,
    @SerializedName("contact_details")
    val contactDetails: KycContactDetailsLabels? = null,
    @SerializedName("personal_details")
    val personalDetails: KycPersonalDetailsLabels? = null
) : Serializable
