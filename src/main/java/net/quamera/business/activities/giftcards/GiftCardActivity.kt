/*
 * Shows either one gift card or one pending gift card order, picked from the intent extras, and
 * runs the network actions each of them offers. onCreate reads the extras, builds the screen with
 * confViews and, for a card, loads service categories so that handleServices can list the service
 * variants the card covers. A card screen offers redeeming, editing and a choice between a redeem
 * history tab and a details tab; a redeem or an edit puts a new card into giftCard and calls
 * confViews again. An order screen offers payment confirmation, which loads POS settings first so
 * register errors can be worded, and deletion of the order. Each network reply comes back through
 * a callback that switches to the UI thread, hides the progress dialog and then updates state or
 * shows a toast.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.activities.customers.CustomerDetailsActivity
import net.quamera.business.databinding.ActivityGiftCardBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRedeemRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardsOrdersRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.GiftCardOrder
import net.quamera.business.lib.data.business.giftcards.GiftCardSimpleRedeemParams
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.FontUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.giftcards.GiftCardEditViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.ContextUtils
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.GiftCardsUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.GiftCardRedeemItemView
import net.quamera.business.views.GiftCardView
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams

/**
 * The card state and the order state share one layout, so confViews switches whole groups of views
 * on or off for whichever object is present. The fields below hold the state that confViews and
 * the request callbacks read and replace.
 */
class GiftCardActivity : BaseActivity() {

    /**
     * Created in onCreate before any other method reads it. Every later method, including the
     * request callbacks, reaches the views only through this binding.
     */
    private lateinit var binding: ActivityGiftCardBinding

    /**
     * Replaced after an edit result and after a details refresh. The adapter reads its redeem
     * history on every count and bind, so the list always reflects the current value.
     */
    private var giftCard: GiftCard? = null
    /**
     * Read only on the order path. Finalization and deletion use order!!, so they must only run
     * while an order is shown, which holds because only the order branch of confViews wires them.
     */
    private var order: GiftCardOrder? = null
    private var currency: Currency? = null
    /**
     * Taken from the order when there is one, otherwise from the card. goToBuyer opens this
     * customer.
     */
    private var buyer: VoucherCustomer? = null
    /**
     * Filled only from a gift card, never from an order. No method in this class reads it.
     */
    private var holder: VoucherCustomer? = null
    /**
     * Stays null until requestPosSettings succeeds. The register-error branch of
     * requestOrderFinalization picks its messages from it.
     */
    private var posSettings: PosSettings? = null
    /**
     * Decides which result code onBackPressedAction returns. It becomes true after a redeem
     * attempt or a successful edit, so the caller can reload.
     */
    private var shouldUpdateOnBack: Boolean = false

