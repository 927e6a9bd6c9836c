/*
 * Edits the POS tax rate list and which rate is the default for products and for services. start
 * sorts and copies the incoming rates into a working list. Every change (adding a rate from the
 * edit-rates screen, removing one by tapping its row, or picking a default in the selector)
 * mutates that list, then updateViews rebuilds the Compose state. Picking a new default opens a
 * yes/no dialog whose answer is stored and used only at save. Saving PUTs the whole list,
 * optionally applies each default to all items, then returns the server's settings to the caller.
 */
package net.quamera.business.mvvm.pos.checkout

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.ApplyPosTaxRateDefaultRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.lib.data.business.pos.PosTaxObjectType
import net.quamera.business.lib.data.business.pos.PosTaxRate
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosSettingsTaxRatesViewModel : BaseViewModel<PosSettingsTaxRatesViewModel.EntryDataObject>() {

    /**
     * Recomputed in updateViews: true once the list or either default differs from what start
     * captured.
     */
    var saveEnabled by mutableStateOf(false)
    var defaultTaxForServicesText by mutableStateOf("")
    var defaultTaxForProductsText by mutableStateOf("")
    /**
     * Rebuilt in full by updateViews in taxRates order, so a row's position matches its index in
     * taxRates.
     */
    var taxRateListingParams: SnapshotStateList<ListingBasicParams> = mutableStateListOf()
    var addTaxRateVisibility by mutableStateOf(false)
    /**
     * Sorted snapshot taken in start and compared with taxRates by equality to decide saveEnabled.
     */
    private lateinit var originalTaxRates: List<PosTaxRate>
    /**
     * Working list that every edit changes and that is sent as the tax rate list on save.
     */
    private val taxRates = mutableListOf<PosTaxRate>()

    /**
     * Set before the picker opens and read again when the picker returns and when the confirm
     * dialog is answered.
     */
    private var changingDefaultTaxType: ChangingDefaultTaxType? = null
    private var originalDefaultTaxForServices: PosTaxRate? = null
    private var originalDefaultTaxForProducts: PosTaxRate? = null

    /**
     * Set from the confirm dialog answer (yes = true) and read only in onSaveClicked; a later
     * answer for the same type overwrites an earlier one.
     */
    private var shouldUpdateDefaultTaxForServices: Boolean = false
    private var shouldUpdateDefaultTaxForProducts: Boolean = false

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                // The selector was filled from taxRates in list order, so the returned index
                // points straight into taxRates; null leaves everything as is.
                val index = data.selectedValueIndex
                if (index != null) {
                    val tax = taxRates[index]
                    // Any type other than FOR_SERVICES, including null, takes the product branch.
                    // Picking the rate that is already the default does nothing, so no dialog
                    // opens.
                    if (changingDefaultTaxType == ChangingDefaultTaxType.FOR_SERVICES) {
                        if (tax != getDefaultTaxRateForServices()) {
                            updateDefaultTaxForServices(tax)
                        }
                    } else if (tax != getDefaultTaxRateForProducts()) {
                        updateDefaultTaxForProducts(tax)
                    }
                }
            }
            is PosSettingsEditRatesViewModel.ExitDataObject -> {
                val newTaxRate = data.newRate
                // A null rate means the edit screen returned without a value.
                if (newTaxRate != null) {
                    handleNewTax(newTaxRate)
                }
            }
        }
    }

    override fun backPressed() {
        // Back returns no settings and does not call applyResultOk.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null list becomes empty, giving no rows, no defaults and an empty snapshot;
        // handleNewTax re-sorts after each add, so this order is kept.
        originalTaxRates = data.posSettings.taxRateList.orEmpty().sorted()
        // Each rate is copied so flag edits in taxRates go to the copies rather than to the items
        // held in originalTaxRates.
        taxRates.addAll(originalTaxRates.map { it.copy() })
        // The defaults at entry, compared in updateViews to tell whether either default changed.
        originalDefaultTaxForServices = getDefaultTaxRateForServices()
        originalDefaultTaxForProducts = getDefaultTaxRateForProducts()
        updateViews()
    }

    fun onDefaultTaxForServicesClicked() {
        changingDefaultTaxType = ChangingDefaultTaxType.FOR_SERVICES
        goToTaxPicker()
    }

    fun onDefaultTaxForProductsClicked() {
        changingDefaultTaxType = ChangingDefaultTaxType.FOR_PRODUCTS
        goToTaxPicker()
    }

    fun onAddTaxRateClicked() {
        // The entered rate comes back through beBackWithData as a
        // PosSettingsEditRatesViewModel.ExitDataObject.
        navigateTo(PosSettingsEditRatesViewModel.EntryDataObject(PosSettingsEditRatesViewModel.Variant.TAX))
    }

    fun onSaveClicked() {
        // The requests run one after another: the list is saved first, then the product default
        // and then the service default are applied to all only if the user answered yes, and the
        // screen closes last with the settings from the first response.
        requestUpdatePosSettings { response ->
            requestApplyTaxRateDefaultToAllIfNeeded(PosTaxObjectType.PRODUCT, shouldUpdateDefaultTaxForProducts) {
                requestApplyTaxRateDefaultToAllIfNeeded(PosTaxObjectType.SERVICES, shouldUpdateDefaultTaxForServices) {
                    finishWithResult(
                        ExitDataObject(posSettings = response.pos).applyResultOk()
                    )
                }
            }
        }
    }

    private fun handleNewTax(newTaxRate: Double) {
        val newTax = PosTaxRate(rate = newTaxRate)
        // Duplicates are judged by PosTaxRate equality; if an equal rate is already listed,
        // nothing is added and views are not rebuilt.
        if (!taxRates.contains(newTax)) {
            taxRates.add(newTax)
            taxRates.sort()
            updateViews()
        }
    }

    private fun updateDefaultTaxForServices(newTaxRate: PosTaxRate) {
        // Clearing every flag first leaves exactly one service default; first throws if no item
        // equals newTaxRate, but callers pass an item taken from taxRates.
        taxRates.forEach { it.defaultForService = false }
        taxRates.first { it == newTaxRate }.apply { defaultForService = true }
        updateParamsAndGoToConfirmDialog()
    }

    private fun updateDefaultTaxForProducts(newTaxRate: PosTaxRate) {
        taxRates.forEach { it.defaultForProduct = false }
        taxRates.first { it == newTaxRate }.apply { defaultForProduct = true }
        updateParamsAndGoToConfirmDialog()
    }

    /**
     * Views refresh first so the new default already shows in the listing and labels while the
     * dialog asks whether to apply it to all.
     */
    private fun updateParamsAndGoToConfirmDialog() {
        updateViews()
        goToConfirmDialog()
    }

    private fun requestUpdatePosSettings(callback: (PosSettingsResponse) -> Unit) {
        // The whole working list, default flags included, is sent as the new tax rate list; the
        // callback receives the server's response.
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).put(
                businessId = cacheResolver.getBusinessId(),
                PosSettingsParams(taxRateList = taxRates)
            ),
            callback
        )
    }

    private fun requestApplyTaxRateDefaultToAllIfNeeded(
        type: PosTaxObjectType,
        shouldCallApi: Boolean,
        callback: () -> Unit
    ) {
        // Both onSuccess and onError run the callback, so the save flow continues to the next step
        // whether this call succeeds or fails.
        if (shouldCallApi) {
            resolve(
                request = getRequestEndpoint(ApplyPosTaxRateDefaultRequest::class.java).post(cacheResolver.getBusinessId(), type),
                onSuccess = { callback() },
                onError = { callback() },
            )
        } else {
            callback()
        }
    }

    /**
     * Any type other than FOR_PRODUCTS gets the services wording in the subheader.
     */
    private fun goToConfirmDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info
                ),
                header = null,
                subheader = resourcesResolver.getString(
                    if (changingDefaultTaxType == ChangingDefaultTaxType.FOR_PRODUCTS) R.string.pos_tax_settings_apply_default_for_products
                    else R.string.pos_tax_settings_apply_default_for_services
                ),
                paragraph = "",
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.yes),
                    type = ActionButtonParams.Type.Primary(ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        handleConfirmDialogResult(isFirstButtonResult = true)
                    }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        handleConfirmDialogResult(isFirstButtonResult = false)
                    }
                )
            )
        )
    }

    /**
     * Reads changingDefaultTaxType at click time; yes sets the matching flag and no clears it, so
     * a no after an earlier yes cancels apply-to-all for that type.
     */
    private fun handleConfirmDialogResult(isFirstButtonResult: Boolean) {
        if (changingDefaultTaxType == ChangingDefaultTaxType.FOR_SERVICES) {
            shouldUpdateDefaultTaxForServices = isFirstButtonResult
        } else {
            shouldUpdateDefaultTaxForProducts = isFirstButtonResult
        }
    }

    private fun goToTaxPicker() {
        val isForProduct = changingDefaultTaxType == ChangingDefaultTaxType.FOR_PRODUCTS
        // Labels are built in taxRates order, which lets beBackWithData use the returned index
        // directly.
        val taxRatesLabels = taxRates.map {
            utilsResolver.posUtilsGetTaxLabel(it)
        }
        val defaultTaxRate =  if (isForProduct) getDefaultTaxRateForProducts() else getDefaultTaxRateForServices()
        // indexOf gives -1 when there is no default, since null matches no item; zeroIfLessOrNull
        // is applied before this becomes the selector's starting index.
        val currentDefaultTaxIndex = taxRates.indexOf(defaultTaxRate).zeroIfLessOrNull()
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(taxRatesLabels, currentDefaultTaxIndex, 4),
                title = resourcesResolver.getString(
                    if (isForProduct) R.string.pos_tax_settings_default_product_tax
                    else R.string.pos_tax_settings_default_service_tax
                ),
                buttonText = resourcesResolver.getString(
                    if (isForProduct) R.string.pos_tax_settings_default_for_products_hint
                    else R.string.pos_tax_settings_default_for_services_hint
                )
            )
        )
    }

    private fun updateViews() {
        // Cleared and refilled rather than patched, so every call rebuilds every row from the
        // current taxRates.
        taxRateListingParams.clear()
        taxRateListingParams.addAll(
            taxRates.map { tax ->
                ListingBasicParams(
                    verticalPadding = ListingVerticalPadding.Dp16,
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(utilsResolver.posUtilsGetTaxLabel(tax), QuameraTextStyle.ParagraphL)
                    ),
                    additionalTextsParams = getTaxAdditionalText(tax),
                    onClick = if (canTaxBeRemoved(tax)) {
                        {
                            // Only removable rates get this handler and the close icon; defaults
                            // and rates with a null rate cannot be removed from the list this way.
                            taxRates.remove(tax)
                            updateViews()
                        }
                    } else null,
                    endIcon = if (canTaxBeRemoved(tax)) {
                        ClickableContent(
                            content = IconParams(
                                iconId = R.drawable.control_close_small,
                                iconTint = QuameraColor.ContentPrimary
                            )
                        )
                    } else null
                )
            }
        )

        // E.g. with 9 rates the add button shows; after a tenth is added it hides, since 10 is not
        // below MAX_TAX_RATES_COUNT.
        addTaxRateVisibility = taxRates.size < MAX_TAX_RATES_COUNT

        val defaultTaxForProducts = getDefaultTaxRateForProducts()
        val defaultTaxForServices = getDefaultTaxRateForServices()

        // A missing default passes null to the label helper.
        defaultTaxForProductsText = utilsResolver.posUtilsGetTaxLabel(defaultTaxForProducts)
        defaultTaxForServicesText = utilsResolver.posUtilsGetTaxLabel(defaultTaxForServices)

        // Enabled when either default or the list, compared by equality, differs from the values
        // captured in start.
        saveEnabled = !(defaultTaxForProducts == originalDefaultTaxForProducts &&
                defaultTaxForServices == originalDefaultTaxForServices &&
                taxRates == originalTaxRates)
    }

    /**
     * First flagged rate wins; null when no rate carries the flag.
     */
    private fun getDefaultTaxRateForServices() = taxRates.firstOrNull { it.defaultForService }

    private fun getDefaultTaxRateForProducts() = taxRates.firstOrNull { it.defaultForProduct }

    /**
     * Removable only if the rate has a value and is not a default for either type.
     */
    private fun canTaxBeRemoved(tax: PosTaxRate) = tax.rate != null && !tax.defaultForService && !tax.defaultForProduct

    private fun getTaxAdditionalText(tax: PosTaxRate): TextsParams? {
        // The both-defaults case is checked first so such a rate isn't labelled as only one kind
        // of default.
        val additionalText = when {
            tax.defaultForService && tax.defaultForProduct -> resourcesResolver.getString(R.string.pos_tax_settings_default_services_and_products_tax)
            tax.defaultForService -> resourcesResolver.getString(R.string.pos_tax_settings_default_service_tax)
            tax.defaultForProduct -> resourcesResolver.getString(R.string.pos_tax_settings_default_product_tax)
            else -> null
        }
        return if (additionalText != null) {
            TextsParams(
                line1 = TextParams.Basic(additionalText, QuameraTextStyle.ParagraphM)
            )
        } else null
    }

    /**
     * Its taxRateList seeds the working list in start.
     */
    class EntryDataObject(val posSettings: PosSettings) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SETTINGS_TAX_RATES)

    /**
     * posSettings is null when leaving by back and holds the server's saved settings after save.
     */
    class ExitDataObject(val posSettings: PosSettings? = null) : BaseExitDataObject()

    private enum class ChangingDefaultTaxType {
        FOR_PRODUCTS,
        FOR_SERVICES
    }

    companion object {
        /**
         * Limits only when the add button shows; handleNewTax and the list passed to start do not
         * check it.
         */
        private const val MAX_TAX_RATES_COUNT = 10
    }
}
