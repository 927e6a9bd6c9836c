/*
 * Holds typed references to the three views of the loyalty card design layout and offers static
 * ways to obtain them. The inflate overloads build R.layout.view_loyalty_card_design, and the bind
 * overloads wrap a view tree that was already inflated. Each overload without a component argument
 * fetches DataBindingUtil's default component and passes it to its deprecated twin, which hands
 * off to ViewDataBinding. The concrete subclass finds the views and passes them in through the
 * protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.RoundImageView;

public abstract class ViewLoyaltyCardDesignBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor and marked non-null, so callers can use it right after
     * inflate or bind without a null check.
     */
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final RoundImageView designImage;
    protected ViewLoyaltyCardDesignBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView checkIcon
        , LinearLayout container
        , RoundImageView designImage
    ) {
        // The base class has to be set up before the fields are assigned; _localFieldCount is the
        // number of observable fields it tracks, and the subclass in this package passes zero.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkIcon = checkIcon;
        this.container = container;
        this.designImage = designImage;
    }

    @NonNull
    public static ViewLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new tree is added to root; either way, the returned
        // binding's root view is the layout's own root.
        return ViewDataBinding.<ViewLoyaltyCardDesignBinding>inflateInternal(inflater, R.layout.view_loyalty_card_design, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewLoyaltyCardDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout params from a container and is not
        // attached; the caller must add it to a parent.
        return ViewDataBinding.<ViewLoyaltyCardDesignBinding>inflateInternal(inflater, R.layout.view_loyalty_card_design, null, false, component);
    }
    public static ViewLoyaltyCardDesignBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLoyaltyCardDesignBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view is the root of this layout, because ViewDataBinding.bind
        // picks the binding class from the layout id.
        return (ViewLoyaltyCardDesignBinding)bind(component, view, R.layout.view_loyalty_card_design);
    }
}
