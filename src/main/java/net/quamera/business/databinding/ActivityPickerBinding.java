/*
 * Wraps the activity_picker layout in a binding whose public final fields give typed access to its
 * header, a ValuePickerView and a save ActionButton. Inflate overloads build the tree from the
 * layout and bind overloads adopt one that exists; those without a component argument supply
 * DataBindingUtil's default component and delegate to deprecated variants that make the
 * ViewDataBinding call. The constructor only stores the views a subclass passes in.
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

public abstract class ActivityPickerBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final ValuePickerView picker;
    @NonNull
    public final ActionButton save;
    /**
     * header, picker and save arrive in field-name order; the caller decides which mapped slot
     * feeds each.
     */
    protected ActivityPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithHintView header
        , ValuePickerView picker
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.picker = picker;
        this.save = save;
    }

    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPickerBinding>inflateInternal(inflater, R.layout.activity_picker, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the returned root is free-standing and must be placed
        // by the caller.
        return ViewDataBinding.<ActivityPickerBinding>inflateInternal(inflater, R.layout.activity_picker, null, false, component);
    }
    public static ActivityPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view came from activity_picker.
        return (ActivityPickerBinding)bind(component, view, R.layout.activity_picker);
    }
}
