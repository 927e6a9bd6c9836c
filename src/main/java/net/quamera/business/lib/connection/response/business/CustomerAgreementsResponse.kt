/*
 * Response carrying the user agreements and a document URL. The setters are private, so Gson fills
 * both fields by reflection, and each stays null when its field is absent.
 */
package net.quamera.business.lib.connection.response.business

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.Agreement

class CustomerAgreementsResponse : BaseResponse() {

    @SerializedName("user_agreements")
    var agreements: List<Agreement>? = null
        private set

    @SerializedName("doc_url")
    var docUrl: String? = null
        private set
}
