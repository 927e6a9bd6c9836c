/*
 * Exposes the icon and the Lottie animation view of the animated marketing icon layout. The
 * inflate overloads create R.layout.view_marketing_animated_icon, and the bind overloads attach to
 * a tree that already exists. Each non-deprecated overload fetches the default binding component
 * and then delegates to the deprecated overload, which calls ViewDataBinding. The fields are set
 * once from the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import net.quamera.business.R;

public abstract class ViewMarketingAnimatedIconBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * Typed as LottieAnimationView, so the layout must use that class for this id.
     */
    @NonNull
    public final LottieAnimationView progress;
    protected ViewMarketingAnimatedIconBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LottieAnimationView progress
    ) {
        // The base constructor must run before the fields are assigned; the subclass passes zero
        // observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.progress = progress;
    }

    @NonNull
    public static ViewMarketingAnimatedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingAnimatedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false but a root is given, the root only supplies layout params for
        // the new tree.
        return ViewDataBinding.<ViewMarketingAnimatedIconBinding>inflateInternal(inflater, R.layout.view_marketing_animated_icon, root, attachToRoot, component);
    }
    @NonNull
    public static ViewMarketingAnimatedIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewMarketingAnimatedIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attachment, the caller is responsible for placing the returned
        // root view.
        return ViewDataBinding.<ViewMarketingAnimatedIconBinding>inflateInternal(inflater, R.layout.view_marketing_animated_icon, null, false, component);
    }
    public static ViewMarketingAnimatedIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMarketingAnimatedIconBinding bind(@NonNull View view, @Nullable Object component) {
        // The view passed in must be this layout's root, because the cast depends on
        // ViewDataBinding.bind choosing the class by layout id.
        return (ViewMarketingAnimatedIconBinding)bind(component, view, R.layout.view_marketing_animated_icon);
    }
}
