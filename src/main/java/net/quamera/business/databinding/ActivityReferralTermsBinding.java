/*
 * Holds typed references to the referral terms layout's header, its ScrollView and the TextView
 * inside it. Static inflate and bind factories create an instance. The overloads without a
 * component supply DataBindingUtil's default component and forward to overloads that pass
 * R.layout.activity_referral_terms to ViewDataBinding. The Impl subclass assigns the three views
 * once through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityReferralTermsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView textView;
    /**
     * The Impl subclass casts its bindings slots in this parameter order, so the two must stay
     * aligned.
     */
    protected ActivityReferralTermsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ScrollView scrollView
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.scrollView = scrollView;
        this.textView = textView;
    }

    @NonNull
    public static ActivityReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is chosen here for the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only supplies layout parameters to the inflated
        // view.
        return ViewDataBinding.<ActivityReferralTermsBinding>inflateInternal(inflater, R.layout.activity_referral_terms, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityReferralTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityReferralTermsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller must add the returned root view to a
        // hierarchy.
        return ViewDataBinding.<ActivityReferralTermsBinding>inflateInternal(inflater, R.layout.activity_referral_terms, null, false, component);
    }
    public static ActivityReferralTermsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityReferralTermsBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding returned for activity_referral_terms; the view is expected to be that
        // layout's root.
        return (ActivityReferralTermsBinding)bind(component, view, R.layout.activity_referral_terms);
    }
}
