/*
 * Displays an access level as a title naming the level, above eight tick images. Every constructor
 * inflates view_staff_permission_hint and looks up the title and the ticks. confViews has no body.
 * assignAccessLevel sets the title and clears the drawable of each tick the level does not get,
 * leaving the other ticks as the layout drew them.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TextUtils;

public class StaffPermissionHintView extends LinearLayout {

    /**
     * The ticks start with the layout's drawables. Nothing in this class puts a drawable back once
     * it has been cleared.
     */
    private ProximaView mTitleView;
    private ImageView mSalesTick;
    private ImageView mCustomersTick;
    private ImageView mMyWorkTick;
    private ImageView mMarketingTick;
    private ImageView mReviewsTick;
    private ImageView mStatsTick;
    private ImageView mBusinessTick;
    private ImageView mSettingsTick;

    public StaffPermissionHintView(Context context) {
        super(context);
        init();
    }

    public StaffPermissionHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StaffPermissionHintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_staff_permission_hint, this, true);

        mTitleView = (ProximaView) findViewById(R.id.title);

        mSalesTick = (ImageView) findViewById(R.id.salesTick);
        mCustomersTick = (ImageView) findViewById(R.id.customersTick);
        mMyWorkTick = (ImageView) findViewById(R.id.myWorkTick);
        mMarketingTick = (ImageView) findViewById(R.id.marketingTick);
        mReviewsTick = (ImageView) findViewById(R.id.reviewsTick);
        mStatsTick = (ImageView) findViewById(R.id.statsTick);
        mBusinessTick = (ImageView) findViewById(R.id.businessTick);
        mSettingsTick = (ImageView) findViewById(R.id.settingsTick);
    }

    private void confViews() {

    }

    /**
     * Ticks are only cleared, so calling this again with a higher level after a lower one still
     * shows the ticks the lower level removed.
     */
    public void assignAccessLevel(AccessLevel accessLevel) {
        // resource_permissions is used as a format string, and its placeholder receives the level
        // name translated by TextUtils.translateEnum.
        mTitleView.setText(String.format(getResources().getString(R.string.resource_permissions), TextUtils.translateEnum(getContext(), accessLevel)));

        // STAFF keeps only the stats tick. ADVANCED keeps sales, customers, my work and stats.
        // RECEPTION loses only business and settings. Any other level keeps all eight ticks. No
        // case clears the stats tick.
        switch (accessLevel) {
            case STAFF:
                mSalesTick.setImageDrawable(null);
                mCustomersTick.setImageDrawable(null);
                mMyWorkTick.setImageDrawable(null);
                mMarketingTick.setImageDrawable(null);
                mReviewsTick.setImageDrawable(null);
                mBusinessTick.setImageDrawable(null);
                mSettingsTick.setImageDrawable(null);
                break;
            case ADVANCED:
                mMarketingTick.setImageDrawable(null);
                mReviewsTick.setImageDrawable(null);
                mBusinessTick.setImageDrawable(null);
                mSettingsTick.setImageDrawable(null);
                break;
            case RECEPTION:
                mBusinessTick.setImageDrawable(null);
                mSettingsTick.setImageDrawable(null);
                break;
        }
    }
}
