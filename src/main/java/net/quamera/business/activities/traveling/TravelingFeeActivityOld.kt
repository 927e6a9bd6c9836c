/*
 * Edits the business's traveling fee: price type, price, maximum travel distance and policy.
 * initData copies the cached business details into local fields, and confViews shows them and
 * wires the controls. Picker and input screens return their choices through onActivityResult,
 * which updates those fields. On save, the values are validated, built into a Traveling and sent
 * with the whole business details as a PUT, and the result listener then either advances
 * onboarding or finishes with RESULT_OK. The during_setup extra decides which header is shown, the
 * button label and where the screen goes after saving.
 */
package net.quamera.business.activities.traveling

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityTravelingFeeBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.lib.data.business.Traveling
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.AfterTextChangedWatcher
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.networking.RequestType

class TravelingFeeActivityOld : BaseActivity() {

    /**
     * These give the distance picker ten options: 5, 10, 15 and so on up to 50.
     */
    private val MIN_DISTANCE = 5
    private val MAX_DISTANCE = 50
    private val DISTANCE_STEP = 5

    /**
     * Assigned in onCreate before any other method reads it, so it is only safe to use after that
     * point.
     */
    private lateinit var binding: ActivityTravelingFeeBinding

    /**
     * Holds the stored traveling data; after loading, only its distanceUnit is read, for the
     * distance labels.
     */
    private var traveling: Traveling? = null
    /**
     * Holds the last positive price, so switching to a non-price type and back restores what was
     * typed.
     */
    private var lastPrice: Double? = null
    private var priceType: VariantType? = null
    /**
     * Stays 0 when no distance is stored, and the label then reads "0" followed by the unit.
     */
    private var distance: Int = 0
    private var policy: String? = null
    private var businessDetails: BusinessDetails? = null

    private var duringSetup = false

    /**
     * initData must run before confViews, because confViews fills the views from the fields that
     * initData sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_traveling_fee)
        setContentView(binding.root)
        initData()
        confViews()
    }

    /**
     * Both headers receive the inset because either one may be the visible header.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.header.applyWindowInsetTop(insetTop)
        binding.onboardingHeader.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * If the business details or their traveling are null, every field keeps its default, such as
     * a distance of 0.
     */
    private fun initData() {
        duringSetup = intent.getBooleanExtra("during_setup", false)
        businessDetails = QuameraApplication.getBusinessDetails(this)
        businessDetails?.apply {
            traveling?.let {
                // The label is needed because inside apply, a bare traveling would mean
                // businessDetails.traveling.
                this@TravelingFeeActivityOld.traveling = it
                lastPrice = it.price
                priceType = it.priceType
                distance = it.distance?.toInt() ?: 0
                policy = it.policy
            }
        }
    }

