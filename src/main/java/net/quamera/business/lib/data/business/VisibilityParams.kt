/*
 * Both flags default to null, so a caller can set either one alone, and Gson omits null fields by
 * default.
 */
package net.quamera.business.lib.data.business

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class VisibilityParams(
    @SerializedName("visible")
    val visible: Boolean? = null,
    @SerializedName("hidden_in_search")
    val hiddenInSearch: Boolean? = null
) : Serializable
