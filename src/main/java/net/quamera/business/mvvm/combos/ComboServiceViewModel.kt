/*
 * This view model runs the screen that creates or edits a combo service. A combo is an ordered
 * list of child service variants, with optional gap times between them, a sequence or parallel
 * booking type, and default or custom pricing. Edits collect in a ServiceParams.Builder and a
 * local photo list. After each change, one of three update methods rebuilds the general, services
 * or pricing tab params and posts them to LiveData. Results from child screens arrive through
 * beBackWithData and go to small handlers. Saving checks the name, then PUTs an existing service
 * or POSTs a new one; a new combo's photos are uploaded one at a time afterwards with the returned
 * service id.
 */
package net.quamera.business.mvvm.combos

import androidx.lifecycle.MutableLiveData
import java.util.Collections
import net.quamera.business.R
import net.quamera.business.activities.appointment.SelectServiceActivity
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.services.ServicePhotoRequest
import net.quamera.business.lib.connection.request.business.services.ServiceRequest
import net.quamera.business.lib.connection.request.business.services.ServicesPriceRequest
import net.quamera.business.lib.data.Hour
import net.quamera.business.lib.data.VariantType
import net.quamera.business.lib.data.business.ComboType
import net.quamera.business.lib.data.business.ServiceParams
import net.quamera.business.lib.data.business.TextType
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.business.services.ServicePrice
import net.quamera.business.lib.data.business.services.ServicePrices
import net.quamera.business.lib.data.cust.ComboChild
import net.quamera.business.lib.data.cust.ComboPricing
import net.quamera.business.lib.data.cust.Variant
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.lib.utils.IntUtils
import net.quamera.business.mvvm.MarkdownEditorDialogViewModel
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.services.DurationViewModel
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.views.combos.generaltab.ComboGeneralTabView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabHeaderView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabItemView
import net.quamera.business.views.combos.pricingtab.ComboPricingTabView
import net.quamera.business.views.combos.servicestab.ComboServicesTabHeaderView
import net.quamera.business.views.combos.servicestab.ComboServicesTabItemView
import net.quamera.business.views.combos.servicestab.ComboServicesTabView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.viewparams.AdapterItemViewParams
import net.quamera.common.base.viewparams.LayoutItemViewParams
import net.quamera.common.base.viewparams.TextItemViewParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Its EntryDataObject decides the mode. A non-null service means edit mode, with PUT on save, a
 * remove button and immediate photo uploads. A null service means create mode, with a fresh single
 * combo variant. start must run before anything else, because it sets the lateinit categories and
 * selectedCategory that every tab builder reads.
 */
class ComboServiceViewModel : BaseViewModel<ComboServiceViewModel.EntryDataObject>() {

    // data for request
    private var initialService: Service? = null
    /**
     * Holds every edited field of the service. In edit mode start replaces it with a builder
     * seeded from the given service; otherwise start gives it one default combo variant. Combo
     * children are changed in place through the list returned by getComboChildrenForVariant, so
     * adding, removing and reordering act directly on the builder's data.
     */
    private var params: ServiceParams.Builder = ServiceParams.Builder()
    /**
     * In edit mode these are the URLs of the server's photos, reloaded after each upload or
     * delete. In create mode they are local image paths collected by onAddPhotoClicked, uploaded
     * only after the combo exists. Each entry becomes one photo item in the general tab.
     */
    private val photos: MutableList<String> = mutableListOf()
    /**
     * Position in photos of the upload in progress during the chain that runs after a create. It
     * is reset to 0 before the first upload and advanced after each successful one.
     */
    private var photosToUploadIndex = 0
    /**
     * The URL chosen in onPhotoRemovedClicked is kept across the confirm dialog, so
     * requestRemovingPhoto knows which photo to delete.
     */
    private var photoUrlToRemove = ""
    /**
     * Set once any photo is uploaded or deleted on an existing service. backPressed passes it to
     * applyResult, so the caller still learns about photo changes when the user cancels.
     */
    private var photosChanged = false

    /**
     * Active staffer count from the cached business details, or 0 when they are absent. It limits
     * parallel mode, the add-service button and the alerts on the services tab.
     */
    private var activeStaffers = 0
    /**
     * The category shown in the general tab. It is set in start and changed by the selector
     * result.
     */
    private lateinit var selectedCategory: ServiceCategory
    /**
     * Formatted combo price from the price request. It is empty while there are no children or
     * after the request fails.
     */
    private var comboPriceText: String = ""
    /**
     * Loaded from the cache in start. It is also the lookup source that findServiceByVariantId
     * uses to get a child's service name, color and traveling flag.
     */
    private lateinit var categories: List<ServiceCategory>
    /**
     * Records which hint dialog is open, so its exit is reported with the matching screen name. It
     * is cleared after each exit.
     */
    private var hintDialogReason: HintDialogReason? = null

    /**
     * Screen name sent with events that pass no explicit one; onTabSelected switches it.
     */
    private var eventScreenNameToReport = "combo_general"
    /**
     * Pricing label sent as the second analytics field. onComboPriceTypeSelected updates it to
     * follow the pricing radio.
     */
    private var comboServicePricing = "service_pricing"
    /**
     * Index of the combo child whose following break is being edited. It is saved before the
     * duration picker opens and read when the picker's result returns.
     */
    private var breakBetweenServicesIndex = 0

    /**
     * Title text: the edit string when a service was passed in, otherwise the add string.
     */
    val header = MutableLiveData<String>()

    /**
     * True only when start received a service.
     */
    val removeButtonVisibility = MutableLiveData<Boolean>()

