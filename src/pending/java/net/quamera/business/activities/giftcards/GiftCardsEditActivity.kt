/*
 * Lets the user edit an existing gift card's validity dates, balance, holder and allowed services,
 * or void it, and then sends the card to the server. initData copies the card from the intent into
 * local calendars and a working service list, and confViews binds that state to the views and
 * wires handlers that open picker screens. Each picker's answer comes back through
 * onActivityResult, which updates the local state and refreshes the affected views. Saving or a
 * confirmed void writes the state into the card and calls requestUpdateGiftCard, which finishes
 * the screen with the server's copy of the card.
 */
package net.quamera.business.activities.giftcards

import android.content.Intent
import android.os.Bundle
import android.view.View
import java.util.Calendar
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.constants.FeatureFlags
import net.quamera.business.databinding.ActivityGiftCardEditBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.data.business.CustomerCompacted
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.EditExpirationDateViewModel
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.inflateActivity

class GiftCardsEditActivity : BaseActivity() {

    private lateinit var binding: ActivityGiftCardEditBinding

    private var currency: Currency? = null
    private var giftCard: GiftCard? = null
    /**
     * Set when the valid-from picker opens; onActivityResult applies a request-code-20 result to
     * validFromCalendar only while this is true, then clears it.
     */
    private var isDuringChangingIssuedCalendar = false
    private var isDuringChangingValidTillCalendar = false
    private var onlineGiftCardsFeatureOn = false
    /**
     * True only when the update was started by voidGiftCard; it selects the "voided" success toast
     * instead of "saved", and the save handler resets it.
     */
    private var void = false
    /**
     * Both calendars start from CalendarUtils.getCalendarInstance() and are overwritten in
     * initData only when the card has the matching date.
     */
    private var validFromCalendar = CalendarUtils.getCalendarInstance()
    private var validTillCalendar = CalendarUtils.getCalendarInstance()
    /**
     * Working copy of the card's services; an empty list means all services. It is written back to
     * the card only on save.
     */
    private val selectedServices = mutableListOf<VoucherService>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateActivity(this, R.layout.activity_gift_card_edit)
        setContentView(binding.root)
        // initData must run first because confViews reads the card and both calendars.
        initData()
        confViews()
    }

    private fun initData() {
        onlineGiftCardsFeatureOn = FeatureFlags.get("Feature_OnlineGiftCards")
        // Null when the extra is absent; most later accesses go through safe calls and then do
        // nothing.
        giftCard = intent?.getSerializableExtra("gift_card") as GiftCard?
        giftCard?.getValidFromAsDate()?.let { validFromCalendar.time = it }
        giftCard?.validTillAsDate?.let { validTillCalendar.time = it }
        // Entries are copied so that picker changes leave the card's own list untouched until
        // save.
        selectedServices.clear()
        giftCard?.services?.forEach {
            selectedServices.add(it)
        }
        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    private fun confViews() {
        binding.header.text = String.formatSafe(getString(R.string.gift_cards_edit_with_number), giftCard?.code)
        binding.header.setListener { NavigationUtilsOld.cancel(this) }
        binding.issued.text = LocalizationHelper.formatMediumDate(validFromCalendar.time, this)
        binding.validTill.text = getValidTillText()
        confCustomer()
        binding.currentBalance.setPrice(giftCard?.currentBalance)
        // The customer picker's answer is handled under the SELECT_CUSTOMER request code.
        binding.holderLayout.setOnClickListener {
            navigateTo(
                SelectCustomerViewModel.EntryDataObject()
            )
        }
        binding.issued.setOnClickListener {
            isDuringChangingIssuedCalendar = true
            // maxDate is the current valid-till date, so a start after the end cannot be picked;
            // onActivityResult reads the answer under request code 20.
            NavigationUtilsOld.SelectDate.startActivity(
                context = this,
                title = getString(R.string.gift_cards_valid_from),
                dateSelected = validFromCalendar,
                minDate = null,
                maxDate = validTillCalendar
            )
        }
        binding.validTill.setOnClickListener {
            isDuringChangingValidTillCalendar = true
            // If valid-till holds the unlimited value, the editor opens with the "never" option;
            // otherwise it opens on the current date. Both modes use valid-from as the working
            // date and the unlimited calendar as the upper bound.
            navigateTo(
                if (GiftCardUtils.isValidTillUnlimited(validTillCalendar.time)) {
                    EditExpirationDateViewModel.EntryDataObject.createForNever(
                        neverOptionTitle = TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED),
                        workingDate = validFromCalendar,
                        maxDate = GiftCardUtils.getUnlimitedCalendar()
                    )
                } else {
                    EditExpirationDateViewModel.EntryDataObject.createForDate(
                        neverOptionTitle = TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED),
                        initialDate = validTillCalendar,
                        workingDate = validFromCalendar,
                        maxDate = GiftCardUtils.getUnlimitedCalendar()
                    )
                }
            )
        }
        binding.save.setOnClickListener {
            // Only the date part is stored, so the time of day in either calendar is dropped.
            giftCard?.validFrom = DateFormatUtils.formatOnlyDate(validFromCalendar)
            giftCard?.validTill = DateFormatUtils.formatOnlyDate(validTillCalendar)
            giftCard?.currentBalance = binding.currentBalance.getPrice()
            void = false
            // If the card's service list is null, the selection is not saved.
            giftCard?.services?.run {
                // Selected services replace the card's current ones
                clear()
                addAll(selectedServices)
            }
            requestUpdateGiftCard()
        }
        // Voiding is offered only for cards whose status is ACTIVE.
        binding.voidCard.visibility = if (giftCard?.status != VoucherStatus.ACTIVE) View.GONE else View.VISIBLE
        binding.voidCard.setOnClickListener {
            // onActivityResult calls voidGiftCard when request code 142 returns RESULT_OK.
            NavigationUtilsOld.ConfirmWithImageDialog.startActivity(
                this,
                R.drawable.warning_large,
                getString(R.string.are_you_sure),
                getString(R.string.gift_cards_void_card_dialog_dsc),
                getString(R.string.gift_cards_void_card_dialog_confirm),
                getString(R.string.go_back),
                hideTwoButtons = false,
                multilineMessage = true
            )
        }
        binding.services.setOnClickListener {
            // The chosen variant ids come back under request code 146; price and duration are
            // shown only when the online gift cards flag is on.
            NavigationUtilsOld.SelectMultipleServices.startActivityForVariants(
                this,
                getString(R.string.services),
                selectedServices.map { it.serviceVariantId } as ArrayList<Int>,
                allServiceIsPresent = true,
                showPriceAndDuration = onlineGiftCardsFeatureOn
            )
        }
        confServices()
    }

    private fun getValidTillText(): String {
        // The unlimited value is shown as the translated "unlimited" label instead of a far-off
        // date.
        return if (GiftCardUtils.isValidTillUnlimited(validTillCalendar.time)) TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED)
        else LocalizationHelper.formatMediumDate(validTillCalendar.time, this)
    }

    /*
     * Voiding sets both validity dates to yesterday.
     */
    private fun voidGiftCard() {
        // For example, if today is the 10th, both validity dates become the 9th, so the card's
        // period has already ended.
        val yesterday = CalendarUtils.getCalendarInstance().apply {
            add(Calendar.DAY_OF_MONTH, -1)
        }
        giftCard?.validFrom = DateFormatUtils.formatOnlyDate(yesterday)
        giftCard?.validTill = DateFormatUtils.formatOnlyDate(yesterday)
        void = true
        requestUpdateGiftCard()
    }

    private fun confCustomer() {
        // The photo comes only from the customer, but the name falls back to the buyer, so a card
        // with only a buyer shows the default photo beside the buyer's name.
        if (giftCard?.customer?.photoUrl == null) {
            binding.holderPhoto.setImageResource(R.drawable.photo_default)
        } else {
            binding.holderPhoto.setImage(giftCard?.customer?.photoUrl)
        }
        val holder = giftCard?.customer ?: giftCard?.buyer
        binding.holderName.text =
            if (holder == null) resources.getString(R.string.gift_cards_not_assigned) else GiftCardUtils.getGiftCardCustomerNameOrContactInformation(holder)
    }

    private fun confServices() {
        binding.services.text =
            if (selectedServices.isEmpty()) getString(R.string.all_services) else String.formatSafe(getString(R.string.selected_services_with_counter, selectedServices.size))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20 && resultCode == RESULT_OK) {
            if (isDuringChangingIssuedCalendar) {
                isDuringChangingIssuedCalendar = false
                // The returned calendar is cloned so that later changes do not share one object
                // with the intent's extra.
                validFromCalendar = (data?.getSerializableExtra("selected_calendar") as Calendar).clone() as Calendar
            }
            // confViews refreshes every bound field and sets all click listeners again.
            confViews()
        } else if (requestCode == NavigationUtils.ActivityStartParams.EDIT_EXPIRATION_DATE.requestCode && resultCode == RESULT_OK) {
            (data?.getSerializableExtra("exit_data_object") as EditExpirationDateViewModel.ExitDataObject?)?.let { exitDataObject ->
                exitDataObject.expiration?.let {
                    // NEVER stores the unlimited calendar; DATE stores the chosen date. A null
                    // expiration leaves valid-till unchanged.
                    validTillCalendar = when (it) {
                        EditExpirationDateViewModel.Expiration.NEVER -> GiftCardUtils.getUnlimitedCalendar()
                        EditExpirationDateViewModel.Expiration.DATE -> exitDataObject.selectedDate
                    }
                }
            }

            confViews()
        } else if (requestCode == 146) {
            if (resultCode == RESULT_OK) {
                // Clearing first makes "all services" an empty list. If data is null, the
                // comparison with false fails, so the list also stays empty.
                selectedServices.clear()
                if (data?.getBooleanExtra("selected_all_services", false) == false) {
                    val selectedItems = data.getIntegerArrayListExtra("selected_services")
                    selectedItems?.forEach {
                        selectedServices.add(VoucherService(it))
                    }
                }
                confServices()
            }

        } else if (requestCode == NavigationUtils.ActivityStartParams.SELECT_CUSTOMER.requestCode) {
            // No resultCode check is made here. A name, email or phone opens the add-customer
            // screen, whose result arrives under request code 132; an existing customer is
            // assigned directly; any other value is ignored.
            when (val result = (data?.getSerializableExtra("exit_data_object"))) {
                is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone -> {
                    NavigationUtilsOld.AppointmentAddCustomer.startActivityWithPhoneOrEmailRequired(
                        this,
                        result.name,
                        result.phone,
                        result.email
                    )
                }
                is SelectCustomerViewModel.ExitDataObject.WithCustomer -> {
                    val customer: CustomerCompacted = result.customer
                    giftCard?.customer = VoucherCustomer(customer.id, customer.getFullName(), customer.photoUrl)
                    confCustomer()
                }
            }
        } else if (requestCode == 132) {
            if (resultCode == RESULT_OK) { // New customer added
                // A missing id becomes 0, and the name comes from the "name" extra, which may be
                // null.
                val customerId = data?.getIntExtra("customer_id", 0) ?: 0
                val customerName = data?.getSerializableExtra("name") as String?
                giftCard?.customer = VoucherCustomer(customerId, customerName, null)
                confCustomer()
            }
        } else if (requestCode == 142) {
            if (resultCode == RESULT_OK) {
                voidGiftCard()
            }
        }
    }

    private fun requestUpdateGiftCard() {
        // The progress dialog stays up until the callback runs on the UI thread.
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(GiftCardRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.put(
                QuameraApplication.getBusinessId(),
                giftCard!!.id,
                giftCard
            )
        ) { response: BaseResponse? ->
            runOnUiThread {

                hideProgressDialog()
                // On a null response, only the progress dialog is hidden; no message is shown and
                // the screen stays open.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        if (void) {
                            UiUtils.showSuccessToast(this, getString(R.string.gift_cards_voided))
                        } else {
                            UiUtils.showSuccessToast(this, getString(R.string.saved))
                        }
                        val resultIntent = Intent()
                        // The caller receives the card returned by the server, not the locally
                        // edited copy.
                        resultIntent.putExtra("gift_card", (response as GiftCardResponse).giftCard)
                        NavigationUtilsOld.finishWithResult(this, RESULT_OK, resultIntent)
                    }
                }
            }
        }
    }
}
