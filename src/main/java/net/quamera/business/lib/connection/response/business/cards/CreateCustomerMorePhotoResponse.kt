/*
 * Holds the id, URL and order of a newly created customer photo as parsed from the response, and
 * turns them into a CustomerMorePhoto.
 */
package net.quamera.business.lib.connection.response.business.cards

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.customers.CustomerMorePhoto

class CreateCustomerMorePhotoResponse(
    @SerializedName("id")
    private val id: Int = 0,
    @SerializedName("url")
    private val url: String? = null,
    @SerializedName("order")
    private val order: Int? = null
) : BaseResponse() {

    /**
     * Builds an anonymous CustomerMorePhoto. Order goes to its constructor, and id and url are
     * getters that read this response's private fields on every access.
     */
    fun createCustomerMorePhotoFromResponseData(): CustomerMorePhoto = object : CustomerMorePhoto(order) {
        override val id: Int get() = this@CreateCustomerMorePhotoResponse.id
        override val url: String? get() = this@CreateCustomerMorePhotoResponse.url
    }
}
