/*
 * Backs the screen that introduces the pay feature. It loads onboarding content, POS settings, the
 * account verification status and the pay settings, and exposes them to the view as state flows
 * and a channel. Each of the last three inputs is taken from the EntryDataObject when the caller
 * supplied it; otherwise it is requested, and a failed request closes the screen with an empty
 * ExitDataObject. User actions report analytics and open selectors, confirm dialogs, the tips
 * settings, digital flyers or a web view, and results come back through beBackWithData. The latest
 * pay settings are kept privately and handed back when the screen closes by back press or after a
 * successful disable.
 */
package net.quamera.business.mvvm.booksypay

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.DigitalFlyerSelectedText
import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.booksypay.QuameraPayLateCancellationWindow
import net.quamera.business.lib.data.booksypay.QuameraPaySettingsParams
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.SelectorViewModel
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.digitalflyers.DigitalFlyersViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.pos.checkout.PosSettingsTipsViewModel
import net.quamera.business.utils.QuameraPayUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.AnalyticsConstants
import net.quamera.business.utils.views.create
import net.quamera.business.views.compose.booksypay.QuameraPayPaymentMethodsParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.AlertParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * A null field in the EntryDataObject causes the matching request in init. The result is reported
 * to the caller through ExitDataObject.
 */
