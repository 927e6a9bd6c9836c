/*
 * Exposes two text views, a simple text header, a list and an action button of
 * activity_services_onboarding as final typed fields, and supplies static inflate and bind methods
 * for that layout. Every method ends in ViewDataBinding.inflateInternal or bind with this layout
 * id. The resulting concrete subclass fills the fields once through the protected constructor.
 * Calls without a component argument use DataBindingUtil.getDefaultComponent().
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityServicesOnboardingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView addService;
    @NonNull
    public final AppCompatTextView addServiceLabel;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButton save;
    /**
     * addService and addServiceLabel share a type, so passing them swapped would compile and bind
     * each field to the other's view.
     */
    protected ActivityServicesOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView addService
        , AppCompatTextView addServiceLabel
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addService = addService;
        this.addServiceLabel = addServiceLabel;
        this.header = header;
        this.recyclerView = recyclerView;
        this.save = save;
    }

    @NonNull
    public static ActivityServicesOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates under root, attaching when attachToRoot is true, and hands the component to the
     * created binding; the three-argument overload supplies the default one.
     */
    @NonNull
    @Deprecated
    public static ActivityServicesOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesOnboardingBinding>inflateInternal(inflater, R.layout.activity_services_onboarding, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityServicesOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument form with a null root and attachToRoot false, so the result is not
     * attached to any parent.
     */
    @NonNull
    @Deprecated
    public static ActivityServicesOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityServicesOnboardingBinding>inflateInternal(inflater, R.layout.activity_services_onboarding, null, false, component);
    }
    public static ActivityServicesOnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view already inflated from activity_services_onboarding and gives the component to
     * the binding as it is.
     */
    @Deprecated
    public static ActivityServicesOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityServicesOnboardingBinding)bind(component, view, R.layout.activity_services_onboarding);
    }
}
