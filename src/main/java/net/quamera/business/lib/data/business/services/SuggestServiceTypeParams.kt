/*
 * Request body with a name, a description and a numeric service category, each optional and null
 * when not given.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SuggestServiceTypeParams(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("service_category") val serviceCategory: Int? = null,
) : Serializable
