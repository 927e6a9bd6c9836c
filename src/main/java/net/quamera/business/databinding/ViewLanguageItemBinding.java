/*
 * Holds the flag image, custom radio button and text views of the view_language_item layout, and
 * offers static ways to create a binding for it. Every inflate overload leads to
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload leads to
 * ViewDataBinding.bind. Overloads without a component use DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.CustomRadioButton;

public abstract class ViewLanguageItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView flag;
    @NonNull
    public final CustomRadioButton radio;
    @NonNull
    public final AppCompatTextView text;
    /**
     * The order is flag, radio, text. A subclass must pass its views in this order, whatever slots
     * they came from.
     */
    protected ViewLanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView flag
        , CustomRadioButton radio
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flag = flag;
        this.radio = radio;
        this.text = text;
    }

    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only lends layout parameters.
        return ViewDataBinding.<ViewLanguageItemBinding>inflateInternal(inflater, R.layout.view_language_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is inflated detached.
        return ViewDataBinding.<ViewLanguageItemBinding>inflateInternal(inflater, R.layout.view_language_item, null, false, component);
    }
    public static ViewLanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this layout.
        return (ViewLanguageItemBinding)bind(component, view, R.layout.view_language_item);
    }
}
