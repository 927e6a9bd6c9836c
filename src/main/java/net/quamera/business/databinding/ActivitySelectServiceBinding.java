/*
 * Exposes the four views of activity_select_service as non-null typed fields: an add button, the
 * LinearLayout that holds it, a header and a service selection view. The static inflate overloads
 * create the tree from the layout resource, and bind wraps a tree already inflated. All paths run
 * through the data binding library, which returns an instance whose constructor sets these fields
 * once.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.SelectServiceView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectServiceBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final LinearLayout addLayout;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SelectServiceView selectService;
    /**
     * Stores the four views from the caller in this fixed order: add, addLayout, header,
     * selectService.
     */
    protected ActivitySelectServiceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , LinearLayout addLayout
        , SimpleTextHeaderView header
        , SelectServiceView selectService
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.addLayout = addLayout;
        this.header = header;
        this.selectService = selectService;
    }

    @NonNull
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes DataBindingUtil's default component, null unless the app set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_select_service under root, attaching only when attachToRoot
        // is true.
        return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload that passes a null root and false, so no parent is involved.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectServiceBinding>inflateInternal(inflater, R.layout.activity_select_service, null, false, component);
    }
    public static ActivitySelectServiceBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectServiceBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding; the general ViewDataBinding result is cast to this
        // type.
        return (ActivitySelectServiceBinding)bind(component, view, R.layout.activity_select_service);
    }
}
