/*
 * Lets the user pick a birthday on three wheel pickers and returns it as a Calendar result. The
 * incoming "birthday" extra seeds initialCalendar, then the year, month and day pickers are filled
 * in that order, because each list is built from values already selected in the pickers before it.
 * Changing the year or month rebuilds the lists below it and clamps the selection to what the new
 * list offers, and the year list is re-centred on the chosen year. No date after today can be
 * picked; next year's entry, labelled "-", stands for a birthday without a year.
 */
package net.quamera.business.activities.customers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import java.io.Serializable
import java.util.Calendar
import java.util.Locale
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivitySelectBirthdayBinding
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.views.ValuePickerView

class BirthdayActivity : BaseActivity() {

    private lateinit var  binding: ActivitySelectBirthdayBinding

    /**
     * How many years createYearList tries on each side of the selected year.
     */
    private val LOADED_YEARS_RANGE = 30
    /**
     * Years before this are left out of the year list.
     */
    private val MIN_YEAR = 1918

    /**
     * Replaced in initData by the intent flag, which defaults to false; when true the year list
     * ends with the "-" entry and the header shows the birthday title instead of date of birth.
     */
    private var allowSkipYear: Boolean = true

    /**
     * When true the first picker shows months and the second days; otherwise the order is
     * reversed. The third picker is always the year.
     */
    private var isUSDateStyle: Boolean = false

    /**
     * Backing lists for the pickers, rebuilt from scratch by each create call; the listeners index
     * into them by picker position.
     */
    private var monthsList: ArrayList<ValuePickerView.ValuePickerData>? = null
    private var daysList: ArrayList<ValuePickerView.ValuePickerData>? = null
    private var yearsList: ArrayList<ValuePickerView.ValuePickerData>? = null

