/*
 * Builds a navigation drawer as a RelativeLayout that inflates its own layout, binds the child
 * views, wires their clicks and shows the logged-in account's name and access level. A tap either
 * swaps the main list for one of three sub-panels (business settings, business profile, profile
 * menu) by toggling visibility, or is forwarded to a DrawerMenuListener. Callbacks from the
 * sub-panel views clear the highlights, mark the entry that owns the panel and forward the choice.
 * setActivatedMenuItem closes every panel, clears every highlight and then marks one top-level
 * entry.
 */
package net.quamera.business.views.menus;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.views.BusinessProfileView;
import net.quamera.business.views.BusinessSettingsView;
import net.quamera.business.views.ProfileMenuView;

public class DrawerMenuView extends RelativeLayout {

    /**
     * Each view field is filled in findViews during construction and used from confViews onward; a
     * field is null only if the inflated layout has no view with that id.
     */
    private View mAppointmentsView;
    private View mAccountLayout;
    private View mSalesView;
    private View mCustomersView;
    private View mBusinessProfileView;
    private View mSettingsView;
    /**
     * Top-level list, shown whenever no sub-panel is open; each panel's open and back taps flip it
     * against exactly that one panel.
     */
    private View mMainContentLayout;
    private View mBusinessSettingsLayout;
    private BusinessSettingsView mBusinessSettingsView;
    private View mBackFromSettingsView;
    private View mProfileMenuLayout;
    private ProfileMenuView mProfileMenuView;
    private View mBackFromProfileMenuView;
    private ProximaView mAccountNameView;
    private ProximaView mAccountLevelView;
    private View mReviewsView;
    private View mBusinessProfileLayout;
    private BusinessProfileView mBusinessProfileMenuView;
    private View mBackFromProfileView;
    private View mPrivacyPolicyView;

    /**
     * Null until setDrawerMenuListener is called. While it is null the click handler skips its
     * whole switch, so panel open and back taps also do nothing. Sub-panel callbacks still change
     * highlights but forward nothing.
     */
    private DrawerMenuListener mDrawerMenuListener;

    public DrawerMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public DrawerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Constructor for use from code; the null attrs does no harm because confViews never reads its
     * argument.
     */
    public DrawerMenuView(Context context) {
        super(context);
        init(null);
    }

    /**
     * findViews must run first, because confViews dereferences every field it fills; in the other
     * order confViews throws NullPointerException.
     */
    private void init(AttributeSet attrs) {
        findViews();
        confViews(attrs);
    }

    private void findViews() {
        // With attachToRoot set to true, the layout's views become children of this view, so the
        // findViewById calls below can reach them directly.
        LayoutInflater.from(getContext()).inflate(R.layout.view_drawer_menu, this, true);

        mAppointmentsView = findViewById(R.id.appointments);
        mAccountLayout = findViewById(R.id.drawerMenuAccountLayout);
        mSalesView = findViewById(R.id.sales);
        mCustomersView = findViewById(R.id.customers);
        mBusinessProfileView = findViewById(R.id.businessProfile);
        mSettingsView = findViewById(R.id.settings);
        mMainContentLayout = findViewById(R.id.mainContentLayout);
        mBusinessSettingsLayout = findViewById(R.id.businessSettingsLayout);
        // These casts throw ClassCastException at construction if the layout gives these ids a
        // different view type.
        mBusinessSettingsView = (BusinessSettingsView) findViewById(R.id.businessSettingsView);
        mBackFromSettingsView = findViewById(R.id.businessSettingsBack);
        mProfileMenuLayout = findViewById(R.id.profileMenuLayout);
        mProfileMenuView = (ProfileMenuView) findViewById(R.id.profileMenuView);
        mBackFromProfileMenuView = findViewById(R.id.profileMenuBack);
        mAccountNameView = (ProximaView) findViewById(R.id.accountName);
        mAccountLevelView = (ProximaView) findViewById(R.id.accountLevel);
        mReviewsView = findViewById(R.id.reviews);
        mBusinessProfileLayout = findViewById(R.id.businessCompanyLayout);
        mBusinessProfileMenuView = (BusinessProfileView) findViewById(R.id.businessCompanyView);
        mBackFromProfileView = findViewById(R.id.businessCompanyBack);
        mPrivacyPolicyView = findViewById(R.id.privacyPolicy);
    }

