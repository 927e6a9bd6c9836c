/*
 * Shows a customer's gift cards, packages or memberships as a paged list, and setType chooses
 * which kind. setType stores the type for the adapter and sets the matching empty-state text and
 * image, so it should run before rows are bound. assign appends each page to the vouchers list and
 * passes that list, with the total count, to the adapter. It then either reports the page or sets
 * up scroll paging, and page requests go to the listener. Only gift-card rows report taps, as
 * voucher ids.
 */
package net.quamera.business.views.customertabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ViewCustomerVouchersBinding
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.VoucherItemView

class CustomerVouchersView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = DataBindingUtils.inflateView(this, R.layout.view_customer_vouchers) as ViewCustomerVouchersBinding
    private val adapter = CustomerVouchersAdapter()
    private var vouchers: MutableList<Voucher> = ArrayList()
    private var voucherType: VoucherType? = null
    /**
     * Read once from the app config when the view is built and may stay null. It is passed only to
     * gift-card rows.
     */
    private var currency: Currency? = null
    var listener: Listener? = null

    init {
        binding.vouchers.layoutManager = WideLinearLayoutManager(context)
        binding.vouchers.adapter = adapter
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    fun setType(voucherType: VoucherType){
        this.voucherType = voucherType
        when(voucherType){
            VoucherType.GIFT_CARD -> {
                binding.zeroStateDsc.text = resources.getString(R.string.gift_cards_customer_empty)
                binding.zeroStateImg.setImageResource(R.drawable.gift_cards_customer_empty)
            }
            VoucherType.PACKAGE -> {
                binding.zeroStateDsc.text = resources.getString(R.string.packages_customer_empty)
                binding.zeroStateImg.setImageResource(R.drawable.packages_customer_empty)
            }
            VoucherType.MEMBERSHIP -> {
                binding.zeroStateDsc.text = resources.getString(R.string.memberships_customer_empty)
                binding.zeroStateImg.setImageResource(R.drawable.membership_customer_empty)
            }
        }
    }

    fun assign(customerVouchers: List<Voucher>, count: Int) {
        hideLoader()
        // The zero state is shown for a zero count and hidden otherwise.
        if(count == 0){
            binding.zeroState.visibility = View.VISIBLE
            binding.vouchers.visibility = View.GONE
        } else {
            // The list is not touched here. It stays visible because hideLoader, which runs first,
            // showed it.
            binding.zeroState.visibility = View.GONE
        }

        vouchers.addAll(customerVouchers)
        adapter.setItems(vouchers, count)

        // Works the same way as the payments list. For example, a first page of 10 vouchers out of
        // 30 gives a count of 30 and a loaded size of 10.
        if(binding.vouchers.canAddMoreElements()){
            binding.vouchers.notifyItemsLoaded(customerVouchers.size)
        } else {
            binding.vouchers.configureOnScrollUpdates(true, 2, count, vouchers.size, onScrollListener)
        }
    }

    fun resetState(){
        // Clears the list in place and gives the adapter no new list. The next assign passes the
        // emptied list together with the new page.
        vouchers.clear()
        binding.vouchers.resetState()
    }

    private val onScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener { page -> listener?.onNewPageRequested(page) }

    inner class CustomerVouchersAdapter : SimpleRecyclerAdapter<Voucher, VoucherItemView>(context) {

        override fun createItemView(): VoucherItemView {
            return VoucherItemView(context)
        }

        override fun bindItemView(view: VoucherItemView, item: Voucher, position: Int) {
            // While voucherType is null, the null branch does nothing and the row view is left
            // unbound.
            when(voucherType){
                VoucherType.GIFT_CARD -> {
                    view.assignGiftCard(item, currency)
                    // Only gift cards get a click listener here, and package and membership rows
                    // are bound without one.
                    view.setOnClickListener {
                        listener?.onVoucherClicked(item.id)
                    }
                }
                VoucherType.PACKAGE -> {
                    view.assignPackage(item)
                }
                VoucherType.MEMBERSHIP -> {
                    view.assignMembership(item)
                }
                null -> {}
            }
        }
    }

    private fun hideLoader() {
        binding.loader.visibility = View.GONE
        binding.vouchers.visibility = View.VISIBLE
    }

    interface Listener{
        fun onNewPageRequested(page: Int)
        fun onVoucherClicked(voucherId: Int)
    }
}
