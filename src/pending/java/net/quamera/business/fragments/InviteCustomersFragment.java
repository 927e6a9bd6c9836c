/*
 * Lets a business invite people through four tabs: typed email addresses or phone numbers, SMS to
 * phone contacts, email to phone contacts, and a Facebook Messenger share of the business profile
 * link. Creating the view starts a load chain (SMS message template, then email template, then the
 * merchant's existing customers), and each request is started from the previous one's result
 * listener. Once contacts permission is granted, phone contacts are split into an email list and a
 * phone list, each paired with a normalized search list, and the active tab filters one of them by
 * the search text into the adapter. Selections are counted per tab and invited through the
 * customer-creation API. Typed entries are sent by SMS (device app or server) or by email and then
 * reported through InviteCustomersPhonesRequest.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.ContactsAdapter;
import net.quamera.business.data.AlfanumericItemsGroup;
import net.quamera.business.data.ItemsGroup;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.EmailInviteTemplateRequest;
import net.quamera.business.lib.connection.request.business.InviteCustomersPhonesRequest;
import net.quamera.business.lib.connection.request.business.MessageTemplatesRequest;
import net.quamera.business.lib.connection.request.business.SendInviteEmailRequest;
import net.quamera.business.lib.connection.request.business.SmsInviteSendRequest;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomersRequest;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessCustomersRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.EmailInviteTemplateResponse;
import net.quamera.business.lib.connection.response.business.MessageTemplatesResponse;
import net.quamera.business.lib.connection.response.business.SmsSendResponse;
import net.quamera.business.lib.connection.response.business.cards.CreateCustomersResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessCustomersResponse;
import net.quamera.business.lib.data.business.BasicCustomerInputParams;
import net.quamera.business.lib.data.business.BasicCustomersInputParams;
import net.quamera.business.lib.data.business.CustomerCellPhones;
import net.quamera.business.lib.data.business.CustomerCompacted;
import net.quamera.business.lib.data.business.CustomerSearchParams;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.data.business.CustomerSortMethod;
import net.quamera.business.lib.data.business.EmailTemplate;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.MessageTemplateType;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.SendInviteEmail;
import net.quamera.business.lib.data.business.SmsRecipients;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContactsHelper;
import net.quamera.business.utils.DeepLinkUtils;
import net.quamera.business.utils.PermissionUtils;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.SimpleDividerItemDecoration;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CheckableImageButtonView;
import net.quamera.business.views.CustomTabLayout;
import net.quamera.business.views.GroupSelectionView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.MessageBlastCustomerView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.TextHeaderView;

import retrofit2.Call;

/**
 * Keeps separate selection counters for the SMS tab and the email tab. Every path that checks the
 * current tab uses TAB_NAME_SMS to pick the phone side and treats any other tab, including plus
 * and facebook, as the email side.
 */
public class InviteCustomersFragment extends BaseFragment {

    private static final String TAG = InviteCustomersFragment.class.getSimpleName();

    private View mDemandLayout;
    private TextHeaderView mHeaderView;
    private GroupSelectionView mGroupsView;
    private ProximaView mGroupNotificationView;
    private RecyclerView mCustomersRecyclerView;
    private CustomTabLayout mTabLayout;
    private InputWithLabelView mInviteOnDemandInput;
    private ProximaView mInviteOnDemandButton;
    private View mSweetSpotLayout;
    private View mSweetSpotCloseButton;
    private ProximaView mLabelView;
    private View mFacebookLoadingView;
    private View mFacebookErrorView;
    private SearchView mSearchView;
    private ProximaView mAddButton;
    private View mAddLayout;
    private View mSelectAllLayout;
    private CheckableImageButtonView mSelectAllCheckableView;
    private View mPreviewButton;
    /**
     * Set by the on-demand text watcher when every comma-separated entry is an email, and read by
     * the on-demand button. The watcher resets both flags first, so at most one of this and
     * mOnDemandPhones is true.
     */
    private boolean mOnDemandEmails;
    private boolean mOnDemandPhones;
    /**
     * Recipients of the last typed email send, kept so the send result listener can report them
     * afterwards through InviteCustomersPhonesRequest.
     */
    private List<String> mEmailsToInvite;
    /**
     * Filled by the on-demand button before inviteCustomersBySms. It serves as the server-side SMS
     * recipient list and as the list reported after sending.
     */
    private List<String> mPhonesToInvite;
    private ContactsAdapter mContactsAdapter;
    private MessageTemplate mMessageTemplate;
    private EmailTemplate mEmailTemplate;
    private View mGrantContactsPermissionLayout;
    private ProximaView mGrantContactsPermissionTitleTextView;
    private View mGrantContactsPermissionButton;
    /**
     * True until the first tap on the SMS or email tab, so the permission prompt comes with that
     * tap only once; later tab taps only check the permission.
     */
    private boolean mAskForContactsPermissionOnTabClick;
    /**
     * Selection counts per tab, changed step by step by row toggles, select-all, filtering and a
     * successful invite. updateInviteButtonText shows the one for the current tab.
     */
    private int mPhoneSelectedCount;
    private int mEmailSelectedCount;
    /**
     * Current search result for the active tab with invited entries removed. Select-all and the
     * row listener walk this list.
     */
    private List<CustomerSimpleData> mFilteredCustomers;
    /**
     * Existing customers fetched by getClients and handed to ContactsHelper when phone contacts
     * are loaded. It stays null until that request succeeds.
     */
    private List<CustomerCompacted> mCustomersFromMerchantBase;
    /**
     * Email-side and phone-side contact lists, each paired index by index with a normalized list
     * used for search. All four are rebuilt together in the contacts listener under the fragment's
     * monitor, so a null phone list means contacts have not been loaded yet.
     */
    private ArrayList<CustomerSimpleData> mCustomersWithEmail;
    private ArrayList<CustomerSimpleData.NormalizedSearchDataContainer> mCustomersWithEmailNormalized;
    private ArrayList<CustomerSimpleData> mCustomersWithPhone;
    private ArrayList<CustomerSimpleData.NormalizedSearchDataContainer> mCustomersWithPhoneNormalized;

