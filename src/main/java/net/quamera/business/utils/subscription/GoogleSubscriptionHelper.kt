/*
 * Runs the Google Play subscription flows for a host screen: listing plans with prices, buying a
 * plan, and restoring owned subscriptions to the backend. Each flow is a chain of callbacks. It
 * gets a connected BillingClientInterface from the provider and queries Play products or
 * purchases. When the caller passed no plan list or nonce, it fetches them through the requests
 * resolver. It then reports through call or tabletCall. Cache keys written by the restore and
 * purchase paths limit automatic restores to about once a day, unless a backend purchase post
 * failed since.
 */
package net.quamera.business.utils.subscription

import android.util.Base64
import androidx.core.util.Consumer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.nio.charset.Charset
import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.lib.connection.request.business.AvailableSubscriptionsRequest
import net.quamera.business.lib.connection.request.business.GoogleSubscriptionRequest
import net.quamera.business.lib.connection.response.business.GoogleSubscriptionNonceResponse
import net.quamera.business.lib.data.business.GoogleSubscriptionParams
import net.quamera.business.lib.data.business.GoogleSubscriptionPlan
import net.quamera.business.lib.data.business.SubscriptionModel
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.tablet.TabletWebViewActivity
import net.quamera.business.utils.extensions.BooleanUtils
import net.quamera.business.utils.mvvm.RealCacheResolver
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.business.utils.mvvm.RealRequestsResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.StringUtils
import retrofit2.Call

/**
 * The primary constructor takes only interfaces; the two secondary constructors below build them
 * from a BaseActivity or a TabletWebViewActivity.
 */
