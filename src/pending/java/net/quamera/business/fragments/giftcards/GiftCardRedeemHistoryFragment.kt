/*
 * Shows the redeem history of one voucher as a scrolling list. newInstance stores the Voucher as a
 * serializable argument under "gift_card". onCreateView inflates the layout, then initData reads
 * the voucher back into giftCard, then confViews builds the header title and attaches the adapter,
 * so the adapter never runs before giftCard is set. The adapter reads giftCard from the enclosing
 * fragment and lays out a usage summary at row 0, a section title at row 1 and one row per
 * redeemHistory entry after that.
 */
package net.quamera.business.fragments.giftcards

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentGiftCardRedeemHistoryBinding
import net.quamera.business.fragments.BaseFragment
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GiftCardRedeemItemView
import net.quamera.business.views.GiftCardUsageView
import net.quamera.business.views.SectionView
import net.quamera.business.views.header.TwoTextHeaderView

class GiftCardRedeemHistoryFragment : BaseFragment() {

    private var giftCard: Voucher? = null

    private lateinit var binding: FragmentGiftCardRedeemHistoryBinding

    /**
     * Taken from the app config's default currency when the fragment is constructed, and passed to
     * every redeem row.
     */
    private var currency = QuameraApplication.getConfig().getDefaultCurrency()

    private val adapter = RedeemHistoryAdapter()

    /**
     * Inner class, so it reads giftCard and currency straight from the fragment instead of holding
     * its own copy of the data.
     */
    inner class RedeemHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var VIEW_TYPE_USAGE = 0
            private set
        val VIEW_TYPE_SECTION = 1
        val VIEW_TYPE_REDEEM_ITEM = 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The usage and section rows get their content here rather than in onBindViewHolder,
            // because there is one of each and their content comes only from giftCard and a fixed
            // string.
            return if (viewType == VIEW_TYPE_USAGE) {
                val usageView = GiftCardUsageView(contextActivity)
                usageView.assign(giftCard)
                GiftCardUsageViewHolder(usageView)
            } else if (viewType == VIEW_TYPE_SECTION) {
                val sectionView = SectionView(contextActivity)
                sectionView.setText(R.string.gift_cards_redeemed_history)
                RedeemSectionViewHolder(sectionView)
            } else {
                GiftCardRedeemViewHolder(GiftCardRedeemItemView(contextActivity))
            }
        }

        // The first two rows are the usage summary and the section title, redeems follow
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_USAGE
                1 -> VIEW_TYPE_SECTION
                else -> VIEW_TYPE_REDEEM_ITEM
            }
        }

        override fun getItemCount(): Int {
            // Two fixed rows plus one per redeem: a voucher with three redeems gives 5 rows, and a
            // null giftCard or null history gives just the 2 header rows.
            return 2 + (if (giftCard?.redeemHistory != null) giftCard?.redeemHistory!!.size
            else 0)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Rows 0 and 1 were filled when created, so only redeem rows are bound here, shifted
            // back by two: position 4 shows redeemHistory[2].
            if (position >= 2 && giftCard != null) {
                val historyItemView = viewHolder.itemView as GiftCardRedeemItemView
                historyItemView.assign(giftCard!!.redeemHistory[position - 2], currency)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gift_card_redeem_history, container, false)

        initData()
        confViews()

        return binding.root
    }

    private fun initData() {
        // Stays null when there are no arguments or nothing under "gift_card".
        giftCard = arguments?.getSerializable("gift_card") as Voucher?
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        // Header reads "template name ⋅ buyer name ⋅ #code", with the walk-in hint string in place
        // of the buyer when none is set.
        if (giftCard?.buyer != null) {
            binding.header.setSmallTitle(giftCard?.voucherTemplate?.name + " ⋅ " + giftCard?.buyer?.fullName + " ⋅ #" + giftCard?.code)
        } else {
            binding.header.setSmallTitle(giftCard?.voucherTemplate?.name + " ⋅ " + getContextString(R.string.booking_customer_walk_in_hint) + " ⋅ #" + giftCard?.code)
        }

        binding.redeems.adapter = adapter
        binding.redeems.layoutManager = WideLinearLayoutManager(contextActivity)
    }

    private val onHeaderStatusListener = object : TwoTextHeaderView.OnHeaderStatusListener {
        override fun onLeftObjClicked() {
            // The back button closes this screen with RESULT_CANCELED and no result data.
            viewManager.onCloseWithResult(this@GiftCardRedeemHistoryFragment, Activity.RESULT_CANCELED, null)
        }

        override fun onRightObjClicked() {}
    }

    inner class GiftCardUsageViewHolder(itemView: GiftCardUsageView) : RecyclerView.ViewHolder(itemView)

    inner class RedeemSectionViewHolder(itemView: SectionView) : RecyclerView.ViewHolder(itemView)

    inner class GiftCardRedeemViewHolder(itemView: GiftCardRedeemItemView) : RecyclerView.ViewHolder(itemView)

    companion object {

        /**
         * giftCard may be null, and the fragment then shows only the two fixed rows; 397 is passed
         * as the request code with no target fragment.
         */
        @JvmStatic
        fun newInstance(giftCard: Voucher?): GiftCardRedeemHistoryFragment {
            val fragment = GiftCardRedeemHistoryFragment()
            fragment.setTargetFragment(null, 397)
            val arguments = Bundle()
            arguments.putSerializable("gift_card", giftCard)
            fragment.arguments = arguments

            return fragment
        }
    }
}
