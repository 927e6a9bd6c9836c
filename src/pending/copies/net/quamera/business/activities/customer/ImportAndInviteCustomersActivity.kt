/*
 * Runs a screen where a business imports phone contacts as customers and invites them to book,
 * with three tabs: picking contacts to import, inviting existing customers again, and a quick
 * single invite by email or phone. Once the contacts permission is granted, requestCustomers pages
 * through every existing customer, then ContactsHelper builds contacts and contactsFiltered from
 * the phone book against them; search narrows contactsFiltered, which ContactsAdapter shows behind
 * an optional select-all row. The invite-again list is fetched 20 at a time into
 * customersToInvite, and a request counter makes sure only the newest response is applied. Bulk
 * imports and invites show a progress dialog and poll a background task until it is ready, then
 * close the screen.
 */
package net.quamera.business.activities.customer

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.regex.Pattern
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityImportAndInviteCustomersBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.GetCustomersThinRequest
import net.quamera.business.lib.connection.request.business.InviteAgainRequest
import net.quamera.business.lib.connection.request.business.QuickInviteRequest
import net.quamera.business.lib.connection.request.business.cards.CreateCustomersRequest
import net.quamera.business.lib.connection.request.utils.CeleryTaskRequest
import net.quamera.business.lib.connection.response.BaseResponse
import net.quamera.business.lib.connection.response.business.CustomersThinResponse
import net.quamera.business.lib.connection.response.business.InviteAgainResponse
import net.quamera.business.lib.connection.response.business.PostInviteAgainResponse
import net.quamera.business.lib.connection.response.business.cards.CreateCustomersResponse
import net.quamera.business.lib.connection.response.utils.CeleryTaskResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.BasicCustomerInputParams
import net.quamera.business.lib.data.business.BasicCustomersInputParams
import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.lib.data.business.CustomerThin
import net.quamera.business.lib.data.business.CustomerToInvite
import net.quamera.business.lib.data.business.InviteAgainParams
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.QuickInviteParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.lib.utils.extensions.letNotEmpty
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ContactsHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomerInviteItemView
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.TabItemView
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.navigation.BaseExitDataObject

/**
 * When isDuringWalkthrough() is true, most exits call the step callbacks on
 * walkthroughNavigationObject instead of finishing. Otherwise leaving goes to the main calendar or
 * agenda during setup, or finishes with ExitDataObject.
 */
class ImportAndInviteCustomersActivity : BaseControllerActivity<ImportAndInviteCustomersActivity.EntryDataObject>() {

    companion object {
        /**
         * Value passed to postDelayedAction between task status polls, and before the first poll
         * after invite-all.
         */
        private const val TASK_DELAY = 2000
    }

    /**
     * Copied from the entry data. When true, confViews shows the block layout in place of the main
     * layout before anything is loaded.
     */
    private var inviteInProgress = false
    /**
     * Updated by the search view so that tab switches leave the keyboard up while the user is
     * typing a search.
     */
    private var isSearchFocused: Boolean = false
    private lateinit var binding: ActivityImportAndInviteCustomersBinding
    /**
     * Filled from the ContactsHelper callback. When contacts is empty, it chooses which of the two
     * empty-state titles confForImportTab shows.
     */
    private var contactsEmptyOnPhone = false
    /**
     * When true, backPressed opens the main calendar or agenda screen instead of finishing with a
     * result, and the close button says start_using_app after an import.
     */
    private var duringSetup = false
    /**
     * Gathers existing customers across the 1000-per-page requests in requestCustomers. The page
     * loop stops once its size reaches the server count, and the list is then handed to
     * ContactsHelper.
     */
    private val allCustomers: ArrayList<CustomerThin> = ArrayList()
    /**
     * Invite-again rows loaded so far. Each page is appended and the whole list is passed to
     * customersAdapter again. clearCustomerToInviteList empties it before a new search.
     */
    private var customersToInvite = ArrayList<CustomerToInvite>()
    private var businessDetails: BusinessDetails? = null
    private lateinit var contactsAdapter: ContactsAdapter
    private lateinit var customersAdapter: CustomersAdapter
    /**
     * Becomes true only after ContactsHelper answers. Until then, selecting tab 0 does not
     * reconfigure the import views.
     */
    private var contactsLoaded: Boolean = false
    /**
     * Full contact list. contactsFiltered holds some of the same objects, so a selection flag set
     * through the filtered list is also seen here, and requestImportAndInvite counts it.
     */
    private var contacts: ArrayList<ContactData> = ArrayList()
    /**
     * Set when the close button's click handler runs, so a later task-ready poll does not click
     * the button a second time.
     */
    private var isAlreadyClosing: Boolean = false
    private lateinit var pageSource: String
    /**
     * Becomes true after the first successful invite-again fetch. From then on, selecting tab 1
     * only reconfigures the views and does not request again.
     */
    private var customersToInviteRequested = false
    /**
     * Server total for the invite-again list. The scroll-end listener asks for another page only
     * while customerToInviteLoading is false and customersToInviteLoaded is below this number.
     */
    private var customersToInviteCount = 0
    /**
     * Set by showDialogInProgressState to System.currentTimeMillis() each time the progress dialog
     * opens.
     */
    private var progressStart = 0L
    private var customersToInviteLoaded = 0
    private var customerToInviteLoading = false
    /**
     * Incremented by each invite-again fetch. A response whose captured id no longer matches is
     * dropped, so a slow reply to an older search cannot overwrite newer results.
     */
    private var inviteAgainRequestId = 0