    private fun confViews() {
        binding.header.apply {
            visibility = if (duringSetup) View.GONE else View.VISIBLE
        }
        binding.onboardingHeader.apply {
            visibility = if (duringSetup) View.VISIBLE else View.GONE
        }

        if (duringSetup) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        }
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onHintClicked() {
                navigateTo(HintDialogViewModel.EntryDataObject(
                    getString(R.string.company_info_business_travel_fee),
                    getString(R.string.company_info_business_travel_fee_hint)
                ))
            }
        })

        binding.onboardingHeader.setListener {
            onBackPressedAction()
        }

        binding.save.apply {
            setText(if (duringSetup) R.string.continue_label else R.string.save)
        }

        // This value is set again by updatePriceType on the next line, which enables or clears the
        // field to match the type.
        binding.price.setPrice(lastPrice)
        updatePriceType()
        updateDistance()

        // Only prices above zero are kept, so clearing the field or typing 0 leaves lastPrice at
        // its earlier value.
        binding.price.addTextChangedListener(object : AfterTextChangedWatcher() {
            override fun afterTextChanged(s: Editable) {
                val price = binding.price.price
                if (DoubleUtils.isMoreThanZero(price)) {
                    lastPrice = price
                }
            }
        })

        binding.price.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                binding.price.clearFocus()
            // Returning false lets the editor's default Done handling continue after focus is
            // cleared.
            return@setOnEditorActionListener false
        }

        // DONT_SHOW is left out and FREE is put first, and the choice comes back under request
        // code 191.
        binding.priceType.setOnClickListener {
            val values = arrayListOf<ValuePickerView.ValuePickerData>()
            VariantType.getStandardTypes().forEach {
                if (VariantType.DONT_SHOW != it) {
                    val value = ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, it), it)
                    if (VariantType.FREE == it)
                        values.add(0, value)
                    else
                        values.add(value)
                }
            }
            NavigationUtilsOld.Picker.startActivity(
                this,
                191,
                getString(R.string.service_price_type),
                values,
                priceType,
                null
            )
        }

        binding.distance.setOnClickListener {
            val values = arrayListOf<ValuePickerView.ValuePickerData>()
            // Each label is the number plus the translated unit, such as 5 followed by the unit,
            // with the Int itself as the picked value.
            for (i in MIN_DISTANCE..MAX_DISTANCE step DISTANCE_STEP) {
                values.add(ValuePickerView.ValuePickerData("$i ${TextUtils.translateEnum(this, traveling?.distanceUnit)}", i))
            }
            NavigationUtilsOld.Picker.startActivity(
                this,
                192,
                getString(R.string.company_info_business_maximum_travel_distance),
                values,
                distance,
                null
            )
        }

        // The edited text comes back through onActivityResult under request code 127, read from
        // the "text" extra.
        binding.policy.setOnClickListener {
            NavigationUtilsOld.Input.startActivity(
                this,
                getString(R.string.company_info_business_traveling_policy),
                getString(R.string.company_info_business_traveling_policy),
                policy,
                8,
                true,
                null,
                getString(R.string.company_info_business_traveling_policy_hint)
            )
        }

        // The price is sent only when the type carries one, and null otherwise, even though FREE
        // shows 0.0 in the field.
        binding.save.setOnClickListener {
            if (validate()) {
                // The builder is seeded with the stored traveling, so fields this screen does not
                // edit are passed into it.
                val travelingBuilder = Traveling.Builder(businessDetails?.traveling)
                    .price(if (with(VariantType) { priceType?.isTypeWithPrice() == true }) binding.price.price else null)
                    .priceType(priceType)
                    .distance(distance)
                    .policy(policy)
                val traveling = travelingBuilder.build()
                requestUpdateBusinessDetails(traveling)
            }
        }

        // Focus is requested later through postDelayedAction rather than straight away, and only
        // when the price type allows typing a price.
        if (binding.price.isEnabled)
            postDelayedAction {
                binding.price.setFocus()
            }
    }

    /**
     * A type with a price restores lastPrice and enables the field. FREE shows 0.0 and disables
     * it. Any other type clears and disables it.
     */
    private fun updatePriceType() {
        binding.priceType.setText(TextUtils.translateEnum(this, priceType))
        if (with(VariantType) { priceType?.isTypeWithPrice() == true }) {
            binding.price.setPrice(lastPrice)
            binding.price.isEnabled = true
        } else {
            if (VariantType.FREE == priceType) {
                binding.price.setPrice(0.0)
            } else {
                binding.price.setPrice(null)
            }
            binding.price.isEnabled = false
        }
    }

    private fun updateDistance() {
        binding.distance.setText("$distance ${TextUtils.translateEnum(this, traveling?.distanceUnit)}")
    }

    /**
     * Only price-bearing types are checked; a price of null or 0 shows an error on the field and
     * blocks the save.
     */
    private fun validate(): Boolean {
        if (with(VariantType) { priceType?.isTypeWithPrice() == true }) {
            if (!DoubleUtils.isMoreThanZero(binding.price.price)) {
                binding.price.showError(R.string.no_empty)
                return false
            }
        }
        return true
    }

    /**
     * Parameters are built from the full current business details with only traveling replaced.
     * The progress dialog shown here is hidden in the result listener.
     */
    private fun requestUpdateBusinessDetails(traveling: Traveling) {
        val tmpBusinessDetails = QuameraApplication.getBusinessDetailsWithoutCheck()
        val businessDetailsParams = BusinessDetailsParams.Builder(tmpBusinessDetails)
        businessDetailsParams.traveling(traveling)
        showProgressDialog()
        val request = QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(BusinessDetailsRequest::class.java)
        val connection = QuameraApplication.getConnectionHandlerAsync()
        connection.addRequest(
            request.put(QuameraApplication.getBusinessId(), businessDetailsParams.build()),
            onUpdateBusinessDetailsResultListener
        )
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves the fields unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 127: policy input, 191: price type picker, 192: distance picker
        when (requestCode) {
            127 -> {
                if (resultCode == Activity.RESULT_OK)
                    // A missing extra sets policy to null.
                    policy = data?.getStringExtra("text")
            }
            191 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra gives a null priceType, and updatePriceType then shows a
                    // cleared, disabled price.
                    priceType = data?.getSerializableExtra(
                        "selected_object"
                    ) as VariantType?
                    updatePriceType()
                }
            }
            192 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null result is skipped, so distance keeps its previous value.
                    val newDistance = data?.getSerializableExtra("selected_object") as Int?
                    if (newDistance != null) {
                        distance = newDistance
                        updateDistance()
                    }
                }
            }
        }
    }

    /**
     * The callback is moved onto the UI thread before touching views. A null result only hides the
     * progress dialog.
     */
    private val onUpdateBusinessDetailsResultListener = RequestResultListener {
        runOnUiThread {
            hideProgressDialog()
            if (it != null) {
                if (it.hasException()) {
                    if (duringSetup) {
                        // During setup, failures are also reported as a registration error before
                        // the toast is shown.
                        OnBoardingUtils.reportDatadogRegistrationErrorAction(externalToolsResolver)
                    }
                    UiUtils.showToastFromException(this@TravelingFeeActivityOld, it)
                } else {
                    // The returned details replace the local copy, and during setup that copy is
                    // passed to the onboarding analytics report.
                    businessDetails = BasicResponsesUtils.handleObtainedBusiness(it as BusinessDetailsResponse)
                    if (duringSetup) {
                        analyticsResolver.reportOnBoardingTravelFee(businessDetails)
                        OnBoardingUtils.goToNextOnBoardingStepAfterAddress(this)
                    } else {
                        UiUtils.showSuccessToast(this@TravelingFeeActivityOld, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                    }
                }
            }
        }
    }
}
