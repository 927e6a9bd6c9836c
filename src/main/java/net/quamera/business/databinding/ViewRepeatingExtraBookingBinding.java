/*
 * Gives typed access to the child views of the view_repeating_extra_booking layout: an arrow
 * image, a labelled date input, a remove button and a booking status view. The inflate methods
 * build the layout through ViewDataBinding.inflateInternal, and bind wraps a view already inflated
 * from it. Both return the concrete subclass that the data binding library picks for the layout
 * id, and callers then reach the children through the public fields.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ImageActionButton;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.SmallBookingStatusView;

public abstract class ViewRepeatingExtraBookingBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final InputWithLabelView dates;
    @NonNull
    public final ImageActionButton remove;
    @NonNull
    public final SmallBookingStatusView status;
    /**
     * Subclasses find each child view in the inflated tree and hand it in here, so the four public
     * fields are set once and stay fixed for the binding's life.
     */
    protected ViewRepeatingExtraBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrow
        , InputWithLabelView dates
        , ImageActionButton remove
        , SmallBookingStatusView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.dates = dates;
        this.remove = remove;
        this.status = status;
    }

    /**
     * Delegates with the library's default component. When root is non-null and attachToRoot is
     * true, the new layout is added to root; otherwise root only lends its layout parameters.
     */
    @NonNull
    public static ViewRepeatingExtraBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewRepeatingExtraBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewRepeatingExtraBookingBinding>inflateInternal(inflater, R.layout.view_repeating_extra_booking, root, attachToRoot, component);
    }
    @NonNull
    public static ViewRepeatingExtraBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the returned root view is detached and carries no parent
     * layout parameters.
     */
    @NonNull
    @Deprecated
    public static ViewRepeatingExtraBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewRepeatingExtraBookingBinding>inflateInternal(inflater, R.layout.view_repeating_extra_booking, null, false, component);
    }
    /**
     * Reuses the default component; the cast in the overload below expects a view inflated from
     * view_repeating_extra_booking.
     */
    public static ViewRepeatingExtraBookingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewRepeatingExtraBookingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRepeatingExtraBookingBinding)bind(component, view, R.layout.view_repeating_extra_booking);
    }
}
