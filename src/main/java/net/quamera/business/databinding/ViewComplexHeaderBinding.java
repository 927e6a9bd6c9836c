/*
 * Declares the typed view fields of the complex header layout and the static entry points that
 * create or attach a binding for it. Every inflate overload ends in inflateInternal with the
 * view_complex_header layout. Each bind overload looks up a binding for an existing view against
 * that layout. The one- and three-argument forms fill in DataBindingUtil's default component, and
 * subclasses supply the views through the protected constructor.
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

public abstract class ViewComplexHeaderBinding extends ViewDataBinding {
    /**
     * Unlike the other fields, root is passed last to the constructor, after the three child
     * views.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Stores the views as given; _localFieldCount goes to ViewDataBinding as the number of
     * observed fields.
     */
    protected ViewComplexHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView rightImage
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.rightImage = rightImage;
        this.title = title;
    }

    @NonNull
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComplexHeaderBinding>inflateInternal(inflater, R.layout.view_complex_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComplexHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewComplexHeaderBinding>inflateInternal(inflater, R.layout.view_complex_header, null, false, component);
    }
    public static ViewComplexHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComplexHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding found for view was built for this layout.
        return (ViewComplexHeaderBinding)bind(component, view, R.layout.view_complex_header);
    }
}
