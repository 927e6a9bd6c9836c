/*
 * Edits an existing gift card's holder, balance, validity period and services, and can void the
 * card. start copies the card, its dates and its services into private state, then fills the
 * Compose state strings that the screen shows. Results from the customer pickers, the expiration
 * editor, the legacy date picker and the services picker update that private state, then call an
 * update helper to refresh the matching labels. onSaveClicked writes the dates, balance and
 * services back into the card and sends a PUT request, and the void flow sends a void request.
 * Both finish with the card from the response. start must run before anything else, because the
 * card and both calendars are lateinit.
 */
package net.quamera.business.mvvm.giftcards

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.Calendar
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardRequest
import net.quamera.business.lib.data.business.giftcards.GiftCard
import net.quamera.business.lib.data.business.giftcards.VoucherCustomer
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.mvvm.EditExpirationDateViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.DatePickerParams
import net.quamera.business.mvvm.base.data.SelectMultipleServicesParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GiftCardEditViewModel : BaseViewModel<GiftCardEditViewModel.EntryDataObject>() {
    /**
     * An empty list means all services. updateServices shows the all-services label for it, and
     * the legacy services result leaves the list empty when all services were chosen.
     */
    private var selectedServices: MutableList<VoucherService> = mutableListOf()

    /**
     * These are working copies of the card's dates. They are written back into giftCard as strings
     * only in onSaveClicked.
     */
    private lateinit var validFromCalendar: Calendar
    private lateinit var validUntilCalendar: Calendar
    /**
     * The card is changed in place. A new holder is set here as soon as it is picked, but dates,
     * balance and services are copied in only on save.
     */
    private lateinit var giftCard: GiftCard

    var headerText by mutableStateOf("")
    var holderImageUrl by mutableStateOf("")
    var holderName by mutableStateOf("")
    var currentBalance by mutableStateOf("")
    var validFrom by mutableStateOf("")
    var validFromAndCurrentBalanceEnabled by mutableStateOf(true)
    var validUntil by mutableStateOf("")
    var validUntilEnabled by mutableStateOf(true)
    var services by mutableStateOf("")
    var allowOnlyAllServices by mutableStateOf(false)
    var voidCardVisible by mutableStateOf(false)

    override fun beBackWithData(data: CommonExitDataObject) {
        // NEVER stores the unlimited sentinel calendar. DATE with a null selectedDate keeps the
        // old calendar, but the labels are still refreshed.
        if (data is EditExpirationDateViewModel.ExitDataObject && data.isResultOk()) {
            data.expiration?.let { expiration ->
                when (expiration) {
                    EditExpirationDateViewModel.Expiration.NEVER -> validUntilCalendar =
                        GiftCardUtils.unlimitedCalendar
                    EditExpirationDateViewModel.Expiration.DATE -> data.selectedDate?.let {
                        validUntilCalendar = it
                    }
                }
                updateValidityPeriod()
            }
        } else if (data is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) {
            // Text typed into the customer picker opens the simplified add-customer flow with that
            // text. The new customer returns through the CustomerAddViewModel branch below.
            navigateTo(
                CustomerAddViewModel.EntryDataObject(
                    CustomerAddViewModel.Mode.Simplified(false),
                    data.nameEmailOrPhone
                )
            )
        } else if (data is SelectCustomerViewModel.ExitDataObject.WithCustomer) {
            // The customer's photo URL is carried over, so updateCardHolder can show the picture.
            giftCard.customer = data.customer.run {
                VoucherCustomer(
                    id = id,
                    name = getFullName(),
                    photoUrl = photoUrl,
                )
            }
            updateCardHolder()
        } else if (data is CustomerAddViewModel.ExitDataObject) {
            (data.customerMultiMode?.id)?.let { customerId ->
                giftCard.customer = data.customerMultiMode?.run {
                    // This runs only when the new customer has an id. No photo URL is passed, so
                    // holderImageUrl becomes empty after updateCardHolder.
                    VoucherCustomer(
                        id = customerId,
                        name = name
                    )
                }
                updateCardHolder()
            }
        }
    }

    override fun backPressed() {
        // Backing out returns no card and no OK result, so unsaved edits are dropped.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        giftCard = data.giftCard
        headerText = StringUtils.formatSafe(
            resourcesResolver.getString(R.string.gift_cards_edit_with_number),
            data.giftCard.code
        )
        // The void action is offered only for ACTIVE cards.
        voidCardVisible = data.giftCard.status == VoucherStatus.ACTIVE
        // A null balance leaves the field empty. On save, empty text does not parse, so the stored
        // balance stays as it was.
        currentBalance = data.giftCard.currentBalance?.toString() ?: ""

        // The services are copied into a separate list instead of sharing giftCard.services.
        // onSaveClicked clears giftCard.services before adding selectedServices back, which would
        // empty a shared list.
        selectedServices.addAll(data.giftCard.services ?: emptyList())

        // Both calendars start as the localization helper's current calendar. A date the card
        // lacks stays at that value.
        validFromCalendar = localizationHelperResolver.getCalendarInstance()
        validUntilCalendar = localizationHelperResolver.getCalendarInstance()
        data.giftCard.validTillAsDate?.let { validUntilCalendar.time = it }
        data.giftCard.getValidFromAsDate()?.let { validFromCalendar.time = it }

        // Both flags come from one mode. When isAtLeastModerate is true, valid-from and balance
        // are locked and only all services are allowed. With no config or no mode, both flags are
        // false.
        validFromAndCurrentBalanceEnabled =
            getConfig()?.voucherMigrationMode?.isAtLeastModerate()?.not() ?: false
        allowOnlyAllServices =
            getConfig()?.voucherMigrationMode?.isAtLeastModerate() ?: false

        updateCardHolder()
        updateValidityPeriod()
        updateServices()

        // Only Strict mode fetches the gift card config, which can turn off valid-until editing.
        getConfig()?.voucherMigrationMode?.takeIf {
            it == VoucherMigrationMode.Strict
        }?.let {
            requestGiftCardConfig()
        }
    }

    fun onHolderClicked() {
        navigateTo(SelectCustomerViewModel.EntryDataObject())
    }

    fun onCurrentBalanceChanged(text: String) {
        currentBalance = text
    }

    fun onValidFromClicked() {
        // Capping the date at validUntilCalendar keeps valid-from from passing valid-until. The
        // picked date comes back through legacyBeBackWithData with request code 20.
        goToDatePickerEvent.postValue(
            Event(
                DatePickerParams(
                    resourcesResolver.getString(R.string.gift_cards_valid_from),
                    validFromCalendar,
                    maxDate = validUntilCalendar
                )
            )
        )
    }

    fun onValidUntilClicked() {
        // The editor opens on "never" when the current end date is the unlimited sentinel, and on
        // a date otherwise. minDate keeps the end date from falling before valid-from.
        navigateTo(
            if (GiftCardUtils.isValidTillUnlimited(validUntilCalendar.time)) {
                EditExpirationDateViewModel.EntryDataObject.createForNever(
                    title = resourcesResolver.translateEnum(VoucherValidTill.UNLIMITED),
                    minDate = validFromCalendar,
                    maxDate = GiftCardUtils.unlimitedCalendar
                )
            } else {
                EditExpirationDateViewModel.EntryDataObject.createForDate(
                    title = resourcesResolver.translateEnum(VoucherValidTill.UNLIMITED),
                    selectedDate = validUntilCalendar,
                    minDate = validFromCalendar,
                    maxDate = GiftCardUtils.unlimitedCalendar
                )
            },
        )
    }

    fun onServicesClicked() {
        // The current selection is passed as variant ids, and selectAllIfEmpty covers the empty
        // means all rule. The result arrives as request code 146.
        goToSelectMultipleServicesEvent.postValue(
            Event(
                SelectMultipleServicesParams(
                    resourcesResolver.getString(R.string.services),
                    selectedServices.map { it.serviceVariantId },
                    selectAllIfEmpty = true,
                )
            )
        )
    }

    /**
     * Only the first button acts: it voids the card and closes the screen. The second button's
     * onClick is empty.
     */
    fun onVoidClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    type = CircleModalIconParams.Type.Warning,
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large)
                ),
                header = resourcesResolver.getString(R.string.are_you_sure),
                paragraph = resourcesResolver.getString(R.string.gift_cards_void_card_dialog_dsc),
                alertParams = AlertParams(
                    text = resourcesResolver.getString(R.string.gift_cards_void_alert),
                    type = AlertParams.Type.Warning,
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.gift_cards_void_card_dialog_confirm),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestVoidGiftCardAndClose()
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                ),
            )
        )
    }

    fun onSaveClicked() {
        // Both dates are saved in date-only format, so the time of day in the calendars is
        // dropped.
        giftCard.validFrom = DateFormatUtils.formatAsString(
            validFromCalendar,
            DateFormatUtils.FORMAT_ONLY_DATE
        )
        giftCard.validTill = DateFormatUtils.formatAsString(
            validUntilCalendar,
            DateFormatUtils.FORMAT_ONLY_DATE
        )
        currentBalance.toDoubleOrNull()?.let {
            giftCard.currentBalance = it
        }
        // If the card's services list is null, both calls are skipped and the selection is not
        // saved.
        giftCard.services?.clear()
        giftCard.services?.addAll(selectedServices)
        requestSaveGiftCardAndClose()
    }

    private fun updateCardHolder() {
        // The photo comes only from the assigned customer. The buyer is a fallback for the name
        // alone, and with neither set the "not assigned" text is shown.
        holderImageUrl = (giftCard.customer)?.photoUrl ?: ""
        val holder = giftCard.customer ?: giftCard.buyer
        holderName = if (holder == null) {
            resourcesResolver.getString(R.string.gift_cards_not_assigned)
        } else {
            GiftCardUtils.getGiftCardCustomerNameOrContactInformation(holder)
        }
    }

    private fun updateValidityPeriod() {
        validFrom = localizationHelperResolver.formatMediumDate(validFromCalendar.time)
        // The sentinel date is shown as the translated "unlimited" label, not as a formatted date.
        validUntil = if (GiftCardUtils.isValidTillUnlimited(validUntilCalendar.time)) {
            resourcesResolver.translateEnum(VoucherValidTill.UNLIMITED)
        } else {
            localizationHelperResolver.formatMediumDate(validUntilCalendar.time)
        }
    }

    private fun updateServices() {
        // A list with three services, for example, shows the counter text formatted with 3.
        services = if (selectedServices.isEmpty()) {
            resourcesResolver.getString(R.string.all_services_and_products)
        } else {
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.selected_services_with_counter),
                selectedServices.size
            )
        }
    }

    // Request code 146: services selection, 20: valid-from date picker; result code -1 means OK
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when {
            // The list is always cleared first. When the all-services flag is true it stays empty,
            // meaning all. Otherwise each id is read as a Number and converted to Int, and a
            // missing list also leaves it empty.
            requestCode == 146 && resultCode == -1 -> {
                selectedServices.clear()
                if (legacyResultResolver.getBoolean(result, "selected_all_services", false).not()) {
                    selectedServices.addAll((legacyResultResolver.getSerializable(result, "selected_services") as? List<*>)?.map {
                        VoucherService(serviceVariantId = (it as Number).toInt())
                    } ?: emptyList())
                }
                updateServices()
            }

            requestCode == 20 && resultCode == -1 -> {
                // The calendar reference is replaced, so later pickers and the save use the
                // returned object.
                validFromCalendar =
                    legacyResultResolver.getSerializable(result, "selected_calendar") as Calendar
                updateValidityPeriod()
            }
        }
    }

    private fun requestGiftCardConfig() {
        resolve(
            getRequestEndpoint(GiftCardConfigRequest::class.java).get(),
            {
                // Only an explicit false disables valid-until. A missing config or flag keeps it
                // enabled.
                validUntilEnabled = it.giftCardConfig?.validTillEnabled != false
            },
        )
    }

    private fun requestVoidGiftCardAndClose() {
        resolve(
            getRequestEndpoint(GiftCardRequest::class.java)
                .postVoid(cacheResolver.getBusinessId(), giftCard.id),
            { response ->
                showSuccessToast(R.string.gift_cards_voided)
                // The caller gets the voided card as returned by the server, marked as an OK
                // result.
                finishWithResult(ExitDataObject(giftCard = response.giftCard).applyResultOk())
            },
        )
    }

    private fun requestSaveGiftCardAndClose() {
        resolve(
            getRequestEndpoint(GiftCardRequest::class.java)
                .put(cacheResolver.getBusinessId(), giftCard.id, giftCard),
            { response ->
                showSuccessToast(R.string.saved)
                // The caller gets the saved card from the PUT response, not the locally edited
                // object.
                finishWithResult(ExitDataObject(giftCard = response.giftCard).applyResultOk())
            },
        )
    }

    class EntryDataObject(val giftCard: GiftCard) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_EDIT)

    /**
     * giftCard is null when the screen was left with back.
     */
    class ExitDataObject(val giftCard: GiftCard? = null) : BaseExitDataObject()
}
