/*
 * Lets a business at the end of onboarding choose when it becomes active: now, tomorrow, or after
 * 3, 5 or 7 days. Saving posts an activation with automatic booking mode and the chosen delay. On
 * success the returned business details and current staffer are stored in the application, then
 * finishOnBoarding refreshes the widget, makes the dashboard the initial state and opens the
 * onboarding-finished screen. On an error response a toast is shown and reported.
 */
package net.quamera.business.activities.onboarding

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityPostponedBusinessActivationBinding
import net.quamera.business.lib.connection.request.business.ActivateBusinessRequest
import net.quamera.business.lib.connection.response.business.BusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessActivation
import net.quamera.business.lib.data.business.appointment.BusinessBookingMode
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.receivers.QuameraWidgetProvider
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.views.ValuePickerView

class PostponedBusinessActivationActivity : BaseActivity() {

    private lateinit var binding: ActivityPostponedBusinessActivationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_postponed_business_activation, null, false)
        setContentView(binding.root)
        initData()
        confViews()
    }

    /**
     * Only the header takes the top window inset.
     */
    override fun onApplyWindowInsetTop(top: Int): Boolean {
        binding.header.applyWindowInsetTop(top)
        return true
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        // Each entry pairs a label with its delay in days. The Int value is what
        // requestBusinessActivation reads back and sends, so 0 means now.
        val values = listOf<ValuePickerView.ValuePickerData>(
                ValuePickerView.ValuePickerData(getString(R.string.now), 0),
                ValuePickerView.ValuePickerData(getString(R.string.tomorrow), 1),
                getValuePickerData(3),
                getValuePickerData(5),
                getValuePickerData(7)
        )
        binding.picker
                .setPickableValues(values, 2)

        binding.save.setOnClickListener {
            requestBusinessActivation()
        }
    }

    /**
     * Builds an "after N days" label by inserting the plural_day quantity string for N into
     * onboarding_postponed_activation_after, and uses N itself as the picker value, so 5 yields
     * the five-day label with value 5.
     */
    private fun getValuePickerData(days: Int): ValuePickerView.ValuePickerData {
        return ValuePickerView.ValuePickerData(
                String.formatSafe(getString(R.string.onboarding_postponed_activation_after), resources.getQuantityString(R.plurals.plural_day, days, days)), days)
    }

    private fun initData() {
    }


    private fun requestBusinessActivation() {
        showProgressDialog()
        // The cast holds because every picker entry in confViews was built with an Int value.
        val days = binding.picker.getCurrentValue() as Int
        val businessActivation =
                BusinessActivation(BusinessBookingMode.AUTOMATIC, days, QuameraApplication.getFirebaseInstanceId())
        val request = QuameraApplication.getRetrofit().create(ActivateBusinessRequest::class.java)

        // The result is handled inside runOnUiThread, so hiding the dialog and navigating happen
        // on the main thread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), businessActivation)) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the dialog, leaving the user on this screen with no
                // message.
                response?.let {
                    if (it.hasException()) OnBoardingUtils.showErrorToastAndReportEvent(this, it, "activation_delay")
                    else {
                        // Any response without an exception is treated as a
                        // BusinessDetailsResponse, and its details and staffer are stored before
                        // finishOnBoarding runs.
                        val detailsResponse = it as BusinessDetailsResponse
                        QuameraApplication.setBusinessDetails(detailsResponse.businessDetails)
                        QuameraApplication.setCurrentStaffer(detailsResponse.currentStaffer)
                        finishOnBoarding()
                        // A delay of 0 is the "now" choice, so only a real postponement, such as 3
                        // days, reports the delay event.
                        if (days != 0)
                            RealAnalyticsResolver.reportOnBoardingDelaySet(days)
                    }
                }
            }
        }
    }

    private fun finishOnBoarding() {
        QuameraWidgetProvider.updateWidget(this)
        val initialStateHelper = QuameraApplication.getInitialStateHelper()
        initialStateHelper.setDashboard(QuameraApplication.getBusinessId())
        // The helper is written back to the application after setDashboard has changed it.
        QuameraApplication.setInitialStateHelper(initialStateHelper)
        RealAnalyticsResolver.reportOnBoardingCompleted()
        NavigationUtilsOld.OnBoardingFinishedSalon.startActivity(this)
    }

}
