/*
 * Shows the shareholders of a business KYC account holder as a list, and lets the user add, edit
 * and remove them; during setup it also submits them. The holder arrives as an intent extra and is
 * kept in accountHolder. The adapter reads that list on every bind, so each place that mutates or
 * replaces it calls notifyDataSetChanged afterwards. Add, edit and remove each start another
 * activity, and their outcome comes back through onActivityResult, which updates the list. During
 * setup, removals are local and onContinueClick sends the whole business in one PUT; outside
 * setup, each removal sends its own DELETE request.
 */
package net.quamera.business.activities.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityShareholdersBinding
import net.quamera.business.lib.connection.request.business.kyc.DeleteMarketPayShareholderRequest
import net.quamera.business.lib.connection.request.business.kyc.GetMarketPayAccountRequest
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.ShareholdersToRemove
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.mvvm.kyc.KycDoneViewModel
import net.quamera.business.utils.KYCDoneResultUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.deepCopy
import net.quamera.business.views.ShareholderItemView

class KycShareholdersActivity : BaseActivity() {

    /**
     * Set first in initData and replaced by child results, network responses and the continue
     * flow; it is returned to the caller in onBackPressedAction.
     */
    lateinit var accountHolder: KycAccountHolder

    /**
     * Index of the row waiting for removal confirmation, with -1 meaning none; onRemoveClicked
     * sets it and removeShareholder resets it.
     */
    var shareholderToDelete: Int = -1

    var labels: KycLabelsTree? = null

    /**
     * True between the footer appending a placeholder shareholder and the outcome of the add
     * screen; only while it is true does a cancelled result for request 115 drop the last list
     * entry.
     */
    var isDuringAddingShareholder: Boolean = false

    /**
     * Chooses between the setup layout (step header, continue button, local-only removals) and the
     * standalone layout (plain header, server-side removals).
     */
    var isDuringSetup = false

    private var isAccountAlreadyCreated = false

    private var isForKycOnly = false

    private lateinit var shareholdersAdapter: ShareholdersAdapter

    private lateinit var binding: ActivityShareholdersBinding

