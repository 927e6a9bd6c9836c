/*
 * Lists a customer's family and friends as styled text rows, with a zero-state view shown when the
 * list is null or empty. assign hands the customer's list to the adapter, which builds each row
 * and reports row clicks by position through listener.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerFamilyAndFriendsBinding
import net.quamera.business.lib.data.business.customers.CustomerDetailed
import net.quamera.business.lib.data.business.familyandfriends.FamilyAndFriendsMember
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils

class CustomerFamilyAndFriendsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_customer_family_and_friends) as ViewCustomerFamilyAndFriendsBinding
    var adapter = CustomerFamilyAndFriendsAdapter()
    /**
     * While null, row clicks do nothing.
     */
    var listener: ((position: Int) -> Unit)? = null

    init {
        binding.friends.layoutManager = WideLinearLayoutManager(context)
        binding.friends.adapter = adapter
    }

    fun assign(customer: CustomerDetailed) {

        val familyAndFriends = customer.familyAndFriends
        // The zero state is set separately from the adapter, and the list is passed on even when
        // it is null.
        binding.zeroState.visibility = if (familyAndFriends.isNullOrEmpty()) VISIBLE else GONE
        adapter.setItems(familyAndFriends)
    }

    inner class CustomerFamilyAndFriendsAdapter : SimpleRecyclerAdapter<FamilyAndFriendsMember, AppCompatTextView>(context) {

        override fun createItemView(): AppCompatTextView {
            // Themed with R.style.Option through a ContextThemeWrapper, so the style applies
            // without a layout file.
            return AppCompatTextView(ContextThemeWrapper(context, R.style.Option))
        }

        override fun bindItemView(view: AppCompatTextView, item: FamilyAndFriendsMember, position: Int) {
            // The click listener is replaced on every bind, so it reports the position this row
            // was last bound at.
            view.setOnClickListener {
                listener?.invoke(position)
            }
            view.text = item.displayName
        }

    }
}
