/*
 * Holds message blast template ids, mapped by Gson to the JSON key
 * common_message_blast_template_ids.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MessageBlastToActivate(
    @SerializedName("common_message_blast_template_ids")
    val templates: ArrayList<Int>): Serializable
