/*
 * Shows a checkbox for each Day value, labelled through TextUtils.translateEnum, and passes each
 * toggle and the save tap to HappyHoursDaysSelectionViewModel. The view model holds all state:
 * selectionState gives each row's checked value by position, and inactiveDay names one position
 * whose checkbox is disabled. A change to either LiveData rebinds the whole list, since the row
 * count never changes.
 */
package net.quamera.business.activities.promotions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivityHappyHoursDaysSelectionBinding
import net.quamera.business.lib.data.Day
import net.quamera.business.mvvm.promotions.HappyHoursDaysSelectionViewModel
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.views.CustomCheckBox

class HappyHoursDaysSelectionActivity :
    BaseBindingViewModelActivity<HappyHoursDaysSelectionViewModel, ActivityHappyHoursDaysSelectionBinding>() {

    override fun confViews() {
        binding.apply {
            header.setListener { viewModel.backPressed() }
            save.setOnClickListener { viewModel.onSaveClicked() }
            days.adapter = adapter
            days.layoutManager = WideLinearLayoutManager(this@HappyHoursDaysSelectionActivity)
        }
        // The row count is fixed by Day, so rows can be drawn before either LiveData has a value.
        adapter.notifyDataSetChanged()
    }

    override fun observeViewModel() {
        viewModel.apply {
            inactiveDay.observe(this@HappyHoursDaysSelectionActivity) {
                adapter.notifyDataSetChanged()
            }
            selectionState.observe(this@HappyHoursDaysSelectionActivity) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun layoutRes(): Int {
        return R.layout.activity_happy_hours_days_selection
    }

    /**
     * Initialized at construction, so it exists when confViews attaches it even though it is
     * declared later.
     */
    private val adapter = DaysAdapter()

    inner class DaysAdapter : RecyclerView.Adapter<DayViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
            return DayViewHolder(InflaterUtils.inflateView(this@HappyHoursDaysSelectionActivity, R.layout.view_custom_checkbox) as CustomCheckBox)
        }

        override fun getItemCount(): Int {
            return Day.values().size
        }

        override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
            (holder.itemView as CustomCheckBox).also {
                it.setText(TextUtils.translateEnum(this@HappyHoursDaysSelectionActivity, Day.values()[position]))
                // A null inactiveDay leaves every row enabled; for example, inactiveDay 2 disables
                // only the third row.
                it.isEnabled = viewModel.inactiveDay.value == null || position != viewModel.inactiveDay.value
                // If the list or its entry for this position is missing, the checkbox keeps the
                // state it already had.
                viewModel.selectionState.value?.get(position)?.let { isChecked ->
                    it.setCheckedWithoutNotify(isChecked)
                }
                // Attached after the state is applied and replaced on each bind, so a toggle
                // reports the position of the row currently shown.
                it.setOnCheckedChangeListener { _, isChecked ->
                    viewModel.updateSelected(position, isChecked)
                }
            }
        }
    }

    inner class DayViewHolder(view: CustomCheckBox) : RecyclerView.ViewHolder(view)
}