@Suppress("SameParameterValue")
class GoogleSubscriptionHelper(
    internal val activityInterface: ActivityInterface,
    private val billingClientInterfaceProvider: BillingClientInterfaceProvider,
    private val requestsResolver: RequestsResolver,
    internal val resourcesResolver: ResourcesResolver,
    private val cacheResolver: CacheResolver,
    private val localizationHelperResolver: LocalizationHelperResolver
) {

    /**
     * UI and reporting hooks the helper calls during every flow; the tablet constructor implements
     * all but runInUiThread and reportCrashlyticsNonFatalWithLog as empty bodies.
     */
    interface ActivityInterface {
        /**
         * call() uses this to deliver results on the UI thread when fromUiThread is true.
         */
        fun runInUiThread(runnable: () -> Unit)
        fun reportCrashlyticsNonFatalWithLog(exception: Exception, logMessage: String)
        fun showProgressDialog()
        fun hideProgressDialog()
        /**
         * Receives the hook registered in init, which ends the billing connection when the host is
         * destroyed.
         */
        fun setOnDestroyProcessor(onDestroyProcessor: OnDestroyProcessor)
        fun showHintDialog(title: String, description: String)
        fun showErrorToast(message: String)
        /**
         * Used by resolve when a backend response carries an exception and showErrorFromException
         * is true.
         */
        fun showToastFromException(response: BaseResponse)
    }

    fun interface OnDestroyProcessor {
        fun onDestroyCalled()
    }

    interface BillingClientInterfaceProvider {
        /**
         * Answers through the callback; a null argument means no connection could be made, which
         * getBillingClientInterface turns into a failure.
         */
        fun getConnectedBillingClientInterface(billingClientInterfaceCallback: (BillingClientInterface?) -> Unit)
        /**
         * Called by the destroy hook, after the automatic restore, and by tabletCall before each
         * tablet result.
         */
        fun endConnection()
    }

    interface BillingClientInterface {
        /**
         * buySubscription sets this before launching the purchase flow, so the listener is in
         * place when the flow reports its outcome.
         */
        fun setPurchaseUpdateListener(
            callback: ((resultCode: Int, debugMessage: String, purchases: List<GooglePurchase>) -> Unit)?
        )

        /**
         * A code of RESULT_OK means products holds details for the requested ids;
         * getAvailableProducts routes any other code to its failure path.
         */
        fun getAvailableProducts(
            googleIds: List<String>,
            callback: (resultCode: Int, debugMessage: String, products: List<ProductDetails>) -> Unit
        )

        /**
         * Null when the flow could not be launched for these details or account id.
         */
        fun launchBillingFlow(
            productDetailsToBuy: ProductDetails,
            obfuscatedAccountId: String?,
            purchaseToReplaceToken: String?
        ): Pair<Int, String>?

        fun getPurchases(callback: (resultCode: Int, debugMessage: String, purchases: List<GooglePurchase>) -> Unit)
    }

    /**
     * Matched to backend plans by id in mergePlansLists; price is either passed on raw or filled
     * into a per-month string.
     */
    open class ProductDetails(
        val id: String,
        val price: String
    )

    /**
     * Turned into GoogleSubscriptionParams before any backend call: originalJsonString is
     * Base64-encoded and sent with signature. productId is matched against product details, and
     * token names the purchase to replace in a new flow.
     */
    class GooglePurchase(
        val productId: String,
        val token: String,
        val obfuscatedAccountId: String?,
        val signature: String,
        val originalJsonString: String
    )

    /**
     * Billing result codes the helper compares against; OK, CANCELED and ALREADY_OWNED count as
     * expected and are never sent to Crashlytics.
     */
    companion object {
        const val RESULT_OK = 0
        const val RESULT_CANCELED = 1
        const val RESULT_ALREADY_OWNED = 7
        const val BILLING_LIBRARY_VERSION = 4
    }

    /**
     * Phone constructor: takes the resolvers straight from the activity, and RealActivityInterface
     * supplies the dialogs, toasts and destroy hook.
     */
    constructor(activity: BaseActivity) : this(
        activityInterface = RealActivityInterface(activity),
        billingClientInterfaceProvider = RealBillingClientInterfaceProvider(activity),
        requestsResolver = activity.requestsResolver,
        resourcesResolver = activity.resourcesResolver,
        cacheResolver = activity.cacheResolver,
        localizationHelperResolver = activity.localizationHelperResolver
    )

    /**
     * Tablet constructor: builds its own resolvers and an ActivityInterface whose dialog, toast
     * and destroy-hook methods do nothing, so progress and errors stay silent.
     */
    constructor(tabletActivity: TabletWebViewActivity) : this(
        activityInterface = object : ActivityInterface {
            override fun runInUiThread(runnable: () -> Unit) {
                // runOnUiThread runs the block at once when already on the UI thread, otherwise
                // posts it.
                tabletActivity.runOnUiThread { runnable() }
            }

            // The message is logged first so it is attached to the non-fatal exception recorded
            // next.
            override fun reportCrashlyticsNonFatalWithLog(exception: Exception, logMessage: String) {
                FirebaseCrashlytics.getInstance().log(logMessage)
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            override fun showProgressDialog() {}

            override fun hideProgressDialog() {}

            // With no destroy hook stored here, tablet flows release the connection through
            // tabletCall instead.
            override fun setOnDestroyProcessor(onDestroyProcessor: OnDestroyProcessor) {}

            override fun showHintDialog(title: String, description: String) {}

            override fun showErrorToast(message: String) {}

            override fun showToastFromException(response: BaseResponse) {}
        },
        billingClientInterfaceProvider = RealBillingClientInterfaceProvider(tabletActivity),
        requestsResolver = RealRequestsResolver(),
        resourcesResolver = RealResourcesResolver(tabletActivity),
        cacheResolver = RealCacheResolver(tabletActivity),
        localizationHelperResolver = RealLocalizationHelperResolver(tabletActivity)
    )

    init {
        // Registered as soon as the helper exists, so endConnection runs whenever the host reports
        // destruction, even in the middle of a flow.
        activityInterface.setOnDestroyProcessor { billingClientInterfaceProvider.endConnection() }
    }

    /**
     * Automatic restore. Work is skipped when a successful restore is recorded for the same day
     * and no purchase post has failed since. Otherwise it restores with no dialogs or error toasts
     * and runs the callback on the thread that finishes the restore, not on the UI thread.
     */
    fun restoreOwnedSubscriptionsIfNeeded(callback: Runnable) {
        with(cacheResolver) {
            // -1 means no restore has been recorded yet, so the day check is skipped and a restore
            // runs.
            val timeSinceLastInAppRestore = getLong("time_since_last_in_app_restore", -1)
            if (timeSinceLastInAppRestore != -1L) {
                with(localizationHelperResolver) {
                    // check daysBetween on separated calendar - takes just date
                    val lastRestoreCalendar = getCalendarInstance()
                    // One calendar carries the stored timestamp while a fresh instance gives the
                    // current moment for the comparison.
                    lastRestoreCalendar.timeInMillis = timeSinceLastInAppRestore
                    // Any result of zero or less, with the pending flag unset, ends the call here.
                    val days = daysBetween(lastRestoreCalendar.time, getCalendarInstance().time)
                    // restore at most once a day, unless there is a pending subscription,
                    // because restore request will return success and response with information
                    // about pending subscription to be added to Business model
                    if (days <= 0 &&
                        !getFlag("has_pending_subscription")
                    ) {
                        // No billing connection was requested on this path, so only the callback
                        // runs and there is nothing to end.
                        callback.run()
                        return
                    }
                }
            }
            // callbackInUiThread = false also turns off error dialogs and the progress dialog
            // through the restoreOwnedSubs defaults.
            restoreOwnedSubs(
                callbackInUiThread = false,
                callback = { success ->
                    // remember the restore only when it succeeded
                    if (success) {
                        // Stamp and flag are written before the callback, so code it triggers sees
                        // the new state; a failed restore leaves both unchanged, so the next call
                        // tries again.
                        setLong("time_since_last_in_app_restore", localizationHelperResolver.getCalendarInstance().timeInMillis)
                        setFlag("has_pending_subscription", false)
                    }
                    callback.run()
                    billingClientInterfaceProvider.endConnection()
                }
            )
        }
    }

    /**
     * Checks if there is any owned purchase and sends them to backend
     */
    fun restoreOwnedSubscriptions(callback: Consumer<Boolean>) = restoreOwnedSubs(
        callbackInUiThread = true,
        callback = callback
    )

    /**
     * Phone entry: plans come from the backend and prices are filled into the per-month string;
     * the callback gets null on any failure.
     */
    fun getAvailableSubscriptionPlans(callback: Consumer<List<GoogleSubscriptionPlan>?>) =
        getAvailableSubscriptionPlans(entryPlansFromApi = null, formatPrice = true, callback = callback)

    /**
     * Phone entry: with no nonce and no purchase callback passed, the nonce is fetched from the
     * backend and a confirmed purchase is posted to the backend.
     */
    fun buySubscription(planId: String, callback: Consumer<BuySubscriptionResult>) =
        buySubscription(planId = planId, entryNonceResponse = null, callbackForPurchase = null, callback = callback)

    //region Tablets logic

    fun tabletGetOwnedSubscriptions(obfuscatedAccountId: String, callback: (List<GoogleSubscriptionParams>?) -> Unit) =
        getOwnedPurchasesAndNonceResponse(
            entryNonceResponse = GoogleSubscriptionNonceResponse(null, obfuscatedAccountId),
            callback = { subscriptions, _ ->
                tabletCall(
                    callback = callback,
                    result = subscriptions.map { getSubscriptionRequestParamsFromGooglePurchase(it, null) }
                )
            },
            function = { _, _ -> tabletCall(callback = callback, result = null) },
            showErrorDialog = false
        )

    /**
     * A null id list becomes an empty, non-null list, so the backend plan request is skipped
     * either way; prices stay raw for the tablet caller.
     */
    fun tabletGetAvailableSubscriptionPlans(googleProductIdsFromApi: List<String>?, callback: (List<GoogleSubscriptionPlan>?) -> Unit) =
        getAvailableSubscriptionPlans(
            entryPlansFromApi = googleProductIdsFromApi?.map { SubscriptionModel(googleId = it) }.orEmpty(),
            formatPrice = false,
            callback = Consumer { plans -> tabletCall(callback, plans) }
        )

    fun tabletBuySubscription(planId: String, obfuscatedAccountId: String, callback: (GoogleSubscriptionParams?) -> Unit) =
        buySubscription(
            planId = planId,
            entryNonceResponse = GoogleSubscriptionNonceResponse(null, obfuscatedAccountId),
            callbackForPurchase = {
                tabletCall(
                    callback = callback,
                    result = getSubscriptionRequestParamsFromGooglePurchase(it, null)
                )
            },
            callback = Consumer { tabletCall(callback = callback, result = null) }
        )

    //endregion

    //region Plans handling

    private fun getAvailableSubscriptionPlans(
        entryPlansFromApi: List<SubscriptionModel>?,
        formatPrice: Boolean,
        callback: Consumer<List<GoogleSubscriptionPlan>?>
    ) {
        // check plans from Backend (default or from entry)
        // then check plans prices from Google Play and merge both lists
        // plans from Backend contain Name and GooglePlayId (product id)
        // plans from Google Play contain the rest of info (price)
        activityInterface.showProgressDialog()
        // Plans come from the backend unless the caller passed them. Only their googleId values
        // are queried on Play, and mapNotNull drops plans without one before the query.
        requestPlansFromApiIfNeeded(
            entryPlansFromApi = entryPlansFromApi,
            callback = { plansFromApi ->
                // for each plan from backend - get id from Google
                getAvailableProducts(
                    googleProductIds = plansFromApi.mapNotNull { it.googleId },
                    callback = { plansFromGoogle ->
                        call(callback = callback, result = mergePlansLists(plansFromApi, plansFromGoogle, formatPrice))
                    },
                    function = { _, _ -> call(callback = callback, result = null) }
                )
            },
            function = { call(callback = callback, result = null) }
        )
    }

    /**
     * A null entry list means the backend is asked for this business's plans; any passed list,
     * even an empty one, is used as is.
     */
    private fun requestPlansFromApiIfNeeded(
        entryPlansFromApi: List<SubscriptionModel>?,
        callback: (List<SubscriptionModel>) -> Unit,
        function: () -> Unit
    ) {
        if (entryPlansFromApi == null) {
            // A missing subscriptions field in the response gives an empty list rather than a
            // failure.
            resolve(
                request = (requestsResolver as CoreRequestsResolver)
                    .getRequestEndpoint(AvailableSubscriptionsRequest::class.java)
                    .get(cacheResolver.getBusinessId(), BooleanUtils.toInt(false)),
                callback = { response -> callback.invoke(response.subscriptions.orEmpty()) },
                function = { function() }
            )
        } else {
            callback.invoke(entryPlansFromApi)
        }
    }

    /**
     * Steps run strictly in order. First it fetches the single product, then owned purchases and a
     * nonce, which is forced even when nothing is owned. It stops if that product is already
     * owned, otherwise connects again, sets the purchase listener and launches the flow. Every
     * failure ends in function, which answers Failure with whatever code and message it got.
     */
    private fun buySubscription(
        planId: String,
        entryNonceResponse: GoogleSubscriptionNonceResponse?,
        callbackForPurchase: ((GooglePurchase) -> Unit)?,
        callback: Consumer<BuySubscriptionResult>
    ) {
        // Shared failure path: call hides the progress dialog, and the code is null when the
        // failure came from the connection, the backend or a missing product.
        val function: (resultCode: Int?, debugMessage: String?) -> Unit = { resultCode, debugMessage ->
            call(callback = callback, result = BuySubscriptionResult.Failure(resultCode, debugMessage))
        }
        // get available products for given id
        activityInterface.showProgressDialog()
        // An id unknown to Play comes back as an empty list, which ends in a Failure with no code.
        getAvailableProducts(
            googleProductIds = listOf(planId),
            callback = { detailsFromGoogle ->
                // detailsFromGoogle is list of 1 element that we will use for purchase flow
                val productDetailsToBuy = detailsFromGoogle.firstOrNull()
                if (productDetailsToBuy != null) {
                    // get owned purchases to verify if user doesn't own subscription already
                    getOwnedPurchasesAndNonceResponse(
                        entryNonceResponse = entryNonceResponse,
                        callback = { ownedPurchases, nonceResponse ->
                            if (ownedPurchases.any { it.productId == productDetailsToBuy.id }) {
                                // Owning this exact product ends the flow with ALREADY_OWNED after
                                // the hint dialog; owning a different product continues, and that
                                // purchase's token is passed as the one to replace.
                                showAlreadyOwnedInfo()
                                function(RESULT_ALREADY_OWNED, null)
                            } else {
                                // A second connected client is requested here, and the listener is
                                // set on it before launchBillingFlow.
                                getBillingClientInterface(
                                    callback = { billingClientInterface ->
                                        billingClientInterface.setPurchaseUpdateListener { resultCode, debugMessage, purchases ->
                                            val purchase = purchases.firstOrNull { it.productId == productDetailsToBuy.id }
                                            // Success needs an OK code and a purchase for the
                                            // product just launched; an OK update carrying only
                                            // other products counts as a failure.
                                            if (resultCode == RESULT_OK && purchase != null) {
                                                if (callbackForPurchase != null) {
                                                    // Tablet path: hands back the raw purchase and skips
                                                    // the backend post.
                                                    callbackForPurchase(purchase)
                                                } else {
                                                    // Phone path: the nonce token fetched earlier is
                                                    // posted together with the purchase params.
                                                    sendPurchaseInfoToBackend(purchase, nonceResponse?.nonceToken, callback)
                                                }
                                            } else {
                                                // Canceled and already-owned codes also reach
                                                // function, but reportBillingLibraryResultIfNeeded
                                                // keeps them out of Crashlytics.
                                                resultCode?.let { reportBillingLibraryResultIfNeeded(it, debugMessage) }
                                                function(resultCode, debugMessage)
                                            }
                                        }
                                        // an already owned subscription gets replaced by the new one
                                        val launchResult = billingClientInterface.launchBillingFlow(
                                            productDetailsToBuy,
                                            nonceResponse?.nonceToken,
                                            ownedPurchases.firstOrNull()?.token
                                        )
                                        // A flow that could not be launched ends without a code.
                                        val (launchResultCode, launchDebugMessage) = launchResult ?: Pair(null, null)
                                        if (launchResultCode != RESULT_OK) {
                                            // A launch failure ends the flow at once; with
                                            // RESULT_OK nothing happens here and the listener
                                            // above delivers the result. A null launch result
                                            // gives a Failure with no code and no report.
                                            launchResultCode?.let { reportBillingLibraryResultIfNeeded(it, launchDebugMessage) }
                                            function(launchResultCode, launchDebugMessage)
                                        }
                                    },
                                    function = { function(null, null) }
                                )
                            }
                        },
                        forceGetNonceResponse = true,
                        function = function
                    )
                } else {
                    // Play returned no details for planId.
                    function(null, null)
                }
            },
            function = function
        )
    }

    /**
     * Posts the purchase with the nonce token and answers Success with the backend's id. Any
     * error, or an empty response because callErrorForEmptyResponse is set, answers Failure.
     */
    internal fun sendPurchaseInfoToBackend(
        purchase: GooglePurchase,
        nonceToken: String?,
        callback: Consumer<BuySubscriptionResult>
        ) =
        resolve(
            request = (requestsResolver as CoreRequestsResolver)
                .getRequestEndpoint(GoogleSubscriptionRequest::class.java)
                .post(
                    cacheResolver.getBusinessId(),
                    getSubscriptionRequestParamsFromGooglePurchase(purchase, nonceToken)
                ),
            callback = { response ->
                call(callback = callback, result = BuySubscriptionResult.Success(response.id))
            },
            function = { errorCode ->
                // 409 Conflict - the purchase is already known to backend
                if (errorCode != 409) {
                    // Example: a 500, or the null code from an empty response, sets the pending
                    // flag, so restoreOwnedSubscriptionsIfNeeded restores on its next call even on
                    // the same day; a 409 leaves the flag alone.
                    cacheResolver.setFlag("has_pending_subscription", true)
                }
                call(callback = callback, result = BuySubscriptionResult.Failure())
            },
            callErrorForEmptyResponse = true
        )

    /**
     * showErrorDialog and manageProgressDialog default to callbackInUiThread, so the user-started
     * restore shows dialogs and answers on the UI thread while the automatic one stays silent. The
     * result is true when nothing is owned or the backend accepted the list, and false on any
     * billing or backend failure.
     */
    private fun restoreOwnedSubs(
        callbackInUiThread: Boolean,
        showErrorDialog: Boolean = callbackInUiThread,
        manageProgressDialog: Boolean = callbackInUiThread,
        callback: Consumer<Boolean>
    ) {
        if (manageProgressDialog) {
            activityInterface.showProgressDialog()
        }
        // Billing failures drop the code and message and just report false.
        val onGetInAppPurchasesFailure = { _: Int?, _: String? ->
            // just finish - user will be able to restore subscription later anyway
            call(
                callback = callback,
                result = false,
                fromUiThread = callbackInUiThread,
                hideProgressDialog = manageProgressDialog
            )
        }
        // restore requires to send list of active GooglePlay orders - first we must get active purchases and its subscriptions from Google.
        // then we send list of ids to backend
        getOwnedPurchasesAndNonceResponse(
            callback = { ownedSubscriptions, nonceResponse ->
                // check if we have some owned subscription purchases
                if (ownedSubscriptions.isNotEmpty() && nonceResponse != null) {
                    // there are some - send them to backend with nonce token
                    resolve(
                        request = (requestsResolver as CoreRequestsResolver)
                            .getRequestEndpoint(GoogleSubscriptionRequest::class.java)
                            .postRestore(
                                cacheResolver.getBusinessId(),
                                ownedSubscriptions.map {
                                    // Every purchase in the list carries the same nonce token from
                                    // a single nonce response.
                                    getSubscriptionRequestParamsFromGooglePurchase(it, nonceResponse.nonceToken)
                                }
                            ),
                        callback = {
                            call(
                                callback = callback,
                                result = true,
                                fromUiThread = callbackInUiThread,
                                hideProgressDialog = manageProgressDialog
                            )
                        },
                        function = {
                            call(
                                callback = callback,
                                result = false,
                                fromUiThread = callbackInUiThread,
                                hideProgressDialog = manageProgressDialog
                            )
                        },
                        showErrorFromException = showErrorDialog
                    )
                } else {
                    // there are no subscriptions - just finish
                    call(
                        callback = callback,
                        result = true,
                        fromUiThread = callbackInUiThread,
                        hideProgressDialog = manageProgressDialog
                    )
                }
            },
            function = onGetInAppPurchasesFailure,
            showErrorDialog = showErrorDialog
        )
    }

    /**
     * Connects, then asks Play for details of googleProductIds. A failed connection reports (null,
     * null); a non-OK code is reported to Crashlytics when unexpected and passed on.
     */
    private fun getAvailableProducts(
        googleProductIds: List<String>,
        callback: (List<ProductDetails>) -> Unit,
        function: (resultCode: Int?, debugMessage: String?) -> Unit
    ) = getBillingClientInterface(
        callback = { billingClientInterface ->
            billingClientInterface.getAvailableProducts(googleProductIds) { resultCode, debugMessage, products ->
                if (resultCode == RESULT_OK) {
                    callback(products)
                } else {
                    resultCode?.let { reportBillingLibraryResultIfNeeded(it, debugMessage) }
                    function(resultCode, debugMessage)
                }
            }
        },
        function = { function(null, null) }
    )

    /**
     * Inner-joins the two lists where googleId equals id, keeping backend order; unmatched entries
     * on either side are dropped. Example: API [A, B, C] and Play [C, A] give [A, C]. A duplicate
     * id on either side gives a duplicate plan.
     */
    internal fun mergePlansLists(
        plansFromApi: List<SubscriptionModel>,
        plansFromGoogle: List<ProductDetails>,
        formatPrice: Boolean = true
    ): List<GoogleSubscriptionPlan> {
        val availablePlans = mutableListOf<GoogleSubscriptionPlan>()
        plansFromApi.forEach { planApi ->
            plansFromGoogle.forEach { planGoogle ->
                if (planApi.googleId == planGoogle.id) {
                    // merge into one list and format price
                    availablePlans.add(
                        GoogleSubscriptionPlan(
                            planGoogle.id,
                            if (formatPrice) {
                                // formatSafe fills the Play price into the per-month template
                                // string.
                                StringUtils.formatSafe(resourcesResolver.getString(R.string.subscription_name_per_month_short), planGoogle.price)
                            } else {
                                // Raw Play price string for tablet callers.
                                planGoogle.price
                            },
                            planApi.name,
                            planApi.id
                        )
                    )
                }
            }
        }
        return availablePlans
    }

    //endregion

    //region GooglePlay logic

    internal fun showAlreadyOwnedInfo() = activityInterface.showHintDialog(
        title = resourcesResolver.getString(R.string.subscription_already_owned_title),
        description = StringUtils.formatSafe(
            resourcesResolver.getString(R.string.subscription_already_owned),
            cacheResolver.getBusinessDetails(true)?.name.orEmpty()
        )
    )

    /**
     * Fetches owned purchases and requests a nonce only when something is owned or
     * forceGetNonceResponse is set. Otherwise the callback gets the empty list and
     * entryNonceResponse, which may be null. showErrorDialog controls both the connection toast
     * and backend error toasts.
     */
    private fun getOwnedPurchasesAndNonceResponse(
        entryNonceResponse: GoogleSubscriptionNonceResponse? = null,
        callback: (List<GooglePurchase>, nonce: GoogleSubscriptionNonceResponse?) -> Unit,
        forceGetNonceResponse: Boolean = false,
        function: (resultCode: Int?, debugMessage: String?) -> Unit,
        showErrorDialog: Boolean = true
    ) = getBillingClientInterface(
        callback = { billingClientInterface ->
            // connection to GooglePlay is established successfully - first we must get active purchases and its subscriptions from Google.
            billingClientInterface.getPurchases { resultCode, debugMessage, purchases ->
                if (resultCode == RESULT_OK) {
                    // Example: a restore with no purchases answers at once with a null nonce,
                    // while buySubscription forces the nonce even when nothing is owned.
                    if (purchases.isEmpty() && !forceGetNonceResponse) {
                        callback(purchases, entryNonceResponse)
                    } else {
                        requestNonceIfNeeded(
                            entryNonceResponse = entryNonceResponse,
                            showErrorDialog = showErrorDialog,
                            callback = { nonceResponse -> callback(purchases, nonceResponse) },
                            function = { function(null, null) }
                        )
                    }
                } else {
                    resultCode?.let { reportBillingLibraryResultIfNeeded(it, debugMessage) }
                    function(resultCode, debugMessage)
                }
            }
        },
        function = { function(null, null) },
        showErrorToast = showErrorDialog
    )

    /**
     * Uses the passed nonce response when present, otherwise fetches one for the cached business
     * id; a backend error calls function with no arguments.
     */
    internal fun requestNonceIfNeeded(
        entryNonceResponse: GoogleSubscriptionNonceResponse?,
        showErrorDialog: Boolean = true,
        callback: (GoogleSubscriptionNonceResponse) -> Unit,
        function: () -> Unit
    ) {
        if (entryNonceResponse == null) {
            // nonce not passed from Entry - get nonce from backend
            resolve(
                request = (requestsResolver as CoreRequestsResolver)
                    .getRequestEndpoint(GoogleSubscriptionRequest::class.java)
                    .getNonce(cacheResolver.getBusinessId()),
                callback = { response -> callback.invoke(response) },
                function = { function() },
                showErrorFromException = showErrorDialog
            )
        } else {
            callback.invoke(entryNonceResponse)
        }
    }

    /**
     * The Play JSON is encoded as UTF-8 and then Base64 with Base64.DEFAULT, which inserts line
     * breaks; the signature is sent unchanged.
     */
    private fun getSubscriptionRequestParamsFromGooglePurchase(
        googlePurchase: GooglePurchase,
        nonceToken: String?
    ): GoogleSubscriptionParams =
        GoogleSubscriptionParams(
            Base64.encodeToString(googlePurchase.originalJsonString.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT),
            googlePurchase.signature,
            nonceToken
        )

    //endregion

    //region Helpers

    private fun <T : BaseResponse> resolve(
        request: Call<T>,
        callback: (T) -> Unit,
        function: (response: Int?) -> Unit,
        showErrorFromException: Boolean = true,
        callErrorForEmptyResponse: Boolean = false
    ) =
        (requestsResolver as CoreRequestsResolver).resolveRequest(request, false) { response ->
            when {
                // For a null response, function(null) runs only when callErrorForEmptyResponse is
                // set; otherwise nothing is called.
                response == null -> if (callErrorForEmptyResponse) {
                    function(null)
                }
                // A response with an exception may show a toast, then function gets its HTTP
                // status, which sendPurchaseInfoToBackend checks for 409.
                response.hasException() -> {
                    if (showErrorFromException) {
                        activityInterface.showToastFromException(response)
                    }
                    function(response.httpStatusCode)
                }
                else -> callback(response as T)
            }
        }

    /**
     * Asks the provider for a connected client. A null client shows a generic error toast unless
     * showErrorToast is false, then calls function.
     */
    internal fun getBillingClientInterface(
        callback: (billingClientInterface: BillingClientInterface) -> Unit,
        function: () -> Unit,
        showErrorToast: Boolean = true
    ) {
        billingClientInterfaceProvider.getConnectedBillingClientInterface(
            billingClientInterfaceCallback = { billingClientInterface ->
                if (billingClientInterface != null) {
                    callback(billingClientInterface)
                } else {
                    // connection to GooglePlay could not be established
                    if (showErrorToast) {
                        activityInterface.showErrorToast(resourcesResolver.getString(R.string.something_went_wrong))
                    }
                    function()
                }
            }
        )
    }

    /**
     * Every phone result passes through here: the progress dialog is hidden first, then the result
     * is delivered on the UI thread unless fromUiThread is false. The unchecked cast lets a null
     * result reach the Consumer.
     */
    internal fun <T> call(
        callback: Consumer<T>,
        result: T?,
        fromUiThread: Boolean = true,
        hideProgressDialog: Boolean = true
    ) {
        if (hideProgressDialog) {
            activityInterface.hideProgressDialog()
        }
        if (fromUiThread) {
            @Suppress("UNCHECKED_CAST")
            activityInterface.runInUiThread { callback.accept(result as T) }
        } else {
            @Suppress("UNCHECKED_CAST")
            callback.accept(result as T)
        }
    }

    /**
     * Tablet results skip the progress dialog and the UI-thread hop, and the connection is ended
     * before the callback runs.
     */
    private fun <T> tabletCall(callback: (T?) -> Unit, result: T?) {
        billingClientInterfaceProvider.endConnection()
        callback.invoke(result)
    }

    /**
     * Example: code 1 (CANCELED) or 7 (ALREADY_OWNED) is ignored. Any other non-OK code records a
     * non-fatal exception with the debug message logged alongside.
     */
    internal fun reportBillingLibraryResultIfNeeded(resultCode: Int, debugMessage: String?) {
        val positiveResultCodes = listOf(RESULT_OK, RESULT_CANCELED, RESULT_ALREADY_OWNED)
        if (resultCode !in positiveResultCodes) {
            // will leave lines of log with resultCode and debug message
            activityInterface.reportCrashlyticsNonFatalWithLog(
                Exception("Google Play Billing Library not positive result code: $resultCode"),
                "DebugMessage from GooglePlay Billing Library: $debugMessage"
            )
        }
    }

    //endregion

    sealed class BuySubscriptionResult {
        /**
         * subscriptionId is the id returned by the backend after the purchase post, and may be
         * null.
         */
        data class Success(val subscriptionId: Int?) : BuySubscriptionResult()
        /**
         * Both fields are null when the failure came from the connection, the backend or a missing
         * product rather than from a billing code.
         */
        class Failure(val resultCode: Int? = null, val debugMessage: String? = null) : BuySubscriptionResult()
    }
}
