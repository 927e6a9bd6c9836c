/*
 * Lets the user choose which customer group receives a message blast, as step 3 of 3, and send a
 * test message to one email address or phone number. On view creation it clones the argument
 * template, binds one FilterItemView per filter tag, and shows per-filter counts, fetching them
 * from the server when none were passed in. Tapping a filter either opens an edit screen for that
 * filter's parameters or closes at once with the template. An edit screen's OK result is written
 * into the template's recipients in onActivityResult, and that also closes this screen with the
 * result. The cloned template and the counts list are the state every handler reads and writes,
 * and both go back to the caller in the result Intent.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.blast.CountCustomersRequest;
import net.quamera.business.lib.connection.request.business.blast.SendTestBlastRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.blast.CountCustomersResponse;
import net.quamera.business.lib.data.BookingStatus;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.SendBlastParams;
import net.quamera.business.lib.data.business.blast.CountCustomersParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.utils.RecipientsUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.FilterItemView;
import net.quamera.business.views.MessageBlastSendTestView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class MessageBlastCustomersFilterFragment extends BaseFragment{

    /**
     * Filled in findViews in on-screen order; each view's tag is a filter string that is matched
     * against Recipients.getFilter() to pair the view with its count entry.
     */
    private ArrayList<FilterItemView> mFilterItemViews; //濾鏡系列view list
    private TwoTextHeaderView mHeaderView; //客戶篩選抬頭view
    private MessageBlastSendTestView mSendTestView;
    /**
     * Working copy made by clone() in initData; the chosen filter and its edited parameters are
     * written into it and sent back in the result Intent.
     */
    private MessageBlastTemplate mMessageBlastTemplate; //使用者選擇的傳訊型態
    /**
     * One Recipients entry per filter, each with its customer count; null in the arguments means
     * counts are not known yet, which makes init fetch them.
     */
    private List<Recipients> mRecipientsWithCountsList;
    /**
     * Read from the app config and left false when the config is null; it adds the help icon and
     * sub-name on the "all" item and is passed on when sub-names are built.
     */
    private boolean mIsGDPR;

    /**
     * The list is cast to Serializable, so the List passed in must really implement it (an
     * ArrayList does) or the cast throws ClassCastException; null is allowed and means counts are
     * fetched later.
     */
    public static MessageBlastCustomersFilterFragment newInstance(MessageBlastTemplate template, List<Recipients> recipientsWithCountsList){
        //After creating the Target fragment, you can associate the two together by using setTargetFragment
        MessageBlastCustomersFilterFragment fragment = new MessageBlastCustomersFilterFragment();
        fragment.setTargetFragment(null, 77);
        Bundle args = new Bundle();
        args.putSerializable("template", template);
        args.putSerializable("recipientsWithCountsList", (Serializable) recipientsWithCountsList);
        fragment.setArguments(args);

        return fragment;
    }

    public MessageBlastCustomersFilterFragment(){}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //回去page條件
        if(resultCode == Activity.RESULT_OK) {
            if (requestCode == 198) {   //生日
                // Extras are read as Serializable and cast straight to the setter types; a key
                // missing from the Intent yields null rather than a default.
                mMessageBlastTemplate.getRecipients().setBirthdayPeriod(  (Integer) data.getSerializableExtra("birthday_period"));
                mMessageBlastTemplate.getRecipients().setBirthdayUnit(    (Integer) data.getSerializableExtra("birthday_unit"));
            } else if (requestCode == 196) {//新客戶
                mMessageBlastTemplate.getRecipients().setNewRegisteredDaysCount((Integer) data.getSerializableExtra("registered_days_count"));
            } else if (requestCode == 197) {//最忠誠客戶
                mMessageBlastTemplate.getRecipients().setMostLoyalVisitsCount( (Integer) data.getSerializableExtra("visits_count"));
                mMessageBlastTemplate.getRecipients().setMostLoyalVisitsPeriod((Integer) data.getSerializableExtra("visits_period"));
            } else if (requestCode == 184) {//即將失去的客戶
                mMessageBlastTemplate.getRecipients().setSlippingAwayUnit((Integer) data.getSerializableExtra("slipping_away_period_type"));
                mMessageBlastTemplate.getRecipients().setSlippingAwayFor( (Integer) data.getSerializableExtra("slipping_away_for"));
            } else if (requestCode == 138) {  //BY預約紀錄
                mMessageBlastTemplate.getRecipients().setBookingsStatus(             (BookingStatus) data.getSerializableExtra("booking_status"));
                mMessageBlastTemplate.getRecipients().setBookingsServiceId(          (Integer) data.getSerializableExtra("service_id"));
                mMessageBlastTemplate.getRecipients().setBookingsCalendarFrom(       (Calendar) data.getSerializableExtra("from"));
                mMessageBlastTemplate.getRecipients().setBookingsCalendarTo(         (Calendar) data.getSerializableExtra("to"));
            } else if (requestCode == 194) {//選客戶
                mMessageBlastTemplate.getRecipients().setSelectedCustomersList(data.getIntegerArrayListExtra("selected_customers_list"));
            }

            // Any OK result, including one whose request code matched none of the branches, closes
            // this screen with the same payload as the default branch of
            // navigateToEditFragmentOrReturn: the template plus the counts list.
            Intent destIntent = new Intent();
            destIntent.putExtra("template", mMessageBlastTemplate);
            destIntent.putExtra("recipientsWithCountsList", (Serializable) mRecipientsWithCountsList);
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, destIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bottom menu is hidden while this step is shown.
        getViewManager().onSetDownMenuVisibility(View.GONE);

        View view = inflater.inflate(R.layout.fragment_message_blast_customers_filter, container, false);
        init(view);
        return view;
    }

    /**
     * Order matters: initData sets mIsGDPR, which findViews reads, and findViews fills
     * mFilterItemViews, which confViews and updateViews loop over.
     */
    private void init(View view) {
        initData();
        findViews(view);
        confViews();

        // Counts are fetched only when none came in the arguments; otherwise the passed-in counts
        // are shown at once, without a server call.
        if ( mRecipientsWithCountsList == null ) {
            requestCountAllTypesOfCustomers();
        } else {
            updateViews();
        }
    }

    private void initData(){
        // getArguments() must be non-null and hold a "template", or this line throws
        // NullPointerException.
        mMessageBlastTemplate = ((MessageBlastTemplate) getArguments().getSerializable("template")).clone();//使用者選擇的傳訊型態
        // Unchecked cast of the argument list; it may be null, which init handles by fetching
        // counts.
        mRecipientsWithCountsList = (List<Recipients>) getArguments().getSerializable("recipientsWithCountsList");
        Config config = QuameraApplication.getConfig();
        if ( config != null){
            mIsGDPR = config.isGDPR();
        }
    }

    /**
     * Each tag must equal a Recipients filter string exactly; an item whose tag matches no entry
     * shows no count, and tapping it only logs and toasts.
     */
    private void findViews(View view) {
        mHeaderView = (TwoTextHeaderView) view.findViewById(R.id.customersFilterHeader); //客戶篩選抬頭
        mSendTestView = (MessageBlastSendTestView) view.findViewById(R.id.customersFilterSendTestView);
        //add to list
        mFilterItemViews = new ArrayList<FilterItemView>();
        FilterItemView filterItemViewAll = (FilterItemView) view.findViewById(R.id.customersFilterViewAll);//所有客戶
        // Only in GDPR mode does the "all" item get the help icon and an explanatory sub-name;
        // tapping the icon shows the hint set up in confViews.
        if ( mIsGDPR ) {
            filterItemViewAll.showHelp();
            filterItemViewAll.setSubName(getContextString(R.string.customers_filter_all_subname));
        }
        filterItemViewAll.setTag("all-customers");
        mFilterItemViews.add(filterItemViewAll);

        FilterItemView filterItemViewNew = (FilterItemView) view.findViewById(R.id.customersFilterViewNew);//新客戶
        filterItemViewNew.setTag("new-customers");
        mFilterItemViews.add(filterItemViewNew);

        FilterItemView filterItemViewBirthday = (FilterItemView) view.findViewById(R.id.customersFilterViewBirthday);//生日
        filterItemViewBirthday.setTag("customers-with-birthday");
        mFilterItemViews.add(filterItemViewBirthday);

        FilterItemView filterItemViewMostLoyal = (FilterItemView) view.findViewById(R.id.customersFilterViewMostLoyal);//最忠誠客戶
        filterItemViewMostLoyal.setTag("most-loyal-customers");
        mFilterItemViews.add(filterItemViewMostLoyal);

        FilterItemView filterItemViewSlippingAway = (FilterItemView) view.findViewById(R.id.customersFilterViewSlippingAway);//即將失去的客戶
        filterItemViewSlippingAway.setTag("slipping-away-customers");
        mFilterItemViews.add(filterItemViewSlippingAway);

        FilterItemView filterItemViewByBookings = (FilterItemView) view.findViewById(R.id.customersFilterViewBookings);//BY預約紀錄
        filterItemViewByBookings.setTag("customers-by-bookings");
        mFilterItemViews.add(filterItemViewByBookings);

        FilterItemView filterToday     = (FilterItemView) view.findViewById(R.id.customersFilterViewToday);
        filterToday.setTag("today-appointment");
        mFilterItemViews.add(filterToday);

        FilterItemView filterItemViewActiveGiftCards = (FilterItemView) view.findViewById(R.id.customersFilterViewActiveGiftCards);//現行禮卡
        filterItemViewActiveGiftCards.setTag("active-gift-cards");
        mFilterItemViews.add(filterItemViewActiveGiftCards);

        FilterItemView filterItemViewSelected = (FilterItemView) view.findViewById(R.id.customersFilterViewSelected);//選客戶
        filterItemViewSelected.setTag("selected-customers");
        mFilterItemViews.add(filterItemViewSelected);
    }

    /**
     * Sets the step text in the header, configures the test-send view for the template's
     * notification type, and gives every filter item a listener in which a click and an arrow
     * click lead to the same navigation.
     */
    private void confViews() {
        //header
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener); //客戶篩選抬頭 listener
        mHeaderView.setSmallText(String.format(getContextString(R.string.stepXofX), 3, 3)); //步驟3 setText   "步驟3 / 3"
        if (mMessageBlastTemplate != null) {
            mSendTestView.configureView(NotificationType.fromValue(mMessageBlastTemplate.getType()));
        }
        mSendTestView.setOnSendTestButtonClickListener(onSendTestClickListener);
        //Filter
        for (final FilterItemView filterItemView : mFilterItemViews) {
            filterItemView.setOnCustomersFilterItemListener(new FilterItemView.OnCustomersFilterItemListener() {
                @Override
                public void itemClicked(FilterItemView view) {
                    navigateToEditFragmentOrReturn(view);
                }
                @Override
                public void onArrowClicked(FilterItemView view) {
                    navigateToEditFragmentOrReturn(view);
                }
                @Override
                public void onHelpClicked(FilterItemView view) {
                    onHintDialogRequested(getContextString(R.string.message_blast_customers_gdpr_hint));
                }
            });
        }
    }

    /**
     * The list is replaced with one entry for each filter type before the request, so the response
     * can be merged into those entries; the progress dialog shown here is hidden in the result
     * listener.
     */
    private void requestCountAllTypesOfCustomers() {
        showProgressDialog();

        mRecipientsWithCountsList = RecipientsUtils.createAllTypesOfRecipients();
        CountCustomersRequest request = QuameraApplication.getRetrofit().create(CountCustomersRequest.class);
        CountCustomersParams params = new CountCustomersParams(mMessageBlastTemplate.getType(), mRecipientsWithCountsList);
        // The request runs asynchronously; its listener switches to the UI thread before it
        // touches any view.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), mCountAllTypesOfCustomersRequestResultListener);

    }

    /**
     * Takes the first counts entry whose filter equals the tapped view's tag, makes it the
     * template's recipients and opens that filter's edit screen with the current parameters. Those
     * screens report back through onActivityResult. Tags such as "all-customers",
     * "today-appointment" and "active-gift-cards" have no case and fall to default, which closes
     * at once with RESULT_OK.
     */
    private void navigateToEditFragmentOrReturn(View view) {
        Recipients recipients = null;//裝 選擇類別的資料
        // The list is non-null here, because init either received it from the arguments or created
        // it before any filter could be tapped.
        for (Recipients r : mRecipientsWithCountsList) {
            if ( view.getTag().equals(r.getFilter()) ) {
                recipients = r;
                break;
            }
        }

        // If no entry matches or there is no template, the method only logs and shows an error
        // toast, and the screen stays open.
        if ( recipients != null && mMessageBlastTemplate != null) {
            mMessageBlastTemplate.setRecipients(recipients);//收件人
            String filter = mMessageBlastTemplate.getRecipients().getFilter(); //recipients.getFilter()
            // The filter cannot be null here, because it equalled a non-null tag in the loop
            // above, so the String switch does not throw.
            switch (filter) {
                case "new-customers": //新客戶
                    getViewManager().onCustomersFilterNewCustomersRequested(mMessageBlastTemplate.getRecipients().getNewRegisteredDaysCount());
                    break;
                case "customers-with-birthday"://生日
                    getViewManager().onCustomersFilterBirthdayRequested(mMessageBlastTemplate.getRecipients().getBirthdayPeriod(), mMessageBlastTemplate.getRecipients().getBirthdayCalendarPeriodUnit());
                    break;
                case "most-loyal-customers"://最忠誠客戶
                    getViewManager().onCustomersFilterMostLoyalRequested(mMessageBlastTemplate.getRecipients().getMostLoyalVisitsCount(), mMessageBlastTemplate.getRecipients().getMostLoyalVisitsPeriod());
                    break;
                case "slipping-away-customers"://即將失去的客戶
                    getViewManager().onCustomersFilterSlippingAwayRequested(mMessageBlastTemplate.getRecipients().getSlippingAwayFor(), mMessageBlastTemplate.getRecipients().getSlippingAwayCalendarPeriodUnit());
                    break;
                case "customers-by-bookings": //BY預約紀錄
                    getViewManager().onCustomersFilterBookingsRequested(  mMessageBlastTemplate.getRecipients().getBookingsCalendarFrom(),
                                                                          mMessageBlastTemplate.getRecipients().getBookingsCalendarTo(),
                                                                          mMessageBlastTemplate.getRecipients().getBookingsServiceId(),
                                                                          mMessageBlastTemplate.getRecipients().getBookingsStatus());
                    break;
                case "selected-customers"://選客戶
                    getViewManager().onCustomersFilterSelectCustomersRequested( mMessageBlastTemplate.getRecipients().getSelectedCustomersList(), mMessageBlastTemplate.getType() );
                    break;
                default:{
                    //依型態選客戶之客戶族群   or    全部傳訊客群
                    Intent destIntent = new Intent();
                    destIntent.putExtra("template", mMessageBlastTemplate); //MessageBlastTemplate
                    destIntent.putExtra("recipientsWithCountsList", (Serializable) mRecipientsWithCountsList);
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, destIntent);
                }
            }
        }else{
            logRecipientsIsNull();
        }
    }

    //更新customers filter
    private void updateViews() {
        // For each item the nested loop looks up its entry by tag and appends the count to the
        // name, for example "New customers" with a count of 12 becomes "New customers (12)", and a
        // null count shows as 0. The name is read back from the view, so each call would append
        // another count; it runs once per created view, from init or from the count response.
        for (FilterItemView filterItemView : mFilterItemViews) {//更新 說明
            for (Recipients recipients : mRecipientsWithCountsList) { //更新 人數
                if ( filterItemView.getTag().equals(recipients.getFilter()) ) {
                    int customersCount = (recipients.getCount() != null) ? recipients.getCount() : 0;//人數

                    String name = filterItemView.getName();//get說明
                    filterItemView.setName(String.format(Locale.getDefault(), "%s (%d)", name, customersCount)); // setText   "%s (%d)"
                    // Keyed tags are stored apart from the plain tag, so the plain tag still holds
                    // the filter string that the String cast below expects.
                    filterItemView.setTag(R.id.customers_count, customersCount); //id   R.id.customers_count    人數

                    String tag = (String) filterItemView.getTag();//get類別 tag
                    // Only the new and most-loyal items get a sub-name built from their recipient
                    // parameters; every other item keeps its current sub-name, such as the GDPR
                    // text on "all".
                    switch (tag) {
                        case "new-customers": //新客戶
                        case "most-loyal-customers"://最忠誠客戶
                            String customerSubNameByFilter = RecipientsUtils.getCustomerSubNameByFilter(recipients, getContextActivity(), mIsGDPR);
                            filterItemView.setSubName(customerSubNameByFilter);
                            break;
                        default:
                    }
                }
            }
        }
    }

    /**
     * A request goes out only when params could be built; a null template, input that fails
     * validation or another notification type sends nothing.
     */
    private void requestSendTestBlast(){
        Log.d(TAG, "requestSendTestBlast()");

        SendBlastParams params = createSendTestBlastParams();
        if (params != null) {
            SendTestBlastRequest request = QuameraApplication.getRetrofit().create(SendTestBlastRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params), onSendTestBlastRequestResult);
        }
    }

    /**
     * The template's notification type picks the check: EMAIL needs input matching
     * Patterns.EMAIL_ADDRESS and SMS needs Patterns.PHONE. Null is returned when the template is
     * null (with an error toast), the input does not match, or the type is neither of these.
     */
    private SendBlastParams createSendTestBlastParams() {
        if (mMessageBlastTemplate == null) {
            logTemplateIsNull();
            return null;
        }

        NotificationType type = NotificationType.fromValue(mMessageBlastTemplate.getType());

        if(type == NotificationType.EMAIL && mSendTestView.isInputValid(Patterns.EMAIL_ADDRESS)){
            return SendBlastParams.createEmailTestParams(mMessageBlastTemplate, mSendTestView.getText());
        } else if (type == NotificationType.SMS && mSendTestView.isInputValid(Patterns.PHONE)){
            return SendBlastParams.createSmsTestParams(mMessageBlastTemplate, mSendTestView.getText());
        }

        return null;
    }

    private void logTemplateIsNull() {
        Log.e(TAG, "MessageBlastTemplate is null");
        UiUtils.showErrorToast(getContextActivity(), "MessageBlastTemplate is null");
    }

    private void logRecipientsIsNull() {
        Log.e(TAG, "Recipients is null");
        UiUtils.showErrorToast(getContextActivity(), "Recipients is null");
    }


    /**
     * The progress dialog is hidden before the response is checked, so it closes on errors too; a
     * null response does nothing more. A successful response is cast to CountCustomersResponse,
     * merged into mRecipientsWithCountsList and then shown by updateViews.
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
                            RecipientsUtils.updateRecipientsListWithCounts(mRecipientsWithCountsList, countResponse);
                            updateViews();
                        }
                    }
                }
            });
        }
    };
    /**
     * The left button cancels the step with no result data; the right button does nothing on this
     * screen.
     */
    private TwoTextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TwoTextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {}
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(MessageBlastCustomersFilterFragment.this, Activity.RESULT_CANCELED, null);
        }
    };

    private View.OnClickListener onSendTestClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            requestSendTestBlast();
        }
    };


    /**
     * Only shows a toast: an exception toast on failure, a success toast otherwise; the template
     * and the screen are left unchanged.
     */
    private RequestResultListener onSendTestBlastRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            Log.d(TAG, "onSendTestBlastRequestResult exception " + response.getException().getMessage());
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.message_blast_customers_filter_send_message_ok));
                        }
                    }
                }
            });
        }
    };

    @Override
    public boolean onBackRequested() {
        // Back behaves like the header's left button and closes this step with RESULT_CANCELED.
        mOnHeaderStatusListener.onLeftObjClicked();
        return false;
    }
}
