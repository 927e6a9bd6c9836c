/*
 * Fetches the boost-claim poll's choices from the server, lets the user pick one, and returns that
 * pick to the caller. onViewCreated reads the transaction id from the arguments and wires up the
 * list and buttons. It then starts the request, whose response fills the inner adapter on the UI
 * thread. The adapter keeps the single selected choice, and each check re-enables the confirm
 * button and redraws the rows. Every exit goes through closeView, which hands a result code and an
 * Intent carrying the transaction id to viewManager.
 */
package net.quamera.business.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.JvmStatic
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.GetPollChoicesRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.PollChoicesResponse
import net.quamera.business.lib.data.business.PollChoice
import net.quamera.business.lib.data.business.PollName
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.ActionButton
import net.quamera.business.views.BoostClaimItemView

class BoostClaimFragment : BaseFragment() {

    /**
     * Stays 0 when no argument was given, and is put into every result Intent so the caller can
     * match the answer to its transaction.
     */
    private var transactionId: Int = 0
    /**
     * Set in confViews, so updateConfirmButton and the request callback must not run before that.
     */
    internal lateinit var adapter: Adapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_boost_claim, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: confViews creates the adapter that the request callback fills, so it must
        // run before requestAndSetClaimPoll.
        initData()
        confViews()

        requestAndSetClaimPoll()
    }

    private fun initData() {
        transactionId = arguments?.getInt(BUNDLE_TRANSACTION_ID) ?: 0
    }

    private fun confViews() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(contextActivity)
        adapter = Adapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener {
            closeView()
        }
        requireView().findViewById<ActionButton>(R.id.confirmButton).setOnClickListener {
            // With nothing selected a click does nothing, and updateConfirmButton also keeps the
            // button disabled in that state.
            adapter.selectedPollChoice?.let {
                closeView(it.id)
            }
        }

        // Starts disabled, because no choice is selected until the user checks one.
        updateConfirmButton()
    }

    override fun onBackRequested(): Boolean {
        closeView()
        // closeView has already reported a cancelled result before false is returned.
        return false
    }

    private fun requestAndSetClaimPoll() {
        showProgressDialog()

        // Init request
        val getPollChoicesRequest =
            QuameraApplication.getRetrofit().create(GetPollChoicesRequest::class.java)

        // Retrieve data
        QuameraApplication.getConnectionHandlerAsync().addRequest(getPollChoicesRequest.get(
            QuameraApplication.getBusinessId(), PollName.BOOST_CLAIM),
            object : RequestResultListener {
            override fun onRequestResultReady(baseResponse: BaseResponse?) {

                // View and adapter updates are posted to the UI thread because the listener's
                // calling thread is not the main one by contract.
                contextActivity.runOnUiThread {
                    hideProgressDialog()

                    // With a null response the dialog is hidden and nothing else changes.
                    baseResponse?.let { baseResponse ->
                        if (baseResponse.hasException()) {
                            UiUtils.showToastFromException(contextActivity, baseResponse)
                            // On an error response the toast is shown and the screen closes as
                            // cancelled.
                            closeView()

                        } else {
                            (baseResponse as? PollChoicesResponse)?.let { pollChoicesResponse ->
                                adapter.setItems(pollChoicesResponse.choices)
                            }
                        }
                    }
                }
            }
        })
    }

    internal fun updateConfirmButton() {
        requireView().findViewById<ActionButton>(R.id.confirmButton).isEnabled = adapter.selectedPollChoice != null
    }

    private fun closeView(sentChoiceId: Int? = null) {
        // A null id means cancel (close button, back, error), while any id, even 0, yields
        // RESULT_OK.
        val resultCode = if (sentChoiceId == null) Activity.RESULT_CANCELED else Activity.RESULT_OK

        val data = Intent()
        data.putExtra(BUNDLE_TRANSACTION_ID, transactionId)
        if (sentChoiceId != null) {                                                                 /* Sending data */
            data.putExtra(BUNDLE_CLAIM_POLL_CHOICE_ID, sentChoiceId)
        }

        // The poll choice id extra is present only for RESULT_OK, and the transaction id is always
        // present.
        viewManager.onCloseWithResult(this, resultCode, data)
    }

    internal inner class Adapter : SimpleRecyclerAdapter<PollChoice, BoostClaimItemView,
        BoostClaimItemView>(contextActivity, false, false) {

        /**
         * One selection for the whole list; onBindItem compares each row's item to it by equality.
         */
        var selectedPollChoice: PollChoice? = null

        override fun createItem(): BoostClaimItemView {
            return BoostClaimItemView(contextActivity).apply {
                // notifyDataSetChanged rebinds every row, so the previously checked row is drawn
                // unchecked.
                this.checkedListener = { pollChoice ->
                    selectedPollChoice = pollChoice

                    updateConfirmButton()
                    notifyDataSetChanged()
                }
            }
        }

        override fun onBindItem(view: BoostClaimItemView, position: Int, item: PollChoice) {
            view.assign(item, item == selectedPollChoice)
        }
    }

    companion object {
        const val REQUEST_CODE = 410

        const val BUNDLE_TRANSACTION_ID = "transaction_id"
        const val BUNDLE_CLAIM_POLL_CHOICE_ID = "claim_poll_choice_id"

        @JvmStatic
        fun newInstance(transactionId: Int) =
            BoostClaimFragment().apply {
                // Only the request code 410 is recorded; no target fragment is set.
                setTargetFragment(null, REQUEST_CODE)
                arguments = Bundle().apply {
                    putInt(BUNDLE_TRANSACTION_ID, transactionId)
                }
            }
    }
}
