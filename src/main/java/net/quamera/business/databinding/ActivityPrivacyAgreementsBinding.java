/*
 * Holds typed references to the views of the privacy agreements layout: a RecyclerView of
 * agreements, a SimpleTextHeaderView and an ok ActionButton. Callers obtain it by inflating
 * activity_privacy_agreements or by binding a view already inflated from it. Each path goes
 * through ViewDataBinding and is cast back to this class. The deprecated overloads take an
 * explicit component, and the others use the default.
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

public abstract class ActivityPrivacyAgreementsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView agreements;
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton ok;
    protected ActivityPrivacyAgreementsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView agreements
        , SimpleTextHeaderView header
        , ActionButton ok
    ) {
        // The constructor takes agreements, header, ok in field order, which is not the order of
        // their slots in the layout mapping. A subclass must pass each view to the matching
        // parameter.
        super(_bindingComponent, _root, _localFieldCount);
        this.agreements = agreements;
        this.header = header;
        this.ok = ok;
    }

    @NonNull
    public static ActivityPrivacyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Default component. With attachToRoot true the result is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_privacy_agreements via inflateInternal and casts the binding to this
        // class.
        return ViewDataBinding.<ActivityPrivacyAgreementsBinding>inflateInternal(inflater, R.layout.activity_privacy_agreements, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyAgreementsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving root layout params unapplied until the view is
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyAgreementsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyAgreementsBinding>inflateInternal(inflater, R.layout.activity_privacy_agreements, null, false, component);
    }
    public static ActivityPrivacyAgreementsBinding bind(@NonNull View view) {
        // view must be the root of activity_privacy_agreements. The default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyAgreementsBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper for this layout id builds the concrete binding, which is then cast down.
        return (ActivityPrivacyAgreementsBinding)bind(component, view, R.layout.activity_privacy_agreements);
    }
}
