/*
 * Gives typed access to the views of R.layout.activity_custom_forms and the static ways to obtain
 * them. The inflate overloads build a new view tree and the bind overloads wrap an existing root.
 * Each path ends in a ViewDataBinding helper keyed by that layout id, and a subclass such as
 * ActivityCustomFormsBindingImpl passes the looked-up views to the protected constructor.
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
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityCustomFormsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton add;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final UpdateOnScrollRecyclerView recyclerView;
    protected ActivityCustomFormsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton add
        , LinearLayout emptyLayout
        , HeaderWithHintView header
        , UpdateOnScrollRecyclerView recyclerView
    ) {
        // Only subclasses call this. Each view is stored once in a final field, so the references
        // stay fixed for the lifetime of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.add = add;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component. Root lends layout parameters, and the new
        // tree is added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormsBinding>inflateInternal(inflater, R.layout.activity_custom_forms, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomFormsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false returns a detached tree that gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityCustomFormsBinding>inflateInternal(inflater, R.layout.activity_custom_forms, null, false, component);
    }
    public static ActivityCustomFormsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomFormsBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects view to be a root inflated from this layout, and casts the result to this type.
        return (ActivityCustomFormsBinding)bind(component, view, R.layout.activity_custom_forms);
    }
}
