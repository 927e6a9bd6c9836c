/*
 * Lets the user pick a no-show protection type (prepayment or cancellation fee) and a percentage,
 * then opens a multi-service picker and applies the chosen protection to the services picked
 * there. The two type-select views share the activity's type and value fields through one
 * listener, and updateNoShowProtectionType writes those fields back into both views so they stay
 * in step. The picker's result comes back through onActivityResult, which rebuilds the service
 * list from the cache resolver, narrows it to the chosen services and passes it to
 * finishWithResult. That method checks every variant price against the minimal pay-by-app payment,
 * and only if all of them pass does it store the services as JSON in app preferences and finish
 * with RESULT_OK.
 */
package net.quamera.business.activities.pos

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityPosNoShowProtectionSettingsBinding
import net.quamera.business.lib.data.business.FormattedPrice
import net.quamera.business.lib.data.business.pos.PosNoShowProtection
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.IntentUtils
import net.quamera.business.views.pos.PosNoShowProtectionTypeSelectView

class PosNoShowProtectionSettingsActivity : BaseActivity() {

    companion object {
        /**
         * Percentage shown in both views before the user changes it.
         */
        const val DEFAULT_PREPAYMENT_VALUE = 100.0
    }

    lateinit var binding: ActivityPosNoShowProtectionSettingsBinding

    /**
     * Read from the intent. When it is null, validateMinimalAmount skips the check and returns
     * true.
     */
    private var minimalPayByAppPayment: FormattedPrice? = null

    private var currency: Currency? = null

