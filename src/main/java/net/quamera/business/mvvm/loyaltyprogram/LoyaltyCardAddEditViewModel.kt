/*
 * Runs a screen that creates or edits a loyalty card. start fills private fields from the entry
 * data. User actions open pickers or child screens, and their results come back through
 * beBackWithData or legacyBeBackWithData, which write into those same fields. After each step,
 * updateViews rebuilds every LiveData from the fields. Saving sends a POST in add mode or a PATCH
 * in edit mode, built from the current fields; in add mode a confirm dialog about notifying
 * clients runs first. A successful save or delete finishes with an ExitDataObject that has
 * applyResultOk called on it.
 */
package net.quamera.business.mvvm.loyaltyprogram

import android.app.Activity.RESULT_OK
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.loyaltyprogram.LoyaltyCardsRequest
import net.quamera.business.lib.data.business.customers.CustomerThin
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCard
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardDeadline
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardExpirationMode
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardProgramStamp
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyCardStatus
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpiration
import net.quamera.business.lib.data.business.loyaltyprogram.LoyaltyRewardExpirationMode
import net.quamera.business.lib.utils.DateFormatUtils
import net.quamera.business.mvvm.EditExpirationDateViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.PickerParams
import net.quamera.business.mvvm.base.data.viewparams.DecimalInputViewParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.customers.CustomerAddViewModel
import net.quamera.business.mvvm.customers.SelectCustomerViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.utils.LoyaltyUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.views.ValuePickerView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Editing state lives in the private fields below and reaches the view only through the LiveData
 * properties, which updateViews re-posts in full.
 */
class LoyaltyCardAddEditViewModel : BaseViewModel<LoyaltyCardAddEditViewModel.EntryDataObject>() {

    /**
     * A non-null card switches the screen to edit mode; currentProgram gives the program id used
     * when adding and the welcome stamp used as the starting balance.
     */
    class EntryDataObject(val card: LoyaltyCard? = null,
                          val currentProgram: LoyaltyCardProgramStamp? = null
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_ADD_EDIT)

    /**
     * card carries the server's copy after a successful save, and cardDeleted is true only after a
     * successful delete; backPressed sends both defaults without calling applyResultOk.
     */
    class ExitDataObject(val card: LoyaltyCard? = null,
                         val cardDeleted: Boolean = false
    ) : BaseExitDataObject()

    /**
     * Edit keeps the card given at start so its id is available for the PATCH and delete requests;
     * Add has no card.
     */
    private sealed class Mode {
        object Add : Mode()
        class Edit(val card: LoyaltyCard) : Mode()
    }

    /**
     * Read only when building the add request, as the loyaltyCardProgramId.
     */
    private var currentProgram: LoyaltyCardProgramStamp? = null
    private var mode: Mode = Mode.Add
    /**
     * Null means no customer is chosen yet; updateViews keeps saving inactive and shows the select
     * prompt until this is set.
     */
    private var holder: CustomerThin? = null
    /**
     * Starts at 0, then start overwrites it with the program's welcome stamp and after that with
     * the card's balance, so the later value wins.
     */
    private var balance: Int = 0
    /**
     * Sent only by the PATCH request; the add request always sends ACTIVATED.
     */
    private var cardStatus: LoyaltyCardStatus = LoyaltyCardStatus.ACTIVATED
    private var stampDeadline: LoyaltyCardDeadline = LoyaltyCardDeadline(LoyaltyCardExpirationMode.NEVER)
    /**
     * Shown only when cardStatus is COMPLETED and sent only by the PATCH request.
     */
    private var rewardExpiration: LoyaltyRewardExpiration = LoyaltyRewardExpiration(LoyaltyRewardExpirationMode.NEVER)

    val headerText = MutableLiveData<String>()

    val holderSelectVisible = MutableLiveData<Boolean>()
    val holderLayoutVisible = MutableLiveData<Boolean>()
    val holderText = MutableLiveData<String>()
    /**
     * Pairs the holder's photo URL with the full name.
     */
    val holderAvatarData = MutableLiveData<Pair<String?, String>>()

    val cardStatusVisible = MutableLiveData<Boolean>()
    val editCardDesignVisible = MutableLiveData<Boolean>()
    val rewardExpirationVisible = MutableLiveData<Boolean>()
    val deleteCardVisible = MutableLiveData<Boolean>()

    val saveActive = MutableLiveData<Boolean>()