    /**
     * Starts as true, so the history tab shows first. confViews reads it on each rebuild to
     * restore the open tab's visibility, but only the click handlers restyle the tab labels.
     */
    private var historyTabSelected = true
    /**
     * Has no list of its own; its count and items come from giftCard each time they are read.
     */
    private val adapter = RedeemHistoryAdapter()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 171 with RESULT_OK starts a redeem with the "redeem" double. If the intent
        // exists but the extra is missing, the amount is 0.0 and the request still runs, but a
        // null intent skips it.
        if (requestCode == 171 && resultCode == Activity.RESULT_OK) {
            data?.getDoubleExtra("redeem", 0.0)?.let {
                // Switches to the history tab through its click listener before redeeming, so the
                // refreshed history is what the user sees once requestGiftCardDetails rebuilds the
                // screen.
                binding.redeemHistoryTab.performClick()
                requestRedeemGiftCard(it)
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.GIFT_CARD_EDIT.requestCode) {
            (data?.getSerializableExtra("exit_data_object") as? GiftCardEditViewModel.ExitDataObject)?.let {
                // A card that comes back from the edit screen replaces the current one, and the
                // screen is rebuilt. The flag makes back report a change to the caller.
                if (it.isResultOk()) {
                    shouldUpdateOnBack = true
                    giftCard = it.giftCard
                    confViews()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initData and confViews, because confViews touches views on
        // every path.
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_gift_card)
        setContentView(binding.root)

        initData()
        confViews()
        // Services only matter for a card, so an order never loads them. Until the reply arrives,
        // handleServices works on an empty category list and shows no services.
        if (giftCard != null) requestServices()
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Pushes the header content below the system bar. With an inset of 24 px, the top padding
        // becomes 24 and the minimum height becomes the height_60dp dimension plus 24.
        binding.headerRoot.apply {
            val normalHeight = resources.getDimensionPixelSize(R.dimen.height_60dp)
            setPadding(paddingLeft, insetTop, paddingRight, paddingBottom)
            minimumHeight = normalHeight + insetTop
        }
        return true
    }

    /**
     * Both extras can be present. In that case confViews shows the card, yet buyer still comes
     * from the order, because the order check below wins.
     */
    private fun initData() {
        giftCard = intent?.getSerializableExtra("gift_card") as GiftCard?
        order = intent?.getSerializableExtra("gift_card_order") as GiftCardOrder?
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
        if (order != null) {
            buyer = order?.buyer
        } else {
            giftCard?.let {
                buyer = it.buyer
                holder = it.customer
            }
        }
    }

    /**
     * Runs on creation and again after each card replacement, so every listener is set anew each
     * time. The card branch wins over the order branch, and when neither extra exists the screen
     * closes.
     */
    private fun confViews() {
        binding.back.setOnClickListener {
            onBackPressedAction()
        }
        binding.buyerLayout.setOnClickListener {
            goToBuyer()
        }

        // The buyer row shows only when the customers feature is accessible, so goToBuyer can only
        // fire then.
        binding.buyerLayout.visibility = when {
            AccessLevelUtils.Feature.CUSTOMERS.isAccessible(cacheResolver) -> View.VISIBLE
            else -> View.GONE
        }

        binding.giftCard.listener = object : GiftCardView.Listener {
            // A holder without an id returns early and opens nothing.
            override fun onHolderClicked(customer: VoucherCustomer) {
                navigateTo(
                    CustomerDetailsActivity.EntryDataObject(
                        customer.id ?: return,
                        AnalyticsConstants.CustomerDetailsEntrySource.GIFT_CARDS
                    )
                )
            }
        }

        if (giftCard != null) {
            giftCard?.let {
                // GiftCard
                binding.giftCardLayout.visibility = View.VISIBLE
                // The empty-history placeholder and the list are mutually exclusive: a null or
                // empty history shows the placeholder and hides the list.
                binding.redeemHistoryZeroState.visibility =
                    if (it.redeemHistory.isNullOrEmpty()) View.VISIBLE else View.GONE
                binding.redeems.visibility = if (it.redeemHistory.isNullOrEmpty()) View.GONE else View.VISIBLE
                binding.redeemsLayout.visibility = View.VISIBLE
                binding.edit.visibility = View.VISIBLE
                binding.title.setText(it.statusLabel)
                binding.giftCardOrderLayout.visibility = View.GONE
                binding.giftCard.visibility = View.VISIBLE
                binding.paymentReceived.visibility = View.GONE
                binding.giftCard.assignGiftCard(it, currency)
                // Only an ACTIVE card can show a redeem button and gets the green header. A VOIDED
                // card gets the negative background, and any other status gets gray.
                if (VoucherStatus.ACTIVE == it.status) {
                    binding.redeem.visibility = View.VISIBLE
                    binding.headerRoot.setBackgroundResource(R.color.green_status)
                    UiUtils.clearLightStatusBar(this)
                    // A missing config or migration mode counts as at least moderate, so in that
                    // case the redeem button stays hidden. For example, a config without
                    // voucherMigrationMode gives true, then isRedeemButtonVisible becomes false,
                    // then GONE.
                    val isModerateOrStaleMigrationMode =
                        cacheResolver.getConfig()?.voucherMigrationMode?.isAtLeastModerate() ?: true
                    val isRedeemButtonVisible = isModerateOrStaleMigrationMode.not()
                    binding.redeem.visibility = if (isRedeemButtonVisible) View.VISIBLE else View.GONE
                    binding.redeem.setOnClickListener {
                        // Starts the redeem screen. Its result comes back through
                        // onActivityResult, which runs the redeem request.
                        NavigationUtilsOld.GiftCardRedeem.startActivity(this, giftCard)
                    }
                } else {
                    binding.redeem.visibility = View.GONE
                    binding.headerRoot.setBackgroundResource(
                        if (VoucherStatus.VOIDED == it.status) R.color.backgroundNegative else R.color.gray
                    )
                    UiUtils.clearLightStatusBar(this)
                }
                binding.redeems.adapter = adapter
                binding.redeems.layoutManager = WideLinearLayoutManager(this)
                binding.description.text = it.voucherTemplate?.description

                binding.redeemHistoryTab.setOnClickListener {
                    onHistoryTabClicked()
                }
                binding.detailsTab.setOnClickListener {
                    onDetailsTabClicked()
                }

                // Reads the field when clicked rather than the card captured at setup, so the edit
                // screen gets whatever card is current.
                binding.edit.setOnClickListener {
                    giftCard?.let { giftCard ->
                        navigateTo(GiftCardEditViewModel.EntryDataObject(giftCard))
                    }
                }

            }.also {
                // Runs after the card views are set up, whatever the let returns. It fills the
                // services list from the categories loaded so far and restores the visibility of
                // the open tab.
                handleServices()
                if (historyTabSelected) showHistoryTab() else showDetailsTab()
            }
        } else if (order != null) {
            order?.let {
                // GiftCardOrder
                binding.title.setText(R.string.postransactionstatustype_pending)
                binding.headerRoot.setBackgroundResource(R.color.gray)
                // Only the bottom padding is cleared; the top padding is left for
                // onApplyWindowInsetTop to manage.
                binding.headerRoot.setPadding(
                    binding.headerRoot.paddingLeft,
                    binding.headerRoot.paddingTop,
                    binding.headerRoot.paddingRight,
                    0,
                )
                UiUtils.clearLightStatusBar(this)
                binding.giftCardOrderLayout.visibility = View.VISIBLE
                binding.giftCard.visibility = View.GONE
                binding.paymentReceived.visibility = View.VISIBLE
                // The amount is the template item price parsed by the currency, and it is null
                // when no default currency is configured. The same value is shown as the amount
                // due below.
                val paymentReceivedText = getString(R.string.gift_cards_payment_received).let { text ->
                    val amount = currency?.parseDouble(it.voucherTemplateSimple?.itemPrice)
                    StringUtils.format2Values(text, amount, StringUtils.Format2Values.DOT)
                }
                binding.paymentReceived.setText(paymentReceivedText)
                binding.paymentReceived.setOnClickListener {
                    // Payment confirmation first loads POS settings, so any register error from
                    // finalization can use the right message.
                    requestPosSettings()
                }
                binding.deleteOrder.visibility = View.VISIBLE
                binding.deleteOrder.setOnClickListener {
                    // Both branches show a removal dialog that calls requestDeleteOrder. They
                    // differ only in wording and in whether button labels are passed.
                    if (GiftCardsUtils.areOnlineGiftCardsEnabled(cacheResolver)) {
                        navigateTo(
                            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                                header = getString(R.string.gift_cards_remove_order_title),
                                resourcesResolver = resourcesResolver,
                                paragraph = getString(R.string.gift_cards_remove_order_desc),
                                confirmButtonText = getString(R.string.remove),
                                cancelButtonText = getString(R.string.go_back),
                            ) {
                                requestDeleteOrder()
                            }
                        )
                    } else {
                        navigateTo(
                            ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                                header = getString(R.string.are_you_sure),
                                resourcesResolver = resourcesResolver,
                                paragraph = getString(R.string.gift_cards_delete_order_dsc),
                            ) {
                                requestDeleteOrder()
                            }
                        )
                    }
                }
                binding.buyerName.text = GiftCardUtils.getGiftCardCustomerNameOrContactInformation(it.buyer)
                val buyerPhotoUrl: String? = it.buyer?.photoUrl
                // The buyer photo is set only when a URL is present; otherwise the view keeps what
                // it already shows.
                if (buyerPhotoUrl != null) {
                    binding.buyerPhoto.setImage(buyerPhotoUrl)
                }
                // The holder row is only ever shown here, never hidden, and only when the order
                // carries a non-empty friend's name.
                if (!it.friendsName.isNullOrEmpty()) {
                    binding.holderLayout.visibility = View.VISIBLE
                    binding.holderName.text = it.friendsName
                }
                binding.name.text = it.voucherTemplateSimple?.name
                binding.orderPlaced.text = LocalizationHelper.formatMediumDate(it.getCreatedAsDate(), this)
                binding.dueTo.text = currency?.parseDouble(it.voucherTemplateSimple?.itemPrice)
            }
        } else {
            // With neither a card nor an order there is nothing to show, so the screen is
            // cancelled.
            NavigationUtilsOld.cancel(this)
        }
    }

