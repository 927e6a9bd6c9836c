/*
 * Exposes the views of the activity_appointment_details layout as final public fields, and builds
 * instances from a LayoutInflater or an existing view. The views include confirm, decline,
 * checkout and book-again controls, date and time views, total, due and group-booking total rows,
 * and a color bar. Every inflate overload funnels into inflateInternal with
 * R.layout.activity_appointment_details. Both bind overloads funnel into the base bind call with
 * the same id. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the marked-deprecated forms that take one.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.InstallUpdateSnackBarView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.header.AppointmentHeaderView;

public abstract class ActivityAppointmentDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton bookAgain;
    @NonNull
    public final AppCompatTextView cancelNoShow;
    @NonNull
    public final LinearLayout checkout;
    @NonNull
    public final InstallUpdateSnackBarView colorBar;
    @NonNull
    public final ActionButton confirm;
    @NonNull
    public final ImageView dateArrow;
    @NonNull
    public final LinearLayout decline;
    @NonNull
    public final AppCompatTextView due;
    @NonNull
    public final LinearLayout dueLayout;
    @NonNull
    public final AppCompatTextView groupBookingTotal;
    @NonNull
    public final LinearLayout groupBookingTotalLayout;
    @NonNull
    public final AppointmentHeaderView header;
    @NonNull
    public final LinearLayout moreActions;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView startDay;
    @NonNull
    public final OptionWithLabelView startTime;
    @NonNull
    public final AppCompatTextView total;
    @NonNull
    public final AppCompatTextView totalLabel;
    @NonNull
    public final LinearLayout totalLayout;
    /**
     * Parameters follow the field order, which is alphabetical and differs from the slot order of
     * the view array. A subclass must match positions by name, because several neighbors share a
     * type; checkout and decline, for example, are both LinearLayout, so a swap would still
     * compile.
     */
    protected ActivityAppointmentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton bookAgain
        , AppCompatTextView cancelNoShow
        , LinearLayout checkout
        , InstallUpdateSnackBarView colorBar
        , ActionButton confirm
        , ImageView dateArrow
        , LinearLayout decline
        , AppCompatTextView due
        , LinearLayout dueLayout
        , AppCompatTextView groupBookingTotal
        , LinearLayout groupBookingTotalLayout
        , AppointmentHeaderView header
        , LinearLayout moreActions
        , RecyclerView recyclerView
        , AppCompatTextView startDay
        , OptionWithLabelView startTime
        , AppCompatTextView total
        , AppCompatTextView totalLabel
        , LinearLayout totalLayout
    ) {
        // _localFieldCount tells the parent how many observable fields it tracks for change
        // callbacks. Subclasses of this layout can pass 0 when none are observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.bookAgain = bookAgain;
        this.cancelNoShow = cancelNoShow;
        this.checkout = checkout;
        this.colorBar = colorBar;
        this.confirm = confirm;
        this.dateArrow = dateArrow;
        this.decline = decline;
        this.due = due;
        this.dueLayout = dueLayout;
        this.groupBookingTotal = groupBookingTotal;
        this.groupBookingTotalLayout = groupBookingTotalLayout;
        this.header = header;
        this.moreActions = moreActions;
        this.recyclerView = recyclerView;
        this.startDay = startDay;
        this.startTime = startTime;
        this.total = total;
        this.totalLabel = totalLabel;
        this.totalLayout = totalLayout;
    }

    /**
     * With attachToRoot true, the inflated tree is added to root. With false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Marked deprecated, but the two overloads above and below still delegate here or to its
     * sibling, so it stays reachable.
     */
    @NonNull
    @Deprecated
    public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_details, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the returned root has no layout parameters until the caller adds
     * it.
     */
    @NonNull
    public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityAppointmentDetailsBinding>inflateInternal(inflater, R.layout.activity_appointment_details, null, false, component);
    }
    /**
     * Wraps an already inflated view, looking up or creating the binding through the default
     * component.
     */
    public static ActivityAppointmentDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the view is the root of an activity_appointment_details layout.
     */
    @Deprecated
    public static ActivityAppointmentDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAppointmentDetailsBinding)bind(component, view, R.layout.activity_appointment_details);
    }
}
