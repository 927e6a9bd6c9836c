/*
 * Gives typed access to the views of the signature-required dialog: a content container, four
 * ActionButtons and the outer RelativeLayout. It creates the layout either by inflating
 * R.layout.dialog_custom_form_signature_required or by attaching to a view already inflated from
 * it. Each inflate overload reaches ViewDataBinding.inflateInternal with that layout id, and each
 * bind overload reaches the inherited bind with that id. The short overloads fill in
 * DataBindingUtil's default component. The subclass that comes back sets all six fields through
 * the protected constructor, in the parameter order shown there.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

/**
 * Each field is final and non-null, assigned once in the constructor, so click handlers can be
 * attached to the buttons directly after inflation.
 */
public abstract class DialogCustomFormSignatureRequiredBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ActionButton ignore;
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final ActionButton sendToClient;
    @NonNull
    public final ActionButton signNow;
    @NonNull
    public final ActionButton uploadSigned;

    protected DialogCustomFormSignatureRequiredBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout content, ActionButton ignore,
            RelativeLayout root, ActionButton sendToClient, ActionButton signNow,
            ActionButton uploadSigned) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.ignore = ignore;
        this.root = root;
        this.sendToClient = sendToClient;
        this.signNow = signNow;
        this.uploadSigned = uploadSigned;
    }

    @NonNull
    public static DialogCustomFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot false returns a detached root that the caller must add to a
        // container, while the parent still supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static DialogCustomFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogCustomFormSignatureRequiredBinding>inflateInternal(inflater, R.layout.dialog_custom_form_signature_required, root, attachToRoot, component);
    }

    @NonNull
    public static DialogCustomFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the view is
        // placed in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static DialogCustomFormSignatureRequiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogCustomFormSignatureRequiredBinding>inflateInternal(inflater, R.layout.dialog_custom_form_signature_required, null, false, component);
    }

    public static DialogCustomFormSignatureRequiredBinding bind(@NonNull View view) {
        // Use this on a view already inflated from this layout, for example inside a dialog's own
        // view setup.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static DialogCustomFormSignatureRequiredBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The result is cast to this type, which is valid only when the view's layout id matches
        // dialog_custom_form_signature_required.
        return (DialogCustomFormSignatureRequiredBinding)bind(component, view, R.layout.dialog_custom_form_signature_required);
    }
}
