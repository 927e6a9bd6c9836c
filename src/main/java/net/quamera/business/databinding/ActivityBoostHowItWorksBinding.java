/*
 * Keeps a final reference to the header of the boost how-it-works layout. It offers static
 * factories that inflate that layout or bind to its existing root. Overloads without a component
 * supply DataBindingUtil's default component and delegate to the deprecated overloads. A subclass
 * locates the header and passes it through the protected constructor.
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
import net.quamera.business.views.header.SimpleTextHeaderView;

public abstract class ActivityBoostHowItWorksBinding extends ViewDataBinding {
    @NonNull
    public final SimpleTextHeaderView header;
    /**
     * The header is assigned once, after the parent constructor has received the component, root
     * and local field count.
     */
    protected ActivityBoostHowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SimpleTextHeaderView header
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
    }

    @NonNull
    public static ActivityBoostHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the holder for its root, typed to this
        // class. The attach flag decides whether the tree is added to root.
        return ViewDataBinding.<ActivityBoostHowItWorksBinding>inflateInternal(inflater, R.layout.activity_boost_how_it_works, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityBoostHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityBoostHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent with attach false returns the tree detached for the caller to place.
        return ViewDataBinding.<ActivityBoostHowItWorksBinding>inflateInternal(inflater, R.layout.activity_boost_how_it_works, null, false, component);
    }
    public static ActivityBoostHowItWorksBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBoostHowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of the how-it-works layout.
        return (ActivityBoostHowItWorksBinding)bind(component, view, R.layout.activity_boost_how_it_works);
    }
}
