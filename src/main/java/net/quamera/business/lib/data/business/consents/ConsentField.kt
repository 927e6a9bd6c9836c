/*
 * Describes one input a consent asks for: its code, its text, whether it must be filled, and its
 * value type.
 */
package net.quamera.business.lib.data.business.consents

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The required flag defaults to false, so a field without that key counts as optional.
 */
class ConsentField(

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("required")
    val required: Boolean = false,

    @SerializedName("type")
    val type: ConsentFieldType? = null,

    ) : Serializable
