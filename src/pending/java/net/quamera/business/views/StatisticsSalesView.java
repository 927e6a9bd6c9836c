/*
 * Shows sales statistics in five blocks (a total, the services amount with its count, the services
 * growth percent, the products amount with its count and the products growth percent) and animates
 * the numbers in each block. Each block has a NotifyOnHalfHelper bound to its layout and to an
 * "...OnScroll" property of this view. Those setters count the figures up from zero and fade the
 * block in as progress runs from 0 to 1. assign first copies the previous figures into the mOld
 * fields, then stores the new data. For each block that is already shown and not animating, it
 * runs a one-second ObjectAnimator on the matching "...OnDataUpdate" setter, which moves the text
 * from the old values to the new ones.
 */
package net.quamera.business.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.business.StatisticsSales;
import net.quamera.business.lib.data.business.StatisticsSalesDetails;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NotifyOnHalfHelper;
import net.quamera.business.utils.TextUtils;

public class StatisticsSalesView extends LinearLayout {

    /**
     * Holds the latest data. It is null until assign receives a non-null value, and every setter
     * below does nothing while it is null.
     */
    private StatisticsSales mStatisticsSales;
    /**
     * Set by assign and passed to TextUtils.translatePrice for every price text.
     */
    private Config mConfig;
    /**
     * When true, the total shows the total commission, and the count lines use the commission
     * string formats with an extra price argument.
     */
    private boolean mIsForBelowManagerAccessLevel;

    private View mTotalLayout;
    private ProximaView mTotalView;
    private ProximaView mTotalLabel;
    private View mServicesAmountLayout;
    private ProximaView mServicesAmountView;
    private ProximaView mServicesCountView;
    private View mServicesPercentLayout;
    private ProximaView mServicesPercentView;
    private ProximaView mServicesPercentLabel;
    private View mProductsAmountLayout;
    private ProximaView mProductsAmountView;
    private ProximaView mProductsCountView;
    private View mProductsPercentLayout;
    private ProximaView mProductsPercentView;
    private ProximaView mProductsPercentLabel;

    /**
     * Holds figures from the previous data, copied in assign before mStatisticsSales is replaced.
     * The OnDataUpdate setters animate from these toward the current data. Missing earlier data or
     * details count as zero.
     */
    private double mOldTotal;
    private double mOldServicesAmount;
    private double mOldServicesPercent;
    private double mOldServicesCount;
    /**
     * The commission start values are read only when the access level flag is set.
     */
    private double mOldServicesCommission;

    private double mOldProductsAmount;
    private double mOldProductsPercent;
    private double mOldProductsCount;
    private double mOldProductsCommission;

    /**
     * There is one helper per block, each tied to that block's layout and its OnScroll property
     * name. assign asks each one whether its block is shown and whether an animation is running.
     */
    private NotifyOnHalfHelper mNotifyOnHalfTotalHelper;
    private NotifyOnHalfHelper mNotifyOnHalfServicesAmountHelper;
    private NotifyOnHalfHelper mNotifyOnHalfServicesPercentHelper;
    private NotifyOnHalfHelper mNotifyOnHalfProductsAmountHelper;
    private NotifyOnHalfHelper mNotifyOnHalfProductsPercentHelper;


    public StatisticsSalesView(Context context) {
        super(context);
        init();
    }

