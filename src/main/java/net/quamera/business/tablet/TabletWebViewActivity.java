/*
 * Hosts one WebView that runs the tablet web app and bridges it to native Android features.
 * onCreate inflates the layout, and confViews sets up the WebView. That setup adds a JavaScript
 * bridge, a chrome client for file picking, permissions, popups and geolocation, and a page client
 * that hands market, tel and mailto links to other apps and reports load timing. It then loads the
 * start page and arms a one-shot stuck check. Branch deep links and the Iterable handler both
 * reach openLinkedUrl, which keeps https links on the start host inside the WebView and sends all
 * others to other apps. Other components subscribe through callback sets for activity results,
 * resumes, Branch parameters and deep links, and results from the older permission API are held
 * until onPostResume.
 */
package net.quamera.business.tablet;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingUtil;

import io.branch.referral.Branch;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;

import net.quamera.business.R;
import net.quamera.business.databinding.ActivityTabletWebViewBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.tablet.utils.WebViewCallbacks;
import net.quamera.business.tablet.webviewinterface.QuameraWebViewInterface;
import net.quamera.business.tablet.webviewinterface.stripe.utils.TabletStripeHelper;
import net.quamera.business.utils.BluetoothLauncher;
import net.quamera.business.utils.BluetoothUtils;
import net.quamera.business.utils.DatadogUtils;
import net.quamera.business.utils.DownloadUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.IterableUtils;
import net.quamera.business.utils.PermissionUtilsOld;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.common.base.utils.QuameraHandler;
import net.quamera.common.base.utils.PermissionGroup;
import net.quamera.common.base.utils.PermissionLauncher;
import net.quamera.common.base.utils.PermissionUtils;
import net.quamera.common.base.utils.StringUtils;

import org.json.JSONObject;

/**
 * Implements the callback, permission and Bluetooth launcher interfaces so that helpers given this
 * activity can register listeners, reach its launchers and get the shared Stripe helper.
 */
public class TabletWebViewActivity extends AppCompatActivity implements PermissionUtilsOld.RequestPermissionsListener, WebViewCallbacks, PermissionLauncher, BluetoothLauncher {

    private static final String TAG = "TabletWebViewActivity";

    /**
     * Twenty seconds after the first load request, the stuck check looks at whether the WebView is
     * still on start.html.
     */
    private static final long STUCK_CHECK_DELAY_MS = 20000L;

    /**
     * Its host is the base for every origin check in isStartHostOrigin, and onCreate loads it
     * after UrlHelper adds the app instance id.
     */
    private final String startUrl = "https://quamera.com/pro/start.html?isAndroid=1&appType=Tablet";

    private ActivityTabletWebViewBinding binding;

    /**
     * Set in onCreate so the first onResume after creation skips the resume callbacks; every
     * onResume then clears it, so later resumes run them.
     */
    private boolean skipOnResume;

    /**
     * Only one older-API permission request can be pending: requestPermissions stores its
     * listener, onRequestPermissionsResult stores the answer, and onPostResume delivers it and
     * clears all four fields.
     */
    private PermissionUtilsOld.OnRequestPermissionsResultListener onRequestPermissionsResultListener;
    private String[] requestedPermissions;
    private int requestPermissionsRequestCode;
    private int[] requestedPermissionsGrantResults;

    /**
     * Held in HashSets, so adding the same instance twice has no effect and call order is not
     * defined.
     */
    private final Set<Consumer<Triple<Integer, Integer, Intent>>> onActivityResultCallbacks = new HashSet<>();

    private final Set<Runnable> onResumeCallbacks = new HashSet<>();

    private final Set<Consumer<JSONObject>> branchCallbacks = new HashSet<>();

    private final Set<Consumer<String>> deeplinkCallbacks = new HashSet<>();

    private WebViewClient mWebViewClient;
    private ValueCallback<Uri[]> fileChooserCallback;
    /**
     * The content URI for the photo the camera app is asked to write; it stands in as the chooser
     * result when the camera returns no data.
     */
    private Uri capturedImageURI = null;

    /**
     * Wall-clock start of the initial load, used to work out the duration reported when the first
     * real page finishes.
     */
    private long loadStartTimeMs;
    /**
     * Makes sure the load-success event is reported once per activity instance, even though
     * onPageFinished runs for every navigation.
     */
    private boolean initialLoadReported;
    private final Handler stuckCheckHandler = new Handler(Looper.getMainLooper());
    private Runnable stuckCheckRunnable;

