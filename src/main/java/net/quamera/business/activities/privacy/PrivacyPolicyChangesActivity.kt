/*
 * Runs the privacy policy annex screen. onCreateWithData inflates the binding, then confViews
 * wires the header, the annex text and the agree button. A tap on agree sends an
 * UpdateBusinessDetailsRequest with the GDPR flag set; on success, it stores the returned details
 * and staffer before finishing. Back press and the header's left button both finish with a plain
 * ExitDataObject.
 */
package net.quamera.business.activities.privacy

import android.view.View
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.databinding.FragmentPrivacyPolicyChangesBinding
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse
import net.quamera.business.lib.data.business.BusinessDetailsParams
import net.quamera.business.utils.DownloadUtils
import net.quamera.business.utils.GdprUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.business.views.header.TextHeaderView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * Shows the privacy policy annex notice and lets the business accept it, which sets its new GDPR
 * flow flag. Leaves with RESULT_OK only after the acceptance was saved.
 */
class PrivacyPolicyChangesActivity : BaseControllerActivity<PrivacyPolicyChangesActivity.EntryDataObject>() {

    /**
     * Set in onCreateWithData; confViews and the click handlers read it, so none of them may run
     * before it is assigned.
     */
    private lateinit var binding: FragmentPrivacyPolicyChangesBinding

    /**
     * Passes NavigationUtils.ActivityStartParams.PRIVACY_POLICY_CHANGES to BaseEntryDataObject and
     * adds no fields of its own.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRIVACY_POLICY_CHANGES)

    /**
     * Adds no fields; the two finishWithResult calls differ only in whether applyResultOk is
     * called on it.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * Leaving by back never applies the OK result, so the caller can tell a skipped acceptance
     * from a saved one.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun onCreateWithData(data: EntryDataObject) {
        // The layout must be inflated and set as content before confViews runs, because confViews
        // reads the binding's views.
        binding = DataBindingUtils.inflateActivity(this, R.layout.fragment_privacy_policy_changes)
        setContentView(binding.root)
        confViews()
    }

    private fun confViews() {
        binding.header.setOnHeaderStatusListener(object : TextHeaderView.OnHeaderStatusListener {
            override fun onLeftObjClicked() = backPressed()

            override fun onRightObjClicked() = Unit
        })

        // Missing business details count as not accepted, since only an exact true passes the
        // comparison; in that case the agree button shows and the accepted label is gone.
        val accepted = QuameraApplication.getBusinessDetails(this)?.newGDPRFlow == true
        binding.accepted.visibility = if (accepted) View.VISIBLE else View.GONE
        binding.agree.visibility = if (accepted) View.GONE else View.VISIBLE

        // The annex date from GdprUtils is formatted by LocalizationHelper as a medium date and
        // substituted into the description string through String.format.
        binding.description.setSpannableText(
            String.format(
                getString(R.string.privacy_policy_changes_description_annex),
                LocalizationHelper.formatMediumDate(GdprUtils.getAnnexDate(), this)
            )
        )
        // Only the "gdpr_annex" span starts a download of the annex document.
        binding.description.listener = object : ClickableSpanTextView.Listener {
            // Any other span tag is ignored; the annex requested is the one for the current
            // business id.
            override fun onSpanClicked(spanTag: String) {
                if (spanTag == "gdpr_annex") {
                    DownloadUtils.downloadFile(
                        this@PrivacyPolicyChangesActivity,
                        DownloadUtils.FileToDownload.GdprAnnex(QuameraApplication.getBusinessId())
                    )
                }
            }
        }

        // The agree button is gone once the flag is true, so this listener is only reachable
        // before acceptance.
        binding.agree.setOnClickListener { requestAcceptChanges() }
    }

    private fun requestAcceptChanges() {
        // This dialog is hidden on the UI thread once any response, null included, comes back.
        showProgressDialog()
        // The params are built for the current business with newGDPRFlow set to true; no other
        // field is set on the builder here.
        val params = BusinessDetailsParams.Builder(QuameraApplication.getBusinessId())
            .newGDPRFlow(true)
            .build()
        // A Retrofit proxy for UpdateBusinessDetailsRequest is created from the application's
        // Retrofit instance on each tap.
        val request = QuameraApplication.getRetrofit().create(UpdateBusinessDetailsRequest::class.java)
        // The callback moves to the UI thread with runOnUiThread before it touches the dialog,
        // shows toasts or finishes the activity.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(QuameraApplication.getBusinessId(), params)
        ) { response ->
            runOnUiThread {
                // The dialog is hidden before the response is checked, so every branch, the null
                // one too, clears it.
                hideProgressDialog()
                // On an error the screen stays open, so the acceptance can be sent again.
                when {
                    // A null response ends here with nothing shown and the screen left open.
                    response == null -> Unit
                    // An error carried as an exception is shown as a toast; nothing is stored, and
                    // the locally held flag stays unchanged.
                    response.hasException() -> UiUtils.showToastFromException(this, response)
                    else -> {
                        // The update answers with fresh business details and the current staffer;
                        // both are stored so later checks of the flag see the acceptance.
                        val details = response as GetBusinessDetailsResponse
                        QuameraApplication.setBusinessDetails(details.businessDetails)
                        QuameraApplication.setCurrentStaffer(details.currentStaffer)
                        UiUtils.showSuccessToast(this, getString(R.string.accepted))
                        // The OK result is applied only on this path, after both stores and the
                        // success toast.
                        finishWithResult(ExitDataObject().applyResultOk())
                    }
                }
            }
        }
    }
}
