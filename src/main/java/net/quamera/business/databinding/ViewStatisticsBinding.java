/*
 * Base binding type for the statistics layout, exposing its recycler list and its time-span option
 * selector as final fields. Callers get an instance through the static inflate or bind methods.
 * The shorter forms fill in the default binding component and forward to the deprecated longer
 * forms, which pass the statistics layout constant to the library. Subclasses supply the two views
 * through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.OptionSelectorView;

public abstract class ViewStatisticsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final OptionSelectorView timeSpanOptionSelector;
    /**
     * Both views are assigned once here and cannot change afterwards, since the fields are final.
     */
    protected ViewStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , OptionSelectorView timeSpanOptionSelector
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.timeSpanOptionSelector = timeSpanOptionSelector;
    }

    /**
     * Forwards with the default component; when attachToRoot is true the inflated hierarchy is
     * added to root, which may be null.
     */
    @NonNull
    public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewStatisticsBinding>inflateInternal(inflater, R.layout.view_statistics, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the new views are attached nowhere and no
     * parent layout params are applied.
     */
    @NonNull
    public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewStatisticsBinding>inflateInternal(inflater, R.layout.view_statistics, null, false, component);
    }
    /**
     * Binds an already inflated statistics view using the default component.
     */
    public static ViewStatisticsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
        // The library looks up the binding for the statistics layout; the cast narrows its result
        // to this type.
        return (ViewStatisticsBinding)bind(component, view, R.layout.view_statistics);
    }
}
