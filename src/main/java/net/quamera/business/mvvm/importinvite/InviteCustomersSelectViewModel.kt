/*
 * Drives a screen for choosing which customers to invite. It loads all customers, marks the ones
 * passed in as already selected, and lets the user filter by a search query, toggle single rows or
 * every visible row, and then return the chosen ids. The list of customer items is the only
 * mutable selection state. Every displayed value (rows, select-all checkbox, button label and
 * enabled flag) is derived from that list, and some also use the query. start fills the list, so
 * until it succeeds the derived values keep their starting values.
 */
package net.quamera.business.mvvm.importinvite

import androidx.compose.ui.state.ToggleableState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import net.quamera.business.R
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.CustomersUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

class InviteCustomersSelectViewModel : BaseViewModel<InviteCustomersSelectViewModel.EntryDataObject>() {

    /**
     * Every change replaces the whole list with a new one, so all derived flows recompute from it.
     */
    private val customerItems = MutableStateFlow<List<CustomerItem>>(emptyList())
    internal val searchQuery = MutableStateFlow("")
    /**
     * The select-all checkbox reflects only the customers matching the current query. For example,
     * if 2 of 3 matching customers are selected, it shows Indeterminate.
     */
    internal val selectAllState = customerItems.flowCombineAsStateInViewModelScope(
        searchQuery,
        ToggleableState.Off,
    ) { customers, query ->

        val customersForQuery = customers
            .filter { it.containsQuery(query) }

        when {
            customersForQuery.isEmpty() -> ToggleableState.On
            customersForQuery.all { it.selected } -> ToggleableState.On
            customersForQuery.none { it.selected } -> ToggleableState.Off
            else -> ToggleableState.Indeterminate
        }
    }
    internal val customers = customerItems.flowCombineAsStateInViewModelScope(
        searchQuery,
        emptyList(),
    ) { customers, query ->
        // Indexes refer to the full list so a click toggles the right customer while filtered
        customers
            .withIndex()
            .filter { it.value.containsQuery(query) }
            .map { (i, customerItem) -> getListingBasicParams(i, customerItem) }
    }
    /**
     * The count covers all customers, not just the filtered ones, so selections hidden by the
     * query still appear in the label. The enabled flag below works the same way.
     */
    internal val selectButtonText = customerItems.mapAsStateInViewModelScope("") { customers ->
        StringUtils.formatSafe(
            getString(R.string.invite_send_select_customers),
            customers.count { it.selected },
        )
    }
    internal val selectButtonEnabled = customerItems.mapAsStateInViewModelScope(false) { customers ->
        customers.any { it.selected }
    }

    fun getSearchQuery() = searchQuery
    fun getSelectAllState() = selectAllState
    fun getCustomers() = customers
    fun getSelectButtonText() = selectButtonText
    fun getSelectButtonEnabled() = selectButtonEnabled

    /**
     * Returns an exit object with a null selection, which is different from confirming with a list
     * of ids. The load error handler in start also ends up here.
     */
    override fun backPressed() {
        reportEvent(eventAction = "back_clicked")
        finishWithResult(
            ExitDataObject()
        )
    }

    /**
     * A customer is preselected when its id appears in the entry data's list.
     */
    override fun start(data: EntryDataObject) {
        reportEvent(eventAction = "view_opened")
        CustomersUtils.requestAllCustomers(
            baseViewModel = this,
            cacheResolver = cacheResolver,
            onSuccess = { customers ->
                customerItems.value = customers.map { customerThin ->
                    CustomerItem(
                        customerThin = customerThin,
                        selected = data.selectedCustomers.contains(customerThin.id),
                    )
                }
            },
            onError = { backPressed() },
        )
    }

    fun onQueryChanged(query: String) {
        searchQuery.value = query
    }

    fun onSelectAllClicked() {
        val customerList = customerItems.value
        val customersForQuery = customerList
            .filter { it.containsQuery(searchQuery.value) }
        // If any visible customer is unselected, the click selects every visible one. Otherwise it
        // deselects them, so a click on Indeterminate selects all matches. If nothing matches,
        // this is false and no item changes.
        val shouldSelectAll = customersForQuery.any { customer -> !customer.selected }

        // Only items matching the query change, so selections hidden by the filter are kept.
        customerItems.update {
            it.mapIndexed { index, customerItem ->
                if (customerItem.containsQuery(searchQuery.value)) {
                    customerItem.copy(
                        selected = shouldSelectAll,
                    )
                } else {
                    customerItem
                }
            }
        }
    }

    /**
     * Returns the selected ids in list order, including selected customers that are currently
     * filtered out.
     */
    fun onConfirmSelectionClicked() {
        reportEvent(eventAction = "proceed_clicked")
        finishWithResult(
            ExitDataObject(
                selectedCustomers = customerItems.value
                    .filter { it.selected }
                    .map { it.customerThin.id },
            )
        )
    }

    /**
     * The click handler captures the index into the full list, so the row toggles the matching
     * item no matter which filter produced it.
     */
    private fun getListingBasicParams(
        index: Int,
        customerItem: CustomerItem,
    ) = ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        checkboxParams = CheckboxParams(
            checked = customerItem.selected,
            onClick = { onCustomerItemSelected(index) },
        ),
        avatarParams = AvatarParams.Medium(
            content = AvatarParams.AvatarContent.Icon(R.drawable.users_group_user),
            style = AvatarParams.Style.BASIC,
        ),
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = customerItem.customerThin.getFullName(),
                style = QuameraTextStyle.LabelL,
            ),
            line2 = TextParams.Basic(
                text = customerItem.customerThin.getContact().orEmpty(),
                style = QuameraTextStyle.ParagraphL,
            ),
        ),
    )

    private fun onCustomerItemSelected(indexToChange: Int) {
        // Builds a copy of the list with only this item's flag flipped. Replacing the value lets
        // the StateFlow emit the change.
        val customerItem = customerItems.value[indexToChange]
        customerItems.value = customerItems.value.toMutableList().apply {
            this[indexToChange] = customerItem.copy(
                selected = !customerItem.selected,
            )
        }
    }

    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportBusinessImportInviteAction(
            "invite_selected_contacts",
            eventAction,
        )
    }

    class EntryDataObject(
        val selectedCustomers: List<Int>,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.INVITE_CUSTOMERS_SELECT,
    )

    class ExitDataObject(
        val selectedCustomers: List<Int>? = null,
    ) : BaseExitDataObject()

    /**
     * This item is immutable, so selection changes go through copy and produce new list values.
     */
    private data class CustomerItem(
        val customerThin: CustomerThin,
        val selected: Boolean,
    ) {

        /**
         * A customer matches when its full name, cell phone or email contains the query.
         */
        fun containsQuery(query: String): Boolean {
            return StringUtils.safeContains(customerThin.getFullName(), query) ||
                StringUtils.safeContains(customerThin.cellPhone, query) ||
                StringUtils.safeContains(customerThin.email, query)
        }
    }
}