    /**
     * Reapplies the UI that depends on the marketplace flags after returning from online booking
     * settings, because those settings can change businessDetails. From the walkthrough confirm
     * dialog, the first button starts the permission flow and the second finishes the step.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)
        if (data is OnlineBookingViewModel.ExitDataObject) {
            businessDetails = QuameraApplication.getBusinessDetails(this)
            confOnlineBookingWarning()
            customersAdapter.notifyDataSetChanged()
            confInviteAllButtonEnabled()
            confQuickInviteInputAndButton()
        } else if (data is WalkthroughConfirmDialogViewModel.ExitDataObject) {
            when (data.clickedButton) {
                WalkthroughConfirmDialogViewModel.ClickedButton.FIRST -> checkPermission()
                WalkthroughConfirmDialogViewModel.ClickedButton.SECOND -> walkthroughNavigationObject?.onStepFinished?.invoke()
                null -> {}
            }
        }
    }

    /**
     * Builds the binding first, because every later step reads it. It copies the entry flags and
     * reads the business details and the GDPR setting before confViews, which uses all of them.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_import_and_invite_customers)
        setContentView(binding.root)
        duringSetup = data.duringSetup
        inviteInProgress = data.inviteInProgress
        // Inside a walkthrough, the analytics source is always "walkthroughs", whatever the caller
        // passed.
        pageSource = (if (isDuringWalkthrough()) "walkthroughs" else data.pageSource)
        businessDetails = QuameraApplication.getBusinessDetails(this)
        if (data.shouldSendDeepLinkClickedEvent) {
            sendDeepLinkClickedEvent()
        }
        // Falls back to false when there is no config, which hides both GDPR notices.
        gdpr = QuameraApplication.getConfig()?.isGDPR ?: false
        confViews()
    }

    /**
     * Reports the close only while the permission splash is on screen. It then leaves in one of
     * three ways: cancel the walkthrough step, open the main screen during setup, or finish with
     * an empty result.
     */
    override fun backPressed() {
        if (binding.permissionLayout.visibility == View.VISIBLE) {
            RealAnalyticsResolver.getInstance().reportBusinessInviteSplashAction("close_clicked", pageSource)
        }
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
        } else if (duringSetup) {
            NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(this, QuameraApplication.getBusinessId(), true)
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Moves the top inset into the padding of both root layouts so their content starts below the
     * status bar. Returning true marks the inset as handled here.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.mainLayout.setPadding(binding.mainLayout.paddingLeft, insetTop,
                     binding.mainLayout.paddingRight, binding.mainLayout.paddingBottom)
        binding.blockLayout.setPadding(binding.blockLayout.paddingLeft, insetTop,
                     binding.blockLayout.paddingRight, binding.blockLayout.paddingBottom)
        binding.walkthroughIntroHeader.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * Whether every filtered contact is selected. It drives the select-all checkbox and is pushed
     * onto all filtered contacts when that box is toggled.
     */
    private var allFilteredContactsSelected = true
    /**
     * True when at least one filtered contact is selected. It is shown as the select-all row's
     * selected state, which is separate from its checked state.
     */
    private var anyFilteredContactsSelected = true
    /**
     * True only while the search query is empty. It adds the extra select-all row at adapter
     * position 0.
     */
    private var shouldSelectAllBeVisible = true
    /**
     * Contacts that match the current search. It is public so CustomerSelectedListener can set
     * selection by the index the adapter gave each row.
     */
    val contactsFiltered: ArrayList<ContactData> = ArrayList()
    /**
     * 1-based page number for the next invite-again request. It goes up on scroll end and goes
     * back down when a later page fails.
     */
    private var customersToInvitePage = 1
    private var gdpr = false

    /**
     * Sets up every listener and the initial visibility. The three branches choose the walkthrough
     * intro, the block layout for an invite already running, or the plain main layout.
     */
    private fun confViews() {
        if (isDuringWalkthrough()) {
            UiUtils.clearLightStatusBar(this)
            binding.mainLayout.visibility = View.GONE
            binding.walkthroughIntroLayout.visibility = View.VISIBLE
            // The intro shows a walkthrough cover with the current step's photo. Its two buttons
            // lead to the permission flow or to a confirm dialog for businesses without clients.
            binding.walkthroughIntroCover.assign(WalkthroughCoverView.Params.createForWalkthroughIntroInImportCustomersStep(getString(R.string.walkthroughs_build_your_reputation), walkthroughNavigationObject?.currentStep?.photoUrl))
            binding.walkthroughIntroHeader.setListener {
                sendWalkthroughEvent("cancel_clicked")
                walkthroughNavigationObject?.onStepCancelled?.invoke()
            }
            binding.walkthroughIntroImportAndInvite.setOnClickListener {
                sendWalkthroughEvent("proceed_clicked")
                checkPermission()
            }
            binding.walkthroughIntroNoClientsYet.setOnClickListener {
                sendWalkthroughEvent("no_clients_clicked")
                navigateTo(WalkthroughConfirmDialogViewModel.EntryDataObject(walkthroughNavigationObject?.currentStep, getString(R.string.walkthroughs_import_no_clients_yet_title), getString(R.string.walkthroughs_import_no_clients_yet_dsc), getString(R.string.walkthroughs_import_no_clients_yet_dsc_2), ActionButtonWithImage.Params(getString(R.string.walkthroughs_invite_family), R.style.SecondActionButton), ActionButtonWithImage.Params(getString(R.string.continue_label), R.style.SecondActionButton), WalkthroughConfirmDialogViewModel.Mode.CONFIRM, "walkthrough_invites_no_client", "proceed_clicked", "next_clicked"))
            }

            sendWalkthroughEvent("view_opened")
        } else if (inviteInProgress) {
            showBlockLayout(false)
        } else {
            binding.mainLayout.visibility = View.VISIBLE
            binding.blockLayout.visibility = View.GONE
        }
        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onHintClicked() {
                RealAnalyticsResolver.getInstance().reportBusinessInviteSplashAction("info_clicked", pageSource)
                navigateTo(HintDialogViewModel.EntryDataObject(getString(R.string.import_and_invite_permission_allow), getString(R.string.import_and_invite_permission_allow_hint)))
            }
        })
        // The GDPR note on the permission splash follows the flag read in onCreateWithData.
        binding.permissionGdpr.visibility = (if (gdpr) View.VISIBLE else View.GONE)
        binding.permission.setOnClickListener { checkPermission() }
        binding.contactsRecyclerView.layoutManager = WideLinearLayoutManager(this)
        contactsAdapter = ContactsAdapter()
        binding.contactsRecyclerView.adapter = contactsAdapter
        binding.customersRecyclerView.layoutManager = WideLinearLayoutManager(this)
        customersAdapter = CustomersAdapter(this)
        binding.customersRecyclerView.adapter = customersAdapter
        // Tab positions are 0 for import, 1 for invite again and 2 for quick invite. The tabs
        // exist only after confAfterCustomersObtained adds them, which happens when the business
        // already has customers.
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Hides every tab-specific view first, so each confFor* method only has to show
                // its own views.
                clearVisibilityAfterTabChange(tab.position)
                when (tab.position) {
                    0 -> {
                        if (contactsLoaded) {
                            confForImportTab()
                        }
                        if (!isSearchFocused) {
                            ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        }
                    }
                    1 -> {
                        // The first visit to tab 1 fetches the list, and the fetch callback
                        // configures the tab. Later visits reuse the loaded rows.
                        if (!customersToInviteRequested) {
                            requestGetInviteAgainCustomers()
                        } else {
                            confForInviteTab()
                        }
                        if (!isSearchFocused) {
                            ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        }
                    }
                    else -> {
                        ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        confForQuickInviteTab()
                    }
                }
            }
        })
        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(searchQuery: String, clicked: Boolean) {
                // Normalises the query: trimmed, lowercased with the default locale, then passed
                // through the StringUtils space and ASCII-letter filters. Name, phone and email
                // are all matched against the result.
                val searchText = StringUtils.getTextOnlyAsciiLetters(StringUtils.removeSpaces(searchQuery.trim { it <= ' ' }.lowercase(Locale.getDefault())))
                contactsFiltered.clear()
                // The select-all row appears only for an empty query, so that row never selects
                // just a search subset.
                shouldSelectAllBeVisible = searchText.isNullOrEmpty()
                val words = searchText!!.split(" ")
                // A contact is kept when its name words match every query word, or when its phone
                // or email contains the query ignoring case.
                for (item in contacts) {
                    if (checkWords(words, item.nameSplitted) || checkText(searchText, item.cellPhone) || checkText(searchText, item.email)) {
                        contactsFiltered.add(item)
                    }
                }
                // Recomputes the select-all flags for the new subset before the adapter redraws.
                checkState()
                contactsAdapter.notifyDataSetChanged()
                // Without a tab bar, the import view is the only one, so it is always refreshed.
                // With tabs, it is refreshed only if import is the selected tab.
                if (binding.tabLayout.visibility != View.GONE) {
                    if (binding.tabLayout.selectedTabPosition == 0) {
                        confForImportTab()
                    }
                } else {
                    confForImportTab()
                }
                // The invite-again list is also filtered by search text on the server, so paging
                // restarts from page 1 with the new query.
                clearCustomerToInviteList()
                requestGetInviteAgainCustomers()
            }

            override fun onFocusChanged(wantFocus: Boolean) {
                isSearchFocused = wantFocus
            }
        })
        // Hides the keyboard and shows the import-and-invite progress dialog before sending, so
        // the user cannot change the selection while the request runs.
        binding.add.setOnClickListener {
            sendInviteProcessStartedEvent("import_and_invite")
            ViewUtils.hideSoftKeyboard(this)
            showDialogInProgressState(false)
            requestImportAndInvite()
        }
        // The invite-only dialog is shown, and the request sends the current search text, so only
        // customers matching it are invited.
        binding.inviteAll.setOnClickListener {
            sendInviteProcessStartedEvent("invite_all")
            showDialogInProgressState(true)
            requestInviteAllCustomers()
        }
        // Infinite scroll. For example, with a count of 45 and 40 rows loaded on page 2, reaching
        // the end requests page 3. At 45 of 45, nothing more is requested.
        binding.customersRecyclerView.setScrollEndListener {
            if (!customerToInviteLoading && customersToInviteLoaded < customersToInviteCount) {
                customersToInvitePage++
                requestGetInviteAgainCustomers()
            }
        }
        // Default label. requestImportAndInvite replaces it once the server accepts the import.
        binding.dialogClose.setText(if (isDuringWalkthrough()) R.string.continue_label else R.string.continue_using_app)
        // Runs either from a tap or from the task poll's performClick. isAlreadyClosing is set
        // first, so a poll that finishes later does not close the screen a second time.
        binding.dialogClose.setOnClickListener {
            isAlreadyClosing = true
            if (isDuringWalkthrough()) {
                walkthroughNavigationObject?.onStepFinished?.invoke()
            } else if (duringSetup) {
                backPressed()
            } else {
                finishWithResult(ExitDataObject().applyResultOk())
            }
        }
        binding.blockHeader.setListener { backPressed() }
        binding.blockContinue.setOnClickListener {
            backPressed()
        }
        // Formats digits as a phone number while typing. Email input is still accepted, because
        // validation decides which kind it is.
        binding.quickInviteInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        binding.sendQuickInvite.setOnClickListener {
            sendInviteProcessStartedEvent("quick_invite")
            val input = binding.quickInviteInput.text
            if (validateQuickInviteInput()) {
                // Validation has already passed, so text matching the email pattern is sent as an
                // email and anything else as a phone number.
                if (Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    requestQuickInvite(email = input)
                } else {
                    requestQuickInvite(phone = input)
                }
            }
        }
        // Only the "online_booking" span inside the warning text opens the online booking
        // settings. Other span tags are ignored.
        binding.onlineBookingsWarning.setListener { spanTag ->
            if (spanTag == "online_booking") {
                navigateTo(OnlineBookingViewModel.EntryDataObject())
            }
        }
    }

    private fun sendWalkthroughEvent(eventAction: String) {
        RealAnalyticsResolver.reportWalkthroughAction(eventAction, "walkthrough_invites_welcome", walkthroughNavigationObject?.currentStep?.walkthroughInternalName)
    }

    /**
     * Logs the click, then asks for the contacts permission group. Both the already-granted and
     * just-granted paths load customers; only a fresh grant reports the granted analytics event.
     */
    private fun checkPermission() {
        RealAnalyticsResolver.getInstance().reportBusinessInviteSplashAction("import_button_clicked", pageSource)
        PermissionUtilsOld.checkPermissionGroup(this,
                                             PermissionUtilsOld.PermissionGroupName.CONTACTS, object : PermissionUtilsOld.PermissionsListener {
                override fun onPermissionGroupAlreadyGranted(permissionGroup: PermissionUtilsOld.PermissionGroupName) {
                    contactsAccessPermissionGranted(false)
                }

                override fun onPermissionGroupGranted(permissionGroup: PermissionUtilsOld.PermissionGroupName) {
                    contactsAccessPermissionGranted(true)
                }

                override fun onPermissionGroupDeclined(permissionGroup: PermissionUtilsOld.PermissionGroupName) {
                    RealAnalyticsResolver.getInstance().reportInviteAccessToAddressBookGrantedDenied(false)
                }

                override fun onPermissionGroupDeclinedPermanently(permissionGroup: PermissionUtilsOld.PermissionGroupName): Boolean {
                    return true
                }

                override fun onWentToSettings(permissionGroup: PermissionUtilsOld.PermissionGroupName) {
                }

                override fun onPermissionGroupNotYetGranted(permissionGroup: PermissionUtilsOld.PermissionGroupName): Boolean {
                    return true
                }
            })
    }

    /**
     * Rules: empty input shows no_empty. Input containing "@" or any ASCII letter must be a full
     * email address. Anything else, such as "555 123 4567", passes and is treated as a phone
     * number.
     */
    private fun validateQuickInviteInput(): Boolean {
        val input = binding.quickInviteInput.text
        if (input.isNullOrEmpty()) {
            binding.quickInviteInput.showError(R.string.no_empty)
            return false
        } else {
            // For example, "john" contains letters but fails EMAIL_ADDRESS, so it shows the email
            // error. "+1 (555) 0100" has no letters or "@", so it passes.
            if (input.contains("@") || Pattern.compile(".*[a-zA-Z].*").matcher(input).matches()) {
                if (!Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    binding.quickInviteInput.showError(R.string.import_and_invite_quick_invite_email_error)
                    return false
                }
            }
            return true
        }
    }

    /**
     * Inside a walkthrough, the step finishes instead of blocking. Otherwise the main layout is
     * swapped for a message that tells an import in progress from an invite in progress.
     */
    private fun showBlockLayout(forImportOnly: Boolean) {
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        } else {
            binding.mainLayout.visibility = View.GONE
            binding.blockLayout.visibility = View.VISIBLE
            if (forImportOnly) {
                binding.blockTitle.setText(R.string.import_and_invite_import_progress)
                binding.blockDescription.setText(R.string.import_and_invite_import_progress_description)
            } else {
                binding.blockTitle.setText(R.string.import_and_invite_progress)
                binding.blockDescription.setText(R.string.import_and_invite_invite_progress_description)
            }
        }
    }

    /**
     * Resets paging and the count to their starting state. customersToInviteRequested is left as
     * it is, so tab 1 does not fetch again by itself.
     */
    private fun clearCustomerToInviteList() {
        customersToInviteCount = 0
        customersToInviteLoaded = 0
        customerToInviteLoading = false
        customersToInvitePage = 1
        customersToInvite.clear()
    }

    /**
     * Switches from the permission splash to the contacts list. The back arrow is shown only
     * outside walkthroughs, whose intro has its own header.
     */
    private fun confForPermissionGranted() {
        if (!isDuringWalkthrough()) {
            binding.header.setLeftImage(R.drawable.arrow_left_black)
        }
        binding.header.setText(R.string.import_and_invite_customer_permission_title)
        binding.header.hideHint()
        binding.search.setVisibility(View.VISIBLE)
        binding.contactsRecyclerView.setVisibility(View.VISIBLE)
        binding.permissionLayout.setVisibility(View.GONE)
        binding.walkthroughIntroLayout.visibility = View.GONE
        binding.mainLayout.setVisibility(View.VISIBLE)
    }

    /**
     * The search box stays visible for tabs 0 and 1, because both lists filter by it. The quick
     * invite tab hides it.
     */
    private fun clearVisibilityAfterTabChange(tabPosition: Int) {
        binding.add.setVisibility(View.GONE)
        binding.inviteAll.setVisibility(View.GONE)
        binding.quickInviteLayout.setVisibility(View.GONE)
        binding.search.setVisibility(if (tabPosition != 2) View.VISIBLE else View.GONE)
        binding.customersRecyclerView.setVisibility(View.GONE)
        binding.contactsRecyclerView.setVisibility(View.GONE)
    }

    /**
     * With no contacts at all, a walkthrough step simply finishes, while the normal screen shows
     * an empty state. With contacts, an empty filtered list means the search matched nothing.
     */
    private fun confForImportTab() {
        if (isDuringWalkthrough() && contacts.isEmpty()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        } else if (contacts.isEmpty()) {
            // contactsEmptyOnPhone chooses between the two empty titles. The description stays the
            // same in both cases.
            val title = if (contactsEmptyOnPhone) {
                getString(R.string.import_and_invite_no_contacts_title)
            } else {
                getString(R.string.import_and_invite_no_contacts_all_imported_title)
            }
            binding.noResults.assign(R.drawable.empty_customers, title, getString(R.string.import_and_invite_no_contacts_description))
            binding.noResults.setVisibility(View.VISIBLE)
            binding.contactsRecyclerView.setVisibility(View.GONE)
            binding.add.setVisibility(View.GONE)
        } else {
            binding.noResults.assign(R.drawable.empty_gift_cards, getString(R.string.no_results_no_clients), getString(R.string.try_searching_again))
            // The no-results view, the list and the add button switch together on the filtered
            // count, so the add button is never shown over an empty list.
            binding.noResults.setVisibility(if (contactsFiltered.size == 0) View.VISIBLE else View.GONE)
            binding.contactsRecyclerView.setVisibility(if (contactsFiltered.size > 0) View.VISIBLE else View.GONE)
            binding.add.setVisibility(if (contactsFiltered.size > 0) View.VISIBLE else View.GONE)
        }
        binding.importGdpr.visibility = (if (gdpr) View.VISIBLE else View.GONE)
        confOnlineBookingWarning()
    }

    /**
     * Same switch as the import tab, based on the loaded invite-again rows, plus the
     * marketplace-dependent enabled state of invite-all.
     */
    private fun confForInviteTab() {

        binding.noResults.assign(R.drawable.empty_gift_cards, getString(R.string.no_results_no_clients), getString(R.string.try_searching_again))
        binding.noResults.setVisibility(if (customersToInvite.size == 0) View.VISIBLE else View.GONE)
        binding.customersRecyclerView.setVisibility(if (customersToInvite.size > 0) View.VISIBLE else View.GONE)
        binding.inviteAll.setVisibility(if (customersToInvite.size > 0) View.VISIBLE else View.GONE)
        confInviteAllButtonEnabled()
        binding.importGdpr.visibility = if (gdpr) View.VISIBLE else View.GONE
        confOnlineBookingWarning()
    }

    /**
     * Invite-all is enabled only when businessDetails is present and isVisibleInMarketplace is
     * true. It is disabled when the details are null.
     */
    private fun confInviteAllButtonEnabled() {
        binding.inviteAll.isEnabled = businessDetails?.isVisibleInMarketplace == true
    }

    /**
     * The warning appears only on tabs 1 and 2, for at least manager access, when the business
     * details are loaded, isVisibleInMarketplace is false and notPublished is false.
     */
    private fun confOnlineBookingWarning() {
        binding.onlineBookingsWarning.visibility =
            if (binding.tabLayout.selectedTabPosition > 0 && AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) && businessDetails != null && !businessDetails!!.isVisibleInMarketplace && !businessDetails!!.notPublished) View.VISIBLE else View.GONE
    }

    /**
     * Quick invite hides the no-results view and the GDPR note, because it has no list to show.
     */
    private fun confForQuickInviteTab() {
        binding.quickInviteLayout.visibility = View.VISIBLE
        binding.noResults.visibility = View.GONE
        binding.importGdpr.visibility = View.GONE
        confQuickInviteInputAndButton()
        confOnlineBookingWarning()
    }

    /**
     * Both the field and the send button need isVisibleInMarketplace to be true. Null details
     * disable them.
     */
    private fun confQuickInviteInputAndButton() {
        binding.sendQuickInvite.isEnabled = businessDetails?.isVisibleInMarketplace == true
        binding.quickInviteInput.isEnabled = businessDetails?.isVisibleInMarketplace == true
    }

    /**
     * Sets the light status bar, shows the list, then starts loading customers from page 1. The
     * address-book granted event is sent only for a fresh grant.
     */
    private fun contactsAccessPermissionGranted(sendAnalytics: Boolean) {
        UiUtils.setLightStatusBar(this)
        confForPermissionGranted()
        requestCustomers(1)
        if (sendAnalytics) {
            RealAnalyticsResolver.getInstance().reportInviteAccessToAddressBookGrantedDenied(true)
        }
    }

    private fun sendDeepLinkClickedEvent() {
        // Reports the number of staffers, or 0 when the application returns none.
        RealAnalyticsResolver.getInstance().reportDeepLinkImportClientsClicked((QuameraApplication.getStaffers() ?: emptyList()).size)
    }

    /**
     * Each query word must be a substring of a different name word, because a matched name word is
     * removed before the next query word is checked. For example, the query ["an","an"] against
     * ["anna","bob"] gives false, because the second "an" has nothing left to match. Empty
     * includes gives true, and a null name list gives false.
     */
    private fun checkWords(includes: List<String?>?, words: List<String?>?): Boolean {
        if (includes.isNullOrEmpty()) {
            return true
        }
        var found = false
        if (words != null) {
            val tempWords: MutableList<String?> = ArrayList(words)
            for (word in includes) {
                found = false
                val iterator = tempWords.listIterator()
                while (iterator.hasNext()) {
                    val nextWord = iterator.next()
                    if (nextWord!!.contains(word!!)) {
                        iterator.remove()
                        found = true
                        break
                    }
                }
                if (!found) {
                    break
                }
            }
        }
        return found
    }

    /**
     * An empty query matches everything. Otherwise a null text does not match, and the contains
     * check ignores case.
     */
    private fun checkText(searchText: String?, text: String?): Boolean {
        return searchText.isNullOrEmpty() || text?.contains(searchText, true) == true
    }

    /**
     * The tab bar appears only when the business already has customers and is not in a
     * walkthrough. Without customers there is nothing to invite again, so the import list is the
     * only view.
     */
    private fun confAfterCustomersObtained() {
        binding.tabLayout.visibility = if (allCustomers.size > 0 && !isDuringWalkthrough()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Adds the three tabs in the order the tab listener expects, 0 to 2, and removes the
        // contacts list's top margin now that the tab bar sits above it.
        if (allCustomers.size > 0) {
            val tabAdapter = TabItemView(this).apply {
                setText(R.string.import_string)
            }
            val inviteAgainTab = TabItemView(this).apply {
                setText(R.string.import_and_invite_customer_invite_to_book)
            }
            val quickInviteTab = TabItemView(this).apply {
                setText(R.string.import_and_invite_quick_invite)
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabAdapter))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(inviteAgainTab))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(quickInviteTab))
            with(binding.contactsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams) {
                topMargin = 0
            }
        }
    }

    /**
     * Copies the select-all state onto every filtered contact. Contacts hidden by the search keep
     * their own selection. The add button is refreshed even when the filtered list is empty.
     */
    private fun assignStateToFilteredContacts() {
        if (contactsFiltered.size > 0) {
            for (contact in contactsFiltered) {
                contact.isSelected = allFilteredContactsSelected
            }
            anyFilteredContactsSelected = allFilteredContactsSelected
            contactsAdapter.notifyDataSetChanged()
        }
        confAddButton()
    }

    /**
     * Starts from all-selected with none-selected, and each contact may clear the first flag or
     * set the second. An empty filtered list therefore gives all true and any false.
     */
    fun checkState() {
        allFilteredContactsSelected = true
        anyFilteredContactsSelected = false
        for (contact in contactsFiltered) {
            if (!contact.isSelected) {
                allFilteredContactsSelected = false
            } else {
                anyFilteredContactsSelected = true
            }
        }
    }

    /**
     * Counts selections over all contacts, not just the filtered ones, so the number matches what
     * requestImportAndInvite sends. Zero selected disables the button.
     */
    fun confAddButton() {
        var count = 0
        for (item in contacts) {
            if (item.isSelected) {
                count += 1
            }
        }
        // The label changes when BusinessUtils.isBusinessNotVisibleAndNoDelay is true for the
        // current details. The count is formatted into either label.
        val buttonTextRes = if (BusinessUtils.isBusinessNotVisibleAndNoDelay(businessDetails)) {
            R.string.import_and_invite_customer_add_only_import
        } else {
            R.string.import_and_invite_customer_add
        }
        binding.add.text = String.formatSafe(getString(buttonTextRes), count)
        binding.add.isEnabled = count > 0
    }

    /**
     * inviteOnly chooses the invite-all wording, and the analytics label "no_import", instead of
     * the import-and-invite wording with "address_book".
     */
    private fun showDialogInProgressState(inviteOnly: Boolean) {
        progressStart = System.currentTimeMillis()
        binding.dialogLayout.visibility = View.VISIBLE
        if (inviteOnly) {
            binding.dialogTitle.setText(R.string.import_and_invite_invite_progress)
            binding.dialogDescription.setText(R.string.import_and_invite_invite_progress_description)
        } else {
            binding.dialogTitle.setText(R.string.import_and_invite_progress)
            binding.dialogDescription.setText(R.string.import_and_invite_progress_description)
        }
        RealAnalyticsResolver.getInstance().reportInviteProcessingStarted(pageSource, if (inviteOnly) "no_import" else "address_book")
    }

    /**
     * Inside a walkthrough, hiding the dialog also finishes the step. Because of this, failed
     * imports and invites still move the walkthrough on.
     */
    private fun hideDialog() {
        binding.dialogLayout.visibility = View.GONE
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        }
    }

    /**
     * Loads customers 1000 per page, recursively. For example, with a count of 2500, pages 1, 2
     * and 3 are fetched, and after page 3 allCustomers holds 2500 rows, which is at least the
     * count, so contacts are built. An error toasts and leaves the screen.
     */
    private fun requestCustomers(page: Int) {
        showProgressDialog()
        val call = QuameraApplication.getRetrofit().create(GetCustomersThinRequest::class.java).get(QuameraApplication.getBusinessId(), page, 1000)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response: BaseResponse? ->
            runOnUiThread {
                if (response != null) {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                        backPressed()
                    } else {
                        response as CustomersThinResponse
                        if (response.customers != null) {
                            allCustomers.addAll(response.customers)
                        }
                        // Pages keep loading only while the server reports no import and no
                        // invite-again in progress. If either is running, the screen is blocked,
                        // and the message is for import only when invite-again is not the one
                        // running.
                        if (!response.isImportInProgress() && !response.isInviteAgainInProgress()) {
                            if (allCustomers.size >= response.count) {
                                handleObtainedCustomers()
                            } else {
                                requestCustomers(page + 1)
                            }
                        } else {
                            hideProgressDialog()
                            showBlockLayout(!response.isInviteAgainInProgress())
                        }
                    }
                } else {
                    // A null response only removes the progress dialog, which leaves the screen as
                    // it is.
                    hideProgressDialog()
                }
            }
        }
    }

    /**
     * Fetches one page of 20 invite-again customers for the current search text. The loading flag
     * is set at once so the scroll listener cannot start a second request.
     */
    private fun requestGetInviteAgainCustomers() {
        customerToInviteLoading = true
        val requestId = ++inviteAgainRequestId
        // Only the first page shows the blocking progress dialog. Later pages load quietly while
        // scrolling.
        if (customersToInvitePage == 1) {
            showProgressDialog()
        }
        val request = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), StringUtils.getNullIfEmpty(binding.search.text), customersToInvitePage, 20)) { response: BaseResponse? ->
            runOnUiThread {
                // Stale responses are dropped entirely, including their effect on the progress
                // dialog and the loading flag, because a newer request now owns them.
                if (requestId != inviteAgainRequestId) {
                    return@runOnUiThread
                }
                hideProgressDialog()
                if (response != null) {
                    if (response.hasException()) {
                        customerToInviteLoading = false
                        // A failed later page lowers the page number again, so the next scroll end
                        // asks for the same page.
                        if (customersToInvitePage > 1) {
                            customersToInvitePage--
                        }
                        UiUtils.showToastFromException(this, response)
                    } else {
                        response as InviteAgainResponse
                        // The server count is refreshed on every page, and customersToInviteLoaded
                        // is set to the list size, which is what the scroll listener compares
                        // against it.
                        customersToInviteCount = response.getCount()
                        if (response.getCustomers() != null) {
                            customersToInvite.addAll(response.getCustomers())
                        }
                        customersToInviteRequested = true
                        customersToInviteLoaded = customersToInvite.size
                        customersAdapter.setItems(customersToInvite)
                        customerToInviteLoading = false
                        // Views are reconfigured only if the user is still on tab 1, so a
                        // search-triggered reload does not change another tab's layout.
                        if (binding.tabLayout.selectedTabPosition == 1) {
                            confForInviteTab()
                        }
                    }
                }
            }
        }
    }

    /**
     * Tabs are added before contacts load. The ContactsHelper callback fills contacts and
     * contactsFiltered with the same items, applies the initial select-all state and then shows
     * the import view.
     */
    private fun handleObtainedCustomers() {
        confAfterCustomersObtained()
        ContactsHelper.getContactsFromPhoneBase(this, allCustomers) { items: List<ContactData>?, contactsEmptyOnPhone: Boolean, selectedAll: Boolean ->
            contactsLoaded = true
            this.contactsEmptyOnPhone = contactsEmptyOnPhone
            if (items != null) {
                contacts.addAll(items)
                contactsFiltered.addAll(items)
            }
            assignStateToFilteredContacts()
            hideProgressDialog()
            contactsAdapter.notifyDataSetChanged()
            confForImportTab()
        }
    }

    /**
     * Builds one input per selected contact from name, phone and email, and posts them with the
     * Firebase instance id and the page source.
     */
    private fun requestImportAndInvite() {
        val customers: MutableList<BasicCustomerInputParams> = ArrayList()
        // All selected contacts are sent, including any hidden by the current search.
        for (contact in contacts) {
            if (contact.isSelected) {
                customers.add(BasicCustomerInputParams(contact.name, contact.cellPhone, contact.email))
            }
        }
        val request = QuameraApplication.getRetrofit().create(CreateCustomersRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), BasicCustomersInputParams(customers, QuameraApplication.getFirebaseInstanceId(), pageSource))) { response: BaseResponse? ->
            runOnUiThread {
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        hideDialog()
                    } else {
                        response as CreateCustomersResponse

                        // On success the close button label depends on the context: continue in a
                        // walkthrough, start using the app during setup, continue using the app
                        // otherwise.
                        binding.dialogClose.setText(when {
                            isDuringWalkthrough() -> R.string.continue_label
                            duringSetup -> R.string.start_using_app
                            else -> R.string.continue_using_app
                        })
                        binding.dialogClose.visibility = View.VISIBLE

                        // When the response has a task id, polling starts at once through
                        // letNotEmpty.
                        letNotEmpty(response.getTaskId()) { requestCeleryTaskStatus(it) }

                        // Committing null under "tab_bar_customers_indicator" clears that stored
                        // preference after customers are created.
                        QuameraApplication.getAppPreferences().commitObjectAsJson("tab_bar_customers_indicator", null)
                    }
                }
            }
        }
    }

    /**
     * Exactly one of email or phone is given by the caller. On success the toast shows the text
     * still in the input field, and the field is cleared after that.
     */
    private fun requestQuickInvite(email: String? = null, phone: String? = null) {
        val request = QuameraApplication.getRetrofit().create(QuickInviteRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), QuickInviteParams(email, phone, pageSource))) { response: BaseResponse? ->
            runOnUiThread {
                if (response != null) {
                    if (response.hasException()) {
                        // Field-level errors are shown inline on the input. The generic toast is
                        // used only when parseException could not map the error.
                        if (!parseException(response.exception)) {
                            UiUtils.showToastFromException(this, response)
                        }
                        hideDialog()
                    } else {
                        UiUtils.showSuccessToast(this, StringUtils.formatSafe(getString(R.string.import_and_invite_quick_invite_toast, binding.quickInviteInput.text)))
                        ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        binding.quickInviteInput.setText("")
                    }
                }
            }
        }
    }

    /**
     * Only the first error of a RequestConnectionException is checked. A cell_phone or email field
     * error is shown on the quick invite input and returns true. Everything else returns false.
     */
    private fun parseException(exception: Exception?): Boolean {
        if (exception is RequestConnectionException) {
            if (!exception.errors.isEmpty()) {
                if ("cell_phone" == exception.errors[0].field) {
                    binding.quickInviteInput.showError(exception.errors[0].description)
                    return true
                } else if ("email" == exception.errors[0].field) {
                    binding.quickInviteInput.showError(exception.errors[0].description)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Polls the background task every TASK_DELAY until it reports ready, then closes through the
     * dialog close button. Null or failed responses stop polling, and the dialog stays open with
     * its close button.
     */
    fun requestCeleryTaskStatus(taskId: String) {
        val request = QuameraApplication.getRetrofit().create(CeleryTaskRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(taskId)) { response: BaseResponse? ->
            runOnUiThread {
                if (response != null && !response.hasException()) {
                    response as CeleryTaskResponse
                    if (response.isReady()) {
                        // Skipped when the user already closed the screen, so the close actions do
                        // not run twice.
                        if (!isAlreadyClosing) {
                            binding.dialogClose.performClick()
                        }
                    } else {
                        postDelayedAction(TASK_DELAY) { requestCeleryTaskStatus(taskId) }
                    }
                }
            }
        }
    }

    fun sendInviteProcessStartedEvent(actionName: String) {
        RealAnalyticsResolver.getInstance().reportInviteProcessStarted(pageSource, actionName)
    }

    /**
     * Rows come from contactsFiltered, with an extra select-all row at position 0 while the search
     * is empty.
     */
    inner class ContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_SELECT_ALL = 0
        private val VIEW_TYPE_CONTACT = 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_SELECT_ALL) {

                // Toggling select-all writes the new state to every filtered contact through
                // assignStateToFilteredContacts.
                val selectAll = (LayoutInflater.from(this@ImportAndInviteCustomersActivity).inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox).apply {
                    setText(R.string.select_all)
                    setOnCheckedChangeListener { _, isChecked ->
                        allFilteredContactsSelected = isChecked
                        assignStateToFilteredContacts()
                    }
                }
                SelectAllViewHolder(selectAll)
            } else {
                val contactView = CustomerSelectableItemView(this@ImportAndInviteCustomersActivity).apply {
                    hideCustomerArrow()
                    setListener(CustomerSelectedListener(this@ImportAndInviteCustomersActivity, this@ContactsAdapter))
                }
                ContactViewHolder(contactView)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var position = position
            // setCheckedWithoutNotify keeps redraws from firing the checked listener, which would
            // otherwise reassign the state of every filtered contact.
            if (holder is SelectAllViewHolder) (holder.itemView as CustomCheckBox).run {
                setCheckedWithoutNotify(allFilteredContactsSelected)
                isSelected = anyFilteredContactsSelected
            }

            if (holder is ContactViewHolder) {
                // the first row is taken by "select all" when it is shown
                if (shouldSelectAllBeVisible) {
                    position--
                }
                (holder.itemView as CustomerSelectableItemView)
                    .assign(contactsFiltered[position], position, contactsFiltered[position].isSelected)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The first row is the select-all row only while it is visible. Otherwise every row is
            // a contact.
            return if (shouldSelectAllBeVisible && position == 0) {
                VIEW_TYPE_SELECT_ALL
            } else {
                VIEW_TYPE_CONTACT
            }
        }

        /**
         * For example, 5 filtered contacts give 6 rows with select-all and 5 without. No matches
         * give 0 rows, so select-all is hidden too.
         */
        override fun getItemCount(): Int {
            return when {
                contactsFiltered.size == 0 -> 0
                shouldSelectAllBeVisible -> contactsFiltered.size + 1
                else -> contactsFiltered.size
            }
        }

        private inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)

        private inner class ContactViewHolder(itemView: CustomerSelectableItemView) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Each invite-again row gets the business visibility date and the marketplace flag, which
     * decide how its invite state is drawn.
     */
    inner class CustomersAdapter(context: Context) : SimpleRecyclerAdapter<CustomerToInvite, CustomerInviteItemView>(context) {
        override fun createItemView(): CustomerInviteItemView {
            return CustomerInviteItemView(this@ImportAndInviteCustomersActivity).apply {
                setListener(CustomerInviteListener(this@ImportAndInviteCustomersActivity))
            }
        }

        override fun bindItemView(view: CustomerInviteItemView, item: CustomerToInvite, position: Int) {
            view.assign(position, item, businessDetails?.visibleDelayTillAsDate, businessDetails?.isVisibleInMarketplace == true)
        }
    }

    /**
     * The position it receives is the contactsFiltered index that onBindViewHolder passed to the
     * row, already shifted past the select-all row.
     */
    internal class CustomerSelectedListener(private val activity: ImportAndInviteCustomersActivity, private val adapter: ContactsAdapter) : CustomerSelectableItemView.OnClickListener {
        override fun onContactSelected(contactData: ContactData, position: Int, selected: Boolean) {
            // Updates the shared contact object, then recomputes the select-all flags, redraws
            // every row so the select-all row follows, and recounts the add button.
            activity.contactsFiltered[position].isSelected = selected
            activity.checkState()
            adapter.notifyDataSetChanged()
            activity.confAddButton()
        }

        override fun onContactNameClicked(contactData: ContactData) {

        }
    }

    /**
     * A single invite tap is logged as "invite_single" and then sent through requestCustomerInvite
     * with the row position.
     */
    internal class CustomerInviteListener(private val activity: ImportAndInviteCustomersActivity) : CustomerInviteItemView.Listener {
        override fun onInviteClicked(customer: CustomerToInvite, position: Int) {
            activity.sendInviteProcessStartedEvent("invite_single")
            activity.requestCustomerInvite(customer, position)
        }
    }

    class EntryDataObject @JvmOverloads constructor(
            val duringSetup: Boolean,
            val inviteInProgress: Boolean = false,
            val pageSource: String = "other",
            val shouldSendDeepLinkClickedEvent: Boolean = false
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_AND_INVITE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Invites one customer by id with the invite-all flag false and no search. On success the row
     * is updated in place instead of reloading the list.
     */
    fun requestCustomerInvite(customer: CustomerToInvite, position: Int) {
        showProgressDialog()
        val customerIds = listOf(customer.id)
        val params = InviteAgainParams(customerIds, false, null, QuameraApplication.getFirebaseInstanceId(), pageSource)
        val request = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params)) { response: BaseResponse? ->
            runOnUiThread {
                hideProgressDialog()
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        hideDialog()
                    } else {
                        UiUtils.showSuccessToast(this, R.string.import_and_invite_invited_success)
                        // A business with a visibility delay date gets INVITE_PENDING, otherwise
                        // RECENTLY_INVITED. canInvite is cleared so the row's invite action is
                        // turned off.
                        customer.inviteStatus = (if (businessDetails?.visibleDelayTillAsDate != null) InviteStatus.INVITE_PENDING else InviteStatus.RECENTLY_INVITED)
                        customer.canInvite = false
                        customersAdapter.notifyItemChanged(position)
                    }
                }
            }

        }
    }

    /**
     * Sends no ids and the invite-all flag with the current search text, so the server chooses the
     * customers. The close button is shown at once.
     */
    private fun requestInviteAllCustomers() {
        val search = StringUtils.getNullIfEmpty(binding.search.text)
        val params = InviteAgainParams(null, true, search, QuameraApplication.getFirebaseInstanceId(), pageSource)
        val request = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params)) { response: BaseResponse? ->
            runOnUiThread {
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                        hideDialog()
                    } else {
                        response as PostInviteAgainResponse
                        binding.dialogClose.setText(R.string.continue_using_app)
                        binding.dialogClose.visibility = View.VISIBLE
                        // Only a non-empty task id is polled, and the first poll waits TASK_DELAY,
                        // unlike the import path, which polls at once.
                        response.getTaskId()?.takeIf { it.isNotEmpty() }?.let { id ->
                            postDelayedAction(TASK_DELAY) { requestCeleryTaskStatus(id) }
                        }
                    }
                }
            }
        }
    }
}
