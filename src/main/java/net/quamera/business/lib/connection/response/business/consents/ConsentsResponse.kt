/*
 * Gson-mapped reply carrying two consent lists, read from "consents" and "custom_consents", each
 * left null when its key is missing.
 */
package net.quamera.business.lib.connection.response.business.consents

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.consents.Consent
import net.quamera.common.base.networking.response.BaseResponse

class ConsentsResponse(
    @SerializedName("consents") val consents: List<Consent>? = null,
    @SerializedName("custom_consents") val webViewConsents: List<Consent>? = null
) : BaseResponse()
