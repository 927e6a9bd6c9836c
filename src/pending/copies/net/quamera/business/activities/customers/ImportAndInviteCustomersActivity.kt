/*
 * Runs a screen that imports phone contacts as customers of the current business and sends booking
 * invites to selected contacts, to existing customers listed by the server, or to one typed phone
 * number or email. Once contacts permission is granted, existing customers are fetched page by
 * page. Phone contacts are then loaded into a searchable, selectable list, and the selection feeds
 * the import request. A second tab pages through invitable customers and uses a generation counter
 * to drop stale responses; a third tab sends a quick invite. Import and invite-all show a progress
 * dialog, then poll a background task until it is ready and press the close button themselves. In
 * walkthrough mode an intro replaces the main layout, and block or empty states end the
 * walkthrough step instead.
 */
package net.quamera.business.activities.customers

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.adapters.SimpleRecyclerAdapter
import net.quamera.business.databinding.ActivityImportAndInviteCustomersBinding
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.InviteAgainRequest
import net.quamera.business.lib.connection.request.business.QuickInviteRequest
import net.quamera.business.lib.connection.request.business.customers.CustomersImportRequest
import net.quamera.business.lib.connection.request.business.customers.CustomersThinRequest
import net.quamera.business.lib.connection.request.utils.CeleryTaskRequest
import net.quamera.business.lib.connection.response.business.InviteAgainResponse
import net.quamera.business.lib.connection.response.business.PostInviteAgainResponse
import net.quamera.business.lib.connection.response.business.customers.CustomersImportResponse
import net.quamera.business.lib.connection.response.business.customers.CustomersThinResponse
import net.quamera.business.lib.connection.response.utils.CeleryTaskResponse
import net.quamera.business.lib.data.BusinessDetails
import net.quamera.business.lib.data.Error
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.lib.data.business.InviteAgainParams
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.QuickInviteParams
import net.quamera.business.lib.data.business.customers.CustomerImportParams
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.business.lib.data.business.customers.CustomersImportParams
import net.quamera.business.lib.utils.StringUtils
import net.quamera.business.lib.utils.extensions.formatSafe
import net.quamera.business.lib.utils.extensions.letNotEmpty
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.onboarding.TrialEntryViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.shareprofile.OnBoardingShareProfileViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.ContactsHelper
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.PermissionUtilsOld.PermissionGroupName
import net.quamera.business.utils.PermissionUtilsOld.PermissionsListener
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.ExperimentUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomerInviteItemView
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.TabItemView
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.navigation.BaseExitDataObject

class ImportAndInviteCustomersActivity : BaseControllerActivity<ImportAndInviteCustomersActivity.EntryDataObject>() {

    private lateinit var binding: ActivityImportAndInviteCustomersBinding
    /**
     * Set from the entry data. When true, leaving the screen goes on to the onboarding
     * destinations in backPressed instead of returning a result.
     */
    private var duringSetup = false
    /**
     * Set from the entry data. When true and not in a walkthrough, confViews opens straight onto
     * the block layout instead of the main layout.
     */
    private var inviteInProgress = false
    /**
     * Set in onCreateWithData and sent with every analytics event and request. It is forced to
     * "walkthroughs" during a walkthrough, whatever the entry data says.
     */
    private lateinit var pageSource: String
    /**
     * Refreshed from the application when the screen opens and again on return from online
     * booking. When it is null, every check of isVisibleInMarketplace == true fails, so invite
     * controls stay disabled.
     */
    private var businessDetails: BusinessDetails? = null
    private var progressStart: Long = 0
    /**
     * Every existing customer fetched by requestCustomers, gathered across pages. It is handed to
     * ContactsHelper and decides whether tabs are shown.
     */
    private val allCustomers = ArrayList<CustomerThin>()
    /**
     * Invitable customers for the invite tab, built up page by page. It is emptied only through
     * clearCustomerToInviteList.
     */
    private var customersToInvite = ArrayList<CustomerToInvite>()
    /**
     * Every loaded phone contact. Selection state lives on each ContactData, so contacts hidden by
     * the search keep their selection and still count toward the add button.
     */
    private var contacts = ArrayList<ContactData>()
    private lateinit var customersAdapter: CustomersAdapter
    private lateinit var contactsAdapter: ContactsAdapter
    /**
     * The subset of contacts matching the current search. The contacts adapter indexes into this
     * list.
     */
    internal val contactsFiltered = ArrayList<ContactData>()
    /**
     * Chooses between the two empty-state titles on the import tab when no contacts are left to
     * show.
     */
    private var contactsEmptyOnPhone = false
    private var gdpr = false
    private var contactsLoaded = false
    /**
     * Tracked so that switching to the import or invite tab does not close the keyboard while the
     * user is typing in the search field.
     */
    private var isSearchFocused = false
    /**
     * Both selection flags are recomputed by checkState from contactsFiltered. The select-all
     * checkbox shows them as its checked and selected state.
     */
    private var allFilteredContactsSelected = true
    private var anyFilteredContactsSelected = true
    /**
     * True only while the search text is empty. It adds the select-all row at adapter position 0.
     */
    private var shouldSelectAllBeVisible = true
    /**
     * Set when the close button is pressed, by the user or by the task poll. A poll that finishes
     * later then does not press it a second time.
     */
    private var isAlreadyClosing = false
    /**
     * Becomes true after the first successful invitable-customers response and is never reset.
     * From then on, selecting the invite tab only reconfigures the views instead of fetching
     * again.
     */
    private var customersToInviteRequested = false
    /**
     * Paging state for the invite tab. A page is requested only while nothing is loading and
     * loaded < count. Example: a count of 45 with page size 20 fetches pages 1, 2 and 3, and
     * loaded becomes 20, 40 and then 45.
     */
    private var customersToInviteCount = 0
    private var customersToInviteLoaded = 0
    private var customersToInvitePage = 1
    private var customerToInviteLoading = false
    /**
     * Incremented by clearCustomerToInviteList. Each request captures it, and a response whose
     * captured value no longer matches is ignored.
     */
    private var customersToInviteGeneration = 0

