/*
 * Exposes the three id-bearing views of the two-text header layout, an ImageView and two text
 * views, as final public fields. Its static factories inflate R.layout.view_two_text_header or
 * attach to a view already inflated from it. All factories delegate to
 * ViewDataBinding.inflateInternal or bind, and the short overloads supply
 * DataBindingUtil.getDefaultComponent().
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

public abstract class ViewTwoTextHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The arguments are positional, so the subclass must pass back, description and title in this
     * order.
     */
    protected ViewTwoTextHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , AppCompatTextView description
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.description = description;
        this.title = title;
    }

    /**
     * Inflates into root with the default component. root supplies layout params even when
     * attachToRoot is false.
     */
    @NonNull
    public static ViewTwoTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTwoTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewTwoTextHeaderBinding>inflateInternal(inflater, R.layout.view_two_text_header, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the view comes back detached with no parent layout params.
     */
    @NonNull
    public static ViewTwoTextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewTwoTextHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewTwoTextHeaderBinding>inflateInternal(inflater, R.layout.view_two_text_header, null, false, component);
    }
    /**
     * Binds an existing view inflated from view_two_text_header instead of inflating a new one.
     */
    public static ViewTwoTextHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTwoTextHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class result to this binding type.
        return (ViewTwoTextHeaderBinding)bind(component, view, R.layout.view_two_text_header);
    }
}
