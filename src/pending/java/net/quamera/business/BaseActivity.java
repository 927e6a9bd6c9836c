/*
 * Abstract base for the app's screens. It fixes the orientation and wraps each screen's content in
 * a root frame that also holds a progress overlay and, on demand, a support overlay. It routes
 * network events from QuameraApplication to the current screen. The connection and generic-result
 * listeners are registered in onResume and cleared in onPause, so only the resumed activity
 * receives them. A message in the "notificationMsg" intent extra is shown once in an info dialog.
 * Permission results are stored when they arrive and handed to the caller's listener in
 * onPostResume. setBlockTouchEvents can swallow all touch input.
 */
package net.quamera.business;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.intercom.SupportHelper;
import net.quamera.business.lib.connection.RequestConnectionListener;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.ContextWrapper;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.IconBadgeUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.intercom.IntercomOverlay;
import net.quamera.business.views.ProgressDialogView;

public abstract class BaseActivity extends FragmentActivity implements BaseFragment.IntercomOverlayManager, PermissionUtils.RequestPermissionsListener {

    private static final String TAG = BaseActivity.class.getSimpleName();

    private FrameLayout mRootFrame;
    private View mRootView;

    /**
     * When true, dispatchTouchEvent consumes every touch before any view sees it.
     */
    private boolean mBlockTouchEvents;

    private String mNotificationMsgToShow;
    /**
     * Set to true only in showNotificationIfNeeded and never reset, so each activity instance
     * shows at most one notification dialog.
     */
    private boolean mNotificaitonMsgWasShown;

    /**
     * The listener and the stored result stay here from onRequestPermissionsResult until
     * onPostResume; a request code of 0 means no result is waiting.
     */
    private PermissionUtils.OnRequestPermissionsResultListener mOnRequestPermissionsResultListener;
    private int mRequestPermissionsRequestCode;
    private String[] mRequestedPermissions;
    private int[] mRequestedPermissionsGrantResults;

    /**
     * Read only when the support overlay is first created, so changing it afterwards does not move
     * an existing overlay.
     */
    protected int mIntercomExtraBottomOffset;
    private IntercomOverlay mIntercomOverlay;

