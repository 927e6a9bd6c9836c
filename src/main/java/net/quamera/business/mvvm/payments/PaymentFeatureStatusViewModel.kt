/*
 * Drives the status and marketing screen for a single payment feature. It chooses the header,
 * banner, advantages, badge and buttons from the entry feature and account status, then moves the
 * user through accepting fees, the KYC flow and reloading the account. start copies entry data
 * into private state, builds one FeatureData variant, renders the controls and fires the rates or
 * pay-by-app info requests. Later status changes come from the account request or from KYC screens
 * returning through beBackWithData. The mutable status is read by the badge, button and action
 * logic, so every assignment to it is followed by updateButtonsAndBadge.
 */
package net.quamera.business.mvvm.payments

import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import net.quamera.business.R
import net.quamera.business.activities.webview.WebViewActivity
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosPayByAppInfoRequest
import net.quamera.business.lib.connection.request.business.pos.PosPlanInfoRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.business.giftcards.VoucherMigrationMode
import net.quamera.business.lib.data.business.pos.PosPlanType
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.dialogs.HintDialogViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.UrlHelper
import net.quamera.business.views.compose.payments.PaymentFeatureBannerParams
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentFeatureStatusViewModel : BaseViewModel<PaymentFeatureStatusViewModel.EntryDataObject>() {

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only an OK result from the verification screen or the KYC intro reloads the account;
        // other returning screens are ignored.
        if ((data is StripeKycViewModel.ExitDataObject || data is KycIntroNavigatorViewModel.ExitDataObject)
            && (data as BaseExitDataObject).isResultOk()) {
            // Passing false sends a VERIFIED answer through onKycStatusChanged instead of the
            // toast-and-enable branch.
            requestStripeAccount(false)
        }
    }

    override fun backPressed() {
        // Sends the cancel event only when an account snapshot is known, because
        // reportBusinessPaymentEventIfNeeded skips it otherwise.
        reportBusinessPaymentEventIfNeeded("cancel_clicked")
        // dataUpdated goes to applyResult, so the caller learns whether fee settings were saved or
        // a KYC status was received.
        finishWithResult(ExitDataObject().applyResult(dataUpdated))
    }

    // #region Data

    private lateinit var status: Status
    /**
     * Forwarded unchanged to the KYC intro screen by navigateToStripeKycIntro.
     */
    private var stripeTokenRequired: Boolean = false
    /**
     * Latest account snapshot, from entry data or from requestStripeAccount; while null, no
     * analytics events are sent.
     */
    private var stripeAccount: StripeAccountResponse? = null
    /**
     * Default analytics entrance path, replaced in start by the entry value.
     */
    private var entrancePath: String = "payments_and_checkout"
    /**
     * Set true after fee settings are saved. onKycStatusChanged then overwrites it with whether a
     * KYC status was returned.
     */
    private var dataUpdated: Boolean = false

    /**
     * Chosen once in start; its subclass decides plan type, fee payload, learn-more URL and
     * analytics feature throughout the class.
     */
    var featureData: FeatureData? by mutableStateOf(null)
    var statusBadgeParams: BadgeParams? by mutableStateOf(null)
    var ratesText: String by mutableStateOf("")
    var ratesDescription: String by mutableStateOf("")
    /**
     * Rebuilt together with the badge whenever status changes, so it always matches the current
     * status.
     */
    var firstButtonParams: ActionButtonParams? by mutableStateOf(null)
    var secondButtonParams: ActionButtonParams? by mutableStateOf(null)
    /**
     * Non-null only for setup statuses. Its presence also decides whether
     * requestMobilePaymentsPosPlanInfo chains requestPbaInfo.
     */
    var footerData: FooterData? by mutableStateOf(null)

    /**
     * firstText stays empty until requestPbaInfo copies the fee line in.
     */
    data class FooterData(
        val firstText: String = "",
        @StringRes val secondSpannableTextId: Int,
        val visibility: Boolean = false,
    )

    /**
     * Each subclass fixes the screen copy and layout for one feature. A non-null
     * tileToAutoClickWhenVerified makes onStripeVerified close the screen with that tile instead
     * of showing an active state.
     */
    sealed class FeatureData(
        @StringRes val headerResId: Int,
        @StringRes val descriptionResId: Int,
        val descriptionBottomPadding: Int,
        val bannerParams: PaymentFeatureBannerParams,
        val imageBottomPadding: Int,
        val tileToAutoClickWhenVerified: PaymentsAndCheckoutViewModel.TileToAutoClick?,
        advantagesIds: List<Int>,
        resourcesResolver: ResourcesResolver,
    ) {
        // The description switches to the gift card wording when the voucher migration mode is at
        // least moderate. This feature and NoShowProtection are the only ones here that override
        // getLearnMoreUrl.
        class MobilePayments(
            voucherMigrationMode: VoucherMigrationMode,
            resourcesResolver: ResourcesResolver
        ) : FeatureData(
            R.string.pos_settings_accept_mobile_payments,
            descriptionResId = if (voucherMigrationMode.isAtLeastModerate()) {
                R.string.pos_start_using_mobile_payments_gift_cards_dsc
            } else {
                R.string.pos_start_using_mobile_payments_dsc
            },
            descriptionBottomPadding = 4,
            bannerParams = PaymentFeatureBannerParams.Image(R.drawable.mobile_payments_banner),
            imageBottomPadding = 8,
            tileToAutoClickWhenVerified = null,
            advantagesIds = listOf(
                R.string.pos_start_using_mobile_payment_setup_1,
                R.string.pos_start_using_mobile_payment_setup_2,
                R.string.pos_start_using_mobile_payment_setup_3,
            ),
            resourcesResolver = resourcesResolver,
        ) {
            override fun getLearnMoreUrl(apiCountry: String): String? =
                UrlHelper.getMobilePaymentsLink(apiCountry)
        }

        // Overrides getLearnMoreUrl, so its second button reads Learn more whenever the helper
        // returns a URL for the country.
        class NoShowProtection(resourcesResolver: ResourcesResolver) : FeatureData(
            R.string.pos_make_your_time_count,
            descriptionResId = R.string.pos_start_using_nsp_dsc,
            descriptionBottomPadding = 0,
            bannerParams = PaymentFeatureBannerParams.Image(R.drawable.no_show_protection_banner),
            imageBottomPadding = 16,
            tileToAutoClickWhenVerified = PaymentsAndCheckoutViewModel.TileToAutoClick.NoShowProtection,
            advantagesIds = listOf(
                R.string.pos_start_using_nsp_setup_1,
                R.string.pos_start_using_nsp_setup_2,
                R.string.pos_start_using_nsp_setup_3,
            ),
            resourcesResolver = resourcesResolver,
        ) {
            override fun getLearnMoreUrl(apiCountry: String): String? =
                UrlHelper.getNoShowProtectionLink(apiCountry)
        }

        // The advantages list has three entries when fast payouts are available and two otherwise.
        // It has no learn-more URL, so its second button is Not now.
        class PaymentsBalance(fastPayoutsAvailable: Boolean, resourcesResolver: ResourcesResolver) :
            FeatureData(
                R.string.payment_balance_manage_your_money,
                descriptionResId = R.string.payment_balance_manage_your_money_dsc,
                descriptionBottomPadding = 4,
                bannerParams = PaymentFeatureBannerParams.Image(R.drawable.payment_balance_banner),
                imageBottomPadding = 8,
                tileToAutoClickWhenVerified = PaymentsAndCheckoutViewModel.TileToAutoClick.PaymentsBalance,
                advantagesIds = buildList {
                    if (fastPayoutsAvailable) {
                        add(R.string.payment_balance_marketing_value_1)
                    }
                    add(R.string.payment_balance_marketing_value_2)
                    add(R.string.payment_balance_marketing_value_3)
                },
                resourcesResolver = resourcesResolver,
            )

        // bcrAvailable comes from the terminal flag in config and only picks between two
        // description texts.
        class AccountVerification(
            bcrAvailable: Boolean,
            resourcesResolver: ResourcesResolver,
        ) : FeatureData(
            R.string.stripe_verify_account,
            descriptionResId = if (bcrAvailable) {
                R.string.pos_start_account_verification_dsc
            } else {
                R.string.pos_start_account_verification_dsc_adyen
            },
            descriptionBottomPadding = 4,
            bannerParams = PaymentFeatureBannerParams.Image(R.drawable.account_verification_banner),
            imageBottomPadding = 8,
            tileToAutoClickWhenVerified = null,
            advantagesIds = listOf(
                R.string.pos_start_account_verification_setup_1,
                R.string.pos_start_account_verification_setup_2,
                R.string.pos_start_account_verification_setup_3,
            ),
            resourcesResolver = resourcesResolver,
        )

        // verified switches to the long description; start passes true only when entry status is
        // STRIPE_ACTIVE.
        class TapToPay(verified: Boolean, resourcesResolver: ResourcesResolver) : FeatureData(
            R.string.payments_and_checkout_tap_to_pay_on_android,
            if (verified) R.string.tap_to_pay_description_long else R.string.tap_to_pay_description,
            descriptionBottomPadding = 24,
            bannerParams = PaymentFeatureBannerParams.LottieAnimation(R.raw.tap_to_pay_animation_banner),
            imageBottomPadding = 12,
            tileToAutoClickWhenVerified = PaymentsAndCheckoutViewModel.TileToAutoClick.TapToPay,
            advantagesIds = listOf(
                R.string.pos_start_tap_to_pay_setup_1,
                R.string.pos_start_tap_to_pay_setup_2,
                R.string.pos_start_tap_to_pay_setup_3,
            ),
            resourcesResolver = resourcesResolver,
        )

        // Resolved once at construction through resourcesResolver; the strings are not looked up
        // again later.
        val advantagesList = advantagesIds.map { resourcesResolver.getString(it) }

        // A null result means the second button becomes Not now, which backs out of the screen.
        open fun getLearnMoreUrl(apiCountry: String): String? = null
    }

    /**
     * isForSetup is true only for STRIPE_BEFORE_KYC and STRIPE_FEES_NOT_ACCEPTED. It controls the
     * footer, which primary button is shown and the second button style.
     */
    enum class Status(val isForSetup: Boolean = true) {
        STRIPE_BEFORE_KYC,
        STRIPE_VERIFICATION_PENDING(isForSetup = false),
        STRIPE_NOT_VERIFIED(isForSetup = false),
        STRIPE_ACTIVE(isForSetup = false),
        STRIPE_FEES_NOT_ACCEPTED
    }

    /**
     * stripeAccountTokenRequired and stripeAccount default to false and null, so a caller can open
     * the screen without account data. In that case no analytics are sent until an account is
     * fetched.
     */
    class EntryDataObject(
        val feature: PaymentFeature,
        val status: Status,
        val stripeAccountTokenRequired: Boolean = false,
        val stripeAccount: StripeAccountResponse? = null,
        val entrancePath: String = "payments_and_checkout",
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENT_FEATURE_STATUS)

    /**
     * A non-null tileToAutoClick tells the caller which tile to open after verification succeeds.
     */
    class ExitDataObject(
        val tileToAutoClick: PaymentsAndCheckoutViewModel.TileToAutoClick? = null,
    ) : BaseExitDataObject()

    // #endregion Data

    // #region Init

    override fun start(data: EntryDataObject) {
        /**
         * Entry values are copied into fields because later network callbacks and handlers
         * reassign status and stripeAccount.
         */
        status = data.status
        stripeTokenRequired = data.stripeAccountTokenRequired
        stripeAccount = data.stripeAccount
        entrancePath = data.entrancePath

        /**
         * Any feature not listed here, including mobile payments, falls to the MobilePayments
         * variant.
         */
        featureData = when (data.feature) {
            PaymentFeature.NO_SHOW_PROTECTION -> FeatureData.NoShowProtection(resourcesResolver)
            PaymentFeature.TAP_TO_PAY -> FeatureData.TapToPay(
                verified = status == Status.STRIPE_ACTIVE,
                resourcesResolver = resourcesResolver,
            )
            PaymentFeature.ACCOUNT_VERIFICATION -> FeatureData.AccountVerification(
                bcrAvailable = cacheResolver.getConfig()?.posStripeTerminal == true,
                resourcesResolver = resourcesResolver
            )
            PaymentFeature.BALANCE -> FeatureData.PaymentsBalance(
                fastPayoutsAvailable = FastPayoutsUtils.fastPayoutsAvailable(cacheResolver.getConfig()),
                resourcesResolver = resourcesResolver
            )

            else -> {
                FeatureData.MobilePayments(
                    voucherMigrationMode = this.getConfig()?.voucherMigrationMode
                        ?: VoucherMigrationMode.Legacy,
                    resourcesResolver = resourcesResolver
                )
            }
        }
        /**
         * Must run after featureData is set, because the badge and buttons check the feature
         * subclass.
         */
        updateButtonsAndBadge()

        /**
         * Only the two setup statuses get a footer. Its later non-null state gates the pay-by-app
         * info request.
         */
        if (status.isForSetup) {
            footerData = FooterData(
                secondSpannableTextId = R.string.pos_mobile_payment_and_nsp_terms_us_v2,
            )
        }
        /**
         * Sent only if an account snapshot came with the entry data.
         */
        reportBusinessPaymentEventIfNeeded("view_opened")
        /**
         * Account verification skips the plan rates and asks for pay-by-app info directly. Other
         * features load rates first, and that request chains requestPbaInfo only when a footer
         * exists.
         */
        if (data.feature != PaymentFeature.ACCOUNT_VERIFICATION) {
            requestMobilePaymentsPosPlanInfo()
        } else {
            requestPbaInfo()
        }
    }
    // #endregion Init

    // #region Footer

    fun onFooterTagClicked(tag: String) {
        // Maps the footer's spannable tags to terms pages opened in the web view.
        navigateTo(
            WebViewActivity.EntryDataObject.createForUrl(
                url = when (tag) {
                    "agreement" -> "https://stripe.com/en-us/legal/connect-account"
                    "stripe_terms" -> "https://stripe.com/legal/connect-account"
                    else -> ""
                }
            )
        )
    }

    /**
     * Opens a hint dialog with the title and list of devices supported for tap to pay.
     */
    fun onCheckListTextTagClicked() {
        navigateTo(
            HintDialogViewModel.EntryDataObject(
                resourcesResolver.getString(R.string.tap_to_pay_list_of_supported_devices),
                resourcesResolver.getString(R.string.tap_to_pay_devices_list),
            )
        )
    }

    // #endregion Footer

    // #region Actions

    private fun onGetStartedClicked() {
        // The proceed event is logged before any status check, so it is recorded even when no
        // action follows.
        reportBusinessPaymentEventIfNeeded("proceed_clicked")
        // Only the two setup statuses lead anywhere; the other statuses never show this button.
        if (status == Status.STRIPE_BEFORE_KYC || status == Status.STRIPE_FEES_NOT_ACCEPTED) {
            requestAcceptStripeFeesIfNeeded()
        }
    }

    private fun onLearnMoreClicked() {
        // An unknown API country becomes an empty string. If the feature has no URL for it, the
        // click does nothing.
        featureData?.getLearnMoreUrl(cacheResolver.getApiCountry().orEmpty())?.let {
            navigateTo(
                WebViewActivity.EntryDataObject.createForUrl(
                    url = it
                )
            )
        }
    }

    // #endregion Actions

    // #region Network Requests

    private fun requestAcceptStripeFeesIfNeeded() {
        // Tap to pay accepts its own fees, while mobile payments and no-show protection accept
        // pay-by-app fees. Balance and account verification have no payload and go straight to the
        // KYC intro.
        val payload = when (featureData) {
            is FeatureData.TapToPay -> StripePaymentSettings(
                tapToPayFeesAccepted = true
            )
            is FeatureData.MobilePayments, is FeatureData.NoShowProtection -> {
                StripePaymentSettings(
                    pbaFeesAccepted = true
                )
            }

            else -> null
        }
        if (payload != null) {
            // Saves the chosen fee flag for the current business before moving on.
            resolve(
                getRequestEndpoint(
                    AccountHolderSettingsRequest::class.java
                ).put(cacheResolver.getBusinessId(), payload),
                onSuccess = {
                    dataUpdated = true
                    if (status == Status.STRIPE_BEFORE_KYC) {
                        // Before KYC, accepting fees is only the first step, so the user continues
                        // into the KYC intro.
                        navigateToStripeKycIntro()
                    } else {
                        // If fees were the only missing step, the account is reloaded. Example:
                        // no-show protection sends pbaFeesAccepted = true, so a VERIFIED account
                        // shows the enabled toast and closes with the no-show protection tile. Tap
                        // to pay passes false here.
                        requestStripeAccount(payload.pbaFeesAccepted == true)
                    }
                }
            )
        } else {
            navigateToStripeKycIntro()
        }
    }

    /**
     * Tap to pay asks for its own plan rates; every other feature asks for mobile payment rates. A
     * failure closes the screen without applying a result.
     */
    private fun requestMobilePaymentsPosPlanInfo() {
        resolve(
            getRequestEndpoint(
                PosPlanInfoRequest::class.java
            ).get(
                businessId = cacheResolver.getBusinessId(),
                posPlanType = when (featureData) {
                    is FeatureData.TapToPay -> PosPlanType.TAP_TO_PAY
                    else -> PosPlanType.STRIPE_MOBILE_PAYMENT
                }
            ),
            onSuccess = {
                ratesText = it.rates.orEmpty()
                ratesDescription = it.feeDescription.orEmpty()
                if (footerData != null) {
                    // The pay-by-app fee line only fills the footer, so it is requested only when
                    // a footer is shown.
                    requestPbaInfo()
                }
            },
            onFailure = {
                finishWithResult(
                    ExitDataObject()
                )
            },
        )
    }

    /**
     * Has no failure handler, so the footer's first text stays empty on error. The safe call
     * leaves a null footer untouched.
     */
    private fun requestPbaInfo() {
        resolve(
            getRequestEndpoint(
                PosPayByAppInfoRequest::class.java
            ).get(
                businessId = cacheResolver.getBusinessId(),
            ),
            onSuccess = {
                footerData = footerData?.copy(
                    firstText = it.feeLine.orEmpty()
                )
            },
        )
    }

    /**
     * enablePayByApp is true only after pay-by-app fees were just accepted. A failed request acts
     * like the back button: it logs cancel and finishes with dataUpdated.
     */
    private fun requestStripeAccount(enablePayByApp: Boolean) {
        resolve(
            getRequestEndpoint(
                StripeAccountRequest::class.java
            ).get(
                businessId = cacheResolver.getBusinessId(),
            ),
            onSuccess = {
                this.stripeAccount = it
                if (enablePayByApp && it.status == StripeKycStatus.VERIFIED) {
                    // The toast only appears on this fee-acceptance path; a VERIFIED status
                    // reached through onKycStatusChanged shows none.
                    showSuccessToast(R.string.enabled)
                    onStripeVerified()
                } else {
                    // Covers every other case, including VERIFIED when enablePayByApp is false.
                    onKycStatusChanged(it.status)
                }
            },
            onFailure = {
                backPressed()
            }
        )
    }

    // #endregion Network Requests

    // #region Handlers

    private fun onKycStatusChanged(stripeKycStatus: StripeKycStatus?) {
        // A null status resets dataUpdated to false, even if fees were saved earlier in this
        // session.
        dataUpdated = stripeKycStatus != null
        // On the account verification screen, any known status other than TURNED_OFF closes the
        // screen with an OK result.
        if (featureData is FeatureData.AccountVerification &&
            dataUpdated &&
            stripeKycStatus != StripeKycStatus.TURNED_OFF
        ) {
            // Finish right away, do not update screen
            finishWithResult(ExitDataObject().applyResultOk())
            return
        }

        // A null status, TURNED_OFF or any other unlisted value leaves the screen unchanged.
        when (stripeKycStatus) {
            StripeKycStatus.VERIFICATION_PENDING -> {
                status = Status.STRIPE_VERIFICATION_PENDING
                updateButtonsAndBadge()
            }

            StripeKycStatus.NOT_VERIFIED -> {
                status = Status.STRIPE_NOT_VERIFIED
                updateButtonsAndBadge()
            }

            StripeKycStatus.VERIFIED -> {
                onStripeVerified()
            }

            else -> {}
        }
    }

    private fun onStripeVerified() {
        // Features with a tile close with OK and that tile, so the caller can open it right away.
        // Mobile payments has no tile and stays on screen in the active state.
        featureData?.tileToAutoClickWhenVerified?.let { tileToAutoClickWhenVerified ->
            finishWithResult(ExitDataObject(tileToAutoClickWhenVerified).applyResultOk())
            return
        }
        status = Status.STRIPE_ACTIVE
        updateButtonsAndBadge()
    }

    // #endregion Handlers

    // #region Helpers

    private fun navigateToStripeKycIntro() {
        navigateTo(
            KycIntroNavigatorViewModel.EntryDataObject(
                stripeTokenRequired
            )
        )
    }

    /**
     * The order does not matter between the three calls, but each one reads the current status and
     * featureData.
     */
    private fun updateButtonsAndBadge() {
        createBadgeParamsIfNeeded()
        firstButtonParams = createFirstButtonParams()
        secondButtonParams = createSecondButtonParams()
    }

    /**
     * Tap to pay with an active account becomes an info screen: the badge is not rebuilt, the only
     * button is Go back and there is no second button.
     */
    private fun isTapToPayActiveInfoScreen(): Boolean =
        featureData is FeatureData.TapToPay && status == Status.STRIPE_ACTIVE

    private fun createBadgeParamsIfNeeded() {
        // On the tap to pay info screen the badge keeps its previous value, which is null when
        // that state is reached directly from start.
        if (!isTapToPayActiveInfoScreen()) {
            statusBadgeParams = when (status) {
                Status.STRIPE_NOT_VERIFIED -> BadgeParams(
                    text = resourcesResolver.getString(R.string.stripe_not_verified),
                    style = BadgeParams.Style.Negative,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_info_circle_fill_off
                )

                Status.STRIPE_VERIFICATION_PENDING -> BadgeParams(
                    text = resourcesResolver.getString(R.string.stripe_pending),
                    style = BadgeParams.Style.Warning,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_clock_fill_off
                )

                Status.STRIPE_ACTIVE -> BadgeParams(
                    text = resourcesResolver.getString(R.string.active),
                    style = BadgeParams.Style.Positive,
                    size = BadgeParams.Size.Large(),
                    startIcon = R.drawable.control_tick_circle_fill_off
                )

                // The setup statuses show a badge only for tap to pay on an eligible device;
                // otherwise the badge is cleared.
                Status.STRIPE_FEES_NOT_ACCEPTED, Status.STRIPE_BEFORE_KYC -> {
                    if (featureData is FeatureData.TapToPay && utilsResolver.isDeviceEligibleForTapToPay()) {
                        BadgeParams(
                            text = resourcesResolver.getString(R.string.tap_to_pay_device_eligible),
                            style = BadgeParams.Style.Positive,
                            size = BadgeParams.Size.Large(),
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }

    private fun createFirstButtonParams(): ActionButtonParams {
        // Three cases: Go back on the tap to pay info screen, Get started for setup statuses, and
        // updating verification details for pending, not verified or active accounts.
        return if (isTapToPayActiveInfoScreen()) {
            ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text(
                    text = resourcesResolver.getString(R.string.go_back)
                ),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = {
                    backPressed()
                }
            )
        } else if (status.isForSetup) {
            ActionButtonParams.createPrimary(
                content = ActionButtonParams.Content.Text(
                    text = resourcesResolver.getString(
                        if (featureData is FeatureData.AccountVerification) {
                            // Account verification labels the same action as starting
                            // verification.
                            R.string.pos_start_account_verification
                        } else {
                            R.string.get_started
                        }
                    )
                ),
                primaryColor = ActionButtonParams.PrimaryColor.Black,
                onClick = {
                    onGetStartedClicked()
                }
            )
        } else {
            // Returning from the KYC screen with an OK result triggers beBackWithData, which
            // reloads the account.
            ActionButtonParams.createSecondary(
                content = ActionButtonParams.Content.Text(
                    text = resourcesResolver.getString(R.string.pos_update_verification_details)
                ),
                onClick = {
                    navigateTo(StripeKycViewModel.EntryDataObject())
                }
            )
        }
    }

    private fun createSecondButtonParams(): ActionButtonParams? {
        if (!isTapToPayActiveInfoScreen()) {
            val onClickFun: () -> Unit
            val textId: Int
            // Example: balance and tap to pay have no URL, so they get Not now, which backs out.
            // Mobile payments with a URL for the country gets Learn more.
            if (featureData?.getLearnMoreUrl(cacheResolver.getApiCountry().orEmpty()) == null) {
                onClickFun = {
                    backPressed()
                }
                textId = R.string.not_now
            } else {
                onClickFun = ::onLearnMoreClicked
                textId = R.string.learn_more
            }

            return ActionButtonParams(
                content = ActionButtonParams.Content.Text(
                    text = resourcesResolver.getString(textId),
                ),
                type = if (status.isForSetup) {
                    ActionButtonParams.Type.Secondary(
                        secondaryColor = ActionButtonParams.SecondaryColor.White,
                    )
                } else {
                    ActionButtonParams.Type.Tertiary(tertiaryColor = ActionButtonParams.TertiaryColor.Black)
                },
                size = ActionButtonParams.Size.Large,
                onClick = onClickFun,
            )
        } else {
            return null
        }
    }

    private fun reportBusinessPaymentEventIfNeeded(eventAction: String) {
        // Nothing is reported until an account snapshot exists, from entry data or from
        // requestStripeAccount.
        stripeAccount?.let {
            analyticsResolver.reportBusinessPaymentAction(
                eventAction,
                screenName = "payments_marketing_screen",
                entrancePath = entrancePath,
                paymentFeature = when (featureData) {
                    is FeatureData.MobilePayments -> PaymentFeature.MOBILE_PAYMENTS
                    is FeatureData.NoShowProtection -> PaymentFeature.NO_SHOW_PROTECTION
                    is FeatureData.PaymentsBalance -> PaymentFeature.BALANCE
                    is FeatureData.AccountVerification -> PaymentFeature.ACCOUNT_VERIFICATION
                    else -> PaymentFeature.TAP_TO_PAY
                },
                stripeAccount = it,
                tapToPayDeviceEligible = utilsResolver.isDeviceEligibleForTapToPay()
                    .takeIf { featureData is FeatureData.TapToPay },
                shouldSendTapToPayDeviceEligible = true,
            )
        }
    }

    // #endregion Helpers
}
