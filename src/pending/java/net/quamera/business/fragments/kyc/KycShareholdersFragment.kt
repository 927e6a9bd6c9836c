/*
 * Shows a business's shareholders in a list during KYC, either as a setup step or as a standalone
 * screen. It lets the user add, edit and remove them, and during setup submits the business to the
 * MarketPay account endpoint. The fragment's arguments supply the account holder, labels and mode
 * flags. Every adapter method reads the shared accountHolder field directly, so each change to
 * that field is followed by notifyDataSetChanged. Edit and add flows run in other screens and
 * return through onActivityResult, which merges their results back or rolls back an unfinished
 * addition.
 */
package net.quamera.business.fragments.kyc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.min
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.databinding.FragmentShareholdersBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.kyc.DeleteMarketPayShareholderRequest
import net.quamera.business.lib.connection.request.business.kyc.PutMarketPayAccountRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.kyc.MarketPayResponse
import net.quamera.business.lib.data.business.kyc.ClientType
import net.quamera.business.lib.data.business.kyc.KycAccountHolder
import net.quamera.business.lib.data.business.kyc.KycShareholderDetails
import net.quamera.business.lib.data.business.kyc.MarketPayParams
import net.quamera.business.lib.data.business.kyc.ShareholdersToRemove
import net.quamera.business.lib.data.business.kyc.labels.KycLabelsTree
import net.quamera.business.lib.views.ProximaView
import net.quamera.business.utils.deepCopy
import net.quamera.business.utils.FirebaseUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.views.ShareholderItemView
import net.quamera.business.views.header.OnBoardingHeaderView
import net.quamera.business.views.header.TwoTextHeaderView

class KycShareholdersFragment : KycBaseFragment() {

    companion object {
        /**
         * Packs the holder, labels and three mode flags into the argument bundle under the keys
         * that initData reads back. The holder must be Serializable because it travels through the
         * Bundle.
         */
        fun newInstance(accountHolder: KycAccountHolder, labels: KycLabelsTree?,
                        isDuringSetup: Boolean, isAccountAlreadyCreated: Boolean,
                        isForKycOnly: Boolean): KycShareholdersFragment {
            val fragment = KycShareholdersFragment()
            val bundle = Bundle()
            fragment.setTargetFragment(null, 343)
            bundle.putSerializable("marketpay_account_holder", accountHolder);
            bundle.putSerializable("marketpay_labels", labels);
            bundle.putSerializable("is_during_setup", isDuringSetup)
            bundle.putSerializable("is_account_existing", isAccountAlreadyCreated)
            bundle.putBoolean("is_for_kyc_only", isForKycOnly)

            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Backs every row of the list and is replaced wholesale after each successful edit, add or
     * submit. It is never mutated by another owner.
     */
    lateinit var accountHolder: KycAccountHolder
    var labels: KycLabelsTree? = null
    /**
     * Holds the adapter position chosen for deletion between the confirm dialog and
     * removeShareholder. A value of -1 means no deletion is pending.
     */
    var shareholderToDelete = -1
    private var isForKycOnly = false
    private var isAccountAlreadyCreated = false
    lateinit var binding: FragmentShareholdersBinding
    private lateinit var shareholdersAdapter: ShareholdersAdapter
    /**
     * Set when the footer appends a placeholder shareholder, so a cancelled add can remove that
     * placeholder again.
     */
    var isDuringAddingShareholder: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d("kycshareholders", "onCreateView: onCreate")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shareholders, container, false) as FragmentShareholdersBinding
        initData()
        confViews()
        return binding.root
    }

    private fun initData() {
        // The casts throw if the holder argument is missing, so newInstance is the expected way to
        // build this fragment.
        accountHolder = arguments?.getSerializable("marketpay_account_holder") as KycAccountHolder
        labels = arguments?.getSerializable("marketpay_labels") as KycLabelsTree?
        binding.isDuringSetup = arguments!!.getBoolean("is_during_setup")
        isAccountAlreadyCreated = arguments!!.getBoolean("is_account_existing")
        isForKycOnly = arguments?.getBoolean("is_for_kyc_only") ?: false
        // The adapter relies on a non-null list whenever business exists. An empty list is created
        // here so that adding and counting work from the first frame.
        if (accountHolder.business?.shareholders == null) accountHolder.business?.shareholders = ArrayList()
    }

