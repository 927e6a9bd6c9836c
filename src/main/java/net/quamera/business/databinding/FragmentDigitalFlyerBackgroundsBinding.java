/*
 * Declares the binding type for the digital flyer backgrounds layout, exposing its header and
 * recycler view as fields fixed at construction. The static inflate overloads without a component
 * argument pass DataBindingUtil's default component to the deprecated ones, which have
 * ViewDataBinding inflate the layout by its id. bind attaches a binding to a view already inflated
 * from that layout.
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
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentDigitalFlyerBackgroundsBinding extends ViewDataBinding {
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * _localFieldCount tells the base class how many observable fields to track;
     * FragmentDigitalFlyerBackgroundsBindingImpl passes 0.
     */
    protected FragmentDigitalFlyerBackgroundsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root; with
        // attachToRoot false, root only supplies layout parameters.
        return ViewDataBinding.<FragmentDigitalFlyerBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_backgrounds, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerBackgroundsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false leave the inflated tree detached, with no parent
        // layout parameters.
        return ViewDataBinding.<FragmentDigitalFlyerBackgroundsBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_backgrounds, null, false, component);
    }
    public static FragmentDigitalFlyerBackgroundsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDigitalFlyerBackgroundsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call returns a ViewDataBinding, which is cast to this layout's type.
        return (FragmentDigitalFlyerBackgroundsBinding)bind(component, view, R.layout.fragment_digital_flyer_backgrounds);
    }
}