class QuameraPayAboutViewModel(
    val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<QuameraPayAboutViewModel.EntryDataObject>(resolvers) {

    /**
     * Built by BadgeParams.create from the whole settings response in handleQuameraPaySettings,
     * and null until settings are handled.
     */
    val statusBadgeParams = MutableStateFlow<BadgeParams?>(null)

    val alert = MutableStateFlow<AlertParams?>(null)
    /**
     * One text per instruction step, chosen once at construction. Only the first step depends on
     * the API country: "us" selects the US description and any other value selects the general
     * one.
     */
    val howItWorksTextResIds = listOf(
        if (cacheResolver.getApiCountry() == "us") {
            R.string.quamera_pay_about_how_it_works_1_dsc_us
        } else {
            R.string.quamera_pay_about_how_it_works_1_dsc
        },
        R.string.quamera_pay_about_how_it_works_2_dsc,
        R.string.quamera_pay_about_how_it_works_3_dsc,
        R.string.quamera_pay_about_how_it_works_4_dsc,
    )
    /**
     * Holds the label of the current late cancellation window, or "" when the settings carry none.
     * The dropdown uses it to find the preselected choice.
     */
    val selectedLateCancellationWindowLabel = MutableStateFlow("")
    /**
     * Index of the instruction step the user tapped. It starts at 0 and is set by
     * onInstructionClicked with no range check.
     */
    val selectedInstructionIndex = MutableStateFlow(0)
    /**
     * Maps the index to an illustration. Index 0 picks the US image when the API country is "us",
     * 1 and 2 map to steps 2 and 3, and any other value falls to step 4. For example, index 7 or
     * -1 both give quamera_pay_instruction_4.
     */
    val selectedInstructionImageResId = selectedInstructionIndex.mapAsStateInViewModelScope(
        initialValue = R.drawable.quamera_pay_instruction_1,
    ) { selectedInstructionIndex ->
        when (selectedInstructionIndex) {
            0 -> {
                if (cacheResolver.getApiCountry() == "us") {
                    R.drawable.quamera_pay_instruction_1_us
                } else {
                    R.drawable.quamera_pay_instruction_1
                }
            }
            1 -> R.drawable.quamera_pay_instruction_2
            2 -> R.drawable.quamera_pay_instruction_3
            else -> R.drawable.quamera_pay_instruction_4
        }
    }

    /**
     * A default Channel() is rendezvous, so each send from onEarningOptionRefundsClicked waits in
     * the view model scope until the view receives it.
     */
    val scrollToRefundsInfo = Channel<Unit>()
    /**
     * Shows whether tips are enabled. It is rebuilt by handlePosSettings on every POS settings
     * update, including the result from the tips screen.
     */
    val tipsStatusBadge = MutableStateFlow<BadgeParams?>(null)
    /**
     * This flow and pricingDetails are filled only from the onboarding response in init, and keep
     * null if that call returns null.
     */
    val quameraPayPaymentMethodsParams = MutableStateFlow<QuameraPayPaymentMethodsParams?>(null)
    val pricingDetails = MutableStateFlow<String?>(null)
    /**
     * Filled by handleQuameraPaySettings. It stays "" until settings arrive.
     */
    val getHelpText = MutableStateFlow<String>("")

    /**
     * Follows canBeDisabled from the latest settings. A null response or a null flag keeps the
     * deactivate section hidden.
     */
    val disableSectionVisible = MutableStateFlow(false)

    /**
     * Returned to the caller by backPressed. It is replaced on every settings load, patch or null
     * response.
     */
    private var quameraPaySettings: QuameraPaySettingsResponse? = null
    /**
     * Needed both to open the tips screen and to read stripeAccountTokensEnabled for the
     * verification dialog.
     */
    private var posSettings: PosSettings? = null
    /**
     * Makes scrolled_down report at most once per view model instance.
     */
    private var scrollEventSent = false
    /**
     * Stays null until the onboarding response arrives, and while null the help-center click only
     * reports analytics.
     */
    private var helpCenterUrl: String? = null

    /**
     * Holds every option from the settings, labelled or not. The selector and the patch both skip
     * unlabelled entries, so a selector index points at the same option in both.
     */
    private var lateCancellationWindows: List<QuameraPayLateCancellationWindow> = emptyList()

    init {
        reportOnboardingEvent(eventAction = "view_opened")

        // Loaded in a coroutine alongside the other requests. No order between this response and
        // the settings responses is enforced.
        viewModelScope.launch {
            QuameraPayUtils.requestQuameraPayOnboarding(
                this@QuameraPayAboutViewModel,
                getBusinessId(),
            )?.also { quameraPayOnboarding ->
                quameraPayPaymentMethodsParams.value = quameraPayOnboarding.quameraPayPaymentMethodsParams
                helpCenterUrl = quameraPayOnboarding.helpCenterUrl
                pricingDetails.value = quameraPayOnboarding.pricingDetails
            }
        }

        // Values passed in by the caller are used directly, missing ones are requested
        data.posSettings?.also(::handlePosSettings) ?: requestPosSettings()
        // Because also returns its non-null receiver, each elvis branch runs only when the entry
        // field is null. POS settings are handled first, so a passed-in posSettings is already
        // stored when handleKycStatus reads the token flag. While POS settings are still being
        // requested, the flag reads false.
        data.kycStatus?.also(::handleKycStatus) ?: requestKycStatus()
        data.quameraPaySettings?.also(::handleQuameraPaySettings) ?: requestQuameraPaySettings()
    }

    /**
     * Routes results from screens this one opened. A selector choice patches the window, a
     * successful verification closes this screen with a ResultOk, and the tips screen's POS
     * settings refresh the badge.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                // A selector closed without a choice gives a null index, so nothing is patched.
                val selectedOptionIndex = data.selectedValueIndex ?: return

                requestPatchQuameraPaySettings(selectedOptionIndex = selectedOptionIndex)
            }
            is KycIntroNavigatorViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Closes with a ResultOk but without settings, so the caller receives
                    // quameraPaySettings as null here.
                    finishWithResult(ExitDataObject().applyResultOk())
                }

            }
            is PosSettingsTipsViewModel.ExitDataObject -> {
                // A null posSettings in the tips result leaves the stored settings and badge
                // unchanged.
                data.posSettings?.also(::handlePosSettings)
            }
        }
    }

    /**
     * Also called by the "not now" button of the verification dialog. In that case cancel_clicked
     * is reported under both the dialog and the onboarding screen names.
     */
    override fun backPressed() {
        reportOnboardingEvent(eventAction = "cancel_clicked")

        finishWithResult(ExitDataObject(quameraPaySettings = quameraPaySettings))
    }

    /**
     * Only the first call reports; later scrolls are ignored by the scrollEventSent flag.
     */
    fun onScrollStarted() {
        if (scrollEventSent.not()) {
            scrollEventSent = true

            reportOnboardingEvent(eventAction = "scrolled_down")
        }
    }

    /**
     * While posSettings is null (not loaded yet, or loaded as null) the click only reports
     * analytics.
     */
    fun onEarningOptionTipsClicked() {
        reportOnboardingEvent(eventAction = "tips_clicked")

        posSettings?.also {pos ->
            navigateTo(PosSettingsTipsViewModel.EntryDataObject(posSettings = pos))
        }
    }

    /**
     * Opens the flyer editor preset to the category, subcategory, background and text codenames
     * held in the companion object.
     */
    fun onEarningOptionSocialPostClicked() {
        reportOnboardingEvent(eventAction = "social_post_clicked")

        navigateTo(
            DigitalFlyersViewModel.EntryDataObject(
                source = AnalyticsConstants.DigitalFlyerShareSource.QuameraPayOnboarding,
                categoryIdOrCodename = CATEGORY_CODENAME,
                subcategoryIdOrCodename = SUBCATEGORY_CODENAME,
                backgroundIdOrCodename = BACKGROUND_CODENAME,
                text = DigitalFlyerSelectedText.IdOrCodename(value = TEXT_CODENAME),
            )
        )
    }

    /**
     * Sends no analytics; it only asks the view to scroll to the refunds section.
     */
    fun onEarningOptionRefundsClicked() {
        sendInViewModelScope(scrollToRefundsInfo, Unit)
    }

    /**
     * The choices are the non-null labels in option order. If the current label, such as the ""
     * default, is not among them, indexOf gives -1, and that value passes through zeroIfLessOrNull
     * before it becomes the preselected index.
     */
    fun onCancellationWindowDropdownClicked() {

        val lateCancellationWindowsLabels = lateCancellationWindows.mapNotNull { it.label }
        navigateTo(
            SelectorViewModel.EntryDataObject(selectorData = SelectorViewModel.SelectorData(
                choices = lateCancellationWindowsLabels,
                selectedObjectIndex = lateCancellationWindowsLabels.indexOf(element = selectedLateCancellationWindowLabel.value).zeroIfLessOrNull(),
            ))
        )
    }

    /**
     * A null URL skips navigation; a non-null one goes through StringUtils.letNotEmpty before
     * WebViewActivity is opened.
     */
    fun onGoToHelpCenterClicked() {
        reportOnboardingEvent(eventAction = "help_center_clicked")

        helpCenterUrl?.also { helpCenterUrl ->
            StringUtils.letNotEmpty(helpCenterUrl) { url ->
                navigateTo(WebViewActivity.EntryDataObject.createForUrl(url = url))
            }
        }
    }

    fun onContactSupportClicked() {
        reportOnboardingEvent(eventAction = "contact_support_clicked")

        utilsResolver.openSupport()
    }

    /**
     * No bounds check here; an out-of-range index reaches the image mapping and selects the last
     * illustration.
     */
    fun onInstructionClicked(index: Int) {
        selectedInstructionIndex.value = index
    }

    fun onDeactivateClicked() {
        // view_opened here means the confirm dialog was opened. Only the secondary button actually
        // disables Quamera Pay, and the primary button only reports.
        reportOptOutEvent(eventAction = "view_opened")

        navigateTo(
            ConfirmDialogViewModel.EntryDataObject(
                icon = CircleModalIconParams(
                    content = CircleModalIconParams.Content.Icon(iconId = R.drawable.control_warning_large),
                    type = CircleModalIconParams.Type.Warning,
                ),
                header = getString(
                    R.string.payments_quamera_pay_onboarding_us_deactivate_dialog_title
                ),
                paragraph = getString(
                    R.string.payments_quamera_pay_onboarding_us_deactivate_dialog_description
                ),
                firstButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(
                        R.string.payments_quamera_pay_onboarding_us_deactivate_dialog_button_primary_label
                    ),
                    type = ActionButtonParams.Type.Primary(primaryColor = ActionButtonParams.PrimaryColor.Black),
                    onClick = {
                        reportOptOutEvent(eventAction = "stay_clicked")
                    },
                ),
                secondButton = ConfirmDialogViewModel.ButtonData(
                    text = getString(
                        R.string.payments_quamera_pay_onboarding_us_deactivate_dialog_button_secondary_label
                    ),
                    type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                    onClick = {
                        reportOptOutEvent(eventAction = "turn_off_clicked")
                        requestDisableQuameraPay()
                    },
                ),
            )
        )
    }

    /**
     * Sends a patch with only enabled = false. On success it requests navigation to the simple
     * enable screen with the same entrancePath, then closes this screen with the returned settings
     * and a ResultOk. No onError is passed, so failure handling is left to resolve.
     */
    private fun requestDisableQuameraPay() {
        resolve(
            request = getRequestEndpoint<QuameraPayRequest>()
                .patchQuameraPaySettings(
                    businessId = getBusinessId(),
                    quameraPaySettings = QuameraPaySettingsParams(enabled = false)
                ),
            { response: QuameraPaySettingsResponse ->
                navigateTo(
                    EnableQuameraPaySimpleViewModel.EntryDataObject(
                        entrancePath = data.entrancePath,
                    ),
                )
                finishWithResult(
                    ExitDataObject(
                        quameraPaySettings = response
                    ).applyResultOk()
                )
            },
        )
    }

    /**
     * Stores the settings, then rebuilds the badge. Only tipsEnabled == true gives the positive
     * Active badge with a tick icon; false, a null flag or null settings give the basic Inactive
     * badge.
     */
    private fun handlePosSettings(posSettings: PosSettings?) {
        this.posSettings = posSettings
        tipsStatusBadge.value = if (posSettings?.tipsEnabled == true) {
            BadgeParams(
                text = getString(R.string.active),
                style = BadgeParams.Style.Positive,
                size = BadgeParams.Size.Small,
                startIcon = R.drawable.control_tick_circle_fill_off,
            )
        } else {
            BadgeParams(
                text = getString(R.string.inactive),
                style = BadgeParams.Style.Basic,
                size = BadgeParams.Size.Small,
            )
        }
    }

    /**
     * A failed account request closes the screen with an empty ExitDataObject, without opening the
     * verification dialog.
     */
    private fun requestKycStatus() {
        resolve(
            request = getRequestEndpoint<StripeAccountRequest>().get(
                businessId = getBusinessId()
            ),
            { response: StripeAccountResponse ->
                handleKycStatus(kycStatus = response.status)
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * Expression-bodied, so both branches must produce Unit. Any status other than VERIFIED,
     * including null, opens the dialog; VERIFIED does nothing.
     */
    private fun handleKycStatus(kycStatus: StripeKycStatus?) =

        if (kycStatus != StripeKycStatus.VERIFIED) {
            // Reads the token flag from posSettings at the moment of the call, so null POS
            // settings pass false.
            navigateToFurtherActionRequiredDialog(posSettings?.stripeAccountTokensEnabled == true)
        } else Unit

    /**
     * A null response.pos still reaches handlePosSettings, which then shows the Inactive badge and
     * leaves tips navigation disabled.
     */
    private fun requestPosSettings() {
        resolve(
            request = getRequestEndpoint<PosSettingsRequest>().get(
                businessId = getBusinessId()
            ),
            { response: PosSettingsResponse ->
                handlePosSettings(posSettings = response.pos)
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * view_opened is reported at once, while the dialog itself is opened through
     * postDelayedAction. "Verify" opens the verification intro with the token flag, and its result
     * returns through beBackWithData. "Not now" runs backPressed, which closes this screen with
     * the current settings.
     */
    private fun navigateToFurtherActionRequiredDialog(stripeAccountTokensEnabled: Boolean) {
        reportFurtherActionDialogEvent("view_opened")
        postDelayedAction {
            navigateTo(
                ConfirmDialogViewModel.EntryDataObject(
                    icon = CircleModalIconParams(
                        content = CircleModalIconParams.Content.Icon(
                            R.drawable.control_warning_large
                        ),
                        type = CircleModalIconParams.Type.Warning,
                    ),
                    header = getString(R.string.quamera_pay_further_action_required),
                    paragraph = getString(R.string.quamera_pay_further_action_required_dsc),
                    firstButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.stripe_verify_account),
                        onClick = {
                            reportFurtherActionDialogEvent("proceed_clicked")
                            navigateTo(
                                KycIntroNavigatorViewModel.EntryDataObject(
                                    accountTokenRequired = stripeAccountTokensEnabled
                                )
                            )
                        }
                    ),
                    secondButton = ConfirmDialogViewModel.ButtonData(
                        text = getString(R.string.not_now),
                        type = ActionButtonParams.Type.Secondary(secondaryColor = ActionButtonParams.SecondaryColor.White),
                        onClick = {
                            reportFurtherActionDialogEvent("cancel_clicked")
                            backPressed()
                        }
                    ),
                )
            )
        }
    }

    /**
     * A failed load closes the screen with an empty ExitDataObject, so the caller receives null
     * settings.
     */
    private fun requestQuameraPaySettings() {
        resolve(
            request = getRequestEndpoint<QuameraPayRequest>()
                .getQuameraPaySettings(businessId = getBusinessId()),
            { it: QuameraPaySettingsResponse ->
                handleQuameraPaySettings(newQuameraPaySettings = it)
            },
            onError = { finishWithResult(ExitDataObject()) }
        )
    }

    private fun requestPatchQuameraPaySettings(selectedOptionIndex: Int) {
        // The selector index is looked up in the labelled lateCancellationWindows, matching the
        // selector choices. An index outside that list sends no request.
        lateCancellationWindows.filter { it.label != null }.getOrNull(selectedOptionIndex)?.also { selectedOption ->
            resolve(
                request = getRequestEndpoint<QuameraPayRequest>().patchQuameraPaySettings(
                    businessId = getBusinessId(),
                    quameraPaySettings = QuameraPaySettingsParams(
                        lateCancellationWindow = selectedOption
                    )
                ),
                { response: QuameraPaySettingsResponse ->
                    handleQuameraPaySettings(newQuameraPaySettings = response)
                    // The toast follows the state update, so the new label is already set when
                    // "saved" shows.
                    showSuccessToast(R.string.saved)
                },
            )
        }
    }

    /**
     * The single place where settings state is applied: after the initial load, for passed-in
     * settings, and after each patch. A null response clears everything: the badge is built from
     * null, the window list is empty, the label is "", the general help text is shown and the
     * disable section is hidden.
     */
    private fun handleQuameraPaySettings(newQuameraPaySettings: QuameraPaySettingsResponse?) {
        quameraPaySettings = newQuameraPaySettings
        statusBadgeParams.value = BadgeParams.create(
            quameraPaySettings,
            BadgeParams.Size.ExtraLarge(),
        )
        lateCancellationWindows = newQuameraPaySettings?.lateCancellationWindowOptions ?: emptyList()
        selectedLateCancellationWindowLabel.value =
            newQuameraPaySettings?.lateCancellationWindow?.label ?: ""
        // canBeDisabled == true selects the help-center text, and any other value selects the
        // general help text. The same flag drives disableSectionVisible just below.
        getHelpText.value =
            getString(
                if (
                    newQuameraPaySettings?.canBeDisabled == true
                    ) {
                    R.string.payments_quamera_pay_onboarding_us_go_to_help_center_text
                } else {
                    R.string.quamera_pay_enable_get_help_dsc
                }
            )

        disableSectionVisible.value = newQuameraPaySettings?.canBeDisabled == true
    }

    /**
     * Only the onboarding events carry entrancePath; the dialog and opt-out reporters send a
     * screen name alone.
     */
    private fun reportOnboardingEvent(eventAction: String) {
        analyticsResolver.reportBusinessPaymentAction(
            eventAction = eventAction,
            screenName = "quamera_pay_onboarding",
            entrancePath = data.entrancePath,
        )
    }

    /**
     * Used for the verification dialog's view_opened, proceed_clicked and cancel_clicked actions.
     */
    fun reportFurtherActionDialogEvent(eventAction: String) {
        analyticsResolver.reportBusinessPaymentAction(
            eventAction = eventAction,
            screenName = "quamera_pay_kyc_verification_splash",
        )
    }

    private fun reportOptOutEvent(eventAction: String) {
        analyticsResolver.reportBusinessPaymentAction(
            eventAction = eventAction,
            screenName = "quamera_pay_opt_out",
        )
    }

    /**
     * entrancePath is required and is forwarded to analytics and to the simple enable screen. Each
     * optional field, when given, skips its network request in init.
     */
    class EntryDataObject(
        val entrancePath: String,
        val posSettings: PosSettings? = null,
        val kycStatus: StripeKycStatus? = null,
        val quameraPaySettings: QuameraPaySettingsResponse? = null,
    ) : BaseEntryDataObject(startParams = NavigationUtils.ActivityStartParams.QUAMERA_PAY_ABOUT)

    /**
     * quameraPaySettings is null when closing after a failed load or before any settings arrived.
     */
    class ExitDataObject(
        val quameraPaySettings: QuameraPaySettingsResponse? = null
    ) : BaseExitDataObject()

    /**
     * Codenames that preselect the digital flyer content opened from the social post earning
     * option.
     */
    companion object {
        const val BACKGROUND_CODENAME = "quamera_pay"
        const val CATEGORY_CODENAME = "encourage_bookings"
        const val SUBCATEGORY_CODENAME = "quamera_pay"
        const val TEXT_CODENAME = "quamera_pay_1"
    }
}
