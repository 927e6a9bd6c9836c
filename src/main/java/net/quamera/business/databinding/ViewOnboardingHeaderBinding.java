/*
 * Exposes the onboarding header layout's views as final fields: a root LinearLayout, an ImageView,
 * two text views, a HintView and a ProgressBar. It also offers static ways to get a binding for
 * R.layout.view_onboarding_header. Overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated ones. Those either inflate through inflateInternal or
 * cast the binding looked up for an existing view.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.HintView;

public abstract class ViewOnboardingHeaderBinding extends ViewDataBinding {
    /**
     * Holds the root LinearLayout itself, so callers reach it as a typed field.
     */
    @NonNull
    public final android.widget.LinearLayout root;
    @NonNull
    public final ImageView back;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final HintView hint;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView title;
    /**
     * The root view comes as the last parameter, after the five child views. _root goes to the
     * superclass, while root is stored as the public field.
     */
    protected ViewOnboardingHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , AppCompatTextView description
        , HintView hint
        , ProgressBar progressBar
        , AppCompatTextView title
    , android.widget.LinearLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.back = back;
        this.description = description;
        this.hint = hint;
        this.progressBar = progressBar;
        this.title = title;
    }

    @NonNull
    public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // In these static methods root is the parent ViewGroup parameter, not the root field.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id under the given parent and returns the binding
        // typed as this class.
        return ViewDataBinding.<ViewOnboardingHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the returned view is detached and the caller must add it
        // to a hierarchy.
        return ViewDataBinding.<ViewOnboardingHeaderBinding>inflateInternal(inflater, R.layout.view_onboarding_header, null, false, component);
    }
    public static ViewOnboardingHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewOnboardingHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Finds the binding for an already inflated view by this layout id and casts it to this
        // type.
        return (ViewOnboardingHeaderBinding)bind(component, view, R.layout.view_onboarding_header);
    }
}
