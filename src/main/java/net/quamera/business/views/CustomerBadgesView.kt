/*
 * An open badge row that hands BaseCustomerBadgesView all four badge views from
 * view_customer_badges, including the blacklisted one.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerBadgesBinding
import net.quamera.business.utils.extensions.DataBindingUtils

open class CustomerBadgesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : BaseCustomerBadgesView(context, attrs) {

    /**
     * Initialized first, because the overrides below read their views from it in declaration
     * order.
     */
    private val binding =
        DataBindingUtils.inflateView<ViewCustomerBadgesBinding>(this, R.layout.view_customer_badges)

    override val blacklistedBadge: View? = binding.blacklisted
    override val fromPromoBadge: View = binding.fromPromo
    override val isUserBadge: View = binding.isUser
    override val firstVisitBadge: View = binding.firstVisit
}
