/*
 * Holds the e-commerce URLs that Gson maps from snake_case JSON keys, and reports whether the
 * store and orders URLs can both be used.
 */
package net.quamera.business.lib.connection.response.business.ecommerce

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils

data class EcommerceConfigResponse(
    @SerializedName("ecommerce_url")
    val ecommerceUrl: String? = null,
    @SerializedName("ecommerce_store_url")
    val ecommerceStoreUrl: String? = null,
    @SerializedName("ecommerce_orders_url")
    val ecommerceOrdersUrl: String? = null,
) : BaseResponse() {

    /**
     * Passes only the store and orders URLs to StringUtils, so ecommerceUrl does not affect the
     * result.
     */
    fun areAllUrlsAvailable() = StringUtils.areAllNotNullOrEmpty(ecommerceStoreUrl, ecommerceOrdersUrl)
}
