/*
 * Gives typed access to the signature form layout, R.layout.fragment_custom_form_signature,
 * through three public final views: a header, a save button and a SignatureBoxView. Static inflate
 * and bind factories build the binding. Each overload without a component supplies
 * DataBindingUtil's default component and calls the one that takes a component, and that call
 * passes this layout's id to ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCustomFormSignatureBinding extends ViewDataBinding {
    @NonNull
    public final net.quamera.business.views.header.TextHeaderView header;
    @NonNull
    public final net.quamera.business.lib.views.ProximaView save;
    @NonNull
    public final net.quamera.business.views.customforms.SignatureBoxView signature;
    /**
     * A concrete subclass supplies the views in this order: header, save, signature.
     */
    protected FragmentCustomFormSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , net.quamera.business.views.header.TextHeaderView header, net.quamera.business.lib.views.ProximaView save
        , net.quamera.business.views.customforms.SignatureBoxView signature
        ) {
        // The superclass keeps the root view and the local field count used for observable
        // tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.save = save;
        this.signature = signature;
    }

    @NonNull
    public static FragmentCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the global default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the new view is added to root. Otherwise root only shapes its
        // layout parameters.
        return ViewDataBinding.<FragmentCustomFormSignatureBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_form_signature, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        // Behaves like the three-argument overload with a null parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the inflated root gets no container layout parameters and is
        // returned detached.
        return ViewDataBinding.<FragmentCustomFormSignatureBinding>inflateInternal(inflater, net.quamera.business.R.layout.fragment_custom_form_signature, null, false, component);
    }
    @NonNull
    public static FragmentCustomFormSignatureBinding bind(@NonNull View view) {
        // Attaches to a view that already exists, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCustomFormSignatureBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the binding machinery which layout the view must come from before
        // the result is cast to this type.
        return (FragmentCustomFormSignatureBinding)bind(component, view, net.quamera.business.R.layout.fragment_custom_form_signature);
    }
}
