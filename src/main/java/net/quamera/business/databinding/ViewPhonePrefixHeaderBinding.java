/*
 * Gives typed access to the view_phone_prefix_header layout. Its only child with an id,
 * currentPrefix, is exposed as a final PhonePrefixItemView field. The static factories either
 * inflate the layout or wrap a view that was already inflated from it. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with this layout's id, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent().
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
import net.quamera.business.views.PhonePrefixItemView;

public abstract class ViewPhonePrefixHeaderBinding extends ViewDataBinding {
    @NonNull
    public final PhonePrefixItemView currentPrefix;
    /**
     * The subclass calls this after it has located the views; the local field count is how many
     * observable fields the binding may watch.
     */
    protected ViewPhonePrefixHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhonePrefixItemView currentPrefix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currentPrefix = currentPrefix;
    }

    @NonNull
    public static ViewPhonePrefixHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot false, root only supplies layout parameters, and the returned binding's
     * root is not added to it.
     */
    @NonNull
    @Deprecated
    public static ViewPhonePrefixHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewPhonePrefixHeaderBinding>inflateInternal(inflater, R.layout.view_phone_prefix_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewPhonePrefixHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewPhonePrefixHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root view gets no layout parameters until a container
        // adds it.
        return ViewDataBinding.<ViewPhonePrefixHeaderBinding>inflateInternal(inflater, R.layout.view_phone_prefix_header, null, false, component);
    }
    public static ViewPhonePrefixHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPhonePrefixHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a view_phone_prefix_header layout; the layout id tells the
        // library which binding class to build for it.
        return (ViewPhonePrefixHeaderBinding)bind(component, view, R.layout.view_phone_prefix_header);
    }
}
