/*
 * Holds typed references to the views of the POS trusted clients settings layout: a
 * HeaderWithHintView, a NumberChangeWithDescriptionView and a save ActionButton. An instance comes
 * either from inflating activity_pos_trusted_clients_settings through one of four inflate
 * overloads or from bind on a view already inflated from it. All paths go through ViewDataBinding.
 * The overloads that take a component are deprecated, and the others use DataBindingUtil's
 * default.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;
import net.quamera.business.views.NumberChangeWithDescriptionView;
import net.quamera.business.views.header.HeaderWithHintView;

public abstract class ActivityPosTrustedClientsSettingsBinding extends ViewDataBinding {
    @NonNull
    public final HeaderWithHintView header;
    @NonNull
    public final NumberChangeWithDescriptionView numberChange;
    @NonNull
    public final ActionButton save;
    protected ActivityPosTrustedClientsSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , HeaderWithHintView header
        , NumberChangeWithDescriptionView numberChange
        , ActionButton save
    ) {
        // _localFieldCount sizes the parent's table of observed fields. The concrete subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // The three views are assigned once here and never change, so each field keeps the view
        // found at construction.
        this.header = header;
        this.numberChange = numberChange;
        this.save = save;
    }

    @NonNull
    public static ActivityPosTrustedClientsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true the new view is added to root; with
        // false, root only provides layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosTrustedClientsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through DataBindingUtil and casts the binding it
        // returns to this class.
        return ViewDataBinding.<ActivityPosTrustedClientsSettingsBinding>inflateInternal(inflater, R.layout.activity_pos_trusted_clients_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPosTrustedClientsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params are only resolved once it is
        // added to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPosTrustedClientsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPosTrustedClientsSettingsBinding>inflateInternal(inflater, R.layout.activity_pos_trusted_clients_settings, null, false, component);
    }
    public static ActivityPosTrustedClientsSettingsBinding bind(@NonNull View view) {
        // Builds a binding over a view that is already the root of
        // activity_pos_trusted_clients_settings, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPosTrustedClientsSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper looks up the binder for this layout id, and the result is cast down to this
        // type.
        return (ActivityPosTrustedClientsSettingsBinding)bind(component, view, R.layout.activity_pos_trusted_clients_settings);
    }
}
