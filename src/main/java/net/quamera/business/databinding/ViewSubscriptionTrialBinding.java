/*
 * Holds typed references to the seven views of the subscription trial layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.view_subscription_trial. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views once through the
 * protected constructor, and the final fields never change after that.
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

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ActiveView;
import net.quamera.business.views.ContactUsView;

public abstract class ViewSubscriptionTrialBinding extends ViewDataBinding {
    @NonNull
    public final ActiveView active;
    @NonNull
    public final ContactUsView contactUs;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView extendTrial;
    @NonNull
    public final AppCompatTextView pricing;
    @NonNull
    public final ActionButton selectPlanBottomButton;
    @NonNull
    public final ActionButton selectPlanButton;
    /**
     * Parameters follow the alphabetical order of the fields, not their order in the layout. The
     * two ActionButton parameters share a type, so swapping them still compiles but wires each
     * field to the other button.
     */
    protected ViewSubscriptionTrialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActiveView active
        , ContactUsView contactUs
        , AppCompatTextView description
        , AppCompatTextView extendTrial
        , AppCompatTextView pricing
        , ActionButton selectPlanBottomButton
        , ActionButton selectPlanButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.active = active;
        this.contactUs = contactUs;
        this.description = description;
        this.extendTrial = extendTrial;
        this.pricing = pricing;
        this.selectPlanBottomButton = selectPlanBottomButton;
        this.selectPlanButton = selectPlanButton;
    }

    @NonNull
    public static ViewSubscriptionTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true and root is not null, the inflated
        // view is added to root as its child.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSubscriptionTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSubscriptionTrialBinding>inflateInternal(inflater, R.layout.view_subscription_trial, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSubscriptionTrialBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is detached and the layout parameters that a
        // parent would supply are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSubscriptionTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSubscriptionTrialBinding>inflateInternal(inflater, R.layout.view_subscription_trial, null, false, component);
    }
    public static ViewSubscriptionTrialBinding bind(@NonNull View view) {
        // Looks up or creates the binding for a view that already exists, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSubscriptionTrialBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from the subscription trial layout, because the layout id
        // passed here selects which binding class is built.
        return (ViewSubscriptionTrialBinding)bind(component, view, R.layout.view_subscription_trial);
    }
}
