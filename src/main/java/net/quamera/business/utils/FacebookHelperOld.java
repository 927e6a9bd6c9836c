/*
 * Runs a sign-in flow. It obtains a Facebook token with the email permission and hands it to the
 * subclass. When a login request sent with this helper's listener answers, it stores the account,
 * loads the staff member's businesses and then the first business's details before moving on. The
 * Facebook SDK result reaches the callback registered in the constructor only through
 * handleActivityResult. The network listeners chain in order (login, business list, business
 * details), and each posts its work to the activity's UI thread. A failed business list or details
 * request clears the stored account and business; having no business leads to onboarding or to a
 * country-not-available screen.
 */
package net.quamera.business.utils;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.data.InitialStateHelper;
import net.quamera.business.data.OnBoardingData;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessesRequest;
import net.quamera.business.lib.connection.request.business.details.BusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.AccountResponse;
import net.quamera.business.lib.connection.response.business.BusinessesResponse;
import net.quamera.business.lib.connection.response.business.details.BusinessDetailsResponse;
import net.quamera.business.lib.data.Business;
import net.quamera.business.lib.data.LoginMethod;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.FacebookLogin;
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.common.base.networking.response.BaseResponse;

public abstract class FacebookHelperOld {
	private final String FACEBOOK_PERMISSION_EMAIL = "email";

	private BaseActivity baseActivity;

	private CallbackManager callbackManager;
	private LoginMethod loginMethod = LoginMethod.EMAIL;

