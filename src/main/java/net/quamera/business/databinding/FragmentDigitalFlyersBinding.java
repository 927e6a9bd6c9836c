/*
 * Gives typed, final access to the header, main layout and recycler view of the
 * fragment_digital_flyers layout. The binding is created either by inflating that layout or by
 * attaching to a view that is already inflated. Each short factory fills in DataBindingUtil's
 * default component and forwards to a deprecated overload, which casts the base class's inflate or
 * bind result to this type. The concrete subclass finds the views and passes them to the
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentDigitalFlyersBinding extends ViewDataBinding {
    public final TextHeaderView headerView;
    public final RelativeLayout mainLayout;
    public final RecyclerView recyclerView;

    /**
     * Called by the subclass with views it has already found in the inflated tree, so they stay
     * fixed for the life of the binding.
     */
    protected FragmentDigitalFlyersBinding(Object _bindingComponent, View _root, int _localFieldCount, TextHeaderView textHeaderView, RelativeLayout relativeLayout, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = textHeaderView;
        this.mainLayout = relativeLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the
     * returned root view itself.
     */
    public static FragmentDigitalFlyersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDigitalFlyersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentDigitalFlyersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_digital_flyers, root, attachToRoot, component);
    }

    public static FragmentDigitalFlyersBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDigitalFlyersBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentDigitalFlyersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_digital_flyers, null, false, component);
    }

    public static FragmentDigitalFlyersBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentDigitalFlyersBinding bind(View view, Object component) {
        return (FragmentDigitalFlyersBinding) bind(component, view, R.layout.fragment_digital_flyers);
    }
}
