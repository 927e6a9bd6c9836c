/*
 * Holds typed references to the header-with-hint layout: its root LinearLayout, a back image, a
 * HintView and a title text. It also offers static inflate and bind methods for that layout. As in
 * the appointment header, the root is exposed as a public field and passed as the constructor's
 * last argument. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). Inflation uses ViewDataBinding.inflateInternal and
 * binding an existing view uses the static bind, with the same layout resource.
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
import net.quamera.business.views.HintView;

public abstract class ViewHeaderWithHintBinding extends ViewDataBinding {
    /**
     * Holds the layout's root LinearLayout. This is not the root parameter of the static inflate
     * methods, which is the parent ViewGroup.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final HintView hint;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The child views come first and the root last, and a subclass must pass them in that order.
     */
    protected ViewHeaderWithHintBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , HintView hint
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.hint = hint;
        this.title = title;
    }

    @NonNull
    public static ViewHeaderWithHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only lends layout parameters and the header is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes the layout resource, so the binding's root field is this layout's top
        // LinearLayout.
        return ViewDataBinding.<ViewHeaderWithHintBinding>inflateInternal(inflater, R.layout.view_header_with_hint, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHeaderWithHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderWithHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the header detached until the caller adds it to a
        // hierarchy.
        return ViewDataBinding.<ViewHeaderWithHintBinding>inflateInternal(inflater, R.layout.view_header_with_hint, null, false, component);
    }
    public static ViewHeaderWithHintBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHeaderWithHintBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be this layout's root, and the result is cast to this type.
        return (ViewHeaderWithHintBinding)bind(component, view, R.layout.view_header_with_hint);
    }
}
