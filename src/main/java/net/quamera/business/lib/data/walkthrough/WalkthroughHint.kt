/*
 * Describes one hint by its internal name, title and description. All three are optional strings
 * that stay null when not supplied.
 */
package net.quamera.business.lib.data.walkthrough

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WalkthroughHint(
        @SerializedName("internal_name")
        val internalName: String? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null
) : Serializable
