/*
 * Gives typed access to seven views of the view_box_with_active_badge layout, with static
 * factories that inflate that layout or bind an existing view of it. All public factories route
 * through the deprecated overloads that take a component, defaulting it from DataBindingUtil.
 * Those overloads call inflateInternal or bind with the layout id. The protected constructor only
 * stores each view in its final field after the base constructor has run.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewBoxWithActiveBadgeBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.ActiveView active;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView additionalAction;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView newBadge;
    /**
     * In the subclass this field comes from the child with id root in slot 1. It is not the
     * layout's top view, which is a separate FrameLayout.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;

    protected ViewBoxWithActiveBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.ActiveView active
        , androidx.appcompat.widget.AppCompatTextView additionalAction
        , ImageView arrow
        , androidx.appcompat.widget.AppCompatTextView description
        , androidx.appcompat.widget.AppCompatTextView newBadge
        , RelativeLayout root
        , androidx.appcompat.widget.AppCompatTextView title
    ) {
        // The base constructor runs first, so the fields below are still null while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.active = active;
        this.additionalAction = additionalAction;
        this.arrow = arrow;
        this.description = description;
        this.newBadge = newBadge;
        this.root = root;
        this.title = title;
    }

    @NonNull
    public static ViewBoxWithActiveBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBoxWithActiveBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewBoxWithActiveBadgeBinding>inflateInternal(inflater, R.layout.view_box_with_active_badge, root, attachToRoot, component);
    }

    @NonNull
    public static ViewBoxWithActiveBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBoxWithActiveBadgeBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller has to attach the returned view later.
        return androidx.databinding.ViewDataBinding.<ViewBoxWithActiveBadgeBinding>inflateInternal(inflater, R.layout.view_box_with_active_badge, null, false, component);
    }

    public static ViewBoxWithActiveBadgeBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewBoxWithActiveBadgeBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewBoxWithActiveBadgeBinding)bind(component, view, R.layout.view_box_with_active_badge);
    }
}
