/*
 * Gson fills both properties by reflection from "user_agreements" and "doc_url". The private
 * setters keep them read-only to callers, and each stays null when absent.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.Agreement
import net.quamera.common.base.networking.response.BaseResponse

class CustomerAgreementsResponse : BaseResponse() {
    @SerializedName("user_agreements")
    var agreements: List<Agreement>? = null
        private set

    @SerializedName("doc_url")
    var docUrl: String? = null
        private set
}
