/*
 * Gson model of a category reference: its id, 0 when absent, and its name.
 */
package net.quamera.business.lib.data.business.helpcenter

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HelpCenterCategory(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null
) : Serializable
