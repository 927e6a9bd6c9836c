/*
 * Makes the id-bearing views of activity_custom_form_signature available as final fields: a
 * header, a save button and a signature box. It offers static inflate and bind factories for that
 * layout. Overloads without a component use DataBindingUtil's default one and delegate to the
 * deprecated overloads, which pass R.layout.activity_custom_form_signature to ViewDataBinding. A
 * concrete subclass assigns all three fields through the protected constructor, using views it has
 * already found.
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
import net.quamera.business.views.customforms.SignatureBoxView;
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityCustomFormSignatureBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    @NonNull
    public final ActionButton save;
    @NonNull
    public final SignatureBoxView signature;
    /**
     * Parameters come in alphabetical field order, which here matches the subclass's slot order of
     * 1, 2 and 3. _localFieldCount is the number of tracked observables, and the subclass passes
     * 0.
     */
    protected ActivityCustomFormSignatureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
        , ActionButton save
        , SignatureBoxView signature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.save = save;
        this.signature = signature;
    }

    @NonNull
    public static ActivityCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormSignatureBinding>inflateInternal(inflater, R.layout.activity_custom_form_signature, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCustomFormSignatureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCustomFormSignatureBinding>inflateInternal(inflater, R.layout.activity_custom_form_signature, null, false, component);
    }
    /**
     * Expects the top view of an activity_custom_form_signature tree; the base result is cast to
     * this type.
     */
    public static ActivityCustomFormSignatureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCustomFormSignatureBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityCustomFormSignatureBinding)bind(component, view, R.layout.activity_custom_form_signature);
    }
}
