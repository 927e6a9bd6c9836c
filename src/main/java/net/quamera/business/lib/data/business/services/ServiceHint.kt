/*
 * Holds a Gson-mapped service template with internal and display names, a treatment number,
 * duration, price, price type and tax rate; each field may be absent except popular, which
 * defaults to false.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import net.quamera.business.lib.data.VariantType

class ServiceHint(
    @SerializedName("internal_name")
    val internalName: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("treatment")
    val treatment: Int? = null,

    @SerializedName("duration")
    val duration: Int? = null,

    @SerializedName("price")
    val price: Double? = null,

    @SerializedName("type")
    val type: VariantType? = null,

    @SerializedName("tax_rate")
    val taxRate: Double? = null,

    @SerializedName("popular")
    val popular: Boolean = false) : Serializable
