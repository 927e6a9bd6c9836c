/*
 * Holds the header, option selector, value picker and save button of the two-options picker
 * layout, and provides static factory methods for it. inflate builds the tree from
 * activity_two_options_picker. bind wraps a tree that was inflated elsewhere. The public
 * non-deprecated overloads all add DataBindingUtil.getDefaultComponent() and call the deprecated
 * ones. Those overloads finish the work through ViewDataBinding.inflateInternal or bind with the
 * layout id. View lookup is left to a subclass, which passes the found views to the protected
 * constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityTwoOptionsPickerBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    /**
     * The selector and picker are separate views; this class holds them without connecting them.
     */
    @NonNull
    public final net.quamera.business.views.OptionSelectorView optionSelector;
    @NonNull
    public final net.quamera.business.views.ValuePickerView picker;
    @NonNull
    public final net.quamera.business.views.ActionButton save;
    protected ActivityTwoOptionsPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , net.quamera.business.views.OptionSelectorView optionSelector
        , net.quamera.business.views.ValuePickerView picker
        , net.quamera.business.views.ActionButton save
    ) {
        // _localFieldCount sets how many observable fields the base class can track; the fields
        // below are plain view references.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.optionSelector = optionSelector;
        this.picker = picker;
        this.save = save;
    }
    public static ActivityTwoOptionsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and only supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoOptionsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id and the binding type have to agree, because inflateInternal returns its
        // result as this type.
        return ViewDataBinding.<ActivityTwoOptionsPickerBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_two_options_picker, root, attachToRoot, component);
    }
    public static ActivityTwoOptionsPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form always inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoOptionsPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityTwoOptionsPickerBinding>inflateInternal(inflater, net.quamera.business.R.layout.activity_two_options_picker, null, false, component);
    }
    public static ActivityTwoOptionsPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTwoOptionsPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type holds only if the library's lookup for this layout id yields an
        // instance of it.
        return (ActivityTwoOptionsPickerBinding)bind(component, view, net.quamera.business.R.layout.activity_two_options_picker);
    }
}
