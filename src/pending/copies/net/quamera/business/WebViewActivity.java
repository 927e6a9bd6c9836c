/*
 * Shows either a remote page or bundled licence HTML in a WebView. The content is chosen from the
 * "type" and "url" intent extras, which are read before the view is configured. File inputs on the
 * page go through onShowFileChooser, which stores the WebView's callback, asks for storage
 * permission, launches a picker with request code 302 and answers the callback in
 * onActivityResult. A progress dialog is shown before loading and hidden when the page finishes.
 * The WebViewClient takes over market:, mailto:, licence and about:blank links, handing them to
 * other activities or finishing with a result, and downloads are passed to DownloadUtils.
 */
package net.quamera.business;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.quamera.business.databinding.ActivityWebViewBinding;
import net.quamera.business.utils.DownloadUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UrlHelper;

/**
 * Activity displaying a web-page.
 */
public class WebViewActivity extends BaseActivity {

    // region Constants

    private static final String TAG = WebViewActivity.class.getSimpleName();

    // endregion

    // region Vars

    private ActivityWebViewBinding binding;

    /**
     * Callback handed over by the WebView in onShowFileChooser. It is held from the moment the
     * picker is launched until the result arrives in onActivityResult or storage access is
     * declined, and is then set to null.
     */
    private ValueCallback<Uri[]> mFileChooserCallback;

    /**
     * Read from the "type" extra; when it is present it decides the content and the "url" extra is
     * not used.
     */
    private UrlHelper.UrlType type;
    private String url;

    // endregion

