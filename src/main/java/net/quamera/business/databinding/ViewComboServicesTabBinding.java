/*
 * Abstract binding for the combo services-tab layout, exposing an error text view and a
 * RecyclerView of services as final fields. Each inflate and bind overload passes
 * R.layout.view_combo_services_tab to the library, which builds the concrete subclass that hands
 * both views to the protected constructor. With no variables declared, callers show the error and
 * fill the list through the fields.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;

public abstract class ViewComboServicesTabBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final RecyclerView servicesRecyclerView;
    /**
     * error comes first here though it is slot 2 in the subclass.
     */
    protected ViewComboServicesTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , RecyclerView servicesRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.servicesRecyclerView = servicesRecyclerView;
    }

    @NonNull
    public static ViewComboServicesTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboServicesTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComboServicesTabBinding>inflateInternal(inflater, R.layout.view_combo_services_tab, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComboServicesTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComboServicesTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds the view detached, with no parent layout params.
        return ViewDataBinding.<ViewComboServicesTabBinding>inflateInternal(inflater, R.layout.view_combo_services_tab, null, false, component);
    }
    public static ViewComboServicesTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComboServicesTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Creates the binding for a view already inflated from this layout.
        return (ViewComboServicesTabBinding)bind(component, view, R.layout.view_combo_services_tab);
    }
}
