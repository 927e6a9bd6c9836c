/*
 * A view model for a screen that edits the settings of a loyalty card program. It either copies
 * the values of an existing program or starts from defaults and fetches a default card image. The
 * values being edited live in private fields. updateViews publishes them to LiveData after start
 * and after every return from a sub-screen, while the input handlers publish only the one field
 * they change. Sub-screens for score calculation, deadline and card design report back through
 * beBackWithData. The reward expiration picker reports back through legacyBeBackWithData. Saving
 * sends the whole program in one postStamp request, then either finishes the screen or shows field
 * errors inline.
 */
package net.quamera.business.mvvm.loyaltyprogram

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardImagesRequest
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardProgramsRequest
import net.quamera.business.lib.data.TimeInterval
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyActionOnProgramUpdate
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardDeadline
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardImage
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramType
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyScoreCalculation
import net.quamera.business.mvvm.OneOfTwoSelectionViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.viewparams.InputWithLabelViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.LoyaltyUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class LoyaltyProgramSettingsViewModel : BaseViewModel<LoyaltyProgramSettingsViewModel.EntryDataObject>() {

    companion object {
        /**
         * Ties the picker opened in onRewardExpirationClicked to the matching branch in
         * legacyBeBackWithData, so both places must use this same constant.
         */
        private const val REWARD_EXPIRATION_PICKER_REQUEST_CODE = 0
    }

    /**
     * A non-null currentProgram puts the screen in edit mode. cardType is read only when
     * currentProgram is null, to choose the type of a new program.
     */
    class EntryDataObject(
        val currentProgram: LoyaltyCardProgramStamp? = null,
        val cardType: LoyaltyCardProgramType? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_PROGRAM_SETTINGS)

    /**
     * Set to true only by a successful save; a back press returns the default false.
     */
    class ExitDataObject(val displayProgramEnabledConfirm: Boolean = false) : BaseExitDataObject()


    /**
     * Null while creating a new program. It decides which branch onSaveClicked takes and the
     * loyaltyCardsActivated flag sent with analytics.
     */
    private var currentProgram: LoyaltyCardProgramStamp? = null

    /**
     * Its id is sent as cardImageId when saving and its url is shown as the card preview. It stays
     * null until one of the image requests succeeds.
     */
    private var designSelected: LoyaltyCardImage? = null
    private var freeStampsNumber: Int = 0
    private var minValueToEarnStampNumber: Double = 0.0
    private var cardType: LoyaltyCardProgramType = LoyaltyCardProgramType.STAMP
    private var reward: String = ""
    private var deadline = LoyaltyCardDeadline(LoyaltyCardExpirationMode.NEVER)
    private var rewardExpiration: LoyaltyRewardExpirationMode = LoyaltyRewardExpirationMode.NEVER
    private var scoreCalculation: LoyaltyScoreCalculation = LoyaltyScoreCalculation.APPOINTMENT_FINISHED
    /**
     * Defaults used for a new program; start overwrites them from the existing program in edit
     * mode.
     */
    private var totalStampsNumber: Int = 10
    private var issueAutomatically: Boolean = true

    /**
     * Views observe these; postValue lets the request callbacks update them from any thread.
     */
    val rewardText = MutableLiveData<InputWithLabelViewParams>()
    val totalStamps = MutableLiveData<InputWithLabelViewParams>()
    val freeStamps = MutableLiveData<InputWithLabelViewParams>()
    val minValueToEarnStamp = MutableLiveData<Double>()
    val deadlineText = MutableLiveData<String>()
    val expirationText = MutableLiveData<String>()
    val stampsAwardedText = MutableLiveData<String>()
    val selectedDesignUrl = MutableLiveData<String>()
    val autoIssue = MutableLiveData<Boolean>()

    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * Each result type updates only its own field, and updateViews runs afterwards even if nothing
     * changed, so the views always reflect the current state.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is OneOfTwoSelectionViewModel.ExitDataObject -> {
                data.selected?.let {
                    // FIRST maps to APPOINTMENT_FINISHED and any other option to
                    // CHECKOUT_COMPLETED, the same order in which onStampsAwardedClicked builds
                    // the two options.
                    scoreCalculation = if (it == OneOfTwoSelectionViewModel.OptionSelected.FIRST) {
                        LoyaltyScoreCalculation.APPOINTMENT_FINISHED
                    } else {
                        LoyaltyScoreCalculation.CHECKOUT_COMPLETED
                    }
                }
            }
            is LoyaltyCardDeadlineViewModel.ExitDataObject -> {
                // A cancelled result or a missing radio value keeps the previous deadline.
                if (data.isResultOk() && data.radioValue != null) {
                    deadline = LoyaltyCardDeadline.create(data.radioValue, data.pickerValue)
                }
            }
            is LoyaltyCardDesignViewModel.ExitDataObject -> {
                data.selected?.let {
                    designSelected = it
                }
            }
        }

        updateViews()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            // reward expiration picker result
            REWARD_EXPIRATION_PICKER_REQUEST_CODE -> {
                // Any result other than OK keeps the current reward expiration mode.
                if (resultCode == Activity.RESULT_OK) {
                    rewardExpiration =
                        legacyResultResolver.getSerializable(result, "selected_object") as LoyaltyRewardExpirationMode
                }
            }
        }

        updateViews()
    }

    /**
     * Fills the fields either from the program being edited or from the entry defaults, then
     * reports the view opening and publishes everything.
     */
    override fun start(data: EntryDataObject) {
        if (data.currentProgram != null) {
            currentProgram = data.currentProgram!!

            // The image is fetched asynchronously, so the updateViews call at the end of start
            // cannot show it yet; requestCardDesign publishes the url itself when the response
            // arrives.
            data.currentProgram!!.cardImageId?.let { cardImageId ->
                requestCardDesign(cardImageId)
            }

            data.currentProgram!!.type?.let { cardType ->
                this.cardType = cardType
            }

            data.currentProgram!!.rewardName?.let { rewardName ->
                reward = rewardName
            }

            data.currentProgram!!.cardExpirationMode?.let { cardExpirationMode ->
                deadline = LoyaltyCardDeadline.create(cardExpirationMode, data.currentProgram!!.cardExpirationPeriod)
            }

            data.currentProgram!!.rewardExpirationMode?.let { rewardExpirationMode ->
                rewardExpiration = rewardExpirationMode
            }

            data.currentProgram!!.scoreCalculation?.let { scoreCalculation ->
                this.scoreCalculation = scoreCalculation
            }

            // Unlike the nullable fields above, these three always replace the defaults.
            totalStampsNumber = data.currentProgram!!.stampNumber
            freeStampsNumber = data.currentProgram!!.welcomeStamp
            minValueToEarnStampNumber = data.currentProgram!!.minimumValueToScore

            // A missing flag counts as true, the same as the default for a new program.
            issueAutomatically = data.currentProgram!!.automaticallyNewAndExistingClient ?: true

        } else {
            // The card type is kept as STAMP unless the entry supplies one.
            data.cardType?.let { cardType = it }

            requestDefaultDesign()
        }

        reportEvent("view_opened")

        updateViews()
    }

    fun onRewardUpdated(input: String) {
        // Posts only when the text actually differs from the stored reward.
        if (input != reward) {
            reward = input
            rewardText.postValue(InputWithLabelViewParams(text = reward))
        }
    }

    fun onTotalStampsUpdated(input: String) {
        // Text that is not an integer becomes 0 and the field is rewritten with it. For example
        // "12a" gives 0 and shows "0", and "007" gives 7 and shows "7".
        totalStampsNumber = input.toIntOrNull() ?: 0
        totalStamps.postValue(InputWithLabelViewParams(text = totalStampsNumber.toString()))
    }

    fun onFreeStampsUpdated(input: String) {
        freeStampsNumber = input.toIntOrNull() ?: 0
        freeStamps.postValue(InputWithLabelViewParams(text = freeStampsNumber.toString()))
    }

    /**
     * A null value is ignored, so the previous minimum value stays in place.
     */
    fun onMinValueToEarnStampUpdated(value: Double?) {
        value?.let {
            if (it != minValueToEarnStampNumber) {
                minValueToEarnStampNumber = it
                minValueToEarnStamp.postValue(it)
            }
        }
    }

    /**
     * Opens the value picker with the current mode preselected. Its result returns through
     * legacyBeBackWithData under REWARD_EXPIRATION_PICKER_REQUEST_CODE.
     */
    fun onRewardExpirationClicked() {
        goToPickerEvent.postValue(
            Event(
                PickerParams(
                    requestCode = REWARD_EXPIRATION_PICKER_REQUEST_CODE,
                    title = resourcesResolver.getString(R.string.loyalty_settings_reward_expiration),
                    choices = getExpirationModePickerData(),
                    selectedObject = rewardExpiration,
                )
            )
        )
    }

    /**
     * Preselects the option that matches the current scoreCalculation; the choice returns through
     * beBackWithData.
     */
    fun onStampsAwardedClicked() {
        navigateTo(
            OneOfTwoSelectionViewModel.EntryDataObject(
                header = resourcesResolver.getString(R.string.loyalty_settings_stamp_awarded),
                firstOption = OneOfTwoSelectionViewModel.Option(
                    title = resourcesResolver.getString(R.string.loyalty_settings_after_appointment),
                    description = resourcesResolver.getString(R.string.loyalty_settings_after_appointment_desc),
                ),
                secondOption = OneOfTwoSelectionViewModel.Option(
                    title = resourcesResolver.getString(R.string.loyalty_settings_after_checkout),
                    description = resourcesResolver.getString(R.string.loyalty_settings_after_checkout_desc),
                ),
                selected = if (scoreCalculation == LoyaltyScoreCalculation.APPOINTMENT_FINISHED) {
                    OneOfTwoSelectionViewModel.OptionSelected.FIRST
                } else {
                    OneOfTwoSelectionViewModel.OptionSelected.SECOND
                },
            )
        )
    }

    fun onAutoIssueNewAndExistingClientsClicked() {
        // Toggles the flag and publishes it straight away rather than going through updateViews.
        issueAutomatically = !issueAutomatically
        autoIssue.postValue(issueAutomatically)
    }

    fun onStampsDeadlineClicked() {
        goToDeadlineSelection()
    }

    fun onEditCardDesignClicked() {
        navigateTo(LoyaltyCardDesignViewModel.EntryDataObject(selectedId = designSelected?.id))
    }

    fun onFreeStampsHintClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.loyalty_settings_stamps_free),
                hint = resourcesResolver.getString(R.string.loyalty_settings_stamps_free_desc)
            )
        )
    }

    /**
     * A new program with automatic issuing first asks whether clients should be notified, and
     * passes that answer on as the notification flag. Without automatic issuing it saves with no
     * notification. An existing program shows a three-button dialog instead. Two buttons save with
     * KEEP or VOID, and "go back" only reports the event.
     */
    fun onSaveClicked() {
        reportEvent("proceed_clicked")

        if (currentProgram == null) {
            if (issueAutomatically) {
                LoyaltyUtils.showNotifyClientsConfirmDialog(resourcesResolver, this) { notifyClients ->
                    requestProgramCreate(notifyClients)
                }
            } else {
                requestProgramCreate()
            }
        } else {
            reportSaveChangesEvent("view_opened")
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    image = null,
                    paragraph = getString(R.string.loyalty_save_program_changes_desc),
                    header = getString(R.string.loyalty_save_program_changes),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.loyalty_save_and_keep_cards),
                        onClick = {
                            reportSaveChangesEvent("save_n_keep_clicked")
                            requestProgramUpdate(LoyaltyActionOnProgramUpdate.KEEP)
                        }
                    ),
                    thirdButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.loyalty_save_and_delete_cards),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            reportSaveChangesEvent("save_n_void_clicked")
                            requestProgramUpdate(LoyaltyActionOnProgramUpdate.VOID)
                        }
                    ),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.go_back),
                        type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            reportSaveChangesEvent("cancel_clicked")
                        }
                    ),
                )

            )
        }
    }

    /**
     * Opens the deadline screen with the current mode and period preselected; its result is
     * applied in beBackWithData.
     */
    private fun goToDeadlineSelection() {
        navigateTo(
            LoyaltyCardDeadlineViewModel.EntryDataObject(
                title = resourcesResolver.getString(R.string.loyalty_settings_stamps_deadline),
                radioValue = deadline.mode,
                pickerValue = deadline.period
            )
        )
    }

    /**
     * Loads one image by id and shows its url; a missing url is published as an empty string.
     */
    private fun requestCardDesign(cardId: String) {
        resolve(
            request = getRequestEndpoint(LoyaltyCardImagesRequest::class.java).getById(
                businessId = cacheResolver.getBusinessId(),
                cardId,
            ),
            onSuccess = { cardImage ->
                designSelected = cardImage
                selectedDesignUrl.postValue(cardImage.url ?: "")
            }
        )
    }

    /**
     * Takes the first image of a one-item first page as the default design. An empty or null list
     * leaves designSelected null.
     */
    private fun requestDefaultDesign() {
        resolve(
            request = getRequestEndpoint(LoyaltyCardImagesRequest::class.java).get(
                businessId = cacheResolver.getBusinessId(),
                page = 1,
                perPage = 1
            ),
            onSuccess = { response ->
                response.data?.firstOrNull()?.let { cardImage ->
                    designSelected = cardImage
                    selectedDesignUrl.postValue(cardImage.url ?: "")
                }
            }
        )
    }

    /**
     * Creating goes through the same request as updating, with the KEEP action; only the
     * notification flag differs.
     */
    private fun requestProgramCreate(withSendingNotification: Boolean = false) {
        requestProgramUpdate(LoyaltyActionOnProgramUpdate.KEEP, withSendingNotification)
    }

    /**
     * Builds the program from the current fields, always with status ENABLED, and sends it to the
     * postStamp endpoint.
     */
    private fun requestProgramUpdate(action: LoyaltyActionOnProgramUpdate, withSendingNotification: Boolean = false) {
        resolve(
            request = getRequestEndpoint(LoyaltyCardProgramsRequest::class.java).postStamp(
                businessId = cacheResolver.getBusinessId(),
                LoyaltyCardProgramStamp(
                    rewardName = reward,
                    type = cardType,
                    cardImageId = designSelected?.id,
                    automaticallyNewAndExistingClient = issueAutomatically,
                    notifyCustomersWhenCardCreated = withSendingNotification,
                    status = LoyaltyCardProgramStatus.ENABLED,
                    // default terms are sent for programs created in US only
                    terms = getString(R.string.loyalty_program_default_terms_for_us).let {
                        // The string comparison is case-sensitive, so terms are sent only when the
                        // API country is exactly "us".
                        if (cacheResolver.getApiCountry().equals("us")) {
                            it
                        } else {
                            null
                        }
                    },
                    // setup card deadline
                    cardExpirationMode = deadline.mode,
                    cardExpirationPeriod = deadline.period,
                    rewardExpirationMode = rewardExpiration,
                    scoreCalculation = scoreCalculation,
                    // setup stamps
                    stampNumber = totalStampsNumber,
                    welcomeStamp = freeStampsNumber,
                    minimumValueToScore = minValueToEarnStampNumber,
                    action = action
                ),
            ),
            onSuccess = {
                finishWithResult(
                    ExitDataObject(displayProgramEnabledConfirm = true).applyResultOk()
                )
            },
            onFailure = { response ->
                var isHandled = false
                (response.exception as? RequestConnectionException)?.run {
                    if (errors != null) {
                        errors?.forEach { error ->
                            when (error.field) {
                                "reward_name" -> {
                                    isHandled = true
                                    rewardText.postValue(
                                        InputWithLabelViewParams(
                                            text = reward,
                                            errorText = error.getDescription()
                                        )
                                    )
                                }
                                "stamp_number" -> {
                                    isHandled = true
                                    totalStamps.postValue(
                                        InputWithLabelViewParams(
                                            text = totalStampsNumber.toString(),
                                            errorText = error.getDescription()
                                        )
                                    )
                                }
                                "welcome_stamps" -> {
                                    isHandled = true
                                    freeStamps.postValue(
                                        InputWithLabelViewParams(
                                            text = freeStampsNumber.toString(),
                                            errorText = error.getDescription()
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                if (!isHandled) {
                    // Covers other exception types, errors that name only unknown fields, and a
                    // null error list.
                    showToastFromException(response)
                }
            }
        )
    }

    /**
     * Republishes every field from the private state. The design url is posted only when both the
     * image and its url are non-null, so otherwise the previous preview stays.
     */
    private fun updateViews() {
        rewardText.postValue(InputWithLabelViewParams(text = reward))
        totalStamps.postValue(InputWithLabelViewParams(text = totalStampsNumber.toString()))
        freeStamps.postValue(InputWithLabelViewParams(text = freeStampsNumber.toString()))
        minValueToEarnStamp.postValue(minValueToEarnStampNumber)
        deadlineText.postValue(LoyaltyUtils.formatCardExpiration(deadline, resourcesResolver, localizationHelperResolver))
        expirationText.postValue(getExpirationString(rewardExpiration.timeInterval))
        stampsAwardedText.postValue(getAwardedString(scoreCalculation))
        autoIssue.postValue(issueAutomatically)

        designSelected?.let { designSelected ->
            designSelected.url?.let { url ->
                this.selectedDesignUrl.postValue(url)
            }
        }
    }


    private fun getExpirationModePickerData(): List<ValuePickerView.ValuePickerData> {
        // DATE is left out, so the picker offers every other reward expiration mode.
        val allowedExpirationModes = LoyaltyRewardExpirationMode.values().filter { mode ->
            mode != LoyaltyRewardExpirationMode.DATE
        }
        return allowedExpirationModes.map { mode ->
            ValuePickerView.ValuePickerData(
                getExpirationString(mode.timeInterval),
                mode,
            )
        }
    }

    /**
     * A null interval is shown as the "never" string, for example for a mode without a time
     * interval.
     */
    private fun getExpirationString(value: TimeInterval?): String {
        value?.let { return resourcesResolver.translateTimeInterval(it) }
        return resourcesResolver.getString(R.string.never)
    }

    /**
     * The when covers both LoyaltyScoreCalculation values, so adding a new value stops this from
     * compiling until it is mapped here.
     */
    private fun getAwardedString(value: LoyaltyScoreCalculation): String {
        return resourcesResolver.getString(
            when (value) {
                LoyaltyScoreCalculation.APPOINTMENT_FINISHED -> R.string.loyalty_settings_after_appointment
                LoyaltyScoreCalculation.CHECKOUT_COMPLETED -> R.string.loyalty_settings_after_checkout
            }
        )
    }

    /**
     * Events from the settings screen carry whether a program already exists and its id.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_settings",
            loyaltyCardsActivated = currentProgram != null,
            loyaltyProgramId = currentProgram?.id,
        )
    }

    /**
     * Events from the save-changes dialog are reported under their own screen name, without
     * program details.
     */
    private fun reportSaveChangesEvent(eventAction: String) {
        analyticsResolver.reportLoyaltyProgramAction(
            eventAction = eventAction,
            screenName = "lp_save_changes",
        )
    }

}
