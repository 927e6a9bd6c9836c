/*
 * Lets the user switch POS payment types on or off and save them. Start fills a frozen snapshot
 * and a separate list of copies, leaving out the ignored codes. Each checkbox click flips a copy,
 * compares the two lists to set saveEnabled, and rebuilds every listing row. Save sends the edited
 * copies in a PUT, then returns the server's settings marked ok to the caller.
 */
package net.quamera.business.mvvm.payments

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.data.business.pos.PosPaymentType
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.PosSettingsParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

/**
 * ViewModel for managing payment methods.
 */
class PaymentMethodsViewModel :
    BaseViewModel<PaymentMethodsViewModel.EntryDataObject>() {

    /**
     * Snapshot taken at start and never changed afterwards. It is the baseline for saveEnabled.
     */
    private val initialPaymentTypes = mutableListOf<PosPaymentType>()
    /**
     * Copies of the snapshot items, so toggling here leaves initialPaymentTypes unchanged.
     */
    private val paymentTypes = mutableListOf<PosPaymentType>()

    var saveEnabled: Boolean by mutableStateOf(false)

    /**
     * Rows for the UI, one per entry in paymentTypes and in the same order.
     */
    val listingsParams = mutableStateListOf<ListingBasicParams>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A null paymentTypes list gives an empty screen. A type with a null code is kept, because
        // null is not in IGNORED_TYPES.
        initialPaymentTypes.addAll(
            data.posSettings.paymentTypes?.filter { isPaymentMethodNotIgnored(it.code) }
                ?: emptyList(),
        )
        paymentTypes.addAll(
            initialPaymentTypes.map { it.copy() },
        )

        updatePaymentTypesListingParams()
    }

    fun onSaveClicked() {
        requestUpdatePaymentMethods()
    }

    /**
     * True when the code is not one of the IGNORED_TYPES.
     */
    private fun isPaymentMethodNotIgnored(posPaymentTypeCode: String?) =
        posPaymentTypeCode !in IGNORED_TYPES

    private fun onPaymentTypeClicked(paymentType: PosPaymentType) {
        paymentType.enabled = !paymentType.enabled
        // List equality compares items pairwise. If a type is turned off and then on again, the
        // lists match and saving is disabled again.
        saveEnabled = initialPaymentTypes != paymentTypes
        updatePaymentTypesListingParams()
    }

    /**
     * Clears and rebuilds every row on each change, so each checkbox shows its item's current
     * enabled value.
     */
    private fun updatePaymentTypesListingParams() {
        listingsParams.clear()
        paymentTypes.forEach { item ->
            listingsParams.add(
                ListingBasicParams(
                    basicCheckboxParams = CheckboxParams(
                        checked = item.enabled,
                        editable = item.editable && item.isOffline(),
                        onCheckboxClickListener = { onPaymentTypeClicked(item) },
                    ),
                    textsParams = TextsParams(
                        textParams = TextParams.Basic(
                            text = item.label.orEmpty(),
                            style = QuameraTextStyle.ParagraphL,
                        ),
                    ),
                    verticalPadding = ListingVerticalPadding.Dp16,
                ),
            )
        }
    }

    private fun requestUpdatePaymentMethods() {
        // Sends the edited working list for this business. On success it shows a "saved" toast and
        // finishes with the server's returned settings, marked ok.
        resolve(
            apiCall = getRequestEndpoint(PosSettingsRequest::class.java).put(
                cacheResolver.getBusinessId(),
                PosSettingsParams(
                    paymentTypes = paymentTypes,
                ),
            ),
            onSuccessAction = { response: PosSettingsResponse ->
                showSuccessToastEvent.postValue(Event(resourcesResolver.getString(R.string.saved)))
                finishWithResult(
                    ExitDataObject(posSettings = response.pos).applyResultOk(),
                )
            },
        )
    }

    /**
     * Entry data object for [PaymentMethodsViewModel].
     */
    class EntryDataObject(
        val posSettings: PosSettings,
    ) : BaseEntryDataObject(
        NavigationUtils.ActivityStartParams.PAYMENT_METHODS,
    )

    /**
     * Exit data object for [PaymentMethodsViewModel].
     */
    class ExitDataObject(
        val posSettings: PosSettings? = null,
    ) : BaseExitDataObject()

    /**
     * Codes listed here are dropped at start, so they are never shown and never sent back in the
     * save request.
     */
    companion object {
        // Payment type codes that are not shown in the list.
        private val IGNORED_TYPES = listOf(
            "split",
            "prepayment",
            "direct_payment",
        )
    }
}
