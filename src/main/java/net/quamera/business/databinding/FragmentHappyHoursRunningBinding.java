/*
 * Holds typed references to the views of the fragment_happy_hours_running layout (a RecyclerView,
 * a TextHeaderView and an ActionButton) and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. The inflate overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent() to their component-taking counterparts.
 * Those counterparts are marked deprecated and hand the layout id to
 * ViewDataBinding.inflateInternal. The bind overloads follow the same chain, ending in
 * ViewDataBinding.bind. The class is abstract, so a subclass supplies the view references through
 * the protected constructor.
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
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentHappyHoursRunningBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView days;
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final ActionButton stopAll;
    /**
     * Each view argument is stored once in a final field. The subclass resolves the views from the
     * inflated hierarchy before calling here, and _localFieldCount tells the base class how many
     * observable fields to track.
     */
    protected FragmentHappyHoursRunningBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView days
        , TextHeaderView header
        , ActionButton stopAll
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.days = days;
        this.header = header;
        this.stopAll = stopAll;
    }

    @NonNull
    public static FragmentHappyHoursRunningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursRunningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentHappyHoursRunningBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_running, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentHappyHoursRunningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHappyHoursRunningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentHappyHoursRunningBinding>inflateInternal(inflater, R.layout.fragment_happy_hours_running, null, false, component);
    }
    public static FragmentHappyHoursRunningBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHappyHoursRunningBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentHappyHoursRunningBinding)bind(component, view, R.layout.fragment_happy_hours_running);
    }
}