    /**
     * Type and value are shared by the listener, both views and the save flow.
     */
    private var posNoShowProtectionFeeType = PosNoShowProtectionFeeType.PREPAYMENT
    private var noShowProtectionValue = DEFAULT_PREPAYMENT_VALUE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_pos_no_show_protection_settings)
        setContentView(binding.root)

        initData()
        confViews()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // Only request code 146 is handled. A result other than RESULT_OK leaves the activity
            // open with nothing stored.
            146 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedAllServices = data?.getBooleanExtra("selected_all_services", false) ?: false
                    // If the cache holds no categories under this key, allServices is empty and an
                    // empty list is stored.
                    val serviceCategories: Array<ServiceCategory>? = cacheResolver.getSerializedObject("pos_no_show_protection_service_categories", Array<ServiceCategory>::class.java)
                    val allServices = serviceCategories?.flatMap { it.services.orEmpty() }.orEmpty()

                    if (selectedAllServices) {
                        finishWithResult(ArrayList(allServices))
                    } else {
                        // Ids are matched with contains against each service id. A missing extra,
                        // or one that is not a List, selects no services.
                        val selectedServiceIds = data?.getSerializableExtra("selected_services") as? List<*>
                        val selectedServices = allServices.filter { selectedServiceIds?.contains(it.id) ?: false }

                        finishWithResult(ArrayList(selectedServices))
                    }
                }
            }
        }
    }

    private fun initData() {
        // The cast is to a nullable type, so a missing extra leaves the minimum unset instead of
        // throwing.
        minimalPayByAppPayment = IntentUtils.getCastedSerializable(intent, "minimal_pba_payment") as FormattedPrice?
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    private fun confViews() {
        binding.header.setListener {
            onBackPressedAction()
        }

        // Runs before the listeners are attached, so the views start from the default type and
        // DEFAULT_PREPAYMENT_VALUE.
        updateNoShowProtectionType()

        binding.prepayment.setListener(listener)
        binding.cancellationFee.setListener(listener)

        binding.save.setOnClickListener {
            val descId: Int
            val link: Int
            val hintId: Int

            // The picker's description, rules link and hint all follow the current type. The hint
            // is formatted with the minimal payment amount, which may be null.
            if (PosNoShowProtectionFeeType.PREPAYMENT == posNoShowProtectionFeeType) {
                descId = R.string.pos_no_show_protection_services_pp_dsc
                link = R.string.pos_no_show_protection_pp_rules
                hintId = R.string.pos_no_show_protection_services_pp_hint
            } else {
                descId = R.string.pos_no_show_protection_services_cf_dsc
                link = R.string.pos_no_show_protection_cf_rules
                hintId = R.string.pos_no_show_protection_services_cf_hint
            }

            // Starts the picker with an empty preselection list. Its result returns through
            // onActivityResult.
            NavigationUtilsOld.SelectMultipleServices.startActivity(
                this,
                getString(R.string.pos_no_show_protection_apply_to_services),
                ArrayList<Int>(),
                true,
                false,
                false,
                false,
                getString(descId),
                getString(link),
                String.formatSafe(getString(hintId), minimalPayByAppPayment?.formattedAmount),
                null,
            )
        }
    }

    private val listener = object : PosNoShowProtectionTypeSelectView.Listener {
        override fun onTypeSelected(value: PosNoShowProtectionFeeType?) {
            // A null value passes this check but leaves the type unchanged. The views are still
            // refreshed.
            if (posNoShowProtectionFeeType != value) {
                value?.let {
                    posNoShowProtectionFeeType = it
                }

                updateNoShowProtectionType()
            }
        }

        // Only stores the number. The other view gets it on the next type change, when
        // updateNoShowProtectionType copies it into both views.
        override fun onNumberChanged(value: Double) {
            noShowProtectionValue = value
        }

        override fun onModeChanged(percentage: Boolean) {
            // Do nothing!
        }
    }

    /**
     * Both views get the same type and number, so an entered percentage carries over when the user
     * switches type.
     */
    private fun updateNoShowProtectionType() {
        binding.prepayment.setSelectedType(posNoShowProtectionFeeType)
        binding.cancellationFee.setSelectedType(posNoShowProtectionFeeType)
        binding.prepayment.assignPercentageOnlyNumber(noShowProtectionValue)
        binding.cancellationFee.assignPercentageOnlyNumber(noShowProtectionValue)
    }

    /**
     * Returns true without checking when either the minimal payment or the protection is null.
     * Otherwise it collects every failing variant into one error toast.
     */
    private fun validateMinimalAmount(
        selectedServices: ArrayList<Service>,
        PosNoShowProtection: PosNoShowProtection?
    ): Boolean {
        var isValid = true

        minimalPayByAppPayment?.let {
            PosNoShowProtection?.let { noShowProtection ->
                val stringBuilder = StringBuilder(String.formatSafe(getString(R.string.pos_no_show_protection_minimal_amount_error), minimalPayByAppPayment?.formattedAmount))

                selectedServices.forEach { service ->
                    service.variants?.forEach { variant ->
                        variant.price?.let { price ->
                            noShowProtection.percentage?.let { percentage ->
                                val value = price * percentage / 100

                                // Example: price 20 at 10% gives 2. With a minimal amount of 5,
                                // the service name and 2 are appended and the result becomes
                                // false. Each failing variant adds its own line, so one service
                                // can appear more than once.
                                if (percentage > 0 && DoubleUtils.isLowerThan(value, minimalPayByAppPayment?.amount)) {
                                    stringBuilder.append("\n").append(StringUtils.format2ValuesWithDash(service.name, currency?.parseDouble(value, false)))
                                    isValid = false
                                }
                            }
                        }
                    }
                }

                if (!isValid) {
                    UiUtils.showErrorToast(this, stringBuilder.toString())
                }
            }
        }

        return isValid
    }

    private fun getSelectedNoShowProtection(): PosNoShowProtection {
        val value = if (PosNoShowProtectionFeeType.PREPAYMENT == posNoShowProtectionFeeType) {
            // The value comes from the view matching the current type, not from
            // noShowProtectionValue.
            binding.prepayment.number
        } else {
            binding.cancellationFee.number
        }

        return PosNoShowProtection(
            value,
            posNoShowProtectionFeeType,
            skipVariantIfNoPrice = true,
        )
    }

    private fun finishWithResult(selectedServices: ArrayList<Service>) {
        // If DoubleUtils.isMoreThanZero rejects the percentage, takeIf yields null. A null
        // protection passes validation and is written to each service as null.
        val posNoShowProtection = getSelectedNoShowProtection().takeIf { DoubleUtils.isMoreThanZero(it?.percentage) }

        if (validateMinimalAmount(selectedServices, posNoShowProtection)) {
            // onEach sets the protection on each service object in place and returns the same
            // list, which is then serialized. The activity finishes with no result data, so the
            // services are passed back only through this preferences key.
            QuameraApplication.getAppPreferences().commitObjectAsJson("pos_no_show_protection_services_to_update", selectedServices.onEach { service ->
                service.noShowProtection = posNoShowProtection
            })
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
        }
    }
}
