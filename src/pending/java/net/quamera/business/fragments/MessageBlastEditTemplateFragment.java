/*
 * Step 2 of 3 in composing a message blast: it shows the template in an editing view and enables
 * the header's next button only while the template passes validation. When the user moves on, the
 * template is read back from the view and handed to a confirmation screen. An image chosen on
 * another screen comes back through onActivityResult, is written into the template and shown again
 * in the view. Validation and the next step both read the template from the view, so the view
 * holds the current edits and the field is refreshed from it.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.views.MessageBlastTemplateView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class MessageBlastEditTemplateFragment extends BaseFragment {
    private static final String TAG = MessageBlastEditTemplateFragment.class.getSimpleName();

    private TwoTextHeaderView mHeaderView;//抬頭
    private MessageBlastTemplateView mMessageBlastTemplateView;
    /**
     * Starts as the argument template and is replaced by the view's getTemplate() on every
     * validation and again before moving on.
     */
    private MessageBlastTemplate mMessageBlastTemplate;

    public static MessageBlastEditTemplateFragment newInstance(MessageBlastTemplate template) {
        MessageBlastEditTemplateFragment fragment = new MessageBlastEditTemplateFragment();
        fragment.setTargetFragment(null, 195);
        Bundle args = new Bundle();
        args.putSerializable("template", template);
        fragment.setArguments(args);
        return fragment;
    }

    public MessageBlastEditTemplateFragment() {}

    //get圖片後
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ( resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 191: {
                    if (mMessageBlastTemplate != null) {
                        mMessageBlastTemplate.setImageUrl(data.getStringExtra("image_url"));
                        mMessageBlastTemplate.setImageId(data.getIntExtra("image_id", 0));
                        mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");

        // Runs before confViews, because confViews passes this template to the view.
        initData();
        View view = inflater.inflate(R.layout.fragment_message_blast_edit_template, container, false);

        findViews(view);
        confViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initData() {
        mMessageBlastTemplate = (MessageBlastTemplate) getArguments().getSerializable("template");
    }

    private void findViews(View view) {
        mHeaderView = (TwoTextHeaderView) view.findViewById(R.id.blastEditTemplateHeader);
        mMessageBlastTemplateView = (MessageBlastTemplateView) view.findViewById(R.id.messageBlastTemplateView);
    }

    private void confViews() {
        getViewManager().onSetDownMenuVisibility(View.GONE);

        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
        mHeaderView.setSmallText(String.format(getContextString(R.string.stepXofX), 2, 3));

        mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);
        mMessageBlastTemplateView.setOnTemplateChangedListener(mOnTemplateChangedListener);
        mMessageBlastTemplateView.setOnEditImageListener(mOnEditImageListener);

        // Run once at setup, so the next button matches the starting template before any edit is
        // made.
        validateTemplate();
    }

    /**
     * The next button is enabled only if the template is non-null, an email template has a title,
     * the body is non-empty and isBodyLengthCorrect() passes. For example, an SMS template with no
     * title but a valid body is enabled, while an email template with the same body and no title
     * is disabled.
     */
    private void validateTemplate() {
        boolean val = true;

        mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();

        if ( mMessageBlastTemplate == null ) {
            val = false;
        } else {
            if ( NotificationType.EMAIL.getValue().equals(mMessageBlastTemplate.getType()) &&  StringUtils.isNullOrEmpty(mMessageBlastTemplate.getTitle()) ) {//email 沒標題
                val = false;
            } else if ( StringUtils.isNullOrEmpty(mMessageBlastTemplate.getBody()) ) {//沒內容
                val = false;
            } else if ( !mMessageBlastTemplate.isBodyLengthCorrect() ) {//內容長度不正確
                val = false;
            }
        }

        mHeaderView.setRightObjectEnabled(val);
    }

    private void updateData() {
        mMessageBlastTemplate = mMessageBlastTemplateView.getTemplate();
    }

    private void closeWithResultCanceled() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
    }

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            closeWithResultCanceled();
        }

        @Override
        public void onRightObjClicked() {
            // The template is read from the view right before it is passed on, so the confirmation
            // screen gets the current edits.
            updateData();
            getViewManager().onMessageBlastConfirmationRequested(mMessageBlastTemplate);
        }
    };

    private MessageBlastTemplateView.OnTemplateChangedListener mOnTemplateChangedListener = new MessageBlastTemplateView.OnTemplateChangedListener() {
        @Override
        public void onTemplateChanged() {
            validateTemplate();
        }
    };

    private View.OnClickListener mOnEditImageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getViewManager().onMessageBlastChooseImageRequested();
        }
    };

    @Override
    public boolean onBackRequested() {
        // Closing is posted to the header view's message queue, so it runs after this back
        // callback has returned rather than inside it.
        mHeaderView.post(new Runnable() {
            @Override
            public void run() {
                closeWithResultCanceled();
            }
        });
        return false;
    }
}
