/*
 * Menu of eight business profile sections that behaves like a single-choice list: tapping an item
 * deactivates all items, activates the tapped one and then reports that section to an optional
 * BusinessProfileListener. The items are collected once into mViews after inflation, and both the
 * click wiring and setItemsActivated iterate that list. Routing goes by view id, so each id added
 * in findViews needs a matching case in the click handler.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.R;

public class BusinessProfileView extends LinearLayout {

    public interface BusinessProfileListener {
        void onProfileCompanyInfoClicked();
        void onProfileOpeningHoursClicked();
        void onProfileVenuClicked();
        void onProfileStaffMembersClicked();
        void onProfileServicesClicked();
        void onProfileCategoriesClicked();
        void onProfileResourcesClicked();
        void onProfileProductsClicked();
    }

    /**
     * Filled by findViews in a fixed order; confViews needs it populated first.
     */
    private List<View> mViews;
    private BusinessProfileListener mBusinessProfileListener;

    public BusinessProfileView(Context context) {
        super(context);
        init();
    }

    public BusinessProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BusinessProfileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Order matters: confViews iterates mViews, which findViews creates.
        findViews();
        confViews();
    }

    private void findViews() {
        // Must inflate before the findViewById calls; otherwise each lookup returns null and
        // confViews throws when it sets a listener on it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_business_profile, this, true);
        mViews = new ArrayList<>();
        mViews.add(findViewById(R.id.businessProfileCompanyInfo));
        mViews.add(findViewById(R.id.businessProfileVenuPhotos));
        mViews.add(findViewById(R.id.businessProfileOpeningHours));
        mViews.add(findViewById(R.id.businessProfileStaffMembers));
        mViews.add(findViewById(R.id.businessProfileServices));
        mViews.add(findViewById(R.id.businessProfileCategories));
        mViews.add(findViewById(R.id.businessProfileProducts));
        mViews.add(findViewById(R.id.businessProfileResources));
    }

    private void confViews() {
        for (View view : mViews) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    public void setBusinessProfileListener(BusinessProfileListener businessProfileListener) {
        mBusinessProfileListener = businessProfileListener;
    }

    /**
     * Used by the click handler to clear the selection, and by callers to set or clear the
     * activated state of all items at once.
     */
    public void setItemsActivated(boolean isActivated) {
        for (View view : mViews) {
            view.setActivated(isActivated);
        }
    }

    /**
     * As a field initializer it is assigned before any constructor body runs, so it is already
     * non-null when init calls confViews.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Clearing all items and then activating v leaves exactly one item activated; tapping
            // Services after Company info moves the highlight. The highlight moves even when no
            // listener is set.
            setItemsActivated(false);
            v.setActivated(true);
            if (mBusinessProfileListener != null) {
                switch (v.getId()) {
                    case R.id.businessProfileCompanyInfo:
                        mBusinessProfileListener.onProfileCompanyInfoClicked();
                        break;

                    case R.id.businessProfileOpeningHours:
                        mBusinessProfileListener.onProfileOpeningHoursClicked();
                        break;

                    case R.id.businessProfileVenuPhotos:
                        mBusinessProfileListener.onProfileVenuClicked();
                        break;

                    case R.id.businessProfileStaffMembers:
                        mBusinessProfileListener.onProfileStaffMembersClicked();
                        break;

                    case R.id.businessProfileServices:
                        mBusinessProfileListener.onProfileServicesClicked();
                        break;

                    case R.id.businessProfileCategories:
                        mBusinessProfileListener.onProfileCategoriesClicked();
                        break;

                    case R.id.businessProfileProducts:
                        mBusinessProfileListener.onProfileProductsClicked();
                        break;

                    case R.id.businessProfileResources:
                        mBusinessProfileListener.onProfileResourcesClicked();
                        break;
                }
            }
        }
    };

}
