/*
 * Holds a message blast template's summary fields, each mapped to a JSON key by SerializedName;
 * the class is open so that MessageBlastTemplateDetails can extend it with content fields.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class MessageBlastTemplate(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("automated_status")
    val automatedStatus: MessageBlastAutomatedStatus? = null,

    @SerializedName("status_label")
    val statusLabel: String? = null,

    @SerializedName("link_to_group")
    val linkToGroup: String? = null
) : Serializable
