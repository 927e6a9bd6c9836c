/*
 * Abstract binding type for the view_gift_card_status layout, which exposes a single id'd child, a
 * SmallBookingStatusView, as the status field. The static methods inflate the layout, with or
 * without a parent, or bind an existing view. The overloads without a component supply
 * DataBindingUtil's default component and then delegate to the deprecated forms. Those forms pass
 * this layout's id to ViewDataBinding.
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
import net.quamera.business.views.SmallBookingStatusView;

public abstract class ViewGiftCardStatusBinding extends ViewDataBinding {
    @NonNull
    public final SmallBookingStatusView status;
    /**
     * Receives the one mapped view from the subclass constructor and keeps it for the binding's
     * lifetime.
     */
    protected ViewGiftCardStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmallBookingStatusView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.status = status;
    }

    @NonNull
    public static ViewGiftCardStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true, root becomes the new view's parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns the binding created for it.
        return ViewDataBinding.<ViewGiftCardStatusBinding>inflateInternal(inflater, R.layout.view_gift_card_status, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new view detached; the caller adds the returned root to a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the root's parent-specific layout params are not applied.
        return ViewDataBinding.<ViewGiftCardStatusBinding>inflateInternal(inflater, R.layout.view_gift_card_status, null, false, component);
    }
    public static ViewGiftCardStatusBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardStatusBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result for this layout id to this type.
        return (ViewGiftCardStatusBinding)bind(component, view, R.layout.view_gift_card_status);
    }
}
