/*
 * Holds one optional label read from the JSON key "label"; implements Serializable.
 */
package net.quamera.business.lib.data.business.pos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RefundOperator(
    @SerializedName("label")
    val label: String? = null
) : Serializable