    /**
     * One shared mOnClickListener serves every clickable entry and dispatches on view id; the
     * three sub-panel views report through their own listener interfaces instead.
     */
    private void confViews(AttributeSet attrs) {
        mAppointmentsView.setOnClickListener(mOnClickListener);
        mSalesView.setOnClickListener(mOnClickListener);
        mCustomersView.setOnClickListener(mOnClickListener);
        mBusinessProfileView.setOnClickListener(mOnClickListener);
        mSettingsView.setOnClickListener(mOnClickListener);
        mAccountLayout.setOnClickListener(mOnClickListener);
        mBackFromSettingsView.setOnClickListener(mOnClickListener);
        mBackFromProfileMenuView.setOnClickListener(mOnClickListener);
        mBusinessSettingsView.setBusinessSettingListener(mBusinessSettingsListener);
        mProfileMenuView.setProfileMenuListener(mProfileMenuListener);
        // Name and access level are read once, at construction, so a later change to the logged-in
        // account only appears in a newly built view. getName() is called on the returned account,
        // so a null account throws here.
        mAccountNameView.setText(QuameraApplication.getLoggedInAccount().getName());
        mAccountLevelView.setText(TextUtils.translateEnum(getContext(), QuameraApplication.getAccessLevel()));
        mReviewsView.setOnClickListener(mOnClickListener);
        mBusinessProfileLayout.setOnClickListener(mOnClickListener);
        mBusinessProfileMenuView.setBusinessProfileListener(mBusinessProfileMenuListener);
        mBackFromProfileView.setOnClickListener(mOnClickListener);
        mPrivacyPolicyView.setOnClickListener(mOnClickListener);
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding and also stops panel
     * navigation, as noted on the field.
     */
    public void setDrawerMenuListener(DrawerMenuListener drawerMenuListener) {
        this.mDrawerMenuListener = drawerMenuListener;
    }

    /**
     * Clears all top-level and sub-panel highlights, shows the main list and hides all three
     * panels before marking one entry; null leaves everything cleared. Example: SALES ends with
     * only the sales entry activated and the main list visible, even if the settings panel was
     * open.
     */
    public void setActivatedMenuItem(ActivatedMenuItem activatedMenuItem) {
        setBasicItemsActivated(false);
        mBusinessSettingsView.setItemsActivated(false);
        mProfileMenuView.setItemsActivated(false);
        mMainContentLayout.setVisibility(VISIBLE);
        mBusinessSettingsLayout.setVisibility(GONE);
        mBusinessProfileLayout.setVisibility(GONE);
        mProfileMenuLayout.setVisibility(GONE);
        if (activatedMenuItem != null) {
            switch (activatedMenuItem) {
                case APPOINTMENTS: {
                    mAppointmentsView.setActivated(true);
                    break;
                }
                case SALES: {
                    mSalesView.setActivated(true);
                    break;
                }
                case BUSINESS_PROFILE: {
                    mBusinessProfileView.setActivated(true);
                    break;
                }
                case CUSTOMERS: {
                    mCustomersView.setActivated(true);
                    break;
                }
                case PRIVACY_POLICY: {
                    mPrivacyPolicyView.setActivated(true);
                    break;
                }
            }
        }
    }

    /**
     * Top-level entries that setActivatedMenuItem can mark. Settings has no value and is
     * highlighted only by the settings panel callbacks; the reviews entry is never highlighted by
     * this class.
     */
    public enum ActivatedMenuItem {
        APPOINTMENTS, SALES, BUSINESS_PROFILE, CUSTOMERS, PRIVACY_POLICY
    }

    /**
     * Applies the flag to appointments, sales, customers, business profile and settings, but
     * always clears the privacy policy entry. So true highlights those five and never privacy
     * policy, and the reviews entry is left unchanged.
     */
    public void setBasicItemsActivated(boolean activated) {
        mAppointmentsView.setActivated(activated);
        mSalesView.setActivated(activated);
        mCustomersView.setActivated(activated);
        mBusinessProfileView.setActivated(activated);
        mSettingsView.setActivated(activated);
        mPrivacyPolicyView.setActivated(false);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mDrawerMenuListener != null) {
                // Case labels need the R.id values to be compile-time constants. An id with no
                // case, such as the business profile layout's own id, is ignored.
                switch (view.getId()) {
                    case R.id.appointments: {
                        // Forwarded with the tapped view and no local state change; highlights
                        // change only through setActivatedMenuItem or the sub-panel callbacks.
                        mDrawerMenuListener.onAppointmentsClicked(view);
                        break;
                    }
                    case R.id.reviews: {
                        mDrawerMenuListener.onBusinessReviewsClicked(view);
                        break;
                    }
                    case R.id.sales: {
                        mDrawerMenuListener.onSalesClicked(view);
                        break;
                    }
                    case R.id.customers: {
                        mDrawerMenuListener.onCustomersClicked(view);
                        break;
                    }
                    case R.id.businessProfile: {
                        // Opening a panel only swaps visibility and forwards nothing; the matching
                        // back case below undoes it.
                        mMainContentLayout.setVisibility(GONE);
                        mBusinessProfileLayout.setVisibility(VISIBLE);
                        break;
                    }
                    case R.id.settings: {
                        mMainContentLayout.setVisibility(GONE);
                        mBusinessSettingsLayout.setVisibility(VISIBLE);
                        break;
                    }
                    // Each back case shows the main list again and hides only its own panel.
                    case R.id.businessSettingsBack: {
                        mMainContentLayout.setVisibility(VISIBLE);
                        mBusinessSettingsLayout.setVisibility(GONE);
                        break;
                    }
                    case R.id.businessCompanyBack: {
                        mMainContentLayout.setVisibility(VISIBLE);
                        mBusinessProfileLayout.setVisibility(GONE);
                        break;
                    }
                    case R.id.drawerMenuAccountLayout: {
                        mMainContentLayout.setVisibility(GONE);
                        mProfileMenuLayout.setVisibility(VISIBLE);
                        break;
                    }
                    case R.id.profileMenuBack: {
                        mMainContentLayout.setVisibility(VISIBLE);
                        mProfileMenuLayout.setVisibility(GONE);
                        break;
                    }
                    case R.id.privacyPolicy: {
                        mDrawerMenuListener.onPrivacyPolicyClicked(view);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Profile menu callbacks. Logout updates highlights and forwards; the other three bodies are
     * empty, so those entries have no effect from the drawer.
     */
    private ProfileMenuView.ProfileMenuListener mProfileMenuListener = new ProfileMenuView.ProfileMenuListener() {
        @Override
        public void onLogoutClicked() {
            // Clears the top-level highlights, then marks the profile menu view itself rather than
            // a top-level entry; the profile panel stays open.
            mBackFromProfileMenuView.setActivated(false);
            setBasicItemsActivated(false);
            mProfileMenuView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onProfileLogoutClicked();
            }
        }

        @Override
        public void onSelectBusinessClicked() {

        }

        @Override
        public void onSelectLanguageClicked() {

        }

        @Override
        public void onPushNotificationsClicked() {

        }
    };

    /**
     * Each settings callback with a body runs the same steps: deactivate the back button, clear
     * the top-level highlights, mark the settings entry, then forward to its listener method. The
     * settings panel stays open. Example: onTextMessagesClicked ends with only settings
     * highlighted and then calls onSettingsTextMessagesClicked. Connectors and widgets and promo
     * code have empty bodies and forward nothing.
     */
    private BusinessSettingsView.BusinessSettingsListener mBusinessSettingsListener = new BusinessSettingsView.BusinessSettingsListener() {
        @Override
        public void onBookingSettingsClicked() {
            mBackFromSettingsView.setActivated(false);
            // Must come before the settings highlight on the next line, because
            // setBasicItemsActivated(false) clears the settings entry too.
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsBookingClicked();
            }
        }

        @Override
        public void onSalesSettingsClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsSalesClicked();
            }
        }

        @Override
        public void onConnectorsAndWidgetsClicked() {

        }

        @Override
        public void onPromoCodeClicked() {

        }

        @Override
        public void onStaffCommissionsClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsCommissionsClicked();
            }
        }

        @Override
        public void onInternalNotificationsClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsInternalNotificationsClicked();
            }
        }

        @Override
        public void onMessageTemplatesClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsMessageTemplatesClicked();
            }
        }

        @Override
        public void onTextMessagesClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsTextMessagesClicked();
            }
        }

        @Override
        public void onLanguageTimeZoneClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsLanguageTimeZoneClicked();
            }
        }

        @Override
        public void onSubscriptionsClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsQuameraSubScriptionClicked();
            }
        }

        @Override
        public void onPrivacyPolicyClicked() {
            mBackFromSettingsView.setActivated(false);
            setBasicItemsActivated(false);
            mSettingsView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onSettingsPrivacyPolicyClicked();
            }
        }
    };

    /**
     * Business profile callbacks follow the settings pattern but mark the business profile entry.
     * Only venue, opening hours and company info forward; staff members, resources, services,
     * categories and products have empty bodies.
     */
    private BusinessProfileView.BusinessProfileListener mBusinessProfileMenuListener = new BusinessProfileView.BusinessProfileListener() {
        @Override
        public void onProfileVenuClicked() {
            mBackFromProfileView.setActivated(false);
            setBasicItemsActivated(false);
            mBusinessProfileView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onProfileBusinessVenuClicked();
            }
        }

        @Override
        public void onProfileStaffMembersClicked() {

        }

        @Override
        public void onProfileResourcesClicked() {

        }

        @Override
        public void onProfileServicesClicked() {

        }

        @Override
        public void onProfileCategoriesClicked() {

        }

        @Override
        public void onProfileProductsClicked() {

        }

        @Override
        public void onProfileOpeningHoursClicked() {
            mBackFromProfileView.setActivated(false);
            setBasicItemsActivated(false);
            mBusinessProfileView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onProfileBusinessOpeningHoursClicked();
            }
        }

        @Override
        public void onProfileCompanyInfoClicked() {
            mBackFromProfileView.setActivated(false);
            setBasicItemsActivated(false);
            mBusinessProfileView.setActivated(true);
            if (mDrawerMenuListener != null) {
                mDrawerMenuListener.onProfileBusinessCompanyInfoClicked();
            }
        }
    };

    /**
     * Callbacks that take a View receive the tapped top-level entry; the ones without parameters
     * are reached from selections inside the sub-panels.
     */
    public interface DrawerMenuListener {
        void onAppointmentsClicked(View v);
        void onBusinessReviewsClicked(View v);
        void onSalesClicked(View v);
        void onCustomersClicked(View v);
        void onBusinessProfileClicked(View v);
        void onProfileBusinessVenuClicked();
        void onProfileBusinessStaffMembersClicked();
        void onProfileBusinessResourcesClicked();
        void onProfileBusinessServicesClicked();
        void onProfileBusinessCategoriesClicked();
        void onProfileBusinessProductsClicked();
        void onProfileBusinessOpeningHoursClicked();
        void onProfileBusinessCompanyInfoClicked();
        void onProfileLogoutClicked();
        void onSettingsBookingClicked();
        void onSettingsSalesClicked();
        void onSettingsLanguageTimeZoneClicked();
        void onSettingsPosDepositPolicyClicked();
        void onSettingsCommissionsClicked();
        void onSettingsInternalNotificationsClicked();
        void onSettingsMessageTemplatesClicked();
        void onSettingsTextMessagesClicked();
        void onSettingsQuameraSubScriptionClicked();
        void onSettingsPrivacyPolicyClicked();
        void onPrivacyPolicyClicked(View v);
    }
}