    /**
     * Tab names compared against getSelectedTab().
     */
    private static final String TAB_NAME_PLUS = "plus";
    private static final String TAB_NAME_SMS = "sms";
    private static final String TAB_NAME_EMAIL = "email";
    private static final String TAB_NAME_FACEBOOK = "facebook";

    /**
     * Receives ContactsHelper results: loaded contacts, built invite parameters and a request to
     * show progress.
     */
    private ContactsHelper.OnContactsListener mOnContactsListener = new ContactsHelper.OnContactsListener() {

        @Override
        public void onContactsImported(List<CustomerSimpleData> customers) {
        }

        @Override
        public void onContactsImportedWithNormalizedList(List<CustomerSimpleData> customers, List<CustomerSimpleData.NormalizedSearchDataContainer> customersNormalized) {
            // Locks the fragment itself, the same monitor the tab methods take with synchronized
            // (this), so those methods do not read half-rebuilt lists.
            synchronized (InviteCustomersFragment.this) {
                // Fresh empty lists are assigned before the size check. Null input or mismatched
                // sizes therefore leave both tabs with empty, non-null lists rather than in the
                // not-loaded state.
                mCustomersWithEmail = new ArrayList<CustomerSimpleData>();
                mCustomersWithEmailNormalized = new ArrayList<CustomerSimpleData.NormalizedSearchDataContainer>();
                mCustomersWithPhone = new ArrayList<CustomerSimpleData>();
                mCustomersWithPhoneNormalized = new ArrayList<CustomerSimpleData.NormalizedSearchDataContainer>();
                if (customers != null && customersNormalized != null && customers.size() == customersNormalized.size()) {
                    for (int i = 0; i < customers.size(); i++) {
                        // A contact with both an email and a phone lands in both lists. The email
                        // entry is a clone taken before the phone branch below clears the email on
                        // the original. Its phone is cleared so it shows only the address, and a
                        // new normalized container is built from the clone.
                        if (!StringUtils.isNullOrEmpty(customers.get(i).getEmail())) {
                            CustomerSimpleData clientData = customers.get(i).clone();
                            clientData.setCellPhone(null);
                            mCustomersWithEmail.add(clientData);
                            mCustomersWithEmailNormalized.add(new CustomerSimpleData.NormalizedSearchDataContainer(clientData));
                        }
                        if (!StringUtils.isNullOrEmpty(customers.get(i).getCellPhone())) {
                            // The phone side reuses the original object and its existing
                            // normalized container after stripping email data from both, so a
                            // search on the SMS tab cannot match on addresses.
                            CustomerSimpleData clientData = customers.get(i);
                            clientData.setEmail(null);
                            mCustomersWithPhone.add(clientData);
                            customersNormalized.get(i).clearMailWords();
                            mCustomersWithPhoneNormalized.add(customersNormalized.get(i));
                        }
                    }
                }
                // Refreshes the active tab from the new lists without clearing selections, then
                // hides the progress shown for the load.
                filterCustomersBySearchText(false);
                hideProgressDialog();
            }
        }

        @Override
        public void onContactImported(String name, Bitmap thumbnail) {

        }

        @Override
        public void onCustomerInputParamsCreated(List<BasicCustomerInputParams> customerInputParams) {
            // ContactsHelper has built the parameters for the selected contacts; they go straight
            // to the customer-creation endpoint.
            inviteClientsViaApi(customerInputParams);
        }

        @Override
        public void onShowProgressDialog() {
            showProgressDialog();
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onLeftObjClicked() {
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * One click handler is shared by the preview, invite and grant-permission buttons, which are
     * told apart by view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mPreviewButton.getId()) {
                // Preview passes the SMS template, which is null if no matching template came
                // back.
                onImportWithInvitePreviewDialogRequested(mMessageTemplate);
            } else if (v.getId() == mAddButton.getId()) {
                // The invite button acts only when the current tab has selections. The counter
                // checked matches the tab, so a count left on the other tab does not start a send.
                if ((TAB_NAME_SMS.equals(mTabLayout.getSelectedTab()) && mPhoneSelectedCount > 0)
                        || (!TAB_NAME_SMS.equals(mTabLayout.getSelectedTab()) && mEmailSelectedCount > 0)) {
                    prepareCustomerInputParamsToInvite();
                }
            } else if (v.getId() == mGrantContactsPermissionButton.getId()) {
                // Explicit permission request with rationale. resetSearch true clears the search
                // box when the tab is redrawn.
                checkInviteFromContactsState(true, true, true);
            }
        }
    };

