/*
 * Runs a screen that creates a gift card template when the intent carries no "template" extra, and
 * edits or deletes the given one when it does. It works in one of two modes, chosen once from the
 * cached online-gift-cards flag. In online mode, expiry choices come from the server config, a
 * Compose card preview is shown and tax rates are hidden. In the other mode, tax rates come from
 * the intent and expiry choices come from the VoucherValidTill enum. onCreate runs initData, then
 * confViews, then the config request, whose success callback loads the business logo; confViews
 * reads the state that initData sets. Text watchers, picker results and the config response write
 * into Compose state fields, which the preview and the toggle read, and the form is finally sent
 * as VoucherTemplateParams in a POST, a PUT or a DELETE.
 */
package net.quamera.business.activities.giftcards

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.databinding.ActivityGiftCardsTemplateBinding
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.VoucherTemplateRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplateResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.giftcards.VoucherBackground
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.lib.data.business.giftcards.VoucherValidTill
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.utils.DoubleUtils
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.giftcards.GiftCardBackgroundSelectionViewModel
import net.quamera.business.ui.theme.QuameraBizTheme
import net.quamera.business.utils.AfterTextSingleTextWatcher
import net.quamera.business.utils.GiftCardUtils
import net.quamera.business.utils.GiftCardsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.IntentUtils
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.business.views.compose.giftcards.GiftCardBackgroundAndUsageNotes
import net.quamera.business.views.header.ComplexHeaderView
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * Whether template is null decides most branches here: the header title, whether the remove button
 * shows, POST or PUT on save, focusing the name field, and whether analytics events are sent.
 */
class GiftCardTemplateActivityOld : BaseActivity() {

    private lateinit var binding: ActivityGiftCardsTemplateBinding

    /**
     * Null means creation mode. It is set once in initData from the intent extra and never
     * reassigned, so the mode stays fixed for the life of the screen.
     */
    internal var template: VoucherTemplate? = null
    /**
     * Filled only when the online flag is off. selectedTaxRate stays null in online mode, so save
     * then sends a tax rate of 0.0.
     */
    private var taxRates: List<PosTaxRate>? = null
    private var selectedTaxRate: PosTaxRate? = null

    /**
     * Read once in initData. Everything that checks it assumes it does not change afterwards.
     */
    private var onlineGiftCardsFeatureOn = false
    /**
     * valueFocused becomes true the first time the value field gains focus. valueFocusedAndChanged
     * becomes true only when the value text changes after that. Once it is set, price edits stop
     * overwriting the value.
     */
    private var valueFocused = false
    private var valueFocusedAndChanged = false
    /**
     * Comes from the server config. When true, every price blur copies the price into the value,
     * and the value field is disabled.
     */
    private var ensurePriceValueEquality = false
    /**
     * All services from every category, flattened. It is used to turn selected service variant IDs
     * into service names.
     */
    private var allServices: List<Service> = listOf()

    private val taxRatePickerValues = mutableListOf<ValuePickerView.ValuePickerData>()
    /**
     * An empty list means no restriction: the services row then reads "all services and products".
     * The list is sent as is in the save parameters.
     */
    private val selectedServices = mutableListOf<VoucherService>()
    /**
     * Starts empty and is filled from the config response, so the online expiry picker has no
     * entries until that response arrives.
     */
    private val validTillOptions = mutableListOf<ValuePickerView.ValuePickerData>()
    /**
     * Used only in legacy mode. It stays at MONTHS_12 unless the template has its own validTill.
     */
    private var legacySelectedValidTillOption = VoucherValidTill.MONTHS_12
    /**
     * Used in online mode. It is null until a config with giftCardConfig has been applied. After
     * that its value can still be null when the server flags no period as default.
     */
    private var selectedValidTillOption: ValuePickerView.ValuePickerData? = null

