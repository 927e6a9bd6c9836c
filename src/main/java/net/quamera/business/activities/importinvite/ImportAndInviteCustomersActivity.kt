/*
 * Lets a business import phone-book contacts as customers, invite existing customers again, or
 * send a one-off invite by email or phone. Once contacts permission is granted, every customer is
 * fetched page by page into allCustomers, and the phone contacts are then read against that list
 * into contacts and contactsFiltered. Three tabs then show the selectable contacts, a paged
 * invite-again list filtered by the shared search box, and the quick invite form. Import and
 * invite-all start a server task that is polled until ready. After that the close button is
 * clicked. Walkthrough and setup modes change where back and close navigate.
 */
package net.quamera.business.activities.importinvite

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.regex.Pattern
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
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
import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.lib.data.business.InviteAgainParams
import net.quamera.business.lib.data.business.InviteStatus
import net.quamera.business.lib.data.business.QuickInviteParams
import net.quamera.business.lib.data.business.customers.CustomerImportParams
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.lib.data.business.customers.CustomerToInvite
import net.quamera.business.lib.data.business.customers.CustomersImportParams
import net.quamera.business.lib.data.walkthrough.WalkthroughStepData
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingViewModel
import net.quamera.business.mvvm.shareprofile.OnBoardingShareProfileViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.ContactsHelper
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.OnBoardingUtils
import net.quamera.business.utils.OnTabSelectedListener
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.survicate.SurvicateUtils
import net.quamera.business.views.CustomCheckBox
import net.quamera.business.views.CustomerInviteItemView
import net.quamera.business.views.CustomerSelectableItemView
import net.quamera.business.views.SearchView
import net.quamera.business.views.TabItemView
import net.quamera.business.views.WalkthroughCoverView
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.header.HeaderWithHintView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.navigation.external.ImportAndInviteEntryDataObject

class ImportAndInviteCustomersActivity : BaseControllerActivity<ImportAndInviteEntryDataObject>() {

    companion object {
        /**
         * Delay passed to postDelayedAction before the first task-status poll after an import or
         * invite-all, and again between polls while the task is not ready.
         */
        private const val TASK_DELAY = 2000
    }

    private lateinit var binding: ActivityImportAndInviteCustomersBinding

    /**
     * Every page returned by requestCustomers is appended here and never cleared. The list is
     * handed to ContactsHelper when contacts are read, and its size decides whether the tabs
     * appear.
     */
    private val allCustomers = ArrayList<CustomerThin>()
    /**
     * Accumulated pages of invite-again results. clearCustomerToInviteList empties it on each
     * search. Each successful response appends to it and passes it to customersAdapter.setItems.
     */
    private var customersToInvite = ArrayList<CustomerToInvite>()
    /**
     * Full set of phone contacts once loaded. Selection flags on these entries drive the
     * add-button count and the import payload, whatever the current search shows.
     */
    private var contacts = ArrayList<ContactData>()
    /**
     * Subset shown by ContactsAdapter. Search fills it with entries taken from contacts, so both
     * lists hold the same objects, and toggling a row changes the selection seen in contacts.
     */
    internal val contactsFiltered = ArrayList<ContactData>()

    /**
     * Select-all checkbox state for the filtered contacts. checkState recomputes both flags, and
     * the select-all row writes allFilteredContactsSelected before assignStateToFilteredContacts
     * applies it.
     */
    private var allFilteredContactsSelected = true
    private var anyFilteredContactsSelected = true
    /**
     * True only while the normalized search text is null or empty. When true, the contacts adapter
     * shows an extra select-all row at position 0 and every contact row shifts down by one.
     */
    private var shouldSelectAllBeVisible = true
    /**
     * Set after a successful import and written to the cache on every backPressed.
     */
    private var invitesSent = false
    /**
     * Tracked so that switching to the import or invite tab keeps the keyboard open while the
     * search box has focus.
     */
    private var isSearchFocused = false

    /**
     * Total reported by the server for the current invite-again query; compared with
     * customersToInviteLoaded to decide whether scrolling loads another page.
     */
    private var customersToInviteCount = 0
    private var customersToInviteLoaded = 0
    /**
     * Page number for the next invite-again request. It starts at 1 and is stepped back on a
     * failed request, so the next scroll retries the same page.
     */
    private var customersToInvitePage = 1
    /**
     * Guards the scroll-end listener so only one invite-again page is in flight at a time.
     */
    private var customerToInviteLoading = false
    /**
     * Becomes true after the first successful invite-again response, so later invite-tab
     * selections only redraw instead of fetching again.
     */
    private var customersToInviteRequested = false
    /**
     * Generation counter captured by each invite-again request. clearCustomerToInviteList
     * increments it, and responses carrying an older value are dropped.
     */
    private var customersToInviteRequestId = 0

    /**
     * Taken from the entry data. In setup mode back and close move on to the next onboarding
     * screen or the main screen, the back arrow is hidden, and a declined permission leaves the
     * screen.
     */
    private var duringSetup = false
    /**
     * When the entry data says an invite is already running, confViews opens straight into the
     * block layout.
     */
    private var inviteInProgress = false
    /**
     * Set once the phone contacts have been read. Until then, selecting the import tab does not
     * redraw it, because an empty contacts list would show the "no contacts" state or end the
     * walkthrough step.
     */
    private var contactsLoaded = false
    /**
     * Chooses between the "no contacts on phone" and "all contacts already imported" titles when
     * contacts is empty.
     */
    private var contactsEmptyOnPhone = false
    /**
     * Set when the close button is clicked, so a later ready task-status response does not click
     * it a second time.
     */
    private var isAlreadyClosing = false
    /**
     * Set when the permission flow sends the user to system settings; onResume checks it to pick
     * up a permission granted there.
     */
    private var wentToSettings = false
    private var gdpr = false
    private lateinit var pageSource: String

    private var businessDetails: BusinessDetails? = null
    private var progressStart = 0L

