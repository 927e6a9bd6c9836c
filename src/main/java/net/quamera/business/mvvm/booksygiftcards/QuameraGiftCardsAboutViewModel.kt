/*
 * Drives the gift cards about screen. It seeds a status from the entry data, fetches the about
 * content from the server and exposes everything to the UI as state flows. The private status flow
 * feeds buttonParams, so every new non-null status rebuilds the action buttons, whether it comes
 * from start or from a later status refresh. start must run first, because it sets the status and
 * the Stripe token flag that the badge, the buttons and the KYC navigation read. Returning from
 * the KYC intro flow refreshes the status, and a failed request closes the screen through
 * backPressed.
 */
package net.quamera.business.mvvm.booksygiftcards

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsAboutRequest
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsAboutResponse
import net.quamera.business.lib.connection.response.business.booksygiftcards.QuameraGiftCardsStatusResponse
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.payments.KycIntroNavigatorViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.subscription.SubscriptionViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.views.create
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.safeLet
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class QuameraGiftCardsAboutViewModel : BaseViewModel<QuameraGiftCardsAboutViewModel.EntryDataObject>() {

    companion object {
        /**
         * Bold HTML wrapper, used only to emphasise the business name inside quoteAuthor.
         */
        const val BOLD_TEXT = "<b>%s</b>"
        /**
         * Wraps quote text in bold opening and closing quotation marks, with a space on each side
         * of the text.
         */
        const val QUOTE_WITH_TEXT = "<b>\u201c</b> %s <b>\u201e</b>"
    }

    /**
     * Set only in start and read when the Get started button is clicked, where it is passed on to
     * the KYC intro flow.
     */
    private var stripeAccountTokensEnabled = false
    /**
     * Stays null until the about request succeeds; until then both Learn more variants do nothing
     * when clicked.
     */
    private var faqUrl: String? = null
    /**
     * Null until start runs; filterNotNull keeps buttonParams at its empty initial list until
     * then.
     */
    private val quameraGiftCardsStatus: MutableStateFlow<QuameraGiftCardsStatus?> = MutableStateFlow(null)

    val badgeParams: MutableStateFlow<BadgeParams?> = MutableStateFlow(null)
    /**
     * An empty string here and in the text flows below means the server sent nothing or the
     * request has not finished.
     */
    val youtubeVideoId: MutableStateFlow<String> = MutableStateFlow("")
    val quoteText: MutableStateFlow<String> = MutableStateFlow("")
    val quoteAuthor: MutableStateFlow<String> = MutableStateFlow("")
    val commissionInfoText: MutableStateFlow<String> = MutableStateFlow("")
    val commissionWithBoostInfoText: MutableStateFlow<String> = MutableStateFlow("")
    val exampleParams: MutableStateFlow<ExampleParams?> = MutableStateFlow(null)

    /**
     * Recomputed on every non-null status emission, so a status refresh swaps the whole button
     * list at once.
     */
    val buttonParams: StateFlow<List<ActionButtonParams>> = quameraGiftCardsStatus
        .filterNotNull()
        .mapAsStateInViewModelScope(emptyList()) { createButtonParams(it) }
    /**
     * True only when both strings are non-empty. A quote that lacks an author or a business name
     * leaves quoteAuthor as "", so the quote stays hidden even if its text is present.
     */
    val quoteVisible: StateFlow<Boolean> = combineAsStateInViewModelScope(quoteText, quoteAuthor, false) { text, author ->
        text.isNotEmpty() && author.isNotEmpty()
    }

    /**
     * Only the KYC intro exit is handled, because finishing KYC can change the gift card status;
     * any other returned data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is KycIntroNavigatorViewModel.ExitDataObject -> requestQuameraGiftCardsStatus()
        }
    }

    /**
     * Also reused by the Not now button and by both request error handlers, so each of these paths
     * finishes with an empty ExitDataObject.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * The status must be assigned before createBadgeParams, which reads it from the flow.
     */
    override fun start(data: EntryDataObject) {
        quameraGiftCardsStatus.value = data.quameraGiftCardsStatus
        stripeAccountTokensEnabled = data.stripeAccountTokensEnabled
        createBadgeParams()
        requestQuameraGiftCardsAbout()
    }

    /**
     * Shows a badge only for ACTIVE and PENDING_KYC and clears it for other statuses. It runs only
     * from start, so a status that later arrives from requestQuameraGiftCardsStatus does not
     * rebuild the badge.
     */
    private fun createBadgeParams() {
        quameraGiftCardsStatus.value?.let {
            val badgeParams = BadgeParams.create(it, resourcesResolver = resourcesResolver)
            this@QuameraGiftCardsAboutViewModel.badgeParams.value = when (it) {
                QuameraGiftCardsStatus.ACTIVE,
                QuameraGiftCardsStatus.PENDING_KYC -> badgeParams

                else -> null
            }
        }
    }

    /**
     * Adds nothing when the subscription feature is not accessible, so NON_SUBSCRIPTION may show
     * only Not now.
     */
    private fun MutableList<ActionButtonParams>.addSubscriptionButtonIfNeeded() {
        if (AccessLevelUtils.Feature.SUBSCRIPTION.isAccessible(cacheResolver)) {
            val button = ActionButtonParams.createPrimary(
                text = getString(R.string.subscribe_to_quamera),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = {
                    navigateTo(SubscriptionViewModel.EntryDataObject())
                },
            )
            add(button)
        }
    }

    /**
     * The click passes stripeAccountTokensEnabled as it stands at click time into the KYC intro
     * entry data.
     */
    private fun MutableList<ActionButtonParams>.addKycButtonIfNeeded() {
        if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
            val button = ActionButtonParams.createPrimary(
                text = getString(R.string.get_started),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = {
                    navigateTo(KycIntroNavigatorViewModel.EntryDataObject(stripeAccountTokensEnabled))
                },
            )
            add(button)
        }
    }

    /**
     * Guarded by the same account verification feature as the Get started button, but opens the
     * Stripe KYC screen directly in secondary style.
     */
    private fun MutableList<ActionButtonParams>.addUpdateKycButtonIfNeeded() {
        if (AccessLevelUtils.Feature.ACCOUNT_VERIFICATION.isAccessible(cacheResolver)) {
            val button = ActionButtonParams.createSecondary(
                text = getString(R.string.pos_update_verification_details),
                onClick = {
                    navigateTo(StripeKycViewModel.EntryDataObject())
                },
            )
            add(button)
        }
    }

    private fun MutableList<ActionButtonParams>.addNotNowButton() {
        val notNowButton = ActionButtonParams.createSecondary(
            text = getString(R.string.not_now),
            onClick = {
                backPressed()
            },
        )
        add(notNowButton)
    }

    private fun MutableList<ActionButtonParams>.addLearnMoreButton() {
        val learnMoreButton = ActionButtonParams.createSecondary(
            text = getString(R.string.learn_more),
            onClick = {
                navigateToFAQ()
            },
        )
        add(learnMoreButton)
    }

    /**
     * Tertiary variant of Learn more, used only under PENDING_KYC below the update button.
     */
    private fun MutableList<ActionButtonParams>.addTertiaryLearnMoreButton() {
        val learnMoreButton = ActionButtonParams.createTertiary(
            content = ActionButtonParams.Content.Text(getString(R.string.learn_more)),
            color = ActionButtonParams.TertiaryColor.Black,
            onClick = {
                navigateToFAQ()
            },
        )
        add(learnMoreButton)
    }

    /**
     * Maps status to buttons: NON_SUBSCRIPTION gives Subscribe and Not now; NOT_KYC gives Get
     * started and Learn more; ACTIVE and TURNED_OFF give Learn more alone; PENDING_KYC gives
     * Update and a tertiary Learn more. For example, NOT_KYC without verification access yields
     * just the single Learn more button.
     */
    private fun createButtonParams(status: QuameraGiftCardsStatus): List<ActionButtonParams> {
        return buildList {
            when (status) {
                QuameraGiftCardsStatus.NON_SUBSCRIPTION -> {
                    addSubscriptionButtonIfNeeded()
                    addNotNowButton()
                }

                QuameraGiftCardsStatus.NOT_KYC -> {
                    addKycButtonIfNeeded()
                    addLearnMoreButton()
                }

                QuameraGiftCardsStatus.ACTIVE,
                QuameraGiftCardsStatus.TURNED_OFF -> addLearnMoreButton()

                QuameraGiftCardsStatus.PENDING_KYC -> {
                    addUpdateKycButtonIfNeeded()
                    addTertiaryLearnMoreButton()
                }
            }
        }
    }

    /**
     * Silently does nothing while faqUrl is null, that is, before the about request has succeeded.
     */
    private fun navigateToFAQ() {
        faqUrl?.let {
            navigateTo(WebViewActivity.EntryDataObject.createForUrl(it))
        }
    }

    /**
     * Every nullable response field is mapped to "" or null, so the UI flows never hold stale or
     * partial data. The quote text is wrapped in QUOTE_WITH_TEXT. The author line is built only
     * when both author X and business name Y are present, as X joined with bold Y by
     * DOT_WITH_SPACES; otherwise it is "".
     */
    private fun requestQuameraGiftCardsAbout() {
        resolve(
            request = getRequestEndpoint<QuameraGiftCardsAboutRequest>().get(),
            onSuccess = { response: QuameraGiftCardsAboutResponse ->
                faqUrl = response.faqUrl
                youtubeVideoId.value = response.youtubeId ?: ""
                commissionInfoText.value = response.commissionInfo ?: ""
                commissionWithBoostInfoText.value = response.commissionWithBoostInfo ?: ""
                exampleParams.value = response.example?.let {
                    // Each missing example field becomes ""; exampleParams itself stays null only
                    // when the response has no example at all.
                    ExampleParams(
                        appointmentValue = it.appointmentValue ?: "",
                        giftCardValue = it.giftCardValue ?: "",
                        processingFee = it.processingFee ?: "",
                        summary = it.summary ?: "",
                        youReceive = it.youReceive ?: "",
                    )
                }
                quoteText.value = response.quote?.text
                    ?.let { StringUtils.formatSafe(QUOTE_WITH_TEXT, it) } ?: ""
                quoteAuthor.value = safeLet(response.quote?.author, response.quote?.businessName) { author, businessName ->
                    StringUtils.format2Values(
                        author,
                        StringUtils.formatSafe(BOLD_TEXT, businessName),
                        StringUtils.Format2Values.DOT_WITH_SPACES,
                    )
                } ?: ""
            },
            onError = { _: BaseResponse -> backPressed() },
        )
    }

    /**
     * Queries by the cached business id. On success the new status flows into buttonParams and
     * rebuilds the buttons.
     */
    private fun requestQuameraGiftCardsStatus() {
        resolve(
            request = getRequestEndpoint<QuameraGiftCardsStatusRequest>().get(cacheResolver.getBusinessId()),
            onSuccess = { response: QuameraGiftCardsStatusResponse ->
                quameraGiftCardsStatus.value = response.status
            },
            onError = { _: BaseResponse -> backPressed() },
        )
    }

    /**
     * Carries the initial status and the Stripe token flag; the flag defaults to false when the
     * caller omits it.
     */
    class EntryDataObject(
        val quameraGiftCardsStatus: QuameraGiftCardsStatus,
        val stripeAccountTokensEnabled: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.QUAMERA_GIFT_CARDS_ABOUT)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Server-supplied example strings, shown as they arrive; a missing field is stored as "" and
     * never as null.
     */
    data class ExampleParams(
        val appointmentValue: String,
        val giftCardValue: String,
        val processingFee: String,
        val summary: String,
        val youReceive: String,
    )
}
