/*
 * Runs the add-or-edit staff member screen. start chooses Add or Edit, and in Edit mode it loads
 * the staffer and fills the form flows, which the UI reads and changes through the on…Changed and
 * on…Clicked actions. Screens opened from here report back through beBackWithData and
 * legacyBeBackWithData, which update the role, services, working hours and time offs, or repeat a
 * save or delete with extra validation skipped. Saving first validates the form, then sends a POST
 * or a PUT, stores the response in staffer, sends any permission overrides, uploads or deletes the
 * avatar if it changed, and only then reports, toasts and finishes. parseException maps server
 * errors to inline field errors or follow-up dialogs, and onlineBookingDisableWarning and
 * deleteWithServicesConfirmed decide what a confirmed dialog repeats.
 */
package net.quamera.business.mvvm.staffers

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.data.ImageCropMode
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.resources.ResourcePermissionOverridesRequest
import net.quamera.business.lib.connection.request.business.resources.ResourcePhotoRequest
import net.quamera.business.lib.connection.request.business.resources.ResourceRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.resources.ResourceResponse
import net.quamera.business.lib.data.business.AccessLevel
import net.quamera.business.lib.data.business.HoursWithDay
import net.quamera.business.lib.data.business.ResourceType
import net.quamera.business.lib.data.business.schedule.ShiftResourceTimeOff
import net.quamera.business.lib.data.resources.PermissionOverrides
import net.quamera.business.lib.data.resources.Resource
import net.quamera.business.lib.data.resources.ResourceDetails
import net.quamera.business.lib.utils.ImageUploadUtils
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.onlinebooking.OnlineBookingDisableWarningViewModel
import net.quamera.business.mvvm.schedulemanagement.ResourceTimeOffsListViewModel
import net.quamera.business.mvvm.schedulemanagement.WorkingHoursViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.business.utils.analytics.segment.SegmentEventProperty
import net.quamera.business.utils.analytics.segment.SegmentScreen
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.PhoneNumberUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Form values live in MutableStateFlows that the UI reads, while plain private fields track what a
 * confirmed dialog should repeat and what to send after a save. start must run before any action,
 * because defaultCountry is only set there.
 */
class StafferViewModel : BaseViewModel<StafferViewModel.EntryDataObject>() {

    /**
     * Replaced by start. Only saveButtonContent reads it, to choose between the add and edit
     * wording. Other code detects Edit mode by whether staffer has an id.
     */
    private var entryData: EntryDataObject = EntryDataObject.Add
    /**
     * Set first in start, from the cached API country or "us" when there is none.
     * assignPhonePrefix and the phone parsing in start read it, so calling them before start
     * throws, because the property is lateinit.
     */
    private lateinit var defaultCountry: String

    /**
     * Null in Add mode until a save succeeds, and in Edit mode until loading returns. Its id
     * decides between PUT and POST when saving and which working hours screen opens. It also
     * decides whether the time off, delete, invite-again and avatar requests can run at all.
     */
    internal var staffer: ResourceDetails? = null
    private var onlineBookingDisableWarning: OnlineBookingDisableWarningType? = null // action repeated after the online booking warning is confirmed

    /**
     * Read only by the delete success toast. The online booking warning path resets it to false
     * before retrying, so only the services dialog path can show the services toast.
     */
    private var deleteWithServicesConfirmed = false // set when removing together with services was confirmed

    /**
     * Set together with avatarUrl when a photo is captured or removed, and not reset afterwards.
     * When it is true, a save uploads avatarUrl as a local file path, or deletes the photo if
     * avatarUrl is null.
     */
    internal var avatarChanged = false // used for decide if avatar should be uploaded

    /**
     * Stays null unless the access level screen returns OK. It is sent only after a successful
     * save.
     */
    private var permissionOverrides: PermissionOverrides? = null // set from the access level screen, sent after saving

    /**
     * Add mode starts from the business opening hours and Edit mode from the loaded staffer. The
     * list is passed to the working hours screen and sent in every add or edit request.
     */
    private var workingHours: List<HoursWithDay> = listOf()

    /**
     * Written as a side effect of saveButtonContent each time its mapping runs, so it follows the
     * current invite choice. addOrEditFinish shows it once and then clears it.
     */
    internal var onSaveSuccessToastId: Int? = null

    /**
     * Null means no role has been chosen, which fails validation. The loaded staffer overwrites it
     * only when its own level is not null.
     */
    private val accessLevel = MutableStateFlow<AccessLevel?>(null)

    /**
     * Drives servicesListingParams. It is replaced whole, either from the loaded staffer or from
     * the services picker result.
     */
    private val servicesIds = MutableStateFlow<List<Int>>(listOf())

    val headerText = MutableStateFlow("")

    /**
     * Null until the staffer loads or the user toggles it. A null value is saved as not visible,
     * because the request compares it with true.
     */
    val availableForCustomerBooking = MutableStateFlow<Boolean?>(null)

    /**
     * Holds either the remote photo URL from the server or a local image path from capture. It is
     * uploaded as a path only when avatarChanged is set.
     */
    val avatarUrl = MutableStateFlow<String?>(null)

    val nameData = MutableStateFlow(NameData())

    val phoneData = MutableStateFlow(PhoneData())

    val emailData = MutableStateFlow(EmailData())

    /**
     * Null when the staffer has no invited date, which also clears an earlier alert.
     */
    val inviteAlertText = MutableStateFlow<String?>(null)

    /**
     * Null for the owner. Invite carries the checkbox state. InviteAgain means a user account
     * already exists, and clicking it resends the invite at once.
     */
    val inviteToQuamera = MutableStateFlow<InviteToQuamera?>(null)

