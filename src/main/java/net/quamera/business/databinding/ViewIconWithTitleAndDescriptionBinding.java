/*
 * Holds the description, icon, tile layout and title views of the
 * view_icon_with_title_and_description layout, and gives static ways to get a binding for it.
 * Every inflate path ends in ViewDataBinding.inflateInternal with that layout id, and every bind
 * path ends in ViewDataBinding.bind. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The views arrive through the protected constructor, which
 * a subclass calls after finding them.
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

public abstract class ViewIconWithTitleAndDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout tileLayout;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The parameter order is description, icon, tileLayout, title. Callers must pass the views in
     * exactly this order, because description and title share a type and a swap would still
     * compile.
     */
    protected ViewIconWithTitleAndDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ImageView icon
        , LinearLayout tileLayout
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.icon = icon;
        this.tileLayout = tileLayout;
        this.title = title;
    }

    @NonNull
    public static ViewIconWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewIconWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is false, root only lends layout parameters.
        return ViewDataBinding.<ViewIconWithTitleAndDescriptionBinding>inflateInternal(inflater, R.layout.view_icon_with_title_and_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewIconWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewIconWithTitleAndDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent, so the view is inflated detached.
        return ViewDataBinding.<ViewIconWithTitleAndDescriptionBinding>inflateInternal(inflater, R.layout.view_icon_with_title_and_description, null, false, component);
    }
    public static ViewIconWithTitleAndDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewIconWithTitleAndDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if view is the root of this layout.
        return (ViewIconWithTitleAndDescriptionBinding)bind(component, view, R.layout.view_icon_with_title_and_description);
    }
}
