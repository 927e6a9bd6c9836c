/*
 * Base type for the view_venue_contractor_referral layout, exposing its one TextView and static
 * ways to inflate or bind it. Each inflate overload ends in ViewDataBinding.inflateInternal and
 * each bind overload in ViewDataBinding.bind, both with this layout id. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 * ViewVenueContractorReferralBindingImpl supplies the view through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewVenueContractorReferralBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;
    /**
     * _localFieldCount goes straight to ViewDataBinding; ViewVenueContractorReferralBindingImpl
     * passes 0.
     */
    protected ViewVenueContractorReferralBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static ViewVenueContractorReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the new views join it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueContractorReferralBinding>inflateInternal(inflater, R.layout.view_venue_contractor_referral, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVenueContractorReferralBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same path as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVenueContractorReferralBinding>inflateInternal(inflater, R.layout.view_venue_contractor_referral, null, false, component);
    }
    public static ViewVenueContractorReferralBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVenueContractorReferralBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenueContractorReferralBinding)bind(component, view, R.layout.view_venue_contractor_referral);
    }
}
