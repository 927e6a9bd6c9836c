/*
 * Holds typed, non-null references to the five views of activity_select_birthday: three value
 * pickers, a header and a save button. Instances come from the static inflate overloads, which
 * build the tree from the layout resource, or from bind, which wraps a tree already inflated. Each
 * route goes through the data binding library, which returns an instance whose constructor sets
 * these fields once.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectBirthdayBinding extends ViewDataBinding {
    @NonNull
    public final ValuePickerView firstPicker;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final ValuePickerView secondPicker;
    @NonNull
    public final ValuePickerView thirdPicker;
    /**
     * The three pickers share one type, so the caller must pass firstPicker, secondPicker and
     * thirdPicker in this exact order; a mix-up would still compile and run.
     */
    protected ActivitySelectBirthdayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ValuePickerView firstPicker
        , SimpleTextHeaderView header
        , ActionButton save
        , ValuePickerView secondPicker
        , ValuePickerView thirdPicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstPicker = firstPicker;
        this.header = header;
        this.save = save;
        this.secondPicker = secondPicker;
        this.thirdPicker = thirdPicker;
    }

    @NonNull
    public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null unless the app installed one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_select_birthday under root, attaching it only when
        // attachToRoot is true.
        return ViewDataBinding.<ActivitySelectBirthdayBinding>inflateInternal(inflater, R.layout.activity_select_birthday, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
        // The overload used here passes a null root and false, so the tree has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectBirthdayBinding>inflateInternal(inflater, R.layout.activity_select_birthday, null, false, component);
    }
    public static ActivitySelectBirthdayBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectBirthdayBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding by layout id and narrows the general ViewDataBinding result to this
        // type.
        return (ActivitySelectBirthdayBinding)bind(component, view, R.layout.activity_select_birthday);
    }
}
