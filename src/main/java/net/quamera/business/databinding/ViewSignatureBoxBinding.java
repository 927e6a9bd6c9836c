/*
 * Exposes the signature box layout as two typed views: a SignatureView and an error text. Callers
 * get an instance from an inflate overload, which creates the view_signature_box layout through
 * inflateInternal, or from bind on a view already created from that layout. The abstract type lets
 * callers keep the binding without knowing ViewSignatureBoxBindingImpl, which performs the view
 * lookup.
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
import net.quamera.business.views.customforms.SignatureView;

public abstract class ViewSignatureBoxBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView error;
    @NonNull
    public final SignatureView signature;
    /**
     * error comes first here even though the subclass reads it from slot 2 and signature from slot
     * 1. The order follows the names, so keep the call and this list aligned.
     */
    protected ViewSignatureBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView error
        , SignatureView signature
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.error = error;
        this.signature = signature;
    }

    @NonNull
    public static ViewSignatureBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSignatureBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Pass attachToRoot true only with a non-null parent; when attachToRoot is false, the
        // parent is used only for layout params.
        return ViewDataBinding.<ViewSignatureBoxBinding>inflateInternal(inflater, R.layout.view_signature_box, root, attachToRoot, component);
    }
    @NonNull
    public static ViewSignatureBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSignatureBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSignatureBoxBinding>inflateInternal(inflater, R.layout.view_signature_box, null, false, component);
    }
    public static ViewSignatureBoxBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSignatureBoxBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSignatureBoxBinding)bind(component, view, R.layout.view_signature_box);
    }
}
