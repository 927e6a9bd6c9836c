/*
 * Shows the first of three message-blast steps: a horizontally paging carousel of templates for
 * the email, SMS or push channel picked in a tab bar, with a row of dots beneath it marking the
 * active card. onCreateView reads the review flag, binds and configures the views, asks the base
 * class for templates and, when the config is GDPR and the notice has not yet been shown, shows an
 * informational dialog. Selecting a tab or receiving fresh business details runs
 * refreshCurrentTemplates, which chooses between the carousel and an SMS notice based on the
 * business's SMS status and priority. The verify button sends a marketing-SMS request, then
 * reloads business details, whose result replaces mBusiness and redraws the current channel.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.MarketingSmsNotificationRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.SmsNotificationStatus;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.SmsPriorityType;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.CustomTabLayout;
import net.quamera.business.views.MessageBlastTemplateView;
import net.quamera.business.views.header.TwoTextHeaderView;

/**
 * Carousel-style template picker; the template list, business, order and request helpers come from
 * MessageBlastTemplatesBaseFragment, and this class supplies the selected type and the view
 * refreshes.
 */
public class MessageBlastMainFragment extends MessageBlastTemplatesBaseFragment {

    private static final String TAG = MessageBlastMainFragment.class.getSimpleName();

    /**
     * Argument key; when its value is true, initData sets the inherited order field to "review".
     */
    private static final String ARG_REVIEW_ORDER = "review_order";

    private TwoTextHeaderView mHeaderView;
    private CustomTabLayout mTabLayout;
    private ProximaView mTemplatesHeaderView;
    private RecyclerView mTemplatesRecyclerView;
    private View mTemplatesDotsDivider;
    private RecyclerView mTemplatesDotsRecyclerView;
    private TextView mSecurityDescriptionView;
    private View mSecurityButtonsLayout;
    private View mSecurityVerifyButton;
    private View mSecurityBackButton;

    private LinearLayoutManager mTemplatesLinearLayoutManager;
    /**
     * Index of the card the dots highlight, written by the carousel scroll listener and read by
     * IndicatorAdapter; it starts at 0 and keeps its last value while no card is fully visible.
     */
    private int mActiveTemplatePosition;

    /**
     * Stores the review flag in the arguments bundle that initData reads later; the target
     * fragment is set to null with request code 62.
     */
    public static MessageBlastMainFragment newInstance(boolean reviewOrder) {
        MessageBlastMainFragment fragment = new MessageBlastMainFragment();
        fragment.setTargetFragment(null, 62);
        Bundle args = new Bundle();
        args.putBoolean(ARG_REVIEW_ORDER, reviewOrder);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View view = inflater.inflate(R.layout.fragment_message_blast_main, container, false);

        // init data
        initData();

        // find views
        findViews(view);

        // configure views
        confViews();

        // perform requests
        requestTemplates();

        // show gdpr alert
        Config config = QuameraApplication.getConfig();
        // The shown flag is set right after the dialog is requested, so later onCreateView calls
        // skip it; a null config also skips it.
        if (!QuameraApplication.wasGDPRBlastInfoShown() && config != null && config.isGDPR()) {
            onConfirmDialogRequested(
                    true,
                    getContextString(R.string.message_blast_customers_gdpr_title),
                    getContextString(R.string.message_blast_customers_gdpr_description),
                    getContextString(R.string.ok),
                    null,
                    true
            );
            QuameraApplication.setGDPRBlastInfoShown(true);
        }
        return view;
    }

