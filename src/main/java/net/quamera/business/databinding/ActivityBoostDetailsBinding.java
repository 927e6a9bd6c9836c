/*
 * Typed handle for the boost-details layout, exposing the clients pager and tab layout, a date
 * text, a no-results view, a header and two revenue texts. All seven fields are final and are
 * filled once by the protected constructor. A subclass calls it with views taken from the inflated
 * hierarchy. The inflate and bind factories lead into ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with R.layout.activity_boost_details. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityBoostDetailsBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.SwipeableViewPager clientsPager;
    @NonNull
    public final net.quamera.business.views.TabItemTabLayout clientsTabLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateView;
    @NonNull
    public final net.quamera.business.views.NoResultsView emptyBoostNoResultsView;
    @NonNull
    public final net.quamera.business.views.header.SimpleTextHeaderView header;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView revenueLifetimeView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView revenueMonthView;
    /**
     * Parameters follow the field names in alphabetical order. Callers must pass views in exactly
     * this order: three share the AppCompatTextView type, so swapping dateView and
     * revenueMonthView would still compile but bind the wrong texts.
     */
    protected ActivityBoostDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.SwipeableViewPager clientsPager
        , net.quamera.business.views.TabItemTabLayout clientsTabLayout
        , androidx.appcompat.widget.AppCompatTextView dateView
        , net.quamera.business.views.NoResultsView emptyBoostNoResultsView
        , net.quamera.business.views.header.SimpleTextHeaderView header
        , androidx.appcompat.widget.AppCompatTextView revenueLifetimeView
        , androidx.appcompat.widget.AppCompatTextView revenueMonthView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clientsPager = clientsPager;
        this.clientsTabLayout = clientsTabLayout;
        this.dateView = dateView;
        this.emptyBoostNoResultsView = emptyBoostNoResultsView;
        this.header = header;
        this.revenueLifetimeView = revenueLifetimeView;
        this.revenueMonthView = revenueMonthView;
    }

    /**
     * With attachToRoot false, root still provides layout parameters for the inflated root view.
     */
    @NonNull
    public static ActivityBoostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Casts the result of inflateInternal; the layout id must stay
        // R.layout.activity_boost_details for the cast to match.
        return (ActivityBoostDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBoostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates with a null parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached layout; the caller attaches it.
        return (ActivityBoostDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_boost_details, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityBoostDetailsBinding bind(@NonNull View view) {
        // Wraps an already inflated view rather than creating new views.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostDetailsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding.bind which binding class to build for this view.
        return (ActivityBoostDetailsBinding)bind(bindingComponent, view, R.layout.activity_boost_details);
    }
}
