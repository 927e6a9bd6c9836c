/*
 * Runs the first onboarding screen, where the user chooses Facebook or email sign-up, enters full
 * name, email and password, and has a new account posted to the server. onCreateView builds the
 * screen through init, which runs initViews, confViews and initEvents and then creates the
 * Facebook helper, and afterwards shows either the production-server dialog or the splash. The
 * email button swaps the choice layouts for the form, and onBackRequested swaps them back. A
 * shared text watcher keeps the signup button enabled only while all three inputs hold text.
 * signup validates the inputs, splits the name and queues an async request whose listener moves to
 * the UI thread and then either maps server errors or stores the session and opens the main screen
 * with business creation.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.iterable.iterableapi.IterableApi;

import net.quamera.business.BaseActivity;
import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.AccountRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.AccountResponse;
import net.quamera.business.lib.data.business.Staff;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.FacebookHelper;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.UrlHelper;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.PasswordInputView;
import net.quamera.business.views.header.OnBoardingHeaderView;

/**
 * Owns every view reference for the step, so the init methods must run before any listener or
 * result handler touches these fields.
 */
public class OnBoardingStep1Fragment extends BaseFragment {

    private static final String TAG = OnBoardingStep1Fragment.class.getSimpleName();

    private OnBoardingHeaderView mHvSignup;
    private View mSignUpWithLayout;
    private ProximaView mSignUpWithTitleView;
    private View mSignUpWithButtonsLayout;
    private View mSignUpWithFacebookButton;
    private View mSignUpWithEmailButton;
    private View mSignUpWithEmailLayout;
    private View mSignUpWithEmailInputsLayout;
    private InputWithLabelAndImageView mEdtEmail;
    private InputWithLabelAndImageView mEdtFullName;
    private PasswordInputView mEdtPassword;
    private View mSignupButton;
    private ClickableSpanTextView mTermsView;
    private FacebookHelper mFacebookHelper;
    private View mBottomLayout;

