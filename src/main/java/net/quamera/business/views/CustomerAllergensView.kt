/*
 * Shows a customer's allergens text and hides the whole view when there is none.
 */
package net.quamera.business.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.databinding.ViewCustomerAllergensBinding
import net.quamera.business.lib.data.business.customers.CustomerDetailed

class CustomerAllergensView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: ViewCustomerAllergensBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_customer_allergens,
            this,
            true
        )
    }

    fun assign(customer: CustomerDetailed) {
        // Both branches set visibility explicitly, so a view that was shown for one customer is
        // hidden again for a customer without allergens. GONE also frees the view's space in the
        // layout, and a string of only spaces still counts as present.
        if (customer.customerMergedData.allergens.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            binding.allergens.text = customer.customerMergedData.allergens
        }
    }
}