    /**
     * Sets the flag and the visibility through showHistoryTab, then makes the history label bold,
     * dark and underlined and resets the details label. onDetailsTabClicked mirrors this.
     */
    private fun onHistoryTabClicked() {
        historyTabSelected = true
        showHistoryTab()
        binding.redeemHistoryTab.setTextColor(ContextCompat.getColor(this, R.color.gray_very_dark))
        binding.detailsTab.setTextColor(ContextCompat.getColor(this, R.color.gray))
        binding.redeemHistoryTab.typeface = FontUtils.getTypefaceBold(this)
        binding.detailsTab.typeface = FontUtils.getTypefaceRegular(this)
        ContextUtils.setBackgroundResource(
            binding.redeemHistoryTab,
            R.drawable.bottom_line_background_thick_gray_very_dark
        )
        ContextUtils.setBackgroundResource(binding.detailsTab, R.color.transparent)
    }

    private fun onDetailsTabClicked() {
        historyTabSelected = false
        showDetailsTab()
        binding.redeemHistoryTab.setTextColor(ContextCompat.getColor(this, R.color.gray))
        binding.detailsTab.setTextColor(ContextCompat.getColor(this, R.color.gray_very_dark))
        binding.detailsTab.typeface = FontUtils.getTypefaceBold(this)
        binding.redeemHistoryTab.typeface = FontUtils.getTypefaceRegular(this)
        ContextUtils.setBackgroundResource(
            binding.detailsTab,
            R.drawable.bottom_line_background_thick_gray_very_dark
        )
        ContextUtils.setBackgroundResource(binding.redeemHistoryTab, R.color.transparent)
    }