    val currentBalance = MutableLiveData<DecimalInputViewParams>()
    val cardStatusText = MutableLiveData<String>()
    val stampDeadlineText = MutableLiveData<String>()
    val rewardExpirationText = MutableLiveData<String>()

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Child results are applied only when marked OK, while the views are refreshed after every
        // return, including cancels.
        if ((data as? BaseExitDataObject)?.isResultOk() == true) {
            when (data) {
                is EditExpirationDateViewModel.ExitDataObject -> handleEditExpirationDateResult(data)
                is LoyaltyCardExpirationViewModel.ExitDataObject -> handleLoyaltyCardExpirationResult(data)
                is SelectCustomerViewModel.ExitDataObject -> handleSelectCustomerResult(data)
                is CustomerAddViewModel.ExitDataObject -> handleCustomerAddResult(data)
            }
        }
        updateViews()
    }

    override fun legacyBeBackWithData(requestCode: Int, resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        // 248 must match the requestCode that onCardStatusClicked passes to the picker, or the
        // chosen status is never applied.
        when (requestCode) {
            // card status picker
            248 -> handleCardStatusPickerResult(resultCode, result, legacyResultResolver)
        }
        updateViews()
    }

    override fun start(data: EntryDataObject) {
        // The program is read before the card, so in edit mode the card's balance replaces the
        // welcome stamp: welcomeStamp 2 with card balance 7 gives 7, while adding with no card
        // keeps 2.
        data.currentProgram?.let {
            this.currentProgram = it
            balance = it.welcomeStamp
        }
        data.card?.let { card ->
            mode = Mode.Edit(card)
            // Only non-null card fields replace the defaults set on the fields above.
            card.balance?.toInt()?.let { balance = it }
            card.status?.let { cardStatus = it }
            // The card's flat mode, period and date are combined into one deadline object, which
            // the expiration screen and the save request read.
            card.cardExpirationMode?.let { stampDeadline = LoyaltyCardDeadline.create(it, card.cardExpirationPeriod, card.cardExpiration) }
            card.rewardExpirationMode?.let { rewardExpiration = LoyaltyRewardExpiration.create(it, card.rewardExpiration) }
            card.customer?.let { holder = it.toCustomerThin() }
        }

        this.headerText.postValue(
            when (mode) {
                is Mode.Add -> resourcesResolver.getString(R.string.loyalty_card_add_header)
                is Mode.Edit -> resourcesResolver.getString(R.string.loyalty_card_edit_header)
            }
        )
        // Deleting and changing status are offered only in edit mode.
        deleteCardVisible.postValue(mode is Mode.Edit)
        cardStatusVisible.postValue(mode is Mode.Edit)

        // Edit card design is disabled
        editCardDesignVisible.postValue(false)

        updateViews()
    }

    fun onSelectHolderClicked() {
        // Opens the same customer selection as onHolderClicked; its result reaches
        // handleSelectCustomerResult.
        navigateTo(SelectCustomerViewModel.EntryDataObject())
    }

    fun onHolderClicked() {
        navigateTo(SelectCustomerViewModel.EntryDataObject())
    }

    fun onBalanceChanged(input: String) {
        // Empty or non-numeric input becomes 0, so "12a" sets balance to 0. The value is re-posted
        // without an errorText argument.
        balance = input.toIntOrNull() ?: 0
        this.currentBalance.postValue(DecimalInputViewParams(balance.toDouble()))
    }

    fun onEditCardDesignClicked() {

    }

    fun onCardStatusClicked() {
        // The picker answers through legacyBeBackWithData with request code 248 and the chosen
        // value stored under "selected_object".
        goToPickerEvent.postValue(
            Event(
                content = PickerParams(
                    requestCode = 248,
                    title = resourcesResolver.getString(R.string.loyalty_card_status),
                    choices = LoyaltyCardStatus.values().map {
                        ValuePickerView.ValuePickerData(
                            resourcesResolver.translateEnum(it),
                            it
                        )
                    },
                    selectedObject = cardStatus,
                )
            )
        )
    }

    fun onStampDeadlineClicked() {
        navigateTo(LoyaltyCardExpirationViewModel.EntryDataObject(
            expiration = when (stampDeadline.mode) {
                LoyaltyCardExpirationMode.NEVER -> LoyaltyCardExpirationViewModel.CardExpiration.NEVER
                LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT -> LoyaltyCardExpirationViewModel.CardExpiration.PERIOD
                LoyaltyCardExpirationMode.FOR_CARD_ISSUE,
                LoyaltyCardExpirationMode.DATE ->  LoyaltyCardExpirationViewModel.CardExpiration.DATE
            },
            selectedDate = stampDeadline.date,
            periodFromAppointment = stampDeadline.period
        ))
    }

    fun onRewardExpirationClicked() {
        navigateTo(
            when (rewardExpiration.mode) {
                LoyaltyRewardExpirationMode.NEVER -> EditExpirationDateViewModel.EntryDataObject.createForNever(
                    title = resourcesResolver.getString(R.string.loyalty_settings_reward_expiration),
                    neverLabel = resourcesResolver.getString(R.string.never),
                    dateLabel = resourcesResolver.getString(R.string.select_date)
                )
                else -> EditExpirationDateViewModel.EntryDataObject.createForDate(
                    title = resourcesResolver.getString(R.string.loyalty_settings_reward_expiration),
                    neverLabel = resourcesResolver.getString(R.string.never),
                    dateLabel = resourcesResolver.getString(R.string.select_date),
                    selectedDate = rewardExpiration.date
                )
            }
        )
    }

    fun onSaveClicked() {
        // Add is a singleton object, so equality with it identifies add mode.
        if (mode == Mode.Add) {
            // The callback receives the user's choice about notifying clients, and only the add
            // request sends it.
            LoyaltyUtils.showNotifyClientsConfirmDialog(resourcesResolver, this) {
                val saveCall = getSaveCall(notifyCustomersWhenCardCreated = it)
                saveCall?.let { handleSaveCall(saveCall) }
            }
        } else {
            // getSaveCall returns null when the edited card has no id, and then nothing is sent.
            getSaveCall()?.let { handleSaveCall(it) }
        }
    }

    fun onDeleteClicked() {
        navigateTo(ConfirmDialogViewModel.EntryDataObject(
            icon = CircleModalIconParams(
                content = CircleModalIconParams.Content.Icon(R.drawable.control_help_large),
                type = CircleModalIconParams.Type.Info
            ),
            header = null,
            subheader = getString(R.string.are_you_sure),
            paragraph = getString(R.string.loyalty_card_delete_description),
            firstButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.loyalty_card_yes_delete),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.Cancel),
                onClick = this::requestCardDeletion
            ),
            secondButton = ConfirmDialogViewModel.ButtonData(
                text = getString(R.string.go_back),
                type = ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                onClick = { }
            )
        ))
    }

    /**
     * On success the screen finishes with the server's card. An error on field "balance" is shown
     * under the balance input instead of a toast; once one such error exists, other errors in the
     * same response raise no toast.
     */
    private fun handleSaveCall(call: Call<LoyaltyCard>) {
        resolve(
            call,
            onSuccess = { finishWithResult(ExitDataObject(it).applyResultOk()) },
            onError = { response ->
                var applyError = true
                if (response.exception is RequestConnectionException) {
                    ((response.exception as RequestConnectionException).errors)?.forEach { error ->
                        when (error.field) {
                            "balance" -> {
                                // The current local balance is re-posted together with the
                                // server's error text.
                                currentBalance.postValue(DecimalInputViewParams(balance.toDouble(), errorText = error.getDescription()))
                                applyError = false
                            }
                        }
                    }
                }
                if (applyError) {
                    showToastFromException(response)
                }
            },
            showProgress = false
        )
    }

    /**
     * Builds the request from the current fields without sending it; the defaulted flag lets edit
     * mode call it with no argument.
     */
    private fun getSaveCall(notifyCustomersWhenCardCreated: Boolean = false): Call<LoyaltyCard>? {
        return when (val mode = this.mode) {
            is Mode.Add -> {
                // The add request always sends status ACTIVATED and no reward expiration, whatever
                // cardStatus and rewardExpiration hold.
                getRequestEndpoint(LoyaltyCardsRequest::class.java).post(
                    businessId = cacheResolver.getBusinessId(),
                    card = LoyaltyCard(
                        loyaltyCardProgramId = currentProgram?.id,
                        customerCoreId = holder?.id.toString(),
                        status = LoyaltyCardStatus.ACTIVATED,
                        cardExpirationMode = stampDeadline.mode,
                        cardExpirationPeriod = stampDeadline.period,
                        cardExpiration = DateFormatUtils.formatOnlyDate(stampDeadline.date),
                        balance = balance,
                        notifyCustomersWhenCardCreated = notifyCustomersWhenCardCreated
                    )
                )
            }
            is Mode.Edit -> {
                // A card without an id yields null, and onSaveClicked then does nothing.
                mode.card.id?.let { cardId ->
                    getRequestEndpoint(LoyaltyCardsRequest::class.java).patch(
                        businessId = cacheResolver.getBusinessId(),
                        cardId = cardId,
                        card = LoyaltyCard(
                            id = cardId,
                            customerCoreId = holder?.id.toString(),
                            status = cardStatus,
                            cardExpirationMode = stampDeadline.mode,
                            cardExpirationPeriod = stampDeadline.period,
                            cardExpiration = DateFormatUtils.formatOnlyDate(stampDeadline.date),
                            rewardExpirationMode = rewardExpiration.mode,
                            rewardExpiration = DateFormatUtils.formatOnlyDate(rewardExpiration.date),
                            balance = balance
                        )
                    )
                }
            }
        }
    }

    private fun handleEditExpirationDateResult(data: EditExpirationDateViewModel.ExitDataObject) {
        // Any answer other than DATE becomes NEVER, and the selected date is stored whichever mode
        // results.
        rewardExpiration = LoyaltyRewardExpiration(
            mode = if (data.expiration == EditExpirationDateViewModel.Expiration.DATE) LoyaltyRewardExpirationMode.DATE else LoyaltyRewardExpirationMode.NEVER,
            date = data.selectedDate,
        )
    }

    private fun handleLoyaltyCardExpirationResult(data: LoyaltyCardExpirationViewModel.ExitDataObject) {
        stampDeadline = LoyaltyCardDeadline(
            mode = when (data.expiration) {
                LoyaltyCardExpirationViewModel.CardExpiration.PERIOD -> LoyaltyCardExpirationMode.FROM_LAST_APPOINTMENT
                LoyaltyCardExpirationViewModel.CardExpiration.DATE -> LoyaltyCardExpirationMode.DATE
                else -> LoyaltyCardExpirationMode.NEVER
            },
            period = data.periodFromAppointment,
            date = data.selectedDate
        )
    }

    private fun handleSelectCustomerResult(data: SelectCustomerViewModel.ExitDataObject) {
        // An existing customer becomes the holder at once. Free text instead opens a simplified
        // customer form filled with that text, whose result arrives later in
        // handleCustomerAddResult.
        if (data is SelectCustomerViewModel.ExitDataObject.WithCustomer) {
            holder = data.customer
        } else if (data is SelectCustomerViewModel.ExitDataObject.WithNameEmailOrPhone) {
            navigateTo(CustomerAddViewModel.EntryDataObject(
                mode = CustomerAddViewModel.Mode.Simplified(false),
                nameEmailOrPhone = data.nameEmailOrPhone
            ))
        }
    }

    private fun handleCustomerAddResult(data: CustomerAddViewModel.ExitDataObject) {
        // The holder is set only when the created customer has an id, converted with toInt; a
        // missing name gives an empty first name.
        data.customerMultiMode?.id?.let {
            holder = CustomerThin(
                id = it.toInt(),
                firstName = data.customerMultiMode.name ?: ""
            )
        }
    }

    private fun handleCardStatusPickerResult(resultCode: Int, result: Any?, legacyResultResolver: LegacyResultResolver) {
        if (resultCode == RESULT_OK) {
            // The "as" cast throws if the stored value is not a LoyaltyCardStatus.
            cardStatus = legacyResultResolver.getSerializable(result, "selected_object") as LoyaltyCardStatus
        }
    }

    /**
     * Passed as the confirm button's onClick in onDeleteClicked; in add mode, or for a card
     * without an id, no request is made.
     */
    internal fun requestCardDeletion() {
        (mode as? Mode.Edit)?.card?.id?.let { cardId ->
            resolve(
                getRequestEndpoint(LoyaltyCardsRequest::class.java).deleteById(
                    businessId = cacheResolver.getBusinessId(),
                    cardId = cardId
                ),
                onSuccess = { finishWithResult(ExitDataObject(cardDeleted = true).applyResultOk()) }
            )
        }
    }

    /**
     * Recomputes every view value from the private fields; start, both result handlers and the
     * status picker call it, so it must stay free of side effects beyond posting.
     */
    private fun updateViews() {
        holderSelectVisible.postValue(holder == null)
        holderLayoutVisible.postValue(holder != null)
        // Name and avatar are posted only when a holder exists; otherwise the earlier values stay,
        // and the visibility flags above hide the layout.
        holder?.let { holder ->
            holderText.postValue(holder.getFullName())
            holderAvatarData.postValue(Pair(holder.photoUrl, holder.getFullName()))
        }

        saveActive.postValue(holder != null)
        currentBalance.postValue(DecimalInputViewParams(balance.toDouble()))

        cardStatusText.postValue(resourcesResolver.translateEnum(cardStatus))
        stampDeadlineText.postValue(LoyaltyUtils.formatCardExpiration(stampDeadline, resourcesResolver, localizationHelperResolver))

        // The reward expiration row appears only for completed cards, matching the status the
        // PATCH sends.
        rewardExpirationVisible.postValue(cardStatus == LoyaltyCardStatus.COMPLETED)
        rewardExpirationText.postValue(LoyaltyUtils.formatRewardExpiration(rewardExpiration, resourcesResolver, localizationHelperResolver))
    }
}
