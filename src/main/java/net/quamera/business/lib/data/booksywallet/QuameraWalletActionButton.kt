/*
 * Gson model for one wallet action button; if the JSON has no "enabled" key, Kotlin's default
 * leaves the button enabled.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class QuameraWalletActionButton(
    @SerializedName("type")
    val type: QuameraWalletActionButtonType? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("enabled")
    val enabled: Boolean = true
) : Serializable