    /**
     * Error text under the name field; an empty string clears it.
     */
    val nameError = MutableLiveData<String>()

    /**
     * Error for the services list. It is set from the server's combo children validation error and
     * cleared once at least MIN_VARIANTS_IN_COMBO children exist.
     */
    val serviceError = MutableLiveData<String>()

    // Tabs
    val generalTabData = MutableLiveData<ComboGeneralTabView.Params>()
    /**
     * Services tab content: a header, one row per combo child, then the add-service row.
     */
    val items = MutableLiveData<ComboServicesTabView.Params>()
    /**
     * Pricing tab content: a header radio, then either a warning or per-child price rows, plus the
     * combo price text.
     */
    val pricingTabItems = MutableLiveData<ComboPricingTabView.Params>()

    /**
     * Routes each child screen's result to its handler by the result's type. Results of any other
     * type are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {

            is SelectServiceActivity.ExitDataObject -> {
                handleServiceSelection(data)
            }

            is ComboServiceEditSelectedVariantViewModel.ExitDataObject -> {
                handleEditSelectedVariant(data)
            }

            is MarkdownEditorDialogViewModel.ExitDataObject -> {
                handleMarkdownEditorDialog(data)
            }

            is HintDialogViewModel.ExitDataObject -> {
                handleHintDialogResult()
            }

            is DurationViewModel.ExitDataObject -> {
                // The chosen duration in minutes becomes the gap after the child at
                // breakBetweenServicesIndex. A null duration leaves the gap unchanged, but the tab
                // is rebuilt in both cases.
                data.selectedDuration?.let { selectedDuration ->
                    params.getComboChildrenForVariant()
                        .get(breakBetweenServicesIndex).gapTime =
                        selectedDuration.durationInMinutes
                }
                updateServicesTabView()
            }

            is SelectorViewModel.ExitDataObject -> data.selectedValueIndex?.let { selectedCategoryIndex ->
                categories.getOrNull(selectedCategoryIndex)?.let {
                    // getOrNull above drops an out-of-range index, so an invalid selection changes
                    // nothing.
                    selectedCategory = it
                    // The default category is sent as a null category id, so only a real category
                    // is stored on the service.
                    params.serviceCategoryId(
                        if (selectedCategory.isDefault())
                            null
                        else
                            selectedCategory.id
                    )
                    updateGeneralTabView()
                }
            }
        }
    }

    /**
     * Finishes with a result that carries photosChanged. Photo uploads and deletes on an existing
     * service hit the server as soon as they happen, independent of the save button.
     */
    override fun backPressed() {
        reportComboServiceActionEvent("cancel_clicked")
        finishWithResult(
            ExitDataObject().applyResult(
                photosChanged
            )
        )
    }

    /**
     * Order matters here: categories must be loaded and selectedCategory assigned before
     * updateGeneralTabView reads them.
     */
    override fun start(data: EntryDataObject) {
        val businessDetails = cacheResolver.getBusinessDetails()
        activeStaffers = businessDetails?.activeStaffersCount ?: 0
        categories = cacheResolver.getServiceCategories(true)

        header.postValue(
            resourcesResolver.getString(
                if (data.service != null) {
                    R.string.service_combos_edit
                } else {
                    R.string.service_combos_add
                }
            )
        )

        removeButtonVisibility.postValue(data.service != null)

        // Edit mode. The builder copies the service, and the category is the one whose services
        // list contains this service's id, falling back to the first category.
        data.service?.let {
            initialService = it
            params = ServiceParams.Builder(it)
            // Photos without a URL become empty strings in the list.
            photos.addAll(it.photos.orEmpty().map { photo -> photo.url.orEmpty() }.toMutableList())

            selectedCategory = categories.firstOrNull { category ->
                category.services?.find { service -> service.id == it.id } != null
            } ?: categories.first()
        } ?: kotlin.run {
            // Create mode. The builder gets one COMBO variant with no children and default
            // pricing, sequence booking, online booking on and a markdown description.
            selectedCategory = categories.first()
            params
                .variants(getDefaultComboVariantValues())
                .comboType(ComboType.SEQUENCE)
                .isAvailableForCustomerBooking(true)
                .descriptionTypeMarkdown()
        }

        updateGeneralTabView()
        updateServicesTabView()
        // For a new combo with no children, this only clears the price text and draws the pricing
        // tab; the request is sent only when children exist.
        requestServicePriceAndUpdateTab()
        reportComboServiceActionEvent("view_opened")
        if (data.showHint) {
            onHintClicked()
        }
    }

