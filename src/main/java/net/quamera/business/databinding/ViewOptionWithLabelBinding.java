/*
 * Exposes the arrow and icon images and the label and value texts of the view_option_with_label
 * layout as final fields, and offers static factories that either inflate that layout or wrap a
 * view already built from it. Every factory ends in the library's inflateInternal or bind call
 * with this layout id and returns the result cast to this type. The protected constructor only
 * stores the views it is given.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewOptionWithLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView label;
    @NonNull
    public final AppCompatTextView value;
    /**
     * Stores the views as passed without checking them, so whoever calls this must supply the
     * non-null views the annotations promise.
     */
    protected ViewOptionWithLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , ImageView icon
        , AppCompatTextView label
        , AppCompatTextView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.icon = icon;
        this.label = label;
        this.value = value;
    }

    /**
     * Uses the default binding component; with attachToRoot false, root only supplies layout
     * parameters and the returned root view has no parent yet.
     */
    @NonNull
    public static ViewOptionWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithLabelBinding>inflateInternal(inflater, R.layout.view_option_with_label, root, attachToRoot, component);
    }
    /**
     * Passes a null parent and attachToRoot false, so the caller must add the root view somewhere
     * and gets no parent layout parameters.
     */
    @NonNull
    public static ViewOptionWithLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOptionWithLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewOptionWithLabelBinding>inflateInternal(inflater, R.layout.view_option_with_label, null, false, component);
    }
    /**
     * Wraps a view already inflated from view_option_with_label; the cast in the two-argument form
     * relies on the view coming from that layout.
     */
    public static ViewOptionWithLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOptionWithLabelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewOptionWithLabelBinding)bind(component, view, R.layout.view_option_with_label);
    }
}
