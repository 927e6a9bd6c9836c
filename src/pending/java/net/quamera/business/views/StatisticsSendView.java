/*
 * Offers four send-report buttons, each mapped to a StatisticsReportType that is passed to the
 * listener. The new-clients row is made visible only for promoted businesses. Everything starts
 * invisible: the root background alpha, each label's height scale and each button's opacity are
 * all zero. Five NotifyOnHalfHelper instances, one watching this view and one per label layout,
 * pair with the private setProgress setters, which fade in the background and grow each label and
 * button. removeScrollListeners stops all five helpers together.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.StatisticsReportType;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;

public class StatisticsSendView extends LinearLayout {
    private ProximaView mSalesButton;
    private ProximaView mCommissionsButton;
    private ProximaView mProductsButton;
    private ProximaView mNewClientsButton;

    /**
     * Set by setStatisticsSendListener. While it is null, button taps do nothing.
     */
    private StatisticsSendListener mStatisticsSendListener;

    /**
     * This helper watches the whole view and pairs with setProgress, the background fade. The four
     * helpers below each watch one label layout and pair with that row's setter.
     */
    private NotifyOnHalfHelper mNotifyOnHalfHelper;
    private NotifyOnHalfHelper mSalesOnHalfHelper;
    private NotifyOnHalfHelper mCommissionsOnHalfHelper;
    private NotifyOnHalfHelper mProductsOnHalfHelper;
    private NotifyOnHalfHelper mNewClientsOnHalfHelper;

    private View mRootLayout;

    private View mSalesLabel;
    private View mSalesLabelLayout;

    private View mCommissionsLabel;
    private View mCommissionsLabelLayout;

    private View mProductsLabel;
    private View mProductsLabelLayout;

    private View mNewClientsLabel;
    private View mNewClientsLabelLayout;
    private View mNewClientsLayout;

    public interface StatisticsSendListener {
        void onSendReportClicked(StatisticsReportType statisticsReportType);
    }

    /**
     * Maps each button id to its report type: sales to BUSINESS_PERFORMANCE, commissions to
     * COMMISSION_REPORT, products to STOCK_REPORT and new clients to NEW_CLIENTS. Any other id is
     * ignored.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mStatisticsSendListener != null) {
                switch (view.getId()) {
                    case R.id.statisticsSendSalesButton:
                        mStatisticsSendListener.onSendReportClicked(StatisticsReportType.BUSINESS_PERFORMANCE);
                        break;

                    case R.id.statisticsSendCommissionsButton:
                        mStatisticsSendListener.onSendReportClicked(StatisticsReportType.COMMISSION_REPORT);
                        break;

                    case R.id.statisticsSendProductsButton:
                        mStatisticsSendListener.onSendReportClicked(StatisticsReportType.STOCK_REPORT);
                        break;

                    case R.id.statisticsSendNewClientsButton:
                        mStatisticsSendListener.onSendReportClicked(StatisticsReportType.NEW_CLIENTS);
                        break;
                }
            }
        }
    };

    public StatisticsSendView(Context context) {
        super(context);
        init();
    }

    public StatisticsSendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsSendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Inflation comes first because findViews looks up children of this layout and confViews
        // uses those references.
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_send, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mRootLayout = findViewById(R.id.root);

        mSalesLabel = findViewById(R.id.statisticsSendSalesLabel);
        mSalesLabelLayout = findViewById(R.id.statisticsSendSalesLabelLayout);

        mCommissionsLabel = findViewById(R.id.statisticsSendCommissionsLabel);
        mCommissionsLabelLayout = findViewById(R.id.statisticsSendCommissionsLabelLayout);

        mProductsLabel = findViewById(R.id.statisticsSendProductsLabel);
        mProductsLabelLayout = findViewById(R.id.statisticsSendProductsLabelLayout);

        mNewClientsLayout = findViewById(R.id.statisticsSendNewClientsLayout);
        mNewClientsLabel = findViewById(R.id.statisticsSendNewClientsLabel);
        mNewClientsLabelLayout = findViewById(R.id.statisticsSendNewClientsLabelLayout);

        mSalesButton = findViewById(R.id.statisticsSendSalesButton);
        mCommissionsButton = findViewById(R.id.statisticsSendCommissionsButton);
        mProductsButton = findViewById(R.id.statisticsSendProductsButton);
        mNewClientsButton = findViewById(R.id.statisticsSendNewClientsButton);
    }

    private void confViews() {
        // Visibility is set only when the business details exist and report a promoted business.
        // Otherwise the row keeps the visibility the layout gives it.
        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContext());
        if (businessDetails != null && businessDetails.isPromoted()) {
            mNewClientsLayout.setVisibility(VISIBLE);
        }

        // The background starts fully transparent, and setProgress raises it later.
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, 0);

        mSalesButton.setOnClickListener(mOnClickListener);
        mCommissionsButton.setOnClickListener(mOnClickListener);
        mProductsButton.setOnClickListener(mOnClickListener);
        mNewClientsButton.setOnClickListener(mOnClickListener);

        // The property names map to the private setProgress* setters below
        mNotifyOnHalfHelper = new NotifyOnHalfHelper(this, this, "progress");
        // Each row has its own helper on its own label layout, so each row's progress follows that
        // layout rather than the whole view.
        mSalesOnHalfHelper = new NotifyOnHalfHelper(mSalesLabelLayout, this, "progressSales");
        mCommissionsOnHalfHelper = new NotifyOnHalfHelper(mCommissionsLabelLayout, this, "progressCommissions");
        mProductsOnHalfHelper = new NotifyOnHalfHelper(mProductsLabelLayout, this, "progressProducts");
        mNewClientsOnHalfHelper = new NotifyOnHalfHelper(mNewClientsLabelLayout, this, "progressNewClients");

        // Top pivots make each label grow downward from its top edge as its scale rises from the
        // zero set below.
        mSalesLabel.setPivotY(0);
        mCommissionsLabel.setPivotY(0);
        mProductsLabel.setPivotY(0);
        mNewClientsLabel.setPivotY(0);

        mSalesLabel.setScaleY(0);
        mCommissionsLabel.setScaleY(0);
        mProductsLabel.setScaleY(0);
        mNewClientsLabel.setScaleY(0);

        // Buttons start transparent and reach full opacity together with their label's scale, both
        // at progress 1.
        mSalesButton.setAlpha(0);
        mCommissionsButton.setAlpha(0);
        mProductsButton.setAlpha(0);
        mNewClientsButton.setAlpha(0);
    }

    public void setStatisticsSendListener(StatisticsSendListener statisticsSendListener) {
        mStatisticsSendListener = statisticsSendListener;
    }

    /**
     * Stops the view helper and all four row helpers. The views keep whatever alpha and scale they
     * last received.
     */
    public void removeScrollListeners() {
        mNotifyOnHalfHelper.stopNotify();
        mSalesOnHalfHelper.stopNotify();
        mCommissionsOnHalfHelper.stopNotify();
        mProductsOnHalfHelper.stopNotify();
        mNewClientsOnHalfHelper.stopNotify();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setProgress(float progress) {
        // Maps progress from 0 to 1 onto an alpha from 0 to 255, truncating: progress 0.5 gives
        // 127 and progress 1 gives 255.
        ContextUtils.setAlphaToViewBackgroundDrawable(mRootLayout, (int) (255 * progress));
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setProgressSales(float progress) {
        // The same progress drives the label's height scale and the button's opacity, so both
        // finish at 1 together. The setters below follow the same pattern for their own rows.
        mSalesLabel.setScaleY(progress);
        mSalesButton.setAlpha(progress);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setProgressCommissions(float progress) {
        mCommissionsLabel.setScaleY(progress);
        mCommissionsButton.setAlpha(progress);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setProgressProducts(float progress) {
        mProductsLabel.setScaleY(progress);
        mProductsButton.setAlpha(progress);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setProgressNewClients(float progress) {
        // The new-clients row gets the same scale and fade whatever its visibility.
        mNewClientsLabel.setScaleY(progress);
        mNewClientsButton.setAlpha(progress);
    }

}
