/*
 * Holds the single WebView of the tablet web view layout and gives static entry points to get a
 * binding for it. The inflate overloads create a new tree from R.layout.activity_tablet_web_view,
 * and bind wraps an existing one. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated forms, which call
 * ViewDataBinding.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityTabletWebViewBinding extends ViewDataBinding {
    @NonNull
    public final WebView webView;
    /**
     * A subclass passes in the WebView it found in the tree; the field is set once here.
     */
    protected ActivityTabletWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    @NonNull
    public static ActivityTabletWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTabletWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id tells inflateInternal which layout to inflate and which binding to create.
        return ViewDataBinding.<ActivityTabletWebViewBinding>inflateInternal(inflater, R.layout.activity_tablet_web_view, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTabletWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTabletWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the tree is returned on its own.
        return ViewDataBinding.<ActivityTabletWebViewBinding>inflateInternal(inflater, R.layout.activity_tablet_web_view, null, false, component);
    }
    /**
     * Uses the default component for a view inflated from this layout.
     */
    public static ActivityTabletWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTabletWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The general binding from ViewDataBinding.bind is cast to this type.
        return (ActivityTabletWebViewBinding)bind(component, view, R.layout.activity_tablet_web_view);
    }
}
