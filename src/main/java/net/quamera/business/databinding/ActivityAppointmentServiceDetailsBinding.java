/*
 * Exposes the header, list, remove button, save button and wait-time view of the
 * activity_appointment_service_details layout. Instances come only from the static factories. The
 * inflate overloads reach inflateInternal with R.layout.activity_appointment_service_details. The
 * bind overloads reach the base bind call with that id and cast its result. The overloads without
 * a component argument take DataBindingUtil's default component and delegate to the
 * marked-deprecated versions.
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
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.TextWithLabelView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAppointmentServiceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final TextWithLabelView waitTime;
    /**
     * The order header, recyclerView, remove, save, waitTime is alphabetical. A subclass must pass
     * its views in this order, whatever their positions in the layout.
     */
    protected ActivityAppointmentServiceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
        , ImageActionButton remove
        , ActionButton save
        , TextWithLabelView waitTime
    ) {
        // The parent receives only the component, root and observed-field count. The views are
        // kept here as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.recyclerView = recyclerView;
        this.remove = remove;
        this.save = save;
        this.waitTime = waitTime;
    }

    /**
     * attachToRoot true adds the new tree to root. False only borrows root's layout parameters,
     * and the caller attaches the view.
     */
    @NonNull
    public static ActivityAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, but the overload above still calls it.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_service_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root lacks parent layout parameters.
     */
    @NonNull
    public static ActivityAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, passing the given component through.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentServiceDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentServiceDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_service_details, null, false, component);
    }
    /**
     * Binds to an already inflated view via the default component.
     */
    public static ActivityAppointmentServiceDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, which assumes the view is the service-details layout root.
     */
    @Deprecated
    public static ActivityAppointmentServiceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppointmentServiceDetailsBinding)bind(component, view, R.layout.activity_appointment_service_details);
    }
}