    private fun confViews() {
        // Setup mode hides the bottom menu, shows step 3 of the onboarding header and wires the
        // continue button. Standalone mode uses the two-text header, whose left action acts like
        // the back press.
        if (binding.isDuringSetup) {
            viewManager!!.onSetDownMenuVisibility(View.GONE)
            binding.setupHeader.setStep(3)
            binding.setupHeader.setOnBoardingHeaderListener(object : OnBoardingHeaderView.OnBoardingHeaderListener {
                override fun onBackClicked() {
                    viewManager.onKycBusinessDetailsSetupRequested(accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)
                }
            })
            binding.continueButton.setOnClickListener {
                onContinueClick()
            }
        } else {
            binding.header.setOnHeaderStatusListener(object : TwoTextHeaderView.OnHeaderStatusListener {

                override fun onLeftObjClicked() {
                    onBackRequested()
                }

                override fun onRightObjClicked() {
                }

            })
        }
        binding.shareholders.layoutManager = WideLinearLayoutManager(contextActivity)
        shareholdersAdapter = ShareholdersAdapter()
        binding.shareholders.adapter = shareholdersAdapter
    }

    private fun onContinueClick() {
        FirebaseUtils.reportKycBusinessOwnersContinueClicked()
        // Params are built before the progress dialog is shown. The request itself is async, and
        // its callback hops to the UI thread before touching views.
        val params = confParams()
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PutMarketPayAccountRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.put(QuameraApplication.getBusinessId(), params),
                object : RequestResultListener {
                    override fun onRequestResultReady(response: BaseResponse?) {
                        contextActivity.runOnUiThread {
                            hideProgressDialog()
                            response?.let { response ->
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(contextActivity, response)
                                } else {
                                    // On success the server's copy replaces the local holder, so
                                    // later navigation uses the confirmed data. A response without
                                    // an account holder throws.
                                    this@KycShareholdersFragment.accountHolder = (response as MarketPayResponse).accountHolder?.deepCopy() ?: throw NullPointerException()
                                    // Choosing the done screen type: an account that already
                                    // exists takes priority, then KYC-only setup, then the full
                                    // setup.
                                    if (isAccountAlreadyCreated) {
                                        viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.ACCOUNT_TYPE_CHANGE)
                                    } else if (isForKycOnly) {
                                        viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.SETUP_COMPLETED_KYC_ONLY)
                                    } else {
                                        viewManager.onKycDoneRequested(KycDoneFragment.KycProcessType.SETUP_COMPLETED)
                                    }
                                }
                            }
                        }
                    }
                }
        )
    }

    /**
     * Sends a deep copy of the business, so edits made on this screen after the request is queued
     * do not alter the sent payload.
     */
    private fun confParams(): MarketPayParams {
        val params = MarketPayParams()
        params.dryRun = false
        params.mode = ClientType.Business.type

        params.business = accountHolder.business?.deepCopy()
        // turnOnPba is forced to false unless this is the first setup of a full account (not
        // already created and not KYC-only), where it keeps whatever MarketPayParams starts with.
        if (isAccountAlreadyCreated) {
            params.turnOnPba = false
        } else if (binding.isDuringSetup && !isForKycOnly) {
        } else {
            params.turnOnPba = false
        }
        return params
    }

    /**
     * Both branches hand the current holder back to the caller. Setup uses result code 2, while
     * standalone mode reports RESULT_CANCELED. Returning false leaves the back press to be handled
     * further by the caller's logic.
     */
    override fun onBackRequested(): Boolean {
        if (binding.isDuringSetup) {
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder);
            viewManager.onCloseWithResult(this, 2, intent)
        } else {
            val intent = Intent()
            intent.putExtra("marketpay_account_holder", accountHolder);
            viewManager.onCloseWithResult(this, Activity.RESULT_CANCELED, intent)
        }

        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Outside setup, result code 1001 carries an updated holder under a different extra key.
        // It is applied without the deep copy and returns before the base class sees the result.
        if (!binding.isDuringSetup && resultCode == 1001) {
            isDuringAddingShareholder = false
            accountHolder = data?.getSerializableExtra("account_holder") as KycAccountHolder
            shareholdersAdapter.notifyDataSetChanged()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled add (request 345) drops the placeholder the footer appended. It must still
        // be the last element for this removal to be correct.
        if (isDuringAddingShareholder && requestCode == 345 && resultCode == Activity.RESULT_CANCELED) {
            isDuringAddingShareholder = false
            accountHolder.business?.shareholders?.removeAt(accountHolder.business!!.shareholders!!.size - 1)
        } else if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
            removeShareholder()
        } else if (data != null && data.hasExtra("marketpay_account_holder")) {
            isDuringAddingShareholder = false
            // Any other result carrying a holder replaces the local one with a deep copy, so the
            // returning screen keeps no shared reference to the list shown here.
            accountHolder = (data.getSerializableExtra("marketpay_account_holder") as KycAccountHolder).deepCopy() ?: throw NullPointerException()
            shareholdersAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The listener reads adapterPosition at click time instead of the bound position. A row that
     * moved after a deletion therefore still edits or deletes the correct shareholder.
     */
    private fun getShareHolderItemViewListener(viewHolder: ShareholderViewHolder) = object : ShareholderItemView.ShareHolderItemViewListener {
        override fun onShareholderNameClicked(position: Int) {
            if (binding.isDuringSetup) {
                viewManager!!.onKycEditShareholderPersonalDetailsDuringSetupRequested(viewHolder.adapterPosition, accountHolder, labels, false)
            } else {
                viewManager!!.onKycEditShareholderPersonalDetailsRequested(viewHolder.adapterPosition, accountHolder, labels)
            }
        }

        override fun onRemoveClicked(position: Int) {
            // The index is only stored here. The actual removal waits for the confirm dialog's
            // result in onActivityResult.
            shareholderToDelete = viewHolder.adapterPosition
            onConfirmDialogRequested(false, getContextString(R.string.are_you_sure), null,
                    getContextString(R.string.no),
                    getContextString(R.string.yes), true
            )
        }

    }

    /**
     * During setup the deletion is local only, because the whole business is sent later by
     * onContinueClick. Outside setup it is sent to the server at once. Either way the continue
     * button is disabled once no shareholders remain.
     */
    private fun removeShareholder() {
        if (shareholderToDelete != -1) {
            if (binding.isDuringSetup) {
                accountHolder.business?.shareholders?.removeAt(shareholderToDelete)
                shareholdersAdapter.notifyDataSetChanged()
                binding.continueButton.isEnabled = accountHolder.business?.shareholders?.isNullOrEmpty() == false
            } else {
                showProgressDialog()
                val list = ArrayList<String>()
                // The server identifies the shareholder by its code. A row without a code throws
                // here, before anything is removed locally.
                list.add(accountHolder.business?.shareholders?.get(shareholderToDelete)?.shareholderCode ?: throw NullPointerException())
                val remove = ShareholdersToRemove(list)

                // The row is removed locally before the delete request returns. A failed response
                // puts the row back and shows a toast.
                val removedIndex = shareholderToDelete
                val removed = accountHolder.business?.shareholders?.removeAt(shareholderToDelete)
                shareholdersAdapter.notifyDataSetChanged()
                binding.continueButton.isEnabled = accountHolder.business?.shareholders?.isNullOrEmpty() == false

                val request = QuameraApplication.getRetrofit().create(DeleteMarketPayShareholderRequest::class.java)
                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        request.delete(QuameraApplication.getBusinessId(), remove),
                        object : RequestResultListener {
                            override fun onRequestResultReady(response: BaseResponse?) {
                                contextActivity.runOnUiThread {
                                    hideProgressDialog()
                                    response?.let { response ->
                                        if (response.hasException()) {
                                            accountHolder.business?.shareholders?.let { shareholders ->
                                                if (removed != null) shareholders.add(min(removedIndex, shareholders.size), removed)
                                            }
                                            shareholdersAdapter.notifyDataSetChanged()
                                            binding.continueButton.isEnabled = accountHolder.business?.shareholders?.isNullOrEmpty() == false
                                            UiUtils.showToastFromException(contextActivity, response)
                                        } else {
                                            UiUtils.showSuccessToast(contextActivity, getContextString(R.string.deleted))
                                        }
                                    }
                                }
                            }
                        }
                )
            }
            // Reset right away, even while the delete request is still pending. The rollback uses
            // its own captured removedIndex instead.
            shareholderToDelete = -1
        }
    }

    /**
     * Rows are the shareholders followed by one "add" footer, with the total capped at four items.
     */
    inner class ShareholdersAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val VIEW_TYPE_SHAREHOLDER = 1
        private var VIEW_TYPE_ADD = 0

        override fun getItemViewType(position: Int): Int {
            // The footer sits at the index equal to the list size. With two shareholders, position
            // 2 is the footer and positions 0–1 are shareholders.
            return if (position == (accountHolder.business?.shareholders?.size ?: -1))
                VIEW_TYPE_ADD
            else
                VIEW_TYPE_SHAREHOLDER
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == VIEW_TYPE_SHAREHOLDER) {
                val view = ShareholderItemView(contextActivity)
                viewHolder =
                        ShareholderViewHolder(
                                view
                        )
            } else {
                // The footer's click handler is attached once, when the holder is created. It
                // reads accountHolder at click time, so it always uses the current holder.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_shareholder_list_footer, parent, false) as ProximaView
                view.setOnClickListener {
                    FirebaseUtils.reportKycBusinessOwnerAddClicked()
                    isDuringAddingShareholder = true
                    // An empty placeholder is appended before navigating, so the add screen can
                    // fill in the last index. onActivityResult removes it again if the add is
                    // cancelled.
                    accountHolder.business?.shareholders?.add(KycShareholderDetails(null, null, null))
                    if (binding.isDuringSetup) {
                        viewManager!!.onKycAddShareholderPersonalDetailsDuringSetupRequested(accountHolder.business?.shareholders?.lastIndex, accountHolder, labels, isAccountAlreadyCreated, isForKycOnly)
                    } else {
                        viewManager!!.onKycAddShareholderPersonalDetailsRequested(accountHolder, labels)
                    }
                }
                viewHolder = AddViewHolder(view)
            }
            return viewHolder
        }

        /**
         * Size plus one for the footer, capped at 4. With three shareholders the count is 4 and
         * the footer is the fourth row. With four or more, all four rows are shareholders and no
         * footer position is reached.
         */
        override fun getItemCount(): Int {
            return if (accountHolder.business?.shareholders == null)
                1
            else
                min(accountHolder.business!!.shareholders!!.size + 1, 4);
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // The footer has no data to bind. Every other position is assumed to hold a
            // ShareholderViewHolder, which matches getItemViewType.
            if (position == (accountHolder.business?.shareholders?.size ?: -1)) {
                return
            } else {
                (viewHolder as ShareholderViewHolder).bind(position)
            }
        }
    }


    inner class ShareholderViewHolder(val view: ShareholderItemView) : RecyclerView.ViewHolder(view) {

        fun bind(position: Int) {
            // The label is built as first name, a space, then last name. A new listener is created
            // on every bind and captures this holder.
            view.assign(
                    if (accountHolder.business?.shareholders != null)
                        accountHolder.business!!.shareholders!![position].personalDetails?.firstName + " " + accountHolder.business!!.shareholders!![position].personalDetails?.lastName
                    else
                        "",
                    position, getShareHolderItemViewListener(this)
            )
            // The remove action is hidden when only one shareholder exists, so the list cannot be
            // emptied from a row here.
            this.view.handleRemoveVisibility(
                    if (accountHolder.business?.shareholders?.size == 1)
                        View.GONE
                    else
                        View.VISIBLE
            )

            // Marks shareholders that have verification errors
            val errors = accountHolder.verification?.business?.shareholders
            // Verification errors are matched to rows by index. Rows without a verification entry
            // have the error view hidden.
            if (errors != null && position < errors.size && errors[position] != null &&
                    (errors[position].contactDetailsError != null ||
                            errors[position].personalDetailsError != null ||
                            errors[position].documentError != null ||
                            errors[position].nonFieldError != null)) {
                view.showError(getContextString(R.string.kyc_business_partner_errors))
            } else {
                view.hideError()
            }
        }
    }

    /**
     * Only wraps the footer view; its click behaviour is set up in onCreateViewHolder.
     */
    inner class AddViewHolder(view: ProximaView) : RecyclerView.ViewHolder(view)

}
