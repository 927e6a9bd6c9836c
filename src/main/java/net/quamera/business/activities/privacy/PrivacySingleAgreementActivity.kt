/*
 * Loads the business's agreements, shows the one whose name came in the "agreement" extra, and
 * saves the whole list back. onCreate reads the extra, wires the views, then starts the GET; its
 * response fills agreements and agreement, which the save button's PUT sends later. Both requests
 * go through the async connection handler and switch to the UI thread before touching views. A
 * failed load, or one with no matching name, closes the screen; a successful save finishes with
 * RESULT_OK.
 */
package net.quamera.business.activities.privacy

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityPrivacySingleAgreementBinding
import net.quamera.business.lib.connection.request.business.privacy.BusinessAgreementsRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.AgreementsResponse
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.BusinessAgreements
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.views.PrivacySettingsItemView

class PrivacySingleAgreementActivity : BaseActivity() {

    private lateinit var binding: ActivityPrivacySingleAgreementBinding

    private lateinit var agreementName: String
    /**
     * Copy of the server list; it is sent back whole on save, and the displayed agreement is one
     * of its elements.
     */
    private var agreements: ArrayList<Agreement>? = null
    /**
     * Null until the load finishes, and stays null when no element's name equals agreementName.
     */
    private var agreement: Agreement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.activity_privacy_single_agreement, null, false)
        setContentView(binding.root)

        initData()
        confViews()
        requestAgreements()
    }

    private fun initData() {
        agreementName = intent.getStringExtra("agreement") ?: ""
    }

    private fun confViews() {
        binding.header.setListener { onBackPressed() }

        // If tapped before the load has returned, agreements is still null and orEmpty sends an
        // empty list.
        binding.save.setOnClickListener { requestUpdateAgreements() }

        binding.agreement.setPrivacySettingsItemListener(object : PrivacySettingsItemView.Listener {
            // Arrow taps and check changes need no handling here; only link taps lead anywhere.
            override fun onArrowClicked(agreement: Agreement?) {
            }

            override fun onCheckedChanged() {
            }

            override fun onWebViewOpen(url: String?) {
                url?.let {
                    navigateTo(WebViewActivity.EntryDataObject.createForUrl(it))
                }
            }
        })

        binding.terms.setOnClickListener {
            navigateTo(WebViewActivity.EntryDataObject.createForTerms())
        }

        binding.privacyPolicy.setOnClickListener {
            navigateTo(WebViewActivity.EntryDataObject.createForPrivacyPolicy())
        }
    }

    private fun requestAgreements() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(BusinessAgreementsRequest::class.java)
        // The callback is wrapped in runOnUiThread because it touches the dialog, views and
        // navigation.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId())) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()

                // A null response only hides the dialog; the screen stays open with nothing
                // assigned.
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                        onBackPressed()
                    } else {
                        // A null list from the server leaves agreements null, so no match is found
                        // and the screen closes below.
                        agreements = (it as AgreementsResponse).businessAgreements?.let { ArrayList(it) }
                        // The last agreement matching the requested name is shown
                        agreements?.forEach { agreement ->
                            if (agreement.name == agreementName) {
                                this.agreement = agreement
                            }
                        }
                        // For example, a missing extra gives agreementName "", which matches no
                        // named agreement and closes the screen.
                        if (agreement != null) {
                            binding.header.setText(agreement!!.title)
                            binding.agreement.assign(agreement, true, false)
                        } else {
                            onBackPressed()
                        }
                    }
                }
            }
        }
    }

    private fun requestUpdateAgreements() {
        showProgressDialog()

        val request = QuameraApplication.getRetrofit().create(BusinessAgreementsRequest::class.java)
        // The PUT body holds every loaded agreement, not only the one shown.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(
                QuameraApplication.getBusinessId(),
                BusinessAgreements(agreements.orEmpty())
            )
        ) { response: BaseResponse? ->
            runOnUiThread {
                // A null response also hides the progress dialog, as in requestAgreements, so the
                // screen is not left blocked.
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        // On error the screen stays open, so the user can press save again.
                        UiUtils.showToastFromException(this, it)
                    } else {
                        UiUtils.showSuccessToast(this, R.string.saved)
                        // RESULT_OK tells the calling screen the save succeeded.
                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null)
                    }
                }
            }
        }
    }
}
