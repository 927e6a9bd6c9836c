/*
 * Shows the outcome screen of a message blast: when the view is first created it posts the blast
 * parameters it was built with and then colours a message panel green or red from the reply.
 * newInstance stores the SendBlastParams in the arguments, and initData reads them back during
 * onCreateView. requestSendBlast queues the call, and onSendBlastRequestResult handles the reply
 * on the UI thread. A flag saved in the instance state makes sure a recreated view does not send
 * the blast a second time. The two buttons either start another blast or go to the calendar, and
 * Back also goes to the calendar.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.SendBlastRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.blast.SendBlastResponse;
import net.quamera.business.lib.data.business.SendBlastParams;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TwoTextHeaderView;

import retrofit2.Call;

public class MessageBlastCampaignStatusFragment extends BaseFragment {

    private TwoTextHeaderView mHeaderView;
    private View mMessageView;
    private ImageView mMessageIcon;
    private ProximaView mMessageTitleView;
    private ProximaView mMessageDescriptionView;
    private ProximaView mSendAnotherButton;
    private ProximaView mGoToCalendarView;

    /* Parameters */
    private SendBlastParams mSendBlastParams;
    /**
     * Set as soon as the send is started and saved under "blast_requested", so it stays true when
     * the fragment is recreated, even if the request never returned.
     */
    private boolean mBlastRequested;

    private View.OnClickListener mSendAnotherClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getViewManager().onMessageBlastRequested();
                }
            };

    private View.OnClickListener mGoToCalendarClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToCalendar();
                }
            };

    /**
     * Sorts the reply into one of three results: a title validation error that closes the screen,
     * a generic failure panel, or a success or failure panel with delivery counts.
     */
    private RequestResultListener onSendBlastRequestResult =
            new RequestResultListener() {

                @Override
                public void onRequestResultReady(final BaseResponse response) {

                    // The views are changed below, so the work is moved onto the UI thread
                    // whatever thread the connection handler calls back on.
                    getContextActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null response changes nothing, so the message panel stays hidden.
                            if (response != null) {
                                if (response.hasException()) {
                                    boolean showDefaultErrorMessage = true;

                                    if (response.getException() instanceof RequestConnectionException) {
                                        RequestConnectionException ex = (RequestConnectionException) response.getException();
                                        // Only the first reported error is checked, and only a
                                        // "title" field error gets this special handling.
                                        if (ex.getErrors() != null &&
                                                ex.getErrors().size() > 0 &&
                                                "title".equals(ex.getErrors().get(0).getField())) {
                                            // Builds the toast text from the localized email-title
                                            // label, then ": ", then the server's description of
                                            // the error.
                                            String errorMessage = getContextString(R.string.message_template_email_title) + ": " +
                                                    ex.getErrors().get(0).getDescription();
                                            UiUtils.showErrorToast(getContextActivity(), errorMessage);
                                            showDefaultErrorMessage = false;

                                            // This path closes the screen with RESULT_CANCELED and
                                            // hides the down menu, so the failure panel is never
                                            // shown.
                                            getViewManager().onCloseWithResult(MessageBlastCampaignStatusFragment.this, Activity.RESULT_CANCELED, null);
                                            getViewManager().onSetDownMenuVisibility(View.GONE);
                                        }
                                    }

                                    // Any other exception, including a RequestConnectionException
                                    // whose first error is not on "title", gets the generic toast
                                    // plus the red panel.
                                    if (showDefaultErrorMessage) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                        showFailedMessage();
                                    }
                                } else {
                                    Log.d(TAG, "Blast messages sent.");
                                    SendBlastResponse sendBlastResponse = (SendBlastResponse) response;
                                    // Success depends only on the sent count: sent=1 with
                                    // notSent=9 still shows the success panel, and sent=0 shows
                                    // the failure panel with the counts.
                                    if (sendBlastResponse.getSent() > 0) {
                                        showSuccessMessage(sendBlastResponse);
                                    } else {
                                        showFailedMessageFromResponse(sendBlastResponse);
                                    }
                                }
                            }
                        }
                    });
                }
            };

    /**
     * The params are stored under "send_blast_params", the same key initData reads, so the
     * fragment must be created here for initData to find them.
     */
    public static MessageBlastCampaignStatusFragment newInstance(SendBlastParams sendBlastParams) {
        MessageBlastCampaignStatusFragment fragment = new MessageBlastCampaignStatusFragment();

        fragment.setTargetFragment(null, 193);

        Bundle bundle = new Bundle();

        bundle.putSerializable("send_blast_params", sendBlastParams);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The down menu is shown on this screen, and only the title-error path hides it again.
        getViewManager().onSetDownMenuVisibility(View.VISIBLE);

        // Restores the send flag so that init skips requestSendBlast after a configuration change
        // or process restore.
        if (savedInstanceState != null && savedInstanceState.getBoolean("blast_requested", false)) {
            mBlastRequested = true;
        }

        View rootView = inflater.inflate(R.layout.fragment_message_blast_campaign_status, container, false);

        init(rootView);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("blast_requested", mBlastRequested);
    }

    /**
     * Back goes to the calendar instead of the previous blast step, and false is returned to the
     * caller afterwards.
     */
    @Override
    public boolean onBackRequested() {
        goToCalendar();

        return false;
    }

    private void goToCalendar() {
        getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
    }

    private void init(View rootView) {
        initData();
        findViews(rootView);
        confViews();
        // The send request is issued from onCreateView, but only the first time the view is
        // created for this screen.
        if (!mBlastRequested) {
            mBlastRequested = true;
            requestSendBlast();
        }
    }

    private void initData() {
        Bundle arguments = getArguments();
        // getArguments() is dereferenced directly, so this relies on the bundle that newInstance
        // sets.
        mSendBlastParams = (SendBlastParams) arguments.getSerializable("send_blast_params");
    }

    private void findViews(View view) {
        mHeaderView = view.findViewById(R.id.campaignStatusHeader);
        mMessageView = view.findViewById(R.id.campaignStatusMessageView);
        mMessageIcon = view.findViewById(R.id.campaignStatusMessageIcon);
        mMessageTitleView = view.findViewById(R.id.campaignStatusMessageTitle);
        mMessageDescriptionView = view.findViewById(R.id.campaignStatusMessageDescription);
        mSendAnotherButton = view.findViewById(R.id.campaignStatusSendAnotherButton);
        mGoToCalendarView = view.findViewById(R.id.campaignStatusGoToCalendar);
    }

    private void confViews() {
        // The step label is filled through the stepXofX format string with 4 and 4, marking this
        // as the final step.
        mHeaderView.setSmallText(String.format(getContextString(R.string.stepXofX), 4, 4));
        mSendAnotherButton.setOnClickListener(mSendAnotherClickListener);
        mGoToCalendarView.setOnClickListener(mGoToCalendarClickListener);
    }

    private void requestSendBlast() {
        Log.d(TAG, "requestSendBlast()");

        // With no params the method only logs and returns. Because mBlastRequested is already
        // true, no later view creation retries the send, and the panel stays hidden.
        if (mSendBlastParams == null) {
            Log.e(TAG, "Message parameters not available");
            return;
        }

        SendBlastRequest requestsClass = QuameraApplication.getRetrofit()
                .create(SendBlastRequest.class);
        Call<SendBlastResponse> request = requestsClass.post(QuameraApplication.getBusinessId(), mSendBlastParams);

        // The request runs asynchronously, and its reply arrives in onSendBlastRequestResult.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request, onSendBlastRequestResult);
    }

    private void showSuccessMessage(SendBlastResponse sendBlastResponse) {
        mMessageView.setVisibility(View.VISIBLE);
        int backgroundColor = ContextCompat.getColor(getContextActivity(), R.color.success_toast_background);
        mMessageView.setBackgroundColor(backgroundColor);

        mMessageIcon.setImageResource(R.drawable.success_icon);
        mMessageTitleView.setText(getContextString(R.string.message_blast_campaign_status_message_title_success));

        setMessageDetailsText(sendBlastResponse);
    }

    /**
     * Sets up the red panel first and then adds the counts, so a zero-sent reply still tells the
     * user how many recipients there were.
     */
    private void showFailedMessageFromResponse(SendBlastResponse sendBlastResponse) {
        showFailedMessage();
        setMessageDetailsText(sendBlastResponse);
    }

    private void showFailedMessage() {
        mMessageView.setVisibility(View.VISIBLE);
        int backgroundColor = ContextCompat.getColor(getContextActivity(), R.color.error_toast_background);
        mMessageView.setBackgroundColor(backgroundColor);

        mMessageIcon.setImageResource(R.drawable.error_icon);
        mMessageTitleView.setText(getContextString(R.string.message_blast_campaign_status_message_title_failed));
    }

    /**
     * The total is sent plus not sent. For example, sent=3 and notSent=2 give totalMessages=5,
     * which feeds both the plural choice and the text.
     */
    private void setMessageDetailsText(SendBlastResponse sendBlastResponse) {
        int messagesSent = sendBlastResponse.getSent();
        int totalMessages = messagesSent + sendBlastResponse.getNotSent();
        createMessageDescription(messagesSent, totalMessages);
    }

    private void createMessageDescription(int messagesSent, int totalMessages) {
        mMessageDescriptionView.clearComposingText();
        // The total picks the plural form and is also its argument, for example 5 gives the "5
        // recipients" form. That string is then formatted together with messagesSent into the
        // delivery-status text.
        String recipients = getContextResources().getQuantityString(
                R.plurals.plural_recipient, totalMessages, totalMessages);
        String message = String.format(
                getContextString(R.string.message_blast_campaign_status_message_delivery_status),
                messagesSent, recipients);
        mMessageDescriptionView.setText(message);
    }
}
