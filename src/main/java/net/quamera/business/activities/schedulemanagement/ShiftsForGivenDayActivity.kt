/*
 * Shows the shifts of several resources for one day, one row per resource. The data comes from the
 * launching intent: the resource schedules, the day and the time-off reasons. Each row looks up
 * that resource's schedule entry for the day, and tapping the row opens the working-hours screen
 * for that entry. A result with request code 126 and result code 1 replaces the whole list with
 * the schedules it returns. After that, going back finishes with RESULT_OK so the caller can
 * refresh.
 */
package net.quamera.business.activities.schedulemanagement

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.Date
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityShiftsForGivenDayBinding
import net.quamera.business.lib.data.business.schedule.ResourceSchedule
import net.quamera.business.lib.data.business.schedule.TimeOffReason
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.NavigationUtilsOld.WorkingHoursDay
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.inflateActivity
import net.quamera.business.views.WorkingHoursWithDateView
import net.quamera.common.base.utils.StringUtils

class ShiftsForGivenDayActivity : BaseActivity() {
    private val shiftAdapter = ShiftAdapter()
    private lateinit var binding: ActivityShiftsForGivenDayBinding
    private var resourcesShifts = arrayListOf<ResourceSchedule>()
    private lateinit var day: Date
    private var timeOffReasons = arrayListOf<TimeOffReason>()
    /**
     * Set once a returned result has replaced the list. It stays true for the rest of this
     * activity's life.
     */
    private var refreshCalendarOnBack = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 126) {
            when (resultCode) {
                1 -> {
                    refreshCalendarOnBack = true
                    // The list is cleared first so the returned schedules replace the old ones
                    // instead of being added after them. If the extra is missing, the list ends up
                    // empty.
                    resourcesShifts.clear()
                    resourcesShifts.addAll((data?.getSerializableExtra(
                        "time_schedule_resources"
                    ) as List<ResourceSchedule>?) ?: listOf())
                    shiftAdapter.setItems(resourcesShifts)
                }
            }
        }
    }

    override fun onBackPressedAction() {
        when {
            refreshCalendarOnBack -> {
                // No data is attached, so the caller learns only that something changed and must
                // reload on its own.
                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
            }
            else -> super.onBackPressedAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            (this.inflateActivity(R.layout.activity_shifts_for_given_day) as ActivityShiftsForGivenDayBinding)
        setContentView(binding.root)
        // initData has to run before confViews, because confViews reads the lateinit day for the
        // header and would throw if it were unset.
        initData()
        confViews()
    }

    private fun initData() {
        val resourcesShiftsList =
            intent.getSerializableExtra("shift") as ArrayList<ResourceSchedule>?
        resourcesShiftsList?.let {
            resourcesShifts.addAll(it)
        }
        // The day extra is required. If it is missing, casting null to Date throws and creation
        // fails.
        day = intent.getSerializableExtra("day") as Date
        val timeOffReasonsList =
            intent.getSerializableExtra("reasons") as ArrayList<TimeOffReason>?
        timeOffReasonsList?.let {
            timeOffReasons.addAll(it)
        }
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        binding.header.setText(
            StringUtils.format2Values(
                getString(R.string.schedule_management_shifts),
                LocalizationHelper.formatMediumDate(day, this, false),
                StringUtils.Format2Values.DOT_WITH_SPACES
            )
        )

        binding.schedule.layoutManager = WideLinearLayoutManager(this)
        binding.schedule.adapter = shiftAdapter
        shiftAdapter.setItems(resourcesShifts)
    }


    private inner class ShiftAdapter :
        SimpleRecyclerAdapter<ResourceSchedule, WorkingHoursWithDateView>(this@ShiftsForGivenDayActivity) {
        override fun createItemView(): WorkingHoursWithDateView {
            return WorkingHoursWithDateView(this@ShiftsForGivenDayActivity)
        }

        override fun bindItemView(
            view: WorkingHoursWithDateView,
            item: ResourceSchedule,
            position: Int
        ) {

            // Shift of this resource for the displayed day, if any
            val scheduleDay =
                item.schedule.find {
                    // This matches by comparing each entry's getDate with the day formatted
                    // through DateFormatUtils.formatOnlyDate. find returns the first match, so any
                    // later duplicates are ignored.
                    it.getDate() == DateFormatUtils.formatOnlyDate(
                        day
                    )
                }
            if (scheduleDay != null) {
                view.visibility = View.VISIBLE
                view.assignWorkingHoursForResource(
                    item.resource.name ?: "",
                    scheduleDay
                )
                view.setOnClickListener(View.OnClickListener {
                    // The captured scheduleDay and resource belong to this row's binding and are
                    // replaced the next time the view is bound.
                    WorkingHoursDay.startActivityForResourceShift(
                        this@ShiftsForGivenDayActivity,
                        scheduleDay,
                        item.resource,
                        timeOffReasons
                    )
                })
            } else {
                // INVISIBLE keeps the row's space in the list. The listener is cleared because
                // RecyclerView reuses views, and a reused view would otherwise still open the
                // shift of the resource it showed before.
                view.visibility = View.INVISIBLE
                view.setOnClickListener(null)
            }
        }
    }
}
