/*
 * Offers typed handles on the share banner layout: a close ImageView, a share ActionButton and a
 * title text view. The inflate overloads build the tree from the layout resource and bind wraps an
 * existing one; those without a component pass DataBindingUtil's default to the others, so every
 * route ends at the same layout id.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.ActionButton;

public abstract class ViewShareBannerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ActionButton shareButton;
    @NonNull
    public final AppCompatTextView title;
    protected ViewShareBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , ActionButton shareButton
        , AppCompatTextView title
    ) {
        // The superclass holds the root and the count of observed fields, here set to 0 by the
        // subclass constructor.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.shareButton = shareButton;
        this.title = title;
    }

    @NonNull
    public static ViewShareBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; it then supplies no layout params, and attachToRoot has nothing to
        // attach to.
        return ViewDataBinding.<ViewShareBannerBinding>inflateInternal(inflater, R.layout.view_share_banner, root, attachToRoot, component);
    }
    @NonNull
    public static ViewShareBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewShareBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form called with a null parent and attachToRoot false.
        return ViewDataBinding.<ViewShareBannerBinding>inflateInternal(inflater, R.layout.view_share_banner, null, false, component);
    }
    public static ViewShareBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewShareBannerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is to this type because the layout id given here selects its binding class.
        return (ViewShareBannerBinding)bind(component, view, R.layout.view_share_banner);
    }
}
