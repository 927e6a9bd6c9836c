/*
 * Shows the list of card readers found by the view model, along with header and visibility state.
 * The view model drives the screen through LiveData: `devicesToDisplay` replaces the adapter's
 * rows, and two flags show or hide the searching and device layouts. Each row is a params object
 * that carries its own `viewType`. That type picks the holder built in `onCreateViewHolder`. The
 * params class then picks the holder cast in `onBindViewHolder`, so the two must agree.
 */
package net.quamera.business.activities.stripe.bcr

import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityReadersListBinding
import net.quamera.business.mvvm.stripe.bcr.ReadersListViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.GrayLabelWithLoaderView
import net.quamera.business.views.stripe.StripeDeviceItemView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class ReadersListActivity : BaseBindingViewModelActivity<ReadersListViewModel, ActivityReadersListBinding>() {

    override fun layoutRes() = R.layout.activity_readers_list

    /**
     * One adapter instance lives as long as the activity and is refilled on each list emission.
     */
    private val devicesAdapter = ReadersAdapter()

    override fun confViews() {
        binding.header.setListener {
            backPressed()
        }

        binding.recyclerView.adapter = devicesAdapter
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
    }

    override fun observeViewModel() {
        // Each emission replaces the whole list, so the view model must send the full set of rows
        // every time.
        viewModel.devicesToDisplay.observe(this, { devices ->
            devicesAdapter.setItems(devices)
        })

        viewModel.searchingDevicesLayoutVisibility.observe(this, { visible ->
            binding.connectingLayout.isVisible = visible
        })

        // This flag and the searching flag are observed separately, so both layouts can be visible
        // at once.
        viewModel.devicesLayoutVisibility.observe(this, { visible ->
            binding.devicesLayout.isVisible = visible
        })

        viewModel.headerTitle.observe(this, { title ->
            binding.header.setText(title)
        })
    }

    inner class ReadersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Owned only by the adapter; `data` exposes this same list read-only rather than a copy.
         */
        private val mutableData = mutableListOf<AdapterItemViewParams>()

        val data: List<AdapterItemViewParams>
            get() = mutableData

        /**
         * Copying into `mutableData` means later changes to the caller's list don't reach the
         * adapter; an empty list clears every row.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            mutableData.clear()
            mutableData.addAll(items)
            // With no diffing, every visible row is rebound on each update.
            notifyDataSetChanged()
        }

        /**
         * The viewType comes from the params object itself, not from its class.
         */
        override fun getItemViewType(position: Int): Int = data[position].viewType

        // 0: label with loader, 1: stripe device, anything else: plain gray label
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                0 ->
                    GrayLabelWithLoaderViewHolder(GrayLabelWithLoaderView(this@ReadersListActivity))

                1 ->
                    StripeDeviceItemViewHolder(StripeDeviceItemView(this@ReadersListActivity))

                else ->
                    GrayLabelViewHolder(AppCompatTextView(ContextThemeWrapper(this@ReadersListActivity, R.style.GrayLabel)))
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast trusts that the params class matches its viewType; for example, a
            // `StripeDeviceItemView.Params` reporting viewType 0 gets a
            // `GrayLabelWithLoaderViewHolder`, and the cast throws `ClassCastException`. A params
            // class not listed here matches no branch and the holder is left unbound.
            when (val params = data[position]) {
                is GrayLabelWithLoaderView.Params ->
                    (holder as GrayLabelWithLoaderViewHolder).view.assign(params)

                is StripeDeviceItemView.Params ->
                    (holder as StripeDeviceItemViewHolder).view.assign(params)

                is TextItemViewParams ->
                    (holder as GrayLabelViewHolder).view.text = params.text
            }
        }

        /**
         * Read from the same list that `setItems` fills, so the count matches the last update.
         */
        override fun getItemCount() = data.size

        /**
         * Each holder keeps its view typed so binding can call `assign` or set `text` without
         * lookups.
         */
        inner class StripeDeviceItemViewHolder(val view: StripeDeviceItemView) :
            RecyclerView.ViewHolder(view)

        inner class GrayLabelViewHolder(val view: TextView) :
            RecyclerView.ViewHolder(view)

        inner class GrayLabelWithLoaderViewHolder(val view: GrayLabelWithLoaderView) :
            RecyclerView.ViewHolder(view)
    }
}
