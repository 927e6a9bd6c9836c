/*
 * Shows a dialog-styled screen with a client count read from the launching intent, and lets the
 * user confirm, cancel or contact support. onCreate inflates the binding, then initData reads the
 * count, then confViews fills and wires the views; confViews needs that order so the text uses the
 * loaded count. Confirming finishes with RESULT_OK and no data, while tapping the background or
 * cancel goes through onBackPressedAction.
 */
package net.quamera.business.activities.blast

import android.os.Bundle
import androidx.databinding.DataBindingUtil

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.DialogMessageBlastSmsLimitBinding
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.SupportHelper

/**
 * Activity used to show confirm message blast sending dialog
 */
class ConfirmMessageBlastSendingWithSmsLimitDialogActivity : BaseActivity() {

    private lateinit var binding: DialogMessageBlastSmsLimitBinding

    private var receiversAmount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_message_blast_sms_limit, null, false)
        setContentView(binding.root)

        initData()
        confViews()
    }

    private fun initData() {
        // If the extra is absent the count stays 0, and the plural text is built for zero clients.
        receiversAmount = intent.getIntExtra("sms_limit_reached", 0)
    }

    private fun confViews() {

        binding.clientsCount.text = resources.getQuantityString(R.plurals.plural_clients, receiversAmount, receiversAmount)

        // The caller sees RESULT_OK only from this button; every other exit leaves through the
        // back action.
        binding.send.setOnClickListener{ NavigationUtilsOld.finishWithResult(this, RESULT_OK, null) }
        binding.root.setOnClickListener { onBackPressedAction() }
        binding.contactSupport.setOnClickListener{ SupportHelper.openSupport(this) }
        binding.cancel.setOnClickListener { onBackPressedAction() }
    }
}
