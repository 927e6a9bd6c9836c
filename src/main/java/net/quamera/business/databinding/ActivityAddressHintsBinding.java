/*
 * Holds typed references to the views of the address-hints layout and offers static ways to get
 * one. The inflate overloads build the view tree from R.layout.activity_address_hints, and the
 * bind overloads wrap a tree that already exists. Every path ends in ViewDataBinding, which
 * returns the concrete binding for that layout id. That binding's constructor fills the nine view
 * fields once, so they cannot change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.SearchView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityAddressHintsBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView addAddress;
    @NonNull
    public final LinearLayout addAddressLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final AppCompatTextView enableLocation;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final LinearLayout noLocationLayout;
    @NonNull
    public final OnBoardingHeaderView onboardingHeader;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SearchView search;
    /**
     * Views arrive in field order, not in layout order; the subclass does the lookup by slot.
     * _localFieldCount tells the base class how many observable fields to track.
     */
    protected ActivityAddressHintsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProximaView addAddress
        , LinearLayout addAddressLayout
        , LinearLayout emptyLayout
        , AppCompatTextView enableLocation
        , SimpleTextHeaderView header
        , LinearLayout noLocationLayout
        , OnBoardingHeaderView onboardingHeader
        , RecyclerView recyclerView
        , SearchView search
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addAddress = addAddress;
        this.addAddressLayout = addAddressLayout;
        this.emptyLayout = emptyLayout;
        this.enableLocation = enableLocation;
        this.header = header;
        this.noLocationLayout = noLocationLayout;
        this.onboardingHeader = onboardingHeader;
        this.recyclerView = recyclerView;
        this.search = search;
    }

    @NonNull
    public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component from DataBindingUtil, which is null unless the app
        // has set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the new tree is added to root; with false, root only
        // supplies layout parameters for the tree's top view.
        return ViewDataBinding.<ActivityAddressHintsBinding>inflateInternal(inflater, R.layout.activity_address_hints, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityAddressHintsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned tree is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.<ActivityAddressHintsBinding>inflateInternal(inflater, R.layout.activity_address_hints, null, false, component);
    }
    public static ActivityAddressHintsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityAddressHintsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build for view, and the cast relies
        // on that binding being of this type.
        return (ActivityAddressHintsBinding)bind(component, view, R.layout.activity_address_hints);
    }
}