    val accessLevelErrorVisible = MutableStateFlow(false)

    val position = MutableStateFlow("")

    val description = MutableStateFlow("")

    /**
     * Stays null in Add mode, because only Edit loading and a returning time off list fill it.
     */
    val upcomingTimeOff = MutableStateFlow<String?>(null)

    /**
     * True only for a loaded staffer who is neither the owner nor the current user, and only when
     * the staffers management feature is accessible.
     */
    val deleteButtonVisible = MutableStateFlow(false)

    /**
     * A rendezvous Channel, so each send in scrollToTop waits in its own coroutine until the UI
     * receives it. Several failed checks in one pass each queue a send.
     */
    val scrollToTop = Channel<Unit>()

    /**
     * Built from accessLevel, but staffer is read when the mapping runs rather than observed. In
     * start, staffer is assigned before the loaded level, so that level's row sees it. For the
     * owner the chevron and the click are dropped. roleAndPermissionsClicked captures the level
     * passed in, reports the click and opens the access level screen with that level and the
     * staffer id, which is null in Add mode.
     */
    val accessLevelListingParams = mapAsStateInViewModelScope(accessLevel) { level ->
        createListingBasicParams(
            labelId = R.string.staffer_access_level_role_and_permissions,
            text = level?.let { resourcesResolver.translateEnum(it) } ?: "",
            chevronVisible = !staffer.isOwner(),
            onClick = roleAndPermissionsClicked(level).takeIf { !staffer.isOwner() }
        )
    }

    /**
     * Rebuilt for each new services list. The click handler captures that list, so the picker
     * opens with the current selection.
     */
    val servicesListingParams = mapAsStateInViewModelScope(servicesIds) {
        // For example, three ids give a count of "3", which StringUtils.format2Values joins to the
        // selected label in the BRACKETS_WITH_SPACE style.
        createListingBasicParams(
            labelId = R.string.services,
            text = StringUtils.format2Values(
                getString(R.string.selected),
                it.size.toString(),
                StringUtils.Format2Values.BRACKETS_WITH_SPACE
            ),
            onClick = servicesSelected(it)
        )
    }

    /**
     * Besides the button content, this mapping sets onSaveSuccessToastId, so the toast chosen here
     * is the one addOrEditFinish shows later. Example: Add mode with Invite(checked = true) gives
     * the send-invite button and the invite-sent toast. Edit mode with the box unchecked keeps the
     * staffer-saved toast.
     */
    val saveButtonContent = mapAsStateInViewModelScope(inviteToQuamera) {
        // The default toast, kept in the edit-without-invite, InviteAgain and owner (null) cases.
        onSaveSuccessToastId = R.string.staffer_saved
        when (it) {
            is InviteToQuamera.Invite -> {
                if (this.entryData is EntryDataObject.Add) {
                    if (it.checked) {
                        onSaveSuccessToastId = R.string.staffer_invite_sent
                        ActionButtonParams.Content.TextWithIconLeft(
                            text = getString(R.string.staffer_add_and_send_invite),
                            icon = IconParams(iconId = R.drawable.control_send_angle)
                        )
                    } else {
                        onSaveSuccessToastId = R.string.staff_member_added
                        ActionButtonParams.Content.Text(text = getString(R.string.staffer_add))
                    }
                } else {
                    if (it.checked) {
                        onSaveSuccessToastId = R.string.staffer_invite_sent
                        ActionButtonParams.Content.TextWithIconLeft(
                            text = getString(R.string.staffer_save_and_send_invite),
                            icon = IconParams(R.drawable.control_send_angle)
                        )
                    } else {
                        ActionButtonParams.Content.Text(text = getString(R.string.save))
                    }
                }
            }
            is InviteToQuamera.InviteAgain, null -> ActionButtonParams.Content.Text(text = getString(R.string.save))
        }
    }

