/*
 * Entry screen for schedule management, with links to the opening calendar, business hours, staff
 * time off and staff hours. onCreate inflates the binding and then wires the views. The opening
 * calendar opens through NavigationUtilsOld. The other links use navigateTo with entry objects: a
 * WorkingHoursViewModel entry for business hours, and StaffersViewModel entries that differ only
 * in Mode for the two staff options.
 */
package net.quamera.business.activities.schedulemanagement

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityScheduleManagementBinding
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.mvvm.staffers.StaffersViewModel
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class ScheduleManagementActivity: BaseActivity() {
    /**
     * Assigned in onCreate before confViews runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityScheduleManagementBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this,
                R.layout.activity_schedule_management) as ActivityScheduleManagementBinding
        setContentView(binding.root)
        confViews()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        // Staff-related options are hidden when the business has a single staffer
        val shouldHideStafferViews = StaffersAndAppliancesUtils.hasOnlyOneStaffer()
        binding.staffTimeOff.visibility = if (shouldHideStafferViews) View.GONE else View.VISIBLE
        binding.staffHours.visibility = if (shouldHideStafferViews) View.GONE else View.VISIBLE

        binding.openingCalendar.setOnClickListener {
            NavigationUtilsOld.OpeningCalendar.startActivity(this)
        }
        binding.staffTimeOff.setOnClickListener {
            // Staff time off and staff hours open the same staffers flow; only the Mode value
            // differs.
            navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.TIME_OFFS))
        }

        binding.businessHours.setOnClickListener {
            navigateTo(WorkingHoursViewModel.EntryDataObject(WorkingHoursViewModel.EntryDataObject.Type.BusinessSettings(false)))
        }
        binding.staffHours.setOnClickListener {
            navigateTo(StaffersViewModel.EntryDataObject(StaffersViewModel.Mode.WORKING_HOURS))
        }

    }

    /**
     * Gives the base activity this screen's scroll view for its support FAB handling.
     */
    override fun getScrollViewToShrinkSupportFAB(): ScrollView {
        return binding.scrollView
    }

    override fun shouldShowSupportFAB(): Boolean = true
}
