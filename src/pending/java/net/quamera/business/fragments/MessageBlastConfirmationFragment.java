/*
 * Drives the final confirmation screen of a message blast, built from a template passed in the
 * arguments. When the template has no recipients yet, it immediately asks the view manager for the
 * customer filter screen. Otherwise it requests customer counts for every recipient type and uses
 * the selected type's count to fill in the customer row and the summary text, enabling send only
 * when that count is above zero. Results returned through onActivityResult either replace the
 * template and recount one type, or finish a send. With GDPR on, sending first fetches agreement
 * counts and may wait for a second result before sending.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.CountBlastRecipientsRequest;
import net.quamera.business.lib.connection.request.business.blast.CountCustomersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.blast.CountBlastRecipientsResponse;
import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.SendBlastParams;
import net.quamera.business.lib.data.business.blast.CountCustomersParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.RecipientsUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.FilterItemView;
import net.quamera.business.views.MessageBlastTemplateView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class MessageBlastConfirmationFragment extends BaseFragment {

    private TwoTextHeaderView mHeaderView;
    private FilterItemView mCustomerView;
    private View mEditButton;
    private ProximaView mMessageView;
    private MessageBlastTemplateView mMessageBlastTemplateView;

    /**
     * Recipients of the current template; null means none have been chosen yet, which triggers the
     * filter redirect in onCreateView and closing on a cancelled result.
     */
    private Recipients mRecipients;
    /**
     * Display name for the selected filter; combined with the count as "Name (count)" in the
     * customer row.
     */
    private String mSelectedCustomerName = "";
    private MessageBlastTemplate mMessageBlastTemplate;
    /**
     * One Recipients entry per customer type, counted by the all-types request and handed to the
     * filter screen on edit; the selected mRecipients object is swapped into it in place of the
     * entry with the same filter.
     */
    private List<Recipients> mRecipientsToGetCountsList;
    /**
     * Kept in a field because the GDPR count listener and the result code 414 branch both set
     * ignoreAgreements on the params built when send was pressed.
     */
    private SendBlastParams sendBlastParams;
    /**
     * Read once from Config in initData; stays false when no config is available.
     */
    private boolean mIsGDPR;

    private View.OnClickListener mEditClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Passes the current template and the counted list so the filter request has both the
            // selection and the per-type counts.
            getViewManager().onMessageBlastCustomersFilterRequested(mMessageBlastTemplate, mRecipientsToGetCountsList);
        }
    };

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            // Without GDPR the blast is reported and sent at once with fresh params; with GDPR,
            // navigation is deferred to the agreement count listener, which decides how to
            // proceed.
            if (mMessageBlastTemplate != null) {
                if (mIsGDPR) {
                    sendBlastParams = SendBlastParams.createParams(mMessageBlastTemplate);
                    requestCountBlastRecipientsForGDPR(sendBlastParams);
                } else {
                    SegmentHelper.reportMessageBlastSent(getContextActivity(), mMessageBlastTemplate);
                    getViewManager().onMessageBlastCampaignStatusRequested(SendBlastParams.createParams(mMessageBlastTemplate));
                }
            } else {
                logTemplateIsNull();
            }
        }

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }
    };


    /**
     * Handles the all-types count; the UI work is posted with runOnUiThread because it touches
     * views. A null response only hides the progress dialog. Counts are written into every list
     * entry before the selected row is refreshed.
     */
    private RequestResultListener mCountAllTypesOfCustomersRequestResultListener = new RequestResultListener() {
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
                            CountCustomersResponse countResponse = (CountCustomersResponse) response;
                            RecipientsUtils.updateRecipientsListWithCounts(mRecipientsToGetCountsList, countResponse);
                            updateSelectedRecipientsWithCounts(countResponse);

                        }
                    }
                }
            });
        }
    };

    /**
     * Handles a recount of only the selected type, so the counts stored in the full list are left
     * as they were.
     */
    private RequestResultListener mCountSingleCustomerTypeRequestResultListener = new RequestResultListener() {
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
                            CountCustomersResponse countResponse = (CountCustomersResponse) response;
                            updateSelectedRecipientsWithCounts(countResponse);
                        }
                    }
                }
            });
        }
    };

    /**
     * Compares customers with agreements against all customers. For example, 80 of 100 opens the
     * GDPR dialog so the choice can be made; 100 of 100 sends straight away with ignoreAgreements
     * false.
     */
    private RequestResultListener onCountBlastRecipientsRequestResultListener = response -> {
        getContextActivity().runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(getContextActivity(), response);
                } else {
                    CountBlastRecipientsResponse countResponse = (CountBlastRecipientsResponse) response;
                    int customersWithAgreements =  countResponse.getCustomersWithAgreements();
                    int allCustomers =  countResponse.getAllCustomers();
                    if (customersWithAgreements < allCustomers) {
                        onBlastGDPRDialogRequested(customersWithAgreements, allCustomers);
                    } else {
                        sendBlastParams.setIgnoreAgreements(false);
                        SegmentHelper.reportMessageBlastSent(getContextActivity(), mMessageBlastTemplate);
                        getViewManager().onMessageBlastCampaignStatusRequested(sendBlastParams);
                    }
    
                }
            }
        });
    };


    /**
     * The template is stored under the "template" key, which initData reads back in onCreateView.
     */
    public static MessageBlastConfirmationFragment newInstance(MessageBlastTemplate messageBlastTemplate) {
        MessageBlastConfirmationFragment fragment = new MessageBlastConfirmationFragment();
        fragment.setTargetFragment(null, 192);
        Bundle args = new Bundle();
        args.putSerializable("template", messageBlastTemplate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The list is taken from the intent only if none exists yet, so a list already counted
        // here is kept. The template is replaced, the name and sub name are refreshed before
        // counts arrive, and only the selected type is recounted.
        if (requestCode == 77) {
            if (resultCode == Activity.RESULT_OK) {
                if (mRecipientsToGetCountsList == null) {
                    mRecipientsToGetCountsList = (List<Recipients>) intent.getSerializableExtra("recipientsWithCountsList");
                }
                mMessageBlastTemplate = (MessageBlastTemplate) intent.getSerializableExtra("template");
                mRecipients = mMessageBlastTemplate.getRecipients();

                mSelectedCustomerName = RecipientsUtils.getCustomerNameByFilter(mRecipients.getFilter(), getContextActivity());
                mCustomerView.setSubName(RecipientsUtils.getCustomerSubNameByFilter(mRecipients, getContextActivity(), mIsGDPR));

                updateRecipientsListWithNewRecipient();
                requestCountSingleCustomersType(true);
            } else if (mRecipients == null) {
                // Cancelled before any recipients were chosen: close
                getViewManager().onClose();
            }
        } else if (requestCode == 414) {
            // Result code 1 sends while respecting agreements and 2 sends ignoring them; any other
            // code leaves the blast unsent.
            if (resultCode == 1) {
                sendBlastParams.setIgnoreAgreements(false);
                SegmentHelper.reportMessageBlastSent(getContextActivity(), mMessageBlastTemplate);
                getViewManager().onMessageBlastCampaignStatusRequested(sendBlastParams);
            } else if (resultCode == 2) {
                sendBlastParams.setIgnoreAgreements(true);
                SegmentHelper.reportMessageBlastSent(getContextActivity(), mMessageBlastTemplate);
                getViewManager().onMessageBlastCampaignStatusRequested(sendBlastParams);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.GONE);

        // initData must run before confViews, which hands the template to the template view and
        // reads the GDPR flag.
        initData();

        View view = inflater.inflate(R.layout.fragment_message_blast_confirmation, container, false);

        findViews(view);
        confViews();

        if (mRecipients == null) {
            // Posted so that the navigation runs after onCreateView has returned rather than while
            // the view is still being built.
            container.post(new Runnable() {
                @Override
                public void run() {
                    getViewManager().onMessageBlastCustomersFilterRequested(mMessageBlastTemplate, null);
                }
            });
        } else {
            requestCountAllTypesOfCustomers(true);
        }

        return view;
    }

    @Override
    public boolean onBackRequested() {
        return true;
    }

    private void initData() {
        Bundle extras = getArguments();
        mMessageBlastTemplate = (MessageBlastTemplate) extras.getSerializable("template");
        // A null template leaves mRecipients null, which leads to the filter redirect.
        mRecipients = mMessageBlastTemplate != null ? mMessageBlastTemplate.getRecipients() : null;

        Config config = QuameraApplication.getConfig();
        if (config != null) {
            mIsGDPR = config.isGDPR();
        }
    }

    private void findViews(View view) {
        mHeaderView = (TwoTextHeaderView) view.findViewById(R.id.blastConfirmHeader);
        mCustomerView = (FilterItemView) view.findViewById(R.id.blastConfirmCustomerView);
        mEditButton = view.findViewById(R.id.blastConfirmEditButton);
        mMessageView = (ProximaView) view.findViewById(R.id.blastConfirmMessage);
        mMessageBlastTemplateView = (MessageBlastTemplateView) view.findViewById(R.id.messageBlastTemplateView);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
        // Fills the header's step text with 3 and 3 as this screen's position.
        mHeaderView.setSmallText(String.format(getContextString(R.string.stepXofX), 3, 3));
        mEditButton.setOnClickListener(mEditClickListener);
        mMessageBlastTemplateView.setTemplate(mMessageBlastTemplate);

        // Only the help icon reacts, opening the GDPR hint; item clicks do nothing and the arrow
        // is hidden below.
        mCustomerView.setOnCustomersFilterItemListener(new FilterItemView.OnCustomersFilterItemListener() {
            @Override
            public void itemClicked(FilterItemView view) {
            }

            @Override
            public void onArrowClicked(FilterItemView view) {
            }

            @Override
            public void onHelpClicked(FilterItemView view) {
                onHintDialogRequested(getContextString(R.string.message_blast_customers_gdpr_hint));
            }
        });

        mCustomerView.hideArrow();
    }

    /**
     * Looks up the count that matches the selected filter and then rebuilds the row and the
     * summary text. The help icon appears only for GDPR with the "all-customers" filter. For SMS
     * the figure is multiplied by the template's page count, so 12 recipients with 2 pages gives
     * 24, and that figure also picks the plural form.
     */
    private void updateSelectedRecipientsWithCounts(CountCustomersResponse response) {
        mRecipients.setCount(RecipientsUtils.getCustomerCountByFilter(mRecipients.getFilter(), response));
        mSelectedCustomerName = RecipientsUtils.getCustomerNameByFilter(mRecipients.getFilter(), getContextActivity());
        mCustomerView.setSubName(RecipientsUtils.getCustomerSubNameByFilter(mRecipients, getContextActivity(), mIsGDPR));

        if (mIsGDPR && "all-customers".equals(mRecipients.getFilter())) {
            mCustomerView.showHelp();
        } else {
            mCustomerView.hideHelp();
        }

        int recipientsCount = mRecipients != null && mRecipients.getCount() != null ? mRecipients.getCount() : 0;
        String customerName = String.format(Locale.getDefault(), "%s (%d)", mSelectedCustomerName,  + recipientsCount);
        mCustomerView.setName(customerName);

        // An empty string stands in for a missing type so that both fromValue and the formatted
        // text receive a non-null value.
        final String messageType = mMessageBlastTemplate != null && mMessageBlastTemplate.getType() != null ? mMessageBlastTemplate.getType() : "";
        boolean isSms = NotificationType.SMS.equals(NotificationType.fromValue(messageType));
        recipientsCount = isSms ? recipientsCount * mMessageBlastTemplate.getSmsPages() : recipientsCount;
        final String pages = getContextResources().getQuantityString(R.plurals.plural_message2, recipientsCount);
        final String template = getContextString(R.string.message_blast_confirm_campaign_message);
        final String content = String.format(template, recipientsCount, messageType, pages);
        mMessageView.setVisibility(View.VISIBLE);
        mMessageView.setText(content);

        // Send stays disabled while the template is missing or the selected count is null or zero.
        mHeaderView.setRightObjectEnabled(mMessageBlastTemplate != null && mRecipients != null && mRecipients.getCount() != null && mRecipients.getCount() > 0);
    }

    /**
     * Counts only the selected recipients, sent as a one-element list; the result goes to the
     * single-type listener.
     */
    private void requestCountSingleCustomersType(boolean showProgress) {
        Log.d(TAG, "requestCountSingleCustomersType()");
        if (mMessageBlastTemplate == null) {
            logTemplateIsNull();
        } else {
            if (showProgress) showProgressDialog();

            CountCustomersRequest request = QuameraApplication.getRetrofit().create(CountCustomersRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), new CountCustomersParams(mMessageBlastTemplate.getType(), Arrays.asList(mRecipients))), mCountSingleCustomerTypeRequestResultListener);
        }
    }

    /**
     * Rebuilds the full list and swaps the selected recipients into it before sending, so the
     * count update reaches that same object too.
     */
    private void requestCountAllTypesOfCustomers(boolean showProgress) {
        Log.d(TAG, "requestCountAllTypesOfCustomers()");
        if (mMessageBlastTemplate == null) {
            logTemplateIsNull();
        } else {
            mRecipientsToGetCountsList = RecipientsUtils.createAllTypesOfRecipients();
            updateRecipientsListWithNewRecipient();

            if (showProgress) showProgressDialog();

            CountCustomersRequest request = QuameraApplication.getRetrofit().create(CountCustomersRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), new CountCustomersParams(mMessageBlastTemplate.getType(), mRecipientsToGetCountsList)), mCountAllTypesOfCustomersRequestResultListener);
        }
    }

    /**
     * Always shows progress; the response goes to the GDPR listener, which reads the
     * sendBlastParams field rather than this parameter.
     */
    private void requestCountBlastRecipientsForGDPR(final SendBlastParams sendBlastParams) {
        showProgressDialog();
        CountBlastRecipientsRequest request = QuameraApplication.getRetrofit().create(CountBlastRecipientsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), sendBlastParams), onCountBlastRecipientsRequestResultListener);
    }

    /**
     * Moves the selected recipients to the end of the list in place of the entry with the same
     * filter. The break is required because adding to the list during iteration would make the
     * next call on the iterator throw ConcurrentModificationException. If no entry matches, the
     * list stays unchanged.
     */
    public void updateRecipientsListWithNewRecipient() {
        Iterator<Recipients> iterator = mRecipientsToGetCountsList.iterator();

        while (iterator.hasNext()) {
            Recipients recipient = iterator.next();
            if (mRecipients.getFilter().equals(recipient.getFilter())) {
                iterator.remove();
                mRecipientsToGetCountsList.add(mRecipients);
                break;
            }
        }
    }

    /**
     * Writes the same message to the error log and to an error toast.
     */
    private void logTemplateIsNull() {
        String message = "MessageBlastTemplate is null";
        Log.e(TAG, message);
        UiUtils.showErrorToast(getContextActivity(), message);
    }

}
