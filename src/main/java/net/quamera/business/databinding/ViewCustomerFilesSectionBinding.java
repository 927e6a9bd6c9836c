/*
 * Declares the typed handle for the customer files section layout, whose only exposed view is the
 * files LinearLayout that a subclass looks up and passes in. The static inflate overloads inflate
 * R.layout.view_customer_files_section through ViewDataBinding, while bind wraps a view that is
 * already inflated. Each overload without a component argument forwards DataBindingUtil's default
 * component to the deprecated overload that takes one.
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

import net.quamera.business.R;

public abstract class ViewCustomerFilesSectionBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout files;
    protected ViewCustomerFilesSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout files
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.files = files;
    }

    @NonNull
    public static ViewCustomerFilesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated layout is added to root; in either case a
        // non-null root supplies the layout params for the new view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFilesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerFilesSectionBinding>inflateInternal(inflater, R.layout.view_customer_files_section, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerFilesSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerFilesSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomerFilesSectionBinding>inflateInternal(inflater, R.layout.view_customer_files_section, null, false, component);
    }
    public static ViewCustomerFilesSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerFilesSectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup goes by this layout's id, and the result is cast to this binding type.
        return (ViewCustomerFilesSectionBinding)bind(component, view, R.layout.view_customer_files_section);
    }
}