    private lateinit var contactsAdapter: ContactsAdapter
    private lateinit var customersAdapter: CustomersAdapter

    /**
     * Read from the cache on each access, with an empty string when absent. It is sent with import
     * and invite-again requests.
     */
    private val firebaseAppInstanceId: String
        get() = cacheResolver.getString("firebase_app_instance_id") ?: ""

    /**
     * Result returned when this screen closes outside setup and walkthrough modes.
     */
    class ExitDataObject : BaseExitDataObject()

    /**
     * After the online booking screen returns, business details are reloaded because marketplace
     * visibility gates invite-all, quick invite, the per-row invite state and the warning. After
     * the walkthrough confirm dialog, its first button starts the permission flow and its second
     * finishes the step.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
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
                when (data.clickedButton) {
                    WalkthroughConfirmDialogViewModel.ClickedButton.FIRST -> checkPermission()
                    WalkthroughConfirmDialogViewModel.ClickedButton.SECOND ->
                        walkthroughNavigationObject?.onStepFinished?.invoke()
                    null -> Unit
                }
            }
        }
    }

    /**
     * Walkthrough data is read before pageSource and confViews, and gdpr and businessDetails are
     * set before confViews, because each of these reads that state while choosing layouts and
     * labels.
     */
    override fun onCreateWithData(data: ImportAndInviteEntryDataObject) {
        binding = DataBindingUtils.inflateActivity(
            this,
            R.layout.activity_import_and_invite_customers
        )
        setContentView(binding.root)

        duringSetup = data.duringSetup
        inviteInProgress = data.inviteInProgress
        readWalkthroughDataFromCache()
        pageSource = if (isDuringWalkthrough()) "walkthroughs" else data.pageSource
        businessDetails = QuameraApplication.getBusinessDetails(this)

        if (data.shouldSendDeepLinkClickedEvent) {
            sendDeepLinkClickedEvent()
        }
        gdpr = QuameraApplication.getConfig()?.isGDPR == true
        confViews()
    }

