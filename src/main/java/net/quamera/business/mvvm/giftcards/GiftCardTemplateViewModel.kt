/*
 * Drives a screen that creates a new gift card template or edits or deletes an existing one,
 * depending on whether `EntryDataObject` carries a template. `start` copies the template into the
 * input flows and then chains two requests: the business logo first, and the gift card config only
 * after the logo succeeds; if either fails, the screen closes. The config supplies the validity
 * options, the initial background and the price/value equality rule. `giftCardParams` combines the
 * name, price, balance and background into a live preview. Saving posts or puts the same
 * `VoucherTemplateParams`, and server field errors are routed into the per-field error flows.
 */
package net.quamera.business.mvvm.giftcards

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

import net.quamera.business.R
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.giftcards.GiftCardConfigRequest
import net.quamera.business.lib.connection.request.business.giftcards.VoucherTemplateRequest
import net.quamera.business.lib.connection.request.business.images.ImagesRequest
import net.quamera.business.lib.connection.response.business.giftcards.GiftCardConfigResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplateResponse
import net.quamera.business.lib.connection.response.business.giftcards.VoucherTemplatesResponse
import net.quamera.business.lib.connection.response.business.images.ImagesResponse
import net.quamera.business.lib.data.business.ImageCategory
import net.quamera.business.lib.data.business.giftcards.GiftCardValidityPeriod
import net.quamera.business.lib.data.business.giftcards.VoucherBackground
import net.quamera.business.lib.data.business.giftcards.VoucherStatus
import net.quamera.business.lib.data.business.giftcards.VoucherTemplate
import net.quamera.business.lib.data.business.giftcards.VoucherTemplateParams
import net.quamera.business.lib.data.business.giftcards.VoucherType
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.ThumbnailsUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class GiftCardTemplateViewModel : BaseViewModel<GiftCardTemplateViewModel.EntryDataObject>() {

    /**
     * Set from the config: when true, the card balance input is disabled and both price and value
     * hints switch to their equality texts.
     */
    private var ensurePriceValueEquality = false
    /**
     * Null means create mode. It decides the header, the delete button, whether save posts or
     * puts, and whether analytics are reported.
     */
    private var voucherTemplate: VoucherTemplate? = null
    /**
     * The selector shows labels in this list's order, so the index it returns maps straight back
     * into this list.
     */
    private var validTillOptions = listOf<GiftCardValidityPeriod>()
    /**
     * A plain field, so changing it does not re-emit the preview. This works because the logo
     * request finishes before the config sets `selectedBackground`, and the preview stays null
     * until then.
     */
    private var businessLogoUrl = ""

    /**
     * Stays null until the config loads, or after the selector returns an index outside
     * `validTillOptions`.
     */
    private val selectedValidityPeriod = MutableStateFlow<GiftCardValidityPeriod?>(null)

    val headerTitle = MutableStateFlow("")
    val name = MutableStateFlow("")
    val nameError = MutableStateFlow<String?>(null)
    val description = MutableStateFlow("")
    val price = MutableStateFlow("")
    val priceError = MutableStateFlow<String?>(null)
    val cardBalance = MutableStateFlow("")
    val cardBalanceError = MutableStateFlow<String?>(null)
    val cardBalanceEnabled = MutableStateFlow(true)
    val onlinePurchaseChecked = MutableStateFlow(true)
    val processingFeeNote = MutableStateFlow<String?>(null)
    val validTillHintVisible = MutableStateFlow(false)
    val selectedBackground = MutableStateFlow<VoucherBackground?>(null)
    val deleteButtonVisible = MutableStateFlow(false)
    /**
     * Nulls are filtered out, so the text stays "" until a period is first chosen, and afterwards
     * keeps the last label if the period drops back to null.
     */
    val validTillText = selectedValidityPeriod.filterNotNull().map { it.label.orEmpty() }.legacyStateInViewModelScope("")
    /**
     * Emits null until a background is set. Price "12.5" shows as 12.5, while "" or "abc" falls
     * back to 0.0; the balance text is parsed the same way.
     */
    val giftCardParams = combine(
        name,
        price,
        cardBalance,
        selectedBackground,
    ) { name, price, cardBalance, selectedBackground ->
        selectedBackground?.let { selectedBackground ->
            GiftCardParams(
                cardType = GiftCardParams.CardType.Standard(getString(R.string.gift_card)),
                subtitle = getString(R.string.price),
                title = (price.ifEmpty { null }?.toDoubleOrNull() ?: 0.0).parseCurrencyDouble(),
                description = name.ifEmpty { getString(R.string.gift_cards_name) },
                items = getString(R.string.all_services_and_products),
                front = GiftCardParams.CardSide.Front(
                    bottomLeftText = cacheResolver.getBusinessDetails()?.name.orEmpty(),

                    bottomRightText = GiftCardParams.CardSide.Front.BottomRightText.Value(
                        text = (cardBalance.ifEmpty { null }?.toDoubleOrNull() ?: 0.0).parseCurrencyDouble()
                    ),
                    logoUrl = ThumbnailsUtils.getThumbnailImageUrl(
                        url = businessLogoUrl,
                        type = ThumbnailsUtils.ThumbnailType.IMAGE,
                    ),
                ),
                backgroundUrl = selectedBackground.backgroundImageUrl,
            )
        }
    }.legacyStateInViewModelScope(null)

    /**
     * Receives results from the background picker and the validity selector opened by this screen;
     * any other exit data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is GiftCardBackgroundSelectionViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    selectedBackground.value = data.selectedBackground
                }
            }
            is SelectorViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Analytics are sent only in create mode (see `reportEventIfNeeded`).
                    reportEventIfNeeded(eventAction = "proceed_clicked", screenName = "gc_expiration")

                    // `getOrNull` turns an out-of-range index into a null period instead of
                    // throwing.
                    data.selectedValueIndex?.let { selectedValidityPeriod.value = validTillOptions.getOrNull(it) }
                } else {
                    reportEventIfNeeded(eventAction = "cancel_clicked", screenName = "gc_expiration")
                }
            }
        }
    }

    /**
     * Finishes without marking the result ok. The logo and config requests also call this on
     * failure, which closes the screen.
     */
    override fun backPressed() {
        reportEventIfNeeded(eventAction = "cancel_clicked")

        finishWithResult(ExitDataObject())
    }

    /**
     * Fills the inputs before any request is made, so the config handler can read
     * `voucherTemplate` when it picks the initial validity period and background.
     */
    override fun start(data: EntryDataObject) {
        voucherTemplate = data.voucherTemplate

        deleteButtonVisible.value = data.voucherTemplate != null

        headerTitle.value = getString(
            if (data.voucherTemplate == null) {
                R.string.gift_cards_create
            } else {
                R.string.gift_cards_edit
            }
        )

        // In create mode the flows keep their defaults: empty texts and online purchase checked.
        data.voucherTemplate?.also {
            name.value = it.name.orEmpty()
            description.value = it.description.orEmpty()
            price.value = it.itemPrice.toString()
            cardBalance.value = it.value.toString()
            onlinePurchaseChecked.value = it.isOnlinePurchase
        }

        // Starts the logo then config chain that loads the rest of the screen state.
        requestBusinessLogo()

        reportEventIfNeeded(eventAction = "view_opened")
    }

    fun onHintClicked() {
        navigateToHintDialog(
            title = getString(R.string.gift_cards),
            hint = getString(R.string.gift_cards_hint),
        )
    }

    fun onNameChanged(value: String) {
        name.value = value
    }

    fun onNameErrorCleared() {
        nameError.value = null
    }

    fun onDescriptionChanged(value: String) {
        description.value = value
    }

    /**
     * Every price edit also overwrites the card balance, so a balance typed separately is lost
     * when the price changes again. When equality is enforced, this is the only way the balance
     * changes.
     */
    fun onPriceChanged(value: String) {
        price.value = value

        cardBalance.value = value
    }

    fun onPriceErrorCleared() {
        priceError.value = null
    }

    fun onPriceHintClicked() {
        navigateToHintDialog(
            title = getString(R.string.price),
            hint = getString(if (ensurePriceValueEquality) R.string.gift_cards_price_hint_equality else R.string.gift_cards_price_hint),
        )
    }

    fun onCardBalanceChanged(value: String) {
        cardBalance.value = value
    }

    fun onCardBalanceErrorCleared() {
        cardBalanceError.value = null
    }

    fun onValueHintClicked() {
        navigateToHintDialog(
            title = getString(R.string.gift_cards_value),
            hint = getString(if (ensurePriceValueEquality) R.string.gift_cards_value_hint_equality else R.string.gift_cards_value_hint),
        )
    }

    fun onOnlinePurchaseChanged(checked: Boolean) {
        onlinePurchaseChecked.value = checked
    }

    /**
     * Reported under the expiration screen name, independently of the selector's own proceed and
     * cancel events.
     */
    fun onValidTillClicked() {
        reportEventIfNeeded(eventAction = "view_opened", screenName = "gc_expiration")

        val options = validTillOptions.map { it.label.orEmpty() }
        // Starts the selector on index 0 when no period is chosen or the chosen one is not found
        // by equality in the options list.
        val selectedIdx = selectedValidityPeriod.value?.let { validTillOptions.indexOf(it).takeIf { it != -1 } } ?: 0

        navigateTo(
            SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = options,
                    selectedObjectIndex = selectedIdx,
                ),
            ),
        )
    }

    fun onValidTillHintClicked() {
        navigateToHintDialog(
            title = getString(R.string.expiration_date),
            hint = getString(R.string.gift_cards_expiration_hint),
        )
    }

    /**
     * Asks for confirmation before deleting. Only the remove button triggers the request, and the
     * dialog cannot be dismissed without a choice.
     */
    fun onDeleteClicked() {
        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.misc_trash),
                    type = CircleModalIconParams.Type.Negative,
                ),
                header = getString(R.string.gift_cards_remove_gift_card_title),
                subheader = getString(R.string.gift_cards_remove_gift_card_desc),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.remove),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.Cancel),
                    onClick = {
                        requestRemoveGiftCardTemplate()
                    },
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(R.string.go_back),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {},
                ),
                canBeDismissed = false,
            ),
        )
    }

    /**
     * Empty or non-numeric price and balance texts become null, so the server's validation reports
     * them and `handleEditOrCreateRequestError` maps those errors onto the fields. `validTill` is
     * null when no period is selected.
     */
    fun onSaveClicked() {
        val voucherTemplateParams = VoucherTemplateParams(
            type = VoucherType.GIFT_CARD,
            status = VoucherStatus.ACTIVE,

            name = name.value,
            description = description.value,
            validTill = selectedValidityPeriod.value?.value,
            itemPrice = price.value.toDoubleOrNull(),
            value = cardBalance.value.toDoubleOrNull(),

            onlinePurchase = onlinePurchaseChecked.value,
            services = listOf(),

            backgroundImage = selectedBackground.value?.id?.toString(),
        )

        // The same params go to either POST or PUT; only an existing template has the id that PUT
        // needs.
        if (voucherTemplate == null) {
            requestCreateGiftCardTemplate(voucherTemplateParams)
        } else {
            requestEditGiftCardTemplate(voucherTemplateParams)
        }
    }

    /**
     * Does nothing until the config has set a background; the picker also learns whether the
     * voucher is new.
     */
    fun onGiftCardBackgroundClicked() {
        selectedBackground.value?.also { selectedBackground ->
            navigateTo(
                GiftCardBackgroundSelectionViewModel.EntryDataObject(
                    currentBackgroundId = selectedBackground.id,
                    isNewVoucher = voucherTemplate == null,
                ),
            )
        }
    }

    private fun navigateToHintDialog(title: String, hint: String) {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                title = title,
                hint = hint,
            ),
        )
    }

    /**
     * A no-op in create mode. The toast is suppressed so the error callback can show field errors
     * instead.
     */
    private fun requestEditGiftCardTemplate(voucherTemplateParams: VoucherTemplateParams) {
        voucherTemplate?.also {
            resolve(
                request = getRequestEndpoint<VoucherTemplateRequest>().put(
                    businessId = cacheResolver.getBusinessId(),
                    templateId = it.voucherTemplateId,
                    params = voucherTemplateParams,
                ),
                onSuccess = { _: VoucherTemplatesResponse ->
                    finishAfterSaving()
                },
                onError = ::handleEditOrCreateRequestErrorCallback,
                showErrorToast = false,
            )
        }
    }

    /**
     * The new template's id is read from the response and attached to the create-mode analytics
     * event before the screen finishes.
     */
    private fun requestCreateGiftCardTemplate(voucherTemplateParams: VoucherTemplateParams) {
        resolve(
            request = getRequestEndpoint<VoucherTemplateRequest>().post(
                businessId = cacheResolver.getBusinessId(),
                params = voucherTemplateParams,
            ),
            onSuccess = { response: VoucherTemplateResponse ->
                reportEventIfNeeded(
                    eventAction = "proceed_clicked",
                    voucherTemplateId = response.voucherTemplate?.voucherTemplateId,
                )

                finishAfterSaving()
            },
            onError = ::handleEditOrCreateRequestErrorCallback,
            showErrorToast = false,
        )
    }

    /**
     * Falls back to the generic error toast only when the response carried no name, price or value
     * field error.
     */
    fun handleEditOrCreateRequestErrorCallback(response: BaseResponse) {
        if (!handleEditOrCreateRequestError(response)) {
            showErrorToastFromExceptionEvent.postValue(Event(response))
        }
    }

    /**
     * Returns true when a connection error names at least one of the three fields. It then sets
     * all three error flows, so a field without a matching error is reset to null and stale
     * messages are cleared.
     */
    private fun handleEditOrCreateRequestError(response: BaseResponse): Boolean {
        val exception = response.exception
        if (exception is RequestConnectionException) {
            if (exception.errors.any { it.field in listOf("name", "item_price", "value") }) {
                nameError.value = getErrorDescription(exception, "name")
                priceError.value = getErrorDescription(exception, "item_price")
                cardBalanceError.value = getErrorDescription(exception, "value")

                return true
            }
        }

        return false
    }

    /**
     * Only the first error reported for a field is shown; null when the field has none.
     */
    private fun getErrorDescription(exception: RequestConnectionException, field: String): String? {
        return exception.errors.firstOrNull { it.field == field }?.getDescription()
    }

    /**
     * A no-op in create mode. On success the screen finishes as ok without the saved toast.
     */
    private fun requestRemoveGiftCardTemplate() {
        voucherTemplate?.also {
            resolve(
                request = getRequestEndpoint<VoucherTemplateRequest>().delete(
                    businessId = cacheResolver.getBusinessId(),
                    templateId = it.voucherTemplateId,
                ),
                onSuccess = { _: VoucherTemplatesResponse ->
                    finishWithResult(ExitDataObject().applyResultOk())
                },
            )
        }
    }

    /**
     * Asks for one logo image (page 1, one per page). With no images the URL is "", and the config
     * request follows only after this succeeds.
     */
    private fun requestBusinessLogo() {
        resolve(
            request = getRequestEndpoint<ImagesRequest>().get(
                businessId = cacheResolver.getBusinessId(),
                imageCategory = ImageCategory.LOGO,
                page = 1,
                perPage = 1,
            ),
            onSuccess = { response: ImagesResponse ->
                businessLogoUrl = response.images?.firstOrNull()?.url.orEmpty()

                requestGiftCardConfig()
            },
            onError = {
                backPressed()
            },
        )
    }

    /**
     * If the response has no config, nothing is set: the preview and background click stay
     * inactive and the validity selector has no options.
     */
    private fun requestGiftCardConfig() {
        resolve(
            request = getRequestEndpoint<GiftCardConfigRequest>().get(),
            onSuccess = { response: GiftCardConfigResponse ->
                response.giftCardConfig?.also { config ->
                    validTillOptions = config.validityPeriods.orEmpty()

                    // Both the hint visibility and the processing fee note come straight from the
                    // config with no local logic.
                    validTillHintVisible.value = config.validTillHintVisible

                    ensurePriceValueEquality = config.ensurePriceValueEquality
                    // Equality forces the balance to follow the price via `onPriceChanged`, so
                    // manual balance input is turned off.
                    cardBalanceEnabled.value = !ensurePriceValueEquality

                    processingFeeNote.value = config.processingFeeNote

                    // An edited template keeps its period by matching `value`. Otherwise, or when
                    // no option matches, the option flagged default is used; the result is null if
                    // no option is flagged.
                    selectedValidityPeriod.value = voucherTemplate?.validTill?.let { validTill ->
                        validTillOptions.firstOrNull { it.value == validTill.value }
                    } ?: validTillOptions.firstOrNull { it.default }

                    // The template's image id and URL win over the config defaults. The id falls
                    // back to 0 when neither exists, while the URL may stay null.
                    selectedBackground.value = VoucherBackground(
                        id = voucherTemplate?.backgroundImageId
                            ?: response.giftCardConfig?.defaultBackgroundImage ?: 0,
                        backgroundImageUrl = voucherTemplate?.backgroundImageUrl
                            ?: response.giftCardConfig?.defaultBackgroundImageUrl,
                    )
                }
            },
            onError = {
                backPressed()
            },
        )
    }

    /**
     * Shared by create and edit; delete finishes ok without this toast.
     */
    private fun finishAfterSaving() {
        showSuccessToast(R.string.saved)
        finishWithResult(ExitDataObject().applyResultOk())
    }

    /**
     * Reports only in create mode. Events use "add_gift_card" unless a caller passes the
     * expiration screen name.
     */
    private fun reportEventIfNeeded(
        eventAction: String,
        screenName: String = "add_gift_card",
        voucherTemplateId: Int? = null,
    ) {
        if (voucherTemplate == null) {
            analyticsResolver.reportGiftCardAction(
                eventAction = eventAction,
                screenName = screenName,
                voucherTemplateId = voucherTemplateId,
            )
        }
    }

    /**
     * A null template opens the screen in create mode.
     */
    class EntryDataObject(
        val voucherTemplate: VoucherTemplate?,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_TEMPLATE)

    /**
     * The parent screen sees `applyResultOk` only after a save or delete; back navigation returns
     * it unmarked.
     */
    class ExitDataObject : BaseExitDataObject()
}
