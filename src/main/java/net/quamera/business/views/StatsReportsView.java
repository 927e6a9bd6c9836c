/*
 * Holds a list of report items that act as a single-choice group. A tap activates only the tapped
 * item and, for the POS report item, tells the listener. setPosReportButtonEnabled greys that item
 * out and blocks its taps.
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

public class StatsReportsView extends LinearLayout {
    private View mPosReportView;

    /**
     * Holds every clickable report item. findViews fills it, and both confViews and
     * setItemsActivated iterate over it, so a new item must be added here to join the group.
     */
    private List<View> mViews;

    private StatsReportsListener mStatsReportsListener;

    public interface StatsReportsListener {
        void onSendPosRaportClicked();
    }

    private OnClickListener mOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {
            // Clearing all items first leaves exactly one activated. This happens even when no
            // listener is set.
            setItemsActivated(false);
            view.setActivated(true);

            if (mStatsReportsListener != null) {
                // Only the POS report id reaches the listener; any other id in mViews would just
                // change activation.
                if (view.getId() == R.id.statsReportsPosRaport) {
                    mStatsReportsListener.onSendPosRaportClicked();
                }
            }
        }
    };

    public StatsReportsView(Context context) {
        super(context);
        init();
    }

    public StatsReportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatsReportsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        // Inflation sits in findViews so the lookups below find the inflated children, and init
        // calls findViews before confViews.
        LayoutInflater.from(getContext()).inflate(R.layout.view_stats_raports, this, true);

        mViews = new ArrayList<View>();

        mPosReportView = findViewById(R.id.statsReportsPosRaport);
        mViews.add(mPosReportView);
    }

    private void confViews() {
        for (View view : mViews) {
            view.setOnClickListener(mOnClickListener);
        }
    }

    public void setStatsReportsListener(StatsReportsListener statsReportsListener) {
        mStatsReportsListener = statsReportsListener;
    }

    public void setItemsActivated(boolean activated) {
        for (View view : mViews) {
            view.setActivated(activated);
        }
    }

    public void setPosReportButtonEnabled(boolean enabled) {
        if (enabled) {
            mPosReportView.setEnabled(true);
            mPosReportView.setAlpha(1);
        } else {
            mPosReportView.setEnabled(false);
            // When disabled, the item ignores taps and shows at 60% opacity; enabling it restores
            // full opacity.
            mPosReportView.setAlpha(0.6f);
        }
    }
}
