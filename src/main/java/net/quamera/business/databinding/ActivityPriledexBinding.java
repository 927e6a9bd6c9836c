/*
 * Holds the typed reference for the layout activity_priledex, which exposes one LinearLayout,
 * priledexContent. Instances come from the inflate overloads or from bind on a view already
 * inflated from that layout. Every path runs through ViewDataBinding and is cast back. The
 * overloads that accept a component are deprecated; the rest use the default component.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;

public abstract class ActivityPriledexBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout priledexContent;
    protected ActivityPriledexBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout priledexContent
    ) {
        // _localFieldCount sizes the parent's table of observed fields. The subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.priledexContent = priledexContent;
    }

    @NonNull
    public static ActivityPriledexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is false, root is used only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPriledexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_priledex through DataBindingUtil and casts the binding
        // to this class.
        return ViewDataBinding.<ActivityPriledexBinding>inflateInternal(inflater, R.layout.activity_priledex, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityPriledexBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflate, so root layout params wait until the view is added to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPriledexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPriledexBinding>inflateInternal(inflater, R.layout.activity_priledex, null, false, component);
    }
    public static ActivityPriledexBinding bind(@NonNull View view) {
        // view must be the root of activity_priledex. The default component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPriledexBinding bind(@NonNull View view, @Nullable Object component) {
        // The binder registered for this layout id creates the concrete binding, which is cast to
        // this type here.
        return (ActivityPriledexBinding)bind(component, view, R.layout.activity_priledex);
    }
}
