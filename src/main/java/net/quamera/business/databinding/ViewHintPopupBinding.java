/*
 * Exposes seven views of the view_hint_popup layout as public final fields: an avatar, back and
 * close controls, title and description text, and two nested layouts. The inflate overloads create
 * the tree via ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. The
 * overloads that take no component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * forms. ViewHintPopupBindingImpl fills the constructor from its mapped views.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.MaxHeightLinearLayout;
import net.quamera.business.views.RoundImageView;

public abstract class ViewHintPopupBinding extends ViewDataBinding {
    @NonNull
    public final RoundImageView avatar;
    /**
     * Typed as a text view, not a button, so click handling goes through the ordinary View
     * listener.
     */
    @NonNull
    public final AppCompatTextView back;
    @NonNull
    public final LinearLayout childrenLayout;
    /**
     * Only its ImageView type is fixed here, and any click behaviour must be attached by the
     * caller.
     */
    @NonNull
    public final ImageView close;
    /**
     * Held as MaxHeightLinearLayout rather than LinearLayout, so its own height-limiting API stays
     * reachable through this field.
     */
    @NonNull
    public final MaxHeightLinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final AppCompatTextView title;

    /**
     * Each argument lands in the field of the same name, so the caller must pass the views in this
     * parameter order.
     */
    protected ViewHintPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RoundImageView avatar, AppCompatTextView back, LinearLayout childrenLayout,
        ImageView close, MaxHeightLinearLayout contentLayout, AppCompatTextView description,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.back = back;
        this.childrenLayout = childrenLayout;
        this.close = close;
        this.contentLayout = contentLayout;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static ViewHintPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout params and the popup view is returned
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static ViewHintPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate path with a parent reaches this call with the layout id
        // R.layout.view_hint_popup.
        return ViewDataBinding.<ViewHintPopupBinding>inflateInternal(inflater, R.layout.view_hint_popup, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHintPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static ViewHintPopupBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root has no parent layout params.
        return ViewDataBinding.<ViewHintPopupBinding>inflateInternal(inflater, R.layout.view_hint_popup, null, false, component);
    }

    @NonNull
    public static ViewHintPopupBinding bind(@NonNull View view) {
        // Wraps an already inflated hint popup tree instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * @deprecated use {@link #bind(View)}
      */
    @Deprecated
    @NonNull
    public static ViewHintPopupBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view's binding was made for view_hint_popup, and another binding
        // type throws ClassCastException.
        return (ViewHintPopupBinding)bind(component, view, R.layout.view_hint_popup);
    }
}
