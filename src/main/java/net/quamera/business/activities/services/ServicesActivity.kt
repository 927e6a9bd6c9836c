/*
 * Shows the business's service categories and their services as one flat, searchable RecyclerView
 * list, where the user can drag categories or services into a new order and open editors for
 * services, combos and categories. onCreateWithData builds the views and then loads resources, or
 * takes the current staffer alone. Each resources result chains into requestServices, and that
 * response rebuilds the flat list through updateViewState. ServicesAdapter reads the shared
 * serviceCategoriesWithServicesList and the canDrag flags, and a finished drag becomes a reorder
 * request whose success reloads everything and arms showSuccessToast. Results from child screens
 * set wasAnythingChanged and reload, which switches the continue, skip and warning views during a
 * walkthrough or profile setup flow.
 */
package net.quamera.business.activities.services

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.compose.ui.res.stringResource
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.activities.base.BaseControllerActivity
import net.quamera.business.activities.base.BaseWalkthroughEntryDataObject
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.databinding.ActivityServicesBinding
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.request.business.services.ServiceCategoriesRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.response.business.resources.ResourcesResponse
import net.quamera.business.lib.connection.response.business.services.ServiceCategoryResponse
import net.quamera.business.lib.data.business.CategoryOrdering
import net.quamera.business.lib.data.business.ServiceCategoryOrder
import net.quamera.business.lib.data.business.ServiceOrdering
import net.quamera.business.lib.data.business.ServiceReorderInfo
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServiceTypeCategoryMarketing
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.mvvm.base.data.ProfileSetupFlowType
import net.quamera.business.mvvm.combos.ComboServiceViewModel
import net.quamera.business.mvvm.services.ServiceCategoryViewModel
import net.quamera.business.mvvm.services.ServiceTypeAssignmentViewModel
import net.quamera.business.mvvm.walkthroughs.WalkthroughConfirmDialogViewModel
import net.quamera.business.utils.BasicResponsesUtils
import net.quamera.business.utils.FABOptionsHelper
import net.quamera.business.utils.ItemTouchHelperCallback
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.StaffersAndAppliancesUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.WalkthroughUtils
import net.quamera.business.utils.WideLinearLayoutManager
import net.quamera.business.utils.extensions.DataBindingUtils
import net.quamera.business.utils.extensions.FABUtils
import net.quamera.business.utils.extensions.RecyclerViewUtils
import net.quamera.business.views.ActionButtonWithImage
import net.quamera.business.views.SearchView
import net.quamera.business.views.ServicesCategoryItemView
import net.quamera.business.views.ServicesItemView
import net.quamera.business.views.WalkthroughHintView
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.banners.InfoBanner
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.textindicators.Alert
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Opened with EntryDataObject; the only place it finishes with ExitDataObject is backPressed
 * outside a walkthrough.
 */
class ServicesActivity : BaseControllerActivity<ServicesActivity.EntryDataObject>() {

    /**
     * Tag sent with analytics events and passed to the service editor. During a walkthrough it is
     * forced to "walkthroughs" whatever the entry data says.
     */
    var source: String? = null
    private var profileSetupFlowType: ProfileSetupFlowType? = null
    private lateinit var binding: ActivityServicesBinding
    private lateinit var fabOptionsHelper: FABOptionsHelper
    /**
     * Categories from the last successful load. It stays null until the first success, and
     * requestServices uses that null to decide whether a failed load should leave the screen.
     */
    private var serviceCategories: ArrayList<ServiceCategory>? = null
    /**
     * Armed by a successful reorder and consumed by the next services load, which shows the saved
     * toast once. A failed or null load clears it without a toast.
     */
    private var showSuccessToast = false
    /**
     * Becomes true after any change saved here or reported by a child screen. It decides the
     * walkthrough continue/skip buttons in updateViewState and the profile-setup continue button.
     */
    private var wasAnythingChanged = false
    /**
     * One-shot flag. The first load that finds at least one service opens the combo editor and
     * clears it, so later reloads do not reopen the editor.
     */
    private var goToCombo = false
    private var showComboHint = false
    /**
     * Read once from the cached config in onCreateWithData. It gates the service type banner and
     * its experiment analytics.
     */
    private var serviceTypeFeatureEnabled = false

