/*
 * Holds typed references to the appointment header layout. These are its root LinearLayout, an
 * InputWithLabelView, a back image, a center row and two text views, together with static inflate
 * and bind methods for that layout. Unlike the headers without a root field, the root view is
 * exposed as a public field and passed as the constructor's last argument. The overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent(). All paths use the same
 * layout resource through inflateInternal or the static bind.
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
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.StatusView;

public abstract class ViewHeaderAppointmentBinding extends ViewDataBinding {
    /**
     * Keeps the layout's root LinearLayout. The root parameter of the static inflate methods is a
     * different thing: the parent ViewGroup.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final InputWithLabelView appointmentId;
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout centerLayout;
    @NonNull
    public final AppCompatTextView edit;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView status;
    /**
     * The root view comes last, after the five child views, and a subclass must keep that order.
     */
    protected ViewHeaderAppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView appointmentId
        , ImageView back
        , LinearLayout centerLayout
        , AppCompatTextView edit
        , androidx.appcompat.widget.AppCompatTextView status
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.appointmentId = appointmentId;
        this.back = back;
        this.centerLayout = centerLayout;
        this.edit = edit;
        this.status = status;
    }

    @NonNull
    public static ViewHeaderAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only lends layout parameters and the header is not
        // added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Fixes the layout resource, so the returned binding's root field is that layout's top
        // LinearLayout.
        return ViewDataBinding.<ViewHeaderAppointmentBinding>inflateInternal(inflater, R.layout.view_header_appointment, root, attachToRoot, component);
    }
    @NonNull
    public static ViewHeaderAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewHeaderAppointmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the header detached, and the caller must add it to a
        // hierarchy.
        return ViewDataBinding.<ViewHeaderAppointmentBinding>inflateInternal(inflater, R.layout.view_header_appointment, null, false, component);
    }
    public static ViewHeaderAppointmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewHeaderAppointmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be this layout's root, and the result is cast to this type.
        return (ViewHeaderAppointmentBinding)bind(component, view, R.layout.view_header_appointment);
    }
}
