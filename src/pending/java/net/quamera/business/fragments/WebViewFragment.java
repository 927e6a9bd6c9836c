/*
 * Shows a web page or bundled HTML inside a header-topped fragment and handles the links, uploads
 * and downloads that page triggers. Arguments set by one of the two factories are read in
 * onCreateView, which configures the WebView and starts loading behind a progress dialog that is
 * hidden when a page finishes. The WebView client diverts store, mail, licence and blank-page
 * links to other apps or to the view manager instead of loading them. File uploads pass through a
 * storage permission check and an activity result, sharing the pending upload callback field.
 * Downloads are handed to the system DownloadManager once storage permission is granted.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.views.header.TextHeaderView;

public class WebViewFragment extends BaseFragment {

	private static final String TAG = WebViewFragment.class.getSimpleName();

	/**
	 * Request code passed to startActivityForResult for the file picker; onActivityResult only
	 * routes results with this code back to the page.
	 */
	private static final int FILE_CHOOSE_INTENT_CODE = 302;

	// =====================================================================================================================
	// ===============================================3==========3==========================================================
	// == Fields =========================================================================================================
	// ===================================================3======3==========================================================

	private TextHeaderView mHvPlainText;

	private WebView mWebView;

	private Integer headerIcon;

    /**
     * Upload callback held between onShowFileChooser and onActivityResult or a declined
     * permission; each of those paths delivers a value and then sets it to null.
     */
    private ValueCallback<Uri[]> mFileChooserCallback;

	// =====================================================================================================================
	// ===================================================3======3==========================================================
	// == Public static methods ==========================================================================================
	// ===================================================3======3==========================================================

	public static WebViewFragment newInstance(UrlHelper.UrlType type) {
		// Builds a fragment for a predefined page; confViews sees the "type" argument and picks
		// the title and source from it.
		final WebViewFragment fragment = new WebViewFragment();

		fragment.setTargetFragment(null, 8);

		final Bundle bundle = new Bundle();
		bundle.putSerializable("type", type);
		fragment.setArguments(bundle);

		return fragment;
	}

	/**
	 * Builds a fragment for an arbitrary URL; with no "type" argument confViews falls back to
	 * these "url" and "title" values, and the title is left unset when it is null.
	 */
	public static WebViewFragment newInstance(String url, String title, Integer imageId) {
		final WebViewFragment fragment = new WebViewFragment();

		fragment.setTargetFragment(null, 8);

		final Bundle bundle = new Bundle();
		bundle.putString("url", url);

		if(title != null) {
			bundle.putString("title", title);
		}

		// The icon may be null, in which case findViews keeps the header's default left image.
		bundle.putSerializable("header_icon", imageId);
		fragment.setArguments(bundle);

		return fragment;
	}

	// =====================================================================================================================
	// ===================================================3======3==========================================================
	// == Lifecycle methods ==============================================================================================
	// ===================================================3======3==========================================================

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_web_view, container, false);

		// initData must run before findViews, because findViews reads headerIcon to decide the
		// header's left image.
		initData();
		findViews(view);
		confViews();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// While the page is visible the window resizes for the keyboard, so web form fields stay
		// above it; onPause restores pan mode for other screens.
		getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	@Override
	public void onPause() {
		super.onPause();
		getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public boolean onBackRequested() {
		// Back first walks the WebView's own history, and only closes the fragment as cancelled
		// once there is no earlier page.
		if(mWebView.canGoBack()) {
			mWebView.goBack();			
		} else {
			getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
		}

		return false;
	}

	private void initData() {
		headerIcon = (Integer) getArguments().getSerializable("header_icon");
	}

	// =====================================================================================================================
	// ===================================================3======3==========================================================
	// == Views methods ==================================================================================================
	// ===================================================3======3==========================================================

	private TextHeaderView.OnHeaderStatusListener onHeaderStatuchChanged = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onRightObjClicked() {}

		@Override
		public void onLeftObjClicked() {
			// The header's left control closes the page as cancelled, skipping any WebView
			// history.
			getViewManager().onCloseWithResult(WebViewFragment.this, Activity.RESULT_CANCELED, null);
		}
	};

	private WebViewClient mWebViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning false lets the WebView load the URL itself; every branch that returns true
			// keeps the WebView from loading it.
			if(url == null) return false;
				
			// Store links are opened by another app; if none can handle them the exception is only
			// printed and the link is still consumed.
			if (url.startsWith("market://")) {
				try {
					view.getContext().startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

			if (url.startsWith("mailto:")) {
				try {
					List<String> to = new ArrayList<>();
					List<String> cc = new ArrayList<>();
					List<String> bcc = new ArrayList<>();
					String subject = null;
					String body = null;
					
					url = url.replaceFirst("mailto:", "").replaceFirst("\\?", "&");

					String tmp[] = url.split("&");
					
					// With only one part there are no parameters, so the whole remainder is taken
					// as a comma separated recipient list.
					if(tmp.length >= 2) {
						String[] toTmp = tmp[0].split(",");
						// Recipients before the "?" are split on commas but not URL-decoded,
						// unlike parameter values.
						to.addAll(Arrays.asList(toTmp));
						
						// Extract values
						for(int i=1; i<tmp.length; i++) {
							String separatedTmp[] = tmp[i].split("=");
							// A parameter is used only when "=" splits it into exactly two pieces,
							// so "subject=" (one piece) and "body=a=b" (three pieces) are ignored,
							// as are unknown names.
							if(separatedTmp.length == 2) {
								String parameterName = separatedTmp[0];
								String parameterValue = URLDecoder.decode(separatedTmp[1], "UTF-8");
								if(parameterName.equals("cc")) {
									cc.addAll(Arrays.asList(parameterValue.split(",")));
								} else if (parameterName.equals("bcc")) {
									bcc.addAll(Arrays.asList(parameterValue.split(",")));
								} else if (parameterName.equals("subject")) {
									subject = parameterValue;
								} else if (parameterName.equals("body")) {
									body = parameterValue;
								}
							}
						}
						
					} else {
						String[] toTmp = url.split(",");
						to.addAll(Arrays.asList(toTmp));
					}
					
					final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
					// The message/rfc822 type limits the chooser to apps that handle email.
					emailIntent.setType("message/rfc822");
					emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to.toArray(new String[0]));
					
					if(cc.size() > 0) {
						emailIntent.putExtra(android.content.Intent.EXTRA_CC,(String[])cc.toArray (new String[0]));
					}
					
					if(bcc.size() > 0) {
						emailIntent.putExtra(android.content.Intent.EXTRA_BCC,(String[])bcc.toArray (new String[0]));
					}
					
					if(subject != null) {
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
					}
					
					if(body != null) {
						emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, body);
					}
					view.getContext().startActivity(emailIntent);
					return true;
				} 
				catch (Exception e) {
					// Any parse, decode or start failure still consumes the link, so the WebView
					// never tries to load a mailto URL.
					return true;
				}
			}
			
			// Links starting with "clickable" and containing "apache" open the licence screen
			// through the view manager instead of navigating.
			if(url.startsWith("clickable") && url.contains("apache")) {
				getViewManager().onApacheLicenceRequested();
				return true;
			}

			// Navigating to a blank page closes the fragment with RESULT_OK and the
			// "blank_page_requested" extra, letting the caller react to it.
			if(url.equals("about:blank")) {
				Intent intent = new Intent();
				intent.putExtra("blank_page_requested", true);
				getViewManager().onCloseWithResult(WebViewFragment.this, Activity.RESULT_OK, intent);
				return true;
			}

			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Hides the dialog shown at the end of findViews, so it stays up until the first page
			// finishes.
			hideProgressDialog();
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);

			// WebResourceError.getDescription exists only from API 23, so older versions log a
			// fixed message.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Log.e(TAG, error.getDescription().toString());
			} else {
                Log.e(TAG, "Webview error");
			}
		}

	};

	/** Find needed views */
	private void findViews(View view) {
		// Top bar
		mHvPlainText = (TextHeaderView) view.findViewById(R.id.hvPlainText);
		mHvPlainText.setOnHeaderStatusListener(onHeaderStatuchChanged);

        if (headerIcon != null) {
            mHvPlainText.setLeftImage(headerIcon);
        }

		mWebView = (WebView) view.findViewById(R.id.webView);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                // The callback is stored before the permission check because the result arrives
                // later, in the listener or in onActivityResult.
                mFileChooserCallback = filePathCallback;
                PermissionUtils.checkPermissionGroup(getContextActivity(), PermissionUtils.PermissionGroupName.STORAGE, new PermissionUtils.SimplePermissionsListener(true, true) {
                    @Override
                    protected void onPermissionChecked(PermissionUtils.PermissionGroupName permissionGroupName, boolean isGranted) {
                        if (isGranted) {
                            // FileChooserParams.createIntent builds the picker intent from the
                            // page's accepted types; its result comes back through
                            // onActivityResult under FILE_CHOOSE_INTENT_CODE.
                            startActivityForResult(fileChooserParams.createIntent(), FILE_CHOOSE_INTENT_CODE);
                        }
                    }

                    @Override
                    public void onPermissionGroupDeclined(PermissionUtils.PermissionGroupName permissionGroupName) {
                        super.onPermissionGroupDeclined(permissionGroupName);
                        // A declined permission answers the page with null, which tells the
                        // WebView the upload was cancelled and lets it open a chooser again.
                        mFileChooserCallback.onReceiveValue(null);
                        mFileChooserCallback = null;
                    }
                });
                // Returning true tells the WebView the app will deliver the callback value itself.
                return true;
            }
        });

		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowContentAccess(true);
        // CookieManager is a process-wide singleton, so turning cookies off here affects every
        // WebView in the app, not only this one.
        CookieManager.getInstance().setAcceptCookie(false);
		// No-cache mode together with clearing history and cache makes each visit load fresh
		// content.
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mWebView.getSettings().setAppCacheEnabled(false);
		mWebView.clearHistory();
		mWebView.clearCache(true);

		mWebView.setWebViewClient(mWebViewClient);

		// The dialog is shown before confViews starts loading and is dismissed in onPageFinished.
		showProgressDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == FILE_CHOOSE_INTENT_CODE) {
			if (mFileChooserCallback != null) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // parseResult turns the picker's result code and intent into URIs, or null
                    // when the user cancelled, and the WebView gets its answer either way.
                    mFileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                } else {
                    mFileChooserCallback.onReceiveValue(null);
                }
			}
            // Cleared even when no callback was pending, so a later chooser starts from a clean
            // state.
            mFileChooserCallback = null;
		}
	}

	/** Set up views */
	private void confViews() {
		final Bundle bundle = getArguments();
		final UrlHelper.UrlType urlType = (UrlHelper.UrlType) bundle.getSerializable("type");

		// A "type" argument takes precedence; the "url" and "title" arguments are read only when
		// it is absent.
		if(urlType != null) {
			switch (urlType) {
			case TERMS_POLICY:
				mHvPlainText.setTitle(R.string.policies_terms_of_use);
				break;
			case PRIVACY_POLICY:
				mHvPlainText.setTitle(R.string.policies_privacy_policy);
				break;
			case LICENCES:
				mHvPlainText.setTitle(R.string.business_settings_licenses);
				break;
			default:
				getViewManager().onClose();
				break;
			}
			// Licences come from a raw HTML resource chosen by UrlHelper and are loaded as data
			// rather than fetched from a URL.
			if(UrlHelper.UrlType.LICENCES.equals(urlType)) {
				int id = UrlHelper.getProperResourceIdForLicences();	
				mWebView.loadData(TextUtils.getStringFromRawFile(getContextResources(), id), "text/html", "utf-8");
			} else {
				final HashMap<String, String> hashMap = new HashMap<String, String>();
				String url = UrlHelper.getUrl(urlType);
				Log.d(TAG, "Loading URL: " + url);
				// The header map is empty, so this load sends no extra HTTP headers.
				mWebView.loadUrl(url, hashMap);
			}
		} else {
			// Set values
			String url = bundle.getString("url");
			String title = bundle.getString("title");
			if(title != null) {
				mHvPlainText.setTitle(title);
			}
			Log.d(TAG, "Loading URL: " + url);
			mWebView.loadUrl(url);
		}
		
		mWebView.setDownloadListener(new DownloadListener() {
		    @Override
			public void onDownloadStart(final String url, String userAgent, final String contentDisposition, final String mimetype, long contentLength) {
           // Downloads need storage permission because the file is written to the public Downloads
           // directory.
           PermissionUtils.checkPermissionGroup(getContextActivity(), PermissionUtils.PermissionGroupName.STORAGE, new PermissionUtils.SimplePermissionsListener(true, true) {
               @Override
               protected void onPermissionChecked(PermissionUtils.PermissionGroupName permissionGroupName, boolean isGranted) {
                   if (isGranted) {
                       DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                       // guessFileName combines the URL, Content-Disposition header and MIME type
                       // to choose the saved file name.
                       String fileName  = URLUtil.guessFileName(url, contentDisposition, mimetype);

                       // Media scanning makes the downloaded file visible to gallery and file
                       // apps, and the notification stays after completion so the user can open
                       // it.
                       request.allowScanningByMediaScanner();
                       request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                       request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                       DownloadManager dm = (DownloadManager) getContextActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                       // getSystemService can return null; the user then sees a download-failed
                       // toast instead of the request being queued.
                       if (dm != null) {
                           dm.enqueue(request);
                       } else {
                           UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.attachment_download_failed));
                       }
                   }
               }
           });
		    }
		});
	}

}
