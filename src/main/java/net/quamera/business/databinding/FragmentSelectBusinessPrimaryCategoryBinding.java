/*
 * Typed view holder for the fragment_select_business_primary_category layout. It exposes the
 * continue button, the onboarding header and the list view as final fields. Callers get an
 * instance by inflating the layout with one of the inflate overloads, or by attaching to an
 * already inflated view with bind. The shorter overloads fill in the default binding component and
 * delegate to the longer ones. FragmentSelectBusinessPrimaryCategoryBindingImpl supplies the views
 * from its mapped array and runs the rebind cycle.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.header.OnBoardingHeaderView;

public abstract class FragmentSelectBusinessPrimaryCategoryBinding extends ViewDataBinding {
    @NonNull
    public final ProximaView continueButton;

    @NonNull
    public final OnBoardingHeaderView header;

    @NonNull
    public final ListView listView;

    /**
     * Receives views already located in the inflated tree. The fields are final, so each is set
     * once here and always refers to the same view instance afterwards.
     */
    protected FragmentSelectBusinessPrimaryCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount, ProximaView continueButton, OnBoardingHeaderView header, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.header = header;
        this.listView = listView;
    }

    @NonNull
    public static FragmentSelectBusinessPrimaryCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectBusinessPrimaryCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource and returns the binding object the data
        // binding library creates for it. The inflated tree is added to root only when
        // attachToRoot is true.
        return (FragmentSelectBusinessPrimaryCategoryBinding)ViewDataBinding.<FragmentSelectBusinessPrimaryCategoryBinding>inflateInternal(inflater, R.layout.fragment_select_business_primary_category, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentSelectBusinessPrimaryCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentSelectBusinessPrimaryCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the tree comes back detached and the
        // caller decides where to add it.
        return (FragmentSelectBusinessPrimaryCategoryBinding)ViewDataBinding.<FragmentSelectBusinessPrimaryCategoryBinding>inflateInternal(inflater, R.layout.fragment_select_business_primary_category, null, false, component);
    }

    public static FragmentSelectBusinessPrimaryCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSelectBusinessPrimaryCategoryBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentSelectBusinessPrimaryCategoryBinding) bind(component, view, R.layout.fragment_select_business_primary_category);
    }
}
