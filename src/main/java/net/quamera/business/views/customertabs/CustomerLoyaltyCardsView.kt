/*
 * Hosts a Compose list of a customer's loyalty cards inside a FrameLayout so view-based screens
 * can use it. params is Compose state read by CustomerLoyaltyCardsList, so each write through
 * assign or startLoading recomposes the list, which starts with showLoader set until the first
 * assign.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.business.R
import net.quamera.business.databinding.ViewComposeBinding
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.compose.loyaltyprogram.CustomerLoyaltyCardsList
import net.quamera.business.views.compose.loyaltyprogram.CustomerLoyaltyCardsListParams

class CustomerLoyaltyCardsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        FrameLayout(context, attrs) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_compose) as ViewComposeBinding
    /**
     * Delegated to mutableStateOf so reads inside setContent are tracked and every write triggers
     * recomposition.
     */
    private var params by mutableStateOf(CustomerLoyaltyCardsListParams(showLoader = true))
    var listener: Listener? = null

    init {
        binding.composeView.setContent {
            CustomerLoyaltyCardsList(params)
        }
    }

    fun assign(customerLoyaltyCardsListParams: CustomerLoyaltyCardsListParams) {
        // Replaces the whole state, including showLoader, with what the caller passes.
        params = customerLoyaltyCardsListParams
    }

    fun startLoading() {
        // copy keeps the other fields of the current params and only shows the loader.
        params = params.copy(showLoader = true)
    }

    interface Listener {
        fun onLoyaltyCardClicked(card: LoyaltyCard)
        fun onScrolledToEnd()
    }
}
