/*
 * Shows and edits the templates of one notification, passed in as a map from notification type to
 * template along with a test email and phone. newInstance packs these into the argument bundle,
 * and onCreateView unpacks them in initData before findViews and confViews hand them to
 * MessageTemplateView, so the argument keys must match in both places. The view reports user
 * actions through mMessageTemplateListener. Schedule pickers go out under request codes 149 and
 * 150 and their results come back through onActivityResult. Save and test-send queue async
 * requests whose listeners switch to the UI thread to close the progress dialog and show a toast,
 * and a successful save closes the fragment with RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.SendTestNotificationTemplateRequest;
import net.quamera.business.lib.connection.request.business.UpdateNotificationTemplateRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.data.business.NotificationTemplate;
import net.quamera.business.lib.data.business.NotificationTemplateParam;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.TestNotificationTemplateParam;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.MessageTemplateView;
import net.quamera.business.views.header.TextHeaderView;

public class MessageTemplateFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private MessageTemplateView mMessageTemplateView;

    /**
     * Templates of one notification keyed by type; read from the arguments in initData and passed
     * whole to MessageTemplateView.
     */
    private HashMap<NotificationType, NotificationTemplate> mNotificationMap;
    /**
     * Test destinations handed to MessageTemplateView with the map; Bundle.getString returns null
     * here if the caller stored null.
     */
    private String mTestMail;
    private String mTestPhone;

    public static final String SAVED_DIALOG_TAG_SAVED = "saved";
    public static final String SAVED_DIALOG_TAG_PREVIEW_SENT = "preview_sent";

    public static MessageTemplateFragment newInstance(HashMap<NotificationType, NotificationTemplate> notificationMap, String testMail,
                                                      String testPhone) {

        MessageTemplateFragment instance = new MessageTemplateFragment();
        instance.setTargetFragment(null, 151);

        Bundle args = new Bundle();
        // The map is stored as a Serializable, which is why initData must cast it back to the
        // HashMap type under the same key.
        args.putSerializable("notification_map", notificationMap);
        args.putString("mail", testMail);
        args.putString("phone", testPhone);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // 149 and 150 are the codes mMessageTemplateListener passes when the first or second
            // schedule picker is requested. The picked code arrives in the "selected_code" extra
            // and goes into the matching schedule slot of the view, while other codes and non-OK
            // results are ignored.
            if (requestCode == 149
                    || requestCode == 150) {
                String selectedCode = data.getStringExtra("selected_code");
                if (requestCode == 149) {
                    mMessageTemplateView.setSheduleFirstCode(selectedCode);
                } else if (requestCode == 150) {
                    mMessageTemplateView.setSheduleSecondCode(selectedCode);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_message_template, container, false);

        // initData must run before confViews, because confViews reads mNotificationMap for the
        // title and for the view assignment.
        initData();
        findViews(view);
        confViews();

        return view;
    }

    private void initData() {
        mNotificationMap = (HashMap<NotificationType, NotificationTemplate>) getArguments().getSerializable("notification_map");
        mTestMail = getArguments().getString("mail");
        mTestPhone = getArguments().getString("phone");
    }

    private void findViews(View view) {
        mHeader = (TextHeaderView) view.findViewById(R.id.messageTemplateHeader);
        mMessageTemplateView = (MessageTemplateView) view.findViewById(R.id.messageTemplateView);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mOnHeaderStatusListener);
        // The title comes from whichever template the HashMap iterates first; an empty map would
        // make next() throw NoSuchElementException.
        mHeader.setTitle(mNotificationMap.values().iterator().next().getName());
        mMessageTemplateView.setMessageTemplateListener(mMessageTemplateListener);
        // The final true is what this screen passes on first display; MessageTemplatesFragment
        // passes false when it re-assigns a template after a save.
        mMessageTemplateView.assign(mNotificationMap, mTestMail, mTestPhone, true);
    }

    /**
     * Copies code, type, both schedules, text and title of the edited template into the request
     * params and queues an async post for the current business; the outcome arrives in
     * mUpdateNotificationTemplateResultListener.
     */
    private void updateNotificationTemplate(NotificationTemplate notificationTemplate) {

        showProgressDialog();

        NotificationTemplateParam.Builder paramsBuilder = new NotificationTemplateParam.Builder(notificationTemplate.getCode(), notificationTemplate.getType());
        paramsBuilder.scheduleFirst(notificationTemplate.getScheduleFirst());
        paramsBuilder.scheduleSecond(notificationTemplate.getScheduleSecond());
        paramsBuilder.text(notificationTemplate.getText());
        paramsBuilder.title(notificationTemplate.getTitle());

        final UpdateNotificationTemplateRequest updateNotificationTemplateRequest = QuameraApplication.getRetrofit().create(UpdateNotificationTemplateRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(updateNotificationTemplateRequest.post(QuameraApplication.getBusinessId(), paramsBuilder.build()), mUpdateNotificationTemplateResultListener);
    }

    /**
     * Called off the UI thread, so the work is posted with runOnUiThread before it touches
     * dialogs, toasts or the view manager. A null response only hides the progress dialog, an
     * error shows a toast and leaves the fragment open, and success closes it with RESULT_OK.
     */
    private RequestResultListener mUpdateNotificationTemplateResultListener = new RequestResultListener() {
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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            getViewManager().onCloseWithResult(MessageTemplateFragment.this, Activity.RESULT_OK, null);
                        }
                    }
                }
            });
        }
    };

    /**
     * Sends the given content as a preview to the destination; unlike a save, success only shows a
     * toast and leaves the fragment open.
     */
    private void sendTestNotificationTemplate(String content, NotificationType notificationType, String destination) {

        showProgressDialog();

        TestNotificationTemplateParam notificationTemplateParams = new TestNotificationTemplateParam(content, notificationType, destination);

        final SendTestNotificationTemplateRequest sendTestNotificationTemplateRequest = QuameraApplication.getRetrofit().create(SendTestNotificationTemplateRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(sendTestNotificationTemplateRequest.post(QuameraApplication.getBusinessId(), notificationTemplateParams),
                mSendTestNotificationTemplateResultListener);
    }

    private RequestResultListener mSendTestNotificationTemplateResultListener = new RequestResultListener() {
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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_template_preview_send_success));
                        }
                    }
                }
            });
        }
    };

    private MessageTemplateView.MessageTemplateListener mMessageTemplateListener = new MessageTemplateView.MessageTemplateListener() {
        @Override
        public void scheduleFirstEditionRequested(String currentSelectionCode, List<CodeAndName> codesAndNames) {
            onCodeAndNameSelectionRequested(149, currentSelectionCode, codesAndNames);
        }

        @Override
        public void scheduleSecondEditionRequested(String currentSelectionCode, List<CodeAndName> codesAndNames) {
            onCodeAndNameSelectionRequested(150, currentSelectionCode, codesAndNames);
        }

        @Override
        public void confEditable(boolean editable) {
            // On this screen editability toggles the visibility of the header save button, not its
            // enabled state.
            if(editable) {
                mHeader.showRightButton();
            } else {
                mHeader.hideRightButton();
            }
        }

        @Override
        public void sendableSendClicked(String content, NotificationType notificationType, String destination) {
            sendTestNotificationTemplate(content, notificationType, destination);
        }

        @Override
        public void bottomSaveClicked() {
            // The bottom save button reuses the header save path, so both read the template from
            // the view in the same way.
            mOnHeaderStatusListener.onRightObjClicked();
        }

        @Override
        public void onHelpHintClicked(String title) {
            onHintDialogRequested(title);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // The header's left button closes without saving and returns RESULT_CANCELED.
            getViewManager().onCloseWithResult(MessageTemplateFragment.this, Activity.RESULT_CANCELED, null);
        }

        @Override
        public void onRightObjClicked() {
            NotificationTemplate template = mMessageTemplateView.getCurrentTemplateToUpdate();
            updateNotificationTemplate(template);
        }
    };
}
