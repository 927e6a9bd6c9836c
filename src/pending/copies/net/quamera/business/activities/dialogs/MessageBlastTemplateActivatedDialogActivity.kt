/*
 * Shows a confirmation dialog with a free SMS count and a per-SMS cost, both read from the
 * launching intent. onCreate inflates the layout, and then initData must run before confViews,
 * because the views are filled from the fields it sets. Tapping the background or the OK button
 * closes the dialog through the base back action.
 */
package net.quamera.business.activities.dialogs

import android.os.Bundle
import androidx.databinding.DataBindingUtil

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogMessageBlastTemplateActivatedBinding
import net.quamera.business.lib.utils.extensions.formatSafe

class MessageBlastTemplateActivatedDialogActivity : BaseActivity() {

    private lateinit var binding: DialogMessageBlastTemplateActivatedBinding

    /**
     * Both fields stay 0 when the intent lacks the extra.
     */
    private var freeSmsAvailable = 0
    private var smsCost = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated with no parent and then set as the content, so the binding owns
        // the root view.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_message_blast_template_activated, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        freeSmsAvailable = intent.getIntExtra("free_sms_available", 0)
        smsCost = intent.getDoubleExtra("sms_cost", 0.0)
    }

    private fun confViews() {
        val currency = QuameraApplication.getConfig()?.defaultCurrency

        binding.apply {
            // Inside apply, freeSmsAvailable means the binding's view, so the qualified this is
            // needed to read the field; for example, 5 gives "5 " followed by the sms string.
            freeSmsAvailable.text = String.formatSafe("%d %s", this@MessageBlastTemplateActivatedDialogActivity.freeSmsAvailable, getString(R.string.sms))
            // When the config or its currency is null, the safe call yields null and the text is
            // cleared.
            smsCost.text = currency?.parseDouble(this@MessageBlastTemplateActivatedDialogActivity.smsCost, false, getMaximumFractionDigits())

            root.setOnClickListener { onBackPressedAction() }
            ok.setOnClickListener { onBackPressedAction() }
        }
    }

    /**
     * Returns 3 only for the "us" API country; any other country passes null and leaves the digit
     * limit to parseDouble.
     */
    private fun getMaximumFractionDigits() = if ("us" == QuameraApplication.getApiCountry()) 3 else null
}