    /**
     * Each saved result from the combo, category or service type screens marks a change and
     * reloads the list. The walkthrough confirm dialog skips the step with its first button, or
     * opens the new-service editor with its second. Any other result, or a result that is not OK,
     * is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is ComboServiceViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                wasAnythingChanged = true
                requestServices()
                return
            }
        } else if (data is ServiceCategoryViewModel.ExitDataObject) {
            if (data.isResultOk()) {
                wasAnythingChanged = true
                requestServices()
                return
            }
        } else if (data is WalkthroughConfirmDialogViewModel.ExitDataObject) {
            if (data.clickedButton == WalkthroughConfirmDialogViewModel.ClickedButton.FIRST) {
                walkthroughNavigationObject?.onStepSkipped?.invoke()
                return
            } else if (data.clickedButton == WalkthroughConfirmDialogViewModel.ClickedButton.SECOND) {
                NavigationUtilsOld.RequestService
                    .startActivity(this, null, resources, "walkthroughs")
                return
            }
        } else if (data is ServiceTypeAssignmentViewModel.ExitDataObject && data.isResultOk()) {
            wasAnythingChanged = true
            requestServices()
        }
    }

    /**
     * Only request code 15 with RESULT_OK is handled. The search text is cleared so the field
     * matches the unfiltered list that requestServices redraws.
     */
    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, data: Intent?) {
        super.legacyBeBackWithData(requestCode, resultCode, data)
        when (requestCode) {
            15 -> {
                if (resultCode == Activity.RESULT_OK) {
                    wasAnythingChanged = true
                    binding.search.setSearchTextWithoutNotify("")
                    requestServices()
                    return
                }
            }
        }
    }

    /**
     * Order matters: an open FAB options menu consumes the press first. Only when it is closed is
     * the cancel event reported and the walkthrough step cancelled or the screen finished.
     */
    override fun backPressed() {
        // Let the floating button handle back first
        if (fabOptionsHelper.handleBackPressed()) {
            return
        }

        reportServicesActionEvent("cancel_clicked")
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.onStepCancelled?.invoke()
        } else {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * The binding must be inflated before confViews, because confViews and every later callback
     * use it. Entry flags are copied before confViews, which reads profileSetupFlowType, and
     * before the first load, which reads goToCombo.
     */
    override fun onCreateWithData(data: EntryDataObject) {
        binding = DataBindingUtils.inflateActivity(this, R.layout.activity_services) as ActivityServicesBinding
        setContentView(binding.root)

        goToCombo = data.goToCombo
        showComboHint = data.showComboHint
        profileSetupFlowType = data.profileSetupFlowType
        // isDuringWalkthrough takes priority over the source passed in the entry data.
        source = if (isDuringWalkthrough()) "walkthroughs" else data.source

        val config = cacheResolver.getConfig()
        // A missing config counts as disabled, because null == true is false.
        serviceTypeFeatureEnabled = config?.serviceTypeFeatureEnabled == true

        // confViews must run before requestResources, since a fast response reaches
        // updateViewState, which needs the lateinit itemTouchHelperCallback.
        confViews()
        requestResources()

        analyticsResolver.reportServicesEnter()
        reportServicesActionEvent("view_opened")

        // The hint is first shown visible; the FAB callbacks later refresh it with false.
        handleWalkthroughHintIfNeeded(true)
    }

    override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        // Only the top padding takes the inset; left, right and bottom keep their current values.
        binding.root.apply {
            setPadding(paddingLeft, insetTop, paddingRight, paddingBottom)
        }
        return true
    }

    /**
     * Wires the header, search field, list, drag helper, FAB options and the mode-specific
     * buttons. It runs once from onCreateWithData.
     */
    private fun confViews() {
        // Created here rather than at declaration because it needs servicesAdapter, which already
        // exists from field initialisation. updateViewState reconfigures it on every redraw.
        itemTouchHelperCallback = ItemTouchHelperCallback(servicesAdapter, true, false, false)

        binding.header.setContent {
            val backIcon = IconParams(
                iconId = WalkthroughUtils.getHeaderLeftImage(isDuringWalkthrough()),
                iconTint = QuameraColor.ContentPrimary
            )
            Header(
                params = HeaderParams.createComplex(
                    title = stringResource(R.string.service_combos_services),
                    rightIcon = ClickableContent(content = backIcon, onClick = ::backPressed)
                )
            )
        }

        binding.search.setSearchListener(object : SearchView.SearchListener {
            override fun onSearch(text: String, onClick: Boolean) {
                // Each search text change refilters the already loaded categories locally; nothing
                // is requested from the network.
                updateViewState(text, false)
            }

            override fun onFocusChanged(hasFocus: Boolean) {
                // While the search field has focus, the header and banner are hidden and the
                // search view gets top padding to replace the header space.
                binding.header.visibility = if (hasFocus) View.GONE else View.VISIBLE
                handleBanner(serviceTypeMarketing, hasFocus)
                // Inside this apply block, resources resolves to the search view's Android
                // Resources, not to the activity's list of Resource objects.
                binding.search.apply {
                    setPadding(
                        paddingLeft,
                        if (hasFocus) resources.getDimensionPixelSize(R.dimen.offset_12dp) else 0,
                        paddingRight,
                        paddingBottom,
                    )
                }
            }
        })

        binding.recyclerView.layoutManager = WideLinearLayoutManager(this)
        // The helper uses the shared callback, so draggable types and blocked positions set in
        // updateViewState apply to this list.
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = servicesAdapter
        RecyclerViewUtils.addExtendedFABScrollListener(binding.recyclerView, binding.add)

        // Each pair maps an option view to its click action for FABUtils. The new-service action
        // passes the loaded resources list and source to the editor.
        val fabList: MutableList<Pair<View, Function0<Unit>>> = mutableListOf(
            binding.newService to {
                reportServicesActionEvent("add_new_service_clicked")
                NavigationUtilsOld.RequestService.startActivity(this, null, resources, source)
            },
        )

        // The combo option is always added, but each services load enables it only when at least
        // one service exists.
        fabList.add(binding.newComboService to {
            reportServicesActionEvent("new_combo_clicked")
            analyticsResolver.reportBSCComboServiceAction("new_combo_clicked", "services_add_new")
            navigateTo(ComboServiceViewModel.EntryDataObject())
        })

        fabList.add(binding.newCategory to {
            reportServicesActionEvent("new_category_clicked")
            navigateTo(ServiceCategoryViewModel.EntryDataObject(ServiceCategoryViewModel.Mode.Add))
        })

        // Opening and closing the options both post a refresh that hides the walkthrough hint.
        fabOptionsHelper = FABUtils.setupOptions(
            fab = binding.add,
            optionsList = fabList,
            background = binding.fabBackground,
            onShow = {
                reportServicesActionEvent("add_clicked")
                postDelayedAction { handleWalkthroughHintIfNeeded(false) }
            },
            onFinish = {
                postDelayedAction { handleWalkthroughHintIfNeeded(false) }
            },
        )

        // Walkthrough mode: continue finishes the step, and skip opens a confirm dialog whose
        // answer comes back through beBackWithData.
        if (isDuringWalkthrough()) {
            binding.continueButton.setOnClickListener {
                walkthroughNavigationObject?.onStepFinished?.invoke()
            }

            binding.skip.setOnClickListener {
                val textTitle = getString(R.string.walkthroughs_skip_services_title)
                val textDsc = getString(R.string.walkthroughs_skip_services_dsc)
                val firstButton = ActionButtonWithImage.Params(getString(R.string.continue_label), R.style.SecondActionButton)
                val secondButton = ActionButtonWithImage.Params(getString(R.string.walkthroughs_add_services), R.style.SecondActionButton)
                val confirmDialogViewModelParams = WalkthroughConfirmDialogViewModel.EntryDataObject(
                    walkthroughStepData = walkthroughNavigationObject?.currentStep,
                    title = textTitle,
                    description = textDsc,
                    firstButton = firstButton,
                    secondButton = secondButton,
                    mode = WalkthroughConfirmDialogViewModel.Mode.CONFIRM,
                    screenName = "walkthrough_services_skip",
                    firstButtonEventActionToSend = "next_clicked",
                    secondButtonEventActionToSend = "proceed_clicked",
                )
                navigateTo(confirmDialogViewModelParams)
            }
        } else {
            // Profile setup outside a walkthrough: shows the tip, reuses the continue button as a
            // confirm that acts like back, and prepares the warning shown until services exist.
            if (profileSetupFlowType != null) {
                binding.tip.setContent {
                    Alert(
                        AlertParams(
                            text = stringResource(R.string.service_services_tip),
                            type = AlertParams.Type.TipsAndTricks,
                            alertClickHandler = { link ->
                                if (link.contains("services_guideline")) {
                                    navigateTo(
                                        WebViewActivity.EntryDataObject.createForUrl(
                                            UrlHelper.getServicesGuidelineUrl(QuameraApplication.getApiCountry()),
                                        ),
                                    )
                                }
                            },
                        )
                    )
                }
                binding.tip.visibility = View.VISIBLE

                binding.continueButton.setOnClickListener {
                    backPressed()
                }
                binding.continueButton.setText(getString(R.string.confirm))
                binding.changesNeededWarning.setContent {
                    ChangesNeededWarning()
                }
            }
        }
    }

    /**
     * Flat rows shown by the adapter: ServiceCategory headers followed by their Service items. The
     * adapter appends one extra spacer row after them, which is not stored in this list.
     */
    private var serviceCategoriesWithServicesList: MutableList<Any> = mutableListOf()
    /**
     * List of Resource objects passed to the service editor. It shares the name of the Activity
     * resources property; inside view apply blocks the view's Android Resources is used instead.
     */
    private var resources: ArrayList<Resource> = ArrayList()
    /**
     * Built during field initialisation, so it already exists when confViews creates the touch
     * callback with it.
     */
    private var servicesAdapter = ServicesAdapter()
    private lateinit var itemTouchHelperCallback: ItemTouchHelperCallback
    /**
     * Both flags are recomputed in updateViewState and read by onBindViewHolder to show or hide
     * drag handles.
     */
    private var canDragCategories = false
    private var canDragServices = false

    /**
     * On error the screen shows the error and backs out, because services are never loaded without
     * resources. A null response only hides the progress dialog and stops the chain.
     */
    private val onResourcesRequestResult = RequestResultListener { response ->
        runOnUiThread {
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog()
                    UiUtils.showToastFromException(this, response)
                    backPressed()
                    return@runOnUiThread
                }

                val resourceResponse = response as ResourcesResponse
                // The previous list is replaced, not merged; a null resources field leaves it
                // empty and loading still continues.
                resources.clear()
                resourceResponse.resources?.let {
                    resources.addAll(it)
                }

                // Services are requested only after resources arrive, so the editor later gets a
                // filled list.
                requestServices()
            } else {
                hideProgressDialog()
            }
        }
    }

    /**
     * Fills the resources list, then loads services.
     */
    private fun requestResources() {
        // Shortcut when the current staffer is the only one and there are no appliances: that
        // staffer becomes the whole list and no resources request is sent.
        if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne() && StaffersAndAppliancesUtils.hasNoAppliances()) {
            resources.clear()
            QuameraApplication.getCurrentStaffer()?.let { resources.add(it) }
            requestServices()
        } else {
            showProgressDialog()
            val resourceRequest = QuameraApplication.getRetrofit().create(ResourceRequest::class.java)
            QuameraApplication.getConnectionHandlerAsync().addRequest(
                resourceRequest.getAll(QuameraApplication.getBusinessId(), null, 1, 1000),
                onResourcesRequestResult
            )
        }
    }

    private var serviceTypeMarketing: ServiceTypeCategoryMarketing? = null

    /**
     * Reloads all categories with their services and redraws the list. Besides the first load, it
     * runs after every saved change and after each successful reorder.
     */
    private fun requestServices() {
        showProgressDialog()
        val serviceCategoriesRequest = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest::class.java)
        val servicePageRequest = serviceCategoriesRequest.get(QuameraApplication.getBusinessId())
        // The progress dialog is hidden first, whatever the outcome.
        QuameraApplication.getConnectionHandlerAsync().addRequest(servicePageRequest) { response ->
            runOnUiThread {
                hideProgressDialog()

                var success = false
                if (response != null) {
                    when {
                        response.hasException() -> {
                            showSuccessToast = false
                            UiUtils.showToastFromException(this, response)
                            // A failed first load leaves the screen. A failed reload keeps the
                            // previous categories on screen.
                            if (serviceCategories == null) {
                                backPressed()
                                return@runOnUiThread
                            }
                        }
                        else -> {
                            response as ServiceCategoryResponse
                            // The second argument passed is true; its effect lies inside
                            // BasicResponsesUtils.
                            serviceCategories = BasicResponsesUtils.handleObtainedServiceCategories(response, true)
                            serviceTypeMarketing = response.serviceTypeMarketing
                            // Success means at least one service in any category. For example,
                            // categories with 0, 0 and 2 services give a flat list of 2, so
                            // success is true.
                            success = serviceCategories?.flatMap { category ->
                                category.services ?: emptyList()
                            }?.isNotEmpty() == true

                            // Disable combo button if there is no services
                            binding.newComboService.isEnabled = success

                            // Update UX
                            updateViewState(null, false)
                            updateProfileSetupViews(success)
                            if (showSuccessToast) {
                                showSuccessToast = false
                                UiUtils.showSuccessToast(this, R.string.saved)
                            }
                            handleBanner(serviceTypeMarketing)

                            // With goToCombo set, the combo editor opens only after a load with
                            // services, and only once.
                            if (goToCombo && success) {
                                goToCombo = false
                                navigateTo(ComboServiceViewModel.EntryDataObject(null, showComboHint))
                            }

                            if (serviceTypeFeatureEnabled && serviceTypeMarketing?.showBanner == true) {
                                reportServiceTypeExperimentEvent("view_opened")
                            }
                        }
                    }
                } else {
                    showSuccessToast = false
                }
            }
        }
    }

    /**
     * Shows the service type banner when the feature is on, marketing data says showBanner and
     * forceHide is false; otherwise it hides it. Search focus passes forceHide = true.
     */
    private fun handleBanner(serviceTypeMarketing: ServiceTypeCategoryMarketing?, forceHide: Boolean = false) {
        // All three checks must pass; a null marketing object hides the banner.
        if (serviceTypeFeatureEnabled && serviceTypeMarketing != null && serviceTypeMarketing.showBanner && !forceHide) {
            binding.banner.visibility = View.VISIBLE
            binding.banner.setContent {
                InfoBanner(
                    InfoBannerParams(
                        title = getString(if (serviceTypeMarketing.assignedServicesCount == 0) R.string.service_type_help_clients else R.string.service_type_almost_done),
                        description = getString(R.string.service_type_help_clients_description),
                        additionalText = if (serviceTypeMarketing.assignedServicesCount == 0) {
                            null
                        } else {
                            StringUtils.formatSafe(getString(R.string.service_type_assigned_format), serviceTypeMarketing.assignedServicesCount, serviceTypeMarketing.totalServicesCount)
                        },
                        primaryButton = ActionButtonParams.createPrimary(
                            content = ActionButtonParams.Content.Text(
                                text = getString(R.string.learn_more),
                            ),
                            onClick = {
                                reportServiceTypeExperimentEvent("info_clicked")
                                navigateTo(
                                    WebViewActivity.EntryDataObject.createForUrl(
                                        UrlHelper.getServiceTypeFaqUrl(cacheResolver.getApiCountry()),
                                    ),
                                )
                            },
                            primaryColor = ActionButtonParams.PrimaryColor.White,
                            size = ActionButtonParams.Size.Medium,
                        ),
                        secondaryButton = ActionButtonParams.createPrimary(
                            content = ActionButtonParams.Content.Text(
                                text = getString(if (serviceTypeMarketing.assignedServicesCount == 0) R.string.service_type_assign_type else R.string.continue_label),
                            ),
                            onClick = {
                                reportServiceTypeExperimentEvent("proceed_clicked")
                                navigateTo(ServiceTypeAssignmentViewModel.EntryDataObject())
                            },
                            primaryColor = ActionButtonParams.PrimaryColor.Black,
                            size = ActionButtonParams.Size.Medium,
                        ),
                    )
                )
            }
        } else {
            binding.banner.visibility = View.GONE
        }
    }

    /**
     * Sends the new category order and, on success, reloads. It shows no progress dialog itself;
     * onItemMoveEnd shows it before calling.
     */
    private fun requestCategoryReorder(params: ArrayList<ServiceCategoryOrder>) {
        val serviceCategoryOrdering = CategoryOrdering(params)
        val serviceCategoriesRequest = QuameraApplication.getRetrofit().create(ServiceCategoriesRequest::class.java)
        val servicePageRequest = serviceCategoriesRequest.putReorder(
            QuameraApplication.getBusinessId(),
            serviceCategoryOrdering,
        )
        QuameraApplication.getConnectionHandlerAsync().addRequest(servicePageRequest) { response ->
                runOnUiThread {
                    hideProgressDialog()
                    if (response != null) {
                        when {
                            response.hasException() -> {
                                UiUtils.showToastFromException(this, response)
                                // Passing true reinserts the service rows that were removed when
                                // the category drag started, so the list is restored locally.
                                updateViewState(null, true)
                            }
                            else -> {
                                wasAnythingChanged = true
                                showSuccessToast = true
                                requestServices()
                            }
                        }
                    } else {
                        updateViewState(null, true)
                    }
                }
            }
    }

    /**
     * Sends the new service order. On success it keeps the progress dialog up for the reload that
     * follows.
     */
    private fun requestServiceReorder(serviceOrdering: ServiceOrdering) {
        showProgressDialog()
        val request = QuameraApplication.getRetrofit().create(ServiceRequest::class.java)
        QuameraApplication.getConnectionHandlerAsync()
            .addRequest(
                request.putReorder(
                    businessId = QuameraApplication.getBusinessId(),
                    serviceOrdering = serviceOrdering,
                )
            ) { response ->
                runOnUiThread {
                    if (response != null) {
                        when {
                            response.hasException() -> {
                                hideProgressDialog()
                                UiUtils.showToastFromException(this, response)
                                // On failure the list is rebuilt from serviceCategories, which
                                // were not changed by the drag, so the moved rows return to their
                                // loaded order.
                                updateViewState(null, false)
                            }
                            else -> {
                                wasAnythingChanged = true
                                showSuccessToast = true
                                requestServices()
                            }
                        }
                    } else {
                        hideProgressDialog()
                        updateViewState(null, false)
                    }
                }
            }
    }

    /**
     * Rebuilds the flat list for a query, then recomputes drag rules and refreshes the adapter,
     * the empty state and the walkthrough buttons. afterCategoryDrag switches between two refresh
     * paths: per-item notifications that reinsert service rows removed during a category drag, or
     * a posted full refresh.
     */
    private fun updateViewState(query: String?, afterCategoryDrag: Boolean) {
        var searchQuery = query
        if (searchQuery == null) {
            searchQuery = ""
        }

        // Marks every current row except the spacer as changed, using the counts of the list from
        // before the rebuild below.
        if (afterCategoryDrag) {
            (0 until servicesAdapter.itemCount - 1).forEach {
                servicesAdapter.notifyItemChanged(it)
            }
        }

        // serviceCategories is not modified here; only the shown rows are replaced.
        serviceCategoriesWithServicesList = createServiceCategoryFlatList(serviceCategories, searchQuery)

        // Read after the rebuild, so it is the spacer position. For example, 3 categories with 4
        // services give 7 rows, itemCount 8 and a spacer at 7.
        val lastStaticHolderNum = servicesAdapter.itemCount - 1
        val noDragPositionList = mutableListOf<Int>()
        val serviceCategoryListSize = serviceCategories?.size ?: 0
        // With more than one category, position 0 is excluded from dragging, and the spacer is
        // always excluded.
        if (serviceCategoryListSize > 1) {
            noDragPositionList.add(0)
        }

        noDragPositionList.add(lastStaticHolderNum)

        // Categories can be reordered only with no query and more than two categories; for
        // example, 3 categories with an empty query give true.
        canDragCategories = searchQuery.isEmpty() && serviceCategoryListSize > 2

        // Services can be dragged only with no query and at least two rows.
        canDragServices = searchQuery.isEmpty() && serviceCategoriesWithServicesList.size > 1

        itemTouchHelperCallback.clearDraggableViewTypes()

        // Category rows are registered as draggable also when only services are draggable and more
        // than one category exists. onBindViewHolder still shows a category handle only when
        // canDragCategories is true.
        if (canDragCategories || (canDragServices && serviceCategoryListSize > 1)) {
            itemTouchHelperCallback.addDraggableViewType(servicesAdapter.TYPE_CATEGORY)
        }

        if (canDragServices) {
            itemTouchHelperCallback.addDraggableViewType(servicesAdapter.TYPE_SERVICE)
        }

        itemTouchHelperCallback.setItemsNotToDrag(noDragPositionList)
        // Dragging is switched off entirely when neither kind can move.
        itemTouchHelperCallback.setDraggable(canDragCategories || canDragServices)

        // Each Service row in the rebuilt list is announced as inserted, matching the service rows
        // that onItemMoveStart removed.
        if (afterCategoryDrag) {
            var i = 0
            while (i < serviceCategoriesWithServicesList.size) {
                val item = serviceCategoriesWithServicesList[i]
                if (item is Service) {
                    servicesAdapter.notifyItemInserted(i)
                }
                ++i
            }
        } else {
            // Deferred with postDelayedAction, and skipped if the RecyclerView is computing layout
            // at that moment.
            postDelayedAction(0) {
                if (!binding.recyclerView.isComputingLayout) {
                    servicesAdapter.notifyDataSetChanged()
                }
            }
        }

        if (serviceCategoriesWithServicesList.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.noResults.visibility = View.GONE
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.noResults.visibility = View.VISIBLE
            // The no-services text is set only for an empty query. A search with no hits shows
            // noResults with whatever text it already has.
            if (searchQuery.isEmpty()) {
                binding.noResults.setText(R.string.service_no_services_title)
                binding.noResults.setDescription(R.string.service_no_services_description)
            }
        }

        // During a walkthrough, continue replaces skip once anything has changed.
        if (isDuringWalkthrough()) {
            binding.continueButton.visibility = if (wasAnythingChanged) View.VISIBLE else View.GONE
            binding.skip.visibility = if (wasAnythingChanged) View.GONE else View.VISIBLE
        }
    }

    /**
     * Only in profile setup. For example, services present and flow type STEP_COMPLETED show
     * continue even with nothing changed; with no services the warning shows instead.
     */
    private fun updateProfileSetupViews(hasServices: Boolean) {
        profileSetupFlowType?.let {
            val showContinueButton = hasServices && (wasAnythingChanged || it == ProfileSetupFlowType.STEP_COMPLETED)
            binding.continueButton.visibility = if (showContinueButton) View.VISIBLE else View.GONE
            binding.changesNeededWarning.visibility = if (showContinueButton) View.GONE else View.VISIBLE
        }
    }

    /**
     * Builds the shown rows: for each category, an optional header and then the services matching
     * the query. A category is added only when something in it matched, or when it is empty and
     * either the query is empty or its name matches.
     */
    private fun createServiceCategoryFlatList(serviceCategoriesList: List<ServiceCategory>?, query: String?): MutableList<Any> {
        var searchQuery = query
        if (searchQuery == null) {
            searchQuery = ""
        }

        val flatList: MutableList<Any> = mutableListOf()
        if (serviceCategoriesList != null && serviceCategoriesList.isNotEmpty()) {
            for (i in serviceCategoriesList.indices) {
                val category = mutableListOf<Any>()
                val serviceCategory = serviceCategoriesList[i]
                var isValid = false

                // The header is skipped only when there is a single category whose id is not above
                // 0; that lone category's services then appear without a header.
                if (serviceCategoriesList.size > 1 || serviceCategory.id > 0) {
                    category.add(serviceCategory)
                }

                // A service matches when its name contains the query, ignoring case, or when its
                // category has id > 0 and its name contains the query. An empty query matches
                // every non-null name. A header alone is never added, since isValid stays false
                // when no service matched.
                if (serviceCategory.services?.isNotEmpty() == true) {
                    serviceCategory.services?.forEach { service ->
                        if (service.name?.contains(searchQuery, true) == true || (serviceCategory.id > 0 && serviceCategory.name?.contains(searchQuery, true) == true)) {
                            category.add(service)
                            isValid = true
                        }
                    }
                } else if (searchQuery.isEmpty() || (serviceCategory.id > 0 && serviceCategory.name?.contains(searchQuery, true) == true)) {
                    isValid = true
                }

                // Matching services of this category are added together with their header, keeping
                // each header directly before its services.
                if (isValid) {
                    flatList.addAll(category)
                }
            }
        }

        return flatList
    }

    /**
     * Renders the shared flat list plus one trailing spacer row, and turns drag gestures from
     * ItemTouchHelperCallback into local moves and then into reorder requests.
     */
    inner class ServicesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchHelperCallback.ItemTouchHelperAdapter {

        /**
         * Set at drag start and read at drag end to choose between a category reorder and a
         * service reorder.
         */
        private var isServiceCategoryDragged: Boolean = false
        /**
         * Both positions are cleared at the end of each drag. An end position left null means the
         * item never moved, which is handled as a no-op drag.
         */
        private var dragStartPosition: Int? = null
        private var dragEndPosition: Int? = null

        /**
         * Instance values rather than constants; updateViewState registers them with the touch
         * callback.
         */
        val TYPE_CATEGORY = 1
        val TYPE_SERVICE = 2
        val TYPE_SPACE = 3

        /**
         * Any position that is neither a category nor a service gets 0, and onCreateViewHolder's
         * else branch also builds a spacer for it.
         */
        override fun getItemViewType(position: Int): Int = when {
            serviceCategoriesWithServicesList.getOrNull(position) is ServiceCategory -> TYPE_CATEGORY
            serviceCategoriesWithServicesList.getOrNull(position) is Service -> TYPE_SERVICE
            position == itemCount - 1 -> TYPE_SPACE
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
            TYPE_CATEGORY -> {
                CategoryViewHolder(
                    ServicesCategoryItemView(this@ServicesActivity).apply {
                        // The default category does not open the editor when clicked.
                        setServicesCategoryListener { serviceCategory ->
                            if (!serviceCategory.isDefault()) {
                                navigateTo(ServiceCategoryViewModel.EntryDataObject(ServiceCategoryViewModel.Mode.Edit(serviceCategory)))
                            }
                        }
                    },
                )
            }
            TYPE_SERVICE -> {
                ServiceViewHolder(
                    ServicesItemView(this@ServicesActivity).apply {
                        listener =
                            object : ServicesItemView.Listener {
                                // Before opening the editor, walks back from the clicked row to
                                // the nearest header and copies that category's id and name onto
                                // the service. With no header above, for example a single category
                                // with id 0, the service's category fields stay as loaded.
                                override fun onServiceClicked(service: Service, position: Int) {
                                    for (j in position - 1 downTo 0) {
                                        if (serviceCategoriesWithServicesList.getOrNull(j) is ServiceCategory) {
                                            val category =
                                                serviceCategoriesWithServicesList.getOrNull(j) as ServiceCategory
                                            service.serviceCategoryId = category.id
                                            service.categoryName = category.name
                                            break
                                        }
                                    }

                                    reportServicesActionEvent("existing_service_clicked")
                                    // Combos open the combo editor; other services open the legacy
                                    // service editor with the resources list and source.
                                    if (Service.isCombo(service)) {
                                        navigateTo(ComboServiceViewModel.EntryDataObject(service))
                                    } else {
                                        NavigationUtilsOld.RequestService.startActivity(
                                            this@ServicesActivity,
                                            service,
                                            this@ServicesActivity.resources,
                                            source,
                                        )
                                    }
                                }

                                // Rows are bound with deletable = false, so delete clicks are
                                // ignored.
                                override fun onDeleteServiceClicked(service: Service, position: Int) = Unit
                            }
                    },
                )
            }
            else -> {
                SpaceViewHolder(
                    Space(this@ServicesActivity).apply {
                        // resources here resolves to the Space view's Android Resources; the
                        // spacer is 72dp tall.
                        layoutParams =
                            RelativeLayout.LayoutParams(
                                0,
                                resources.getDimensionPixelSize(R.dimen.height_72dp),
                            )
                    },
                )
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CategoryViewHolder) {
                val serviceCategory = serviceCategoriesWithServicesList[position] as ServiceCategory
                // The default category never shows a drag handle, and the third flag is true only
                // for a non-default category with empty search text.
                holder.view.assign(
                    serviceCategory,
                    canDragCategories && !serviceCategory.isDefault(),
                    (!serviceCategory.isDefault()).and(binding.search.text.isNullOrEmpty()),
                )
            } else if (holder is ServiceViewHolder) {
                // Handles are hidden when services cannot be dragged, and the current search text
                // is passed to the row.
                holder.view.assign(
                    service = serviceCategoriesWithServicesList[position] as Service,
                    position = position,
                    deletable = false,
                    hideLeftIcon = !canDragServices,
                    showColor = true,
                    searchText = binding.search.text,
                )
            }
        }

        /**
         * One more than the flat list, for the trailing spacer.
         */
        override fun getItemCount(): Int = serviceCategoriesWithServicesList.size + 1

        /**
         * Starting a category drag removes every service row, iterating backwards so earlier
         * indexes stay valid, so only headers move. The rows are restored by updateViewState(null,
         * true) or by the reload after a successful reorder.
         */
        override fun onItemMoveStart(viewHolder: RecyclerView.ViewHolder) {
            dragEndPosition = null
            when (viewHolder) {
                is CategoryViewHolder -> {
                    isServiceCategoryDragged = true

                    for (i in serviceCategoriesWithServicesList.indices.reversed()) {
                        val item = serviceCategoriesWithServicesList.getOrNull(i)
                        if (item is Service) {
                            serviceCategoriesWithServicesList.removeAt(i)
                            servicesAdapter.notifyItemRemoved(i)
                        }
                    }

                    // The start position is read after the service rows were removed.
                    dragStartPosition = viewHolder.adapterPosition
                }
                else -> {
                    dragStartPosition = viewHolder.adapterPosition
                    isServiceCategoryDragged = false
                }
            }
        }

        /**
         * Each step swaps the two rows in the shared list and keeps the latest target as the end
         * position.
         */
        override fun onItemMove(viewHolder: RecyclerView.ViewHolder, fromPosition: Int, toPosition: Int) {
            Collections.swap(serviceCategoriesWithServicesList, fromPosition, toPosition)
            notifyItemMoved(fromPosition, toPosition)
            dragEndPosition = toPosition
        }

        /**
         * Categories send their new header order, and services send their order within each
         * category. A drag that did not move anything only redraws.
         */
        override fun onItemMoveEnd() {
            if (isServiceCategoryDragged) {
                // Unmoved category drag: the redraw reinserts the service rows removed at drag
                // start.
                if (dragStartPosition == null || dragEndPosition == null || dragStartPosition == dragEndPosition) {
                    updateViewState(null, true)
                } else {
                    showProgressDialog()
                    // collect data
                    val categoryOrderList = ArrayList<ServiceCategoryOrder>()

                    val categoryListSize = serviceCategoriesWithServicesList.size

                    // Only headers remain during a category drag. Each non-default category is
                    // sent with its index in that list, so for [Default, A, B] the request holds A
                    // at 1 and B at 2.
                    for (j in 0 until categoryListSize) {
                        val serviceCategory: ServiceCategory? = serviceCategoriesWithServicesList.getOrNull(j) as? ServiceCategory
                        if (serviceCategory != null && !serviceCategory.isDefault()) {
                            categoryOrderList.add(ServiceCategoryOrder(serviceCategory.id, j))
                        }
                    }
                    requestCategoryReorder(categoryOrderList)
                }
            } else {
                // Unmoved service drag: the list is only redrawn.
                if (dragStartPosition == null || dragEndPosition == null || dragStartPosition == dragEndPosition) {
                    updateViewState(null, false)
                } else {
                    // Services are numbered from 0 again after each header, and each takes the id
                    // of the last non-default header above it, or null if there is none. For
                    // example, [Cat 5, s1, s2, Cat 7, s3] gives (5, s1, 0), (5, s2, 1), (7, s3,
                    // 0).
                    var i = 0
                    val serviceOrderList = ArrayList<ServiceReorderInfo>()

                    var lastCategoryId: Int? = null
                    serviceCategoriesWithServicesList.forEach { obj ->
                        when (obj) {
                            is Service -> {
                                serviceOrderList.add(
                                    ServiceReorderInfo(
                                        lastCategoryId,
                                        obj.id,
                                        i,
                                    ),
                                )

                                i += 1
                            }
                            is ServiceCategory -> {
                                if (!obj.isDefault()) {
                                    lastCategoryId = obj.id
                                }
                                i = 0
                            }
                        }
                    }

                    val serviceOrder = ServiceOrdering(serviceOrderList)
                    requestServiceReorder(serviceOrder)
                }
            }
            // Cleared so the next drag starts from a clean state.
            dragStartPosition = null
            dragEndPosition = null
        }

        /**
         * Drawing and swipe callbacks are not used by this adapter.
         */
        override fun onItemDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) = Unit

        override fun onItemSwipedLeft(viewHolder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun onItemSwipedRight(viewHolder: RecyclerView.ViewHolder, position: Int) = Unit

        inner class CategoryViewHolder(
            val view: ServicesCategoryItemView,
        ) : RecyclerView.ViewHolder(view)

        inner class ServiceViewHolder(
            val view: ServicesItemView,
        ) : RecyclerView.ViewHolder(view)

        inner class SpaceViewHolder(view: Space) : RecyclerView.ViewHolder(view)
    }

    /**
     * Sends a service type experiment event with the assigned and total counts, which are null
     * before the first load.
     */
    internal fun reportServiceTypeExperimentEvent(eventAction: String) {
        analyticsResolver.reportServiceTypeExperiment(
            eventAction = eventAction,
            screenName = "service_type_services_list",
            assignedServices = serviceTypeMarketing?.assignedServicesCount,
            allServices = serviceTypeMarketing?.totalServicesCount,
        )
    }

    /**
     * Sends a services screen action event tagged with the current source.
     */
    internal fun reportServicesActionEvent(eventAction: String) {
        analyticsResolver.reportServicesAction(
            eventAction = eventAction,
            screenName = "service_setup_list",
            source = source,
        )
    }

    /**
     * Only during a walkthrough, and only when the current step has at least one hint; its first
     * hint is shown or hidden.
     */
    private fun handleWalkthroughHintIfNeeded(isVisible: Boolean) {
        if (isDuringWalkthrough()) {
            walkthroughNavigationObject?.currentStep?.hints?.firstOrNull()?.let {
                binding.walkthroughHint.assign(WalkthroughHintView.Params.create(it, isVisible))
            }
        }
    }

    /**
     * All flags default to off, and goToCombo and showComboHint are used together to open the
     * combo editor after the first load.
     */
    class EntryDataObject(
        val goToCombo: Boolean = false,
        val showComboHint: Boolean = false,
        val profileSetupFlowType: ProfileSetupFlowType? = null,
        val source: String? = null,
    ) : BaseWalkthroughEntryDataObject(NavigationUtils.ActivityStartParams.SERVICES)

    /**
     * Carries no extra data; the caller receives only that the screen was closed.
     */
    class ExitDataObject : BaseExitDataObject()
}