    @Override
    public boolean onBackRequested() {
        // Whatever the base class does, this screen closes with RESULT_CANCELED and no data, and
        // false is returned to the caller.
        super.onBackRequested();

        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void initData() {
        Bundle args = getArguments();
        // Relies on the arguments set by newInstance; with the flag false or absent, order keeps
        // the value the base class gave it.
        if (args.getBoolean(ARG_REVIEW_ORDER, false)) {
            order = "review";
        }
    }

    private void findViews(View view) {
        mHeaderView = view.findViewById(R.id.blastMainHeader);
        mTabLayout = view.findViewById(R.id.blastMainButtonsLayout);
        mTemplatesHeaderView = view.findViewById(R.id.blastMainTemplatesHeader);
        mTemplatesRecyclerView = view.findViewById(R.id.blastMainTemplatesRecyclerView);
        mTemplatesDotsDivider = view.findViewById(R.id.blastMainTemplatesDivider);
        mTemplatesDotsRecyclerView = view.findViewById(R.id.blastMainTemplatesDots);
        mSecurityDescriptionView = view.findViewById(R.id.blastMainTemplatesSecurityDescription);
        mSecurityButtonsLayout = view.findViewById(R.id.blastMainTemplatesSecurityButtonsLayout);
        mSecurityVerifyButton = view.findViewById(R.id.blastMainTemplatesSecurityVerifyButton);
        mSecurityBackButton = view.findViewById(R.id.blastMainTemplatesSecurityBackButton);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderListener);
        // Header small text fills the stepXofX format with 1 and 3, i.e. the first of three steps.
        mHeaderView.setSmallText(String.format(getContextString(R.string.stepXofX), 1, 3));

        // Tab keys are NotificationType values, so getSelectedType can map the selected key back
        // with fromValue; tabs are added in the order email, SMS, push.
        mTabLayout.addTab(NotificationType.EMAIL.getValue(), getContextString(R.string.email), R.drawable.icon_mail_selector);
        mTabLayout.addTab(NotificationType.SMS.getValue(), getContextString(R.string.sms), R.drawable.icon_phone_selector);
        mTabLayout.addTab(NotificationType.PUSH.getValue(), getContextString(R.string.push), R.drawable.icon_comment_selector);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Refresh first so the carousel gets the new channel's list, then scroll back to
                // the first card for it.
                refreshCurrentTemplates();
                mTemplatesRecyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTemplatesLinearLayoutManager = new LinearLayoutManager(getContextActivity(), LinearLayoutManager.HORIZONTAL, false);
        mTemplatesRecyclerView.setLayoutManager(mTemplatesLinearLayoutManager);
        mTemplatesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // During a swipe no card may be fully visible and this returns -1; the guard keeps
                // the previous index. Example: swiping from card 0 to 1, the dot stays on 0 while
                // both are partly shown and moves to 1 once card 1 is fully in view.
                int itemVisible = mTemplatesLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (itemVisible >= 0) {
                    mActiveTemplatePosition = itemVisible;
                }
                // Redraws every dot on every scroll event so only the one at
                // mActiveTemplatePosition is selected.
                mTemplatesDotsRecyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        mTemplatesRecyclerView.setAdapter(new TemplatesAdapter());
        mTemplatesDotsRecyclerView.setAdapter(new IndicatorAdapter());

        // Snapping settles each fling with one card centred, so a card ends fully visible and the
        // dot index updates.
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(mTemplatesRecyclerView);

        mSecurityBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the SMS notice by selecting the tab keyed "email".
                mTabLayout.setSelectedTab("email");
            }
        });
        mSecurityVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the request-then-reload chain that can change the SMS status shown on
                // this screen.
                requestMarketingSmsNotification();
            }
        });
    }

    @Override
    protected NotificationType getSelectedType() {
        return NotificationType.fromValue(mTabLayout.getSelectedTab());
    }

    @Override
    protected void onDataSetChanged() {
        // Both adapters count the same inherited list, so both are notified; otherwise the number
        // of dots could differ from the number of cards.
        mTemplatesRecyclerView.getAdapter().notifyDataSetChanged();
        mTemplatesDotsRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void refreshCurrentTemplates() {
        super.refreshCurrentTemplates();
        // Three cases, checked in order: SMS with status DISABLED or PENDING shows the notice;
        // otherwise SMS with priority PRIORITY_OFF hides everything and shows a toast; anything
        // else shows the carousel. The status check wins, so a disabled business with priority off
        // sees the verify notice. mBusiness is read only when SMS is selected.
        if (NotificationType.SMS.equals(getSelectedType()) &&
                (SmsNotificationStatus.DISABLED.equals(mBusiness.getSmsNotificationStatus())
                        || SmsNotificationStatus.PENDING.equals(mBusiness.getSmsNotificationStatus()))
        ) {
            mTemplatesHeaderView.setVisibility(View.GONE);
            mTemplatesDotsDivider.setVisibility(View.GONE);
            mTemplatesDotsRecyclerView.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the carousel's space in the layout while the notice
            // is shown.
            mTemplatesRecyclerView.setVisibility(View.INVISIBLE);
            mSecurityDescriptionView.setVisibility(View.VISIBLE);
            // DISABLED offers the verify and back buttons; PENDING hides them but keeps their
            // space and shows the pending text instead.
            if (SmsNotificationStatus.DISABLED.equals(mBusiness.getSmsNotificationStatus())) {
                mSecurityButtonsLayout.setVisibility(View.VISIBLE);
                mSecurityDescriptionView.setText(R.string.message_blast_verify_security);
            } else {
                mSecurityButtonsLayout.setVisibility(View.INVISIBLE);
                mSecurityDescriptionView.setText(R.string.message_blast_verify_pending);
            }
        } else if (NotificationType.SMS.equals(getSelectedType()) &&
                SmsPriorityType.PRIORITY_OFF.equals(mBusiness.getSmsPriority())
        ) {
            mTemplatesHeaderView.setVisibility(View.GONE);
            mTemplatesDotsDivider.setVisibility(View.GONE);
            mTemplatesDotsRecyclerView.setVisibility(View.GONE);
            mTemplatesRecyclerView.setVisibility(View.INVISIBLE);
            mSecurityDescriptionView.setVisibility(View.GONE);
            mSecurityButtonsLayout.setVisibility(View.GONE);
            // The toast appears on every refresh in this state, for example each time the SMS tab
            // is selected or business details are reloaded.
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.message_blast_sms_off));
        } else {
            mTemplatesHeaderView.setVisibility(View.VISIBLE);
            mTemplatesDotsDivider.setVisibility(View.VISIBLE);
            mTemplatesDotsRecyclerView.setVisibility(View.VISIBLE);
            mTemplatesRecyclerView.setVisibility(View.VISIBLE);
            mSecurityDescriptionView.setVisibility(View.GONE);
            mSecurityButtonsLayout.setVisibility(View.GONE);
        }

        // SMS and push use the text header string and email uses the other one; both are formatted
        // with the selected tab's description.
        String headerDescription = String.format(
                getContextString(isTypeText() ? R.string.message_blast_templates_text_header : R.string.message_blast_templates_header),
                mTabLayout.getSelectedTabDescription()
        );
        // The header text is blank when the channel has no templates.
        mTemplatesHeaderView.setText(mMessageBlastCurrentTemplates.size() == 0 ? "" : headerDescription);
    }

    /**
     * Shows progress and queues a PUT for the current business id; the listener below does not
     * inspect the response and always reloads business details afterwards.
     */
    private void requestMarketingSmsNotification() {
        showProgressDialog();
        MarketingSmsNotificationRequest request = QuameraApplication.getRetrofit().create(MarketingSmsNotificationRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.put(QuameraApplication.getBusinessId()),
                mMarketingSmsNotificationRequestResultListener
        );
    }

    private RequestResultListener mMarketingSmsNotificationRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result is handled on the UI thread because it touches the progress dialog and
            // views.
            getContextActivity().runOnUiThread(new Runnable() {

                public void run() {
                    // Progress is hidden and then shown again by getBusinessDetails, so the
                    // spinner covers both requests.
                    hideProgressDialog();
                    getBusinessDetails();
                }
            });
        }

    };

    // manage business

    private void getBusinessDetails() {
        // Fetches the business again so refreshCurrentTemplates can read the latest SMS status and
        // priority.
        showProgressDialog();
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.get(QuameraApplication.getBusinessId()),
                onBusinessDetailsRequestResult
        );
    }

    private RequestResultListener onBusinessDetailsRequestResult = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                public void run() {
                    hideProgressDialog();
                    // A null response only hides the progress; an error response shows a toast and
                    // leaves mBusiness unchanged.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            GetBusinessDetailsResponse businessDetailsResponse = (GetBusinessDetailsResponse) response;
                            BusinessDetails businessDetails = businessDetailsResponse.getBusinessDetails();
                            // Success stores the details and staffer app-wide, replaces the local
                            // mBusiness, and redraws so the SMS section reflects the new status.
                            QuameraApplication.setBusinessDetails(businessDetails);
                            QuameraApplication.setCurrentStaffer(businessDetailsResponse.getCurrentStaffer());

                            mBusiness = businessDetails;

                            refreshCurrentTemplates();
                        }
                    }
                }
            });
        }

    };

    // utils

    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderListener = new TwoTextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
            // The right header action opens template management; the left one acts like back and
            // closes with RESULT_CANCELED.
            getViewManager().onMessageBlastManagementRequested();
        }

        @Override
        public void onLeftObjClicked() {
            onBackRequested();
        }

    };

    /**
     * True for SMS and push, false for email or a null type; chooses the header wording.
     */
    private boolean isTypeText() {
        NotificationType type = getSelectedType();
        return type != null && (type == NotificationType.SMS || type == NotificationType.PUSH);
    }

    /**
     * One full card per entry of the inherited template list; a null entry gives a blank name and
     * a hidden automation badge.
     */
    private class TemplatesAdapter extends RecyclerView.Adapter<TemplatesAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                        R.layout.view_message_blast_template_card,
                        parent,
                        false
                    );
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder (Holder holder, int position) {

            final MessageBlastTemplate template = mMessageBlastCurrentTemplates.get(position);

            holder.mBlastTemplateName.setText(template == null ? "" : template.getName());

            // Holders are reused, so the card's inner scroll is reset to the top before a
            // different template is bound.
            holder.mBlastTemplateScroll.scrollTo(0, 0);
            holder.mBlastTemplateView.setTemplate(template);
            holder.mBlastTemplateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored while no tab is selected; otherwise the captured
                    // template, possibly null, goes to the edit screen.
                    if (mTabLayout.getSelectedTab() == null) {
                        Log.e(TAG, "No tab selected.");
                        return;
                    }

                    getViewManager().onMessageBlastEditTemplateRequested(template);
                }
            });

            // The automation badge is shown only for a template whose automated campaign is
            // non-null and non-empty.
            holder.mBlastTemplateAutomation.setVisibility(
                template == null ||
                template.getAutomatedCampaign() == null ||
                template.getAutomatedCampaign().isEmpty() ?
                View.GONE :
                View.VISIBLE
            );
        }

        @Override
        public int getItemCount() {
            return mMessageBlastCurrentTemplates.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            private ProximaView mBlastTemplateName;
            private NestedScrollView mBlastTemplateScroll;
            private MessageBlastTemplateView mBlastTemplateView;
            private ProximaView mBlastTemplateAutomation;

            Holder(View itemView) {
                super(itemView);
                mBlastTemplateName = itemView.findViewById(R.id.blastTemplateName);
                mBlastTemplateScroll = itemView.findViewById(R.id.blastTemplateScroll);
                mBlastTemplateView = itemView.findViewById(R.id.blastTemplate);
                mBlastTemplateAutomation = itemView.findViewById(R.id.blastTemplateAutomationBadge);
            }
        }
    }

    /**
     * One dot per template, so the count always matches the carousel; a dot is selected only when
     * its position equals mActiveTemplatePosition.
     */
    private class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorHolder> {

        @Override
        public IndicatorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(
                        R.layout.view_message_blast_template_dot,
                        parent,
                        false
                    );
            return new IndicatorHolder(view);
        }

        @Override
        public void onBindViewHolder (IndicatorHolder holder, int position) {
            holder.itemView.setSelected(position == mActiveTemplatePosition);
        }

        @Override
        public int getItemCount() {
            return mMessageBlastCurrentTemplates.size();
        }

        class IndicatorHolder extends RecyclerView.ViewHolder {
            IndicatorHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
