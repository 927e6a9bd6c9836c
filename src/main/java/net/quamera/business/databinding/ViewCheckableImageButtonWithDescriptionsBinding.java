/*
 * Exposes the checkable image button and its two description text views from the
 * checkable-button-with-descriptions layout as public final fields. The static inflate and bind
 * overloads differ only in whether they take a parent, an attach flag and a component; those
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate, and every path
 * names R.layout.view_checkable_image_button_with_descriptions so the matching binding subclass is
 * built.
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
import net.quamera.business.views.CheckableImageButtonView;

public abstract class ViewCheckableImageButtonWithDescriptionsBinding extends ViewDataBinding {
    @NonNull
    public final CheckableImageButtonView button;
    @NonNull
    public final AppCompatTextView description1;
    @NonNull
    public final AppCompatTextView description2;
    /**
     * Takes the located views in the order button, description1, description2; _localFieldCount is
     * the number of observed fields, which the Impl subclass sets to 0.
     */
    protected ViewCheckableImageButtonWithDescriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckableImageButtonView button
        , AppCompatTextView description1
        , AppCompatTextView description2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.description1 = description1;
        this.description2 = description2;
    }

    @NonNull
    public static ViewCheckableImageButtonWithDescriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers that never set one still get a binding.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCheckableImageButtonWithDescriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Returns the binding rather than the view; its root holds the inflated hierarchy,
        // attached to root only when attachToRoot is true.
        return ViewDataBinding.<ViewCheckableImageButtonWithDescriptionsBinding>inflateInternal(inflater, R.layout.view_checkable_image_button_with_descriptions, root, attachToRoot, component);
    }
    @NonNull
    public static ViewCheckableImageButtonWithDescriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewCheckableImageButtonWithDescriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false attach mean the view gets no layout params from a parent at
        // inflation time.
        return ViewDataBinding.<ViewCheckableImageButtonWithDescriptionsBinding>inflateInternal(inflater, R.layout.view_checkable_image_button_with_descriptions, null, false, component);
    }
    public static ViewCheckableImageButtonWithDescriptionsBinding bind(@NonNull View view) {
        // Binds a view already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCheckableImageButtonWithDescriptionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the base bind can pick the matching binding class; the cast
        // relies on that id resolving to this type.
        return (ViewCheckableImageButtonWithDescriptionsBinding)bind(component, view, R.layout.view_checkable_image_button_with_descriptions);
    }
}
