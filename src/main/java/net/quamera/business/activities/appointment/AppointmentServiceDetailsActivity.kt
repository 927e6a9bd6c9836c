/*
 * Shows one appointment service as a scrollable list of editable rows and sends every user action
 * to the view model. confViews wires the header, the list, and the save and remove buttons to
 * view-model calls. observeViewModel pushes the header text, the list items, the wait time, the
 * save-enabled state and the remove visibility back into the views. The inner adapter keeps its
 * own copy of the items, builds a row view from each item's viewType number, and binds it by
 * checking the params' runtime class, so each viewType number and its params class must stay
 * paired.
 */
package net.quamera.business.activities.appointment

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityAppointmentServiceDetailsBinding
import net.quamera.business.lib.data.business.appointment.SubbookingDetails
import net.quamera.business.mvvm.appointment.AppointmentServiceDetailsViewModel
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.WarningView
import net.quamera.business.views.appointment.AppointmentAddOnsEditView
import net.quamera.business.views.appointment.AppointmentResourcesView
import net.quamera.business.views.appointment.AppointmentServiceEditView
import net.quamera.business.views.appointment.AppointmentStartAndEndDateView
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams

class AppointmentServiceDetailsActivity : BaseBindingViewModelActivity<AppointmentServiceDetailsViewModel, ActivityAppointmentServiceDetailsBinding>() {

    /**
     * Created once with the activity; later item updates refill this same adapter instead of
     * replacing it.
     */
    private val adapter = AppointmentServiceDetailsAdapter()

    override fun layoutRes() = R.layout.activity_appointment_service_details

    /**
     * Every control here only reports the tap to the view model; no screen state is changed
     * directly.
     */
    override fun confViews() {
        binding.header.setListener { viewModel.backPressed() }
        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.save.setOnClickListener { viewModel.onSaveClicked() }
        binding.remove.setOnClickListener { viewModel.onRemoveClicked() }
    }

