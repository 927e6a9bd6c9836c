/*
 * Provides typed references to the six views of the appointments header layout: a date text,
 * filters, more and notifications images, a RoundImageView logo and an open text. It also offers
 * static factories for that layout. The factories without a component argument forward with
 * DataBindingUtil.getDefaultComponent(). Inflation ends in ViewDataBinding.inflateInternal and
 * attaching to an existing view ends in the static bind, both with the same layout resource. The
 * fields are final and set once by a subclass constructor.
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
import net.quamera.business.views.RoundImageView;

public abstract class ViewHeaderAppointmentsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView date;
    @NonNull
    public final ImageView filters;
    @NonNull
    public final RoundImageView logo;
    @NonNull
    public final ImageView more;
    @NonNull
    public final ImageView notifications;
    @NonNull
    public final AppCompatTextView open;
    /**
     * The parameters run alphabetically by field name, and a subclass must supply its views in
     * exactly this order.
     */
    protected ViewHeaderAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView date
        , ImageView filters
        , RoundImageView logo
        , ImageView more
        , ImageView notifications
        , AppCompatTextView open
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.date = date;
        this.filters = filters;
        this.logo = logo;
        this.more = more;
        this.notifications = notifications;
        this.open = open;
    }

    @NonNull
    public static ViewHeaderAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and is not the new view's
        // parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes the layout resource, so the binding returned always matches this layout's views.
        return ViewDataBinding.<ViewHeaderAppointmentsBinding>inflateInternal(inflater, R.layout.view_header_appointments, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHeaderAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderAppointmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing no parent leaves the header detached, and the caller must add binding.getRoot()
        // somewhere.
        return ViewDataBinding.<ViewHeaderAppointmentsBinding>inflateInternal(inflater, R.layout.view_header_appointments, null, false, component);
    }
    public static ViewHeaderAppointmentsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHeaderAppointmentsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this type, so the view must be the root of this layout.
        return (ViewHeaderAppointmentsBinding)bind(component, view, R.layout.view_header_appointments);
    }
}
