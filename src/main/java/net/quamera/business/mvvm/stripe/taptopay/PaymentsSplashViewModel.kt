/*
 * Drives a tap to pay splash screen whose texts, badge and buttons are Compose state that the view
 * observes. start reads one of six entry variants, fills that state for the intro or reminder
 * layout, and then loads the Stripe account; reminder variants also load the promotion time left.
 * The primary button routes by screenName: reminders continue to checkout when the account is
 * verified and otherwise resolve a redirect, while intros open payments with the tap to pay tile
 * or close. Every analytics event shares screenName, pageSource and the last loaded account, so
 * start must run before any event is reported.
 */
package net.quamera.business.mvvm.stripe.taptopay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.lib.connection.request.business.calendarbanner.CalendarBannerRedirectRequest
import net.quamera.business.lib.connection.request.business.splashdetails.TtpReminderSplashRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.calendarbanner.CalendarBannerRedirectResponse
import net.quamera.business.lib.connection.response.business.splashdetails.TtpReminderSplashResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.consents.WebViewConsentViewModel
import net.quamera.business.mvvm.payments.PaymentsAndCheckoutViewModel
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.ConsentUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.letMoreThanZero
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.base.utils.zeroIfLessOrNull
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.IconParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.pluralTextResource
import net.quamera.shared.resources.text.textResource

/**
 * Screen state is set up by start; the later server responses and button clicks change it.
 */
class PaymentsSplashViewModel : BaseViewModel<PaymentsSplashViewModel.EntryDataObject>() {

    /**
     * The constructor is private, so these six objects are the only variants and the when in start
     * is exhaustive. screenName decides the intro or reminder branch in primaryButtonClicked,
     * while pageSource is passed only to analytics.
     */
    sealed class EntryDataObject private constructor(
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_SPLASH) {
        data object StripeTapToPayIntroCheckout : EntryDataObject() {
            override val screenName: String = "splash_tap_to_pay"
            override val pageSource: String = "checkout"
        }

        data object StripeTapToPayIntroProfile : EntryDataObject() {
            override val screenName: String = "splash_tap_to_pay"
            override val pageSource: String = "profile"
        }

        data object StripeTapToPayIntroCalendar : EntryDataObject() {
            override val screenName: String = "splash_tap_to_pay"
            override val pageSource: String = "calendar"
        }

        data object StripeTapToPayReminderCheckout : EntryDataObject() {
            override val screenName: String = "splash_ttp_free_trx_reminder"
            override val pageSource: String = "checkout"
        }

        data object StripeTapToPayReminderCalendar : EntryDataObject() {
            override val screenName: String = "splash_ttp_free_trx_reminder"
            override val pageSource: String = "calendar"
        }

        data object StripeTapToPayReminderProfile : EntryDataObject() {
            override val screenName: String = "splash_ttp_free_trx_reminder"
            override val pageSource: String = "profile"
        }

        abstract val screenName: String
        abstract val pageSource: String
    }

    class ExitDataObject : BaseExitDataObject()

    /**
     * This is lateinit and is set only in start, so a reportEvent call before start, including one
     * from backPressed, would throw an UninitializedPropertyAccessException.
     */
    private lateinit var pageSource: String
    /**
     * While this is empty, primaryButtonClicked matches no branch and does nothing.
     */
    private var screenName = ""
    /**
     * This is null until the account request succeeds, and it stays null after an error, so
     * analytics receive null in those cases.
     */
    private var stripeAccount: StripeAccountResponse? = null
    /**
     * Computed once in start. It chooses the intro texts and decides whether an intro primary
     * click navigates or closes.
     */
    private var canEnableTTP = false
    /**
     * This is a plain field, not mutableStateOf, so setting it does not by itself trigger
     * recomposition. Only the reminder variants set it to true.
     */
    var paragraphSecondSpanned = false
    /**
     * This stays false until the account response reports VERIFIED, so a reminder click made
     * earlier or after a failed request takes the redirect path.
     */
    private var stripeAccountVerified = false