    public StatisticsSalesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StatisticsSalesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view itself (attach true), so findViews can look the children
     * up on this. The order inflate, find, configure is needed because confViews uses the fields
     * that findViews fills.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_statistics_sales, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mTotalLayout = findViewById(R.id.statisticsSalesTotalLayout);
        mTotalView = (ProximaView) findViewById(R.id.statisticsSalesTotalView);
        mTotalLabel = (ProximaView) findViewById(R.id.statisticsSalesTotalLabel);
        mServicesAmountLayout = findViewById(R.id.statisticsSalesServicesAmountLayout);
        mServicesAmountView = (ProximaView) findViewById(R.id.statisticsSalesServicesAmountView);
        mServicesCountView = (ProximaView) findViewById(R.id.statisticsSalesServicesCountView);
        mServicesPercentLayout = findViewById(R.id.statisticsSalesServicesPercentLayout);
        mServicesPercentView = (ProximaView) findViewById(R.id.statisticsSalesServicesPercentView);
        mServicesPercentLabel = (ProximaView) findViewById(R.id.statisticsSalesServicesPercentLabel);
        mProductsAmountLayout = findViewById(R.id.statisticsSalesProductsAmountLayout);
        mProductsAmountView = (ProximaView) findViewById(R.id.statisticsSalesProductsAmountView);
        mProductsCountView = (ProximaView) findViewById(R.id.statisticsSalesProductsCountView);
        mProductsPercentLayout = findViewById(R.id.statisticsSalesProductsPercentLayout);
        mProductsPercentView = (ProximaView) findViewById(R.id.statisticsSalesProductsPercentView);
        mProductsPercentLabel = (ProximaView) findViewById(R.id.statisticsSalesProductsPercentLabel);
    }

    /**
     * Puts every block in its hidden starting state, which matches what the OnScroll setters draw
     * at progress 0: transparent backgrounds, zero values, labels squashed to zero height and
     * invisible value text.
     */
    private void confViews() {
        ContextUtils.setAlphaToViewBackgroundDrawable(mTotalLayout, 0);
        ContextUtils.setAlphaToViewBackgroundDrawable(mServicesAmountLayout, 0);
        ContextUtils.setAlphaToViewBackgroundDrawable(mServicesPercentLayout, 0);
        ContextUtils.setAlphaToViewBackgroundDrawable(mProductsAmountLayout, 0);
        ContextUtils.setAlphaToViewBackgroundDrawable(mProductsPercentLayout, 0);

        // Each name pairs with a public setter below by property naming, for example
        // "totalOnScroll" with setTotalOnScroll. Keep the string and the method name in step; the
        // setters stay public, because ObjectAnimator finds public setters only.
        mNotifyOnHalfTotalHelper = new NotifyOnHalfHelper(mTotalLayout, this, "totalOnScroll");
        mNotifyOnHalfServicesAmountHelper = new NotifyOnHalfHelper(mServicesAmountLayout, this,
                "servicesAmountOnScroll");
        mNotifyOnHalfServicesPercentHelper = new NotifyOnHalfHelper(mServicesPercentLayout, this,
                "servicesPercentOnScroll");
        mNotifyOnHalfProductsAmountHelper = new NotifyOnHalfHelper(mProductsAmountLayout, this,
                "productsAmountOnScroll");
        mNotifyOnHalfProductsPercentHelper = new NotifyOnHalfHelper(mProductsPercentLayout, this,
                "productsPercentOnScroll");

        mTotalView.setText(TextUtils.translatePrice(mConfig, (Double) 0.0, true));
        mServicesAmountView.setText(TextUtils.translatePrice(mConfig, (Double) 0.0, true));
        mServicesPercentView.setText("0%");
        mProductsAmountView.setText(TextUtils.translatePrice(mConfig, (Double) 0.0, true));
        mProductsPercentView.setText("0%");

        // Puts the pivot at the top, so as scaleY grows from 0 to 1 the labels unfold downward
        // from their top edge rather than from their centre.
        mTotalLabel.setPivotY(0);
        mServicesCountView.setPivotY(0);
        mServicesPercentLabel.setPivotY(0);
        mProductsCountView.setPivotY(0);
        mProductsPercentLabel.setPivotY(0);

        mTotalLabel.setScaleY(0);
        mServicesCountView.setScaleY(0);
        mServicesPercentLabel.setScaleY(0);
        mProductsCountView.setScaleY(0);
        mProductsPercentLabel.setScaleY(0);

        mTotalView.setAlpha(0);
        mServicesAmountView.setAlpha(0);
        mServicesPercentView.setAlpha(0);
        mProductsAmountView.setAlpha(0);
        mProductsPercentView.setAlpha(0);
    }

    /**
     * Previous data must be read before mStatisticsSales is overwritten below. This order of steps
     * is what gives the OnDataUpdate setters their start values.
     */
    public void assign(Config config, StatisticsSales statisticsSales, boolean isForBelowManagerAccessLevel) {
        mIsForBelowManagerAccessLevel = isForBelowManagerAccessLevel;
        mConfig = config;

        // The old total uses the figure that the flag now picks, total or total commission, taken
        // from the old data, so the animation starts from the same kind of figure it ends on.
        if (isForBelowManagerAccessLevel == false) {
            mOldTotal = mStatisticsSales == null ? 0 : mStatisticsSales.getTotal();
            mTotalLabel.setText(R.string.statistics_sales_total);
        } else {
            mOldTotal = mStatisticsSales == null ? 0 : mStatisticsSales.getTotalCommission();
            mTotalLabel.setText(R.string.statistics_sales_total_commission);
        }

        StatisticsSalesDetails oldServices = mStatisticsSales == null ? null : mStatisticsSales.getServicesSalesDetails();
        mOldServicesAmount = oldServices == null ? 0 : oldServices.getAmount();
        mOldServicesPercent = oldServices == null ? 0 : oldServices.getGrowth();
        mOldServicesCount = oldServices == null ? 0 : oldServices.getCount();
        mOldServicesCommission = oldServices == null ? 0 : oldServices.getCommission();

        StatisticsSalesDetails oldProducts = mStatisticsSales == null ? null : mStatisticsSales.getProductsSalesDetails();
        mOldProductsAmount = oldProducts == null ? 0 : oldProducts.getAmount();
        mOldProductsPercent = oldProducts == null ? 0 : oldProducts.getGrowth();
        mOldProductsCount = oldProducts == null ? 0 : oldProducts.getCount();
        mOldProductsCommission = oldProducts == null ? 0 : oldProducts.getCommission();

        // A null argument keeps the previous data. Old and new figures are then equal, and any
        // update animation below redraws the same numbers.
        if (statisticsSales != null) {
            mStatisticsSales = statisticsSales;
        }

        // Each name maps to a public setter, such as setTotalOnDataUpdate, through
        // ObjectAnimator's property naming.
        checkForDataUpdateIfViewShown(mNotifyOnHalfTotalHelper, "totalOnDataUpdate");
        checkForDataUpdateIfViewShown(mNotifyOnHalfServicesAmountHelper, "servicesAmountOnDataUpdate");
        checkForDataUpdateIfViewShown(mNotifyOnHalfServicesPercentHelper, "servicesPercentOnDataUpdate");
        checkForDataUpdateIfViewShown(mNotifyOnHalfProductsAmountHelper, "productsAmountOnDataUpdate");
        checkForDataUpdateIfViewShown(mNotifyOnHalfProductsPercentHelper, "productsPercentOnDataUpdate");
    }

    /**
     * Runs only for a block whose helper reports it shown with no animation running. A hidden
     * block picks up the new data later, because every setter reads mStatisticsSales on each call.
     * Progress goes from 0 to 1 over 1000 ms and slows toward the end.
     */
    private void checkForDataUpdateIfViewShown(NotifyOnHalfHelper notifyOnHalfHelper, String valueName) {
        if (notifyOnHalfHelper.isViewShowed() && !notifyOnHalfHelper.isAnimationRunning()) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, valueName, 0, 1);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(1000);
            objectAnimator.start();
        }
    }

    /**
     * Calls stopNotify on all five helpers. The texts, alphas and scales already drawn stay as
     * they are.
     */
    public void removeScrollListeners() {
        mNotifyOnHalfTotalHelper.stopNotify();
        mNotifyOnHalfServicesAmountHelper.stopNotify();
        mNotifyOnHalfServicesPercentHelper.stopNotify();
        mNotifyOnHalfProductsAmountHelper.stopNotify();
        mNotifyOnHalfProductsPercentHelper.stopNotify();
    }


    /**
     * Scroll reveal of the total. At progress p the background alpha is (int)(255 * p), the number
     * is the total times p, rounded, and both the label scale and the text alpha are p. For
     * example, a total of 1000 at p = 0.5 gives alpha 127 and shows 500.
     */
    public void setTotalOnScroll(float progress) {
        if (mStatisticsSales != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mTotalLayout, (int) (255 * progress));
            int total = mStatisticsSales.getTotal();

            // Under the flag the commission replaces the total, matching the label that assign
            // chose.
            if (mIsForBelowManagerAccessLevel) {
                total = mStatisticsSales.getTotalCommission();
            }

            mTotalView.setText(TextUtils.translatePrice(mConfig, (double) Math.round(total * progress), true));
            mTotalLabel.setScaleY(progress);
            mTotalView.setAlpha(progress);
        }
    }

    /**
     * Moves the total text from mOldTotal to the current figure. For old 200, new 500 and progress
     * 0.5 it shows round(200 + 300 * 0.5) = 350. Only the text changes here; alpha and scale are
     * left to the scroll setter.
     */
    public void setTotalOnDataUpdate(float progress) {
        if (mStatisticsSales != null) {
            int total = mStatisticsSales.getTotal();

            if (mIsForBelowManagerAccessLevel) {
                total = mStatisticsSales.getTotalCommission();
            }

            mTotalView.setText(TextUtils.translatePrice(mConfig,
                    (double) Math.round(mOldTotal + ((total - mOldTotal) * progress)), true));
        }
    }

    /**
     * Applies the same reveal as the total to the services amount, plus the count line, which also
     * counts up from zero. The block stays untouched while the services details are null.
     */
    public void setServicesAmountOnScroll(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getServicesSalesDetails() != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mServicesAmountLayout, (int) (255 * progress));
            mServicesAmountView.setText(TextUtils.translatePrice(mConfig, (double) Math.round(mStatisticsSales.getServicesSalesDetails().getAmount() * progress), true));

            // Without the flag the format takes only the count. With it, the format takes the
            // count and a price for the commission, both scaled by progress.
            if (!mIsForBelowManagerAccessLevel) {
                mServicesCountView.setText(String.format(getContext().getString(R.string.statistics_sales_services),
                        Math.round(mStatisticsSales.getServicesSalesDetails().getCount() * progress)));
            } else {
                mServicesCountView.setText(String.format(getContext().getString(R.string.statistics_sales_services_commissions),
                        Math.round(mStatisticsSales.getServicesSalesDetails().getCount() * progress),
                        TextUtils.translatePrice(mConfig, (double) mStatisticsSales.getServicesSalesDetails().getCommission() * progress, true)));
            }

            mServicesCountView.setScaleY(progress);
            mServicesAmountView.setAlpha(progress);
        }
    }

    /**
     * Interpolates the amount, the count and, under the flag, the commission from the mOld
     * services values to the current ones. Each uses the same old + (new - old) * progress rule as
     * the total, then rounds.
     */
    public void setServicesAmountOnDataUpdate(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getServicesSalesDetails() != null) {
            mServicesAmountView.setText(TextUtils.translatePrice(mConfig,
                    (double) Math.round(mOldServicesAmount + ((mStatisticsSales.getServicesSalesDetails().getAmount() - mOldServicesAmount) * progress)), true));

            if (!mIsForBelowManagerAccessLevel) {
                mServicesCountView.setText(String.format(getContext().getString(R.string.statistics_sales_services),
                               Math.round(mOldServicesCount + ((mStatisticsSales.getServicesSalesDetails().getCount() - mOldServicesCount) * progress))));
            } else {
                mServicesCountView.setText(String.format(getContext().getString(R.string.statistics_sales_services_commissions),
                                Math.round(mOldServicesCount + ((mStatisticsSales.getServicesSalesDetails().getCount() - mOldServicesCount) * progress)),
                                TextUtils.translatePrice(mConfig, (double) Math.round(mOldServicesCommission + ((mStatisticsSales.getServicesSalesDetails().getCommission() - mOldServicesCommission) * progress)), true)));
            }
        }
    }

    /**
     * Scales growth by progress and rounds it. For example, growth 12 at progress 0.5 gives 6 and
     * the text "+6%".
     */
    public void setServicesPercentOnScroll(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getServicesSalesDetails() != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mServicesPercentLayout, (int) (255 * progress));
            int percent = Math.round(mStatisticsSales.getServicesSalesDetails().getGrowth() * progress);
            String percentText = percent + "%";

            // Only positive values get a plus sign. Zero shows "0%", and a negative value already
            // carries its minus.
            if (percent > 0) {
                percentText = "+" + percentText;
            }

            mServicesPercentView.setText(percentText);
            mServicesPercentLabel.setScaleY(progress);
            mServicesPercentView.setAlpha(progress);
        }
    }

    /**
     * Moves the growth text from mOldServicesPercent to the current growth. Old 4 and new 10 at
     * progress 0.5 give round(7.0) = 7 and "+7%". Math.round on a double returns long, hence the
     * int cast.
     */
    public void setServicesPercentOnDataUpdate(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getServicesSalesDetails() != null) {
            int percent = (int) Math.round(mOldServicesPercent + ((mStatisticsSales.getServicesSalesDetails().getGrowth() - mOldServicesPercent) * progress));
            String percentText = percent + "%";

            if (percent > 0) {
                percentText = "+" + percentText;
            }

            mServicesPercentView.setText(percentText);
        }
    }

    /**
     * Products counterpart of setServicesAmountOnScroll, using the products details and the
     * products string formats.
     */
    public void setProductsAmountOnScroll(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getProductsSalesDetails() != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mProductsAmountLayout, (int) (255 * progress));
            mProductsAmountView.setText(TextUtils.translatePrice(mConfig, (double) Math.round(mStatisticsSales.getProductsSalesDetails().getAmount() * progress), true));

            if (!mIsForBelowManagerAccessLevel) {
                mProductsCountView.setText(String.format(getContext().getString(R.string.statistics_sales_products),
                        Math.round(mStatisticsSales.getProductsSalesDetails().getCount() * progress)));
            } else {
                mProductsCountView.setText(String.format(getContext().getString(R.string.statistics_sales_products_commissions),
                        Math.round(mStatisticsSales.getProductsSalesDetails().getCount() * progress),
                        TextUtils.translatePrice(mConfig, (double) mStatisticsSales.getProductsSalesDetails().getCommission() * progress, true)));
            }

            mProductsCountView.setScaleY(progress);
            mProductsAmountView.setAlpha(progress);
        }
    }

    /**
     * Products counterpart of setServicesAmountOnDataUpdate, interpolating from the mOldProducts
     * values.
     */
    public void setProductsAmountOnDataUpdate(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getProductsSalesDetails() != null) {
            mProductsAmountView.setText(TextUtils.translatePrice(mConfig,
                    (double) Math.round(mOldProductsAmount + ((mStatisticsSales.getProductsSalesDetails().getAmount() - mOldProductsAmount) * progress)), true));

            if (!mIsForBelowManagerAccessLevel) {
                mProductsCountView.setText(String.format(getContext().getString(R.string.statistics_sales_products),
                               Math.round(mOldProductsCount + ((mStatisticsSales.getProductsSalesDetails().getCount() - mOldProductsCount) * progress))));
            } else {
                mProductsCountView.setText(String.format(getContext().getString(R.string.statistics_sales_products_commissions),
                                Math.round(mOldProductsCount + ((mStatisticsSales.getProductsSalesDetails().getCount() - mOldProductsCount) * progress)),
                                TextUtils.translatePrice(mConfig, (double) Math.round(mOldProductsCommission + ((mStatisticsSales.getProductsSalesDetails().getCommission() - mOldProductsCommission) * progress)), true)));
            }
        }
    }

    /**
     * Products counterpart of the services percent reveal, with the sign rule inlined: only a
     * percent above zero gets a plus.
     */
    public void setProductsPercentOnScroll(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getProductsSalesDetails() != null) {
            ContextUtils.setAlphaToViewBackgroundDrawable(mProductsPercentLayout, (int) (255 * progress));
            int percent = Math.round(mStatisticsSales.getProductsSalesDetails().getGrowth() * progress);
            mProductsPercentView.setText((percent > 0 ? "+" : "") + percent + "%");
            mProductsPercentLabel.setScaleY(progress);
            mProductsPercentView.setAlpha(progress);
        }
    }

    /**
     * Interpolates the products growth from mOldProductsPercent. Here the long from Math.round is
     * kept as is, and the text follows the same sign rule.
     */
    public void setProductsPercentOnDataUpdate(float progress) {
        if (mStatisticsSales != null && mStatisticsSales.getProductsSalesDetails() != null) {
            long percent = Math.round(mOldProductsPercent + ((mStatisticsSales.getProductsSalesDetails().getGrowth() - mOldProductsPercent) * progress));
            mProductsPercentView.setText((percent > 0 ? "+" : "") + percent + "%");
        }
    }

}
