/*
 * Exposes the ComposeView of the compose layout as a typed field. Static factories either inflate
 * the view_compose layout or attach to an already inflated view. The non-deprecated overloads
 * delegate to the deprecated ones, passing DataBindingUtil's default component. Those in turn call
 * ViewDataBinding's inflateInternal or bind with the layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ViewComposeBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;
    /**
     * Only a subclass can build this, handing in the ComposeView it found in the view tree.
     */
    protected ViewComposeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewComposeBinding>inflateInternal(inflater, R.layout.view_compose, root, attachToRoot, component);
    }
    @NonNull
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and attachToRoot is false, so the root still needs adding to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewComposeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewComposeBinding>inflateInternal(inflater, R.layout.view_compose, null, false, component);
    }
    public static ViewComposeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewComposeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting assumes the binding found for view belongs to this layout.
        return (ViewComposeBinding)bind(component, view, R.layout.view_compose);
    }
}
