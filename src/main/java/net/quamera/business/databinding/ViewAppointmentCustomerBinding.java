/*
 * Exposes the views of the appointment customer layout as final fields: allergens, badges,
 * contact, deleted-user text, promo and walk-in containers, avatar image and name. inflate builds
 * the tree from R.layout.view_appointment_customer, and bind wraps a root already inflated from
 * it. Both return a concrete subclass that locates the eight views and passes them to the
 * protected constructor. The binding holds no variables, so callers fill in content through these
 * fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomerBadgesView;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.LockableCustomerDataTextView;

public abstract class ViewAppointmentCustomerBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.CustomerAllergensView allergens;
    @NonNull
    public final CustomerBadgesView badges;
    @NonNull
    public final LockableCustomerDataTextView contact;
    @NonNull
    public final TextView deletedUser;
    /**
     * fromPromo and walkInLayout are plain LinearLayouts; whatever they contain is reached through
     * the layout, not through extra fields.
     */
    @NonNull
    public final LinearLayout fromPromo;
    @NonNull
    public final AvatarView image;
    @NonNull
    public final AppCompatTextView name;
    @NonNull
    public final LinearLayout walkInLayout;
    /**
     * Arguments follow alphabetical field order, and the subclass passes each slot cast to the
     * matching type.
     */
    protected ViewAppointmentCustomerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.CustomerAllergensView allergens
        , CustomerBadgesView badges
        , LockableCustomerDataTextView contact
        , TextView deletedUser
        , LinearLayout fromPromo
        , AvatarView image
        , AppCompatTextView name
        , LinearLayout walkInLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allergens = allergens;
        this.badges = badges;
        this.contact = contact;
        this.deletedUser = deletedUser;
        this.fromPromo = fromPromo;
        this.image = image;
        this.name = name;
        this.walkInLayout = walkInLayout;
    }

    /**
     * Uses the default component from DataBindingUtil. The parent only gives layout parameters
     * unless attachToRoot is true.
     */
    @NonNull
    public static ViewAppointmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentCustomerBinding>inflateInternal(inflater, R.layout.view_appointment_customer, root, attachToRoot, component);
    }
    /**
     * Inflates detached, with no parent.
     */
    @NonNull
    public static ViewAppointmentCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewAppointmentCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewAppointmentCustomerBinding>inflateInternal(inflater, R.layout.view_appointment_customer, null, false, component);
    }
    /**
     * The view must be the root of this layout, since the layout id passed to bind chooses the
     * binding class.
     */
    public static ViewAppointmentCustomerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Narrows the base ViewDataBinding to this type.
     */
    @Deprecated
    public static ViewAppointmentCustomerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewAppointmentCustomerBinding)bind(component, view, R.layout.view_appointment_customer);
    }
}