    /**
     * Handles results from screens opened here. Each branch acts only on the type it matches, and
     * most act only when the result is OK.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            // update timeOffs list in single staffer data,
            // this is based only on time offs result
            is ResourceTimeOffsListViewModel.ExitDataObject -> {
                // Keeps staffer in step, so reopening the time off list shows the updated entries.
                this.staffer = this.staffer?.copy(upcomingTimeOffs = data.timeOffs)
                assignUpcomingTimeOffs(data.timeOffs?.toList())
            }

            is OnlineBookingDisableWarningViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // The warning is opened from parseException. The type recorded by the last
                    // save or delete decides which of them is repeated, this time with extra
                    // validation skipped.
                    when (onlineBookingDisableWarning) {
                        OnlineBookingDisableWarningType.EDIT -> this.requestAddOrEditStaffer(true)
                        OnlineBookingDisableWarningType.DELETE -> {
                            // Cleared so that a delete confirmed through the warning shows the
                            // plain deleted toast rather than the services one.
                            deleteWithServicesConfirmed = false
                            requestDeleteStaffer(true)
                        }
                        null -> Unit
                    }
                }
            }

            is StafferDeleteWithServicesDialogViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Set before the retry so its success toast can say the services were removed
                    // too.
                    deleteWithServicesConfirmed = true
                    requestDeleteStaffer(true)
                }
            }

            is StafferAppointmentsReassignmentViewModel.ExitDataObject -> {
                // After reassignment the user is asked to confirm removal again, which starts a
                // new delete with full validation.
                if (data.isResultOk()) navigateToDeleteStafferConfirmDialog()
            }

            is StafferAccessLevelViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    accessLevel.value = data.accessLevel
                    permissionOverrides = data.permissionOverrides
                    // Choosing a role clears the error that validation raised for a missing one.
                    accessLevelErrorVisible.update { false }
                }
            }

            is WorkingHoursViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Without an id (Add mode), the hours are kept locally and sent with the save.
                    // For an existing staffer they are re-read from the server, and only
                    // workingHours is taken from the response, leaving staffer and the form
                    // untouched. A failed reload closes the screen through backPressed.
                    val stafferId = this.staffer?.id
                    if (stafferId == null) {
                        this.workingHours = data.workingHours ?: listOf()
                    } else {
                        this.requestStaffer(stafferId) {
                            this.workingHours = it.workingHours ?: listOf()
                        }
                    }
                }
            }
        }
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // Matches on the request code and result code together. Only the pairs below, both with
        // result code -1, are handled; any other pair is ignored.
        when (requestCode to resultCode) {
            // phone prefix picked
            99 to -1 -> {
                // An empty country string is skipped, so the current prefix stays.
                legacyResultResolver.getString(result, "country")?.let { country ->
                    StringUtils.letNotEmpty(country) { assignPhonePrefix(it) }
                }
            }
            // services picked
            146 to -1 -> {
                // Replaces the whole selection with the picker's list, which rebuilds
                // servicesListingParams.
                servicesIds.value = legacyResultResolver.getSerializable(result, "selected_services") as ArrayList<Int>
            }
        }
    }

    override fun getNameForScreenOpenEvent(data: EntryDataObject): SegmentScreen? = when (data) {
        is EntryDataObject.Add -> SegmentScreen.STAFF_MEMBER_ADD
        is EntryDataObject.Edit -> SegmentScreen.STAFF_MEMBER_EDIT
    }

    override fun backPressed() {
        // Back finishes with a result that is not marked OK, unlike a successful save or delete.
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // Must come before assignPhonePrefix, which falls back to this value when the country is
        // null.
        this.defaultCountry = cacheResolver.getApiCountry() ?: "us"
        this.entryData = data

        when (data) {
            is EntryDataObject.Add -> {
                headerText.value = getString(R.string.bussines_cration_step4_add_staff_member)

                // A null API country falls back to defaultCountry, which is then "us".
                assignPhonePrefix(cacheResolver.getApiCountry())
                // Invite defaults to checked, so a new staffer starts with the send-invite button
                // and toast.
                inviteToQuamera.value = InviteToQuamera.Invite()
                this.workingHours = cacheResolver.getBusinessDetails()?.businessOpeningHours
                    ?: emptyList()
            }
            is EntryDataObject.Edit -> {
                headerText.value = getString(R.string.resource_edit_title_staf)
                // Loading is asynchronous. Until it returns, the form keeps its defaults, and a
                // failed or empty response closes the screen.
                this.requestStaffer(data.stafferId) {

                    // Assigned first so that later mappings which read staffer, such as the access
                    // level row, see the loaded value.
                    this.staffer = it
                    availableForCustomerBooking.value = it.visible

                    avatarUrl.value = it.photoUrl

                    nameData.value = nameData.value.copy(name = it.name ?: "")

                    // If the stored number has no prefix that can be parsed, the default country's
                    // prefix is used. The number body is still stripped of any prefix. A null
                    // phone gets the default country's prefix.
                    it.staffCellPhone?.let { phone ->
                        PhoneNumberUtils.getPrefixFromPhoneNumber(phone, defaultCountry)?.let { prefix ->
                            phoneData.value = phoneData.value.copy(prefix = prefix)
                        } ?: assignPhonePrefix(null)

                        phoneData.value = phoneData.value.run {
                            copy(
                                phone = PhoneNumberUtils.getPhoneNumberWithoutPrefix(phone, defaultCountry)
                            )
                        }
                    } ?: assignPhonePrefix(null)

                    // The owner's email is shown but disabled.
                    emailData.value = emailData.value.run {
                        copy(
                            email = it.staffEmail ?: "",
                            enabled = !it.isOwner()
                        )
                    }

                    assignInviteAlert(it)

                    // The owner gets no invite option. A non-owner with an existing user account
                    // gets InviteAgain, and anyone else gets the default checked Invite.
                    inviteToQuamera.value = if (!it.isOwner()) {
                        if (it.staffUserExists) InviteToQuamera.InviteAgain else InviteToQuamera.Invite()
                    } else {
                        null
                    }

                    position.value = it.position ?: ""

                    description.value = it.description ?: ""

                    // A null level leaves the current value unchanged, so validation can still ask
                    // for a role.
                    it.accessLevel?.let { level -> this.accessLevel.value = level }

                    servicesIds.value = it.serviceIds ?: emptyList()

                    this.workingHours = it.workingHours ?: emptyList()

                    assignUpcomingTimeOffs(it.upcomingTimeOffs)

                    deleteButtonVisible.value = !it.isOwner() && !it.isCurrentUser &&
                            AccessLevelUtils.Feature.STAFFERS_MANAGEMENT.isAccessible(cacheResolver)
                }
            }
        }
    }

    //region Actions

    fun onAvailableForCustomerBookingChanged(value: Boolean) {
        availableForCustomerBooking.value = value
    }

    fun onAddPhotoClicked() {
        // Capture marks the avatar as changed only when an image actually comes back.
        startAvatarCapture()
    }

    /**
     * Offers upload, remove and cancel. Remove asks for a second confirmation before clearing the
     * photo locally.
     */
    fun onChangePhotoClicked() = navigateTo(
        ConfirmDialogViewModel.EntryDataObject(
            icon = null,
            header = null,
            paragraph = null,
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.customer_photo_upload),
                onClick = uploadPhotoClicked()
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.customer_photo_remove),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                onClick = {
                    navigateToDeleteConfirmDialog(
                        headerId = R.string.venue_photo_delete_question,
                        paragraph = getString(R.string.action_cannot_be_undone),
                        deleteButtonTextId = R.string.delete,
                        deleteAction = deletePhotoClicked()
                    )
                }
            ),
            thirdButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.cancel),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                onClick = cancelPhotoClicked()
            )
        )
    )

    fun onPhonePrefixClicked() {
        // The chosen country comes back through legacyBeBackWithData and sets the prefix.
        goToPhonePrefixEvent.postEvent(getString(R.string.country_code))
    }

    /**
     * For Invite, the checkbox state is replaced by the argument, which is false when omitted. For
     * InviteAgain the invite is resent at once. With no invite (owner), nothing happens.
     */
    fun onInviteToQuameraClicked(checked: Boolean = false) {
        inviteToQuamera.value?.let {
            when (it) {
                is InviteToQuamera.Invite -> {
                    inviteToQuamera.value = InviteToQuamera.Invite(checked = checked)
                }
                is InviteToQuamera.InviteAgain -> requestInviteAgain()
            }
        }
    }

    fun onInviteToQuameraHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.staffer_invite),
                hint = getString(R.string.staffer_invite_hint)
            )
        )
    }

    fun onDescriptionHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = getString(R.string.description),
                hint = getString(R.string.staffer_description_hint)
            )
        )
    }

    fun onWorkingHoursClicked() {
        // A loaded staffer opens the edit variant with its id and name. Otherwise the add variant
        // gets only the current hours, which come back through beBackWithData.
        val details = staffer?.let {
            WorkingHoursViewModel.EntryDataObject.Type.StafferSettingsForEdit(
                stafferId = it.id.zeroIfLessOrNull(),
                stafferName = it.name ?: "",
                workingHours = workingHours
            )
        } ?: WorkingHoursViewModel.EntryDataObject.Type.StafferSettingsForAdd(workingHours = workingHours)

        navigateTo(
            WorkingHoursViewModel.EntryDataObject(
                type = details
            )
        )
    }

    fun onUpcomingTimeOffClicked() {
        // Does nothing until a staffer is loaded. Each time off is paired with that same staffer
        // for the list screen.
        staffer?.let { staffer ->
            navigateTo(
                ResourceTimeOffsListViewModel.EntryDataObject(
                    timeOffsWithResource = staffer.upcomingTimeOffs?.map { it to staffer },
                    resource = staffer,
                    timeOffReasons = staffer.timeOffReasons ?: emptyList(),
                    state = ResourceTimeOffsListViewModel.State.FOR_RESOURCE
                )
            )
        }
    }

    fun onSaveClicked() {
        // Nothing is sent when validation fails. The first attempt always keeps extra validation
        // on, so the server can raise the warnings that parseException handles.
        if (validateMandatoryInputs()) {
            requestAddOrEditStaffer(false)
        }
    }

    fun onDeleteClicked() {
        // The id is null in Add mode, but the delete button is only made visible for a loaded
        // staffer.
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.REMOVE_STAFF_MEMBER_BUTTON_CLICKED,
            mapOf(SegmentEventProperty.STAFF_MEMBER_ID to staffer?.id)
        )
        navigateToDeleteStafferConfirmDialog()
    }

    fun onNameChanged(value: String) {
        // Typing clears any error shown for the field, whether it came from validation or from the
        // server.
        nameData.value = nameData.value.copy(name = value, error = null)
    }

    fun onPhoneChanged(value: String) {
        phoneData.value = phoneData.value.copy(phone = value, error = null)
    }

    fun onEmailChanged(value: String) {
        emailData.value = emailData.value.copy(email = value, error = null)
    }

    fun onPositionChanged(value: String) {
        this.position.value = value
    }

    fun onDescriptionChanged(value: String) {
        this.description.value = value
    }

    //endregion

    //region Callbacks

    private fun roleAndPermissionsClicked(level: AccessLevel?): () -> Unit = {
        reportSegmentStafferAccessLevelClickedEvent()
        navigateTo(
            StafferAccessLevelViewModel.EntryDataObject(
                stafferId = staffer?.id,
                accessLevel = level
            )
        )
    }

    /**
     * Reports the click with the staffer id only when one exists, so in Add mode the event has no
     * properties.
     */
    private fun servicesSelected(servicesOptions: List<Int>): () -> Unit = {
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.STAFF_MEMBER_SERVICES_CLICKED,
            buildMap {
                staffer?.id?.let {
                    put(SegmentEventProperty.STAFF_MEMBER_ID, it)
                }
            }
        )
        // The picked services come back as the legacy result 146.
        SelectServicesAction(this, servicesOptions).invoke()
    }

    /**
     * The result of the permission overrides request is ignored, and the save does not wait for it
     * before finishing.
     */
    private val permissionOverridesPut = { _: EmptyResponse ->
        // no action here
    }

    /**
     * Returns a function, so the finish step can be built with the analytics event and id chosen
     * while the request was built, and then run later by requestAddOrEditStaffer. For Add,
     * stafferId is null and the id falls back to staffer, which the response has already set by
     * then.
     */
    private val addOrEditFinish = { ref: SegmentEvent?, stafferId: Int? ->
        fun() {
            ref?.let {
                analyticsResolver.reportSegmentEvent(
                    it,
                    mapOf(SegmentEventProperty.STAFF_MEMBER_ID to (stafferId ?: staffer?.id))
                )
            }

            // Shown once. Clearing it means a later finish without a new mapping run shows no
            // toast.
            onSaveSuccessToastId?.let {
                showSuccessToast(it)
                onSaveSuccessToastId = null
            }
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * This and the empty handlers below are lambdas that return a function, so call sites invoke
     * them, for example cancelPhotoClicked(), to get the click handler.
     */
    private val uploadPhotoClicked = {
        fun() = startAvatarCapture()
    }

    private val deletePhotoClicked = {
        fun() {
            // avatar is removed on the server when the staffer is saved
            avatarUrl.value = null
            avatarChanged = true
        }
    }

    private val cancelPhotoClicked = { fun() { /* not necessary, just close dialog */ } }

    private val cancelDeleteClicked = { fun() { /* not necessary, just close dialog */ } }

    private val goBackClicked = { fun() { /* not necessary, just close dialog */ } }

    private val gotItClicked = { fun() { /* not necessary, just close dialog */ } }

    //endregion

    //region Requests

    private fun requestStaffer(stafferId: Int, callback: (stafferData: ResourceDetails) -> Unit) {
        // Both a missing resource in a successful response and a request error leave the screen
        // through backPressed, so the callback only ever receives a non-null staffer.
        resolve(
            request = getRequestEndpoint<ResourceRequest>().get(
                resourceId = stafferId
            ),
            onSuccess = fun(response: ResourceResponse) {
                response.resource?.let {
                    callback(it)
                } ?: run {
                    backPressed()
                }
            },
            onError = {
                backPressed()
            }
        )
    }

    private fun requestInviteAgain() {
        // Sends the staffer as last loaded or saved, not the current form values, with
        // staffUserExists forced to true and extra validation skipped.
        staffer?.let { details ->
            details.id?.let { id ->
                resolve(
                    request = getRequestEndpoint<ResourceRequest>().put(
                        resourceId = id,
                        skipExtraValidation = BooleanUtils.toInt(true),
                        resource = details.copy(staffUserExists = true)
                    ),
                    onSuccess = fun(response: ResourceResponse) {
                        // The response replaces staffer, and the email field and invite alert are
                        // refreshed from it.
                        staffer = response.resource
                        emailData.value = emailData.value.copy(email = staffer?.staffEmail ?: "")
                        assignInviteAlert(response.resource)
                        showSuccessToast(R.string.staffer_invite_sent)
                    },
                    onError = {
                        if (!parseException(it.exception)) {
                            // Errors that parseException does not recognise fall back to a toast
                            // built from the exception.
                            showToastFromException(it)
                        }
                    },
                    showErrorToast = false
                )
            }
        }
    }

    /**
     * Sends the image at imagePath as the staffer's photo and calls callback only on success. With
     * no staffer id nothing is sent and callback never runs.
     */
    private fun requestAddAvatar(imagePath: String, callback: () -> Unit) {
        staffer?.id?.let {
            resolve(
                request = getRequestEndpoint<ResourcePhotoRequest>().put(
                    resourceId = it,
                    image = ImageUploadUtils.getImagePart(imagePath)
                ),
                onSuccess = { callback() }
            )
        }
    }

    /**
     * Works like requestAddAvatar, but deletes the current photo, with the same no-id behaviour.
     */
    private fun requestDeleteAvatar(callback: () -> Unit) {
        staffer?.id?.let {
            resolve(
                request = getRequestEndpoint<ResourcePhotoRequest>().delete(
                    resourceId = it
                ),
                onSuccess = { callback() }
            )
        }
    }

    /**
     * Order matters. staffer is replaced from the response first, so the overrides and avatar
     * requests use its id, which a newly added staffer only gets here. The finish callback runs
     * after the avatar request succeeds, or at once when the avatar did not change.
     */
    private fun requestAddOrEditStaffer(skipExtraValidation: Boolean) {
        val (request, callback) = buildAddOrEditRequestWithResult(skipExtraValidation)

        resolve(
            request = request,
            onSuccess = fun(response: ResourceResponse) {
                staffer = response.resource

                // Called on every successful save, edits included.
                analyticsResolver.reportStaffMemberAdded(
                    id = response.resource?.id,
                    name = response.resource?.name
                )

                // Not awaited, so the finish step can run before this request completes.
                requestPutPermissionOverridesIfSet(
                    stafferId = staffer?.id,
                    permissionOverrides = permissionOverrides
                )

                if (avatarChanged) {
                    val avatarPath = avatarUrl.value
                    if (avatarPath != null) {
                        requestAddAvatar(avatarPath) { callback() }
                    } else {
                        requestDeleteAvatar { callback() }
                    }
                } else {
                    callback()
                }
            },
            onError = {
                if (!parseException(it.exception)) {
                    showToastFromException(it)
                }
            },
            showErrorToast = false
        )
    }

    /**
     * Returns the request and its finish step together, because both depend on whether staffer has
     * an id. This method also has side effects: it reports the save-button analytics event and,
     * for an edit, sets onlineBookingDisableWarning to EDIT so a confirmed warning saves again.
     */
    private fun buildAddOrEditRequestWithResult(skipExtraValidation: Boolean): Pair<Call<ResourceResponse>, () -> Unit> {
        var ref: SegmentEvent? = null

        // Only an Invite state can be checked. InviteAgain or no invite (owner) sends both
        // sendInvitation and staffUserExists as false.
        val inviteToQuameraChecked = (inviteToQuamera.value as? InviteToQuamera.Invite)?.checked == true

        // A null toggle sends visible as false. Example phone: prefix "+1" and number "5550100"
        // give "+15550100", while an empty number sends "" with no prefix.
        val staffMember = ResourceDetails(
            type = ResourceType.STAFF_MEMBER,
            name = nameData.value.name,
            description = description.value,
            position = position.value,
            accessLevel = accessLevel.value,
            sendInvitation = inviteToQuameraChecked,
            visible = availableForCustomerBooking.value == true,
            staffEmail = emailData.value.email,
            staffCellPhone = StringUtils.letNotEmpty(phoneData.value.phone) { phoneData.value.prefix + it } ?: "",
            serviceIds = servicesIds.value,
            workingHours = workingHours,
            staffUserExists = inviteToQuameraChecked
        )

        // Null in Add mode, which selects the POST branch below.
        val stafferId = staffer?.id

        val request = stafferId?.let { staffMemberId ->
            onlineBookingDisableWarning = OnlineBookingDisableWarningType.EDIT
            ref = SegmentEvent.STAFF_MEMBER_EDIT_CONFIRMATION_DISPLAYED

            analyticsResolver.reportSegmentEvent(
                SegmentEvent.EDIT_STAFF_MEMBER_SAVE_BUTTON_CLICKED,
                mapOf(SegmentEventProperty.STAFF_MEMBER_ID to staffMemberId)
            )

            getRequestEndpoint<ResourceRequest>().put(
                resourceId = staffMemberId,
                skipExtraValidation = BooleanUtils.toInt(skipExtraValidation),
                resource = staffMember
            )
        } ?: run {
            // In Add mode onlineBookingDisableWarning is not set here, so it keeps whatever value
            // an earlier request left.
            ref = SegmentEvent.STAFF_MEMBER_ADD_CONFIRMATION_DISPLAYED

            analyticsResolver.reportSegmentEvent(
                SegmentEvent.ADD_STAFF_MEMBER_SAVE_BUTTON_CLICKED
            )

            getRequestEndpoint<ResourceRequest>().post(
                businessId = getBusinessId(),
                resource = staffMember
            )
        }

        // ref is read here, after the branch above has set it.
        return request to addOrEditFinish(ref, stafferId)
    }

    /**
     * Sends the overrides from the access level screen for the saved staffer. It is called once
     * after each successful save.
     */
    private fun requestPutPermissionOverridesIfSet(stafferId: Int?, permissionOverrides: PermissionOverrides?) {
        safeLet(stafferId, permissionOverrides) { id, overrides ->
            resolve(
                request = getRequestEndpoint<ResourcePermissionOverridesRequest>().put(
                    businessId = getBusinessId(),
                    resourceId = id,
                    permissionOverrides = overrides
                ),
                onSuccess = permissionOverridesPut
            )
        }
    }

    /**
     * Does nothing without a staffer id. DELETE is recorded before sending, so a confirmed online
     * booking warning repeats the delete.
     */
    private fun requestDeleteStaffer(skipExtraValidation: Boolean) {
        staffer?.id?.let { stafferId ->
            onlineBookingDisableWarning = OnlineBookingDisableWarningType.DELETE

            // Example: the confirm dialog first sends skip as false. If the server answers
            // last_service_staffer_deletion_error and the user confirms, the retry sends skip as
            // true with deleteWithServicesConfirmed set, which gives the services toast.
            resolve(
                request = getRequestEndpoint<ResourceRequest>().delete(
                    resourceId = stafferId,
                    skipExtraValidation = BooleanUtils.toInt(skipExtraValidation)
                ),
                onSuccess = fun(_: EmptyResponse) {
                    // The services toast is shown only when the user confirmed removing the
                    // staffer together with their services.
                    showSuccessToast(if (skipExtraValidation && deleteWithServicesConfirmed) R.string.staffer_removed_with_services else R.string.deleted)
                    analyticsResolver.reportSegmentEvent(
                        SegmentEvent.REMOVE_STAFF_MEMBER_DELETED_DISPLAYED,
                        mapOf(SegmentEventProperty.STAFF_MEMBER_ID to stafferId)
                    )
                    // Unlike backPressed, the exit result here is marked OK.
                    finishWithResult(ExitDataObject().applyResultOk())
                },
                onError = {
                    if (!parseException(it.exception)) {
                        showToastFromException(it)
                    }
                },
                showErrorToast = false
            )
        }
    }

    //endregion

    private fun validateMandatoryInputs(): Boolean {
        // Checks every rule instead of stopping at the first failure, so all failing fields show
        // errors in one pass, and then scrolls to the top once.
        var isValid = true
        if (nameData.value.name.isEmpty()) {
            nameData.value = nameData.value.copy(error = getString(R.string.no_empty))
            isValid = false
        }

        emailData.value.let {
            // Email is optional, but a non-empty one must match the email pattern.
            if (it.email.isNotEmpty() && !utilsResolver.isEmailPattern(it.email)) {
                emailData.value = it.copy(error = getString(R.string.login_with_signup_invalid_email))
                isValid = false
            }

            // Example: with the invite box checked and an empty email, this sets the empty-field
            // error. With the box unchecked, or with InviteAgain, an empty email passes.
            if (inviteToQuamera.value is InviteToQuamera.Invite && (inviteToQuamera.value as InviteToQuamera.Invite).checked && it.email.isEmpty()) {
                emailData.value = it.copy(error = getString(R.string.no_empty))
                isValid = false
            }
        }

        // The role error is a flag rather than text. It is cleared when the access level screen
        // returns OK.
        if (accessLevel.value == null) {
            accessLevelErrorVisible.update { true }
            isValid = false
        }

        if (!isValid) {
            scrollToTop()
        }

        return isValid
    }

    /**
     * Walks every error in the response. The field checks and the code checks are independent, so
     * one error can both set a field message and open a dialog. Returns true if any error was
     * handled, which tells the caller not to show a generic toast. Errors that are not
     * RequestConnectionException, and unknown codes, return false.
     */
    private fun parseException(exception: Exception?): Boolean {
        var isSupportedException = false
        (exception as? RequestConnectionException)?.let { requestException ->
            requestException.errors?.forEach {
                // Field errors show inline and scroll up, and each matching error sends its own
                // scroll.
                if (it.field == "staff_cell_phone") {
                    phoneData.value = phoneData.value.copy(error = it.getDescription())
                    scrollToTop()
                    isSupportedException = true
                }

                if (it.field == "staff_email") {
                    emailData.value = emailData.value.copy(error = it.getDescription())
                    scrollToTop()
                    isSupportedException = true
                }

                when (it.code) {
                    "conflict" -> {
                        // Handled only when the error carries an upcoming bookings count;
                        // otherwise this code counts as unrecognised. The dialog offers
                        // reassignment, and an OK result from that screen reopens the delete
                        // confirmation.
                        it.data?.upcomingBookingsCount?.let { upcomingBookingsCount ->
                            analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER_REASSIGN_UPCOMING_APPOINTMENTS)
                            navigateToStafferDeleteWithAppointmentsDialog(upcomingBookingsCount = upcomingBookingsCount)
                            isSupportedException = true
                        }
                    }

                    "invites_error" -> {
                        // This warning's Got it button reports the cancel action.
                        reportBizSettingsActionEvent(BizSettingsEventAction.VIEW_OPENED)
                        analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER_UNABLE_TO_MAKE_THE_CHANGE)
                        navigateToWarningConfirmDialog(
                            headerId = R.string.online_booking_invites_error_title,
                            paragraphId = R.string.online_booking_invites_error_description,
                            onFirstButtonClicked = { reportBizSettingsActionEvent(BizSettingsEventAction.CANCEL_CLICKED) },
                        )
                        isSupportedException = true
                    }

                    "last_available_resource_error" -> {
                        // The screen-open event is reported only for deletes, although the warning
                        // also opens for saves.
                        if (onlineBookingDisableWarning == OnlineBookingDisableWarningType.DELETE) {
                            analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER_ONLINE_BOOKING_WILL_BE_DISABLED)
                        }
                        navigateTo(OnlineBookingDisableWarningViewModel.EntryDataObject())
                        isSupportedException = true
                    }

                    "last_service_staffer_deletion_error" -> {
                        analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER_AND_SERVICES)
                        // Passes the error data along to the dialog. Confirming there retries the
                        // delete with extra validation skipped.
                        navigateTo(
                            StafferDeleteWithServicesDialogViewModel.EntryDataObject(
                                stafferName = staffer?.name,
                                errorData = it.data
                            )
                        )
                        isSupportedException = true
                    }

                    "not_enough_staffers" -> {
                        // Only informs the user: its single Got it button just closes the dialog.
                        navigateToWarningConfirmDialog(
                            headerId = R.string.removing_staffer_parallel_combo_warning_header,
                            paragraphId = R.string.removing_staffer_parallel_combo_warning_description
                        )
                        isSupportedException = true
                    }
                }
            }
        }

        return isSupportedException
    }

    //region Navigation

    private fun navigateToStafferDeleteWithAppointmentsDialog(upcomingBookingsCount: Int) = navigateTo(
        ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                type = CircleModalIconParams.Type.Warning
            ),
            header = getString(R.string.staffer_reassign_appointments_header),
            paragraph = StringUtils.formatSafe(
                getString(R.string.staffer_reassign_appointments_paragraph),
                upcomingBookingsCount
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.staffer_reassign_appointments),
                onClick = {
                    navigateTo(
                        StafferAppointmentsReassignmentViewModel.EntryDataObject(
                            stafferId = staffer?.id.zeroIfLessOrNull(),
                            stafferName = staffer?.name ?: ""
                        )
                    )
                }
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                onClick = goBackClicked()
            )
        )
    )

    private fun scrollToTop() {
        // Launched in a coroutine so callers need not suspend. The send waits there until the UI
        // collects it.
        viewModelScope.launch {
            scrollToTop.send(Unit)
        }
    }

    /**
     * Shared row builder for the access level and services rows. The chevron icon is added only
     * when chevronVisible is true, and without onClick the row has no click action.
     */
    private fun createListingBasicParams(
        @StringRes labelId: Int,
        text: String,
        chevronVisible: Boolean = false,
        onClick: (() -> Unit)? = null
    ) = ListingBasicParams(
        verticalAlign = ListingBasicParams.VerticalAlign.Center,
        mainTextsParams = TextsParams(
            line1 = TextParams.Basic(
                text = getString(labelId),
                style = QuameraTextStyle.ParagraphM,
                color = QuameraColor.ContentSecondary
            ),
            line2 = TextParams.Basic(
                text = text,
                style = QuameraTextStyle.ParagraphL
            )
        ),
        endIcon = ClickableContent(
            content = IconParams(
                iconId = R.drawable.control_chevron_right_small,
                iconTint = QuameraColor.ContentPrimary
            )
        ).takeIf { chevronVisible },
        onClick = onClick
    )

    private fun navigateToDeleteStafferConfirmDialog() {
        // Reports the screen open before showing the dialog.
        analyticsResolver.screenOpen(SegmentScreen.REMOVE_STAFF_MEMBER)

        // Confirming starts a delete with extra validation on, so server warnings pass through
        // parseException first.
        navigateToDeleteConfirmDialog(
            headerId = R.string.staffer_remove_title,
            paragraph = StringUtils.formatSafe(getString(R.string.staffer_remove_paragraph), staffer?.name),
            deleteButtonTextId = R.string.staffer_remove,
            deleteAction = { requestDeleteStaffer(skipExtraValidation = false) }
        )
    }

    /**
     * The destructive action is the second button and cancel is the first. cancelDeleteClicked
     * only closes the dialog.
     */
    private fun navigateToDeleteConfirmDialog(
        @StringRes headerId: Int,
        paragraph: String,
        @StringRes deleteButtonTextId: Int,
        deleteAction: () -> Unit
    ) = navigateTo(
        ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.misc_trash),
                type = CircleModalIconParams.Type.Negative
            ),
            header = getString(headerId),
            paragraph = paragraph,
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(deleteButtonTextId),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                onClick = deleteAction
            ),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.cancel),
                type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                onClick = cancelDeleteClicked()
            )
        )
    )

    /**
     * A warning with one button, which by default just closes the dialog.
     */
    private fun navigateToWarningConfirmDialog(
        @StringRes headerId: Int,
        @StringRes paragraphId: Int,
        onFirstButtonClicked: () -> Unit = gotItClicked()
    ) = navigateTo(
        ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.warning_large),
                type = CircleModalIconParams.Type.Warning
            ),
            header = getString(headerId),
            paragraph = getString(paragraphId),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.got_it),
                type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                onClick = onFirstButtonClicked
            )
        )
    )

    //endregion

    internal fun startAvatarCapture() {
        // Opens capture with a circular crop. avatarUrl and avatarChanged change only inside
        // onImageReady, so the photo stays as it was unless an image comes back.
        utilsResolver.startImageCaptureActivity(
            type = ImageCaptureUtils.Type.Single(
                onImageReady = fun(imagePath: String) {
                    avatarUrl.value = imagePath
                    avatarChanged = true
                }
            ),
            imageCropMode = ImageCropMode.MODE_CIRCLE,
        )
    }

    private fun assignPhonePrefix(countryCode: String?) {
        // A null countryCode uses defaultCountry, and a null prefix from PhoneNumberUtils becomes
        // "".
        phoneData.value = phoneData.value.copy(
            prefix = PhoneNumberUtils.getPhonePrefixForRegion(countryCode ?: defaultCountry) ?: ""
        )
    }

    private fun assignUpcomingTimeOffs(upcomingTimeOffs: List<ShiftResourceTimeOff>?) {
        // Example: three time offs give the counter text formatted with 3. A null or empty list
        // gives the plain upcoming time off text.
        upcomingTimeOff.value = upcomingTimeOffs?.takeIf { timeOffList -> timeOffList.isNotEmpty() }
            ?.let {
                val listSize = it.size
                StringUtils.formatSafe(getString(R.string.time_off_upcoming_with_counter), listSize)
            } ?: getString(R.string.time_off_upcoming)
    }

    private fun assignInviteAlert(resource: ResourceDetails?) {
        // The invited date string is parsed with DateFormatUtils and shown as a medium date, with
        // showToday turned off.
        inviteAlertText.value = resource?.invited?.let {
            StringUtils.formatSafe(
                getString(R.string.staffer_invited),
                localizationHelperResolver.formatMediumDate(
                    date = DateFormatUtils.formatAsDate(it),
                    showToday = false
                )
            )
        }
    }

    /**
     * A null resource does not count as the owner, so in Add mode the owner-only restrictions
     * never apply.
     */
    private fun Resource?.isOwner(): Boolean = this?.accessLevel == AccessLevel.OWNER

    private fun reportBizSettingsActionEvent(eventAction: BizSettingsEventAction) {
        analyticsResolver.reportBizSettingsAction(
            screenName = BizSettingsScreenName.UNABLE_TO_CHANGE,
            eventAction = eventAction
        )
    }

    /**
     * CURRENT_ROLE is the level's toString, or "none" before a role is chosen. The staffer id is
     * left out in Add mode.
     */
    internal fun reportSegmentStafferAccessLevelClickedEvent() {
        analyticsResolver.reportSegmentEvent(
            SegmentEvent.STAFF_MEMBER_PERMISSION_LEVEL_CLICKED,
            buildMap {
                staffer?.id?.let {
                    put(SegmentEventProperty.STAFF_MEMBER_ID, it)
                }

                put(SegmentEventProperty.CURRENT_ROLE, accessLevel.value?.toString() ?: "none")
            }
        )
    }

    /**
     * Field state for the name input. A null error means none is shown, and every edit resets it
     * to null.
     */
    data class NameData(
        val name: String = "",
        val error: String? = null
    )

    data class PhoneData(
        val phone: String = "",
        val prefix: String = "",
        val error: String? = null
    )

    /**
     * enabled is false only for the owner, and it is set while loading.
     */
    data class EmailData(
        val email: String = "",
        val error: String? = null,
        val enabled: Boolean = true
    )

    /**
     * Add opens an empty form. Edit makes start load the staffer with that id.
     */
    sealed class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.STAFFER) {
        data object Add : EntryDataObject()
        data class Edit(val stafferId: Int) : EntryDataObject()
    }

    sealed interface InviteToQuamera {
        /**
         * checked defaults to true, so a new Invite starts ticked unless onInviteToQuameraClicked
         * passes another value.
         */
        data class Invite(val checked: Boolean = true) : InviteToQuamera
        data object InviteAgain : InviteToQuamera
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * EDIT is set only when building a save for an existing staffer, and DELETE is set before each
     * delete request.
     */
    enum class OnlineBookingDisableWarningType {
        EDIT, DELETE
    }
}
