/*
 * Shows a confirmation dialog for sending a message blast and fills its views from the cost
 * estimation in the entry data. onCreateWithData inflates the layout, stores the estimation and
 * only then calls confViews, which reads that stored field. The send button finishes with an OK
 * result. Back, cancel and taps on the root finish with a plain exit object.
 */
package net.quamera.business.activities.blast

import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.DialogConfirmMessageBlastSendingBinding
import net.quamera.business.lib.data.business.blast.MessageBlastCostEstimation
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils

class ConfirmMessageBlastSendingDialogActivity : BaseControllerActivity<ConfirmMessageBlastSendingDialogActivity.EntryDataObject>() {

    private lateinit var binding: DialogConfirmMessageBlastSendingBinding
    /**
     * This is set in onCreateWithData before confViews runs; reading it any earlier throws because
     * it is lateinit.
     */
    private lateinit var costEstimation: MessageBlastCostEstimation

    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.dialog_confirm_message_blast_sending)
        setContentView(binding.root)

        costEstimation = data.costEstimation

        confViews()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun confViews() {
        // The config may be null. In that case currency is null and both cost texts below receive
        // null.
        val currency = QuameraApplication.getConfig()?.getDefaultCurrency()

        // The count is passed twice: once to pick the plural form and once as the format argument.
        binding.receiversAmount.text = resources.getQuantityString(
            R.plurals.plural_clients,
            costEstimation.receiversAmount,
            costEstimation.receiversAmount,
        )

        binding.recipients.text = StringUtils.formatSafe(
            getString(R.string.message_blast_template_confirm_send_send_to_description),
            costEstimation.smsRecipients,
            costEstimation.estimatedEmails,
        )

        binding.smsAmount.text = costEstimation.estimatedSms.toString()

        binding.smsDetails.text = StringUtils.formatSafe(
            getString(R.string.message_blast_template_confirm_send_sms_to_sent_description),
            resources.getQuantityString(R.plurals.plural_clients, costEstimation.smsRecipients, costEstimation.smsRecipients),
            costEstimation.smsPartsPerReceiver,
        )

        binding.cost.text = currency?.parseDouble(costEstimation.smsCostTotal)

        // A total above zero shows the per-SMS cost; a total of zero or less shows the included
        // text instead. When the API country is "us", the per-SMS cost is formatted with 3 as the
        // third argument; for other countries that argument is null.
        if (costEstimation.smsCostTotal > 0) {
            binding.costDetails.text = ContextUtils.fromHtml(
                StringUtils.formatSafe(
                    getString(R.string.message_blast_template_confirm_send_cost),
                    currency?.parseDouble(costEstimation.smsCost, false, if (QuameraApplication.getApiCountry() == "us") 3 else null),
                ),
            )
        } else {
            binding.costDetails.setText(R.string.message_blast_template_confirm_send_cost_included)
        }

        binding.send.setOnClickListener {
            finishWithResult(ExitDataObject().applyResultOk())
        }
        // Taps on the root and on cancel both go through backPressed, so they close the dialog
        // without the OK result.
        binding.root.setOnClickListener { backPressed() }
        binding.cancel.setOnClickListener { backPressed() }
    }

    class EntryDataObject(
        val costEstimation: MessageBlastCostEstimation,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CONFIRM_MESSAGE_BLAST_SENDING_DIALOG)

    class ExitDataObject : BaseExitDataObject()
}
