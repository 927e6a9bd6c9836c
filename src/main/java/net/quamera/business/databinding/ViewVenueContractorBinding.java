/*
 * Exposes five views of the venue contractor layout as final public fields: an ActionButton, two
 * text views, an AvatarView and an ImageView. Its static factories inflate
 * R.layout.view_venue_contractor or bind to an already inflated view. Every factory delegates to
 * ViewDataBinding.inflateInternal or bind. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so callers normally need only the inflater or the view.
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
import net.quamera.business.views.AvatarView;

public abstract class ViewVenueContractorBinding extends ViewDataBinding {
    @NonNull
    public final ActionButton button;
    @NonNull
    public final AppCompatTextView categoryView;
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AvatarView photoView;
    @NonNull
    public final ImageView rewardedView;
    /**
     * Views arrive positionally, so the subclass must pass button, categoryView, nameView,
     * photoView and rewardedView in this order or fields get the wrong view.
     */
    protected ViewVenueContractorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButton button
        , AppCompatTextView categoryView
        , AppCompatTextView nameView
        , AvatarView photoView
        , ImageView rewardedView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.categoryView = categoryView;
        this.nameView = nameView;
        this.photoView = photoView;
        this.rewardedView = rewardedView;
    }

    /**
     * Uses the default component. root supplies layout params, and the view is added to root only
     * when attachToRoot is true.
     */
    @NonNull
    public static ViewVenueContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueContractorBinding>inflateInternal(inflater, R.layout.view_venue_contractor, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root view is detached
     * and has no parent layout params.
     */
    @NonNull
    public static ViewVenueContractorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueContractorBinding>inflateInternal(inflater, R.layout.view_venue_contractor, null, false, component);
    }
    /**
     * Binds a view already inflated from view_venue_contractor instead of creating a new one.
     */
    public static ViewVenueContractorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Takes an explicit component and casts the base class result to this binding type.
     */
    @Deprecated
    public static ViewVenueContractorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenueContractorBinding)bind(component, view, R.layout.view_venue_contractor);
    }
}
