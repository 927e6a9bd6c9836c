/*
 * Declares typed handles for the five views in activity_privacy_single_agreement: a
 * PrivacySettingsItemView, a header, two text views and an ActionButton. Static inflate overloads
 * create the tree from that layout, and bind wraps a tree that is already inflated. Each of them
 * returns a subclass instance produced through ViewDataBinding. The protected constructor is the
 * only place the fields are assigned, so they stay fixed for the binding's lifetime.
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
import net.quamera.business.views.ClickableSpanTextView;
import net.quamera.business.views.PrivacySettingsItemView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPrivacySingleAgreementBinding extends ViewDataBinding {
    @NonNull
    public final PrivacySettingsItemView agreement;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView privacyPolicy;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final ClickableSpanTextView terms;
    /**
     * Views are taken in alphabetical order of the field names, with agreement first and terms
     * last.
     */
    protected ActivityPrivacySingleAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PrivacySettingsItemView agreement
        , SimpleTextHeaderView header
        , AppCompatTextView privacyPolicy
        , ActionButton save
        , ClickableSpanTextView terms
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreement = agreement;
        this.header = header;
        this.privacyPolicy = privacyPolicy;
        this.save = save;
        this.terms = terms;
    }

    @NonNull
    public static ActivityPrivacySingleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A short form that defaults the component through DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacySingleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_privacy_single_agreement under root, and adds the new views
        // to root when attachToRoot is true.
        return ViewDataBinding.<ActivityPrivacySingleAgreementBinding>inflateInternal(inflater, R.layout.activity_privacy_single_agreement, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacySingleAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacySingleAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacySingleAgreementBinding>inflateInternal(inflater, R.layout.activity_privacy_single_agreement, null, false, component);
    }
    public static ActivityPrivacySingleAgreementBinding bind(@NonNull View view) {
        // Wraps an existing tree instead of inflating one, and the view must come from this layout
        // for the cast below to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacySingleAgreementBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPrivacySingleAgreementBinding)bind(component, view, R.layout.activity_privacy_single_agreement);
    }
}
