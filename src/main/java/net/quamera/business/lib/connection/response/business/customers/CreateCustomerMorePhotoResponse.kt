/*
 * Holds the fields returned for a customer photo and turns them into a CustomerMorePhoto for use
 * outside the networking layer.
 */
package net.quamera.business.lib.connection.response.business.customers

import com.google.gson.annotations.SerializedName
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto
import net.quamera.common.base.networking.response.BaseResponse

class CreateCustomerMorePhotoResponse(
    @SerializedName("id")
    private val id: Int = 0,

    @SerializedName("url")
    private val url: String? = null,

    @SerializedName("order")
    private val order: Int? = null
) : BaseResponse() {

    /**
     * Builds an anonymous CustomerMorePhoto. Its id and url getters read this response on every
     * access, while order is passed once through the superclass constructor.
     */
    fun createCustomerMorePhotoFromResponseData() = object : CustomerMorePhoto(order) {
        override val id: Int
            get() = this@CreateCustomerMorePhotoResponse.id
        override val url: String?
            get() = this@CreateCustomerMorePhotoResponse.url
    }
}
