/*
 * Shows a paged list of the business's gift card templates, along with a banner and a button about
 * how gift cards can be paid for or sold. onCreate reads the caller's extras and builds the views,
 * then requests POS tax rates. Only when that succeeds does it load page 1 of templates. Each
 * loaded page updates the zero state and paging, then either lays out the payment banner directly
 * or first fetches the payment details. Tapping a template fetches its full record and opens an
 * editor, and an OK result from the editor clears the list and reloads it. Leaving the screen
 * returns the current payment details to the caller.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.Space
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityGiftCardsTemplatesBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardAdditionalInfoRequest
import net.quamera.business.lib.connection.request.business.giftcards.VoucherTemplateRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardAdditionalInfoResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplateResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.giftcards.GiftCardsInPersonPurchaseMethod
import net.quamera.business.lib.data.business.giftcards.GiftCardsPurchaseMethods
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateSimple
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.mvvm.giftcards.GiftCardTemplateViewModel
import net.quamera.business.mvvm.giftcards.GiftCardsPurchaseMethodsViewModel
import net.quamera.business.utils.GiftCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.IntentUtils
import net.quamera.business.utils.extensions.RecyclerViewUtils
import net.quamera.business.views.GiftCardTemplateItemView
import net.quamera.business.views.UpdateOnScrollRecyclerView
import net.quamera.business.views.compose.giftcards.PendingOrdersAlert
import net.quamera.business.views.compose.giftcards.PendingOrdersParams
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams

class GiftCardsTemplatesActivity : BaseActivity() {
    private lateinit var binding: ActivityGiftCardsTemplatesBinding
    /**
     * Set once in onCreate from the cache. It selects the purchase-methods flow or the older
     * payment-details flow in confViews, navigateToGiftCardTemplate and
     * handlePaymentDetailsLayout.
     */
    private var onlineGiftCardsFeatureOn: Boolean = false
    /**
     * Sorted tax rates from the POS settings, or null if the response has none. They are passed
     * only to the older template editor.
     */
    private var taxRates: List<PosTaxRate>? = null
    /**
     * Total count reported by the server, not the number loaded so far. It drives the last-item
     * offset, scroll paging and whether the payment layout is shown.
     */
    private var templatesCount: Int = 0
    /**
     * Overwritten in onCreate by the extra, which makes it null when the extra is absent. With the
     * feature off, null makes each page load call requestGiftCardsAdditionalInfo. An empty string
     * skips that call but still counts as missing in handlePaymentDetailsLayout.
     */
    private var externalPaymentDetails: String? = ""

    /**
     * Held in Compose state so the alert column reads it when composed. It is assigned only in
     * onCreate.
     */
    private var pendingOrdersParams: PendingOrdersParams? by mutableStateOf(null)
    private var pendingOrdersCount: Int = 0

    private var purchaseMethods: GiftCardsPurchaseMethods? = null

    /**
     * Accumulates every loaded page, and the same list instance is handed to the adapter each
     * time. It must be cleared before reloading from page 1, or rows would be duplicated.
     */
    private val giftCardTemplates: MutableList<VoucherTemplateSimple> = mutableListOf()
    private val adapter: GiftCardsTemplatesAdapter = GiftCardsTemplatesAdapter()
    /**
     * Read once when the activity object is constructed. It may be null and is passed as is to
     * each item view.
     */
    private val currency: Currency? = QuameraApplication.getConfig()?.getDefaultCurrency()

    /**
     * Invoked by the recycler while the user scrolls. It loads the given page without a progress
     * dialog.
     */
    private val updateOnScrollListener = UpdateOnScrollRecyclerView.UpdateOnScrollListener { nextPage ->
        requestGiftCardTemplatesList(nextPage, false)
    }

    /**
     * The first matching branch wins. Request code 166 and the template editor's code both reload
     * the list after an OK result. Code 167 stores the returned payment details.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == 166 && resultCode == Activity.RESULT_OK -> {
                configureAfterBackFromTemplate()
                return
            }
            requestCode == NavigationUtils.ActivityStartParams.GIFT_CARD_TEMPLATE.requestCode &&
                    resultCode == Activity.RESULT_OK -> {
                configureAfterBackFromTemplate()
                return
            }
            requestCode == 167 && resultCode == Activity.RESULT_OK -> {
                externalPaymentDetails = data?.getStringExtra("payments_details")
                handlePaymentDetailsLayout()
                return
            }
            // This branch does not check resultCode. When no exit object comes back, or it does
            // not ask for pending orders, the screen stays open.
            requestCode == NavigationUtils.ActivityStartParams.GIFT_CARDS_PURCHASE_METHODS.requestCode -> {
                val exitDataObject = IntentUtils.getCastedSerializable(
                    data,
                    "exit_data_object"
                ) as GiftCardsPurchaseMethodsViewModel.ExitDataObject?

                if (exitDataObject?.goToPendingOrders == true) {
                    // Uses result code 3, the same code the pending-orders alert uses in onCreate.
                    NavigationUtilsOld.finishWithResult(
                        this,
                        3,
                        Intent()
                    )
                }
            }
        }
    }

    /**
     * Returns result code 2 with whatever payment details are current, which may have been updated
     * through request 167 or requestGiftCardsAdditionalInfo.
     */
    override fun onBackPressedAction() {
        val intent = Intent()
        intent.putExtra("external_payment_details", externalPaymentDetails)
        NavigationUtilsOld.finishWithResult(this, 2, intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_gift_cards_templates
        ) as ActivityGiftCardsTemplatesBinding
        onlineGiftCardsFeatureOn = GiftCardsUtils.areOnlineGiftCardsEnabled(cacheResolver)
        purchaseMethods = intent?.let {
            IntentUtils.getCastedSerializable(
                it,
                "purchase_methods"
            ) as GiftCardsPurchaseMethods?
        }
        externalPaymentDetails = intent?.getStringExtra("external_payment_details")
        pendingOrdersCount =
            intent?.getIntExtra("pending_orders_count", 0) ?: 0

        // The alert is built only when the caller sent no purchase methods and a positive count.
        // For example, pending_orders_count 4 without purchase_methods yields the alert text
        // formatted with 4.
        if (purchaseMethods == null && pendingOrdersCount > 0) {
            pendingOrdersParams = PendingOrdersParams(
                StringUtils.formatSafe(
                    getString(R.string.gift_cards_pending_orders_alert),
                    pendingOrdersCount
                )
            ) {
                NavigationUtilsOld.finishWithResult(
                    this@GiftCardsTemplatesActivity,
                    3,
                    Intent()
                )
            }
        }

        setContentView(binding.root)
        // Must run after pendingOrdersParams is set, because confViews decides from it whether to
        // set any Compose content.
        confViews()
        // Templates are requested only after tax rates arrive, so taxRates is already filled when
        // any template can be opened.
        requestTaxRates()
    }

    private fun confViews() {
        binding.header.setListener { onBackPressedAction() }

        if (onlineGiftCardsFeatureOn) {
            // Copied to a local val so the nullable property can be smart-cast inside the checks
            // and the composable lambda.
            val purchaseMethods = purchaseMethods
            // Content is set only when there is something to show. A null purchaseMethods with no
            // pending orders leaves the Compose view empty.
            if (purchaseMethods?.pbaSaleActive == false || pendingOrdersParams != null) {
                binding.purchaseMethodsAlerts.setContent {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        purchaseMethods?.let {
                            if (!it.pbaSaleActive) {
                                PurchaseMethodsAlert(it.inPersonPurchaseMethod)
                            }
                        }
                        pendingOrdersParams?.let { params ->
                            PendingOrdersAlert(
                                params
                            )
                        }
                    }
                }
            }
        }

        binding.giftCards.adapter = adapter
        binding.giftCards.layoutManager = WideLinearLayoutManager(this)
        binding.giftCards.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Compares against the server total, so the extra bottom offset applies only once
                // the last item overall is loaded. For example, with 45 templates it goes on
                // adapter position 44.
                if (parent.getChildAdapterPosition(view) == templatesCount - 1) {
                    outRect.bottom = binding.giftCards.resources
                        .getDimensionPixelOffset(R.dimen.offset_16dp)
                }
            }
        })
        RecyclerViewUtils.addExtendedFABScrollListener(binding.giftCards, binding.add)

        val button = binding.purchaseMethods
        button.text = getString(
            if (onlineGiftCardsFeatureOn)
                R.string.gift_cards_go_to_purchase_methods
            else
                R.string.gift_cards_add_payments_details
        )
        // With the feature on, the purchase-methods screen receives the current methods, details
        // and pending count, and its result is handled in onActivityResult. Otherwise the older
        // payment-details screen is opened.
        button.setOnClickListener {
            if (onlineGiftCardsFeatureOn) {
                navigateTo(
                    GiftCardsPurchaseMethodsViewModel.EntryDataObject(
                        this.purchaseMethods,
                        externalPaymentDetails,
                        pendingOrdersCount
                    )
                )
                return@setOnClickListener
            }
            NavigationUtilsOld.GiftCardPaymentDetails.startActivity(
                this@GiftCardsTemplatesActivity,
                externalPaymentDetails
            )
        }

        binding.add.setOnClickListener {
            navigateToGiftCardTemplate(null)
        }
    }

    /**
     * The recycler's paging state is reset before the list is cleared and page 1 is requested, so
     * scrolling starts counting from the beginning again.
     */
    private fun configureAfterBackFromTemplate() {
        binding.giftCards.resetState()
        giftCardTemplates.clear()
        requestGiftCardTemplatesList(1, true)
    }

    private fun navigateToGiftCardTemplate(voucherTemplate: VoucherTemplate?) {
        // The newer editor is used only when the feature is on and the config's migration mode is
        // at least moderate. A missing config falls through to the older editor, which also
        // receives taxRates. A null template opens the editor for a new one.
        if (
            onlineGiftCardsFeatureOn &&
            cacheResolver.getConfig()?.voucherMigrationMode?.isAtLeastModerate() == true
        ) {
            navigateTo(
                GiftCardTemplateViewModel.EntryDataObject(
                    voucherTemplate
                )
            )
            return
        }

        NavigationUtilsOld.GiftCardTemplate.startActivity(
            this@GiftCardsTemplatesActivity,
            voucherTemplate,
            taxRates
        )
    }

    private fun requestTaxRates() {
        showProgressDialog()
        val posSettingsRequest = QuameraApplication.getRetrofit()
            .create(PosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            posSettingsRequest.get(QuameraApplication.getBusinessId())
        ) { response ->
            runOnUiThread {
                // Unlike the other requests, a null response here closes the screen, because the
                // list is never loaded without tax rates.
                if (response == null) {
                    hideProgressDialog()
                    NavigationUtilsOld.cancel(this)
                    return@runOnUiThread
                } else if (response.hasException()) {
                    hideProgressDialog()
                    UiUtils.showToastFromException(this, response)
                    NavigationUtilsOld.cancel(this)
                    return@runOnUiThread
                }
                // The progress dialog stays up here. requestGiftCardTemplatesList shows it again
                // and hides it when its own response arrives.
                taxRates = (response as PosSettingsResponse).pos?.taxRateList?.sorted()
                requestGiftCardTemplatesList(1, true)
            }
        }
    }

    /**
     * Callers start at page 1 with a dialog, and the scroll listener passes later pages without
     * one.
     */
    private fun requestGiftCardTemplatesList(pageNumber: Int, showDialog: Boolean) {
        if (showDialog) {
            showProgressDialog()
        }
        val request = QuameraApplication.getRetrofit().create(VoucherTemplateRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.getVoucherTemplates(
                QuameraApplication.getBusinessId(),
                VoucherType.GIFT_CARD,
                pageNumber,
                20
            )
        ) { response ->
            runOnUiThread {
                // Hidden on every response, even when showDialog was false, which also closes the
                // dialog left open by requestTaxRates.
                hideProgressDialog()
                if (response == null) {
                    return@runOnUiThread
                } else if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                    NavigationUtilsOld.cancel(this)
                    return@runOnUiThread
                }
                response as VoucherTemplatesResponse
                templatesCount = response.count
                // Appends rather than replaces, so callers reloading from page 1 clear the list
                // first.
                giftCardTemplates.addAll(response.voucherTemplatesSimple ?: emptyList())
                // With no templates the adapter is emptied, and only the zero state is shown.
                if (giftCardTemplates.isEmpty()) {
                    adapter.setItems(giftCardTemplates, response.count)
                    binding.zeroState.visibility = View.VISIBLE
                } else {
                    binding.zeroState.visibility = View.GONE
                    adapter.setItems(giftCardTemplates, response.count)
                    // When the recycler reports it can still add elements, it is only told the new
                    // loaded size. Otherwise scroll paging is configured with the value 5, the
                    // server total and the loaded size.
                    if (binding.giftCards.canAddMoreElements()) {
                        binding.giftCards.notifyItemsLoaded(giftCardTemplates.size)
                    } else {
                        binding.giftCards.configureOnScrollUpdates(
                            true,
                            5,
                            templatesCount,
                            giftCardTemplates.size,
                            updateOnScrollListener
                        )
                    }
                }
                // Runs after every page, scroll pages included. When payment details are still
                // null and the feature is off, they are fetched again on each page.
                if (onlineGiftCardsFeatureOn || externalPaymentDetails != null) {
                    handlePaymentDetailsLayout()
                } else {
                    requestGiftCardsAdditionalInfo()
                }
            }
        }
    }

    /**
     * Fetches the business's gift card payment details and then lays out the banner. A failure
     * closes the screen, and a null response only hides the dialog.
     */
    private fun requestGiftCardsAdditionalInfo() {
        showProgressDialog()
        val request =
            QuameraApplication.getRetrofit().create(GiftCardAdditionalInfoRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId())
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                if (response == null) {
                    return@runOnUiThread
                } else if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                    NavigationUtilsOld.cancel(this)
                    return@runOnUiThread
                }
                externalPaymentDetails =
                    (response as GiftCardAdditionalInfoResponse).paymentDetails
                handlePaymentDetailsLayout()
            }
        }
    }

    /**
     * Fetches the full template by id before opening the editor, since list rows hold only the
     * simple form. On failure the list is rebuilt from page 1 instead of opening anything.
     */
    private fun requestGiftCardTemplateDetails(id: Int) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(VoucherTemplateRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.getVoucherTemplate(
                QuameraApplication.getBusinessId(),
                id
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()
                if (response == null) {
                    return@runOnUiThread
                } else if (response.hasException()) {
                    UiUtils.showToastFromException(this, response)
                    binding.giftCards.resetState()
                    giftCardTemplates.clear()
                    requestGiftCardTemplatesList(1, true)
                    return@runOnUiThread
                }

                navigateToGiftCardTemplate((response as VoucherTemplateResponse).voucherTemplate)
            }
        }
    }

    /**
     * The layout starts hidden. With the feature on, it appears only when purchase methods exist
     * and pbaSaleActive is false, so null methods keep it hidden. With the feature off, it appears
     * only when templates exist and the details are null or empty: a total of 3 with "" shows it,
     * and a total of 0 hides it.
     */
    private fun handlePaymentDetailsLayout() {
        binding.purchaseMethodsLayout.visibility = View.GONE

        if (onlineGiftCardsFeatureOn) {
            binding.purchaseMethodsText.visibility = View.GONE
            val purchaseMethods = purchaseMethods
            if (purchaseMethods?.pbaSaleActive == false) {
                binding.purchaseMethodsLayout.visibility = View.VISIBLE
            }
            return
        }

        val visible: Boolean = if (templatesCount > 0) {
            externalPaymentDetails.isNullOrEmpty()
        } else {
            false
        }

        binding.purchaseMethodsLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Composable
    private fun PurchaseMethodsAlert(method: GiftCardsInPersonPurchaseMethod?) {
        val text = when {
            method == null -> {
                stringResource(R.string.gift_cards_activate_mobile_payments_alert)
            }
            (method.active) -> {
                StringUtils.formatSafe(
                    stringResource(R.string.gift_cards_valid_till_alert),
                    localizationHelperResolver.formatMediumDate(method.validTillAsDate)
                )
            }
            else -> {
                stringResource(R.string.gift_cards_purchase_methods_alert_extended)
            }
        }

        val type = when {
            method == null -> AlertParams.Type.Warning
            method.active -> AlertParams.Type.Warning
            else -> AlertParams.Type.Error
        }

        Alert(AlertParams(text, type))
    }

    /**
     * Adds a footer Space 64dp tall after the rows. Clicking a row goes through
     * requestGiftCardTemplateDetails rather than opening the editor directly.
     */
    inner class GiftCardsTemplatesAdapter :
        SimpleRecyclerAdapter<VoucherTemplateSimple, GiftCardTemplateItemView>(this@GiftCardsTemplatesActivity) {
        init {
            setFooter {
                val space = Space(this@GiftCardsTemplatesActivity)
                space.layoutParams =
                    RelativeLayout.LayoutParams(0, space.resources.getDimensionPixelSize(R.dimen.height_64dp))
                space
            }
        }

        override fun createItemView(): GiftCardTemplateItemView {
            return GiftCardTemplateItemView(this@GiftCardsTemplatesActivity)
        }

        override fun bindItemView(
            view: GiftCardTemplateItemView,
            item: VoucherTemplateSimple,
            position: Int
        ) {
            // The activity's currency is passed as read at construction, possibly null.
            view.assign(item, currency)
            view.setOnClickListener {
                requestGiftCardTemplateDetails(item.voucherTemplateId)
            }
        }
    }
}
