/*
 * A variant of the badge row that hands BaseCustomerBadgesView the badge views from its text
 * layout, and it has no blacklisted badge.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerBadgesTextBinding
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomerBadgesTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomerBadgesView(context, attrs, defStyleAttr) {

    /**
     * The binding is declared before the overrides, so it is already set when they read from it.
     */
    private val binding = DataBindingUtils.inflateView<ViewCustomerBadgesTextBinding>(
        this,
        R.layout.view_customer_badges_text
    )

    /**
     * Null, because this layout provides no blacklisted view.
     */
    override val blacklistedBadge: View? = null
    override val fromPromoBadge: View = binding.fromPromo
    override val isUserBadge: View = binding.isUser
    override val firstVisitBadge: View = binding.firstVisit
}
