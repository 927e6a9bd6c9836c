/*
 * Declares typed handles for the referral help dialog's four views, plus the static entry points
 * for R.layout.dialog_referral_help. The views are a collapse ImageView, a ScrollView for the
 * content, an explain-more ActionButton and a ReferralKeyPointsView. The overloads without a
 * component pass DataBindingUtil's default component to the overloads that take one. Those
 * overloads call into ViewDataBinding with the layout id and return the result typed as this
 * class.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.ReferralKeyPointsView;

/**
 * Each view is a public final field that is set once in the constructor and never reassigned.
 */
public abstract class DialogReferralHelpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView collapse;
    @NonNull
    public final ScrollView content;
    @NonNull
    public final ActionButton explainMoreButton;
    @NonNull
    public final ReferralKeyPointsView keyPointsView;
    /**
     * The views come in the same order as the fields are declared; _localFieldCount goes unchanged
     * to ViewDataBinding.
     */
    protected DialogReferralHelpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView collapse
        , ScrollView content
        , ActionButton explainMoreButton
        , ReferralKeyPointsView keyPointsView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collapse = collapse;
        this.content = content;
        this.explainMoreButton = explainMoreButton;
        this.keyPointsView = keyPointsView;
    }

    /**
     * Uses the default component; with attachToRoot false, root only provides layout parameters
     * and the caller attaches getRoot().
     */
    @NonNull
    public static DialogReferralHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogReferralHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its binding typed as this class.
        return ViewDataBinding.<DialogReferralHelpBinding>inflateInternal(inflater, R.layout.dialog_referral_help, root, attachToRoot, component);
    }
    /**
     * Uses the default component and inflates with no parent.
     */
    @NonNull
    public static DialogReferralHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogReferralHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root view gets no layout parameters from a container.
        return ViewDataBinding.<DialogReferralHelpBinding>inflateInternal(inflater, R.layout.dialog_referral_help, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout, using the default component.
     */
    public static DialogReferralHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogReferralHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general binding for the view to this type.
        return (DialogReferralHelpBinding)bind(component, view, R.layout.dialog_referral_help);
    }
}
