/*
 * Gives typed, non-null access to the three views of activity_select_booking_status: a header, a
 * RecyclerView of statuses and an ok button. The static inflate overloads build the tree from the
 * layout resource, and bind wraps a tree already inflated. Both go through the data binding
 * library, which returns an instance whose constructor fills these fields once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySelectBookingStatusBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton ok;
    @NonNull
    public final RecyclerView statuses;
    /**
     * Assigns the header, ok button and statuses list from views the caller located; the parameter
     * order must match these fields.
     */
    protected ActivitySelectBookingStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ActionButton ok
        , RecyclerView statuses
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.ok = ok;
        this.statuses = statuses;
    }

    @NonNull
    public static ActivitySelectBookingStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectBookingStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true.
        return ViewDataBinding.<ActivitySelectBookingStatusBinding>inflateInternal(inflater, R.layout.activity_select_booking_status, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySelectBookingStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the overload that passes a null root and false, leaving the tree unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySelectBookingStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySelectBookingStatusBinding>inflateInternal(inflater, R.layout.activity_select_booking_status, null, false, component);
    }
    public static ActivitySelectBookingStatusBinding bind(@NonNull View view) {
        // For a view already inflated from this layout, with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySelectBookingStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding from the layout id and casts the general result to this type.
        return (ActivitySelectBookingStatusBinding)bind(component, view, R.layout.activity_select_booking_status);
    }
}