    /**
     * The fields below are Compose snapshot state, and each assignment recomposes the readers.
     * Null paragraphs and badge are the unset state.
     */
    var badgeParams by mutableStateOf<BadgeParams?>(null)
    var header by mutableStateOf(emptyTextResource())
    var paragraphFirst by mutableStateOf<TextResource?>(null)
    var paragraphSecond by mutableStateOf<TextResource?>(null)
    var paragraphThird by mutableStateOf<TextResource?>(null)
    var showAnimation by mutableStateOf(false)
    var paragraphFourth by mutableStateOf<TextResource?>(null)
    var paragraphFifth by mutableStateOf<TextResource?>(null)
    var paragraphFifthWithLink by mutableStateOf<TextResource?>(null)
    var stafferAlertVisible by mutableStateOf(false)
    var primaryButtonParams by mutableStateOf<ActionButtonParams?>(null)
    var secondButtonVisible by mutableStateOf(false)

    /**
     * Only a result coming back from the payments screen closes this splash, also with an empty
     * ExitDataObject. Other results are ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        if (data is PaymentsAndCheckoutViewModel.ExitDataObject) {
            finishWithResult(ExitDataObject())
        }
    }

    /**
     * Reports cancel_clicked before closing. primaryButtonClicked also calls this for intro users
     * without access, so their Done click is reported as a cancel.
     */
    override fun backPressed() {
        reportEvent("cancel_clicked")
        finishWithResult(ExitDataObject())
    }

    /**
     * This sets every piece of screen state in one pass, and requestStripeAccount runs at the end
     * for every variant.
     */
    override fun start(data: EntryDataObject) {
        // This must run before the when, because the intro branch reads it.
        canEnableTTP = isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION)
        screenName = data.screenName
        pageSource = data.pageSource

