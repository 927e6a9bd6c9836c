/*
 * Lets the user edit an existing gift card that arrives in the intent, then either save it with a
 * PUT or void it. initData copies the card's dates and services into local calendars and a local
 * service list. confViews renders that state and wires the pickers, and confValidTill then sets up
 * the valid-till field. Results from the pickers return through onActivityResult, which updates
 * the local state and re-runs confViews. Save writes the local state back into the card. Save and
 * void both finish with the server's returned card as the result.
 */
package net.quamera.business.activities.giftcards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import java.util.ArrayList
import java.util.Calendar
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.constants.FeatureFlags
import net.quamera.business.databinding.ActivityGiftCardEditBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardResponse
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.config.Currency
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.mvvm.EditExpirationDateViewModel
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.CalendarUtils
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.LocalizationHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams

class GiftCardEditActivityOld : BaseActivity() {

    /**
     * Inflated in onCreate before any other method touches a view, so every later method may use
     * it.
     */
    private lateinit var binding: ActivityGiftCardEditBinding

    /**
     * Null when the "gift_card" extra is missing, in which case the safe calls below skip every
     * read and write. The customer branches of onActivityResult change this object in place, but
     * the server sees those changes only on save.
     */
    private var giftCard: GiftCard? = null

    private var currency: Currency? = null

    private var onlineGiftCardsFeatureOn: Boolean = false

    /**
     * Both start as the current calendar instance and keep that value when the card has no
     * matching date.
     */
    private var validFromCalendar: Calendar = CalendarUtils.getCalendarInstance()
    private var validTillCalendar: Calendar = CalendarUtils.getCalendarInstance()

    /**
     * Set just before the valid-from picker opens, so a request-code-20 result is applied to
     * validFromCalendar only when that picker was the one shown. It is cleared once consumed.
     */
    private var isDuringChangingIssuedCalendar = false
    private var isDuringChangingValidTillCalendar = false

    /**
     * Working copy of the card's services. An empty list means all services and products, both in
     * confServices and when the picker returns "selected_all_services".
     */
    private val selectedServices: MutableList<VoucherService> = ArrayList()

