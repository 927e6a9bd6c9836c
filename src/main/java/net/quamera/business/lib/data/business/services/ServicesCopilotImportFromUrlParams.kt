/*
 * Gson model carrying one required website URL under the key website_url.
 */
package net.quamera.business.lib.data.business.services

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ServicesCopilotImportFromUrlParams(
    @SerializedName("website_url")
    val websiteUrl: String
) : Serializable
