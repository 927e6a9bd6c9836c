/*
 * Abstract base for the app's fragments that ties each fragment to its hosting BaseActivity and
 * forwards most shared work to it. onAttach stores the same context twice: once as BaseActivity
 * for the resolver getters, and once as ViewManager for progress dialogs, popups, network requests
 * and closing. The members that read either reference are therefore usable only after onAttach has
 * run. Attaching also applies an optional soft input mode and locks portrait orientation, and
 * detaching restores the earlier mode. Delayed navigation runs on a lazily created handler whose
 * pending work is cleared in onDetach, while popupHandler is cleared in onStop when the app is
 * still in the foreground.
 */
package net.quamera.business.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import net.quamera.business.R
import net.quamera.business.activities.base.BaseActivity
import net.quamera.business.basic.android.fragments.BasicFragment
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.utils.FragmentUtils
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.business.views.menus.TabBarView
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.ActivityTracker
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.StringUtils
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

import retrofit2.Call

/**
 * Base Fragment class. All the common methods should be implemented in this class to avoid code duplication.
 */
@Suppress("MemberVisibilityCanPrivate")
abstract class BaseFragment : BasicFragment(), Navigator {

    companion object {

        protected val TAG: String = BaseFragment::class.java.simpleName
    }

    /**
     * Set only in onAttach; reading it before then, directly or through any resolver getter or
     * contextActivity, throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: BaseActivity
    /**
     * True from onAttach until onDetach, so subclasses can check it before touching the activity
     * from delayed work.
     */
    protected var attached = false
    /**
     * Captured in onViewCreated and used by onApplyWindowInsetTop; it stays null if no view was
     * ever created.
     */
    private var rootView: View? = null

    /**
     * Holds the window's mode from before attach, and only when customSoftInputMode supplied a
     * replacement, so onDetach restores nothing otherwise.
     */
    private var initialSoftInputMode: Int? = null

    /**
     * Subclasses override this to return a WindowManager soft input mode; the default null leaves
     * the window's mode untouched.
     */
    protected open val customSoftInputMode: Int?
        get() = null

    /**
     * Same object as the hosting activity, cast to ViewManager in onAttach; all progress, popup,
     * request and close calls go through it.
     */
    lateinit var viewManager: ViewManager

    /**
     * Created on first use; onDetach touches it, so it is built then if nothing was posted
     * earlier.
     */
    private val defaultHandler by lazy { QuameraHandler() }
    /**
     * Exposed as a plain field so subclasses can post popup work on it and have onStop discard
     * that work.
     */
    @JvmField
    protected val popupHandler = QuameraHandler()

    // Resolvers
    val requestsResolver: RequestsResolver
        get() = activity.requestsResolver

    val resourcesResolver: ResourcesResolver
        get() = activity.resourcesResolver

    val cacheResolver: CacheResolver
        get() = activity.cacheResolver

    val analyticsResolver: AnalyticsResolver
        get() = activity.analyticsResolver

    val legacyResultResolver: LegacyResultResolver
        get() = activity.legacyResultResolver

    val localizationHelperResolver: LocalizationHelperResolver
        get() = activity.localizationHelperResolver

    val utilsResolver: UtilsResolver
        get() = activity.utilsResolver

    val externalToolsResolver: ExternalToolsResolver
        get() = activity.externalToolsResolver

    val firestoreResolver: FirestoreResolver
        get() = activity.firestoreResolver

    val contextResources: Resources
        get() = contextActivity.resources