    /**
     * Sets COMBOS so the dialog's exit is reported under the how_it_works_info screen. The
     * view_opened event also uses that screen name rather than the current tab's.
     */
    fun onHintClicked() {
        hintDialogReason = HintDialogReason.COMBOS
        reportComboServiceActionEvent("info_clicked")
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.service_combos),
                hint = resourcesResolver.getString(R.string.service_combos_hint_text)
            )
        )
        reportComboServiceActionEvent(
            "view_opened",
            "how_it_works_info"
        )
    }

    /**
     * Positions 0, 1 and 2 map to the general, services and pricing tabs. Any other position, null
     * included, is reported as NONE.
     */
    fun onTabSelected(tabSelectedPosition: Int?) {
        eventScreenNameToReport = when (tabSelectedPosition) {
            0 -> "combo_general"
            1 -> "combo_services"
            2 -> "combo_pricing"
            else -> "NONE"
        }
        reportComboServiceActionEvent("view_opened")
    }

    /**
     * Only the name is checked locally. Errors on the combo children come back from the server and
     * are handled in requestSaveCombo.
     */
    fun onSaveClicked() {
        reportComboServiceActionEvent("save_clicked")
        if (validate()) {
            requestSaveCombo()
        }
    }

    /**
     * Delete in the confirm dialog calls requestRemovingComboService, which does nothing when
     * initialService is null. Cancel does nothing.
     */
    fun onRemoveClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = resourcesResolver.getString(R.string.service_combos_remove_combo_dialog_title),
                subheader = resourcesResolver.getString(R.string.action_cannot_be_undone),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.delete),
                    onClick = { requestRemovingComboService() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    // Combo general tab functions

    fun onComboNameChanged(comboNameInput: String?) {
        // The tab is rebuilt only when the name really changes. The name error is cleared on every
        // call.
        val input = comboNameInput.orEmpty()
        if (input != params.getName().orEmpty()) {
            params.name(input)
            updateGeneralTabView()
        }
        nameError.postValue("")
    }

    fun onComboNameFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            nameError.postValue("")
        }
    }

    /**
     * The current category is preselected. The chosen index comes back through beBackWithData as
     * an index into this same categories list.
     */
    fun onComboCategoryClicked() {
        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = categories.map { category -> category.name.orEmpty() },
                    selectedObjectIndex = IntUtils.zeroIfLessOrNull(categories.indexOf(selectedCategory)),
                ),
                title = resourcesResolver.getString(R.string.service_category)
            )
        )
    }

    /**
     * Sets ONLINE_BOOKING so the dialog's exit is reported under the allow_book_online_info
     * screen.
     */
    fun onAllowClientsBookOnlineHintClicked() {
        hintDialogReason = HintDialogReason.ONLINE_BOOKING
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.service_available_for_online_booking),
                hint = resourcesResolver.getString(R.string.service_available_for_online_booking_hint)
            )
        )
        reportComboServiceActionEvent(
            "view_opened",
            "allow_book_online_info"
        )
    }

    fun onAllowClientsBookOnlineSwitchClicked(isAllowed: Boolean) {
        // Calls that don't change the flag leave the builder and the tab untouched.
        if (params.isAvailableForCustomerBooking() != isAllowed) {
            params.isAvailableForCustomerBooking(isAllowed)
            updateGeneralTabView()
        }
    }

    // Combo pricing tab functions

    fun onComboPriceTypeSelected(radioSelectedButton: ComboPricingTabHeaderView.RadioSelectedButton) {
        // Only the first variant is touched. Default pricing clears each child's price and type,
        // so getPriceAndTypeFromComboChildren falls back to the variant's own values. Custom
        // pricing seeds each child with its variant's price and type as starting values to edit.
        params.getVariants().firstOrNull()?.let { variant ->
            when (radioSelectedButton) {
                ComboPricingTabHeaderView.RadioSelectedButton.FIRST -> {
                    variant.comboPricing = ComboPricing.SERVICE_DEFAULT
                    comboServicePricing = "service_pricing"
                    variant.comboChildren?.forEach { comboService ->
                        comboService.price = null
                        comboService.type = null
                    }
                }

                else -> {
                    variant.comboPricing = ComboPricing.CUSTOM_PRICING
                    comboServicePricing = "custom_pricing"
                    variant.comboChildren?.forEach { comboService ->
                        comboService.price = comboService.serviceVariant?.price
                        comboService.type = comboService.serviceVariant?.type
                    }
                }
            }
        }
        // Prices are requested again because every child's price source may have changed.
        requestServicePriceAndUpdateTab()
    }

    fun onComboServiceItemClicked(viewParams: ComboPricingTabItemView.Params) {
        // The item index matches the child's position in the list. The editor opens with the
        // child's own price and type when a type is set, otherwise with the variant's.
        this.params.getComboChildrenForVariant()?.getOrNull(viewParams.itemIndex)?.let { comboChild ->
            val priceAndType = getPriceAndTypeFromComboChildren(comboChild)
            navigateTo(
                ComboServiceEditSelectedVariantViewModel.EntryDataObject(
                    variantData = ComboServiceEditSelectedVariantViewModel.VariantData(
                        variantName = viewParams.serviceName,
                        price = priceAndType.first,
                        priceType = priceAndType.second,
                        itemIndex = viewParams.itemIndex
                    )
                )
            )
        }
    }

    // Combo services tab functions

    fun onBookingTypeSelected(radioType: ComboServicesTabHeaderView.RadioType) {
        when (radioType) {
            ComboServicesTabHeaderView.RadioType.SEQUENCE -> {
                this.params.comboType(ComboType.SEQUENCE)
            }

            ComboServicesTabHeaderView.RadioType.PARALLEL -> {
                // Parallel is accepted only when the number of children does not exceed the active
                // staffers. For example, 3 children with 2 staffers stays SEQUENCE, while 2
                // children with 2 staffers becomes PARALLEL.
                if (this.params.getComboChildrenForVariant().size > activeStaffers) {
                    // Prevent from displaying Parallel mode
                    this.params.comboType(ComboType.SEQUENCE)
                } else {
                    this.params.comboType(ComboType.PARALLEL)
                    // reset gap time if parallel mode enabled
                    this.params.getComboChildrenForVariant().forEach { comboChild ->
                        comboChild.gapTime = 0
                    }
                }
            }
        }
        // The services tab is rebuilt even when parallel was refused, so the radio shows SEQUENCE
        // again.
        updateServicesTabView()
    }

    /**
     * Opens the duration picker at the child's existing gap, or at 15 minutes when the gap is 0.
     * zeroDurationSavable lets the user save a zero break.
     */
    fun onAddBreakBetweenServicesClicked(viewParams: ComboServicesTabItemView.Params) {
        breakBetweenServicesIndex = viewParams.itemViewPosition
        var breakDuration = Hour(PICKER_PARAMS_DEFAULT_MINUTES_BREAK_DURATION)
        this.params.getComboChildrenForVariant()?.getOrNull(
            breakBetweenServicesIndex
        )?.let { comboService ->
            if (comboService.gapTime > 0) {
                breakDuration = Hour(comboService.gapTime)
            }
        }
        navigateTo(
            DurationViewModel.EntryDataObject(
                title = getString(R.string.service_combos_add_break_or_processing_time_header),
                selectedDuration = breakDuration,
                type = DurationViewModel.Type.TwoSelectors(
                    zeroDurationSavable = true
                ),
                hint = getString(R.string.service_combos_break_and_processing_time_hint_text),
            )
        )
    }

    /**
     * The allowed type comes from getSelectServiceAllowedType, so new children match the first
     * child's mobile or stationary kind.
     */
    fun onAddServiceClicked() {
        navigateTo(
            SelectServiceActivity.EntryDataObject(
                SelectServiceActivity.State.OTHER,
                getSelectServiceAllowedType(),
                false
            )
        )
    }

    /**
     * For example, if the first child's service is traveling the result is ONLY_MOBILE. With no
     * children, or when the first child's service isn't found in the cached categories, the result
     * is ANY.
     */
    private fun getSelectServiceAllowedType(): SelectServiceActivity.SelectAllowed {
        val firstService = params.getComboChildrenForVariant().firstOrNull()
        firstService?.let {
            findServiceByVariantId(it)?.let { firstService ->
                return if (firstService.isTravelingService) {
                    SelectServiceActivity.SelectAllowed.ONLY_MOBILE
                } else {
                    SelectServiceActivity.SelectAllowed.ONLY_STATIONARY
                }
            }
        }
        return SelectServiceActivity.SelectAllowed.ANY
    }

    fun onDeleteSelectedService(viewParams: ComboServicesTabItemView.Params) {
        // When the deleted child is the last of two or more, the child before it becomes last and
        // its gap is zeroed. For example, deleting C from A, B, C clears B's gap.
        if (this.params.getComboChildrenForVariant().lastIndex == viewParams.itemViewPosition && this.params.getComboChildrenForVariant().size != 1) {
            this.params.getComboChildrenForVariant().get(viewParams.itemViewPosition - 1).gapTime = 0
        }
        this.params.getComboChildrenForVariant().removeAt(
            index = viewParams.itemViewPosition
        )
        updateServicesTabView()
        // Both tabs are refreshed because the list and the total price changed.
        requestServicePriceAndUpdateTab()
    }

    /**
     * A break belongs to the child before it, so clearing the break zeroes that child's gapTime.
     */
    fun onDeleteSelectedBreak(viewParams: ComboServicesTabItemView.Params) {
        this.params.getComboChildrenForVariant().get(viewParams.itemViewPosition).gapTime = 0
        updateServicesTabView()
    }

    fun onServiceItemMovedEnd(dragStartPosition: Int?, dragEndPosition: Int?) {
        if (dragStartPosition != null && dragEndPosition != null) {
            // Drag positions are adapter positions and the services header takes position 0, so
            // subtracting one gives the index in the combo children list. For example, with
            // header, A, B, C, dragging from 3 to 1 moves the child at index 2 to index 0, giving
            // C, A, B. The children are shifted, not swapped.
            params.getComboChildrenForVariant().let { comboChildren ->
                comboChildren.add(
                    dragEndPosition - 1,
                    comboChildren.removeAt(dragStartPosition - 1)
                )
            }
            // The child that ends up last can have no break after it, so its gap time is cleared.
            // Both the destination and the slot the moved child left are checked.
            if (params.getComboChildrenForVariant().lastIndex in listOf(dragStartPosition - 1, dragEndPosition - 1)) {
                this.params.getComboChildrenForVariant()
                    .last().gapTime = 0
            }
            updateServicesTabView()
        }
    }

    // Combo general tab functions

    fun onAddPhotoClicked() {
        // For an existing service the cropped image is uploaded right away. For a new combo the
        // local path is only kept in photos until the combo exists.
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onImageReady = { imagePath ->
                    initialService?.let {
                        requestUploadPhoto(
                            serviceId = it.id,
                            imagePath = imagePath
                        )
                    } ?: run {
                        photos.add(imagePath)
                        updateGeneralTabView()
                    }
                }
            ),
            imageCropMode = ImageCropMode.MODE_1_1,
        )
    }

    fun onPhotoRemovedClicked(viewParams: ComboGeneralTabView.PhotoParams) {
        // The URL is stored before the dialog opens because the dialog's delete callback runs
        // later.
        photoUrlToRemove = viewParams.photoUrl
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative
                ),
                header = resourcesResolver.getString(R.string.venue_photo_delete),
                subheader = resourcesResolver.getString(R.string.action_cannot_be_undone),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.delete),
                    onClick = { requestRemovingPhoto() }
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = resourcesResolver.getString(R.string.cancel),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {}
                )
            )
        )
    }

    /**
     * Opens the editor with the current description. The edited text returns through
     * handleMarkdownEditorDialog.
     */
    fun onMarkdownDescriptionClicked() {
        navigateTo(
            MarkdownEditorDialogViewModel.EntryDataObject(
                header = resourcesResolver.getString(R.string.service_service_description),
                hint = resourcesResolver.getString(R.string.service_service_description),
                text = params.getDescription()
            )
        )
    }


    /**
     * Price and type on the new child are copied only under custom pricing, as
     * onComboPriceTypeSelected does for existing children. Under default pricing they stay null,
     * so the variant's values are used. A null variant adds nothing.
     */
    private fun handleServiceSelection(data: SelectServiceActivity.ExitDataObject) {
        data.variant?.let { serviceVariant ->
            val comboChildList = params.getComboChildrenForVariant()
            val servicePrice = serviceVariant.servicePrice
            val price =
                if (getComboPricing() == ComboPricing.CUSTOM_PRICING) serviceVariant.price else null
            val priceType =
                if (getComboPricing() == ComboPricing.CUSTOM_PRICING) serviceVariant.type else null
            comboChildList.add(
                ComboChild(
                    serviceVariant,
                    0,
                    price,
                    priceType,
                    servicePrice
                )
            )
            updateServicesTabView()
            requestServicePriceAndUpdateTab()
        }
    }

    /**
     * Reports the closing of whichever hint was open. A null reason sends no event, and the reason
     * is always cleared afterwards.
     */
    private fun handleHintDialogResult() {
        when (hintDialogReason) {
            HintDialogReason.COMBOS -> {
                reportComboServiceActionEvent(
                    "cancel_clicked",
                    "how_it_works_info"
                )
            }

            HintDialogReason.ONLINE_BOOKING -> {
                reportComboServiceActionEvent(
                    "cancel_clicked",
                    "allow_book_online_info"
                )
            }

            null -> {}
        }
        hintDialogReason = null
    }

    /**
     * Builds one ServicePrice per child from the child's own price and type, or from its variant's
     * when the child has no type, and posts them. The returned formatted price fills the pricing
     * header. On failure, or when there are no children, the text is emptied, and the pricing tab
     * is redrawn in every case.
     */
    private fun requestServicePriceAndUpdateTab() {
        params.getComboChildrenForVariant().let { comboChildren ->
            if (comboChildren.isNotEmpty()) {
                val newServices = ServicePrices(comboChildren.map { comboChild ->
                    val priceAndType = getPriceAndTypeFromComboChildren(comboChild)
                    ServicePrice(price = priceAndType.first, type = priceAndType.second)
                })
                resolve(getRequestEndpoint(ServicesPriceRequest::class.java)
                    .post(cacheResolver.getBusinessId(), newServices), { response ->
                    comboPriceText = response.servicePrice.orEmpty()
                    updatePricingTypeTabView()
                }, onError = {
                    comboPriceText = ""
                    updatePricingTypeTabView()
                })
            } else {
                comboPriceText = ""
                updatePricingTypeTabView()
            }
        }
    }

    private fun requestSaveCombo() {
        // The mobile-only rule is taken from the first child's service, so a combo of traveling
        // services is saved as traveling. Edit mode sends PUT with the service id; create mode
        // sends POST.
        if (getSelectServiceAllowedType() == SelectServiceActivity.SelectAllowed.ONLY_MOBILE) {
            params.isTravelingService(true)
        }
        (if (initialService != null) {
            getRequestEndpoint(ServiceRequest::class.java, RequestType.Quamera(true)).put(
                businessId = cacheResolver.getBusinessId(),
                serviceId = initialService?.id!!,
                useServiceType = BooleanUtils.toInt(true),
                skipExtraValidation = BooleanUtils.toInt(true),
                skipComboValidation = BooleanUtils.toInt(false),
                useVariantsStaffers = BooleanUtils.toInt(false),
                serviceParams = params.build()
            )
        } else {
            getRequestEndpoint(ServiceRequest::class.java).post(
                businessId = cacheResolver.getBusinessId(),
                useServiceType = BooleanUtils.toInt(false),
                useVariantsStaffers = BooleanUtils.toInt(false),
                serviceParams = params.build()
            )
        }).let {
            resolve(it,
                {
                    // For a new combo with photos, success starts the upload chain with the new
                    // service id, and finishing waits for the last upload. Otherwise the screen
                    // finishes right away with an OK result.
                    if (photos.isNotEmpty() && initialService == null) {
                        photosToUploadIndex = 0
                        it.service?.let { service ->
                            requestUploadPhoto(service.id, photos[photosToUploadIndex])
                        }
                    } else {
                        reportComboServiceCreateOrEdit()
                        showSuccessToast(resourcesResolver.getString(R.string.saved))
                        finishWithResult(ExitDataObject().applyResultOk())
                    }
                },
                onError = { error ->
                    val exception = (error.exception as? RequestConnectionException)
                    val requestError = exception?.errors?.firstOrNull()
                    if (requestError?.field == FIELD_VARIANTS_COMBO_CHILDREN) {
                        // An error on the combo children field is shown under the services list;
                        // every other error becomes a toast.
                        serviceError.postValue(requestError.getDescription())
                    } else {
                        showToastFromException(error)
                    }
                })
        }
    }

    /**
     * Reloads the service after a photo change, so initialService.photos carries the server photo
     * ids that requestRemovingPhoto looks up. The local URL list is rebuilt from it.
     */
    private fun requestRefreshComboService() {
        initialService?.let { service ->
            resolve(getRequestEndpoint(ServiceRequest::class.java).get(
                cacheResolver.getBusinessId(),
                service.id
            ), {
                initialService = it.service
                photos.clear()
                photos.addAll(it.service?.photos.orEmpty().map { photo -> photo.url.orEmpty() }.toMutableList())
                updateGeneralTabView()
            })
        }
    }

    /**
     * Deleting finishes the screen with an OK result once the server confirms.
     */
    private fun requestRemovingComboService() {
        initialService?.let { service ->
            resolve(getRequestEndpoint(ServiceRequest::class.java)
                .delete(
                    cacheResolver.getBusinessId(),
                    service.id,
                    BooleanUtils.toInt(true),
                    BooleanUtils.toInt(true)
                ), {
                reportComboServiceActionEvent("item_deleted")
                showSuccessToast(resourcesResolver.getString(R.string.deleted))
                finishWithResult(ExitDataObject().applyResultOk())
            })
        }
    }

    /**
     * In edit mode each upload is followed by a refresh. In create mode uploads chain through
     * photos by index: with 3 photos they run for indexes 0, 1 and 2, and the third success clears
     * the list and finishes the screen. A null response stops the chain.
     */
    private fun requestUploadPhoto(serviceId: Int, imagePath: String) {
        resolve(getRequestEndpoint(ServicePhotoRequest::class.java).post(
            cacheResolver.getBusinessId(),
            serviceId,
            ImageUploadUtils.getImagePart(imagePath)
        ), { response ->
            if (response != null) {
                if (initialService != null) {
                    photosChanged = true
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    requestRefreshComboService()
                } else if (photosToUploadIndex < photos.lastIndex) { // new combo: upload the remaining photos one by one
                    photosToUploadIndex += 1
                    requestUploadPhoto(serviceId, photos[photosToUploadIndex])
                } else {
                    reportComboServiceCreateOrEdit()
                    photos.clear()
                    showSuccessToast(resourcesResolver.getString(R.string.saved))
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        })
    }

    /**
     * Create mode only edits the local list. Edit mode finds the photo's server id by URL, deletes
     * it, then refreshes. When no photo matches the URL, no request is sent.
     */
    private fun requestRemovingPhoto() {
        val service = initialService
        if (service == null) {
            photos.removeAt(photos.indexOf(photoUrlToRemove))
            updateGeneralTabView()
        } else {
            service.photos?.find { it.url == photoUrlToRemove }?.id?.let {
                resolve(getRequestEndpoint(ServicePhotoRequest::class.java).delete(
                    cacheResolver.getBusinessId(),
                    service.id,
                    it
                ), { response ->
                    if (response != null) {
                        photosChanged = true
                        showSuccessToast(resourcesResolver.getString(R.string.deleted))
                        requestRefreshComboService()
                    }
                })
            }
        }
    }

    /**
     * Sets the name error and returns false for a null or empty name; any other name passes.
     */
    private fun validate(): Boolean {
        if (params.getName().isNullOrEmpty()) {
            nameError.postValue(resourcesResolver.getString(R.string.no_empty))
            return false
        }
        return true
    }


    /**
     * Default variant values for combo service
     */
    private fun getDefaultComboVariantValues(): List<Variant> {
        // Gives new combos their single COMBO variant with an empty, mutable children list, which
        // getComboChildrenForVariant then serves for edits.
        val variant = Variant()
        variant.type = VariantType.COMBO
        variant.comboChildren = mutableListOf()
        variant.comboPricing = ComboPricing.SERVICE_DEFAULT
        return listOf(variant)
    }

    /**
     * Writes the edited price, type and display price onto the child at the saved index, then
     * reprices. An index that no longer exists is skipped, but the price is still requested.
     */
    private fun handleEditSelectedVariant(data: ComboServiceEditSelectedVariantViewModel.ExitDataObject) {
        data.variantData?.let { variantData ->
            params.getComboChildrenForVariant().getOrNull(variantData.itemIndex)
                ?.let { comboChild ->
                    comboChild.price = variantData.price
                    comboChild.type = variantData.priceType
                    comboChild.servicePrice = variantData.servicePrice
                }
            requestServicePriceAndUpdateTab()
        }
    }

    /**
     * Any returned text, empty text included, replaces the description and marks it as markdown. A
     * null text leaves the description unchanged.
     */
    private fun handleMarkdownEditorDialog(data: MarkdownEditorDialogViewModel.ExitDataObject) {
        data.text?.let { text ->
            params.description(text)
            params.descriptionTypeMarkdown()
            updateGeneralTabView()
        }
    }

    /**
     * mapIndexed's index is what shouldShowBreakForComboChildren receives as itemsSize. Name and
     * color come from the cached service that owns the child's variant; an unknown one gives an
     * empty name and color 0.
     */
    private fun getServiceItemsParams(): List<ComboServicesTabItemView.Params> =
        params.getComboChildrenForVariant().mapIndexed { itemsSize, comboChild ->
            ComboServicesTabItemView.Params(
                viewType = SERVICE_TAB_SERVICE_VIEW_TYPE,
                serviceName = findServiceByVariantId(comboChild)?.name.orEmpty(),
                serviceDuration = getServiceDurationForCombo(comboChild),
                serviceColor = utilsResolver.getServiceStripeColor(
                    findServiceByVariantId(comboChild)?.color ?: 0
                ),
                shouldShowBreak = shouldShowBreakForComboChildren(itemsSize),
                breakValueText = getBreakValueTextForComboChildren(comboChild),
                itemViewPosition = params.getComboChildrenForVariant()
                    .indexOf(comboChild),
                dragIconVisible = isDragAndDropEnabled()
            )
        }

    /**
     * The event name depends on whether a service was passed in at start.
     */
    private fun reportComboServiceCreateOrEdit() {
        reportComboServiceActionEvent(
            if (initialService == null) {
                "item_created"
            } else {
                "item_edited"
            }
        )
    }

    /**
     * Reordering is offered only in sequence mode with two or more children.
     */
    private fun isDragAndDropEnabled() =
        params.getComboType() == ComboType.SEQUENCE && params.getComboChildrenForVariant()
            .size > 1

    /**
     * A child without a variant shows an empty duration.
     */
    private fun getServiceDurationForCombo(comboService: ComboChild) =
        comboService.serviceVariant?.let { utilsResolver.getDurationFormatted(it.duration) }
            .orEmpty()

    /**
     * Flattens the services of all categories and returns the first one whose variants include the
     * child's variant id. A child without a variant or id gives null. The list is rebuilt on every
     * call.
     */
    private fun findServiceByVariantId(comboService: ComboChild): Service? {
        comboService.serviceVariant?.id?.let { id ->
            val servicesList = categories.fold(mutableListOf<Service>()) { acc, category ->
                category.services?.let { acc.addAll(it) }
                acc
            }
            servicesList.forEach { service ->
                service.variants?.forEach { variant ->
                    if (variant.id == id) {
                        return service
                    }
                }
            }
        }
        return null
    }

    /**
     * In sequence mode with two or more children, every child except the last gets a break row.
     * For example, with 3 children, indexes 0 and 1 show a break and index 2 does not.
     */
    private fun shouldShowBreakForComboChildren(itemsSize: Int) =
        params.getComboType() == ComboType.SEQUENCE && params.getComboChildrenForVariant().size > 1 && params.getComboChildrenForVariant().lastIndex != itemsSize

    /**
     * Gives formatted text only for a positive gap; a zero gap gives an empty string.
     */
    private fun getBreakValueTextForComboChildren(comboService: ComboChild) =
        if (comboService.gapTime > 0) {
            StringUtils.formatSafe(
                resourcesResolver.getString(R.string.notifications_gap_time),
                utilsResolver.getDurationFormatted(comboService.gapTime)
            )
        } else {
            ""
        }

    /**
     * The photo list always starts with the add item. With no photos two placeholders follow;
     * otherwise there is one item per photo. Markdown descriptions are formatted, other types are
     * shown as they are.
     */
    private fun updateGeneralTabView() {
        val viewItems = mutableListOf<AdapterItemViewParams>()
        viewItems.add(
            LayoutItemViewParams(
                viewType = ADD_PHOTO_VIEW_TYPE
            )
        )
        if (photos.isEmpty()) {
            viewItems.add(
                LayoutItemViewParams(
                    viewType = PLACEHOLDER_PHOTO_VIEW_TYPE
                )
            )
            viewItems.add(
                LayoutItemViewParams(
                    viewType = PLACEHOLDER_PHOTO_VIEW_TYPE
                )
            )
        } else {
            viewItems.addAll(getPhotoParams())
        }
        val tabParams = ComboGeneralTabView.Params(
            comboName = params.getName().orEmpty(),
            categoryName = selectedCategory.name.orEmpty(),
            isAvailableBookingOnLine = params.isAvailableForCustomerBooking(),
            photos = viewItems,
            description = when (params.getDescriptionType()) {
                TextType.MARKDOWN -> utilsResolver.markdownUtilsFormat(params.getDescription())
                else -> params.getDescription().orEmpty()
            }
        )
        generalTabData.postValue(tabParams)
    }

    private fun updateServicesTabView() {
        val isSequentialMode = params.getComboType() == ComboType.SEQUENCE
        val servicesSize = params.getComboChildrenForVariant().size
        // A single staffer always gives SINGLE_STAFFER. Otherwise MULTI_STAFFER appears when
        // sequence mode has more children than staffers, or parallel mode has at least as many.
        // For example, with 2 staffers: 3 sequence children or 2 parallel children give
        // MULTI_STAFFER, and 2 sequence children give no alert.
        val alertType = when {
            activeStaffers == 1 -> {
                ComboServicesTabHeaderView.AlertType.SINGLE_STAFFER
            }

            isSequentialMode && servicesSize > activeStaffers || !isSequentialMode && servicesSize >= activeStaffers -> {
                ComboServicesTabHeaderView.AlertType.MULTI_STAFFER
            }
            else -> {
                null
            }
        }
        // The services error is cleared once there are at least two children, but it is never set
        // here.
        if (servicesSize >= MIN_VARIANTS_IN_COMBO) {
            serviceError.postValue("")
        }
        val isDragDropEnabled = isDragAndDropEnabled()
        val tabItems = mutableListOf<AdapterItemViewParams>()
        tabItems.add(
            ComboServicesTabHeaderView.Params(
                viewType = SERVICE_TAB_HEADER_VIEW_TYPE,
                radioSelected = if (isSequentialMode) {
                    ComboServicesTabHeaderView.RadioType.SEQUENCE
                } else {
                    ComboServicesTabHeaderView.RadioType.PARALLEL
                },
                showDisabledRadioButton = activeStaffers > 1 && activeStaffers >= servicesSize,
                alertType = alertType
            )
        )
        tabItems.addAll(getServiceItemsParams())
        tabItems.add(
            TextItemViewParams(
                viewType = SERVICE_TAB_ADD_SERVICE_VIEW_TYPE,
                text = resourcesResolver.getString(R.string.service_add)
            )
        )
        val tabParams = ComboServicesTabView.Params(
            isDragAndDropEnable = isDragDropEnabled,
            items = tabItems,
            addServiceEnabled = isSequentialMode || servicesSize < activeStaffers
        )
        items.postValue(tabParams)
    }

    /**
     * The header radio follows the first variant's pricing. With fewer than two children a warning
     * replaces the rows; with two or more, per-child rows appear only under custom pricing.
     */
    private fun updatePricingTypeTabView() {
        val pricingTabItems = mutableListOf<AdapterItemViewParams>()
        pricingTabItems.add(
            ComboPricingTabHeaderView.Params(
                viewType = PRICING_TAB_HEADER_VIEW_TYPE,
                radioSelectedButton = if (getComboPricing() == ComboPricing.SERVICE_DEFAULT) {
                    ComboPricingTabHeaderView.RadioSelectedButton.FIRST
                } else {
                    ComboPricingTabHeaderView.RadioSelectedButton.SECOND
                },
            )
        )
        if (params.getComboChildrenForVariant().size >= MIN_VARIANTS_IN_COMBO) {
            if (getComboPricing() == ComboPricing.CUSTOM_PRICING) {
                pricingTabItems.addAll(getPricingTabComboServiceItemsParams())
            }
        } else {
            pricingTabItems.add(
                TextItemViewParams(
                    viewType = PRICING_TAB_WARNING_VIEW_TYPE,
                    text = resourcesResolver.getString(R.string.service_combos_pricing_tab_warning_text)
                )
            )
        }
        this.pricingTabItems.postValue(
            ComboPricingTabView.Params(
                comboPriceText = comboPriceText,
                items = pricingTabItems
            )
        )
    }

    /**
     * One row per child with its display price. The itemIndex is what onComboServiceItemClicked
     * later uses to find the child.
     */
    private fun getPricingTabComboServiceItemsParams() =
        mutableListOf<ComboPricingTabItemView.Params>().apply {
            params.getComboChildrenForVariant().let { comboChildren ->
                comboChildren.forEach { comboService ->
                    add(
                        ComboPricingTabItemView.Params(
                            viewType = PRICING_TAB_COMBO_SERVICE_ITEM_VIEW_TYPE,
                            serviceName = findServiceByVariantId(comboService)?.name,
                            servicePrice = comboService.servicePrice,
                            serviceColor = utilsResolver.getServiceStripeColor(
                                findServiceByVariantId(comboService)?.color ?: 0
                            ),
                            itemIndex = params.getComboChildrenForVariant()
                                .indexOf(comboService)
                        )
                    )
                }
            }
        }

    /**
     * A non-null child type marks an override. Without it, both values come from the child's
     * variant, whatever price the child holds.
     */
    private fun getPriceAndTypeFromComboChildren(comboChild: ComboChild) =
        if (comboChild.type != null) {
            Pair(comboChild.price, comboChild.type)
        } else {
            Pair(comboChild.serviceVariant?.price, comboChild.serviceVariant?.type)
        }

    /**
     * Null when the builder has no variants, which the pricing tab treats as custom pricing.
     */
    private fun getComboPricing() = params.getVariants().firstOrNull()?.comboPricing

    /**
     * Each photo URL or path becomes one photo item, in list order.
     */
    private fun getPhotoParams(): List<ComboGeneralTabView.PhotoParams> {
        val result: MutableList<ComboGeneralTabView.PhotoParams> = mutableListOf()
        photos.forEach {
            result.add(
                ComboGeneralTabView.PhotoParams(
                    viewType = ITEM_PHOTO_VIEW_TYPE,
                    photoUrl = it
                )
            )
        }
        return result
    }



    /**
     * service selects edit or create mode; showHint opens the combos hint right after start.
     */
    class EntryDataObject(val service: Service? = null, val showHint: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.COMBO_SERVICE)

    class ExitDataObject : BaseExitDataObject()

    /**
     * A null or empty screen name falls back to the current tab's name.
     */
    private fun reportComboServiceActionEvent(
        eventAction: String,
        screenName: String? = null,
    ) {
        analyticsResolver.reportBSCComboServiceAction(
            eventAction,
            if (screenName.isNullOrEmpty()) eventScreenNameToReport else screenName,
            getEventComboServiceParams()
        )
    }

    /**
     * Holds the booking type label, the pricing label and the online booking flag, in that order.
     */
    private fun getEventComboServiceParams(): Triple<String, String, Boolean> = Triple(
        if (params.getComboType() == ComboType.SEQUENCE) "sequence" else "parallel",
        comboServicePricing,
        params.isAvailableForCustomerBooking()
    )

    /**
     * Records which hint dialog handleHintDialogResult should report.
     */
    enum class HintDialogReason {
        COMBOS,
        ONLINE_BOOKING
    }

    /**
     * Each group of view types is numbered from 0 within its own tab's list.
     */
    companion object {
        // view type for header
        const val SERVICE_TAB_HEADER_VIEW_TYPE = 0

        // for drag + drop mode
        const val SERVICE_TAB_SERVICE_VIEW_TYPE = 1

        const val SERVICE_TAB_ADD_SERVICE_VIEW_TYPE = 2

        const val ADD_PHOTO_VIEW_TYPE = 0
        const val PLACEHOLDER_PHOTO_VIEW_TYPE = 1
        const val ITEM_PHOTO_VIEW_TYPE = 2

        const val PRICING_TAB_HEADER_VIEW_TYPE = 0
        const val PRICING_TAB_COMBO_SERVICE_ITEM_VIEW_TYPE = 1
        const val PRICING_TAB_WARNING_VIEW_TYPE = 2

        /**
         * Minutes shown in the break picker when the child has no gap yet.
         */
        private const val PICKER_PARAMS_DEFAULT_MINUTES_BREAK_DURATION = 15
        /**
         * With fewer children than this, the pricing tab shows a warning and updateServicesTabView
         * leaves serviceError as it is.
         */
        private const val MIN_VARIANTS_IN_COMBO = 2
        /**
         * Compared with the field of the first server error in requestSaveCombo to route that
         * error under the services list.
         */
        private const val FIELD_VARIANTS_COMBO_CHILDREN = "variants.0.combo_children"
    }
}
