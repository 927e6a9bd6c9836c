/*
 * Exposes the seven views of activity_search_customer_by_booking as non-null typed fields. They
 * are a header, three option-with-label views for services, staffers and status, two input views
 * for a from date and a to date, and a search view. The static inflate overloads create the tree
 * from the layout resource, and bind wraps a tree that is already inflated. Every path goes
 * through the data binding library, which returns an instance whose constructor assigns these
 * fields once.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.InputWithLabelView;
import net.quamera.business.views.OptionWithLabelView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivitySearchCustomerByBookingBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView fromDate;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final SearchView search;
    @NonNull
    public final OptionWithLabelView services;
    @NonNull
    public final OptionWithLabelView staffers;
    @NonNull
    public final OptionWithLabelView status;
    @NonNull
    public final InputWithLabelView toDate;
    /**
     * Assigns each final field exactly once from views the caller found. The caller must keep this
     * parameter order, because services, staffers and status share one type and a swap would not
     * fail.
     */
    protected ActivitySearchCustomerByBookingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView fromDate
        , SimpleTextHeaderView header
        , SearchView search
        , OptionWithLabelView services
        , OptionWithLabelView staffers
        , OptionWithLabelView status
        , InputWithLabelView toDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fromDate = fromDate;
        this.header = header;
        this.search = search;
        this.services = services;
        this.staffers = staffers;
        this.status = status;
        this.toDate = toDate;
    }

    @NonNull
    public static ActivitySearchCustomerByBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless the app has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchCustomerByBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout under root. The result is attached to root only when attachToRoot is
        // true; otherwise root only lends layout parameters, as with LayoutInflater.
        return ViewDataBinding.<ActivitySearchCustomerByBookingBinding>inflateInternal(inflater, R.layout.activity_search_customer_by_booking, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySearchCustomerByBookingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the overload that passes a null root and false, so the returned tree is not
        // attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySearchCustomerByBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchCustomerByBookingBinding>inflateInternal(inflater, R.layout.activity_search_customer_by_booking, null, false, component);
    }
    public static ActivitySearchCustomerByBookingBinding bind(@NonNull View view) {
        // Use this on a view inflated from this layout without data binding, for example one set
        // as an activity's content.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySearchCustomerByBookingBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build. The result comes back as
        // ViewDataBinding and is narrowed here.
        return (ActivitySearchCustomerByBookingBinding)bind(component, view, R.layout.activity_search_customer_by_booking);
    }
}