    /**
     * Method called when fragment is being attached to activity.
     * The context must be a [BaseActivity] implementing [ViewManager].
     *
     * @param context - activity to be attached to
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        attached = true
        Log.v(TAG, "onAttach(): $this")
        // A context that is not a BaseActivity throws here, before the ViewManager check below.
        activity = context as BaseActivity
        // A context that is not a ViewManager is rethrown as a ClassCastException carrying the
        // context's description.
        try {
            viewManager = context as ViewManager
        } catch (exception: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement UiRequestHandler")
        }

        // The previous mode is saved before it is overwritten, so onDetach can put it back.
        customSoftInputMode?.let {
            initialSoftInputMode = activity.window.attributes.softInputMode
            activity.window.setSoftInputMode(it)
        }
        // lock orientation in portrait only
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView = view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        disableInputEventsPassing()
    }

    override fun onStop() {
        super.onStop()
        // Pending popup callbacks are removed and a visible popup is hidden only while the app
        // stays in the foreground; when the whole app goes to the background, both are left as
        // they are.
        if (ActivityTracker.isAppForeground()) {
            popupHandler.safeRemoveCallbacksAndMessages()
            viewManager.hidePopupIfNeeded()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG,
                StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d] [%s]",
                        requestCode, resultCode, javaClass.simpleName))
    }

    /**
     * Runs from onActivityCreated, after onViewCreated, so view is already set. A clickable root
     * consumes touches on its empty areas instead of letting them reach views behind it. When the
     * root takes focus, the soft keyboard is hidden.
     */
    private fun disableInputEventsPassing() {
        view?.apply {
            isClickable = true
            isFocusable = true
            isFocusableInTouchMode = true
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    ViewUtils.hideSoftKeyboard(this@BaseFragment.contextActivity)
                }
            }
        }
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // With animations enabled, a non-zero nextAnim is loaded from resources and a zero value
        // falls back to the superclass. With animations disabled, the transition finishes at once
        // whatever nextAnim is.
        return if (FragmentUtils.isAnimationEnabled) {
            if (nextAnim != 0) {
                val animation = AnimationUtils.loadAnimation(activity, nextAnim)
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationEnd(animation: Animation) {
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }

                    override fun onAnimationStart(animation: Animation) {
                    }
                })
                animation
            } else {
                super.onCreateAnimation(transit, enter, nextAnim)
            }
        } else {
            // zero-length animation when animations are disabled
            object : Animation() {
            }.apply {
                duration = 0
            }
        }
    }

    /**
     * Refreshes the menu state and reports the back press as handled; subclasses override this to
     * change either step.
     */
    open fun onBackRequested(): Boolean {
        viewManager.onRefreshMenuState()
        return true
    }

    fun getContextString(resId: Int): String {
        // Resolves the string through the hosting activity rather than the fragment's own context.
        return contextActivity.getString(resId) ?: ""
    }

    val contextActivity: BaseActivity
        get() = activity

    override fun onSaveInstanceState(outState: Bundle) {
        // Adds a fixed key/value pair to the saved state before the superclass writes its own
        // entries.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    override fun onDetach() {
        super.onDetach()

        // Delayed actions posted on defaultHandler, including pending navigateWithDelayTo calls,
        // are removed here, so they never run after detach.
        attached = false
        removeCallbacksAndMessagesOnDefaultHandler()
        // Restores the mode only if onAttach replaced it; without a custom mode the window is left
        // as it is.
        initialSoftInputMode?.let {
            activity.window.setSoftInputMode(it)
        }
    }

    fun showProgressDialog() {
        viewManager.onProgressDialogShowRequested()
    }

    fun hideProgressDialog() {
        viewManager.onProgressDialogHideRequested()
    }

    /**
     * Contract the hosting activity must fulfil; the fragment forwards progress dialogs, menu
     * state, closing, request endpoints, request execution and popups to it.
     */
    interface ViewManager {
        fun onProgressDialogShowRequested()
        fun onProgressDialogHideRequested()
        fun onSetDownMenuVisibility(visibility: Int)
        fun setMenuItemChecked(menuItem: TabBarView.Tab)
        fun onRefreshMenuState()

        fun onClose()

        /**
         * Also lets a caller name a fragment class to pop the back stack to, defaulting to null.
         */
        fun onCloseWithResult(
                fragment: Fragment, resultCode: Int, result: Intent?,
                fragmentClassToPopBackStack: Class<out Fragment>? = null
        )

        /**
         * Defaults to RequestType.Quamera() when no request type is given, the same default used
         * by BaseFragment.getRequestEndpoint.
         */
        fun <T> getRequestEndpoint(
                requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()
        ): T

        fun <T : BaseResponse> resolve(
                requestCall: Call<out T>, showLoader: Boolean = true, showErrorFromException: Boolean = true,
                callCallbackInUiThread: Boolean = true, callback: (T) -> Unit,
                errorCallback: ((BaseResponse) -> Unit)? = null, nullResponseCallback: (() -> Unit)? = null
        )

        //region POPUP
        fun showPopupIfNeeded(
                flag: String, viewToHighlight: View, popupType: BasePopupView.PopupType, title: String,
                description: String? = null, fixedLocation: PopupHelper.PopupLocation? = null,
                popupListener: BaseActivity.PopupListener? = null, margin: Int? = null,
                onDescriptionSpanClicked: ClickableSpanTextView.Listener? = null
        ): Boolean

        /**
         * Step popup variant that takes one highlighted view and a list of views for adjusting the
         * pointer's x position.
         */
        fun showStepPopupIfNeeded(
                flag: String, viewToHighlight: View, viewsToAdjustPointerX: ArrayList<View>,
                popupType: BasePopupView.PopupType, titles: ArrayList<String>, descriptions: ArrayList<String>? = null,
                popupListener: BaseActivity.PopupListener? = null
        ): Boolean

        /**
         * Step popup variant that takes several views to highlight and an optional ScrollView.
         */
        fun showStepPopupIfNeeded(
                flag: String, viewsToHighlight: ArrayList<View>, popupType: BasePopupView.PopupType,
                titles: ArrayList<String>, descriptions: ArrayList<String>? = null, scrollView: ScrollView? = null,
                popupListener: BaseActivity.PopupListener? = null
        ): Boolean

        fun forceShowPopup(
                viewToHighlight: View, popupType: BasePopupView.PopupType, title: String,
                description: String? = null, popupLocation: PopupHelper.PopupLocation
        ): Boolean

        fun hidePopupIfNeeded(): Boolean
        //endregion
    }

    interface MenuViewListener {
        fun onMenuRefreshRequested()
    }

    /**
     * Replaces only the top padding and keeps the other three sides. For example, an inset of 48
     * with padding (16, 0, 16, 8) gives (16, 48, 16, 8). It returns true even when rootView is
     * still null and nothing changes.
     */
    open fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        rootView?.apply {
            setPadding(
                    paddingLeft, insetTop, paddingRight, paddingBottom
            )
        }
        return true
    }

    /**
     * All navigation goes through the hosting activity; sharedViews and the touch-blocking flag
     * are passed through unchanged.
     */
    fun navigateTo(
            another: CommonEntryDataObject, sharedViews: List<View>? = null,
            skipBlockTouchOnCallingActivity: Boolean = false
    ) {
        contextActivity.navigateTo(another, sharedViews, skipBlockTouchOnCallingActivity)
    }

    override fun navigateTo(another: CommonEntryDataObject) {
        navigateTo(another, null)
    }

    fun navigateWithDelayTo(
            another: CommonEntryDataObject,
            sharedViews: List<View>? = null,
            delay: Int? = null
    ) {
        // An explicit delay wins, for example 300 posts after 300 ms; null falls back to the
        // R.integer.animation_duration resource.
        val animationDuration = delay
                ?: contextResources.getInteger(R.integer.animation_duration)

        // Posted on defaultHandler, so the navigation is dropped if the fragment detaches before
        // the delay ends.
        postDelayedAction(
                animationDuration,
        ) {
            navigateTo(another, sharedViews)
        }
    }

    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) {
        navigateWithDelayTo(another, null, delay)
    }

    /**
     * Closing goes through viewManager.onClose(); the result argument isn't passed on by this
     * method.
     */
    override fun finishWithResult(result: CommonExitDataObject) {
        viewManager.onClose()
    }

    /**
     * With the default null token, the whole null token is passed to the handler's safe removal
     * call.
     */
    @JvmOverloads
    fun removeCallbacksAndMessagesOnDefaultHandler(token: Any? = null) {
        defaultHandler.safeRemoveCallbacksAndMessages(token)
    }

    /**
     * Delay defaults to 500 ms and the handler defaults to defaultHandler. Actions posted on a
     * caller-supplied handler are not cleared by onDetach.
     */
    @JvmOverloads
    fun postDelayedAction(
            delay: Int = 500,
            handler: QuameraHandler? = null,
            action: Runnable
    ) {
        (handler ?: defaultHandler).postDelayedAction(delay, action)
    }

    //region RetrofitUtils
    /**
     * @param requestEndpointClass the **java** interface class that specifies the http request
     * @param requestType [RequestType]
     */
    @JvmOverloads
    fun <T> getRequestEndpoint(
            requestEndpointClass: Class<T>, requestType: RequestType = RequestType.Quamera()
    ): T = viewManager.getRequestEndpoint(requestEndpointClass, requestType)

    /**
     * Execute async request call and pass callback on success.
     * Can show loader dialog if specified. Identifies and shows errors in alert dialog.
     *
     * @param requestCall - request call to be executed
     * @param showLoader - if on, then show loader dialog during transaction period
     * @param showErrorFromException - if on, then show error message from response exception (if possible). If off, then show error message from request error
     * @param callback - callback for success response
     * @param errorCallback - callback for error response
     * @param nullResponseCallback - callback for null in response interceptor
     * @param callCallbackInUiThread - controls if success and fail callback should be called in UI thread.
     * Default set to true which means they are called in UI thread. False means that they are on background thread
     */
    @JvmOverloads
    fun <T : BaseResponse> resolve(
            requestCall: Call<out T>,
            showLoader: Boolean = true,
            showErrorFromException: Boolean = true,
            callCallbackInUiThread: Boolean = true,
            callback: (T) -> Unit,
            errorCallback: ((BaseResponse) -> Unit)? = null,
            nullResponseCallback: (() -> Unit)? = null
    ) = viewManager.resolve(
            requestCall,
            showLoader,
            showErrorFromException,
            callCallbackInUiThread,
            callback, errorCallback,
            nullResponseCallback
    )
    //endregion
}
