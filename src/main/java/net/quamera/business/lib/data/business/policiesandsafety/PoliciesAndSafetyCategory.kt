/*
 * Groups policy and safety rules under one labelled category with a type string; the label, type
 * and rule list may each be null.
 */
package net.quamera.business.lib.data.business.policiesandsafety

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PoliciesAndSafetyCategory(
    @SerializedName("text_label")
    val textLabel: String? = null,
    @SerializedName("category_type")
    val categoryType: String? = null,
    @SerializedName("rules")
    val rules: List<PoliciesAndSafetyRule>? = null
) : Serializable
