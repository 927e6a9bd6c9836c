/*
 * Holds typed references to the checkbox, name text and avatar of the selectable staffer row,
 * together with static factories that inflate the row layout or attach to one already inflated.
 * Calls without a component use the default binding component and forward to the overload that
 * takes one. Those overloads pass the row layout resource to the base class, which builds the
 * concrete binding and returns it typed as this class.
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
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewSelectableStafferItemBinding extends ViewDataBinding {
    /**
     * Checkbox of the row, assigned once by the constructor and final afterwards.
     */
    @NonNull
    public final CustomCheckBox checkbox;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Avatar view of the row; AvatarView is a custom type, so its image is set through that class.
     */
    @NonNull
    public final AvatarView photo;
    /**
     * Views arrive in the order checkbox, name, photo, which the subclass must follow even though
     * their slot numbers differ.
     */
    protected ViewSelectableStafferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkbox
        , AppCompatTextView name
        , AvatarView photo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.name = name;
        this.photo = photo;
    }

    /**
     * When attachToRoot is true the row is added to root; when false, root, which may be null,
     * only supplies layout parameters.
     */
    @NonNull
    public static ViewSelectableStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableStafferItemBinding>inflateInternal(inflater, R.layout.view_selectable_staffer_item, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so no container layout parameters are applied and the caller
     * attaches the row itself.
     */
    @NonNull
    public static ViewSelectableStafferItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableStafferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableStafferItemBinding>inflateInternal(inflater, R.layout.view_selectable_staffer_item, null, false, component);
    }
    /**
     * Returns the binding for a view inflated from the staffer row layout, using the default
     * component; the cast throws if a binding of another type comes back.
     */
    public static ViewSelectableStafferItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectableStafferItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSelectableStafferItemBinding)bind(component, view, R.layout.view_selectable_staffer_item);
    }
}
