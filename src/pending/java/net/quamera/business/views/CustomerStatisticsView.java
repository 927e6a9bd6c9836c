/*
 * Fills a panel of six ProximaView counters and two dividers with figures from a CustomerDetailed.
 * init inflates the layout and caches every child view once, so setDividersVisible,
 * getPlaceholderViews and assign only touch these cached references. assign writes each figure
 * only when its value is present and otherwise leaves the previous text in place. It also switches
 * the revenue and discount views between shown and hidden.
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
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;

public class CustomerStatisticsView extends LinearLayout {

    private ProximaView mAllView;
    private ProximaView mFinishedView;
    private ProximaView mCanceledView;
    private ProximaView mNoShowsView;
    private ProximaView mRevenueView;
    private ProximaView mDiscountView;

    private View mDivider1;
    private View mDivider2;

    public CustomerStatisticsView(Context context) {
        super(context);
        init();
    }

    public CustomerStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_statistics, this, true);

        findViews();
    }

    private void findViews() {
        mAllView = (ProximaView) findViewById(R.id.customerStatisticsAll);
        mFinishedView = (ProximaView) findViewById(R.id.customerStatisticsFinished);
        mCanceledView = (ProximaView) findViewById(R.id.customerStatisticsCanceled);
        mNoShowsView = (ProximaView) findViewById(R.id.customerStatisticsNoShows);
        mRevenueView = (ProximaView) findViewById(R.id.customerStatisticsRevenue);
        mDiscountView = (ProximaView) findViewById(R.id.customerStatisticsDiscount);

        mDivider1 = findViewById(R.id.customerStatisticsDivider1);
        mDivider2 = findViewById(R.id.customerStatisticsDivider2);
    }

    /**
     * INVISIBLE rather than GONE keeps the space the dividers use, so toggling them does not shift
     * the counters.
     */
    public void setDividersVisible(boolean visible) {
        mDivider1.setVisibility(visible ? VISIBLE : INVISIBLE);
        mDivider2.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Each call returns a new list of the six counters in the order all, finished, canceled,
     * no-shows, revenue, discount; the dividers are not included.
     */
    public List<View> getPlaceholderViews() {
        List<View> placeholderViews = new ArrayList<>();
        placeholderViews.add(mAllView);
        placeholderViews.add(mFinishedView);
        placeholderViews.add(mCanceledView);
        placeholderViews.add(mNoShowsView);
        placeholderViews.add(mRevenueView);
        placeholderViews.add(mDiscountView);
        return placeholderViews;
    }

    /**
     * A null customer leaves every view as it was, and each count that is null also leaves its
     * view with the old text.
     */
    public void assign(CustomerDetailed customerDetailed) {
        if (customerDetailed != null) {
            if (customerDetailed.getBookingsCount() != null) {
                mAllView.setText(customerDetailed.getBookingsCount().toString());
            }
            if (customerDetailed.getVisitFrequency() != null) {
                mFinishedView.setText(customerDetailed.getVisitFrequency().toString());
            }
            if (customerDetailed.getCanceled() != null) {
                mCanceledView.setText(customerDetailed.getCanceled().toString());
            }
            if (customerDetailed.getNoShows() != null) {
                mNoShowsView.setText(customerDetailed.getNoShows().toString());
            }
            // Revenue is hidden with INVISIBLE, which keeps its slot, while discount below uses
            // GONE. When the app config is null, the revenue view is made visible but its text is
            // not updated.
            if (customerDetailed.getRevenue() != null) {
                mRevenueView.setVisibility(VISIBLE);
                if (QuameraApplication.getConfig() != null) {
                    // The revenue is formatted with the config's default currency and inserted
                    // into the localized template, and the result is parsed as HTML, so the
                    // template may carry markup.
                    mRevenueView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.customer_profile_revenue), QuameraApplication.getConfig().getDefaultCurrency().parseDouble(customerDetailed.getRevenue(), false))));
                }
            } else {
                mRevenueView.setVisibility(INVISIBLE);
            }
            // A discount of 0 removes the view. Any other value, for example 10, is shown as "10%"
            // inside the discount template.
            if (customerDetailed.getCustomerMergedData().getDiscount() == 0) {
                mDiscountView.setVisibility(GONE);
            } else {
                mDiscountView.setVisibility(VISIBLE);
                mDiscountView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.customer_profile_discount), customerDetailed.getCustomerMergedData().getDiscount() + "%")));
            }
        }
    }
}
