/*
 * Exposes the id-bearing views of activity_custom_form_field, which are delete and save buttons, a
 * labelled input and a header. It provides static factories that inflate that layout or bind to a
 * tree already made from it. The overloads lacking a component pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding with
 * R.layout.activity_custom_form_field. All four fields are final and receive their views once, in
 * the protected constructor called by the concrete subclass.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomFormFieldBinding extends ViewDataBinding {
    @NonNull
    public final ImageActionButton delete;
    @NonNull
    public final InputWithLabelView field;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    /**
     * The parameter order is alphabetical by field name. The subclass maps its array slots onto
     * that order, and _localFieldCount is 0 there.
     */
    protected ActivityCustomFormFieldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageActionButton delete
        , InputWithLabelView field
        , SimpleTextHeaderView header
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.delete = delete;
        this.field = field;
        this.header = header;
        this.save = save;
    }

    @NonNull
    public static ActivityCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormFieldBinding>inflateInternal(inflater, R.layout.activity_custom_form_field, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormFieldBinding>inflateInternal(inflater, R.layout.activity_custom_form_field, null, false, component);
    }
    /**
     * The view passed should head a tree inflated from activity_custom_form_field; the base result
     * is cast to this type.
     */
    public static ActivityCustomFormFieldBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomFormFieldBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCustomFormFieldBinding)bind(component, view, R.layout.activity_custom_form_field);
    }
}
