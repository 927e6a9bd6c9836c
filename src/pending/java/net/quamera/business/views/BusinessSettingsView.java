/*
 * Settings menu of the business area: it inflates a layout of settings rows, registers the
 * clickable rows in mViews and routes each tap to one BusinessSettingsListener callback. A tap
 * first clears the activated state of every registered row and then activates the tapped one, so
 * after a click only that row is activated. Construction also sets the subscription warning icon
 * from the stored business details and disables two rows for staff, reception and manager access
 * levels. Public setters let the host hide rows or turn the staff commissions row into a route to
 * sales settings.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.views.menus.MenuView;

public class BusinessSettingsView extends LinearLayout {

    /**
     * Tag that setStaffCommissionsButtonEnabled(false) puts on the staff commissions row; while
     * the tag is there, tapping that row calls onSalesSettingsClicked instead of
     * onStaffCommissionsClicked.
     */
    private static final String TAG_FORWARD_TO_POS_SETTINGS = "forward_to_pos_settings";

    public interface BusinessSettingsListener {

        void onBookingSettingsClicked();

        void onStaffCommissionsClicked();

        void onInternalNotificationsClicked();

        void onTextMessagesClicked();

        void onMessageTemplatesClicked();

        void onLanguageTimeZoneClicked();

        void onSubscriptionsClicked();

        void onPrivacyPolicyClicked();

        void onConnectorsAndWidgetsClicked();

        void onPromoCodeClicked();

        void onSalesSettingsClicked();
    }

    private BusinessSettingsListener mBusinessSettingsListener;

    /**
     * Every row that gets the shared click listener and that setItemsActivated changes; the
     * warning icon is not in this list.
     */
    private List<View> mViews;

    private View mSubscriptionsButton;
    private View mInternalNotificationsButton;
    private View mSubscriptionWarningIcon;
    private View mSalesButton;
    private View mStaffCommissionsButton;

    public BusinessSettingsView(Context context) {
        super(context);
        init();
    }

    public BusinessSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessSettingsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_business_settings, this, true);

        // confViews walks this list, so findViews must run first. A new row needs an add call here
        // to become clickable and an id case in the click switch to reach the listener.
        mViews = new ArrayList<>();
        mViews.add(findViewById(R.id.businessSettingsBooking));
        mSalesButton = findViewById(R.id.businessSettingsSales);
        mViews.add(mSalesButton);
        mStaffCommissionsButton = findViewById(R.id.businessSettingsStaffCommissions);
        mViews.add(mStaffCommissionsButton);
        mInternalNotificationsButton = findViewById(R.id.businessSettingsInternalNotifications);
        mViews.add(mInternalNotificationsButton);
        mViews.add(findViewById(R.id.businessSettingsMessageTemplates));
        mViews.add(findViewById(R.id.businessSettingsTextMessages));
        mViews.add(findViewById(R.id.businessSettingsLanguageTimeZone));
        mSubscriptionsButton = findViewById(R.id.businessSettingsSubscriptions);
        mViews.add(mSubscriptionsButton);
        mViews.add(findViewById(R.id.businessSettingsPrivacyPolicy));
        mViews.add(findViewById(R.id.businessSettingsConnectorsAndWidgets));
        mViews.add(findViewById(R.id.businessSettingsPromoCode));

        mSubscriptionWarningIcon = findViewById(R.id.subscriptionWarningIcon);
    }

    private void confViews() {
        for (View view : mViews) {
            view.setOnClickListener(mOnClickListener);
        }

        // This check runs once, at construction, on the business details available at that moment.
        if(MenuView.showWarningInMore(QuameraApplication.getBusinessDetails(getContext()))) {
            mSubscriptionWarningIcon.setVisibility(VISIBLE);
        } else {
            mSubscriptionWarningIcon.setVisibility(GONE);
        }

        AccessLevel accessLevel = QuameraApplication.getAccessLevel();
        // Only these three levels disable the subscriptions and internal notifications rows; any
        // other level leaves them as the layout inflated them.
        switch (accessLevel) {
            case STAFF:
            case RECEPTION:
            case MANAGER:
                mSubscriptionsButton.setEnabled(false);
                mInternalNotificationsButton.setEnabled(false);
                break;
        }
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing every row before activating v leaves a single highlighted row; the
            // highlight changes even when no listener is set.
            setItemsActivated(false);
            v.setActivated(true);
            if (mBusinessSettingsListener != null) {
                switch (v.getId()) {
                    case R.id.businessSettingsBooking:
                        mBusinessSettingsListener.onBookingSettingsClicked();
                        break;
                    case R.id.businessSettingsStaffCommissions:
                        // getTag may return null; calling equals on the constant sends that case
                        // to the commissions branch.
                        if (TAG_FORWARD_TO_POS_SETTINGS.equals(v.getTag())) {
                            mBusinessSettingsListener.onSalesSettingsClicked();
                        } else {
                            mBusinessSettingsListener.onStaffCommissionsClicked();
                        }
                        break;
                    case R.id.businessSettingsSales:
                        mBusinessSettingsListener.onSalesSettingsClicked();
                        break;
                    case R.id.businessSettingsInternalNotifications:
                        mBusinessSettingsListener.onInternalNotificationsClicked();
                        break;
                    case R.id.businessSettingsTextMessages:
                        mBusinessSettingsListener.onTextMessagesClicked();
                        break;
                    case R.id.businessSettingsMessageTemplates:
                        mBusinessSettingsListener.onMessageTemplatesClicked();
                        break;
                    case R.id.businessSettingsLanguageTimeZone:
                        mBusinessSettingsListener.onLanguageTimeZoneClicked();
                        break;
                    case R.id.businessSettingsSubscriptions:
                        mBusinessSettingsListener.onSubscriptionsClicked();
                        break;
                    case R.id.businessSettingsPrivacyPolicy:
                        mBusinessSettingsListener.onPrivacyPolicyClicked();
                        break;
                    case R.id.businessSettingsConnectorsAndWidgets:
                        mBusinessSettingsListener.onConnectorsAndWidgetsClicked();
                        break;
                    case R.id.businessSettingsPromoCode:
                        mBusinessSettingsListener.onPromoCodeClicked();
                        break;
                }
            }
        }
    };

    public void setBusinessSettingListener(BusinessSettingsListener businessSettingListener) {
        mBusinessSettingsListener = businessSettingListener;
    }

    /**
     * This covers only the rows in mViews, so passing true activates all of them at once.
     */
    public void setItemsActivated(boolean activated) {
        for (View view : mViews) {
            view.setActivated(activated);
        }
    }

    /**
     * Disabling here only dims the row to 60% opacity and tags it; the row stays clickable, and
     * the click handler sends it to sales settings. Enabling restores full opacity and removes the
     * tag.
     */
    public void setStaffCommissionsButtonEnabled(boolean enabled) {
        if (enabled) {
            mStaffCommissionsButton.setAlpha(1f);
            mStaffCommissionsButton.setTag(null);
        } else {
            mStaffCommissionsButton.setAlpha(0.6f);
            mStaffCommissionsButton.setTag(TAG_FORWARD_TO_POS_SETTINGS);
        }
    }

    public void setStaffCommissionsButtonVisibility(boolean visible) {
        mStaffCommissionsButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setSalesButtonVisibility(boolean visible) {
        mSalesButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Unlike the boolean setters, this takes a View visibility constant directly, so INVISIBLE can
     * be set as well as VISIBLE and GONE.
     */
    public void setSubscriptionsVisibility(int visibility) {
        mSubscriptionsButton.setVisibility(visibility);
    }
}
