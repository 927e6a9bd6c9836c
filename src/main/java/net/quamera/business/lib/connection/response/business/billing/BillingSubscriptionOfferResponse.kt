/*
 * Maps "products" to a map from plan key to lists of offer products and exposes the first product
 * stored under key "SA".
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName

import net.quamera.business.lib.data.business.billing.SubscriptionOfflineOfferProduct
import net.quamera.common.base.networking.response.BaseResponse

class BillingSubscriptionOfferResponse(
    @SerializedName("products") val products: Map<String, List<SubscriptionOfflineOfferProduct>>? = null,
) : BaseResponse() {

    companion object {
        const val KEY_SIMPLE_PLAN = "SA"
    }

    /**
     * Null when products is missing, the "SA" key is absent or its list is empty; for example, a
     * list of two products yields the first one.
     */
    val simplePlanProduct: SubscriptionOfflineOfferProduct? get() = products?.get(KEY_SIMPLE_PLAN)?.firstOrNull()
}
