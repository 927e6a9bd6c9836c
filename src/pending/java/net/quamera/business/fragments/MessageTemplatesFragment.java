/*
 * Lists the notification templates of the business and lets the user open and edit one.
 * getNotificationTemplates fetches the list plus the test email and phone when the view is
 * created, and the result fills mNotificationsList, which backs MessageTemplatesAdapter. On phones
 * a tapped entry goes to the view manager, while on tablets it is shown in an embedded
 * MessageTemplateView and the first entry is selected automatically. A tablet save posts the
 * update and then reloads the whole list, with mUpdateTemplateView carrying the just-saved state
 * across the reload so the selected entry is re-assigned and a saved toast appears.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetNotificationTemplatesRequest;
import net.quamera.business.lib.connection.request.business.SendTestNotificationTemplateRequest;
import net.quamera.business.lib.connection.request.business.UpdateNotificationTemplateRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.NotificationTemplatesResponse;
import net.quamera.business.lib.data.business.CodeAndName;
import net.quamera.business.lib.data.business.NotificationTemplate;
import net.quamera.business.lib.data.business.NotificationTemplateParam;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.TestNotificationTemplateParam;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.MessageTemplateView;
import net.quamera.business.views.MessageTemplatesItemView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

public class MessageTemplatesFragment extends BaseFragment {

    private TextHeaderView mHeader;
    private RecyclerView mRecyclerView;
    private MessageTemplatesAdapter mMessageTemplatesAdapter;
    /**
     * Looked up only on tablets and null on phones; the listener that starts its schedule pickers
     * is attached only to this tablet view.
     */
    private MessageTemplateView mTabletMessageTemplateView;

    /**
     * One map per notification, keyed by notification type; null until the first load succeeds,
     * which getItemCount treats as an empty list.
     */
    private List<HashMap<NotificationType, NotificationTemplate>> mNotificationsList;
    private String mTestEmail;
    private String mTestPhone;

    // set after a successful update, so the reloaded list refreshes the selected template
    private boolean mUpdateTemplateView;

    public static MessageTemplatesFragment newInstance() {

        MessageTemplatesFragment instance = new MessageTemplatesFragment();
        instance.setTargetFragment(null, 148);
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // These are the same picker codes 149 and 150 that mMessageTemplateListener passes,
            // and the picked code goes into the embedded tablet view.
            if (requestCode == 149
                    || requestCode == 150) {
                String selectedCode = data.getStringExtra("selected_code");
                if (requestCode == 149) {
                    mTabletMessageTemplateView.setSheduleFirstCode(selectedCode);
                } else if (requestCode == 150) {
                    mTabletMessageTemplateView.setSheduleSecondCode(selectedCode);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_message_templates, container, false);

        findViews(view);
        confViews();

        // Loading starts as soon as the view exists; the adapter shows no rows until the response
        // fills mNotificationsList.
        getNotificationTemplates();

        return view;
    }

    private void findViews(View view) {

        mHeader = (TextHeaderView) view.findViewById(R.id.messageTemplatesHeader);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.messageTemplatesRecyclerView);

        // Only tablet layouts hold the embedded editor, so the template listener is attached only
        // in this branch.
        if (!UiUtils.isMobile(getContextActivity())) {
            mTabletMessageTemplateView = (MessageTemplateView) view.findViewById(R.id.messageTemplateItemView);
            mTabletMessageTemplateView.setMessageTemplateListener(mMessageTemplateListener);
        }
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(mSimpleHeaderStatusListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mMessageTemplatesAdapter = new MessageTemplatesAdapter();
        mRecyclerView.setAdapter(mMessageTemplatesAdapter);
    }

    /**
     * Shows the progress dialog and queues the fetch; it serves both the first load and the reload
     * after a save.
     */
    private void getNotificationTemplates() {
        showProgressDialog();

        final GetNotificationTemplatesRequest getNotificationsRequest = QuameraApplication.getRetrofit().create(GetNotificationTemplatesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(getNotificationsRequest.get(QuameraApplication.getBusinessId()),
                mGetNotificationTemplatesRequestResultListener);
    }

    /**
     * Copies the edited fields into the request params. The response goes to
     * mUpdateNotificationTemplateResultListener, which reloads the list on success instead of
     * closing the screen.
     */
    private void updateNotificationTemplate(NotificationTemplate template) {
        showProgressDialog();

        NotificationTemplateParam.Builder paramsBuilder = new NotificationTemplateParam.Builder(template.getCode(), template.getType());
        paramsBuilder.scheduleFirst(template.getScheduleFirst());
        paramsBuilder.scheduleSecond(template.getScheduleSecond());
        paramsBuilder.text(template.getText());
        paramsBuilder.title(template.getTitle());

        final UpdateNotificationTemplateRequest updateNotificationTemplateRequest = QuameraApplication.getRetrofit().create(UpdateNotificationTemplateRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(updateNotificationTemplateRequest.post(QuameraApplication.getBusinessId(),
                paramsBuilder.build()), mUpdateNotificationTemplateResultListener);
    }

    /**
     * Runs its work on the UI thread via runOnUiThread. On success it replaces the list and test
     * destinations and refreshes the adapter; when a save triggered this load, the saved toast is
     * shown here rather than in the update listener.
     */
    private RequestResultListener mGetNotificationTemplatesRequestResultListener = new RequestResultListener() {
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
                            NotificationTemplatesResponse notificationTemplatesResponse = (NotificationTemplatesResponse) response;
                            mNotificationsList = notificationTemplatesResponse.getStructuredNotificationTemplates();
                            mTestEmail = notificationTemplatesResponse.getTestEmail();
                            mTestPhone = notificationTemplatesResponse.getTestPhone();

                            if(mUpdateTemplateView) {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                            }

                            updateViewState();

                            // On a tablet's first load, with nothing selected and at least one
                            // template, entry 0 is selected so the editor pane shows it. After a
                            // save the position is already set, and updateViewState has
                            // re-assigned that entry.
                            if (!UiUtils.isMobile(getContextActivity())) {
                              if (mMessageTemplatesAdapter.mSelectedItemPosition == -1
                                      && mNotificationsList != null && !mNotificationsList.isEmpty()) {

                                  mItemClickListener.messageTemplateClicked(0);
                              }
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * On success the progress dialog is left up, because getNotificationTemplates shows it again
     * and the reload listener hides it; errors and null responses hide it here.
     */
    private RequestResultListener mUpdateNotificationTemplateResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);

                        } else {
                            // The flag must be set before the reload so that the reload listener
                            // shows the saved toast and re-assigns the selected template.
                            mUpdateTemplateView = true;
                            getNotificationTemplates();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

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

    private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {

        @Override
        public void onRightObjClicked() {
            // Only tablets save from here; phones have no embedded editor, so the header save does
            // nothing on them.
            if (!UiUtils.isMobile(getContextActivity())) {
                NotificationTemplate updatedTemplate = mTabletMessageTemplateView.getCurrentTemplateToUpdate();
                updateNotificationTemplate(updatedTemplate);
            }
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
            // Here editability enables or disables the header save button instead of hiding it.
            mHeader.setRightObjectEnabled(editable);
        }

        @Override
        public void sendableSendClicked(String content, NotificationType notificationType, String destination) {
            sendTestNotificationTemplate(content, notificationType, destination);
        }

        // Saving on this screen goes only through the header button.
        @Override
        public void bottomSaveClicked() {
        }

        @Override
        public void onHelpHintClicked(String title) {
            onHintDialogRequested(title);
        }
    };

    /**
     * Notifies the adapter so that the selection highlight and the rows redraw. When
     * mUpdateTemplateView is set, it replays the click on the selected position, which clears the
     * flag and calls back here once more; that second call only notifies, so the recursion stops
     * after one step.
     */
    private void updateViewState() {
        mMessageTemplatesAdapter.notifyDataSetChanged();

        if(mUpdateTemplateView) {
            mItemClickListener.messageTemplateClicked(mMessageTemplatesAdapter.mSelectedItemPosition);
        }
    }

    @Override
    public boolean onBackRequested() {
        mSimpleHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    //region ------ ITEM VIEW AND VIEW HOLDER ------

    private MessageTemplatesItemView.ItemClickListener mItemClickListener = new MessageTemplatesItemView.ItemClickListener() {
        @Override
        public void messageTemplateClicked(int position) {
            // The selection is stored first so that the rebind in updateViewState highlights the
            // new position.
            mMessageTemplatesAdapter.mSelectedItemPosition = position;

            if (UiUtils.isMobile(getContextActivity())) {
                // On phones the chosen map and both test destinations are handed to the view
                // manager.
                getViewManager().onMessageTemplateRequested(mNotificationsList.get(position), mTestEmail, mTestPhone);
            } else {
                mTabletMessageTemplateView.setVisibility(View.VISIBLE);

                // The last argument is true for a user tap and false for a re-assign after a save.
                // For example, after entry 2 is saved the reload calls this with position 2 while
                // the flag is true, so false is passed, and then the flag is cleared.
                mTabletMessageTemplateView.assign(mNotificationsList.get(position), mTestEmail,
                        mTestPhone, !mUpdateTemplateView);

                // Clearing the flag before updateViewState keeps updateViewState from calling back
                // into this method a second time.
                mUpdateTemplateView = false;
                updateViewState();
            }
        }
    };

    private class MessageTemplatesAdapter extends RecyclerView.Adapter<MessageTemplatesAdapter.MessageTemplatesViewHolder> {

        /**
         * -1 means nothing is selected yet; the load listener checks it to decide whether to
         * select entry 0 on tablets.
         */
        private int mSelectedItemPosition = -1;

        @Override
        public MessageTemplatesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every item view shares mItemClickListener, and onBindViewHolder gives each one its
            // position.
            MessageTemplatesItemView itemView = new MessageTemplatesItemView(getContextActivity());
            itemView.setItemClickListener(mItemClickListener);

            return new MessageTemplatesViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MessageTemplatesViewHolder holder, int position) {

            // Passes the position, whether it is the selected row and whether it is the last row;
            // with 3 templates only position 2 gets true for the last flag.
            holder.getView().assign(mNotificationsList.get(position),
                    position, (mSelectedItemPosition == position),
                    position == mNotificationsList.size() - 1);
        }

        @Override
        public int getItemCount() {
            return mNotificationsList == null ? 0 : mNotificationsList.size();
        }

        class MessageTemplatesViewHolder extends RecyclerView.ViewHolder {

            private MessageTemplatesItemView mView;

            public MessageTemplatesViewHolder(MessageTemplatesItemView itemView) {
                super(itemView);
                mView = itemView;
            }

            public MessageTemplatesItemView getView() {
                return mView;
            }
        }
    }

    //endregion
}
