/*
 * A dialog-styled screen that lists hints. The view model publishes a list of
 * AdapterItemViewParams, and the inner adapter swaps in the whole list and draws each item as a
 * title, subtitle or hint-line row chosen by that item's viewType. Tapping anywhere on the root
 * closes the screen, while the tutorial button's visibility and clicks go through the view model.
 */
package net.quamera.business.activities.stripe.bcr

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.DialogStripeHintBinding
import net.quamera.business.mvvm.stripe.bcr.StripeHintDialogViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.stripe.StripeHintDialogLineView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class StripeHintDialogActivity :
    BaseBindingViewModelActivity<StripeHintDialogViewModel, DialogStripeHintBinding>() {

    override fun confViews() {
        binding.root.setOnClickListener {
            backPressed()
        }
        binding.hints.layoutManager = WideLinearLayoutManager(this)
        binding.hints.adapter = hintsAdapter
        binding.openTutorial.setOnClickListener {
            viewModel.onOpenTutorialClicked()
        }
    }

    override fun observeViewModel() {
        viewModel.hints.observe(this) {
            hintsAdapter.setItems(it)
        }
        viewModel.openTutorialVisibility.observe(this) {
            binding.openTutorial.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    /**
     * Created with the activity and shared by confViews, which attaches it to the list, and
     * observeViewModel, which fills it.
     */
    private val hintsAdapter: StripeHintAdapter = StripeHintAdapter()


    @LayoutRes
    override fun layoutRes() = R.layout.dialog_stripe_hint

    private inner class StripeHintAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * The old rows are dropped and the new ones copied into data, so later changes to the
         * passed list do not reach the adapter; notifyDataSetChanged then rebinds every row with
         * no diffing.
         */
        fun setItems(paymentsRows: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(paymentsRows)
            notifyDataSetChanged()
        }

        // View types: 0 is a title, 1 a subtitle, anything else a hint line
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    // Wrapping the activity in a ContextThemeWrapper applies the text style as the
                    // view's theme, because a programmatic view has no XML style attribute.
                    val view = AppCompatTextView(
                        ContextThemeWrapper(
                            this@StripeHintDialogActivity,
                            R.style.TextExtraExtraLargeBold
                        )
                    )
                    // Title padding is 24dp on both sides, 16dp on top and 20dp below.
                    view.setPadding(
                        view.resources.getDimensionPixelSize(R.dimen.offset_24dp),
                        view.resources.getDimensionPixelSize(R.dimen.offset_16dp),
                        view.resources.getDimensionPixelSize(R.dimen.offset_24dp),
                        view.resources.getDimensionPixelSize(R.dimen.offset_20dp)
                    )
                    return TitleViewHolder(view)
                }

                1 -> {
                    val view = AppCompatTextView(
                        ContextThemeWrapper(
                            this@StripeHintDialogActivity,
                            R.style.TextRegSmallSemiBold
                        )
                    )
                    view.setTextColor(
                        ContextCompat.getColor(
                            view.context,
                            R.color.gray_very_dark
                        )
                    )
                    // The subtitle keeps whatever top padding the style gave it and sets only the
                    // sides (24dp) and bottom (16dp).
                    view.setPadding(
                        view.resources.getDimensionPixelSize(R.dimen.offset_24dp),
                        view.paddingTop,
                        view.resources.getDimensionPixelSize(R.dimen.offset_24dp),
                        view.resources.getDimensionPixelSize(R.dimen.offset_16dp)
                    )
                    return SubtitleViewHolder(view)
                }

                else -> {
                    // Any view type other than 0 or 1, not just 2, gets a hint-line view.
                    HintViewHolder(StripeHintDialogLineView(this@StripeHintDialogActivity))
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val params = data[position]
            // The casts require each item's params class to match its viewType: an item with
            // viewType 0 or 1 must be a TextItemViewParams and one with 2 a
            // StripeHintDialogLineView.Params, or a ClassCastException is thrown. Other view types
            // are left unbound.
            when (params.viewType) {
                0 -> {
                    (holder as TitleViewHolder).view.text = (params as TextItemViewParams).text
                }

                1 -> {
                    (holder as SubtitleViewHolder).view.text = (params as TextItemViewParams).text
                }

                2 -> {
                    (holder as HintViewHolder).view.assign(params as StripeHintDialogLineView.Params)
                }
            }
        }

        override fun getItemCount() = data.size

        /**
         * The item itself decides its row type, and that value is what onCreateViewHolder receives
         * to pick a holder.
         */
        override fun getItemViewType(position: Int) = data[position].viewType

        inner class TitleViewHolder(val view: AppCompatTextView) : RecyclerView.ViewHolder(view)

        inner class SubtitleViewHolder(val view: AppCompatTextView) :
            RecyclerView.ViewHolder(view)

        inner class HintViewHolder(val view: StripeHintDialogLineView) :
            RecyclerView.ViewHolder(view)
    }
}