    override fun observeViewModel() {
        viewModel.header.observe(this) { binding.header.setText(it) }
        // Each emission replaces the whole row list, not individual rows.
        viewModel.items.observe(this) { adapter.setItems(it) }
        viewModel.waitTime.observe(this) {
            // The row shows only when both the label (first) and the text (second) are non-null
            // and non-empty; for example ("Wait", null) or ("", "5 min") hides it.
            binding.waitTime.visibility = if (it.first.isNullOrEmpty().not() && it.second.isNullOrEmpty().not()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Label and text are assigned even when the row is hidden, so the view always holds
            // the latest values.
            binding.waitTime.setLabel(it.first)
            binding.waitTime.setText(it.second)
        }
        viewModel.saveEnabled.observe(this) { binding.save.isEnabled = it }
        // GONE rather than INVISIBLE, so a hidden remove button takes up no layout space.
        viewModel.removeVisible.observe(this) { binding.remove.visibility = if (it) View.VISIBLE else View.GONE }
    }

    inner class AppointmentServiceDetailsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Current rows; getItemViewType and onBindViewHolder both index into this list by adapter
         * position.
         */
        val data = mutableListOf<AdapterItemViewParams>()

        /**
         * Copies the items into data, so later changes to the caller's list do not change the rows
         * until setItems is called again.
         */
        fun setItems(items: List<AdapterItemViewParams>) {
            data.clear()
            data.addAll(items)
            // Redraws every row without per-item animations, since no diff of old and new items is
            // computed.
            notifyDataSetChanged()
        }

        /**
         * Numbers 0 to 4 pick a specific row view, and any other number falls back to the add-ons
         * view; for example, viewType 7 yields an add-ons row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                0 -> ServiceDetailsViewHolder(AppointmentServiceEditView(this@AppointmentServiceDetailsActivity).apply {
                    listener = object : AppointmentServiceEditView.Listener {
                        // The tapped subbooking details are ignored; the view model is only asked
                        // to open service selection.
                        override fun onSelectClicked(subbookingDetails: SubbookingDetails?) {
                            viewModel.onSelectServiceClicked()
                        }

                        // Removing a service from this row has no effect on this screen.
                        override fun onRemoveClicked(subbookingIndex: Int) {
                            // no-op
                        }
                    }
                })
                1 -> ServiceWarningViewHolder(WarningView(this@AppointmentServiceDetailsActivity).apply {
                    layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // Margins are 16dp on the sides, 8dp on top and 16dp at the bottom.
                        setMargins(resources.getDimensionPixelSize(R.dimen.offset_16dp), resources.getDimensionPixelSize(R.dimen.offset_8dp), resources.getDimensionPixelSize(R.dimen.offset_16dp), resources.getDimensionPixelSize(R.dimen.offset_16dp))
                    }
                })
                // Wrapping the context applies the TextRegularSemiBold style to a plain text view,
                // then the text color is set on top of it.
                2 -> ServiceNameViewHolder(AppCompatTextView(ContextThemeWrapper(this@AppointmentServiceDetailsActivity, R.style.TextRegularSemiBold)).apply {
                    setTextColor(ContextCompat.getColor(context, R.color.gray_very_dark))
                    layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        val padding = resources.getDimensionPixelSize(R.dimen.offset_16dp)
                        // The same 16dp offset is used for all four margins.
                        setMargins(padding, padding, padding, padding)
                    }
                    // Adds no extra pixels but multiplies line height by 1.5 for multi-line names.
                    setLineSpacing(0.0f, 1.5f)
                })
                3 -> StartAndEndDateViewHolder(AppointmentStartAndEndDateView(this@AppointmentServiceDetailsActivity).apply {
                    listener = object : AppointmentStartAndEndDateView.Listener {
                        override fun onStartClicked(subbookingIndex: Int) {
                            // The subbooking index comes from the row's assigned params and is
                            // passed through unchanged.
                            viewModel.onStartDateClicked(subbookingIndex)
                        }

                        override fun onEndClicked(subbookingIndex: Int) {
                            viewModel.onEndDateClicked(subbookingIndex)
                        }
                    }
                })
                4 -> ResourcesViewHolder(AppointmentResourcesView(this@AppointmentServiceDetailsActivity).apply {
                    // Four of the five callbacks carry the subbooking index; the
                    // requested-by-client hint does not.
                    listener = object : AppointmentResourcesView.Listener {
                        override fun onStafferClicked(subbookingIndex: Int) {
                            viewModel.onStafferClicked(subbookingIndex)
                        }

                        override fun onApplianceClicked(subbookingIndex: Int) {
                            viewModel.onApplianceClicked(subbookingIndex)
                        }

                        override fun onFirstAvailableTimeClicked(subbookingIndex: Int) {
                            viewModel.onFirstAvailableTimeClicked(subbookingIndex)
                        }

                        override fun onStafferRequestedByClientClicked(subbookingIndex: Int) {
                            viewModel.onStafferRequestedByClientClicked(subbookingIndex)
                        }

                        override fun onStafferRequestedByClientHintClicked() {
                            viewModel.onStafferRequestedByClientHintClicked()
                        }
                    }
                })
                else -> AddOndViewHolder(AppointmentAddOnsEditView(this@AppointmentServiceDetailsActivity).apply {
                    // Any tap anywhere on the add-ons row opens add-ons editing.
                    setOnClickListener {
                        viewModel.onAddOnsClicked()
                    }
                })
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast assumes the holder was built for this item's viewType; a params class whose
            // viewType points to another view throws ClassCastException, and params of an unlisted
            // class leave the row unbound.
            when (val params = data[position]) {
                is AppointmentServiceEditView.Params -> (holder as ServiceDetailsViewHolder).view.assign(params)
                is WarningView.Params -> (holder as ServiceWarningViewHolder).view.assign(params)
                is TextItemViewParams -> (holder as ServiceNameViewHolder).view.text = params.text
                is AppointmentStartAndEndDateView.Params -> (holder as StartAndEndDateViewHolder).view.assign(params)
                is AppointmentResourcesView.Params -> (holder as ResourcesViewHolder).view.assign(params)
                is AppointmentAddOnsEditView.Params -> (holder as AddOndViewHolder).view.assign(params)
            }
        }

        override fun getItemCount(): Int = data.size

        /**
         * The row kind comes from the params themselves, which is what pairs each data class with
         * a view in onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int = data.get(position).viewType

        /**
         * Each holder keeps a typed reference to its view, so binding needs no cast on itemView.
         */
        inner class ServiceDetailsViewHolder(val view: AppointmentServiceEditView) : RecyclerView.ViewHolder(view)
        inner class ServiceWarningViewHolder(val view: WarningView) : RecyclerView.ViewHolder(view)
        inner class ServiceNameViewHolder(val view: AppCompatTextView) : RecyclerView.ViewHolder(view)
        inner class StartAndEndDateViewHolder(val view: AppointmentStartAndEndDateView) : RecyclerView.ViewHolder(view)
        inner class ResourcesViewHolder(val view: AppointmentResourcesView) : RecyclerView.ViewHolder(view)
        inner class AddOndViewHolder(val view: AppointmentAddOnsEditView) : RecyclerView.ViewHolder(view)

    }

}