    private GroupSelectionView.OnGroupSelectionListener mOnGroupSelectionListener = new GroupSelectionView.OnGroupSelectionListener() {

        @Override
        public void onGroupSelected(ItemsGroup group, boolean previouslyUsed) {
            // A null group hides the letter bubble.
            if (group == null) // clear request
            {
                mGroupNotificationView.setVisibility(View.GONE);
            } else {
                mGroupNotificationView.setText(group.getTitle());
                mGroupNotificationView.setVisibility(View.VISIBLE);
                // The bubble's background is cast to GradientDrawable to recolour it: light green
                // when the group was used before, gray otherwise.
                GradientDrawable background = (GradientDrawable) mGroupNotificationView.getBackground();
                if (previouslyUsed) {
                    background.setColor(ContextCompat.getColor(getContextActivity(), R.color.green_light));
                } else {
                    background.setColor(ContextCompat.getColor(getContextActivity(), R.color.font_gray));
                }
                // A negative position means the adapter has no row for this letter, so the list
                // stays where it is. Otherwise the matching row is scrolled to the top with zero
                // offset.
                int position = mContactsAdapter.getBestPositionForGroup(group);
                if (position >= 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mCustomersRecyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }
    };

    private CheckableImageButtonView.OnCheckableImageButtonChangeListener mOnSelectAllCheckableImageButtonChangeListener = new CheckableImageButtonView.OnCheckableImageButtonChangeListener() {

        @Override
        public void onCheckedChanged(CheckableImageButtonView checkableImageButtonView, boolean isChecked) {
            // Starts from the current tab's count and adjusts it only for rows whose state
            // actually changes, so rows already in the wanted state are not counted twice.
            // Example: count 2, with 5 filtered rows of which 2 are selected and 3 are unselected
            // and not invited. Checking selects the 3, giving 5; unchecking then clears all 5,
            // giving 0.
            int selectedClients;
            if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
                selectedClients = mPhoneSelectedCount;
            } else {
                selectedClients = mEmailSelectedCount;
            }
            if (mFilteredCustomers != null) {
                for (CustomerSimpleData customerSimpleData : mFilteredCustomers) {
                    if (isChecked) {
                        // Invited entries are left unselected by select-all.
                        if (!customerSimpleData.isInvited() && !customerSimpleData.getSelected()) {
                            customerSimpleData.setSelected(true);
                            selectedClients++;
                        }
                    } else {
                        if (customerSimpleData.getSelected()) {
                            customerSimpleData.setSelected(false);
                            selectedClients--;
                        }
                    }
                }
                mContactsAdapter.notifyDataSetChanged();
            } else {
                // With no filtered list loaded, the tab's count is reset to zero.
                selectedClients = 0;
            }
            if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
                mPhoneSelectedCount = selectedClients;
            } else {
                mEmailSelectedCount = selectedClients;
            }
            mContactsAdapter.notifyDataSetChanged();
            updateInviteButtonText();
        }
    };

