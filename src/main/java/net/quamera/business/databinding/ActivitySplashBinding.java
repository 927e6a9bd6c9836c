/*
 * Typed holder for the splash layout, giving the loading indicator, its container and the progress
 * text as final fields filled once in the constructor. The inflate overloads all lead to
 * ViewDataBinding.inflateInternal with the splash layout resource, and the shorter ones pick the
 * default component from DataBindingUtil. The bind overloads attach a binding to a view that is
 * already inflated. The subclass finds the three views and passes them in.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.utils.ComposeLoadingView;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ComposeLoadingView loading;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final AppCompatTextView loadingProgress;
    /**
     * Parameters arrive in field-name order, and each is stored as is. _localFieldCount goes
     * straight to the base class.
     */
    protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ComposeLoadingView loading
        , LinearLayout loadingLayout
        , AppCompatTextView loadingProgress
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loading = loading;
        this.loadingLayout = loadingLayout;
        this.loadingProgress = loadingProgress;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false inflates without a parent, so the caller must attach the returned
        // root itself.
        return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, component);
    }
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the untyped binding that the base bind returns for the splash layout id.
        return (ActivitySplashBinding)bind(component, view, R.layout.activity_splash);
    }
}