    /**
     * Hides the description and services together, so the details content never stays visible
     * under the history list.
     */
    private fun showHistoryTab() {
        binding.redeemsLayout.visibility = View.VISIBLE
        binding.description.visibility = View.GONE
        binding.services.visibility = View.GONE
    }

    /**
     * The description becomes visible only when the card's template has a non-empty description.
     * Nothing here hides it; showHistoryTab does that.
     */
    private fun showDetailsTab() {
        binding.redeemsLayout.visibility = View.GONE
        giftCard?.let {
            if (it.voucherTemplate?.description.isNullOrEmpty().not()) {
                binding.description.visibility = View.VISIBLE
            }
        }
        binding.services.visibility = View.VISIBLE
    }

    /**
     * Opens the buyer's customer details. A missing buyer or a null id returns without navigating.
     */
    private fun goToBuyer() {
        buyer?.let {
            val id = it.id
            navigateTo(
                CustomerDetailsActivity.EntryDataObject(
                    id ?: return,
                    AnalyticsConstants.CustomerDetailsEntrySource.GIFT_CARDS
                )
            )
        }
    }

    /**
     * The progress dialog is hidden on every path: on an exception, on success and on a null
     * response. Only a successful reply stores posSettings and opens the confirm dialog.
     */
    private fun requestPosSettings() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(PosSettingsRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId())
        ) { response: BaseResponse? ->
            runOnUiThread {
                response?.let {
                    if (it.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this, it)
                        return@runOnUiThread
                    }
                    hideProgressDialog()
                    // The cast assumes a reply without an exception is a PosSettingsResponse.
                    val posSettingsResponse = it as PosSettingsResponse
                    posSettings = posSettingsResponse.pos
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject(
                            icon = CircleModalIconParams(
                                content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                                type = CircleModalIconParams.Type.Info,
                            ),
                            header = StringUtils.formatSafe(
                                getString(R.string.gift_cards_confirm_payment),
                                currency?.parseDouble(order?.voucherTemplateSimple?.itemPrice)
                            ),
                            paragraph = null,
                            firstButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.confirm),
                            ) {
                                // Confirm starts finalization; go back only closes the dialog.
                                requestOrderFinalization()
                            },
                            secondButton = ConfirmDialogViewModel.ButtonData(
                                text = getString(R.string.go_back),
                                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                onClick = {}
                            ),
                        ),
                    )
                } ?: run {
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Posts the order id for finalization. On success it closes this screen with RESULT_OK and
     * shows a toast. A "register" error opens a warning dialog whose refresh button calls this
     * method again, and any other error shows a toast.
     */
    private fun requestOrderFinalization() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardsOrdersRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.post(
                QuameraApplication.getBusinessId(),
                order!!.id,
            )
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        val exception = it.exception

                        // Only the first error of a RequestConnectionException is checked. An
                        // empty error list, another code or another exception type falls through
                        // to the generic toast.
                        if (exception is RequestConnectionException) {
                            exception.errors.let { errors ->
                                if (errors.isNotEmpty()) {
                                    when (errors.first().code) {
                                        "register" -> {
                                            // POS settings with shared registers enabled give the
                                            // "too many registers" messages. Settings without it,
                                            // or settings never loaded, give the "open a register"
                                            // messages.
                                            val (titleStringId, descriptionStringId) = posSettings
                                                ?.let { settings ->
                                                    if (settings.registersSharedEnabled) {
                                                        R.string.pos_cash_registers_error_too_many to
                                                            R.string.pos_cash_registers_error_too_many_description

                                                    } else {
                                                        R.string.pos_cash_registers_error_open to
                                                            R.string.pos_cash_registers_error_open_description
                                                    }
                                                }
                                                ?: (R.string.pos_cash_registers_error_open to
                                                    R.string.pos_cash_registers_error_open_description)

                                            navigateTo(
                                                ConfirmDialogViewModel.EntryDataObject(
                                                    icon = CircleModalIconParams(
                                                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                                                        type = CircleModalIconParams.Type.Warning,
                                                    ),
                                                    header = getString(titleStringId),
                                                    paragraph = getString(descriptionStringId),
                                                    firstButton = ConfirmDialogViewModel.ButtonData(
                                                        text = getString(R.string.pos_transaction_done_refresh),
                                                    ) {
                                                        requestOrderFinalization()
                                                    },
                                                    secondButton = ConfirmDialogViewModel.ButtonData(
                                                        text = getString(R.string.back),
                                                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                                                        onClick = {}
                                                    ),
                                                ),
                                            )

                                            // Leaves the callback so the generic toast below does
                                            // not also appear.
                                            return@runOnUiThread
                                        }
                                    }
                                }
                            }
                        }
                        UiUtils.showToastFromException(this, it)
                    } else {
                        // Finishes with RESULT_OK before the toast, so the caller can reload its
                        // list.
                        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                        UiUtils.showSuccessToast(this, R.string.gift_cards_sent_to_client)
                    }
                }
            }
        }
    }

    /**
     * Deletes the current order by id. On success it shows a toast and closes the screen with
     * RESULT_OK; on error it shows a toast and the screen stays open.
     */
    private fun requestDeleteOrder() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardsOrdersRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.delete(
                QuameraApplication.getBusinessId(),
                order!!.id
            )
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        UiUtils.showSuccessToast(this, getString(R.string.deleted))
                        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null)
                    }
                }
            }
        }
    }

    /**
     * Redeems the given amount from the current card, then reloads the card through
     * requestGiftCardDetails so the history and balance are fresh. It needs a non-null giftCard,
     * which holds because only the card path leads here.
     */
    private fun requestRedeemGiftCard(amount: Double) {
        // gift card details will be loaded later, we should update screen on back
        shouldUpdateOnBack = true

        showProgressDialog()
        val params = GiftCardSimpleRedeemParams(
            amount,
            giftCard!!.id,
            false,
        )
        val call = QuameraApplication.getRetrofit().create(GiftCardRedeemRequest::class.java).post(
            QuameraApplication.getBusinessId(),
            params,
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        UiUtils.showSuccessToast(this, R.string.gift_cards_redeemed)
                        // Each successful redeem triggers one details request, which opens its own
                        // progress dialog after this one is hidden.
                        requestGiftCardDetails()
                    }
                }
            }
        }
    }

    /**
     * Fetches the card by id, replaces giftCard and calls confViews again, so status, header,
     * redeem button, history and services all follow the new data. On error the old card stays and
     * a toast shows.
     */
    private fun requestGiftCardDetails() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.getGiftCard(
                QuameraApplication.getBusinessId(),
                giftCard!!.id,
            )
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                    } else {
                        giftCard = (response as GiftCardResponse).giftCard
                        confViews()
                    }
                }
            }
        }
    }

    /**
     * Loads the business's service categories for the card's service list. A failure shows a toast
     * and closes the whole screen, not just the list.
     */
    private fun requestServices() {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.get(QuameraApplication.getBusinessId())
        ) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        NavigationUtilsOld.cancel(this)
                    } else {
                        // Replaces the stored categories with the processed reply. handleServices
                        // then rebuilds the visible list from them.
                        serviceCategories = BasicResponsesUtils.handleObtainedServiceCategories(
                            it as ServiceCategoryResponse, false
                        )
                        handleServices()
                    }
                }
            }
        }
    }

    /**
     * Empty until requestServices succeeds; handleServices reads it on every call.
     */
    private var serviceCategories: ArrayList<ServiceCategory> = arrayListOf()

    /**
     * Matches the card's covered variant ids against every service in every category. For example,
     * a card covering variant ids 5 and 9, with one service holding variants 5 and 7, shows only
     * variant 5. Services with no matching variant are dropped. Nothing happens without a card.
     */
    private fun handleServices() {
        giftCard?.let {
            val allServices = arrayListOf<Service>().apply {
                serviceCategories.forEach {
                    addAll(it.services ?: emptyList())
                }
            }
            val serviceVariantsIds = arrayListOf<Int>().apply {
                // A card with a null services list gives no ids, so the filter keeps nothing and
                // the view gets an empty list.
                it.services?.forEach {
                    add(it.serviceVariantId)
                }
            }
            allServices.filter { it.variants?.any { serviceVariantsIds.contains(it.id) } == true }.apply {
                // The covered variants are picked by filtering, so the variant lists held in
                // serviceCategories keep all their entries for any later call. Each kept variant
                // gets a link back to its owning service, so the view can read the service from
                // the variant.
                binding.services.assign(flatMap { s -> s.variants.orEmpty().filter { v -> v.id in serviceVariantsIds }.onEach { v -> v.service = s } })
            }
        }
    }

    /**
     * Wraps the item view so that onBindViewHolder can cast itemView back to
     * GiftCardRedeemItemView.
     */
    inner class GiftCardRedeemViewHolder(itemView: GiftCardRedeemItemView) : RecyclerView.ViewHolder(itemView)

    /**
     * Shows the current card's redeem history with one view per entry. All item views are the same
     * type.
     */
    inner class RedeemHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            GiftCardRedeemViewHolder(GiftCardRedeemItemView(this@GiftCardActivity))

        /**
         * Gives zero rows when there is no card or no history.
         */
        override fun getItemCount(): Int = giftCard?.redeemHistory?.size ?: 0

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Binds each entry with the default currency; a null entry at a position is skipped
            // and leaves the view as it was.
            giftCard?.redeemHistory?.get(position)?.let {
                (viewHolder.itemView as GiftCardRedeemItemView).assign(it, currency)
            }
        }
    }

    /**
     * Returns result code 1, not RESULT_OK, when something changed, so the caller must check for
     * that value. Otherwise it cancels.
     */
    override fun onBackPressedAction() {
        if (shouldUpdateOnBack) {
            NavigationUtilsOld.finishWithResult(this, 1, null)
        } else {
            NavigationUtilsOld.cancel(this)
        }
    }
}
