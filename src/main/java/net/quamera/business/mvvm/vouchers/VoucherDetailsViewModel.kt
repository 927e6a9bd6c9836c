/*
 * Shows a voucher's details and redeems one of its services against a POS transaction. Building
 * the screen starts a dry run with a package payment row for the voucher; the response supplies
 * the services to choose from, and the first one is preselected. The user can change the service
 * through the selector screen. Confirming runs a second dry run with that service, then either
 * exits with split-payment data or saves and opens the status screen. Each request overwrites
 * data.transactionParams.paymentRows, and the rows are locked again after every dry run.
 */
package net.quamera.business.mvvm.vouchers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.business.R
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.data.business.giftcards.Voucher
import net.quamera.business.lib.data.business.giftcards.VoucherService
import net.quamera.business.lib.data.business.pos.PosPaymentRow
import net.quamera.business.lib.data.business.pos.PosPaymentRowMode
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransactionParams
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.pos.PosTransactionStatusViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.pos.PosPaymentRowsUtils
import net.quamera.business.utils.pos.dryRun
import net.quamera.business.utils.pos.save
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.isMoreThanZero
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VoucherDetailsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<VoucherDetailsViewModel.EntryDataObject>(resolvers) {

    /**
     * Filled only from the first dry run's response. Its order defines the indices that the
     * selector screen returns.
     */
    private val availableServices = MutableStateFlow<List<VoucherService>>(emptyList())
    /**
     * Null until the first dry run returns at least one service. While it is null, confirming does
     * nothing.
     */
    private val selectedServiceId = MutableStateFlow<Int?>(null)

    val voucherName: String = data.voucher.name.orEmpty()
    val cardHolderName: String = data.voucher.customer?.fullName.orEmpty()
    val cardNumber: String = StringUtils.formatValue(data.voucher.code.orEmpty(), StringUtils.Format1Value.HASH)
    /**
     * Counts go in as strings. For example, 3 remaining of 10 initial are passed as "3" and "10"
     * to the SLASH format.
     */
    val remaining: String = StringUtils.format2Values(
        data.voucher.totalPackageServicesRemaining.toString(),
        data.voucher.totalPackageServicesInitial.toString(),
        StringUtils.Format2Values.SLASH,
    )
    val validTill: String = data.voucher.validTill.orEmpty()

    /**
     * Unlike voucherName, a missing name falls back to the hash-formatted code instead of an empty
     * string. Only the prefilled split-payment row uses it.
     */
    private val voucherDisplayLabel: String =
        data.voucher.name
            ?: StringUtils.formatValue(data.voucher.code.orEmpty(), StringUtils.Format1Value.HASH)

    /**
     * Recomputed whenever the list or the selected id changes. It is empty while no service
     * matches the id, including when the id is null.
     */
    val selectedServiceName: StateFlow<String> = combineAsStateInViewModelScope(
        availableServices,
        selectedServiceId,
        initialValue = "",
    ) { services, selectedId ->
        services.firstOrNull { it.id == selectedId }?.name.orEmpty()
    }

    init {
        // Runs at construction, so services start loading before any user action.
        requestDryRunWithVoucher()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // An index that is missing or outside the current list leaves the selection
                    // unchanged.
                    val index = data.selectedValueIndex ?: return
                    val services = availableServices.value
                    if (index in services.indices) {
                        this.selectedServiceId.value = services[index].id
                    }
                }
            }
            is PosTransactionStatusViewModel.ExitDataObject -> {
                // Any return from the status screen ends this screen as Redeemed, whatever that
                // screen reported.
                finishWithResult(ExitDataObject.Redeemed.applyResultOk())
            }
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject.Cancel)
    }

    fun onServiceDropdownClicked() {
        val services = availableServices.value
        if (services.isEmpty()) return
        val texts = services.map { it.name.orEmpty() }
        // indexOfFirst yields -1 when no service matches. That value goes through zeroIfLessOrNull
        // before reaching the selector.
        val selectedIndex = services.indexOfFirst { it.id == selectedServiceId.value }.zeroIfLessOrNull()
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(texts, selectedIndex),
                resourcesResolver.getString(R.string.service_name),
            )
        )
    }

    fun onConfirmClicked() {
        val serviceId = selectedServiceId.value ?: return
        requestDryRunForRedeem(serviceId)
    }

    /**
     * No service id is sent here, so this request only learns which voucher services the
     * transaction can use.
     */
    private fun requestDryRunWithVoucher() {
        val rows = buildPackagePaymentRows()
        data.transactionParams.paymentRows = rows

        val callback = getRequestEndpoint(PosTransactionRequest::class.java, RequestType.Quamera(true)).dryRun(
            getBusinessId(),
            data.transactionId,
            data.transactionParams,
        )
        resolve(
            request = callback,
            onSuccess = { response: PosTransactionResponse ->
                lockPaymentRows()
                val services = response.posTransaction?.voucherServices ?: emptyList()
                availableServices.value = services
                if (services.isNotEmpty()) selectedServiceId.value = services.first().id
            },
            showErrorToast = true,
            onError = {
                lockPaymentRows()
                finishWithResult(ExitDataObject.Cancel)
            },
        )
    }

    private fun requestDryRunForRedeem(serviceId: Int) {
        // The rows are rebuilt from the current, locked rows, this time with the chosen service
        // id.
        val rows = buildPackagePaymentRows(serviceId)
        data.transactionParams.paymentRows = rows
        val callback = getRequestEndpoint(PosTransactionRequest::class.java, RequestType.Quamera(true)).dryRun(
            getBusinessId(),
            data.transactionId,
            data.transactionParams,
        )
        resolve(
            request = callback,
            onSuccess = { response: PosTransactionResponse ->
                lockPaymentRows()
                val transaction = response.posTransaction
                if (transaction != null && transaction.splitPaymentRemainingUnformatted.isMoreThanZero()) {
                    val prefilledRow = PosPaymentRow(
                        paymentTypeCode = "package",
                        id = data.voucher.id,
                        voucherServiceId = serviceId,
                        label = voucherDisplayLabel,
                        amount = 0.0,
                    )
                    finishWithResult(ExitDataObject.RequiresSplitPayment(transaction, prefilledRow).applyResultOk())
                } else {
                    // With nothing left to pay, or no transaction in the response, the transaction
                    // is saved directly.
                    requestSaveTransaction(serviceId)
                }
            },
            onError = { lockPaymentRows() },
        )
    }

    private fun requestSaveTransaction(serviceId: Int) {
        // The rows are rebuilt again because lockPaymentRows replaced them after the dry run.
        val rows = buildPackagePaymentRows(serviceId)
        data.transactionParams.paymentRows = rows
        val callback = getRequestEndpoint(PosTransactionRequest::class.java, RequestType.Quamera(true)).save(
            getBusinessId(),
            data.transactionId,
            data.transactionParams,
        )
        resolve(
            request = callback,
            onSuccess = { response: PosTransactionResponse ->
                val transaction = response.posTransaction
                navigateTo(
                    PosTransactionStatusViewModel.EntryDataObject(
                        transactionId = transaction?.id.zeroIfLessOrNull(),
                        transaction = response.posTransaction,
                    )
                )
            },
            onError = { lockPaymentRows() },
        )
    }

    private fun lockPaymentRows() {
        // Replaces the shared rows with whatever getLockedPaymentRows returns for them.
        data.transactionParams.paymentRows =
            PosPaymentRowsUtils.getLockedPaymentRows(data.transactionParams.paymentRows)
    }

    /**
     * Merges a COMPLETE package row for this voucher, with amount 0.0, into the existing rows.
     * serviceId is null only for the initial dry run.
     */
    private fun buildPackagePaymentRows(serviceId: Int? = null): List<PosPaymentRow> =
        PosPaymentRowsUtils.buildPaymentRows(
            data.transactionParams.paymentRows,
            PosPaymentRow(
                paymentTypeCode = "package",
                mode = PosPaymentRowMode.COMPLETE,
                id = data.voucher.id,
                voucherServiceId = serviceId,
                amount = 0.0,
            ),
        )

    /**
     * Cancel comes from back press or a failed first dry run. Redeemed comes after the status
     * screen. RequiresSplitPayment comes when a remainder is left to pay.
     */
    sealed class ExitDataObject : BaseExitDataObject() {
        data object Cancel : ExitDataObject()
        data object Redeemed : ExitDataObject()

        data class RequiresSplitPayment(
            val transaction: PosTransaction,
            val prefilledPaymentRow: PosPaymentRow,
        ) : ExitDataObject()
    }

    /**
     * This view model reassigns transactionParams.paymentRows on every request.
     */
    class EntryDataObject(
        val voucher: Voucher,
        val transactionId: Int?,
        val transactionParams: PosTransactionParams,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VOUCHER_DETAILS)
}
