/*
 * Abstract binding type for view_gift_card_template_item; it keeps the layout's title
 * AppCompatTextView and value PriceInputView as final fields. Its static methods inflate the
 * layout or bind a view that already exists. The short overloads fill in DataBindingUtil's default
 * component, and the deprecated ones hand that component and this layout's id to ViewDataBinding.
 * The concrete subclass sets both fields once, from the views the library mapped.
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
import net.quamera.business.views.PriceInputView;

public abstract class ViewGiftCardTemplateItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final PriceInputView value;
    /**
     * Stores the two mapped views; _localFieldCount sets how many observables the base class
     * tracks.
     */
    protected ViewGiftCardTemplateItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView title
        , PriceInputView value
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.value = value;
    }

    @NonNull
    public static ViewGiftCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; when attachToRoot is true, the view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout by id and returns its typed binding.
        return ViewDataBinding.<ViewGiftCardTemplateItemBinding>inflateInternal(inflater, R.layout.view_gift_card_template_item, root, attachToRoot, component);
    }
    @NonNull
    public static ViewGiftCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        // For use without a parent; the returned root view stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGiftCardTemplateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with false leaves parent-specific layout params unapplied.
        return ViewDataBinding.<ViewGiftCardTemplateItemBinding>inflateInternal(inflater, R.layout.view_gift_card_template_item, null, false, component);
    }
    public static ViewGiftCardTemplateItemBinding bind(@NonNull View view) {
        // Wraps an existing view from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGiftCardTemplateItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The base class builds the binding for this layout id, and the result is cast to this
        // type.
        return (ViewGiftCardTemplateItemBinding)bind(component, view, R.layout.view_gift_card_template_item);
    }
}
