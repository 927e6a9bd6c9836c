/*
 * Shows and edits the business's booking subdomain, and opens the website-connection and
 * booking-button screens through the view manager. When the view is created, it wires listeners
 * and fetches business details asynchronously; the reply fills the subdomain field and refreshes
 * the application-wide business details and current staffer. The header's right action checks the
 * text locally and, only if it passes, sends a PUT carrying the subdomain. A successful reply
 * updates the same application state and closes the screen with RESULT_OK. Each request shows a
 * progress dialog first, and its callback moves to the UI thread to dismiss it.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.ViewOutsideClickRelativeLayout;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.SubdomainInputView;
import net.quamera.business.views.header.TextHeaderView;

public class ConnectorsAndWidgetsFragment extends BaseFragment {

    private ViewOutsideClickRelativeLayout mRootLayout;
    private TextHeaderView mHeader;
    private SubdomainInputView mSubdomainView;
    private View mCopyView;
    private View mSubdomainHint;
    private View mBookingWidgetsHint;
    private View mConnectWithWebsiteButton;
    private View mIgBookButtonLayout;
    private ProximaView mIgBookButtonLearnMoreView;

    /**
     * Use this factory instead of the constructor: it sets request code 207 with a null target
     * fragment, so getTargetRequestCode() returns 207 for this instance.
     */
    public static ConnectorsAndWidgetsFragment newInstance() {
        ConnectorsAndWidgetsFragment fragment = new ConnectorsAndWidgetsFragment();
        fragment.setTargetFragment(null, 207);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(R.layout.fragment_connectors_and_widgets, container, false);
        initData();
        // Views must be found before confViews runs, because confViews dereferences every field
        // set here.
        findViews(rootView);
        confViews();

        // The fetch starts each time the view is created, after the views are wired, so the reply
        // can write into mSubdomainView; it overwrites whatever the field holds at that moment.
        requestBusinessDetails();

        return rootView;
    }

    private void initData() {

    }

    private void findViews(View rootView) {
        mRootLayout = (ViewOutsideClickRelativeLayout) rootView.findViewById(R.id.root);
        mHeader = (TextHeaderView) rootView.findViewById(R.id.header);
        mSubdomainView = (SubdomainInputView) rootView.findViewById(R.id.subdomainView);
        mCopyView = rootView.findViewById(R.id.copy);
        mSubdomainHint = rootView.findViewById(R.id.subdomainHint);
        mBookingWidgetsHint = rootView.findViewById(R.id.bookingWidgetsHint);
        mConnectWithWebsiteButton = rootView.findViewById(R.id.connectWithWebsiteButton);
        mIgBookButtonLayout = rootView.findViewById(R.id.igBookButtonLayout);
        mIgBookButtonLearnMoreView = (ProximaView) rootView.findViewById(R.id.igBookButtonLearnMoreView);
    }

    private void confViews() {
        // Only the subdomain input is observed, so a tap anywhere outside it hides the keyboard
        // and drops its focus.
        mRootLayout.addObservedView(mSubdomainView);
        mRootLayout.setViewOutsideClickInterface(new ViewOutsideClickRelativeLayout.ViewOutsideClickListener() {
            @Override
            public void onOutsideObservedViewsClicked() {
                ViewUtils.hideSoftKeyboard(getContextActivity());
                mSubdomainView.getEditText().clearFocus();
            }
        });

        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                // If validation fails, validateSubdomain has already shown the errors and no
                // request is sent.
                if (validateSubdomain()) {
                    updateBusinessDetails();
                }
            }
        });

        mConnectWithWebsiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onConnectWithWebsiteRequested();
            }
        });

        // The domain is read from config at setup for the label, and again at each click for the
        // copied text.
        final Config config = QuameraApplication.getConfig();
        mSubdomainView.setDomain(config.getMaster().getDomain());
        mSubdomainView.showLabelView();
        mSubdomainView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mSubdomainView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action after closing the keyboard; any other
                // action returns false so default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        ViewUtils.hideSoftKeyboard(getContextActivity());
                        mSubdomainView.clearFocus();
                        return true;
                    default:
                        return false;
                }
            }
        });

        mSubdomainHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintDialogRequested(getContextString(R.string.connectors_and_widgets_subdomain_hint));
            }
        });

        mBookingWidgetsHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHintDialogRequested(getContextString(R.string.connectors_and_widgets_booking_widgets_hint));
            }
        });

        mCopyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed subdomain and the configured domain are joined with no separator added
                // here, so text "salon" and domain D are copied as "salon" followed directly by D.
                UiUtils.copyToClipboard(getContextActivity(), mSubdomainView.getText() + config.getMaster().getDomain(),
                        null, null);
            }
        });

        mIgBookButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onIgBookButtonRequested();
            }
        });
    }

    /**
     * Returns true when the text may be sent. Empty text skips every check and passes, so an empty
     * subdomain reaches the update request. All failed checks are collected into one toast, joined
     * by "<br>". Examples: "ab-" passes the pattern but fails the ending check; "-ab-" fails both
     * and shows two messages; "a b" fails the pattern only.
     */
    private boolean validateSubdomain() {
        StringBuilder stringBuilder = new StringBuilder();
        boolean hasError = false;

        if (mSubdomainView.getText().length() > 0) {
            String subdomain = mSubdomainView.getText();

            // Allows only ASCII letters, digits, underscore and hyphen, in any order, except a
            // leading hyphen.
            if (!subdomain.matches("^[a-zA-Z0-9_][a-zA-Z0-9_-]*$")){
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("<br>");
                }
                stringBuilder.append(getContextString(R.string.subdomain_bad_chars));
                hasError = true;
            }

            // The pattern allows a trailing hyphen, so that case is rejected by this separate
            // check with its own message.
            if (subdomain.endsWith("-")) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("<br>");
                }
                stringBuilder.append(getContextString(R.string.subdomain_bad_ending));
                hasError = true;
            }
        }

        if (hasError) {
            UiUtils.showErrorToast(getContextActivity(), stringBuilder.toString());
        }

        return !hasError;
    }

    private void requestBusinessDetails() {
        // The dialog is hidden in the callback for every outcome, including a null response.
        showProgressDialog();

        GetBusinessDetailsRequest getBusinessDetailsRequest =
                QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                getBusinessDetailsRequest.get(QuameraApplication.getBusinessId()),
                mGetBusinessDetailsResponse);
    }

    /**
     * Created with the fragment, before onCreateView runs. The result may arrive off the main
     * thread, so all view and dialog work is posted with runOnUiThread.
     */
    private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    // A null response only dismisses the dialog; the user sees no message.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // A reply without an exception is cast to the details response. Both
                            // the app-wide details and the staffer are stored before the field is
                            // filled from the new details.
                            GetBusinessDetailsResponse r = (GetBusinessDetailsResponse) response;
                            BusinessDetails businessDetails = r.getBusinessDetails();
                            QuameraApplication.setBusinessDetails(businessDetails);
                            QuameraApplication.setCurrentStaffer(r.getCurrentStaffer());

                            mSubdomainView.setText(businessDetails.getSubdomain());
                        }
                    }
                }
            });
        }
    };

    private void updateBusinessDetails() {
        showProgressDialog();

        // Only the subdomain is set on the builder, so the PUT carries the business id and the
        // current field text.
        BusinessDetailsParams.Builder businessDetailsParamsBuilder =
                new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
        businessDetailsParamsBuilder.subdomain(mSubdomainView.getText());

        // This client comes from getRetrofit(false), while the fetch uses getRetrofit(); the two
        // calls are not interchangeable without knowing what the flag selects.
        UpdateBusinessDetailsRequest updateBusinessDetailsRequest =
                QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                updateBusinessDetailsRequest.put(QuameraApplication.getBusinessId(),
                        businessDetailsParamsBuilder.build()),
                mUpdateBusinessDetailsResultListener);
    }

    /**
     * A plain RequestResultListener, unlike the fetch listener, but it hops to the UI thread in
     * the same way before touching views.
     */
    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            // The update reply is read as the same response type as the fetch, and
                            // the stored business details and staffer are replaced from it.
                            GetBusinessDetailsResponse r = (GetBusinessDetailsResponse) response;
                            QuameraApplication.setBusinessDetails(r.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(r.getCurrentStaffer());
                            // The screen closes with RESULT_OK and no data only on success. On an
                            // exception, a toast is shown and the screen stays open, so the user
                            // can edit and save again.
                            getViewManager().onCloseWithResult(ConnectorsAndWidgetsFragment.this, Activity.RESULT_OK, null);
                        }
                    }
                }
            });
        }
    };
}
