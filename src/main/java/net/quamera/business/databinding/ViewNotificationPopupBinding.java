/*
 * Gives typed access to the nine views of the notification popup layout: an ImageView, four
 * AppCompatTextViews, a ComposeView, two LinearLayouts and an AvatarView. The static overloads
 * without a component pass DataBindingUtil's default component to their deprecated twins. Those
 * twins inflate R.layout.view_notification_popup through inflateInternal, or cast the result of
 * the library's bind for an existing view. The constructor assigns the final fields once, from
 * views a subclass has already located.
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
import net.quamera.business.views.AvatarView;

public abstract class ViewNotificationPopupBinding extends ViewDataBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final AppCompatTextView description;
    /**
     * A ComposeView, so this slot's content is set through the Compose host API.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView icon;
    /**
     * Two fields, messages and moreLayout, are exposed as LinearLayout containers, so callers can
     * add or remove child views in them directly.
     */
    @NonNull
    public final LinearLayout messages;
    @NonNull
    public final AppCompatTextView more;
    @NonNull
    public final LinearLayout moreLayout;
    @NonNull
    public final AvatarView photo;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters run close, date, description, icon, messages, more, moreLayout, photo, title. A
     * subclass must supply its looked-up views in this order.
     */
    protected ViewNotificationPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , AppCompatTextView date
        , AppCompatTextView description
        , androidx.compose.ui.platform.ComposeView icon
        , LinearLayout messages
        , AppCompatTextView more
        , LinearLayout moreLayout
        , AvatarView photo
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.date = date;
        this.description = description;
        this.icon = icon;
        this.messages = messages;
        this.more = more;
        this.moreLayout = moreLayout;
        this.photo = photo;
        this.title = title;
    }

    @NonNull
    public static ViewNotificationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and attach flag pass through to inflateInternal unchanged, along with
        // R.layout.view_notification_popup.
        return ViewDataBinding.<ViewNotificationPopupBinding>inflateInternal(inflater, R.layout.view_notification_popup, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNotificationPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag give a detached tree that the caller places itself.
        return ViewDataBinding.<ViewNotificationPopupBinding>inflateInternal(inflater, R.layout.view_notification_popup, null, false, component);
    }
    public static ViewNotificationPopupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNotificationPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id drives which binding class is created. The cast holds only for a view
        // inflated from R.layout.view_notification_popup.
        return (ViewNotificationPopupBinding)bind(component, view, R.layout.view_notification_popup);
    }
}
