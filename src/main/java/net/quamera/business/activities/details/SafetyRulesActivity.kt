/*
 * Lets a business choose health and safety rules from a server-supplied list, add a free-text
 * note, and save both. On create, the activity sets up the list, then fetches the rule catalogue,
 * the business's current selection and its note. The adapter shows a header, one checkbox per rule
 * and a footer that opens a text input screen, whose result returns through onActivityResult into
 * additionalNote. Checkbox toggles edit selectedRulesIds in place, so the save request sends that
 * same list. After a successful save, an empty selection and note close the screen; otherwise a
 * dialog offers to create a share post and reports analytics events.
 */
package net.quamera.business.activities.details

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
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

class SafetyRulesActivity : BaseActivity() {

    private lateinit var binding: ActivitySafetyRulesBinding
    private val adapter = SafetyRulesAdapter()
    /**
     * Replaced wholesale by the load response; the adapter reads it on every bind and count, and
     * null makes the list show only its header.
     */
    private var safetyRules: ArrayList<SafetyRule>? = ArrayList()
    /**
     * Holds rule ids, not list positions, and is the list sent on save; the checkbox listeners add
     * and remove ids directly.
     */
    private var selectedRulesIds: ArrayList<Int>? = ArrayList()
    /**
     * Filled from the server on load and from the input screen's result; it is sent as the note on
     * save.
     */
    private var additionalNote = ""
    /**
     * The same values tag every analytics event and prefill the flyer creator that the share
     * dialog opens.
     */
    val shareData = DigitalFlyerShareData(
        source = AnalyticsConstants.DigitalFlyerShareSource.SafetyRules,
        categoryCodename = "business_info",
        subcategoryCodename = "health_and_safety_rules"
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // result of the additional note input screen
        when (requestCode) {
            // Only an OK result with data changes the note; a cancelled input screen keeps the
            // previous text.
            127 -> when (resultCode) {
                RESULT_OK -> if (data != null) {
                    // A missing extra becomes an empty note rather than keeping the old one.
                    additionalNote = data.getStringExtra("text") ?: ""
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_safety_rules)

        setContentView(binding.root)

        confViews()
        // The list and its adapter are attached first, so the notify after loading has a view to
        // refresh.
        requestSafetyRules()
    }

    private fun confViews() {
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                onBackPressedAction()
            }

            override fun onHintClicked() {
                navigateTo(
                    another = HintDialogViewModel.EntryDataObject(
                        title = getString(R.string.health_and_safety_rules),
                        hint = getString(R.string.health_and_safety_rules_hint),
                    )
                )
            }
        })

        binding.safetyRules.apply {
            layoutManager = WideLinearLayoutManager(this@SafetyRulesActivity)
            adapter = this@SafetyRulesActivity.adapter
        }