    // region Lifecycle

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_web_view, null, false);
        setContentView(binding.getRoot());

        // initData must run before confViews, because confViews reads type and url to decide what
        // to load.
        initData();
        confViews();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history and only leaves the activity once the WebView
        // has nothing left to go back to.
        if (binding.webView.canGoBack())
            binding.webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 302 matches the request code used when the picker is launched from onShowFileChooser.
        if (requestCode == 302) {
            if (mFileChooserCallback != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // parseResult turns the picker's result code and intent into the Uri array the
                    // page's file input expects.
                    mFileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                }
                else {
                    mFileChooserCallback.onReceiveValue(null);
                }
            }
            // Cleared whether or not a value was delivered, so the next file request starts with
            // its own callback.
            mFileChooserCallback = null;
        }
    }

    // endregion

    // region Conf

    private void initData() {
        type = (UrlHelper.UrlType)getIntent().getSerializableExtra("type");
        url = getIntent().getStringExtra("url");
    }

    private void confViews() {
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // Stored in the field because the answer comes later, from onActivityResult or
                // from the decline handler.
                mFileChooserCallback = filePathCallback;
                PermissionUtils.checkPermissionGroup(WebViewActivity.this, PermissionUtils.PermissionGroupName.STORAGE, new PermissionUtils.SimplePermissionsListener(true, true) {
                    @Override
                    protected void onPermissionChecked(PermissionUtils.PermissionGroupName permissionGroupName, boolean granted) {
                        // The system picker, built from the page's file-input settings, is only
                        // opened when storage access is granted.
                        if (granted) {
                            startActivityForResult(fileChooserParams.createIntent(), 302);
                        }
                    }

                    @Override
                    public void onPermissionGroupDeclined(PermissionUtils.PermissionGroupName permissionGroupName) {
                        super.onPermissionGroupDeclined(permissionGroupName);
                        // Answering with null when storage access is declined ends the page's
                        // pending file request.
                        mFileChooserCallback.onReceiveValue(null);
                        mFileChooserCallback = null;
                    }
                });
                // Returning true tells the WebView that the picker is handled here, so the stored
                // callback must later receive a value: either the picked files or null.
                return true;
            }
        });

        // Pages get DOM storage and JavaScript; file-URL access is switched off while
        // content-provider access stays on.
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setAllowFileAccess(false);
        binding.webView.getSettings().setAllowContentAccess(true);

        binding.webView.setWebViewClient(mWebViewClient);

        // The dialog stays up until onPageFinished in mWebViewClient hides it.
        showProgressDialog();
        if (type != null) {
            if (UrlHelper.UrlType.LICENCES.equals(type)) {
                // Licences come from a raw resource picked by UrlHelper and are loaded as an HTML
                // string rather than from a URL.
                String data = TextUtils.getStringFromRawFile(getResources(), UrlHelper.getProperResourceIdForLicences());
                binding.webView.loadData(data, "text/html", "utf-8");
            }
            else {
                // The header map is empty, so this load sends no extra headers.
                HashMap<String, String> extraHeaders = new HashMap<String, String>();
                // This local url shadows the field; the address comes from UrlHelper for the given
                // type.
                String url = UrlHelper.getUrl(type);
                Log.d(TAG, "Loading URL: " + url);
                binding.webView.loadUrl(url, extraHeaders);
            }
        }
        else {
            Log.d(TAG, "Loading URL: " + url);
            // Without a type, the page is the plain "url" extra from the intent.
            binding.webView.loadUrl(url);
        }

        binding.webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            // The file name is guessed from the URL, the Content-Disposition header and the MIME
            // type before the download is handed to DownloadUtils.
            DownloadUtils.downloadFile(this, url, URLUtil.guessFileName(url, contentDisposition, mimetype));
        });
    }

    // endregion

    // region Utils

    private WebViewClient mWebViewClient = new WebViewClient() {

        public void onPageFinished(WebView view, String url) {
            hideProgressDialog();
        }

        // Returning true stops the WebView from loading the URL because it was handled here;
        // returning false lets the WebView load it normally.
        public boolean shouldOverrideUrlLoading(WebView view, final String url) {
            if (url == null) {
                return false;
            }

            if (url.startsWith("market://")) {
                try {
                    // Store links open in whichever app handles them; any launch failure is only
                    // printed, and the link is still treated as handled.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            else if (url.startsWith("mailto:")) {
                // Customized code to make mailto: links work in webview
                try {
                    ArrayList<String> to = new ArrayList<String>();
                    ArrayList<String> cc = new ArrayList<String>();
                    ArrayList<String> bcc = new ArrayList<String>();
                    String[] paramsList;
                    String param;
                    String subject = null;
                    String body = null;
                    // Get the 'mailto:' params
                    String mailParams = url.replaceFirst("mailto:", "").replaceFirst("\\?", "&");
                    paramsList = mailParams.split("&");
                    // This will only be >=2 if there are params
                    if (paramsList.length >= 2) {
                        // add first param -> always there and always a TO addresss
                        to.addAll(Arrays.asList(paramsList[0].split(",")));
                        for (int i = 1; i < paramsList.length; i++) {
                            param = paramsList[i];
                            String[] splittedParam = param.split("=");
                            // A parameter is kept only when it splits into exactly one key and one
                            // value; keys other than cc, bcc, subject and body are ignored.
                            if (splittedParam.length == 2) {
                                String key = splittedParam[0];
                                String value = splittedParam[1];
                                value = URLDecoder.decode(value, "UTF-8");
                                if (key.equals("cc")) {
                                    cc.addAll(Arrays.asList(value.split(",")));
                                }
                                else if (key.equals("bcc")) {
                                    bcc.addAll(Arrays.asList(value.split(",")));
                                }
                                else if (key.equals("subject")) {
                                    subject = value;
                                }
                                else if (key.equals("body")) {
                                    body = value;
                                }
                            }
                        }
                    }
                    else {
                        // With no query part, the whole remainder is a comma-separated recipient
                        // list, for example to1,to2.
                        param = paramsList[0];
                        to.addAll(Arrays.asList(param.split(",")));
                    }
                    Intent email = new Intent(Intent.ACTION_SEND);
                    // The rfc822 MIME type marks the send intent as an email message.
                    email.setType("message/rfc822");
                    email.putExtra(Intent.EXTRA_EMAIL, to.toArray(new String[]{}));
                    if (cc.size() > 0) {
                        email.putExtra(Intent.EXTRA_CC, cc.toArray(new String[]{}));
                    }
                    if (bcc.size() > 0) {
                        email.putExtra(Intent.EXTRA_BCC, bcc.toArray(new String[]{}));
                    }
                    if (subject != null) {
                        email.putExtra(Intent.EXTRA_SUBJECT, subject);
                    }
                    if (body != null) {
                        email.putExtra(Intent.EXTRA_TEXT, body);
                    }
                    view.getContext().startActivity(email);
                    return true;
                } catch (Exception e) {
                    // Any parsing or launch failure is swallowed and the link is still reported as
                    // handled, so the WebView never tries to load the mailto: URL itself.
                    return true;
                }
            }
            else if (url.startsWith("clickable") && url.contains("apache")) {
                // Links starting with "clickable" and containing "apache" open the licence screen
                // instead of loading.
                NavigationUtils.RequestApacheLicence.startActivity(WebViewActivity.this);
                return true;
            }
            else if (url.equals("about:blank")) {
                // A request for about:blank closes this screen with RESULT_OK and a
                // blank_page_requested flag for the caller.
                Intent data = new Intent();
                data.putExtra("blank_page_requested", true);
                NavigationUtils.finishWithResult(WebViewActivity.this, RESULT_OK, data);
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // The error description is only read on Android M and above; older versions log a
            // fixed message.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Log.e(TAG, error.getDescription().toString());
            }
            else {
                Log.e(TAG, "Webview error");
            }
        }
    };

    // endregion
}
