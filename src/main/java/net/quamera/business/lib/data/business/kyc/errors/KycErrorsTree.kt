/*
 * Splits the "errors" object into nested individual and business sections, each with its own type,
 * plus flat string lists for section-level and non-field messages.
 */
package net.quamera.business.lib.data.business.kyc.errors

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so keys missing from a partial payload are left null.
 */
data class KycErrorsTree(
    @SerializedName("individual")
    val individual: KycIndividualErrors? = null,
    @SerializedName("business")
    val business: KycBusinessErrors? = null,
    @SerializedName("business_error")
    val businessError: ArrayList<String>? = null,
    @SerializedName("individual_error")
    val individualError: ArrayList<String>? = null,
    @SerializedName("non_field_error")
    val nonFieldError: ArrayList<String>? = null
) : Serializable