    private lateinit var initialCalendar: Calendar
    /**
     * Set to one year after now: its year is the value behind the "-" entry, and its year minus
     * one is the current year, whose months and days are capped at today.
     */
    private lateinit var maxCalendar: Calendar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_select_birthday, null, false)
        setContentView(binding.root)
        // initData must run before confViews, which reads initialCalendar and allowSkipYear.
        initData()
        confViews()
    }

    private fun initData() {
        maxCalendar = Calendar.getInstance()
        maxCalendar.add(Calendar.YEAR, 1)

        isUSDateStyle = LocalizationHelper.isMonthBeforeDayInDate()
        val birthdayCalendar = intent.getSerializableExtra("birthday") as Calendar?
        allowSkipYear = intent.getBooleanExtra("can_year_be_skipped", false)

        if (birthdayCalendar != null) {
            // Cloned so that changing the year below leaves the caller's Calendar untouched.
            initialCalendar = birthdayCalendar.clone() as Calendar
            // year 1917 marks a birthday saved without a year; show it as the "-" entry
            if (initialCalendar.get(Calendar.YEAR) == 1917) {
                initialCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR))
            }
        } else {
            // With no birthday passed in, the picker opens on the "-" entry when the year may be
            // skipped, otherwise on the current year.
            initialCalendar = Calendar.getInstance()
            if (allowSkipYear) initialCalendar.add(Calendar.YEAR, 1)
        }
    }

    private fun confViews() {
        binding.save.setOnClickListener { onSaveClicked() }
        binding.header.setText(if (allowSkipYear) R.string.birthday else R.string.date_of_birth)
        binding.header.setListener { onBackPressedAction() }
        // Year first, then month, then day: createMonthList reads the selected year, and
        // createDaysList reads the selected year and month, from the pickers.
        selectYear(initialCalendar.get(Calendar.YEAR))
        selectMonth(initialCalendar.get(Calendar.MONTH))
        selectDay(initialCalendar.get(Calendar.DAY_OF_MONTH))
    }

    private fun selectYear(year: Int) {
        val position = createYearList(year)
        // Listeners are removed while the list is swapped and reattached after, so any change
        // events raised during the rebuild reach no handler.
        binding.thirdPicker.setOnValueChangeListener(null)
        binding.thirdPicker.setPickableValues(yearsList)
        // position is the index of year in the fresh list, so the picker lands on it.
        binding.thirdPicker.select(position, false)
        binding.thirdPicker.setOnValueChangeListener(onThirdValueChangeListener)
    }

    private fun selectMonth(month: Int) {
        // Months are listed from January at index 0, so the Calendar month number is also its
        // position.
        val monthPosition = month
        createMonthList(getSelectedYear())

        if (isUSDateStyle) {
            binding.firstPicker.setOnValueChangeListener(null)
            binding.firstPicker.setPickableValues(monthsList)
            binding.firstPicker.select(monthPosition, false)
            binding.firstPicker.setOnValueChangeListener(onMonthValueChangeListener)
        } else {
            binding.secondPicker.setOnValueChangeListener(null)
            binding.secondPicker.setPickableValues(monthsList)
            binding.secondPicker.select(monthPosition, false)
            binding.secondPicker.setOnValueChangeListener(onMonthValueChangeListener)
        }
    }

    private fun selectDay(day: Int) {
        // Days start at 1 in the list, so day 15 sits at position 14.
        val dayPosition = day - 1
        createDaysList(getSelectedYear(), getSelectedMonth())

        if (isUSDateStyle) {
            binding.secondPicker.setOnValueChangeListener(null)
            binding.secondPicker.setPickableValues(daysList)
            binding.secondPicker.select(dayPosition, false)
        } else {
            binding.firstPicker.setOnValueChangeListener(null)
            binding.firstPicker.setPickableValues(daysList)
            binding.firstPicker.select(dayPosition, false)
        }
    }

    fun getSelectedYear(): Int {
        return binding.thirdPicker.getCurrentValue() as Int
    }

    fun getSelectedMonth(): Int {
        return (if (isUSDateStyle) binding.firstPicker else binding.secondPicker).getCurrentValue() as Int
    }

    fun getSelectedDay(): Int {
        return (if (isUSDateStyle) binding.secondPicker else binding.firstPicker).getCurrentValue() as Int
    }

    /**
     * Builds the year list around year and returns year's index in it, which is the count of
     * earlier years kept. For year 1930 the loop tries 1900 to 1929 and keeps 1918 to 1929, so 12
     * is returned. Later years stop before next year, where the "-" entry is added only if
     * skipping is allowed.
     */
    fun createYearList(year: Int): Int {
        yearsList = ArrayList()
        var i = 0
        for (y in LOADED_YEARS_RANGE downTo 1) {
            val y = year - y
            if (y >= MIN_YEAR) {
                yearsList?.add(ValuePickerView.ValuePickerData(y.toString(), y as Serializable))
                i++
            }
        }
        // The centre entry is labelled "-" when year is itself next year, which is how a year-less
        // birthday is shown.
        yearsList?.add(
            ValuePickerView.ValuePickerData(
                if (maxCalendar.get(Calendar.YEAR) == year) "-" else year.toString(),
                year as Serializable
            )
        )
        for (y in 1..LOADED_YEARS_RANGE) {
            val y = year + y
            if (y < maxCalendar.get(Calendar.YEAR)) {
                yearsList?.add(ValuePickerView.ValuePickerData(y.toString(), y as Serializable))
            } else if (y == maxCalendar.get(Calendar.YEAR) && allowSkipYear) {
                yearsList?.add(ValuePickerView.ValuePickerData("-", y as Serializable))
                break
            } else {
                break
            }
        }
        return i
    }

    fun createMonthList(year: Int) {
        monthsList = ArrayList()
        val firstCalendar = Calendar.getInstance()
        firstCalendar[Calendar.MONTH] = Calendar.JANUARY
        // firstCalendar starts in January and moves one month per pass, so each entry's value
        // equals i, the Calendar month number, and its label is that month's long name in upper
        // case.
        for (i in 0..11) {
            // In the current year, months after the present one are dropped; any other year lists
            // all twelve.
            if (year == maxCalendar.get(Calendar.YEAR) - 1 && i > maxCalendar.get(Calendar.MONTH)) {
                break
            }
            if (monthsList != null) {
                monthsList?.add(
                    ValuePickerView.ValuePickerData(
                        firstCalendar.getDisplayName(
                            Calendar.MONTH,
                            Calendar.LONG,
                            Locale.getDefault()
                        )?.uppercase(Locale.getDefault()),
                        firstCalendar[Calendar.MONTH] as Serializable
                    )
                )
            }
            firstCalendar.add(Calendar.MONTH, 1)
        }
    }

    fun createDaysList(year: Int, month: Int) {
        daysList = ArrayList()
        val firstCalendar = Calendar.getInstance()
        // Sets the date to the 1st of that month; getActualMaximum then gives its length, for
        // example 29 for February 2024. The "-" entry is saved with the year 1917, so it takes
        // that year's lengths and offers no February 29.
        firstCalendar[if (year == maxCalendar.get(Calendar.YEAR)) 1917 else year, month] = 1
        val daysInMonth = firstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        // As with months, the calendar steps one day per pass from the 1st, so each entry's value
        // equals i.
        for (i in 1..daysInMonth) {
            // In the current year, days after today's day of the month are cut from the current
            // month on.
            if (year == maxCalendar.get(Calendar.YEAR) - 1 && month >= maxCalendar.get(
                    Calendar.MONTH
                ) && i > maxCalendar.get(Calendar.DAY_OF_MONTH)
            ) {
                break
            }
            if (daysList != null) {
                daysList?.add(
                    ValuePickerView.ValuePickerData(
                        i.toString(),
                        firstCalendar[Calendar.DAY_OF_MONTH] as Serializable
                    )
                )
            }
            firstCalendar.add(Calendar.DATE, 1)
        }
    }

    private fun checkForMonthListChanged(year: Int, month: Int) {
        // The highest month allowed for year: the current month in the current year, otherwise the
        // calendar's last month (11 in the Gregorian calendar).
        val maxMonth: Int = if (year == maxCalendar.get(Calendar.YEAR) - 1) {
            maxCalendar.get(Calendar.MONTH)
        } else {
            Calendar.getInstance().getActualMaximum(Calendar.MONTH)
        }
        // The month is clamped to that limit and the month list is rebuilt through selectMonth.
        selectMonth(if (month > maxMonth) maxMonth else month)
    }

    private fun checkForDayListChanged(year: Int, month: Int, day: Int) {
        // maxDay is how long the day list for year and month should be: today's day in the current
        // month of the current year, otherwise the month's length.
        val maxDay: Int = if (year == maxCalendar.get(Calendar.YEAR) - 1) {
            if (month == maxCalendar.get(Calendar.MONTH)) {
                maxCalendar.get(Calendar.DAY_OF_MONTH)
            } else {
                val firstCalendar = Calendar.getInstance()
                firstCalendar[year, month] = 1
                firstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
            }
        } else {
            val firstCalendar = Calendar.getInstance()
            // The "-" entry follows the 1917 year it is saved with, as in createDaysList.
            firstCalendar[if (year == maxCalendar.get(Calendar.YEAR)) 1917 else year, month] = 1
            firstCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        // Rebuilds only when the list length differs, clamping the day: going from 31 January to
        // April gives maxDay 30 against a list of 31, so day 30 is selected.
        if (daysList!!.size != maxDay) {
            selectDay(if (day > maxDay) maxDay else day)
        }
    }

    private fun onSaveClicked() {
        // Starts from now, so the time of day and any field no picker supplies keep today's
        // values.
        val calendar = Calendar.getInstance()
        if (isUSDateStyle) {
            if (binding.secondPicker.getCurrentValue() != null) calendar[Calendar.DAY_OF_MONTH] = binding.secondPicker.getCurrentValue() as Int
            if (binding.firstPicker.getCurrentValue() != null) calendar[Calendar.MONTH] = binding.firstPicker.getCurrentValue() as Int
        } else {
            if (binding.firstPicker.getCurrentValue() != null) calendar[Calendar.DAY_OF_MONTH] = binding.firstPicker.getCurrentValue() as Int
            if (binding.secondPicker.getCurrentValue() != null) calendar[Calendar.MONTH] = binding.secondPicker.getCurrentValue() as Int
        }
        if (binding.thirdPicker.getCurrentValue() != null) {
            if (binding.thirdPicker.getCurrentValue() as Int == maxCalendar.get(Calendar.YEAR)) {
                // "-" selected: store the birthday without a year
                calendar[Calendar.YEAR] = 1917
            } else {
                calendar[Calendar.YEAR] = binding.thirdPicker.getCurrentValue() as Int
            }
        }

        val i = Intent()
        // Returned under the same "birthday" key that initData reads, so the result can be passed
        // back in to reopen the picker on it.
        i.putExtra("birthday", calendar)
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, i)
    }

    /**
     * value is the picker position; it is mapped through monthsList to a month number, and only
     * the day list needs checking because the year is unchanged.
     */
    private val onMonthValueChangeListener: ValuePickerView.OnValueChangeListener =
        ValuePickerView.OnValueChangeListener { value ->
            if (value >= 0 &&
                binding.firstPicker.getCurrentValue() != null &&
                binding.secondPicker.getCurrentValue() != null &&
                binding.thirdPicker.getCurrentValue() != null &&
                value < monthsList!!.size
            ) {
                checkForDayListChanged(getSelectedYear(), monthsList!![value].value as Int, getSelectedDay())
            }
        }

    /**
     * The month is checked before the day because the day limit depends on the month left
     * selected; selectYear runs last to re-centre the year list on the new year.
     */
    private val onThirdValueChangeListener: ValuePickerView.OnValueChangeListener =
        ValuePickerView.OnValueChangeListener { value ->
            if (value >= 0 &&
                value < yearsList!!.size &&
                binding.firstPicker.getCurrentValue() != null &&
                binding.secondPicker.getCurrentValue() != null &&
                binding.thirdPicker.getCurrentValue() != null
            ) {
                val year: Int = yearsList!![value].value as Int
                checkForMonthListChanged(year, getSelectedMonth())
                checkForDayListChanged(year, getSelectedMonth(), getSelectedDay())
                selectYear(year)
            }
        }
}
