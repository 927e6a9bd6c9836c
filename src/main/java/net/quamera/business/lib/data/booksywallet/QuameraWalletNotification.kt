/*
 * Describes one wallet notice sent by the server: its title, text and button text, where it sits,
 * what it opens and how it looks. The three enum fields come from the sibling Position, Target and
 * Style enums.
 */
package net.quamera.business.lib.data.booksywallet

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable and defaults to null, so any subset of keys is accepted. Position is
 * read from the "mobile_position" key.
 */
data class QuameraWalletNotification(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("copy")
    val copy: String? = null,
    @SerializedName("mobile_position")
    val position: QuameraWalletNotificationPosition? = null,
    @SerializedName("target")
    val target: QuameraWalletNotificationTarget? = null,
    @SerializedName("style")
    val style: QuameraWalletNotificationStyle? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("button_copy")
    val buttonCopy: String? = null,
    @SerializedName("analytic_value")
    val analyticValue: String? = null
) : Serializable
