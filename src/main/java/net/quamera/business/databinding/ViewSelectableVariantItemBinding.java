/*
 * Exposes the checkbox, the duration-and-price text and the variant name text of the selectable
 * variant row as typed fields, with static factories to inflate that layout or attach to one
 * already inflated. Each overload without a component supplies the default binding component and
 * forwards to its counterpart taking one. Only the component-taking overloads name the variant row
 * layout to the base class.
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
import net.quamera.business.views.CustomCheckBox;

public abstract class ViewSelectableVariantItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkbox;
    /**
     * Single text view that receives both duration and price as one string.
     */
    @NonNull
    public final AppCompatTextView durationAndPrice;
    @NonNull
    public final AppCompatTextView variantName;
    /**
     * Stores the three views in parameter order checkbox, durationAndPrice, variantName; the
     * subclass passes them positionally in that order.
     */
    protected ViewSelectableVariantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkbox
        , AppCompatTextView durationAndPrice
        , AppCompatTextView variantName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.durationAndPrice = durationAndPrice;
        this.variantName = variantName;
    }

    /**
     * attachToRoot true adds the row to root; false leaves it detached, with root, which may be
     * null, only giving layout parameters.
     */
    @NonNull
    public static ViewSelectableVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableVariantItemBinding>inflateInternal(inflater, R.layout.view_selectable_variant_item, root, attachToRoot, component);
    }
    /**
     * No parent is used, so the row has no container layout parameters until the caller adds it
     * somewhere.
     */
    @NonNull
    public static ViewSelectableVariantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableVariantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableVariantItemBinding>inflateInternal(inflater, R.layout.view_selectable_variant_item, null, false, component);
    }
    /**
     * Finds or creates the binding for a view of the variant row layout; the cast throws if the
     * result is a different binding type.
     */
    public static ViewSelectableVariantItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectableVariantItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSelectableVariantItemBinding)bind(component, view, R.layout.view_selectable_variant_item);
    }
}
