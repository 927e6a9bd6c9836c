/*
 * Holds a buyer's invoice address as nullable strings mapped by Gson; unlike the other models here
 * it extends BaseResponse instead of implementing Serializable itself.
 */
package net.quamera.business.lib.data.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class SubscriptionOfflineBuyerInvoiceAddress(
    @SerializedName("address_details1")
    val addressDetails1: String? = null,
    @SerializedName("address_details2")
    val addressDetails2: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("zipcode")
    val zipCode: String? = null,
    @SerializedName("state")
    val state: String? = null
) : BaseResponse()
