/*
 * Holds typed handles to five views of the activity_privacy_inspector layout and offers static
 * ways to obtain them. inflate builds the view tree from that layout through
 * ViewDataBinding.inflateInternal, while bind wraps a tree that already exists. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 * A concrete subclass supplies the views through the protected constructor, and after that the
 * final fields never change.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPrivacyInspectorBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView email;
    @NonNull
    public final InputWithLabelView firstName;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final InputWithLabelView lastName;
    @NonNull
    public final ActionButton save;
    /**
     * Parameters arrive in alphabetical order of the field names, and the subclass must pass each
     * view cast to the matching type.
     */
    protected ActivityPrivacyInspectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView email
        , InputWithLabelView firstName
        , SimpleTextHeaderView header
        , InputWithLabelView lastName
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.firstName = firstName;
        this.header = header;
        this.lastName = lastName;
        this.save = save;
    }

    @NonNull
    public static ActivityPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the views are not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyInspectorBinding>inflateInternal(inflater, R.layout.activity_privacy_inspector, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyInspectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root view is returned detached.
        return ViewDataBinding.<ActivityPrivacyInspectorBinding>inflateInternal(inflater, R.layout.activity_privacy_inspector, null, false, component);
    }
    public static ActivityPrivacyInspectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyInspectorBinding bind(@NonNull View view, @Nullable Object component) {
        // The fixed layout id selects which binding class is built for the view, and the result is
        // then narrowed to this type.
        return (ActivityPrivacyInspectorBinding)bind(component, view, R.layout.activity_privacy_inspector);
    }
}
