/*
 * Typed holder for the ten views of the view_customer_summary layout, with static factories that
 * produce it. The inflate overloads build that layout through ViewDataBinding.inflateInternal, and
 * the bind overloads wrap a view tree already inflated from it. Overloads without a component
 * argument supply DataBindingUtil's default component. A subclass resolves the views and hands
 * them to the constructor, which stores each in a public final field.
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
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewCustomerSummaryBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox appointments;
    @NonNull
    public final CustomCheckBox cancellations;
    @NonNull
    public final AppCompatTextView discount;
    @NonNull
    public final AppCompatTextView lastVisit;
    @NonNull
    public final CustomCheckBox noShows;
    @NonNull
    public final LinearLayout row2;
    @NonNull
    public final LinearLayout row3;
    @NonNull
    public final ActionButton showHide;
    @NonNull
    public final AppCompatTextView totalRevenue;
    @NonNull
    public final AppCompatTextView trustedClient;
    protected ViewCustomerSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox appointments
        , CustomCheckBox cancellations
        , AppCompatTextView discount
        , AppCompatTextView lastVisit
        , CustomCheckBox noShows
        , LinearLayout row2
        , LinearLayout row3
        , ActionButton showHide
        , AppCompatTextView totalRevenue
        , AppCompatTextView trustedClient
    ) {
        // Passes the component, root and local field count up to the base class; the Impl subclass
        // passes 0 for the count.
        super(_bindingComponent, _root, _localFieldCount);
        this.appointments = appointments;
        this.cancellations = cancellations;
        this.discount = discount;
        this.lastVisit = lastVisit;
        this.noShows = noShows;
        this.row2 = row2;
        this.row3 = row3;
        this.showHide = showHide;
        this.totalRevenue = totalRevenue;
        this.trustedClient = trustedClient;
    }

    @NonNull
    public static ViewCustomerSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and delegates to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates view_customer_summary into root. With attachToRoot false, the parent only
        // supplies layout parameters and the caller must add the root view itself.
        return ViewDataBinding.<ViewCustomerSummaryBinding>inflateInternal(inflater, R.layout.view_customer_summary, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCustomerSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCustomerSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view has no parent and
        // takes no layout parameters from one.
        return ViewDataBinding.<ViewCustomerSummaryBinding>inflateInternal(inflater, R.layout.view_customer_summary, null, false, component);
    }
    public static ViewCustomerSummaryBinding bind(@NonNull View view) {
        // Uses the default component, then the deprecated overload below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCustomerSummaryBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to create for view, which must be the
        // root of a view_customer_summary layout.
        return (ViewCustomerSummaryBinding)bind(component, view, R.layout.view_customer_summary);
    }
}
