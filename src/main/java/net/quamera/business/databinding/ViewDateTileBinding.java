/*
 * Typed holder for the day, month and time views of the view_date_tile layout, where month is a
 * ProximaView and the others are AppCompatTextView. Static inflate overloads build the layout
 * through ViewDataBinding.inflateInternal, and bind overloads wrap an inflated tree. When no
 * component is given, DataBindingUtil's default component is used.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewDateTileBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView day;
    @NonNull
    public final ProximaView month;
    @NonNull
    public final AppCompatTextView time;
    protected ViewDateTileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView day
        , ProximaView month
        , AppCompatTextView time
    ) {
        // Views are set once here, after the base class records the component, root and observed
        // field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.day = day;
        this.month = month;
        this.time = time;
    }

    @NonNull
    public static ViewDateTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component and calls the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDateTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewDateTileBinding>inflateInternal(inflater, R.layout.view_date_tile, root, attachToRoot, component);
    }
    @NonNull
    public static ViewDateTileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewDateTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller attaches the returned root.
        return ViewDataBinding.<ViewDateTileBinding>inflateInternal(inflater, R.layout.view_date_tile, null, false, component);
    }
    public static ViewDateTileBinding bind(@NonNull View view) {
        // Adds the default component and calls the deprecated bind.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewDateTileBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a view_date_tile layout.
        return (ViewDateTileBinding)bind(component, view, R.layout.view_date_tile);
    }
}
