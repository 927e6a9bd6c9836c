/*
 * Describes one policy or safety rule: an id, a key, an input type choosing text or boolean entry,
 * display label, text and placeholder, and the current value.
 */
package net.quamera.business.lib.data.business.policiesandsafety

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PoliciesAndSafetyRule(
    @SerializedName("id")
    val id: Int,
    @SerializedName("rule_key")
    val ruleKey: String? = null,
    @SerializedName("input_type")
    val inputType: PoliciesAndSafetyInputType? = null,
    @SerializedName("text_label")
    val textLabel: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_placeholder")
    val textPlaceholder: String? = null,
    @SerializedName("value")
    val value: String? = null
) : Serializable
