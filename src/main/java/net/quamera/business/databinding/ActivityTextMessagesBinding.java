/*
 * Exposes two switch views and a header from the text messages layout, together with the static
 * means of creating a binding for it. The inflate overloads build a new tree from
 * R.layout.activity_text_messages, and bind wraps a tree that already exists. The forms without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated forms, and those call
 * ViewDataBinding with the layout id.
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
import net.quamera.business.views.CustomSwitchWithTextAndLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityTextMessagesBinding extends ViewDataBinding {
    @NonNull
    public final CustomSwitchWithTextAndLabelView ecoSwitch;
    @NonNull
    public final CustomSwitchWithTextAndLabelView enableSwitch;
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * The subclass supplies all three views already found in the tree; each public field is
     * assigned once.
     */
    protected ActivityTextMessagesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomSwitchWithTextAndLabelView ecoSwitch
        , CustomSwitchWithTextAndLabelView enableSwitch
        , SimpleTextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecoSwitch = ecoSwitch;
        this.enableSwitch = enableSwitch;
        this.header = header;
    }

    @NonNull
    public static ActivityTextMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTextMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal uses the layout id both to inflate and to pick the binding it creates.
        return ViewDataBinding.<ActivityTextMessagesBinding>inflateInternal(inflater, R.layout.activity_text_messages, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTextMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload below with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTextMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates unattached, with no parent layout parameters.
        return ViewDataBinding.<ActivityTextMessagesBinding>inflateInternal(inflater, R.layout.activity_text_messages, null, false, component);
    }
    public static ActivityTextMessagesBinding bind(@NonNull View view) {
        // For a view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTextMessagesBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding found for the layout id is cast to this class.
        return (ActivityTextMessagesBinding)bind(component, view, R.layout.activity_text_messages);
    }
}
