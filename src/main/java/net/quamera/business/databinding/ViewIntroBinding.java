/*
 * Holds the description, footer action button, image, text layout and title views of the
 * view_intro layout, and gives static ways to get a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. The forms without a component pass DataBindingUtil.getDefaultComponent().
 * A subclass provides the views through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewIntroBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ActionButton footer;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout textLayout;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The views must come in this order. description and title are both AppCompatTextView, so
     * swapping them would compile but mix up the texts.
     */
    protected ViewIntroBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ActionButton footer
        , ImageView image
        , LinearLayout textLayout
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.footer = footer;
        this.image = image;
        this.textLayout = textLayout;
        this.title = title;
    }

    @NonNull
    public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only lends layout parameters.
        return ViewDataBinding.<ViewIntroBinding>inflateInternal(inflater, R.layout.view_intro, root, attachToRoot, component);
    }
    @NonNull
    public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached.
        return ViewDataBinding.<ViewIntroBinding>inflateInternal(inflater, R.layout.view_intro, null, false, component);
    }
    public static ViewIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewIntroBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this layout.
        return (ViewIntroBinding)bind(component, view, R.layout.view_intro);
    }
}
