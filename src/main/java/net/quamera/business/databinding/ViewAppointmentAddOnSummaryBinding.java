/*
 * Gives typed access to the views of the add-on summary layout, and the static entry points that
 * produce it. The inflate overloads build the view tree from
 * R.layout.view_appointment_add_on_summary and return its binding. The bind overloads wrap a root
 * view that was already inflated from that layout. Both paths end in a concrete subclass that has
 * located the four views and passes them to the protected constructor. Callers then read duration,
 * name, subtotalPrice and totalPrice directly instead of searching the tree.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;

public abstract class ViewAppointmentAddOnSummaryBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView duration;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final AppCompatTextView subtotalPrice;
    @NonNull
    public final AppCompatTextView totalPrice;
    /**
     * Protected, so only a subclass that has already found the views can build the binding. The
     * fields are final, so the views stored here stay the same for the binding's whole life.
     */
    protected ViewAppointmentAddOnSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView duration
        , AppCompatTextView name
        , AppCompatTextView subtotalPrice
        , AppCompatTextView totalPrice
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.duration = duration;
        this.name = name;
        this.subtotalPrice = subtotalPrice;
        this.totalPrice = totalPrice;
    }

    /**
     * Uses whatever default component DataBindingUtil currently holds, which may be null. When
     * attachToRoot is false, root only lends layout parameters, and the inflated root is not added
     * to it.
     */
    @NonNull
    public static ViewAppointmentAddOnSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentAddOnSummaryBinding>inflateInternal(inflater, R.layout.view_appointment_add_on_summary, root, attachToRoot, component);
    }
    /**
     * Passes no parent, so the layout is inflated detached and without parent layout parameters.
     */
    @NonNull
    public static ViewAppointmentAddOnSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentAddOnSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentAddOnSummaryBinding>inflateInternal(inflater, R.layout.view_appointment_add_on_summary, null, false, component);
    }
    /**
     * The view must be the root of this layout, because the layout id handed to bind selects which
     * binding class is built.
     */
    public static ViewAppointmentAddOnSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The base bind returns a plain ViewDataBinding, so the cast narrows it to this type.
     */
    @Deprecated
    public static ViewAppointmentAddOnSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAppointmentAddOnSummaryBinding)bind(component, view, R.layout.view_appointment_add_on_summary);
    }
}
