/*
 * Base binding for a statistics tile built from a line chart, a Lottie loading view, a frame
 * layout, a forecast label, a title entry view and a list of summary-box entries. It only stores
 * references: the protected constructor takes six views and exposes them as final public fields
 * for callers to fill. The inflate and bind methods select the tile layout. The shorter forms
 * supply the default binding component and delegate to the deprecated longer ones.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;

import net.quamera.business.R;
import net.quamera.business.views.StatisticsSummaryBoxEntryView;

public abstract class ViewStatisticsTileBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout chartLayout;
    @NonNull
    public final LottieAnimationView chartLoader;
    @NonNull
    public final LineChart chartView;
    @NonNull
    public final TextView forecastLabel;
    @NonNull
    public final RecyclerView summaryBoxEntriesRecyclerView;
    @NonNull
    public final StatisticsSummaryBoxEntryView titleView;
    /**
     * Parameters follow alphabetical field order, not position in the layout, and a subclass must
     * pass views in this order.
     */
    protected ViewStatisticsTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout chartLayout
        , LottieAnimationView chartLoader
        , LineChart chartView
        , TextView forecastLabel
        , RecyclerView summaryBoxEntriesRecyclerView
        , StatisticsSummaryBoxEntryView titleView
    ) {
        // _localFieldCount is passed unchanged to the parent class, which sizes its table of
        // observed fields with it.
        super(_bindingComponent, _root, _localFieldCount);
        this.chartLayout = chartLayout;
        this.chartLoader = chartLoader;
        this.chartView = chartView;
        this.forecastLabel = forecastLabel;
        this.summaryBoxEntriesRecyclerView = summaryBoxEntriesRecyclerView;
        this.titleView = titleView;
    }

    /**
     * Forwards with the default component; when attachToRoot is true the tile is added to root,
     * which may be null.
     */
    @NonNull
    public static ViewStatisticsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path ends in inflateInternal with the tile layout constant.
        return ViewDataBinding.<ViewStatisticsTileBinding>inflateInternal(inflater, R.layout.view_statistics_tile, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the tile comes back detached.
     */
    @NonNull
    public static ViewStatisticsTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStatisticsTileBinding>inflateInternal(inflater, R.layout.view_statistics_tile, null, false, component);
    }
    /**
     * Binds an already inflated tile view using the default component.
     */
    public static ViewStatisticsTileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStatisticsTileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the library's binding for the tile layout to this type.
        return (ViewStatisticsTileBinding)bind(component, view, R.layout.view_statistics_tile);
    }
}
