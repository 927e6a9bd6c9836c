/*
 * Provides typed handles on the services item layout: name, price and duration text views, an
 * ImageView named leftIcon and a plain View named line. inflate builds the tree from the layout
 * resource and bind wraps one already built; overloads without a component use DataBindingUtil's
 * default, so every path reaches the same layout id.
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

public abstract class ViewServicesItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView duration;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView price;
    protected ViewServicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView duration
        , ImageView leftIcon
        , View line
        , AppCompatTextView name
        , AppCompatTextView price
    ) {
        // All five references are final and set once per inflated tree; the superclass keeps the
        // root view.
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.leftIcon = leftIcon;
        this.line = line;
        this.name = name;
        this.price = price;
    }

    @NonNull
    public static ViewServicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root, which may be null, serves only to compute layout
        // params for the new tree.
        return ViewDataBinding.<ViewServicesItemBinding>inflateInternal(inflater, R.layout.view_services_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewServicesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and no attaching.
        return ViewDataBinding.<ViewServicesItemBinding>inflateInternal(inflater, R.layout.view_services_item, null, false, component);
    }
    public static ViewServicesItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewServicesItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the inherited lookup which binding class to create for the view, and
        // the result is cast to this type.
        return (ViewServicesItemBinding)bind(component, view, R.layout.view_services_item);
    }
}
