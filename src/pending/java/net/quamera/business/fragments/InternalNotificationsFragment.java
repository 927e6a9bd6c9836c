/*
 * Shows and edits a business's internal notification settings: push notifications for this device,
 * business-wide email and SMS switches, an hourly security limit, and a list of email recipients
 * that can each be tied to a staff member. Loading runs as a fixed chain while mInitialUpdate is
 * true: locked settings, then SMS management, then staff notification settings, then the staff
 * list. Each step's callback starts the next one, and at the end confViews wires the listeners and
 * builds the list. After that, each edit sends one request and reloads only the data it changed,
 * ending in updateViewState. Phones edit recipients on a separate screen whose result comes back
 * through onActivityResult, while tablets edit them inline as a recycler row controlled by the
 * tablet add and edit fields.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fcm.FcmRegistrationManager;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessLockedSettingsRequest;
import net.quamera.business.lib.connection.request.business.GetSmsManagementRequest;
import net.quamera.business.lib.connection.request.business.GetStaffNotificationSettingsRequest;
import net.quamera.business.lib.connection.request.business.PutBusinessLockedSettingsRequest;
import net.quamera.business.lib.connection.request.business.RegisterEmailNotificationRequest;
import net.quamera.business.lib.connection.request.business.ResourceListRequest;
import net.quamera.business.lib.connection.request.business.UnregisterEmailNotificationRequest;
import net.quamera.business.lib.connection.request.business.UpdateSmsManagementRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessLockedSettingsResponse;
import net.quamera.business.lib.connection.response.business.GetSmsManagementResponse;
import net.quamera.business.lib.connection.response.business.GetStaffNotificationSettingsResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.data.LimitHourly;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.EmailNotificationParams;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.NotificationOptions;
import net.quamera.business.lib.data.business.NotificationReciever;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.business.SmsManagementParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.StaffersAndAppliancesUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.EmailNotificationItemView;
import net.quamera.business.views.InternalNotificationEditView;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.SecurityView;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleHeaderStatusListener;
import net.quamera.business.views.header.TextHeaderView;

public class InternalNotificationsFragment extends BaseFragment {

    /**
     * True from onCreateView until confViews finishes. While it is set, each load callback starts
     * the next request in the chain instead of hiding the progress dialog and refreshing the
     * views.
     */
    private boolean mInitialUpdate;

    private TextHeaderView mHeaderView;
    private CustomSwitchView mPushSwitch, mEmailSwitch, mSmsSwitch;
    private SecurityView mSecurityView;
    private EditTextInterface mSecurityButton;
    private View mSecurityLayout;
    private SectionView mMySectionView, mEmailSectionView;

    private RecyclerView mRecyclerView;
    private View mRecyclerHeaderView, mRecyclerFooterView;
    private InternalEmailNotificationsAdapter mInternalEmailNotificationsAdapter;

    /**
     * Latest staff notification settings. Its email receivers list sets the adapter's row count
     * and is indexed by the item listeners, so it has to be loaded before confViews creates the
     * adapter.
     */
    private GetStaffNotificationSettingsResponse mNotificationResponse;

    // Tablet only
    private boolean mTabletAddClicked;
    /**
     * Adapter position of the existing recipient shown as an inline editor. It is the receiver
     * index plus one, because position 0 is the header row, and it is null when no recipient is
     * being edited.
     */
    private Integer mTabletEditPosition;

    /**
     * Address of the recipient being edited. A save registers the new address first, and if this
     * field is still set afterwards the old address is unregistered, so changing an address
     * replaces the entry instead of adding a second one.
     */
    private String mEmailCurrentlyEdited;

    /**
     * Hourly limit from the business locked settings; while it is null, updateViewState hides the
     * security selector.
     */
    private Integer mSecurityLimit;

    /**
     * Staff members offered when a recipient is assigned, also used to turn stored resource ids
     * into names for display.
     */
    private List<Resource> mStaffList;

    public static InternalNotificationsFragment newInstance() {
        final InternalNotificationsFragment internalNotificationsFragment = new InternalNotificationsFragment();

        internalNotificationsFragment.setTargetFragment(null, 140);

        Bundle args = new Bundle();
        internalNotificationsFragment.setArguments(args);

        return internalNotificationsFragment;
    }

    public InternalNotificationsFragment() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 66 returns a new security limit and 141 returns the result of the phone
        // recipient editor. For 141, RESULT_OK carries the saved address and an optional staff id,
        // while RESULT_FIRST_USER means the edited address is to be deleted.
        switch (requestCode) {
            case 66:
                if (resultCode == Activity.RESULT_OK) {
                    // The limit falls back to 5 when the extra is missing; updateViewState relies
                    // on the adapter and SMS response created during the initial load.
                    mSecurityLimit = data.getIntExtra("limit", 5);
                    updateViewState();
                }
                break;
            case 141:
                if (resultCode == Activity.RESULT_OK) {
                    final String result = data.getStringExtra("email");
                    // If the address came back unchanged, clearing the marker stops
                    // onRegisterStaffNotificationRequestResult from unregistering the address it
                    // just registered. For example, editing a@x into b@x keeps a@x as the marker,
                    // so b@x is registered and then a@x is removed, while saving a@x unchanged
                    // only re-registers it.
                    if (result.equals(mEmailCurrentlyEdited)) {
                        mEmailCurrentlyEdited = null;
                    }

                    // The staff id arrives as a Serializable extra and may be null, in which case
                    // the registration carries no resource ids.
                    Integer staffId = (Integer) data.getSerializableExtra("staff_id");

                    addEmailNotification(result, staffId);
                } else if (resultCode == Activity.RESULT_FIRST_USER) {
                    deleteEmailNotification(mEmailCurrentlyEdited);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_internal_notifications, container, false);

        // Set before the first request so that each load callback continues the chain.
        mInitialUpdate = true;

        findViews(rootView);

        // Starts the load chain: locked settings, SMS management, notification settings, staff,
        // then confViews.
        getSecurityLimit();

        return rootView;
    }

    @Override
    public boolean onBackRequested() {
        // A back press is handled the same way as a tap on the header's left object.
        mSimpleHeaderStatusListener.onLeftObjClicked();
        return false;
    }

    private void findViews(final View rootView) {
        mHeaderView = (TextHeaderView) rootView.findViewById(R.id.internalNotificationsHeader);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.internalNotificationsRecycler);

        // The header and footer are inflated once, without a parent, and reused as the first and
        // last rows of the recycler.
        mRecyclerHeaderView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_internal_notifications_header, null);
        mRecyclerFooterView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_internal_notifications_footer, null);

        // On phones the switches and the security button sit inside the recycler header, so they
        // scroll with the list. On tablets they come from the fragment layout, and a SecurityView
        // takes the place of the button.
        if (UiUtils.isMobile(getContextActivity())) {
            mMySectionView = (SectionView) mRecyclerHeaderView.findViewById(R.id.internalNotificationsMySectionView);
            mPushSwitch = (CustomSwitchView) mRecyclerHeaderView.findViewById(R.id.internalNotificationsPushSwitchView);
            mEmailSwitch = (CustomSwitchView) mRecyclerHeaderView.findViewById(R.id.internalNotificationsEmailSwitchView);
            mSmsSwitch = (CustomSwitchView) mRecyclerHeaderView.findViewById(R.id.internalNotificationsSmsSwitchView);
            mSecurityButton = (EditTextInterface) mRecyclerHeaderView.findViewById(R.id.internalNotificationsSecurityButton);
            mSecurityLayout = mRecyclerHeaderView.findViewById(R.id.internalNotificationsSecurityLayout);
        } else {
            mMySectionView = (SectionView) rootView.findViewById(R.id.internalNotificationsMySectionView);
            mPushSwitch = (CustomSwitchView) rootView.findViewById(R.id.internalNotificationsPushSwitchView);
            mEmailSwitch = (CustomSwitchView) rootView.findViewById(R.id.internalNotificationsEmailSwitchView);
            mSmsSwitch = (CustomSwitchView) rootView.findViewById(R.id.internalNotificationsSmsSwitchView);
            mSecurityView = (SecurityView) rootView.findViewById(R.id.internalNotificationsSecurityView);
            mSecurityLayout = rootView.findViewById(R.id.internalNotificationsSecurityLayout);
        }

        // The email section header is looked up in the recycler header on both layouts.
        mEmailSectionView = (SectionView) mRecyclerHeaderView.findViewById(R.id.internalNotificationsEmailSectionView);
    }

    /**
     * Runs once, at the end of the load chain, after the notification settings, SMS settings and
     * staff list are all available.
     */
    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mSimpleHeaderStatusListener);

        mEmailSectionView.setSectionHintListener(mOnSectionHintListener);

        mPushSwitch.setOnCheckedChangeListener(onSwitchesCheckedListener);
        mEmailSwitch.setOnCheckedChangeListener(onSwitchesCheckedListener);
        mSmsSwitch.setOnCheckedChangeListener(onSwitchesCheckedListener);

        mRecyclerFooterView.setOnClickListener(mOnAddClickListener);

        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mInternalEmailNotificationsAdapter = new InternalEmailNotificationsAdapter();
        mRecyclerView.setAdapter(mInternalEmailNotificationsAdapter);

        if (UiUtils.isMobile(getContextActivity())) {
            // The phone security button opens the limit screen both from a tap and from its extra
            // image.
            mSecurityButton.setOnClickListener(mOnSecurityClickedMobileListener);
            ((EditTextWithExtrasInterface) mSecurityButton).setOnEditTextWithExtrasListener(mOnEditTextWithExtrasListener);
        }

        // The stored push state is restored only after the switch listeners are attached;
        // confPushSwitch sets the switch without notification, so the restore does not start an
        // FCM registration.
        confPushSwitch();

        // Cleared before updateViewState so that later load callbacks refresh the views instead of
        // continuing the chain.
        mInitialUpdate = false;

        updateViewState();
    }

    private void confPushSwitch() {
        // Turns the push switch on if this device's token is among the push receivers
        if(mNotificationResponse.getPushRecievers() != null){
            FcmRegistrationManager.getToken(new FcmRegistrationManager.FcmRegistrationTokenListener() {
                @Override
                public void onTokenRetrieved(String token) {
                    String gcmId = QuameraApplication.getAppPreferences().getGcmRegistrationId();

                    for (NotificationReciever notificationReciever: mNotificationResponse.getPushRecievers()) {
                        if ((token != null && token.equals(notificationReciever.getIdentifier()))
                                || (gcmId != null && gcmId.equals(notificationReciever.getIdentifier()))) {
                            mPushSwitch.setCheckedWithoutNotification(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Refreshes every state-dependent view from the fields. It needs mSmsManagementResponse and
     * the adapter, both of which are set during the initial load chain.
     */
    private void updateViewState() {
        // Visibility of security selector
        if (mSecurityLimit != null) {
            mSecurityLayout.setVisibility(View.VISIBLE);
            if (UiUtils.isMobile(getContextActivity())) {
                mSecurityButton.setText("" + mSecurityLimit);
            } else {
                mSecurityView.assign(mSecurityLimit);
            }
        } else {
            mSecurityLayout.setVisibility(View.GONE);
        }

        // RecView
        mInternalEmailNotificationsAdapter.notifyDataSetChanged();

        // The header's right object, which saves the security limit, is disabled while a tablet
        // add or edit row is open.
        mHeaderView.setRightObjectEnabled(!mTabletAddClicked && mTabletEditPosition == null);

        // The switches are set without notification so that showing the loaded values does not
        // send update requests back to the server.
        mSmsSwitch.setCheckedWithoutNotification(mSmsManagementResponse.isBusinessSmsEnabled());
        mEmailSwitch.setCheckedWithoutNotification(mSmsManagementResponse.isBusinessEmailEnabled());
    }

    /**
     * Last loaded business SMS and email settings; updateViewState reads its two flags into the
     * SMS and email switches.
     */
    private GetSmsManagementResponse mSmsManagementResponse;
    /**
     * The result goes to onSmsManagementRequestResult, which continues to the notification
     * settings only during the initial load.
     */
    private void getSmsManagementData() {
        showProgressDialog();

        final GetSmsManagementRequest getSmsManagementRequest = QuameraApplication.getRetrofit().create(GetSmsManagementRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(getSmsManagementRequest.get(QuameraApplication.getBusinessId()),  onSmsManagementRequestResult);
    }

    /**
     * The result goes to onInternalNotificationsRequestResult. This runs in the initial chain and
     * again after every recipient register or unregister, to reload the list.
     */
    private void getInternalNotificationsSettings() {
        showProgressDialog();

        final GetStaffNotificationSettingsRequest getStaffNotificationSettingsRequest = QuameraApplication.getRetrofit().create(GetStaffNotificationSettingsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(getStaffNotificationSettingsRequest.get(QuameraApplication.getBusinessId()), onInternalNotificationsRequestResult);
    }

    private void getStaff() {
        // When the current staffer is the only one, the list is built locally with no request, and
        // the dialog is hidden here because no staff callback will run.
        if (StaffersAndAppliancesUtils.hasOnlyOneStaffer() && StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne()) {
            mStaffList = new ArrayList<>();
            mStaffList.add(QuameraApplication.getCurrentStaffer());

            handleResourcesObtain();
            hideProgressDialog();
        } else {
            // Otherwise, staff-member resources are requested with the fixed arguments shown, and
            // mStaffRequestResultListener hides the dialog and finishes setup.
            final ResourceListRequest request = QuameraApplication.getRetrofit().create(ResourceListRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(),
                    ResourceType.STAFF_MEMBER,
                    1,
                    1000), mStaffRequestResultListener);
        }
    }

    private void handleResourcesObtain() {
        confViews();
    }

    /**
     * Linear search by id. It returns null when the id or the list is null, or when no staffer
     * matches.
     */
    private String getStaffNameForId(Integer id) {
        if (id != null && mStaffList != null) {
            for (Resource staffer : mStaffList) {
                if (id.equals(staffer.getId())) {
                    return staffer.getName();
                }
            }
        }
        return null;
    }

    /**
     * Unregisters by address. On success, onUnregisterEmailNoctificationsRequestResult clears the
     * edit marker and reloads the list.
     */
    private void deleteEmailNotification(final String email) {
        showProgressDialog();

        final UnregisterEmailNotificationRequest unregisterEmailNotificationRequest = QuameraApplication.getRetrofit().create(UnregisterEmailNotificationRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(unregisterEmailNotificationRequest.
                delete(QuameraApplication.getBusinessId(), email), onUnregisterEmailNoctificationsRequestResult);
    }

    private void addEmailNotification(final String email, Integer staffId) {
        showProgressDialog();

        // Builds a registration that subscribes the address to the single
        // biz_booking_status_change notification.
        final EmailNotificationParams.Builder notificationParamsBuilder = new EmailNotificationParams.Builder(QuameraApplication.getBusinessId(), email);

        final Notification notification = new Notification("biz_booking_status_change");
        final NotificationOptions options = new NotificationOptions();
        final ArrayList<Integer> resourceIds = new ArrayList<>();

        // Resource ids are set on the options only when a staff id is given; otherwise the options
        // carry no resource ids.
        if (staffId != null) {
            resourceIds.add(staffId);
            options.setResourceIds(resourceIds);
        }

        final ArrayList<Notification> notifications = new ArrayList<>();
        notifications.add(notification);

        notificationParamsBuilder.options(options);
        notificationParamsBuilder.notifications(notifications);

        final EmailNotificationParams emailNotificationParams = notificationParamsBuilder.build();

        final RegisterEmailNotificationRequest registerEmailNotificationRequest = QuameraApplication.getRetrofit().create(RegisterEmailNotificationRequest.class);

        // The PUT is keyed by the address. onRegisterStaffNotificationRequestResult either
        // finishes or goes on to unregister the old address.
        QuameraApplication.getConnectionHandlerAsync().addRequest(registerEmailNotificationRequest.
                put(QuameraApplication.getBusinessId(), emailNotificationParams.getEmail(), emailNotificationParams), onRegisterStaffNotificationRequestResult);
    }

    /**
     * Either flag may be null, and the switch listener passes null for the flag it is not
     * changing.
     */
    private void updateSmsManagement(final Boolean smsEnabled, final Boolean emailEnabled) {
        showProgressDialog();

        final SmsManagementParams.Builder smsManagementParamsBuilder = new SmsManagementParams.Builder().businessSmsEnabled(smsEnabled).businessEmailEnabled(emailEnabled);

        final UpdateSmsManagementRequest updateSmsManagementRequest = QuameraApplication.getRetrofit().create(UpdateSmsManagementRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(updateSmsManagementRequest.
                put(QuameraApplication.getBusinessId(), smsManagementParamsBuilder.build()), onSmsManagementUpdateRequestResult);
    }

    /**
     * Called only from onCreateView, as the first step of the load chain; the result goes to
     * onGetLockedSettingsResult.
     */
    private void getSecurityLimit() {
        showProgressDialog();

        final GetBusinessLockedSettingsRequest getBusinessLockedSettingsRequest = QuameraApplication.getRetrofit().create(GetBusinessLockedSettingsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(getBusinessLockedSettingsRequest.get(QuameraApplication.getBusinessId()), onGetLockedSettingsResult);
    }

    /* ******************** Listeners, callbacks **********************/

    private RequestResultListener onGetLockedSettingsResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Every response callback here moves to the UI thread before touching views. A null
            // response only hides the dialog.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetBusinessLockedSettingsResponse getBusinessLockedSettingsResponse = (GetBusinessLockedSettingsResponse) response;
                            mSecurityLimit = getBusinessLockedSettingsResponse.getLimitHourly();
                            // During the initial load this continues with the SMS data and keeps
                            // the dialog showing; afterwards it refreshes the views.
                            if (mInitialUpdate) {
                                getSmsManagementData();
                            } else {
                                hideProgressDialog();
                                updateViewState();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    /**
     * Phone only: opens the security limit screen with the current value, and the new limit
     * returns through onActivityResult with code 66.
     */
    private View.OnClickListener mOnSecurityClickedMobileListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            getViewManager().onSecurityRequested(mSecurityLimit);
        }
    };

    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnEditTextWithExtrasListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            // A tap on the extra image is treated as a tap on the button itself.
            mOnSecurityClickedMobileListener.onClick(null);
        }
    };


    private RequestResultListener onSmsManagementUpdateRequestResult = new RequestResultListener() {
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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            // Reloads the SMS settings after a save. Because mInitialUpdate is
                            // false by then, that callback only stores the response and hides the
                            // dialog, and the switches keep the state the user set.
                            getSmsManagementData();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener onSmsManagementRequestResult = new RequestResultListener() {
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
                            // Stored for updateViewState, which reads it once confViews runs.
                            mSmsManagementResponse = (GetSmsManagementResponse) response;

                            if (mInitialUpdate) {
                                // During the initial load the dialog stays up and the chain moves
                                // on to the notification settings.
                                getInternalNotificationsSettings();
                            } else {
                                hideProgressDialog();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener onRegisterStaffNotificationRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else if(mEmailCurrentlyEdited != null){
                            deleteEmailNotification(mEmailCurrentlyEdited);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            // A new recipient, or an address saved unchanged, only needs a reload
                            // of the list.
                            getInternalNotificationsSettings();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener onUnregisterEmailNoctificationsRequestResult = new RequestResultListener() {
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
                            // Cleared on every successful unregister, including deletes started
                            // from an item's delete action.
                            mEmailCurrentlyEdited = null;

                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            getInternalNotificationsSettings();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener onInternalNotificationsRequestResult = new RequestResultListener() {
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
                            GetStaffNotificationSettingsResponse getRecieversResponse = (GetStaffNotificationSettingsResponse) response;
                            mNotificationResponse = getRecieversResponse;

                            // During the initial load the chain continues with the staff list;
                            // afterwards the list is refreshed in place.
                            if (mInitialUpdate) {
                                getStaff();
                            } else {
                                hideProgressDialog();
                                updateViewState();
                            }
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    private RequestResultListener mStaffRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The dialog is hidden first because this callback ends the chain whatever the
                    // outcome. confViews runs only when the staff request succeeds.
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            ResourceResponse resourcesResponse = (ResourceResponse) response;
                            mStaffList = resourcesResponse.getResources();

                            handleResourcesObtain();
                        }
                    }
                }
            });
        }
    };

    private CustomSwitchView.OnCheckedChangeListener onSwitchesCheckedListener = new CustomSwitchView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CustomSwitchView switchView, final boolean isChecked) {
            // The email and SMS switches each update business SMS management and pass null for the
            // other flag.
            switch (switchView.getId()) {
                case R.id.internalNotificationsEmailSwitchView:
                    updateSmsManagement(null, isChecked);
                    break;
                case R.id.internalNotificationsPushSwitchView:
                    // The push switch shows its own dialog because the change goes through
                    // FcmRegistrationManager, and mRegistrationStatusListener hides it when
                    // registration or unregistration finishes.
                    showProgressDialog();
                    SegmentHelper.reportInternalNotificationsChanged(getContextActivity(), isChecked);
                    if(isChecked){
                        FcmRegistrationManager.register(mRegistrationStatusListener);
                    } else {
                        FcmRegistrationManager.unregister(mRegistrationStatusListener);
                    }

                    break;
                case R.id.internalNotificationsSmsSwitchView:
                    updateSmsManagement(isChecked, null);

                    break;
            }
        }
    };

    // Called after every register or unregister request.
    private FcmRegistrationManager.FcmRegistrationStatusListener mRegistrationStatusListener = new FcmRegistrationManager.FcmRegistrationStatusListener() {
        @Override
        public void onRegistrationFinished(final boolean success) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if(success){
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    } else {
                        UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.gcm_register_error));
                    }
                }
            });
        }

        @Override
        public void onUnregistrationFinished(final boolean success) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();

                    if(success){
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    } else {
                        UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.gcm_unregister_error));
                    }
                }
            });
        }
    };

    private View.OnClickListener mOnAddClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            // On phones the editor opens as a separate screen with no address, and its result
            // arrives through onActivityResult with code 141.
            if (UiUtils.isMobile(getContextActivity())) {
                // In case of situation in which only one staffer exists and it is current staffer then assign its id
                Integer id = null;
                if (StaffersAndAppliancesUtils.isCurrentStafferTheOnlyOne()) {
                    id = QuameraApplication.getCurrentStaffer().getId();
                }
                mEmailCurrentlyEdited = null;
                getViewManager().onInternalNotificationEditRequested(null, id, mStaffList);
            } else {
                // On tablets, add mode turns the footer row into an inline editor (see
                // getItemViewType) and disables the header's right object and item actions.
                mEmailCurrentlyEdited = null;
                mTabletEditPosition = null;
                mTabletAddClicked = true;
                updateViewState();
            }
        }
    };

    SectionView.SectionHintListener mOnSectionHintListener = new SectionView.SectionHintListener() {
        @Override
        public void hintClickedOfSection(final View v) {
            onHintDialogRequested(getContextString(R.string.internal_notifications_email_title_hint_desc));
        }
    };

    private SimpleHeaderStatusListener mSimpleHeaderStatusListener = new SimpleHeaderStatusListener(this) {
        @Override
        public void onRightObjClicked() {
            showProgressDialog();
            // The selected limit is stored before the request is sent;
            // onUpdateLockedSettingsResult hides the dialog, refreshes the views and confirms the
            // save.
            mSecurityLimit = mSecurityView.getSelectedLimit();

            final PutBusinessLockedSettingsRequest putBusinessLockedSettingsRequest = QuameraApplication.getRetrofit().create(PutBusinessLockedSettingsRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(putBusinessLockedSettingsRequest.put(
                    QuameraApplication.getBusinessId(), new LimitHourly(mSecurityLimit)), onUpdateLockedSettingsResult);
        }
    };

    private RequestResultListener onUpdateLockedSettingsResult = new RequestResultListener() {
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
                            updateViewState();
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                        }
                    }
                }
            });
        }
    };

    private EmailNotificationItemView.EmailNotificationListener mEmailNotificationListener = new EmailNotificationItemView.EmailNotificationListener() {
        @Override
        public void itemClicked(int position, Integer id) {
            // The position is the index into the email receivers, because onBindViewHolder gives
            // each item view relPosition, so the address is looked up directly.
            mEmailCurrentlyEdited = mNotificationResponse.getEmailRecievers().get(position).getIdentifier();

            if (UiUtils.isMobile(getContextActivity())) {
                getViewManager().onInternalNotificationEditRequested(mEmailCurrentlyEdited, id, mStaffList);
            } else {
                mTabletAddClicked = false;
                // Converts the receiver index to an adapter position by adding the header row, so
                // index 1 becomes position 2.
                mTabletEditPosition = position + 1;

                updateViewState();
            }
        }

        @Override
        public void deleteClicked(int position) {
            // A delete sends the address directly and does not set the edit marker.
            deleteEmailNotification(mNotificationResponse.getEmailRecievers().get(position).getIdentifier());
        }
    };

    private InternalNotificationEditView.InternalNotificationEditListener mInternalNotificationEditListener = new InternalNotificationEditView.InternalNotificationEditListener() {
        @Override
        public void onStaffClicked(List<ValuePickerView.ValuePickerData> staffData, Integer id) {

        }

        @Override
        public void onTabletSaveClicked(String email, Integer staffId) {
            // An empty address is rejected with a toast, and the editor row stays open.
            if (StringUtils.isNullOrEmpty(email)) {
                UiUtils.showToast(getContextActivity(), R.string.internal_notifications_edit_wrong_data);
            } else {
                mTabletAddClicked = false;
                mTabletEditPosition = null;

                // Same rule as in onActivityResult. The list is refreshed by the reload that
                // follows the register, so updateViewState is not called here.
                if (email.equals(mEmailCurrentlyEdited)) {
                    mEmailCurrentlyEdited = null;
                }

                addEmailNotification(email, staffId);
            }
        }

        @Override
        public void onTabletCancelClicked(String email, Integer staffId) {
            mTabletAddClicked = false;
            mTabletEditPosition = null;
            mEmailCurrentlyEdited = null;

            // Returns the editor row to a plain item or footer and re-enables the header and item
            // actions.
            updateViewState();
        }

        @Override
        public void onDataValidated(boolean isValid) {

        }
    };

    /* ******************* Internal classes ****************************/

    private class InternalEmailNotificationsAdapter extends RecyclerView.Adapter {

        private static final int TYPE_HEADER_VIEW = 0;
        private static final int TYPE_ITEM_VIEW = 1;
        private static final int TYPE_EDIT_ITEM_VIEW = 2;
        private static final int TYPE_FOOTER_VIEW = 3;

        @Override
        public int getItemViewType(int position) {
            // Positions are: 0 for the header, 1 to n for the receivers, and n+1 for the footer,
            // or the editor while adding. For example, with 3 receivers the count is 5, positions
            // 1 to 3 are items and position 4 is the footer, while mTabletEditPosition 2 turns the
            // second receiver into an editor.
            if (position == 0) {
                return TYPE_HEADER_VIEW;
            } else if (position == (mNotificationResponse.getEmailRecievers().size() + 1)) {
                if (mTabletAddClicked) {
                    return TYPE_EDIT_ITEM_VIEW;
                } else {
                    return TYPE_FOOTER_VIEW;
                }
            } else {
                // The null check comes first because comparing the Integer with an int unboxes it.
                if (mTabletEditPosition != null && mTabletEditPosition == position) {
                    return TYPE_EDIT_ITEM_VIEW;
                } else {
                    return TYPE_ITEM_VIEW;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_HEADER_VIEW:
                    // The header and footer holders wrap the same single view objects each time.
                    return new SimpleViewHolder(mRecyclerHeaderView);
                case TYPE_ITEM_VIEW:
                    EmailNotificationItemView emailNotificationItemView = new EmailNotificationItemView(getContextActivity());
                    emailNotificationItemView.setEmailNotificationListener(mEmailNotificationListener);
                    return new EmailNotificationItemViewHolder(emailNotificationItemView);
                case TYPE_EDIT_ITEM_VIEW:
                    InternalNotificationEditView internalNotificationEditView = new InternalNotificationEditView(getContextActivity());
                    internalNotificationEditView.setInternalNotificationEditListener(mInternalNotificationEditListener);
                    return new InternalNotificationEditViewHolder(internalNotificationEditView);
                case TYPE_FOOTER_VIEW:
                    return new SimpleViewHolder(mRecyclerFooterView);
            }

            // getItemViewType produces only the four handled types.
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // By operator precedence this reads as item-holder OR (editor-holder AND not adding):
            // item rows are always bound, and editor rows only when an existing receiver is
            // edited. The add editor sits in the footer slot, which has no receiver behind it, so
            // it is left unbound.
            if (holder instanceof EmailNotificationItemViewHolder || holder instanceof InternalNotificationEditViewHolder && !mTabletAddClicked) {
                int relPosition = position - 1;
                // relPosition removes the header offset: adapter position 1 maps to receiver 0.
                final NotificationReciever notificationReciever = mNotificationResponse.getEmailRecievers().get(relPosition);
                List<Integer> resourcesIds = notificationReciever.getResourceIds();
                Integer id = null;
                String staffersName = null;
                // Picks the first resource id that resolves to a staff name. For example, ids [7,
                // 9] with only 9 in the staff list give id 9 and its name; if no id resolves, id
                // is the last one and the name is null.
                if (resourcesIds != null) {
                    for (Integer resourceId : notificationReciever.getResourceIds()) {
                        id = resourceId;
                        staffersName = getStaffNameForId(resourceId);
                        if (!StringUtils.isNullOrEmpty(staffersName)) {
                            break;
                        }
                    }
                }
                // The final argument enables item actions only while no tablet add or edit is
                // open. Editor rows only get setDefaultStaff.
                if (holder instanceof EmailNotificationItemViewHolder) {
                    ((EmailNotificationItemViewHolder) holder).getView().assign(notificationReciever.getIdentifier(), staffersName, id, relPosition, !mTabletAddClicked && mTabletEditPosition == null);
                } else {
                    ((InternalNotificationEditViewHolder) holder).getView().setDefaultStaff();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Before the settings are loaded, only the header and footer rows are counted.
            if (mNotificationResponse == null) {
                return 2;
            }
            return mNotificationResponse.getEmailRecievers().size() + 2;
        }

        public class SimpleViewHolder extends RecyclerView.ViewHolder {

            private View mView;

            public SimpleViewHolder(View itemView) {
                super(itemView);
                mView = itemView;
            }

            public View getView() {
                return mView;
            }
        }

        /**
         * Each holder keeps a typed reference to its view so that onBindViewHolder can call the
         * view's methods without casting itemView.
         */
        public class EmailNotificationItemViewHolder extends RecyclerView.ViewHolder {

            private EmailNotificationItemView mView;

            public EmailNotificationItemViewHolder(EmailNotificationItemView itemView) {
                super(itemView);
                mView = itemView;
            }

            public EmailNotificationItemView getView() {
                return mView;
            }
        }

        public class InternalNotificationEditViewHolder extends RecyclerView.ViewHolder {

            private InternalNotificationEditView mView;

            public InternalNotificationEditViewHolder(InternalNotificationEditView itemView) {
                super(itemView);
                mView = itemView;
            }

            public InternalNotificationEditView getView() {
                return mView;
            }
        }
    }
}
