/*
 * Gives typed access to the views of the go-to-production dialog: a close view, a content
 * LinearLayout, a restart ActionButton and the outer RelativeLayout. It either inflates
 * R.layout.dialog_go_to_production or attaches to a view already inflated from it. The inflate
 * overloads reach ViewDataBinding.inflateInternal with that layout id, and the bind overloads
 * reach the inherited bind with it. The short forms pass DataBindingUtil's default component, and
 * the concrete subclass sets all four fields once.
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
 * close is typed as a plain View, so only View methods such as click listeners are available on it
 * without a cast.
 */
public abstract class DialogGoToProductionBinding extends ViewDataBinding {
    @NonNull
    public final View close;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final ActionButton restart;
    @NonNull
    public final RelativeLayout root;

    protected DialogGoToProductionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View close, LinearLayout content, ActionButton restart,
            RelativeLayout root) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.content = content;
        this.restart = restart;
        this.root = root;
    }

    @NonNull
    public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Returns a detached root when attachToRoot is false, and the caller then adds it to the
        // container itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @NonNull
    @Deprecated
    public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGoToProductionBinding>inflateInternal(inflater, R.layout.dialog_go_to_production, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so layout_ attributes on the root wait until the view is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @NonNull
    @Deprecated
    public static DialogGoToProductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogGoToProductionBinding>inflateInternal(inflater, R.layout.dialog_go_to_production, null, false, component);
    }

    public static DialogGoToProductionBinding bind(@NonNull View view) {
        // Reuses the view tree already on screen by looking up the binding registered for this
        // layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static DialogGoToProductionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only for a view inflated from dialog_go_to_production.
        return (DialogGoToProductionBinding)bind(component, view, R.layout.dialog_go_to_production);
    }
}
