/*
 * Pairs a price with its product type; the price defaults to 0.0 and the type to null.
 */
package net.quamera.business.lib.data.stripe

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StripeReaderPricing(
    @SerializedName("price")
    val price: Double = 0.0,

    @SerializedName("product_type")
    val productType: StripeProductType? = null
) : Serializable