        when (data) {
            // Managers or higher get the explanatory texts and the tell me more button plus a
            // second button. Other users get the staffer alert and a Done button that closes the
            // screen.
            EntryDataObject.StripeTapToPayIntroCheckout, EntryDataObject.StripeTapToPayIntroCalendar -> {
                showAnimation = true
                header = textResource(R.string.tap_to_pay_intro_splash_dialog_header)

                if (canEnableTTP) {
                    paragraphSecond = textResource(R.string.tap_to_pay_intro_splash_dialog_manager_or_higher_paragraph_first)
                    paragraphThird = textResource(R.string.tap_to_pay_intro_splash_dialog_manager_or_higher_paragraph_second)
                    stafferAlertVisible = false
                    primaryButtonParams = createPrimaryButton(text = getString(R.string.tell_me_more_calmly))
                    secondButtonVisible = true
                } else {
                    paragraphSecond = textResource(R.string.tap_to_pay_intro_splash_dialog_paragraph_first)
                    paragraphThird = textResource(R.string.tap_to_pay_intro_splash_dialog_paragraph_second)
                    stafferAlertVisible = true
                    primaryButtonParams = createPrimaryButton(text = getString(R.string.done))
                    secondButtonVisible = false
                }
            }

            // The profile variant shows the same content whatever the access level. The button
            // still goes through primaryButtonClicked, which checks canEnableTTP, so without
            // access it closes the screen.
            EntryDataObject.StripeTapToPayIntroProfile -> {
                showAnimation = true
                badgeParams = BadgeParams.createPositive(text = getString(R.string.tap_to_pay_intro_splash_dialog_profile_badge))
                header = textResource(R.string.payments_and_checkout_tap_to_pay_on_android)
                paragraphFirst = textResource(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_first)
                paragraphSecond = textResource(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_second)
                paragraphFourth = textResource(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_third)
                paragraphFifth = textResource(R.string.tap_to_pay_intro_splash_dialog_profile_paragraph_fourth)
                stafferAlertVisible = false
                primaryButtonParams = createPrimaryButton(text = getString(R.string.tell_me_more_calmly))
                secondButtonVisible = true
            }

            // For reminders, badgeParams and paragraphSecond are filled only in the success
            // callback of requestTtpPromotionTimeLeft. The button is built inline because
            // createPrimaryButton cannot add the right-hand icon.
            EntryDataObject.StripeTapToPayReminderCheckout,
            EntryDataObject.StripeTapToPayReminderCalendar,
            EntryDataObject.StripeTapToPayReminderProfile -> {
                paragraphSecondSpanned = true
                requestTtpPromotionTimeLeft()
                showAnimation = true
                header = textResource(R.string.tap_to_pay_reminder_splash_dialog_header)
                paragraphFifth = textResource(R.string.tap_to_pay_reminder_splash_dialog_paragraph_second)
                stafferAlertVisible = false
                primaryButtonParams = ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.TextWithIconRight(
                        text = getString(R.string.tap_to_pay_reminder_splash_dialog_primary_button),
                        icon = IconParams(
                            iconId = R.drawable.payments_checkout,
                            iconTint = QuameraColor.ContentWhite,
                        )
                    ),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                ) { primaryButtonClicked() }
                secondButtonVisible = true
            }
        }

        // This runs for every variant. view_opened is reported only after this request completes,
        // on success or error, so that event can carry the account.
        requestStripeAccount()
    }

    /**
     * Opens a fixed article in the in-app web view. Nothing else in this class calls it, so the
     * view wires it to the linked paragraph.
     */
    fun onLinkClicked() {
        navigateTo(
            entryDataObject = WebViewActivity.EntryDataObject.createForUrl(
                url = "https://vendor.example/biz/pl-pl/blog/przedplaty-blikiem-dla-klientow"
            )
        )
    }

    /**
     * The when has no else, so an unmatched screenName makes a click a no-op. Both branches report
     * proceed_clicked only when they go on rather than close.
     */
    fun primaryButtonClicked() {
        when {
            screenName == "splash_ttp_free_trx_reminder" -> {
                reportEvent(eventAction = "proceed_clicked")

                // Checkout is reached only through the posted event, and only when the account is
                // verified. Otherwise the redirect flow takes over.
                navigateToStripeVerifiedAccountOrShowKycIfNeeded {
                    goToCheckoutEvent.postEvent()
                }
            }

            // Without the ACCOUNT_VERIFICATION access, the primary button acts as back and
            // finishes with an empty result.
            screenName == "splash_tap_to_pay" -> if (canEnableTTP) {
                reportEvent(eventAction = "proceed_clicked")

                navigateTo(
                    PaymentsAndCheckoutViewModel.EntryDataObject(
                        tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.TapToPay,
                        tileToAutoClickEntrancePath = "splash_screen"
                    )
                )
            } else {
                backPressed()
            }
        }
    }

    /**
     * The choice relies on stripeAccountVerified, which holds whatever the account request has
     * delivered so far.
     */
    private fun navigateToStripeVerifiedAccountOrShowKycIfNeeded(stripeVerifiedAccountFunction: () -> Unit) {
        if (stripeAccountVerified) {
            stripeVerifiedAccountFunction.invoke()
        } else {
            requestRedirect()
        }
    }

    /**
     * A non-empty consentCode opens the consent web view. A null or empty code, or a failed
     * request, opens payments with the AccountVerification tile, tagged with the same entrance
     * path both times.
     */
    private fun requestRedirect() {
        resolve(
            request = getRequestEndpoint(CalendarBannerRedirectRequest::class.java)
                .get(cacheResolver.getBusinessId()),
            onSuccess = { response: CalendarBannerRedirectResponse ->
                if (response.consentCode.isNullOrEmpty().not()) {
                    showWebViewConsent(response.consentCode)
                } else {
                    navigateTo(
                        entryDataObject = PaymentsAndCheckoutViewModel.EntryDataObject(
                            tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.AccountVerification,
                            tileToAutoClickEntrancePath = "banner_blik_prepayments"
                        )
                    )
                }
            },
            false,
            onError = {
                navigateTo(
                    entryDataObject = PaymentsAndCheckoutViewModel.EntryDataObject(
                        tileToAutoClick = PaymentsAndCheckoutViewModel.TileToAutoClick.AccountVerification,
                        tileToAutoClickEntrancePath = "banner_blik_prepayments"
                    )
                )
            },
            false,
        )
    }

    /**
     * A token is fetched first and then used to build the consent URL. If no URL can be built,
     * nothing happens. If the token cannot be obtained, the splash closes with an empty result.
     */
    private fun showWebViewConsent(consentCode: String?) {
        UrlHelper.requestAuthTokenAndHandle(
            viewModel = this,
            onTokenObtained = { token ->
                ConsentUtils.getWebViewConsentUrl(
                    authToken = token,
                    consentCode = consentCode,
                    cacheResolver = cacheResolver,
                )?.let {
                    val entryData = WebViewConsentViewModel.EntryDataObject(it)
                    navigateTo(entryDataObject = entryData)
                }
            },
            onTokenError = { finishWithResult(ExitDataObject()) }
        )
    }

    /**
     * Caches the account for analytics and sets the verified flag from the KYC status, where only
     * VERIFIED counts. The view_opened event is sent on both outcomes, so it is reported exactly
     * once per start.
     */
    private fun requestStripeAccount() =
        resolve(
            request = getRequestEndpoint(StripeAccountRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: StripeAccountResponse ->
                stripeAccount = response
                stripeAccountVerified = response.status == StripeKycStatus.VERIFIED
                reportEvent("view_opened")
            },
            false,
            onError = {
                reportEvent("view_opened")
            },
            false,
        )

    /**
     * screenName, pageSource and stripeAccount are read when the event is sent, so an event sent
     * before the account response carries a null account.
     */
    private fun reportEvent(eventAction: String) {
        analyticsResolver.reportSplashScreenAction(
            eventAction = eventAction,
            screenName = screenName,
            pageSource = pageSource,
            stripeAccount = stripeAccount,
        )
    }

    /**
     * A positive day count takes precedence: for days=3 and transactions=5 the badge uses the days
     * plural for 3 and the paragraph uses the day plural for quantity 3 with the arguments 3 and
     * 5. The hours branch runs only when the days call yields null, using hours.toInt() as both
     * quantity and first argument. If hours is also null, or the request fails, the badge and
     * paragraph stay unset, since no onError is given.
     */
    private fun requestTtpPromotionTimeLeft() {
        resolve(
            request = getRequestEndpoint(TtpReminderSplashRequest::class.java).get(cacheResolver.getBusinessId()),
            onSuccess = { response: TtpReminderSplashResponse ->
                val transactions = response.transactionCount.zeroIfLessOrNull()
                response.days.letMoreThanZero { days: Int ->
                    badgeParams = BadgeParams.createTimeLeft(
                        text = resourcesResolver.getQuantityString(R.plurals.plural_days_left, days)
                    )
                    paragraphSecond = pluralTextResource(
                        R.plurals.payments_splash_tap_to_pay_reminder_description_day,
                        days, days, transactions,
                    )
                } ?: response.hours?.let { hours ->
                    badgeParams = BadgeParams.createTimeLeft(
                        text = resourcesResolver.getQuantityString(
                            R.plurals.plural_hours_left, hours.toInt()
                        )
                    )
                    paragraphSecond = pluralTextResource(
                        R.plurals.payments_splash_tap_to_pay_reminder_description_hour,
                        hours.toInt(), hours.toInt(), transactions,
                    )
                }
            },
        )
    }

    /**
     * Every intro button is black and routes its click to primaryButtonClicked, so what the click
     * does is decided by screenName rather than by which button was built.
     */
    private fun createPrimaryButton(text: String): ActionButtonParams {
        return ActionButtonParams.createPrimary(
            text = text,
            primaryColor = ActionButtonParams.PrimaryColor.Black,
            onClick = { primaryButtonClicked() },
        )
    }

    /**
     * Used for the profile intro badge: a positive style at extra large size with no icon.
     */
    private fun BadgeParams.Companion.createPositive(
        text: String,
    ): BadgeParams = BadgeParams(
        text = text,
        style = BadgeParams.Style.Positive,
        size = BadgeParams.Size.ExtraLarge(),
    )

    /**
     * Used for the reminder countdown: a warning style at extra large size with a clock icon,
     * matching the days or hours text it receives.
     */
    private fun BadgeParams.Companion.createTimeLeft(
        text: String,
    ): BadgeParams = BadgeParams(
        text = text,
        style = BadgeParams.Style.Warning,
        size = BadgeParams.Size.ExtraLarge(),
        startIcon = R.drawable.control_clock_fill_off,
    )
}
