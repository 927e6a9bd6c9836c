/*
 * Typed holder for the staff commissions layout, exposing an empty-state view, a header, weekly
 * and monthly lists and a time span selector as final fields set once in the constructor. The
 * static inflate overloads all route to ViewDataBinding.inflateInternal with the commissions
 * layout resource, either with the default component or a caller-given one. The bind overloads
 * wrap a view inflated elsewhere. The concrete subclass locates the five views and passes them to
 * the constructor.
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
import net.quamera.business.views.NoResultsView;
import net.quamera.business.views.OptionSelectorView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityStafferCommissionsBinding extends ViewDataBinding {
    @NonNull
    public final NoResultsView emptyState;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView months;
    @NonNull
    public final OptionSelectorView timeSpanSelector;
    @NonNull
    public final RecyclerView weeks;
    /**
     * The parameters follow the alphabetical field order, emptyState through weeks, and not the
     * order the views appear in the layout. The subclass must pass the views in this same
     * sequence.
     */
    protected ActivityStafferCommissionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoResultsView emptyState
        , SimpleTextHeaderView header
        , RecyclerView months
        , OptionSelectorView timeSpanSelector
        , RecyclerView weeks
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        this.header = header;
        this.months = months;
        this.timeSpanSelector = timeSpanSelector;
        this.weeks = weeks;
    }

    @NonNull
    public static ActivityStafferCommissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component from DataBindingUtil and forwards everything else unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStafferCommissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root and attaches only when attachToRoot is true. Otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityStafferCommissionsBinding>inflateInternal(inflater, R.layout.activity_staffer_commissions, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityStafferCommissionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityStafferCommissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root is unattached.
        return ViewDataBinding.<ActivityStafferCommissionsBinding>inflateInternal(inflater, R.layout.activity_staffer_commissions, null, false, component);
    }
    public static ActivityStafferCommissionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityStafferCommissionsBinding bind(@NonNull View view, @Nullable Object component) {
        // The untyped result of the base bind for this layout id is cast to this class.
        return (ActivityStafferCommissionsBinding)bind(component, view, R.layout.activity_staffer_commissions);
    }
}
