/*
 * Shown after contacts are imported from the phone, it offers to invite them by SMS. onCreateView
 * reads the three lists from the arguments, wires the buttons and shows the number of selected
 * contacts. It then fetches message templates behind a progress dialog. The response shows the SMS
 * invite template and reveals the root view, or closes the screen on failure. Confirm builds input
 * params through ContactsHelper, whose callback stores them and opens a confirmation dialog. A
 * positive answer arrives in onActivityResult and sends the invitations through the view manager.
 * Edit forwards the lists to the import screen, reject closes, and the description is refreshed on
 * resume and after every result.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MessageTemplatesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.MessageTemplatesResponse;
import net.quamera.business.lib.data.business.BasicCustomerInputParams;
import net.quamera.business.lib.data.business.BasicCustomersInputParams;
import net.quamera.business.lib.data.business.CustomerSimpleData;
import net.quamera.business.lib.data.business.ExistingCustomer;
import net.quamera.business.lib.data.business.MessageTemplate;
import net.quamera.business.lib.data.business.MessageTemplateType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContactsHelper;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.UiUtils;

public class InviteAfterImportFragment extends BaseFragment {

    // Screen is presented after importing contacts from phone.

    private List<CustomerSimpleData> mCustomersFromContacts;
    /**
     * Passed through unchanged to the import screen when Edit is tapped.
     */
    private List<CustomerSimpleData.NormalizedSearchDataContainer> mCustomersNormalized;
    private List<ExistingCustomer> mExistingCustomers;
    /**
     * Holds the params between their creation in onCustomerInputParamsCreated and the confirmation
     * result read in onActivityResult.
     */
    private BasicCustomersInputParams mCustomersInputParamsToInvite;

    private View mRoot;
    private ProximaView mMessagePreviewView;
    private ProximaView mConfirmButton;
    private View mEditButton;
    private View mRejectButton;
    private ProximaView mDescriptionView;

    /**
     * Handles the template response; every view update is posted to the UI thread with
     * runOnUiThread before it touches views.
     */
    private RequestResultListener mMessageTemplatesRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse baseResponse) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    // A null response closes silently; a response carrying an exception shows a
                    // toast first and then closes.
                    if (baseResponse == null) {
                        getViewManager().onClose();
                    } else if (baseResponse.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        getViewManager().onClose();
                    } else {
                        MessageTemplatesResponse response = (MessageTemplatesResponse) baseResponse;
                        if (response.getMessageTemplateList() != null) {
                            for (MessageTemplate messageTemplate : response.getMessageTemplateList()) {
                                // Only the first template whose id equals INVITE_CUSTOMERS_SMS
                                // sets the preview. If none matches, or the list is null, setText
                                // is never called and the preview keeps its existing text.
                                if (MessageTemplateType.INVITE_CUSTOMERS_SMS.equals(messageTemplate.getId())) {
                                    mMessagePreviewView.setText(messageTemplate.getMessage());
                                    break;
                                }
                            }
                        }
                        // The root is revealed on every non-failing response, whether or not a
                        // template matched.
                        mRoot.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    private ContactsHelper.OnContactsListener mOnContactsListener = new ContactsHelper.OnContactsListener() {

        @Override
        public void onShowProgressDialog() {
            showProgressDialog();
        }

        @Override
        public void onCustomerInputParamsCreated(List<BasicCustomerInputParams> basicCustomerInputParamsList) {
            // Hides the dialog shown through onShowProgressDialog.
            hideProgressDialog();

            mCustomersInputParamsToInvite = new BasicCustomersInputParams(basicCustomerInputParamsList, false, true);
            // The title is formatted with the number of built params; for example, 4 params put 4
            // into the confirmation title format. The user's answer comes back through
            // onActivityResult.
            onConfirmDialogRequested(true, String.format(getContextString(R.string.customers_cards_invite_confirmation_title), basicCustomerInputParamsList.size())
                    , getContextString(R.string.customers_cards_invite_confirmation_description)
                    , getContextString(R.string.send)
                    , getContextString(R.string.cancel)
                    , true);
        }

        @Override
        public void onContactImported(String contactName, Bitmap thumbnail) {
            // not in use
        }

        @Override
        public void onContactsImported(List<CustomerSimpleData> contactsDataToProcess) {
            // not in use
        }

        @Override
        public void onContactsImportedWithNormalizedList(List<CustomerSimpleData> contactsDataToProcess, List<CustomerSimpleData.NormalizedSearchDataContainer> normalizedSearchDataContainerList) {
            // not in use
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == mConfirmButton.getId()) {
                // Passes the whole contact list; the params come back asynchronously through
                // mOnContactsListener.
                ContactsHelper.createCustomerInputParams(mCustomersFromContacts, true, false, true, false, mOnContactsListener);
            } else if (v.getId() == mEditButton.getId()) {
                // Hands the three argument lists to the import screen so the user can change the
                // selection.
                getViewManager().onImportCustomersForInviteRequested(mCustomersFromContacts, mCustomersNormalized, mExistingCustomers);
            } else if (v.getId() == mRejectButton.getId()) {
                getViewManager().onClose();
            }
        }
    };

    public static InviteAfterImportFragment newInstance(List<CustomerSimpleData> customersFromContacts,
                                                        List<CustomerSimpleData.NormalizedSearchDataContainer> customersNormalized,
                                                        List<ExistingCustomer> existingCustomers) {
        InviteAfterImportFragment fragment = new InviteAfterImportFragment();
        // No target fragment is set; only the request code 257 is stored.
        fragment.setTargetFragment(null, 257);

        Bundle args = new Bundle();
        args.putSerializable("customers_from_contacts", (Serializable) customersFromContacts);
        args.putSerializable("customers_normalized", (Serializable) customersNormalized);
        args.putSerializable("existing_customers", (Serializable) existingCustomers);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Invitations are sent only for request code 63 together with RESULT_OK; any other
        // combination only refreshes the description.
        if (requestCode == 63 && resultCode == Activity.RESULT_OK) {
            // user confirmed - send invitations

            getViewManager().onImportCustomersConfirmRequested(mCustomersInputParamsToInvite);
        }

        // Runs after every result, whatever its code.
        updateSmsInviteTime();
    }

    private void updateSmsInviteTime() {
        // The field is null until findViews runs, so a call before the view exists does nothing.
        if (mDescriptionView != null) {
            String smsInviteTime = DateUtils.getSmsInviteTime(getContextActivity());
            if (StringUtils.isNullOrEmpty(smsInviteTime)) {
                mDescriptionView.setText(R.string.customers_cards_invite_description);
            } else {
                // With a description D and a send-time template that formats to S, the text
                // becomes "D S.", with the period added here.
                mDescriptionView.setText(String.format("%s %s.", getContextString(R.string.customers_cards_invite_description), String.format(getContextString(R.string.customers_cards_import_invite_send_time), smsInviteTime)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_after_import, container, false);

        initData();
        findViews(view);
        confViews();

        // Started only after confViews, because the response listener writes to
        // mMessagePreviewView and mRoot.
        getMessageTemplates();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateSmsInviteTime();
    }

    private void initData() {
        mCustomersFromContacts = (List<CustomerSimpleData>) getArguments().getSerializable("customers_from_contacts");
        mCustomersNormalized = (List<CustomerSimpleData.NormalizedSearchDataContainer>) getArguments().getSerializable("customers_normalized");
        mExistingCustomers = (List<ExistingCustomer>) getArguments().getSerializable("existing_customers");
    }

    private void findViews(View view) {
        mRoot = view.findViewById(R.id.root);
        mMessagePreviewView = (ProximaView) view.findViewById(R.id.inviteAfterImportMessagePreview);
        mConfirmButton = (ProximaView) view.findViewById(R.id.inviteAfterImportConfirmButton);
        mEditButton = view.findViewById(R.id.inviteAfterImportEditButton);
        mRejectButton = view.findViewById(R.id.inviteAfterImportRejectButton);
        mDescriptionView = (ProximaView) view.findViewById(R.id.inviteAfterImportDescriptionView);
    }

    private void confViews() {
        mConfirmButton.setOnClickListener(mOnClickListener);
        mEditButton.setOnClickListener(mOnClickListener);
        mRejectButton.setOnClickListener(mOnClickListener);

        // Counts only selected contacts, and a null list counts 0; for example, 5 contacts with 3
        // selected give "(3)" on the button.
        int numberOfCustomers = 0;
        if (mCustomersFromContacts != null) {
            for (CustomerSimpleData customersImportData: mCustomersFromContacts) {
                if (customersImportData.getSelected()) {
                    numberOfCustomers++;
                }
            }
        }
        mConfirmButton.setText(String.format(getContextString(R.string.customers_cards_invite_button) + " (%d)", numberOfCustomers));
    }

    private void getMessageTemplates() {
        // Hidden again in the response listener, whatever the outcome.
        showProgressDialog();

        MessageTemplatesRequest request = QuameraApplication.getRetrofit().create(MessageTemplatesRequest.class);
        // The request goes out asynchronously for the current business id, and its response goes
        // to mMessageTemplatesRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mMessageTemplatesRequestResultListener);
    }
}