        binding.save.setOnClickListener { requestSavingSafetyRules() }
    }

    private fun requestSafetyRules() {
        showProgressDialog()

        val req = QuameraApplication.getRetrofit().create(GetSafetyRulesRequest::class.java)
        val call = req.get(QuameraApplication.getBusinessId())

        // The callback's UI work is posted to the main thread, because it hides the dialog, shows
        // toasts and refreshes the adapter.
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only hides the progress dialog, leaving the list as it was
                // before loading.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        // When loading fails, the error is shown and the screen closes through the
                        // back action.
                        onBackPressedAction()
                        return@runOnUiThread
                    }

                    val resp = response as GetSafetyRulesResponse

                    // Reassigning both fields and calling notifyDataSetChanged is enough, because
                    // the adapter holds no copy of its own.
                    safetyRules = resp.rules
                    selectedRulesIds = resp.business.safetyRules
                    // A null server note keeps the current value instead of clearing it.
                    resp.business.safetyNoteText?.let { additionalNote = it }

                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    private fun requestSavingSafetyRules() {
        showProgressDialog()

        val req = QuameraApplication.getRetrofit().create(PutSafetyRulesRequest::class.java)
        val params = SafetyRulesParams()
        // Passes the same list the checkboxes have been editing, including any toggles made since
        // loading.
        params.setSafetyRules(selectedRulesIds)

        params.setSafetyNoteText(additionalNote)

        val call = req.put(QuameraApplication.getBusinessId(), params)

        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()

                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        // On a save error the screen stays open with its selections, so Save can
                        // be pressed again.
                        return@runOnUiThread
                    }

                    val resp = response as GetSafetyRulesResponse
                    // For example, no rules checked and an empty note shows a toast and finishes
                    // with RESULT_OK, while one checked rule or any note text opens the share
                    // dialog.
                    if (selectedRulesIds.isNullOrEmpty() && additionalNote.isEmpty()) {
                        UiUtils.showSuccessToast(this, R.string.saved)
                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                    } else {
                        // Reported before the dialog is built and shown; the button and dismiss
                        // callbacks report their own actions.
                        sendEvent("view_opened")
                        navigateTo(
                            another = ConfirmDialogViewModel.EntryDataObject(
                                icon = CircleModalIconParams(
                                    content = CircleModalIconParams.Content.Icon(
                                        iconId = R.drawable.misc_celebrate
                                    ),
                                    type = CircleModalIconParams.Type.Positive,
                                ),
                                header = getString(R.string.health_and_safety_rules_share_title),
                                paragraph = getString(R.string.health_and_safety_rules_share),
                                firstButton = ConfirmDialogViewModel.ButtonData(
                                    text = getString(R.string.health_and_safety_rules_share_create_post),
                                    onClick = {
                                        sendEvent("share_clicked")
                                        navigateTo(
                                            another = DigitalFlyersViewModel.EntryDataObject(
                                                source = shareData.source,
                                                categoryIdOrCodename = shareData.categoryCodename,
                                                subcategoryIdOrCodename = shareData.subcategoryCodename,
                                            ),
                                        )
                                    },
                                ),
                                secondButton = ConfirmDialogViewModel.ButtonData(
                                    text = getString(R.string.not_now),
                                    type = ActionButtonParams.Type.Secondary(
                                        secondaryColor = ActionButtonParams.SecondaryColor.White
                                    ),
                                    onClick = {
                                        sendEvent("back_clicked")
                                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                                    }
                                ),
                                onDismiss = {
                                    sendEvent("back_clicked")
                                    NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                                },
                            ),
                        )

                    }
                }
            }
        }
    }

    /**
     * Every event shares shareData and the fixed screen name, so only the action string differs
     * between calls.
     */
    private fun sendEvent(
        eventAction: String,
    ) {
        analyticsResolver.reportSocialPostCreatorActionEvent(
            digitalFlyerShareData = shareData,
            screenName = "share_safety_rules",
            eventAction = eventAction,
        )
    }

    /**
     * Positions map as follows: 0 is the header, 1 to n are the rules and n + 1 is the footer. For
     * example, with three rules itemCount is 5, and positions 1 to 3 bind rules 0 to 2.
     */
    inner class SafetyRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_HEADER = 0
        private val VIEW_TYPE_SAFETY_RULE = 1
        private val VIEW_TYPE_FOOTER = 2


        /**
         * The header check comes first, so when itemCount is 1 (no rule list) the single row is
         * the header and no footer appears.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == 0) {
                return VIEW_TYPE_HEADER
            }
            return if (position == itemCount - 1) {
                VIEW_TYPE_FOOTER
            } else {
                VIEW_TYPE_SAFETY_RULE
            }
        }

        /**
         * Any type other than rule or header falls to the footer branch.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            VIEW_TYPE_SAFETY_RULE -> SafetyRuleViewHolder(
                LayoutInflater.from(this@SafetyRulesActivity)
                    .inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox
            )

            // The header and footer are plain text views styled through a theme wrapper rather
            // than inflated layouts.
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                AppCompatTextView(ContextThemeWrapper(this@SafetyRulesActivity, R.style.GrayLabel)).apply {
                    setText(R.string.health_and_safety_rules_select)
                }
            )

            else -> FooterViewHolder(
                AppCompatTextView(ContextThemeWrapper(this@SafetyRulesActivity, R.style.Option)).apply {
                    setText(R.string.health_and_safety_rules_describe_more)
                    setOnClickListener {
                        // The input screen opens prefilled with the current note; its reply comes
                        // back in onActivityResult.
                        NavigationUtilsOld.Input.startActivity(
                            this@SafetyRulesActivity,
                            getString(R.string.health_and_safety_rules_additional_details),
                            getString(R.string.health_and_safety_rules_describe_more_dsc),
                            additionalNote,
                            3,
                            true
                        )
                    }
                }
            )
        }

        /**
         * The count is the rules plus a header and footer, or only the header when safetyRules is
         * null. For example, an empty list gives 2 rows.
         */
        override fun getItemCount(): Int = safetyRules?.let { it.size + 2 } ?: 1

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Header and footer text is set when they are created, so only rule rows need binding.
            if (viewHolder is SafetyRuleViewHolder) {
                // Subtracts one to skip the header row, giving the rule index.
                val pos = position - 1
                (viewHolder.itemView as CustomCheckBox).text = safetyRules?.get(pos)?.text

                // The checkbox is marked by whether the rule's id is in the selection; when
                // selectedRulesIds is null, no state is set.
                selectedRulesIds?.let { list ->
                    (viewHolder.itemView as CustomCheckBox).setCheckedWithoutNotify(
                        list.contains(safetyRules?.get(pos)?.id)
                    )
                }

                (viewHolder.itemView as CustomCheckBox).setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked) {
                        // A toggle only edits the in-memory selection; nothing reaches the server
                        // until Save is pressed.
                        safetyRules?.get(pos)?.id?.let { safetyRuleId -> selectedRulesIds?.add(safetyRuleId) }
                    } else {
                        safetyRules?.get(pos)?.id?.let { safetyRuleId -> selectedRulesIds?.remove(safetyRuleId) }
                    }
                }
            }
        }

    }

    /**
     * These holders only wrap their views; all binding and listeners are set in the adapter.
     */
    inner class SafetyRuleViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)
    inner class HeaderViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
    inner class FooterViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
}
