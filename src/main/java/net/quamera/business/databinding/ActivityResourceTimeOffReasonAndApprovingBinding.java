/*
 * Exposes the four views of the time-off reason and approval screen (header, reason picker,
 * approve checkbox with description and ok button) and static factories for the
 * activity_resource_time_off_reason_and_approving layout. The inflate overloads pass that layout
 * id to ViewDataBinding.inflateInternal. The bind overloads pass it to ViewDataBinding.bind for a
 * view that was already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The views arrive once through the protected constructor
 * and are held in final fields.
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
import net.quamera.business.views.CustomCheckBoxWithDescription;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityResourceTimeOffReasonAndApprovingBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBoxWithDescription approve;

    @NonNull
    public final SimpleTextHeaderView header;

    @NonNull
    public final ActionButton ok;

    @NonNull
    public final ValuePickerView reasonPicker;

    /**
     * Arguments are approve, header, ok and reasonPicker in that order. Each has a distinct type,
     * so a swap fails to compile.
     */
    protected ActivityResourceTimeOffReasonAndApprovingBinding(Object _bindingComponent, View _root,
                                                               int _localFieldCount, CustomCheckBoxWithDescription approve, SimpleTextHeaderView header,
                                                               ActionButton ok, ValuePickerView reasonPicker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.approve = approve;
        this.header = header;
        this.ok = ok;
        this.reasonPicker = reasonPicker;
    }

    /**
     * Uses the default component. As with LayoutInflater, attachToRoot takes effect only with a
     * non-null root.
     */
    @NonNull
    public static ActivityResourceTimeOffReasonAndApprovingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResourceTimeOffReasonAndApprovingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Inflates the layout and creates the binding over the new tree in one call.
        return ViewDataBinding.<ActivityResourceTimeOffReasonAndApprovingBinding>inflateInternal(inflater, R.layout.activity_resource_time_off_reason_and_approving, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityResourceTimeOffReasonAndApprovingBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityResourceTimeOffReasonAndApprovingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller adds the returned root to a hierarchy itself.
        return ViewDataBinding.<ActivityResourceTimeOffReasonAndApprovingBinding>inflateInternal(inflater, R.layout.activity_resource_time_off_reason_and_approving, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ActivityResourceTimeOffReasonAndApprovingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityResourceTimeOffReasonAndApprovingBinding bind(@NonNull View view,
                                                                        @Nullable Object component) {
        // The binder is looked up by this layout id, so the cast holds only for a view from that
        // layout.
        return (ActivityResourceTimeOffReasonAndApprovingBinding)bind(component, view, R.layout.activity_resource_time_off_reason_and_approving);
    }
}
