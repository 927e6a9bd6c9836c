/*
 * Shows a screen listing per-subbooking discount details from AppointmentDiscountDetailsViewModel.
 * confViews wires the header's back action and attaches the adapter to the recycler view.
 * observeViewModel then pushes each new items list into that adapter, where every entry becomes an
 * AppointmentSubbookingDiscountView filled by assign.
 */
package net.quamera.business.activities.appointment

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityAppointmentDiscountDetailsBinding
import net.quamera.business.mvvm.appointment.AppointmentDiscountDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.appointment.AppointmentSubbookingDiscountView

class AppointmentDiscountDetailsActivity : BaseBindingViewModelActivity<AppointmentDiscountDetailsViewModel, ActivityAppointmentDiscountDetailsBinding>() {

    override fun layoutRes(): Int = R.layout.activity_appointment_discount_details

    /**
     * Created with the activity, not in confViews. As an inner class it holds the activity, which
     * it also passes to the base adapter.
     */
    private val adapter = SubbookingsAdapter()

    override fun confViews() {

        binding.header.setListener { viewModel.backPressed() }

        binding.recyclerView.apply {
            layoutManager = WideLinearLayoutManager(this@AppointmentDiscountDetailsActivity)
            // The qualified this is needed because, inside apply, a bare adapter would refer to
            // the recycler view's own adapter property.
            adapter = this@AppointmentDiscountDetailsActivity.adapter
        }

    }

    override fun observeViewModel() {
        // Replaces the adapter's items on every emission, with the activity as lifecycle owner.
        viewModel.items.observe(this) { adapter.setItems(it) }
    }


    private inner class SubbookingsAdapter : SimpleRecyclerAdapter<AppointmentSubbookingDiscountView.Params, AppointmentSubbookingDiscountView>(this@AppointmentDiscountDetailsActivity) {

        override fun createItemView(): AppointmentSubbookingDiscountView =
                AppointmentSubbookingDiscountView(this@AppointmentDiscountDetailsActivity)

        /**
         * Items arrive as ready-made Params, so binding is a single assign; position is not used.
         */
        override fun bindItemView(view: AppointmentSubbookingDiscountView, item: AppointmentSubbookingDiscountView.Params, position: Int) {
            view.assign(item)
        }

    }

}
