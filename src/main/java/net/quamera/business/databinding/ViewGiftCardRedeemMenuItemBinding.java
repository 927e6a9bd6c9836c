/*
 * Abstract binding type for the view_gift_card_redeem_menu_item layout, holding its icon ImageView
 * and text view as final public fields. The static inflate overloads either attach to a given
 * parent or inflate detached, and the bind overloads wrap a view that already exists. Each
 * overload without a component argument supplies DataBindingUtil's default component and delegates
 * to the deprecated form. That form calls ViewDataBinding with this layout's id.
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

public abstract class ViewGiftCardRedeemMenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView text;
    /**
     * The two views arrive from the subclass after mapBindings has found them; they are stored
     * once and never reassigned.
     */
    protected ViewGiftCardRedeemMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AppCompatTextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    public static ViewGiftCardRedeemMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component; attachToRoot true makes root the new view's parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardRedeemMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id, creates its binding and returns it typed.
        return ViewDataBinding.<ViewGiftCardRedeemMenuItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_menu_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardRedeemMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardRedeemMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves parent-specific layout params unapplied.
        return ViewDataBinding.<ViewGiftCardRedeemMenuItemBinding>inflateInternal(inflater, R.layout.view_gift_card_redeem_menu_item, null, false, component);
    }
    public static ViewGiftCardRedeemMenuItemBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardRedeemMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class bind receives the layout id and builds the binding; the cast gives the
        // concrete type.
        return (ViewGiftCardRedeemMenuItemBinding)bind(component, view, R.layout.view_gift_card_redeem_menu_item);
    }
}
