/*
 * Gives typed access to the six views of the notification row layout: three AppCompatTextViews, a
 * ComposeView, an ImageView and an AvatarView. Each static inflate or bind overload without a
 * component passes DataBindingUtil's default component to its deprecated twin. That twin either
 * inflates R.layout.view_notification via inflateInternal or casts what the library's bind returns
 * for an existing view. A subclass supplies the looked-up views to the constructor, which sets the
 * final fields once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public abstract class ViewNotificationBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final AppCompatTextView description;
    /**
     * This slot is a Compose host, so its content is set through the ComposeView API rather than
     * through image or text setters.
     */
    @NonNull
    public final ComposeView icon;
    @NonNull
    public final ImageView newIndicator;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters follow the field order date, description, icon, newIndicator, photo, title. A
     * subclass must pass its looked-up views in exactly this order.
     */
    protected ViewNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView date
        , AppCompatTextView description
        , ComposeView icon
        , ImageView newIndicator
        , AvatarView photo
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.description = description;
        this.icon = icon;
        this.newIndicator = newIndicator;
        this.photo = photo;
        this.title = title;
    }

    @NonNull
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id and the forwarded parent and attach flag are all that inflateInternal
        // needs to build the tree and its binding.
        return ViewDataBinding.<ViewNotificationBinding>inflateInternal(inflater, R.layout.view_notification, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag return a tree not attached to any view group.
        return ViewDataBinding.<ViewNotificationBinding>inflateInternal(inflater, R.layout.view_notification, null, false, component);
    }
    public static ViewNotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNotificationBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding class is chosen from the layout id, so the cast fits only a view inflated
        // from R.layout.view_notification.
        return (ViewNotificationBinding)bind(component, view, R.layout.view_notification);
    }
}
