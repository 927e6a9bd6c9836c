/*
 * Holds offline offer products keyed by plan code and picks out the one for the simple plan.
 */
package net.quamera.business.lib.connection.response.business.billing

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.data.business.billing.SubscriptionOfflineOfferProduct

class SubscriptionOfflineOfferResponse(
        @SerializedName("products") val products: Map<String, List<SubscriptionOfflineOfferProduct>>? = null
) : BaseResponse() {

    /**
     * Returns null when products is missing, has no list under the simple plan key, or that list
     * is empty; otherwise returns the first entry.
     */
    fun getSimplePlanProduct(): SubscriptionOfflineOfferProduct? {
        return products?.get(KEY_SIMPLE_PLAN)?.firstOrNull()
    }

    companion object {
        private const val KEY_SIMPLE_PLAN = "SA"
    }
}
