/*
 * Lets a business tick health-and-safety rules and add a free-text note, then save both. onCreate
 * loads the rule catalogue, the business's selected ids and its note. The inner adapter shows a
 * header, one checkbox per rule and a footer that opens a text input. Ticking a box edits
 * selectedRulesIds in place, and the input result replaces additionalNote. Saving sends both
 * values. If anything was saved, a dialog offers to turn the rules into a digital flyer. Its
 * result either opens flyer creation or closes the screen, and analytics events are sent along the
 * way.
 */
package net.quamera.business.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.data.DigitalFlyerShareData
import net.quamera.business.databinding.ActivitySafetyRulesBinding
import net.quamera.business.lib.connection.request.business.GetSafetyRulesRequest
import net.quamera.business.lib.connection.request.business.PutSafetyRulesRequest
import net.quamera.business.lib.connection.response.business.GetSafetyRulesResponse
import net.quamera.business.lib.data.business.SafetyRule
import net.quamera.business.lib.data.business.SafetyRulesParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.header.HeaderWithHintView

class SafetyRulesActivity : BaseActivity() {
    private lateinit var binding: ActivitySafetyRulesBinding
    /**
     * The inner adapter reads safetyRules, selectedRulesIds and additionalNote straight from the
     * activity. Replacing those fields and calling notifyDataSetChanged is all it takes to refresh
     * the list.
     */
    private val adapter = SafetyRulesAdapter()
    /**
     * Replaced by the load response and may become null. The adapter reaches it only through safe
     * calls and treats null as "no rule rows".
     */
    private var safetyRules: ArrayList<SafetyRule>? = arrayListOf()
    /**
     * Ids of the ticked rules. Checkbox listeners mutate this list directly, and the save request
     * sends it as it stands.
     */
    private var selectedRulesIds: ArrayList<Int>? = arrayListOf()
    /**
     * Stays empty unless the server or the input screen supplies text. An empty note together with
     * no ticked ids makes a save finish without the share offer.
     */
    private var additionalNote: String = ""
    /**
     * One value serves both the flyer navigation parameters and every analytics event, so the two
     * always report the same category and source.
     */
    private val shareData = DigitalFlyerShareData(
        AnalyticsConstants.DigitalFlyerShareSource.SAFETY_RULES,
        "business_info",
        "health_and_safety_rules"
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Additional note input
            127 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.let { intent ->
                        additionalNote = intent.getStringExtra("text") ?: ""
                    }
                }
            }
            // Share confirmation dialog
            142 -> {
                if (resultCode == Activity.RESULT_OK) {
                    sendEvent("share_clicked")
                    this.navigateTo(DigitalFlyersViewModel.EntryDataObject(
                        shareData.categoryCodename,
                        shareData.subcategoryCodename,
                        source = shareData.source
                    )
                    )
                } else {
                    sendEvent("back_clicked")
                    // Declining the share still finishes with RESULT_OK, because the rules were
                    // already saved before the dialog appeared.
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_safety_rules)
        setContentView(binding.root)
        // The adapter is attached before the data loads. With the initial empty rule list it shows
        // just the header and the footer.
        confViews()
        requestSafetyRules()
    }

    private fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onHintClicked() {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        getString(R.string.health_and_safety_rules),
                        getString(R.string.health_and_safety_rules_hint)
                    )
                )
            }
        })
        binding.safetyRules.layoutManager = WideLinearLayoutManager(this)
        binding.safetyRules.adapter = adapter
        binding.save.setOnClickListener {
            requestSavingSafetyRules()
        }
    }

    private fun requestSafetyRules() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetSafetyRulesRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId())
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the progress dialog and leaves the list as it was.
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                        // A failed load closes the screen, because there are no rules to edit.
                        onBackPressedAction()
                    } else {
                        it as GetSafetyRulesResponse
                        safetyRules = it.getRules()
                        selectedRulesIds = it.getBusiness().getSafetyRules()
                        // A null note leaves additionalNote unchanged instead of clearing it.
                        it.getBusiness().getSafetyNoteText()?.let { note -> additionalNote = note }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    private fun requestSavingSafetyRules() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PutSafetyRulesRequest::class.java)
        val params = SafetyRulesParams().apply {
            // Sends the live selection list together with the current note. Any note typed through
            // the footer input is included.
            safetyRules = selectedRulesIds
            safetyNoteText = additionalNote
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(QuameraApplication.getBusinessId(), params)
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        it as GetSafetyRulesResponse
                        // Sharing is offered only when rules or a note were saved
                        if (selectedRulesIds.isNullOrEmpty() && StringUtils.isNullOrEmpty(additionalNote)) {
                            // Example: no ids ticked and the note is empty, so the user gets a
                            // toast and the screen finishes. With ids [3] or any note text, the
                            // share dialog opens instead.
                            UiUtils.showSuccessToast(this, R.string.saved)
                            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                        } else {
                            sendEvent("view_opened")
                            // The dialog's result comes back through onActivityResult, which
                            // either opens flyer creation or finishes the screen.
                            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(this, R.drawable.success,
                                getString(R.string.health_and_safety_rules_share_title),
                                getString(R.string.health_and_safety_rules_share),
                                getString(R.string.health_and_safety_rules_share_create_post),
                                getString(R.string.not_now))
                        }
                    }
                }
            }
        }
    }

    inner class SafetyRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_SAFETY_RULE = 1
        private val VIEW_TYPE_FOOTER = 2

        /**
         * Position 0 is the header and the last position is the footer. Example: 3 rules give 5
         * items, rules at 1 to 3 and the footer at 4. With null rules there is 1 item, and the 0
         * branch is checked first, so it shows the header.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE_HEADER
                itemCount - 1 -> VIEW_TYPE_FOOTER
                else -> VIEW_TYPE_SAFETY_RULE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Inflated without a parent, so the row's layout params come from the
                // RecyclerView's layout manager.
                VIEW_TYPE_SAFETY_RULE -> SafetyRuleViewHolder(LayoutInflater.from(this@SafetyRulesActivity).inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox)
                VIEW_TYPE_HEADER -> HeaderViewHolder(AppCompatTextView(ContextThemeWrapper(this@SafetyRulesActivity, R.style.GrayLabel)).apply {
                    setText(R.string.health_and_safety_rules_select)
                })
                else -> FooterViewHolder(AppCompatTextView(ContextThemeWrapper(this@SafetyRulesActivity, R.style.Option)).apply {
                    setText(R.string.health_and_safety_rules_describe_more)
                    // Opens the input screen prefilled with the current note.
                    setOnClickListener { NavigationUtilsOld.Input.startActivity(this@SafetyRulesActivity, getString(R.string.health_and_safety_rules_additional_details),
                        getString(R.string.health_and_safety_rules_describe_more_dsc), additionalNote, 3, true) }
                })
            }
        }

        override fun getItemCount(): Int {
            // Adds 2 for the header and footer rows. An empty list still gives 2 rows, while null
            // gives only 1.
            return safetyRules?.size?.plus(2) ?: 1
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder is SafetyRuleViewHolder) {
                // Rule rows are offset by the header. For example, position 1 maps to
                // safetyRules[0].
                val rulePosition = position - 1
                (viewHolder.itemView as CustomCheckBox).text = safetyRules?.get(rulePosition)?.text
                // The box is ticked when the rule's id is in the selection. If the selection is
                // null, the checked state is left as the recycled view had it.
                selectedRulesIds?.let { ids ->
                    ids.contains(safetyRules?.get(rulePosition)?.id).let { checked ->
                        (viewHolder.itemView as CustomCheckBox).setCheckedWithoutNotify(checked)
                    }
                }
                (viewHolder.itemView as CustomCheckBox).setOnCheckedChangeListener { compoundButton, selected ->
                    if (selected) {
                        safetyRules?.get(rulePosition)?.id?.let { id -> selectedRulesIds?.add(id) }
                    } else {
                        // Removes the first element equal to this id from the selection.
                        safetyRules?.get(rulePosition)?.id?.let { id -> selectedRulesIds?.remove(id) }
                    }
                }
            }
        }

    }

    inner class FooterViewHolder(v: TextView) : RecyclerView.ViewHolder(v)

    inner class HeaderViewHolder(v: TextView) : RecyclerView.ViewHolder(v)

    inner class SafetyRuleViewHolder(v: CustomCheckBox) : RecyclerView.ViewHolder(v)

    /**
     * Every event uses the "share_safety_rules" action and differs only by eventAction.
     */
    private fun sendEvent(eventAction: String) {
        analyticsResolver.reportSocialPostCreatorActionEvent(shareData, "share_safety_rules", eventAction)
    }
}