    private RequestResultListener mMessageTemplatesRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    getContextActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                } else {
                    MessageTemplatesResponse messageTemplatesResponse = (MessageTemplatesResponse) response;
                    for (MessageTemplate m : messageTemplatesResponse.getMessageTemplateList()) {
                        if (MessageTemplateType.INVITE_CUSTOMERS_SMS.equals(m.getId()) && NotificationType.SMS.equals(m.getNotificationType())) {
                            mMessageTemplate = m;
                        }
                    }
                    getEmailTemplate();
                }
            } else {
                hideProgressDialog();
            }
        }
    };

    private RequestResultListener mEmailInviteTemplatesRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    getContextActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                } else {
                    EmailInviteTemplateResponse emailInviteTemplatesResponse = (EmailInviteTemplateResponse) response;
                    if (!emailInviteTemplatesResponse.getEmailInviteTemplates().isEmpty()) {
                        mEmailTemplate = emailInviteTemplatesResponse.getEmailInviteTemplates().get(0);
                    }
                    getClients();
                }
            } else {
                hideProgressDialog();
            }
        }
    };

    private RequestResultListener mCustomersRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    getContextActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                } else {
                    GetBusinessCustomersResponse customersResponse = (GetBusinessCustomersResponse) response;
                    mCustomersFromMerchantBase = customersResponse.getCustomers();
                }
                hideProgressDialog();
            } else {
                hideProgressDialog();
            }
        }
    };

    private RequestResultListener mSmsSendRequestResultListener = new RequestResultListener() {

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
                            SmsSendResponse messageTemplatesResponse = (SmsSendResponse) response;

                            // When the server returns no sent count, the number of requested
                            // phones is used instead.
                            Integer sent = messageTemplatesResponse.getSent();

                            if (sent == null) {
                                sent = (int) mPhonesToInvite.size();
                            }

                            // On a non-error result the typed phones are reported through
                            // InviteCustomersPhonesRequest, whose listener shows only errors.
                            if (mPhonesToInvite != null && mPhonesToInvite.size() > 0) {
                                InviteCustomersPhonesRequest phonesRequest = QuameraApplication.getRetrofit().create(InviteCustomersPhonesRequest.class);

                                QuameraApplication.getConnectionHandlerAsync().addRequest(
                                        phonesRequest.post(QuameraApplication.getBusinessId(), new CustomerCellPhones(mPhonesToInvite)),
                                        mInviteSmsRequestResultListener);
                            }

                            // A too-short period shows only the limit error with the server's day
                            // count. Otherwise the toast gives the sent count plus any server
                            // error text on a new line. Example: sent 0 with error text E gives an
                            // error toast with the sent message for 0, then E on the next line;
                            // sent 3 with no error gives a success toast.
                            if (messageTemplatesResponse.isPeriodTooShort()) {
                                UiUtils.showErrorToast(getContextActivity(), String.format(getContextString(R.string.sms_not_sent_limit), messageTemplatesResponse.getSmsInvitationLimitDays()));
                            } else {
                                String msg = String.format(getContextString(R.string.sms_sent), sent);
                                if (!StringUtils.isNullOrEmpty(messageTemplatesResponse.getError())) {
                                    msg += "\n" + messageTemplatesResponse.getError();
                                }
                                if (sent == 0) {
                                    UiUtils.showErrorToast(getContextActivity(), msg);
                                } else {
                                    UiUtils.showSuccessToast(getContextActivity(), msg);
                                }
                            }
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mEmailSendRequestResultListener = new RequestResultListener() {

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
                            if (mEmailsToInvite != null && mEmailsToInvite.size() > 0) {
                                InviteCustomersPhonesRequest phonesRequest = QuameraApplication.getRetrofit().create(InviteCustomersPhonesRequest.class);

                                QuameraApplication.getConnectionHandlerAsync().addRequest(
                                        phonesRequest.post(QuameraApplication.getBusinessId(), new CustomerCellPhones(mEmailsToInvite)),
                                        mInviteSmsRequestResultListener);
                            }
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.invite_email_sent));
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mInviteSmsRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mInviteCustomersRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            rollbackCustomersInvited();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            CreateCustomersResponse customersResponse = (CreateCustomersResponse) response;
                            postInviteOperations(customersResponse.getInvitedCount());
                        }
                    } else {
                        rollbackCustomersInvited();
                    }
                }
            });
        }
    };

    private MessageBlastCustomerView.MessageBlastCustomerListener mMessageBlastCustomerListener = new MessageBlastCustomerView.MessageBlastCustomerListener() {

        // Called by a row when its checkbox changes. The select-all box is rechecked against the
        // whole filtered list and set without notifying, so the select-all listener does not run
        // and select or clear every row. The current tab's count then moves by one.
        @Override
        public void onCheckChanged(boolean selected) {
            boolean isAllSelected = true;
            for (CustomerSimpleData data : mFilteredCustomers) {
                if (!data.getSelected()) {
                    isAllSelected = false;
                    break;
                }
            }
            mSelectAllCheckableView.setCheckedWithoutNotify(isAllSelected);
            if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
                mPhoneSelectedCount += selected ? 1 : -1;
            } else {
                mEmailSelectedCount += selected ? 1 : -1;
            }
            updateInviteButtonText();
        }
    };

    public static InviteCustomersFragment newInstance() {
        // Factory with an empty argument bundle and request code 61 with no target fragment;
        // nothing is read back from the arguments here.
        InviteCustomersFragment frag = new InviteCustomersFragment();
        frag.setTargetFragment(null, 61);
        frag.setArguments(new Bundle());
        return frag;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 221 is handled: an OK result opens the bookings screen for the current
        // business.
        switch (requestCode) {
            case 221:
                if (resultCode == Activity.RESULT_OK) {
                    getViewManager().onBookingsRequested(QuameraApplication.getBusinessId(), null, null, null, null, null, false, true, true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On return to the SMS or email tab, the contacts permission is checked again without
        // asking for it, so a change made while the fragment was paused updates the layout.
        // resetSearch false keeps the search text.
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab()) || TAB_NAME_EMAIL.equals(mTabLayout.getSelectedTab())) {
            checkInviteFromContactsState(false, false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_invite_customers, container, false);

        // Order matters: findViews must run before confViews, which wires the fields it sets, and
        // the template and customer load starts only after the views and listeners exist.
        initData();
        findViews(v);
        confViews();

        getMessageTemplates();

        return v;
    }

    @Override
    public boolean onBackRequested() {
        // Closes with RESULT_CANCELED and returns false.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void initData() {
        // Makes the first tap on the SMS or email tab request permission.
        mAskForContactsPermissionOnTabClick = true;
    }

    private void findViews(View v) {
        mDemandLayout = v.findViewById(R.id.demandLayout);
        mGroupsView = (GroupSelectionView) v.findViewById(R.id.inviteCustomersListGroupSelection);
        mHeaderView = (TextHeaderView) v.findViewById(R.id.inviteCustomersHeader);
        mCustomersRecyclerView = (RecyclerView) v.findViewById(R.id.inviteCustomersRecyclerView);
        mGroupNotificationView = (ProximaView) v.findViewById(R.id.inviteCustomersListGroupSelectionPopup);
        mTabLayout = (CustomTabLayout) v.findViewById(R.id.inviteButtonsLayout);
        mInviteOnDemandInput = (InputWithLabelView) v.findViewById(R.id.onDemandInput);
        mInviteOnDemandButton = (ProximaView) v.findViewById(R.id.onDemandButton);
        mFacebookErrorView = v.findViewById(R.id.facebookError);
        mFacebookLoadingView = v.findViewById(R.id.facebookLoading);
        mLabelView = (ProximaView) v.findViewById(R.id.inviteCustomersLabel);
        mSweetSpotLayout = v.findViewById(R.id.sweetSpotLayout);
        mSweetSpotCloseButton = v.findViewById(R.id.sweetSpotCloseButton);
        mSearchView = (SearchView) v.findViewById(R.id.inviteCustomersSearchView);
        mAddLayout = v.findViewById(R.id.inviteCustomersAddLayout);
        mAddButton = (ProximaView) v.findViewById(R.id.inviteCustomersAddButton);
        mSelectAllLayout = v.findViewById(R.id.inviteCustomersSelectAllLayout);
        mSelectAllCheckableView = (CheckableImageButtonView) v.findViewById(R.id.inviteCustomersSelectAllCheckableView);
        mPreviewButton = v.findViewById(R.id.inviteCustomersPreviewView);
        mGrantContactsPermissionLayout = v.findViewById(R.id.inviteGrantContactsPermissionLayout);
        mGrantContactsPermissionButton = v.findViewById(R.id.inviteGrantContactsPermissionButton);
        mGrantContactsPermissionTitleTextView = (ProximaView) v.findViewById(R.id.inviteGrantContactsPermissionTitleTextView);
    }

    /**
     * Wires the header, the typed-entry input, the adapter, the alphabet bar, the four tabs and
     * the button listeners. It must run after findViews.
     */
    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
        mInviteOnDemandInput.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                String[] items = s.toString().split(",");
                boolean areValidEmails = true;
                boolean areValidPhones = true;
                for (int i = 0; i < items.length; i++) {
                    if (!StringUtils.isNullOrEmpty(items[i]) && Patterns.EMAIL_ADDRESS.matcher(items[i].trim()).matches()) {
                        areValidPhones = false;
                    } else if (!StringUtils.isNullOrEmpty(items[i]) && Patterns.PHONE.matcher(items[i].trim()).matches()) {
                        areValidEmails = false;
                    } else {
                        areValidEmails = false;
                        areValidPhones = false;
                        break;
                    }
                }
                // Both flags are reset on every change, so a kind that no longer matches the text
                // cannot be sent.
                mOnDemandEmails = false;
                mOnDemandPhones = false;
                // The button shows only when exactly one kind is still valid.
                if (areValidEmails ^ areValidPhones) {
                    if (areValidEmails) {
                        mInviteOnDemandButton.setText(R.string.marketing_send_invitation_via_email);
                        mOnDemandEmails = true;
                    } else {
                        mInviteOnDemandButton.setText(R.string.marketing_send_invitation_via_sms);
                        mOnDemandPhones = true;
                    }
                    mInviteOnDemandButton.setVisibility(View.VISIBLE);
                } else {
                    mInviteOnDemandButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        mInviteOnDemandButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnDemandEmails) {
                    // Email entries are trimmed and sent otherwise as typed.
                    String[] emails = mInviteOnDemandInput.getText().split(",");
                    for (int i = 0; i < emails.length; i++) {
                        emails[i] = emails[i].trim();
                    }
                    inviteCustomersByEmail(emails);
                } else if (mOnDemandPhones) {
                    // All whitespace is removed before splitting. The recipient string joins the
                    // numbers with a comma on Samsung devices and a semicolon elsewhere, with a
                    // trailing delimiter; '12 3, 456' becomes '123;456;' on other devices. The
                    // same numbers without delimiters go into mPhonesToInvite.
                    String[] phones = mInviteOnDemandInput.getText().replaceAll("\\s+", "").split(",");
                    String delimiter;
                    if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
                        delimiter = ",";
                    } else {
                        delimiter = ";";
                    }
                    StringBuilder sb = new StringBuilder();
                    mPhonesToInvite = new ArrayList<String>();
                    for (int i = 0; i < phones.length; i++) {
                        sb.append(phones[i].trim());
                        sb.append(delimiter);
                        mPhonesToInvite.add(phones[i].trim());
                    }
                    inviteCustomersBySms(sb.toString());
                }
                // The input is cleared after either kind of send.
                mInviteOnDemandInput.setText("");
            }
        });
        // The adapter reports row checkbox changes to mMessageBlastCustomerListener, which keeps
        // the selection counts.
        mContactsAdapter = new ContactsAdapter(getContextActivity(), false, mMessageBlastCustomerListener);

        mCustomersRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mCustomersRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(ContextCompat.getDrawable(getContextActivity(), R.drawable.gray_divider)));
        mCustomersRecyclerView.setAdapter(mContactsAdapter);

        mGroupsView.setOnGroupSelectionListener(mOnGroupSelectionListener);
        confGroupView();
        confGroupNotificationView();

        // Tabs are added in this order, and onTabSelected below dispatches on positions 0 to 3 on
        // that basis.
        mTabLayout.addTab(TAB_NAME_PLUS, "", R.drawable.plus_channel_selector);
        mTabLayout.addTab(TAB_NAME_SMS, "", R.drawable.sms_channel_selector);
        mTabLayout.addTab(TAB_NAME_EMAIL, "", R.drawable.mail_channel_selector);
        mTabLayout.addTab(TAB_NAME_FACEBOOK, "", R.drawable.facebook_channel_selector);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The SMS and email tabs ask for permission only on the first tap because the flag
                // is cleared right after; resetSearch true clears the search box on each switch.
                // Every tab change hides the keyboard and reports the position through
                // SegmentHelper.
                int pos = mTabLayout.getSelectedTabPosition();
                if (pos == 0) {
                    tabOnDemandClicked();
                } else if (pos == 1 || pos == 2) {
                    checkInviteFromContactsState(mAskForContactsPermissionOnTabClick, false, true);
                    mAskForContactsPermissionOnTabClick = false;
                } else if (pos == 3) {
                    tabMessengerClicked();
                }
                ViewUtils.hideSoftKeyboard(getContextActivity());
                SegmentHelper.reportInviteIconClicked(getContextActivity(), pos);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mSweetSpotCloseButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Hides the tip and records through QuameraApplication that it was shown.
                mSweetSpotLayout.setVisibility(View.GONE);
                QuameraApplication.setSweetSpotInviteCustomersShown(true);
            }
        });
        mSearchView.setSearchListener(new SearchView.SearchListener() {

            @Override
            public void onSearch(String key, boolean isSubmitEvent) {
                // Each search change re-filters the current tab and keeps selections.
                filterCustomersBySearchText(false);
            }

            @Override
            public void onHamburgerClicked() {
            }
        });
        mAddButton.setOnClickListener(mOnClickListener);
        mPreviewButton.setOnClickListener(mOnClickListener);
        mSelectAllCheckableView.setOnCheckableImageButtonChangeListener(mOnSelectAllCheckableImageButtonChangeListener);
        mSearchView.setSearchIconRightMargin(getContextResources().getDimensionPixelOffset(R.dimen.import_search_icon_right_margin));
        mGrantContactsPermissionButton.setOnClickListener(mOnClickListener);
    }

    private void confGroupView() {
        // 27 groups: '#' followed by 'A' to 'Z'.
        List<ItemsGroup> groups = new ArrayList<ItemsGroup>(27);
        groups.add(new AlfanumericItemsGroup('#'));
        for (char i = 'A'; i <= 'Z'; i++) {
            groups.add(new AlfanumericItemsGroup(i));
        }
        mGroupsView.setGroups(groups);
    }

    private void confGroupNotificationView() {
        // Measures the bubble with 'W' and fixes its width to the result, so the width stays the
        // same for every letter shown later.
        mGroupNotificationView.setText("W");
        mGroupNotificationView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mGroupNotificationView.getLayoutParams().width = mGroupNotificationView.getMeasuredWidth();
        mGroupNotificationView.requestLayout();
    }

    private void getMessageTemplates() {
        // Starts the load chain with the message templates; the email template and the customers
        // follow from the listeners.
        showProgressDialog();
        MessageTemplatesRequest messageTemplatesRequest = QuameraApplication.getRetrofit().create(MessageTemplatesRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(messageTemplatesRequest.get(QuameraApplication.getBusinessId()), mMessageTemplatesRequestResultListener);
    }

    private void getEmailTemplate() {
        EmailInviteTemplateRequest emailInviteTemplateRequest = QuameraApplication.getRetrofit().create(EmailInviteTemplateRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(emailInviteTemplateRequest.get(QuameraApplication.getBusinessId()), mEmailInviteTemplatesRequestResultListener);
    }

    private void getClients() {
        // Shows progress again because the chain's first step may have hidden it. The search
        // parameters have an empty query and A-to-Z order, and every other field is left as the
        // builder sets it.
        showProgressDialog();
        CustomerSearchParams params = new CustomerSearchParams.CustomerSearchParamsBuilder()
                .query("")
                .sortMethod(CustomerSortMethod.A_TO_Z)
                .build();

        GetBusinessCustomersRequest request = QuameraApplication.getRetrofit().create(GetBusinessCustomersRequest.class);
        Call<GetBusinessCustomersResponse> call = request.get(
                QuameraApplication.getBusinessId(),

                params.getQuery(),
                params.getFullName(),
                params.getCellPhone(),
                params.getEmail(),

                params.getBookingStart(),
                params.getBookingEnd(),
                params.getBookingCount(),
                params.getVisitFrequency(),
                params.getRecurring(),
                params.getSortMethod(),
                params.getCreated(),
                params.isLoyal(),
                params.getNoBookingsFrom(),
                params.getServiceId(),
                params.getBookingStatus(),
                params.getBirthdayStart(),
                params.getBirthdayEnd(),
                params.getCompact(),

                1,
                10000
        );
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mCustomersRequestResultListener);
    }

    private void tabOnDemandClicked() {
        // Shows only the typed-entry layout and hides the contacts list, search, selection,
        // permission and Messenger views.
        mDemandLayout.setVisibility(View.VISIBLE);
        mGroupsView.setVisibility(View.GONE);
        mCustomersRecyclerView.setVisibility(View.GONE);
        mFacebookErrorView.setVisibility(View.GONE);
        mFacebookLoadingView.setVisibility(View.GONE);
        mLabelView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.GONE);
        mAddLayout.setVisibility(View.GONE);
        mSelectAllLayout.setVisibility(View.GONE);
        mGrantContactsPermissionLayout.setVisibility(View.GONE);
    }

    /**
     * With permission it shows the phone list with email-first display off, the SMS label, search,
     * select-all and the preview button. Without permission it shows only the grant layout with
     * the SMS title, and the list view stays visible.
     */
    private void tabPhoneClicked(boolean granted, boolean resetSearch) {
        mDemandLayout.setVisibility(View.GONE);
        mFacebookErrorView.setVisibility(View.GONE);
        mFacebookLoadingView.setVisibility(View.GONE);
        if (granted) {
            mGrantContactsPermissionLayout.setVisibility(View.GONE);
            mContactsAdapter.setShowEmailFirst(false);
            mGroupsView.setVisibility(View.VISIBLE);
            mCustomersRecyclerView.setVisibility(View.VISIBLE);
            mLabelView.setText(R.string.marketing_invite_via_sms);
            mLabelView.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.VISIBLE);
            if (resetSearch) {
                mSearchView.setSearchTextWithoutNotify("");
            }
            mAddLayout.setVisibility(View.VISIBLE);
            mSelectAllLayout.setVisibility(View.VISIBLE);

            // Same monitor as the contacts listener. If contacts are not loaded, the adapter gets
            // null and the counters are shown as they stand; otherwise the phone list is filtered
            // with selections cleared.
            synchronized (this) {
                if (mCustomersWithPhone == null) {
                    mContactsAdapter.setCustomers(null);
                    mGroupsView.setLettersToHighlight(mContactsAdapter.getLettersToHighlight());
                    mGroupsView.invalidate();
                    updateInviteButtonText();
                } else {
                    filterCustomersBySearchText(true);
                }
            }

            mPreviewButton.setVisibility(View.VISIBLE);
            mPreviewButton.setEnabled(true);
        } else {
            mGrantContactsPermissionLayout.setVisibility(View.VISIBLE);
            mLabelView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            mSelectAllLayout.setVisibility(View.GONE);
            mCustomersRecyclerView.setVisibility(View.VISIBLE);
            mGroupsView.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.GONE);
            mGrantContactsPermissionTitleTextView.setText(R.string.marketing_invite_via_sms);
        }
    }

    private void tabEmailClicked(boolean granted, boolean resetSearch) {
        mDemandLayout.setVisibility(View.GONE);
        mFacebookErrorView.setVisibility(View.GONE);
        mFacebookLoadingView.setVisibility(View.GONE);
        if (granted) {
            mGrantContactsPermissionLayout.setVisibility(View.GONE);
            mGroupsView.setVisibility(View.VISIBLE);
            mCustomersRecyclerView.setVisibility(View.VISIBLE);
            mContactsAdapter.setShowEmailFirst(true);
            mLabelView.setText(R.string.marketing_invite_via_email);
            mLabelView.setVisibility(View.VISIBLE);
            mSearchView.setVisibility(View.VISIBLE);
            if (resetSearch) {
                mSearchView.setSearchTextWithoutNotify("");
            }
            mAddLayout.setVisibility(View.VISIBLE);
            mSelectAllLayout.setVisibility(View.VISIBLE);

            synchronized (this) {
                // The phone list is checked here too, because both lists are assigned together in
                // the contacts listener, so it also marks contacts as loaded for the email tab.
                if (mCustomersWithPhone == null) {
                    mContactsAdapter.setCustomers(null);
                    mGroupsView.setLettersToHighlight(mContactsAdapter.getLettersToHighlight());
                    mGroupsView.invalidate();
                    updateInviteButtonText();
                } else {
                    filterCustomersBySearchText(true);
                }
            }
            // Preview passes the SMS template, so it is hidden and disabled on the email tab.
            mPreviewButton.setVisibility(View.INVISIBLE);
            mPreviewButton.setEnabled(false);
        } else {
            mGrantContactsPermissionLayout.setVisibility(View.VISIBLE);
            mLabelView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.GONE);
            mSelectAllLayout.setVisibility(View.GONE);
            mCustomersRecyclerView.setVisibility(View.VISIBLE);
            mGroupsView.setVisibility(View.GONE);
            mAddLayout.setVisibility(View.GONE);
            mGrantContactsPermissionTitleTextView.setText(R.string.marketing_invite_via_email);
        }
    }

    private void tabMessengerClicked() {
        // Hides every other channel view. Then it either shows the loading view and opens the
        // Messenger share dialog with the business profile link, or shows the error view when that
        // dialog cannot be shown.
        mDemandLayout.setVisibility(View.GONE);
        mGroupsView.setVisibility(View.GONE);
        mCustomersRecyclerView.setVisibility(View.GONE);
        mFacebookErrorView.setVisibility(View.GONE);
        mFacebookLoadingView.setVisibility(View.GONE);
        mGrantContactsPermissionLayout.setVisibility(View.GONE);
        mLabelView.setVisibility(View.GONE);
        mSearchView.setVisibility(View.GONE);
        mAddLayout.setVisibility(View.GONE);
        mSelectAllLayout.setVisibility(View.GONE);
        if (MessageDialog.canShow(ShareLinkContent.class)) {
            mFacebookLoadingView.setVisibility(View.VISIBLE);
            MessageDialog mess = new MessageDialog(getContextActivity());

            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(DeepLinkUtils.getBusinessProfileLink()))
                    .build();
            mess.show(content);
        } else {
            mFacebookErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds mFilteredCustomers for the active tab from its full list and the search text, then
     * passes it to the adapter and the alphabet bar. If the tab's list is not loaded, only the
     * button text is refreshed.
     */
    private void filterCustomersBySearchText(boolean clearSelection) {
        ArrayList<CustomerSimpleData> customers;
        ArrayList<CustomerSimpleData.NormalizedSearchDataContainer> customersNormalized;
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
            customers = mCustomersWithPhone;
            customersNormalized = mCustomersWithPhoneNormalized;
        } else {
            customers = mCustomersWithEmail;
            customersNormalized = mCustomersWithEmailNormalized;
        }
        if (customers != null) {
            mFilteredCustomers = CustomerSimpleData.filterWithText(mSearchView.getText(), customers, customersNormalized);
            mContactsAdapter.setCustomers(mFilteredCustomers);
            mGroupsView.setLettersToHighlight(mContactsAdapter.getLettersToHighlight());
            mGroupsView.invalidate();
            boolean allSelected = true;
            Iterator<CustomerSimpleData> it = mFilteredCustomers.iterator();
            CustomerSimpleData customerSimpleData;
            // Invited entries are deselected and removed. With clearSelection, selected entries
            // are deselected and the tab's count drops by one each. Example: 4 results, 1 invited
            // and 2 selected, count 2; clearSelection true removes the invited one and clears
            // both, giving count 0 and select-all unchecked. With false, select-all is checked
            // only if all 3 remaining entries are selected.
            while (it.hasNext()) {
                customerSimpleData = it.next();
                if (customerSimpleData.isInvited()) {
                    customerSimpleData.setSelected(false);
                    it.remove();
                } else if (customerSimpleData.getSelected()) {
                    if (clearSelection && customerSimpleData.getSelected()) {
                        customerSimpleData.setSelected(false);
                        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
                            mPhoneSelectedCount--;
                        } else {
                            mEmailSelectedCount--;
                        }
                        allSelected = false; // deselection happened
                    }
                } else {
                    allSelected = false;
                }
            }
            // The label count is taken after removal, so invited contacts are not counted.
            mSelectAllCheckableView.setText(getContextString(R.string.select_all) + " (" + mFilteredCustomers.size() + ")");
            // An empty result disables select-all and unchecks it without notifying.
            if (mFilteredCustomers.isEmpty()) {
                mSelectAllCheckableView.setEnabled(false);
                mSelectAllCheckableView.setCheckedWithoutNotify(false);
            } else {
                mSelectAllCheckableView.setEnabled(true);
                mSelectAllCheckableView.setCheckedWithoutNotify(allSelected);
            }
            mContactsAdapter.notifyDataSetChanged();
        }
        updateInviteButtonText();
    }

    private void updateInviteButtonText() {
        int selectedClients;
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
            selectedClients = mPhoneSelectedCount;
        } else {
            selectedClients = mEmailSelectedCount;
        }
        // Zero selections disable the button and show the plain label. Otherwise the count is
        // appended, so 3 selections show the label followed by ' (3)'.
        if (selectedClients == 0) {
            mAddButton.setEnabled(false);
            mAddButton.setText(R.string.customers_cards_import_invite_selected);
        } else {
            mAddButton.setEnabled(true);
            mAddButton.setText(String.format(getContextString(R.string.customers_cards_import_invite_selected) + " (%d)", selectedClients));
        }
    }

    private void inviteCustomersBySms(String phones) {
        try {
            // When the app config exists and SMS management is off, the device SMS app opens with
            // the template text (empty when there is no template) and the recipients in an sms:
            // URI, and the numbers are reported right away. Otherwise, including when the config
            // is null, the server sends to mPhonesToInvite and the phones string is not used.
            if (QuameraApplication.getConfig() != null && !QuameraApplication.getConfig().getSmsManagement()) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.putExtra("sms_body", mMessageTemplate == null ? "" : StringUtils.getNotNull(mMessageTemplate.getMessage()));
                sendIntent.setData(Uri.parse("sms:" + phones));
                startActivity(sendIntent);

                if (mPhonesToInvite != null && mPhonesToInvite.size() > 0) {
                    InviteCustomersPhonesRequest phonesRequest = QuameraApplication.getRetrofit().create(InviteCustomersPhonesRequest.class);

                    QuameraApplication.getConnectionHandlerAsync().addRequest(
                            phonesRequest.post(QuameraApplication.getBusinessId(), new CustomerCellPhones(mPhonesToInvite)),
                            mInviteSmsRequestResultListener);
                }
            } else {
                showProgressDialog();
                SmsInviteSendRequest messageTemplateRequest = QuameraApplication.getRetrofit().create(SmsInviteSendRequest.class);

                QuameraApplication.getConnectionHandlerAsync().addRequest(
                        messageTemplateRequest.post(QuameraApplication.getBusinessId(), new SmsRecipients(mPhonesToInvite)),
                        mSmsSendRequestResultListener);
            }
        } catch (Exception e) {
            // Any exception, for example no activity able to handle the SMS intent, is logged and
            // only hides progress.
            hideProgressDialog();
            Log.e(TAG, "inviteCustomersBySms()", e);
        }
    }

    private void inviteCustomersByEmail(String[] emails) {
        // The addresses are copied into a mutable list kept for the result listener's follow-up
        // report. The language code comes from the app's locale, and title and text are null when
        // no email template was loaded.
        mEmailsToInvite = new ArrayList<String>(Arrays.asList(emails));

        String lang = getContextActivity().getApplicationContext().getResources().getConfiguration().locale.getLanguage();
        String title = mEmailTemplate == null ? null : mEmailTemplate.getTitle();
        String html = mEmailTemplate == null ? null : mEmailTemplate.getTextOnly();

        SendInviteEmailRequest sendInviteEmailRequest = QuameraApplication.getRetrofit().create(SendInviteEmailRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(
                sendInviteEmailRequest.post(QuameraApplication.getBusinessId(), new SendInviteEmail(title, html, mEmailsToInvite, lang)),
                mEmailSendRequestResultListener);
    }

    /**
     * Clears the invited flag on every entry of the current tab's full list, not only on the ones
     * just sent.
     */
    private void rollbackCustomersInvited() {
        List<CustomerSimpleData> customers;
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
            customers = mCustomersWithPhone;
        } else {
            customers = mCustomersWithEmail;
        }
        for (CustomerSimpleData c : customers) {
            c.setInvited(false);
        }
    }

    private void inviteClientsViaApi(List<BasicCustomerInputParams> inputParams) {
        // Wraps the parameters with two fixed flags and posts them to the customer-creation
        // endpoint; the result goes to mInviteCustomersRequestResultListener.
        showProgressDialog();

        BasicCustomersInputParams params = new BasicCustomersInputParams(inputParams, false, true);

        CreateCustomersRequest request = QuameraApplication.getRetrofit().create(CreateCustomersRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(QuameraApplication.getBusinessId(), params),
                mInviteCustomersRequestResultListener);
    }

    private void postInviteOperations(int imported) {
        // Shows the plural toast with the server's count and zeroes only the current tab's
        // counter. It then re-filters without clearing selections, so any entry marked invited
        // drops out of the list.
        hideProgressDialog();
        UiUtils.showSuccessToast(getContextActivity(), getContextResources().getQuantityString(R.plurals.plural_clients_will_be_invited, imported, imported));
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
            mPhoneSelectedCount = 0;
        } else {
            mEmailSelectedCount = 0;
        }
        filterCustomersBySearchText(false);
    }

    private void prepareCustomerInputParamsToInvite() {
        // Hands the current tab's full list, not the filtered one, to ContactsHelper, which calls
        // back onCustomerInputParamsCreated. The SMS and email calls differ only in their last two
        // flags, which are swapped.
        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
            ContactsHelper.createCustomerInputParams(mCustomersWithPhone, true, true, true, false, mOnContactsListener);
        } else {
            ContactsHelper.createCustomerInputParams(mCustomersWithEmail, true, true, false, true, mOnContactsListener);
        }
    }

    private void checkInviteFromContactsState(boolean requestPermissionsIfNecessary, boolean shouldShowRequestPermissionRationale, final boolean resetSearch) {
        // Checks the contacts permission group and requests it only when asked. On the result, the
        // SMS or email tab is redrawn for the granted or denied state; other tabs are not redrawn.
        PermissionUtils.checkPermissionGroup(getContextActivity(), PermissionUtils.PermissionGroupName.CONTACTS,
                new PermissionUtils.SimplePermissionsListener(requestPermissionsIfNecessary, shouldShowRequestPermissionRationale) {

                    @Override
                    protected void onPermissionChecked(PermissionUtils.PermissionGroupName group, boolean permissionGranted) {
                        // Contacts load only while the phone list is null, passing whatever
                        // merchant customers getClients has stored by then. If the lists are still
                        // null when the tab is drawn, the contacts listener's later filtering
                        // fills the view.
                        if (permissionGranted && mCustomersWithPhone == null) {
                            ContactsHelper.getContactsFromPhoneBase(getContextActivity(), true, mCustomersFromMerchantBase, mOnContactsListener);
                        }
                        if (TAB_NAME_SMS.equals(mTabLayout.getSelectedTab())) {
                            tabPhoneClicked(permissionGranted, resetSearch);
                        } else if (TAB_NAME_EMAIL.equals(mTabLayout.getSelectedTab())) {
                            tabEmailClicked(permissionGranted, resetSearch);
                        }
                    }
                });
    }

}
