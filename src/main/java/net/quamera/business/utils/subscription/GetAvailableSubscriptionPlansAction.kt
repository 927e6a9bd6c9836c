/*
 * Merges the API plans with the product details returned by the billing client and hands the
 * merged list to the consumer through the helper. formatPrice is passed to the merge unchanged.
 */
package net.quamera.business.utils.subscription

import androidx.core.util.Consumer
import net.quamera.business.lib.data.business.GoogleSubscriptionPlan
import net.quamera.business.lib.data.business.SubscriptionModel

internal class GetAvailableSubscriptionPlansAction(
    private val helper: GoogleSubscriptionHelper,
    private val callback: Consumer<List<GoogleSubscriptionPlan>>,
    private val plansFromApi: List<SubscriptionModel>,
    private val formatPrice: Boolean
) : (List<GoogleSubscriptionHelper.ProductDetails>) -> Unit {
    override fun invoke(productDetailsFromGoogle: List<GoogleSubscriptionHelper.ProductDetails>) {
        helper.call(callback, helper.mergePlansLists(plansFromApi, productDetailsFromGoogle, formatPrice))
    }
}
