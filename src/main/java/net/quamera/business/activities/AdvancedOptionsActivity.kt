/*
 * Shows a settings menu with three advanced options, and each row opens its screen by passing an
 * EntryDataObject to navigateTo. The booking settings and calendar import rows appear only when
 * AccessLevelUtils reports the feature as accessible, while the color scheme row is always shown.
 * Opening the screen reports a settings analytics event.
 */
package net.quamera.business.activities

import android.os.Bundle
import android.widget.ScrollView
import androidx.core.view.isVisible
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityAdvancedOptionsBinding
import net.quamera.business.mvvm.bookingsettings.BookingSettingsViewModel
import net.quamera.business.mvvm.calendar.CalendarColorSchemeViewModel
import net.quamera.business.mvvm.calendarimport.CalendarImportViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.extensions.DataBindingUtils

class AdvancedOptionsActivity : BaseActivity() {

    private lateinit var binding: ActivityAdvancedOptionsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_advanced_options)
        setContentView(binding.root)

        confViews()

        analyticsResolver.reportSettingsClicked()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        // isVisible false sets the row to GONE, so its click listener cannot fire for users
        // without access.
        binding.bookingSettings.isVisible = AccessLevelUtils.Feature.BOOKING_SETTINGS.isAccessible(cacheResolver)
        binding.bookingSettings.setOnClickListener {
            navigateTo(BookingSettingsViewModel.EntryDataObject())
        }

        binding.calendarColorScheme.setOnClickListener {
            navigateTo(CalendarColorSchemeViewModel.EntryDataObject())
        }

        binding.calendarImport.isVisible = AccessLevelUtils.Feature.CALENDAR_IMPORT.isAccessible(cacheResolver)
        binding.calendarImport.setOnClickListener {
            navigateTo(CalendarImportViewModel.EntryDataObject())
        }
    }

    override fun shouldShowSupportFAB() = true

    /**
     * Gives the base activity the scroll view it uses together with the support button enabled
     * above.
     */
    override fun getScrollViewToShrinkSupportFAB(): ScrollView = binding.scrollView
}
