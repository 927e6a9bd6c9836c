/*
 * Adds a template's message content to MessageBlastTemplate; the superclass is called with no
 * arguments, so its id is 0 and its other fields are null unless deserialization sets them.
 */
package net.quamera.business.lib.data.business.blast

import com.google.gson.annotations.SerializedName

class MessageBlastTemplateDetails(
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("body")
    val body: String? = null,

    @SerializedName("body_short")
    val bodyShort: String? = null,

    @SerializedName("image")
    val image: MessageBlastImage? = null,

    @SerializedName("internal_name")
    val internalName: String? = null,

    @SerializedName("channel_priority")
    val channelPriority: MessageBlastChannelPriority? = null
) : MessageBlastTemplate()