    private final TabletStripeHelper stripeHelper = new TabletStripeHelper(this);

    /**
     * Both launchers are built while the activity is constructed, handed out through the getters
     * below, and set to null in onDestroy.
     */
    private ActivityResultLauncher<String[]> requestMultiplePermissionLauncher = PermissionUtils.INSTANCE.createLauncher(this);
    private ActivityResultLauncher<Intent> bluetoothLauncher = BluetoothUtils.createLauncher(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Iterates over a copy, so a callback that removes itself while running cannot break the
        // loop with a ConcurrentModificationException.
        Set<Consumer<Triple<Integer, Integer, Intent>>> callbacks = new HashSet<>(onActivityResultCallbacks);
        for (Consumer<Triple<Integer, Integer, Intent>> callback : callbacks) {
            callback.accept(new Triple<>(requestCode, resultCode, data));
        }

        // request code used for the file chooser
        if (requestCode == 1) {
            if (fileChooserCallback != null) {
                // parseResult gives null when the picker was cancelled or returned no data.
                Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);

                // A camera capture that writes to EXTRA_OUTPUT usually returns no data, so with
                // RESULT_OK the prepared capturedImageURI becomes the single result; a cancelled
                // capture still passes null.
                if (results == null && capturedImageURI != null && resultCode == RESULT_OK) {
                    results = new Uri[] {capturedImageURI};
                }

                // The WebView callback has to receive a value, null included, or the page cannot
                // open the file chooser again.
                fileChooserCallback.onReceiveValue(results);
            }
            // Cleared whether or not a callback was waiting, so a stale callback is never answered
            // twice.
            fileChooserCallback = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Any exception while inflating or configuring the WebView shows an error toast and
            // ends the task, so the activity never runs without a usable page.
            binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_tablet_web_view, null, false);
            setContentView(binding.getRoot());
            confViews();
            skipOnResume = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            UiUtils.showErrorToast(this, R.string.web_view_updating_please_retry);
            finishAndRemoveTask();
        }

        // Back steps through the WebView history first and finishes the activity only when no
        // earlier page is left.
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts a Branch session on each start with the intent's data URI; results come back
        // through branchReferralInitListener.
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).withData(getIntent() != null ? getIntent().getData() : null).init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Skipped on the resume that follows onCreate, so resume callbacks run only when the
        // activity comes back from the background.
        if (!skipOnResume) {
            Set<Runnable> callbacks = new HashSet<>(onResumeCallbacks);
            for (Runnable callback : callbacks) {
                callback.run();
            }
        }
        skipOnResume = false;

        // Installs a new Iterable handler on every resume, replacing the previous one; onDestroy
        // clears the shared static field.
        handleIterablePushAndInAppMessage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending stuck check so it cannot touch the WebView after the activity is gone.
        if (stuckCheckRunnable != null) {
            stuckCheckHandler.removeCallbacks(stuckCheckRunnable);
        }
        requestMultiplePermissionLauncher = null;
        bluetoothLauncher = null;
        IterableUtils.tabletUriHandler = null;
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent must come first so that getIntent and the Branch re-init work on the new link
        // and not the launching intent.
        setIntent(newIntent);
        Branch.sessionBuilder(this).withCallback(branchReferralInitListener).reInit();
    }

    /**
     * Params with a non-empty web-only flag only open their Android URL, if one is set; every
     * other successful result goes to the Branch callbacks, and errors or null params are dropped.
     */
    private final Branch.BranchReferralInitListener branchReferralInitListener = (referringParams, error) -> {
        if (error == null && referringParams != null) {
            Log.i(TAG, "deep link data: " + referringParams.toString());
            final String webOnlyString = StringJavaUtils.getNullIfEmpty(referringParams.optString(WEB_ONLY));
            if (webOnlyString != null) {
                final String androidUrl = StringJavaUtils.getNullIfEmpty(referringParams.optString(ANDROID_URL));
                if (androidUrl != null) {
                    openLinkedUrl(androidUrl);
                }
            } else {
                for (Consumer<JSONObject> callback : branchCallbacks) {
                    callback.accept(referringParams);
                }
            }
        }
    };

    /**
     * handleBranchDeeplink wraps the URI in an intent with the force-new-session extra and sends
     * it through onNewIntent, which makes it the current intent and restarts the Branch session.
     */
    private void handleIterablePushAndInAppMessage() {
        IterableUtils.tabletUriHandler = new IterableUtils.TabletUriHandler() {
            @Override
            public void handleBranchDeeplink(final Uri uri) {
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setData(uri);
                    intent.putExtra(BRANCH_FORCE_NEW_SESSION, true);
                    onNewIntent(intent);
                }
            }

            @Override
            public void handleDeepLink(String path) {
                for (Consumer<String> callback : deeplinkCallbacks) {
                    callback.accept(path);
                }
            }

            @Override
            public void openWebView(String url) {
                if (url != null) {
                    openLinkedUrl(url);
                }
            }
        };
    }

    /**
     * For example, an https URL on the start host or one of its subdomains loads in this WebView,
     * while an http URL or a foreign host opens in a browsable app; a missing app is logged and
     * ignored.
     */
    private void openLinkedUrl(String url) {
        Uri uri = Uri.parse(url);
        if (isStartHostOrigin(uri)) {
            binding.webView.loadUrl(url);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches only https URIs whose host equals the start host or ends with a dot plus that host,
     * ignoring case; a host that merely ends in the same letters without the dot does not match,
     * and a null URI or host gives false.
     */
    private boolean isStartHostOrigin(Uri uri) {
        String host = uri != null ? uri.getHost() : null;
        String baseHost = Uri.parse(startUrl).getHost();
        return uri != null && "https".equalsIgnoreCase(uri.getScheme()) && host != null && baseHost != null
                && (host.equalsIgnoreCase(baseHost) || host.toLowerCase(Locale.ROOT).endsWith("." + baseHost.toLowerCase(Locale.ROOT)));
    }

    private void confViews() {
        // DOM storage and JavaScript are needed by the web app, and multiple-window support makes
        // the WebView call onCreateWindow for popups.
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(true);
        binding.webView.getSettings().setAllowContentAccess(true);
        binding.webView.getSettings().setSupportMultipleWindows(true);
        binding.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Page scripts reach native code through this bridge object, and its callbacks write
        // results back by running script in the page.
        binding.webView.addJavascriptInterface(new QuameraWebViewInterface(this, new QuameraWebViewInterface.ResultCallback() {
            @Override
            public void goToAppSettings() {
                PermissionUtilsOld.goToAppSettings(TabletWebViewActivity.this);
            }

            @Override
            public void postResult(final String resultScript, Integer delayMillis) {
                // With no delay, the script is queued on the WebView; with a delay, it runs after
                // that many milliseconds on a new handler. Both paths finish on the UI thread,
                // which evaluateJavascript requires.
                if (delayMillis == null) {
                    binding.webView.post(() -> runOnUiThread(() -> binding.webView.evaluateJavascript(resultScript, null)));
                } else {
                    QuameraHandler.postDelayedActionOnNewHandler(delayMillis, () -> runOnUiThread(() -> binding.webView.evaluateJavascript(resultScript, null)));
                }
            }

            @Override
            public void clearWebViewCache() {
                // Clears the memory and disk cache, then reloads so the page is fetched again.
                binding.webView.post(() -> runOnUiThread(() -> {
                    binding.webView.clearCache(true);
                    binding.webView.reload();
                }));
            }

            @Override
            public void closeWebView() {
            }
        }), "QuameraWebViewInterface");

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                Log.d(TAG, "onShowFileChooser");

                // Stored so that onActivityResult can answer it once the picker for request code 1
                // returns.
                fileChooserCallback = filePathCallback;

                // The camera permission result decides the flow: own chooser with a camera option
                // when granted, the WebView's default picker intent when not.
                PermissionUtilsOld.checkPermissionGroup(TabletWebViewActivity.this, PermissionUtilsOld.PermissionGroupName.CAMERA, new PermissionUtilsOld.SimplePermissionsListener(true, false) {
                    @Override
                    protected void onPermissionChecked(PermissionUtilsOld.PermissionGroupName permissionGroupName, boolean isGranted) {
                        Log.d(TAG, "onPermissionChecked " + isGranted);
                        File externalDataDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                        // Both a grant and an available external pictures folder are needed,
                        // because the camera file must be placed there.
                        if (isGranted && externalDataDir != null) {
                            if (!externalDataDir.exists()) {
                                externalDataDir.mkdirs();
                            }

                            // A timestamped name keeps each capture in its own file.
                            File cameraDataFile = new File(externalDataDir + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");

                            capturedImageURI = FileUtils.getExternalUriForExternalFile(TabletWebViewActivity.this, cameraDataFile);

                            Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);

                            String type;

                            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null) {
                                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                                type = acceptTypes.length > 0 ? acceptTypes[0] : "";
                                if (".pdf".equals(type) || ".doc".equals(type) || ".docx".equals(type) || ".xlsx".equals(type) || ".xls".equals(type)) {
                                    type = "application/*";
                                }
                            } else {
                                type = "image/*";
                            }

                            Log.d(TAG, "type = " + type);

                            galleryIntent.setType(type);

                            Intent intent = galleryIntent;

                            if (type.contains("image/*")) {
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, capturedImageURI);

                                Intent chooserIntent = Intent.createChooser(galleryIntent, null);
                                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {cameraIntent});

                                intent = chooserIntent;
                            }
                            startActivityForResult(intent, 1);
                        } else {
                            // Without the permission or the pictures folder, the WebView's own
                            // picker intent is used, so no camera file is expected and
                            // capturedImageURI keeps its old value.
                            startActivityForResult(fileChooserParams.createIntent(), 1);
                        }
                    }
                });

                // Returning true tells the WebView that the app will answer filePathCallback
                // itself.
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Pages on the start host's https origin get every resource they ask for, such as
                // camera or microphone; all other origins are denied.
                if (isStartHostOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }

            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Popups open only from user gestures; the new WebView is handed back through the
                // transport message, and returning false cancels the window.
                if (isUserGesture) {
                    WebView newWebView = new WebView(TabletWebViewActivity.this);
                    final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();

                    return true;
                }

                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                // The page gets the result of the Android location permission check, and retain is
                // false, so the WebView asks again next time.
                if (callback != null) {
                    PermissionUtilsOld.checkPermissionGroup(TabletWebViewActivity.this, PermissionUtilsOld.PermissionGroupName.LOCATION, new PermissionUtilsOld.SimplePermissionsListener(true, false) {
                        @Override
                        protected void onPermissionChecked(PermissionUtilsOld.PermissionGroupName permissionGroupName, boolean isGranted) {
                            callback.invoke(origin, isGranted, false);
                        }
                    });
                }
            }
        });

        mWebViewClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // The first finished page other than start.html counts as the successful initial
                // load; for example, a load started at 1000 ms that finishes at 3400 ms is
                // reported with a duration of 2400 ms.
                if (url != null && !url.contains("start.html") && !initialLoadReported) {
                    initialLoadReported = true;
                    // The real page has arrived, so the pending stuck report is cancelled.
                    stuckCheckHandler.removeCallbacks(stuckCheckRunnable);
                    long duration = System.currentTimeMillis() - loadStartTimeMs;
                    DatadogUtils.reportRumCustomAction(DatadogUtils.RumCustomAction.TABLET_WEBVIEW_LOAD_SUCCESS, Map.of(
                            DatadogUtils.RumCustomAttribute.URL, url,
                            DatadogUtils.RumCustomAttribute.LOAD_DURATION_MS, duration));
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL is left for the WebView to handle.
                if (url == null) {
                    return false;
                }

                // market, tel and mailto links are always consumed, even when no app can open
                // them, so the WebView never tries to load these schemes itself.
                if (url.startsWith("market://")) {
                    try {
                        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);

                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else if (url.startsWith("mailto:")) {
                    try {
                        List<String> emailTo = new ArrayList<>();
                        List<String> emailCc = new ArrayList<>();
                        List<String> emailBcc = new ArrayList<>();
                        String emailSubject = null;
                        String emailBody = null;
                        String emailsString = url.replaceFirst("mailto:", "").replaceFirst("\\?", "&");
                        String[] emailsStringSplit = emailsString.split("&");

                        // With at least two segments, the first holds the To addresses and the
                        // rest are parameters; a parameter whose value contains "=" splits into
                        // more than two parts and is skipped, and unknown keys are ignored.
                        if (emailsStringSplit.length >= 2) {
                            emailTo.addAll(Arrays.asList(emailsStringSplit[0].split(",")));
                            for (int i = 1; i < emailsStringSplit.length; i++) {
                                String[] splitType = emailsStringSplit[i].split("=");
                                if (splitType.length == 2) {
                                    String type = splitType[0];
                                    // Only parameter values are URL-decoded; the To addresses in
                                    // the first segment are used as written.
                                    String value = URLDecoder.decode(splitType[1], "UTF-8");
                                    switch (type) {
                                        case "cc":
                                            emailCc.addAll(Arrays.asList(value.split(",")));
                                            break;
                                        case "bcc":
                                            emailBcc.addAll(Arrays.asList(value.split(",")));
                                            break;
                                        case "subject":
                                            emailSubject = value;
                                            break;
                                        case "body":
                                            emailBody = value;
                                            break;
                                    }
                                }
                            }
                        } else {
                            // A URL without parameters is just a comma-separated To list.
                            emailTo.addAll(Arrays.asList(emailsString.split(",")));
                        }

                        // ACTION_SENDTO with a bare mailto URI limits the chooser to email apps,
                        // and the parsed fields go in as extras.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));

                        intent.putExtra(Intent.EXTRA_EMAIL, emailTo.toArray(new String[0]));

                        if (emailCc.size() > 0) {
                            intent.putExtra(Intent.EXTRA_CC, emailCc.toArray(new String[0]));
                        }

                        if (emailBcc.size() > 0) {
                            intent.putExtra(Intent.EXTRA_BCC, emailBcc.toArray(new String[0]));
                        }

                        if (emailSubject != null) {
                            intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                        }

                        if (emailBody != null) {
                            intent.putExtra(Intent.EXTRA_TEXT, emailBody);
                        }

                        view.getContext().startActivity(intent);
                        return true;
                    } catch (Exception ignored) {
                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Runs for each failed resource request, not only the main page, and every failure
                // is logged and reported with its URL and description.
                super.onReceivedError(view, request, error);
                String errorMessage = error.getDescription().toString();
                Log.e(TAG, errorMessage);
                DatadogUtils.reportException(
                        new RuntimeException("TabletWebViewLoadError: " + errorMessage + ", url=" + request.getUrl()),
                        Map.of(
                                DatadogUtils.RumCustomAttribute.URL, String.valueOf(request.getUrl()),
                                DatadogUtils.RumCustomAttribute.ERROR_MESSAGE, errorMessage
                        )
                );
            }
        };

        binding.webView.setWebViewClient(mWebViewClient);
        // Downloads started by the page are handed to DownloadUtils with their URL, content
        // disposition and MIME type.
        binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            DownloadUtils.downloadFile(this, new DownloadUtils.FileToDownload.WebViewFile(url, contentDisposition, mimeType));
        });

        String urlToLoad = UrlHelper.getFormattedWebViewUrlWithAppInstanceId(startUrl);
        Log.d(TAG, "Loading URL: " + urlToLoad);
        binding.webView.loadUrl(urlToLoad);

        // loadUrl only starts the load, so taking the start time right after it still covers
        // nearly the whole page load.
        loadStartTimeMs = System.currentTimeMillis();
        DatadogUtils.reportRumCustomAction(DatadogUtils.RumCustomAction.TABLET_WEBVIEW_LOAD_STARTED,
                Map.of(DatadogUtils.RumCustomAttribute.URL, urlToLoad));
        scheduleStuckCheck();
    }

    /**
     * Any earlier check is removed first, so at most one is pending. The check runs once after
     * STUCK_CHECK_DELAY_MS and reports only when the current URL still contains start.html.
     */
    private void scheduleStuckCheck() {
        if (stuckCheckRunnable != null) {
            stuckCheckHandler.removeCallbacks(stuckCheckRunnable);
        }
        stuckCheckRunnable = () -> {
            String currentUrl = binding.webView.getUrl();
            if (currentUrl != null && currentUrl.contains("start.html")) {
                DatadogUtils.reportException(
                        new RuntimeException("TabletWebViewStuck: page still on start.html after "
                                + STUCK_CHECK_DELAY_MS + "ms, url=" + currentUrl),
                        Map.of(DatadogUtils.RumCustomAttribute.URL, currentUrl));
            }
        };
        stuckCheckHandler.postDelayed(stuckCheckRunnable, STUCK_CHECK_DELAY_MS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        synchronized (this) {
            if (onRequestPermissionsResultListener != null) {
                requestPermissionsRequestCode = requestCode;
                requestedPermissions = permissions;
                requestedPermissionsGrantResults = grantResults;
            }
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        synchronized (this) {
            // A request code of 0 counts as nothing pending.
            if (requestPermissionsRequestCode != 0 && onRequestPermissionsResultListener != null) {
                PermissionUtilsOld.OnRequestPermissionsResultListener listener = onRequestPermissionsResultListener;
                // The listener is cleared before it is called, so a new request made from inside
                // it can set its own listener; the stored fields are then reset.
                onRequestPermissionsResultListener = null;
                listener.onRequestPermissionsResult(requestPermissionsRequestCode, requestedPermissions, requestedPermissionsGrantResults);
                requestPermissionsRequestCode = 0;
                requestedPermissions = null;
                requestedPermissionsGrantResults = null;
            }
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionUtilsOld.OnRequestPermissionsResultListener onRequestPermissionsResultListener) {
        synchronized (this) {
            this.onRequestPermissionsResultListener = onRequestPermissionsResultListener;
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public final void addOnResumeCallback(Runnable callback) {
        // Registered runnables run on every resume except the first one after onCreate.
        onResumeCallbacks.add(callback);
    }

    @Override
    public final void removeOnResumeCallback(Runnable callback) {
        onResumeCallbacks.remove(callback);
    }

    @Override
    public final void addOnActivityResultCallback(Consumer<Triple<Integer, Integer, Intent>> callback) {
        // Each callback gets every activity result, not only request code 1, before the file
        // chooser handling runs.
        onActivityResultCallbacks.add(callback);
    }

    @Override
    public final void removeOnActivityResultCallback(Consumer<Triple<Integer, Integer, Intent>> callback) {
        onActivityResultCallbacks.remove(callback);
    }

    @Override
    public final void addBranchCallback(Consumer<JSONObject> callback) {
        // Branch callbacks get the referring params of each successful session that has no
        // web-only flag.
        branchCallbacks.add(callback);
    }

    @Override
    public final void removeBranchCallback(Consumer<JSONObject> callback) {
        branchCallbacks.remove(callback);
    }

    @Override
    public final void addDeeplinkCallback(Consumer<String> callback) {
        // Deep link callbacks get paths passed to the Iterable handler's handleDeepLink.
        deeplinkCallbacks.add(callback);
    }

    @Override
    public final void removeDeeplinkCallback(Consumer<String> callback) {
        deeplinkCallbacks.remove(callback);
    }

    @Override
    public TabletStripeHelper getStripeHelper() {
        return stripeHelper;
    }

    @Override
    public ActivityResultLauncher<String[]> getPermissionLauncher() {
        // Gives null once onDestroy has run.
        return requestMultiplePermissionLauncher;
    }

    @Override
    public void showStandardDeclinedInfo(PermissionGroup group) {
        // Puts the translated group name into the localized declined-permission warning and shows
        // it as a toast.
        UiUtils.showWarningToast(this, StringUtils.formatSafe(getString(R.string.permission_declined_warning), TextUtils.translateEnum(this, group)));
    }

    @Override
    public ActivityResultLauncher<Intent> getBluetoothLauncher() {
        return bluetoothLauncher;
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public boolean showGrantPermissionsManuallyDialog(PermissionUtilsOld.PermissionGroupName permissionGroupName, PermissionUtilsOld.OnGrantPermissionsManuallyCallback onGrantPermissionsManuallyCallback) {
        return false;
    }

    /**
     * Keys read from Branch referring params: a non-empty web-only value sends the link to the
     * Android URL.
     */
    public static final String ANDROID_URL = "$android_url";
    /**
     * Intent extra set on intents built from Iterable Branch links before they go through
     * onNewIntent.
     */
    public static final String BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";
    public static final String WEB_ONLY = "$web_only";
    public static final String NOTIFICATION_TYPE_EXTRAS = "Notification_Type_Extras";
    public static final String NOTIFICATION_ARGS_EXTRAS = "Notification_Args_Extras";
}