    private ProgressDialogView mProgressDialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Phones are locked to portrait, tablets to landscape.
        if (UiUtils.isMobile(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        super.onCreate(savedInstanceState);
        // Registered here as well as in onResume, so network events are routed to this activity
        // before its first resume.
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener);


        // The root frame and progress view are created only here, so subclasses must call
        // super.onCreate before any setContentView call, or setContentView dereferences null.
        mRootFrame = new FrameLayout(this);
        mRootFrame.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mProgressDialogView = new ProgressDialogView(this);

        FirebaseUtils.start(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped with the app locale before super.attachBaseContext, so
        // resources resolve in that locale.
        ContextWrapper wrappedContext = ContextWrapper.wrap(newBase, QuameraApplication.getLocale());
        super.attachBaseContext(wrappedContext);
        if (QuameraApplication.isLanguageChanged()) {
            // The flag is cleared at once, so the language-changed toast appears only on the first
            // activity attached after the change.
            QuameraApplication.setIsLanguageChanged(false);
            UiUtils.showSuccessToast(wrappedContext, getString(R.string.select_language_changed));
        }
    }

    public void showProgressDialog() {
        if (mProgressDialogView != null) {
            mProgressDialogView.show();
        }
    }

    public void hideProgressDialog() {
        if (mProgressDialogView != null) {
            mProgressDialogView.hide();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mBlockTouchEvents) {
            // Returning true marks the event as handled without passing it to the view hierarchy.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public void setBlockTouchEvents(boolean blockTouchEvents) {
        mBlockTouchEvents = blockTouchEvents;
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated without a parent, so the layout_ attributes of the layout's root element are
        // not applied.
        setContentView(LayoutInflater.from(this).inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        mRootFrame.removeAllViews();
        // The content goes in at index 0 and the progress view is added after it, so the overlay
        // draws above the content.
        mRootFrame.addView(view, 0);
        mRootFrame.addView(mProgressDialogView);
        super.setContentView(mRootFrame);

        mRootView = view;
        // Focusable in touch mode so the requestFocus call in onResume can take focus; this needs
        // setContentView to have run before the first onResume, or mRootView is null there.
        mRootView.setFocusableInTouchMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        QuameraApplication.setConnectionGenericRequestResultListner(onAnyRequestResultListener);
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener);

        mRootView.requestFocus();

        // This runs on every resume with the launching intent; the shown-once flag stops the
        // dialog from repeating.
        showNotificationIfNeeded(getIntent());

        // Clear the app icon badge counter.
        IconBadgeUtils.clearBadgeCounter(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is checked directly; getIntent() is not replaced here, so onResume keeps
        // reading the earlier intent.
        showNotificationIfNeeded(intent);
    }

    private void showNotificationIfNeeded(Intent intent) {
        if (!intent.hasExtra("notificationMsg")) {
            return;
        }

        mNotificationMsgToShow = intent.getStringExtra("notificationMsg");
        // Example: an extra of "Order ready" on a live activity shows the dialog once; an empty
        // extra, a second call, or a finishing or destroyed activity shows nothing.
        if (!StringUtils.isNullOrEmpty(mNotificationMsgToShow) && !mNotificaitonMsgWasShown
                && !ContextUtils.isActivityDestroyed(this) && !isFinishing()) {
            mNotificaitonMsgWasShown = true;
            NavigationUtils.showInfoDialog(this, R.string.notification, -1, null, mNotificationMsgToShow);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Timeouts go to the application's generic handlers, while no-connection and server errors go
     * to methods that subclasses can override.
     */
    private RequestConnectionListener onRequestConnectionListener = new RequestConnectionListener() {

        @Override
        public void onRequestTakingTooLong(long timeout) {
            QuameraApplication.genericRequestTakingTooLongHandler(BaseActivity.this);
        }

        @Override
        public void onRequestTimedout() {
            QuameraApplication.genericRequestTimedoutHandler(BaseActivity.this);
        }

        @Override
        public void onNoInternetConnection() {
            BaseActivity.this.onNoConnection();
        }

        @Override
        public void onServerError() {
            BaseActivity.this.onServerError();
        }

        @Override
        public void onErrorResponse(String method, String reversedUrlPath, int businessId, int code, String message, String stacktrace) {
            // Error responses are only reported through FirebaseUtils; no UI is shown for them
            // here.
            FirebaseUtils.reportErrorResponse(method, reversedUrlPath, businessId, code, message, stacktrace);
        }
    };

    private RequestResultListener onAnyRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse response) {
            // While this activity is resumed, every request result also passes through the
            // application's generic response handler.
            QuameraApplication.genericResponseHandler(BaseActivity.this, response);
        }
    };

    @Override
    protected void onPause() {
        // Cleared before super.onPause. An outgoing activity pauses before the next one resumes,
        // so clearing here does not remove the next screen's listeners.
        QuameraApplication.setConnectionGenericRequestResultListner(null);
        QuameraApplication.setRequestConnectionListener(null);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void showIntercomOverlayIfNeeded(boolean forceShow) {
        if (!SupportHelper.isHelpshiftAvailable()) {
            return;
        }
        // forceShow bypasses shouldShowIntercomOverlay, which returns false unless a subclass
        // overrides it.
        if (!forceShow && !shouldShowIntercomOverlay()) {
            return;
        }

        // The overlay is created and added to the root frame once; later calls only make it
        // visible again.
        if (mIntercomOverlay == null) {
            mIntercomOverlay = new IntercomOverlay(this, mIntercomExtraBottomOffset);
            mIntercomOverlay.setActivity(this);
            mRootFrame.addView(mIntercomOverlay);
        } else {
            mIntercomOverlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideIntercomOverlay() {
        if (mIntercomOverlay != null) {
            // INVISIBLE hides the overlay but keeps its space in the layout, unlike GONE.
            mIntercomOverlay.setVisibility(View.INVISIBLE);
        }
    }

    protected boolean shouldShowIntercomOverlay() {
        return false;
    }

    protected void onNoConnection() {
        hideProgressDialog();
        // In offline mode the no-connection screen is skipped and only the progress overlay is
        // hidden.
        if (QuameraApplication.isInOfflineMode()) {
            return;
        }

        // The same screen is started with true here and with false from onServerError.
        NavigationUtils.RequestNoConnection.startActivity(this, true);
    }

    protected void onServerError() {
        hideProgressDialog();
        NavigationUtils.RequestNoConnection.startActivity(this, false);
    }

    protected final boolean checkIfShouldReport() {
        String deploymentLevel = QuameraApplication.getAppPreferences().getDeploymentLevel();
        // Only the exact string "live" returns true; a null or any other level returns false.
        return deploymentLevel != null && deploymentLevel.equals("live");
    }

    @Override
    public boolean showGrantPermissionsManuallyDialog(PermissionUtils.PermissionGroupName permissionGroupName, PermissionUtils.OnGrantPermissionsManuallyCallback callback) {
        return false;
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionUtils.OnRequestPermissionsResultListener listener) {
        // Only the most recent listener is kept, so a second request made before the first result
        // arrives replaces the first listener.
        synchronized (this) {
            mOnRequestPermissionsResultListener = listener;
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        synchronized (this) {
            // A result that arrives with no listener waiting is dropped.
            if (mOnRequestPermissionsResultListener != null) {
                mRequestPermissionsRequestCode = requestCode;
                mRequestedPermissions = permissions;
                mRequestedPermissionsGrantResults = grantResults;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        synchronized (this) {
            // Request code 0 also means "nothing stored", so a request issued with code 0 is never
            // delivered to its listener.
            if (mRequestPermissionsRequestCode != 0 && mOnRequestPermissionsResultListener != null) {
                PermissionUtils.OnRequestPermissionsResultListener listener = mOnRequestPermissionsResultListener;
                // The listener is cleared before it is called, so a new request made inside the
                // callback keeps its own listener.
                mOnRequestPermissionsResultListener = null;
                listener.onRequestPermissionsResult(mRequestPermissionsRequestCode, mRequestedPermissions, mRequestedPermissionsGrantResults);
                mRequestPermissionsRequestCode = 0;
                mRequestedPermissions = null;
                mRequestedPermissionsGrantResults = null;
            }
        }
    }
}