    /**
     * The checks run in order and only the first branch returns early, so a KYC-done result that
     * finishes the activity still falls through to the request-code branches below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The safe cast yields null when the extra is missing or of another type, which skips the
        // first branch.
        val exitData = data?.getSerializableExtra("exit_data_object") as? KycDoneViewModel.ExitDataObject
        // Outside setup, a completed KYC either reloads the holder from the server when none came
        // back, or adopts the returned holder directly.
        if (!isDuringSetup && exitData != null && exitData.isKycDone) {
            isDuringAddingShareholder = false
            if (exitData.kycAccountHolder == null) {
                requestMarketPayData()
            } else {
                accountHolder = exitData.kycAccountHolder!!
                binding.summaryError.visibility = View.GONE
                shareholdersAdapter.notifyDataSetChanged()
            }
            return
        }
        // Passes the same result code and data on to this activity's caller.
        if (KYCDoneResultUtils.isKycDone(resultCode, data)) {
            isDuringAddingShareholder = false
            NavigationUtilsOld.finishWithResult(this, resultCode, data)
        }
        // Removing the last element relies on the placeholder still being at the end of the list.
        if (isDuringAddingShareholder && requestCode == 115 && resultCode == Activity.RESULT_CANCELED) {
            // adding was cancelled, drop the placeholder shareholder added before navigating
            isDuringAddingShareholder = false
            this.accountHolder.business?.shareholders?.removeAt(this.accountHolder.business!!.shareholders!!.size - 1)
        } else if (requestCode == 39 && resultCode == Activity.RESULT_OK) {
            removeShareholder()
        } else if (data != null && data.hasExtra("marketpay_account_holder")) {
            isDuringAddingShareholder = false
            val accountHolder = data.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
            this.accountHolder = accountHolder.deepCopy()!!
            binding.summaryError.visibility = View.GONE
            shareholdersAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before confViews touches its views.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_shareholders)
        setContentView(binding.root)
        // initData runs first because confViews reads isDuringSetup and the adapter reads
        // accountHolder.
        initData()
        confViews()
    }

    private fun initData() {
        // The non-null cast makes this extra a precondition: if it is missing, the cast throws and
        // the screen cannot start.
        accountHolder = intent.getSerializableExtra("marketpay_account_holder") as KycAccountHolder
        labels = intent.getSerializableExtra("marketpay_labels") as KycLabelsTree?
        isDuringSetup = intent.getBooleanExtra("is_during_setup", false)
        isAccountAlreadyCreated = intent.getBooleanExtra("is_account_existing", false)
        isForKycOnly = intent.getBooleanExtra("is_for_kyc_only", false)

        // Guarantees a list that the footer and removals can add to and remove from; when business
        // itself is null nothing is created and the list stays absent.
        if (accountHolder.business?.shareholders == null) {
            accountHolder.business?.shareholders = ArrayList<KycShareholderDetails>()
        }
    }

    private fun confViews() {
        binding.setupHeader.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding.descriptionLine2.visibility = if (isDuringSetup) View.VISIBLE else View.GONE
        binding.header.visibility = if (!isDuringSetup) View.VISIBLE else View.GONE
        // The continue button appears only during setup, the only mode that has a submit step.
        binding.continueButton.visibility = if (!isDuringSetup) View.GONE else View.VISIBLE

        if (isDuringSetup) {
            binding.setupHeader.setStep(3)
            binding.setupHeader.setListener { onBackPressedAction() }
            binding.continueButton.setOnClickListener { onContinueClick() }
        } else {
            binding.header.setListener { onBackPressedAction() }
        }

        binding.shareholders.layoutManager = WideLinearLayoutManager(this)

        shareholdersAdapter = ShareholdersAdapter()
        binding.shareholders.adapter = shareholdersAdapter
    }

    /**
     * Submits the current business, adopts the holder the server returns, then moves on with a
     * process type chosen from the intent flags. Example: account not yet created and isForKycOnly
     * true gives SETUP_COMPLETED_KYC_ONLY. A null answer only hides the progress dialog.
     */
    private fun onContinueClick() {
        analyticsResolver.reportKycBusinessOwnersContinueClicked()

        val marketPayParams = confParams()

        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), marketPayParams)) { answer ->
            runOnUiThread {
                hideProgressDialog()
                if (answer != null) {
                    if (answer.hasException()) {
                        UiUtils.showToastFromException(this, answer)
                    } else {
                        val marketPayResponse = answer as MarketPayResponse
                        accountHolder = marketPayResponse.accountHolder?.deepCopy()!!

                        val entryDataObject =
                            KycDoneViewModel.EntryDataObject(if (isAccountAlreadyCreated) {
                                KycDoneViewModel.KycProcessType.ACCOUNT_TYPE_CHANGE
                            } else {
                                if (isForKycOnly) {
                                    KycDoneViewModel.KycProcessType.SETUP_COMPLETED_KYC_ONLY
                                } else {
                                    KycDoneViewModel.KycProcessType.SETUP_COMPLETED
                                }
                            })

                        navigateTo(entryDataObject)
                    }
                }
            }
        }
    }

    /**
     * Builds a real (non-dry-run) business-mode request. Example: isForKycOnly true sends
     * turnOnPba false, and false sends true.
     */
    private fun confParams(): MarketPayParams {
        val marketPayParams = MarketPayParams()
        marketPayParams.dryRun = false
        marketPayParams.mode = ClientType.Business.type
        // The business is passed through deepCopy before being attached to the params.
        marketPayParams.business = accountHolder.business?.deepCopy()
        marketPayParams.turnOnPba = !isForKycOnly
        return marketPayParams
    }

    /**
     * Both branches hand back the current holder, edits included; only the result code differs, 2
     * during setup and RESULT_CANCELED otherwise.
     */
    override fun onBackPressedAction() {
        if (isDuringSetup) {
            val resultIntent = Intent()
            resultIntent.putExtra("marketpay_account_holder", accountHolder)
            NavigationUtilsOld.finishWithResult(this, 2, resultIntent)
        } else {
            val resultIntent = Intent()
            resultIntent.putExtra("marketpay_account_holder", accountHolder)
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_CANCELED, resultIntent)
        }
    }

    /**
     * Each listener is tied to one view holder and reads its adapterPosition at click time, so it
     * uses the row's current index instead of the position argument passed in.
     */
    private fun getShareHolderItemViewListener(shareholderViewHolder: ShareholderViewHolder): ShareholderItemView.ShareHolderItemViewListener {
        return object : ShareholderItemView.ShareHolderItemViewListener {
            override fun onRemoveClicked(position: Int) {
                // Only records the row; nothing is removed until a confirmed result for request 39
                // reaches onActivityResult.
                shareholderToDelete = shareholderViewHolder.adapterPosition

                NavigationUtilsOld.ConfirmRemovingDialog.startActivity(
                    this@KycShareholdersActivity,
                    getString(R.string.kyc_remove_business_owner_title),
                    getString(R.string.kyc_remove_business_owner_dsc),
                    getString(R.string.yes_delete_anyway),
                    getString(R.string.oops_no)
                )
            }

            /**
             * Opens the edit screen for this row, passing the whole holder and the labels along
             * with the index.
             */
            override fun onShareholderNameClicked(position: Int) {
                if (isDuringSetup) {
                    NavigationUtilsOld.KycPersonalDetails.onKycEditShareholderPersonalDetailsDuringSetupRequested(
                        this@KycShareholdersActivity,
                        shareholderViewHolder.adapterPosition,
                        accountHolder,
                        labels,
                        false
                    )
                } else {
                    NavigationUtilsOld.KycPersonalDetails.onKycEditShareholderPersonalDetailsRequested(
                        this@KycShareholdersActivity,
                        shareholderViewHolder.adapterPosition,
                        accountHolder,
                        labels
                    )
                }
            }
        }
    }

    /**
     * Does nothing while no row is pending. During setup it only edits the local list, leaving the
     * server to get the change on continue; otherwise it also sends a DELETE holding the one
     * shareholder's code.
     */
    private fun removeShareholder() {
        if (shareholderToDelete != -1) {
            if (isDuringSetup) {
                this@KycShareholdersActivity.accountHolder.business?.shareholders?.removeAt(shareholderToDelete)
                shareholdersAdapter.notifyDataSetChanged()
                // Continue stays enabled only while at least one shareholder remains.
                binding.continueButton.isEnabled =
                    this@KycShareholdersActivity.accountHolder.business?.shareholders != null && this@KycShareholdersActivity.accountHolder.business!!.shareholders!!.isNotEmpty()
            } else {
                showProgressDialog()

                val shareholdersCodes = ArrayList<String>()
                // The row must carry a non-null shareholderCode, or this line throws before any
                // request is made.
                shareholdersCodes.add(this@KycShareholdersActivity.accountHolder.business?.shareholders?.get(shareholderToDelete)?.shareholderCode!!)
                val shareholdersToRemove = ShareholdersToRemove(shareholdersCodes)
                // The row is dropped from the local list and the adapter refreshed before the
                // delete request answers; a failed request puts the row back and shows a toast.
                val removedIndex = shareholderToDelete
                val removedShareholder = this@KycShareholdersActivity.accountHolder.business?.shareholders?.removeAt(shareholderToDelete)

                shareholdersAdapter.notifyDataSetChanged()

                binding.continueButton.isEnabled =
                    this@KycShareholdersActivity.accountHolder.business?.shareholders != null && this@KycShareholdersActivity.accountHolder.business!!.shareholders!!.isNotEmpty()

                val request = QuameraApplication.getRetrofit().create(DeleteMarketPayShareholderRequest::class.java)
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(QuameraApplication.getBusinessId(), shareholdersToRemove)) { answer ->
                    runOnUiThread {
                        hideProgressDialog()
                        if (answer != null) {
                            if (answer.hasException()) {
                                UiUtils.showToastFromException(this, answer)
                                if (removedShareholder != null) {
                                    // Reinserting at min(removedIndex, size) keeps the index in
                                    // range if the list shrank meanwhile. Example: index 3 removed
                                    // and the list now holds 2, so the row goes back at 2, the
                                    // end.
                                    this.accountHolder.business?.shareholders?.let { it.add(minOf(removedIndex, it.size), removedShareholder) }
                                    shareholdersAdapter.notifyDataSetChanged()
                                    binding.continueButton.isEnabled =
                                        this.accountHolder.business?.shareholders != null && this.accountHolder.business!!.shareholders!!.isNotEmpty()
                                }
                            } else {
                                UiUtils.showSuccessToast(this, getString(R.string.deleted))
                            }
                        }
                    }
                }
            }
            // Runs as soon as the request is queued, not when it answers.
            shareholderToDelete = -1
        }
    }

    /**
     * Reloads the holder from the server. A failed request or a response without a holder cancels
     * this activity; otherwise the list redraws with the new data and the summary error hidden.
     */
    private fun requestMarketPayData() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GetMarketPayAccountRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), null)) { answer ->
            runOnUiThread {
                hideProgressDialog()
                if (answer != null) {
                    if (answer.hasException()) {
                        UiUtils.showToastFromException(this, answer)
                        NavigationUtilsOld.cancel(this)
                    } else {
                        val marketPayResponse = answer as MarketPayResponse
                        if (marketPayResponse.accountHolder == null) {
                            NavigationUtilsOld.cancel(this)
                        } else {
                            accountHolder = marketPayResponse.accountHolder!!
                            binding.summaryError.visibility = View.GONE
                            shareholdersAdapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    inner class AddViewHolder(view: TextView) : RecyclerView.ViewHolder(view)

    /**
     * A regular shareholder row; bind pulls the name and any verification errors for its index
     * from accountHolder.
     */
    inner class ShareholderViewHolder(val view: ShareholderItemView) : RecyclerView.ViewHolder(view) {
        fun bind(position: Int) {
            // The empty name appears only when the list itself is absent.
            val shareholderName = accountHolder.business?.shareholders?.let {
                "${it[position].personalDetails?.firstName} ${it[position].personalDetails?.lastName}"
            } ?: ""
            view.assign(
                shareholderName, position,
                getShareHolderItemViewListener(this)
            )
            // With exactly one shareholder the remove control is hidden, so the list cannot be
            // emptied from a row.
            view.handleRemoveVisibility(if (accountHolder.business?.shareholders?.size == 1) View.GONE else View.VISIBLE)
            view.hideError()
            // Verification errors are matched to rows by index, and the bound check skips rows
            // that have no matching entry.
            accountHolder.verification?.business?.shareholders?.let {
                if (position < it.size) {
                    val errors = it[position]
                    // Any one of the four error groups marks the row. The summary error is only
                    // switched on here; it is hidden again when a new holder is adopted.
                    if (errors != null && (errors.contactDetailsError != null ||
                                errors.personalDetailsError != null ||
                                errors.documentError != null ||
                                errors.nonFieldError != null)
                    ) {
                        view.showError()
                        binding.summaryError.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Shows shareholder rows followed by one add footer at index == list size, capped at four
     * items in total.
     */
    inner class ShareholdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEW_TYPE_SHAREHOLDER = 1
        private var VIEW_TYPE_ADD = 0

        override fun getItemViewType(position: Int): Int {
            // The footer is the item just past the last shareholder; with no list at all, position
            // 0 is treated as a shareholder row.
            return if (accountHolder.business?.shareholders != null && position == accountHolder.business?.shareholders!!.size) {
                VIEW_TYPE_ADD
            } else VIEW_TYPE_SHAREHOLDER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == VIEW_TYPE_SHAREHOLDER) {
                return ShareholderViewHolder(ShareholderItemView(this@KycShareholdersActivity))
            }
            val tvFooter = LayoutInflater.from(parent.context).inflate(
                R.layout.view_shareholder_list_footer,
                parent, false
            ) as TextView
            // Appends an empty placeholder before navigating so the add screen has an index to
            // fill. The setup variant receives that index as lastIndex; the other receives only
            // the holder.
            tvFooter.setOnClickListener {
                analyticsResolver.reportKycBusinessOwnerAddClicked()

                isDuringAddingShareholder = true
                accountHolder.business?.shareholders?.add(KycShareholderDetails(null, null, null))
                if (isDuringSetup) {
                    NavigationUtilsOld.KycPersonalDetails.onKycAddShareholderPersonalDetailsDuringSetupRequested(
                        this@KycShareholdersActivity,
                        accountHolder.business?.shareholders?.lastIndex,
                        accountHolder, labels,
                        isAccountAlreadyCreated,
                        isForKycOnly
                    )
                } else {
                    NavigationUtilsOld.KycPersonalDetails.onKycAddShareholderPersonalDetailsRequested(
                        this@KycShareholdersActivity,
                        accountHolder,
                        labels
                    )
                }
            }
            return AddViewHolder(tvFooter)
        }

        override fun getItemCount(): Int {
            // Example: 2 shareholders give 3 items (2 rows and the footer); 3 give 4 with the
            // footer last. With 4 or more the count stays at 4, so no footer shows and rows past
            // index 3 are not displayed.
            return if (accountHolder.business?.shareholders != null) Math.min(
                accountHolder.business?.shareholders!!.size + 1,
                4
            ) else 1
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // the position right after the shareholders is the "add" footer, which needs no binding
            if (accountHolder.business?.shareholders != null && position == accountHolder.business?.shareholders!!.size) return
            (viewHolder as ShareholderViewHolder).bind(position)
        }
    }

}
