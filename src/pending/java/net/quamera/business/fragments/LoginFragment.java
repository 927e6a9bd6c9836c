/*
 * Runs the business login screen, which can sign a user in by email and password, by Facebook, or
 * by an access token passed in, and can send a password reset. Each factory method puts one set of
 * arguments in the bundle, and initData reads them back when the view is created. The login and
 * business-list requests go to listeners owned by FacebookHelper, so that helper must be built in
 * init before any request or activity result arrives. A password reset goes through the
 * forgot-password click, then a text input dialog, then onActivityResult, then resetPassword.
 * Whether the Facebook sign-in block shows depends on the saved user, the config and the login
 * field.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.BaseActivity;
import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.ConnectionHandlerAsync;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetStaffBusinessesRequest;
import net.quamera.business.lib.connection.request.business.LoginRequest;
import net.quamera.business.lib.connection.request.business.PasswordResetRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.Login;
import net.quamera.business.lib.data.PasswordReset;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.FacebookHelper;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.PasswordInputView;
import net.quamera.business.views.header.ImageHeaderView;

public class LoginFragment extends BaseFragment {

	private static final String TAG = LoginFragment.class.getSimpleName();

	/**
	 * Deep link values from the arguments; init hands them to FacebookHelper so that it can use
	 * them after sign-in.
	 */
	protected String mDeepLinkAction;
	private String mAccessToken;
	private ConnectionHandlerAsync mConnectionHandlerAsync;
	private ImageHeaderView mHvLogin;
	private View mSignInWithFacebookLayout;
	private View mSignInWithFacebookButton;
	private InputWithLabelAndImageView mEdtLogin;
	private PasswordInputView mEdtPassword;
	private ProximaView mTxtForgotPassword;
	private View mLoginButton;
	private View mSignupButton;
	private boolean mBusinessNameRequested;
	private Handler mHandler;
	/**
	 * Set by the forgot-password click and checked in onActivityResult, so a result with request
	 * code 10 starts a reset only after the user asked for one.
	 */
	private boolean mResetPasswordRequested;
	private FacebookHelper mFacebookHelper;
	private List<String> mDeepLinkParams;
	private String mEmail;
	private Config config;

	/**
	 * Only the deep link keys are set here; initData then reads null for the access token and the
	 * email, so init takes neither of those branches.
	 */
	public static LoginFragment newInstance(String deepLinkAction, ArrayList<String> deepLinkParams) {
		LoginFragment fragment = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("deep_link_action", deepLinkAction);
		bundle.putStringArrayList("deep_link_params", deepLinkParams);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Starts the fragment with a token; init uses it to load the staff businesses at once, without
	 * showing the login form.
	 */
	public static LoginFragment newInstanceWithAccessToken(String accessToken) {
		LoginFragment fragment = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("access_token", accessToken);
		fragment.setArguments(bundle);
		return fragment;
	}

	public static LoginFragment newInstanceWithEmail(String email) {
		LoginFragment fragment = new LoginFragment();
		Bundle bundle = new Bundle();
		bundle.putString("email", email);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "onCreateView()");
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		init(view);
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Every activity result goes to the Facebook helper first, whatever its request code, so
		// its own login flow gets its results.
		mFacebookHelper.handleActivityResult(requestCode, resultCode, data);

		// Any cancelled result hides the progress dialog, including one from the reset dialog the
		// user dismissed.
		if (resultCode == Activity.RESULT_CANCELED) {
			hideProgressDialog();
		} else {
			// 10: result of the text input dialog used for the password reminder
			if (requestCode == 10) {
				if (mResetPasswordRequested) {
					// The "text" extra holds what the user typed in the dialog, which is used as
					// the email for the reset.
					resetPassword(data.getStringExtra("text"));
				}
			}
		}
	}

	private void init(View view) {
		initData();
		initVariables();
		initViews(view);
		initEvents();

		// Built after initData so it receives the deep link values; login, onActivityResult and
		// the token branch below all depend on it.
		mFacebookHelper = new FacebookHelper((BaseActivity) getContextActivity(), mDeepLinkAction, mDeepLinkParams);

		// The access token wins over the email: with a token, the staff businesses are fetched
		// with three null arguments, and the result goes to the helper's business listener.
		if (!StringUtils.isNullOrEmpty(mAccessToken)) {
			GetStaffBusinessesRequest requestInterface = QuameraApplication.getRetrofit().create(GetStaffBusinessesRequest.class);
			mConnectionHandlerAsync.addRequest(requestInterface.get(null, null, null),
					mFacebookHelper.getBusinessRequestResult());
		} else if (!StringUtils.isNullOrEmpty(mEmail)) {
			mEdtLogin.setText(mEmail);
		}
		// On a dev server the production dialog is offered until it has once been dismissed.
		if (QuameraApplication.getAppPreferences().getSelectedServer().isDev() && !QuameraApplication.wasProductionDialogDismissed()) {
			onGoToProductionDialogRequested();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The watcher is added in onResume and removed in onPause, so it is attached only while
		// the fragment is resumed; the two calls must stay paired.
		mEdtPassword.addTextChangedListener(onPasswordViewTextWatcher);
	}

	@Override
	public void onPause() {
		super.onPause();
		mEdtPassword.removeTextChangedListener(onPasswordViewTextWatcher);
	}

	private void initData() {
		// getArguments() must be non-null here; each factory method sets a bundle, and any key
		// that is absent reads as null.
		mAccessToken = getArguments().getString("access_token");
		mDeepLinkAction = getArguments().getString("deep_link_action");
		mDeepLinkParams = getArguments().getStringArrayList("deep_link_params");
		mEmail = getArguments().getString("email");
		config = QuameraApplication.getConfig();
	}

	private void initVariables() {
		// The application context must be a QuameraApplication or this cast throws.
		mConnectionHandlerAsync = ((QuameraApplication) FacebookSdk.getApplicationContext()).getConnectionHandler();
		mHandler = new Handler();
		mBusinessNameRequested = false;
		mResetPasswordRequested = false;
	}

	private void initViews(View view) {
		mHvLogin = (ImageHeaderView) view.findViewById(R.id.hvLogin);
		mSignInWithFacebookLayout = view.findViewById(R.id.signInWithFacebookLayout);
		mSignInWithFacebookButton = view.findViewById(R.id.signInWithFacebookButton);
		mEdtLogin = (InputWithLabelAndImageView) view.findViewById(R.id.edtLogin);
		mEdtPassword = (PasswordInputView) view.findViewById(R.id.edtPassword);
		mTxtForgotPassword = (ProximaView) view.findViewById(R.id.txtForgotPassword);
		mLoginButton = view.findViewById(R.id.loginButton);
		mSignupButton = view.findViewById(R.id.signupButton);
		// login() saves the entered email as the user, so a returning user sees it filled in here
		// and the Facebook block is hidden.
		String user = QuameraApplication.getAppPreferences().getUser();
		if (!user.isEmpty()) {
			mEdtLogin.setText(user);
			mSignInWithFacebookLayout.setVisibility(View.GONE);
		}
		mHvLogin.setRightTextGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
		// When registration is closed, the Facebook block is hidden whatever the saved user is.
		if (config != null && config.isBusinessRegistrationClosed()) {
			mSignInWithFacebookLayout.setVisibility(View.GONE);
		}
	}

	private void initEvents() {
		mHvLogin.setOnHeaderStatusListener(onHeaderStatusListener);

		mSignInWithFacebookButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mFacebookHelper.loginWithFacebook();
			}
		});

		mTxtForgotPassword.setOnClickListener(onForgotPasswordClick);

		mLoginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});

		mSignupButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the config again at click time rather than using the field that initData
				// cached.
				Config config = QuameraApplication.getConfig();
				if (config != null && config.isBusinessRegistrationClosed()) {
					NavigationUtils.CountryNotAvailable.startActivity(getContextActivity());
				} else {
					FirebaseUtils.reportSingUpStarted();
					NavigationUtils.RequestSignup.startActivity(getContextActivity(), false);
				}
			}
		});

		mEdtLogin.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;

				// 5: IME action "next"
				if (actionId == 5) {
					mEdtPassword.requestFocus();
					result = true;
				}

				return result;
			}
		});

		mEdtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean result = false;

				// 6: IME action "done"
				if (actionId == 6) {
					ViewUtils.hideSoftKeyboard(getContextActivity());
					mEdtPassword.getEditText().clearFocus();
					result = true;
				}

				return result;
			}
		});

		// With registration open, the Facebook block shows only while the login field is empty:
		// typing "a" hides it, and clearing the field shows it again.
		mEdtLogin.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				if (config != null && !config.isBusinessRegistrationClosed()) {
					mSignInWithFacebookLayout.setVisibility(mEdtLogin.getText().length() == 0 ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	private ImageHeaderView.OnHeaderStatusListener onHeaderStatusListener = new ImageHeaderView.OnHeaderStatusListener() {
		@Override
		public void onRightObjClicked() {

		}

		@Override
		public void onLeftObjClicked() {
			// The left header object closes the screen through the view manager.
			getViewManager().onClose();
		}
	};

	private View.OnClickListener onForgotPasswordClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The flag is set before the dialog opens, so the dialog result can pass the check in
			// onActivityResult.
			mResetPasswordRequested = true;
			onRemindPasswordDialogRequested();
		}
	};

	private RequestResultListener onPasswordResetRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse response) {
			// The dialog and toast are views, so the result is handled on the UI thread.
			getContextActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// A null response and a response with an exception both lead to
					// resetPasswordFailed; only the exception case is logged.
					if (response != null && !response.hasException()) {
						hideProgressDialog();
						UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.login_with_signup_reset_password_succeed));
					} else {
						if (response != null)
							Log.d(TAG, "onPasswordResetRequestResult exception " + response.getException().getMessage());
						// resetPasswordFailed posts through mHandler, which was created in
						// initVariables during onCreateView.
						resetPasswordFailed();
					}
				}
			});
		}
	};

	private TextWatcher onPasswordViewTextWatcher = new AfterTextChangedWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	/**
	 * Both checks run, so both fields can show their errors at once: the trimmed email must be
	 * non-empty and match Patterns.EMAIL_ADDRESS, and validate() comes first in the && so it runs
	 * even when the email has failed. For example, an empty email with a bad password shows two
	 * errors and returns false.
	 */
	private boolean verifyData() {
		boolean result = true;
		String email = mEdtLogin.getText().trim();
		if (StringUtils.isNullOrEmpty(email)) {
			result = false;
			mEdtLogin.showError(R.string.no_empty);
		} else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			result = false;
			mEdtLogin.showError(R.string.login_with_signup_invalid_email);
		}
		result = mEdtPassword.validate() && result;
		return result;
	}

	private synchronized void resetPassword(String email) {
		// The progress dialog shown here is hidden by onPasswordResetRequestResult or
		// resetPasswordFailed.
		showProgressDialog();
		PasswordReset passwordReset = new PasswordReset(email);

		PasswordResetRequest requestInterface = QuameraApplication.getRetrofit().create(PasswordResetRequest.class);
		mConnectionHandlerAsync.addRequest(requestInterface.post(passwordReset), onPasswordResetRequestResult);
	}

	private synchronized void login() {
		// If validation fails, no dialog is shown and no request is sent.
		if (!verifyData()) {
			return;
		}
		showProgressDialog();

		String email = mEdtLogin.getText().trim();
		String password = mEdtPassword.getText();
		Login login = new Login.LoginBuilder(email, password).build();

		LoginRequest requestInterface = QuameraApplication.getRetrofit().create(LoginRequest.class);
		// The login result goes to FacebookHelper's login listener, which handles everything after
		// it, including the progress dialog shown above.
		mConnectionHandlerAsync.addRequest(requestInterface.post(login), mFacebookHelper.getLoginRequestResult());

		// The user is saved as soon as the request is queued, before its outcome is known, and
		// initViews prefills it next time.
		QuameraApplication.getAppPreferences().setUser(mEdtLogin.getText().trim());
	}

	private void resetPasswordFailed() {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				hideProgressDialog();
				UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.login_with_signup_reset_password_failed));
			}
		});
	}
}
