/*
 * Gives typed access to the three views of the account-and-business-setup onboarding layout: a
 * continue button, a header and a RecyclerView. Callers get an instance from an inflate overload,
 * which inflates R.layout.activity_onboarding_account_and_business_setup, or from bind, which
 * wraps a view tree already inflated from that layout. Each non-deprecated overload passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, and the twin makes the actual
 * library call. The view fields are set once in the constructor and never reassigned.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityOnboardingAccountAndBusinessSetupBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton continueButton;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Takes the views a subclass has already found in its bindings array; _localFieldCount tells
     * the base class how many observable local fields the subclass tracks.
     */
    protected ActivityOnboardingAccountAndBusinessSetupBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton continueButton
        , SimpleTextHeaderView header
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.continueButton = continueButton;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ActivityOnboardingAccountAndBusinessSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so this overload and the four-argument one end in the
        // same inflateInternal call with the same layout id.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingAccountAndBusinessSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityOnboardingAccountAndBusinessSetupBinding>inflateInternal(inflater, R.layout.activity_onboarding_account_and_business_setup, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityOnboardingAccountAndBusinessSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOnboardingAccountAndBusinessSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // the caller must add it to the screen.
        return ViewDataBinding.<ActivityOnboardingAccountAndBusinessSetupBinding>inflateInternal(inflater, R.layout.activity_onboarding_account_and_business_setup, null, false, component);
    }
    public static ActivityOnboardingAccountAndBusinessSetupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityOnboardingAccountAndBusinessSetupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from this layout, because the library picks the
        // binding class by the layout id passed here.
        return (ActivityOnboardingAccountAndBusinessSetupBinding)bind(component, view, R.layout.activity_onboarding_account_and_business_setup);
    }
}
