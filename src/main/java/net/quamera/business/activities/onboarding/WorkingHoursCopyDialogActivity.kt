/*
 * Lets the user tick weekdays alongside the day of a received HoursWithDay and hands both back to
 * the caller as an OK result. onCreate inflates the layout, then initData reads the hours from the
 * launching intent; confViews must run after it, because it reads that field to preset the
 * checkboxes and builds the OK and cancel handlers. Cancel leaves through onBackPressedAction
 * without setting a result here.
 */
package net.quamera.business.activities.onboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogWorkingHoursCopyBinding
import net.quamera.business.lib.data.Day
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.utils.NavigationUtilsOld

class WorkingHoursCopyDialogActivity : BaseActivity() {

	/**
	Vars
	 */
	private lateinit var binding: DialogWorkingHoursCopyBinding
	/**
	 * Set only in initData from the "hours" extra; confViews and the OK handler both read it, so
	 * touching it before initData throws.
	 */
	private lateinit var hoursWithDay: HoursWithDay

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_working_hours_copy, null, false)
		setContentView(binding.root)

		initData()
		confViews()
	}

	/**
	Inits
	 */
	fun initData() {
		// Throws if the extra is missing or of another type, because null or a foreign object
		// cannot be cast to non-null HoursWithDay.
		hoursWithDay = intent.getSerializableExtra("hours") as HoursWithDay
	}

	/**
	Confs
	 */
	fun confViews() {
		// Each pair ticks and locks the entry's own day; for a TUESDAY entry, only tuesday starts
		// checked and disabled, and the other six start unchecked and editable.
		binding.monday.setChecked(hoursWithDay.day == Day.MONDAY)
		binding.monday.setEnabled(hoursWithDay.day != Day.MONDAY)
		binding.tuesday.setChecked(hoursWithDay.day == Day.TUESDAY)
		binding.tuesday.setEnabled(hoursWithDay.day != Day.TUESDAY)
		binding.wednesday.setChecked(hoursWithDay.day == Day.WEDNESDAY)
		binding.wednesday.setEnabled(hoursWithDay.day != Day.WEDNESDAY)
		binding.thursday.setChecked(hoursWithDay.day == Day.THURSDAY)
		binding.thursday.setEnabled(hoursWithDay.day != Day.THURSDAY)
		binding.friday.setChecked(hoursWithDay.day == Day.FRIDAY)
		binding.friday.setEnabled(hoursWithDay.day != Day.FRIDAY)
		binding.saturday.setChecked(hoursWithDay.day == Day.SATURDAY)
		binding.saturday.setEnabled(hoursWithDay.day != Day.SATURDAY)
		binding.sunday.setChecked(hoursWithDay.day == Day.SUNDAY)
		binding.sunday.setEnabled(hoursWithDay.day != Day.SUNDAY)
		
		binding.ok.setOnClickListener(View.OnClickListener {
			run {
				val intent = Intent()
				intent.putExtra("hours", hoursWithDay)
				// Days are collected Monday to Sunday, and the entry's own day is included as
				// well, since its box is locked checked.
				val selectedDays = ArrayList<Day>()
				if (binding.monday.isChecked()) {
					selectedDays.add(Day.MONDAY)
				}
				if (binding.tuesday.isChecked()) {
					selectedDays.add(Day.TUESDAY)
				}
				if (binding.wednesday.isChecked()) {
					selectedDays.add(Day.WEDNESDAY)
				}
				if (binding.thursday.isChecked()) {
					selectedDays.add(Day.THURSDAY)
				}
				if (binding.friday.isChecked()) {
					selectedDays.add(Day.FRIDAY)
				}
				if (binding.saturday.isChecked()) {
					selectedDays.add(Day.SATURDAY)
				}
				if (binding.sunday.isChecked()) {
					selectedDays.add(Day.SUNDAY)
				}

				// Sent alongside the unchanged "hours" extra, so the caller gets both from one
				// result intent.
				intent.putExtra("selected_days", selectedDays)
				NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
			}
		})
		
		binding.cancel.setOnClickListener(View.OnClickListener { onBackPressedAction() })
	}
}
