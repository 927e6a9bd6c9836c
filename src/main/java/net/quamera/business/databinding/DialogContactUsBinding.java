/*
 * Gives typed access to the views of the contact-us dialog layout, either by inflating
 * R.layout.dialog_contact_us or by attaching to a view already inflated from it. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, and each bind overload
 * ends in the inherited bind with that id. The short overloads pass DataBindingUtil's default
 * component when the caller gives none. The returned object is a subclass that fills the three
 * view fields through the protected constructor.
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
import net.quamera.business.views.ContactUsView;

/**
 * The views are final, non-null fields set once in the constructor, so callers reach them directly
 * instead of looking each one up by id.
 */
public abstract class DialogContactUsBinding extends ViewDataBinding {
    @NonNull
    public final ContactUsView contactUsView;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final RelativeLayout root;

    protected DialogContactUsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ContactUsView contactUsView, LinearLayout content,
            RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contactUsView = contactUsView;
        this.content = content;
        this.root = root;
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout parameters, and the caller must
        // add the returned root view to a container itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogContactUsBinding>inflateInternal(inflater, R.layout.dialog_contact_us, root, attachToRoot, component);
    }

    @NonNull
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved against any
        // container until the view is added somewhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static DialogContactUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogContactUsBinding>inflateInternal(inflater, R.layout.dialog_contact_us, null, false, component);
    }

    public static DialogContactUsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static DialogContactUsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view came from dialog_contact_us, because the lookup is keyed
        // by that layout id.
        return (DialogContactUsBinding)bind(component, view, R.layout.dialog_contact_us);
    }
}
