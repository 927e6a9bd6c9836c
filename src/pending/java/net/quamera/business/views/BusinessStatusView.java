/*
 * Banner that shows the business owner the subscription state and offers one renew or select
 * action. assignStatus checks the status from BusinessDetails in a fixed order and sets title,
 * description and button text from it. It hides the whole view for non-owners and for any status
 * it does not handle. Button taps go to an optional BusinessStatusListener set by the host.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.BusinessStatus;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.CalendarUtils;
import net.quamera.business.utils.DateUtils;

/**
 * Class represents {@link BusinessStatus}
 * @see BusinessStatusListener
 */
public class BusinessStatusView extends RelativeLayout {

    public interface BusinessStatusListener {
        void onRenewSubscriptionClicked();

    }

    /**
     * Null until setBusinessStatusListener is called; the button does nothing while it is null.
     */
    private BusinessStatusListener mBusinessStatusListener;

    private ProximaView mTitleView;

    private ProximaView mDescriptionView;

    private ProximaView mRenewButton;

    public BusinessStatusView(Context context) {
        super(context);
        init();
    }

    public BusinessStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Initialization
     */
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_business_status, this, true);

        mTitleView = (ProximaView) findViewById(R.id.title);
        mDescriptionView = (ProximaView) findViewById(R.id.description);
        mRenewButton = (ProximaView) findViewById(R.id.renewButton);
    }

    private void confViews() {
        mRenewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mBusinessStatusListener != null) {
                    mBusinessStatusListener.onRenewSubscriptionClicked();
                }
            }
        });
    }

    /**
     * Calculates and assigns {@link BusinessStatus} depending on given {@link BusinessDetails}
     * <p>
     *     This method gets current {@link BusinessStatus} and updates view properties
     * </p>
     * @param businessDetails - data to refresh view
     */
    public void assignStatus(BusinessDetails businessDetails) {
        // The access level is checked before the status, so a non-owner sees nothing even when the
        // business is blocked.
        if(QuameraApplication.getAccessLevel() != AccessLevel.OWNER) {
            setVisibility(View.GONE);
            return;
        }
        if(BusinessStatus.TRIAL.equals(businessDetails.getStatus())) {
            // Counts the days from now to the trial end date, rounded by DateUtils. For example, a
            // result of 3 selects the plural form for 3 and is also passed as the format argument,
            // and that day text goes into the expire-in title.
            int numberOfDays = DateUtils.daysBetweenRounded(CalendarUtils.getCalendarInstance
                    ().getTime(), businessDetails.getTrialTillAsDate());
            String daysText =  getResources().getQuantityString(R.plurals.plural_day, numberOfDays, numberOfDays);
            String title = String.format(getResources().getString(R.string.subscription_free_trial_expire_in), daysText);
            mTitleView.setText(title);
            mDescriptionView.setText(R.string.subscription_trail_end_description);
            mRenewButton.setText(R.string.subscription_select);
            setVisibility(View.VISIBLE);
            return;
        }

        // TRIAL_BLOCKED uses the same description and button text as an active trial, but its
        // title is fixed and has no day count.
        if(BusinessStatus.TRIAL_BLOCKED.equals(businessDetails.getStatus())) {
            mTitleView.setText(R.string.subscription_trail_has_ended);
            mDescriptionView.setText(R.string.subscription_trail_end_description);
            mRenewButton.setText(R.string.subscription_select);
            setVisibility(View.VISIBLE);
            return;
        }

        // Three statuses give the same overdue banner with a renew action: overdue payment,
        // blocked for overdue payment and churned.
        if(BusinessStatus.PAYMENT_OVERDUE.equals(businessDetails.getStatus())
                || BusinessStatus.BLOCKED_PAYMENT_OVERDUE.equals(businessDetails.getStatus())
                || BusinessStatus.CHURNED.equals(businessDetails.getStatus())) {
            mTitleView.setText(R.string.subscription_overdue);
            mDescriptionView.setText(R.string.subscription_payment_overdue_description);
            mRenewButton.setText(R.string.subscription_renew);
            setVisibility(View.VISIBLE);
            return;
        }

        // BLOCKED clears the description and does not set the button text.
        if(BusinessStatus.BLOCKED.equals(businessDetails.getStatus())) {
            mTitleView.setText(R.string.subscription_blocked);
            mDescriptionView.setText("");
            setVisibility(View.VISIBLE);
            return;
        }

        // Any other status, including a null status, hides the banner.
        setVisibility(View.GONE);
    }

    public void setBusinessStatusListener(BusinessStatusListener businessStatusListener) {
        mBusinessStatusListener = businessStatusListener;
    }
}
