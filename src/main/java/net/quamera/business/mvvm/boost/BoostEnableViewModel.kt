/*
 * View model for the screen that turns on the boost feature, which picks one of three starting
 * paths when it is created. If boost is in trial, or the business itself is in trial, it shows an
 * Enabled confirmation at once; otherwise it fetches the boost conditions and builds the Enable
 * form. Every screen change goes through the `state` setter, which also posts to `viewState`.
 * Click handlers act only when the current state is the subtype they expect. A successful enable
 * request moves Enable to Enabled, and the waiver handlers rebuild the Enable state by copying it.
 */
package net.quamera.business.mvvm.boost

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.MutableLiveData
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.boost.BoostConditionsRequest
import net.quamera.business.lib.connection.request.business.boost.BoostEnableRequest
import net.quamera.business.lib.connection.response.business.boost.BoostConditionsResponse
import net.quamera.business.lib.connection.response.business.boost.BoostEnableResponse
import net.quamera.business.lib.data.business.boost.BoostEnableParams
import net.quamera.business.lib.data.business.featuresstatus.FeatureStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.BoostUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.segment.SegmentEvent
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle

class BoostEnableViewModel(data: EntryDataObject, resolvers: Resolvers) :
    BaseViewModel<BoostEnableViewModel.EntryDataObject>(resolvers) {

    data class EnableBottomLayoutParams(
        val waiverOfWithdrawalListingParams: ListingBasicCheckboxParams?,
        val termsLayoutVisible: Boolean,
    ) {
        /**
         * True when no waiver listing exists; otherwise it follows the checkbox. The cast assumes
         * the checkbox params are always CheckboxParams. Because it is computed once per instance,
         * a new copy must be made after toggling for the value to change.
         */
        val buttonEnabled =
            waiverOfWithdrawalListingParams?.let { (it.checkBoxParams as CheckboxParams).checked } ?: true

        /**
         * For example, a waiver listing with empty terms gives false; no waiver, or visible terms,
         * gives true.
         */
        val addButtonPadding =
            waiverOfWithdrawalListingParams == null || termsLayoutVisible
    }

    /**
     * Init hides the close button and Enable always shows it, while Enabled shows it by default
     * but can override it.
     */
    sealed class ViewState(open val closeButtonVisibility: Boolean) {
        data object Init : ViewState(closeButtonVisibility = false)

        data class Enable(
            val recyclerVisible: Boolean,
            val commissionText: String?,
            val descriptionText: String?,
            val enableBottomLayoutParams: EnableBottomLayoutParams,
        ) : ViewState(closeButtonVisibility = true)

        /**
         * Serves three screens: the trial notice, the buy-subscription notice, and the success
         * screen after enabling.
         */
        data class Enabled(
            @DrawableRes val iconResId: Int,
            @StringRes val titleTextId: Int,
            @StringRes val descriptionTextId: Int,
            @StringRes val firstButtonTextId: Int,
            @StringRes val secondButtonTextId: Int?,
            override val closeButtonVisibility: Boolean = true,
        ) : ViewState(closeButtonVisibility = closeButtonVisibility)
    }

    class EntryDataObject(val boostStatus: FeatureStatus) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.BOOST_ENABLE)

    class ExitDataObject(val goToSubscription: Boolean = false) : BaseExitDataObject()

    /**
     * Decides the layout of the Enable form and which analytics event is reported after enabling.
     */
    private val isFirstTimeActivation = data.boostStatus == FeatureStatus.INACTIVE

    /**
     * Every write posts the value, so the field reads back at once while observers get it later on
     * the main thread. Several quick posts may reach observers as only the last value.
     */
    private var state: ViewState = ViewState.Init
        set(value) {
            field = value
            viewState.postValue(value)
        }
    val viewState: MutableLiveData<ViewState> = MutableLiveData()
    /**
     * Selects the long or short waiver text in `waiverOfWithdrawalDescription`; each show more or
     * less click flips it.
     */
    private var waiverOfWithdrawalLongDescriptionLoaded = false
    /**
     * Set only on the business-trial path. It changes the back result and what both Enabled
     * buttons do.
     */
    private var showBuySubscriptionTexts = false
    /**
     * Stays null until the conditions response arrives, so on the other paths the terms link does
     * nothing useful.
     */
    private var terms: String? = null

    init {
        // Boost trial is checked before the business trial, so a boost in TRIAL always gets the
        // trial notice.
        if (data.boostStatus == FeatureStatus.TRIAL) {
            state = ViewState.Enabled(
                iconResId = R.drawable.success,
                titleTextId = R.string.boost_trial_turn_on_title,
                descriptionTextId = R.string.boost_trial_turn_on_description,
                firstButtonTextId = R.string.got_it,
                secondButtonTextId = null,
            )
        } else if (BusinessUtils.isBusinessInTrialStatus(cacheResolver.getBusinessDetails())) {
            // Set together with the Enabled state so that the later button handlers treat this
            // screen as the subscription offer.
            showBuySubscriptionTexts = true
            state = ViewState.Enabled(
                iconResId = R.drawable.boost_enable_pager_1,
                titleTextId = R.string.boost_trial_unavailable_title,
                descriptionTextId = R.string.boost_trial_unavailable_description,
                firstButtonTextId = R.string.boost_trial_unavailable_button,
                secondButtonTextId = R.string.got_it,
                closeButtonVisibility = false
            )
        } else {
            // The state stays Init until the response comes in; a failure closes the screen
            // without an ok result.
            requestBoostConditions { boostConditionsResponse ->
                terms = boostConditionsResponse.terms

                val formattedCommissionWithTaxIfNeeded =
                    BoostUtils.formatCommissionWithTaxTextIfNeeded(
                        commission = boostConditionsResponse.commission,
                        cacheResolver = cacheResolver,
                        resourcesResolver = resourcesResolver
                    )

                // On first activation the commission stands alone next to the visible list. On
                // reactivation the list is hidden and the commission goes into the description
                // template instead.
                val commissionText = if (isFirstTimeActivation) {
                    formattedCommissionWithTaxIfNeeded
                } else {
                    null
                }

                val descriptionText = if (isFirstTimeActivation) {
                    null
                } else {
                    StringUtils.formatSafe(
                        resourcesResolver.getString(R.string.boost_cost_description_template),
                        formattedCommissionWithTaxIfNeeded,
                    )
                }

                state = ViewState.Enable(
                    recyclerVisible = isFirstTimeActivation,
                    commissionText = commissionText,
                    descriptionText = descriptionText,
                    enableBottomLayoutParams = EnableBottomLayoutParams(
                        waiverOfWithdrawalListingParams = if (boostConditionsResponse.waiverOfWithdrawalRequired) {
                            // Built only when the response requires a waiver. The checkbox starts
                            // unchecked, so `buttonEnabled` is false until the user checks it.
                            ListingBasicCheckboxParams(
                                line1 = TextParams.Spanned(
                                    params = SpannedTextParams(
                                        text = waiverOfWithdrawalDescription,
                                        textProperties = SpannedTextParams.TextProperties(
                                            color = QuameraColor.ContentSecondary,
                                            textStyle = QuameraTextStyle.ParagraphS,
                                        ),
                                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                                            textProperties = SpannedTextParams.TextProperties(
                                                color = QuameraColor.ContentSecondary,
                                                textStyle = QuameraTextStyle.LabelS,
                                            ),
                                            underline = true,
                                        ) {
                                            // Tapping the clickable part of the text switches
                                            // between the short and long description.
                                            waiverOfWithdrawalShowMoreLessClicked()
                                        },
                                        textAlign = TextAlign.Left,
                                    )
                                ),
                                checkBoxParams = CheckboxParams(checked = false) {
                                    waiverOfWithdrawalChecked()
                                }
                            )
                        } else {
                            null
                        },
                        termsLayoutVisible = !terms.isNullOrEmpty(),
                    )
                )
            }
        }
    }

    /**
     * For example, closing from Init or Enable, or from the subscription offer, gives a result
     * that is not ok. Closing from the trial notice or the success screen reports ok.
     */
    override fun backPressed() = finishWithResult(
        ExitDataObject().applyResult(
            resultOk = state is ViewState.Enabled && !showBuySubscriptionTexts,
        )
    )

    /**
     * Does nothing unless the form is shown and the button is enabled, so taps while loading or
     * with an unchecked waiver are dropped.
     */
    fun enableButtonClicked() = (state as? ViewState.Enable)?.let { state ->
        if (state.enableBottomLayoutParams.buttonEnabled) {
            requestBoostEnable(
                // Sent only when the waiver was shown; otherwise left out as null
                waiverOfWithdrawal = if (state.enableBottomLayoutParams.waiverOfWithdrawalListingParams != null) {
                    true
                } else {
                    null
                },
            ) {
                // The event is reported before the screen switches to the success state. Both
                // happen only in the success callback.
                analyticsResolver.reportSegmentEvent(
                    event = if (isFirstTimeActivation) {
                        SegmentEvent.BOOST_ACTIVATED
                    } else {
                        SegmentEvent.BOOST_REACTIVATED
                    }
                )
                this.state = ViewState.Enabled(
                    iconResId = R.drawable.success,
                    titleTextId = R.string.boost_enabled_title,
                    descriptionTextId = R.string.boost_enabled_description,
                    firstButtonTextId = R.string.got_it,
                    secondButtonTextId = null,
                )
            }
        }
    }

    /**
     * On the subscription offer it exits asking for navigation to subscriptions without marking
     * the result ok. On the other Enabled screens it exits with an ok result.
     */
    fun enabledFirstButtonClicked() = (state as? ViewState.Enabled)?.let {
        if (showBuySubscriptionTexts) {
            finishWithResult(ExitDataObject(goToSubscription = true))
        } else {
            finishWithResult(ExitDataObject().applyResultOk())
        }
    }

    /**
     * Only screens with a second button react. On the subscription offer this acts like back,
     * which returns a result that is not ok.
     */
    fun enabledSecondButtonClicked() = (state as? ViewState.Enabled)?.let { state ->
        if (state.secondButtonTextId != null) {
            if (showBuySubscriptionTexts) {
                backPressed()
            } else {
                utilsResolver.openSupport()
            }
        }
    }

    /**
     * Opens the terms in a web view with the boost terms title, passing `terms` as the URL.
     */
    fun termsClicked() = StringUtils.letNotEmpty(terms) {
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                it, resourcesResolver.getString(R.string.boost_terms)
            )
        )
    }

    fun waiverOfWithdrawalShowMoreLessClicked() = (state as? ViewState.Enable)?.let { state ->
        state.enableBottomLayoutParams.waiverOfWithdrawalListingParams?.let {
            // The flag is flipped before the copy because the `waiverOfWithdrawalDescription`
            // getter reads it to choose the text.
            waiverOfWithdrawalLongDescriptionLoaded = !waiverOfWithdrawalLongDescriptionLoaded
            this.state = state.copy(
                enableBottomLayoutParams = state.enableBottomLayoutParams.copy(
                    waiverOfWithdrawalListingParams = it.copy(
                        line1 = (it.line1 as TextParams.Spanned).let {
                            it.copy(
                                params = it.params.copy(
                                    text = waiverOfWithdrawalDescription,
                                )
                            )
                        }
                    )
                )
            )
        }
    }

    fun waiverOfWithdrawalChecked() = (state as? ViewState.Enable)?.let { state ->
        state.enableBottomLayoutParams.waiverOfWithdrawalListingParams?.let {
            // Copying produces a new EnableBottomLayoutParams, so `buttonEnabled` is computed
            // again from the toggled checkbox.
            this.state = state.copy(
                enableBottomLayoutParams = state.enableBottomLayoutParams.copy(
                    waiverOfWithdrawalListingParams = it.copy(
                        checkBoxParams = (it.checkBoxParams as CheckboxParams).let { params ->
                            params.copy(
                                checked = !params.checked
                            )
                        }
                    )
                )
            )
        }
    }

    /**
     * Uses the cached business id. A failure finishes the screen with a default ExitDataObject,
     * and the result is never marked ok.
     */
    private fun requestBoostConditions(callback: (BoostConditionsResponse) -> Unit) =
        resolve(
            request = getRequestEndpoint(BoostConditionsRequest::class.java)
                .get(businessId = cacheResolver.getBusinessId()),
            onSuccess = callback,
            onFailure = {
                finishWithResult(ExitDataObject())
            }
        )

    /**
     * No failure handler is passed here, so a failed request leaves the Enable form shown as it
     * was.
     */
    private fun requestBoostEnable(
        waiverOfWithdrawal: Boolean?,
        callback: (BoostEnableResponse) -> Unit,
    ) = resolve(
        request = getRequestEndpoint(BoostEnableRequest::class.java)
            .post(
                businessId = cacheResolver.getBusinessId(),
                boostEnableParams = BoostEnableParams(
                    waiverOfWithdrawal = waiverOfWithdrawal,
                )
            ),
        onSuccess = callback,
    )

    /**
     * Read afresh on each access, so it always matches the current
     * `waiverOfWithdrawalLongDescriptionLoaded` flag.
     */
    private val waiverOfWithdrawalDescription: String
        get() = resourcesResolver.getString(
            if (waiverOfWithdrawalLongDescriptionLoaded) {
                R.string.boost_enable_waiver_of_withdrawal_description_long
            } else {
                R.string.boost_enable_waiver_of_withdrawal_description_short
            }
        )
}
