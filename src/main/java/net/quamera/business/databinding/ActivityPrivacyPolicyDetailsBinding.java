/*
 * Exposes the header and policyText views of the activity_privacy_policy_details layout as typed,
 * non-null fields, along with static factories. The inflate forms create the views from that
 * layout, and bind attaches to an existing tree. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() before calling its deprecated counterpart.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPrivacyPolicyDetailsBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView policyText;
    /**
     * Only a subclass can construct this, and it passes the views it found and the local field
     * count straight through.
     */
    protected ActivityPrivacyPolicyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , AppCompatTextView policyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.policyText = policyText;
    }

    @NonNull
    public static ActivityPrivacyPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component so callers need no component argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPrivacyPolicyDetailsBinding>inflateInternal(inflater, R.layout.activity_privacy_policy_details, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPrivacyPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPrivacyPolicyDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the returned
        // root to a hierarchy itself.
        return ViewDataBinding.<ActivityPrivacyPolicyDetailsBinding>inflateInternal(inflater, R.layout.activity_privacy_policy_details, null, false, component);
    }
    public static ActivityPrivacyPolicyDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPrivacyPolicyDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses the layout id to pick the binding class for the view, then casts the result to this
        // type.
        return (ActivityPrivacyPolicyDetailsBinding)bind(component, view, R.layout.activity_privacy_policy_details);
    }
}
