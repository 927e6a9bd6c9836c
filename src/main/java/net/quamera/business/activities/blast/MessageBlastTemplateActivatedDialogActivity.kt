/*
 * Shows a dialog-styled screen with the number of free SMS left and the cost per SMS, both taken
 * from the launching intent. onCreate inflates the binding, initData loads the extras, then
 * confViews formats them, so the calls must run in that order. The cost is formatted with the
 * default currency from the app config, with 3 maximum fraction digits for the "us" API country.
 * Tapping the background or OK dismisses through onBackPressedAction.
 */
package net.quamera.business.activities.blast

import android.os.Bundle
import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogMessageBlastTemplateActivatedBinding
import net.quamera.common.base.utils.StringUtils

/**
 * Activity used to show message blast template activated dialog
 */
class MessageBlastTemplateActivatedDialogActivity : BaseActivity() {

    private lateinit var binding: DialogMessageBlastTemplateActivatedBinding

    private var freeSmsAvailable = 0
    private var smsCost = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_message_blast_template_activated, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        freeSmsAvailable = intent.getIntExtra("free_sms_available", 0)
        // Missing extras fall back to 0 and 0.0, so the screen still renders with zero values.
        smsCost = intent.getDoubleExtra("sms_cost", 0.0)
    }

    private fun confViews() {

        // When getConfig returns null the currency is null, so the cost text below is set to null
        // instead of a formatted amount.
        val defaultCurrency = QuameraApplication.getConfig()?.getDefaultCurrency()

        // The count, for example 12, is joined with the localized SMS label using the SPACE option
        // of format2Values.
        binding.freeSmsAvailable.text = StringUtils.format2Values(freeSmsAvailable.toString(), getString(R.string.sms), StringUtils.Format2Values.SPACE)
        binding.smsCost.text = defaultCurrency?.parseDouble(smsCost, false, getMaximumFractionDigits())

        binding.root.setOnClickListener { onBackPressedAction() }
        binding.ok.setOnClickListener { onBackPressedAction() }
    }

    /* The "us" API country uses 3 maximum fraction digits for the SMS cost,
     other countries use the default */
    private fun getMaximumFractionDigits(): Int? {
        return if ("us" == QuameraApplication.getApiCountry()) {
            3
        } else {
            null
        }
    }
}
