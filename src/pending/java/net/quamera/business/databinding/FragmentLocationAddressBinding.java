/*
 * Declares the view fields and three variables for the location address layout (location,
 * noZipCodes and duringSetup), together with the static entry points that inflate or bind it. The
 * overloads without a component fetch DataBindingUtil's default component and delegate to the
 * deprecated overloads, each tied to R.layout.fragment_location_address. The three setters are
 * abstract, so a concrete subclass decides how each value reaches the views. The getters return
 * the stored fields as they are.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class FragmentLocationAddressBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.InputWithLabelView address;
    @NonNull
    public final net.quamera.business.views.InputWithLabelView address2;
    @NonNull
    public final net.quamera.business.views.InputWithLabelView city;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView clear;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView continueButton;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView description;
    @NonNull
    public final net.quamera.business.views.header.TwoTextHeaderView header;
    @NonNull
    public final android.widget.LinearLayout headerLayout;
    @NonNull
    public final net.quamera.business.views.ProximaCheckBox hideAddress;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView hideAddressDescription;
    @NonNull
    public final net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader;
    @NonNull
    public final net.quamera.business.views.InputWithLabelView postcode;
    /**
     * Nullable, and null until a location has been stored, so callers of getLocation have to
     * handle null.
     */
    @Bindable
    protected net.quamera.business.lib.data.Location mLocation;
    @Bindable
    protected boolean mNoZipCodes;
    @Bindable
    protected boolean mDuringSetup;

    protected FragmentLocationAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.InputWithLabelView address
        , net.quamera.business.views.InputWithLabelView address2
        , net.quamera.business.views.InputWithLabelView city
        , net.quamera.business.lib.views.ProximaView clear
        , net.quamera.business.lib.views.ProximaView continueButton
        , net.quamera.business.lib.views.ProximaView description
        , net.quamera.business.views.header.TwoTextHeaderView header
        , android.widget.LinearLayout headerLayout
        , net.quamera.business.views.ProximaCheckBox hideAddress
        , net.quamera.business.lib.views.ProximaView hideAddressDescription
        , net.quamera.business.views.header.OnBoardingHeaderView onboardingHeader
        , net.quamera.business.views.InputWithLabelView postcode
    ) {
        // The resolved views are stored in final fields in the order the subclass passes them. Any
        // change to the parameter order has to be matched by every caller.
        super(_bindingComponent, _root, _localFieldCount);
        this.address = address;
        this.address2 = address2;
        this.city = city;
        this.clear = clear;
        this.continueButton = continueButton;
        this.description = description;
        this.header = header;
        this.headerLayout = headerLayout;
        this.hideAddress = hideAddress;
        this.hideAddressDescription = hideAddressDescription;
        this.onboardingHeader = onboardingHeader;
        this.postcode = postcode;
    }
    /**
     * The parameter is annotated as nullable, so null is an accepted value here.
     */
    public abstract void setLocation(@Nullable net.quamera.business.lib.data.Location location);
    @Nullable
    public net.quamera.business.lib.data.Location getLocation() {
        return mLocation;
    }
    public abstract void setNoZipCodes(boolean noZipCodes);
    public boolean getNoZipCodes() {
        return mNoZipCodes;
    }
    public abstract void setDuringSetup(boolean duringSetup);
    public boolean getDuringSetup() {
        return mDuringSetup;
    }

    @NonNull
    public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root, or whether root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLocationAddressBinding>inflateInternal(inflater, R.layout.fragment_location_address, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLocationAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned binding's root is detached and has no
        // container layout parameters.
        return ViewDataBinding.<FragmentLocationAddressBinding>inflateInternal(inflater, R.layout.fragment_location_address, null, false, component);
    }
    @NonNull
    public static FragmentLocationAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLocationAddressBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the given view against fragment_location_address and casts the returned binding
        // to this type.
        return (FragmentLocationAddressBinding)bind(component, view, R.layout.fragment_location_address);
    }
}
