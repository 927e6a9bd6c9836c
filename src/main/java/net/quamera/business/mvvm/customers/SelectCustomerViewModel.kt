/*
 * Drives a paged, searchable customer picker. It loads customers twenty per page through
 * GetBusinessCustomersRequest and keeps them in customerList. After each change it rebuilds
 * CustomersListView.Params. Scrolling to either end asks for the next forward or backward page,
 * while start, a search, a letter tap or a successful import reloads from page 1. A generation
 * counter drops responses from requests that a newer page-1 load has replaced. The screen finishes
 * with a chosen customer, with the search text for adding a new customer, or with an empty result.
 */
package net.quamera.business.mvvm.customers

import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.importinvite.ImportAndInviteCustomersActivity
import net.quamera.business.lib.connection.request.business.customers.GetBusinessCustomersRequest
import net.quamera.business.lib.data.business.customers.CustomerCompacted
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.AppointmentUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.views.AZListView
import net.quamera.business.views.CustomerItemView
import net.quamera.business.views.CustomersListView
import net.quamera.business.views.NoResultsView
import net.quamera.business.views.SearchView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.ItemViewParamsOnClickListener
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class SelectCustomerViewModel : BaseViewModel<SelectCustomerViewModel.EntryDataObject>() {

	override fun beBackWithData(data: CommonExitDataObject) {
		// Only a successful import result reloads, and it starts again from page 1 so new
		// customers are included.
		if (data is ImportAndInviteCustomersActivity.ExitDataObject && data.isResultOk()) {
			requestCustomers(1, true)
		}
	}

	override fun backPressed() {
		finishWithResult(ExitDataObject.Empty())
	}

	//region logic data
	private var customerListStartOffset = 0
	/**
	 * Total the server reports for the current query. Together with customerListStartOffset and
	 * customerList.size, it decides whether more pages exist below the loaded window.
	 */
	private var customersCount = 0
	private var forAppointmentChange = false
	/**
	 * Updated only while the search text is empty, so it records whether the business has any
	 * customers at all. The empty state uses it to tell "no matches" apart from "none added yet".
	 */
	private var isAnyClientInDatabase = false
	private var isCustomersRequestInProgress = false
	private var isSearchFocused = false
	/**
	 * Backward paging counts down from 0, so the first top-reached request asks for page -1, the
	 * next for -2.
	 */
	private var lastNegativePage = 0
	private var showAddCustomer = false
	private var searchText = ""
	/**
	 * Bumped on every page-1 request. Callbacks compare the value they captured against it to
	 * detect that they are stale.
	 */
	private var requestGeneration = 0

	private val customerList = ArrayList<CustomerCompacted>()
	//endregion

	//region ui data
	private var fromLetterSelected = ""
	private var letters: List<String> = listOf()
	private var lastPositivePage = 1
	//endregion

	//region observable data
	val customersListViewParams = MutableLiveData<CustomersListView.Params>()
	//endregion

	override fun start(data: EntryDataObject) {
		forAppointmentChange = data.forAppointmentChange
		showAddCustomer = data.showAddCustomer
		requestCustomers(1, true)
	}

	private fun requestCustomers(page: Int, showProgress: Boolean) {
		// Page 1 starts a fresh window, so responses to earlier requests are ignored.
		if (page == 1) {
			requestGeneration++
		}
		val generation = requestGeneration
		isCustomersRequestInProgress = true
		resolve(getRequestEndpoint(GetBusinessCustomersRequest::class.java).getCustomersWithQuery(
			cacheResolver.getBusinessId(), searchText, page, 20,
			BooleanUtils.toInt(true), fromLetterSelected
		), { response ->
			if (generation != requestGeneration) return@resolve
			isCustomersRequestInProgress = false

			customersCount = response.count

			if (searchText.isEmpty()) {
				isAnyClientInDatabase = customersCount != 0
			}

			if (page == 1) {
				// A page-1 response replaces the whole window. The server supplies the offset of
				// its first customer, both page counters reset and old rows are dropped.
				customerListStartOffset = response.countCustomersFromBeginning
				lastNegativePage = 0
				lastPositivePage = 1
				customerList.clear()
			}

			// Negative pages lie before the window, so their customers are inserted at the front
			// and the offset moves back to the server's new start.
			if (page < 1) {
				customerListStartOffset = response.countCustomersFromBeginning
				customerList.addAll(0, response.customers ?: listOf())
			} else {
				customerList.addAll(response.customers ?: listOf())
			}

			letters = response.availableLetters ?: listOf()

			updateCustomerListViewParamsList(page == 1)
		}, showProgress, {
			if (generation != requestGeneration) return@resolve
			isCustomersRequestInProgress = false
			if (forAppointmentChange) {
				AppointmentUtils.reportDatadogAppointmentChangeErrorAction(
					externalToolsResolver
				)
			}
			// A failure with nothing loaded closes the screen with an empty result. If rows are
			// already shown, the screen stays open.
			if (customerList.isEmpty()) {
				backPressed()
			}
		})
	}

	private fun updateCustomerListViewParamsList(isNewLetterSelected: Boolean = false) {
		showProgressDialog.postValue(true)
		val customersAdapterItems = getCustomersAdapterItems()
		// Only the first character of each available letter reaches the A–Z strip.
		val letters = letters.map { it.first() }
		val letterSelectionListener = object : AZListView.Listener { override fun onLetterSelected(it: Char) {
			fromLetterSelected = it.toString()
			requestCustomers(1, false)
		} }
		val azStripParams = AZListView.Params(letters, letterSelectionListener)
		// Reads the field, not the local character list above. The strip is hidden while search
		// has focus or when there are four or fewer letters.
		val shouldDisplayLetters = !isSearchFocused && this.letters.size > 4
		customersListViewParams.postValue(
			CustomersListView.Params(
				customersAdapterItems,
				searchListener, this::customersListEndReached, this::customersListTopReached,
				azStripParams, shouldDisplayLetters, isNewLetterSelected
			)
		)
		showProgressDialog.postValue(false)
	}

	private fun customersListEndReached() {
		if (!isCustomersRequestInProgress &&
				customerListStartOffset + customerList.size < customersCount) {
			// Set before the rebuild so the loader row appears and the add-customer row is hidden
			// while the page loads.
			isCustomersRequestInProgress = true
			updateCustomerListViewParamsList()
			requestCustomers(++lastPositivePage, false)
		}
	}

	private fun customersListTopReached() {
		// A nonzero offset means customers exist before the first loaded row.
		if (! isCustomersRequestInProgress && customerListStartOffset != 0) {
			isCustomersRequestInProgress = true
			updateCustomerListViewParamsList()
			requestCustomers(--lastNegativePage, false)
		}
	}

	private fun getCustomersAdapterItems(): MutableList<AdapterItemViewParams> {
		// Row order is the add-customer row, then the empty state, then the customers, then a
		// trailing loader.
		val items = mutableListOf<AdapterItemViewParams>()
		addAddCustomerParamsIfNeeded(items)
		addNoResultsViewParamsIfNeeded(items)
		addCustomersList(items)
		addLoaderIfNeeded(items)
		return items
	}

	private fun addAddCustomerParamsIfNeeded(items: MutableList<AdapterItemViewParams>) {
		if (!isCustomersRequestInProgress && showAddCustomer) {
			val isNoCustomers = customersCount == 0
			items.add(
				CustomersListView.AddCustomerParams(
					ItemViewParamsOnClickListener {
						finishViewWithCustomerSearchInformation()
					}, isNoCustomers
				)
			)
		}
	}

	private fun finishViewWithCustomerSearchInformation() {
		// Returns the current search text so the caller can use it for a new customer.
		finishWithResult(ExitDataObject.WithNameEmailOrPhone(searchText).applyResultOk())
	}

	private fun addNoResultsViewParamsIfNeeded(items: MutableList<AdapterItemViewParams>) {
		if (customersCount == 0) {
			items.add(
				NoResultsView.Params(
					4,
					resourcesResolver.getString(
						if (isAnyClientInDatabase) {
							R.string.no_results_found
						} else {
							R.string.customers_no_added_yet
						}
					),
					resourcesResolver.getString(
						if (isAnyClientInDatabase) {
							R.string.no_results_no_customers_for_appointment
						} else {
							R.string.customers_add_new_customer
						}
					),
					R.drawable.empty_customers,
					if (isAnyClientInDatabase) {
						null
					} else {
						resourcesResolver.getString(R.string.customers_cards_import)
					}
				) {
					navigateTo(ImportAndInviteEntryDataObject(false))
				}
			)
		}
	}

	private fun addCustomersList(items: MutableList<AdapterItemViewParams>) {
		items.addAll(
			CustomerItemView.Params.createFromList(customerList, searchText, utilsResolver) {
				finishWithResult(
					ExitDataObject.WithCustomer(it ?: return@createFromList).applyResultOk()
				)
			}
		)
	}

	private fun addLoaderIfNeeded(items: MutableList<AdapterItemViewParams>) {
		if (isCustomersRequestInProgress) {
			items.add(
				AdapterItemViewParams(3)
			)
		}
	}

	private val searchListener = object: SearchView.SearchListener {
		override fun onSearch(text: String?, onClick: Boolean) {
			searchText = text ?: ""
			// A new search clears the letter filter and reloads from page 1, which also marks
			// earlier responses as stale.
			fromLetterSelected = ""
			requestCustomers(1, false)
		}

		override fun onFocusChanged(hasFocus: Boolean) {
			isSearchFocused = hasFocus
			// Focus only affects whether the letter strip is visible, so the list is rebuilt
			// without a new request.
			updateCustomerListViewParamsList()
		}

	}

	sealed class ExitDataObject : BaseExitDataObject() {
		class Empty : ExitDataObject()
		class WithCustomer(val customer: CustomerCompacted) : ExitDataObject()
		class WithNameEmailOrPhone(
			val nameEmailOrPhone: String,
		) : ExitDataObject()
	}

	class EntryDataObject @JvmOverloads constructor(
		val forAppointmentChange: Boolean = false,
		val showAddCustomer: Boolean = true
	) : BaseEntryDataObject(
		NavigationUtils.ActivityStartParams.SELECT_CUSTOMER
	)

}
