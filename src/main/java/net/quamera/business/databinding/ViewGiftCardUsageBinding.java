/*
 * Abstract binding type for view_gift_card_usage; it holds three PriceInputView children, balance,
 * redeemed and value, as final public fields. The static inflate overloads produce the layout's
 * view tree and binding, either under a given parent or detached. The bind overloads wrap a view
 * that was inflated from the layout earlier. Overloads without a component use DataBindingUtil's
 * default component and forward to the deprecated forms, which call ViewDataBinding with this
 * layout's id.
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
import net.quamera.business.views.PriceInputView;

public abstract class ViewGiftCardUsageBinding extends ViewDataBinding {
    @NonNull
    public final PriceInputView balance;
    @NonNull
    public final PriceInputView redeemed;
    @NonNull
    public final PriceInputView value;
    /**
     * All three parameters share the type PriceInputView, so the order of arguments alone decides
     * which view becomes balance, redeemed or value.
     */
    protected ViewGiftCardUsageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PriceInputView balance
        , PriceInputView redeemed
        , PriceInputView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.balance = balance;
        this.redeemed = redeemed;
        this.value = value;
    }

    @NonNull
    public static ViewGiftCardUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; with attachToRoot true, the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates by layout id and returns the binding created for that layout.
        return ViewDataBinding.<ViewGiftCardUsageBinding>inflateInternal(inflater, R.layout.view_gift_card_usage, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardUsageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent; the caller attaches the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardUsageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false keeps the view detached and drops parent-specific layout params.
        return ViewDataBinding.<ViewGiftCardUsageBinding>inflateInternal(inflater, R.layout.view_gift_card_usage, null, false, component);
    }
    public static ViewGiftCardUsageBinding bind(@NonNull View view) {
        // Binds a view that is already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardUsageBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates with this layout's id and casts the library's result to this type.
        return (ViewGiftCardUsageBinding)bind(component, view, R.layout.view_gift_card_usage);
    }
}
