/*
 * Gives typed access to the id-bearing views of activity_custom_form, among them a RecyclerView, a
 * complex header and an avatar view, and supplies inflate and bind factories. The component-less
 * factories pass DataBindingUtil's default component to their deprecated counterparts, which call
 * ViewDataBinding with R.layout.activity_custom_form. The fields are final and are set only by the
 * protected constructor. A concrete subclass calls it with views found in the inflated tree.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.header.ComplexHeaderView;

public abstract class ActivityCustomFormBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView customForm;
    @NonNull
    public final ComplexHeaderView header;
    @NonNull
    public final AvatarView photo;
    /**
     * Parameters are in alphabetical field order. _localFieldCount is the number of observables
     * the base class tracks; the subclass passes 0.
     */
    protected ActivityCustomFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView customForm
        , ComplexHeaderView header
        , AvatarView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customForm = customForm;
        this.header = header;
        this.photo = photo;
    }

    @NonNull
    public static ActivityCustomFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormBinding>inflateInternal(inflater, R.layout.activity_custom_form, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormBinding>inflateInternal(inflater, R.layout.activity_custom_form, null, false, component);
    }
    /**
     * The view should be the top of an activity_custom_form hierarchy; the base result is cast to
     * this type.
     */
    public static ActivityCustomFormBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomFormBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCustomFormBinding)bind(component, view, R.layout.activity_custom_form);
    }
}
