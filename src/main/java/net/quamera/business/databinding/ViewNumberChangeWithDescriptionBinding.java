/*
 * Exposes the number change with description layout's four views as final fields: two text views,
 * an OptionSelectorView and a NumberChangeView. It also offers static factories that either
 * inflate R.layout.view_number_change_with_description or bind a view that already exists. Each
 * overload without a component calls the matching deprecated overload with DataBindingUtil's
 * default component. That overload either goes through inflateInternal or casts the binding the
 * parent finds for the view.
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
import net.quamera.business.views.NumberChangeView;
import net.quamera.business.views.OptionSelectorView;

public abstract class ViewNumberChangeWithDescriptionBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView description;
    @NonNull
    public final OptionSelectorView modeSelector;
    @NonNull
    public final NumberChangeView numberChange;
    @NonNull
    public final AppCompatTextView title;
    /**
     * Parameters come in the order description, modeSelector, numberChange, title. Each is stored
     * once into a final field, and the subclass supplies the views in that order.
     */
    protected ViewNumberChangeWithDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView description
        , OptionSelectorView modeSelector
        , NumberChangeView numberChange
        , AppCompatTextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.modeSelector = modeSelector;
        this.numberChange = numberChange;
        this.title = title;
    }

    @NonNull
    public static ViewNumberChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, keeping the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNumberChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout id and returns the binding typed as this class.
        return ViewDataBinding.<ViewNumberChangeWithDescriptionBinding>inflateInternal(inflater, R.layout.view_number_change_with_description, root, attachToRoot, component);
    }
    @NonNull
    public static ViewNumberChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewNumberChangeWithDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned view
        // itself.
        return ViewDataBinding.<ViewNumberChangeWithDescriptionBinding>inflateInternal(inflater, R.layout.view_number_change_with_description, null, false, component);
    }
    public static ViewNumberChangeWithDescriptionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewNumberChangeWithDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (ViewNumberChangeWithDescriptionBinding)bind(component, view, R.layout.view_number_change_with_description);
    }
}
