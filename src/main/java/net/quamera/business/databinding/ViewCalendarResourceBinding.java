/*
 * Provides typed, final references to six views of the view_calendar_resource layout, with static
 * factories that produce a binding for it. The inflate overloads reach inflateInternal and the
 * bind overloads reach the base bind, each with that layout id. Overloads without a component
 * supply DataBindingUtil's default one. The protected constructor is the single entry for
 * subclasses and stores each supplied view after the base constructor has run.
 */
package net.quamera.business.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public abstract class ViewCalendarResourceBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView description;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView name;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView showAll;
    @NonNull
    public final net.quamera.business.views.CustomFloatingActionButton showAllButton;
    @NonNull
    public final LinearLayout showAllLayout;

    /**
     * The parameters follow the alphabetical field order; _localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected ViewCalendarResourceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView description
        , androidx.appcompat.widget.AppCompatTextView name
        , AvatarView photo
        , androidx.appcompat.widget.AppCompatTextView showAll
        , net.quamera.business.views.CustomFloatingActionButton showAllButton
        , LinearLayout showAllLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.name = name;
        this.photo = photo;
        this.showAll = showAll;
        this.showAllButton = showAllButton;
        this.showAllLayout = showAllLayout;
    }

    @NonNull
    public static ViewCalendarResourceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCalendarResourceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewCalendarResourceBinding>inflateInternal(inflater, R.layout.view_calendar_resource, root, attachToRoot, component);
    }

    @NonNull
    public static ViewCalendarResourceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCalendarResourceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attachment, the view comes back detached.
        return androidx.databinding.ViewDataBinding.<ViewCalendarResourceBinding>inflateInternal(inflater, R.layout.view_calendar_resource, null, false, component);
    }

    public static ViewCalendarResourceBinding bind(@NonNull android.view.View view) {
        // Binds an existing view instead of inflating one, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCalendarResourceBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast assumes that the binding found for this layout id is a
        // ViewCalendarResourceBinding.
        return (ViewCalendarResourceBinding)bind(component, view, R.layout.view_calendar_resource);
    }
}
