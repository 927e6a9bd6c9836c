/*
 * Lets the user pick a time and hands it back to the calling screen as an activity result.
 * onCreate inflates the layout and reads a title and two Calendar extras from the launching
 * intent. It then sets up the header and picker from those values. The save button puts the
 * picker's current value back under the same "selected_calendar" key and finishes with RESULT_OK.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectTimeBinding
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.extensions.DataBindingUtils

class SelectTimeActivity : BaseActivity() {
    private var title: String? = null
    private var selectedDate: Calendar? = null
    private var startDate: Calendar? = null
    private lateinit var binding: ActivitySelectTimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtils.inflateActivity(this, R.layout.activity_select_time) as ActivitySelectTimeBinding
        setContentView(binding.root)
        // initData has to run before confViews, because confViews reads title, selectedDate and
        // startDate.
        initData()
        confViews()
    }

    private fun initData() {
        title = intent.getStringExtra("title")
        selectedDate = intent.getSerializableExtra("selected_calendar") as Calendar?
        startDate = intent.getSerializableExtra("min_calendar") as Calendar?
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }
        title?.let {
            binding.header.setText(it)
        }

        // If the intent has no selected_calendar extra, the picker is left at its own state, and
        // startDate is then never passed to it either.
        selectedDate?.let {
            binding.picker.setSelectedDate(it, startDate)
        }

        binding.save.setOnClickListener {
            val returnIntent = Intent()
            returnIntent.putExtra("selected_calendar", binding.picker.getSelectedDate())
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, returnIntent)
        }

    }
}
