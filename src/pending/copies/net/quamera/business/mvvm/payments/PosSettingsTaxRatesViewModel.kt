/*
 * Backs a screen for editing the POS tax rate list and choosing which rate is the default for
 * products and which for services. start copies the incoming rates into a working list, and the UI
 * callbacks change that list and rebuild the observable state through updateViews. Picking a
 * default opens a selector, and its result comes back through beBackWithData. A confirm dialog
 * then sets a flag for that type. changingDefaultTaxType records which default is being edited
 * across these navigations. Saving sends the working list first, then an apply-default request for
 * each flagged type, and then finishes with the saved settings.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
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
import net.quamera.business.mvvm.pos.PosSettingsEditRatesViewModel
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

class PosSettingsTaxRatesViewModel : BaseViewModel<PosSettingsTaxRatesViewModel.EntryDataObject>() {

    companion object {
        /**
         * Only controls whether the add button shows: with 9 rates it is visible, and with 10 or
         * more it is hidden.
         */
        private const val MAX_TAX_RATES_COUNT = 10
    }

    private enum class ChangingDefaultTaxType {
        FOR_PRODUCTS,
        FOR_SERVICES
    }

    /**
     * Set before the selector opens and read when its result and the confirm dialog answers
     * return. It is never reset. When it is null, beBackWithData and handleConfirmDialogResult
     * treat it as products, while goToConfirmDialog uses the services title.
     */
    private var changingDefaultTaxType: ChangingDefaultTaxType? = null

    /**
     * Written only by handleConfirmDialogResult and read only by onSaveClicked. Each later Yes or
     * No answer for the same type overwrites the earlier one.
     */
    private var shouldUpdateDefaultTaxForProducts = false
    private var shouldUpdateDefaultTaxForServices = false

    /**
     * Sorted snapshot taken in start, before any edit. updateViews compares the working list and
     * both defaults against it to decide saveEnabled. Reading it before start throws, because it
     * is lateinit.
     */
    private lateinit var originalTaxRates: List<PosTaxRate>
    private var originalDefaultTaxForProducts: PosTaxRate? = null
    private var originalDefaultTaxForServices: PosTaxRate? = null

    /**
     * Working list that every add, remove and default change mutates. It is kept in the same order
     * as the rows and the selector values, so a selector index maps straight into it.
     */
    private val taxRates = mutableListOf<PosTaxRate>()

    var saveEnabled by mutableStateOf(false)

    var defaultTaxForServicesText by mutableStateOf("")
    var defaultTaxForProductsText by mutableStateOf("")

    var taxRateListingParams = mutableStateListOf<ListingBasicParams>()

    var addTaxRateVisibility by mutableStateOf(false)

    /**
     * A selector result is an index into taxRates, which is valid because goToTaxPicker built the
     * selector values from taxRates in the same order. A null index or a null new rate leaves
     * everything unchanged.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                data.selectedValueIndex?.let { selectedIndex ->
                    val selectedTax = taxRates[selectedIndex]
                    when {
                        // A default is updated, and the confirm dialog shown, only when the picked
                        // rate differs from the current default for that type.
                        changingDefaultTaxType == ChangingDefaultTaxType.FOR_SERVICES -> {
                            if (selectedTax != getDefaultTaxRateForServices()) {
                                updateDefaultTaxForServices(newTaxRate = selectedTax)
                            }
                        }
                        // Reached for FOR_PRODUCTS and also when changingDefaultTaxType is null.
                        selectedTax != getDefaultTaxRateForProducts() -> {
                            updateDefaultTaxForProducts(newTaxRate = selectedTax)
                        }
                    }
                }
            }
            is PosSettingsEditRatesViewModel.ExitDataObject -> {
                data.newRate?.let { handleNewTax(it) }
            }
        }
    }

    /**
     * Discards all edits: the exit data carries no settings and is not marked with applyResultOk.
     */
    override fun backPressed() {
        finishWithResult(exitData = ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null list becomes empty. Sorting uses PosTaxRate's own ordering, so later sorts in
        // handleNewTax keep the same order.
        originalTaxRates = data.posSettings.taxRateList.orEmpty().sorted()
        taxRates.addAll(originalTaxRates.map { it.copy() })
        // Defaults are captured after the copy and before the first updateViews, so saveEnabled
        // starts false.
        originalDefaultTaxForServices = getDefaultTaxRateForServices()
        originalDefaultTaxForProducts = getDefaultTaxRateForProducts()
        updateViews()
    }

    fun onDefaultTaxForServicesClicked() {
        // Must be set before navigating, because the selector result and the dialog answers only
        // arrive later and rely on it.
        changingDefaultTaxType = ChangingDefaultTaxType.FOR_SERVICES
        goToTaxPicker()
    }

    fun onDefaultTaxForProductsClicked() {
        changingDefaultTaxType = ChangingDefaultTaxType.FOR_PRODUCTS
        goToTaxPicker()
    }

    /**
     * The entered rate comes back as PosSettingsEditRatesViewModel.ExitDataObject and is handled
     * by handleNewTax.
     */
    fun onAddTaxRateClicked() {
        navigateTo(
            data = PosSettingsEditRatesViewModel.EntryDataObject(
                variant = PosSettingsEditRatesViewModel.Variant.TAX
            )
        )
    }

    fun onSaveClicked() {
        // Strict order: PUT settings, then the product apply request, then the services apply
        // request, then finish. Only success of the PUT starts the chain, so if it fails the
        // screen stays open. The finish result carries the pos from the PUT response.
        requestUpdatePosSettings { posSettingsResponse ->
            requestApplyTaxRateDefaultToAllIfNeeded(PosTaxObjectType.PRODUCT, shouldUpdateDefaultTaxForProducts) {
                requestApplyTaxRateDefaultToAllIfNeeded(PosTaxObjectType.SERVICES, shouldUpdateDefaultTaxForServices) {
                    finishWithResult(exitData = ExitDataObject(posSettings = posSettingsResponse.pos).applyResultOk())
                }
            }
        }
    }

    private fun handleNewTax(newTaxRate: Double) {
        val posTaxRate = PosTaxRate(rate = newTaxRate)
        // A rate equal to an existing entry is ignored and the views are not rebuilt. The new rate
        // carries no default flags.
        if (!taxRates.contains(posTaxRate)) {
            taxRates.add(posTaxRate)
            taxRates.sort()
            updateViews()
        }
    }

    private fun updateDefaultTaxForServices(newTaxRate: PosTaxRate) {
        // Clearing the flag on every entry first keeps at most one services default. first() finds
        // the picked entry because it was taken from taxRates itself.
        taxRates.forEach { it.defaultForService = false }
        taxRates.first { it == (newTaxRate) }.defaultForService = true
        updateParamsAndGoToConfirmDialog()
    }

    private fun updateDefaultTaxForProducts(newTaxRate: PosTaxRate) {
        // Same pattern as for services: clears every product flag, then sets it on the one picked
        // entry.
        taxRates.forEach { it.defaultForProduct = false }
        taxRates.first { it == (newTaxRate) }.defaultForProduct = true
        updateParamsAndGoToConfirmDialog()
    }

    private fun updateParamsAndGoToConfirmDialog() {
        // The rows are rebuilt before the dialog opens, so the new default label already shows
        // behind it.
        updateViews()
        goToConfirmDialog()
    }

    private fun requestUpdatePosSettings(callback: (PosSettingsResponse) -> Unit) {
        // Sends the whole working list, including default flags. No error handler is given, so the
        // callback runs only on success.
        resolve(
            endpoint = PosSettingsRequest::class.java.getRequestEndpoint().put(
                businessId = cacheResolver.getBusinessId(),
                posSettingsParams = PosSettingsParams(taxRateList = taxRates)
            ),
            onResponseSuccess = callback,
        )
    }

    private fun requestApplyTaxRateDefaultToAllIfNeeded(
        type: PosTaxObjectType,
        shouldCallApi: Boolean,
        callback: () -> Unit,
    ) {
        if (shouldCallApi) {
            // The chain continues whether the request succeeds or fails
            resolve(
                endpoint = ApplyPosTaxRateDefaultRequest::class.java.getRequestEndpoint().post(
                    businessId = cacheResolver.getBusinessId(),
                    type = type,
                ),
                onResponseSuccess = { callback() },
                onResponseError = { callback() },
            )
        } else {
            // When the flag is false no request is made, but the callback still runs so the save
            // chain always reaches finish.
            callback()
        }
    }

    private fun goToConfirmDialog() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                circleModalIconParams = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                    type = CircleModalIconParams.Type.Info,
                ),
                title = resourcesResolver.getString(
                    when (changingDefaultTaxType) {
                        // Only FOR_PRODUCTS picks the products title; FOR_SERVICES and null both
                        // use the services text.
                        ChangingDefaultTaxType.FOR_PRODUCTS -> R.string.pos_tax_settings_apply_default_for_products
                        else -> R.string.pos_tax_settings_apply_default_for_services
                    }
                ),
                subtitle = "",
                primaryButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.yes),
                    type = ActionButtonParams.Type.Primary(
                        primaryColor = ActionButtonParams.PrimaryColor.Black
                    ),
                    onClick = { handleConfirmDialogResult(isFirstButtonResult = true) },
                ),
                secondaryButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.no),
                    type = ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White
                    ),
                    onClick = { handleConfirmDialogResult(isFirstButtonResult = false) },
                ),
            )
        )
    }

    private fun handleConfirmDialogResult(isFirstButtonResult: Boolean) {
        when (changingDefaultTaxType) {
            // Yes stores true and No stores false, for the type currently being changed.
            ChangingDefaultTaxType.FOR_SERVICES -> shouldUpdateDefaultTaxForServices = isFirstButtonResult
            else -> shouldUpdateDefaultTaxForProducts = isFirstButtonResult
        }
    }

    private fun goToTaxPicker() {
        val forProducts = changingDefaultTaxType == ChangingDefaultTaxType.FOR_PRODUCTS
        // indexOf gives -1 when no rate carries the relevant default flag. That value goes through
        // zeroIfLessOrNull before being used as the selector's start position.
        val selectorData = SelectorViewModel.SelectorData(
            values = taxRates.map { utilsResolver.posUtilsGetTaxLabel(it) },
            startingIndex = taxRates
                .indexOf(if (forProducts) getDefaultTaxRateForProducts() else getDefaultTaxRateForServices())
                .zeroIfLessOrNull(),
        )

        navigateTo(
            data = SelectorViewModel.EntryDataObject(
                selectorData = selectorData,
                topBarTitle = resourcesResolver.getString(if (forProducts) R.string.pos_tax_settings_default_product_tax else R.string.pos_tax_settings_default_service_tax),
                hint = resourcesResolver.getString(if (forProducts) R.string.pos_tax_settings_default_for_products_hint else R.string.pos_tax_settings_default_for_services_hint),
            )
        )
    }

    /**
     * Rebuilds every row from taxRates on each call, then refreshes the default labels, the add
     * button visibility and saveEnabled.
     */
    private fun updateViews() {
        val defaultTaxForProducts = getDefaultTaxRateForProducts()
        val defaultTaxForServices = getDefaultTaxRateForServices()

        taxRateListingParams.clear()
        taxRateListingParams.addAll(
            taxRates.map { tax ->
                ListingBasicParams(
                    verticalPadding = ListingVerticalPadding.Dp16,
                    verticalAlign = ListingBasicParams.VerticalAlign.Center,
                    title = TextsParams(
                        TextParams.Basic(
                            text = utilsResolver.posUtilsGetTaxLabel(tax),
                            style = QuameraTextStyle.ParagraphL
                        )
                    ),
                    description = getTaxAdditionalText(tax),
                    onClick = if (canTaxBeRemoved(tax)) {
                        {
                            // Removes the row's rate and rebuilds everything, which also
                            // recomputes saveEnabled and may show the add button again.
                            taxRates.remove(tax)
                            updateViews()
                        }
                    } else null,
                    afterContent = if (canTaxBeRemoved(tax)) ClickableContent(
                        content = IconParams(
                            resId = R.drawable.control_close_small,
                            colorId = QuameraColor.ContentPrimary,
                        )
                    ) else null,
                )
            }
        )

        addTaxRateVisibility = taxRates.size < MAX_TAX_RATES_COUNT

        defaultTaxForProductsText = utilsResolver.posUtilsGetTaxLabel(defaultTaxForProducts)
        defaultTaxForServicesText = utilsResolver.posUtilsGetTaxLabel(defaultTaxForServices)

        // Enabled when either default or the list differs from the snapshot. Adding a rate and
        // then removing it again restores equality and disables Save.
        saveEnabled = !(
                defaultTaxForProducts == originalDefaultTaxForProducts
                        && defaultTaxForServices == originalDefaultTaxForServices
                        && taxRates == originalTaxRates
                )
    }

    /**
     * Returns the first flagged rate, or null when no rate carries the flag.
     */
    private fun getDefaultTaxRateForServices() = taxRates.firstOrNull { it.defaultForService }
    private fun getDefaultTaxRateForProducts() = taxRates.firstOrNull { it.defaultForProduct }

    /**
     * Rows whose rate is null, or that are a default for either type, get no remove action and no
     * close icon.
     */
    private fun canTaxBeRemoved(tax: PosTaxRate) =
        tax.rate != null && !tax.defaultForService && !tax.defaultForProduct

    /**
     * Gives a row its label: one combined label when a rate is the default for both types, a
     * single label for one type, and no description when it is neither.
     */
    private fun getTaxAdditionalText(tax: PosTaxRate) = when {
        tax.defaultForService && tax.defaultForProduct -> {
            resourcesResolver.getString(R.string.pos_tax_settings_default_services_and_products_tax)
        }
        tax.defaultForService -> {
            resourcesResolver.getString(R.string.pos_tax_settings_default_service_tax)
        }
        tax.defaultForProduct -> {
            resourcesResolver.getString(R.string.pos_tax_settings_default_product_tax)
        }
        else -> null
    }?.let {
        TextsParams(
            TextParams.Basic(
                text = it,
                style = QuameraTextStyle.ParagraphM,
            )
        )
    }

    /**
     * posSettings is null when leaving by back, and holds the server's saved settings after a
     * successful save.
     */
    class ExitDataObject(
        val posSettings: PosSettings? = null,
    ) : BaseExitDataObject()

    /**
     * @param posSettings payment settings
     */
    class EntryDataObject(
        val posSettings: PosSettings,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_SETTINGS_TAX_RATES)
}
