/*
 * Gives typed access to the three named views of the fragment_boost_enable_send_email layout: a
 * description text view, an ok button and a resend container. Static factories inflate that layout
 * or bind an existing view of it. The overloads without a component look up DataBindingUtil's
 * default component and call the overloads that take one. Those forward to ViewDataBinding with
 * R.layout.fragment_boost_enable_send_email.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class FragmentBoostEnableSendEmailBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final ActionButton ok;
    @NonNull
    public final LinearLayout resend;
    /**
     * The parameters are taken alphabetically (description, ok, resend), and subclasses must pass
     * views in this order.
     */
    protected FragmentBoostEnableSendEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , ActionButton ok
        , LinearLayout resend
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.ok = ok;
        this.resend = resend;
    }

    @NonNull
    public static FragmentBoostEnableSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root; false only borrows root's layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEnableSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostEnableSendEmailBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_send_email, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBoostEnableSendEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout parameters are applied to the root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostEnableSendEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostEnableSendEmailBinding>inflateInternal(inflater, R.layout.fragment_boost_enable_send_email, null, false, component);
    }
    public static FragmentBoostEnableSendEmailBinding bind(@NonNull View view) {
        // Wraps an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBoostEnableSendEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast to this type is valid only for a view inflated from this layout.
        return (FragmentBoostEnableSendEmailBinding)bind(component, view, R.layout.fragment_boost_enable_send_email);
    }
}