	public FacebookHelperOld(BaseActivity baseActivity) {
		callbackManager = CallbackManager.Factory.create();
		this.baseActivity = baseActivity;

		LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(final LoginResult loginResult) {
				// A missing result or token shows the login prompt again without logging out
				// first.
				if (loginResult == null || loginResult.getAccessToken() == null) {
					loginWithFacebook(false);
				} else if (loginResult.getAccessToken().getPermissions() != null) {
					//checking if user accepted email permission
					for (String acceptedPermission : loginResult.getAccessToken().getPermissions()) {
						if (FACEBOOK_PERMISSION_EMAIL.equals(acceptedPermission)) {
							//email permission accepted
							FacebookHelperOld.this.baseActivity.runOnUiThread(() -> {
								FacebookHelperOld.this.baseActivity.showProgressDialog();
								FacebookLogin facebookLogin = new FacebookLogin(loginResult.getAccessToken().getToken());
								onFacebookLoginRequestResult(facebookLogin);
							});
							return;
						}
					}

					//email permission not accepted, try to login again
					loginWithFacebook(false);
				} else {
					loginWithFacebook(false);
				}
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void onError(FacebookException exception) {
				exception.printStackTrace();
				UiUtils.showErrorToast(FacebookHelperOld.this.baseActivity, FacebookHelperOld.this.baseActivity.getString(R.string.business_cration_step1_sign_in_with_facebook_error));
			}
		});
	}

	/**
	 * logOutFirst clears any current Facebook session, so the public entry point starts with no
	 * session, while the internal retries keep the session.
	 */
	private void loginWithFacebook(boolean logOutFirst) {
		if (logOutFirst) {
			LoginManager.getInstance().logOut();
		}

		LoginManager.getInstance().logInWithReadPermissions(baseActivity, Collections.singletonList(FACEBOOK_PERMISSION_EMAIL));
	}

	public void loginWithFacebook() {
		loginWithFacebook(true);
	}

	/**
	 * Must be called from the activity's onActivityResult; the Facebook login callbacks fire only
	 * after the result reaches callbackManager.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
		callbackManager.onActivityResult(requestCode, resultCode, intent);
	}

	private void requestStaffBusinesses() {
		BusinessesRequest businessesRequest = QuameraApplication.getRetrofit().create(BusinessesRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(businessesRequest.get(1, 1, null), onBusinessRequestResult);
	}

	/**
	 * Records the login method used for the analytics string, then returns the shared listener. It
	 * must therefore be called before each login request it is used with.
	 */
	public RequestResultListener getLoginRequestResult(LoginMethod loginMethod) {
		this.loginMethod = loginMethod;
		return onLoginRequestResult;
	}

	public RequestResultListener getBusinessRequestResult() {
		return onBusinessRequestResult;
	}

	private RequestResultListener onLoginRequestResult = response -> {
		baseActivity.runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					// The error name sent to analytics is the exception message when there is one;
					// otherwise it is the HTTP status code as text, such as "500".
					String errorName = null;

					if (response.getException() != null && response.getException().getMessage() != null) {
						errorName = response.getException().getMessage();
					} else {
						errorName = Integer.toString(response.getHttpStatusCode());
					}

					baseActivity.getAnalyticsResolver().reportLogin("login_failed", errorName);

					baseActivity.hideProgressDialog();

					UiUtils.showToastFromException(baseActivity, response);
					reportDatadogLoginAction(response.getHttpStatusCode() == 400, "login", response);
				} else {
					AccountResponse accountResponse = (AccountResponse) response;
					// After the account is stored, login goes on to load the staff member's
					// businesses, and the progress dialog stays up until that chain ends.
					BasicResponsesUtils.handleObtainedAccount(accountResponse);
					QuameraApplication.setLoginMethod(loginMethod);
					baseActivity.getAnalyticsResolver().reportLogin("user_logged", getMethodValue());
					baseActivity.getExternalToolsResolver().datadogSetRumBusinessAndUserIdAttributes();

					requestStaffBusinesses();
				}
			} else {
				// A null response is reported as "no_internet".
				baseActivity.getAnalyticsResolver().reportLogin("login_failed", "No_Internet".toLowerCase());
				baseActivity.hideProgressDialog();
			}
		});
	};

	private RequestResultListener onBusinessRequestResult = response -> {
		baseActivity.runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					// A failed business list also clears the stored account, so the app is left
					// with no logged-in user.
					baseActivity.hideProgressDialog();
					reportDatadogLoginAction(false, "businesses_list", response);
					UiUtils.showToastFromException(baseActivity, response);
					QuameraApplication.setLoggedInAccount(null);
					QuameraApplication.setBusinessDetails(null);
				} else {
					BusinessesResponse staffBusinessesResponse = (BusinessesResponse) response;

					List<Business> businesses = staffBusinessesResponse.getBusinesses();
					Staff account = QuameraApplication.getLoggedInAccount();

					LocalAlarmsReceiver.unScheduleRegistrationNotificationForTwoDays(baseActivity);
					// Stored business details are cleared before branching, so they are set again
					// only when the details request succeeds.
					QuameraApplication.setBusinessDetails(null);

					if (businesses != null && businesses.size() != 0) {
						QuameraApplication.commitInt("businesses_count", staffBusinessesResponse.getBusinessesCount());

						// if staff is connected to at least one business then get the details and show next activity
						int businessId = businesses.get(0).getId();
						requestBusinessDetails(businessId);
					} else {
						// no business yet: show country not available info or start business registration
						reportDatadogLoginAction(true, "businesses_list", response);
						baseActivity.hideProgressDialog();
						Config config = QuameraApplication.getConfig();
						if (config != null && config.isBusinessRegistrationClosed()) {
							NavigationUtilsOld.CountryNotAvailable.startActivity(baseActivity);
							return;
						}
						baseActivity.getAnalyticsResolver().reportBusinessRegistrationStartedWithEmail(account.getEmail(), getMethodValue());

						// Onboarding starts with a fresh InitialStateHelper that carries the
						// logged-in account. It is stored in the application before navigation
						// picks the step.
						InitialStateHelper initialStateHelper = new InitialStateHelper();
						OnBoardingData onBoardingData = new OnBoardingData();
						onBoardingData.setAccount(QuameraApplication.getLoggedInAccount());
						initialStateHelper.setBusinessPreCreation(onBoardingData);
						QuameraApplication.setInitialStateHelper(initialStateHelper);
						OnBoardingUtils.goToRightStepForBusinessPreCreation(baseActivity, initialStateHelper);
					}
				}

			} else {
				baseActivity.hideProgressDialog();
			}
		});
	};

	public abstract void onFacebookLoginRequestResult(FacebookLogin facebookLogin);

	private void requestBusinessDetails(int id) {
		BusinessDetailsRequest businessDetailsRequest = QuameraApplication.getRetrofit().create(BusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(businessDetailsRequest.get(id), response -> {
			baseActivity.runOnUiThread(() -> {
				// The dialog is hidden first, so it closes on success, on error and on a null
				// response alike.
				baseActivity.hideProgressDialog();

				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(baseActivity, response);
						QuameraApplication.setLoggedInAccount(null);
						QuameraApplication.setBusinessDetails(null);
						reportDatadogLoginAction(false, "business_details", response);
					} else {
						BusinessDetailsResponse businessDetailsResponse = (BusinessDetailsResponse) response;

						BasicResponsesUtils.handleObtainedBusiness(businessDetailsResponse, true);
						baseActivity.getExternalToolsResolver().datadogSetRumBusinessAndUserIdAttributes();

						reportDatadogLoginAction(true, "business_details", response);
						BusinessSetupUtils.goToNextActivityAfterLogin(baseActivity);
					}
				}
			});
		});
	}

	private String getMethodValue() {
		// Maps the recorded login method to its analytics value; any other method, including null,
		// gives "email".
		if (LoginMethod.FACEBOOK.equals(loginMethod)) {
			return "facebook";
		} else if (LoginMethod.GOOGLE.equals(loginMethod)) {
			return "google";
		} else {
			return "email";
		}
	}

	/**
	 * Wraps the view model's static reporter and always passes LoginMethod.EMAIL as the method.
	 */
	private void reportDatadogLoginAction(boolean success, String source, BaseResponse response) {
		LoginOrSignUpViewModel.reportDatadogLoginAction(baseActivity.getExternalToolsResolver(), success, LoginMethod.EMAIL, source, response);
	}
}
