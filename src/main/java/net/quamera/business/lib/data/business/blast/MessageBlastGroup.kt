/*
 * Describes a titled group of blast templates, found by its internal name.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All three fields, including the template list, are nullable and default to null.
 */
data class MessageBlastGroup(
    @SerializedName("internal_name")
    val internalName: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("business_templates")
    val templates: List<MessageBlastTemplate>? = null
) : Serializable {
    companion object {
        /**
         * The fixed internalName value of the one-time message group.
         */
        const val ONE_TIME_MESSAGE_INTERNAL_NAME = "one_time_message"
    }
}
