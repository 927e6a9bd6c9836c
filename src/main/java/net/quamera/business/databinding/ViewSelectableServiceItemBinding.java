/*
 * Gives typed access to the views of the selectable service row and offers static factories that
 * inflate that layout or bind to an existing instance of it. Each inflate or bind call without a
 * component fills in the default component and forwards to the overload that takes one, which
 * alone names the layout resource. The subclass finds the views and passes them to the protected
 * constructor in its fixed parameter order.
 */
package net.quamera.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.business.R;
import net.quamera.business.views.CustomCheckBox;
import net.quamera.business.views.DecimalInputView;

public abstract class ViewSelectableServiceItemBinding extends ViewDataBinding {
    @NonNull
    public final CustomCheckBox checkbox;
    @NonNull
    public final AppCompatTextView description;
    /**
     * Kept as its own field beside description, so the container and the text view can be handled
     * separately.
     */
    @NonNull
    public final LinearLayout descriptionLayout;
    /**
     * Typed only as View, so only base View methods are available on it without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final AppCompatTextView name;
    /**
     * Price field is a DecimalInputView rather than a text view, so it is set through that class's
     * own API.
     */
    @NonNull
    public final DecimalInputView price;
    /**
     * Parameters run in alphabetical order of field name and each is stored once; the subclass
     * passes views positionally in this order, which differs from their slot numbers.
     */
    protected ViewSelectableServiceItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomCheckBox checkbox
        , AppCompatTextView description
        , LinearLayout descriptionLayout
        , View line
        , AppCompatTextView name
        , DecimalInputView price
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkbox = checkbox;
        this.description = description;
        this.descriptionLayout = descriptionLayout;
        this.line = line;
        this.name = name;
        this.price = price;
    }

    /**
     * root may be null when attachToRoot is false; with true, the inflated row is added to root
     * and takes its layout parameters from it.
     */
    @NonNull
    public static ViewSelectableServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableServiceItemBinding>inflateInternal(inflater, R.layout.view_selectable_service_item, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the row is built without container layout parameters and is left for
     * the caller to add to a parent.
     */
    @NonNull
    public static ViewSelectableServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSelectableServiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSelectableServiceItemBinding>inflateInternal(inflater, R.layout.view_selectable_service_item, null, false, component);
    }
    /**
     * Looks up or creates the binding for a view of the service row layout; a binding of another
     * type fails the cast.
     */
    public static ViewSelectableServiceItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSelectableServiceItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSelectableServiceItemBinding)bind(component, view, R.layout.view_selectable_service_item);
    }
}
