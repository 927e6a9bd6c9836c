/*
 * A dismissible banner that asks the user to share, in a PORTFOLIO or BOOKING mode. init inflates
 * the bound layout and sets the mode. confViews then picks the title for that mode and routes the
 * share button and the close icon to one click listener. The banner is never made visible during
 * setup. showIfNotClosedYet shows it only when it has not been closed on this instance, the access
 * level is advanced staffer or higher, and the app reports that it is time for this mode's banner.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.ViewShareBannerBinding;
import net.quamera.business.utils.AccessLevelUtils;

public class ShareBannerView extends LinearLayout {

    private ViewShareBannerBinding mBinding;
    private ShareBannerListener mShareBannerListener;
    /**
     * Set only by the close icon and never cleared, so once true, showIfNotClosedYet does nothing
     * for the life of this view.
     */
    private boolean mClosed;
    /**
     * Fixed after init, because confViews reads it once to choose the title.
     */
    private DisplayMode mMode = DisplayMode.PORTFOLIO;

    /**
     * Tells the two clickable views apart by id, so the share button and the close icon need
     * distinct ids.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == mBinding.shareButton.getId()) {
                if (mShareBannerListener != null) {
                    mShareBannerListener.onShareClicked();
                }
            } else if (view.getId() == mBinding.closeIcon.getId()) {
                // Each mode writes its own close timestamp before the banner is hidden.
                if (mMode.equals(DisplayMode.PORTFOLIO)) {
                    QuameraApplication.setShareBannerClosedPortfolioTimestamp();
                } else {
                    QuameraApplication.setShareBannerClosedBookingTimestamp();
                }
                mClosed = true;
                setVisibility(GONE);
            }
        }
    };

    public ShareBannerView(Context context) {
        super(context);
        init(null);
    }

    public ShareBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ShareBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_share_banner, this, true);

        // The mode comes only from the first ShareBannerView attribute: 0 is PORTFOLIO, 1 is
        // BOOKING. Without the attribute (or attrs) the mode stays PORTFOLIO, the attribute's
        // default of 0.
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ShareBannerView);
            if (typedArray.hasValue(0)) {
                // The attribute value must be 0 or 1, because getFromAttrValue returns null for
                // any other number.
                mMode = DisplayMode.getFromAttrValue(typedArray.getInt(0, 0));
            }
            typedArray.recycle();
        }

        confViews();
    }

    private void confViews() {
        mBinding.title.setText(mMode.equals(DisplayMode.PORTFOLIO) ? R.string.outbound_invitations_share_banner_title_portfolio :
            R.string.outbound_invitations_share_banner_title_booking);
        mBinding.shareButton.setOnClickListener(mOnClickListener);
        mBinding.closeIcon.setOnClickListener(mOnClickListener);
    }

    public void setShareBannerListener(ShareBannerListener shareBannerListener) {
        mShareBannerListener = shareBannerListener;
    }

    /**
     * Only ever sets VISIBLE. When the checks fail, it leaves the current visibility as it is.
     */
    public void showIfNotClosedYet() {
        if (!mClosed) {
            if (canBeShown()) {
                setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Below advanced staffer the result is false for both modes. Above it, the app's timing check
     * for the current mode decides.
     */
    private boolean canBeShown() {
        if (AccessLevelUtils.isAdvancedStafferOrHigher(QuameraApplication.getAccessLevel())) {
            if (mMode.equals(DisplayMode.PORTFOLIO)) {
                return QuameraApplication.isTimeForShareBannerPortfolio();
            } else {
                return QuameraApplication.isTimeForShareBannerBooking();
            }
        }
        return false;
    }

    public interface ShareBannerListener {
        void onShareClicked();
    }

    /**
     * Each constant carries the integer that the XML attribute uses for it. getFromAttrValue
     * searches the constants in declaration order.
     */
    private enum DisplayMode {
        PORTFOLIO(0),
        BOOKING(1);

        private int mAttrValue;

        DisplayMode(int attrValue) {
            mAttrValue = attrValue;
        }

        static DisplayMode getFromAttrValue(int attrValue) {
            for (DisplayMode mode : DisplayMode.values()) {
                if (mode.mAttrValue == attrValue) {
                    return mode;
                }
            }
            return null;
        }

    }
}
