/*
 * Runs the confirmation step before paying for a visibility promotion. It shows the offer summary,
 * the stored payment card and two consent checkboxes. The checkbox and text-collapse states sit in
 * private MutableStateFlows. Public state flows turn them into checkbox params for the UI, and the
 * click lambdas in those params write back into the same flows. On creation it reports a view
 * event and loads the payment method. Paying opens the status screen with the chosen consents, and
 * an OK result from that screen closes this one with an OK result too.
 */
package net.quamera.business.mvvm.visibility

import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.billing.BillingPaymentMethodRequest
import net.quamera.business.lib.connection.response.business.billing.BillingPaymentMethodResponse
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionConsents
import net.quamera.business.lib.data.business.visibility.VisibilityPromotionOffer
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.utils.analytics.EventUtils
import net.quamera.business.views.compose.payments.PaymentMethodItemParams
import net.quamera.business.views.compose.visibility.OfferSummaryParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class VisibilityPromotionConfirmationViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<VisibilityPromotionConfirmationViewModel.EntryDataObject>(resolvers) {

    /**
     * boostDeactivationConsent is not shown on this screen; it is passed unchanged, including
     * null, into the consents sent on pay.
     */
    class EntryDataObject(
        val offer: VisibilityPromotionOffer,
        val boostDeactivationConsent: Boolean? = null,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.VISIBILITY_PROMOTION_CONFIRMATION)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Holds whether the terms box is ticked; it feeds both the terms checkbox params and
     * isPayButtonEnabled.
     */
    private val termsAndConditionsConsentChecked = MutableStateFlow(false)
    private val immediateServiceConsentChecked = MutableStateFlow(false)
    /**
     * Starts as true, so the short consent text is shown first; it flips only when the clickable
     * part of that text is tapped.
     */
    private val immediateServiceConsentTextCollapsed = MutableStateFlow(true)

    /**
     * The initial value is built with false, the same as the flow's starting value, so the first
     * emission matches what is shown before mapping runs.
     */
    val termsAndConditionsConsentParams = termsAndConditionsConsentChecked.mapAsStateInViewModelScope(
        initialValue = createTermsAndConditionsConsentParams(false),
        transform = ::createTermsAndConditionsConsentParams,
    )

    /**
     * Rebuilds the params when either the tick state or the collapse state changes; the initial
     * value matches both flows' starting values.
     */
    val immediateServiceConsentParams = combineAsStateInViewModelScope(
        flow1 = immediateServiceConsentChecked,
        flow2 = immediateServiceConsentTextCollapsed,
        initialValue = createImmediateServiceConsentParams(
            consentChecked = false,
            isCollapsed = true,
        ),
        transform = ::createImmediateServiceConsentParams,
    )

    /**
     * Built once at construction from the offer; nothing here updates it later.
     */
    val offerSummaryParams = OfferSummaryParams.create(
        offer = data.offer,
        resourcesResolver = resourcesResolver,
    )

    /**
     * Fixed at construction; a null gross price formats an empty string into the label.
     */
    val payButtonText: String = StringUtils.formatSafe(
        getString(R.string.visibility_promotion_pay_button),
        data.offer.priceGross ?: "",
    )

    /**
     * Stays null until a load returns a credit card, and stays null if the load fails or the
     * response has no card.
     */
    val paymentMethodParams = MutableStateFlow<PaymentMethodItemParams?>(null)

    /**
     * True only when both consents are ticked; for example, terms ticked with immediate start
     * unticked gives false.
     */
    val isPayButtonEnabled = combineAsStateInViewModelScope(
        flow1 = termsAndConditionsConsentChecked,
        flow2 = immediateServiceConsentChecked,
        initialValue = false,
        transform = { a, b -> a && b },
    )

    /**
     * Returns false; the loaded state is set from both callbacks in loadPaymentMethod instead.
     */
    override fun setInitialDataLoadedInInit() = false

    /**
     * Runs after the property initializers above it, so data and the derived params already exist
     * when the event is reported.
     */
    init {
        reportEvent(
            eventAction = "view_opened",
        )

        loadPaymentMethod()
    }

    /**
     * Finishes with a result that is never marked OK, which a caller can tell apart from a
     * completed payment.
     */
    override fun backPressed() {
        reportEvent(
            eventAction = "cancel_clicked",
        )

        finishWithResult(ExitDataObject())
    }

    /**
     * Only the status screen's result is handled, and only an OK one closes this screen; any other
     * result leaves the user here, and other exit types are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is VisibilityPromotionStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    finishWithResult(ExitDataObject().applyResultOk())
                }
            }
        }
    }

    /**
     * Reads the flows' current values when tapped; this method does not itself check that both
     * consents are ticked.
     */
    fun onPayButtonClicked() {
        reportEvent(
            eventAction = "proceed_clicked",
        )

        navigateTo(
            VisibilityPromotionStatusViewModel.EntryDataObject(
                offerId = data.offer.id,
                consents = VisibilityPromotionConsents(
                    termsAndConditions = termsAndConditionsConsentChecked.value,
                    immediateServiceStart = immediateServiceConsentChecked.value,
                    boostDeactivation = data.boostDeactivationConsent,
                )
            ),
        )
    }

    /**
     * Both callbacks mark initial data as loaded, so a failed request still ends loading, just
     * without a payment card shown.
     */
    private fun loadPaymentMethod() {
        resolve(
            request = getRequestEndpoint<BillingPaymentMethodRequest>().get(
                id = getBusinessId(),
            ),
            onSuccess = {
                updatePaymentMethodParams(paymentMethodResponse = it)
                setInitialDataLoaded()
            },
            false,
            onError = {
                setInitialDataLoaded()
            },
        )
    }

    /**
     * A null response and a response without a credit card both clear the card params.
     */
    private fun updatePaymentMethodParams(paymentMethodResponse: BillingPaymentMethodResponse?) {
        val creditCard = paymentMethodResponse?.creditCard

        paymentMethodParams.value = if (creditCard != null) {
            PaymentMethodItemParams.create(
                card = creditCard,
                resourcesResolver = resourcesResolver,
            )
        } else {
            null
        }
    }

    /**
     * The toggle writes the negation of the consentChecked value these params were built with. The
     * flow then emits new params with a new lambda, so each tap flips the state once. The
     * clickable part of the text opens the terms URL in a web view.
     */
    private fun createTermsAndConditionsConsentParams(
        consentChecked: Boolean,
    ) = ListingBasicCheckboxParams(
        line1 = TextParams.Spanned(
            SpannedTextParams(
                text = StringUtils.formatSafe(
                    getString(R.string.visibility_promotion_consent_1),
                    payButtonText,
                ),
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    textStyle = QuameraTextStyle.ParagraphM,
                ),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.LabelM,
                    ),
                    onClick = {
                        navigateTo(
                            WebViewActivity.EntryDataObject.createForUrl(
                                url = UrlHelper.getVisibilityPromotionTermsUrl(
                                    cacheResolver = cacheResolver,
                                )
                            ),
                        )
                    },
                ),
                textAlign = TextAlign.Start,
            )
        ),
        checkBoxParams = CheckboxParams(
            checked = consentChecked,
            onClick = { termsAndConditionsConsentChecked.value = !consentChecked },
        ),
        verticalAlign = ListingBasicParams.VerticalAlign.Top,
    )

    /**
     * The text switches between its short and long form based on isCollapsed. Tapping the text
     * only changes the collapse state, while the checkbox only changes the consent, so reading the
     * long text never ticks the box.
     */
    private fun createImmediateServiceConsentParams(
        consentChecked: Boolean,
        isCollapsed: Boolean,
    ) = ListingBasicCheckboxParams(
        line1 = TextParams.Spanned(
            SpannedTextParams(
                text = if (isCollapsed) {
                    getString(R.string.visibility_promotion_consent_2_short)
                } else {
                    getString(R.string.visibility_promotion_consent_2_long)
                },
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    textStyle = QuameraTextStyle.ParagraphM,
                ),
                clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                    textProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentPrimary,
                        textStyle = QuameraTextStyle.LabelM,
                    ),
                    // Switches between the short and the long consent text
                    onClick = {
                        immediateServiceConsentTextCollapsed.value = !immediateServiceConsentTextCollapsed.value
                    },
                ),
                textAlign = TextAlign.Start,
            )
        ),
        checkBoxParams = CheckboxParams(
            checked = consentChecked,
            onClick = { immediateServiceConsentChecked.value = !consentChecked },
        ),
        verticalAlign = ListingBasicParams.VerticalAlign.Top,
    )

    /**
     * Every event goes to the same screen name and carries the offer id with a prefix taken from
     * the cache resolver.
     */
    private fun reportEvent(
        eventAction: String,
    ) {
        val actionParams = mapOf(
            "offer_id" to EventUtils.getIdWithPrefix(
                id = data.offer.id,
                cacheResolver = cacheResolver,
            )
        )

        analyticsResolver.reportProviderTemporaryAction(
            screenName = "visibility_complete_payment",
            eventAction = eventAction,
            additionalProperties = actionParams,
        )
    }
}
