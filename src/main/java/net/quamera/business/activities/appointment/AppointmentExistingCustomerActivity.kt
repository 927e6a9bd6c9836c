/*
 * Shows a list of existing customers to pick for an appointment, with cancel and add buttons
 * routed to AppointmentExistingCustomerViewModel. The adapter is a lateinit created in confViews,
 * so confViews has to run before the items observer fires. The addButtonEnabled observer toggles
 * the add button. Each row reports its selection back to the view model as the Params item it was
 * bound with.
 */
package net.quamera.business.activities.appointment

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityAppointmentExistingCustomerBinding
import net.quamera.business.mvvm.appointment.AppointmentExistingCustomerViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.appointment.AppointmentExistingCustomerItemView

class AppointmentExistingCustomerActivity : BaseBindingViewModelActivity<AppointmentExistingCustomerViewModel, ActivityAppointmentExistingCustomerBinding>() {

    override fun layoutRes(): Int = R.layout.activity_appointment_existing_customer

    /**
     * Assigned in confViews; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: Adapter

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        adapter = Adapter()
        binding.recyclerView.adapter = adapter

        binding.cancel.setOnClickListener { viewModel.cancelButtonClicked() }
        binding.add.setOnClickListener { viewModel.addButtonClicked() }
    }

    override fun observeViewModel() {
        viewModel.items.observe(this) { adapter.setItems(it) }
        viewModel.addButtonEnabled.observe(this) {
            // Only this observer sets the add button's enabled state, so until the first emission
            // the button keeps its layout default.
            binding.add.isEnabled = it
        }
    }

    inner class Adapter : SimpleRecyclerAdapter<AppointmentExistingCustomerItemView.Params, AppointmentExistingCustomerItemView>(this@AppointmentExistingCustomerActivity) {
        override fun createItemView(): AppointmentExistingCustomerItemView =
                AppointmentExistingCustomerItemView(context)

        override fun bindItemView(view: AppointmentExistingCustomerItemView, item: AppointmentExistingCustomerItemView.Params, position: Int) {
            view.assign(item)
            // The listener is reassigned on every bind because row views are reused. Without this,
            // a reused row would report the customer it showed before.
            view.customerSelectedListener = { viewModel.customerItemClicked(item) }
        }
    }

}
