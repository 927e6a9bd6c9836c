/*
 * Backs a screen where the user picks device contacts to import. start loads the contacts into
 * contactItems, all preselected, but only once contact permission is granted. Every list, counter
 * and button state is derived from contactItems together with searchQuery, so the public handlers
 * only need to rewrite those two flows. Row checkboxes carry the row's index in the unfiltered
 * list, and select-all acts only on rows that match the current query. Import hands the selected
 * contacts to the loader sheet, and that sheet's result in beBackWithData picks the next screen.
 */
package net.quamera.business.mvvm.importinvite

import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.lib.data.business.importinvite.ContactParams
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraTextStyle

class ImportContactsViewModel : BaseViewModel<ImportContactsViewModel.EntryDataObject>() {

    /**
     * Full unfiltered list with each contact's selection flag. It is the single source the derived
     * flows read, so any change must assign a new list for them to update.
     */
    private val contactItems = MutableStateFlow<List<ContactItem>>(listOf())

    val searchQuery = MutableStateFlow("")

    val selectAllState: StateFlow<ToggleableState> = combineAsStateInViewModelScope(
        contactItems, searchQuery, ToggleableState.Off,
    ) { items, query ->
        val filteredItems = items.filter { it.containsQuery(query) }

        when {
            // An empty filtered list lands here, because all on an empty list is true, so a query
            // with no matches shows the select-all box as On.
            filteredItems.all { it.selected } -> {
                ToggleableState.On
            }

            filteredItems.none { it.selected } -> {
                ToggleableState.Off
            }

            else -> {
                ToggleableState.Indeterminate
            }
        }
    }

    // Indexes refer to positions in the full contact list, not the filtered one
    val contacts: StateFlow<List<ListingBasicParams>> = combineAsStateInViewModelScope(
        contactItems, searchQuery, listOf(),
    ) { items, query ->
        items
            .withIndex()
            .filter { it.value.containsQuery(query) }
            .map { (index, contactItem) ->
                getListingBasicParams(index, contactItem)
            }
    }

    /**
     * Counts selections across the whole list, so contacts hidden by the current query still add
     * to the number shown on the button.
     */
    val importButtonText: StateFlow<String> = contactItems.mapAsStateInViewModelScope("") { items ->
        StringUtils.formatSafe(
            getString(R.string.import_selected_contacts),
            items.count { it.selected },
        )
    }

    val importButtonEnabled: StateFlow<Boolean> = contactItems.mapAsStateInViewModelScope(false) { items ->
        items.any { it.selected }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is ImportContactsLoaderSheetViewModel.ExitDataObject -> {
                // When the loader sheet returns no imported customers, the encourage screen is
                // skipped and ExperimentUtils decides the next step.
                if (data.importedCustomers.isNotEmpty()) {
                    navigateTo(
                        InviteCustomersEncourageViewModel.EntryDataObject(
                            data.importedCustomers,
                        ),
                    )
                } else {
                    ExperimentUtils.navigateFurtherAfterImportInvite(this, externalToolsResolver)
                }
            }
        }
    }

    override fun backPressed() {
        reportEvent("back_clicked")
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Without contact permission the screen closes at once with an empty result, before any
        // loading or analytics event.
        if (utilsResolver.isPermissionGranted(PermissionGroup.CONTACTS)) {
            showProgressDialog.postValue(true)
            // The contact read runs on a background dispatcher, which is why the progress flag is
            // set with postValue rather than a direct assignment.
            viewModelScope.launch(Dispatchers.Default) {
                // Every loaded contact starts selected, so the import button is enabled as soon as
                // the list is non-empty.
                contactItems.value = utilsResolver.contactUtilsGetList()
                    .map { ContactItem(contactParams = it, selected = true) }
                showProgressDialog.postValue(false)
                reportEvent("view_opened", contactItems.value.size)
            }
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    fun onQueryChanged(query: String) {
        searchQuery.value = query
    }

    fun onSelectAllClicked() {
        val filteredItems = contactItems.value.filter { it.containsQuery(searchQuery.value) }
        // This is true only when every filtered item is already selected, and each matching item
        // then gets the opposite flag. A fully selected view therefore clears, while any other
        // view, say 2 of 3 selected, becomes all selected. Items outside the query keep their
        // flags.
        val selectNewState = !filteredItems.any { it.selected.not() }
        contactItems.update {
            it.map { contactItem ->
                if (contactItem.containsQuery(searchQuery.value))
                    contactItem.copy(
                        selected = selectNewState.not()) else contactItem
            }
        }
    }

    fun onImportClicked() {
        // Takes selections from the full list, including contacts that the search currently hides.
        val contacts = contactItems.value.filter { it.selected }.map { it.contactParams }

        reportEvent(
            eventAction = "proceed_clicked",
            numberOfContacts = contacts.size,
        )

        navigateTo(
            ImportContactsLoaderSheetViewModel.EntryDataObject(
                contacts
            )
        )
    }

    private fun getListingBasicParams(
        index: Int,
        contactItem: ContactItem,
    ): ListingBasicParams {
        // The click lambda captures the full-list index passed in from contacts, which lets
        // onContactItemSelected find the right item while a filter is active.
        return ListingBasicParams(
            verticalAlign = ListingBasicParams.VerticalAlign.Center,
            checkboxParams = CheckboxParams(
                checked = contactItem.selected,
                onClick = {
                    onContactItemSelected(index)
                }
            ),
            avatarParams = AvatarParams.Medium(
                content = AvatarParams.AvatarContent.Icon(
                    iconId = R.drawable.users_group_user,
                ),
                style = AvatarParams.Style.BASIC,
            ),
            mainTextsParams = TextsParams(
                line1 = TextParams.Basic(
                    text = contactItem.contactParams.fullName ?: "",
                    style = QuameraTextStyle.LabelL,
                ),
                line2 = TextParams.Basic(
                    text = contactItem.contactParams.phoneOrEmail,
                    style = QuameraTextStyle.ParagraphL,
                ),
            ),
        )
    }

    private fun onContactItemSelected (indexToChange: Int) {
        val selectedItem = contactItems.value[indexToChange]
        // Builds a new list with one item replaced instead of mutating in place, because the
        // StateFlow only emits when it is given a changed value.
        contactItems.value =  contactItems.value.toMutableList().apply {
            set(indexToChange, selectedItem.copy(selected = !selectedItem.selected))
        }
    }

    private fun reportEvent(
        eventAction: String,
        numberOfContacts: Int? = null,
    ) {
        // All events share one screen name. numberOfContacts stays null for events that carry no
        // count, such as back_clicked.
        analyticsResolver.reportBusinessImportInviteAction(
            screenName = "import_selected_contacts",
            eventAction = eventAction,
            noOfContacts = numberOfContacts,
        )
    }

    private data class ContactItem(
        val contactParams: ContactParams,
        val selected: Boolean,
    ) {
        /**
         * A contact matches when the query appears in its full name, cell phone or email, and any
         * one field is enough.
         */
        fun containsQuery(query: String): Boolean {
            return StringUtils.safeContains(contactParams.fullName, query) ||
                    StringUtils.safeContains(contactParams.cellPhone, query) ||
                    StringUtils.safeContains(contactParams.email, query)
        }
    }

    class EntryDataObject: BaseEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_CONTACTS)
    class ExitDataObject: BaseExitDataObject()
}
