/*
 * Hub screen for business details: each row opens a sub-screen, and results from the photos,
 * location and request-code-215 screens raise the businessChanged and logoChanged flags. On back,
 * if neither flag is set the default back handling runs; otherwise the activity finishes with
 * RESULT_OK and both flags as extras. Feature flags choose between navigateTo screens and older
 * NavigationUtilsOld activities for the location and safety rows, and every resume reports a
 * view-opened analytics event.
 */
package net.quamera.business.activities.details

import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityBusinessDetailsBinding
import net.quamera.business.mvvm.address.BusinessLocationViewModel
import net.quamera.business.mvvm.details.AmenitiesViewModel
import net.quamera.business.mvvm.details.BusinessNameAndInfoViewModel
import net.quamera.business.mvvm.details.PoliciesAndSafetyViewModel
import net.quamera.business.mvvm.venuephotos.VenuePhotosAndLogoViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.utils.featuremanagement.Experiments
import net.quamera.business.utils.featuremanagement.FeatureFlags

class BusinessDetailsActivity : BaseActivity() {

	/**
	 * Set in onCreate; confViews and getScrollViewToShrinkSupportFAB need it to have run first.
	 */
	private lateinit var binding: ActivityBusinessDetailsBinding

	/**
	 * Both flags only ever go from false to true within this instance and are read only in
	 * onBackPressedAction.
	 */
	private var businessChanged = false
	private var logoChanged = false

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		if (requestCode == NavigationUtils.ActivityStartParams.VENUE_PHOTOS_AND_LOGO.requestCode) {
			val exitDataObject = (data?.getSerializableExtra("exit_data_object") as VenuePhotosAndLogoViewModel.ExitDataObject?)
			exitDataObject?.let {
				// The logo flag is only ever raised here; a later return without a logo
				// change keeps an earlier true.
				logoChanged = logoChanged || it.logoChanged
				// Assigns only when coverChanged is true, so a later return with an unchanged
				// cover keeps an earlier true.
				if (it.coverChanged) {
					businessChanged = it.coverChanged
				}
			}
		} else if (requestCode == 215) {
			// Request code 215 counts as a change only on RESULT_OK; any other result leaves the
			// flag as it was.
			if (resultCode == RESULT_OK) {
				businessChanged = true
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.BUSINESS_LOCATION.requestCode) {
			(data?.getSerializableExtra("exit_data_object") as? BusinessLocationViewModel.ExitDataObject)?.let {
				// The safe cast yields null for a missing or differently typed extra, and then no
				// flag changes.
				if (it.businessChanged) {
					businessChanged = true
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtils.inflateActivity(this, R.layout.activity_business_details)

		setContentView(binding.root)
		confViews()
	}

	override fun onResume() {
		super.onResume()
		analyticsResolver.reportBizSettingsAction(
			BizSettingsScreenName.BUSINESS_SETTINGS_DETAILS,
			BizSettingsEventAction.VIEW_OPENED
		)
	}

	/**
	 * Example: a return from photos with logoChanged = true and coverChanged = false finishes with
	 * logo_changed = true and business_changed = false.
	 */
	override fun onBackPressedAction() {
		if (!logoChanged && !businessChanged) {
			super.onBackPressedAction()
		} else {
			NavigationUtilsOld.finishWithResult(
				this,
				RESULT_OK,
				Intent()
					.putExtra("logo_changed", logoChanged)
					.putExtra("business_changed", businessChanged)
			)
		}
	}

	private fun confViews() {
		binding.header.setListener { onBackPressedAction() }
		binding.name.setOnClickListener { navigateTo(BusinessNameAndInfoViewModel.EntryDataObject()) }
		binding.venuePhotosAndLogo.setOnClickListener { navigateTo(VenuePhotosAndLogoViewModel.EntryDataObject()) }
		binding.location.setOnClickListener {
			// The new location screen opens only when the Places V3 flag is on and the business is
			// not in the address-rerun experiment; otherwise the old activity starts.
			if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_SETTINGS_GOOGLE_PLACES_V3) &&
				!ExperimentUtils.isInExperimentOnNewlyRegisteredBusinesses(
						Experiments.EXPERIMENT_GOOGLE_ADDRESS_RERUN,
							externalToolsResolver = externalToolsResolver,
							cacheResolver = cacheResolver
				)
			) {
				navigateTo(BusinessLocationViewModel.EntryDataObject())
			} else {
				NavigationUtilsOld.BusinessLocation.startActivity(this)
			}
		}
		binding.category.setOnClickListener { NavigationUtilsOld.SelectBusinessCategory.startActivity(this) }
		binding.customForms.setOnClickListener { NavigationUtilsOld.CustomForms.startActivity(this) }
		binding.safetyRules.run {
			// Read once at setup, so the label and the click target always agree even if the flag
			// changes while the screen is open.
			val multiCategorySafetyEnabled = externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_RULES_POLICIES_MULTI_CATEGORIES)
			text = getString(
					if (multiCategorySafetyEnabled) {
						R.string.policies_and_safety_rules
					} else {
						R.string.health_and_safety_rules
					}
			)
			setOnClickListener {
				if (multiCategorySafetyEnabled) {
					navigateTo(PoliciesAndSafetyViewModel.EntryDataObject())
				} else {
					// Qualified because inside run, this refers to the safetyRules view.
					NavigationUtilsOld.SafetyRules.startActivity(this@BusinessDetailsActivity)
				}
			}
		}
		binding.amenities.setOnClickListener { navigateTo(AmenitiesViewModel.EntryDataObject()) }
	}

	override fun getScrollViewToShrinkSupportFAB(): ScrollView {
		return binding.scrollView
	}

	override fun shouldShowSupportFAB(): Boolean {
		return true
	}
}
