/*
 * Holds the hint header, the action button and the time and type value pickers of
 * activity_service_padding_time as final fields, with static methods that inflate that layout or
 * attach a binding to an existing view of it. Each route ends in ViewDataBinding.inflateInternal
 * or bind using this layout id, and the generated subclass sets the fields through the protected
 * constructor. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityServicePaddingTimeBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final ValuePickerView time;
    @NonNull
    public final ValuePickerView type;
    /**
     * time and type are both ValuePickerView, so a subclass that passes them in the wrong order
     * would still compile and bind each picker to the other's field.
     */
    protected ActivityServicePaddingTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithHintView header
        , ActionButton save
        , ValuePickerView time
        , ValuePickerView type
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.save = save;
        this.time = time;
        this.type = type;
    }

    @NonNull
    public static ActivityServicePaddingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null. Then attachToRoot has no parent to attach to, and the root view gets no
     * layout parameters from a container.
     */
    @NonNull
    @Deprecated
    public static ActivityServicePaddingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicePaddingTimeBinding>inflateInternal(inflater, R.layout.activity_service_padding_time, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityServicePaddingTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityServicePaddingTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicePaddingTimeBinding>inflateInternal(inflater, R.layout.activity_service_padding_time, null, false, component);
    }
    /**
     * Expects a view inflated from activity_service_padding_time, whose children supply the four
     * fields.
     */
    public static ActivityServicePaddingTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityServicePaddingTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServicePaddingTimeBinding)bind(component, view, R.layout.activity_service_padding_time);
    }
}