    /**
     * These fields are Compose state, so GiftCardPreviewContent and OnlinePurchaseToggle recompose
     * whenever a watcher, a picker result or the config response assigns them.
     */
    internal var selectedBackground: VoucherBackground? by mutableStateOf(null)
        private set
    private var businessLogoUrl: String? by mutableStateOf(null)
        private set
    private var name: String by mutableStateOf("")
        private set
    private var priceFormatted: String by mutableStateOf("")
        private set
    private var valueFormatted: String by mutableStateOf("")
        private set
    private var servicesLabel: String by mutableStateOf("")
        private set
    /**
     * Set to true in creation mode and to the template's isOnlinePurchase in edit mode. It has no
     * private setter because the toggle's lambda writes it directly, and save reads it.
     */
    internal var onlinePurchaseToggleChecked: Boolean by mutableStateOf(false)
    private var processingFeeNote: String? by mutableStateOf(null)
        private set

    /**
     * Request codes for the picker launches. onActivityResult matches them to decide which field a
     * result belongs to.
     */
    companion object {
        private const val REQUEST_TAX_RATE = 3
        private const val REQUEST_VALID_TILL = 2
    }

    /**
     * initData must run before confViews, which reads template, the mode flag and the tax rates.
     * The config request comes last because its response overwrites the expiration label and may
     * lock the value field.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtils.inflateActivity<ActivityGiftCardsTemplateBinding>(
            this,
            R.layout.activity_gift_cards_template
        )
        setContentView(binding.root)

        // The callback runs only after a successful config response, so in online mode the logo is
        // requested after config and never when config fails.
        initData()
        confViews()
        requestGiftCardConfig {
            if (onlineGiftCardsFeatureOn) {
                requestBusinessLogo()
            }
        }
        // Sent only in creation mode, because reportEventIfNeeded skips it when a template exists.
        reportEventIfNeeded("view_opened")
    }

    /**
     * Dispatches each returned result by its request code. Each branch updates both the stored
     * selection and the row text that shows it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            requestCode == REQUEST_TAX_RATE && resultCode == RESULT_OK -> {
                // The cast is to a nullable type, so a missing extra leaves selectedTaxRate null,
                // and the label is then refreshed from that value.
                selectedTaxRate = data?.getSerializableExtra("selected_object") as PosTaxRate?
                confTaxRateValue()
            }
            // Service selection result. The list is cleared first, so a result replaces the
            // previous choice. When "selected_all_services" is true the list stays empty, which
            // means all services.
            requestCode == 146 -> {
                if (resultCode == RESULT_OK && data != null) {
                    selectedServices.clear()

                    if (!data.getBooleanExtra("selected_all_services", false)) {
                        // Each returned ID is a service variant ID. The owning service is found by
                        // searching every service's variants, so the stored name belongs to the
                        // parent service, or is null if no service has that variant. For example,
                        // variant 42 under service "Haircut" becomes VoucherService(42,
                        // "Haircut").
                        data.getIntegerArrayListExtra("selected_services")?.let { selectedServiceIds ->
                            selectedServices.addAll(
                                selectedServiceIds.map { serviceId ->
                                    val matchingService =
                                        allServices.firstOrNull { service -> service.variants?.firstOrNull { variant -> variant.id == serviceId } != null }
                                    VoucherService(
                                        serviceVariantId = serviceId,
                                        name = matchingService?.name
                                    )
                                }
                            )
                        }
                            ?: run { selectedServices.addAll(emptyList<VoucherService>()) }
                    }
                    // Refreshes both the row text and the preview's servicesLabel from the new
                    // list.
                    confServices()
                }
            }
            // The picker returns a String value in online mode and a VoucherValidTill in legacy
            // mode. This matches the types that were handed to the picker in the expiration click
            // listener.
            requestCode == REQUEST_VALID_TILL -> {
                if (resultCode == RESULT_OK) {
                    reportExpirationEventIfNeeded(eventAction = "proceed_clicked")

                    if (onlineGiftCardsFeatureOn) {
                        val selectedObject = data?.getSerializableExtra("selected_object") as String
                        // The label is looked up among the loaded options by value. If the
                        // returned value is not among them, the stored option has a null label and
                        // the row shows no text.
                        val matchingOption =
                            validTillOptions.firstOrNull { validTillOption -> validTillOption.value == selectedObject }
                        selectedValidTillOption = ValuePickerView.ValuePickerData(
                            matchingOption?.label,
                            selectedObject
                        )
                        binding.expiration.text = selectedValidTillOption?.label
                    } else {
                        legacySelectedValidTillOption =
                            data?.getSerializableExtra("selected_object") as VoucherValidTill
                        binding.expiration.text =
                            TextUtils.translateEnum(this, legacySelectedValidTillOption)
                    }
                } else {
                    // A cancelled picker is still reported, under the gc_expiration screen name.
                    reportExpirationEventIfNeeded(eventAction = "cancel_clicked")
                }
            }
            // The background is changed only when exit data is present. Because selectedBackground
            // is Compose state, the preview and the background tile update without any other call.
            requestCode == NavigationUtils.ActivityStartParams.GIFT_CARD_BACKGROUND_SELECTION.requestCode -> {
                if (resultCode == RESULT_OK) {
                    val exitData =
                        IntentUtils.getCastedSerializable<GiftCardBackgroundSelectionViewModel.ExitDataObject>(
                            data,
                            "exit_data_object"
                        )
                    exitData?.let {
                        selectedBackground = exitData.selectedBackground
                    }
                }
            }
        }
    }

    /**
     * Header back, a failed config response and the save guard all go through here, so each of
     * them reports a cancel in creation mode.
     */
    override fun onBackPressed() {
        reportEventIfNeeded(eventAction = "cancel_clicked")

        super.onBackPressed()
    }