    /**
     * Handles results from screens opened here. Online booking can change marketplace visibility,
     * so the warning, the invite rows, the invite-all button and the quick-invite controls are all
     * refreshed from the reloaded business details.
     */
    override fun beBackWithData(data: BaseExitDataObject) {
        super.beBackWithData(data)
        when (data) {
            is OnlineBookingViewModel.ExitDataObject -> {
                businessDetails = QuameraApplication.getBusinessDetails(this)
                confOnlineBookingWarning()
                customersAdapter.notifyDataSetChanged()
                confInviteAllButtonEnabled()
                confQuickInviteInputAndButton()
            }
            is WalkthroughConfirmDialogViewModel.ExitDataObject -> {
                // On the "no clients yet" confirm dialog, the first button continues into the
                // contacts permission flow and the second ends the walkthrough step. No click at
                // all leaves the screen unchanged.
                when (data.clickedButton) {
                    WalkthroughConfirmDialogViewModel.ClickedButton.FIRST -> {
                        checkPermission()
                    }
                    WalkthroughConfirmDialogViewModel.ClickedButton.SECOND -> {
                        walkthroughNavigationObject?.onStepFinished?.invoke()
                    }
                    null -> {
                        // Nothing to do here
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout first, because confViews and all view access rely on binding. gdpr is
     * also read before confViews, which uses it to show the GDPR notices. A missing config counts
     * as non-GDPR.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity<ActivityImportAndInviteCustomersBinding>(this, R.layout.activity_import_and_invite_customers).also {
            setContentView(it.root)
        }
        duringSetup = data.duringSetup
        inviteInProgress = data.inviteInProgress
        pageSource = if (isDuringWalkthrough) "walkthroughs" else data.pageSource
        businessDetails = QuameraApplication.getBusinessDetails(this)
        if (data.shouldSendDeepLinkClickedEvent) {
            sendDeepLinkClickedEvent()
        }

        gdpr = QuameraApplication.getConfig()?.isGDPR ?: false
        confViews()
    }

    /**
     * Reports a close only while the permission splash is visible. It then exits in order of
     * priority: cancel the walkthrough step, go on with onboarding when in setup, or finish with
     * an ExitDataObject. Unlike the close button, this exit does not call applyResultOk.
     */
    override fun backPressed() {
        if (binding.permissionLayout.visibility == View.VISIBLE) {
            analyticsResolver.reportBusinessInviteSplashAction(
                "close_clicked",
                pageSource
            )
        }

        if (isDuringWalkthrough) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
            return
        }
        if (duringSetup) {
            // The setup exit goes to the share-profile screen when that onboarding flag is on,
            // otherwise to the trial entry screen for the onboarding experiment, otherwise to the
            // main activity.
            if (OnBoardingUtils.isOnboardingShareProfileAndSkipFinishedScreenEnabled(externalToolsResolver, cacheResolver)) {
                navigateTo(OnBoardingShareProfileViewModel.EntryDataObject())
            } else if (ExperimentUtils.isInOnboardingSpaceV3(cacheResolver, externalToolsResolver)) {
                navigateTo(TrialEntryViewModel.EntryDataObject())
            } else {
                NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(this, cacheResolver.getBusinessId(), true)
            }
            return
        }
        finishWithResult(ExitDataObject())
    }

    /**
     * Both root layouts get the top inset because either one may be visible: the block layout
     * replaces the main layout while an import or invite runs.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        binding.mainLayout.setPadding(binding.mainLayout.paddingLeft, insetTop, binding.mainLayout.paddingRight, binding.mainLayout.paddingBottom)
        binding.blockLayout.setPadding(binding.blockLayout.paddingLeft, insetTop, binding.blockLayout.paddingRight, binding.blockLayout.paddingBottom)
        binding.walkthroughIntroHeader.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * Wires every view once when the screen is created. The initial layout is the walkthrough
     * intro, the block layout (when the entry says an invite is already running) or the main
     * layout, which starts on the permission splash.
     */
    private fun confViews() {
        if (isDuringWalkthrough) {
            UiUtils.clearLightStatusBar(this)
            binding.mainLayout.visibility = View.GONE
            binding.walkthroughIntroLayout.visibility = View.VISIBLE

            val headerText = getString(R.string.walkthroughs_build_your_reputation)
            val imageUrl = walkthroughNavigationObject?.currentStep?.photoUrl
            binding.walkthroughIntroCover.assign(WalkthroughCoverView.Params.createForWalkthroughIntroInImportCustomersStep(headerText, imageUrl))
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
                // Opens a confirm dialog whose result comes back through beBackWithData, where the
                // first button leads to checkPermission.
                navigateTo(
                    WalkthroughConfirmDialogViewModel.EntryDataObject(
                        step = walkthroughNavigationObject?.currentStep,
                        title = getString(R.string.walkthroughs_import_no_clients_yet_title),
                        description = getString(R.string.walkthroughs_import_no_clients_yet_dsc),
                        additionalDescription = getString(R.string.walkthroughs_import_no_clients_yet_dsc_2),
                        btn1Params = ActionButtonWithImage.Params(getString(R.string.walkthroughs_invite_family), R.style.SecondActionButton),
                        btn2Params = ActionButtonWithImage.Params(getString(R.string.continue_label), R.style.SecondActionButton),
                        dialogMode = WalkthroughConfirmDialogViewModel.Mode.CONFIRM,
                        viewName = "walkthrough_invites_no_client",
                        afterReportPrimaryClicked = "proceed_clicked",
                        afterReportSecondaryClicked = "next_clicked"
                    )
                )
            }
            sendWalkthroughEvent("view_opened")
        } else {
            if (inviteInProgress) {
                showBlockLayout(forImportOnly = false)
            } else {
                binding.mainLayout.visibility = View.VISIBLE
                binding.blockLayout.visibility = View.GONE
            }
        }

        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onHintClicked() {
                analyticsResolver.reportBusinessInviteSplashAction("info_clicked", pageSource)
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        title = getString(R.string.import_and_invite_permission_allow),
                        body = getString(R.string.import_and_invite_permission_allow_hint)
                    )
                )
            }
        })
        // The permission splash shows its GDPR notice only when the config marks the business as
        // GDPR.
        binding.permissionGdpr.visibility = if (gdpr) View.VISIBLE else View.GONE
        binding.permission.setOnClickListener {
            checkPermission()
        }
        binding.contactsRecyclerView.layoutManager = WideLinearLayoutManager(this)
        contactsAdapter = ContactsAdapter()
        binding.contactsRecyclerView.adapter = contactsAdapter
        binding.customersRecyclerView.layoutManager = WideLinearLayoutManager(this)
        customersAdapter = CustomersAdapter(this)
        binding.customersRecyclerView.adapter = customersAdapter
        // Tab positions are fixed by confAfterCustomersObtained: 0 is import, 1 is invite-to-book
        // and 2 is quick invite. Each selection first hides every tab-specific control, then the
        // matching conf method shows what that tab needs.
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                clearVisibilityAfterTabChange(tab.position)
                when (tab.position) {
                    0 -> {
                        // The import tab is configured only after phone contacts have loaded.
                        // Before that, handleObtainedCustomers configures it when loading
                        // completes.
                        if (contactsLoaded) {
                            confForImportTab()
                        }
                        if (!isSearchFocused) {
                            ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        }
                    }
                    1 -> {
                        // The first visit to the invite tab fetches page 1. That response
                        // configures the tab itself if tab 1 is still selected when it arrives.
                        if (customersToInviteRequested) {
                            confForInviteTab()
                        } else {
                            requestGetInviteAgainCustomers()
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
            // Filters contacts from the normalized query. A contact matches when every query word
            // is found in its name words, or when the query occurs in its cell phone or email.
            // After filtering, it rechecks selection, refreshes the list and resets the invite
            // tab, which is then fetched again from page 1 with the raw search text as the server
            // query.
            override fun onSearch(text: String, onClick: Boolean) {
                val enteredText = StringUtils.getTextOnlyAsciiLetters(
                    StringUtils.removeSpaces(text.trim { it <= ' ' }.lowercase(Locale.getDefault()))
                )
                contactsFiltered.clear()
                // Clearing the search brings the select-all row back; any query hides it, so
                // select-all never applies to a search result.
                shouldSelectAllBeVisible = enteredText.isNullOrEmpty()
                val splitWords = enteredText!!.split(" ")
                contacts.forEach {
                    if (checkWords(splitWords, it.nameSplitted)) {
                        contactsFiltered.add(it)
                    } else if (checkText(enteredText, it.cellPhone)) {
                        contactsFiltered.add(it)
                    } else if (checkText(enteredText, it.email)) {
                        contactsFiltered.add(it)
                    }
                }
                checkState()
                contactsAdapter.notifyDataSetChanged()
                // A hidden tab layout means there are no existing customers, or a walkthrough is
                // running. The import list is then the only view, so it is reconfigured no matter
                // which tab position is reported.
                if (binding.tabLayout.visibility == View.GONE) {
                    confForImportTab()
                } else if (binding.tabLayout.selectedTabPosition == 0) {
                    confForImportTab()
                }
                // Both calls are needed: the reset alone would leave the invite tab empty, and the
                // fetch alone would append results for the new query to results for the old one.
                clearCustomerToInviteList()
                requestGetInviteAgainCustomers()
            }

            override fun onFocusChanged(hasFocus: Boolean) {
                isSearchFocused = hasFocus
            }
        })
        binding.add.setOnClickListener {
            sendInviteProcessStartedEvent("import_and_invite")
            ViewUtils.hideSoftKeyboard(this)
            // The progress dialog is shown before the request. Its close button appears only once
            // the import response succeeds.
            showDialogInProgressState(forInviteOnly = false)
            requestImportAndInvite()
        }
        binding.inviteAll.setOnClickListener {
            sendInviteProcessStartedEvent("invite_all")
            showDialogInProgressState(forInviteOnly = true)
            requestInviteAllCustomers()
        }
        // Loads the next invite page at the end of the list only when no page is loading and more
        // remain. If that page fails, the response handler rolls the page number back so the next
        // scroll retries it.
        binding.customersRecyclerView.setScrollEndListener {
            if (!customerToInviteLoading && customersToInviteLoaded < customersToInviteCount) {
                customersToInvitePage += 1
                requestGetInviteAgainCustomers()
            }
        }
        binding.dialogClose.setText(
            getString(
                if (isDuringWalkthrough) {
                    R.string.continue_label
                } else {
                    R.string.continue_using_app
                }
            )
        )
        // Marks the screen as closing before acting, so a task poll that completes later does not
        // trigger this again. It then ends the walkthrough step, continues the setup flow through
        // backPressed, or finishes with a result marked by applyResultOk.
        binding.dialogClose.setOnClickListener {
            isAlreadyClosing = true
            if (isDuringWalkthrough) {
                walkthroughNavigationObject?.onStepFinished?.invoke()
                return@setOnClickListener
            }
            if (duringSetup) {
                backPressed()
                return@setOnClickListener
            }
            finishWithResult(ExitDataObject().applyResultOk())
        }
        binding.blockHeader.setListener { backPressed() }
        binding.blockContinue.setOnClickListener { backPressed() }
        binding.quickInviteInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // Validation decides whether the input is acceptable. The email pattern then sends it as
        // an email; anything else that passed validation, meaning input with no "@" and no
        // letters, is sent as a phone number.
        binding.sendQuickInvite.setOnClickListener {
            sendInviteProcessStartedEvent("quick_invite")
            val inviteInput = binding.quickInviteInput.text
            if (validateQuickInviteInput()) {
                if (Patterns.EMAIL_ADDRESS.matcher(inviteInput).matches()) {
                    requestQuickInvite(email = inviteInput)
                } else {
                    requestQuickInvite(phone = inviteInput)
                }
            }
        }
        // Only the "online_booking" tag is handled. Returning from that screen refreshes the
        // visibility-dependent controls in beBackWithData.
        binding.onlineBookingsWarning.setListener { tag ->
            if (tag == "online_booking") {
                navigateTo(OnlineBookingViewModel.EntryDataObject())
            }
        }
    }

    private fun sendWalkthroughEvent(eventAction: String) {
        analyticsResolver.reportWalkthroughAction(eventAction, "walkthrough_invites_welcome", walkthroughNavigationObject?.currentStep?.walkthroughInternalName)
    }

    /**
     * Asks for the contacts permission group. A grant made now reports the granted analytics
     * event; an earlier grant skips that event. Both paths continue into loading customers, and a
     * decline only reports the denial.
     */
    private fun checkPermission() {
        analyticsResolver.reportBusinessInviteSplashAction("import_button_clicked", pageSource)
        PermissionUtilsOld.checkPermissionGroup(
            this,
            PermissionGroupName.CONTACTS,
            object : PermissionsListener {
                override fun onPermissionGroupAlreadyGranted(permissionGroupName: PermissionGroupName) {
                    contactsAccessPermissionGranted(false)
                }

                override fun onPermissionGroupDeclined(permissionGroupName: PermissionGroupName) {
                    analyticsResolver.reportAccessToAddressBookGrantedDenied(false)
                }

                override fun onPermissionGroupGranted(permissionGroupName: PermissionGroupName) {
                    contactsAccessPermissionGranted(true)
                }

                override fun onPermissionGroupNotYetGranted(permissionGroupName: PermissionGroupName): Boolean = true

                override fun onPermissionGroupDeclinedPermanently(permissionGroupName: PermissionGroupName): Boolean = true

                override fun onWentToSettings(permissionGroupName: PermissionGroupName) = Unit
            }
        )
    }

    private fun validateQuickInviteInput(): Boolean {
        with(binding.quickInviteInput.text) {
            if (this == null || length == 0) {
                binding.quickInviteInput.showError(R.string.no_empty)
                return false
            } else if (!contains("@") && !Pattern.compile(".*[a-zA-Z].*").matcher(this).matches()) {
                return true
            } else if (!Patterns.EMAIL_ADDRESS.matcher(this).matches()) {
                binding.quickInviteInput.showError(R.string.import_and_invite_quick_invite_email_error)
                return false
            }
        }
        return true
    }

    /**
     * During a walkthrough no block screen is shown; the step simply ends. Otherwise the main
     * layout is replaced, and the text depends on whether only an import is running
     * (forImportOnly) or an invite as well.
     */
    private fun showBlockLayout(forImportOnly: Boolean) {
        if (isDuringWalkthrough) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
            return
        }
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

    /**
     * Invalidates any invite request in flight by bumping the generation, then resets paging to
     * page 1 with nothing loaded. customersToInviteRequested is left as it is.
     */
    private fun clearCustomerToInviteList() {
        customersToInviteGeneration++
        customersToInviteCount = 0
        customersToInviteLoaded = 0
        customerToInviteLoading = false
        customersToInvitePage = 1
        customersToInvite.clear()
    }

    /**
     * Swaps the permission splash and walkthrough intro for the searchable contacts list. The back
     * arrow is set only outside a walkthrough.
     */
    private fun confForPermissionGranted() {
        if (!isDuringWalkthrough) {
            binding.header.setLeftImage(R.drawable.arrow_left_black)
        }
        binding.header.setText(R.string.import_and_invite_customer_permission_title)
        binding.header.hideHint()
        binding.search.visibility = View.VISIBLE
        binding.contactsRecyclerView.visibility = View.VISIBLE
        binding.permissionLayout.visibility = View.GONE
        binding.walkthroughIntroLayout.visibility = View.GONE
        binding.mainLayout.visibility = View.VISIBLE
    }

    /**
     * Hides every control that belongs to one tab, so each conf method only has to show its own.
     * Search stays visible on the import and invite tabs but not on quick invite.
     */
    private fun clearVisibilityAfterTabChange(tabPosition: Int) {
        binding.add.visibility = View.GONE
        binding.inviteAll.visibility = View.GONE
        binding.quickInviteLayout.visibility = View.GONE
        binding.search.visibility = if (tabPosition != 2) View.VISIBLE else View.GONE
        binding.customersRecyclerView.visibility = View.GONE
        binding.contactsRecyclerView.visibility = View.GONE
    }

    /**
     * Three states. In a walkthrough with no contacts, the step ends. With no contacts at all, an
     * empty state appears, titled by whether the phone had no contacts. Otherwise a no-results
     * view appears only when the current search leaves nothing, and the add button is shown only
     * while some contacts are listed.
     */
    private fun confForImportTab() {
        if (isDuringWalkthrough && contacts.isEmpty()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        } else if (contacts.isEmpty()) {
            val emptyTitle = if (contactsEmptyOnPhone) getString(R.string.import_and_invite_no_contacts_title) else getString(R.string.import_and_invite_no_contacts_all_imported_title)
            binding.noResults.assign(R.drawable.empty_customers, emptyTitle, getString(R.string.import_and_invite_no_contacts_description))
            binding.noResults.visibility = View.VISIBLE
            binding.contactsRecyclerView.visibility = View.GONE
            binding.add.visibility = View.GONE
        } else {
            binding.noResults.assign(R.drawable.empty_gift_cards, getString(R.string.no_results_no_clients), getString(R.string.try_searching_again))
            binding.noResults.visibility = if (contactsFiltered.size == 0) View.VISIBLE else View.GONE
            binding.contactsRecyclerView.visibility = if (contactsFiltered.size > 0) View.VISIBLE else View.GONE
            binding.add.visibility = if (contactsFiltered.size > 0) View.VISIBLE else View.GONE
        }
        binding.importGdpr.visibility = if (gdpr) View.VISIBLE else View.GONE
        confOnlineBookingWarning()
    }

    /**
     * Shows either the invitable-customers list with its invite-all button, or the no-results view
     * when the loaded list is empty. Invite-all is then enabled only when the business is visible
     * in the marketplace.
     */
    private fun confForInviteTab() {
        binding.noResults.assign(R.drawable.empty_gift_cards, getString(R.string.no_results_no_clients), getString(R.string.try_searching_again))
        binding.noResults.visibility = if (customersToInvite.size == 0) View.VISIBLE else View.GONE
        binding.customersRecyclerView.visibility = if (customersToInvite.size > 0) View.VISIBLE else View.GONE
        binding.inviteAll.visibility = if (customersToInvite.size > 0) View.VISIBLE else View.GONE
        confInviteAllButtonEnabled()
        binding.importGdpr.visibility = if (gdpr) View.VISIBLE else View.GONE

        confOnlineBookingWarning()
    }

    private fun confInviteAllButtonEnabled() {
        binding.inviteAll.isEnabled = businessDetails?.isVisibleInMarketplace == true
    }

    /**
     * The warning shows only on the invite and quick-invite tabs (positions above 0), only for
     * managers and above, and only when visibility is explicitly false. A null businessDetails
     * hides it, and so does a selected position of -1 when no tabs were added.
     */
    private fun confOnlineBookingWarning() {
        binding.onlineBookingsWarning.visibility = if (
            binding.tabLayout.selectedTabPosition > 0 &&
                    AccessLevelUtils.isAtLeast(AccessLevel.MANAGER) &&
                    businessDetails?.isVisibleInMarketplace == false
        ) View.VISIBLE else View.GONE
    }

    private fun confForQuickInviteTab() {
        binding.quickInviteLayout.visibility = View.VISIBLE
        binding.noResults.visibility = View.GONE
        binding.importGdpr.visibility = View.GONE
        confQuickInviteInputAndButton()
        confOnlineBookingWarning()
    }

    /**
     * The quick-invite input and send button are disabled together unless the business is visible
     * in the marketplace.
     */
    private fun confQuickInviteInputAndButton() {
        binding.sendQuickInvite.isEnabled = businessDetails?.isVisibleInMarketplace == true
        binding.quickInviteInput.isEnabled = businessDetails?.isVisibleInMarketplace == true
    }

    /**
     * Shared by both grant paths. It switches to the contacts UI and starts the full customer
     * fetch from page 1; analytics are sent only for a grant made just now.
     */
    private fun contactsAccessPermissionGranted(sendAnalytics: Boolean) {
        UiUtils.setLightStatusBar(this)
        confForPermissionGranted()
        requestCustomers(1)
        if (sendAnalytics) {
            analyticsResolver.reportAccessToAddressBookGrantedDenied(true)
        }
    }

    private fun sendDeepLinkClickedEvent() {
        // Reports the staff count with the deep-link event, using 0 when no staffers are loaded.
        analyticsResolver.reportDeepLinkImportClientsClicked(QuameraApplication.getStaffers().orEmpty().size)
    }

    /**
     * True when every search word is a substring of a different name word. Each matched name word
     * is removed, so it cannot satisfy a second search word. Example: ["an","an"] against
     * ["anna","ann"] matches "anna" and then "ann", giving true; against ["anna"] alone it gives
     * false. An empty search matches everything, and a contact with no name words matches nothing.
     */
    private fun checkWords(searchWords: List<String?>?, wordsToCheck: List<String?>?): Boolean {
        var checked: Boolean
        if (searchWords.isNullOrEmpty()) {
            return true
        }
        if (wordsToCheck == null) {
            return false
        }
        val remainingWordsToCheck = ArrayList(wordsToCheck)
        searchWords.forEach { wordA ->
            val iterator = remainingWordsToCheck.iterator()
            checked = false
            while (iterator.hasNext()) {
                val wordB = iterator.next()
                if (wordB!!.contains(wordA!!)) {
                    checked = true
                    iterator.remove()
                    break
                }
            }
            if (!checked) {
                return false
            }
        }
        return true
    }

    /**
     * An empty search matches every contact. Otherwise the match is a case-insensitive substring
     * test, and a missing field counts as empty text.
     */
    private fun checkText(searchText: String?, text: String?): Boolean {
        if (searchText.isNullOrEmpty()) return true
        return text.orEmpty().contains(searchText, ignoreCase = true)
    }

    /**
     * Tabs are created only when the business already has customers, because the invite tabs have
     * nothing to work on otherwise. They stay hidden during a walkthrough even though they are
     * added. The contacts list loses its top margin once tabs sit above it.
     */
    private fun confAfterCustomersObtained() {
        binding.tabLayout.visibility = if (allCustomers.size > 0 && !isDuringWalkthrough) View.VISIBLE else View.GONE
        if (allCustomers.size > 0) {
            val tabImport = TabItemView(this)
            tabImport.setText(R.string.import_string)
            val tabInvite = TabItemView(this)
            tabInvite.setText(R.string.import_and_invite_customer_invite_to_book)
            val tabQuickInvite = TabItemView(this)
            tabQuickInvite.setText(R.string.import_and_invite_quick_invite)
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabImport))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabInvite))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tabQuickInvite))

            val contactsRecyclerViewLayoutParams = binding.contactsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
            contactsRecyclerViewLayoutParams.topMargin = 0
        }
    }

    /**
     * Applies the select-all state to the currently filtered contacts only; contacts hidden by the
     * search keep their selection. The add button is recounted even when the filtered list is
     * empty.
     */
    private fun assignStateToFilteredContacts() {
        if (contactsFiltered.size > 0) {
            contactsFiltered.forEach {
                it.isSelected = allFilteredContactsSelected
            }
            anyFilteredContactsSelected = allFilteredContactsSelected
            contactsAdapter.notifyDataSetChanged()
        }
        confAddButton()
    }

    /**
     * Recomputes both flags from the filtered list. Example: two filtered contacts with one
     * selected gives all = false and any = true. With no filtered contacts the result is all =
     * true and any = false.
     */
    internal fun checkState() {
        allFilteredContactsSelected = true
        anyFilteredContactsSelected = false
        contactsFiltered.forEach {
            if (!it.isSelected) {
                allFilteredContactsSelected = false
            } else {
                anyFilteredContactsSelected = true
            }
        }
    }

    /**
     * Counts selected contacts across the whole list, not just the filtered ones, so the label
     * matches what requestImportAndInvite sends. Example: three selected gives the count 3 in the
     * label and an enabled button. The label text depends on
     * BusinessUtils.isBusinessNotVisibleAndNoDelay, and zero selected disables the button.
     */
    internal fun confAddButton() {
        var count = 0
        contacts.forEach {
            if (it.isSelected) {
                count++
            }
        }
        val addTextId = if (BusinessUtils.isBusinessNotVisibleAndNoDelay(businessDetails)) R.string.import_and_invite_customer_add_only_import else R.string.import_and_invite_customer_add
        binding.add.setText(String.formatSafe(getString(addTextId), count))
        binding.add.isEnabled = count > 0
    }

    /**
     * Opens the in-screen progress dialog and reports whether this run started from the address
     * book or from invite-all without an import.
     */
    private fun showDialogInProgressState(forInviteOnly: Boolean) {
        progressStart = System.currentTimeMillis()
        binding.dialogLayout.visibility = View.VISIBLE
        if (forInviteOnly) {
            binding.dialogTitle.setText(R.string.import_and_invite_invite_progress)
            binding.dialogDescription.setText(R.string.import_and_invite_invite_progress_description)
        } else {
            binding.dialogTitle.setText(R.string.import_and_invite_progress)
            binding.dialogDescription.setText(R.string.import_and_invite_progress_description)
        }
        analyticsResolver.reportInviteProcessingStarted(pageSource, if (forInviteOnly) "no_import" else "address_book")
    }

    /**
     * Also ends the walkthrough step, so during a walkthrough every failed invite or import
     * request leaves the step.
     */
    private fun hideDialog() {
        binding.dialogLayout.visibility = View.GONE
        if (isDuringWalkthrough) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        }
    }

    /**
     * Fetches existing customers 1000 at a time. Each page is added to allCustomers, and the next
     * page is requested until the total reaches the reported count. Example: a count of 2500 loads
     * pages 1, 2 and 3 before the contacts are read. A server-side import or invite in progress
     * stops the loop and shows the block layout, and an error toast is followed by leaving the
     * screen.
     */
    private fun requestCustomers(page: Int) {
        showProgressDialog()
        val customersThinRequest = QuameraApplication.getRetrofit().create(CustomersThinRequest::class.java)
        val call = customersThinRequest.get(
            businessId = QuameraApplication.getBusinessId(),
            page = page,
            pageSize = 1000
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = call,
            callback = { response ->
                runOnUiThread {
                    when {
                        response == null -> {
                            hideProgressDialog()
                        }
                        response.hasException() -> {
                            hideProgressDialog()
                            UiUtils.showToastFromException(this, response)
                            backPressed()
                        }
                        else -> {
                            (response as CustomersThinResponse).let {
                                it.customers?.let {
                                    allCustomers.addAll(it)
                                }
                                if (!it.isImportInProgress && !it.isInviteAgainInProgress) {
                                    if (allCustomers.size >= it.count) {
                                        handleObtainedCustomers()
                                    } else {
                                        requestCustomers(page + 1)
                                    }
                                } else {
                                    hideProgressDialog()
                                    // The block layout says "import only" unless the server
                                    // reports an invite-again run in progress.
                                    showBlockLayout(forImportOnly = !it.isInviteAgainInProgress)
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Requests one page of 20 invitable customers filtered by the search text, and appends it. The
     * progress dialog is shown only for page 1, so later pages load without blocking the screen.
     */
    private fun requestGetInviteAgainCustomers() {
        val generation = customersToInviteGeneration
        customerToInviteLoading = true
        if (customersToInvitePage == 1) {
            showProgressDialog()
        }
        val inviteCall = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java).get(
            businessId = QuameraApplication.getBusinessId(),
            query = StringUtils.getNullIfEmpty(binding.search.text),
            page = customersToInvitePage,
            pageSize = 20
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = inviteCall,
            callback = { response ->
                runOnUiThread {
                    // Drops responses that belong to an earlier search or reset. Otherwise they
                    // would append customers for an old query to the new list, or move the new
                    // paging state.
                    if (generation != customersToInviteGeneration) return@runOnUiThread
                    hideProgressDialog()
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response)
                            customerToInviteLoading = false
                            // Steps the page back after a failure, so the next scroll-end asks for
                            // the same page again. Page 1 is never decremented.
                            if (customersToInvitePage > 1) {
                                customersToInvitePage -= 1
                            }
                        } else {
                            (response as InviteAgainResponse).let {
                                customersToInviteCount = it.count
                                it.customers?.let {
                                    customersToInvite.addAll(it)
                                }
                                customersToInviteRequested = true
                                // Loaded follows the list size, which feeds the scroll-end check
                                // against the server count. The whole list is handed to the
                                // adapter again after each page.
                                customersToInviteLoaded = customersToInvite.size
                                customersAdapter.setItems(customersToInvite)
                                customerToInviteLoading = false
                                if (binding.tabLayout.selectedTabPosition == 1) {
                                    confForInviteTab()
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Runs once all existing customers are loaded. It sets up the tabs, then asks ContactsHelper
     * for phone contacts along with the customer list. Every returned contact starts both in
     * contacts and in contactsFiltered, and the select-all state is applied to them before the
     * import tab is shown.
     */
    private fun handleObtainedCustomers() {
        confAfterCustomersObtained()
        ContactsHelper.getContactsFromPhoneBase(
            this,
            allCustomers
        ) { newContacts: ArrayList<ContactData>?, isContactsListCompletelyEmpty, isAnyContactWithoutPhoneNumberOrName ->
            contactsLoaded = true
            contactsEmptyOnPhone = isContactsListCompletelyEmpty
            newContacts?.let {
                contacts.addAll(it)
                contactsFiltered.addAll(it)
            }
            assignStateToFilteredContacts()
            hideProgressDialog()
            contactsAdapter.notifyDataSetChanged()
            confForImportTab()
        }
    }

    /**
     * All selected contacts are sent, including ones hidden by the current search, matching the
     * count shown by confAddButton.
     */
    private fun requestImportAndInvite() {
        // Builds one import entry per selected contact, from its name, cell phone and email.
        val customersToImport = ArrayList<CustomerImportParams>()
        contacts.forEach {
            if (it.isSelected) {
                customersToImport.add(CustomerImportParams.create(it.name, it.cellPhone, it.email))
            }
        }
        val importCall = QuameraApplication.getRetrofit().create(CustomersImportRequest::class.java).post(
            businessId = QuameraApplication.getBusinessId(),
            request = CustomersImportParams(
                customers = customersToImport,
                firebaseAppInstanceId = getFirebaseAppInstanceId(),
                pageSource = pageSource
            )
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = importCall,
            callback = { response ->
                runOnUiThread {
                    // A null response leaves the progress dialog open, with no close button.
                    if (response == null) return@runOnUiThread
                    when {
                        response.hasException() -> {
                            UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                            hideDialog()
                        }
                        else -> {
                            (response as CustomersImportResponse).let {
                                // The close label depends on context: "continue" in a walkthrough,
                                // "start using app" during setup, and "continue using app"
                                // otherwise.
                                binding.dialogClose.setText(
                                    when {
                                        isDuringWalkthrough -> R.string.continue_label
                                        duringSetup -> R.string.start_using_app
                                        else -> R.string.continue_using_app
                                    }
                                )
                                binding.dialogClose.visibility = View.VISIBLE
                                // The background task is polled after TASK_DELAY. When it becomes
                                // ready, requestCeleryTaskStatus presses the close button.
                                it.taskId.letNotEmpty { taskId ->
                                    postDelayedAction(TASK_DELAY) {
                                        requestCeleryTaskStatus(taskId)
                                    }
                                }
                            }
                            QuameraApplication.getAppPreferences().commitObjectAsJson("tab_bar_customers_indicator", null)
                        }
                    }
                }
            }
        )
    }

    /**
     * Exactly one of email or phone is set by the caller. Errors tied to the email or cell phone
     * field are shown on the input, and other errors become a toast. On success the sent value
     * appears in a toast, then the input is cleared.
     */
    private fun requestQuickInvite(email: String? = null, phone: String? = null) {
        val request = QuameraApplication.getRetrofit().create(QuickInviteRequest::class.java)
        val call = request.post(
            businessId = QuameraApplication.getBusinessId(),
            params = QuickInviteParams(email, phone, pageSource)
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = call,
            callback = { response ->
                runOnUiThread {
                    if (response == null) return@runOnUiThread
                    if (response.hasException()) {
                        if (!parseException(response.exception)) {
                            UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                        }
                        hideDialog()
                    } else {
                        UiUtils.showSuccessToast(
                            this@ImportAndInviteCustomersActivity,
                            StringUtils.formatSafe(getString(R.string.import_and_invite_quick_invite_toast, binding.quickInviteInput.text))
                        )
                        ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        binding.quickInviteInput.setText("")
                    }
                }
            }
        )
    }

    /**
     * Inspects only the first error of a RequestConnectionException. Returns true when its field
     * is "cell_phone" or "email", after showing its description on the quick-invite input. Any
     * other exception or field returns false, so the caller shows a generic toast.
     */
    private fun parseException(exception: Exception): Boolean {
        if (exception is RequestConnectionException && exception.errors.isNotEmpty()) {
            (exception.errors[0] as Error).let {
                when (it.field) {
                    "cell_phone" -> {
                        binding.quickInviteInput.showError(it.description)
                        return true
                    }
                    "email" -> {
                        binding.quickInviteInput.showError(it.description)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Polls the task until it reports ready, waiting TASK_DELAY between requests, then presses the
     * close button unless closing has already begun. Example: ready on the third poll means three
     * requests spaced TASK_DELAY apart. A null or failed response stops polling silently, which
     * leaves the close button for the user.
     */
    internal fun requestCeleryTaskStatus(taskId: String) {
        val celeryTaskCall = QuameraApplication.getRetrofit().create(CeleryTaskRequest::class.java).get(
            taskId = taskId
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = celeryTaskCall,
            callback = { response ->
                runOnUiThread {
                    if (response == null || response.hasException()) return@runOnUiThread
                    (response as CeleryTaskResponse).let {
                        if (!it.isReady) {
                            postDelayedAction(TASK_DELAY) {
                                requestCeleryTaskStatus(taskId)
                            }
                        } else if (!isAlreadyClosing) {
                            binding.dialogClose.performClick()
                        }
                    }
                }
            }
        )
    }

    /**
     * Invites a single customer by id, without inviting imported customers or applying a query. On
     * success the row is updated locally rather than reloaded: the status becomes INVITE_PENDING
     * when the business has a visibility delay date and RECENTLY_INVITED otherwise, and canInvite
     * is cleared. Only that adapter position is redrawn.
     */
    internal fun requestCustomerInvite(customer: CustomerToInvite, position: Int) {
        showProgressDialog()
        val customers = listOf(customer.id)
        val params = InviteAgainParams(
            customerIds = customers,
            inviteToImported = false,
            query = null,
            firebaseAppInstanceId = getFirebaseAppInstanceId(),
            pageSource = pageSource
        )
        val call = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java).post(
            businessId = QuameraApplication.getBusinessId(),
            params = params
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = call,
            callback = { response ->
                runOnUiThread {
                    hideProgressDialog()
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                            hideDialog()
                        } else {
                            UiUtils.showSuccessToast(this@ImportAndInviteCustomersActivity, R.string.import_and_invite_invited_success)
                            // Change customer invite status
                            customer.apply {
                                inviteStatus = if (businessDetails?.visibleDelayTillAsDate != null) {
                                    InviteStatus.INVITE_PENDING
                                } else {
                                    InviteStatus.RECENTLY_INVITED
                                }
                                canInvite = false
                            }
                            customersAdapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        )
    }

    /**
     * Invites in bulk. No customer ids are sent; instead inviteToImported is set and the current
     * search text goes as the query, so the server chooses the customers. An empty search is sent
     * as null.
     */
    private fun requestInviteAllCustomers() {
        val query = StringUtils.getNullIfEmpty(binding.search.text)
        val params = InviteAgainParams(
            inviteToImported = true,
            query = query,
            firebaseAppInstanceId = getFirebaseAppInstanceId(),
            pageSource = pageSource
        )
        val call = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java).post(
            businessId = QuameraApplication.getBusinessId(),
            params = params
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            requestCall = call,
            callback = { response ->
                runOnUiThread {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                            hideDialog()
                        } else {
                            (response as PostInviteAgainResponse).let {
                                binding.dialogClose.setText(R.string.continue_using_app)
                                binding.dialogClose.visibility = View.VISIBLE
                                // Polling starts only when the response carries a non-empty task
                                // id. Otherwise the close button stays visible for the user to
                                // press.
                                it.taskId?.takeIf { taskId -> taskId.isNotEmpty() }?.let { taskId ->
                                    postDelayedAction(TASK_DELAY) {
                                        requestCeleryTaskStatus(taskId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )
    }

    internal fun sendInviteProcessStartedEvent(eventAction: String) {
        analyticsResolver.reportInviteProcessStarted(pageSource, eventAction)
    }

    /**
     * Reads the cached instance id that is sent with import and invite requests. It falls back to
     * an empty string when nothing is cached.
     */
    private fun getFirebaseAppInstanceId(): String {
        return cacheResolver.getString("firebase_app_instance_id") ?: ""
    }

    /**
     * Lists the filtered contacts. An optional select-all checkbox takes position 0 while the
     * search is empty. Contact rows report taps through ContactItemClickListener, which gets both
     * the activity and this adapter.
     */
    inner class ContactsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var VIEW_TYPE_SELECT_ALL = 0
        private val VIEW_TYPE_CONTACT = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE_SELECT_ALL) {
                (LayoutInflater.from(this@ImportAndInviteCustomersActivity).inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox).apply {
                    setText(R.string.select_all)
                    // Toggling select-all copies the checked state onto every filtered contact,
                    // then refreshes the list and the add button.
                    setOnCheckedChangeListener { _, isChecked ->
                        allFilteredContactsSelected = isChecked
                        assignStateToFilteredContacts()
                    }
                }.let {
                    SelectAllViewHolder(it)
                }
            } else {
                (CustomerSelectableItemView(this@ImportAndInviteCustomersActivity)).apply {
                    hideCustomerArrow()
                    setListener(ContactItemClickListener(this@ImportAndInviteCustomersActivity, this@ContactsAdapter))
                }.let {
                    ContactViewHolder(it)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
            var actualIndex = index
            if (holder is SelectAllViewHolder) {
                (holder.itemView as CustomCheckBox).setCheckedWithoutNotify(allFilteredContactsSelected)
                (holder.itemView as CustomCheckBox).isSelected = anyFilteredContactsSelected
            }
            if (holder is ContactViewHolder) {
                // With the select-all row present, adapter positions are one ahead of list
                // indices. Example: position 3 binds contactsFiltered[2].
                if (shouldSelectAllBeVisible) {
                    actualIndex--
                }
                val customerItemView = holder.itemView as CustomerSelectableItemView
                contactsFiltered[actualIndex].let {
                    customerItemView.assign(it, actualIndex, it.isSelected)
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (shouldSelectAllBeVisible && position == 0) {
                VIEW_TYPE_SELECT_ALL
            } else {
                VIEW_TYPE_CONTACT
            }
        }

        /**
         * An empty filter shows no rows at all, not even select-all. Otherwise the count is one
         * more than the filtered size while the select-all row is visible.
         */
        override fun getItemCount(): Int {
            if (contactsFiltered.size == 0) return 0
            return if (shouldSelectAllBeVisible) {
                contactsFiltered.size + 1
            } else {
                contactsFiltered.size
            }
        }

        private inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)
        private inner class ContactViewHolder(itemView: CustomerSelectableItemView) : RecyclerView.ViewHolder(itemView)
    }

    /**
     * Binds invitable customers. Each row receives the business's visibility delay and marketplace
     * visibility, which decide how it is shown. Its listener calls back into the activity, where
     * requestCustomerInvite updates the row.
     */
    inner class CustomersAdapter(context: Context) : SimpleRecyclerAdapter<CustomerToInvite, CustomerInviteItemView>(context) {
        override fun bindItemView(view: CustomerInviteItemView, item: CustomerToInvite, position: Int) {
            val visibleDelay: Date? = businessDetails?.visibleDelayTillAsDate
            view.assign(
                position = position,
                customer = item,
                visibleDelay = visibleDelay,
                isBusinessVisibleInMarketplace = businessDetails?.isVisibleInMarketplace == true
            )
        }

        override fun createItemView(): CustomerInviteItemView {
            return CustomerInviteItemView(this@ImportAndInviteCustomersActivity).apply {
                setListener(CustomerInviteItemListener(this@ImportAndInviteCustomersActivity))
            }
        }
    }

    class EntryDataObject @JvmOverloads constructor(
        val duringSetup: Boolean,
        val inviteInProgress: Boolean = false,
        val pageSource: String = "other",
        val shouldSendDeepLinkClickedEvent: Boolean = false
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.IMPORT_AND_INVITE)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        /**
         * The delay passed to postDelayedAction before the first task-status poll and between
         * later polls.
         */
        private const val TASK_DELAY = 2000
    }
}
