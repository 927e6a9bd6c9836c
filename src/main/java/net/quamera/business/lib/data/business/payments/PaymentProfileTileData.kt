/*
 * Describes one payment profile tile read from JSON: a title, content and button text to show, a
 * target to open and a background name, with every field optional and null by default.
 */
package net.quamera.business.lib.data.business.payments

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.business.lib.data.business.TargetType

data class PaymentProfileTileData(
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("target")
    val target: TargetType? = null,
    @SerializedName("background_name")
    val backgroundName: String? = null,
) : Serializable