    /**
     * Reads the mode flag from the cache and copies the template's fields into state. It runs
     * before any view is configured.
     */
    private fun initData() {
        onlineGiftCardsFeatureOn = GiftCardsUtils.areOnlineGiftCardsEnabled(cacheResolver)
        allServices = QuameraApplication.getServiceCategories(true)
            .flatMap { serviceCategory -> serviceCategory.services.orEmpty() }

        template = intent?.getSerializableExtra("template") as VoucherTemplate?
        if (!onlineGiftCardsFeatureOn) {
            taxRates = intent?.getSerializableExtra("tax_rates") as ArrayList<PosTaxRate>?
            taxRates?.forEach { taxRate ->
                taxRatePickerValues.add(
                    ValuePickerView.ValuePickerData(
                        PosUtils.getTaxLabel(taxRate, this),
                        taxRate
                    )
                )
            }

            // In edit mode the rate is matched by exact numeric equality with template.taxRate,
            // and no match leaves it null. In creation mode the first rate flagged
            // defaultForProduct is chosen.
            selectedTaxRate = if (template != null) {
                taxRates?.firstOrNull { taxRate -> taxRate.rate == template?.taxRate }
            } else {
                taxRates?.firstOrNull { taxRate -> taxRate.defaultForProduct }
            }
        }

        // The formatted strings are empty when there is no template. The preview then falls back
        // to a formatted zero.
        priceFormatted = parseCurrency(template?.itemPrice)
        valueFormatted = parseCurrency(template?.value)

        // In edit mode the template's background is assigned here. The config response replaces
        // selectedBackground only while it is null, so this choice is not overwritten by the
        // server default.
        template?.let { template ->
            name = template.name ?: ""
            selectedServices.clear()
            template.services?.let { services ->
                selectedServices.addAll(services)
            }
            // The template's validTill is taken only when present, so MONTHS_12 remains otherwise.
            template.validTill?.let { validTill -> legacySelectedValidTillOption = validTill }
            selectedBackground =
                VoucherBackground(template.backgroundImageId, template.backgroundImageUrl)
        }
    }