    /**
     * Rechecking the contacts permission on resume only happens when the feature flag is on.
     */
    override fun onResume() {
        super.onResume()
        if (externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_RELAUNCH_APP_AFTER_CONTACTS_PERMISSIONS_CHANGE)) {
            checkContactsPermissionOnResume()
        }
    }

    /**
     * If the user returns from settings with the contacts permission now granted, the flow
     * continues as if it had already been granted, passing false so no grant analytics event is
     * sent.
     */
    private fun checkContactsPermissionOnResume() {
        if (wentToSettings) {
            wentToSettings = false
            if (PermissionUtils.isPermissionGranted(this, PermissionGroup.CONTACTS)) {
                contactsAccessPermissionGranted(false)
            }
        }
    }

    /**
     * The walkthrough step and its return target are read once and both cache keys are cleared, so
     * a later opening of this screen does not pick up a stale walkthrough.
     */
    private fun readWalkthroughDataFromCache() {
        walkthroughNavigationObject =
            WalkthroughUtils.createWalkthroughNavigationObjectIfNeeded(
                this,
                cacheResolver.getSerializedObject(
                    "import_invite_walkthrough_step_data",
                    WalkthroughStepData::class.java
                ),
                cacheResolver.getSerializedObject(
                    "import_invite_walkthrough_view_to_return",
                    BaseEntryDataObject::class.java
                )
            )
        cacheResolver.commitObjectAsJson("import_invite_walkthrough_step_data", null)
        cacheResolver.commitObjectAsJson(
            "import_invite_walkthrough_view_to_return",
            null
        )
    }

    /**
     * A close click is reported only while the permission splash is visible. invitesSent is
     * persisted before leaving. The walkthrough step is cancelled, or in setup the next onboarding
     * or main screen opens, or a plain result is returned.
     */
    override fun backPressed() {
        if (binding.permissionLayout.isVisible) {
            analyticsResolver?.reportBusinessInviteSplashAction("close_clicked", pageSource)
        }
        cacheResolver.commitBoolean("invites_sent", invitesSent)
        SurvicateUtils.setUserTraits()
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
        } else if (duringSetup) {
            when {
                OnBoardingUtils.isOnboardingShareProfileAndSkipFinishedScreenEnabled(
                    externalToolsResolver,
                    cacheResolver
                ) -> {
                    navigateTo(OnBoardingShareProfileViewModel.EntryDataObject())
                }
                OnBoardingUtils.shouldShowShareProfileForNails(cacheResolver, externalToolsResolver) ->
                    navigateTo(OnBoardingShareProfileViewModel.EntryDataObject(true))

                else -> NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
                    this,
                    cacheResolver.getBusinessId(),
                    true
                )
            }
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Both the main and block layouts get the top inset as padding, since either may be the
     * visible root, and the walkthrough header applies it itself.
     */
    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        with(binding.mainLayout) {
            this.setPadding(
                paddingLeft,
                insetTop,
                paddingRight,
                paddingBottom
            )
        }

        with(binding.blockLayout) {
            this.setPadding(
                paddingLeft,
                insetTop,
                paddingRight,
                paddingBottom
            )
        }
        binding.walkthroughIntroHeader.applyWindowInsetTop(insetTop)
        return true
    }

    /**
     * Picks the first visible layout: the walkthrough intro, the block layout when an invite is
     * already running, or the main layout. It then wires the header, adapters, tabs, search,
     * action buttons and the setup-mode tweaks.
     */
    private fun confViews() {
        when {
            isDuringWalkthrough() -> {
                UiUtils.clearLightStatusBar(this)
                binding.mainLayout.isVisible = false
                binding.walkthroughIntroLayout.isVisible = true
                binding.walkthroughIntroCover.assign(
                    WalkthroughCoverView.Params.createForWalkthroughIntroInImportCustomersStep(
                        getString(R.string.walkthroughs_build_your_reputation),
                        walkthroughNavigationObject?.currentStep?.photoUrl
                    )
                )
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
                    navigateTo(
                        WalkthroughConfirmDialogViewModel.EntryDataObject(
                            walkthroughNavigationObject?.currentStep,
                            getString(R.string.walkthroughs_import_no_clients_yet_title),
                            getString(R.string.walkthroughs_import_no_clients_yet_dsc),
                            getString(R.string.walkthroughs_import_no_clients_yet_dsc_2),
                            ActionButtonWithImage.Params(
                                getString(R.string.walkthroughs_invite_family),
                                R.style.SecondActionButton
                            ),
                            ActionButtonWithImage.Params(
                                getString(R.string.continue_label),
                                R.style.SecondActionButton
                            ),
                            WalkthroughConfirmDialogViewModel.Mode.CONFIRM,
                            "walkthrough_invites_no_client",
                            "proceed_clicked",
                            "next_clicked"
                        )
                    )
                }
                sendWalkthroughEvent("view_opened")
            }
            inviteInProgress -> {
                showBlockLayout(false)
            }
            else -> {
                binding.mainLayout.isVisible = true
                binding.blockLayout.isVisible = false
            }
        }

        binding.header.setListener(object : HeaderWithHintView.Listener {
            override fun onBackClicked() {
                backPressed()
            }

            override fun onHintClicked() {
                analyticsResolver?.reportBusinessInviteSplashAction("info_clicked", pageSource)
                navigateTo(
                    HintDialogViewModel.EntryDataObject(
                        getString(R.string.import_and_invite_permission_allow),
                        getString(R.string.import_and_invite_permission_allow_hint)
                    )
                )
            }
        })
        // GDPR text on the permission splash follows the config flag read in onCreateWithData.
        binding.permissionGdpr.isVisible = gdpr
        binding.permission.setOnClickListener {
            checkPermission()
        }
        binding.contactsRecyclerView.layoutManager = WideLinearLayoutManager(this)
        contactsAdapter = ContactsAdapter()
        binding.contactsRecyclerView.adapter = contactsAdapter

        binding.customersRecyclerView.layoutManager = WideLinearLayoutManager(this)
        customersAdapter = CustomersAdapter(this)
        binding.customersRecyclerView.adapter = customersAdapter

        // Tab positions are fixed by confAfterCustomersObtained: 0 import, 1 invite again, 2 quick
        // invite. The invite tab fetches its first page lazily on first selection.
        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Every tab-specific view is hidden first, so each conf function below only has to
                // show its own views.
                clearVisibilityAfterTabChange(tab.position)
                when (tab.position) {
                    0 -> { // Import tab
                        if (contactsLoaded) {
                            confForImportTab()
                        }
                        if (!isSearchFocused) {
                            ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        }
                    }
                    1 -> { // Invite tab
                        if (!customersToInviteRequested) {
                            requestGetInviteAgainCustomers()
                        } else {
                            confForInviteTab()
                        }
                        if (!isSearchFocused) {
                            ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        }
                    }
                    else -> { // The tab with quick invite
                        // The quick invite tab always hides the keyboard, even when search had
                        // focus, because that tab hides the search box.
                        ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        confForQuickInviteTab()
                    }
                }
            }
        })

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String, onClick: Boolean) {
                // Search text is trimmed, passed through removeSpaces, limited to ASCII letters
                // and lowercased before matching. The raw box text is what the invite-again
                // requests send.
                val searchString = net.quamera.business.lib.utils.StringUtils
                    .removeSpaces(text.trim())
                    ?.let { StringUtils.getTextOnlyAsciiLetters(it) }
                    ?.lowercase(Locale.getDefault())

                contactsFiltered.clear()
                shouldSelectAllBeVisible = searchString.isNullOrEmpty()

                // A null search string gives null words, which checkWords treats as a match. An
                // empty string splits into a single empty word, which every name word contains, so
                // an empty search keeps all contacts.
                val searchWords = searchString?.split(" ")

                // A contact is kept if its name words, its cell phone or its email match, checked
                // in that order; the when stops at the first match, so no contact is added twice.
                contacts.forEach { contact ->
                    when {
                        checkWords(searchWords, contact.nameSplitted) ->
                            contactsFiltered.add(contact)
                        checkText(searchString, contact.cellPhone) ->
                            contactsFiltered.add(contact)
                        checkText(searchString, contact.email) ->
                            contactsFiltered.add(contact)
                    }
                }

                checkState()
                contactsAdapter.notifyDataSetChanged()

                // Without tabs (a business with no customers) the import list is the only view, so
                // it is always redrawn. With tabs it is redrawn only while the import tab is
                // selected.
                if (binding.tabLayout.visibility != View.GONE) {
                    if (binding.tabLayout.selectedTabPosition == 0) {
                        confForImportTab()
                    }
                } else {
                    confForImportTab()
                }
                // The invite list is reset and refetched with the same search, so both tabs follow
                // one search box. Bumping the request id makes replies to the previous query get
                // dropped.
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
            showDialogInProgressState(false)
            requestImportAndInvite()
        }

        binding.inviteAll.setOnClickListener {
            sendInviteProcessStartedEvent("invite_all")
            showDialogInProgressState(true)
            requestInviteAllCustomers()
        }
        // Example: with a count of 45 and pages of 20, after pages 1 and 2 loaded is 40 < 45, so
        // reaching the end bumps the page to 3. At 45 nothing more is requested.
        binding.customersRecyclerView.scrollEndListener = Runnable {
            if (!customerToInviteLoading && customersToInviteLoaded < customersToInviteCount) {
                customersToInvitePage++
                requestGetInviteAgainCustomers()
            }
        }

        binding.dialogClose.text = getString(
            if (isDuringWalkthrough()) {
                R.string.continue_label
            } else {
                R.string.continue_using_app
            }
        )
        // In walkthrough mode the step is finished, in setup mode the back navigation to the next
        // screen runs, and otherwise an OK result is returned.
        binding.dialogClose.setOnClickListener {
            isAlreadyClosing = true
            when {
                isDuringWalkthrough() -> walkthroughNavigationObject?.onStepFinished?.invoke()
                duringSetup -> backPressed()

                else -> {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
        binding.blockHeader.setListener { backPressed() }
        binding.blockContinue.setOnClickListener {
            backPressed()
        }

        // The input is formatted as a phone number while typing; email text passes through as
        // typed.
        binding.quickInviteInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // After validation, input matching the email pattern is sent as email. Anything else, for
        // example "555 123 4567", is sent as phone.
        binding.sendQuickInvite.setOnClickListener {
            sendInviteProcessStartedEvent("quick_invite")
            binding.quickInviteInput.text.let { validValue ->
                if (validateQuickInviteInput()) {
                    if (Patterns.EMAIL_ADDRESS.matcher(validValue).matches()) {
                        requestQuickInvite(email = validValue)
                    } else {
                        requestQuickInvite(phone = validValue)
                    }
                }
            }
        }

        // Only the "online_booking" span tag opens the online booking screen; any other tag is
        // ignored.
        binding.onlineBookingsWarning.setListener { spanTag ->
            when (spanTag) {
                "online_booking" -> navigateTo(
                    OnlineBookingViewModel.EntryDataObject(
                        AnalyticsConstants.OnlineBookingEntrySource.IMPORT_CLIENTS
                    )
                )
            }
        }

        // Setup mode hides the back image and relabels the permission button, since backing out
        // here leads forward in onboarding.
        if (duringSetup) {
            binding.header.hideLeftImage()
            binding.permission.text = getString(R.string.continue_label)
        }
    }

    private fun sendWalkthroughEvent(eventAction: String) {
        analyticsResolver?.reportWalkthroughAction(
            eventAction,
            "walkthrough_invites_welcome",
            walkthroughNavigationObject?.currentStep?.walkthroughInternalName
        )
    }

    /**
     * An already granted permission continues without analytics, while a fresh grant reports the
     * grant event. A refusal reports denial and, only in setup mode, leaves via backPressed. Going
     * to settings sets the flag that onResume checks.
     */
    private fun checkPermission(
    ) {
        analyticsResolver?.reportBusinessInviteSplashAction("import_button_clicked", pageSource)
        PermissionUtilsOld.checkPermissionGroup(
            this,
            PermissionUtilsOld.PermissionGroupName.CONTACTS,
            object : PermissionUtilsOld.PermissionsListener {
                override fun onPermissionGroupAlreadyGranted(permissionGroupName: PermissionUtilsOld.PermissionGroupName) {
                    contactsAccessPermissionGranted(false)
                }

                override fun onPermissionGroupGranted(permissionGroupName: PermissionUtilsOld.PermissionGroupName) {
                    contactsAccessPermissionGranted(true)
                }

                override fun onPermissionGroupDeclined(permissionGroupName: PermissionUtilsOld.PermissionGroupName) {
                    analyticsResolver.reportAccessToAddressBookGrantedDenied(false)
                    when {
                        duringSetup -> {
                            backPressed()
                        }
                    }
                }

                override fun onWentToSettings(permissionGroupName: PermissionUtilsOld.PermissionGroupName) {
                    wentToSettings = true
                }

                override fun onPermissionGroupDeclinedPermanently(permissionGroupName: PermissionUtilsOld.PermissionGroupName): Boolean {
                    return true
                }

                override fun onPermissionGroupNotYetGranted(permissionGroupName: PermissionUtilsOld.PermissionGroupName): Boolean {
                    return true
                }
            },
        )
    }

    /**
     * Empty input fails. Input containing "@" or any ASCII letter must be a full email address, so
     * "anna@" fails. Anything else, such as "+1 555 0100", passes with no further phone check
     * here.
     */
    private fun validateQuickInviteInput(): Boolean {
        binding.quickInviteInput.text.let {
            if (it.isNullOrEmpty()) {
                binding.quickInviteInput.showError(R.string.no_empty)
                return false
            }
            if ((it.contains("@") || Pattern.compile(".*[a-zA-Z].*").matcher(it).matches())
                && !Patterns.EMAIL_ADDRESS.matcher(it).matches()
            ) {
                binding.quickInviteInput.showError(R.string.import_and_invite_quick_invite_email_error)
                return false
            }
            return true
        }
    }

    /**
     * In walkthrough mode the step is finished instead of showing the block. Otherwise the main
     * layout is replaced, with texts for an import-only run when importOnly is true and for an
     * invite run when it is false.
     */
    private fun showBlockLayout(
        importOnly: Boolean
    ) {
        when {
            isDuringWalkthrough() -> walkthroughNavigationObject?.onStepFinished?.invoke()
            else -> {
                binding.mainLayout.isVisible = false
                binding.blockLayout.isVisible = true
                if (importOnly) {
                    binding.blockTitle.text = getString(R.string.import_and_invite_import_progress)
                    binding.blockDescription.text =
                        getString(R.string.import_and_invite_import_progress_description)
                } else {
                    binding.blockTitle.text = getString(R.string.import_and_invite_progress)
                    binding.blockDescription.text =
                        getString(R.string.import_and_invite_invite_progress_description)
                }
            }
        }
    }

    /**
     * Resets paging to page 1 with zero loaded and zero count, clears the accumulated list, and
     * increments the request id so in-flight responses for the old query are discarded.
     */
    private fun clearCustomerToInviteList() {
        customersToInviteCount = 0
        customersToInviteLoaded = 0
        customerToInviteLoading = false
        customersToInvitePage = 1
        customersToInviteRequestId++
        customersToInvite.clear()
    }

    /**
     * The header switches from the permission splash to the contact list. The left image is a
     * close icon in setup, a back arrow outside walkthroughs, and unchanged in a walkthrough.
     */
    private fun confForPermissionGranted() {
        if (duringSetup) {
            binding.header.setLeftImage(R.drawable.x_big_black)
        } else if (!isDuringWalkthrough()) {
            binding.header.setLeftImage(R.drawable.arrow_left_black)
        }
        binding.header.setText(R.string.import_and_invite_customer_permission_title)
        binding.header.hideHint()
        binding.search.isVisible = true
        binding.contactsRecyclerView.isVisible = true
        binding.permissionLayout.isVisible = false
        binding.walkthroughIntroLayout.isVisible = false
        binding.mainLayout.isVisible = true
    }

    /**
     * Search stays visible on the import and invite tabs and hides only on the quick invite tab at
     * position 2.
     */
    private fun clearVisibilityAfterTabChange(tabPosition: Int) {
        binding.add.isVisible = false
        binding.inviteAll.isVisible = false
        binding.quickInviteLayout.isVisible = false
        binding.search.isVisible = tabPosition != 2
        binding.customersRecyclerView.isVisible = false
        binding.contactsRecyclerView.isVisible = false
    }

    /**
     * With no contacts at all, a walkthrough step just finishes; outside a walkthrough an empty
     * state explains whether the phone had none or all were already imported. With contacts, the
     * "no results" state appears only when the search filtered every contact out.
     */
    private fun confForImportTab() {
        if (isDuringWalkthrough() && contacts.isEmpty()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        } else if (contacts.isEmpty()) {
            binding.noResults.assign(
                R.drawable.empty_customers,
                getString(
                    if (contactsEmptyOnPhone) {
                        R.string.import_and_invite_no_contacts_title
                    } else {
                        R.string.import_and_invite_no_contacts_all_imported_title
                    }
                ),
                getString(R.string.import_and_invite_no_contacts_description)
            )
            binding.noResults.isVisible = true
            binding.contactsRecyclerView.isVisible = false
            binding.add.isVisible = false
        } else {
            binding.noResults.assign(
                R.drawable.empty_gift_cards,
                getString(R.string.no_results_no_clients),
                getString(R.string.try_searching_again)
            )
            binding.noResults.isVisible = contactsFiltered.size == 0
            binding.contactsRecyclerView.isVisible = contactsFiltered.size > 0
            binding.add.isVisible = contactsFiltered.size > 0
        }
        binding.importGdpr.isVisible = gdpr
        confOnlineBookingWarning()
    }

    /**
     * Shows the list and the invite-all button when at least one customer is loaded, otherwise the
     * "no results" state.
     */
    private fun confForInviteTab() {
        binding.noResults.assign(
            R.drawable.empty_gift_cards,
            getString(R.string.no_results_no_clients),
            getString(R.string.try_searching_again)
        )
        binding.noResults.isVisible = (customersToInvite.size == 0)
        binding.customersRecyclerView.isVisible = customersToInvite.size > 0
        binding.inviteAll.isVisible = customersToInvite.size > 0
        confInviteAllButtonEnabled()
        binding.importGdpr.isVisible = gdpr

        confOnlineBookingWarning()
    }

    /**
     * Invite-all is enabled only when the business is visible in the marketplace. Missing business
     * details count as not visible.
     */
    private fun confInviteAllButtonEnabled() {
        val isVisibleInMarketplace = businessDetails?.isVisibleInMarketplace == true
        binding.inviteAll.isEnabled = isVisibleInMarketplace
    }

    /**
     * Shown only on the invite or quick invite tab (position > 0), when online booking is
     * accessible, business details are loaded and the business is not visible in the marketplace.
     * With no tabs added, selectedTabPosition is -1 and the warning stays hidden.
     */
    private fun confOnlineBookingWarning() {
        val selectedTabPosition = binding.tabLayout.selectedTabPosition
        val isVisibleInMarketplace = businessDetails?.isVisibleInMarketplace == true
        val shouldDisplay =
            selectedTabPosition > 0
                    && AccessLevelUtils.Feature.ONLINE_BOOKING.isAccessible(cacheResolver)
                    && businessDetails != null
                    && !isVisibleInMarketplace
        binding.onlineBookingsWarning.isVisible = shouldDisplay
    }

    private fun confForQuickInviteTab() {
        binding.quickInviteLayout.isVisible = true
        binding.noResults.isVisible = false
        binding.importGdpr.isVisible = false
        confQuickInviteInputAndButton()

        confOnlineBookingWarning()
    }

    /**
     * Both the quick invite input and its send button follow marketplace visibility, like
     * invite-all.
     */
    private fun confQuickInviteInputAndButton() {
        val isVisibleInMarketplace = businessDetails?.isVisibleInMarketplace == true
        binding.sendQuickInvite.isEnabled = isVisibleInMarketplace
        binding.quickInviteInput.isEnabled = isVisibleInMarketplace
    }

    /**
     * Starts the customer download from page 1. The contacts list is built only after every page
     * has arrived, in handleObtainedCustomers.
     */
    private fun contactsAccessPermissionGranted(shouldReportAnalyticsEvent: Boolean) {
        UiUtils.setLightStatusBar(this)
        confForPermissionGranted()
        requestCustomers(1)
        if (shouldReportAnalyticsEvent) {
            analyticsResolver?.reportAccessToAddressBookGrantedDenied(true)
        }
    }

    private fun sendDeepLinkClickedEvent() {
        analyticsResolver.reportDeepLinkImportClientsClicked(
            QuameraApplication.getStaffers()?.size ?: 0
        )
    }

    /**
     * Each search word must be a substring of a different name word: a matched name word is
     * removed before the next search word is tried. Example: "an an" against ["anna", "smith"]
     * fails, while "an smi" matches. Null search words match everything; null name words never
     * match a non-empty search.
     */
    private fun checkWords(
        searchWords: List<String>?,
        wordsToCheck: List<String>?
    ): Boolean {
        searchWords?.let {
            if (searchWords.isEmpty()) {
                return true
            }
            if (wordsToCheck == null) {
                return false
            }
            val wordsArray: java.util.ArrayList<String> = java.util.ArrayList(wordsToCheck)
            var wordProcessed = false
            searchWords.forEach { searchWord ->
                wordProcessed = false
                // each search word has to match a different word
                val iterator = wordsArray.iterator()
                while (iterator.hasNext()) {
                    val word = iterator.next()
                    if (word.contains(searchWord)) {
                        wordProcessed = true
                        iterator.remove()
                        break
                    }
                }
                if (!wordProcessed) {
                    return false
                }
            }
            // This is reached only after every search word found a name word, so wordProcessed is
            // true here.
            return wordProcessed
        } ?: return true
    }

    /**
     * An empty or null search matches anything, a null field never matches a non-empty search, and
     * otherwise it is a case-insensitive substring test.
     */
    private fun checkText(
        searchText: String?,
        textToCheck: String?
    ): Boolean {
        return if (searchText.isNullOrEmpty()) true
        else textToCheck?.contains(searchText, true) == true
    }

    private fun confAfterCustomersObtained() {
        // Tabs appear only when the business already has customers and no walkthrough is running.
        // The tabs are added on each call; this runs once per customer download.
        binding.tabLayout.isVisible = allCustomers.size > 0 && !isDuringWalkthrough()
        if (allCustomers.size > 0) {
            val importTab = TabItemView(this).apply {
                setText(R.string.import_string)
            }
            val inviteTab = TabItemView(this).apply {
                setText(R.string.import_and_invite_customer_invite_to_book)
            }
            val quickInvite = TabItemView(this).apply {
                setText(R.string.import_and_invite_quick_invite)
            }
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(importTab))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(inviteTab))
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(quickInvite))
            (binding.contactsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams)
                .topMargin = 0
        }
    }

    /**
     * Copies the select-all value onto every filtered contact only. Contacts hidden by the search
     * keep their own selection, and the add button is recounted either way.
     */
    private fun assignStateToFilteredContacts() {
        if (contactsFiltered.size > 0) {
            contactsFiltered.forEach { contactData ->
                contactData.isSelected = allFilteredContactsSelected
            }
            anyFilteredContactsSelected = allFilteredContactsSelected
            contactsAdapter.notifyDataSetChanged()
        }
        confAddButton()
    }

    /**
     * An empty filtered list leaves all-selected true and any-selected false.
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
     * Counts selected entries across all contacts, not just the filtered ones, matching what
     * requestImportAndInvite sends. The button is disabled at zero.
     */
    internal fun confAddButton() {
        var selectedNumber = 0
        contacts.forEach {
            if (it.isSelected) {
                selectedNumber++
            }
        }
        binding.add.text = StringUtils.formatSafe(
            getString(R.string.import_and_invite_customer_add),
            selectedNumber
        )
        binding.add.isEnabled = selectedNumber > 0
    }

    /**
     * inviteOnly picks the invite-all texts and the "no_import" analytics label; otherwise the
     * import texts and "address_book" are used.
     */
    private fun showDialogInProgressState(
        inviteOnly: Boolean
    ) {
        progressStart = System.currentTimeMillis()
        binding.dialogLayout.isVisible = true
        if (inviteOnly) {
            binding.dialogTitle.text = getString(R.string.import_and_invite_invite_progress)
            binding.dialogDescription.text =
                getString(R.string.import_and_invite_invite_progress_description)
        } else {
            binding.dialogTitle.text = getString(R.string.import_and_invite_progress)
            binding.dialogDescription.text = getString(R.string.import_and_invite_progress_description)
        }
        analyticsResolver?.reportInviteProcessingStarted(
            pageSource,
            if (inviteOnly) "no_import" else "address_book"
        )
    }

    /**
     * In walkthrough mode, hiding the dialog also finishes the step, including after a failed
     * request.
     */
    private fun hideDialog() {
        binding.dialogLayout.isVisible = false
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepFinished?.invoke()
        }
    }

    /**
     * Customers are fetched 1000 per page, recursing until allCustomers reaches the server count.
     * For example, a count of 2500 takes pages 1, 2 and 3. An import or invite already running on
     * the server switches to the block layout, which is import-only when no invite-again is in
     * progress. An error leaves the screen after a toast.
     */
    private fun requestCustomers(
        page: Int
    ) {
        showProgressDialog()
        val call = QuameraApplication.getRetrofit()
            .create(CustomersThinRequest::class.java)
            .get(QuameraApplication.getBusinessId(), page, 1000)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                if (response == null) {
                    hideProgressDialog()
                } else {
                    if (response.hasException()) {
                        hideProgressDialog()
                        UiUtils.showToastFromException(this@ImportAndInviteCustomersActivity, response)
                        backPressed()
                    } else {
                        val customersResponse = response as CustomersThinResponse
                        customersResponse.customers?.let {
                            allCustomers.addAll(it)
                        }
                        if (customersResponse.isImportInProgress ||
                            customersResponse.isInviteAgainInProgress
                        ) {
                            hideProgressDialog()
                            showBlockLayout(
                                customersResponse.isInviteAgainInProgress == false
                            )
                        } else {
                            if (allCustomers.size < customersResponse.count) {
                                requestCustomers(page + 1)
                            } else {
                                handleObtainedCustomers()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The current request id is captured so stale replies can be ignored, and the progress spinner
     * shows only for the first page. On success the server count, the accumulated list and the
     * loaded size are updated, and the invite tab is redrawn only if it is selected.
     */
    private fun requestGetInviteAgainCustomers() {
        customerToInviteLoading = true
        val requestId = customersToInviteRequestId
        if (customersToInvitePage == 1) {
            showProgressDialog()
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(
                InviteAgainRequest::class.java
            ).get(QuameraApplication.getBusinessId(),
                binding.search.getText().takeIf { it.isNotEmpty() },
                customersToInvitePage, 20)
        ) { response ->
            runOnUiThread {
                // The spinner is hidden before the stale check, so a dropped reply still dismisses
                // the spinner it started.
                hideProgressDialog()
                if (requestId != customersToInviteRequestId) return@runOnUiThread
                customerToInviteLoading = false
                if (response == null || response.hasException()) {
                    // With no response or a failure, the page is stepped back (for example 3 to
                    // 2), so the next scroll-end increment requests page 3 again.
                    if (customersToInvitePage > 1) customersToInvitePage--
                }
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response)
                    } else {
                        val responseData = response as InviteAgainResponse
                        customersToInviteCount = responseData.count
                        responseData.customers?.let { list ->
                            customersToInvite.addAll(list)
                        }
                        customersToInviteRequested = true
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

    /**
     * Tabs are configured first, then the phone contacts are read with the full customer list.
     * When they arrive, every contact goes into both lists, all are marked with the current
     * select-all value (initially true), and the import tab is shown.
     */
    private fun handleObtainedCustomers() {
        confAfterCustomersObtained()
        ContactsHelper.getContactsFromPhoneBase(this, allCustomers) { contacts, emptyOnPhone, _ ->
            contactsLoaded = true
            contactsEmptyOnPhone = emptyOnPhone
            contacts?.let {
                this.contacts.addAll(it)
                contactsFiltered.addAll(it)
            }
            assignStateToFilteredContacts()
            hideProgressDialog()
            contactsAdapter.notifyDataSetChanged()
            confForImportTab()
        }
    }

    /**
     * On success the close button is relabelled for the current mode and shown, the task id is
     * polled when non-empty, the customers tab-bar indicator in the cache is cleared, and
     * invitesSent is set. On error the dialog is hidden after a toast.
     */
    private fun requestImportAndInvite() {
        val list = ArrayList<CustomerImportParams>()
        // Every selected contact is sent, including those hidden by the current search, matching
        // the count on the add button.
        contacts.forEach { contactData ->
            if (contactData.isSelected) {
                list.add(CustomerImportParams.create(contactData.name, contactData.cellPhone, contactData.email))
            }
        }
        QuameraApplication.getConnectionHandlerAsync().addRequest(
            QuameraApplication.getRetrofit().create(
                CustomersImportRequest::class.java
            ).post(
                QuameraApplication.getBusinessId(),
                CustomersImportParams(
                    list,
                    firebaseAppInstanceId,
                    pageSource
                )
            )
        ) { response ->
            runOnUiThread {
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                        hideDialog()
                    } else {
                        val data = it as CustomersImportResponse
                        binding.dialogClose.text = when {
                            isDuringWalkthrough() -> getString(R.string.continue_label)
                            duringSetup -> getString(R.string.start_using_app)
                            else -> getString(R.string.continue_using_app)
                        }
                        binding.dialogClose.isVisible = true
                        StringUtils.letNotEmpty(data.taskId) { taskId ->
                            postDelayedAction(TASK_DELAY) {
                                requestCeleryTaskStatus(taskId)
                            }
                        }
                        cacheResolver.commitSerializedObject(
                            "tab_bar_customers_indicator",
                            null
                        )
                        invitesSent = true
                    }
                }
            }
        }
    }

    /**
     * Exactly one of email or phone is set by the caller. Field errors from the server appear on
     * the input. On success the toast reads the input text before the input is cleared, so that
     * order has to stay.
     */
    private fun requestQuickInvite(
        email: String? = null,
        phone: String? = null
    ) {
        val call = QuameraApplication.getRetrofit().create(QuickInviteRequest::class.java)
            .post(QuameraApplication.getBusinessId(), QuickInviteParams(email, phone, pageSource))
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                response?.let {
                    if (it.hasException()) {
                        if (!parseException(it.exception)) {
                            UiUtils.showToastFromException(this, response)
                        }
                        hideDialog()
                    } else {
                        UiUtils.showSuccessToast(
                            this,
                            StringUtils.formatSafe(
                                getString(R.string.import_and_invite_quick_invite_toast),
                                binding.quickInviteInput.text
                            )
                        )
                        ViewUtils.hideSoftKeyboard(binding.quickInviteInput)
                        binding.quickInviteInput.setText("")
                    }
                }
            }
        }
    }

    /**
     * Only the first server error is examined. If its field is "cell_phone" or "email", its
     * description is shown on the quick invite input and true tells the caller to skip the generic
     * toast.
     */
    private fun parseException(exception: Exception?): Boolean {
        if (exception is RequestConnectionException) {
            if (!exception.errors.isNullOrEmpty())
                when {
                    "cell_phone" == exception.errors[0].field -> {
                        binding.quickInviteInput.showError(exception.errors[0].getDescription())
                        return true
                    }
                    "email" == exception.errors[0].field -> {
                        binding.quickInviteInput.showError(exception.errors[0].getDescription())
                        return true
                    }
                }
        }
        return false
    }

    /**
     * Polls the task status until it is ready, waiting TASK_DELAY between polls, then clicks the
     * close button unless the user already closed. A null or failed response stops polling without
     * a message.
     */
    internal fun requestCeleryTaskStatus(
        taskId: String
    ) {
        val call = QuameraApplication.getRetrofit().create(CeleryTaskRequest::class.java).get(taskId)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                response?.let {
                    if (!it.hasException()) {
                        val data = it as CeleryTaskResponse
                        if (data.isReady) {
                            if (!isAlreadyClosing) {
                                binding.dialogClose.performClick()
                            }
                        } else {
                            postDelayedAction(TASK_DELAY) {
                                requestCeleryTaskStatus(taskId)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Invites one customer by id with invite-all off. On success the row shows INVITE_PENDING when
     * the business has a visibility delay date and RECENTLY_INVITED otherwise. canInvite is
     * cleared and only that row is redrawn.
     */
    internal fun requestCustomerInvite(
        customer: CustomerToInvite,
        position: Int
    ) {
        showProgressDialog()
        val params = InviteAgainParams(
            listOf(customer.id),
            false,
            null,
            firebaseAppInstanceId,
            pageSource
        )
        val call = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
            .post(QuameraApplication.getBusinessId(), params)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                hideProgressDialog()
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                        hideDialog()
                    } else {
                        UiUtils.showSuccessToast(this, R.string.import_and_invite_invited_success)
                        customer.inviteStatus = if (businessDetails?.visibleDelayTillAsDate != null) {
                            InviteStatus.INVITE_PENDING
                        } else {
                            InviteStatus.RECENTLY_INVITED
                        }
                        customer.canInvite = false
                        customersAdapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

    /**
     * Sends no ids with invite-all on, plus the current search text or null, so the server targets
     * the same customers the filtered list shows. On success the close button appears and a
     * non-empty task id is polled.
     */
    private fun requestInviteAllCustomers() {
        val params = InviteAgainParams(
            null,
            true,
            binding.search.getText().takeIf { it.isNotEmpty() },
            firebaseAppInstanceId,
            pageSource
        )
        val call = QuameraApplication.getRetrofit().create(InviteAgainRequest::class.java)
            .post(QuameraApplication.getBusinessId(), params)
        QuameraApplication.getConnectionHandlerAsync().addRequest(call) { response ->
            runOnUiThread {
                response?.let {
                    if (it.hasException()) {
                        UiUtils.showToastFromException(this, it)
                        hideDialog()
                    } else {
                        val data = it as PostInviteAgainResponse
                        binding.dialogClose.setText(R.string.continue_using_app)
                        binding.dialogClose.isVisible = true
                        data.taskId?.takeIf { taskId -> taskId.isNotEmpty() }?.let { taskId ->
                            postDelayedAction(TASK_DELAY) {
                                requestCeleryTaskStatus(taskId)
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun sendInviteProcessStartedEvent(eventAction: String) {
        analyticsResolver.reportInviteProcessStarted(pageSource, eventAction)
    }

    /**
     * Shows the filtered contacts, with a select-all row first while no search is active.
     */
    inner class ContactsAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val VIEW_TYPE_SELECT_ALL = 0
        private val VIEW_TYPE_CONTACT = 1

        private inner class SelectAllViewHolder(itemView: CustomCheckBox) : RecyclerView.ViewHolder(itemView)
        private inner class ContactViewHolder(itemView: CustomerSelectableItemView) :
            RecyclerView.ViewHolder(itemView)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                VIEW_TYPE_SELECT_ALL -> {
                    (LayoutInflater.from(this@ImportAndInviteCustomersActivity)
                        .inflate(R.layout.view_custom_checkbox, null, false) as CustomCheckBox)
                        .apply {
                            setText(R.string.select_all)
                            // Toggling select-all applies the new value to every filtered contact
                            // and recounts the add button.
                            setOnCheckedChangeListener { _, checked ->
                                allFilteredContactsSelected = checked
                                assignStateToFilteredContacts()
                            }
                        }.let {
                            SelectAllViewHolder(it)
                        }
                }
                else -> {
                    ContactViewHolder(
                        CustomerSelectableItemView(this@ImportAndInviteCustomersActivity).apply {
                            hideCustomerArrow()
                            listener = object : CustomerSelectableItemView.OnClickListener {
                                // The row toggles its contact's own flag instead of using the
                                // checked argument. The position is the contactsFiltered index
                                // that onBindViewHolder passed to assign, not the adapter
                                // position.
                                override fun onChecked(position: Int, checked: Boolean) {
                                    val contact = contactsFiltered[position]
                                    contact.isSelected = !contact.isSelected
                                    checkState()
                                    // A full refresh is used so the select-all row also redraws
                                    // with the recomputed all and any flags.
                                    this@ContactsAdapter.notifyDataSetChanged()
                                    confAddButton()
                                }
                                override fun onCustomerDetailsClicked(position: Int) = Unit
                            }
                        }
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The checkbox is checked without firing its listener, so binding does not reapply
            // selection to every contact, and isSelected carries the partial-selection state.
            if (holder is SelectAllViewHolder) {
                (holder.itemView as CustomCheckBox).setCheckedWithoutNotify(
                    allFilteredContactsSelected
                )
                (holder.itemView as CustomCheckBox).isSelected =
                    anyFilteredContactsSelected
            }
            if (holder is ContactViewHolder) {
                // the "select all" row takes the first position when it is shown
                val contactPosition = if (shouldSelectAllBeVisible) position - 1 else position
                (holder.itemView as CustomerSelectableItemView)
                    .assign(
                        contactsFiltered[contactPosition],
                        contactPosition,
                        contactsFiltered[contactPosition].isSelected,
                    )
            }
        }

        /**
         * An empty filtered list shows no rows, not even select-all. Example: 3 contacts with no
         * search give 4 rows; with a search they give 3.
         */
        override fun getItemCount() = when {
            contactsFiltered.size == 0 -> 0
            shouldSelectAllBeVisible -> contactsFiltered.size + 1
            else -> contactsFiltered.size
        }

        override fun getItemViewType(position: Int) = when {
            shouldSelectAllBeVisible -> when (position) {
                0 -> VIEW_TYPE_SELECT_ALL
                else -> VIEW_TYPE_CONTACT
            }
            else -> VIEW_TYPE_CONTACT
        }
    }

    /**
     * Invite-again rows. Each row's invite button sends a single-customer invite for the row's
     * position.
     */
    inner class CustomersAdapter(context: Context) :
        SimpleRecyclerAdapter<CustomerToInvite, CustomerInviteItemView>(context) {

        override fun createItemView() = CustomerInviteItemView(this@ImportAndInviteCustomersActivity).apply {
            listener = object : CustomerInviteItemView.Listener {
                override fun onInviteClicked(position: Int, customer: CustomerToInvite) {
                    sendInviteProcessStartedEvent("invite_single")
                    requestCustomerInvite(customer, position)
                }
            }
        }

        /**
         * The visibility delay date and marketplace visibility are passed with each row, so the
         * row can reflect invite availability from the current business details.
         */
        override fun bindItemView(view: CustomerInviteItemView, item: CustomerToInvite, position: Int) {
            view.assign(
                position,
                item,
                businessDetails?.visibleDelayTillAsDate,
                businessDetails?.isVisibleInMarketplace == true
            )
        }
    }
}
