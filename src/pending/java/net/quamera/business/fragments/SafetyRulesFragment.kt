/*
 * Lets a business pick which safety rules apply to it and attach a free-text note, then saves both
 * to the server and can go on to a digital flyer. On view creation it fetches the rule catalogue
 * and the business's current selection. The adapter reads and mutates the fragment's safetyRules,
 * selectedRulesIds and additionalNote fields, so those fields are the single state shared by
 * loading, the checkboxes and saving. Saving sends that state with a PUT and then either closes
 * the fragment or asks a confirm question. A later activity result can then trigger the flyer
 * request.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentSafetyRulesBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.GetDigitalFlyerRequest
import net.quamera.business.lib.connection.request.business.GetSafetyRulesRequest
import net.quamera.business.lib.connection.request.business.PutSafetyRulesRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.DigitalFlyerResponse
import net.quamera.business.lib.connection.response.business.GetSafetyRulesResponse
import net.quamera.business.lib.data.business.SafetyRule
import net.quamera.business.lib.data.business.SafetyRulesParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.views.ProximaView
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.ProximaCheckBox
import net.quamera.business.views.header.TextHeaderView

class SafetyRulesFragment : BaseFragment() {

    lateinit var binding: FragmentSafetyRulesBinding
    var safetyRules: ArrayList<SafetyRule>? = ArrayList()
    var selectedRulesIds: ArrayList<Int>? = ArrayList()
    /**
     * Kept as an empty string rather than null, so saving always sends a non-null note and the
     * "nothing to share" check in requestSavingSafetyRules only has to test for emptiness.
     */
    var additionalNote: String = ""

    /**
     * The adapter is an inner class and reads the fields above directly, so replacing those lists
     * and calling notifyDataSetChanged is enough to refresh the list.
     */
    var adapter = SafetyRulesAdapter()

    private val BACK_TO_BUSINESS_DF_CODENAME = "back_to_business"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with code 399 only updates the in-memory note, and nothing is sent until Save
        // is pressed. The !! makes a missing "additional_note" extra throw.
        if (requestCode == 399 && resultCode == Activity.RESULT_OK) {
            data?.also {
                additionalNote = it.getStringExtra("additional_note")!!
            }
        } else if (requestCode == 63){
            if (resultCode == Activity.RESULT_OK) {
                requestBackToBusinessDigitalFlyer()
            } else {
                viewManager.onCloseWithResult(this, Activity.RESULT_OK, null)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_safety_rules, container, false)
        // Views and the adapter are wired before loading starts, so the later notifyDataSetChanged
        // reaches an attached RecyclerView.
        confViews()
        requestSafetyRules()
        return binding.root
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(onHeaderStatusListener)
        binding.safetyRules.layoutManager = WideLinearLayoutManager(contextActivity)
        binding.safetyRules.adapter = adapter
        binding.save.setOnClickListener { requestSavingSafetyRules() }
    }

    private fun requestSafetyRules() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetSafetyRulesRequest::class.java)
        // The listener runs off the main thread, so each callback hops to the UI thread before
        // touching views or the adapter's data.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId()),
            object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    getContextActivity().runOnUiThread {
                        hideProgressDialog()
                        // A null response only hides the progress dialog, which leaves the list
                        // showing just the footer.
                        response?.also {
                            if (it.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), it)
                                // If loading fails, the screen closes with RESULT_CANCELED instead
                                // of showing an empty editor.
                                viewManager.onCloseWithResult(this@SafetyRulesFragment, Activity.RESULT_CANCELED, null)
                            } else {
                                (response as GetSafetyRulesResponse).apply {
                                    // Both lists are replaced by the response's objects, and later
                                    // checkbox taps mutate the selection list that came from the
                                    // server response.
                                    this@SafetyRulesFragment.safetyRules = this.rules
                                    this@SafetyRulesFragment.selectedRulesIds = this.business.safetyRules
                                    // A null note from the server keeps the current value, which
                                    // starts out as an empty string.
                                    this.business.safetyNoteText?.also {
                                        this@SafetyRulesFragment.additionalNote = it
                                    }
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun requestSavingSafetyRules() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PutSafetyRulesRequest::class.java)
        val params = SafetyRulesParams()
        // The same list that the checkboxes edit in place is sent, so the PUT reflects every
        // toggle made since loading.
        params.safetyRules = selectedRulesIds
        params.safetyNoteText = additionalNote
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(QuameraApplication.getBusinessId(), params),
            object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    getContextActivity().runOnUiThread {
                        hideProgressDialog()
                        response?.also {
                            if (it.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), it)
                            } else {
                                (response as GetSafetyRulesResponse).apply {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved))
                                    // With no rules selected and no note there is nothing to
                                    // share, so the screen simply closes. Otherwise the user is
                                    // offered a share prompt.
                                    if (selectedRulesIds.isNullOrEmpty() && StringUtils.isNullOrEmpty(additionalNote)) {
                                        viewManager.onCloseWithResult(this@SafetyRulesFragment, Activity.RESULT_OK, null)
                                    } else {
                                        onConfirmDialogRequested(true, null, getContextString(R.string.health_and_safety_rules_share), getContextString(R.string.share), getContextString(R.string.thank_you_not_now), true)
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }

    private fun requestBackToBusinessDigitalFlyer() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetDigitalFlyerRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId(), BACK_TO_BUSINESS_DF_CODENAME),
            object : RequestResultListener {
                override fun onRequestResultReady(response: BaseResponse?) {
                    getContextActivity().runOnUiThread {
                        hideProgressDialog()
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response)
                                // If the flyer fails to load, an error is shown but the fragment
                                // still closes with RESULT_OK, because the save itself already
                                // succeeded.
                                viewManager.onCloseWithResult(this@SafetyRulesFragment, Activity.RESULT_OK, null)
                            } else {
                                (response as DigitalFlyerResponse).digitalFlyer.also {
                                    // Only the flyer's id is passed on, and the remaining
                                    // arguments are all null.
                                    viewManager.onDigitalFlyerRequested(it.id, null, null, null, null)
                                }
                            }
                        }
                    }
                }
            })
    }

    private val onHeaderStatusListener = object : TextHeaderView.OnHeaderStatusListener {
        // Closing from the header discards edits that were not saved and reports RESULT_CANCELED.
        override fun onLeftObjClicked() {
            (viewManager).onCloseWithResult(this@SafetyRulesFragment, Activity.RESULT_CANCELED, null)
        }

        override fun onRightObjClicked() {
            onHintDialogRequested(getContextString(R.string.health_and_safety_rules), getContextString(R.string.health_and_safety_rules_hint))
        }
    }

    /**
     * Adapter
     */
    inner class SafetyRuleViewHolder(val view: ProximaCheckBox) : RecyclerView.ViewHolder(view)

    inner class FooterViewHolder(val view: ProximaView) : RecyclerView.ViewHolder(view)

    /**
     * Shows one checkbox row per rule plus one trailing footer row. For example, three rules give
     * four items: positions 0 to 2 are rules and position 3 is the footer.
     */
    inner class SafetyRulesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var VIEW_TYPE_SAFETY_RULE = 0
            private set
        val VIEW_TYPE_FOOTER = 1

        override fun getItemViewType(position: Int): Int {
            // The footer is recognised by position alone, so it is always the last item, even when
            // the list holds no rules.
            return if (position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_SAFETY_RULE
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_SAFETY_RULE) {
                val view = LayoutInflater.from(contextActivity).inflate(R.layout.view_safety_rule_item, null, false) as ProximaCheckBox
                SafetyRuleViewHolder(view)
            } else {
                val view = LayoutInflater.from(contextActivity).inflate(R.layout.view_safety_rules_footer, null, false) as ProximaView
                // The footer passes the current note on, so the follow-up screen starts from
                // whatever text is held in memory.
                view.setOnClickListener {
                    viewManager.onSafetyRulesMoreRequested(additionalNote)
                }
                FooterViewHolder(view)
            }
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            when (position) {
                itemCount - 1 -> {
                    // the footer has nothing to bind
                }
                else -> {
                    (viewHolder.itemView as ProximaCheckBox).text = safetyRules?.get(position)?.text
                    selectedRulesIds?.also { set ->
                        val value = safetyRules?.get(position)?.id
                        // The row is checked when its rule id is in the selection. It is set
                        // without notifying, so binding or recycling a row does not fire the
                        // previous listener and change the selection.
                        val isCheckedWithoutNotify = set.contains(value)
                        (viewHolder.itemView as ProximaCheckBox).setCheckedWithoutNotify(isCheckedWithoutNotify)
                    }

                    (viewHolder.itemView as ProximaCheckBox).setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            safetyRules?.get(position)?.also { rule ->
                                rule.id?.also { id ->
                                    selectedRulesIds?.add(id)
                                }
                            }
                        } else {
                            safetyRules?.get(position)?.also { rule ->
                                rule.id?.also { id ->
                                    selectedRulesIds?.remove(id)
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // A null rule list still yields one item, so the footer, and with it the note entry,
            // stays reachable.
            safetyRules?.also { safetyRules ->
                return 1 + safetyRules.size
            } ?: run {
                return 1
            }
        }
    }

    companion object {

        /**
         * Factory method to obtain object of Safety rules fragments
         *
         * @return Safety rules fragment
         */
        @JvmStatic
        fun newInstance(): SafetyRulesFragment {
            return SafetyRulesFragment().apply {
                // No target fragment is set, and only the request code 398 is recorded.
                setTargetFragment(null, 398)
            }
        }
    }
}
