package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Agreement Model
 *
 * Encapsulates the info needed to present an agreement.
 *
 * name        - The machine ID for this resource (eg: marketing_agreement)
 * required    - Whether the agreement is required to agree to
 * title       - A human readable title for the agreement
 * description - A human readable description for the agreement
 * value       - The state entered by the user (true/false)
 * information - Information flag for the agreement
 */
class Agreement(@SerializedName("name") val name: String? = null,
                    @SerializedName("required") val required: Boolean = false,
                    @SerializedName("title") val title: String? = null,
                    @SerializedName("description") val description: String? = null,
                    @SerializedName("value") var value: Boolean = false,
                    @SerializedName("information") val information: Boolean = false) : Serializable {

    /**
     * Known values of name. Because name is a plain nullable string, names outside this list still
     * deserialize. Only value is mutable, so the user's choice is set on the same instance while
     * the other fields stay as received.
     */
    companion object {
        const val MARKETING_AGREEMENT = "marketing_agreement"
        const val PRIVACY_POLICY_AGREEMENT = "privacy_policy_agreement"
        const val PROCESSING_CONSENT = "processing_consent"
        const val WEB_COMMUNICATION_AGREEMENT = "web_communication_agreement"
        const val RECEIVING_MESSAGES_CONSENT = "receiving_messages_consent"
    }
}
