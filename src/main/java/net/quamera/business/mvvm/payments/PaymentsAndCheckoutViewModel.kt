/*
 * Builds the state for a payments and checkout settings screen: a banner flow plus one nullable
 * flow per tile, each filled from server responses and read by whatever observes them. Loading is
 * one callback chain that start begins and beBackWithData reruns in full or in part, depending on
 * which screen returned. The chain gathers POS settings, pay settings, gift card status, fee
 * acceptance and the Stripe account into private fields, and handlePaymentsData then builds the
 * tiles from those fields. Tile clicks read the same fields at tap time and mostly route through
 * handleStripeFlow. An optional tileToAutoClick replays one tile's click after the chain ends and
 * is then cleared.
 */
package net.quamera.business.mvvm.payments

import com.iterable.iterableapi.IterableEmbeddedMessage
import com.stripe.stripeterminal.external.models.ConnectionStatus
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.business.R
import net.quamera.business.activities.payments.RestrictedAccessActivity
import net.quamera.business.data.PaymentFeature
import net.quamera.business.lib.connection.request.business.booksygiftcards.QuameraGiftCardsStatusRequest
import net.quamera.business.lib.connection.request.business.booksypay.QuameraPayRequest
import net.quamera.business.lib.connection.request.business.paymentsandcheckoutbanner.PaymentsAndCheckoutBannerRequest
import net.quamera.business.lib.connection.request.business.pos.AccountHolderSettingsRequest
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountDetailsRequest
import net.quamera.business.lib.connection.request.business.stripe.StripeAccountRequest
import net.quamera.business.lib.connection.response.business.booksypay.QuameraPaySettingsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountDetailsResponse
import net.quamera.business.lib.connection.response.business.stripe.StripeAccountResponse
import net.quamera.business.lib.data.EmbeddedMessagesPlacement
import net.quamera.business.lib.data.booksygiftcards.QuameraGiftCardsStatus
import net.quamera.business.lib.data.business.TargetType
import net.quamera.business.lib.data.business.paymentsandcheckoutbanner.PaymentsAndCheckoutBannerType
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType
import net.quamera.business.lib.data.business.pos.PosPayByAppStatus
import net.quamera.business.lib.data.business.pos.PosSettings
import net.quamera.business.lib.data.business.pos.StripePaymentSettings
import net.quamera.business.lib.data.business.pos.WisePosMode
import net.quamera.business.lib.data.business.services.Service
import net.quamera.business.lib.data.business.services.ServiceCategory
import net.quamera.business.lib.data.stripe.StripeKycStatus
import net.quamera.business.lib.data.stripe.StripeOnboardingStatus
import net.quamera.business.mvvm.base.BaseViewModel
import net.quamera.business.mvvm.base.data.GoToNewViewByTargetTypeParams
import net.quamera.business.mvvm.booksygiftcards.QuameraGiftCardsAboutViewModel
import net.quamera.business.mvvm.booksypay.QuameraPayAboutViewModel
import net.quamera.business.mvvm.booksypay.EnableQuameraPayViewModel
import net.quamera.business.mvvm.pos.PaymentsTransactionsListViewModel
import net.quamera.business.mvvm.pos.checkout.CheckoutSettingsViewModel
import net.quamera.business.mvvm.pos.noshowprotection.PosNoShowProtectionViewModel
import net.quamera.business.mvvm.stripe.StripeKycViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountDetailsViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAccountVerificationViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutDetailsViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripeAddPayoutMethodViewModel
import net.quamera.business.mvvm.stripe.accountverification.StripePayoutSettingsViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeAboutViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.mvvm.stripe.taptopay.StripeTapToPayDashboardViewModel
import net.quamera.business.receivers.StripeReceiver
import net.quamera.business.utils.AccessLevelUtils
import net.quamera.business.utils.BusinessUtils
import net.quamera.business.utils.FastPayoutsUtils
import net.quamera.business.utils.IterableUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsCategoryName
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsEventAction
import net.quamera.business.utils.analytics.features.bizsettings.BizSettingsScreenName
import net.quamera.business.utils.featuremanagement.FeatureFlags
import net.quamera.business.utils.pos.PosUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeSDKUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.business.utils.views.create
import net.quamera.business.utils.views.createKycBanner
import net.quamera.business.utils.views.createPayoutsBanner
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.banners.InfoBannerParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.settings.ContentBoxParams
import net.quamera.common.ui.textindicators.BadgeParams
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PaymentsAndCheckoutViewModel : BaseViewModel<PaymentsAndCheckoutViewModel.EntryDataObject>() {

    /**
     * Set by requestBanners to a KYC banner, a payouts banner or a banner built from an embedded
     * message. It becomes null when the embedded message lookup returns no message.
     */
    val bannerParams = MutableStateFlow<InfoBannerParams?>(null)
    /**
     * Each tile flow stays null until createPaymentContentBoxesParams finds its condition true.
     * Code here only writes non-null values into them, so a tile shown once keeps its last value
     * across later reloads.
     */
    val balanceBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val quameraPayBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val mobilePaymentsBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val noShowProtectionBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val quameraCardReaderBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val allTransactionsBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val checkoutSettingsBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val accountVerificationBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val tapToPayBox = MutableStateFlow<PaymentContentBoxParams?>(null)
    val quameraGiftCardsBox = MutableStateFlow<PaymentContentBoxParams?>(null)

    /**
     * Null until requestStripeAccount succeeds. Checks against it use ?., so before loading a null
     * status counts as "not TURNED_OFF" and "not VERIFIED" in every comparison below.
     */
    private var stripeAccount: StripeAccountResponse? = null
    /**
     * Read only by sendAnalytics, as kycBannerShown. It is true only while the last banner
     * response was KYC_NOT_VERIFIED.
     */
    private var kycBannerVisible = false
    /**
     * Null until the first POS settings success. While it is null, isStripeMobilePaymentsAvailable
     * is false, which hides most Stripe tiles and blocks status-screen navigation.
     */
    internal var posSettings: PosSettings? = null
    private var quameraPaySettings: QuameraPaySettingsResponse? = null
    /**
     * Consumed once by autoClickTileIfNeeded, which sets it back to null after acting on it.
     */
    private var tileToAutoClick: TileToAutoClick? = null
    /**
     * Passed into several entry objects so the next screen knows how it was reached.
     * autoClickTileIfNeeded resets it to the default after each pass, so a non-default path lasts
     * for one auto click only.
     */
    private var entrancePath: String = "payments_and_checkout"
    /**
     * Makes sure VIEW_OPENED is reported at most once per view model, even though
     * handlePaymentsData runs again after every reload.
     */
    private var viewOpenReported = false
    /**
     * Loaded only in requestStripeAccountDetailsIfNeeded. The account detail, payout and
     * verification navigations do nothing while it is null.
     */
    private var stripeAccountDetails: StripeAccountDetailsResponse? = null
    /**
     * Fee-acceptance flags from account holder settings. When this is null, arePBAFeesAccepted and
     * the tap to pay checks read as not accepted, but bcrFeesAccepted falls back to the KYC
     * status.
     */
    private var stripeFeesAcceptanceStatus: StripePaymentSettings? = null
    /**
     * Null until setupAnalyticsDataForNoShowProtection runs. start calls that first, so analytics
     * sent after start carry real values.
     */
    private var isCancellationFeeSetUp: Boolean? = null
    private var isDepositSetUp: Boolean? = null
    /**
     * The gift card tile is created only once this is non-null, so a failed or skipped status
     * request hides the tile.
     */
    private var quameraGiftCardsStatus: QuameraGiftCardsStatus? = null

    // variables for bcr status
    private var locationAvailable = true
    /**
     * Both flags start true, so the card reader badge shows no location or permission warning
     * before terminal init reports a problem. onTerminalInit sets both back to true.
     */
    private var bluetoothPermissionGranted = true
    /**
     * Every callback only rebuilds the card reader tile, so badge text follows reader and update
     * state. Broadcasts arrive only after onTerminalInit registers this receiver.
     * activityDestroyed unregisters it.
     */
    private val stripeReceiver = StripeReceiver(object : StripeReceiver.Listener() {
        override fun onSoftwareInstallationStarted() {
            // The badge reads StripeUtils.stripeSerialDuringUpdate, so rebuilding when an install
            // starts, finishes or fails lets the badge switch between "updating" and "connected".
            createQuameraCardReaderBoxParams()
        }

        override fun onSoftwareInstallationFinished() {
            createQuameraCardReaderBoxParams()
        }

        override fun onSoftwareInstallationFailed() {
            createQuameraCardReaderBoxParams()
        }

        override fun onConnectionStatusChanged(connectionStatus: ConnectionStatus) {
            // While a tap to pay connection is active, connection changes leave the card reader
            // tile as it is.
            if (!StripeSDKUtils.isTapToPayConnected()) {
                createQuameraCardReaderBoxParams()
            }
        }
    })

    /**
     * Decides how much of the load chain to rerun for each returning screen. requestPosSettings
     * reruns everything, requestAccountHolderInfo starts at fee acceptance, requestStripeAccount
     * starts at the account, and requestBanners refreshes only the banner. Exit objects not listed
     * here change nothing.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is PaymentFeatureStatusViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Stored before the reload so the auto click fires after the rebuilt tiles
                    // exist. entrancePath is not touched, so it keeps its current value.
                    tileToAutoClick = data.tileToAutoClick
                    requestPosSettings()
                }
            }

            is StripeAboutViewModel.ExitDataObject,
            is KycIntroNavigatorViewModel.ExitDataObject,
            is StripeKycViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestPosSettings()
                }
            }

            is StripeDashboardViewModel.ExitDataObject,
            is CheckoutSettingsViewModel.ExitDataObject,
            is QuameraGiftCardsAboutViewModel.ExitDataObject,
            is SubscribeToStartUsingFeatureViewModel.ExitDataObject -> {
                // These screens trigger a full reload whatever their result.
                requestPosSettings()
            }

            is StripeAccountVerificationViewModel.ExitDataObject,
            is StripeAddPayoutDetailsViewModel.ExitDataObject,
            is StripeAccountDetailsViewModel.ExitDataObject,
            is StripePayoutSettingsViewModel.ExitDataObject -> {
                // Account and payout screens reload only from the Stripe account onward. POS, pay
                // and gift card data stay as they were.
                requestStripeAccount()
            }

            is PaymentsBalanceViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestStripeAccount()
                }
            }

            is StripeAddPayoutMethodViewModel.ExitDataObject -> {
                // Only the banner is refreshed. Tiles keep their current values.
                requestBanners()
            }

            is PosNoShowProtectionViewModel.ExitDataObject -> {
                // Recomputes the deposit and cancellation-fee flags from cached services, so later
                // analytics reflect edits made on that screen. No network request is made.
                setupAnalyticsDataForNoShowProtection()
            }

            is EnableQuameraPayViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Only the Quamera Pay tile is rebuilt here. The rest of the chain is not
                    // rerun.
                    requestQuameraPaySettingsIfNeeded {
                        quameraPayBox.value = createQuameraPayBoxParams()
                    }
                }
            }

            is QuameraPayAboutViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    requestPosSettings()
                }
                // Applied even when the result is not OK. The Quamera Pay tile's click reads this
                // property when tapped, so routing follows these settings even before the tile is
                // rebuilt.
                data.quameraPaySettings?.let {
                    quameraPaySettings = it
                }
            }

            is StripeTapToPayDashboardViewModel.ExitDataObject -> {
                if (data.isResultOk()) {
                    // Restarts at account holder settings, which picks up changed tap to pay fee
                    // and celebration flags before the tiles are rebuilt.
                    requestAccountHolderInfo()
                }
            }
        }
    }

    /**
     * The banner is refetched on each return to the activity, after the base class has handled the
     * return.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        requestBanners()
    }

    /**
     * Pairs with iterableStartSession in start and iterableEndSession in activityDestroyed.
     */
    override fun activityPaused() {
        externalToolsResolver.iterablePauseImpression()
    }

    override fun activityDestroyed() {
        externalToolsResolver.iterableEndSession()
        utilsResolver.unregisterReceiver(stripeReceiver)
    }

    /**
     * Also serves as the error handler for the required chain steps. A failed POS settings,
     * account holder or Stripe account request therefore sends BACK_CLICKED and finishes with an
     * empty ExitDataObject.
     */
    override fun backPressed() {
        sendAnalytics(BizSettingsEventAction.BACK_CLICKED, null)
        finishWithResult(ExitDataObject())
    }

    /**
     * Order matters: the no-show analytics flags are computed first so the VIEW_OPENED event at
     * the end of the chain includes them, and the auto-click target is stored before the chain
     * that later consumes it.
     */
    override fun start(data: EntryDataObject) {
        setupAnalyticsDataForNoShowProtection()
        tileToAutoClick = data.tileToAutoClick
        entrancePath = data.tileToAutoClickEntrancePath
        requestPosSettings()
        externalToolsResolver.iterableStartSession()
    }

    /**
     * This is the head of the load chain: POS settings, then Quamera Pay settings, then gift card
     * status, then account holder settings, then the Stripe account, then optionally account
     * details and banners, and finally handlePaymentsData. Each step starts only from the previous
     * step's callback.
     */
    private fun requestPosSettings() {
        resolve(
            request = getRequestEndpoint(PosSettingsRequest::class.java).get(getBusinessId()),
            onSuccess = {
                if (it.pos?.payByAppStatus == PosPayByAppStatus.BLOCKED_BY_CS) {
                    // When payments are blocked, the screen finishes and the restricted-access
                    // screen opens. posSettings is not stored and the chain stops here.
                    finishWithResult(ExitDataObject())
                    navigateTo(PaymentsRestrictedAccessViewModel.EntryDataObject())
                } else {
                    // Stored before the nested requests run because
                    // requestStripeAccountDetailsIfNeeded and every tile builder read posSettings.
                    posSettings = it.pos
                    requestQuameraPaySettingsIfNeeded {
                        requestQuameraGiftCardsAboutIfNeeded {
                            requestAccountHolderInfo()
                        }
                    }
                }
            },
            onError = { backPressed() }
        )
    }

    /**
     * The callback runs exactly once on every path: after a success, after an error (earlier
     * settings kept, null on first load, so the tile stays hidden), or right away when config is
     * missing, the flag is off or onboarding access is missing.
     */
    private fun requestQuameraPaySettingsIfNeeded(callback: () -> Unit) {
        getConfig()?.let {
            if (it.posQuameraPay && isAccessible(AccessLevelUtils.Feature.QUAMERA_PAY_ONBOARDING)) {
                resolve(
                    request = getRequestEndpoint(QuameraPayRequest::class.java).getQuameraPaySettings(getBusinessId()),
                    onSuccess = { response ->
                        quameraPaySettings = response
                        callback.invoke()
                    },
                    onError = {
                        callback.invoke()
                    },
                )
                // Without this return, the fall-through callback would run a second time and
                // duplicate the rest of the chain.
                return
            }
        }
        callback.invoke()
    }

    /**
     * Same once-only callback rule as the pay settings step. An error keeps the previous gift card
     * status, which is null on first load.
     */
    internal fun requestQuameraGiftCardsAboutIfNeeded(callback: () -> Unit) {
        getConfig()?.let {
            if (it.quameraGiftCardsEnabled) {
                resolve(
                    request = getRequestEndpoint(QuameraGiftCardsStatusRequest::class.java).get(businessId = getBusinessId()),
                    onSuccess = { response ->
                        quameraGiftCardsStatus = response.status
                        callback()
                    },
                    onError = {
                        callback()
                    },
                )
                // Prevents a second callback from the fall-through path.
                return
            }
        }
        callback()
    }

    /**
     * Saves the Stripe fee settings, which may be null when the response has no settings, and
     * continues to the account. An error closes the screen through backPressed.
     */
    internal fun requestAccountHolderInfo() {
        resolve(
            request = getRequestEndpoint(AccountHolderSettingsRequest::class.java).get(businessId = getBusinessId()),
            onSuccess = {
                stripeFeesAcceptanceStatus = it.settings?.stripe
                requestStripeAccount()
            },
            onError = { backPressed() }
        )
    }

    /**
     * Writes the location id and whether the integration mode is SDI into the cache before
     * continuing, so later steps in this chain see current values.
     */
    private fun requestStripeAccount() {
        resolve(
            request = getRequestEndpoint(StripeAccountRequest::class.java).get(businessId = getBusinessId()),
            onSuccess = {
                stripeAccount = it
                cacheResolver.setString("stripe_location_id", it.location)
                cacheResolver.setFlag("stripe_wise_pos_sdi", it.integrationMode == WisePosMode.SDI)

                requestStripeAccountDetailsIfNeeded()
            },
            onError = {
                backPressed()
            }
        )
    }

    /**
     * Details and the banner are fetched only when mobile payments are forced, POS reports a
     * Stripe account, and the user has account verification access. Otherwise this path goes
     * straight to handlePaymentsData without requesting banners.
     */
    private fun requestStripeAccountDetailsIfNeeded() {
        if (isStripeMobilePaymentsAvailable() && posSettings?.hasStripeAccount == true && isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION)) {
            resolve(
                request = getRequestEndpoint(StripeAccountDetailsRequest::class.java).get(getBusinessId()),
                onSuccess = {
                    stripeAccountDetails = it
                    requestBanners {
                        // requestBanners invokes this on success and on error, so a failed banner
                        // request does not stall the chain.
                        handlePaymentsData()
                    }
                },
                onError = {
                    backPressed()
                }
            )
        } else {
            handlePaymentsData()
        }
    }

    /**
     * Last step of the chain. Tiles are built first. If the account has any BCR onboarding status,
     * the auto click waits for a terminal init callback. Otherwise it runs immediately.
     */
    internal fun handlePaymentsData() {
        if (viewOpenReported.not()) {
            sendAnalytics(BizSettingsEventAction.VIEW_OPENED, null)
            viewOpenReported = true
        }
        createPaymentContentBoxesParams()
        if (stripeAccount?.bcrOnboardingStatus != null) {
            tryToInitStripe()
        } else {
            autoClickTileIfNeeded()
        }
    }

    /**
     * additionalCallback defaults to a no-op. It runs after the banner is handled on success, and
     * also on error, where bannerParams is left unchanged.
     */
    private fun requestBanners(additionalCallback: () -> Unit = {}) {
        resolve(
            request = getRequestEndpoint(PaymentsAndCheckoutBannerRequest::class.java).get(getBusinessId()),
            onSuccess = { response ->
                when (response.bannerType) {
                    PaymentsAndCheckoutBannerType.KYC_NOT_VERIFIED -> {
                        kycBannerVisible = true
                        // The banner passes areFeesAcceptedAndNeeded = false. For example, with
                        // status NOT_VERIFIED, forced mobile payments and no trial lock,
                        // handleStripeFlow reaches navigateToPaymentFeatureStatus, which picks
                        // STRIPE_FEES_NOT_ACCEPTED.
                        bannerParams.value = InfoBannerParams.createKycBanner(resourcesResolver) {
                            handleStripeFlow(PaymentFeature.ACCOUNT_VERIFICATION, areFeesAcceptedAndNeeded = false)
                        }
                    }

                    PaymentsAndCheckoutBannerType.PAYOUTS -> {
                        kycBannerVisible = false
                        // With no account details loaded (the details request was skipped), the
                        // banner keeps its previous value.
                        stripeAccountDetails?.let {
                            bannerParams.value = InfoBannerParams.createPayoutsBanner(resourcesResolver) { navigateToPayoutDetails(it) }
                        }
                    }

                    else -> {
                        kycBannerVisible = false
                        // Any other banner type falls back to an embedded message for the payments
                        // placement.
                        getEmbeddedMessage()
                    }
                }
                additionalCallback()
            },
            onError = {
                additionalCallback()
            },
        )
    }

    private fun getEmbeddedMessage() {
        // A null message clears the banner. Otherwise createBanner converts the message content.
        externalToolsResolver.iterableGetEmbeddedMessage(
            embeddedMessagesPlacement = EmbeddedMessagesPlacement.PAYMENTS_AND_CHECKOUT,
            onEmbeddedMessageReceived = { message ->
                bannerParams.value = message?.let { createBanner(it) }
            }
        )
    }

    /**
     * Rebuilds the card reader badge with the current location and bluetooth flags, then runs the
     * auto click. All three init outcomes end here, so the auto click waits for terminal state.
     */
    private fun setupBadgeAndProceedWithAutoClick() {
        createQuameraCardReaderBoxParams()
        autoClickTileIfNeeded()
    }

    private fun tryToInitStripe() {
        utilsResolver.tryToInitStripeTerminal(object : StripeUtils.InitCallback {
            override fun onTerminalInit() {
                // A successful init clears any earlier location or permission problem before the
                // badge is rebuilt.
                locationAvailable = true
                bluetoothPermissionGranted = true
                try {
                    utilsResolver.registerReceiver(stripeReceiver, StripeUtils.getIntentFilterForReceiver())
                    setupBadgeAndProceedWithAutoClick()
                } catch (e: Exception) {
                }
            }

            override fun onLocationNotAvailable() {
                // The location warning takes priority in getBcrBadgeParams over every other badge.
                locationAvailable = false
                setupBadgeAndProceedWithAutoClick()
            }

            override fun onBluetoothPermissionDenied() {
                bluetoothPermissionGranted = false
                setupBadgeAndProceedWithAutoClick()
            }
        })
    }

    private fun createPaymentContentBoxesParams() {
        // The balance tile needs forced mobile payments plus either verification access or
        // (VERIFIED with balance access). For example, without verification access, a VERIFIED
        // account with balance access shows it, while a PENDING one does not.
        if (isStripeMobilePaymentsAvailable() && shouldShowTileForCurrentUser(isAccessible(AccessLevelUtils.Feature.PAYMENTS_BALANCE))) {
            balanceBox.value = createPaymentBalanceBoxParams()
        }
        if (shouldCreateQuameraPayBox()) {
            quameraPayBox.value = createQuameraPayBoxParams()
        }
        getConfig()?.let {
            if (it.isPosPayByApp && isStripeMobilePaymentsAvailable()) {
                if (isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION)) {
                    mobilePaymentsBox.value = createMobilePaymentBoxParams()
                }
                // No-show can appear without verification access. For example, with payByAppStatus
                // ENABLED, PBA fees accepted and no-show settings access, the no-show tile is
                // created but the mobile payments tile is not.
                if (isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION) ||
                    (areMobilePaymentsEnabled() && isAccessible(AccessLevelUtils.Feature.NO_SHOW_PROTECTION_SETTINGS))
                ) {
                    noShowProtectionBox.value = createNoShowProtectionBoxParams()
                }
            }
        }
        // Also requires verification access, or a VERIFIED account whose BCR onboarding status is
        // non-null.
        if (PosUtils.isStripeTerminalEnabled(getConfig(), posSettings) && shouldShowTileForCurrentUser(stripeAccount?.bcrOnboardingStatus != null)) {
            createQuameraCardReaderBoxParams()
        }
        if (shouldShowTapToPayTile()) {
            tapToPayBox.value = createTapToPayBoxParams()
        }
        getConfig()?.let {
            // Needs both the config flag and a loaded status.
            if (it.quameraGiftCardsEnabled && quameraGiftCardsStatus != null) {
                quameraGiftCardsBox.value = createQuameraGiftCardsTile()
            }
        }
        if (isAccessible(AccessLevelUtils.Feature.TRANSACTIONS)) {
            allTransactionsBox.value = createAllTransactionsBoxParams()
        }
        if (isAccessible(AccessLevelUtils.Feature.CHECKOUT_SETTINGS)) {
            checkoutSettingsBox.value = createCheckoutSettingsBoxParams()
        }
        // Same gate as the mobile payments tile, but without the isPosPayByApp config check.
        if (isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION) && isStripeMobilePaymentsAvailable()) {
            accountVerificationBox.value = createAccountVerificationBoxParams()
        }
    }

    private fun shouldCreateQuameraPayBox(): Boolean {
        // The tile appears when Quamera Pay is already enabled or can be enabled, and the user has
        // onboarding access.
        val paySettingsAvailable = quameraPaySettings?.enabled == true || quameraPaySettings?.canBeEnabled == true
        return paySettingsAvailable && isAccessible(AccessLevelUtils.Feature.QUAMERA_PAY_ONBOARDING)
    }

    private fun createPaymentBalanceBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.payments_and_checkout_payment_balance),
                description = getString(
                    if (FastPayoutsUtils.fastPayoutsAvailable(getConfig())) {
                        // The description text depends on whether fast payouts are available for
                        // the current config.
                        R.string.payments_and_checkout_payment_balance_dsc
                    } else {
                        R.string.payments_and_checkout_payment_balance_dsc_no_fast_payouts
                    }
                ),
                onClick = {
                    onPaymentsBalanceClicked()
                }
            )
        )
    }

    /**
     * The balance screen opens directly only for a VERIFIED account, because fees count as
     * accepted here. For example, with VERIFICATION_PENDING and forced mobile payments, the status
     * screen opens with STRIPE_VERIFICATION_PENDING.
     */
    private fun onPaymentsBalanceClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.PAYMENTS_BALANCE)
        handleStripeFlow(
            feature = PaymentFeature.BALANCE,
            areFeesAcceptedAndNeeded = true,
            customVerifiedAndAcceptedEntryDataObject = PaymentsBalanceViewModel.EntryDataObject(stripeAccount)
        )
    }

    /**
     * The sub-options for account details and payout settings are added unless the status is
     * TURNED_OFF. A null status counts as not TURNED_OFF, so they show while the account is
     * unknown.
     */
    private fun createAccountVerificationBoxParams(): PaymentContentBoxParams {
        val title: String = getString(R.string.kyc_account_verification)
        val description: String = getString(R.string.payments_and_checkout_account_verification_description_stripe)
        val options = mutableListOf<ListingBasicOptionParams>()
        // Both options do nothing when tapped if stripeAccountDetails was never loaded.
        if (stripeAccount?.status != StripeKycStatus.TURNED_OFF) {
            options.add(
                ListingBasicOptionParams(
                    getString(R.string.kyc_account_details),
                    onClick = {
                        onAccountDetailsClicked()
                    }
                )
            )
            options.add(
                ListingBasicOptionParams(
                    getString(R.string.account_verification_payout_settings),
                    onClick = {
                        onPayoutSettingsClicked()
                    }
                )
            )
        }

        val stripeAccountContentBoxParams = ContentBoxParams(
            title = title,
            description = description,
            options = options,
            onClick = { onAccountVerificationTileClicked() }
        )
        return PaymentContentBoxParams(
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = createStripeStatusBadgeParams()
            ),
            contentBoxParams = stripeAccountContentBoxParams
        )
    }

    private fun onAccountVerificationTileClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.ACCOUNT_VERIFICATION)
        // The verification screen opens only through navigateToAccountVerification, which also
        // needs loaded details. TURNED_OFF or non-forced accounts go through handleStripeFlow with
        // fees treated as not accepted.
        if (isStripeMobilePaymentsAvailable() && stripeAccount?.status != StripeKycStatus.TURNED_OFF) {
            navigateToAccountVerification()
        } else {
            handleStripeFlow(PaymentFeature.ACCOUNT_VERIFICATION, false)
        }
    }

    private fun createQuameraPayBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.quamera_pay),
                description = quameraPaySettings?.description ?: "",
                onClick = {
                    sendNextClickedActionEvent(BizSettingsCategoryName.QUAMERA_PAY)
                    if (quameraPaySettings?.enabled == true) {
                        // When Quamera Pay is already enabled, the about screen opens. Otherwise
                        // the enable flow opens.
                        navigateTo(QuameraPayAboutViewModel.EntryDataObject(entrancePath, posSettings, stripeAccount?.status, quameraPaySettings))
                    } else {
                        // The enable flow gets only entrancePath. Its OK result later rebuilds
                        // just this tile.
                        navigateTo(EnableQuameraPayViewModel.EntryDataObject(entrancePath))
                    }
                }
            ),
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = BadgeParams.create(quameraPaySettings)
            )
        )
    }

    private fun createMobilePaymentBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.pos_settings_mobile_payments),
                description = getString(
                    if(posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED) {
                        // The description switches to its "after KYC" text only when
                        // payByAppStatus is ENABLED.
                        R.string.payments_and_checkout_mobile_payments_description_after_kyc
                    } else {
                        R.string.payments_and_checkout_mobile_payments_description_before_kyc
                    }
                ),
                onClick = {
                    onMobilePaymentTileClicked()
                }
            )
        )
    }

    /**
     * Whether fees count as accepted comes from arePBAFeesAccepted, which is false for a VERIFIED
     * account whose mobile payments are not ENABLED.
     */
    internal fun onMobilePaymentTileClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.MOBILE_PAYMENTS)
        handleStripeFlow(PaymentFeature.MOBILE_PAYMENTS, areFeesAcceptedAndNeeded = arePBAFeesAccepted())
    }

    /**
     * Gives one badge per KYC status. A null status or any other value shows no badge.
     */
    private fun createStripeStatusBadgeParams(): BadgeParams? {
        return when (stripeAccount?.status) {
            StripeKycStatus.VERIFIED -> {
                createBadgeParams(
                    text = getString(R.string.stripe_verified),
                    style = BadgeParams.Style.Positive,
                    startIcon = R.drawable.control_clock_fill_off
                )
            }

            // NOT_VERIFIED is shown with the "blocked" text in the negative style.
            StripeKycStatus.NOT_VERIFIED -> {
                createNegativeBadgeParams(getString(R.string.blocked))
            }

            StripeKycStatus.VERIFICATION_PENDING -> {
                createBadgeParams(
                    text = getString(R.string.stripe_pending),
                    style = BadgeParams.Style.Warning,
                    startIcon = R.drawable.control_clock_fill_off
                )
            }

            StripeKycStatus.TURNED_OFF -> {
                createBadgeParams(
                    text = getString(R.string.stripe_not_verified),
                    style = BadgeParams.Style.Disabled,
                    startIcon = R.drawable.control_help_circle_fill_off
                )
            }

            else -> null
        }
    }

    // Opens the given screen directly only for a verified account with accepted fees, otherwise shows the feature status
    private fun handleStripeFlow(
        feature: PaymentFeature,
        areFeesAcceptedAndNeeded: Boolean,
        customVerifiedAndAcceptedEntryDataObject: BaseEntryDataObject? = null,
    ) {
        // The trial lock is checked first and overrides every other branch, including for VERIFIED
        // accounts.
        if (isSubscriptionRequiredToAccessPayments()) {
            navigateTo(
                SubscribeToStartUsingFeatureViewModel.EntryDataObject(
                    feature = feature,
                    entrancePath = entrancePath
                )
            )
        } else if (stripeAccount?.status == StripeKycStatus.VERIFIED) {
            // A VERIFIED account with a direct target and accepted fees skips the status screen. A
            // VERIFIED account without forced mobile payments and no direct route gets no
            // navigation at all.
            if (customVerifiedAndAcceptedEntryDataObject != null && areFeesAcceptedAndNeeded) {
                navigateTo(customVerifiedAndAcceptedEntryDataObject)
            } else if (isStripeMobilePaymentsAvailable()) {
                navigateToPaymentFeatureStatus(feature, areFeesAcceptedAndNeeded)
            }
        } else if (isStripeMobilePaymentsAvailable()) {
            // A non-verified account without forced mobile payments also gets no navigation.
            navigateToPaymentFeatureStatus(feature, areFeesAcceptedAndNeeded)
        }
    }

    private fun navigateToPaymentFeatureStatus(paymentFeature: PaymentFeature, areFeesAcceptedAndNeeded: Boolean) {
        val status = when {
            // The fee check comes before every status check. So a VERIFIED account with fees not
            // accepted gets STRIPE_FEES_NOT_ACCEPTED, while TURNED_OFF falls through to
            // STRIPE_BEFORE_KYC. A null account with fees accepted falls through to STRIPE_ACTIVE.
            !areFeesAcceptedAndNeeded && stripeAccount?.status != StripeKycStatus.TURNED_OFF -> PaymentFeatureStatusViewModel.Status.STRIPE_FEES_NOT_ACCEPTED
            stripeAccount?.status == StripeKycStatus.VERIFIED -> PaymentFeatureStatusViewModel.Status.STRIPE_ACTIVE

            stripeAccount?.status == StripeKycStatus.NOT_VERIFIED -> PaymentFeatureStatusViewModel.Status.STRIPE_NOT_VERIFIED
            stripeAccount?.status == StripeKycStatus.VERIFICATION_PENDING -> PaymentFeatureStatusViewModel.Status.STRIPE_VERIFICATION_PENDING
            stripeAccount?.status == StripeKycStatus.TURNED_OFF -> PaymentFeatureStatusViewModel.Status.STRIPE_BEFORE_KYC
            else -> PaymentFeatureStatusViewModel.Status.STRIPE_ACTIVE
        }
        // The token requirement is true only when posSettings explicitly enables Stripe account
        // tokens.
        navigateTo(
            PaymentFeatureStatusViewModel.EntryDataObject(
                feature = paymentFeature,
                status = status,
                stripeAccountTokenRequired = posSettings?.stripeAccountTokensEnabled == true,
                stripeAccount = stripeAccount,
                entrancePath = entrancePath
            )
        )
    }

    private fun createNoShowProtectionBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.pos_no_show_protection),
                description = getString(
                    if(posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED) {
                        // Uses the same ENABLED rule as the mobile payments description.
                        R.string.payments_and_checkout_no_show_description_after_kyc
                    } else {
                        R.string.payments_and_checkout_no_show_description_before_kyc
                    }
                ),
                onClick = {
                    onNoShowClicked()
                }
            )
        )
    }

    private fun onNoShowClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.NOSHOW_PROTECTION)
        // With mobile payments enabled, settings open directly and handleStripeFlow and its trial
        // check are not used. Otherwise the fee flag from arePBAFeesAccepted decides the route.
        if (areMobilePaymentsEnabled()) {
            navigateTo(PosNoShowProtectionViewModel.EntryDataObject(posSettings, entrancePath))
        } else {
            handleStripeFlow(PaymentFeature.NO_SHOW_PROTECTION, areFeesAcceptedAndNeeded = arePBAFeesAccepted())
        }
    }

    /**
     * Writes the flow directly instead of returning params, because receiver callbacks and
     * setupBadgeAndProceedWithAutoClick call it too, outside createPaymentContentBoxesParams.
     */
    private fun createQuameraCardReaderBoxParams() {
        quameraCardReaderBox.value = PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.stripe_card_reader),
                description = getString(R.string.payments_and_checkout_bcr_description),
                onClick = {
                    onQuameraCardReaderClicked()
                },
            ),
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = getBcrBadgeParams(
                    locationAvailable = locationAvailable,
                    bluetoothPermissionGranted = bluetoothPermissionGranted
                )
            )
        )
    }

    /**
     * Does nothing unless PosUtils reports the Stripe terminal as enabled. Then it checks in
     * order: trial lock, blocked account, and fee acceptance to choose between the dashboard and
     * setup.
     */
    private fun onQuameraCardReaderClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.QUAMERA_CARD_READER)
        if (PosUtils.isStripeTerminalEnabled(getConfig(), posSettings)) {
            navigateTo(
                when {
                    isSubscriptionRequiredToAccessPayments() -> SubscribeToStartUsingFeatureViewModel.EntryDataObject(
                        feature = PaymentFeature.QUAMERA_CARD_READER
                    )
                    // The blocked flag is checked before fees, so a blocked account never reaches
                    // the dashboard or setup from this tile.
                    stripeAccount?.blocked == true -> RestrictedAccessActivity.EntryDataObject(RestrictedAccessActivity.Feature.Stripe)
                    else -> if (bcrFeesAccepted()) {
                        StripeDashboardViewModel.EntryDataObject(stripeAccount)
                    } else {
                        analyticsResolver.reportBCRStarted()
                        StripeAboutViewModel.EntryDataObject(StripeAboutViewModel.Status.SETUP, stripeAccount, posSettings?.stripeAccountTokensEnabled == true)
                    }
                }
            )
        }
    }

    private fun getBcrBadgeParams(
        locationAvailable: Boolean,
        bluetoothPermissionGranted: Boolean,
    ): BadgeParams? = when {
        // Priority order is location, permission, blocked, connected or updating, first
        // transaction, ordered or shipped, and otherwise no badge. For example, blocked with
        // location on and permission granted shows "blocked" even when a reader is connected.
        !locationAvailable -> createNegativeBadgeParams(getString(R.string.location_disabled_turn_on))
        !bluetoothPermissionGranted -> createNegativeBadgeParams(getString(R.string.stripe_devices_nearby_needed))
        stripeAccount?.blocked == true -> createNegativeBadgeParams(getString(R.string.blocked))
        else -> when {
            StripeSDKUtils.isAnyReaderConnected() || StripeSDIUtils.isConnectedViaSDI(cacheResolver) -> when {
                // A connected reader with a serial under update shows "updating" instead of
                // "connected".
                StripeUtils.stripeSerialDuringUpdate != null -> createBadgeParams(
                    text = getString(R.string.stripe_updating),
                    style = BadgeParams.Style.Disabled
                )
                else -> createBadgeParams(
                    text = getString(R.string.stripe_reader_connected),
                    style = BadgeParams.Style.Positive,
                    startIcon = R.drawable.control_tick_circle_fill_off
                )
            }
            // After the first successful transaction with no reader connected, the badge reads
            // "not connected".
            stripeAccount?.bcrOnboardingStatus == StripeOnboardingStatus.FIRST_SUCCEEDED_TRANSACTION -> createBadgeParams(
                text = getString(R.string.stripe_not_connected),
                style = BadgeParams.Style.Disabled,
                startIcon = R.drawable.control_close_circle_fill_off
            )
            // Both shipped and ordered show the same "ordered" warning badge.
            listOf(StripeOnboardingStatus.TERMINAL_SHIPPED, StripeOnboardingStatus.TERMINAL_ORDERED).contains(stripeAccount?.bcrOnboardingStatus) -> createBadgeParams(
                text = getString(R.string.stripe_ordered),
                style = BadgeParams.Style.Warning,
                startIcon = R.drawable.control_clock_fill_off
            )
            else -> null
        }
    }

    /**
     * Always carries the "new" badge, whatever the setup state.
     */
    private fun createTapToPayBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.payments_and_checkout_tap_to_pay_on_android),
                description = getString(R.string.payments_and_checkout_tap_to_pay_description),
                onClick = {
                    onTapToPayClicked()
                },
            ),
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = getNewFeatureBadgeParams()
            )
        )
    }

    private fun getNewFeatureBadgeParams() = BadgeParams(
        text = getString(R.string.stripe_new),
        style = BadgeParams.Style.Sea,
        size = BadgeParams.Size.Large()
    )

    private fun onTapToPayClicked() {
        sendNextClickedActionEvent(BizSettingsCategoryName.TAP_TO_PAY)
        // Tap to pay fees count as accepted only when the flag is explicitly true, so the
        // dashboard opens directly only for a VERIFIED account with that flag.
        handleStripeFlow(
            feature = PaymentFeature.TAP_TO_PAY,
            areFeesAcceptedAndNeeded = stripeFeesAcceptanceStatus?.tapToPayFeesAccepted == true,
            customVerifiedAndAcceptedEntryDataObject = StripeTapToPayDashboardViewModel.EntryDataObject(
                shouldShowPromoDialog = stripeFeesAcceptanceStatus?.tapToPayCelebrationScreenShown == false
                            && isAccessible(AccessLevelUtils.Feature.TAP_TO_PAY_PROMO_DIALOG)
            )
        )
    }

    /**
     * Only called when the status is non-null, so the badge's let always runs in practice.
     */
    private fun createQuameraGiftCardsTile(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.quamera_gift_cards),
                description = getString(R.string.quamera_gift_cards_description),
                onClick = { onQuameraGiftCardsClicked() },
            ),
            topContent = PaymentContentBoxParams.TopContentParams(
                topBadgeParams = quameraGiftCardsStatus?.let { BadgeParams.create(it, true, resourcesResolver) }
            )
        )
    }

    internal fun onQuameraGiftCardsClicked() {
        // Does nothing while the gift card status is null. This matters for an auto click or a
        // stale tap.
        quameraGiftCardsStatus?.let {
            val useStripeTokens = posSettings?.stripeAccountTokensEnabled == true
            navigateTo(QuameraGiftCardsAboutViewModel.EntryDataObject(it, useStripeTokens))
        }
    }

    /**
     * The transactions screen opens with no arguments and does not go through handleStripeFlow.
     */
    private fun createAllTransactionsBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.payments_and_checkout_all_transactions),
                description = getString(R.string.payments_and_checkout_all_transactions_description),
                onClick = {
                    sendNextClickedActionEvent(BizSettingsCategoryName.ALL_TRANSACTIONS)
                    navigateTo(PaymentsTransactionsListViewModel.EntryDataObject())
                }
            )
        )
    }

    /**
     * Does nothing while account details are not loaded.
     */
    private fun onAccountDetailsClicked() {
        stripeAccountDetails?.let {
            navigateTo(StripeAccountDetailsViewModel.EntryDataObject(it))
        }
    }

    private fun onPayoutSettingsClicked() {
        stripeAccountDetails?.let {
            navigateTo(StripePayoutSettingsViewModel.EntryDataObject(it))
        }
    }

    private fun createCheckoutSettingsBoxParams(): PaymentContentBoxParams {
        return PaymentContentBoxParams(
            contentBoxParams = ContentBoxParams(
                title = getString(R.string.payments_and_checkout_checkout_settings),
                description = getString(R.string.payments_and_checkout_checkout_settings_description),
                onClick = {
                    sendNextClickedActionEvent(BizSettingsCategoryName.CHECKOUT_SETTINGS)
                    navigateTo(CheckoutSettingsViewModel.EntryDataObject(posSettings))
                }
            )
        )
    }

    private fun navigateToAccountVerification() {
        stripeAccountDetails?.let {
            // The whole method does nothing without loaded details, including the subscription
            // destination for trial-locked businesses.
            val destination = if (isSubscriptionRequiredToAccessPayments()) {
                SubscribeToStartUsingFeatureViewModel.EntryDataObject(
                    feature = PaymentFeature.ACCOUNT_VERIFICATION
                )
            } else {
                StripeAccountVerificationViewModel.EntryDataObject(accountDetails = it)
            }
            navigateTo(destination)
        }
    }

    /**
     * Runs at the end of the chain and from embedded message buttons. Some targets check
     * availability first. Balance, card reader, mobile payments and no-show call their click
     * handlers directly, even when their tile was not created.
     */
    private fun autoClickTileIfNeeded() {
        when (tileToAutoClick) {
            TileToAutoClick.PaymentsBalance -> {
                onPaymentsBalanceClicked()
            }

            TileToAutoClick.QuameraCardReader -> {
                onQuameraCardReaderClicked()
            }

            TileToAutoClick.MobilePayments -> {
                onMobilePaymentTileClicked()
            }

            TileToAutoClick.NoShowProtection -> {
                onNoShowClicked()
            }

            TileToAutoClick.AccountVerification -> {
                if (isStripeMobilePaymentsAvailable()) {
                    onAccountVerificationTileClicked()
                }
            }

            TileToAutoClick.StripeAccountDetails -> {
                if (isStripeMobilePaymentsAvailable()) {
                    // For a TURNED_OFF account, the verification tile flow opens in place of the
                    // details screen.
                    if (stripeAccount?.status != StripeKycStatus.TURNED_OFF) {
                        onAccountDetailsClicked()
                    } else {
                        onAccountVerificationTileClicked()
                    }
                }
            }

            TileToAutoClick.StripePayoutSettings -> {
                if (isStripeMobilePaymentsAvailable()) {
                    // Same TURNED_OFF fallback as the account details target.
                    if (stripeAccount?.status != StripeKycStatus.TURNED_OFF) {
                        onPayoutSettingsClicked()
                    } else {
                        onAccountVerificationTileClicked()
                    }
                }
            }

            TileToAutoClick.TapToPay -> {
                if (shouldShowTapToPayTile()) {
                    onTapToPayClicked()
                }
            }

            TileToAutoClick.QuameraPay -> {
                // This replays the tile's own click, so routing and analytics match a manual tap.
                // It does nothing if the Quamera Pay box was never created.
                quameraPayBox.value?.contentBoxParams?.onClick?.invoke()
            }

            null -> {}
        }

        // Cleared after each pass so a later reload or return does not repeat the click.
        // entrancePath goes back to the same default used by EntryDataObject.
        tileToAutoClick = null
        entrancePath = "payments_and_checkout"
    }

    private fun shouldShowTapToPayTile(): Boolean {
        // All four must hold: the feature flag, the tap to pay config, the tap to pay POS setting,
        // and the per-user tile rule with tap to pay fee acceptance as "setup completed".
        return externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_TAP_TO_PAY) &&
                getConfig()?.posTapToPay == true &&
                posSettings?.tapToPayEnabled == true &&
                shouldShowTileForCurrentUser(stripeFeesAcceptanceStatus?.tapToPayFeesAccepted == true)
    }

    private fun shouldShowTileForCurrentUser(setupCompleted: Boolean): Boolean {
        // Verification access alone is enough. Otherwise the account must be VERIFIED and the
        // feature set up. For example, with no access, VERIFIED and tap to pay fees not accepted,
        // the result is false.
        return isAccessible(AccessLevelUtils.Feature.ACCOUNT_VERIFICATION) ||
                (stripeAccount?.status == StripeKycStatus.VERIFIED && setupCompleted)
    }

    /**
     * An explicit fee value wins. When it is null, acceptance is assumed unless the status is
     * TURNED_OFF, so a null account also counts as accepted.
     */
    private fun bcrFeesAccepted(): Boolean =
        stripeFeesAcceptanceStatus?.bcrFeesAccepted
            ?: (stripeAccount?.status != StripeKycStatus.TURNED_OFF)

    /**
     * For example, with PBA fees accepted, a VERIFIED account and payByAppStatus not ENABLED, the
     * result is false. The status screen then picks STRIPE_FEES_NOT_ACCEPTED.
     */
    private fun arePBAFeesAccepted(): Boolean =
        stripeFeesAcceptanceStatus?.pbaFeesAccepted == true && (stripeAccount?.status != StripeKycStatus.VERIFIED || posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED)

    /**
     * Both must be true: ENABLED status and explicitly accepted PBA fees. Null settings give
     * false.
     */
    private fun areMobilePaymentsEnabled(): Boolean =
        posSettings?.payByAppStatus == PosPayByAppStatus.ENABLED &&
                stripeFeesAcceptanceStatus?.pbaFeesAccepted == true

    private fun isStripeMobilePaymentsAvailable(): Boolean {
        // Most Stripe tiles and status navigation depend on this flag. It is false until POS
        // settings load.
        return posSettings?.forceStripePba == true
    }

    /**
     * Requires a trial business where payments are not allowed. Allowing them needs both a Stripe
     * account on the POS settings and the trial feature flag.
     */
    private fun isSubscriptionRequiredToAccessPayments() = BusinessUtils.isBusinessInTrialStatus(
        cacheResolver.getBusinessDetails()
    ) && !arePaymentsAllowedDuringTrial()

    private fun arePaymentsAllowedDuringTrial(): Boolean {
        return posSettings?.hasStripeAccount == true &&
                externalToolsResolver.featureFlagsGet(FeatureFlags.FEATURE_ALLOW_PAYMENTS_FOR_TRIAL_BUSINESS)
    }

    /**
     * All badges here use the large size. The icon is optional.
     */
    private fun createBadgeParams(text: String, style: BadgeParams.Style, startIcon: Int? = null) = BadgeParams(
        text = text,
        style = style,
        size = BadgeParams.Size.Large(),
        startIcon = startIcon
    )

    /**
     * Negative badges always use the close-circle icon.
     */
    private fun createNegativeBadgeParams(text: String) = BadgeParams(
        text = text,
        style = BadgeParams.Style.Negative,
        size = BadgeParams.Size.Large(),
        startIcon = R.drawable.control_close_circle_fill_off
    )

    private fun sendNextClickedActionEvent(categoryName: BizSettingsCategoryName) {
        sendAnalytics(BizSettingsEventAction.NEXT_CLICKED, categoryName)
    }

    /**
     * Takes a snapshot of the current fields at call time. Events sent before the chain finishes,
     * such as BACK_CLICKED after an early error, carry null or default values.
     */
    internal fun sendAnalytics(eventAction: BizSettingsEventAction, categoryName: BizSettingsCategoryName?) {
        analyticsResolver.reportBizSettingsAction(
            screenName = BizSettingsScreenName.PAYMENTS_CHECKOUT,
            eventAction = eventAction,
            categoryName = categoryName,
            forceStripePba = posSettings?.forceStripePba == true,
            stripeAccount = stripeAccount,
            isDepositSetup = isDepositSetUp,
            isCancellationFeeSetUp = isCancellationFeeSetUp,
            kycBannerShown = kycBannerVisible
        )
    }

    private fun setupAnalyticsDataForNoShowProtection() {
        with(cacheResolver) {
            val services: MutableList<Service> = mutableListOf()
            // Collects the services of every cached category. A category with null services adds
            // nothing.
            getServiceCategories(true).forEach { serviceCategory: ServiceCategory ->
                services.addAll(serviceCategory.services.orEmpty())
            }
            // any on an empty list is false, so both flags become false when no services are
            // cached.
            isDepositSetUp = services.any { service: Service ->
                service.noShowProtection?.type == PosNoShowProtectionFeeType.PREPAYMENT
            }
            isCancellationFeeSetUp = services.any { service: Service ->
                service.noShowProtection?.type == PosNoShowProtectionFeeType.CANCELLATION_FEE
            }
        }
    }

    /**
     * Navigation is delegated to PosUtils, with this view model as the navigator.
     */
    internal fun navigateToPayoutDetails(stripeAccountDetails: StripeAccountDetailsResponse) {
        PosUtils.navigateToAddStripePayoutMethod(
            navigator = this,
            accountDetails = stripeAccountDetails
        )
    }

    private fun createBanner(message: IterableEmbeddedMessage): InfoBannerParams {
        val content = IterableUtils.getContent(message)
        val buttonRedirectTo = content.buttonRedirectTo
        // A button is created only when the message has a redirect target. Its text falls back to
        // an empty string.
        val buttons: List<ActionButtonParams>? = buttonRedirectTo?.let {
            listOf(
                ActionButtonParams.createPrimary(
                    content = ActionButtonParams.Content.Text(content.buttonText.orEmpty()),
                    primaryColor = ActionButtonParams.PrimaryColor.Black,
                    size = ActionButtonParams.Size.Medium,
                    onClick = {
                        externalToolsResolver.iterableTrackEmbeddedClick(iterableEmbeddedMessage = message, clickedButtonId = content.buttonId)
                        when (it) {
                            // These three targets reuse the auto click path, so gating and
                            // analytics match a tile tap. The one-time entrance path marks the
                            // message as the source.
                            TargetType.MOBILE_PAYMENTS_ENABLE -> {
                                tileToAutoClick = TileToAutoClick.MobilePayments
                                entrancePath = "iterable_embedded_message"
                                autoClickTileIfNeeded()
                            }

                            TargetType.PAYMENTS_BALANCE -> {
                                tileToAutoClick = TileToAutoClick.PaymentsBalance
                                entrancePath = "iterable_embedded_message"
                                autoClickTileIfNeeded()
                            }

                            TargetType.NO_SHOW_PROTECTION -> {
                                tileToAutoClick = TileToAutoClick.NoShowProtection
                                entrancePath = "iterable_embedded_message"
                                autoClickTileIfNeeded()
                            }

                            else -> {
                                // Other targets post a navigation event with the message as the
                                // source, which leaves the rest of the screen state untouched.
                                goToNewViewByTargetTypeEvent.postEvent(
                                    GoToNewViewByTargetTypeParams(
                                        targetType = it,
                                        sourceFrom = "iterable_embedded_message"
                                    )
                                )
                            }
                        }
                    }
                )
            )
        }
        // Header and body fall back to empty strings. Without a redirect there is no primary
        // button.
        return InfoBannerParams(
            title = content.header.orEmpty(),
            description = content.body.orEmpty(),
            primaryButton = buttons?.getOrNull(0),
        )
    }

    /**
     * Wraps the shared content box params with an optional top row. Code in this file only fills
     * the badge and never sets topButtonParams.
     */
    data class PaymentContentBoxParams(
        val topContent: TopContentParams? = null,
        val contentBoxParams: ContentBoxParams
    ) {
        /**
         * Top part of the returned view
         */
        data class TopContentParams(
            val topBadgeParams: BadgeParams?,
            val topButtonParams: ActionButtonParams? = null,
        )
    }

    class EntryDataObject @JvmOverloads constructor(
        val tileToAutoClick: TileToAutoClick? = null,
        val tileToAutoClickEntrancePath: String = "payments_and_checkout",
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.PAYMENTS_AND_CHECKOUT)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Each constant has a branch in autoClickTileIfNeeded. The string field holds an identifier
     * for the target.
     */
    enum class TileToAutoClick(val string: String) {
        MobilePayments("mobile_payments_enable"),
        QuameraCardReader("quamera_card_reader"),
        NoShowProtection("no_show_protection"),
        AccountVerification("account_verification"),
        StripeAccountDetails("stripe_account_details"),
        PaymentsBalance("payments_balance"),
        TapToPay("tap_to_pay"),
        QuameraPay("quamera_pay"),
        StripePayoutSettings("stripe_payout_settings")
    }
}
