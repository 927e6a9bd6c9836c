/*
 * Shows a list of ResourceWorkSchedule entries passed in by the launching intent, one
 * WorkingHoursWithDateView per entry. onCreate inflates the data-binding layout, initData reads
 * the list from the "schedule" extra, and confViews attaches the layout manager and ShiftAdapter
 * and fills it. The header's listener calls onBackPressedAction. confViews hands the schedule
 * field to the adapter, so it must run after initData has replaced the empty starting list.
 */
package net.quamera.business.activities.schedulemanagement

import android.os.Bundle
import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityWorkScheduleResourceBinding
import net.quamera.business.lib.data.business.schedule.ResourceWorkSchedule
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.WorkingHoursWithDateView

/**
 * Activity that shows detailed working schedule for selected resource.
 */
class WorkScheduleResourceActivity : BaseActivity() {

    private lateinit var binding: ActivityWorkScheduleResourceBinding
    /**
     * Starts empty and is replaced, not filled, by initData; the adapter receives whatever list
     * this field holds when confViews runs.
     */
    private var schedule = arrayListOf<ResourceWorkSchedule>()

    /**
     * Created as the activity is constructed, before onCreate; as an inner class it passes the
     * activity in as its context.
     */
    private val shiftAdapter = ShiftAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and then set as the content view, and binding must be assigned
        // before confViews reaches its views.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_work_schedule_resource, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    /**
     * Reading extras
     */
    private fun initData() {
        // The extra must be present and hold an ArrayList: a missing extra makes the cast to a
        // non-null ArrayList throw, and the element type is not checked at runtime.
        schedule = intent.getSerializableExtra("schedule") as ArrayList<ResourceWorkSchedule>
    }

    /**
     * Setting listeners, adapter, etc.
     */
    private fun confViews() {
        binding.schedule.layoutManager = WideLinearLayoutManager(this)
        binding.schedule.adapter = shiftAdapter
        // The adapter is given the list object, not the field, so reassigning schedule later would
        // not reach it.
        shiftAdapter.setItems(schedule)

        binding.header.setListener { onBackPressedAction() }
    }

    /**
     * Adapter showing shifts with [WorkingHoursWithDateView].
     */
    private inner class ShiftAdapter :
        SimpleRecyclerAdapter<ResourceWorkSchedule, WorkingHoursWithDateView>(this@WorkScheduleResourceActivity) {


        override fun createItemView(): WorkingHoursWithDateView {
            // Each row view is created on the activity context, with no layout params set here.
            return WorkingHoursWithDateView(this@WorkScheduleResourceActivity)
        }

        override fun bindItemView(
            view: WorkingHoursWithDateView,
            item: ResourceWorkSchedule,
            position: Int
        ) {
            // Binding only assigns the resource's working hours; position is not used.
            view.assignWorkingHoursForResource(item)
        }
    }
}
