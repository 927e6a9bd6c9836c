/*
 * Shows a customer's privacy agreements in a list and returns them to the caller. The agreements
 * come from the entry data. If that list is null or empty, they are fetched for the current
 * business instead, and the two known consents are then pre-set from the customer's flags. Save
 * finishes with the list and an OK result. Back, a failed fetch and an empty fetch all finish with
 * an empty exit object. The inner adapter draws each agreement, opens links in a web view or the
 * details screen, and can add a footer holding the extra info text.
 */
package net.quamera.business.activities.privacy

import android.view.ContextThemeWrapper
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityPrivacyAgreementsBinding
import net.quamera.business.lib.connection.request.business.privacy.CustomerAgreementsRequest
import net.quamera.business.lib.connection.response.business.customers.CustomerAgreementsResponse
import net.quamera.business.lib.data.business.Agreement
import net.quamera.business.lib.data.business.customers.CustomerParams
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PrivacyUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.PrivacySettingsItemView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class PrivacyAgreementsActivity : BaseControllerActivity<PrivacyAgreementsActivity.EntryDataObject>() {

    private lateinit var binding: ActivityPrivacyAgreementsBinding
    /**
     * Source of the pre-set consents for fetched agreements; when null, both known consents start
     * unchecked.
     */
    private var customer: CustomerParams? = null
    var extraInfo: String? = null
    /**
     * The list shown and returned on save; taken from entry data, then replaced by the fetched
     * list when the entry list was null or empty.
     */
    private var privacyAgreements: List<Agreement>? = null
    /**
     * Passed to every item view at bind time, so it has to be set before any items are bound.
     */
    private var readOnly = false

    /**
     * The footer is added in confViews and items are set only after that.
     */
    private val privacySettingsAdapter = PrivacySettingsAdapter()

    /** Entry data object for this activity. */
    class EntryDataObject(
        val customer: CustomerParams?,
        val agreements: List<Agreement>?,
        val readOnly: Boolean = false,
        val extraInfo: String? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PRIVACY_AGREEMENTS)

    /** Exit data object. */
    class ExitDataObject(
        val privacyAgreements: List<Agreement>? = null,
    ) : BaseExitDataObject()


    /**
     * Carries no agreements and is not marked OK, unlike the result of save.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }


    /**
     * initData must run before confViews, because the footer reads extraInfo and binding reads
     * readOnly.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<ActivityPrivacyAgreementsBinding>(this, R.layout.activity_privacy_agreements)
        setContentView(binding.getRoot())
        initData(data)
        confViews()
        // A list supplied by the caller is shown as is, without pre-setting consents from the
        // customer.
        if (privacyAgreements.isNullOrEmpty()) {
            requestPrivacySettings()
        } else {
            privacySettingsAdapter.setItems(privacyAgreements)
        }
    }


    private fun initData(data: EntryDataObject) {
        customer = data.customer
        privacyAgreements = data.agreements
        readOnly = data.readOnly
        extraInfo = data.extraInfo
    }


    private fun confViews() {
        binding.header.setText(PrivacyUtils.getPrivacyLongLabelResId())
        privacySettingsAdapter.addFooterIfNeeded()
        binding.agreements.setAdapter(privacySettingsAdapter)
        binding.agreements.setLayoutManager(WideLinearLayoutManager(this))
        binding.header.setListener { backPressed() }
        binding.ok.setOnClickListener { onSaveClicked() }
    }


    /**
     * Returns the current list, the same objects the adapter displays, with the result marked OK.
     */
    private fun onSaveClicked() {
        finishWithResult(ExitDataObject(privacyAgreements).applyResultOk())
    }


    private fun requestPrivacySettings() {
        // The dialog stays up until the async callback hides it on the UI thread.
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(CustomerAgreementsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId())
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                // A null response only hides the dialog; the screen stays open with no items.
                response?.let { response ->
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this@PrivacyAgreementsActivity, response)
                        backPressed()
                    } else {
                        // Any response without an exception is treated as a
                        // CustomerAgreementsResponse, and the cast throws otherwise.
                        privacyAgreements = (response as CustomerAgreementsResponse).agreements

                        val agreements = privacyAgreements
                        // A null or empty fetched list closes the screen through backPressed, just
                        // as an error does.
                        if (!agreements.isNullOrEmpty()) {
                            // Pre-select the consents the customer has already given
                            agreements.forEach { agreement ->
                                if (agreement.name == "web_communication_agreement") {
                                    // Only these two names are pre-set, from the customer's flags,
                                    // or false when there is no customer; other agreements keep
                                    // their fetched values.
                                    agreement.value = customer?.webCommunicationAgreement ?: false
                                } else if (agreement.name == "processing_consent") {
                                    agreement.value = customer?.processingConsent ?: false
                                }
                            }
                            privacySettingsAdapter.setItems(agreements)
                        } else {
                            backPressed()
                        }
                    }
                }
            }
        }
    }


    /**
     * Declared inner so binding can read the activity's readOnly and extraInfo and navigate from
     * the activity.
     */
    inner class PrivacySettingsAdapter : SimpleRecyclerAdapter<Agreement, PrivacySettingsItemView>(this@PrivacyAgreementsActivity) {

        override fun createItemView(): PrivacySettingsItemView {
            return PrivacySettingsItemView(context)
        }

        override fun bindItemView(view: PrivacySettingsItemView, item: Agreement, position: Int) {
            // Each bind replaces the listener, so a recycled view acts only on its current item;
            // the middle argument is always false here.
            view.assign(item, false, readOnly)
            view.setPrivacySettingsItemListener(object : PrivacySettingsItemView.Listener {
                override fun onWebViewOpen(url: String?) {
                    // A null url is ignored.
                    url?.let { url -> navigateTo(WebViewActivity.EntryDataObject.createForUrl(url)) }
                }

                override fun onCheckedChanged() {}

                override fun onArrowClicked(agreement: Agreement?) {
                    // Title and description are passed as null when the listener gets no
                    // agreement.
                    NavigationUtilsOld.PrivacyPolicyDetails.startActivity(this@PrivacyAgreementsActivity, agreement?.title, agreement?.description)
                }
            })
        }

        /**
         * Adds a footer only when extraInfo is non-null and non-empty; it is called once, from
         * confViews, before the adapter is attached.
         */
        fun addFooterIfNeeded() {
            if (extraInfo?.isNotEmpty() == true) {
                setFooter {
                    AppCompatTextView(ContextThemeWrapper(context, R.style.TextRegSmall))
                        .apply {
                            setTextColor(ContextCompat.getColor(context, R.color.gray))
                            text = extraInfo
                            setLineSpacing(0F, 1.5F)
                            // Margins are 16dp at the sides, 12dp on top and none at the bottom;
                            // the text uses 1.5x line spacing.
                            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                                setMargins(
                                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                                    resources.getDimensionPixelSize(R.dimen.offset_12dp),
                                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                                    0
                                )
                            }
                        }
                }
            }
        }
    }
}
