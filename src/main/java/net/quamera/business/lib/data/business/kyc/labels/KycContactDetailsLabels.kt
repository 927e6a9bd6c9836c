/*
 * Holds contact labels: nested address labels plus email and phone texts, each null when its JSON
 * key is absent.
 */
package net.quamera.business.lib.data.business.kyc.labels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class KycContactDetailsLabels(
    @SerializedName("address")
    val address: KycAddressLabels? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("phone")
    val phone: String? = null
) : Serializable
