/*
 * Shows a loyalty card in Compose by hosting the view-based VoucherItemView. The factory creates
 * the view, and update assigns it params built from the card, the resolver and the click callback.
 */
package net.quamera.business.views.compose.loyaltyprogram

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.views.VoucherItemView

@Composable()
fun LoyaltyCardItem(card: LoyaltyCard, resourcesResolver: ResourcesResolver, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Read during composition because the factory lambda is not composable and cannot read
    // LocalContext itself.
    val context = LocalContext.current
    AndroidView(
        factory = { VoucherItemView(context) },
        modifier = modifier,
        update = { voucherItemView ->
            voucherItemView.assign(
                VoucherItemView.Params.create(
                    0,
                    card.hashCode(),
                    card,
                    resourcesResolver,
                    onClick
                )
            )
        }
    )
}
