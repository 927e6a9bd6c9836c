/*
 * Declares the binding type for the digital flyer texts layout, giving callers four views as final
 * fields: the header, noReviewsLayout, the recycler view and the swipe-refresh layout. The
 * constructor stores views found by a subclass. The static inflate overloads inflate
 * R.layout.fragment_digital_flyer_texts through ViewDataBinding, filling in DataBindingUtil's
 * default component where none is given, and bind attaches to an already inflated view.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomSwipeRefreshLayout;
import net.quamera.business.views.UpdateOnScrollRecyclerView;
import net.quamera.business.views.header.TextHeaderView;

public abstract class FragmentDigitalFlyerTextsBinding extends ViewDataBinding {
    @NonNull
    public final TextHeaderView header;
    @NonNull
    public final LinearLayout noReviewsLayout;
    @NonNull
    public final UpdateOnScrollRecyclerView recyclerView;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    /**
     * A subclass supplies the four views already located in the inflated tree, in this parameter
     * order, plus the count of observable fields for the base class to track.
     */
    protected FragmentDigitalFlyerTextsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextHeaderView header
        , LinearLayout noReviewsLayout
        , UpdateOnScrollRecyclerView recyclerView
        , CustomSwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.noReviewsLayout = noReviewsLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static FragmentDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the deprecated overload then passes root and
        // attachToRoot to the inflater unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentDigitalFlyerTextsBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_texts, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDigitalFlyerTextsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root has no parent layout parameters until it
        // is added somewhere.
        return ViewDataBinding.<FragmentDigitalFlyerTextsBinding>inflateInternal(inflater, R.layout.fragment_digital_flyer_texts, null, false, component);
    }
    public static FragmentDigitalFlyerTextsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDigitalFlyerTextsBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type.
        return (FragmentDigitalFlyerTextsBinding)bind(component, view, R.layout.fragment_digital_flyer_texts);
    }
}
