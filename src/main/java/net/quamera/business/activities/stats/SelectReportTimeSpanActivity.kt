/*
 * Drives the screen for picking a report time span by forwarding every user action to
 * SelectReportTimeSpanViewModel and redrawing views from its live data. Clicks on the header, the
 * two date fields and the OK button, value changes on the month and year pickers, and choices in
 * the span selector each go to one view model method. The view model in turn decides which
 * controls are visible, which values the pickers offer and which dates the fields show.
 */
package net.quamera.business.activities.stats

import android.view.View
import net.quamera.business.R
import net.quamera.business.activities.base.BaseBindingViewModelActivity
import net.quamera.business.databinding.ActivitySelectReportTimeSpanBinding
import net.quamera.business.mvvm.stats.SelectReportTimeSpanViewModel
import java.util.Calendar

class SelectReportTimeSpanActivity :
    BaseBindingViewModelActivity<SelectReportTimeSpanViewModel, ActivitySelectReportTimeSpanBinding>() {

    override fun layoutRes() = R.layout.activity_select_report_time_span

    override fun confViews() {
        with(binding) {
            header.setListener { viewModel.backPressed() }
            fromDate.setOnClickListener { viewModel.fromDateClicked() }
            toDate.setOnClickListener { viewModel.toDateClicked() }
            okButton.setOnClickListener { viewModel.onOkClicked() }
            // The picker's current value is cast to Calendar, so this relies on the picker only
            // holding Calendar values.
            monthPicker.setOnValueChangeListener { viewModel.pickedMonthChanged(monthPicker.currentValue as Calendar) }
            yearPicker.setOnValueChangeListener { viewModel.pickedYearChanged(yearPicker.currentValue as Calendar) }
            // The chosen option is passed on unchanged, and the view model answers by toggling the
            // visibility observers below.
            timeSpanSelector.setOptionSelectorListener { viewModel.onSelectedTimeSpanChanged(it) }
        }
    }

    override fun observeViewModel() {
        with(viewModel) {
            // True maps to VISIBLE and false to GONE, so a hidden picker or date row also gives up
            // its layout space.
            yearVisibility.observe(this@SelectReportTimeSpanActivity) { binding.yearPicker.visibility = if (it) View.VISIBLE else View.GONE }
            monthVisibility.observe(this@SelectReportTimeSpanActivity) { binding.monthPicker.visibility = if (it) View.VISIBLE else View.GONE }
            fromToVisibility.observe(this@SelectReportTimeSpanActivity) { binding.fromToLayout.visibility = if (it) View.VISIBLE else View.GONE }
            // Each emission replaces the picker's whole value list and moves its selection to the
            // given position.
            monthLiveData.observe(this@SelectReportTimeSpanActivity) { binding.monthPicker.setPickableValues(it.pickerValues, it.currentPosition) }
            yearLiveData.observe(this@SelectReportTimeSpanActivity) { binding.yearPicker.setPickableValues(it.pickerValues, it.currentPosition) }
            fromDateText.observe(this@SelectReportTimeSpanActivity) { binding.fromDate.setText(it) }
            toDateText.observe(this@SelectReportTimeSpanActivity) { binding.toDate.setText(it) }
            timeSpanSelectorVisible.observe(this@SelectReportTimeSpanActivity) { binding.timeSpanSelector.visibility = if (it) View.VISIBLE else View.GONE }
        }
    }

}
