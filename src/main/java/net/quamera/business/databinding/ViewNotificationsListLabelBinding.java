/*
 * Exposes the two views of the notifications list label layout, an archive LinearLayout and a day
 * text view, as final fields. It also offers static ways to get a binding for that layout. Each
 * inflate or bind overload without a component fills in DataBindingUtil's default component and
 * forwards to the matching deprecated overload. Those overloads either call inflateInternal with
 * R.layout.view_notifications_list_label or look up the binding of a view that already exists.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewNotificationsListLabelBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout archive;
    @NonNull
    public final AppCompatTextView day;
    /**
     * Subclasses find the views and pass them in here, so each field is assigned once and stays
     * final for the binding's life. _localFieldCount tells the parent how many observable fields
     * the subclass tracks.
     */
    protected ViewNotificationsListLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout archive
        , AppCompatTextView day
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.archive = archive;
        this.day = day;
    }

    @NonNull
    public static ViewNotificationsListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the parent and attach flag behave as in
        // LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationsListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and inflateInternal returns the binding
        // typed as this class.
        return ViewDataBinding.<ViewNotificationsListLabelBinding>inflateInternal(inflater, R.layout.view_notifications_list_label, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNotificationsListLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNotificationsListLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated view is returned detached, and
        // its root layout parameters are not resolved against any parent.
        return ViewDataBinding.<ViewNotificationsListLabelBinding>inflateInternal(inflater, R.layout.view_notifications_list_label, null, false, component);
    }
    public static ViewNotificationsListLabelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNotificationsListLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view that was already inflated: the parent's bind looks up a binding for it by
        // this layout's id, and the result is cast to this type.
        return (ViewNotificationsListLabelBinding)bind(component, view, R.layout.view_notifications_list_label);
    }
}
