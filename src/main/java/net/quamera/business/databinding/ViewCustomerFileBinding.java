/*
 * Declares the typed handle for the customer file layout, exposing its ProximaView and
 * ImageActionButton as final fields and offering static inflate and bind entry points. Each
 * overload without a component argument passes DataBindingUtil's default component to its
 * deprecated counterpart. Those counterparts call ViewDataBinding to inflate
 * R.layout.view_customer_file or to wrap a view that is already inflated, and a subclass supplies
 * the actual view lookup.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.ImageActionButton;

public abstract class ViewCustomerFileBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView fileLine;
    @NonNull
    public final ImageActionButton remove;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks; the two views
     * arrive already resolved by the subclass.
     */
    protected ViewCustomerFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView fileLine
        , ImageActionButton remove
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fileLine = fileLine;
        this.remove = remove;
    }

    @NonNull
    public static ViewCustomerFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerFileBinding>inflateInternal(inflater, R.layout.view_customer_file, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root gets no parent
        // layout params until the caller adds it to a container.
        return ViewDataBinding.<ViewCustomerFileBinding>inflateInternal(inflater, R.layout.view_customer_file, null, false, component);
    }
    public static ViewCustomerFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCustomerFileBinding)bind(component, view, R.layout.view_customer_file);
    }
}
