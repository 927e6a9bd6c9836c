package net.quamera.business.mvvm.pos

import android.app.Activity

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.TerminalErrorCode
import com.stripe.stripeterminal.external.models.TerminalException

import net.quamera.business.R
import net.quamera.business.data.CheckoutResult
import net.quamera.business.lib.connection.RequestConnectionException
import net.quamera.business.lib.connection.request.business.GetTransactionSplashScreenRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionActionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionLastReceiptRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionRequest
import net.quamera.business.lib.connection.request.business.pos.PosTransactionSeriesRequest
import net.quamera.business.lib.connection.request.business.pos.WisePosSDIRequests
import net.quamera.business.lib.connection.request.business.stripe.StripePaymentIntentRequest
import net.quamera.business.lib.connection.response.business.EmptyResponse
import net.quamera.business.lib.connection.response.business.TransactionSplashScreenResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionLastReceiptResponse
import net.quamera.business.lib.connection.response.business.pos.PosTransactionResponse
import net.quamera.business.lib.connection.response.business.pos.SDITransactionStatusResponse
import net.quamera.business.lib.connection.response.business.stripe.StripePaymentIntentResponse
import net.quamera.business.lib.data.business.TransactionSplash
import net.quamera.business.lib.data.business.pos.PosPaymentStatus
import net.quamera.business.lib.data.business.pos.PosTransaction
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isStripe
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusCallForPayment
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusCancelled
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusFailed
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusInProgress
import net.quamera.business.lib.data.business.pos.PosTransaction.Companion.isTransactionShortStatusSuccess
import net.quamera.business.lib.data.business.pos.PosTransactionAction
import net.quamera.business.lib.data.business.pos.PosTransactionActionParams
import net.quamera.business.lib.data.business.pos.PosTransactionReceipt
import net.quamera.business.lib.data.business.pos.PosTransactionReceiptNoteType
import net.quamera.business.lib.data.business.pos.PosTransactionStatusType
import net.quamera.business.lib.data.stripe.SDITransactionStatus
import net.quamera.business.lib.data.stripe.StripePaymentIntentAction
import net.quamera.business.lib.data.stripe.StripePaymentIntentActionParams
import net.quamera.business.lib.data.stripe.StripePaymentIntentParams
import net.quamera.business.lib.data.stripe.StripeReaderType
import net.quamera.business.mvvm.BaseStatusViewModel
import net.quamera.business.mvvm.base.data.InputDialogParams
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.stripe.bcr.ActivationAndVersionBCRSplashDialogViewModel
import net.quamera.business.mvvm.stripe.bcr.StripeDashboardViewModel
import net.quamera.business.mvvm.stripe.bcr.TryBCRSplashDialogViewModel
import net.quamera.business.mvvm.stripe.taptopay.PaymentsSplashViewModel
import net.quamera.business.utils.DatadogUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.receipt.ReceiptUtils
import net.quamera.business.utils.stripe.StripeSDIUtils
import net.quamera.business.utils.stripe.StripeSDKUtils
import net.quamera.business.utils.stripe.StripeUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.Event
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class PosTransactionStatusViewModel :
    BaseStatusViewModel<PosTransactionStatusViewModel.EntryDataObject, PosTransactionStatusViewModel.ExitDataObject>() {

    internal var clientSecret: String? = null
    /**
     * Starts as the entry id. requestTransactionSeries and requestTransactionAction replace it
     * with the id of the transaction they return, and every later request and CheckoutResult uses
     * the current value.
     */
    internal var transactionId: Int = 0
    /**
     * Null until requestTransactionSeries answers when the entry carried no transaction. The
     * status helpers (isStripe, isTransactionShortStatus...) are read straight on this nullable
     * value.
     */
    internal var transaction: PosTransaction? = null
    /**
     * Chooses the exit in finishCheckout: posting finishCheckoutEvent when true, finishing with an
     * ExitDataObject when false.
     */
    private var fromCheckout: Boolean = false
    /**
     * Set only by confSuccess and never cleared here. Once true, the confirm button goes to the
     * splash-screen check instead of any cancel path.
     */
    private var transactionSuccess: Boolean = false
    /**
     * Set when the screen opens in the call-for-payment state and cleared by
     * endTransactionProcess. While true, confirm returns CheckoutResult.Abort.
     */
    private var transactionCallForPayment: Boolean = false
    /**
     * Set by a FAILED receipt or SDI status, and reassigned on every requestTransactionAction call
     * (true only for PAYMENT_FAILED). When true, confirm skips the SDI cancel request and can end
     * with Abort.
     */
    private var transactionActionSetToFailed: Boolean = false
    /**
     * The poll loops schedule their next request only while this is true. Pausing, finishing,
     * endTransactionProcess and collection cancels all set it to false.
     */
    internal var transactionStatusRequesting: Boolean = false
    /**
     * Set on pause when a poll was running and consumed once by beBackToActivity.
     * endTransactionProcess and finishing clear it so a finished transaction is not polled again.
     */
    private var requestTransactionStatusOnResume: Boolean = false
    /**
     * Counts polling starts. A poll of an earlier run that answers after a pause and resume sees a
     * newer count and schedules nothing, so only the run started on resume goes on.
     */
    private var transactionStatusRequestingRun: Int = 0
    /**
     * Taken from the payment intent response or from a pending Stripe row in onTapToPayFailure.
     * The SDI poll, requestPaymentIntentAction and requestStartSDICheckout do nothing while it is
     * null.
     */
    private var stripeIntentId: Int? = null
    /**
     * True when any entry payment row has code "tap_to_pay". It keeps collection and polling alive
     * across pauses and makes finishing disconnect the cached reader.
     */
    internal var isTapToPay: Boolean = false
    /**
     * Non-null only between a successful retrieve and the end of collection. While it is set, a
     * confirm press cancels the collection instead of leaving.
     */
    internal var cancellableCollectPaymentMethod: Cancelable? = null
    private var overrideFailedTitle: String = ""
    private var overrideFailedDescription: String = ""
    /**
     * Code of the last payment row, or null, sent with every analytics event.
     */
    private var paymentMethod: String? = null
    /**
     * Starts as CANCELLED and is updated by confSuccess, confFailed and confCancelled.
     * onConfirmButtonClicked reports its analytics action from it, so a press before any outcome
     * reports "cancel_clicked".
     */
    private var checkoutStatus: PosTransactionStatusType = PosTransactionStatusType.CANCELLED
    /**
     * Set only when the SDI poll reports SUCCESS. While false, a Stripe transaction connected via
     * SDI asks the backend to cancel reader checkout on destroy or on confirm.
     */
    private var sdiTransactionSucceed: Boolean = false

    /**
     * First step of the SDK chain: retrieve, then collect, then confirm. It keeps the collect
     * handle so confirm or pause can cancel it. Failures at any step go to
     * StripeTransactionCallback.onFailure, tagged with that step's method name.
     */
    internal val retrievePaymentIntentCallback = object : StripeTransactionCallback(RETRIEVE_PAYMENT_INTENT_DATADOG_METHOD_NAME) {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            cancellableCollectPaymentMethod = Terminal.getInstance().collectPaymentMethod(paymentIntent, collectPaymentCallback)
        }
    }
    internal val collectPaymentCallback = object : StripeTransactionCallback(DATADOG_COLLECT_PAYMENT_DATADOG_METHOD_NAME) {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            // Collection is over, so the handle is dropped before confirming; later cancel paths
            // then find nothing to cancel.
            cancellableCollectPaymentMethod = null
            Terminal.getInstance().confirmPaymentIntent(paymentIntent, processPaymentCallback)
        }
    }
    internal val processPaymentCallback = object : StripeTransactionCallback(DATADOG_PROCESS_PAYMENT_DATADOG_METHOD_NAME) {
        override fun onSuccess(paymentIntent: PaymentIntent) {
            // Final status comes from transaction status requesting
        }
    }

    /**
     * Acts only on request code 182 with RESULT_OK and a non-null "text" value, sending the
     * receipt for the current transactionId to that text. Other codes and results are ignored.
     */
    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        when (requestCode) {
            182 -> {
                if (resultCode == Activity.RESULT_OK) {
                    legacyResultResolver.getString(result, "text")?.let {
                        ReceiptUtils.requestSendReceipt(this, cacheResolver.getBusinessId(), transactionId, it)
                    }
                }
            }
        }
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Any of these four screens returning ends the checkout as Success. The splash screens
        // among them are the ones opened by requestTransactionSplashScreenStatus.
        when (data) {
            is StripeDashboardViewModel.ExitDataObject,
            is PaymentsSplashViewModel.ExitDataObject,
            is TryBCRSplashDialogViewModel.ExitDataObject,
            is ActivationAndVersionBCRSplashDialogViewModel.ExitDataObject -> {
                finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Success)
            }
        }
    }

    override fun initData(data: EntryDataObject) {
        transactionId = data.transactionId
        transaction = data.transaction
        fromCheckout = data.fromCheckout
        // Only the last row's code is kept, so a split payment is reported under its final method.
        paymentMethod = transaction?.paymentRows?.lastOrNull()?.paymentTypeCode
        isTapToPay = data.transaction?.paymentRows?.any { it.paymentTypeCode == "tap_to_pay" } == true

        // Without a transaction the screen fetches the series; shouldProgressAnimationStart shows
        // progress for exactly this case.
        if (transaction == null) {
            requestTransactionSeries(transactionId)
        }
    }

    /**
     * Restarts a poll that activityPaused suspended. Starting again bumps the run counter, so
     * delayed polls from before the pause stop on their own.
     */
    override fun beBackToActivity() {
        super.beBackToActivity()
        if (requestTransactionStatusOnResume) {
            requestTransactionStatusOnResume = false
            startTransactionStatusRequesting()
        }
    }

    /**
     * Only non-Tap to Pay payments are touched on pause. Reader collection is cancelled and
     * polling is suspended for resume, while Tap to Pay keeps both running.
     */
    override fun activityPaused() {
        super.activityPaused()
        if (!isTapToPay) {
            cancelCollectingStripePaymentIfNeeded()
            if (transactionStatusRequesting) {
                requestTransactionStatusOnResume = true
                transactionStatusRequesting = false
            }
        }
    }

    override fun activityDestroyed() {
        super.activityDestroyed()
        // The reader-side checkout is cancelled only for an unfinished Stripe payment over SDI; a
        // succeeded one is left alone.
        if (transaction.isStripe &&
            StripeSDIUtils.isConnectedViaSDI(cacheResolver) &&
            !sdiTransactionSucceed
        ) {
            requestCancelSDICheckout()
        }
    }

    override fun shouldProgressAnimationStart(): Boolean {
        return transaction == null
    }

    /**
     * The checks run in order (success, call for payment, in progress, failed) and the first match
     * wins. A status matching none of them posts nothing.
     */
    override fun confStatusAfterAnimation() {
        when {
            transaction.isTransactionShortStatusSuccess -> {
                confSuccess()
            }
            transaction.isTransactionShortStatusCallForPayment -> {
                transactionCallForPayment = true
                postBackgroundColor(R.color.yellow_status)
                postTitle(R.string.pos_transaction_charging_card)
                postDescription(R.string.pos_transaction_charging_card_description)
                postImage(R.drawable.status_awaiting)
                postConfirmText(R.string.pos_transaction_abort_payment)
                // Call for payment polls for the outcome, using the SDI status when connected via
                // SDI with a Stripe transaction, the last receipt otherwise.
                startTransactionStatusRequesting()
            }
            transaction.isTransactionShortStatusInProgress -> {
                postBackgroundColor(R.color.yellow_status)
                postTitle(R.string.pos_transaction_awaiting_payment_processing)
                postImage(R.drawable.status_awaiting)
                postConfirmText(R.string.pos_transaction_abort_payment)

                // A Stripe payment in progress locks the screen: back and confirm are blocked and
                // success is false. endTransactionProcess, requestStartSDICheckout success or the
                // intent-request failure path unlock it.
                if (transaction.isStripe) {
                    success = false
                    canLeaveOnBack = false
                    postConfirmButtonVisibility(false)
                    // Only Tap to Pay gets a processing title; a physical reader shows an empty
                    // title until later steps post one.
                    postTitle(if (isTapToPay) resourcesResolver.getString(R.string.tap_to_pay_processing) else "")

                    when {
                        // If Tap to Pay is wanted but not connected, any current reader is
                        // disconnected first, then the terminal is initialised and Tap to Pay
                        // connected. A failed disconnect goes straight to onTapToPayFailure.
                        isTapToPay && !StripeSDKUtils.isTapToPayConnected() -> {
                            StripeUtils.disconnectReader(
                                object : Callback {
                                    override fun onSuccess() {
                                        initTerminalIfNeeded { connectToTapToPay() }
                                    }

                                    override fun onFailure(e: TerminalException) {
                                        onTapToPayFailure()
                                    }
                                }
                            )
                        }
                        else -> requestStripeSecret()
                    }
                }
            }
            transaction.isTransactionShortStatusFailed -> {
                confFailed(transaction?.receipts?.firstOrNull())
            }
        }
    }

    /**
     * Marks success for the confirm button, sets the analytics status and reports the view. The
     * email receipt button is offered only when the "french_certification_enabled" flag is off.
     */
    private fun confSuccess() {
        transactionSuccess = true
        checkoutStatus = PosTransactionStatusType.SUCCESS
        postBackgroundColor(R.color.green_status)
        postDescription("")
        postTitle(R.string.pos_transaction_checkout_completed)
        postImage(R.drawable.status_success)
        postConfirmText(R.string.back)
        reportCheckoutEvent("view_opened")

        if (!cacheResolver.getFlag("french_certification_enabled")) {
            postExtraButtonText(R.string.enter_email_receipt_title)
            postExtraButtonRightImage(R.drawable.mail_black)
        } else {
            hideExtraButton()
        }
    }

    internal fun confFailed(receipt: PosTransactionReceipt?) {
        // Falls back to FAILED when there is no receipt or it has no status type; the analytics
        // status then reads FAILED.
        val statusType = receipt?.statusType ?: PosTransactionStatusType.FAILED
        checkoutStatus = statusType
        postBackgroundColor(R.color.red_status)
        postImage(R.drawable.status_failed)
        reportCheckoutEvent("view_opened")

        // The title override is used once and cleared, while the description override is kept.
        if (overrideFailedTitle.length > 0) {
            postTitle(overrideFailedTitle)
            overrideFailedTitle = ""
        } else {
            postTitle(R.string.fail)
        }

        if (overrideFailedDescription.length > 0) {
            postDescription(overrideFailedDescription)
        } else {
            // A reject-reason note shows the backend's message (empty if null). Any other or
            // missing note shows the two hint strings joined by a space.
            if (PosTransactionReceiptNoteType.REJECT_REASON == receipt?.note?.type) {
                postDescription(receipt?.note?.message ?: "")
            } else {
                postDescription(
                    StringUtils.format2Values(
                        resourcesResolver.getString(R.string.pos_transaction_payment_failed_hint_1),
                        resourcesResolver.getString(R.string.pos_transaction_payment_failed_hint_2),
                        StringUtils.Format2Values.SPACE
                    )
                )
            }
        }

        postConfirmText(R.string.back)
    }

    private fun confCancelled() {
        checkoutStatus = PosTransactionStatusType.CANCELLED
        postBackgroundColor(R.color.red_status)
        postTitle(R.string.fail)
        postImage(R.drawable.status_failed)
        postDescription(R.string.pos_transaction_payment_aborted)
        postConfirmText(R.string.back)
        reportCheckoutEvent("view_opened")
    }

    /**
     * Analytics is reported first. Then the first matching case decides: success, active
     * collection, unfinished SDI checkout, known intent, abort-worthy state, otherwise Refresh.
     * For example, a Stripe SDI payment whose poll reported FAILED with stripeIntentId 55 skips
     * the SDI cancel and ends with CancelStripeIntent(transactionId, 55).
     */
    override fun onConfirmButtonClicked() {
        when (checkoutStatus) {
            // Success reports no click event.
            PosTransactionStatusType.SUCCESS -> {

            }
            PosTransactionStatusType.CANCELLED -> {
                reportCheckoutEvent("cancel_clicked")
            }
            else -> {
                reportCheckoutEvent("proceed_clicked")
            }
        }

        if (transactionSuccess) {
            requestTransactionSplashScreenIfNeeded()
            return
        }

        // While the SDK is still collecting, the press only cancels collection and the screen
        // stays. The cancel result then decides via requestPaymentIntentAction or Abort.
        if (transaction.isStripe && cancellableCollectPaymentMethod != null) {
            cancelCollectingStripePaymentIfNeeded()
            return
        }

        if (transaction.isStripe &&
            StripeSDIUtils.isConnectedViaSDI(cacheResolver) &&
            !sdiTransactionSucceed &&
            !transactionActionSetToFailed
        ) {
            // Returns without finishing; the cancel answer later moves the intent to CANCEL and
            // shows the refreshed outcome.
            requestCancelSDICheckout()
            return
        }

        if (transaction.isStripe ||
            transaction.isTransactionShortStatusInProgress
        ) {
            // Without an intent id this case is skipped and the later checks decide.
            stripeIntentId?.let { intentId ->
                finishAndDisconnectTapToPayIfNeeded(CheckoutResult.CancelStripeIntent(transactionId, intentId))
                return
            }
        }

        // Call for payment, a failed payment action or a failed short status ends with Abort for
        // the current transactionId.
        if (transactionCallForPayment || transactionActionSetToFailed || transaction.isTransactionShortStatusFailed) {
            finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Abort(transactionId))
            return
        }

        finishAndDisconnectTapToPayIfNeeded()
    }

    /**
     * Opens an input dialog pre-filled with the customer's email, or empty text when there is
     * none.
     */
    override fun onExtraButtonClicked() {
        goToInputDialogEvent.postValue(
            Event(
                InputDialogParams(
                    title = resourcesResolver.getString(R.string.enter_email_receipt_title),
                    description = "",
                    text = transaction?.customerInfo?.email.orEmpty(),
                    inputType = 32,
                    hint = resourcesResolver.getString(R.string.email),
                    confirmButtonText = resourcesResolver.getString(R.string.send),
                )
            )
        )
    }

    /**
     * A reader connection leads on to creating the payment intent. Discovery success does nothing,
     * and any discovery or connection failure goes to onTapToPayFailure with the exception.
     */
    internal fun connectToTapToPay() {
        StripeUtils.connectToTapToPay(
            tapToPayConnectionSource = StripeUtils.TapToPayConnectionSource.CHECKOUT,
            extraReaderCallback = object : ReaderCallback {
                override fun onFailure(e: TerminalException) {
                    onTapToPayFailure(e)
                }

                override fun onSuccess(reader: Reader) {
                    requestStripeSecret()
                }
            },
            extraDiscoveryCallback = object : Callback {
                override fun onFailure(e: TerminalException) {
                    onTapToPayFailure(e)
                }

                override fun onSuccess() {
                }
            },
        )
    }

    /**
     * Runs callback only after the terminal reports it is initialised. Missing location or denied
     * Bluetooth permission end in onTapToPayFailure without an exception.
     */
    private fun initTerminalIfNeeded(callback: () -> Unit) {
        utilsResolver.tryToInitStripeTerminal(
            object : StripeUtils.InitCallback {
                override fun onTerminalInit() {
                    callback()
                }

                override fun onLocationNotAvailable() {
                    onTapToPayFailure()
                }

                override fun onBluetoothPermissionDenied() {
                    onTapToPayFailure()
                }
            }
        )
    }

    /**
     * Refetches the transaction and looks across all receipts for the first pending Stripe
     * terminal or Tap to Pay row. If that row has a payment intent, the intent is stored and
     * marked FAIL with the error's code. Otherwise, or if the fetch fails, the checkout ends with
     * Abort.
     */
    internal fun onTapToPayFailure(e: TerminalException? = null) {
        e?.printStackTrace()

        fun reportAbort() {
            finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Abort(transactionId))
        }

        fun onSuccess(posTransactionResponse: PosTransactionResponse) {
            val paymentRow = posTransactionResponse.posTransaction?.receipts?.flatMap { it.paymentRows.orEmpty() }
                ?.firstOrNull { it.isStripeTerminalOrTapToPayRow() && it.status == PosTransactionStatusType.PENDING }

            val intId =  paymentRow?.paymentIntent

            if (paymentRow != null && intId != null) {
                stripeIntentId = intId
                requestPaymentIntentAction(StripePaymentIntentAction.FAIL, e)
            } else {
                reportAbort()
            }
        }

        resolve(
            request = getRequestEndpoint(PosTransactionRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    transactionId = transactionId
                ),
            onSuccess = ::onSuccess,
            onFailure = {
                reportAbort()
            }
        )
    }

    /**
     * Every start counts as a new run. The SDI branch needs stripeIntentId; without it
     * requestSDITransactionStatus sends nothing and the loop never begins.
     */
    internal fun startTransactionStatusRequesting() {
        transactionStatusRequesting = true
        transactionStatusRequestingRun++
        if (StripeSDIUtils.isConnectedViaSDI(cacheResolver) && transaction.isStripe) {
            requestSDITransactionStatus()
        } else {
            requestTransactionLastReceipt(transactionId)
        }
    }

    internal fun requestTransactionLastReceipt(transactionId: Int) {
        // Captures the run at request time so the delayed follow-up can tell whether a newer run
        // has started.
        val pollRun = transactionStatusRequestingRun
        fun onSuccess(posTransactionResponse: PosTransactionLastReceiptResponse) {
            // SUCCESS, CANCELLED and FAILED end the process and show the result. Any other status
            // leaves the screen as is and the loop keeps going.
            when (posTransactionResponse.receipt?.statusType) {
                PosTransactionStatusType.SUCCESS -> {
                    endTransactionProcess()
                    confSuccess()
                }
                PosTransactionStatusType.CANCELLED -> {
                    endTransactionProcess()
                    posTransactionResponse.receipt?.let {
                        // A cancelled Stripe receipt leaves the screen as a back press; other or
                        // missing payment types show the cancelled state.
                        if (it.paymentType?.isStripe() == true) {
                            backPressed()
                        } else {
                            confCancelled()
                        }
                    } ?: confCancelled()
                }
                PosTransactionStatusType.FAILED -> {
                    transactionActionSetToFailed = true
                    endTransactionProcess()
                    confFailed(posTransactionResponse.receipt)
                }
                else -> {}
            }
            // The next poll is scheduled only from a successful response, so a failed request ends
            // the loop. After a final status endTransactionProcess has cleared
            // transactionStatusRequesting, so the scheduled check stops there.
            postDelayedAction(TRANSACTION_STATUS_REFRESH_TIME) {
                if (transactionStatusRequesting && pollRun == transactionStatusRequestingRun) {
                    // Uses the current field rather than the parameter, so an id replaced
                    // meanwhile is polled from then on.
                    requestTransactionLastReceipt(this.transactionId)
                }
            }
        }

        resolve(
            request = getRequestEndpoint(PosTransactionLastReceiptRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    transactionId = transactionId
                ),
            onSuccess = ::onSuccess,
            showProgress = false
        )
    }

    private fun requestTransactionSplashScreenIfNeeded() {
        // Splash screens are checked only when the config enables posStripeTerminal; otherwise the
        // checkout finishes as Success at once.
        if (cacheResolver.getConfig()?.posStripeTerminal == true) {
            requestTransactionSplashScreenStatus(transactionId)
        } else {
            finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Success)
        }
    }

    private fun requestTransactionSplashScreenStatus(transactionId: Int) {
        // Each known splash type opens its screen, and their return lands in beBackWithData.
        // Unknown types and request failures (shown without a toast) finish as Success.
        fun onSuccess(posTransactionResponse: TransactionSplashScreenResponse) {
            when (posTransactionResponse.transactionSplash) {
                TransactionSplash.SPLASH_BETTER_WAY_TO_GET_PAID -> {
                    navigateTo(TryBCRSplashDialogViewModel.EntryDataObject(pageSource = "checkout"))
                }
                TransactionSplash.SPLASH_USE_QUAMERA_CARD_READER -> {
                    navigateTo(ActivationAndVersionBCRSplashDialogViewModel.EntryDataObject(pageSource = "checkout"))
                }
                TransactionSplash.SPLASH_USE_TAP_TO_PAY -> {
                    navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayIntroCheckout)
                }

                TransactionSplash.SPLASH_REMINDER_TAP_TO_PAY -> {
                    navigateTo(PaymentsSplashViewModel.EntryDataObject.StripeTapToPayReminderCheckout)
                }

                else -> finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Success)
            }
        }
        resolve(
            request = getRequestEndpoint(GetTransactionSplashScreenRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    transactionId = transactionId
                ),
            onSuccess = ::onSuccess,
            onFailure = {
                finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Success)
            },
            showErrorToast = false,
        )
    }

    /**
     * SDI counterpart of the receipt poll, keyed by payment intent. Nothing is sent while
     * stripeIntentId is null.
     */
    internal fun requestSDITransactionStatus() {
        val pollRun = transactionStatusRequestingRun
        stripeIntentId?.also { intentId ->
            fun onSuccess(sdiTransactionStatusResponse: SDITransactionStatusResponse) {
                // Once the intent is authorised the confirm button is hidden, so the payment can
                // no longer be aborted from here.
                if (sdiTransactionStatusResponse.paymentIntentAuthorized) {
                    postConfirmButtonVisibility(false)
                    postTitle(R.string.stripe_processing_payment)
                }

                when (sdiTransactionStatusResponse.sdiTransactionStatus) {
                    SDITransactionStatus.SUCCESS -> {
                        sdiTransactionSucceed = true
                        postConfirmButtonVisibility(true)
                        confSuccess()
                        endTransactionProcess()
                    }
                    SDITransactionStatus.CANCEL -> {
                        endTransactionProcess()
                        backPressed()
                    }
                    SDITransactionStatus.FAILED -> {
                        // The failure shown uses the refetched transaction's first receipt, so a
                        // backend reject reason can appear in the description.
                        transactionActionSetToFailed = true
                        endTransactionProcess()
                        requestTransactionSeries(
                            transactionId = transactionId,
                            callback = {
                                confFailed(transaction?.receipts?.firstOrNull())
                            }
                        )
                    }
                    else -> {}
                }

                // Same continuation rule as the receipt poll: only a successful response schedules
                // the next request, and only for the current run.
                postDelayedAction(TRANSACTION_STATUS_REFRESH_TIME) {
                    if (transactionStatusRequesting && pollRun == transactionStatusRequestingRun) {
                        requestSDITransactionStatus()
                    }
                }
            }

            resolve(
                request = getRequestEndpoint(WisePosSDIRequests::class.java)
                    .getTransactionStatus(
                        businessId = cacheResolver.getBusinessId(),
                        paymentIntentId = intentId
                    ),
                onSuccess = ::onSuccess,
                showProgress = false
            )
        }
    }

    /**
     * Unlocks back and confirm, drops the collect handle and call-for-payment state, and stops
     * polling, including a pending restart on resume.
     */
    private fun endTransactionProcess() {
        success = true
        canLeaveOnBack = true
        cancellableCollectPaymentMethod = null
        transactionCallForPayment = false

        if (transactionStatusRequesting) {
            requestTransactionStatusOnResume = false
            transactionStatusRequesting = false
        }

        postConfirmButtonVisibility(true)
    }

    private fun requestTransactionAction(transactionId: Int, status: PosPaymentStatus, rowId: Int?, pnref: String? = null) {
        // Every call reassigns the failed flag, so a later non-failed action clears an earlier
        // failure.
        transactionActionSetToFailed = PosPaymentStatus.PAYMENT_FAILED == status

        // Stores the id under a pending key when the request fails or errors. On success 0 is
        // written under the key matching the status.
        fun setPendingTransaction(transactionId: Int) {
            if (transactionActionSetToFailed) {
                cacheResolver.setInt("pending_failed_transaction", transactionId)
            } else {
                cacheResolver.setInt("pending_success_transaction", transactionId)
            }
        }

        resolve(
            request = getRequestEndpoint(PosTransactionActionRequest::class.java)
                .post(
                    businessId = cacheResolver.getBusinessId(),
                    transactionId = transactionId,
                    params = PosTransactionActionParams(
                        action = PosTransactionAction.SET_PAYMENT_STATUS,
                        paymentStatus = status,
                        pnref = pnref,
                        rowId = rowId
                    )
                ),
            onSuccess = {
                setPendingTransaction(0)
                transaction = it.posTransaction
                this.transactionId = transaction?.id ?: this.transactionId
                if (transaction.isTransactionShortStatusSuccess) {
                    confSuccess()
                } else {
                    confFailed(transaction?.receipts?.firstOrNull())
                }
            },
            onFailure = {
                setPendingTransaction(transactionId)
            },
            onError = {
                setPendingTransaction(transactionId)
            },
        )
    }

    /**
     * Posts an action for the stored intent and then refetches the series to show the result.
     * Nothing happens when stripeIntentId is null.
     */
    private fun requestPaymentIntentAction(
        action: StripePaymentIntentAction,
        terminalException: TerminalException? = null,
        isSDIReaderUnreachable: Boolean = false
    ) {
        stripeIntentId?.also { intentId ->
            val declineCode = terminalException?.takeIf { action == StripePaymentIntentAction.FAIL }?.let {
                StringUtils.letNotEmpty(it.apiError?.declineCode) { code -> code }
                    ?: StringUtils.letNotEmpty(it.apiError?.code) { code -> code }
                    ?: it.errorCode.name.lowercase()
            }

            resolve(
                request = getRequestEndpoint(StripePaymentIntentRequest::class.java)
                    .postAction(
                        businessId = cacheResolver.getBusinessId(),
                        intentId = intentId,
                        params = StripePaymentIntentActionParams(
                            action = action,
                            errorCode = declineCode
                        )
                    ),
                onSuccess = {
                    requestTransactionSeries(
                        transactionId = transactionId,
                        callback = {
                            when {
                                transaction.isTransactionShortStatusSuccess -> {
                                    confSuccess()
                                }
                                // A cancelled Stripe transaction shows as cancelled only when the
                                // SDI reader was unreachable; otherwise it falls through to the
                                // failed state.
                                transaction.isTransactionShortStatusCancelled && (isSDIReaderUnreachable || !transaction.isStripe) -> {
                                    confCancelled()
                                }
                                else -> {
                                    confFailed(transaction?.receipts?.firstOrNull())
                                }
                            }
                        }
                    )
                },
                onFailure = {
                    if (!StripeSDIUtils.isConnectedViaSDI(cacheResolver)) {
                        finishAndDisconnectTapToPayIfNeeded()
                    }
                }
            )
        }
    }

    /**
     * The last transaction of the series replaces the current one and its id. success is set and
     * callback runs even when the list is empty. A failure only allows back.
     */
    private fun requestTransactionSeries(transactionId: Int, callback: (() -> Unit)? = null) {
        resolve(
            request = getRequestEndpoint(PosTransactionSeriesRequest::class.java)
                .get(
                    businessId = cacheResolver.getBusinessId(),
                    transactionId = transactionId
                ),
            onSuccess = {
                it.transactions?.lastOrNull()?.let { lastTransaction ->
                    transaction = lastTransaction
                    this.transactionId = lastTransaction.id
                }
                success = true
                callback?.invoke()
            },
            onFailure = {
                canLeaveOnBack = true
            }
        )
    }

    /**
     * Does nothing unless the SDK is initialised with a connected reader or the account is
     * connected via SDI; && binds before ||. It also needs a Stripe payment row id on the
     * transaction.
     */
    private fun requestStripeSecret() {
        val connectedReaderSerial: String?
        val stripeReaderType: StripeReaderType?

        if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null ||
            StripeSDIUtils.isConnectedViaSDI(cacheResolver)
        ) {
            // Tap to Pay reports the SDK's connected reader, other setups the cached last reader.
            // Either serial or type may be null.
            if (isTapToPay) {
                with(Terminal.getInstance().connectedReader) {
                    connectedReaderSerial = this?.serialNumber
                    stripeReaderType = this?.let { StripeUtils.deviceTypeToReaderTypeConverter(it.deviceType) }
                }
            } else {
                with(cacheResolver.getStripeLastConnectedReader()) {
                    connectedReaderSerial = this?.serialNumber
                    stripeReaderType = this?.deviceType
                }
            }

            transaction?.rowIdForStripe?.let { rowId ->
                fun onSuccess(stripePaymentIntentResponse: StripePaymentIntentResponse) {
                    stripePaymentIntentResponse.id?.also {
                        stripeIntentId = it
                    }
                    // The SDK path runs for Tap to Pay or when the SDK has a reader; otherwise the
                    // backend starts checkout on the reader. An empty client secret skips the SDK
                    // call while polling still starts.
                    if (isTapToPay || StripeSDKUtils.isAnyReaderConnected()) {
                        clientSecret = stripePaymentIntentResponse.clientSecret
                        clientSecret?.let { secret ->
                            StringUtils.letNotEmpty(secret) {
                                Terminal.getInstance().retrievePaymentIntent(it, retrievePaymentIntentCallback)
                            }
                        }
                    } else {
                        requestStartSDICheckout()
                    }

                    // Polling starts on either path, so the final outcome always comes from the
                    // status loop.
                    startTransactionStatusRequesting()
                }

                resolve(
                    request = getRequestEndpoint(StripePaymentIntentRequest::class.java)
                        .post(
                            businessId = cacheResolver.getBusinessId(),
                            params = StripePaymentIntentParams(
                                transactionId = transactionId,
                                paymentRowId = rowId,
                                terminalIdentifier = connectedReaderSerial,
                                terminalDeviceType = stripeReaderType?.value
                            )
                        ),
                    onSuccess = ::onSuccess,
                    onFailure = {
                        success = true
                        canLeaveOnBack = true
                        postConfirmButtonVisibility(true)
                        requestTransactionAction(transactionId, PosPaymentStatus.PAYMENT_FAILED, rowId)
                    }
                )
            }
        }
    }

    /**
     * Needs both an intent id and a cached reader id; if either is missing nothing is sent and the
     * screen stays locked.
     */
    private fun requestStartSDICheckout() {
        val stripeIntentId = stripeIntentId ?: return
        val readerId = cacheResolver.getStripeLastConnectedReader()?.id ?: return
        fun onSuccess(emptyResponse: EmptyResponse) {
            success = true
            canLeaveOnBack = true
            postConfirmButtonVisibility(true)

            postTitle(R.string.stripe_follow_instructions)
        }

        // A failed start cancels the intent and finishes with Refresh right away, without waiting
        // for the cancel answer.
        fun onFail(errorResponse: BaseResponse) {
            requestPaymentIntentAction(action = StripePaymentIntentAction.CANCEL)
            finishAndDisconnectTapToPayIfNeeded()
        }

        resolve(
            request = getRequestEndpoint(WisePosSDIRequests::class.java)
                .startCheckout(
                    businessId = cacheResolver.getBusinessId(),
                    terminalId = readerId,
                    paymentIntentId = stripeIntentId
                ),
            onSuccess = ::onSuccess,
            onFailure = ::onFail
        )
    }

    /**
     * Needs a cached reader id. Success moves the intent to CANCEL. A failure acts only when its
     * errors include "reader_unreachable", cancelling the intent with the flag that lets the
     * result show as cancelled; other failures are ignored.
     */
    private fun requestCancelSDICheckout() {
        val readerId = cacheResolver.getStripeLastConnectedReader()?.id ?: return

        fun onSuccess(emptyResponse: EmptyResponse) {
            requestPaymentIntentAction(action = StripePaymentIntentAction.CANCEL)
        }

        fun otherErrorCallback(errorResponse: BaseResponse) {
            val connectionException = errorResponse.exception as? RequestConnectionException ?: return
            if (connectionException.errors.any { it.code == "reader_unreachable" }) {
                requestPaymentIntentAction(action = StripePaymentIntentAction.CANCEL, isSDIReaderUnreachable = true)
            }
        }

        resolve(
            request = getRequestEndpoint(WisePosSDIRequests::class.java)
                .cancelCheckout(
                    businessId = cacheResolver.getBusinessId(),
                    terminalId = readerId
                ),
            onSuccess = ::onSuccess,
            onFailure = ::otherErrorCallback,
        )
    }

    /**
     * Acts only while a collection handle is held. Failures from retrieving, before the handle
     * exists, or from confirming, after it was cleared, end at the Datadog report. A CANCELED
     * error code maps to CANCEL, anything else to FAIL with the exception.
     */
    internal fun cancelCollectPaymentMethod(e: TerminalException) {
        cancellableCollectPaymentMethod?.also {
            transactionStatusRequesting = false

            requestPaymentIntentAction(
                action = if (e.errorCode == TerminalErrorCode.CANCELED) StripePaymentIntentAction.CANCEL else StripePaymentIntentAction.FAIL,
                terminalException = e
            )
        }
    }

    /**
     * Stops polling and cancels the SDK collection. A successful cancel moves the intent to
     * CANCEL, a failed one ends with Abort.
     */
    private fun cancelCollectingStripePaymentIfNeeded() {
        cancellableCollectPaymentMethod?.also {
            transactionStatusRequesting = false
            it.cancel(object : Callback {
                override fun onSuccess() {
                    requestPaymentIntentAction(StripePaymentIntentAction.CANCEL)
                }

                override fun onFailure(e: TerminalException) {
                    finishAndDisconnectTapToPayIfNeeded(CheckoutResult.Abort(transactionId))
                }
            })
            // Cleared at once, not in the callback, so a second call before the answer finds
            // nothing to cancel.
            cancellableCollectPaymentMethod = null
        }
    }

    /**
     * Defaults to Refresh for the current transactionId and always stops polling first. For Tap to
     * Pay with a cached reader it disconnects, reconnects to the cached reader unless connected
     * via SDI, then finishes; a failed disconnect still finishes.
     */
    internal fun finishAndDisconnectTapToPayIfNeeded(result: CheckoutResult = CheckoutResult.Refresh(transactionId)) {
        requestTransactionStatusOnResume = false
        transactionStatusRequesting = false

        cacheResolver.getStripeLastConnectedReader()?.takeIf { isTapToPay }?.let {
            StripeUtils.disconnectReader(
                object : Callback {
                    override fun onSuccess() {
                        if (!StripeSDIUtils.isConnectedViaSDI(cacheResolver)) {
                            utilsResolver.tryConnectingToStripeReader(it)
                        }
                        finishCheckout(result)
                    }

                    override fun onFailure(e: TerminalException) {
                        finishCheckout(result)
                    }
                }
            )
        } ?: run {
            finishCheckout(result)
        }
    }

    private fun finishCheckout(result: CheckoutResult) {
        if (fromCheckout) {
            finishCheckoutEvent.postEvent(result)
        } else {
            finishWithResult(ExitDataObject(result))
        }
    }

    /**
     * A plain back press always returns Refresh for the current id.
     */
    override fun getExitDataObjectForBackPressFinish(): ExitDataObject {
        return ExitDataObject(CheckoutResult.Refresh(transactionId))
    }

    internal fun reportCheckoutEvent(eventAction: String) {
        analyticsResolver.reportCheckoutAction(
            eventAction = eventAction,
            screenName = "checkout_complete",
            customerInfo = transaction?.customerInfo,
            appointmentId = transaction?.appointmentUid,
            transactionId = transactionId,
            paymentMethod = paymentMethod,
            checkoutStatus = checkoutStatus
        )
    }

    /**
     * CANCELED errors are not reported. The report carries the transaction id, plus the reader
     * type when the connected reader's device type converts and the method name when one is given.
     */
    private fun reportStripeExceptionToDataDog(exception: TerminalException, methodName: String? = null) {
        if (exception.errorCode != TerminalErrorCode.CANCELED) {
            externalToolsResolver.datadogReportException(
                exception = exception,
                attributes = mutableMapOf<DatadogUtils.RumCustomAttribute, Any>(
                    DatadogUtils.RumCustomAttribute.TRANSACTION_ID to transactionId,
                ).apply {
                    StripeUtils.deviceTypeToReaderTypeConverter(Terminal.getInstance().connectedReader?.deviceType)?.also {
                        put(DatadogUtils.RumCustomAttribute.READER_TYPE, it.value)
                    }
                    methodName?.let {
                        put(DatadogUtils.RumCustomAttribute.METHOD_NAME, it)
                    }
                }
            )
        }
    }

    class EntryDataObject(val transactionId: Int, val transaction: PosTransaction?, val fromCheckout: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.POS_TRANSACTION_STATUS)

    class ExitDataObject(val checkoutResult: CheckoutResult) : BaseExitDataObject()

    // PaymentIntentCallbacks
    internal abstract inner class StripeTransactionCallback(private val methodName: String) : PaymentIntentCallback {

        override fun onFailure(e: TerminalException) {
            reportStripeExceptionToDataDog(e, methodName)

            if (e.errorCode == TerminalErrorCode.UNEXPECTED_SDK_ERROR && Terminal.getInstance().connectedReader?.deviceType == DeviceType.WISEPOS_E) {
                Terminal.getInstance().connectedReader?.let {
                    StripeUtils.disconnectReader(
                        object : Callback {
                            override fun onSuccess() {
                                cancelCollectPaymentMethod(e)
                            }

                            override fun onFailure(e: TerminalException) {
                                cancelCollectPaymentMethod(e)
                            }
                        }
                    )
                }
            } else {
                cancelCollectPaymentMethod(e)
            }
        }
    }

    companion object {
        /**
         * Delay passed to postDelayedAction between two poll requests in both poll loops.
         */
        const val TRANSACTION_STATUS_REFRESH_TIME = 1000

        const val RETRIEVE_PAYMENT_INTENT_DATADOG_METHOD_NAME = "retrievePaymentIntent"
        const val DATADOG_COLLECT_PAYMENT_DATADOG_METHOD_NAME = "collectPaymentMethod"
        const val DATADOG_PROCESS_PAYMENT_DATADOG_METHOD_NAME = "processPaymentIntent"
    }
}
