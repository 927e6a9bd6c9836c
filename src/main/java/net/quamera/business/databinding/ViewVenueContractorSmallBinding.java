/*
 * Base type for the view_venue_contractor_small layout, exposing its name text view and AvatarView
 * photo, plus static ways to inflate or bind it. The inflate overloads reach
 * ViewDataBinding.inflateInternal and the bind overloads reach ViewDataBinding.bind, all with this
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 * ViewVenueContractorSmallBindingImpl fills both fields through the protected constructor.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.AvatarView;

public abstract class ViewVenueContractorSmallBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameView;
    @NonNull
    public final AvatarView photoView;
    /**
     * Takes nameView before photoView; ViewVenueContractorSmallBindingImpl passes binding slots 0
     * and 1 in that order.
     */
    protected ViewVenueContractorSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView nameView
        , AvatarView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
        this.photoView = photoView;
    }

    @NonNull
    public static ViewVenueContractorSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and the views are added to it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewVenueContractorSmallBinding>inflateInternal(inflater, R.layout.view_venue_contractor_small, root, attachToRoot, component);
    }
    @NonNull
    public static ViewVenueContractorSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller adds the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewVenueContractorSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form, with root null and attachToRoot false.
        return ViewDataBinding.<ViewVenueContractorSmallBinding>inflateInternal(inflater, R.layout.view_venue_contractor_small, null, false, component);
    }
    public static ViewVenueContractorSmallBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewVenueContractorSmallBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewVenueContractorSmallBinding)bind(component, view, R.layout.view_venue_contractor_small);
    }
}
