/*
 * Gives the activity_pos_cancellation_policy layout a binding with typed fields for its header, an
 * AppCompatTextView held as policy and a save ActionButton. Static inflate overloads create the
 * view tree, bind overloads adopt an existing one, and every overload without a component argument
 * forwards DataBindingUtil's default component to a deprecated variant that makes the
 * ViewDataBinding call. The protected constructor stores the given views once, so the fields never
 * change afterwards.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityPosCancellationPolicyBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final AppCompatTextView policy;
    @NonNull
    public final ActionButton save;
    /**
     * Views come in field-name order; _localFieldCount tells ViewDataBinding how many observable
     * fields the subclass watches.
     */
    protected ActivityPosCancellationPolicyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , AppCompatTextView policy
        , ActionButton save
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.policy = policy;
        this.save = save;
    }

    @NonNull
    public static ActivityPosCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated tree to root; false only uses root, when present,
        // for layout params.
        return ViewDataBinding.<ActivityPosCancellationPolicyBinding>inflateInternal(inflater, R.layout.activity_pos_cancellation_policy, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosCancellationPolicyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the tree is inflated detached.
        return ViewDataBinding.<ActivityPosCancellationPolicyBinding>inflateInternal(inflater, R.layout.activity_pos_cancellation_policy, null, false, component);
    }
    public static ActivityPosCancellationPolicyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosCancellationPolicyBinding bind(@NonNull View view, @Nullable Object component) {
        // Only a view from activity_pos_cancellation_policy passes this cast.
        return (ActivityPosCancellationPolicyBinding)bind(component, view, R.layout.activity_pos_cancellation_policy);
    }
}
