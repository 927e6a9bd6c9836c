/*
 * Holds typed references to the next button, the RecyclerView and the TabLayout of the
 * fragment_boost_splash layout. Static factories inflate the layout or bind a view already
 * inflated from it. The overloads without a component use DataBindingUtil's default component and
 * call the overloads with one, which hand R.layout.fragment_boost_splash to ViewDataBinding. The
 * fields are final and are set only by the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class FragmentBoostSplashBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton next;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * The views are expected in alphabetical order: next, recyclerView, tabLayout.
     */
    protected FragmentBoostSplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton next
        , RecyclerView recyclerView
        , TabLayout tabLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.next = next;
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentBoostSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the tree to root; false uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostSplashBinding>inflateInternal(inflater, R.layout.fragment_boost_splash, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentBoostSplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentBoostSplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentBoostSplashBinding>inflateInternal(inflater, R.layout.fragment_boost_splash, null, false, component);
    }
    public static FragmentBoostSplashBinding bind(@NonNull View view) {
        // Binds an existing view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentBoostSplashBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is valid only when the view was inflated from fragment_boost_splash.
        return (FragmentBoostSplashBinding)bind(component, view, R.layout.fragment_boost_splash);
    }
}
