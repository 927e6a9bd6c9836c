/*
 * Carries a reply to a consent: its code, the chosen action and a map of extra values keyed by
 * string.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentParams(

    @SerializedName("consent_code")
    val consentCode: String? = null,

    @SerializedName("action")
    val action: AllowedConsentAction? = null,

    @SerializedName("payload")
    val payload: Map<String, Serializable?>? = null

) : Serializable
