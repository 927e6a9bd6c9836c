/*
 * Carries a payment type's code, label and total as read from JSON; every field may be null.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * total is the only var, so it can be changed after parsing while code and label stay fixed.
 */
class ShortPosPaymentType(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("total")
    var total: Double? = null
) : Serializable