    /**
     * initData must run before confViews because confViews reads the card and calendars. In Strict
     * migration mode, valid-till editing is configured only after the config response succeeds,
     * and only if the config enables it. Otherwise it is enabled at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_gift_card_edit)
        setContentView(binding.root)

        initData()
        confViews()
        if (FeatureFlags.voucherMigrationMode == VoucherMigrationMode.Strict) {
            requestGiftCardConfig()
        } else {
            confValidTill(true)
        }
    }

    private fun requestGiftCardConfig() {
        val request = getRequestEndpoint(GiftCardConfigRequest::class.java)
        // A missing config object or flag counts as disabled because of the == true comparison.
        resolve(request.get(),
            onSuccess = { response: GiftCardConfigResponse ->
                val validTillEnabled = response.giftCardConfig?.validTillEnabled == true
                confValidTill(validTillEnabled)
            })
    }

    private fun initData() {
        onlineGiftCardsFeatureOn = FeatureFlags.FEATURE_ONLINE_GIFT_CARDS.isEnabled()

        giftCard = intent?.getSerializableExtra("gift_card") as GiftCard?

        giftCard?.getValidFromAsDate()?.run { validFromCalendar.time = this }
        giftCard?.validTillAsDate?.run { validTillCalendar.time = this }

        // Copied rather than shared, so picker edits leave the card's own list untouched until
        // save.
        selectedServices.clear()
        giftCard?.services?.forEach { selectedServices.add(it) }

        currency = QuameraApplication.getConfig()?.getDefaultCurrency()
    }

    private fun confViews() {
        // formatSafe receives the code even when the card is null.
        binding.header.text = String.formatSafe(getString(R.string.gift_cards_edit_with_number), giftCard?.code)
        binding.header.setListener {
            NavigationUtilsOld.cancel(this)
        }

        // Both labels are rebuilt from the calendars each time confViews runs, which is how date
        // changes from onActivityResult appear.
        binding.issued.text = LocalizationHelper.formatMediumDate(validFromCalendar.time, this)
        binding.validTill.text = getValidTillText()

        confCustomer()

        // Resets the field to the card's stored balance, which changes only on save. This is why
        // onActivityResult saves and restores the typed value around confViews.
        binding.currentBalance.price = giftCard?.currentBalance

        binding.holderLayout.setOnClickListener {
            navigateTo(SelectCustomerViewModel.EntryDataObject())
        }

        // From Moderate mode upward, valid-from, balance and the service picker become read-only.
        // Passing a null listener removes click handling entirely.
        val isMigrationModerate = FeatureFlags.voucherMigrationMode.isAtLeastModerate()
        binding.issued.setOnClickListener(if (!isMigrationModerate)
            View.OnClickListener {
                isDuringChangingIssuedCalendar = true
                // The flag set above routes this picker's result, checked under request code 20,
                // to validFromCalendar.
                NavigationUtilsOld.SelectDate.startActivity(
                    this,
                    getString(R.string.gift_cards_valid_from),
                    validFromCalendar,
                    null,
                    validTillCalendar
                )
            } else null)
        binding.issued.isEnabled = !isMigrationModerate
        binding.currentBalance.isEnabled = !isMigrationModerate

        // Local edits reach the card only here. The card's service list is cleared and refilled so
        // it matches the selection exactly; if that list is null, the selection is not stored.
        binding.save.setOnClickListener {
            giftCard?.validFrom = DateFormatUtils.formatOnlyDate(validFromCalendar)
            giftCard?.validTill = DateFormatUtils.formatOnlyDate(validTillCalendar)
            giftCard?.currentBalance = binding.currentBalance.price

            giftCard?.services?.clear()
            giftCard?.services?.addAll(selectedServices)

            requestSaveGiftCard()
        }
        // Voiding is offered only for ACTIVE cards.
        binding.voidCard.visibility =
            if (giftCard?.status == VoucherStatus.ACTIVE) View.VISIBLE else View.GONE
        // Only the first dialog button calls requestVoidGiftCard. The "go back" button's action is
        // empty.
        binding.voidCard.setOnClickListener {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                    caption = getString(R.string.are_you_sure),
                    description = getString(R.string.gift_cards_void_card_dialog_dsc),
                    alert = AlertParams(
                        text = getString(R.string.gift_cards_void_alert),
                        type = AlertParams.Type.Warning
                    ),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        name = getString(R.string.gift_cards_void_card_dialog_confirm),
                        buttonType = ActionButtonParams.Type.Secondary(
                            color = ActionButtonParams.SecondaryColor.Cancel,
                        ),
                        action = { requestVoidGiftCard() },
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        name = getString(R.string.go_back),
                        buttonType = ActionButtonParams.Type.Secondary(
                            color = ActionButtonParams.SecondaryColor.White,
                        ),
                        action = {},
                    ),
                ),
            )
        }

        binding.services.showRightArrow(!isMigrationModerate)

        binding.services.setOnClickListener(if (!isMigrationModerate)
            View.OnClickListener {
                // Sends the current variant ids as the starting selection. The request-146 branch
                // of onActivityResult rebuilds selectedServices from the returned ids.
                NavigationUtilsOld.SelectMultipleServices.startActivityForVariants(
                    this,
                    getString(R.string.services),
                    ArrayList(selectedServices.map { it.serviceVariantId }),
                    true,
                    onlineGiftCardsFeatureOn,
                )
            } else null)

        confServices()
    }

    /**
     * Called with true or false either directly from onCreate or from the config response. When
     * disabled, the click listener is removed as well.
     */
    private fun confValidTill(enabled: Boolean) {
        binding.validTill.isEnabled = enabled
        binding.validTill.setOnClickListener(if (enabled)
            View.OnClickListener {
                isDuringChangingValidTillCalendar = true
                navigateTo(
                    if (GiftCardUtils.isValidTillUnlimited(validTillCalendar.time)) {
                        EditExpirationDateViewModel.EntryDataObject.createForNever(
                            title = TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED),
                            validFrom = validFromCalendar,
                            validTill = GiftCardUtils.unlimitedCalendar
                        )
                    } else {
                        EditExpirationDateViewModel.EntryDataObject.createForDate(
                            title = TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED),
                            expiresAt = validTillCalendar,
                            validFrom = validFromCalendar,
                            validTill = GiftCardUtils.unlimitedCalendar,
                        )
                    }
                )
            } else null)
    }

    /**
     * The unlimited sentinel date is shown as the translated UNLIMITED label rather than as a
     * far-off date.
     */
    private fun getValidTillText(): String {
        return if (GiftCardUtils.isValidTillUnlimited(validTillCalendar.time))
            TextUtils.translateEnum(this, VoucherValidTill.UNLIMITED)
        else
            LocalizationHelper.formatMediumDate(validTillCalendar.time, this)
    }

    private fun confCustomer() {
        // The photo comes only from the customer, while the name below falls back to the buyer. A
        // card with only a buyer therefore shows the default photo next to the buyer's name.
        when (giftCard?.customer?.photoUrl) {
            null -> binding.holderPhoto.setImageResource(R.drawable.photo_default)
            else -> binding.holderPhoto.setImage(giftCard?.customer?.photoUrl)
        }

        binding.holderName.text = when (val customer = giftCard?.customer ?: giftCard?.buyer) {
            null -> resources.getString(R.string.gift_cards_not_assigned)
            else -> GiftCardUtils.getGiftCardCustomerNameOrContactInformation(customer)
        }
    }

    private fun confServices() {
        // With three services selected, the counter string is filled with 3. An empty list shows
        // the "all services and products" label instead.
        binding.services.text = if (selectedServices.isEmpty())
            getString(R.string.all_services_and_products)
        else
            String.formatSafe(
                getString(R.string.selected_services_with_counter, selectedServices.size)
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // confViews is re-run wholesale after a date change. The typed balance is captured first
        // and put back afterwards, because confViews resets the field. For example, if the stored
        // balance is 50 and the user typed 80, then without the restore the field would revert to
        // 50.
        if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
            if (isDuringChangingIssuedCalendar) {
                isDuringChangingIssuedCalendar = false
                // A clone of the returned calendar is stored rather than the returned object
                // itself.
                validFromCalendar =
                    (data?.getSerializableExtra("selected_calendar") as Calendar).clone() as Calendar
            }
            val editedBalance = binding.currentBalance.price
            confViews()
            binding.currentBalance.price = editedBalance
        } else if (requestCode == NavigationUtils.ActivityStartParams.EDIT_EXPIRATION_DATE.requestCode &&
            resultCode == Activity.RESULT_OK) {
            // expiration data from the screen returns with this object
            val exitDataObject = data?.getSerializableExtra("exit_data_object") as EditExpirationDateViewModel.ExitDataObject?
            exitDataObject?.expiration?.let {
                // NEVER maps to the unlimited sentinel, so getValidTillText shows the UNLIMITED
                // label. DATE takes the date chosen on the screen.
                val validTill = when (it) {
                    EditExpirationDateViewModel.Expiration.NEVER -> GiftCardUtils.unlimitedCalendar
                    // use the selected date for updating the date
                    EditExpirationDateViewModel.Expiration.DATE -> exitDataObject.selectedDate
                }
                validTillCalendar = validTill
            }
            val editedBalance = binding.currentBalance.price
            confViews()
            binding.currentBalance.price = editedBalance
        } else if (requestCode == 146) {
            if (resultCode == Activity.RESULT_OK) {
                selectedServices.clear()
                // When "all services" was chosen, the list stays empty, which means all services.
                // Otherwise each returned id is wrapped in a VoucherService built from that id
                // alone.
                if (!(data?.getBooleanExtra("selected_all_services", false) ?: false)) {
                    data?.getIntegerArrayListExtra("selected_services")?.let { serviceIds: ArrayList<Int>? ->
                        serviceIds?.forEach { selectedServices.add(VoucherService(it)) }
                    }
                }
                confServices()
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.SELECT_CUSTOMER.requestCode) {
            // This branch does not check resultCode, so any result carrying one of the two exit
            // types is acted on.
            when (val exitDataObject = data?.getSerializableExtra("exit_data_object")) {
                is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone -> {
                    // A name, phone or email result opens the add-customer screen, with phone or
                    // email required, instead of assigning anyone directly.
                    NavigationUtilsOld.AppointmentAddCustomer.startActivityWithPhoneOrEmailRequired(
                        this,
                        exitDataObject.name,
                        exitDataObject.phone,
                        exitDataObject.email
                    )
                }
                is SelectCustomerViewModel.ExitDataObject.WithCustomer -> {
                    // The chosen customer is reduced to id, name and photo and set on the card in
                    // memory. It reaches the server only on save.
                    val customer = exitDataObject.customer
                    giftCard?.customer = VoucherCustomer(
                        id = customer.id,
                        fullName = customer.fullName,
                        photoUrl = customer.photoUrl,
                    )
                    confCustomer()
                }
            }
        } else if (requestCode == 132 && resultCode == Activity.RESULT_OK) {
            // Builds the customer from the returned id, defaulting to 0 when absent, and the name,
            // with no photo. confCustomer therefore shows the default image.
            val customerId = data?.getIntExtra("customer_id", 0) ?: 0
            val customerName = data?.getSerializableExtra("name") as String?
            giftCard?.customer = VoucherCustomer(customerId, customerName, null)
            confCustomer()
        }
    }

    /**
     * Sends the whole edited card under the current business id and the card's id.
     */
    private fun requestSaveGiftCard() {
        val request = getRequestEndpoint(GiftCardRequest::class.java)
        resolve(
            request.put(QuameraApplication.getBusinessId(), giftCard!!.id, giftCard),
            onSuccess = { response: GiftCardResponse -> handleGiftCardResponse(response.giftCard, R.string.saved) }
        )
    }

    /**
     * Returns the card from the response, not the local copy, so the caller receives what the
     * server stored.
     */
    private fun handleGiftCardResponse(giftCard: GiftCard, @StringRes toastTextResId: Int) {
        UiUtils.showSuccessToast(this, getString(toastTextResId))
        val intent = Intent()
        intent.putExtra("gift_card", giftCard)
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent)
    }

    /**
     * Voids by card id only, so unsaved local edits to dates, balance, services or holder are not
     * sent with it.
     */
    fun requestVoidGiftCard() {
        val request = getRequestEndpoint(GiftCardRequest::class.java)
        resolve(
            request.postVoid(QuameraApplication.getBusinessId(), giftCard!!.id),
            onSuccess = { response: GiftCardResponse -> handleGiftCardResponse(response.giftCard, R.string.gift_cards_voided) }
        )
    }
}