    /**
     * Wires the header, the remove button, the form fields, the pickers and the Compose content.
     * It ends with handleSaveButton, so the button's enabled state matches any pre-filled values.
     */
    private fun confViews() {
        binding.header.setListener(object : ComplexHeaderView.Listener {
            override fun onBackClicked() {
                onBackPressed()
            }

            override fun onRightImageClicked() {
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        title = getString(R.string.gift_cards),
                        hint = getString(R.string.gift_cards_hint)
                    )
                )
            }
        })

        // Creation mode: there is nothing to remove, so the button is hidden and online purchase
        // starts checked.
        if (template == null) {
            binding.header.setText(if (onlineGiftCardsFeatureOn) R.string.gift_cards_create else R.string.gift_cards_add)
            binding.remove.visibility = View.GONE

            // Selected by default for Gift Card creation
            onlinePurchaseToggleChecked = true
        } else {
            binding.header.setText(R.string.gift_cards_edit)
            binding.remove.visibility = View.VISIBLE
            // In online mode the confirmation dialog gets its own title, description and button
            // texts; otherwise it gets a generic confirmation. Both dialogs call
            // requestRemoveGiftCardTemplate on confirm.
            binding.remove.setOnClickListener {
                if (onlineGiftCardsFeatureOn) {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                            header = getString(R.string.gift_cards_remove_gift_card_title),
                            resourcesResolver = resourcesResolver,
                            paragraph = getString(R.string.gift_cards_remove_gift_card_desc),
                            confirmButtonText = getString(R.string.remove),
                            cancelButtonText = getString(R.string.go_back),
                            false,
                            onConfirmClicked = { requestRemoveGiftCardTemplate() }
                        )
                    )
                } else {
                    navigateTo(
                        ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(
                            header = getString(R.string.are_you_sure),
                            resourcesResolver = resourcesResolver,
                            onConfirmClicked = { requestRemoveGiftCardTemplate() }
                        )
                    )
                }
            }

            binding.price.setText(
                getString(if (onlineGiftCardsFeatureOn) R.string.gift_cards_price else R.string.gift_cards_price_incl_taxes)
            )

            // fill view with data
            template?.let { template ->
                binding.name.setText(template.name)
                binding.price.setPrice(template.itemPrice)
                binding.value.setPrice(template.value)

                onlinePurchaseToggleChecked = template.isOnlinePurchase
            }
        }

        // In online mode an expiry with no value opens the picker instead of saving. The enabled
        // state from handleSaveButton does not check the expiry.
        binding.save.setOnClickListener {
            if (onlineGiftCardsFeatureOn && selectedValidTillOption == null) {
                onBackPressed()
                return@setOnClickListener
            }
            // With no period flagged default, the user picks an expiry before saving.
            if (onlineGiftCardsFeatureOn && selectedValidTillOption?.value == null) {
                binding.expiration.performClick()
                return@setOnClickListener
            }

            onSaveClicked()
        }

        // The tax rate row exists only in legacy mode. The picker gets a copy of the entries and
        // the current rate, and its result returns under REQUEST_TAX_RATE.
        if (!onlineGiftCardsFeatureOn) {
            confTaxRateValue()
            binding.taxRate.setOnClickListener {
                NavigationUtilsOld.Picker.startActivity(
                    this,
                    REQUEST_TAX_RATE,
                    getString(R.string.gift_cards_tax_rate),
                    ArrayList(taxRatePickerValues),
                    selectedTaxRate,
                    null
                )
            }
        } else {
            binding.taxRate.visibility = View.GONE
        }

        // Each edit updates the preview name and rechecks whether save can be enabled.
        binding.name.addTextChangedListener(AfterTextSingleTextWatcher { editable ->
            name = editable.toString()
            handleSaveButton()
        })

        // Updates the preview price and rechecks save. While the user has not changed the value,
        // the raw price text is copied into the value field. For example, typing 50 into price
        // makes the value read 50.
        binding.price.run {
            addTextChangedListener(AfterTextSingleTextWatcher {
                priceFormatted = parseCurrency(price ?: 0.0)
                handleSaveButton()

                // if value was not changed manually, make it match price
                if (!valueFocusedAndChanged) {
                    binding.value.setText(text)
                }
            })
        }

        // valueFocusedAndChanged can become true only after the value field has had focus. Copies
        // from the price watcher made before the user touches the value field therefore do not
        // count as manual edits.
        binding.value.run {
            addTextChangedListener(AfterTextSingleTextWatcher {
                valueFormatted = parseCurrency(price ?: 0.0)
                handleSaveButton()

                // value changed manually
                if (valueFocused) {
                    valueFocusedAndChanged = true
                }
            })
        }

        // On blur the price is reformatted for the locale. It is copied into the value unless the
        // user changed the value, or regardless of that when the config enforces equal price and
        // value.
        binding.price.setOnEditTextInterfaceListener { hasFocus ->
            if (!hasFocus) {
                // set format depending on current locale
                binding.price.setPrice(binding.price.price)

                // if value not changed manually or ensurePriceValueEquality active then make it match price
                if (!valueFocusedAndChanged || ensurePriceValueEquality) {
                    binding.value.setPrice(binding.price.price)
                }
            }
        }

        // The else branch runs on blur. The reformat happens only once the field has had focus at
        // least once.
        binding.value.setOnEditTextInterfaceListener { hasFocus ->
            if (hasFocus) {
                valueFocused = true
            } else {
                // set format depending on current locale
                if (valueFocused) {
                    binding.value.setPrice(binding.value.price)
                }
            }
        }

        // The flag is read on each click, so these hints switch to the equality texts after the
        // config response sets it.
        binding.priceHint.setOnClickListener {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    title = getString(R.string.price),
                    hint = getString(if (ensurePriceValueEquality) R.string.gift_cards_price_hint_equality else R.string.gift_cards_price_hint)
                )
            )
        }
        binding.valueHint.setOnClickListener {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    title = getString(R.string.gift_cards_value),
                    hint = getString(if (ensurePriceValueEquality) R.string.gift_cards_value_hint_equality else R.string.gift_cards_value_hint)
                )
            )
        }
        binding.expirationHint.setOnClickListener {
            navigateTo(
                HintDialogViewModel.EntryDataObject(
                    title = getString(R.string.expiration_date),
                    hint = getString(R.string.gift_cards_expiration_hint)
                )
            )
        }

        binding.description.setText(template?.description)

        // When the config's migration mode is at least moderate, the services row shows no arrow
        // and gets no click listener, so services cannot be changed here. Otherwise the
        // multi-select picker opens with the current variant IDs, and its result reaches the
        // service branch of onActivityResult.
        val config = cacheResolver.getConfig()

        if (config?.voucherMigrationMode?.isAtLeastModerate() == true) {
            binding.services.showRightArrow(false)
        } else {
            binding.services.setOnClickListener {
                NavigationUtilsOld.SelectMultipleServices.startActivityForVariants(
                    this,
                    getString(R.string.services),
                    selectedServices.map { it.serviceVariantId },
                    true,
                    onlineGiftCardsFeatureOn
                )
            }
        }

        // Sets the initial row text and preview label from the services copied in initData.
        confServices()

        // Online mode offers the server options and preselects the value String. Legacy mode lists
        // every enum entry with its translated label and preselects the enum.
        binding.expiration.setOnClickListener {
            val pickerValues = if (onlineGiftCardsFeatureOn) {
                validTillOptions
            } else {
                VoucherValidTill.values().map { validTill ->
                    ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, validTill), validTill)
                }
            }
            reportExpirationEventIfNeeded(eventAction = "view_opened")

            NavigationUtilsOld.Picker.startActivity(
                this,
                REQUEST_VALID_TILL,
                getString(R.string.gift_cards_expiration),
                ArrayList(pickerValues),
                if (onlineGiftCardsFeatureOn) selectedValidTillOption?.value as? String else legacySelectedValidTillOption
            )
        }

        // The preview and the background tile exist only in online mode. The tile opens the
        // background selection with the current background id, or 0 when none is set.
        if (onlineGiftCardsFeatureOn) {
            binding.giftCardPreview.setContent {
                GiftCardPreviewContent()
            }

            binding.giftCardBackgroundAndUsageNotes.setContent {
                val backgroundUrl = selectedBackground?.backgroundImageUrl ?: ""

                GiftCardBackgroundAndUsageNotes(
                    backgroundImageUrl = backgroundUrl,
                    onClick = {
                        navigateTo(GiftCardBackgroundSelectionViewModel.EntryDataObject(selectedBackground?.id ?: 0))
                    }
                )
            }
        }

        // The online purchase toggle is shown in both modes.
        binding.onlinePurchaseToggle.setContent {
            OnlinePurchaseToggle()
        }

        handleSaveButton()
    }

    /**
     * Example: with three selected services the row shows the counter string formatted with 3.
     * With none it shows the "all services and products" text.
     */
    private fun confServices() {
        binding.services.text = if (selectedServices.isEmpty()) {
            getString(R.string.all_services_and_products)
        } else {
            StringUtils.formatSafe(
                getString(R.string.selected_services_with_counter),
                selectedServices.size
            )
        }

        servicesLabel =
            GiftCardUtils.formatServicesLabel(selectedServices, allServices, resourcesResolver)
    }

    /**
     * Requests page 1 with one LOGO image. The first image's URL goes into businessLogoUrl, and
     * the preview turns it into a thumbnail URL. An empty result leaves the URL null.
     */
    private fun requestBusinessLogo() {
        showProgressDialog()
        val request =
            QuameraApplication.getRetrofit().create(ImagesRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(
                request.get(
                    businessId = QuameraApplication.getBusinessId(),
                    imageCategory = ImageCategory.LOGO,
                    page = 1,
                    perPage = 1
                )
            ) { response ->
                // A null response (no connection) also hides the progress dialog.
                hideProgressDialog()
                response?.let {
                    // An error response shows a toast and leaves businessLogoUrl unchanged.
                    if (response.hasException()) {
                        runOnUiThread {
                            UiUtils.showToastFromException(this, response)
                        }
                        return@addRequest
                    }

                    businessLogoUrl = (response as ImagesResponse).images?.firstOrNull()?.url
                }
            }
    }

    /**
     * On an error response it shows the error and leaves the screen. A null response only hides
     * the dialog. The callback runs only on a non-null response without an exception.
     */
    private fun requestGiftCardConfig(callback: () -> Unit) {
        showProgressDialog()
        val request =
            QuameraApplication.getRetrofit(RequestType.Quamera(true))
                .create(GiftCardConfigRequest::class.java).get()
        QuameraApplication.getConnectionHandlerAsync().addRequest(request) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        onBackPressed()
                        return@runOnUiThread
                    }

                    (response as GiftCardConfigResponse).giftCardConfig?.let { giftCardConfig ->
                        validTillOptions.clear()
                        // Online options use the server's labels and values, and an empty list
                        // when the server sends no periods. Legacy options use the translated enum
                        // entries.
                        val values = if (onlineGiftCardsFeatureOn) {
                            giftCardConfig.validityPeriods?.map { validityPeriod ->
                                ValuePickerView.ValuePickerData(
                                    validityPeriod.label,
                                    validityPeriod.value
                                )
                            } ?: listOf()
                        } else {
                            VoucherValidTill.values().map { validTill ->
                                ValuePickerView.ValuePickerData(TextUtils.translateEnum(this, validTill), validTill)
                            }
                        }
                        validTillOptions.addAll(values)

                        // In edit mode the template's validTill is matched to a server period by
                        // value, and the server's label is used for display.
                        template?.validTill?.let { templateValidTill ->
                            giftCardConfig.validityPeriods?.firstOrNull { validityPeriod -> validityPeriod.value == templateValidTill.value }
                                ?.let { validityPeriod ->
                                    selectedValidTillOption = ValuePickerView.ValuePickerData(
                                        validityPeriod.label,
                                        validityPeriod.value
                                    )
                                }
                        }
                        // With no match, or in creation mode, the period flagged default is used.
                        // If none is flagged, both label and value are null, and save then opens
                        // the picker instead of sending.
                        if (selectedValidTillOption == null) {
                            selectedValidTillOption =
                                ValuePickerView.ValuePickerData(
                                    giftCardConfig.validityPeriods?.firstOrNull { validityPeriod -> validityPeriod.default }?.label,
                                    giftCardConfig.validityPeriods?.firstOrNull { validityPeriod -> validityPeriod.default }?.value
                                )
                        } else {
                            // An existing selection that no option matches by value is inserted
                            // first, so the picker can still show it as selected.
                            if (validTillOptions.none { option -> option.value == selectedValidTillOption?.value }) {
                                validTillOptions.add(
                                    0,
                                    ValuePickerView.ValuePickerData(
                                        selectedValidTillOption?.label,
                                        selectedValidTillOption?.value
                                    )
                                )
                            }
                        }

                        ensurePriceValueEquality = giftCardConfig.ensurePriceValueEquality
                        processingFeeNote = giftCardConfig.processingFeeNote

                        // The server default background is used only when the template supplied
                        // none.
                        if (selectedBackground == null) {
                            selectedBackground = VoucherBackground(
                                giftCardConfig.defaultBackgroundImage,
                                giftCardConfig.defaultBackgroundImageUrl
                            )
                        }

                        // The expiration hint icon is shown or hidden as the config says.
                        binding.expirationHint.visibility =
                            if (giftCardConfig.validTillHintVisible) View.VISIBLE else View.GONE
                    }

                    // This runs even when giftCardConfig is null, so the row shows whatever
                    // selection exists at that point.
                    binding.expiration.text = if (onlineGiftCardsFeatureOn) {
                        selectedValidTillOption?.label
                    } else {
                        TextUtils.translateEnum(this, legacySelectedValidTillOption)
                    }

                    // lock / unlock value view
                    binding.value.isEnabled = !ensurePriceValueEquality

                    // Focus is set only in creation mode. Then the onCreate callback runs, which
                    // in online mode requests the logo.
                    setFocusOnName()
                    callback.invoke()
                }
            }
        }
    }

    /**
     * Sends a DELETE for the template ID. template!! relies on the remove button being visible
     * only in edit mode. On error it shows the error and calls NavigationUtilsOld.cancel; on
     * success it finishes with RESULT_OK.
     */
    internal fun requestRemoveGiftCardTemplate() {
        showProgressDialog()
        val request =
            QuameraApplication.getRetrofit(RequestType.Quamera(true))
                .create(VoucherTemplateRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            request.delete(
                businessId = QuameraApplication.getBusinessId(),
                templateId = template!!.voucherTemplateId
            )
        ) { response ->
            runOnUiThread {
                hideProgressDialog()

                response?.let {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this@GiftCardTemplateActivityOld, response)
                        NavigationUtilsOld.cancel(this@GiftCardTemplateActivityOld)
                        return@let
                    }

                    UiUtils.showSuccessToast(this@GiftCardTemplateActivityOld, R.string.deleted)
                    NavigationUtilsOld.finishWithResult(this@GiftCardTemplateActivityOld, RESULT_OK, null)
                }
            }
        }
    }

    /**
     * Runs only when creating. The focus is posted with a delay rather than set at once.
     */
    private fun setFocusOnName() {
        if (template == null) {
            postDelayedAction {
                // set focus on name when adding template on open activity
                binding.name.setFocus()
            }
        }
    }

    /**
     * Formats with the default currency from the app config. It returns an empty string when the
     * config or currency is missing.
     */
    private fun parseCurrency(value: Double?): String {
        return QuameraApplication.getConfig()?.getDefaultCurrency()?.parseDouble(value).orEmpty()
    }

    /**
     * Example: price "0" or an empty name disables save. Both price and value must be non-empty
     * and greater than zero, and the name must be non-empty.
     */
    private fun handleSaveButton() {
        val price = binding.price.text
        val value = binding.value.text
        val name = binding.name.text

        binding.save.isEnabled = !price.isNullOrEmpty() && DoubleUtils.isGreaterThanZero(binding.price.price) &&
            !value.isNullOrEmpty() && DoubleUtils.isGreaterThanZero(binding.value.price) &&
            !name.isNullOrEmpty()
    }

    /**
     * Builds the parameters from the current field values and selections. A missing tax rate is
     * sent as 0.0, and a missing background as a null id.
     */
    private fun onSaveClicked() {
        showProgressDialog()

        val type = VoucherType.GIFT_CARD
        val status = VoucherStatus.ACTIVE
        val name = binding.name.text
        val description = binding.description.text
        // Online mode sends the server period's String value. Legacy mode sends the enum's value.
        val validTill = if (onlineGiftCardsFeatureOn) {
            selectedValidTillOption?.value as String
        } else {
            legacySelectedValidTillOption.value
        }

        val price = binding.price.price
        val value = binding.value.price
        val taxRate = selectedTaxRate?.rate ?: 0.0
        // The keep-match flag is sent as true regardless of ensurePriceValueEquality.
        val isKeepMatchOn = true
        val onlinePurchase = onlinePurchaseToggleChecked
        val backgroundImageId = selectedBackground?.id?.toString()

        val params = VoucherTemplateParams(
            type,
            status,
            name,
            description,
            series = null,
            validTill = validTill,
            price,
            value,
            taxRate,
            isKeepMatchOn,
            onlinePurchase,
            selectedServices,
            backgroundImageId
        )
        val request =
            QuameraApplication.getRetrofit(RequestType.Quamera(true)).create(
                VoucherTemplateRequest::class.java
            )
        // A POST creates a template; a PUT updates the existing template by its ID.
        val requestForService = if (template == null) {
            request.post(QuameraApplication.getBusinessId(), params)
        } else {
            request.put(QuameraApplication.getBusinessId(), template!!.voucherTemplateId, params)
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestForService
        ) { response ->
            runOnUiThread {
                hideProgressDialog()

                response?.let {
                    // The event is sent before the error check, in creation mode only, with a null
                    // template ID when the response holds no template. On error the screen stays
                    // open; on success it finishes with RESULT_OK.
                    val templateId = (response as? VoucherTemplateResponse)?.voucherTemplate?.voucherTemplateId
                    reportEventIfNeeded(eventAction = "proceed_clicked", voucherTemplateId = templateId)
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this@GiftCardTemplateActivityOld, response)
                        return@runOnUiThread
                    }

                    UiUtils.showSuccessToast(this@GiftCardTemplateActivityOld, R.string.saved)
                    NavigationUtilsOld.finishWithResult(this@GiftCardTemplateActivityOld, RESULT_OK, null)
                }
            }
        }
    }

    /**
     * The row label comes from PosUtils for the current rate, which may be null.
     */
    private fun confTaxRateValue() {
        binding.taxRate.text = PosUtils.getTaxLabel(selectedTaxRate, this)
    }

    private fun reportExpirationEventIfNeeded(eventAction: String) {
        reportEventIfNeeded(eventAction = eventAction, screenName = "gc_expiration")
    }

    /**
     * Sends events only while creating, so edits of existing templates are never reported. The
     * screen name defaults to add_gift_card.
     */
    private fun reportEventIfNeeded(eventAction: String, voucherTemplateId: Int? = null, screenName: String = "add_gift_card") {
        if (template == null) {
            analyticsResolver.reportGiftCardAction(eventAction, screenName, voucherTemplateId)
        }
    }

    // region Compose

    @Composable
    private fun GiftCardPreviewContent() {
        // Each empty field has a fallback: a formatted zero for price and value, and a placeholder
        // string for the name. Because these are Compose state reads, edits redraw the card as
        // they happen.
        QuameraBizTheme {
            GiftCard(
                params = GiftCardParams(
                    cardType = GiftCardParams.CardType.Standard(stringResource(id = R.string.gift_card)),
                    subtitle = stringResource(id = R.string.price),
                    title = priceFormatted.ifEmpty { parseCurrency(0.0) },
                    description = name.ifEmpty { stringResource(id = R.string.gift_cards_name) },
                    items = servicesLabel,
                    front = GiftCardParams.CardSide.Front(
                        bottomLeftText = QuameraApplication.getBusinessDetails(this)?.name.orEmpty(),
                        bottomRightText = GiftCardParams.CardSide.Front.BottomRightText.Value(
                            text = valueFormatted.ifEmpty { parseCurrency(0.0) }
                        ),
                        logoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                            businessLogoUrl,
                            ThumbnailsUtils.ThumbnailType.IMAGE
                        )
                    ),
                    backgroundUrl = selectedBackground?.backgroundImageUrl
                ),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 32.dp)
            )
        }
    }

    /**
     * The second text line appears only when the config supplied a processing fee note. The toggle
     * writes onlinePurchaseToggleChecked directly, and save sends that value.
     */
    @Composable
    private fun OnlinePurchaseToggle() {
        QuameraBizTheme {
            ListingBasic(
                params = ListingBasicParams(
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = stringResource(id = R.string.gift_cards_online_purchase),
                            style = QuameraTextStyle.ParagraphL
                        ),
                        line2 = processingFeeNote?.let {
                            TextParams.Basic(
                                text = it,
                                style = QuameraTextStyle.ParagraphM,
                                color = QuameraColor.ContentSecondary,
                            )
                        }
                    ),
                    toggleParams = ToggleParams(
                        checked = onlinePurchaseToggleChecked,
                        onCheckedChange = { checked -> onlinePurchaseToggleChecked = checked }
                    )
                ),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
        }
    }

    // endregion
}