    /**
     * One watcher instance is attached to all three inputs, so an edit to any of them re-evaluates
     * the signup button.
     */
    private AfterTextChangedWatcher mTextWatcher = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            validateSignupButtonEnableState();
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook helper sees every activity result, whatever the request code, before this
        // fragment handles codes 263 and 325.
        mFacebookHelper.handleActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 263: {
                if (resultCode == Activity.RESULT_OK) {
                    // For request code 263, a successful result's "email" extra is passed to the
                    // login screen, and any other result code clears the email input.
                    String email = data.getStringExtra("email");
                    NavigationUtils.RequestLogin.startActivityWithEmail(getContextActivity(), email);
                } else {
                    mEdtEmail.setText("");
                }
                break;
            }
            case 325: {
                // For request code 325, only a cancelled result reopens the splash; other result
                // codes leave the screen as it is.
                if (resultCode == Activity.RESULT_CANCELED) {
                    openSplash();
                }
                break;
            }
        }
    }

    // ========================================================================================
    // Activity Life Cycle
    // ========================================================================================

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_boarding_step1, container, false);

        init(view);

        // On a dev server the production dialog is requested instead of the splash until the
        // application reports it dismissed; every other case shows the splash each time the view
        // is created.
        if (QuameraApplication.getAppPreferences().getSelectedServer().isDev() &&
                !QuameraApplication.wasProductionDialogDismissed()) {
            onGoToProductionDialogRequested();
        } else {
            openSplash();
        }
        return view;
    }

    @Override
    public boolean onBackRequested() {
        Log.d(TAG, "onBackRequested");

        // The base handler runs first. When the choice layout is invisible (the email form is
        // showing), the choice screen is restored and false is returned; when the choice screen is
        // already showing, true is returned.
        super.onBackRequested();
        if (mSignUpWithLayout.getVisibility() == View.INVISIBLE) {
            mSignUpWithLayout.setVisibility(View.VISIBLE);
            mSignUpWithButtonsLayout.setVisibility(View.VISIBLE);
            mSignUpWithEmailLayout.setVisibility(View.INVISIBLE);
            mSignUpWithEmailInputsLayout.setVisibility(View.INVISIBLE);
            mBottomLayout.setVisibility(View.GONE);
            return false;
        }

        return true;
    }

    // ========================================================================================
    // View Init
    // ========================================================================================

    // initializes views, events and facebook helper
    private void init(View view) {
        initViews(view);
        confViews();
        initEvents();

        // The helper is created last, after the listeners are attached. The Facebook button
        // handler and onActivityResult dereference it, so it must exist before either can run.
        mFacebookHelper = new FacebookHelper((BaseActivity) getContextActivity(), null, null);
    }

    // initializes views
    private void initViews(View view) {
        mHvSignup = (OnBoardingHeaderView) view.findViewById(R.id.hvSignup);
        // The header starts at step index 0 for this first screen.
        mHvSignup.setStep(0);
        mSignUpWithLayout = view.findViewById(R.id.signUpWithLayout);
        mSignUpWithTitleView = (ProximaView) view.findViewById(R.id.signUpWithTitleView);
        mSignUpWithButtonsLayout = view.findViewById(R.id.signUpWithButtonsLayout);
        mSignUpWithFacebookButton = view.findViewById(R.id.signUpWithFacebookButton);
        mSignUpWithEmailButton = view.findViewById(R.id.signUpWithEmailButton);
        mSignUpWithEmailLayout = view.findViewById(R.id.signUpWithEmailLayout);
        mSignUpWithEmailInputsLayout = view.findViewById(R.id.signUpWithEmailInputsLayout);
        mEdtEmail = (InputWithLabelAndImageView) view.findViewById(R.id.edtEmail);
        mEdtFullName = (InputWithLabelAndImageView) view.findViewById(R.id.edtFullName);
        mEdtPassword = (PasswordInputView) view.findViewById(R.id.edtPassword);
        mEdtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password hides the keyboard and drops focus, and returns true to
                // consume the action; any other action returns false so the default handling
                // applies.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // hide keyboard
                        ViewUtils.hideSoftKeyboard(getContextActivity());
                        // un focus text view
                        mEdtPassword.getEditText().clearFocus();
                        return true;
                    default:
                        return false;
                }
            }
        });
        mSignupButton = view.findViewById(R.id.signupButton);
        mBottomLayout = view.findViewById(R.id.bottomLayout);
        mTermsView = (ClickableSpanTextView) view.findViewById(R.id.termsButton);
        mTermsView.setOnSpanClickedListener(new ClickableSpanTextView.OnSpanClickedListener() {
            @Override
            public void onSpanClicked(View view, String tag) {
                // Span tags "terms" and "privacy" open the matching web pages; any other tag is
                // ignored.
                if (tag.equals("terms")) {
                    getViewManager().onWebViewRequested(UrlHelper.UrlType.TERMS_POLICY);
                } else if (tag.equals("privacy")) {
                    getViewManager().onWebViewRequested(UrlHelper.UrlType.PRIVACY_POLICY);
                }
            }
        });
    }

    private void confViews() {

        // Only the "us" API country gets the text that links both terms and privacy policy; all
        // others get the terms-only text.
        if ("us".equals(QuameraApplication.getApiCountry())) {
            // US country
            mTermsView.setSpannableText(getContextString(R.string.login_with_signup_signup_terms_and_privacy_policy), null);
        } else {
            // Other countries
            mTermsView.setSpannableText(getContextString(R.string.login_with_signup_signup_terms), null);
        }

        // measure view
        mTermsView.measure(0, 0);
        // configure extra offset for intercom
        getViewManager().setIntercomExtraBottomOffset(mTermsView.getMeasuredHeight());
    }

    // opens a splash screen
    private void openSplash() {
        // Splash
        onOnBoardingSplashDialogRequested(R.drawable.on_boarding_splash_1,
                R.string.lets_get,
                R.string.login_with_signup_splash_title2,
                R.string.login_with_signup_need_email,
                R.string.lets_get_started);
    }

    private void initEvents() {
        // The header's back arrow closes the whole view manager, unlike the system back, which may
        // only return to the choice screen.
        mHvSignup.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                // hard close
                getViewManager().onClose();
            }
        });

        mSignupButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is enabled only while all fields have text, but signup still runs the
                // full validation.
                signup();
            }
        });

        mEdtFullName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME Next chains focus from full name to email, and the email listener below
                // moves it on to the password.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        // request focus
                        mEdtEmail.getEditText().requestFocus();
                        return true;
                    default:
                        return false;
                }
            }
        });

        mEdtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        // request focus
                        mEdtPassword.getEditText().requestFocus();
                        return true;
                    default:
                        return false;
                }
            }
        });

        mSignUpWithFacebookButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag passed to the started event is false for Facebook and true for email
                // sign-up.
                FirebaseUtils.reportOnBoardingStarted(false);
                // sign up with facebook action
                mFacebookHelper.loginWithFacebook();
            }
        });

        mSignUpWithEmailButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reports the email path, then hides the choice layouts and shows the form and
                // bottom layout, the reverse of what onBackRequested restores.
                FirebaseUtils.reportOnBoardingStarted(true);
                // sign up with email step

                mSignUpWithLayout.setVisibility(View.INVISIBLE);
                mSignUpWithButtonsLayout.setVisibility(View.INVISIBLE);
                mSignUpWithEmailLayout.setVisibility(View.VISIBLE);
                mSignUpWithEmailInputsLayout.setVisibility(View.VISIBLE);
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        });

        mEdtFullName.addTextChangedListener(mTextWatcher);
        mEdtEmail.addTextChangedListener(mTextWatcher);
        mEdtPassword.addTextChangedListener(mTextWatcher);

        // set initial button state
        validateSignupButtonEnableState();
    }

    // enables or disables signup button taking into account inputs state
    private void validateSignupButtonEnableState() {
        // check if all fields are complete
        final boolean shouldEnableButton = !StringUtils.isNullOrEmpty(mEdtFullName.getText()) &&
                !StringUtils.isNullOrEmpty(mEdtEmail.getText()) &&
                !StringUtils.isNullOrEmpty(mEdtPassword.getText());

        mSignupButton.setEnabled(shouldEnableButton);
    }

    // ========================================================================================
    // Actions
    // ========================================================================================

    // signup request
    private void signup() {

        // Each check runs even after an earlier one fails, so every invalid field shows its own
        // error in a single attempt.
        boolean error = false;

        if (StringUtils.isNullOrEmpty(mEdtFullName.getText())) {
            mEdtFullName.showError(R.string.login_with_signup_full_name_required);
            error = true;
        } else if (!mEdtFullName.getText().trim().contains(" ")) {
            mEdtFullName.showError(R.string.login_with_signup_invalid_name);
            error = true;
        }

        // The email is matched against the platform's address pattern as typed; it is trimmed only
        // when read for the request below.
        if (!Patterns.EMAIL_ADDRESS.matcher(mEdtEmail.getText()).matches()) {
            mEdtEmail.showError(R.string.login_with_signup_invalid_email);
            error = true;
        }

        // The password input runs its own validation.
        if (!mEdtPassword.validate()) {
            error = true;
        }

        if (error) {
            return;
        }

        // show progress dialog
        showProgressDialog();

        String email = mEdtEmail.getText().trim();
        String password = mEdtPassword.getText();

        String fullName = mEdtFullName.getText().trim();
        String firstName = "";
        String lastName = "";
        // The name is split at its last space: for "Mary Ann Lee", lastIndexOf gives 8, firstName
        // is "Mary Ann", the index moves to 9 and lastName is "Lee". With no space, substring(0,
        // -1) throws and both parts stay empty, though the name check above already requires a
        // space.
        int lastSpacePos = -1;
        try {
            lastSpacePos = fullName.lastIndexOf(" ");
            firstName = fullName.substring(0, lastSpacePos);
            lastSpacePos++;
            lastName = fullName.substring(lastSpacePos);
        } catch (IndexOutOfBoundsException e) {
            // DO NOTHING
        }

        // prepare stuff to sign up
        Staff staff = new Staff.StaffBuilder(email, password, firstName, lastName, null).build();
        // store user
        QuameraApplication.getAppPreferences().setUser(email);

        // Failing to create or queue the request hides the progress dialog and shows a generic
        // toast; otherwise the result arrives in onSignupRequestResult.
        try {
            AccountRequest request = QuameraApplication.getRetrofit().create(AccountRequest.class);
            // create a new account
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(staff), onSignupRequestResult);
        } catch (Exception e) {
            Log.d(TAG, "signupRequestCreateion failed " + e.getMessage());
            hideProgressDialog();
            UiUtils.showToast(getContextActivity(), R.string.unexpected_error);
        }
    }

    // signup exception handler
    private boolean parseException(Exception exception) {
        // Returns true only when the error was shown here, which tells the caller to skip its
        // generic toast.
        boolean isParsed = false;
        if (exception instanceof RequestConnectionException) {
            RequestConnectionException requestConnectionException = (RequestConnectionException) exception;
            if (requestConnectionException.getErrors() != null && requestConnectionException.getErrors().size() > 0) {
                // Only the first error in the list is examined, and only when its field is
                // "email". Code "entity_exists" opens the profile-exists dialog with the current
                // email text; any other code shows the server's description on the email input.
                if ("email".equals(requestConnectionException.getErrors().get(0).getField())) {
                    if ("entity_exists".equals(requestConnectionException.getErrors().get(0).getCode())) {
                        onProfileExistsDialogRequested(mEdtEmail.getText());
                    } else {
                        mEdtEmail.showError(requestConnectionException.getErrors().get(0).getDescription());
                    }
                    isParsed = true;
                }
            }
        }

        return isParsed;
    }

    // ========================================================================================
    // Interactions
    // ========================================================================================

    // --------------------------------------------- Signup -----------------------------------------------

    // on signup request result listener
    private RequestResultListener onSignupRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse responseMapping) {
            // run in UI thread
            final BaseResponse response = responseMapping;
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // hide progress dialog
                    hideProgressDialog();

                    // analyze response
                    if (response != null) {
                        // A null response only hides the progress dialog. An exception response
                        // tries the field-specific handling in parseException before falling back
                        // to a toast built from the response.
                        if (response.hasException()) {
                            // show exception toast
                            if (!parseException(response.getException())) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }
                        } else {
                            FirebaseUtils.reportOnBoardingAccountAdded(true);

                            // A response without an exception is treated as an AccountResponse
                            // carrying the token, the access rights and the created staff.
                            AccountResponse responseData = (AccountResponse) response;

                            // store access token
                            QuameraApplication.setAccessToken(responseData.getAccessToken());
                            // The access level is stored as null when the response has no access
                            // rights.
                            QuameraApplication.setAccessLevel(responseData.getAccessRights() == null ? null : responseData.getAccessRights().getAccessLevel());
                            QuameraApplication.setLoggedInAccount(responseData.getStaff());

                            // The new staff's email is registered with Iterable before asking it
                            // for push registration.
                            IterableApi.getInstance().setEmail(responseData.getStaff().getEmail());
                            IterableApi.getInstance().registerForPush();

                            SegmentHelper.reportRegistrationStarted(getContextActivity(), responseData.getStaff());

                            // remove business details so the main can create new one
                            QuameraApplication.setBusinessDetails(null);

                            // cancel the registration reminder
                            LocalAlarmsReceiver.unScheduleRegistrationNotificationForTwoDays(getContextActivity());
                            // start main activity
                            NavigationUtils.RequestMainActivity.startActivityWithBusinessCreation(getContextActivity(), null, null, true);
                        }
                    }
                }
            });
        }
    };

}
