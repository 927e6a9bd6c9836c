/*
 * The view model edits point-of-sale payment settings. It seeds two state flows from the incoming
 * settings: the payment types, minus the ignored codes, and the pay-by-app auto-charge flag. Both
 * the rendered rows and the save-enabled state are derived from these flows, so each checkbox
 * click that updates a flow recomputes both. Saving passes the current flow values to the settings
 * endpoint's put call and, on success, finishes with the returned settings.
 */
package net.quamera.business.mvvm.pos

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.data.business.pos.PosPaymentType
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams

class PaymentMethodsViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseViewModel<PaymentMethodsViewModel.EntryDataObject>(resolvers) {

    companion object {
        // Payment type codes that are not listed on this screen
        private val IGNORED_TYPES = listOf("split", "prepayment", "direct_payment")
    }

    /**
     * A null type list is treated as empty. Ignored types are dropped here, so they are never
     * shown, never sent on save, and never part of the comparison in saveEnabled.
     */
    private val initialPaymentTypes = (data.posSettings.paymentTypes ?: emptyList())
        .filter { it.code !in IGNORED_TYPES }

    private val initialPBAAutoCharge = data.posSettings.autoChargePBAEnabled

    /**
     * The flow starts with copies of the initial items, and initialPaymentTypes is kept as the
     * baseline that saveEnabled compares against.
     */
    private val paymentTypes = MutableStateFlow(initialPaymentTypes.map { it.copy() })

    private val autoChargeCheckboxChecked = MutableStateFlow(initialPBAAutoCharge)

    /**
     * Save is enabled while either flow differs from its starting value, and it reads false until
     * the first combined emission. For example, with the types unchanged, toggling auto-charge
     * from true to false enables save, and toggling it back disables it again.
     */
    val saveEnabled = combineAsStateInViewModelScope(
        this.paymentTypes,
        this.autoChargeCheckboxChecked,
        false
    ) { types, autoCharge ->
        types != initialPaymentTypes || autoCharge != initialPBAAutoCharge
    }

    val listingsParams = combineAsStateInViewModelScope(
        this.paymentTypes,
        this.autoChargeCheckboxChecked,
        emptyList()
    ) { types, autoCharge ->
        buildListingsParams(types, autoCharge)
    }

    /**
     * Backing out finishes with no settings and without marking the result OK, unlike a successful
     * save.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    fun onSaveClicked() = requestUpdatePaymentMethods()

    /**
     * The clicked item is matched by equality against the instance captured when the rows were
     * built. Rows are rebuilt on every flow change, so the captured instance is the current one.
     * Any equal entries would all flip together.
     */
    private fun onPaymentTypeClicked(paymentType: PosPaymentType) {
        paymentTypes.update {
            it.map { item ->
                if (item == paymentType) {
                    item.copy(enabled = !item.enabled)
                } else {
                    item
                }
            }
        }
    }

    /**
     * Each type yields one row. A type with code "pay_by_app" is followed directly by an
     * auto-charge sub-row.
     */
    private fun buildListingsParams(types: List<PosPaymentType>, autoCharge: Boolean) = buildList {
        for (paymentType in types) {
            // A type's checkbox can only be toggled when the type is editable and offline.
            // Otherwise it is shown but locked.
            this += ListingBasicParams(
                verticalPadding = ListingVerticalPadding.Dp16,
                mainTextsParams = TextsParams(
                    line1 = TextParams.Basic(
                        text = paymentType.label.orEmpty(),
                        style = QuameraTextStyle.ParagraphL
                    ),
                ),
                checkboxParams = CheckboxParams(
                    checked = paymentType.enabled,
                    enabled = paymentType.editable && paymentType.isOffline,
                    onClick = {
                        onPaymentTypeClicked(paymentType)
                    }
                ),
            ).let(::ListingWithPadding)

            // The auto-charge checkbox is enabled only while pay-by-app is enabled. Unchecking
            // pay-by-app locks this checkbox but keeps its checked value, and that value is still
            // sent on save.
            if (paymentType.code == "pay_by_app") {
                ListingBasicParams(
                    verticalPadding = ListingVerticalPadding.Dp16,
                    mainTextsParams = TextsParams(
                        line1 = TextParams.Basic(
                            text = getString(R.string.settings_checkout_payment_methods_auto_charge_title),
                            style = QuameraTextStyle.ParagraphL,
                        ),
                    ),
                    checkboxParams = CheckboxParams(
                        checked = autoCharge,
                        enabled = paymentType.enabled,
                        onClick = {
                            autoChargeCheckboxChecked.update { !it }
                        }
                    ),
                    endIcon = ClickableContent(
                        content = IconParams(
                            R.drawable.control_info_circle_fill_off,
                            QuameraColor.ContentSecondary,
                        ),
                        onClick = ::onAutoChargeInfoClicked,
                    )
                ).let {
                    // Marks this row for sub-option padding, which sets it apart from the type
                    // rows.
                    ListingWithPadding(it, withSubOptionPadding = true)
                }.let(::add)
            }
        }
    }

    /**
     * Opens a hint dialog that reuses the auto-charge title with an explanatory description.
     */
    private fun onAutoChargeInfoClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.settings_checkout_payment_methods_auto_charge_title),
                hint = getString(R.string.settings_checkout_payment_methods_auto_charge_info_description)
            )
        )
    }

    /**
     * Sends the edited flow values, not the initial ones. On success it shows a toast and finishes
     * with the response's pos settings marked OK. No failure callback is supplied here.
     */
    private fun requestUpdatePaymentMethods() {
        resolve(
            getRequestEndpoint(PosSettingsRequest::class.java).put(
                getBusinessId(),
                PosSettingsParams(
                    paymentTypes = paymentTypes.value,
                    autoChargePBAEnabled = autoChargeCheckboxChecked.value
                ),
            ), onSuccess = { response ->
            showSuccessToast(R.string.saved)
            finishWithResult(ExitDataObject(response.pos).applyResultOk())
        })
    }

    class EntryDataObject(
        val posSettings: PosSettings
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENT_METHODS)

    class ExitDataObject(
        val posSettings: PosSettings? = null
    ) : BaseExitDataObject()

    /**
     * Pairs a row with its padding choice. Only auto-charge rows set withSubOptionPadding to true.
     */
    data class ListingWithPadding(
        val listing: ListingBasicParams,
        val withSubOptionPadding: Boolean = false
    )
}
