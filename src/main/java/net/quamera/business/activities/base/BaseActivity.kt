/*
 * Base activity shared by the app's screens. It wraps each content view in a root frame that also
 * holds a navigation-bar backdrop, a progress overlay, a popup layer and an optional help-center
 * button, and pads the content by the system-bar, cutout and keyboard insets. It creates the
 * resolvers handed to view models and sends request calls through them, showing a loader and error
 * toasts. Activity results go to registered callbacks and to the confirm-dialog button actions
 * that navigateTo stores. Touch input is blocked for one second whenever a screen starts or the
 * activity finishes. Connection, error and two-factor listeners are set on the application in
 * onResume and cleared in onPause.
 */
package net.quamera.business.activities.base

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.activity.addCallback
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import java.util.Locale
import net.quamera.business.QuameraApplication
import net.quamera.business.R
import net.quamera.business.SplashActivity
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationActivity
import net.quamera.business.activities.twofactorauth.TwoFactorAuthorizationVerificationActivity
import net.quamera.business.basic.android.activities.BasicActivity
import net.quamera.business.lib.connection.RequestConnectionListener
import net.quamera.business.lib.connection.RequestResultListener
import net.quamera.business.lib.connection.ServerFactory
import net.quamera.business.lib.connection.TwoFactorAuthHelper
import net.quamera.business.mvvm.base.resolvers.CacheResolver
import net.quamera.business.mvvm.base.resolvers.ExternalToolsResolver
import net.quamera.business.mvvm.base.resolvers.FirestoreResolver
import net.quamera.business.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.business.mvvm.base.resolvers.LocalizationHelperResolver
import net.quamera.business.mvvm.base.resolvers.RequestsResolver
import net.quamera.business.mvvm.base.resolvers.Resolvers
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.base.resolvers.UtilsResolver
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel
import net.quamera.business.mvvm.helpcenter.HelpCenterCommonViewModel
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationVerificationViewModel
import net.quamera.business.mvvm.twofactorauth.TwoFactorAuthorizationViewModel
import net.quamera.business.utils.BluetoothLauncher
import net.quamera.business.utils.BluetoothUtils
import net.quamera.business.utils.ContextWrapper
import net.quamera.business.utils.FileUtils
import net.quamera.business.utils.HintViewData
import net.quamera.business.utils.ImageCaptureUtils
import net.quamera.business.utils.LogoutUtils
import net.quamera.business.utils.MaintenanceModeUtils
import net.quamera.business.utils.NavigationUtils
import net.quamera.business.utils.NavigationUtilsOld
import net.quamera.business.utils.PermissionUtilsOld
import net.quamera.business.utils.PopupHelper
import net.quamera.business.utils.RequestsUtils
import net.quamera.business.utils.TextUtils
import net.quamera.business.utils.UiUtils
import net.quamera.business.utils.ViewUtils
import net.quamera.business.utils.analytics.AnalyticsResolver
import net.quamera.business.utils.analytics.RealAnalyticsResolver
import net.quamera.business.utils.extensions.InflaterUtils
import net.quamera.business.utils.mvvm.RealCacheResolver
import net.quamera.business.utils.mvvm.RealExternalToolsResolver
import net.quamera.business.utils.mvvm.RealFirestoreResolver
import net.quamera.business.utils.mvvm.RealLegacyResultResolver
import net.quamera.business.utils.mvvm.RealLocalizationHelperResolver
import net.quamera.business.utils.mvvm.RealRequestsResolver
import net.quamera.business.utils.mvvm.RealResourcesResolver
import net.quamera.business.utils.mvvm.RealUtilsResolver
import net.quamera.business.utils.subscription.GoogleSubscriptionHelper
import net.quamera.business.utils.subscription.RealActivityInterface
import net.quamera.business.utils.subscription.RealBillingClientInterfaceProvider
import net.quamera.business.views.BasePopupView
import net.quamera.business.views.ClickableSpanTextView
import net.quamera.business.views.HintView
import net.quamera.business.views.ProgressDialogView
import net.quamera.business.views.StepPopupView
import net.quamera.common.base.core.logic.resolvers.CoreRequestsResolver
import net.quamera.common.base.navigation.Navigator
import net.quamera.common.base.networking.RequestType
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.QuameraHandler
import net.quamera.common.base.utils.ExceptionUtils
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.PermissionLauncher
import net.quamera.common.base.utils.PermissionUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import retrofit2.Call

/**
 * Subclasses adjust the shared behaviour through the open hooks below, and through
 * onBackPressedAction and onNoConnection. It is also the permission launcher, Bluetooth launcher
 * and Navigator for the code that receives it.
 */
