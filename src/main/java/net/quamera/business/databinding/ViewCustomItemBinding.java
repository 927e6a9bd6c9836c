/*
 * Gives typed access to the custom-item layout through two text views, signedDate and title, which
 * are public final fields set once by the constructor. Every static inflate and bind helper
 * targets R.layout.view_custom_item. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and delegate to their deprecated counterparts. Those
 * counterparts call ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to
 * this class.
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

public abstract class ViewCustomItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView signedDate;
    @NonNull
    public final AppCompatTextView title;
    /**
     * signedDate comes before title in the parameter list, so the caller must pass the views in
     * that order.
     */
    protected ViewCustomItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView signedDate
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signedDate = signedDate;
        this.title = title;
    }

    @NonNull
    public static ViewCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload that takes a component, using the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomItemBinding>inflateInternal(inflater, R.layout.view_custom_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The view is inflated with no parent and not attached; the caller places the returned
        // root.
        return ViewDataBinding.<ViewCustomItemBinding>inflateInternal(inflater, R.layout.view_custom_item, null, false, component);
    }
    public static ViewCustomItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from this layout id.
        return (ViewCustomItemBinding)bind(component, view, R.layout.view_custom_item);
    }
}
