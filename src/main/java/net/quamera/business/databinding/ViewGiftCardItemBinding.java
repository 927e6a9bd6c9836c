/*
 * Abstract binding type for the view_gift_card_item layout; it exposes line1, line2 and status as
 * final fields so callers can reach the views without looking them up. The static inflate and bind
 * methods all end in ViewDataBinding calls that use this layout's id. The shorter overloads supply
 * DataBindingUtil's default component and forward to the deprecated ones that take it explicitly.
 * The fields are filled once by the subclass constructor, from the views the library mapped.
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
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.views.GiftCardStatusView;
import net.quamera.business.views.InputWithLabelView;

public abstract class ViewGiftCardItemBinding extends ViewDataBinding {
    @NonNull
    public final InputWithLabelView line1;
    @NonNull
    public final ProximaView line2;
    @NonNull
    public final GiftCardStatusView status;
    /**
     * Stores the three mapped views; _localFieldCount tells the base class how many observable
     * fields to track.
     */
    protected ViewGiftCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , InputWithLabelView line1
        , ProximaView line2
        , GiftCardStatusView status
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line1 = line1;
        this.line2 = line2;
        this.status = status;
    }

    @NonNull
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; attachToRoot true also adds the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns the typed binding built for it.
        return ViewDataBinding.<ViewGiftCardItemBinding>inflateInternal(inflater, R.layout.view_gift_card_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without a parent, so the view comes back detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false means parent-specific layout params from the layout's root are
        // not applied.
        return ViewDataBinding.<ViewGiftCardItemBinding>inflateInternal(inflater, R.layout.view_gift_card_item, null, false, component);
    }
    public static ViewGiftCardItemBinding bind(@NonNull View view) {
        // Wraps an existing view inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base class with this layout's id and casts the result to this type.
        return (ViewGiftCardItemBinding)bind(component, view, R.layout.view_gift_card_item);
    }
}
