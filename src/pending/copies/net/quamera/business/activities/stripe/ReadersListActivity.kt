/*
 * Lists readers in a RecyclerView driven by ReadersListViewModel. The devicesToDisplay LiveData
 * pushes a complete list of item params into ReadersAdapter. Other LiveData values toggle the
 * searching and device layouts and set the header text. The adapter creates a holder from each
 * item's viewType but binds by the item's class, so the two must agree.
 */
package net.quamera.business.activities.stripe

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityReadersListBinding
import net.quamera.business.mvvm.stripe.ReadersListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GrayLabelWithLoaderView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class ReadersListActivity : BaseBindingViewModelActivity<ReadersListViewModel, ActivityReadersListBinding>() {

    private val devicesAdapter = ReadersAdapter()

    override fun layoutRes(): Int = R.layout.activity_readers_list

    override fun confViews() {
        binding.header.setListener {
            // The header's listener sends the user back through backPressed.
            backPressed()
        }
        binding.recyclerView.adapter = devicesAdapter
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
    }

    override fun observeViewModel() {
        // Using the activity as lifecycle owner means updates arrive only while it is started, and
        // the observers are removed on destroy.
        viewModel.devicesToDisplay.observe(this@ReadersListActivity) {
            devicesAdapter.setItems(it)
        }
        viewModel.searchingDevicesLayoutVisibility.observe(this@ReadersListActivity) {
            // GONE rather than INVISIBLE, so the hidden layout takes no space.
            binding.connectingLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.devicesLayoutVisibility.observe(this@ReadersListActivity) {
            binding.devicesLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.headerTitle.observe(this@ReadersListActivity) {
            binding.header.setText(it)
        }
    }

    inner class ReadersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds the displayed items, which setItems replaces wholesale.
         */
        val data: MutableList<AdapterItemViewParams> = mutableListOf()

        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            // Rebinds every row on each update, because no diff between the old and new lists is
            // computed.
            notifyDataSetChanged()
        }

        // View types: 0 - label with loader, 1 - stripe device, any other - plain gray label
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            0 -> GrayLabelWithLoaderViewHolder(
                GrayLabelWithLoaderView(
                    this@ReadersListActivity
                )
            )
            1 -> StripeDeviceItemViewHolder(
                StripeDeviceItemView(
                    this@ReadersListActivity
                )
            )
            else -> GrayLabelViewHolder(
                AppCompatTextView(
                    ContextThemeWrapper(
                        this@ReadersListActivity,
                        R.style.GrayLabel
                    )
                )
            )
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts assume the viewType matched the class. A device Params reported as
            // viewType 0 would throw ClassCastException here. Items of any other class are left
            // unbound.
            when (val item = data[position]) {
                is GrayLabelWithLoaderView.Params -> {
                    (holder as GrayLabelWithLoaderViewHolder).view.assign(item)
                }
                is StripeDeviceItemView.Params -> {
                    (holder as StripeDeviceItemViewHolder).view.assign(item)
                }
                is TextItemViewParams -> {
                    (holder as GrayLabelViewHolder).view.text = item.text
                }
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * Each params object carries its own type code, which RecyclerView uses to create or reuse
         * a holder matching the codes in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType

        /**
         * Created in onCreateViewHolder around a TextView styled through the GrayLabel theme
         * wrapper, and filled from TextItemViewParams.
         */
        inner class GrayLabelViewHolder(val view: TextView) : RecyclerView.ViewHolder(view)

        inner class GrayLabelWithLoaderViewHolder(val view: GrayLabelWithLoaderView) : RecyclerView.ViewHolder(view)

        inner class StripeDeviceItemViewHolder(val view: StripeDeviceItemView) : RecyclerView.ViewHolder(view)
    }
}
