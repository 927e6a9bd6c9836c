/*
 * Gives typed access to the readers list layout's header, its RecyclerView and two LinearLayouts
 * named for connecting and device states. Static inflate and bind factories create an instance.
 * The overloads without a component fill in DataBindingUtil's default component and forward to the
 * overloads that take one, which pass R.layout.activity_readers_list to ViewDataBinding. The Impl
 * subclass supplies the views once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReadersListBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout connectingLayout;
    @NonNull
    public final LinearLayout devicesLayout;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Parameter order must match the order the Impl subclass uses to cast its bindings slots, or a
     * view would land in the wrong field or fail its cast.
     */
    protected ActivityReadersListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout connectingLayout
        , LinearLayout devicesLayout
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectingLayout = connectingLayout;
        this.devicesLayout = devicesLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityReadersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is picked here, so this overload needs no component from the
        // caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReadersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters, as with
        // LayoutInflater.
        return ViewDataBinding.<ActivityReadersListBinding>inflateInternal(inflater, R.layout.activity_readers_list, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityReadersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReadersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Neither a parent nor attaching is used, so the caller must place the returned root view
        // into a hierarchy.
        return ViewDataBinding.<ActivityReadersListBinding>inflateInternal(inflater, R.layout.activity_readers_list, null, false, component);
    }
    public static ActivityReadersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReadersListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for activity_readers_list; the view passed in is expected to
        // be the root of that layout.
        return (ActivityReadersListBinding)bind(component, view, R.layout.activity_readers_list);
    }
}