abstract class BaseActivity : BasicActivity(), PermissionUtilsOld.RequestPermissionsListener,
	PermissionLauncher, BluetoothLauncher, Navigator {

	/**
	 * Built on first access only. enableAutoManage ties the client's connect and disconnect to
	 * this activity's lifecycle, and no listener is passed for connection failures.
	 */
	val credentialsGoogleApiClient: GoogleApiClient by lazy {
		GoogleApiClient.Builder(this).enableAutoManage(
			this,
			null
		)
			.addApi(Auth.CREDENTIALS_API)
			.build()
	}

	/**
	 * The resolvers are created in the constructor, before onCreate runs, so those taking this get
	 * the activity itself and nothing that onCreate builds.
	 */
	val requestsResolver: RequestsResolver = RealRequestsResolver()

	val resourcesResolver: ResourcesResolver = RealResourcesResolver(this)

	val cacheResolver: CacheResolver = RealCacheResolver(this)

	val analyticsResolver: AnalyticsResolver = RealAnalyticsResolver

	val legacyResultResolver: LegacyResultResolver = RealLegacyResultResolver()

	val localizationHelperResolver: LocalizationHelperResolver = RealLocalizationHelperResolver(this)

	/**
	 * The lambda builds a subscription helper from the other resolvers. Because it captures this,
	 * it reads those fields when it is invoked, not when it is declared.
	 */
	val utilsResolver: UtilsResolver = RealUtilsResolver(this) {
		GoogleSubscriptionHelper(
			RealActivityInterface(this),
			RealBillingClientInterfaceProvider(this),
			requestsResolver,
			resourcesResolver,
			cacheResolver,
			localizationHelperResolver
		)
	}

	val externalToolsResolver: ExternalToolsResolver = RealExternalToolsResolver(this)

	val firestoreResolver: FirestoreResolver = RealFirestoreResolver

	/**
	 * The resolvers above as one set, handed to the view models of this activity and of its
	 * fragments.
	 */
	val resolvers: Resolvers by lazy {
		Resolvers(
			requestsResolver,
			resourcesResolver,
			cacheResolver,
			analyticsResolver,
			legacyResultResolver,
			localizationHelperResolver,
			utilsResolver,
			externalToolsResolver,
			firestoreResolver
		)
	}
    /**
     * Runs delayed actions from postDelayedAction and the confirm-dialog callbacks in
     * onActivityResult.
     */
    private val defaultHandler: QuameraHandler by lazy { QuameraHandler() }

    /**
     * Kept apart from defaultHandler, so that clearing it in blockTouch and onResume cancels only
     * the pending unblock and leaves other delayed actions alone.
     */
    private val blockTouchHandler = QuameraHandler()
    /**
     * A set, so the same lambda instance added twice is called once; removal needs that same
     * instance.
     */
    private val onActivityResultCallbacks = mutableSetOf<((requestCode: Int, resultCode: Int, data: Intent?) -> Unit)>()
    /**
     * Maps each confirm-dialog result to its button action. navigateTo fills it, and
     * onActivityResult reads it and clears it.
     */
    private val confirmDialogCallbacks = mutableMapOf<ConfirmDialogViewModel.Result, (() -> Unit)?>()

    /**
     * A value of 0 means no permission result is waiting. A result for request code 0 is therefore
     * stored but never delivered by onPostResume.
     */
    private var requestPermissionsRequestCode: Int = 0
	private var requestedPermissions: Array<out String>? = null
	private var requestedPermissionsGrantResults: IntArray? = null
	private var onRequestPermissionsResultListener: PermissionUtilsOld.OnRequestPermissionsResultListener? = null
    /**
     * Activity-result launchers have to be registered before the activity is started, so these are
     * created during construction. onDestroy sets them back to null.
     */
    private var requestMultiplePermissionLauncher: ActivityResultLauncher<Array<String>>? = PermissionUtils.createLauncher(this)
    private var bluetoothUtilsLauncher: ActivityResultLauncher<Intent>? = BluetoothUtils.createLauncher(this)

    private var locale: Locale? = null
    private var blockTouch = false
    /**
     * Created in onCreate and needed by setContentView, so subclasses must call super.onCreate
     * before setting content.
     */
    private lateinit var rootFrame: FrameLayout
    /**
     * Created once by preparePopupLayoutIfNeeded and shared by every popup and hint of this
     * activity.
     */
    private var popupLayout: FrameLayout? = null
	private var popupListener: PopupListener? = null
    private var progressDialogView: ProgressDialogView? = null
    /**
     * Assigned in setContentView. onResume calls requestFocus on it, so a subclass that never sets
     * content fails there with an uninitialized-property error.
     */
    private lateinit var rootView: View
    private var supportView: ExtendedFloatingActionButton? = null
    private var googleSubscriptionOnDestroyProcessor: GoogleSubscriptionHelper.OnDestroyProcessor? = null

	/**
	 * Registered at construction for the same launcher-timing reason as the permission launcher.
	 */
	val imageSinglePickerLauncher = ImageCaptureUtils.createImageSingleLauncher(this)
	val imageMultiPickerLauncher = ImageCaptureUtils.createImageMultiLauncher(this)
	val filePickerLauncher = FileUtils.createFileSelectionLauncher(this)

	protected open fun shouldShowSupportFAB() = false

	/**
	 * Returning true means the subclass handles the top inset itself, and the root view's top
	 * padding becomes 0. The bottom hook works the same way for the bottom padding and the
	 * navigation backdrop.
	 */
	protected open fun onApplyWindowInsetTop(insetTop: Int) = false

	protected open fun onApplyWindowInsetBottom(insetBottom: Int) = false

    /**
     * When a scroll view is returned, the help button shrinks once that view is scrolled away from
     * its top and extends again at the top.
     */
    protected open fun getScrollViewToShrinkSupportFAB(): ScrollView? = null

    protected open fun supportFABClickedExtraAction() = Unit

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

		val activityThemeTypedValue = TypedValue()
		// Reads the theme's activityTheme attribute as text. Only the value "translucent" locks
		// the orientation, and never on API level 26.
		theme.resolveAttribute(R.attr.activityTheme, activityThemeTypedValue, true)
		val activityTheme: CharSequence? = activityThemeTypedValue.string
		if (activityTheme != null && "translucent".contentEquals(activityTheme) && Build.VERSION.SDK_INT != 26) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
		}

        // setContentView reads this app-wide orientation to decide whether the left and right
        // insets are dropped.
        QuameraApplication.setOrientation(Configuration.ORIENTATION_PORTRAIT)
        // Also set here, not only in onResume, so that requests made during creation already
        // report to this activity.
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener)

        rootFrame = FrameLayout(this)
        rootFrame.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

        // Created here but attached to rootFrame only in setContentView, above the content.
        progressDialogView = ProgressDialogView(this)
        locale = QuameraApplication.getLocale()

		// Registered with this activity as lifecycle owner, so every back press goes to
		// onBackPressedAction while the activity is at least started.
		onBackPressedDispatcher.addCallback(this) {
			onBackPressedAction()
		}
    }

	/**
	 * A visible popup takes the first back press. Otherwise touch is blocked, the keyboard is
	 * hidden and the screen is cancelled through NavigationUtilsOld.
	 */
	protected open fun onBackPressedAction()  {
		if (!hidePopupIfNeeded()) {
			blockTouch()
			ViewUtils.hideSoftKeyboard(this)
			NavigationUtilsOld.cancel(this)
		}
	}

    override fun attachBaseContext(newBase: Context) {
        // Resources are wrapped in the application locale before the base context is attached. The
        // language-changed toast then shows once, because the flag is reset right away.
        val context = ContextWrapper.wrap(newBase, QuameraApplication.getLocale())
        super.attachBaseContext(context)
        if (QuameraApplication.isLanguageChanged()) {
            QuameraApplication.setIsLanguageChanged(false)
            UiUtils.showSuccessToast(context, getString(R.string.select_language_changed))
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While blocked, every touch is consumed and never reaches the views.
        if (blockTouch) {
            return true
        }
        // The touch is dispatched inside crash recording. An exception yields null, which counts
        // as not handled.
        return ExceptionUtils.runSafeWithCrashRecording(BaseActivityTouchDispatcher(ev, this)) ?: false
    }

    /**
     * Gives code outside this override access to the framework's own touch dispatch.
     */
    internal fun superDispatchTouchEvent(ev: MotionEvent): Boolean = super.dispatchTouchEvent(ev)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.d(TAG, StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d]", requestCode, resultCode))
        // Iterates over a copy, so a callback may add or remove callbacks while the results are
        // being delivered.
        onActivityResultCallbacks.toSet().forEach {
            it.invoke(requestCode, resultCode, data)
        }
        when (requestCode) {
            // For request code 78, result 1 runs the application's delayed requests. Results 2 and
            // 3 drop them instead and, on any screen but the splash, open the main screen for the
            // stored business when one exists. Other result codes do nothing here.
            78 -> {
                if (resultCode == 1) {
                    QuameraApplication.getConnectionHandlerAsync().executeDelayedRequests()
                } else if (
                    (resultCode == 2 || resultCode == 3) &&
                    this !is SplashActivity
                ) {
                    QuameraApplication.getConnectionHandlerAsync().clearDelayedRequests()
                    val businessDetails = QuameraApplication.getBusinessDetails(this)
                    businessDetails?.let { details ->
                        NavigationUtilsOld.RequestMainActivity.startActivityWithCalendarOrAgenda(
                            this,
                            details.id, true
                        )
                    }
                }
            }
            108 -> {
                // For request code 108, RESULT_OK logs out and switches to the production server.
                // Any other result stores the "production_dialog_dismissed" flag.
                if (resultCode == RESULT_OK) {
                    LogoutUtils.logout(this, LogoutUtils.Type.ServerChange(
                        "switch_to_production",
                        ServerFactory.getProduction(), null)
                    )
                } else {
                    cacheResolver.commitBoolean("production_dialog_dismissed", true)
                }
            }
			NavigationUtils.ActivityStartParams.CONFIRM_DIALOG.requestCode -> {
				// A missing exit object does nothing and keeps the stored callbacks.
				val exitDataObject = data?.getSerializableExtra("exit_data_object") as ConfirmDialogViewModel.ExitDataObject?
				exitDataObject?.let {
					// Waits one animation_duration before running the action.
					defaultHandler.postDelayedAction(resources.getInteger(R.integer.animation_duration)) {
						val callback = confirmDialogCallbacks[exitDataObject.result]
						// The map is cleared before the action runs. If the action opens another
						// confirm dialog through navigateTo, the new dialog's entries therefore
						// survive.
						confirmDialogCallbacks.clear()
						callback?.invoke()
					}
				}
			}
		}
    }

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Results are only stored here, and only while a listener from requestPermissions is
		// waiting. They are delivered in onPostResume. The lock is shared with requestPermissions
		// and onPostResume.
		synchronized(this) {
			if (onRequestPermissionsResultListener != null) {
				requestPermissionsRequestCode = requestCode
				requestedPermissions = permissions
				requestedPermissionsGrantResults = grantResults
			}
		}
	}

	override fun onPostResume() {
		super.onPostResume()
		synchronized(this) {
			// The result is delivered only when the listener, the permissions, the grant results
			// and a non-zero code are all present, and the listener runs only once the activity
			// has resumed.
			onRequestPermissionsResultListener?.let { localRequestPermissionsResultListener ->
				requestedPermissions?.let { localRequestedPermissions ->
					requestedPermissionsGrantResults?.let { localRequestedPermissionsGrantResults ->
						if (requestPermissionsRequestCode != 0) {
							// The listener field is cleared before the call, and the lock is
							// reentrant on the same thread. The listener can therefore call
							// requestPermissions again without a deadlock and without being called
							// a second time for this result.
							onRequestPermissionsResultListener = null
							localRequestPermissionsResultListener.onRequestPermissionsResult(
								requestPermissionsRequestCode,
								localRequestedPermissions,
								localRequestedPermissionsGrantResults
							)
							requestPermissionsRequestCode = 0
							requestedPermissions = null
							requestedPermissionsGrantResults = null
						}
					}
				}
			}
		}
	}

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the layout-params of the layout's root element, and
        // the view then goes through the overload below.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        if (view == null) {
            return
        }
		// Content is drawn behind the system bars. The insets listener below pads it back into
		// place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			window.setDecorFitsSystemWindows(false)
		} else {
			@Suppress("DEPRECATION")
			rootFrame.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		}
        // Each call rebuilds the frame's children, starting from the new content view.
        rootFrame.removeAllViews()
        rootFrame.addView(view)

        // Builds a backdrop view for the navigation bar, or returns null when the theme's
        // windowTranslucentNavigation data is -1 or an exception is thrown. The same TypedValue is
        // reused to read the bar colour.
        val navigationBarView = ExceptionUtils.runSafeWithCrashRecording {
			val navigationBarColor = TypedValue()
			theme.resolveAttribute(android.R.attr.windowTranslucentNavigation, navigationBarColor, true)
            if (navigationBarColor.data == -1) {
                return@runSafeWithCrashRecording null
            }
            val navigationView: View = View(this@BaseActivity)
			theme.resolveAttribute(android.R.attr.navigationBarColor, navigationBarColor, true)
			navigationView.setBackgroundColor(navigationBarColor.data)
            rootFrame.addView(navigationView)
            val lp = navigationView.layoutParams as FrameLayout.LayoutParams
            // The backdrop starts with a height of 0. The insets listener sets its height to the
            // bottom inset.
            lp.height = 0
            lp.width = FrameLayout.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.BOTTOM
            navigationView.layoutParams = lp
            navigationView
        }

        // Added after the content and the backdrop, so a FrameLayout draws the progress overlay
        // above both.
        progressDialogView?.let { progressDialog ->
            rootFrame.addView(progressDialog)
        }
        super.setContentView(rootFrame)

        rootView = view
        rootView.isFocusableInTouchMode = true
        // Combines the system-bar, display-cutout and keyboard insets. For example, with top 63
        // and bottom 126 in portrait and no hook overrides, the padding becomes (0, 63, 0, 126)
        // and the backdrop is 126 tall. With the keyboard open, the bottom value grows to the
        // keyboard's height.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view: View, windowInsetsCompat: WindowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout() or WindowInsetsCompat.Type.ime())
            var insetTop = insets.top
            if (onApplyWindowInsetTop(insetTop)) {
                insetTop = 0
            }
            var insetBottom = insets.bottom
            if (onApplyWindowInsetBottom(insetBottom)) {
                insetBottom = 0
            }
            // The navigation bar background covers the bottom inset
            ExceptionUtils.runSafeWithCrashRecording {
                navigationBarView?.let { navigationView ->
                    val navigationParams = navigationView.layoutParams
                    navigationParams.height = insetBottom
                    navigationView.layoutParams = navigationParams
                }
            }
            var insetLeft = insets.left
            var insetRight = insets.right
            // The side insets apply only when the app-wide orientation is not portrait.
            if (QuameraApplication.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
                insetLeft = 0
                insetRight = 0
            }
            rootView.setPadding(insetLeft, insetTop, insetRight, insetBottom)
            // The insets are returned unconsumed, so child views still receive them.
            windowInsetsCompat
        }
        // Runs after the content is in place, so the help button is added above it.
        showSupportFABIfNeeded()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any pending unblock and allows touch at once, so returning to this screen ends
        // the one-second block early.
        blockTouchHandler.safeRemoveCallbacksAndMessages()
        blockTouch = false
        QuameraApplication.setGenericErrorRequestResultListener(genericErrorRequestResultListener)
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener)
        rootView.requestFocus()
        // The two-factor check runs on every screen except the two two-factor screens.
        if (
            this !is TwoFactorAuthorizationActivity &&
            this !is TwoFactorAuthorizationVerificationActivity
        ) {
            TwoFactorAuthHelper.initAndHandleResponseIfNeeded(twoFactorAuthInterface)
        }
    }

    override fun onPause() {
        // Cleared before super.onPause, so a screen that is leaving stops getting request
        // callbacks.
        QuameraApplication.setGenericErrorRequestResultListener(null)
        QuameraApplication.setRequestConnectionListener(null)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells a registered subscription processor about the destroy. Afterwards both launcher
        // getters return null.
        googleSubscriptionOnDestroyProcessor?.onDestroyCalled()
        requestMultiplePermissionLauncher = null
        bluetoothUtilsLauncher = null
    }

    override fun showProgressDialog() {
        progressDialogView?.show()
    }

    override fun hideProgressDialog() {
        progressDialogView?.hide()
    }

    /**
     * The popup shows only while the flag is false in cacheResolver. A successful show sets the
     * flag through QuameraApplication. When an exception occurs, the flag stays unset and false is
     * returned, so a later call tries again.
     */
    @JvmOverloads
    fun showPopupIfNeeded(
        flag: String,
        viewToHighlight: View,
        popupType: BasePopupView.PopupType,
        title: String,
        description: String? = null,
        fixedLocation: PopupHelper.PopupLocation? = null,
		popupListener: PopupListener? = null,
		margin: Int? = null,
        onDescriptionSpanClicked: ClickableSpanTextView.Listener? = null
    ): Boolean {
		// The listener is stored before the flag check, whether or not the popup is then shown.
		this.popupListener = popupListener
        if (!cacheResolver.getBoolean(flag, false)) {
            try {
                val popup = PopupHelper.createPopup(
                    this,
                    popupType,
                    title,
                    description,
                    { hidePopup() },
                    onDescriptionSpanClicked
                )
				showPopup(viewToHighlight, popup, fixedLocation, margin)
                QuameraApplication.setFlagInPreferences(flag, true)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

	/**
	 * The step variant points at one view and adjusts the pointer's x position using the listed
	 * views. It follows the same flag rule as showPopupIfNeeded.
	 */
	@JvmOverloads
	fun showStepPopupIfNeeded(
		flag: String,
		viewToHighlight: View,
		viewsToAdjustPointerX: ArrayList<View>,
		popupType: BasePopupView.PopupType,
		titles: ArrayList<String>,
		descriptions: ArrayList<String>? = null,
		popupListener: PopupListener? = null,
    ): Boolean {
		this.popupListener = popupListener
		if (!cacheResolver.getBoolean(flag, false)) {
			try {
				val popup = PopupHelper.createStepPopup(
					this,
					popupType,
					titles,
					descriptions
				)
				showStepPopup(viewToHighlight, viewsToAdjustPointerX, popup)
				QuameraApplication.setFlagInPreferences(flag, true)
				return true
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return false
    }

	/**
	 * Highlights several views in steps. When a scroll view is passed, the steps are placed inside
	 * it.
	 */
	@JvmOverloads
	fun showStepPopupIfNeeded(
		flag: String,
		viewsToHighlight: ArrayList<View>,
		popupType: BasePopupView.PopupType,
		titles: ArrayList<String>,
		descriptions: ArrayList<String>? = null,
		scrollView: ScrollView? = null,
		popupListener: PopupListener? = null
	): Boolean {
		this.popupListener = popupListener
		if (!cacheResolver.getBoolean(flag, false)) {
			try {
				val popup = PopupHelper.createStepPopup(
					this,
					popupType,
					titles,
					descriptions
				)
				showStepPopup(viewsToHighlight, scrollView, popup)
				QuameraApplication.setFlagInPreferences(flag, true)
				return true
			} catch (e: Exception) {
				e.printStackTrace()
			}
		}
		return false
	}

    /**
     * Ignores and never sets any flag, and leaves the current popup listener as it is.
     */
    fun forceShowPopup(
        viewToHighlight: View,
        popupType: BasePopupView.PopupType,
        title: String,
        description: String? = null,
        popupLocation: PopupHelper.PopupLocation
    ): Boolean {
        try {
            val popup = PopupHelper.createPopup(
                this,
                popupType,
                title,
                description,
                { hidePopup() },
                null
            )
            showPopup(viewToHighlight, popup, popupLocation)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun showPopup(
        viewToHighlight: View,
        popupView: BasePopupView,
        popupLocation: PopupHelper.PopupLocation?,
		margin: Int? = null,
		showPointer: Boolean = true
    ) {
        preparePopupLayoutIfNeeded()
        handlePopupType(popupView.popupType)
		// The margin is applied only when a fixed location is given too. Otherwise the pointer
		// flag is used.
		if (margin != null && popupLocation != null) {
			PopupHelper.showPopup(this, popupLayout, viewToHighlight, popupView, popupLocation, margin)
		} else {
			PopupHelper.showPopup(this, popupLayout, viewToHighlight, popupView, popupLocation, showPointer)
		}
    }

	private fun showStepPopup(
		viewToHighlight: View,
		viewsToAdjustPointerX: ArrayList<View>,
		popupView: StepPopupView
	) {
		preparePopupLayoutIfNeeded()
		handlePopupType(popupView.popupType)
		PopupHelper.showStepPopup(
			this,
			popupLayout,
			viewToHighlight,
			viewsToAdjustPointerX,
			popupView
		) { hidePopup() }
	}

	private fun showStepPopup(
		viewsToHighlight: ArrayList<View>,
		scrollView: ScrollView?,
		popupView: StepPopupView
	) {
		preparePopupLayoutIfNeeded()
		handlePopupType(popupView.popupType)
		// Without a scroll view, the plain step layout is used.
		scrollView?.let {
			PopupHelper.showStepPopupInScrollView(
				this,
				popupLayout,
				viewsToHighlight,
				popupView,
				scrollView
			) { hidePopup() }
		} ?: run {
			PopupHelper.showStepPopup(
				this,
				popupLayout,
				viewsToHighlight,
				popupView
			) { hidePopup() }
		}
	}

	/**
	 * Hints reuse the popup layer. The dismiss callback is wrapped as the popup listener, so it
	 * runs 300 ms after the layer hides.
	 */
	final fun showHint(
		viewsToHighlight: ArrayList<HintViewData>,
		hintView: HintView,
		backgroundDimmed: Boolean,
		showPointer: Boolean,
		onDismissed: () -> Unit
	) {
		popupListener = PopupListener { onDismissed() }
		preparePopupLayoutIfNeeded()
		handlePopupType(
			if (backgroundDimmed) BasePopupView.PopupType.VIOLET_DIMMED
			else BasePopupView.PopupType.VIOLET
		)
		PopupHelper.showHint(this, popupLayout, viewsToHighlight, hintView, showPointer)
	}

    /**
     * Creates the layer once, hidden, and adds it on top of the frame's children at that moment.
     */
    private fun preparePopupLayoutIfNeeded() {
        if (popupLayout == null) {
            popupLayout = FrameLayout(this)
            popupLayout?.let {
                // Any touch on the layer hides the popup. The same event is sent again to the root
                // frame after the default 500 ms delay. Returning false leaves the event
                // unconsumed by the layer.
                it.setOnTouchListener { _, event ->
                    hidePopup()
                    postDelayedAction {
                        rootFrame.dispatchTouchEvent(event)
                    }
                    false
                }
                it.visibility = View.GONE
                rootFrame.addView(it)
            }
        }
    }

    private fun handlePopupType(popupType: BasePopupView.PopupType) {
        popupLayout?.let { popupLayout ->
            when (popupType) {
                // Dimmed types set a semi-transparent black background. All other types keep the
                // layer transparent, so the screen stays fully visible.
                BasePopupView.PopupType.WHITE_DIMMED, BasePopupView.PopupType.VIOLET_DIMMED -> {
                    popupLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.black_transparent_intro))
                    val colorAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        interpolator = AnimationUtils.loadInterpolator(this@BaseActivity, R.anim.quamera_interpolator)
                        duration = 700
                    }
                    colorAnimator.start()
                }
                else -> {
                    popupLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
                }
            }
        }
    }

	private fun hidePopup() {
		PopupHelper.hidePopup(this, popupLayout)
		// The listener runs 300 ms after hiding and is then cleared, so it fires at most once per
		// popup.
		postDelayedAction(delay = 300) {
			popupListener?.onPopupClosed()
			popupListener = null
		}
	}

    /**
     * Returns true only when the layer exists and is visible, and hides it in that case. Back
     * handling relies on this result.
     */
    fun hidePopupIfNeeded() = popupLayout?.let {
        if (it.visibility == View.VISIBLE) {
            hidePopup()
            true
        } else false
    } ?: false

    private fun showSupportFABIfNeeded() {
        if (shouldShowSupportFAB()) {
            // The help button is created once and then only shown again on later setContentView
            // calls.
            rootFrame.fitsSystemWindows = true
            if (supportView == null) {
                supportView = InflaterUtils.inflateView(this, R.layout.view_help_center) as ExtendedFloatingActionButton
                supportView?.setOnClickListener {
                    // A click reports to analytics, runs the subclass hook and then opens the help
                    // center.
                    analyticsResolver.reportHelpCenterAction("help_center_clicked", "settings_main", null, null)
                    supportFABClickedExtraAction()
                    navigateTo(HelpCenterCommonViewModel.EntryDataObject())
                }
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(
                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                    resources.getDimensionPixelSize(R.dimen.offset_16dp),
                )
                rootFrame.addView(
                    supportView,
                    FrameLayout.LayoutParams(layoutParams).apply {
                        // Placed at the bottom-right with 16dp margins on every side.
                        gravity = Gravity.BOTTOM or Gravity.RIGHT
                    })
            }
            supportView?.show()
            getScrollViewToShrinkSupportFAB()?.let { scrollView ->
                scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY > 0) {
                        supportView?.shrink()
                    } else {
                        supportView?.extend()
                    }
                }
            }
        }
    }

    protected fun hideSupportFAB() {
        supportView?.hide()
    }

    protected fun shrinkSupportFAB() {
        supportView?.shrink()
    }

    protected fun extendSupportFAB() {
        supportView?.extend()
    }

    /**
     * Changes only the bottom margin. It does nothing before the button exists.
     */
    protected fun setSupportFABBottomMargin(bottomMargin: Int) {
        supportView?.let {
            (it.layoutParams as FrameLayout.LayoutParams).let {
                it.bottomMargin = bottomMargin
                supportView?.layoutParams = it
            }
        }
    }

    protected open fun onNoConnection() {
        hideProgressDialog()
        // In offline mode no screen opens; only the progress dialog is hidden. The flag passed on
        // tells the next screen whether it was opened from the splash screen.
        if (!QuameraApplication.isInOfflineMode()) {
            NavigationUtilsOld.RequestNoConnection.startActivity(this, true, this is SplashActivity, null)
        }
    }

    fun addOnActivityResultCallback(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        onActivityResultCallbacks.add(callback)
    }

    fun removeOnActivityResultCallback(callback: (requestCode: Int, resultCode: Int, data: Intent?) -> Unit) {
        onActivityResultCallbacks.remove(callback)
    }

    /**
     * Callbacks can come from request threads, so each one that touches the UI switches to the UI
     * thread. The error report goes to analytics on the calling thread.
     */
    private val onRequestConnectionListener = object : RequestConnectionListener {
        override fun onRequestTakingTooLong(timeMs: Long) {
            runOnUiThread {
                UiUtils.showWarningToast(this@BaseActivity, R.string.request_too_long)
            }
        }

        override fun onRequestTimedout() {
            runOnUiThread {
                UiUtils.showErrorToast(this@BaseActivity, R.string.request_timedout)
            }
        }

        override fun onNoInternetConnection() {
            runOnUiThread {
                onNoConnection()
            }
        }

        override fun onErrorResponse(
            requestUrl: String,
            requestMethod: String,
            requestTime: Int,
            statusCode: Int,
            errorMessage: String?
        ) {
            analyticsResolver.reportErrorResponse(requestUrl, requestMethod, requestTime, statusCode, errorMessage)
        }
    }

    private val genericErrorRequestResultListener = object : RequestResultListener {
        override fun onRequestResultReady(response: BaseResponse?) {
            // Any response that RequestsUtils marks as an access-token error logs the user out.
            if (RequestsUtils.isAccessTokenError(response)) {
                LogoutUtils.logout(this@BaseActivity, LogoutUtils.Type.AccessTokenExpired)
            }
        }
    }

    private val twoFactorAuthInterface = object : TwoFactorAuthHelper.Interface {
        // Both methods hide the loader first, then open the matching two-factor screen. Null texts
        // become empty strings.
        override fun showTwoFactorAuthorizationScreen(title: String?, description: String?, codeLength: Int) {
            runOnUiThread {
                hideProgressDialog()
                navigateTo(TwoFactorAuthorizationViewModel.EntryDataObject(title.orEmpty(), description.orEmpty(), codeLength))
            }
        }

        override fun showBlockedScreen(description: String?) {
            runOnUiThread {
                hideProgressDialog()
                navigateTo(
                    TwoFactorAuthorizationVerificationViewModel.EntryDataObject(
                        TwoFactorAuthorizationVerificationViewModel.ScreenVariant.InstantBlock(description.orEmpty())
                    )
                )
            }
        }
    }

    /**
     * Called from subscription code. The stored processor is told about onDestroy.
     */
    fun setGoogleSubscriptionOnDestroyProcessor(googleSubscriptionOnDestroyProcessor: GoogleSubscriptionHelper.OnDestroyProcessor?) {
        this.googleSubscriptionOnDestroyProcessor = googleSubscriptionOnDestroyProcessor
    }

    override fun requestPermissions(
        permissions: Array<String>,
        requestCode: Int,
		onRequestPermissionsResultListener: PermissionUtilsOld.OnRequestPermissionsResultListener
	) {
		// The listener and the request are set under the same lock that onRequestPermissionsResult
		// and onPostResume use. A new request replaces any listener still waiting.
		synchronized(this) {
			this.onRequestPermissionsResultListener = onRequestPermissionsResultListener
			ActivityCompat.requestPermissions(this, permissions, requestCode)
		}
    }

    override fun showGrantPermissionsManuallyDialog(
        permissionGroupName: PermissionUtilsOld.PermissionGroupName,
		onGrantPermissionsManuallyCallback: PermissionUtilsOld.OnGrantPermissionsManuallyCallback
	): Boolean {
		// runOnUiThread runs at once on the UI thread. The extra post delays the dialog until the
		// current message has finished. The method returns true before the dialog shows.
		runOnUiThread {
			Handler().post {
				val title = getString(R.string.permission_declined_permanently_title)
				val description = StringUtils.formatSafe(
					getString(R.string.permission_declined_permanently_description),
					TextUtils.translateEnum(this, permissionGroupName).uppercase(Locale.getDefault())
				)
				// The button and dismiss actions are stored by navigateTo and run from
				// onActivityResult once the dialog closes.
				val confirmButtonData = ConfirmDialogViewModel.ButtonData(
					text = getString(R.string.enable),
					onClick = BaseActivityManualGrantClosedAction(onGrantPermissionsManuallyCallback)
				)
				val dimissButtonData = ConfirmDialogViewModel.ButtonData(
					text = getString(R.string.go_back),
					type = ActionButtonParams.Type.Secondary(
						secondaryColor = ActionButtonParams.SecondaryColor.White
					),
					onClick = BaseActivityManualGrantDenyAction(onGrantPermissionsManuallyCallback)
				)
				val constraints = ConfirmDialogViewModel.EntryDataObject(
					icon = null,
					header = title,
					paragraph = description,
					firstButton = confirmButtonData,
					secondButton = dimissButtonData,
					onDismiss = BaseActivityManualGrantSettingsAction(onGrantPermissionsManuallyCallback)
				)
				navigateTo(another = constraints)
			}
		}
		return true
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Starting a screen while maintenance mode shows is ignored without notice. Otherwise
        // touch is blocked for one second first.
        if (MaintenanceModeUtils.isShowing) {
            return
        }
        blockTouch()
        super.startActivityForResult(intent, requestCode, options)
    }

    fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle? = null,
        skipBlockTouchOnCallingActivity: Boolean = false,
    ) {
        if (MaintenanceModeUtils.isShowing) {
            return
        }
        if (!skipBlockTouchOnCallingActivity) {
            blockTouch()
        }
        // Calls the framework method directly, so the override above does not block touch again
        // when blocking was skipped.
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Also blocks touch as a side effect when it returns true, unless told to skip.
     */
    fun canStartNewActivity(skipBlockTouchOnCallingActivity: Boolean = false): Boolean =
        if (MaintenanceModeUtils.isShowing) {
            false
        } else {
            if (!skipBlockTouchOnCallingActivity) {
                blockTouch()
            }
            true
        }

    override fun finish() {
        // Blocks touch while the screen closes, so taps during the exit animation are ignored.
        blockTouch()
        super.finish()
    }

    /**
     * Each call restarts the one-second window. For example, a block at 0 ms and another at 600 ms
     * lift together at 1600 ms.
     */
    protected fun blockTouch() {
        blockTouch = true
        blockTouchHandler.safeRemoveCallbacksAndMessages()
        blockTouchHandler.postDelayedAction(1000) {
            blockTouch = false
        }
    }

    override fun navigateTo(another: CommonEntryDataObject) = navigateTo(another, sharedViews = null)

    fun navigateTo(
		another: CommonEntryDataObject,
		sharedViews: List<View?>? = null,
		skipBlockTouchOnCallingActivity: Boolean = false
	) {
        // For a confirm dialog, each button's action is stored under its result, replacing any
        // earlier dialog's actions. A missing button stores null.
        if (another is ConfirmDialogViewModel.EntryDataObject) {
            confirmDialogCallbacks[ConfirmDialogViewModel.Result.FIRST_BUTTON] = another.firstButton.onClick
            confirmDialogCallbacks[ConfirmDialogViewModel.Result.SECOND_BUTTON] = another.secondButton?.onClick
            confirmDialogCallbacks[ConfirmDialogViewModel.Result.THIRD_BUTTON] = another.thirdButton?.onClick
            confirmDialogCallbacks[ConfirmDialogViewModel.Result.DESTRUCTIVE_BUTTON] = another.destructiveButton?.onClick
            confirmDialogCallbacks[ConfirmDialogViewModel.Result.DISMISS] = another.onDismiss
        }
		NavigationUtils.start(
			this,
			another,
			sharedViews?.filterNotNull(),
			skipBlockTouchOnCallingActivity
		)
    }

    override fun navigateWithDelayTo(another: CommonEntryDataObject, delay: Int?) = navigateWithDelayTo(another, sharedViews = null, delay = delay)

    fun navigateWithDelayTo(another: CommonEntryDataObject, sharedViews: List<View?>? = null, delay: Int? = null) {
        // Waits one animation_duration unless a delay is given.
        postDelayedAction(
            delay = delay ?: resources.getInteger(R.integer.animation_duration),
            action = { navigateTo(another, sharedViews) }
        )
	}

	override fun finishWithResult(result: CommonExitDataObject) {
		NavigationUtils.finishWithResult(this, result)
	}

    @JvmOverloads
    fun removeCallbacksAndMessagesOnDefaultHandler(token: Any? = null) = defaultHandler.safeRemoveCallbacksAndMessages(token)

    @JvmOverloads
    fun postDelayedAction(
        delay: Int = 500,
        handler: QuameraHandler? = null,
        action: Runnable
    ) =
        (handler ?: defaultHandler).postDelayedAction(delay, action)

    @JvmOverloads
    fun <T> getRequestEndpoint(
        requestEndpointClass: Class<T>,
        requestType: RequestType = RequestType.Quamera()
	): T = requestsResolver.getRequestEndpoint(requestEndpointClass, requestType)

	@JvmOverloads
	fun <T: BaseResponse> resolve(
		requestCall: Call<out T>,
		showLoader: Boolean = true,
		showErrorFromException: Boolean = true,
		callCallbackInUiThread: Boolean = true,
		callback: (T) -> Unit,
		errorCallback: ((BaseResponse) -> Unit)? = null,
		nullResponseCallback: (() -> Unit)? = null
	) =
		(requestsResolver as CoreRequestsResolver).resolve(
			requestCall,
			onSuccess = { response ->
				if (callCallbackInUiThread) {
					// Success runs on the UI thread unless callCallbackInUiThread is false, in
					// which case it runs on the resolver's thread.
					runOnUiThread { callback(response) }
				} else {
					callback(response)
				}
			},
			onError = { response ->
				runOnUiThread {
					// The error callback runs before the toast. The toast appears even when no
					// callback is given.
					errorCallback?.invoke(response)
					if (showErrorFromException) UiUtils.showToastFromException(this, response)
				}
			},
			onComplete = {},
			onProgress = { isLoading ->
				if (showLoader) {
					runOnUiThread {
						if (isLoading) showProgressDialog() else hideProgressDialog()
					}
				}
			},
			// A request that got no answer goes to the null-response callback when one is given.
			onFailure = { response ->
				runOnUiThread {
					if (nullResponseCallback != null) nullResponseCallback() else errorCallback?.invoke(response)
					if (showErrorFromException) UiUtils.showToastFromException(this, response)
				}
			},
			useCache = false,
		)

	/**
	 * Returns null after onDestroy.
	 */
	override fun getPermissionLauncher() = requestMultiplePermissionLauncher

	/**
	 * The toast names the translated permission group inside the declined warning text.
	 */
	override fun showStandardDeclinedInfo(permissionGroup: PermissionGroup) =
		UiUtils.showWarningToast(
			this,
			StringUtils.formatSafe(
				getString(R.string.permission_declined_warning),
				TextUtils.translateEnum(this, permissionGroup)
			)
		)

	/**
	 * Returns null after onDestroy.
	 */
	override val bluetoothLauncher: ActivityResultLauncher<Intent>?
		get() = bluetoothUtilsLauncher

    companion object {
        private const val TAG = "BaseActivity"
    }

	/**
	 * Called once, 300 ms after a popup or hint is hidden.
	 */
	fun interface PopupListener {
		fun onPopupClosed()
	}
}
