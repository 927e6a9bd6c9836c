/*
 * Shows the list of appointment add-ons held by the view model and sends every user action back to
 * it. confViews wires the header, the list and the OK button, and observeViewModel pushes each new
 * addOnsToDisplay list into the adapter. The inner adapter builds one item view per add-on plus a
 * footer row for adding another. Item callbacks capture the bound add-on, so quantity changes and
 * removals reach the view model together with the item they belong to.
 */
package net.quamera.business.activities.addons

import android.view.View
import android.widget.TextView

import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityAppointmentAddOnsBinding
import net.quamera.business.lib.data.business.addons.AppointmentAddOn
import net.quamera.business.mvvm.addons.AppointmentAddOnsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.appointment.AppointmentAddOnItemView

class AppointmentAddOnsActivity :
    BaseBindingViewModelActivity<AppointmentAddOnsViewModel, ActivityAppointmentAddOnsBinding>() {

    /**
     * Created with the activity instance, so it already exists when confViews attaches it to the
     * recycler view.
     */
    private val adapter = AddOnsAdapter()

    override fun layoutRes() = R.layout.activity_appointment_add_ons

    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.ok.setOnClickListener { viewModel.onOkClicked() }
    }

    override fun observeViewModel() {
        // The activity is the lifecycle owner, so updates arrive only while it is active, and each
        // emitted list replaces the adapter's items.
        viewModel.addOnsToDisplay.observe(this) { addOnsToDisplay ->
            adapter.setItems(addOnsToDisplay)
        }
    }

    inner class AddOnsAdapter :
        SimpleRecyclerAdapter<AppointmentAddOn, AppointmentAddOnItemView>(this@AppointmentAddOnsActivity) {
        init {
            // The footer view is inflated from a layout whose root must be a TextView, or the cast
            // fails.
            setFooter {
                return@setFooter (InflaterUtils.inflateView(
                    this@AppointmentAddOnsActivity, R.layout.view_add_item
                ) as TextView).apply {
                    text = getString(R.string.add)
                    setOnClickListener { viewModel.onAddClicked() }
                    setBackgroundResource(R.color.white)
                }
            }
        }

        override fun createItemView(): AppointmentAddOnItemView {
            return AppointmentAddOnItemView(this@AppointmentAddOnsActivity)
        }

        override fun bindItemView(
            view: AppointmentAddOnItemView, item: AppointmentAddOn, position: Int
        ) {
            view.assign(item)
            // Both runnables are reassigned on every bind, so a recycled view always reports for
            // the item it currently shows; quantity is read when the runnable runs, giving the
            // latest value rather than the value at bind time.
            view.onQuantityChangedRunnable = Runnable {
                viewModel.onAddOnQuantityChanged(item, view.quantity)
            }
            view.onRemoveClickedRunnable = Runnable {
                viewModel.onAddOnRemoved(item)
            }
        }

        override fun bindFooterView(view: View) {
            // The footer's background depends on how many entries the adapter counts: more than
            // one gives plain white, otherwise the top-line drawable with margins.
            if (itemCount > 1) {
                view.setBackgroundResource(R.color.white)
            } else {
                view.setBackgroundResource(R.drawable.top_line_background_with_margins)
            }
        }
    }
}
